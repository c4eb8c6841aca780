/*
 * Unpacks a binary global weather record from a ByteBuffer into a Wetterdaten_Global object. Each
 * field is read with a relative get, so the buffer's position advances field by field and the read
 * order itself defines the layout. Five indoor-sensor blocks come first. Outdoor values follow,
 * each after its status byte, then single flag bytes, a text field and a reserve block.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;

import java.nio.ByteBuffer;

public class Transformation_Wetterdaten_Global {
    /**
     * Reads start at the buffer's current position and use its current byte order, so the caller
     * must place the buffer at the record start. The target object, its innensenor array (at least
     * 5 entries) and its Reserve array must already exist, because fields are assigned in place.
     * If the buffer runs short, a BufferUnderflowException ends the method with the earlier fields
     * already overwritten.
     */
    public static void C_Struct_to_Java_Class(ByteBuffer C_Struct,
                                              Wetterdaten_Global Java_Classe
    ) {
        int i;
        // Each indoor-sensor block takes 22 bytes: four single bytes, four shorts and two ints.
        // The five blocks therefore use 110 bytes before the outdoor values start.
        for (i = 0; i < 5; i++) {
            Java_Classe.innensenor[i].Sensor_Status = C_Struct.get();
            Java_Classe.innensenor[i].temp_status = C_Struct.get();
            // Values are read as signed shorts without masking, so negative readings keep their
            // sign; in big-endian order the bytes 0xFF 0x38 give -200.
            Java_Classe.innensenor[i].temp_in_dezi_grad = C_Struct.getShort();
            Java_Classe.innensenor[i].tempInDeeziGradMitOffset = C_Struct.getShort();
            Java_Classe.innensenor[i].LuftfeuchteStatus = C_Struct.get();
            Java_Classe.innensenor[i].luftFeuchteInPromill = C_Struct.getShort();
            Java_Classe.innensenor[i].luftFruchteInPromillMitOffset = C_Struct.getShort();
            Java_Classe.innensenor[i].CO2Status = C_Struct.get();
            Java_Classe.innensenor[i].CO2_In_ppm = C_Struct.getShort();
            Java_Classe.innensenor[i].reserve_1 = C_Struct.getInt();
            Java_Classe.innensenor[i].reserve_2 = C_Struct.getInt();
        }

        Java_Classe.Aussentemp_Status = C_Struct.get();
        Java_Classe.Aussentemp_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.Aussentemp_mit_Offset_in_deziGrad = C_Struct.getShort();
        Java_Classe.Helligkeit_Status = C_Struct.get();
        // Brightness takes four bytes where the other measured values take two. Inserting or
        // resizing any field here shifts every field read after it.
        Java_Classe.Helligkeit_in_Lux = C_Struct.getInt();
        Java_Classe.Tag_Nacht_Flag = C_Struct.get();
        Java_Classe.Regen_Alarm_Status = C_Struct.get();
        Java_Classe.Regen_Alarm_Flag = C_Struct.get();
        Java_Classe.Regen_in_deci_l_h_Status = C_Struct.get();
        Java_Classe.Regen_In_deci_l_h = C_Struct.getShort();
        Java_Classe.Luftfeuchtigkkei_Status = C_Struct.get();
        Java_Classe.Luftfeuchigkeit_in_Promill = C_Struct.getShort();
        Java_Classe.Luftfeuchigkeit_mit_Offset_in_Promill = C_Struct.getShort();
        Java_Classe.Luftfeuchtigkeit_Absolut_Status_deci_g_kg = C_Struct.get();
        Java_Classe.Luftfeuchtigkeit_Absolut_deci_g_kg = C_Struct.getShort();
        Java_Classe.Taupunkt_Remperatur_Status = C_Struct.get();
        Java_Classe.Taupunkt_Temperatur_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.Wind_Status = C_Struct.get();
        Java_Classe.Wind_in_deziMpro_Sek = C_Struct.getShort();
        Java_Classe.Windrichtung_Status = C_Struct.get();
        Java_Classe.Wind_Richtung_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.UV_Index_Status = C_Struct.get();
        Java_Classe.UV_Index = C_Struct.getShort();
        Java_Classe.Lichtfarbe_Status = C_Struct.get();
        Java_Classe.Lichtfarbe = C_Struct.getShort();
        Java_Classe.Sonnenstand_Status = C_Struct.get();
        // Azimuth and elevation share the one status byte read just before them, as do the two
        // coordinate values below.
        Java_Classe.Azimut_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.Elevation_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.Koordinaten_Status = C_Struct.get();
        Java_Classe.Laenge_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.Breite_In_Dezi_Grad = C_Struct.getShort();
        Java_Classe.Wind_1_Status = C_Struct.get();
        Java_Classe.Wind_1_In_dezi_Mpro_Sek = C_Struct.getShort();
        Java_Classe.Wind_2_Status = C_Struct.get();
        Java_Classe.Wind_2_In_dezi_Mpro_Sek = C_Struct.getShort();
        Java_Classe.Wind_3_Status = C_Struct.get();
        Java_Classe.Wind_3_In_dezi_Mpro_Sek = C_Struct.getShort();
        Java_Classe.Wind_4_Status = C_Struct.get();
        Java_Classe.Wind_4_In_dezi_Mpro_Sek = C_Struct.getShort();
        // Seven flags and two reserve flags follow as bare single bytes, with no status byte of
        // their own.
        Java_Classe.Rauchalarm = C_Struct.get();
        Java_Classe.Notbetrieb_Akiv = C_Struct.get();
        Java_Classe.Frostalarm_aktiv = C_Struct.get();
        Java_Classe.Nachtrueckkuehlung_Aktiv = C_Struct.get();
        Java_Classe.Fensterfahrbegrenzung_Aktiv = C_Struct.get();
        Java_Classe.Bewegungsmelder_Aktiv = C_Struct.get();
        Java_Classe.Windalarm = C_Struct.get();
        Java_Classe.FlagReserve_2 = C_Struct.get();
        Java_Classe.FlagReserve_3 = C_Struct.get();
        Java_Classe.Luftfeuchtigkeit_Absolut_deci_g_m3_Status = C_Struct.get();
        Java_Classe.Luftfeuchtigkeit_Absolut_deci_g_m3 = C_Struct.getShort();
        Java_Classe.Luftdruck_Status = C_Struct.get();
        Java_Classe.Luftdruck_in_deca_Pa = C_Struct.getShort();
        Java_Classe.VOC_in_ppm_Status = C_Struct.get();
        Java_Classe.VOC_in_ppm = C_Struct.getShort();
        Java_Classe.Aussen_CO2_In_ppm_Status = C_Struct.get();
        Java_Classe.Aussen_CO2_IN_ppm = C_Struct.getShort();
        Java_Classe.Aussenluftpartikel_in_ppm_Status = C_Struct.get();
        Java_Classe.Aussenluftpartikel_in_ppm = C_Struct.getShort();
        Java_Classe.Waermestrahlung_1_Status_W_m2_Status = C_Struct.get();
        Java_Classe.Waermestrahlung_1_deci_W_m2 = C_Struct.getShort();
        Java_Classe.Waermestrahlung_2_Status_W_m2_Status = C_Struct.get();
        Java_Classe.Waermestrahlung_2_deci_W_m2 = C_Struct.getShort();
        Java_Classe.Waermestrahlung_3_Status_W_m2_Status = C_Struct.get();
        Java_Classe.Waermestrahlung_3_deci_W_m2 = C_Struct.getShort();
        Java_Classe.Waermestrahlung_4_Status_W_m2_Status = C_Struct.get();
        Java_Classe.Waermestrahlung_4_deci_W_m2 = C_Struct.getShort();
        Java_Classe.UVI_Text_Status = C_Struct.get();
        // The helper receives the buffer and the length 14. The reserve read below starts wherever
        // the buffer's position is when the helper returns.
        Java_Classe.UVI_Text = Tools.ByteArray_To_Iso_String(
                C_Struct, 14
        );
        // Copies exactly 75 bytes into Reserve starting at index 0. It throws
        // BufferUnderflowException if fewer remain in the buffer, and IndexOutOfBoundsException if
        // Reserve holds fewer than 75 bytes.
        C_Struct.get(Java_Classe.Reserve, 0, 75);

    }

    public static ByteBuffer Android_to_WS_1000_Format(Wetterdaten_Global Java_Wetterdaten
    ) {
        Log.e("ws1000", "Soll Wetterdaten versenden bist du verr\u00fcckt??");
        return null;
    }

}
