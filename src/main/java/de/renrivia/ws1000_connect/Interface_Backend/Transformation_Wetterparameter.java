/*
 * Converts the weather-parameter record between a binary ByteBuffer and a Wetterparameter object,
 * in both directions. The reader and the writer walk the same 89-byte sequence: five indoor slot
 * shorts, sixteen outdoor and wind slot shorts, a mode byte, a slot short, twelve more slot
 * shorts, 16 reserve bytes and an int checksum. Both are purely positional. Any field added,
 * removed or reordered in one method has to be mirrored at the same place in the other, or every
 * later field shifts.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.nio.ByteBuffer;

public class Transformation_Wetterparameter {

    /**
     * Reads from the buffer's current position in its current byte order and fills the given
     * object's fields in place. The Innen_Sensor_Slot_Nummer array needs at least 5 entries and
     * Reserve at least 16.
     */
    public static void C_Struct_to_Java_Class(ByteBuffer C_Struct, Wetterparameter Wetterparameter) {
        int i;
        for (i = 0; i < 5; i++) {
            // These shorts are stored without masking, unlike the slots below, so a value with its
            // top bit set keeps its negative sign.
            Wetterparameter.Innen_Sensor_Slot_Nummer[i] = C_Struct.getShort();
        }

        // Masking with 0xFFFF turns the signed short into an unsigned value from 0 to 65535; the
        // bytes 0xFF 0xFF become 65535 instead of -1.
        Wetterparameter.Aussensensor_Temp = C_Struct.getShort() & 0xFFFF;
        Log.v("ws1000", "Aussentemp sens: " + Wetterparameter.Aussensensor_Temp);
        Wetterparameter.Aussensensor_Helligkeit = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Tag_Nacht = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Regen_Alarm = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Regen_In_mm = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Luftfeuchtigkeit_promill = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Wind = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Wind_Richtung = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_UVI = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Lichtfarbe = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Azimut_Und_Elevation = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussensensor_Koordinaten = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Windsensor_1 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Windsensor_2 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Windsensor_3 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Windsensor_4 = C_Struct.getShort() & 0xFFFF;

        // The mode is a single byte at offset 42, after 10 indoor and 32 outdoor bytes. This puts
        // Time_Synch_Slot at 43 and every later short on an odd offset.
        Wetterparameter.Time_Synch_Mode = C_Struct.get();
        Wetterparameter.Time_Synch_Slot = C_Struct.getShort();
        Wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Luftdruck_in_kPa_Slot = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.VOC_in_ppm_Slot = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.CO2_Slot = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Aussenluftpartikel_in_ppm_Slot = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Waermestrahlung_1_Slot_W_m2 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Waermestrahlung_2_Slot_W_m2 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Waermestrahlung_3_Slot_W_m2 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Waermestrahlung_4_Slot_W_m2 = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.UVI_Text_Slot = C_Struct.getShort() & 0xFFFF;
        Wetterparameter.Taupunkt_Slot = C_Struct.getShort() & 0xFFFF;
        C_Struct.get(Wetterparameter.Reserve, 0, 16);
        // The checksum is taken as stored from the last four bytes of the record, offset 85 to 88.
        Wetterparameter.checksumme = C_Struct.getInt();
    }

    /**
     * Allocates a fresh 2000-byte heap buffer, which starts in big-endian order, and writes the
     * 89-byte record from position 0.
     */
    public static ByteBuffer Java_Class_To_C_Struct(Wetterparameter Wetterparameter) {
        int i;
        ByteBuffer C_Struct = ByteBuffer.allocate(1000 * 2);

        for (i = 0; i < 5; i++) {
            // The (short) cast keeps only the low 16 bits. A field holding 65535 after the masked
            // read is written back as 0xFF 0xFF, so the value survives a read and write round
            // trip.
            C_Struct.putShort((short) Wetterparameter.Innen_Sensor_Slot_Nummer[i]);
        }

        C_Struct.putShort((short) Wetterparameter.Aussensensor_Temp);

        C_Struct.putShort((short) Wetterparameter.Aussensensor_Helligkeit);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Tag_Nacht);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Regen_Alarm);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Regen_In_mm);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Luftfeuchtigkeit_promill);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Wind);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Wind_Richtung);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_UVI);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Lichtfarbe);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Azimut_Und_Elevation);
        C_Struct.putShort((short) Wetterparameter.Aussensensor_Koordinaten);
        C_Struct.putShort((short) Wetterparameter.Windsensor_1);
        C_Struct.putShort((short) Wetterparameter.Windsensor_2);
        C_Struct.putShort((short) Wetterparameter.Windsensor_3);
        C_Struct.putShort((short) Wetterparameter.Windsensor_4);

        // Mode and slot are written without a cast because their fields already hold a byte and a
        // short.
        C_Struct.put(Wetterparameter.Time_Synch_Mode);
        C_Struct.putShort(Wetterparameter.Time_Synch_Slot);
        C_Struct.putShort((short) Wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg);
        C_Struct.putShort((short) Wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3);
        C_Struct.putShort((short) Wetterparameter.Luftdruck_in_kPa_Slot);
        C_Struct.putShort((short) Wetterparameter.VOC_in_ppm_Slot);
        C_Struct.putShort((short) Wetterparameter.CO2_Slot);
        C_Struct.putShort((short) Wetterparameter.Aussenluftpartikel_in_ppm_Slot);
        C_Struct.putShort((short) Wetterparameter.Waermestrahlung_1_Slot_W_m2);
        C_Struct.putShort((short) Wetterparameter.Waermestrahlung_2_Slot_W_m2);
        C_Struct.putShort((short) Wetterparameter.Waermestrahlung_3_Slot_W_m2);
        C_Struct.putShort((short) Wetterparameter.Waermestrahlung_4_Slot_W_m2);
        C_Struct.putShort((short) Wetterparameter.UVI_Text_Slot);
        C_Struct.putShort((short) Wetterparameter.Taupunkt_Slot);
        // Writes bytes 0 to 15 of Reserve and throws IndexOutOfBoundsException if the array is
        // shorter.
        C_Struct.put(Wetterparameter.Reserve, 0, 16);
        C_Struct.putInt(Wetterparameter.checksumme);

        // The buffer is returned unflipped, with position 89 after the checksum and limit 2000. A
        // caller that wants only the record bytes has to flip it or take the position as the
        // length.
        return C_Struct;
    }
}
