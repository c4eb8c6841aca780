/*
 * Decodes a slot status record from a ByteBuffer into a State_Status object. The fixed part is
 * always read: flag bytes, timers, connection state, sensor readings, RGBW values and HVAC values.
 * A trailing extended block is read only when more than 40 bytes remain after the fixed part; it
 * holds set points, a value and a text, alarm data, two event times and security state. All reads
 * are relative, so the buffer must start at the record, and on return it sits after the last field
 * read.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.nio.ByteBuffer;

public class Transformation_Status_Slot {

    public static void C_Struct_to_Java_Class(ByteBuffer myBuffer, State_Status myClass) {

        // The refresh flag is cleared before any byte is read, so it is false even if decoding
        // later throws.
        myClass.have_to_refresh_in_list = false;


        // Forty single flag bytes follow, each stored as a raw signed byte without masking.
        myClass.GUI_DF_Automatic_Mode = myBuffer.get();
        myClass.GUI_DF_Rain_Alarm = myBuffer.get();
        myClass.GUI_DF_Wind_Alarm = myBuffer.get();
        myClass.GUI_DF_Frost_Alarm = myBuffer.get();
        myClass.GUI_DF_Smoke_Alarm = myBuffer.get();
        myClass.GUI_DF_Motion_Alarm = myBuffer.get();
        myClass.GUI_DF_Automtic_Delay = myBuffer.get();
        myClass.GUI_DF_Wind_Direction = myBuffer.get();
        myClass.GUI_DF_Wind_Gap = myBuffer.get();
        myClass.GUI_DF_Air_Condition = myBuffer.get();
        myClass.GUI_DF_Fresh_Air = myBuffer.get();
        myClass.GUI_DF_Outdoor_Temp = myBuffer.get();
        myClass.GUI_DF_Indoor_Temp = myBuffer.get();
        myClass.GUI_DF_Indoor_CO2 = myBuffer.get();
        myClass.GUI_DF_Indoor_RH = myBuffer.get();
        myClass.GUI_DF_Opening_Time = myBuffer.get();
        myClass.GUI_DF_Keep_Close_Time = myBuffer.get();
        myClass.GUI_DF_Sun = myBuffer.get();
        myClass.GUI_DF_Cloud = myBuffer.get();
        myClass.GUI_DF_Sun_Cloud_Wait = myBuffer.get();
        myClass.GUI_DF_Night = myBuffer.get();
        myClass.GUI_DF_Solar_Position = myBuffer.get();
        myClass.GUI_DF_Driving_Limit = myBuffer.get();
        myClass.GUI_DF_Night_Cooling = myBuffer.get();
        myClass.GUI_DF_Safety = myBuffer.get();
        myClass.GUI_DF_Sensor_Error = myBuffer.get();
        myClass.GUI_DF_Clock_Timer = myBuffer.get();
        myClass.GUI_DF_OutdoorTemp_BlockHot = myBuffer.get();
        myClass.GUI_DF_OutdoorTemp_BlockCold = myBuffer.get();
        myClass.GUI_DF_Indoor_Temp_BlockCold = myBuffer.get();
        myClass.GUI_DF_Umluft_Waermegewinn = myBuffer.get();
        myClass.GUI_DF_Umluft_Kondenswasserreduzierung = myBuffer.get();
        myClass.GUI_DF_NOTBETRIEB_ACTIVE = myBuffer.get();

        myClass.GUI_DF_Automatiksperre = myBuffer.get();
        myClass.GUI_DF_Akor_Sperre_Info = myBuffer.get();

        myClass.GUI_DF_Air_Quality_Block = myBuffer.get();

        myClass.GUI_DF_HCL_Start_Stopp = myBuffer.get();
        myClass.GUI_DF_Fancoil_Auto = myBuffer.get();
        myClass.GUI_DF_Dummy_2 = myBuffer.get();
        myClass.GUI_DF_Dummy_3 = myBuffer.get();


        myClass.GUI_DF_TIMER_3 = myBuffer.getInt();
        myClass.GUI_DF_TIMER_4 = myBuffer.getInt();
        myClass.GUI_DF_TIMER_5 = myBuffer.getInt();
        // The four connection-state bytes are stored raw, without masking.
        myClass.Slot_Connection_Status = myBuffer.get();

        myClass.Client_Connection_Status = myBuffer.get();
        myClass.Client_Connection_Status_Delay = myBuffer.get();
        myClass.RX_Timeout_Connection_Status = myBuffer.get();

        // Percentages are masked with 0xFF so the byte reads as 0 to 255: a raw 0xC8 becomes 200,
        // not -56.
        myClass.SFB_Position_In_Percent = (short) ((int) myBuffer.get() & 0xFF);

        myClass.SFB_Blind_In_Percent = (short) ((int) myBuffer.get() & 0xFF);
        myClass.SFB_Operation_Command = myBuffer.get();

        myClass.SFB_Up_Key_State = myBuffer.get();
        myClass.SFB_Down_Key_State = myBuffer.get();

        myClass.SFB_RX_CSel = myBuffer.getInt();


        myClass.GUI_Temp_Status = myBuffer.get();
        // These values are read as signed 16-bit numbers without masking, so values below zero
        // keep their sign.
        myClass.GUI_Temp_In_Dezi_Degree = myBuffer.getShort();
        myClass.GUI_Temp_In_Dezi_Degreee_With_Offset = myBuffer.getShort();

        // Status bytes are widened to short without masking, so raw values above 127 become
        // negative.
        myClass.GUI_RH_Status = (short) myBuffer.get();
        myClass.GUI_RH_In_Promill = myBuffer.getShort();
        myClass.GUI_RH_in_Promill_With_Offset = myBuffer.getShort();


        myClass.GUI_CO2_in_Status = (short) myBuffer.get();
        myClass.GUI_CO2_in_ppm = myBuffer.getShort();

        myClass.GUI_DewPoint_Temp_Status = (short) myBuffer.get();
        myClass.GUI_DewPoint_Temp_In_Dezi_Degree = myBuffer.getShort();

        myClass.GUI_SH_Key_State = (short) myBuffer.get();
        myClass.SH_Target_Operation_Command = myBuffer.get();


        myClass.SH_Target_Position_Percentage = (short) ((int) myBuffer.get() & 0xFF);
        myClass.SH_Target_Blind_Percentage = (short) ((int) myBuffer.get() & 0xFF);


        myClass.actual_GUI_Command = myBuffer.get();


        // Colour states and channels are masked to 0 to 255 before being stored in shorts, so a
        // raw 0xFF becomes 255.
        myClass.sfb_rgbw_state = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sfb_rgb_red = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sfb_rgb_green = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sfb_rgb_blue = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sfb_rgb_white = (short) ((int) myBuffer.get() & 0xFF);

        myClass.sh_target_rgbw_state = (short) ((int) myBuffer.get() & 0xFF);

        myClass.sh_target_rgb_red = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sh_target_rgb_green = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sh_target_rgb_blue = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sh_target_rgb_white = (short) ((int) myBuffer.get() & 0xFF);

        myClass.sfb_Farbtemperatur = (short) ((int) myBuffer.getShort() & 0xFFFF);
        myClass.sh_target_Farbtemperatur = (short) ((int) myBuffer.getShort() & 0xFFFF);

        // Three one-byte bit masks, each masked to 0 to 255 so every bit survives as a positive
        // value.
        myClass.hcl_sequence_enable_mask = (short) ((int) myBuffer.get() & 0xFF);
        myClass.hcl_sequence_valid_mask = (short) ((int) myBuffer.get() & 0xFF);
        myClass.hcl_sequence_active_mask = (short) ((int) myBuffer.get() & 0xFF);


        // The set point is a signed 16-bit read. Two raw bytes follow, then two mode bytes masked
        // to 0 to 255.
        myClass.sfb_Sollwert_Aktueller_Modus_in_Deci_Grad = myBuffer.getShort();
        myClass.sfb_state_heizen_1_kuehlen_0 = myBuffer.get();
        myClass.sfb_heating_cooling_active = myBuffer.get();

        myClass.sfb_hvac_mode_1 = (short) ((int) myBuffer.get() & 0xFF);
        myClass.sfb_hvac_mode_2 = (short) ((int) myBuffer.get() & 0xFF);


        // The extended block is optional. If 40 or fewer bytes remain, these fields keep whatever
        // values myClass already had, and decoding ends here without underflow. Once the block is
        // entered, the whole of it must be present. That includes a final bulk copy of 38 reserve
        // bytes into myClass.Reserve, which must hold at least 38 entries. Otherwise a
        // BufferUnderflowException or IndexOutOfBoundsException is thrown.
        if (myBuffer.remaining() > 40) {
            myClass.sfb_cmd_Soll_Temp_Basiswert_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Basissollwertverschiebung_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Komfort_Heizen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Komfort_Kuehlen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Standby_Heizen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Standby_Kuehlen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Eco_Kuehlen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Gebaudeschutz_Heizen_in_Deci_Grad = myBuffer.getShort();
            myClass.sfb_cmd_Soll_Temp_Gebaudeschutz_Kuehlen_in_Deci_Grad = myBuffer.getShort();


            myClass.CMD_FB_In_Out_Value_State = myBuffer.get();
            // The value is widened to long and masked, so the 32-bit value is treated as unsigned:
            // a raw 0xFFFFFFFF becomes 4294967295.
            myClass.CMD_FB_In_Out_Value = (long) ((long) myBuffer.getInt() & 0x0FFFFFFFFL);

            myClass.CMD_FB_In_Out_Text_State = myBuffer.get();
            // The text field is passed to Tools with a fixed width of 14 and decoded with the ISO
            // variant.
            myClass.CMD_FB_In_Out_Text = Tools.ByteArray_To_Iso_String(myBuffer, 14);

            myClass.SH_Alarm_State_A = myBuffer.get();
            myClass.SH_Alarm_State_B = myBuffer.get();

            // Each event time is six single bytes followed by a 16-bit year. event_time_a and
            // event_time_b must already exist in myClass, since only their fields are assigned.
            myClass.event_time_a.hour = myBuffer.get();
            myClass.event_time_a.minute = myBuffer.get();
            myClass.event_time_a.seconds = myBuffer.get();
            myClass.event_time_a.weekday = myBuffer.get();
            myClass.event_time_a.day = myBuffer.get();
            myClass.event_time_a.month = myBuffer.get();
            myClass.event_time_a.year = myBuffer.getShort();

            myClass.event_time_b.hour = myBuffer.get();
            myClass.event_time_b.minute = myBuffer.get();
            myClass.event_time_b.seconds = myBuffer.get();
            myClass.event_time_b.weekday = myBuffer.get();
            myClass.event_time_b.day = myBuffer.get();
            myClass.event_time_b.month = myBuffer.get();
            myClass.event_time_b.year = myBuffer.getShort();

            myClass.SH_Alarm_Art_A = myBuffer.get();
            myClass.SH_Alarm_Art_B = myBuffer.get();


            myClass.SH_SM_Group_Alert_State = myBuffer.get();
            // The alert number is a signed 16-bit read between single bytes, so this order must
            // match the record exactly to keep the later fields aligned.
            myClass.SH_SM_Group_AlertNumber = myBuffer.getShort();
            myClass.SH_SM_Group_AlertChannel = myBuffer.get();
            myClass.SH_SM_Target_Scharfschaltzustand = myBuffer.get();
            myClass.SH_SM_Intern_Scharfschaltbereit = myBuffer.get();
            myClass.SH_SM_Extern_Scharfschaltbereit = myBuffer.get();
            myClass.SH_SM_Verzoegerung_Active = myBuffer.get();
            myClass.SH_SM_Offene_Melder = myBuffer.get();
            // The countdown is a signed 32-bit read, stored without masking.
            myClass.SH_SM_Countdown_Verzoegerung_in_deci_s = myBuffer.getInt();
            myClass.SH_SM_Quittierung_Scharfschaltung = myBuffer.get();
            myClass.SH_SM_Error_Scharfschaltung = myBuffer.get();

            //dummy 38
            myBuffer.get(myClass.Reserve, 0, 38);

        }
    }

    public static ByteBuffer Android_to_WS_1000_Format(AG_Parameter myClass) {
        /**
         * erstelle neuen puffer in korrekter groesse
         */
        ByteBuffer myBuffer = ByteBuffer.allocate(2000);


        return myBuffer;
    }
}
