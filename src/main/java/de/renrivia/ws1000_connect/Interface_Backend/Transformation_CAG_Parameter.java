/*
 * Converts a CAG_Parameter to and from its binary layout field by field, in the ByteBuffer's byte
 * order. The readers and the writer must keep the same field order and widths, or every later
 * field shifts. On the wire, times are milliseconds and temperatures are tenths of a degree. The
 * object holds times as minutes or hours and temperatures as floats in degrees, so each direction
 * scales values with integer or float arithmetic. C_Struct_to_Java_Class reads 16 time slots and
 * 32 events. C_Struct_to_Java_Class_V1 reads a layout with 16 slots, no GTM byte value kept and no
 * events block.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

import java.nio.ByteBuffer;

public class Transformation_CAG_Parameter {
	
	/**
	 * The buffer must be positioned at the first field. cap.zeitraum needs at least 16 and
	 * cap.events at least 32 created entries, because the loops write into existing elements. A
	 * short buffer makes ByteBuffer throw BufferUnderflowException.
	 */
	public static void C_Struct_to_Java_Class(ByteBuffer byteBuffer,CAG_Parameter cap){
			    
		    cap.Helligkeit_Nachtschliessen_Lux = byteBuffer.getShort();
		    // Milliseconds become whole minutes by integer division. 300000 ms gives 5 and 90000
		    // ms gives 1, so fractions are lost.
		    cap.Kuehlung_was_On_Setup_Time_ms = (short) ( byteBuffer.getInt()/1000/60);
		    cap.Ausfahrverzoegerung_in_min = byteBuffer.getInt()/1000/60;
		    cap.Einfahrverzoegerung_in_min = byteBuffer.getInt()/1000/60;
		    cap.Automatik_Reset_Delay_in_Min = (short) (byteBuffer.getInt()/1000/60) ;
		    cap.Automatik_Reset_Stunden_Uhr =  byteBuffer.getShort();
		    cap.Automatik_Reset_Minuten_Uhr = byteBuffer.getShort();
		    cap.Nachtrueckkuehl_A_Temp_Enabled = byteBuffer.get()!=0;
		    // Tenths of a degree become degrees: 215 gives 21.5.
		    cap.Nachtrueckkuehl_A_Temp_In_Dezi_Degree = (byteBuffer.getShort() / 10f);
		    // Milliseconds become whole hours, then are narrowed to byte: 7200000 ms gives 2.
		    cap.Nachtrueckkuehl_Min_Zeit_in_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		    cap.Nachtrueckkuehl_Max_Zeit_in_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		    cap.Fahrbegrenzung_Enable = byteBuffer.get() != 0;
		    cap.Fahrbegrenzung_Temperatur = (byteBuffer.getShort() / 10f);
		    cap.Fahrbegrenzung_Stunden = (byte)(byteBuffer.getInt()/1000/60/60);
		    cap.Frostalarm_Enable = byteBuffer.get() != 0;
		    cap.Frostalarm_Start_Temperatur = (byteBuffer.getShort() / 10f);
		    cap.Frostalarm_Ende_Temperatur = (byteBuffer.getShort() / 10f);
		    cap.Frostalarm_Start_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		    cap.Frostalarm_Ende_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		    cap.Windverzoegerung_Minuten = (short) (byteBuffer.getInt()/1000/60);
		    for (int i = 0; i < 16; i++) {
		    	cap.zeitraum[i].Zeitraum_Beginn_Stunde = byteBuffer.get();
		    	cap.zeitraum[i].Zeitraum_Ende_Stunde = byteBuffer.get();
		    	cap.zeitraum[i].Zeitraum_Beginn_Minute = byteBuffer.get();
		    	cap.zeitraum[i].Zeitraum_Ende_Minute = byteBuffer.get();
		    	cap.zeitraum[i].GTM_Type = byteBuffer.get();
		    	for (int j = 0; j < cap.zeitraum[i].Wochentag.length; j++) {
					cap.zeitraum[i].Wochentag[j]= byteBuffer.get();
				}
		    	// The name occupies a 24-wide field, the same width the writer uses.
		    	cap.zeitraum[i].Zeitschaltuhr_Name = Tools.ByteArray_To_String(byteBuffer, 24);
		    }
		    for (int i = 0; i < 32; i++) {
		    	cap.events[i].Zeitraum_Beginn_Stunde = byteBuffer.get();
		    	cap.events[i].Zeitraum_Ende_Stunde = byteBuffer.get();
		    	cap.events[i].Zeitraum_Beginn_Minute = byteBuffer.get();
		    	cap.events[i].Zeitraum_Ende_Minute = byteBuffer.get();
		    	cap.events[i].GTM_Type = byteBuffer.get();
		    	for (int j = 0; j < cap.events[i].Wochentag.length; j++) {
		    		cap.events[i].Wochentag[j]= byteBuffer.get();
				}
		    	cap.events[i].Zeitschaltuhr_Name = Tools.ByteArray_To_String(byteBuffer, 24);
		    }
		    cap.Bewegungsmelder_Alarm_in_ms = byteBuffer.getInt();
		    cap.Delay_Tag_Nacht_Shift_in_ms = byteBuffer.getInt();
		    cap.WindAlarm_Hold_Time_in_ms = byteBuffer.getInt();
		    // This and the next field are single raw bytes with no scaling, unlike the
		    // tenths-of-a-degree shorts above.
		    cap.Nachtrueckkuehlung_a_tep_HysteresIn_dezi_Degree = byteBuffer.get(); //uint8_t 
		    cap.Windrichtung_Hysterese_inDegree = byteBuffer.get();
		    // Logs the position and remaining count around the reserve block, which shows whether
		    // the layout lines up with the received length.
		    Log.v("ws1000", "cag hier: "+ byteBuffer.position() +"remaining " + byteBuffer.remaining() );
		    cap.Window_Step_Delay_in_ms = byteBuffer.getInt();
		    // Copies 250 reserve bytes, so cap.Reserve must hold at least 250.
		    byteBuffer.get(cap.Reserve,0,250); 
		    Log.v("ws1000", "cag hier: "+ byteBuffer.position() +"remaining " + byteBuffer.remaining() );

		    // The checksum is read last and stored as received, without being checked here.
		    cap.Checksumme = byteBuffer.getInt(); 
	}

	/**
	 * Returns null for a null cap, otherwise a big-endian buffer of capacity 3000. Its position is
	 * left just after the checksum, so the written bytes are the first position() bytes.
	 */
	public static ByteBuffer Android_to_WS_1000_Format(CAG_Parameter cap) {
		
		ByteBuffer byteBuffer = ByteBuffer.allocate(3000);
		
		if (cap == null) {
			Log.e("ws1000", "CAG_Parameter sind null");
			return null;
		}
		
		byteBuffer.putShort(cap.Helligkeit_Nachtschliessen_Lux);
		// Minutes back to milliseconds in int arithmetic: 5 gives 300000.
		byteBuffer.putInt(cap.Kuehlung_was_On_Setup_Time_ms *1000*60);
		byteBuffer.putInt(cap.Ausfahrverzoegerung_in_min*1000*60);
		byteBuffer.putInt((cap.Einfahrverzoegerung_in_min*1000*60));
		byteBuffer.putInt(cap.Automatik_Reset_Delay_in_Min *1000*60);
		byteBuffer.putShort((short)cap.Automatik_Reset_Stunden_Uhr);
		byteBuffer.putShort((short)(cap.Automatik_Reset_Minuten_Uhr));
		byteBuffer.put((byte)((cap.Nachtrueckkuehl_A_Temp_Enabled==true)?1:0));
		// Degrees to tenths, with the cast truncating toward zero: 21.57 gives 215.7, written as
		// 215.
		byteBuffer.putShort((short) (cap.Nachtrueckkuehl_A_Temp_In_Dezi_Degree*10));
		// Hours to milliseconds in float: 2 gives 7200000.0, written as 7200000.
		int nachtrueckkuehl_min_ms = (int) (cap.Nachtrueckkuehl_Min_Zeit_in_Stunden*1000f*60f*60f);
		byteBuffer.putInt(nachtrueckkuehl_min_ms);
		// Maximalzeit wird aus der Minimalzeit abgeleitet (Minimalzeit + 1/3)
		byteBuffer.putInt(nachtrueckkuehl_min_ms + nachtrueckkuehl_min_ms / 3);
		byteBuffer.put((byte)((cap.Fahrbegrenzung_Enable)?1:0));
		byteBuffer.putShort((short)(cap.Fahrbegrenzung_Temperatur*10));
		byteBuffer.putInt((int) ((float)cap.Fahrbegrenzung_Stunden*1000f*60f*60f));
		byteBuffer.put((byte)((cap.Frostalarm_Enable)?1:0));
		byteBuffer.putShort((short)(cap.Frostalarm_Start_Temperatur*10));
		byteBuffer.putShort( (short) (cap.Frostalarm_Ende_Temperatur*10));
		byteBuffer.putInt( (int) ((float)cap.Frostalarm_Start_Stunden*1000f*60f*60f));
		byteBuffer.putInt( (int) ((float)cap.Frostalarm_Ende_Stunden*1000f*60f*60f));
		byteBuffer.putInt(cap.Windverzoegerung_Minuten*1000*60);
		// The loop bounds are the array lengths, so the readers' fixed 16 slots and 32 events
		// match only when these arrays have exactly those lengths.
		for (int i = 0; i < cap.zeitraum.length; i++) {
			byteBuffer.put((byte)cap.zeitraum[i].Zeitraum_Beginn_Stunde);
			byteBuffer.put((byte)cap.zeitraum[i].Zeitraum_Ende_Stunde);
			byteBuffer.put((byte)cap.zeitraum[i].Zeitraum_Beginn_Minute);
			byteBuffer.put((byte)cap.zeitraum[i].Zeitraum_Ende_Minute);
			byteBuffer.put((byte)cap.zeitraum[i].GTM_Type);
			for (int j = 0; j < cap.zeitraum[i].Wochentag.length; j++) {
				byteBuffer.put((byte) cap.zeitraum[i].Wochentag[j]);
			}
			Tools.Add_String_In_Byte_Buffer(byteBuffer, (String)cap.zeitraum[i].Zeitschaltuhr_Name ,24);
		}
		for (int i = 0; i < cap.events.length; i++) {
			byteBuffer.put((byte)cap.events[i].Zeitraum_Beginn_Stunde);
			byteBuffer.put((byte)cap.events[i].Zeitraum_Ende_Stunde);
			byteBuffer.put((byte)cap.events[i].Zeitraum_Beginn_Minute);
			byteBuffer.put((byte)cap.events[i].Zeitraum_Ende_Minute);
			byteBuffer.put((byte)cap.events[i].GTM_Type);
			for (int j = 0; j < cap.events[i].Wochentag.length; j++) {
				byteBuffer.put((byte) cap.events[i].Wochentag[j]);
			}
			Tools.Add_String_In_Byte_Buffer(byteBuffer, (String)cap.events[i].Zeitschaltuhr_Name ,24);
		}
		// These three millisecond values are written unchanged, as the reader stores them.
		byteBuffer.putInt( (int) (cap.Bewegungsmelder_Alarm_in_ms));
		byteBuffer.putInt( ((int) (cap.Delay_Tag_Nacht_Shift_in_ms)));
		byteBuffer.putInt( (int) (cap.WindAlarm_Hold_Time_in_ms));
		byteBuffer.put((byte) (cap.Nachtrueckkuehlung_a_tep_HysteresIn_dezi_Degree)); // evtl ein faktor ??
		byteBuffer.put((byte) (cap.Windrichtung_Hysterese_inDegree));
		byteBuffer.putInt ((int) (cap.Window_Step_Delay_in_ms));
		// The reserve bytes are passed through unchanged.
		byteBuffer.put(cap.Reserve,0,250);
		// The checksum is copied from cap, not computed from the written bytes.
		byteBuffer.putInt( (int) (cap.Checksumme));

		return byteBuffer;
		
	}

	/**
	 * The scalar fields read exactly as in C_Struct_to_Java_Class. The 16 time slots then follow
	 * with no events block, and the trailing fields come straight after the slots.
	 */
	public static void C_Struct_to_Java_Class_V1(ByteBuffer byteBuffer, CAG_Parameter cap) {
		cap.Helligkeit_Nachtschliessen_Lux = byteBuffer.getShort();
		cap.Kuehlung_was_On_Setup_Time_ms = (short) ( byteBuffer.getInt()/1000/60);
		cap.Ausfahrverzoegerung_in_min = byteBuffer.getInt()/1000/60;
		cap.Einfahrverzoegerung_in_min = byteBuffer.getInt()/1000/60;
		cap.Automatik_Reset_Delay_in_Min = (short) (byteBuffer.getInt()/1000/60) ;
		cap.Automatik_Reset_Stunden_Uhr =  byteBuffer.getShort();
		cap.Automatik_Reset_Minuten_Uhr = byteBuffer.getShort();
		cap.Nachtrueckkuehl_A_Temp_Enabled = byteBuffer.get()!=0;
		cap.Nachtrueckkuehl_A_Temp_In_Dezi_Degree = (byteBuffer.getShort() / 10f);
		cap.Nachtrueckkuehl_Min_Zeit_in_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		cap.Nachtrueckkuehl_Max_Zeit_in_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		cap.Fahrbegrenzung_Enable = byteBuffer.get() != 0;
		cap.Fahrbegrenzung_Temperatur = (byteBuffer.getShort() / 10f);
		cap.Fahrbegrenzung_Stunden = (byte)(byteBuffer.getInt()/1000/60/60);
		cap.Frostalarm_Enable = byteBuffer.get() != 0;
		cap.Frostalarm_Start_Temperatur = (byteBuffer.getShort() / 10f);
		cap.Frostalarm_Ende_Temperatur = (byteBuffer.getShort() / 10f);
		cap.Frostalarm_Start_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		cap.Frostalarm_Ende_Stunden = (byte) (byteBuffer.getInt()/1000/60/60);
		cap.Windverzoegerung_Minuten = (short) (byteBuffer.getInt()/1000/60);
		for (int i = 0; i < 16; i++) {
			cap.zeitraum[i].Zeitraum_Beginn_Stunde = byteBuffer.get();
			cap.zeitraum[i].Zeitraum_Ende_Stunde = byteBuffer.get();
			cap.zeitraum[i].Zeitraum_Beginn_Minute = byteBuffer.get();
			cap.zeitraum[i].Zeitraum_Ende_Minute = byteBuffer.get();
			// The byte at the GTM_Type position is consumed and dropped, so each slot's GTM_Type
			// keeps its previous value.
			byteBuffer.get();
			for (int j = 0; j < cap.zeitraum[i].Wochentag.length; j++) {
				cap.zeitraum[i].Wochentag[j]= byteBuffer.get();
			}
			cap.zeitraum[i].Zeitschaltuhr_Name = Tools.ByteArray_To_String(byteBuffer, 24);
		}
	    cap.Bewegungsmelder_Alarm_in_ms = byteBuffer.getInt();
	    cap.Delay_Tag_Nacht_Shift_in_ms = byteBuffer.getInt();
	    cap.WindAlarm_Hold_Time_in_ms = byteBuffer.getInt();
	    cap.Nachtrueckkuehlung_a_tep_HysteresIn_dezi_Degree = byteBuffer.get(); //uint8_t 
	    cap.Windrichtung_Hysterese_inDegree = byteBuffer.get();
	    cap.Window_Step_Delay_in_ms = byteBuffer.getInt();
	    byteBuffer.get(cap.Reserve,0,250); 
	    cap.Checksumme = byteBuffer.getInt();
	}
}
