/*
 * Converts Gruppen_Zuordnungen to and from a fixed binary layout. The layout is a type byte, a
 * 20-wide name, a display flag and a 16-bit symbol id, followed by 500 contained slots, 500
 * display-order entries as shorts, 250 reserve bytes and a 32-bit checksum. The reader and writer
 * keep the same order, and the writer's buffer is big-endian.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;

import java.nio.ByteBuffer;

public class Transformation_Gruppen_Zuordnungen {
	
	/**
	 * The arrays enthaltene_slots and displ_order need at least 500 entries and reserve at least
	 * 250. The checksum is stored as received, without being checked.
	 */
	public static void C_Struct_to_Java_Class(ByteBuffer packet_buffer, Gruppen_Zuordnungen gruppen_zuordnungen) {
		gruppen_zuordnungen.gruppierungs_type = packet_buffer.get();
		gruppen_zuordnungen.name = Tools.ByteArray_To_String(packet_buffer, 20);
		gruppen_zuordnungen.feld_anzeigen = packet_buffer.get();
		gruppen_zuordnungen.symbol_id = (short)packet_buffer.getShort();
		for (int i = 0; i < 500; i++) {
			gruppen_zuordnungen.enthaltene_slots[i] = packet_buffer.getShort();
		}
		for (int i = 0; i < 500; i++) {
			gruppen_zuordnungen.displ_order[i] = packet_buffer.getShort();
		}
		for (int i = 0; i < 250; i++) {
			gruppen_zuordnungen.reserve[i] = packet_buffer.get();
		}
		gruppen_zuordnungen.checksumme = ((packet_buffer.getInt()));
	}

	/**
	 * The output buffer has capacity 3000, and its position is left after the checksum, so the
	 * written bytes are the first position() bytes. The checksum is copied from the object, not
	 * computed.
	 */
	public static ByteBuffer Android_to_WS_1000_Format(Gruppen_Zuordnungen gruppen_zuordnungen) {
		ByteBuffer packet_buffer = ByteBuffer.allocate(3000);
		packet_buffer.put((byte) gruppen_zuordnungen.gruppierungs_type);
		Tools.Add_String_In_Byte_Buffer(packet_buffer, gruppen_zuordnungen.name, 20);
		packet_buffer.put((byte ) gruppen_zuordnungen.feld_anzeigen);
		packet_buffer.putShort((short)gruppen_zuordnungen.symbol_id);
		for (int i = 0; i < 500; i++) {
			packet_buffer.putShort(gruppen_zuordnungen.enthaltene_slots[i]);
		}
		for (int i = 0; i < 500; i++) {
			packet_buffer.putShort(gruppen_zuordnungen.displ_order[i]);
		}
		for (int i = 0; i < 250; i++) {
			packet_buffer.put(gruppen_zuordnungen.reserve[i]);
		}
		packet_buffer.putInt((int)gruppen_zuordnungen.checksumme);
		
		return packet_buffer;
		
	}
}
