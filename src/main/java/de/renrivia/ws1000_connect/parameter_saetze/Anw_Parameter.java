/*
 * Holds one plain, non-serializable rule record: its name, start and end time or end period, two
 * trigger codes, the event and motion-sensor slot references, brightness thresholds, start and end
 * delay ranges, and start and end positions. The constructor only sets the display name, and every
 * other field starts from its declaration default.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class Anw_Parameter {
    /**
     * The constructor does not check name against this length. "Event 16" has 8 characters.
     */
    public static final int MAX_NAME_LEGNTH = 14;

    public String name ="";

    public int start_hour=0;
    public int start_minute=0;

    public boolean use_end_uhrzeit=true;

    public int end_hour=0;
    public int end_minute=0;
    public int end_peridoe_in_sek=0;


    public int ausloeser_1=0;
    public int ausloeser_2=0;
    /**
     * These slot fields start at 65535, the same value as AG_Parameter.SLOT_NUMBER_UNUSED.
     */
    public int event_nummer_als_ausloeser=65535;
    public int bewegungsmelder_slotnummer=65535;

    public int helligkeitsgrenwzert_start=0;
    public int helligkeitsgrenwzert_ende=0;

    public int verzoegerung_start_von_in_sek=0;
    public int verzoegerung_start_bis_in_sek=0;
    public int verzoegerung_ende_von_in_sek=0;
    public int verzoegerung_ende_bis_in_sek=0;

    public int used_Slot_number=65535;


    public int positon_1_start=0;
    public int positon_2_start=0;
    public int positon_1_ende=0;
    public int positon_2_ende=0;

    public static final int AUSLOESER_UNUSED=0;
    public static final int AUSLOESER_HELLIGKEIT_GROSSER=1;
    public static final int AUSLOESER_HELLIGKEIT_KLEINER=2;

    /**
     * AUSLOESER_BEWEGUNGSMELDER_AUS and AUSLOESER_EVENT_X_START_O_VERZOEGEUNRG share the value 4,
     * so a stored 4 cannot tell them apart.
     */
    public static final int AUSLOESER_BEWEGUNGSMELDER_AN =   3;
    public static final int AUSLOESER_BEWEGUNGSMELDER_AUS =  4;


    public static final int AUSLOESER_EVENT_X_START_O_VERZOEGEUNRG =4;
    public static final int AUSLOESER_EVENT_X_START_N_VERZOEGEUNRG =5;
    public static final int AUSLOESER_EVENT_X_ENDE_O_VERZOEGEUNRG =6;
    public static final int AUSLOESER_EVENT_X_ENDE_N_VERZOEGEUNRG =7;

    /**
     * The positon_* fields are ints, so they can hold these codes (10000, 10001) in place of a
     * position value.
     */
    public static final int POSITON_NOT_MOVE=10000;
    public static final int POSITON_MOVE_TO_OLD_POSTION=10001;

    /**
     * Builds a 1-based name from a 0-based index. For example, index 0 gives "Event 1" and index
     * 15 gives "Event 16".
     */
    public Anw_Parameter(int index){
        this.name = "Event "+(index+1);
    }
}
