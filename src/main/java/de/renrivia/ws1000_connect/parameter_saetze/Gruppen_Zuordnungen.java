/*
 * Holds one group's record: 500 slot numbers, a second 500-entry display-order array, a name, a
 * grouping type byte, a symbol id, a checksum and a reserve block, plus constants that bound
 * symbol id ranges by category.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Gruppen_Zuordnungen {
    /**
     * Both short arrays take their length from Gruppen_Aufbau and are allocated in full for every
     * instance, however many slots a group uses.
     */
    public short [] enthaltene_slots = new short[Gruppen_Aufbau.GRUPPEN_AUFBAU_MAX_SLOTS_PER_GROUP];
    public byte feld_anzeigen;
    public String name;
    public byte gruppierungs_type;
    public short symbol_id;
    public short [] displ_order = new short[Gruppen_Aufbau.GRUPPEN_AUFBAU_MAX_SLOTS_PER_GROUP];
    public int checksumme;
    public byte [] reserve = new byte[GRUPPEN_RESERVE];

    static public final int MESSAGE_TYPE_VERSION = 1;
    static public final int MAX_GRUPPEN_NAME_LENGHT = 20;
    static public final int SYMBOL_PLATZHALTER = 0;

    static public final int GRUPPEN_RESERVE = 250;

    static public final int SYMBOL_OHNE = 999;
    static public final int UNKNOWN_EBENE_SYMBOL = SYMBOL_PLATZHALTER;

    /**
     * Each BIS is VON plus an offset, for example 1 + 29 = 30 for lighting and 31 + 39 = 70 for
     * drives; ids 71 to 80 and 255 to 259 lie between the named ranges.
     */
    static public final int SYMBOLE_BELEUCHTUNG_VON = 1;
    static public final int SYMBOLE_BELEUCHTUNG_BIS = SYMBOLE_BELEUCHTUNG_VON + 29;

    static public final int SYMBOLE_ANTRIEBE_VON = 31;
    static public final int SYMBOLE_ANTRIBE_BIS = SYMBOLE_ANTRIEBE_VON + 39;

    static public final int SYMBOLE_BEDIEUNG_VON = 81;
    static public final int SYMBOLE_BEDIEUNG_BIS = SYMBOLE_BEDIEUNG_VON + 44;

    static public final int SYMBOLE_KLIMA_VON = 126;
    static public final int SYMBOLE_KLIMA_BIS = SYMBOLE_KLIMA_VON + 29;

    static public final int SYMBOLE_SENSOREN_VON = 156;
    static public final int SYMBOLE_SENSOREN_BIS = SYMBOLE_SENSOREN_VON + 29;

    static public final int SYMBOLE_MULTIMEDIA_VON = 186;
    static public final int SYMBOLE_MULTIMAEDIA_BIS = SYMBOLE_MULTIMEDIA_VON + 29;

    static public final int SYMBOLE_SICHERHEIT_VON = 216;
    static public final int SYMBOLE_SICHERHEIT_BIS = SYMBOLE_SICHERHEIT_VON + 19;

    static public final int SYMBOLE_KLIMA_2_VON = 260;
    static public final int SYMBOLE_KLIMA_2_BIS = SYMBOLE_KLIMA_2_VON + 31;

    static public final int SYMBOLE_HAUS_VON = 236;
    static public final int SYMBOLE_HAUS_BIS = SYMBOLE_HAUS_VON + 18;

    static public final int SYMBOLE_ALLE_VON = SYMBOLE_BELEUCHTUNG_VON;
    /**
     * Works out to 260 + 40 = 300, past the 291 end of the second climate range; SYMBOL_OHNE (999)
     * lies outside 1 to 300.
     */
    static public final int SYMBOLE_ALLE_BIS = SYMBOLE_KLIMA_2_VON + 40;



}
