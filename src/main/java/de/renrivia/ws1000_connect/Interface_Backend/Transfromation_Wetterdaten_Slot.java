/*
 * Unpacks one slot's weather data from a ByteBuffer into a State_Wetterdaten object, reading each
 * field with relative gets so the read order defines the binary layout. The sequence matches the
 * outdoor part of the global record in Transformation_Wetterdaten_Global, with the same order and
 * widths. It has no indoor-sensor blocks and no standalone flag bytes, and it ends in a 38-byte
 * reserve rather than 75.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;

import java.nio.ByteBuffer;

public class Transfromation_Wetterdaten_Slot {

    /**
     * Reads from the buffer's current position in its byte order and overwrites the object's
     * fields in place. The Reserve array must already exist with at least 38 entries. A buffer
     * that runs short throws BufferUnderflowException partway through and leaves the earlier
     * fields set.
     */
    public static void C_Struct_to_Java_Class(ByteBuffer C_Struct, State_Wetterdaten Java_Wetterdaten) {


        Java_Wetterdaten.Aussentemp_Status = C_Struct.get();
        // Read as a signed short, so in big-endian order the bytes 0xFF 0xDD give -35.
        Java_Wetterdaten.Aussentemp_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.Aussentemp_mit_Offset_in_deziGrad = C_Struct.getShort();
        Java_Wetterdaten.Helligkeit_Status = C_Struct.get();
        // Brightness is read as a 4-byte int, the only field wider than two bytes. The first
        // values therefore take 1+2+2+1+4 = 10 bytes before the day/night flag.
        Java_Wetterdaten.Helligkeit_in_Lux = C_Struct.getInt();
        Java_Wetterdaten.Tag_Nacht_Flag = C_Struct.get();
        Java_Wetterdaten.Regen_Alarm_Status = C_Struct.get();
        Java_Wetterdaten.Regen_Alarm_Flag = C_Struct.get();
        Java_Wetterdaten.Regen_in_mm_Status = C_Struct.get();
        Java_Wetterdaten.Regen_In_mm = C_Struct.getShort();
        Java_Wetterdaten.Luftfeuchtigkkei_Status = C_Struct.get();
        Java_Wetterdaten.Luftfeuchigkeit_in_Promill = C_Struct.getShort();
        Java_Wetterdaten.Luftfeuchigkeit_mit_Offset_in_Promill = C_Struct.getShort();
        Java_Wetterdaten.Luftfeuchigkeit_Absolut_g_kg_Status = C_Struct.get();
        Java_Wetterdaten.Luftfeuchtigkeit_Absolut_g_kg = C_Struct.getShort();
        Java_Wetterdaten.Taupunkt_Temperatur_Status = C_Struct.get();
        Java_Wetterdaten.Taupunkt_Temperatur_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.Wind_Status = C_Struct.get();
        Java_Wetterdaten.Wind_in_deziMpro_Sek = C_Struct.getShort();
        Java_Wetterdaten.Windrichtung_Status = C_Struct.get();
        Java_Wetterdaten.Wind_Richtung_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.UV_Index_Status = C_Struct.get();
        Java_Wetterdaten.UV_Index = C_Struct.getShort();
        Java_Wetterdaten.Lichtfarbe_Status = C_Struct.get();
        Java_Wetterdaten.Lichtfarbe = C_Struct.getShort();
        // Two shorts share a single status byte here, as they do again for the coordinates below.
        Java_Wetterdaten.Sonnenstand_Status = C_Struct.get();
        Java_Wetterdaten.Azimut_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.Elevation_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.Koordinaten_Status = C_Struct.get();
        Java_Wetterdaten.Laenge_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.Breite_In_Dezi_Grad = C_Struct.getShort();
        Java_Wetterdaten.Wind_1_Status = C_Struct.get();
        Java_Wetterdaten.Wind_1_In_dezi_Mpro_Sek = C_Struct.getShort();
        Java_Wetterdaten.Wind_2_Status = C_Struct.get();
        Java_Wetterdaten.Wind_2_In_dezi_Mpro_Sek = C_Struct.getShort();
        Java_Wetterdaten.Wind_3_Status = C_Struct.get();
        Java_Wetterdaten.Wind_3_In_dezi_Mpro_Sek = C_Struct.getShort();
        Java_Wetterdaten.Wind_4_Status = C_Struct.get();
        Java_Wetterdaten.Wind_4_In_dezi_Mpro_Sek = C_Struct.getShort();
        // In the global record the standalone flag bytes come before this point; here this status
        // byte follows the last wind value directly.
        Java_Wetterdaten.Luftfeuchtigkeit_Absolut_g_m3_Status = C_Struct.get();
        Java_Wetterdaten.Luftfeuchtigkeit_Absolut_g_m3 = C_Struct.getShort();
        Java_Wetterdaten.Luftdruck_Status = C_Struct.get();
        Java_Wetterdaten.Luftdruck = C_Struct.getShort();
        Java_Wetterdaten.VOC_in_ppm_Status = C_Struct.get();
        Java_Wetterdaten.VOC_in_ppm = C_Struct.getShort();
        Java_Wetterdaten.Aussen_CO2_In_ppm_Status = C_Struct.get();
        Java_Wetterdaten.Aussen_CO2_IN_ppm = C_Struct.getShort();
        Java_Wetterdaten.Aussenluftpartikel_in_ppm_Status = C_Struct.get();
        Java_Wetterdaten.Aussenluftpartikel_in_ppm = C_Struct.getShort();
        Java_Wetterdaten.Waermestrahlung_1_Status_W_m2_Status = C_Struct.get();
        Java_Wetterdaten.Waermestrahlung_1_W_m2 = C_Struct.getShort();
        Java_Wetterdaten.Waermestrahlung_2_Status_W_m2_Status = C_Struct.get();
        Java_Wetterdaten.Waermestrahlung_2_W_m2 = C_Struct.getShort();
        Java_Wetterdaten.Waermestrahlung_3_Status_W_m2_Status = C_Struct.get();
        Java_Wetterdaten.Waermestrahlung_3_W_m2 = C_Struct.getShort();
        Java_Wetterdaten.Waermestrahlung_4_Status_W_m2_Status = C_Struct.get();
        Java_Wetterdaten.Waermestrahlung_4_W_m2 = C_Struct.getShort();
        Java_Wetterdaten.UVI_Text_Status = C_Struct.get();
        // The helper receives the buffer and the length 14. The reserve read below starts wherever
        // the position is when it returns.
        Java_Wetterdaten.UVI_Text = Tools.ByteArray_To_Iso_String(
                C_Struct, 14
        );
        // Copies 38 bytes into Reserve from index 0 and throws BufferUnderflowException if fewer
        // remain.
        C_Struct.get(Java_Wetterdaten.Reserve, 0, 38);

        Log.v("ws1000", "wetterdaten empfangen");
    }
}
