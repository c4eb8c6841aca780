/*
 * Holds one serializable global parameter set as public fields. It has sixteen separate 7-byte
 * Wochentage arrays, parallel per-time arrays sized by MAX_NUM_OF_GLOBAL_TIMES (16), and
 * Zeitschaltuhr arrays for 16 time ranges and 32 events. Field initializers create all arrays
 * before the constructor runs. The constructor sets the remaining defaults, allocates the 250-byte
 * Reserve and fills both Zeitschaltuhr arrays, so neither holds null slots afterward.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

public class CAG_Parameter implements Serializable {

    public final static int RESERVE_SIZE = 250;
    public final static int MESSAGE_TYPE_VERSION = 2;

    /**
     * MAX_NUM_OF_GLOBAL_EVENTS sizes events at 32. MAX_NUM_OF_GLOBAL_TIMES sizes zeitraum and
     * every per-time array at 16.
     */
    public final static int MAX_NUM_OF_GLOBAL_EVENTS = 32;
    public final static int MAX_NUM_OF_GLOBAL_TIMES  = 16;

    public final static int MAX_ZEITEN_NAME_LENGTH  = 24;

    /**
     * Set only here and not reassigned by the constructor: 10 and 480.
     */
    public short Helligkeit_Nachtschliessen_Lux = 10;
    public short Kuehlung_was_On_Setup_Time_ms  = 480;

    public byte Nachtrueckkuehlung_a_tep_HysteresIn_dezi_Degree;
    public byte Windrichtung_Hysterese_inDegree             ;

    public int Bewegungsmelder_Alarm_in_ms;
    public int WindAlarm_Hold_Time_in_ms ;

    /**
     * Sixteen arrays, the same count as MAX_NUM_OF_GLOBAL_TIMES, each zero-filled with 7 entries.
     */
    public byte[] Wochentage_1 = new byte[7];
    public byte[] Wochentage_2 = new byte[7];
    public byte[] Wochentage_3 = new byte[7];
    public byte[] Wochentage_4 = new byte[7];
    public byte[] Wochentage_5 = new byte[7];
    public byte[] Wochentage_6 = new byte[7];
    public byte[] Wochentage_7 = new byte[7];
    public byte[] Wochentage_8 = new byte[7];
    public byte[] Wochentage_9 = new byte[7];
    public byte[] Wochentage_10 = new byte[7];
    public byte[] Wochentage_11 = new byte[7];
    public byte[] Wochentage_12 = new byte[7];
    public byte[] Wochentage_13 = new byte[7];
    public byte[] Wochentage_14 = new byte[7];
    public byte[] Wochentage_15 = new byte[7];
    public byte[] Wochentage_16 = new byte[7];

    public byte[] Wochentag_Enable = new byte[MAX_NUM_OF_GLOBAL_TIMES];
    /**
     * Nothing fills this array, so its entries stay null rather than empty strings.
     */
    public String[] Zeitschaltuhr_Name = new String[MAX_NUM_OF_GLOBAL_TIMES];
    public byte[] Zeitraum_Beginn_Stunde = new byte[MAX_NUM_OF_GLOBAL_TIMES];
    public byte[] Zeitraum_Beginn_Minute = new byte[MAX_NUM_OF_GLOBAL_TIMES];
    public byte[] Zeitraum_Ende_Stunde = new byte[MAX_NUM_OF_GLOBAL_TIMES];
    public byte[] Zeitraum_Ende_Minute = new byte[MAX_NUM_OF_GLOBAL_TIMES];

    /**
     * Field initializers run before the constructor body, which is why the constructor loops can
     * index these arrays directly.
     */
    public Zeitschaltuhr[] zeitraum = new Zeitschaltuhr[MAX_NUM_OF_GLOBAL_TIMES];

    public Zeitschaltuhr[] events = new Zeitschaltuhr[MAX_NUM_OF_GLOBAL_EVENTS];

    public boolean        Nachtrueckkuehl_A_Temp_Enabled ;
    public float Nachtrueckkuehl_A_Temp_In_Dezi_Degree ;
    public byte  Nachtrueckkuehl_Min_Zeit_in_Stunden;
    public int  Nachtrueckkuehl_Max_Zeit_in_Stunden;
    public boolean        Fahrbegrenzung_Enable ;
    public float Fahrbegrenzung_Temperatur ;
    public byte  Fahrbegrenzung_Stunden ;
    public float Frostalarm_Start_Temperatur ;
    public byte  Frostalarm_Start_Stunden;
    public float Frostalarm_Ende_Temperatur ;
    public byte  Frostalarm_Ende_Stunden;
    public boolean        Frostalarm_Enable;

    public int Delay_Tag_Nacht_Shift_in_ms;
    public int Checksumme;

    public short Windverzoegerung_Minuten;
    /**
     * Declaration defaults of 1 and 12 minutes. The constructor leaves both unchanged.
     */
    public int Ausfahrverzoegerung_in_min = 1;
    public int  Einfahrverzoegerung_in_min = 12;
    public short Automatik_Reset_Stunden_Uhr;
    public short Automatik_Reset_Minuten_Uhr;
    public short Automatik_Reset_Delay_in_Min;
    public int Window_Step_Delay_in_ms;

    public byte[] Reserve;

    public CAG_Parameter () {
        Nachtrueckkuehl_A_Temp_Enabled = false;
        Nachtrueckkuehl_A_Temp_In_Dezi_Degree = 10;
        Nachtrueckkuehl_Min_Zeit_in_Stunden=2;
        Nachtrueckkuehl_Max_Zeit_in_Stunden=2;

        Fahrbegrenzung_Enable = false;
        Fahrbegrenzung_Temperatur = 10;
        Fahrbegrenzung_Stunden = 2;

        Frostalarm_Start_Temperatur = 2.5f;
        Frostalarm_Start_Stunden= 4;

        Frostalarm_Ende_Temperatur = 10;
        Frostalarm_Ende_Stunden= 5;

        Frostalarm_Enable= false;
        Windverzoegerung_Minuten = 50;

        Automatik_Reset_Stunden_Uhr= 3;
        Automatik_Reset_Minuten_Uhr= 0;
        Automatik_Reset_Delay_in_Min= 60;

        Reserve                    = new byte[RESERVE_SIZE];

        // The loops use .length, so they stay in step with the array sizes if the size constants
        // change.
        for(int i=0;i< zeitraum.length;i++){
            zeitraum[i] = new Zeitschaltuhr();
        }

        for(int i=0;i< events.length;i++){
            events[i] = new Zeitschaltuhr();
        }


    }
}
