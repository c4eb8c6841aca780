/*
 * Fills an Ereignisspeicher from one event record in a ByteBuffer. The record is read strictly in
 * field order: an event code, two 14-wide text fields, the event time byte by byte with a 16-bit
 * year, a 24-wide slot name, two symbol ids, an alarm number and an alarm channel.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;

import java.nio.ByteBuffer;

public class Transformation_Ereignisspeicher {
	
	public static void C_Struct_to_Java_Class( ByteBuffer byteBuffer, Ereignisspeicher ereignisspeicher){
		// The signed byte is widened, so 0xFF becomes -1, not 255.
		ereignisspeicher.ereignis = (short) byteBuffer.get();
		ereignisspeicher.meldung_text = Tools.ByteArray_To_String(byteBuffer, 14);
		ereignisspeicher.meldung_name_channel_melder = Tools.ByteArray_To_String(byteBuffer, 14);
		ereignisspeicher.event_time.hour  = byteBuffer.get();
	    ereignisspeicher.event_time.minute  = byteBuffer.get();
	    ereignisspeicher.event_time.seconds = byteBuffer.get();
	    ereignisspeicher.event_time.weekday = byteBuffer.get();
	    ereignisspeicher.event_time.day     = byteBuffer.get();
	    ereignisspeicher.event_time.month   = byteBuffer.get();
	    // The year is two bytes in the buffer's byte order.
	    ereignisspeicher.event_time.year	= byteBuffer.getShort();
	    ereignisspeicher.slot_name = Tools.ByteArray_To_String(byteBuffer, 24);
	    ereignisspeicher.symbol_id_slot = byteBuffer.getShort();
	    ereignisspeicher.symbol_id_channel = byteBuffer.getShort();
	    ereignisspeicher.alarmmledungsnmmer = byteBuffer.getShort();
	    ereignisspeicher.alarmmledungschannel = byteBuffer.get();
	}
}
