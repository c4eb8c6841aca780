/*
 * Converts one parameter record between a fixed binary layout and the fields of an AG_Parameter
 * object, in both directions. C_Struct_to_Java_Class reads the record field by field from the
 * buffer's current position and scales some values into floats, seconds, kilolux or minutes.
 * Android_to_WS_1000_Format writes the same fields in the same order and widths, reverses each
 * scaling, and returns a newly allocated buffer. A 96-byte block in the middle is read according
 * to event_type and padded to its fixed size, so the fields after it stay at the same offsets. The
 * two methods must be changed together, because any difference in order or width shifts every
 * later field.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import java.nio.ByteBuffer;

/**
 * Holds only the two static converters and stores nothing between calls, so the only contract they
 * share is the byte layout both of them spell out.
 */
public class Transformation_AG_Parameter
{
    /**
     * Reads relative to the buffer's position and leaves it just past the trailing checksum int;
     * the byte order is whatever the caller set on the buffer. The target object is filled in
     * place, so its hcl entries, presence_sim, hvac_Zeitschaltung entries, rgb_an, rgb_aus and its
     * 16-byte and 130-byte arrays must already exist. If too few bytes remain, a
     * BufferUnderflowException is thrown and the object is left partly filled.
     */
    public static void C_Struct_to_Java_Class (ByteBuffer tmp_buffer, AG_Parameter tmp_AG_Parameter)
    {
        // getShort is signed, so the mask widens the value to 0..65535; a stored 65534 arrives as
        // -2 and becomes 65534 again here.
        tmp_AG_Parameter.Sensor_1_Nummer=(int)tmp_buffer.getShort()&0xFFFF;
        // Flag bytes count as true for any nonzero value and as false only for 0.
        tmp_AG_Parameter.Windalarm_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Windesensor_P03_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Windsensor_1_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Windsensor_2_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Windsensor_3_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Windsensor_4_Enabled=(tmp_buffer.get() != 0);
        // Stored in tenths of a metre per second, so a raw 125 becomes 12.5f.
        tmp_AG_Parameter.Windalarm_ab_Mpro_Sek=(float)tmp_buffer.getShort()/10;
        // The record holds milliseconds as an int. Integer division gives whole seconds (5000 ->
        // 5, and 5999 -> 5 as well), and the result is narrowed to byte, so only 0..127 seconds
        // come through unchanged.
        tmp_AG_Parameter.Winddelay_in_Sek=(byte)(tmp_buffer.getInt()/1000);
        tmp_AG_Parameter.Windlueftung_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Windalueften_ab_Mpro_Sek=(float)tmp_buffer.getShort()/10;
        // The direction bounds are kept as signed shorts without scaling, unlike the wind speeds
        // beside them.
        tmp_AG_Parameter.Windlueften_Richtung_von_Grad=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.Windlueften_Richtung_bis_Grad=(short)tmp_buffer.getShort();
        // Position and step count are copied as raw signed bytes.
        tmp_AG_Parameter.Windlueften_Position=tmp_buffer.get();
        tmp_AG_Parameter.Stufenanzahl=tmp_buffer.get();
        tmp_AG_Parameter.Sonne_Schliessen_Status=tmp_buffer.get();
        // The int lux value is divided down to kilolux and narrowed to byte: 40000 -> 40, and
        // 40999 -> 40 as well.
        tmp_AG_Parameter.Sonne_Schliessen_ab_K_Lux=(byte)(tmp_buffer.getInt()/1000);
        // The azimuth and elevation limits are plain signed shorts with no scaling.
        tmp_AG_Parameter.Sonne_Schliessen_Azimut_von_Grad=tmp_buffer.getShort();
        tmp_AG_Parameter.Sonne_Schliessen_Azimut_bis_Grad=tmp_buffer.getShort();
        tmp_AG_Parameter.Sonne_Schliessen_Elevation_von_Grad=tmp_buffer.getShort();
        tmp_AG_Parameter.Sonne_Schliessen_Elevation_bis_Grad=tmp_buffer.getShort();
        tmp_AG_Parameter.Jalousie_Elevation_Enabled=(tmp_buffer.get() != 0);
        // The slat positions are raw bytes with no conversion.
        tmp_AG_Parameter.Lamellen_Pos_Fix=tmp_buffer.get();
        tmp_AG_Parameter.Lamellen_Pos_1=tmp_buffer.get();
        tmp_AG_Parameter.Lamellen_Pos_2=tmp_buffer.get();
        tmp_AG_Parameter.Lamellen_Pos_3=tmp_buffer.get();
        tmp_AG_Parameter.Lamellen_Pos_4=tmp_buffer.get();
        // Each of the seven switch-clock tables is copied as 16 raw bytes into the existing array,
        // which must hold at least 16 elements.
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_Zeitschalten,0,16);
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_Zeitoeffnen,0,16);
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_Zeitschliessen,0,16);
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_NRK,0,16);
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_Klima_Nachtbetrieb,0,16);
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_Nachtbetrieb,0,16);
        tmp_buffer.get(tmp_AG_Parameter.Zeitschaltuhr_Alarm,0,16);
        // These three position values are raw bytes, written back unchanged by the writer.
        tmp_AG_Parameter.ZeitNachtschliessen_Zeitoeffnen_FahrPos=tmp_buffer.get();
        tmp_AG_Parameter.ZeitNachtschliessen_Zeitoeffen_LamPos=tmp_buffer.get();
        tmp_AG_Parameter.Fahr_Pos_Zeitunabhaengig=tmp_buffer.get();
        tmp_AG_Parameter.Daemmerung_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.DimmwertEIN=tmp_buffer.get();
        tmp_AG_Parameter.DimmwertAUS=tmp_buffer.get();
        tmp_AG_Parameter.RH_Enabled=(tmp_buffer.get() != 0);
        // Tenths of a percent are truncated to whole percent, so a raw 655 becomes 65.
        tmp_AG_Parameter.RH_In_Prozent=(byte)(tmp_buffer.getShort()/10);
        // Hysteresis values stay in their raw unit (per mille or tenths of a degree) instead of
        // being scaled like the thresholds beside them.
        tmp_AG_Parameter.RH_Hysterese_In_Promill=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.CO2_Status=(tmp_buffer.get() != 0);
        // Read as signed, so this keeps values in -32768..32767; unlike Sensor_1_Nummer, no mask
        // widens it.
        tmp_AG_Parameter.CO2_Max_in_ppm=(int)tmp_buffer.getShort();
        tmp_AG_Parameter.CO2_Min_in_ppm=(int)tmp_buffer.getShort();
        tmp_AG_Parameter.Innentemperatur_Kuehlen_Enabled=(tmp_buffer.get() != 0);
        // Temperatures are signed tenths of a degree: a raw 215 becomes 21.5f and a raw -35
        // becomes -3.5f.
        tmp_AG_Parameter.Innentemperatur_Kuehlen_Zeitunabhaengig=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemperatur_Kuehlen_Tag=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemperatur_Kuehlen_Nacht=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemperatur_Kuehlen_Hysterse_In_dezi_Grad=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.Innentemperatur_Heizen_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Innentemperatur_Heizen_Tag=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemperatur_Heizen_Nacht=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemperatur_Heizen_Hysterse_In_dezi_Grad=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.Innentemperatur_Beschatuung_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Innentemperatur_Beschattung_Zeitunabhaengig=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemperatur_Beschattung_Hystere_in_dezi_grad=(short)tmp_buffer.getShort();

        // Uses the same tenths-of-a-degree scaling as the other temperature thresholds; the
        // hysteresis after it stays raw.
        tmp_AG_Parameter.NRK_Innentemp=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Innentemp_NRK_Hysterese_in_deziGrad=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.Fahr_Pos_NRK=tmp_buffer.get();
        tmp_AG_Parameter.Aussentemperatur_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Aussentemp_Single_Grenzwert=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Aussentemp_Ober_Grenzwert=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Aussentemp_Unter_Grenzwert=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Aussentemp_Hysterese_in_deziGrad=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.Kondenswasser_Enabled=(tmp_buffer.get() != 0);
        // A single signed byte in tenths, unlike the two-byte temperatures, so a raw 12 becomes
        // 1.2f and the range is only -12.8..12.7.
        tmp_AG_Parameter.U_Wert_Kondenswasser=(float)tmp_buffer.get()/10;
        tmp_AG_Parameter.Vent_Stufen_Umluft_Kondenswasser=tmp_buffer.get();
        tmp_AG_Parameter.Waermegewinn_Enabled=(tmp_buffer.get() != 0);
        // Two bytes in tenths, unlike the single-byte value above.
        tmp_AG_Parameter.Waermegewinn_Temperatur=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Waermegewinn_Umlft=tmp_buffer.get();
        tmp_AG_Parameter.Vent_Stufen_NRK=tmp_buffer.get();
        tmp_AG_Parameter.Vent_Stufen_Zeitlueften=tmp_buffer.get();
        tmp_AG_Parameter.Vent_Stufen_Abluft_Start=tmp_buffer.get();
        tmp_AG_Parameter.Vent_Stufen_Abluft_Stop=tmp_buffer.get();
        tmp_AG_Parameter.Automatik_Reset_Zeitpunkt_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Automatik_Reset_Dealay_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Kalt_Zuluft_Sperere_Enable=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Kalt_Zuluft_Temperatur=(float)tmp_buffer.getShort()/10;
        tmp_AG_Parameter.Kalt_Zuluft_Hysterese_in_in_deziGrad=(short)tmp_buffer.getShort();
        tmp_AG_Parameter.Warm_Zuluft_Sperre_Enable=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Fahrbegrenzung_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Fahrbegrenzung_Bis_Pos=tmp_buffer.get();
        tmp_AG_Parameter.Regenalarm=tmp_buffer.get();
        tmp_AG_Parameter.Spaltoeffnen_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Spaltposition=tmp_buffer.get();
        tmp_AG_Parameter.Frostschutz_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.KNX_Switch_To_Man_By_Positon_CMD_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Aussentemp_Sperre_Einfahr_Enabled=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Nachtschliessen_Enabled=(tmp_buffer.get() != 0);
        // Kept as raw bytes rather than booleans, so values other than 0 and 1 are preserved.
        tmp_AG_Parameter.Bewegungsalarm_Enabled=tmp_buffer.get();
        tmp_AG_Parameter.Rauchalarm_Enabled=tmp_buffer.get();
        tmp_AG_Parameter.Alarm=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Manuellen_Fahrbefehl_Beenden_Enable=(tmp_buffer.get() != 0);
        // Milliseconds are turned into whole minutes by two integer divisions: 1800000 -> 30, and
        // 90000 -> 1 with the remaining 30 s dropped.
        tmp_AG_Parameter.Manuellen_Fahrbefehl_Beenden_In_Minuten=tmp_buffer.getInt()/1000/60;
        // These two durations stay in milliseconds unchanged.
        tmp_AG_Parameter.Alarm_Nachlaufzeit_in_ms=tmp_buffer.getInt();
        tmp_AG_Parameter.Alarm_Aus_Totzeit_In_ms=tmp_buffer.getInt();




        // Colour channels are unsigned bytes; the mask turns a byte read as -56 into 200.
        tmp_AG_Parameter.rgb_an.red=(short)((int)(tmp_buffer.get())&0xff);
        tmp_AG_Parameter.rgb_an.green=(short)((int)(tmp_buffer.get())&0xff);
        tmp_AG_Parameter.rgb_an.blue=(short)((int)(tmp_buffer.get())&0xff);
        tmp_AG_Parameter.rgb_an.white=(short)((int)(tmp_buffer.get())&0xff);

        tmp_AG_Parameter.rgb_aus.red=(short)((int)(tmp_buffer.get())&0xff);
        tmp_AG_Parameter.rgb_aus.green=(short)((int)(tmp_buffer.get())&0xff);
        tmp_AG_Parameter.rgb_aus.blue=(short)((int)(tmp_buffer.get())&0xff);
        tmp_AG_Parameter.rgb_aus.white=(short)((int)(tmp_buffer.get())&0xff);

        // event_type decides how the following 96-byte block is read below.
        tmp_AG_Parameter.event_type=tmp_buffer.get();
        // Three padding bytes after event_type; their contents are thrown away.
        tmp_buffer.get(); //Dummy
        tmp_buffer.get(); //Dummy
        tmp_buffer.get(); //Dummy

        // Marks the start of the 96-byte event block, so the padding after whichever branch runs
        // can be worked out.
        int tmp_buffer_position_before_read=tmp_buffer.position();

        // event_type 1: HCL
        if (tmp_AG_Parameter.event_type==1)
        {
            Log.v("ws1000","ag aprameter: EVENT_TYPE_HCL");
            // Eight entries of 12 bytes each (four time bytes, a two-byte colour temperature,
            // three single bytes and three padding bytes) fill all 96 bytes, so no padding
            // remains.
            for (int i=0;i<8;i++)
            {
                tmp_AG_Parameter.hcl[i].start_time_hour=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hcl[i].start_time_minute=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hcl[i].end_time_hour=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hcl[i].end_time_minute=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hcl[i].end_colorTemp=(short)(((int)tmp_buffer.getShort())&0xffff);
                tmp_AG_Parameter.hcl[i].end_brightness=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hcl[i].valid=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hcl[i].enable_on_pwr_up=(byte)((int)tmp_buffer.get()&0xff);
                tmp_buffer.get(); //Dummy
                tmp_buffer.get(); //Dummy
                tmp_buffer.get(); //Dummy
            }
        }
        else
        // event_type 2: presence simulation
        if (tmp_AG_Parameter.event_type==2)
        {
            Log.v("ws1000","ag aprameter: EVENT_TYPE_SIM_TYPE");
            // The start section and end section of the presence simulation take 66 bytes together,
            // which leaves 30 bytes of padding to skip.
            tmp_AG_Parameter.presence_sim.Start_Condition=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.Start_from_Time_Hour=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.Start_from_Time_Minute=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.Start_to_Time_Hour=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.Start_to_Time_Minute=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.Start_Post_Event_Slot_Number=tmp_buffer.getShort();
            tmp_AG_Parameter.presence_sim.Start_min_Delay_in_sec=tmp_buffer.getShort();
            tmp_AG_Parameter.presence_sim.Start_max_Delay_in_sec=tmp_buffer.getShort();
            tmp_AG_Parameter.presence_sim.Start_Zeitschaltuhr=tmp_buffer.getShort();

            // Brightness and reserve values are four-byte ints, copied without scaling.
            tmp_AG_Parameter.presence_sim.Start_Brightness_in_lux=tmp_buffer.getInt();

            tmp_AG_Parameter.presence_sim.Start_Reserve_Condition=tmp_buffer.getInt();
            tmp_AG_Parameter.presence_sim.Control_Slot_Number=tmp_buffer.getShort();

            tmp_AG_Parameter.presence_sim.Start_Position=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.Start_Lamelle=tmp_buffer.get();
            // Same unsigned masking as rgb_an and rgb_aus.
            tmp_AG_Parameter.presence_sim.Start_RGBW.red=(short)((int)(tmp_buffer.get())&0xff);
            tmp_AG_Parameter.presence_sim.Start_RGBW.green=(short)((int)(tmp_buffer.get())&0xff);
            tmp_AG_Parameter.presence_sim.Start_RGBW.blue=(short)((int)(tmp_buffer.get())&0xff);
            tmp_AG_Parameter.presence_sim.Start_RGBW.white=(short)((int)(tmp_buffer.get())&0xff);

            tmp_AG_Parameter.presence_sim.Start_Farbtemp_in_Kelvin=tmp_buffer.getShort();
            tmp_AG_Parameter.presence_sim.Start_Schaltztustand=tmp_buffer.get();

            tmp_AG_Parameter.presence_sim.Start_reserve_postion=tmp_buffer.getInt();
            tmp_AG_Parameter.presence_sim.End_Condition=tmp_buffer.get();

            tmp_AG_Parameter.presence_sim.End_Time_Hour=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.End_Time_Minute=tmp_buffer.get();

            tmp_AG_Parameter.presence_sim.End_min_Delay_in_sec=tmp_buffer.getShort();
            tmp_AG_Parameter.presence_sim.End_max_Delay_in_sec=tmp_buffer.getShort();
            tmp_AG_Parameter.presence_sim.End_Zeitschaltuhr=tmp_buffer.getShort();

            tmp_AG_Parameter.presence_sim.End_Brightness_in_lux=tmp_buffer.getInt();
            tmp_AG_Parameter.presence_sim.End_Reserve_Condition=tmp_buffer.getInt();

            tmp_AG_Parameter.presence_sim.End_Position=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.End_Lamelle=tmp_buffer.get();

            tmp_AG_Parameter.presence_sim.End_RGBW.red=(short)((int)(tmp_buffer.get())&0xff);
            tmp_AG_Parameter.presence_sim.End_RGBW.green=(short)((int)(tmp_buffer.get())&0xff);
            tmp_AG_Parameter.presence_sim.End_RGBW.blue=(short)((int)(tmp_buffer.get())&0xff);
            tmp_AG_Parameter.presence_sim.End_RGBW.white=(short)((int)(tmp_buffer.get())&0xff);

            tmp_AG_Parameter.presence_sim.End_Farbtemp_in_Kelvin=(short)(((int)(tmp_buffer.getShort()))&0xffff);
            tmp_AG_Parameter.presence_sim.End_Schaltztustand=tmp_buffer.get();
            tmp_AG_Parameter.presence_sim.End_reserve_postion=tmp_buffer.getInt();
        }
        else
        // event_type 3: HVAC
        if (tmp_AG_Parameter.event_type==3)
        {
            Log.v("ws1000","ag aprameter: EVENT_TYPE_HVAC");
            // 32 entries of three bytes make exactly 96 bytes, so nothing is skipped afterwards.
            for (int i=0;i<32;i++)
            {
                tmp_AG_Parameter.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hvac_Zeitschaltung[i].HAVC_Modus_Start=(byte)((int)tmp_buffer.get()&0xff);
                tmp_AG_Parameter.hvac_Zeitschaltung[i].HAVC_Prio_Start=(byte)((int)tmp_buffer.get()&0xff);
            }
        }


        // Bytes actually used by the branch: 96 for type 1, 66 for type 2, 96 for type 3 and 0 for
        // any other value.
        int bytes_read_for_event_type=tmp_buffer.position()-tmp_buffer_position_before_read;

        // the event block always occupies 96 bytes
        int bytes_dummy=96-bytes_read_for_event_type;

        // Skips the rest of the block so the following fields line up: 0, 30, 0 or 96 bytes for
        // the cases above.
        for (int i=0;i<bytes_dummy;i++)
        {
            tmp_buffer.get(); //dummy lesen
        }





        // Colour temperatures are unsigned 16-bit values; a stored 40000 comes in as -25536 and
        // the mask restores 40000.
        tmp_AG_Parameter.Farbtemperatur_On=((int)((short)tmp_buffer.getShort())&0xffff);
        tmp_AG_Parameter.Farbtemperatur_Off=((int)((short)tmp_buffer.getShort())&0xffff);

        // The rain settings are a flag followed by two raw position bytes.
        tmp_AG_Parameter.Regenautomatik_Enable=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Regenautomatik_Fahrpostion=tmp_buffer.get();
        tmp_AG_Parameter.Regenautomatik_Lamellenposition=tmp_buffer.get();

        // Copied as a raw byte; the writer clears it and sends 0 here.
        tmp_AG_Parameter.checksum_error_on_read_flag=tmp_buffer.get();

        tmp_AG_Parameter.VOC_Grenzwert_Enable=(tmp_buffer.get() != 0);
        tmp_AG_Parameter.Partikel_Grenzwert_Enable=(tmp_buffer.get() != 0);
        // A placeholder short, stored so the writer can send the same value back.
        tmp_AG_Parameter.dummy_short=tmp_buffer.getShort();

        // The VOC and particle limits are read signed, like the CO2 limits.
        tmp_AG_Parameter.VOC_Max_in_ppm=(int)tmp_buffer.getShort();
        tmp_AG_Parameter.VOC_Min_in_ppm=(int)tmp_buffer.getShort();
        tmp_AG_Parameter.Aussenluft_Partikel_Max_in_ppm=(int)tmp_buffer.getShort();
        tmp_AG_Parameter.Aussenluft_Partikel_Min_in_ppm=(int)tmp_buffer.getShort();

        // Three reserve ints kept on the object, which the writer sends back unchanged.
        tmp_AG_Parameter.AG_Dummy_3=((int)tmp_buffer.getInt()&0xffffffff);
        tmp_AG_Parameter.AG_Dummy_4=((int)tmp_buffer.getInt()&0xffffffff);
        tmp_AG_Parameter.AG_Dummy_5=((int)tmp_buffer.getInt()&0xffffffff);

        // The 130 reserve bytes are copied into the existing Reserve array, which must have at
        // least 130 elements.
        tmp_buffer.get(tmp_AG_Parameter.Reserve,0,130); //130 Bytes Reserve
        // The checksum is only stored; this method does not compare it with the record contents.
        tmp_AG_Parameter.checksumme=(int)tmp_buffer.getInt();
    }

    /**
     * Writes the object in the same order and widths that C_Struct_to_Java_Class reads them,
     * reversing each scaling. The buffer is allocated here with 2000 bytes, well above what the
     * record needs, and with ByteBuffer's default big-endian order. On return its position sits at
     * the end of the written data and its limit at capacity. As a side effect, the object's
     * checksum_error_on_read_flag is set to 0.
     */
    public static ByteBuffer Android_to_WS_1000_Format(AG_Parameter tmp_Write_ag_Parameter)
    {
        //create new buffer first
        ByteBuffer tmp_buffer_start=ByteBuffer.allocate(2000);


        // Narrowing keeps the low 16 bits, so values up to 65535 survive a round trip through the
        // reader's mask.
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Sensor_1_Nummer);
        // Booleans are written as exactly 0x01 or 0x00.
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windalarm_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windesensor_P03_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windsensor_1_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windsensor_2_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windsensor_3_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windsensor_4_Enabled?((byte)0x01):((byte)0x00));
        // Multiplied back to tenths and truncated toward zero, so 12.5f becomes 125 and any digits
        // past the first decimal are lost.
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Windalarm_ab_Mpro_Sek*10));

        // Seconds go back to milliseconds (5 -> 5000); any remainder dropped by the reader is not
        // restored.
        tmp_buffer_start.putInt(tmp_Write_ag_Parameter.Winddelay_in_Sek*1000);


        tmp_buffer_start.put(tmp_Write_ag_Parameter.Windlueftung_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Windalueften_ab_Mpro_Sek*10));

        // The direction bounds are written raw, matching the unscaled read.
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Windlueften_Richtung_von_Grad);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Windlueften_Richtung_bis_Grad);

        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Windlueften_Position);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Stufenanzahl);

        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Sonne_Schliessen_Status);
        // Kilolux go back to lux (40 -> 40000), so a record that held 40999 is written as 40000.
        tmp_buffer_start.putInt(tmp_Write_ag_Parameter.Sonne_Schliessen_ab_K_Lux*1000);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Sonne_Schliessen_Azimut_von_Grad);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Sonne_Schliessen_Azimut_bis_Grad);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Sonne_Schliessen_Elevation_von_Grad);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Sonne_Schliessen_Elevation_bis_Grad);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Jalousie_Elevation_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Lamellen_Pos_Fix);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Lamellen_Pos_1);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Lamellen_Pos_2);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Lamellen_Pos_3);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Lamellen_Pos_4);
        // Exactly 16 bytes per table are written, matching the reader's fixed size.
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_Zeitschalten,0,16);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_Zeitoeffnen,0,16);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_Zeitschliessen,0,16);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_NRK,0,16);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_Klima_Nachtbetrieb,0,16);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_Nachtbetrieb,0,16);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Zeitschaltuhr_Alarm,0,16);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.ZeitNachtschliessen_Zeitoeffnen_FahrPos);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.ZeitNachtschliessen_Zeitoeffen_LamPos);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Fahr_Pos_Zeitunabhaengig);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Daemmerung_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.DimmwertEIN);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.DimmwertAUS);

        tmp_buffer_start.put(tmp_Write_ag_Parameter.RH_Enabled?((byte)0x01):((byte)0x00));
        // Whole percent go back to tenths (65 -> 650), so a record that was read as 655 is written
        // as 650.
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.RH_In_Prozent*10));
        // Hysteresis is written in raw units, matching the unscaled read.
        tmp_buffer_start.putShort(tmp_Write_ag_Parameter.RH_Hysterese_In_Promill);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.CO2_Status?((byte)0x01):((byte)0x00));
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.CO2_Max_in_ppm);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.CO2_Min_in_ppm);

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Innentemperatur_Kuehlen_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Innentemperatur_Kuehlen_Zeitunabhaengig*10));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Innentemperatur_Kuehlen_Tag*10));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Innentemperatur_Kuehlen_Nacht*10));

        tmp_buffer_start.putShort(tmp_Write_ag_Parameter.Innentemperatur_Kuehlen_Hysterse_In_dezi_Grad);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Innentemperatur_Heizen_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Innentemperatur_Heizen_Tag*10));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Innentemperatur_Heizen_Nacht*10));
        tmp_buffer_start.putShort(tmp_Write_ag_Parameter.Innentemperatur_Heizen_Hysterse_In_dezi_Grad);

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Innentemperatur_Beschatuung_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Innentemperatur_Beschattung_Zeitunabhaengig*10));
        tmp_buffer_start.putShort(tmp_Write_ag_Parameter.Innentemperatur_Beschattung_Hystere_in_dezi_grad);
        // The temperature is scaled to tenths and the hysteresis after it is sent raw, the same
        // split as in the reader.
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.NRK_Innentemp*10));
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Innentemp_NRK_Hysterese_in_deziGrad);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Fahr_Pos_NRK);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Aussentemperatur_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Aussentemp_Single_Grenzwert*10));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Aussentemp_Ober_Grenzwert*10));
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Aussentemp_Unter_Grenzwert*10));
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Aussentemp_Hysterese_in_deziGrad);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Kondenswasser_Enabled?((byte)0x01):((byte)0x00));
        //ACHTUNG 0,xx AUslesen
        tmp_buffer_start.put((byte)(tmp_Write_ag_Parameter.U_Wert_Kondenswasser*10));

        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Vent_Stufen_Umluft_Kondenswasser);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Waermegewinn_Enabled?((byte)0x01):((byte)0x00));

        //ACHTUNG 0,xx AUslesen
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Waermegewinn_Temperatur*10));
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Waermegewinn_Umlft);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Vent_Stufen_NRK);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Vent_Stufen_Zeitlueften);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Vent_Stufen_Abluft_Start);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Vent_Stufen_Abluft_Stop);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Automatik_Reset_Zeitpunkt_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Automatik_Reset_Dealay_Enabled?((byte)0x01):((byte)0x00));

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Kalt_Zuluft_Sperere_Enable?((byte)0x01):((byte)0x00));

        // The temperature goes back to tenths of a degree; the hysteresis short follows unscaled.
        tmp_buffer_start.putShort((short)(tmp_Write_ag_Parameter.Kalt_Zuluft_Temperatur*10));

        tmp_buffer_start.putShort(tmp_Write_ag_Parameter.Kalt_Zuluft_Hysterese_in_in_deziGrad);

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Warm_Zuluft_Sperre_Enable?((byte)0x01):((byte)0x00));

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Fahrbegrenzung_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Fahrbegrenzung_Bis_Pos);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Regenalarm);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Spaltoeffnen_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Spaltposition);

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Frostschutz_Enabled?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.KNX_Switch_To_Man_By_Positon_CMD_Enabled?((byte)0x01):((byte)0x00));

        tmp_buffer_start.put(tmp_Write_ag_Parameter.Aussentemp_Sperre_Einfahr_Enabled?((byte)0x01):((byte)0x00));



        tmp_buffer_start.put(tmp_Write_ag_Parameter.Nachtschliessen_Enabled?((byte)0x01):((byte)0x00));


        // Raw bytes, so any value the reader kept for these alarms is sent back unchanged.
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Bewegungsalarm_Enabled);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Rauchalarm_Enabled);
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Alarm?((byte)0x01):((byte)0x00));


        tmp_buffer_start.put(tmp_Write_ag_Parameter.Manuellen_Fahrbefehl_Beenden_Enable?((byte)0x01):((byte)0x00));
        // Minutes go back to milliseconds (30 -> 1800000); seconds dropped on reading are not
        // restored.
        tmp_buffer_start.putInt(tmp_Write_ag_Parameter.Manuellen_Fahrbefehl_Beenden_In_Minuten*60*1000);
        tmp_buffer_start.putInt(tmp_Write_ag_Parameter.Alarm_Nachlaufzeit_in_ms);
        tmp_buffer_start.putInt(tmp_Write_ag_Parameter.Alarm_Aus_Totzeit_In_ms);



        // Only the low byte of each channel is sent, so 200 goes out as the byte that the reader
        // turns back into 200.
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_an.red);

        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_an.green);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_an.blue);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_an.white);

        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_aus.red);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_aus.green);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_aus.blue);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.rgb_aus.white);

        // event_type is written as is and decides which block follows.
        tmp_buffer_start.put(tmp_Write_ag_Parameter.event_type);

        // Three zero padding bytes, matching the three bytes the reader skips.
        tmp_buffer_start.put((byte)(0));
        tmp_buffer_start.put((byte)(0));
        tmp_buffer_start.put((byte)(0));

        // Marks the start of the 96-byte event block so the zero fill after the branch can be
        // sized.
        int tmp_buffer_position_before_write=tmp_buffer_start.position();

        // event_type 1: HCL
        if (tmp_Write_ag_Parameter.event_type==1)
        {
            // Eight entries of 12 bytes fill the whole 96-byte block.
            for (int i=0;i<8;i++)
            {
                // The HCL bytes and colour temperature are written exactly as stored.
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].start_time_hour);
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].start_time_minute);
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].end_time_hour);
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].end_time_minute);
                tmp_buffer_start.putShort( tmp_Write_ag_Parameter.hcl[i].end_colorTemp);
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].end_brightness);
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].valid);
                tmp_buffer_start.put( tmp_Write_ag_Parameter.hcl[i].enable_on_pwr_up);
                tmp_buffer_start.put( (byte)(0)); //Dummy
                tmp_buffer_start.put( (byte)(0));  //Dummy
                tmp_buffer_start.put( (byte)(0));  //Dummy
            }
        }

        else

        // event_type 2: presence simulation
        if (tmp_Write_ag_Parameter.event_type==2)
        {
            Log.v("ws1000","ag aprameter: EVENT_TYPE_HVAC sende start condition: "+tmp_Write_ag_Parameter.presence_sim.Start_Condition);
            // The presence block takes 66 bytes here, which leaves 30 zero bytes to add.
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_Condition);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_from_Time_Hour);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_from_Time_Minute);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_to_Time_Hour);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_to_Time_Minute);
            // The int fields are narrowed to their two-byte slots.
            tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.presence_sim.Start_Post_Event_Slot_Number);
            tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.presence_sim.Start_min_Delay_in_sec);
            tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.presence_sim.Start_max_Delay_in_sec);
            tmp_buffer_start.putShort(tmp_Write_ag_Parameter.presence_sim.Start_Zeitschaltuhr);
            tmp_buffer_start.putInt(tmp_Write_ag_Parameter.presence_sim.Start_Brightness_in_lux);
            tmp_buffer_start.putInt(tmp_Write_ag_Parameter.presence_sim.Start_Reserve_Condition);
            tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.presence_sim.Control_Slot_Number);

            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_Position);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_Lamelle);
            // RGBW channels are narrowed to their low byte, as with rgb_an.
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.Start_RGBW.red);
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.Start_RGBW.green);
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.Start_RGBW.blue);
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.Start_RGBW.white);

            tmp_buffer_start.putShort(tmp_Write_ag_Parameter.presence_sim.Start_Farbtemp_in_Kelvin);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.Start_Schaltztustand);

            tmp_buffer_start.putInt(tmp_Write_ag_Parameter.presence_sim.Start_reserve_postion);

            // End_Condition is narrowed to a single byte, matching the reader's get().
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.End_Condition);

            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.End_Time_Hour);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.End_Time_Minute);

            tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.presence_sim.End_min_Delay_in_sec);
            tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.presence_sim.End_max_Delay_in_sec);
            tmp_buffer_start.putShort(tmp_Write_ag_Parameter.presence_sim.End_Zeitschaltuhr);
            tmp_buffer_start.putInt(tmp_Write_ag_Parameter.presence_sim.End_Brightness_in_lux);
            tmp_buffer_start.putInt(tmp_Write_ag_Parameter.presence_sim.End_Reserve_Condition);

            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.End_Position);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.End_Lamelle);

            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.End_RGBW.red);
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.End_RGBW.green);
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.End_RGBW.blue);
            tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.presence_sim.End_RGBW.white);

            tmp_buffer_start.putShort(tmp_Write_ag_Parameter.presence_sim.End_Farbtemp_in_Kelvin);
            tmp_buffer_start.put(tmp_Write_ag_Parameter.presence_sim.End_Schaltztustand);
            tmp_buffer_start.putInt(tmp_Write_ag_Parameter.presence_sim.End_reserve_postion);
        }
        else

        // event_type 3: HVAC
        if (tmp_Write_ag_Parameter.event_type==3)
        {
            // 32 entries of three bytes give 96 bytes, so no zero fill follows.
            for (int i=0;i<32;i++)
            {
                tmp_buffer_start.put(tmp_Write_ag_Parameter.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden);
                tmp_buffer_start.put(tmp_Write_ag_Parameter.hvac_Zeitschaltung[i].HAVC_Modus_Start);
                tmp_buffer_start.put(tmp_Write_ag_Parameter.hvac_Zeitschaltung[i].HAVC_Prio_Start);
            }
        }

        // Bytes written by the branch: 96, 66, 96 or 0, depending on event_type.
        int bytes_written_for_event_type=tmp_buffer_start.position()-tmp_buffer_position_before_write;
        // the event block always occupies 96 bytes
        int bytes_dummy=96-bytes_written_for_event_type;

        // Fills with zeros up to 96 bytes; for an event_type other than 1, 2 or 3 the whole block
        // is zeros.
        for (int i=0;i<bytes_dummy;i++)
        {
            tmp_buffer_start.put((byte)0); //dummy auffüllen bis zum ende
        }



        // The low 16 bits of each colour temperature are written; the reader's mask turns them
        // back into 0..65535.
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Farbtemperatur_On);
        tmp_buffer_start.putShort((short)tmp_Write_ag_Parameter.Farbtemperatur_Off);


        tmp_buffer_start.put(tmp_Write_ag_Parameter.Regenautomatik_Enable?((byte)0x01):((byte)0x00));
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Regenautomatik_Fahrpostion);
        tmp_buffer_start.put((byte)tmp_Write_ag_Parameter.Regenautomatik_Lamellenposition);

        // The flag is cleared on the object passed in before it is written, so the record always
        // carries 0 here and the caller's object changes too.
        tmp_Write_ag_Parameter.checksum_error_on_read_flag=0;
        tmp_buffer_start.put( tmp_Write_ag_Parameter.checksum_error_on_read_flag);


        tmp_buffer_start.put((tmp_Write_ag_Parameter.VOC_Grenzwert_Enable?((byte)0x01):((byte)0x00)));
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Partikel_Grenzwert_Enable?((byte)0x01):((byte)0x00));
        // The placeholder short is sent back as it was read.
        tmp_buffer_start.putShort( tmp_Write_ag_Parameter.dummy_short);

        // The limits are narrowed to two bytes each, as the reader expects.
        tmp_buffer_start.putShort( (short)tmp_Write_ag_Parameter.VOC_Max_in_ppm);
        tmp_buffer_start.putShort( (short)tmp_Write_ag_Parameter.VOC_Min_in_ppm);
        tmp_buffer_start.putShort( (short)tmp_Write_ag_Parameter.Aussenluft_Partikel_Max_in_ppm);
        tmp_buffer_start.putShort( (short)tmp_Write_ag_Parameter.Aussenluft_Partikel_Min_in_ppm);

        // The reserve ints are sent back unchanged from what the reader stored.
        tmp_buffer_start.putInt( tmp_Write_ag_Parameter.AG_Dummy_3);
        tmp_buffer_start.putInt( tmp_Write_ag_Parameter.AG_Dummy_4);
        tmp_buffer_start.putInt( tmp_Write_ag_Parameter.AG_Dummy_5);



        // The Reserve array must hold at least 130 bytes; otherwise put throws
        // IndexOutOfBoundsException.
        tmp_buffer_start.put(tmp_Write_ag_Parameter.Reserve,0,130); //Aktuell 130 Bytes Reserve
        // The checksum is copied from the object as is; this method does not compute it from the
        // bytes written.
        tmp_buffer_start.putInt(tmp_Write_ag_Parameter.checksumme);





        // The caller gets the buffer with its position at the end of the record and its limit at
        // 2000, so it has to flip it or use the position as the length before sending.
        return (tmp_buffer_start);
    }
}
