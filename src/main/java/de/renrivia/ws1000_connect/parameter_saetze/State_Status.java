/*
 * Collects a large set of public, mutable fields and integer code constants in a subclass of
 * State, with no methods of its own, so other code reads and writes the fields directly. The
 * no-argument constructor keeps only the declared initial values. The int constructor first writes
 * fixed temperature, humidity, CO2 and automatic-mode values, then uses its argument to raise one
 * group of GUI_DF_ flags. Arguments other than 0 to 5 match no case and set no group.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

public class State_Status extends State
{
    public final static int RESERVE_SIZE = 38;
    /**
     * These codes are declared as int while most state fields here are byte; a static final int in
     * 0..127 is a compile-time constant, so it can still be assigned to a byte without a cast.
     */
    public final static int SM_ALARM_STATE_KEINER = 0;
    public final static int SM_ALARM_STATE_QUITTIERT = 1;
    public final static int SM_ALARM_STATE_VORALARM = 2;
    public final static int SM_ALARM_State_HAUPTALARM = 3;

    public final static int STATUS_CONNECTION_INIT = 0;
    public final static int STATUS_CONNECTION_OK = 1;
    /**
     * -1 fits a signed byte and reads back as -1, but as 255 if the byte is masked with 0xFF
     * before comparing.
     */
    public final static int STATUS_CONNECTION_ERROR = -1;

    /**
     * Typed as byte, unlike the int code groups around it, so they can be stored in or compared
     * with a byte field with no cast or widening surprise.
     */
    public final static byte SM_TARGET_SCHARFSCHALTZUSTAND_UNBEKANNT = 0;
    public final static byte SM_TARGET_SCHARFSCHALTZUSTAND_UNSCHARF = 1;
    public final static byte SM_TARGET_SCHARFSCHALTZUSTAND_INTERN_SCHARF = 2;
    public final static byte SM_TARGET_SCHARFSCHALTZUSTAND_EXTERN_SCHARF = 3;

    public final static int STATUS_EINGABE_TEXT_LENGTH = 14;

    public int GUI_DF_TIMER_3;

    /**
     * Keeps only the high nibble of a digital input value, e.g. 0x35 & 0xF0 = 0x30, which equals
     * DIGI_IN_HIGH_RELEASE.
     */
    public final static int DIGI_IN_MASK = 0xF0;

    /**
     * Every code in this group has a zero low nibble, and all fourteen are distinct, so after
     * masking each value maps to at most one code; masked 0xE0 and 0xF0 match none of them.
     */
    public final static int DIGI_IN_RELEASE = 0x00;
    public final static int DIGI_IN_HIGH_RELEASE = 0x30;
    public final static int DIGI_IN_HIGH_LOCK_HOLD = 0x50;
    public final static int DIGI_IN_HIGH_LOCK_RELEASE = 0x60;
    public final static int DIGI_IN_HIGH_LEVEL = 0x20;
    public final static int DIGI_IN_HIGH_LOCK = 0x40;
    public final static int DIGI_IN_HIGH_LOW = 0xD0;
    public final static int DIGI_IN_RISING_EDGE = 0x10;

    public final static int DIGI_IN_FALLING_EDGE = 0x70;
    public final static int DIGI_IN_LOW_LEVEL = 0x80;
    public final static int DIGI_IN_LOW_LOCK = 0xA0;
    public final static int DIGI_IN_LOW_LOCK_HOLD = 0xB0;
    public final static int DIGI_IN_LOW_LOCK_RELEASE = 0xC0;
    public final static int DIGI_IN_LOW_RELEASE = 0x90;

    public int GUI_DF_TIMER_4;
    public int GUI_DF_TIMER_5;


    /**
     * 0x7FFF is Short.MAX_VALUE (32767) and 0x7FFE is 32766, so both fit the short temperature
     * fields.
     */
    public final static int TEMPERATUR_UNKONOWN = 0x7FFF;
    public final static int TEMPERATUR_ERROR = 0x7FFE;

    /**
     * Contiguous codes 0 to 8, all within byte range.
     */
    public final static int SH_ALARMART_KEINER = 0;
    public final static int SH_ALARMART_EINZLNER_MELDER = 1;
    public final static int SH_ALARMART_EINBRUCH = 2;
    public final static int SH_ALARMART_SABOTAGE = 3;
    public final static int SH_ALARMART_VERSCHLUSS = 4;
    public final static int SH_ALARMART_UEBERFALL = 5;
    public final static int SH_ALARMART_STOERUNG = 6;
    public final static int SH_ALARMART_TECHNISCHER_MELDER_1 = 7;
    public final static int SH_ALARMART_TECHNISCHER_MELDER_2 = 8;

    public final static int MESSAGE_TYPE_VERSION = 1;

    /**
     * Distinct single bits (bit 0 and bit 1), so both can be set in one value, e.g. 0x01 | 0x02 =
     * 0x03.
     */
    public final static short SH_KEY_STATE_BITMASK_UP = 0x01;
    public final static short SH_KEY_STATE_BITMASK_DOWN = 0x02;

    /**
     * Starts false in both constructors; nothing in this class sets it.
     */
    public boolean have_to_refresh_in_list = false;

    public byte     Client_Connection_Status;
    public byte     RX_Timeout_Connection_Status;

    public byte GUI_Temp_Status;
    public short    GUI_Temp_In_Dezi_Degree;
    public short     GUI_Temp_In_Dezi_Degreee_With_Offset;

    /**
     * All GUI_DF_ flags start at 0; the int constructor writes 1, 2 or 3 into subsets of them,
     * depending on its argument.
     */
    public byte GUI_DF_Rain_Alarm = 0x00;
    public byte GUI_DF_Wind_Alarm = 0x00;
    public byte GUI_DF_Frost_Alarm = 0x00;
    public byte GUI_DF_Smoke_Alarm = 0x00;
    public byte GUI_DF_Motion_Alarm = 0x00;
    public byte GUI_DF_Automtic_Delay = 0x00;
    public byte GUI_DF_Wind_Direction = 0x00;
    public byte GUI_DF_Wind_Gap = 0x00;
    public byte GUI_DF_Air_Condition = 0x00;
    public byte GUI_DF_Fresh_Air = 0x00;
    public byte GUI_DF_Outdoor_Temp = 0x00;
    public byte GUI_DF_Indoor_Temp = 0x00;
    public byte GUI_DF_Indoor_CO2 = 0x00;
    public byte GUI_DF_Indoor_RH = 0x00;
    public byte GUI_DF_Opening_Time = 0x00;
    public byte GUI_DF_Keep_Close_Time = 0x00;
    public byte GUI_DF_Sun = 0x00;
    public byte GUI_DF_Cloud = 0x00;
    public byte GUI_DF_Sun_Cloud_Wait = 0x00;
    public byte GUI_DF_Night = 0x00;
    public byte GUI_DF_Solar_Position = 0x00;
    public byte GUI_DF_Driving_Limit = 0x00;
    public byte GUI_DF_Night_Cooling = 0x00;
    public byte GUI_DF_Safety = 0x00;

    public byte GUI_DF_Sensor_Error = 0x00;
    public byte GUI_DF_Clock_Timer = 0x00;
    public byte GUI_DF_OutdoorTemp_BlockHot = 0x00;
    public byte GUI_DF_OutdoorTemp_BlockCold = 0x00;
    public byte GUI_DF_Indoor_Temp_BlockCold = 0x00;
    public byte GUI_DF_Umluft_Waermegewinn = 0x00;
    public byte GUI_DF_Umluft_Kondenswasserreduzierung = 0x00;
    /**
     * This flag and the seven below it are written by no preset in the int constructor, so they
     * stay 0 for every argument.
     */
    public byte GUI_DF_NOTBETRIEB_ACTIVE = 0x00;
    public byte GUI_DF_Automatiksperre = 0x00;
    public byte GUI_DF_Akor_Sperre_Info = 0x00;

    public byte GUI_DF_Air_Quality_Block = 0x00;
    public byte GUI_DF_HCL_Start_Stopp = 0x00;
    public byte GUI_DF_Fancoil_Auto = 0x00;
    public byte GUI_DF_Dummy_2 = 0x00;
    public byte GUI_DF_Dummy_3 = 0x00;


    public byte SFB_Operation_Command;
    public short SFB_Position_In_Percent = 0;
    public short SFB_Blind_In_Percent = 0;
    public int SFB_RX_CSel;
    /**
     * Each instance creates its own two Event_Time objects, so instances never share them through
     * these initializers.
     */
    public Event_Time event_time_a = new Event_Time();
    public Event_Time event_time_b = new Event_Time();

    public byte     Slot_Connection_Status;

    public byte SFB_Up_Key_State;
    public byte SFB_Down_Key_State;
    public short GUI_SH_Key_State;

    /**
     * These four start at 1, 1, 0 and 1 rather than 0, so a freshly built instance is not all zero
     * here.
     */
    public byte SH_SM_Intern_Scharfschaltbereit = 1;
    public byte SH_SM_Extern_Scharfschaltbereit = 1;
    public byte SH_SM_Verzoegerung_Active = 0;
    public byte SH_SM_Offene_Melder = 1;

    public byte SH_SM_Quittierung_Scharfschaltung;
    public byte SH_SM_Group_Alert_State;
    public byte SH_SM_Error_Scharfschaltung;

    public int  SH_SM_Countdown_Verzoegerung_in_deci_s;

    public byte SH_SM_Target_Scharfschaltzustand;
    public byte SH_SM_Group_AlertChannel;
    public short SH_SM_Group_AlertNumber;

    /**
     * A fixed 38-byte array sized by RESERVE_SIZE; nothing in this class reads or writes its
     * contents.
     */
    public byte[] Reserve = new byte[RESERVE_SIZE];

    public byte SH_Target_Operation_Command;
    public short SH_Target_Position_Percentage;
    public short SH_Target_Blind_Percentage;
    public byte SH_Alarm_Art_A;
    public byte SH_Alarm_Art_B;
    public byte actual_GUI_Command;

    public byte     Client_Connection_Status_Delay;

    public byte GUI_DF_Automatic_Mode;

    public byte SH_Alarm_State_A;
    public byte SH_Alarm_State_B;
    public short GUI_CO2_in_ppm;
    public short GUI_CO2_in_Status;
    public short GUI_RH_in_Promill_With_Offset;
    public short GUI_RH_In_Promill;
    public short GUI_RH_Status;

    public int     sfb_Farbtemperatur;
    public short    sfb_Sollwert_Aktueller_Modus_in_Deci_Grad;
    public short    sfb_rgb_red;
    public short    sfb_rgb_green;
    public short    sfb_rgb_blue;
    public short    sfb_rgb_white;
    public short    sfb_rgbw_state;

    public int     sh_target_Farbtemperatur;
    public short    sh_target_rgb_red;
    public short    sh_target_rgb_green;
    public short    sh_target_rgb_blue;
    public short    sh_target_rgb_white;
    public short    sh_target_rgbw_state;

    public short hcl_sequence_valid_mask;
    public short hcl_sequence_enable_mask;
    public short hcl_sequence_active_mask;

    public short sfb_hvac_mode_1;
    public short sfb_hvac_mode_2;
    public byte  sfb_heating_cooling_active;
    public byte  sfb_state_heizen_1_kuehlen_0;

    public short GUI_DewPoint_Temp_Status;
    public short GUI_DewPoint_Temp_In_Dezi_Degree;
    public short sfb_cmd_Soll_Temp_Standby_Heizen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Komfort_Heizen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Basiswert_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Gebaudeschutz_Heizen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Standby_Kuehlen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Eco_Kuehlen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Komfort_Kuehlen_in_Deci_Grad;
    public short sfb_cmd_Soll_Temp_Gebaudeschutz_Kuehlen_in_Deci_Grad;
    public short sfb_cmd_Basissollwertverschiebung_in_Deci_Grad;

    public byte     CMD_FB_In_Out_Value_State;
    /**
     * Typed long, the widest integer field here.
     */
    public long     CMD_FB_In_Out_Value;

    public byte     CMD_FB_In_Out_Text_State;
    /**
     * Stays null in both constructors unless other code assigns it.
     */
    public String   CMD_FB_In_Out_Text;


    /**
     * Leaves every field at its declared initial value: mostly 0, false or null, with the
     * exceptions given in the field declarations.
     */
    public State_Status()
    {
    }

    // Builds a preset state; pr selects which GUI_DF flags are set
    public State_Status(int pr)
    {
            // These assignments run for every argument, including ones with no matching case; the
            // temperature goes into the offset field only, leaving GUI_Temp_In_Dezi_Degree at 0.
            GUI_Temp_Status = 1;
            GUI_Temp_In_Dezi_Degreee_With_Offset = -274;   // -27.4 Grad Celsius
            GUI_RH_Status = 1;
            GUI_RH_in_Promill_With_Offset = (short) 978;   // 97.8 proz
            GUI_CO2_in_Status = 1;
            GUI_CO2_in_ppm = 1101;

            // Set for every preset; no case in the switch below changes it.
            GUI_DF_Automatic_Mode = 0x02;

        // Each case ends in break, so exactly one group is applied and no case falls through into
        // the next.
        switch (pr)
        {
            // Writes 2 into every GUI_DF_ flag from GUI_DF_Rain_Alarm through
            // GUI_DF_Umluft_Kondenswasserreduzierung, the widest preset.
            case 0:
                GUI_DF_Rain_Alarm = 2;
                GUI_DF_Wind_Alarm = 2;
                GUI_DF_Frost_Alarm = 2;
                GUI_DF_Smoke_Alarm = 2;
                GUI_DF_Motion_Alarm = 2;

                GUI_DF_Automtic_Delay = 2;
                GUI_DF_Wind_Direction = 2;
                GUI_DF_Wind_Gap = 2;
                GUI_DF_Air_Condition = 2;
                GUI_DF_Fresh_Air = 2;

                GUI_DF_Outdoor_Temp = 2;
                GUI_DF_Indoor_Temp = 2;
                GUI_DF_Indoor_CO2 = 2;
                GUI_DF_Indoor_RH = 2;

                GUI_DF_Opening_Time = 2;
                GUI_DF_Keep_Close_Time = 2;

                GUI_DF_Sun = 2;
                GUI_DF_Cloud = 2;
                GUI_DF_Sun_Cloud_Wait = 2;
                GUI_DF_Night = 2;
                GUI_DF_Solar_Position = 2;
                GUI_DF_Driving_Limit = 2;
                GUI_DF_Night_Cooling = 2;

                GUI_DF_Safety = 2;
                GUI_DF_Sensor_Error = 2;
                GUI_DF_Clock_Timer = 2;

                GUI_DF_OutdoorTemp_BlockHot = 2;
                GUI_DF_OutdoorTemp_BlockCold = 2;
                GUI_DF_Indoor_Temp_BlockCold = 2;

                GUI_DF_Umluft_Waermegewinn = 2;
                GUI_DF_Umluft_Kondenswasserreduzierung = 2;
                break;
            // Writes 2 into only the four flags from GUI_DF_Wind_Direction to GUI_DF_Fresh_Air;
            // case 4 repeats these four and adds more.
            case 1:
                GUI_DF_Wind_Direction = 2;
                GUI_DF_Wind_Gap = 2;
                GUI_DF_Air_Condition = 2;
                GUI_DF_Fresh_Air = 2;
                break;
            // Writes 2 into the last five flags that case 0 sets: the three block flags and the
            // two Umluft flags.
            case 2:
                GUI_DF_OutdoorTemp_BlockHot = 2;
                GUI_DF_OutdoorTemp_BlockCold = 2;
                GUI_DF_Indoor_Temp_BlockCold = 2;

                GUI_DF_Umluft_Waermegewinn = 2;
                GUI_DF_Umluft_Kondenswasserreduzierung = 2;
                break;
            // Writes 2 into the eight flags from GUI_DF_Sun to GUI_DF_Safety.
            case 3:

                GUI_DF_Sun = 2;
                GUI_DF_Cloud = 2;
                GUI_DF_Sun_Cloud_Wait = 2;
                GUI_DF_Night = 2;
                GUI_DF_Solar_Position = 2;
                GUI_DF_Driving_Limit = 2;
                GUI_DF_Night_Cooling = 2;
                GUI_DF_Safety = 2;

                break;
            // Writes 2 into eight flags: GUI_DF_Smoke_Alarm, GUI_DF_Motion_Alarm, the five from
            // GUI_DF_Automtic_Delay to GUI_DF_Fresh_Air and GUI_DF_Outdoor_Temp;
            // GUI_DF_Indoor_Temp makes nine.
            case 4:

                GUI_DF_Smoke_Alarm = 2;
                GUI_DF_Motion_Alarm = 2;

                GUI_DF_Automtic_Delay = 2;
                GUI_DF_Wind_Direction = 2;
                GUI_DF_Wind_Gap = 2;
                GUI_DF_Air_Condition = 2;
                GUI_DF_Fresh_Air = 2;

                GUI_DF_Outdoor_Temp = 2;
                GUI_DF_Indoor_Temp = 2;

                break;
            // Covers the same flags as case 0 but writes 1, except GUI_DF_Frost_Alarm, which gets
            // 3; no other preset writes 3.
            case 5:

                GUI_DF_Rain_Alarm = 1;
                GUI_DF_Wind_Alarm = 1;
                GUI_DF_Frost_Alarm = 3;
                GUI_DF_Smoke_Alarm = 1;
                GUI_DF_Motion_Alarm = 1;

                GUI_DF_Automtic_Delay = 1;
                GUI_DF_Wind_Direction = 1;
                GUI_DF_Wind_Gap = 1;
                GUI_DF_Air_Condition = 1;
                GUI_DF_Fresh_Air = 1;

                GUI_DF_Outdoor_Temp = 1;
                GUI_DF_Indoor_Temp = 1;
                GUI_DF_Indoor_CO2 = 1;
                GUI_DF_Indoor_RH = 1;

                GUI_DF_Opening_Time = 1;
                GUI_DF_Keep_Close_Time = 1;

                GUI_DF_Sun = 1;
                GUI_DF_Cloud = 1;
                GUI_DF_Sun_Cloud_Wait = 1;
                GUI_DF_Night = 1;
                GUI_DF_Solar_Position = 1;
                GUI_DF_Driving_Limit = 1;
                GUI_DF_Night_Cooling = 1;

                GUI_DF_Safety = 1;
                GUI_DF_Sensor_Error = 1;
                GUI_DF_Clock_Timer = 1;

                GUI_DF_OutdoorTemp_BlockHot = 1;
                GUI_DF_OutdoorTemp_BlockCold = 1;
                GUI_DF_Indoor_Temp_BlockCold = 1;

                GUI_DF_Umluft_Waermegewinn = 1;
                GUI_DF_Umluft_Kondenswasserreduzierung = 1;
                break;
        }
    }
}
