/*
 * Describes a grouping configuration record and sorts numeric device type codes into grouping
 * categories. An instance is a plain mutable record: enable flags, a start index and count per
 * category, order arrays whose fixed lengths come from the class constants, and a reserve block;
 * no code here reads or checks those fields. The static predicates are independent membership
 * tests over hard-coded code lists. is_type_of_list_included picks one of them from a
 * GRUPPIERUNG_* value, and because the lists overlap, one code can belong to several categories.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Gruppen_Aufbau {

    /**
     * Length of the trailing reserve array; changing it resizes the reserve allocated for every
     * instance.
     */
    public static final int GRUPPEN_AUFBAU_RESERVE = 222;

    /**
     * No code in this class computes the checksum or advances the change counter; both are plain
     * values for whoever fills the record.
     */
    public int checksumme;
    public int aenderungszaehler;
    /**
     * One flag byte per grouping category plus one for all; none of the predicates below consult
     * them.
     */
    public byte stockwerke_enabled;
    public byte eingaenge_enabled;
    public byte ausgaenge_enabled;
    public byte zentralfunktion_enabled;
    public byte temperatur_enabled;
    public byte alle_enabled;
    /**
     * Each category has a short start index and a byte count; Java bytes are signed, so a count
     * above 127 reads negative unless masked with & 0xFF.
     */
    public short start_index_raueme;
    public byte number_raeume;
    public short start_index_stockwerke;
    public byte number_stockwerke;
    public short start_index_eingaenge;
    public byte number_eingaenge;
    public short start_index_ausgaenge;
    public byte number_ausgaenge;
    public short start_index_zentralfunktion;
    public byte number_zentralfunktion;
    public short start_index_temperatur;
    public byte number_temperatur;
    public short max_grupppierung;
    /**
     * Length is GRUPPIERUNG_ALLE (10), so valid indices are 0 to 9, and indexing with
     * GRUPPIERUNG_ALLE itself would throw ArrayIndexOutOfBoundsException.
     */
    public byte []displ_order = new byte[GRUPPIERUNG_ALLE];
    /**
     * These instance arrays are always allocated at full size (5, 5, 8, 5, 5 and 222 for reserve),
     * so their length does not show how many entries are filled. They may use constants declared
     * further down because static final constants are resolved before any instance exists.
     */
    public byte []dipl_reihenfolge_zentral = new byte[GRUPPEN_AUFBAU_MAX_ZENTRAL_FUNKTION];
    public byte []dipl_reihenfolge_temperatur = new byte[GRUPPEN_AUFBAU_MAX_TEMPERATUR_FUNKTION];
    public byte []dipl_reihenfolge_stckwerke = new byte[GRUPPEN_AUFBAU_MAX_EBENEN];
    public byte []dipl_reihenfolge_ausgaenge = new byte[GRUPPEN_AUFBAU_MAX_AUSGAENGE];
    public byte []dipl_reihenfolge_eingaenge = new byte[GRUPPEN_AUFBAU_MAX_EINGAENGE];
    public byte []reserve = new byte[GRUPPEN_AUFBAU_RESERVE];

    /**
     * Grouping kind codes understood by is_type_of_list_included; 7 to 9 are unassigned and reach
     * the default branch, yielding false.
     */
    public static final int GRUPPIERUNG_UNBEKANNT = 0;
    public static final int GRUPPIERUNG_ZENTRAL = 1;
    public static final int GRUPPIERUNG_TEMPERATUR = 2;
    public static final int GRUPPIERUNG_EBENE = 3;
    public static final int GRUPPIERUNG_AUSGANG = 4;
    public static final int GRUPPIERUNG_EINGANG = 5;
    public static final int GRUPPIERUNG_RAUM = 6;
    public static final int GRUPPIERUNG_ALLE = 10;

    public static final int GRUPPEN_AUFBAU_MAX_ROOMS = 32;
    /**
     * Sets the length of both 500-entry arrays in Gruppen_Zuordnungen, so raising it grows every
     * group record.
     */
    public static final int GRUPPEN_AUFBAU_MAX_SLOTS_PER_GROUP = 500;
    public static final int GRUPPEN_AUFBAU_RESERVE_MAX_AESTE = 10;
    public static final int GRUPPEN_AUFBAU_MAX_ZENTRAL_FUNKTION = 5;
    public static final int GRUPPEN_AUFBAU_MAX_TEMPERATUR_FUNKTION = 5;
    public static final int GRUPPEN_AUFBAU_MAX_EBENEN = 8;
    public static final int GRUPPEN_AUFBAU_MAX_AUSGAENGE = 5;
    public static final int GRUPPEN_AUFBAU_MAX_EINGAENGE = 5;

    public static final int GRUPPEN_AUFBAU_UNUSED = 0;

    public static final int MESSAGE_TYPE_VERSION = 1;

    /**
     * Returns the matching predicate's answer for the code avail. For example,
     * (GRUPPIERUNG_ZENTRAL, 0x84) calls is_type_of_zentralfunkiton(0x84) and returns true, while
     * (GRUPPIERUNG_EBENE, 0x84) returns false.
     */
    public static boolean is_type_of_list_included(int type, int avail) {

        switch (type) {
            // default sits above the UNBEKANNT label and shares its body, so any unlisted kind,
            // negatives included, returns false.
            default:
            case GRUPPIERUNG_UNBEKANNT:
                return false;
            case GRUPPIERUNG_ZENTRAL:
                return is_type_of_zentralfunkiton(avail);
            case GRUPPIERUNG_TEMPERATUR:
                return is_type_of_einzelraumregelung(avail);
            // The floor kind has no predicate: it breaks out of the switch to the final return
            // false, so every code yields false for it.
            case GRUPPIERUNG_EBENE:
                break;
            case GRUPPIERUNG_AUSGANG:
                return is_type_of_ausgang(avail);
            case GRUPPIERUNG_EINGANG:
                return is_type_of_eingang(avail);
            case GRUPPIERUNG_RAUM:
                return is_type_of_raeume(avail);
            case GRUPPIERUNG_ALLE:
                return is_type_of_alle(avail);
        }
        return false;
    }

    /**
     * A switch over eight codes; Java rejects duplicate case labels at compile time, so adding a
     * code already present will not compile.
     */
    public static boolean is_type_of_zentralfunkiton(int avail) {
        switch (avail) {
            case 0x84:
            case 0xCA:
            case 0xCB:
            case 0xCC:
            case 0xCD:
            // Same value as the 0xe10 in the other lists; the case of hex digits does not matter.
            case 0xE10:
            case 0x1037:
            case 0x1038:
                return true;
        }
        return false;
    }

    /**
     * Written as an || chain over seven codes rather than a switch; each of these codes is also
     * accepted by is_type_of_ausgang.
     */
    public static boolean is_type_of_einzelraumregelung(int type) {

        return ((type == 0x3f3) || (type == 0x3f4) || (type == 0xc26) ||
                (type == 0xc2a) || (type == 0x1130) || (type == 0xcc6) || (type == 0xcc7));
    }

    /**
     * Accepts the output codes, including 0x84, which the central check also accepts, and 0xfa0
     * and 0xfa1, which neither is_type_of_raeume nor is_type_of_alle contains.
     */
    public static boolean is_type_of_ausgang(int type) {

        switch (type) {
            case 0x84:
            case 0x3e8:
            case 0x3e9:
            case 0x3f2:
            case 0x3f3:
            case 0x3f4:
            case 0x3f5:
            case 0x3f6:
            case 0x3f7:
            case 0x3f8:
            case 0x7d0:
            case 0x7d1:
            case 0x7da:
            case 0x7db:
            case 0x7dc:
            case 0x7dd:
            case 0x7e1:
            case 0xbb8:
            case 0xbb9:
            case 0xc1c:
            case 0xc1d:
            case 0xc26:
            case 0xc27:
            case 0xc28:
            case 0xc29:
            case 0xc2a:
            case 0xc2b:
            case 0xc2c:
            case 0xc80:
            case 0xc81:
            case 0xc82:
            case 0xc83:
            case 0xc86:
            case 0xc87:
            case 0xc94:
            case 0xc95:
            case 0xcb2:
            case 0xcb3:
            case 0xcb4:
            case 0xcb7:
            case 0xcb8:
            case 0xcb9:
            case 0xcbc:
            case 0xcc6:
            case 0xcc7:
            case 0xd16:
            case 0xe10:
            case 0xfa0:
            case 0xfa1:
            case 0xfa2:
            case 0xfa3:
            case 0xfa4:
            case 0xfa5:
            case 0xfa6:
            case 0xfa7:
            case 0xfa8:
            case 0xfa9:
            case 0xfaa:
            case 0xfd2:
            case 0xfd3:
            case 0x1004:
            case 0x1005:
            case 0x1130:
            case 0x11f8:
            case 0x11f9:
            case 0x11fb:
            case 0x11fc:
            case 0x11fd:
            case 0x11fe:
            case 0x11ff:
            case 0x1200:
            case 0x1201:
            case 0x1202:
            case 0x1203:
            case 0x1204:
                return true;
        }
        return false;
    }

    /**
     * Blank lines inside the switch only separate blocks of labels and do not stop the
     * fall-through, so every label returns true; for example 0x69 returns true, while 0x6a,
     * between two runs, returns false.
     */
    public static boolean is_type_of_eingang(int type) {

        switch (type) {
            case 0x82:
            case 0x83:
            case 0x384:
            case 0x385:
            case 0x1194:
            case 0x1195:
            case 0x64:
            case 0x65:
            case 0x66:
            case 0x67:
            case 0x68:
            case 0x69:

            case 0x6b:
            case 0x6c:
            case 0x6d:

            case 0xc8:
            case 0xc9:
            case 0xca:
            case 0xcb:
            case 0xcc:
            case 0xcd:

            case 0xc4e:
            case 0xc4f:
            case 0xc50:
            case 0xc51:
            case 0xc52:

            case 0xce4:
            case 0xce5:
            case 0xce6:

            case 0xdac:
            case 0x1037:
            case 0x1197:
            case 0x1198:
            case 0x1199:
            case 0x119a:
            case 0x119b:
            case 0x119c:
            case 0x119d:
            case 0x119e:
            case 0x119f:
            case 0x11a0:
            case 0x1248:

            case 0x1068:
            case 0x1069:
            case 0x106a:
            case 0x106b:
                return true;
        }
        return false;
    }

    /**
     * Holds every input code and every central code, all output codes except 0xfa0 and 0xfa1, and
     * further codes such as 0x11fa and 0x125c to 0x125e.
     */
    public static boolean is_type_of_raeume(int type) {

        switch (type) {
            case 0x384:
            case 0x385:
            case 0x3e8:
            case 0x3e9:
            case 0x7d0:
            case 0x7d1:
            case 0xbb8:
            case 0xbb9:

            case 0x64:
            case 0x65:
            case 0x66:
            case 0x67:
            case 0x68:
            case 0x69:

            case 0x6b:
            case 0x6c:
            case 0x6d:

            case 0x82:
            case 0x83:
            case 0x84:

            case 0xc8:
            case 0xc9:
            case 0xca:
            case 0xcb:
            case 0xcc:
            case 0xcd:

            case 0x3f2:
            case 0x3f3:
            case 0x3f4:
            case 0x3f5:
            case 0x3f6:
            case 0x3f7:
            case 0x3f8:
            case 0x7e1:
            case 0xc1c:
            case 0xc1d:
            case 0xc26:
            case 0xc27:
            case 0xc28:
            case 0xc29:
            case 0xc2a:
            case 0xc2b:
            case 0xc2c:
            case 0xc4e:
            case 0xc4f:
            case 0xc50:
            case 0xc51:
            case 0xc52:
            case 0xc80:
            case 0xc81:
            case 0xc82:
            case 0xc83:
            case 0xc86:
            case 0xc87:
            case 0xc94:
            case 0xc95:
            case 0xcb2:
            case 0xcb3:
            case 0xcb4:
            case 0xcb7:
            case 0xcb8:
            case 0xcb9:
            case 0xcbc:
            case 0xcc6:
            case 0xcc7:
            case 0xce4:
            case 0xce5:
            case 0xce6:
            case 0xd16:
            case 0xdac:
            case 0xe10:
            case 0xfa2:
            case 0xfa3:
            case 0xfa4:
            case 0xfa5:
            case 0xfa6:
            case 0xfa7:
            case 0xfa8:
            case 0xfa9:
            case 0xfaa:
            case 0xfd2:
            case 0xfd3:
            case 0x1004:
            case 0x1005:
            case 0x1037:
            case 0x1038:
            case 0x1068:
            case 0x1069:
            case 0x106a:
            case 0x106b:
            // Among this class's predicates, only the room list contains 0x10cc.
            case 0x10cc:
            case 0x1130:
            case 0x1194:
            case 0x1195:
            case 0x1197:
            case 0x1198:
            case 0x1199:
            case 0x119a:
            case 0x119b:
            case 0x119c:
            case 0x119d:
            case 0x119e:
            case 0x119f:
            case 0x11a0:
            case 0x11f8:
            case 0x11f9:
            case 0x11fa:
            case 0x11fb:
            case 0x11fc:
            case 0x11fd:
            case 0x11fe:
            case 0x11ff:
            case 0x1200:
            case 0x1201:
            case 0x1202:
            case 0x1203:
            case 0x1204:
            case 0x1248:
            case 0x125c:
            case 0x125d:
            case 0x125e:

            case 0x7da:
            case 0x7db:
            case 0x7dc:
            case 0x7dd:

                return true;
        }
        return false;
    }

    /**
     * Its labels match is_type_of_raeume except that 0x106b and 0x10cc are absent, so
     * is_type_of_alle(0x106b) returns false, while is_type_of_raeume and is_type_of_eingang return
     * true for it.
     */
    public static boolean is_type_of_alle(int found_group) {

        switch (found_group) {
            case 0x384:
            case 0x385:
            case 0x3e8:
            case 0x3e9:
            case 0x7d0:
            case 0x7d1:
            case 0xbb8:
            case 0xbb9:

            case 0x64:
            case 0x65:
            case 0x66:
            case 0x67:
            case 0x68:
            case 0x69:

            case 0x6b:
            case 0x6c:
            case 0x6d:

            case 0x82:
            case 0x83:
            case 0x84:

            case 0xc8:
            case 0xc9:
            case 0xca:
            case 0xcb:
            case 0xcc:
            case 0xcd:

            case 0x3f2:
            case 0x3f3:
            case 0x3f4:
            case 0x3f5:
            case 0x3f6:
            case 0x3f7:
            case 0x3f8:
            case 0x7e1:
            case 0xc1c:
            case 0xc1d:
            case 0xc26:
            case 0xc27:
            case 0xc28:
            case 0xc29:
            case 0xc2a:
            case 0xc2b:
            case 0xc2c:
            case 0xc4e:
            case 0xc4f:
            case 0xc50:
            case 0xc51:
            case 0xc52:
            case 0xc80:
            case 0xc81:
            case 0xc82:
            case 0xc83:
            case 0xc86:
            case 0xc87:
            case 0xc94:
            case 0xc95:
            case 0xcb2:
            case 0xcb3:
            case 0xcb4:
            case 0xcb7:
            case 0xcb8:
            case 0xcb9:
            case 0xcbc:
            case 0xcc6:
            case 0xcc7:
            case 0xce4:
            case 0xce5:
            case 0xce6:
            case 0xd16:
            case 0xdac:
            case 0xe10:
            case 0xfa2:
            case 0xfa3:
            case 0xfa4:
            case 0xfa5:
            case 0xfa6:
            case 0xfa7:
            case 0xfa8:
            case 0xfa9:
            case 0xfaa:
            case 0xfd2:
            case 0xfd3:
            case 0x1004:
            case 0x1005:
            case 0x1037:
            case 0x1038:
            case 0x1068:
            case 0x1069:
            case 0x106a:
            case 0x1130:
            case 0x1194:
            case 0x1195:
            case 0x1197:
            case 0x1198:
            case 0x1199:
            case 0x119a:
            case 0x119b:
            case 0x119c:
            case 0x119d:
            case 0x119e:
            case 0x119f:
            case 0x11a0:
            case 0x11f8:
            case 0x11f9:
            case 0x11fa:
            case 0x11fb:
            case 0x11fc:
            case 0x11fd:
            case 0x11fe:
            case 0x11ff:
            case 0x1200:
            case 0x1201:
            case 0x1202:
            case 0x1203:
            case 0x1204:
            case 0x1248:
            case 0x125c:
            case 0x125d:
            case 0x125e:

            case 0x7da:
            case 0x7db:
            case 0x7dc:
            case 0x7dd:

                return true;
        }
        return false;
    }

}
