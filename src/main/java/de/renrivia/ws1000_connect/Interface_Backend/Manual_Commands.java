/*
 * Defines the code constants for manual commands, the NST variants and the temperature modes, and
 * holds the payload of one command for one slot. Most payload values are paired with a *_valid
 * byte, which is set directly or, for colours, through the helper methods at the end.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

public class Manual_Commands {

    public static final short MANUAL_COMMAND_NON =                        0x20; // Leerfeld

    /**
     * Each release code equals its press code plus 0x20: lock 0x50 pairs with release-with-lock
     * 0x70, and hit 0x55 with release-without-lock 0x75. The toggle, down and stop groups keep the
     * same offset.
     */
    public static final short MANUAL_COMMAND_UP_LOCK =                    0x50; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_UP_RELEASE_WITH_LOCK =       0x70; // für KNX auslese Feedback
    public static final short MANUAL_COMMAND_UP_HIT =                     0x55; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_UP_RELEASE_WITHOUT_LOCK =    0x75;

    public static final short MANUAL_COMMAND_TOGGLE_LOCK =                0x48; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_TOGGLE_RELEASE_WITH_LOCK =   0x68; // für KNX auslese Feedback
    public static final short MANUAL_COMMAND_TOGGLE_HIT =                 0x43; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_TOGGLE_RELEASE_WITHOUT_LOCK = 0x63;

    public static final short MANUAL_COMMAND_DOWN_LOCK =                  0x4E; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_DOWN_RELEASE_WITH_LOCK =     0x6E; // für KNX auslese Feedback
    public static final short MANUAL_COMMAND_DOWN_HIT =                   0x44; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_DOWN_RELEASE_WITHOUT_LOCK =  0x64;

    /**
     * STOP lists its hit code before its lock code, unlike the other groups, but the 0x20 release
     * offset still holds: 0x53 goes with 0x73 and 0x54 with 0x74.
     */
    public static final short MANUAL_COMMAND_STOP_HIT =                   0x53; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_STOP_LOCK =                  0x54; // für manuelle Eingabe
    public static final short MANUAL_COMMAND_STOP_RELEASE_WITH_LOCK =     0x74; // für KNX auslese Feedback
    public static final short MANUAL_COMMAND_STOP_RELEASE_WITHOUT_LOCK =  0x73;

    public static final short MANUAL_COMMAND_POSITION             =       0x42;
    public static final short MANUAL_COMMAND_MOTOR_TEST_POSITION  =       0x41;
    public static final short MANUAL_COMMAND_MOTOR_TEST_UP        =       0x4D;
    public static final short MANUAL_COMMAND_MOTOR_TEST_DOWN      =       0x6D;
    public static final short MANUAL_COMMAND_ALARM_QUITTIERUNG    =       0x77;

    /**
     * 0x86 is above 127, so a signed Java byte holding it reads as -122 and must be masked with
     * 0xFF before it is compared with this constant.
     */
    public static final short MANUAL_COMMAND_EINGABE_VALUE        =       0x86;
    public static final short MANUAL_COMMAND_EINGABE_TEXT         =       0x76;

    public static final short MANUAL_COMMAND_RGBW_COLOR           =       0x52;

    public static final short MANUAL_COMMAND_FARBTEMPERATUR     =       0x46;

    public static final short MANUAL_COMMAND_KNX_0              =       0x30; // gehenlassen nach knx auslese
    public static final short MANUAL_COMMAND_KNX_1              =       0x31;
    public static final short MANUAL_COMMAND_KNX_STEP_UP        =       0x66;
    public static final short MANUAL_COMMAND_KNX_STEP_DOWN      =       0x62;

    public static final int MANUAL_COMMAND_SEUQUNCE_NUMBER        =       0x5A;

    /**
     * set_rgb_new_value and set_rgbw write 3, the value of STATUS_WERT_GUELTIG_UND_NEU, into the
     * *_valid bytes.
     */
    public static final int STATUS_WERT_UNGUELTIG = 0;
    public static final int STATUS_WERT_GUELTIG = 1;
    public static final int STATUS_WERT_GUELTIG_UND_NEU = 3;

    // Modi für die Temperaturvorgabe
    public static final byte MANUAL_COMMAND_MODUS_AKTUELLER = 0;
    public static final byte MANUAL_COMMAND_MODUS_BASIS = 1;
    public static final byte MANUAL_COMMAND_MODUS_BASISVERSCHIEBUNG = 2;
    public static final byte MANUAL_COMMAND_MODUS_KOMFORT_HEIZEN = 3;
    public static final byte MANUAL_COMMAND_MODUS_KOMFORT_KUEHLEN = 4;
    public static final byte MANUAL_COMMAND_MODUS_STANDBY_HEIZEN = 5;
    public static final byte MANUAL_COMMAND_MODUS_STANDBY_KUEHLEN = 6;
    public static final byte MANUAL_COMMAND_MODUS_ECO_HEIZEN = 7;
    public static final byte MANUAL_COMMAND_MODUS_ECO_KUEHLEN = 8;
    public static final byte MANUAL_COMMAND_MODUS_GEBAEUDESCHUTZ_HEIZEN = 9;
    public static final byte MANUAL_COMMAND_MODUS_GEBAEUDESCHUTZ_KUEHLEN = 16;

    public static final int MANUAL_COMMAND_NST = 'K';
    // eigentlich Priorität 1-2
    public static final int MANUAL_COMMAND_NST_HVAC_PRIO_1 = 0x01;
    public static final int MANUAL_COMMAND_NST_HVAC_PRIO_2 = 0x02;
    /**
     * 0x03 is PRIO_1 | PRIO_2, the two priority bits combined.
     */
    public static final int MANUAL_COMMAND_NST_HVAC_PRIO_1_TO_2 = 0x03;
    // eigentlich Status_Lüftung_1 und 2  // 3 für lüfter 0 bis 100%
    public static final int MANUAL_COMMAND_NST_FAN_COIL = 0x30;


    // Commands IM Gerät festgesetzt wirklich! nicht verändern
    public static final int MANUAL_COMMAND_NST_ABSOLUT = 0x20;
    /**
     * The down codes are the up codes plus 4, and each release is its press code plus 2: hit 0x10
     * pairs with 0x12, and lock 0x11 with 0x13.
     */
    public static final int MANUAL_COMMAND_NST_UP_LOCK = 0x11; // für manuelle Eingabe
    public static final int MANUAL_COMMAND_NST_UP_RELEASE_WITH_LOCK = 0x13; // für KNX auslese Feedback
    public static final int MANUAL_COMMAND_NST_UP_HIT = 0x10; // für manuelle Eingabe
    public static final int MANUAL_COMMAND_NST_UP_RELEASE_WITHOUT_LOCK = 0x12;    // zum  KNX auslesen

    public static final int MANUAL_COMMAND_NST_DOWN_LOCK = 0x15; // für manuelle Eingabe
    public static final int MANUAL_COMMAND_NST_DOWN_RELEASE_WITH_LOCK = 0x17; // für KNX auslese Feedback
    public static final int MANUAL_COMMAND_NST_DOWN_HIT = 0x14; // für manuelle Eingabe
    public static final int MANUAL_COMMAND_NST_DOWN_RELEASE_WITHOUT_LOCK = 0x16; // zum  KNX auslesen


    // eigentliche Daten für die Uebertragung
    public int Operation_Command = 0;
    public byte Position_Percentage_Valid = 0;
    public int Position_Percentage = 0;

    public byte Blind_Percentage_Valid = 0;
    public int Blind_Percentage = 0;

    public byte Steps_Valid = 0;
    public int Steps = 0;

    public byte red_valid = 0;
    public int red = 0;
    public byte green_valid = 0;
    public int green = 0;
    public byte blue_valid = 0;
    public int blue = 0;

    public byte white_valid = 0;
    public int white = 0;

    public byte color_temperature_valid = 0;
    public int color_temperature = 0;

    public byte sequence_valid = 0;
    public int sequence = 0;

    public byte input_valid = 0;
    public long input_value = 0;
    public byte input_text_valid = 0;
    public String input_text = "";

    public byte Operation_CMD_NST = 0;
    public byte Nst_Modus = 0;

    public byte Temperatursollwert_valid = 0;
    public int Temperatursollwert = 0;

    public byte Lueftungsstaerke_valid = 0;              //Status Lüftung
    public short Lueftungsstaerke = 0; //Status Lüftung

    public byte HVAC_Valid = 0;
    public int HVAC_Mode = 0;

    public byte alarmnumber_valid = 0;
    public byte alarmnumber = 0;

    /**
     * Slot index given to the constructor; nothing in this class changes it afterwards.
     */
    public int Slot_Im_kompl_Array;

    // constructor
    public Manual_Commands(int slot){
        Slot_Im_kompl_Array = slot;
    }

    /**
     * The one flag passed as red_valid is copied to all three channel flags, while white and
     * white_valid are left untouched.
     */
    public void set_rgb(int red, int green, int blue, byte red_valid){
        this.red_valid = red_valid;
        this.red = red;
        this.green_valid = red_valid;
        this.green = green;
        this.blue_valid = red_valid;
        this.blue = blue;
    }

    /**
     * Marks red, green and blue as valid and new (3) but does not touch white or white_valid, so
     * any earlier white value and its flag remain.
     */
    public void set_rgb_new_value(int red, int green, int blue){
        this.red_valid = 3;
        this.red = red;
        this.green_valid = 3;
        this.green = green;
        this.blue_valid = 3;
        this.blue = blue;
    }
    /**
     * Works like set_rgb_new_value but also sets white, so all four channel flags become 3.
     */
    public void set_rgbw(int red, int green, int blue, int white){
        this.red_valid = 3;
        this.red = red;
        this.green_valid = 3;
        this.green = green;
        this.blue_valid = 3;
        this.blue = blue;
        this.white_valid = 3;
        this.white = white;
    }
}
