/*
 * Holds one serializable parameter set as public fields. The constructor fills in non-zero
 * defaults and allocates the nested arrays and objects: 8 HCL_Steuerung, 32 HVAC_Zeitschlatung,
 * one Presence_Sim, two RGB and a 130-byte Reserve. Any field the constructor does not touch keeps
 * its declaration initializer or the Java default (false, 0). HVAC_Zeitschlatung and Presence_Sim
 * are non-static inner classes, so each instance holds a reference to an enclosing AG_Parameter
 * and is serialized along with it. The static isAnySensorActivated reads only the five wind-sensor
 * flags.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class AG_Parameter implements Serializable{
    /**
     * Sets the length of the Reserve array allocated in the constructor.
     */
    public final static int RESERVE_SIZE = 130;
    public static final int MESSAGE_TYPE_VERSION = 2;
    /**
     * Sizes hcl at 8 entries and hvac_Zeitschaltung at 4 * 8 = 32 entries.
     */
    public static final int MAX_NUMBER_SEQUNECE = 8;
    /**
     * Sizes each of the seven Zeitschaltuhr_* byte arrays below at 16 entries.
     */
    public static final int MAX_NUM_OF_ZEITSCHALTUHR = 16;

    /**
     * 65535 is the largest unsigned 16-bit value. It does not fit in a Java short as a positive
     * number, so it is kept as an int.
     */
    public static final int SLOT_NUMBER_UNUSED = 65535;

    public boolean Windlueftung_Enabled;
    public boolean Aussentemp_Sperre_Einfahr_Enabled ;

    /**
     * Plain int codes from 0 to 6, where 0 is ALLE_RICHTUNGEN. The shown fields do not use a
     * dedicated type for them.
     */
    public final static int WESTEN = 1;
    public final static int SUED_WESTEN = 2;
    public final static int SUEDEN = 3;
    public final static int SUED_OSTEN = 4;
    public final static int OSTEN = 5;
    public final static int BENUTZERDEFINIERT = 6;
    public final static int ALLE_RICHTUNGEN = 0;

    public final static int BESCHATTET_NIE = 0;
    public final static int BESCHATTET_IMMER  =1;
    public final static int BESCHATTET_ABHAENGIG_VON_HELLIGKEIT  =2;

    public final static int REGENALARM_OHNE = 0;
    public final static int REGENALARM_EINFAHREN  = 1;
    public final static int REGENALARM_AUSFAHREN  = 2;

    public final static int ALARM_DEAKTIVIERT = 0;
    public final static int ALARM_AKTIVIERT   = 1;

    public boolean Innentemperatur_Kuehlen_Enabled ;
    public byte Sonne_Schliessen_ab_K_Lux ;
    public byte Sonne_Schliessen_Status ;
    public boolean Nachtschliessen_Enabled ;

    public byte Lamellen_Pos_Fix ;
    public byte Lamellen_Pos_1 ;
    public byte Lamellen_Pos_2 ;
    public byte Lamellen_Pos_3 ;
    public byte Lamellen_Pos_4 ;

    public boolean Jalousie_Elevation_Enabled ;

    public float  Innentemperatur_Kuehlen_Tag ;
    public float  Innentemperatur_Kuehlen_Nacht;


    public boolean Innentemperatur_Heizen_Enabled ;
    public float  Innentemperatur_Heizen_Tag ;
    public float  Innentemperatur_Heizen_Nacht;
    public short Innentemperatur_Heizen_Hysterse_In_dezi_Grad ;



    public boolean Innentemperatur_Beschatuung_Enabled ;
    public float Innentemperatur_Beschattung_Zeitunabhaengig ;
    public short Innentemperatur_Beschattung_Hystere_in_dezi_grad ;



    public byte Vent_Stufen_Zeitlueften;
    public byte Vent_Stufen_Abluft_Start;
    public byte Vent_Stufen_Abluft_Stop ;
    public boolean Kondenswasser_Enabled ;
    public float U_Wert_Kondenswasser ;
    public byte Vent_Stufen_Umluft_Kondenswasser;
    public boolean Waermegewinn_Enabled ;
    public float Waermegewinn_Temperatur ;
    public byte Waermegewinn_Umlft ;
    public boolean Daemmerung_Enabled ;

    public boolean Alarm    ;
    public byte  DimmwertEIN ;
    public byte DimmwertAUS ;
    public float  Aussentemp_Ober_Grenzwert;
    public float  Aussentemp_Unter_Grenzwert;

    public int CO2_Max_in_ppm ;
    public int CO2_Min_in_ppm ;
    public boolean CO2_Status ;

    public int VOC_Max_in_ppm ;
    public int VOC_Min_in_ppm ;
    public boolean VOC_Grenzwert_Enable ;

    public int Aussenluft_Partikel_Max_in_ppm ;
    public int Aussenluft_Partikel_Min_in_ppm ;
    public boolean Partikel_Grenzwert_Enable ;

    public byte Stufenanzahl ;

    public boolean Automatik_Reset_Zeitpunkt_Enabled;
    public boolean Automatik_Reset_Dealay_Enabled ;

    public short Kalt_Zuluft_Hysterese_in_in_deziGrad ;
    public boolean Kalt_Zuluft_Sperere_Enable ;
    public boolean Warm_Zuluft_Sperre_Enable ;

    public float  NRK_Innentemp ;
    /**
     * This initializer runs before the constructor body, and the constructor does not reassign the
     * field, so the default stays 10.
     */
    public byte Vent_Stufen_NRK = 10;
    public byte Fahr_Pos_NRK ;
    public short Innentemp_NRK_Hysterese_in_deziGrad ;

    /**
     * Each array is zero-filled at creation and always has MAX_NUM_OF_ZEITSCHALTUHR (16) entries.
     */
    public byte[] Zeitschaltuhr_NRK = new byte[MAX_NUM_OF_ZEITSCHALTUHR];

    public byte[] Zeitschaltuhr_Zeitschliessen = new byte[MAX_NUM_OF_ZEITSCHALTUHR];
    public byte[] Zeitschaltuhr_Zeitoeffnen = new byte[MAX_NUM_OF_ZEITSCHALTUHR];
    public byte[] Zeitschaltuhr_Klima_Nachtbetrieb = new byte[MAX_NUM_OF_ZEITSCHALTUHR];
    public byte[] Zeitschaltuhr_Nachtbetrieb = new byte[MAX_NUM_OF_ZEITSCHALTUHR];
    public byte[] Zeitschaltuhr_Alarm = new byte[MAX_NUM_OF_ZEITSCHALTUHR];
    public byte[] Zeitschaltuhr_Zeitschalten = new byte[MAX_NUM_OF_ZEITSCHALTUHR];

    /**
     * Like Vent_Stufen_NRK, this value is set only here, so a new instance starts at 50.
     */
    public byte Fahr_Pos_Zeitunabhaengig = 50;

    public boolean Frostschutz_Enabled ;
    public float Aussentemp_Single_Grenzwert;
    public int Aussentemp_Hysterese_in_deziGrad;

    public boolean Aussentemperatur_Enabled ;
    public boolean KNX_Switch_To_Man_By_Positon_CMD_Enabled;
    public int AG_Dummy_3; //reserve ;
    public byte Fahrbegrenzung_Bis_Pos;
    public byte Rauchalarm_Enabled ;
    public boolean Fahrbegrenzung_Enabled ;
    public byte Regenalarm ;

    public byte checksum_error_on_read_flag;

    public int AG_Dummy_4;
    public boolean Windalarm_Enabled ;
    public byte Winddelay_in_Sek ;

    public boolean Regenautomatik_Enable;
    public byte Regenautomatik_Fahrpostion ;
    public byte Regenautomatik_Lamellenposition ;

    public float  Innentemperatur_Kuehlen_Zeitunabhaengig ;
    public short Innentemperatur_Kuehlen_Hysterse_In_dezi_Grad ;

    public byte Bewegungsalarm_Enabled ;
    public float Windalueften_ab_Mpro_Sek ;
    public byte Windlueften_Position ;
    public float Windalarm_ab_Mpro_Sek ;

    public byte Spaltposition;
    public boolean Spaltoeffnen_Enabled ;
    public byte ZeitNachtschliessen_Zeitoeffnen_FahrPos ;
    public byte ZeitNachtschliessen_Zeitoeffen_LamPos ;

    public boolean RH_Enabled;
    public byte RH_In_Prozent;
    public short RH_Hysterese_In_Promill ;

    public boolean Manuellen_Fahrbefehl_Beenden_Enable;
    public int Manuellen_Fahrbefehl_Beenden_In_Minuten;

    public float Kalt_Zuluft_Temperatur ;
    public short dummy_short ;

    public int Alarm_Aus_Totzeit_In_ms;
    public  int Alarm_Nachlaufzeit_in_ms;

    public int AG_Dummy_5 ;
    public int checksumme;

    public int Sensor_1_Nummer;
    public boolean Windsensor_1_Enabled;
    public boolean Windsensor_2_Enabled ;
    public boolean Windsensor_3_Enabled;
    public boolean Windsensor_4_Enabled ;
    public boolean Windesensor_P03_Enabled ;

    public int Sonne_Schliessen_Azimut_von_Grad;
    public int Sonne_Schliessen_Azimut_bis_Grad;

    public int Sonne_Schliessen_Elevation_von_Grad;
    public int Sonne_Schliessen_Elevation_bis_Grad;

    public int Windlueften_Richtung_von_Grad;
    public int Windlueften_Richtung_bis_Grad;

    public int Farbtemperatur_On;
    public int Farbtemperatur_Off;


    /**
     * Stays null until the constructor assigns new RGB instances.
     */
    public RGB rgb_an;
    public RGB rgb_aus;

    /**
     * A byte that holds one of the EVENT_TYPE_* codes from 0 to 3; the constructor sets
     * EVENT_TYPE_DEFAULT.
     */
    public byte event_type;
    public static final int EVENT_TYPE_DEFAULT = 0;
    public static final int EVENT_TYPE_HCL     = 1;
    public static final int EVENT_TYPE_SIM_TYPE= 2;
    public static final int EVENT_TYPE_HVAC    = 3;


    /**
     * After construction, every slot of both arrays holds an object. A new object array holds only
     * nulls until the constructor loops fill it.
     */
    public HCL_Steuerung[] hcl;
    public Presence_Sim presence_sim;
    public HVAC_Zeitschlatung[] hvac_Zeitschaltung;

    public byte[] Reserve;

    public static final int MAX_SIZE_EVENTS_ARRAY = 96 ;

    /**
     * This is an inner class, not a static nested class, so it can only be created through an
     * AG_Parameter instance, as the constructor does. Its constructor zeroes all three bytes, so a
     * new entry is inactive.
     */
    public class HVAC_Zeitschlatung implements Serializable{
        public byte  HAVC_Umschaltung_Start_Verwenden;
        public byte  HAVC_Modus_Start;
        public byte  HAVC_Prio_Start;

        public HVAC_Zeitschlatung(){
            HAVC_Umschaltung_Start_Verwenden=0;
            HAVC_Modus_Start   =0;
            HAVC_Prio_Start    =0;
        }

        /**
         * Returns true for any non-zero byte, including negative values, and false only for 0.
         */
        public boolean HVAC_Zeitschlatung_Active(){
            return    HAVC_Umschaltung_Start_Verwenden!=0;
        }
    }

    /**
     * Start_Condition takes the Start_Condition constants from 0 to 3, and End_Condition takes the
     * End_Condition constants from 0 to 2. Its two RGB members are created along with each
     * instance, so they are never null after construction.
     */
    public class Presence_Sim implements Serializable {
        public byte Start_Condition ;
        public final static int PresenceSim_Start_Condition_NON = 0 ;
        public final static int PresenceSim_Start_Condition_Time = 1 ;
        public final static int PresenceSim_Start_Condition_Time_Brightness = 2 ;
        public final static int PresenceSim_Start_Condition_Event = 3 ;

        public int Start_Reserve_Condition ;

        public int Start_min_Delay_in_sec ;
        public int Start_max_Delay_in_sec ;

        public int Start_Post_Event_Slot_Number ;

        public byte Start_from_Time_Hour ;
        public byte Start_from_Time_Minute ;
        public byte Start_to_Time_Hour ;
        public byte Start_to_Time_Minute ;
        public int Start_Brightness_in_lux ;
        public int Start_reserve_postion ;

        public short Start_Farbtemp_in_Kelvin ;
        public byte Start_Position ;
        public byte Start_Lamelle ;
        public byte Start_Schaltztustand ;
        public short Start_Zeitschaltuhr ;
        public int Control_Slot_Number ;

        public int End_Condition ;
        public final static  int PresenceSim_End_Condition_NON = 0 ;
        public final static  int PresenceSim_End_Condition_Time = 1 ;
        public final static  int PresenceSim_End_Condition_Delay = 2 ;

        public int End_Reserve_Condition ;

        public int End_min_Delay_in_sec ;
        public int End_max_Delay_in_sec ;

        public byte End_Time_Hour ;
        public byte End_Time_Minute ;
        public int End_Brightness_in_lux ;
        public int End_reserve_postion ;

        public short End_Farbtemp_in_Kelvin ;
        public byte End_Position ;
        public byte End_Lamelle ;
        public byte End_Schaltztustand ;
        public short End_Zeitschaltuhr ;

        /**
         * Assigned at declaration, so a Presence_Sim built by the empty constructor already has
         * both RGB objects.
         */
        public RGB Start_RGBW = new RGB();
        public RGB End_RGBW = new RGB();

        public Presence_Sim(){}
    }


    /**
     * The arrays are allocated before the loops that fill them. Swapping that order would throw a
     * NullPointerException on hcl[i] or hvac_Zeitschaltung[i].
     */
    public AG_Parameter () {
        Windlueftung_Enabled = false;
        Aussentemp_Sperre_Einfahr_Enabled = false;
        Innentemperatur_Kuehlen_Enabled = false;
        Sonne_Schliessen_ab_K_Lux = 25;
        Sonne_Schliessen_Status = 0;
        Nachtschliessen_Enabled = false;

        Lamellen_Pos_Fix = 30;
        Lamellen_Pos_1   = 50;
        Lamellen_Pos_2   = 25;
        Lamellen_Pos_3   = 10;
        Lamellen_Pos_4   = 5;

        Jalousie_Elevation_Enabled = false;

        Innentemperatur_Kuehlen_Tag        = 30;
        Innentemperatur_Kuehlen_Nacht      = 34;

        Innentemperatur_Heizen_Enabled = false;
        Innentemperatur_Heizen_Tag     = 0;
        Innentemperatur_Heizen_Nacht   = 0;
        Innentemperatur_Heizen_Hysterse_In_dezi_Grad = 0;

        Innentemperatur_Beschatuung_Enabled = false;
        Innentemperatur_Beschattung_Zeitunabhaengig = 0;
        Innentemperatur_Beschattung_Hystere_in_dezi_grad = 0;


        Vent_Stufen_Zeitlueften  = 10;
        Vent_Stufen_Abluft_Start = 20;
        Vent_Stufen_Abluft_Stop  = 20;
        Kondenswasser_Enabled    = false;
        U_Wert_Kondenswasser     = 2;
        Vent_Stufen_Umluft_Kondenswasser=15;
        Waermegewinn_Enabled   = false;
        Waermegewinn_Temperatur=   2;
        Waermegewinn_Umlft     =   15;
        Daemmerung_Enabled     = false;
        Alarm     = false;
        DimmwertEIN           = 100;
        DimmwertAUS           = 0;

        // The upper limit (-10) lies above the lower limit (-20).
        Aussentemp_Ober_Grenzwert =-10;
        Aussentemp_Unter_Grenzwert=-20;


        // The azimuth range starts at 90 and ends at 0. The elevation and Windlueften ranges both
        // span 0 to 359.
        Sonne_Schliessen_Azimut_von_Grad    = 90;
        Sonne_Schliessen_Azimut_bis_Grad    =  0;

        Sonne_Schliessen_Elevation_von_Grad = 0;
        Sonne_Schliessen_Elevation_bis_Grad = 359;

        Windlueften_Richtung_von_Grad = 0;
        Windlueften_Richtung_bis_Grad = 359;

        rgb_an  = new RGB();
        rgb_aus  = new RGB();

        event_type = EVENT_TYPE_DEFAULT;

        hcl = new HCL_Steuerung[MAX_NUMBER_SEQUNECE];
        // 4 * MAX_NUMBER_SEQUNECE gives 32 entries, and the second loop below uses the same bound.
        hvac_Zeitschaltung =  new HVAC_Zeitschlatung[4*MAX_NUMBER_SEQUNECE];
        presence_sim = new Presence_Sim();

        Reserve = new byte[RESERVE_SIZE];

        for(int i=0;i< MAX_NUMBER_SEQUNECE;i++){
            hcl[i] = new HCL_Steuerung();
        }
        for(int i=0;i< 4*MAX_NUMBER_SEQUNECE;i++){
            hvac_Zeitschaltung[i] = new HVAC_Zeitschlatung();
        }
    }

    /**
     * ORs the five wind-sensor flags and returns true if at least one is set, false if all are
     * false. Sensor_1_Nummer is not checked. A null argument throws a NullPointerException on the
     * first field access.
     */
    public static boolean isAnySensorActivated(AG_Parameter aktuelle_parameter) {

        if(
                aktuelle_parameter.Windsensor_1_Enabled ||
                        aktuelle_parameter.Windsensor_2_Enabled  ||
                        aktuelle_parameter.Windsensor_3_Enabled  ||
                        aktuelle_parameter.Windsensor_4_Enabled  ||
                        aktuelle_parameter.Windesensor_P03_Enabled
        ) return true;

        return false;
    }
}
