/*
 * Converts one slot's parameter record between a packed byte layout and an IG_Parameter object, in
 * both directions. C_Struct_to_Java_Class reads fields in a fixed order from the caller's buffer
 * into an existing object. Android_to_WS_1000_Format writes the same fields in the same order into
 * a new buffer. The layout is a fixed header, then a 409-byte block whose content depends on
 * Slot_Sub_Typ and scene_type, then two KNX fields that each end in a 128-byte block chosen by the
 * sub type, then flags, 400 reserve bytes and a checksum. Both directions measure buffer positions
 * and pad each variable block to its fixed size, so later fields keep their offsets. A field
 * added, removed or resized on one side must be changed the same way on the other.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.KNX_Field;

import java.nio.ByteBuffer;

/**
 * Holds no state. Its four static methods form two matching pairs that share one byte layout:
 * C_Struct_to_Java_Class with Android_to_WS_1000_Format, and put_buffer_to_KNC_Field with
 * KNX_Field_To_Buffer_Array.
 */
public class Transformation_IG_Parameter
{
    /**
     * Reads the record with relative gets, starting at the buffer's current position and leaving
     * the position just past the checksum. Multi-byte values use whatever byte order the caller
     * set on the buffer. If the buffer runs out, ByteBuffer throws BufferUnderflowException and
     * the fields already assigned stay changed. Fields that the chosen branches do not read keep
     * whatever values the target object already had.
     */
    public static void C_Struct_to_Java_Class( ByteBuffer byte_buffer, IG_Parameter ig_parameter_new )
    {
        // Produkt Version

        ig_parameter_new.slot_version = byte_buffer.get();
        // The three version bytes are stored as signed raw bytes, in buffer order.
        ig_parameter_new.productversion[0] = byte_buffer.get();
        ig_parameter_new.productversion[1] = byte_buffer.get();
        ig_parameter_new.productversion[2] = byte_buffer.get();
        // Both addresses are read as signed 32-bit values; the writer casts them back to int, so
        // their bits round-trip.
        ig_parameter_new.Node_Adress_original = byte_buffer.getInt();
        ig_parameter_new.Node_Adress_modified = byte_buffer.getInt();
        // Masking with 0xFF and then casting back to byte gives back the same signed byte, so a
        // raw 0xC8 is stored as -56. The writer puts that byte back unchanged.
        ig_parameter_new.sub_channel_index = (byte) (byte_buffer.get() & 0xFF);


        // Slot_Sub_Typ, read here, selects both the layout of the 409-byte block and the layout of
        // each 128-byte KNX block below, so it has to be read before either of them.
        ig_parameter_new.Produkt_typ = byte_buffer.getInt();
        ig_parameter_new.Slot_Super_Typ = byte_buffer.getInt();
        ig_parameter_new.Slot_Sub_Typ = byte_buffer.getInt();

        // Any nonzero byte becomes true. Because the writer always emits 1 for true, a raw 2 reads
        // as true and is written back as 1.
        ig_parameter_new.Man_Display_Enabled = ((byte_buffer.get() == 0) ? false : true);
        ig_parameter_new.Start_seite_Display_Enabled = ((byte_buffer.get() == 0) ? false : true);

        // Both offsets are signed 16-bit values, so negative offsets are kept.
        ig_parameter_new.RH_Offset_in_Promill = byte_buffer.getShort();
        ig_parameter_new.Temp_Offset_in_deziGrad = byte_buffer.getShort();
        ig_parameter_new.RX_Time_Out_In_MS = byte_buffer.getInt();

        // Logs verbosely, together with the sub type, only when the timeout is positive; it does
        // not affect parsing.
        if ( ig_parameter_new.RX_Time_Out_In_MS > 0 ) Log.v( "ws1000", "RX Timeout: " + ig_parameter_new.RX_Time_Out_In_MS+"bei: " + ig_parameter_new.Slot_Sub_Typ);

        ig_parameter_new.Output_Refresh_Time_In_Ms = byte_buffer.getInt();
        // The raw 32-bit value is treated as unsigned by widening and masking it to a long, then
        // divided by 1000 into a float. Raw 2500 gives 2.5, and raw 0xFFFFFFFF gives about
        // 4294967.3 instead of a negative number.
        ig_parameter_new.hochfahrzeit = ( (long) byte_buffer.getInt()  & 0xFFFFFFFFL )  / 1000f;
        // The 16-bit times are made unsigned the same way: raw 0xFFFF reads as 65535 and becomes
        // 65.535, not -0.001.
        ig_parameter_new.nulllagefahrzeit = ((int) byte_buffer.getShort() & 0x0000FFFF )  / 1000f;
        ig_parameter_new.runterfahrzeit = ( (long) byte_buffer.getInt()  & 0xFFFFFFFFL ) / 1000f;
        ig_parameter_new.reversierungfahrzeit = ((int) byte_buffer.getShort() & 0x0000FFFF )  / 1000f;
        ig_parameter_new.Totfahrzeit = ((int) byte_buffer.getShort() & 0x0000FFFF )  / 1000f;

// Lamellen und so Zeugs

        ig_parameter_new.drehrichtung_inv_enabled = ( byte_buffer.get() == 0 ) ? false : true;
        ig_parameter_new.tuchstraffung_enabled=( byte_buffer.get() == 0 ) ? false : true;
        // lamellenwendung_status is kept as a raw signed byte, not as a boolean like its
        // neighbours.
        ig_parameter_new.lamellenwendung_status = byte_buffer.get();

        ig_parameter_new.Dauer_Auf_Enabled=( byte_buffer.get() == 0 ) ? false : true;
        ig_parameter_new.manuell_richtung_enabled = ( byte_buffer.get() == 0 ) ? false : true;

// Zwischenobjekte
        ig_parameter_new.Sicherheitskontakt_Slot_Nummer = ((int) byte_buffer.getShort() & 0x0000FFFF );
        // Slot numbers and indexes are unsigned 16-bit values in the range 0..65535, so raw 0xFFFF
        // becomes 65535 rather than -1.
        ig_parameter_new.Zukontakt_Slot_NUmmer = ((int) byte_buffer.getShort() & 0x0000FFFF );
        ig_parameter_new.MotionDetector_Slot_Nummer = ((int) byte_buffer.getShort() & 0x0000FFFF ) ;
        ig_parameter_new.luefter_1_Slot_Nummer = ((int) byte_buffer.getShort() & 0x0000FFFF );
        ig_parameter_new.index = ((int) byte_buffer.getShort() & 0x0000FFFF );
        ig_parameter_new.index_Slot_Antriebsgruppe = ((int) byte_buffer.getShort() & 0x0000FFFF );

// Dimmerzeugs
        ig_parameter_new.min_dimmwert = 	byte_buffer.get();
        // The dimmer values are raw signed bytes, so raw values above 127 are stored as negative
        // numbers.
        ig_parameter_new.max_dimmwert = 	byte_buffer.get();
        ig_parameter_new.an_dimmwert  = 	byte_buffer.get();
        ig_parameter_new.einschaltverhalten_auf_an_dimmwert = byte_buffer.get() != 0;

// Wandtaster Eingänge
        for (  int ii = 0; ii < 8; ii++ )
        {
            // The eight inputs are unsigned 16-bit values. This array, and the two read after it,
            // need at least 8 elements, or ArrayIndexOutOfBoundsException is thrown.
            ig_parameter_new.Handtaster_Eingaenge[ii] = ((int) byte_buffer.getShort() & 0x0000FFFF );
        }

// Wandtaster Eingänge Sub_Channel_Select
        for (  int ii = 0; ii < 8; ii++ )
        {
            // This loop runs after all eight 16-bit inputs have been read, so all values of one
            // kind come before the next kind and are not interleaved per input.
            ig_parameter_new.Handtaster_EingaengeCSel[ii] = byte_buffer.getInt();
        }

        for (  int ii = 0; ii < 8; ii++ ) ig_parameter_new.Handtaster_Typ[ii] = byte_buffer.get();

        // Marks the start of the 409-byte block. Counting from a record that starts at position 0,
        // the header has used 130 bytes by here: 25 for versions, addresses and types, 28 for
        // display flags, offsets and times, 5 lamella flags, 12 for slot numbers, 4 dimmer bytes,
        // and 56 for the three input arrays.
        int Pos_1 = byte_buffer.position();

        // Sub type 3350 replaces the scene table with sixteen 32-bit values, which use 64 bytes
        // and leave 345 to skip. Any other sub type uses the scene layout.
        if ( ig_parameter_new.Slot_Sub_Typ == 3350 )
        {
            for ( int ii = 0; ii < 16; ii++ ) ig_parameter_new.Router_Arrray_original[ii] = byte_buffer.getInt();

        } else
        {
            // scene_type is read once and fixes the size of all 24 entries that follow.
            ig_parameter_new.scene_type =  byte_buffer.get();

            for ( int ii = 0; ii < 24; ii++ )
            {
                // Every entry starts with an unsigned 16-bit mapping and an unsigned auto-mode
                // byte, 3 bytes in all, followed by bytes that depend on scene_type.
                ig_parameter_new.scene_mapping[ii] = ((int) byte_buffer.getShort() & 0x0000FFFF );
                ig_parameter_new.scene_auto_mode[ii] = (short) (byte_buffer.get() & 0xFF);

                // For scene_type 1 an entry is 3 + 2 = 5 bytes, so the block uses 1 + 24 * 5 = 121
                // bytes and 288 are skipped. For a scene_type outside 1..6, only the 3 common
                // bytes per entry are read (73 bytes in all), and the type-specific arrays keep
                // their earlier values.
                switch ( ig_parameter_new.scene_type )
                {
                    case 1: // Jalousie
                        // These masks land in int fields, so the values are unsigned: raw 0xFF
                        // reads as 255.
                        ig_parameter_new.Scene_Position[ii] = byte_buffer.get() & 0xFF;
                        ig_parameter_new.Scene_Lamelle[ii] = byte_buffer.get() & 0xFF;
                    break;
                    case 2: // RGB Dimmer
                        ig_parameter_new.Scene_Position[ii] = byte_buffer.get() & 0xFF;
                        // An RGB entry is 3 + 1 + 4 = 8 bytes, so this block uses 1 + 24 * 8 = 193
                        // bytes.
                        ig_parameter_new.scene_rgb_red[ii] = (short )(byte_buffer.get() & 0xFF);
                        ig_parameter_new.scene_rgb_green[ii] = (short )(byte_buffer.get() & 0xFF);
                        ig_parameter_new.scene_rgb_blue[ii] = (short )(byte_buffer.get() & 0xFF);
                        ig_parameter_new.scene_rgb_white[ii] = (short )(byte_buffer.get() & 0xFF);
                    break;
                    case 3: // Wert
                        // The value is kept unsigned in a long: raw 0xFFFFFFFF reads as
                        // 4294967295.
                        ig_parameter_new.scene_val[ii] = ( (long) byte_buffer.getInt()  & 0xFFFFFFFFL );
                    break;
                    case 4: // Text
                        // The text is read through the helper with a length argument of 14. The
                        // padding after the block is computed from the real position, so it
                        // accounts for however many bytes the helper consumed.
                        ig_parameter_new.scene_Text[ii] = Tools.ByteArray_To_String(byte_buffer, 14);
                    break;
                    case 5: // Tuneable White
                        // Tuneable white adds 1 + 2 + 1 + 1 = 5 bytes per entry. The colour
                        // temperature is a signed 16-bit value.
                        ig_parameter_new.Scene_Position[ii] = (short) ( byte_buffer.get() & 0xFF );
                        ig_parameter_new.scene_farbtemperatur[ii] = byte_buffer.getShort();
                        ig_parameter_new.scene_sequence_number[ii]  = byte_buffer.get();
                        ig_parameter_new.scene_farbtemperatur_setting_mode_mask[ii]  = byte_buffer.get();
                    break;
                    case 6: // HVAC
                        // An HVAC entry adds two raw bytes, mode and priority.
                        ig_parameter_new.scene_hvac_mode[ii] = byte_buffer.get();
                        ig_parameter_new.scene_hvac_prio[ii] = byte_buffer.get();
                    break;
                }
            }

        }


        int Pos_2 = byte_buffer.position();

        // Rest des 409 Byte Blocks ueberspringen
        int Diff = Pos_2 - Pos_1;
        // Diff becomes the number of unused bytes in the block. For example, scene_type 3 consumes
        // 1 + 24 * 7 = 169 bytes, leaving 240 to skip. If the block ever consumed more than 409
        // bytes, Diff would be negative and nothing would be skipped.
        Diff = 409 - Diff;
        // The skipped bytes are discarded without looking at them; the writer fills this area with
        // zeros.
        for ( short ii = 0; ii < Diff; ii++ ) byte_buffer.get();

        // Short Cuts
        ig_parameter_new.knx_blocknumber = (short) ( byte_buffer.get() & 0xff );
        // knx_blocknumber and knx_nummer are unsigned bytes (0..255) widened to short. Prod_Info_1
        // is a signed 32-bit value.
        ig_parameter_new.knx_nummer = (short) ( byte_buffer.get() & 0xff );
        ig_parameter_new.Prod_Info_1 = byte_buffer.getInt();

        // KNX Felder
        put_buffer_to_KNC_Field( ig_parameter_new.knx_field_type_specific, byte_buffer, ig_parameter_new.Slot_Sub_Typ );
        // The specific field is read before the buffered one, and both use the same Slot_Sub_Typ.
        // This order must match Android_to_WS_1000_Format.
        put_buffer_to_KNC_Field( ig_parameter_new.knx_field_type_buffered, byte_buffer, ig_parameter_new.Slot_Sub_Typ );

        // Flags
        ig_parameter_new.checksum_error_on_init = byte_buffer.get(); // 1 Byte
        // WS1000 Ram Terminierung
        ig_parameter_new.dummy_1 = byte_buffer.get();
        // The three dummy bytes are read only so that the fields after them line up; the writer
        // puts them back unchanged.
        ig_parameter_new.dummy_2 = byte_buffer.get();
        ig_parameter_new.dummy_3 = byte_buffer.get();
        // Reserve
        byte_buffer.get( ig_parameter_new.Reserve , 0,400 );

        // Reserve must have room for the 400 bytes copied above. The checksum is stored exactly as
        // read; nothing here checks it against the data.
        ig_parameter_new.Checksumme = byte_buffer.getInt();

    }

    /**
     * Reads one KNX field: a name read with a length argument of 24, a signed 16-bit symbol id,
     * then a 128-byte block whose layout is chosen by subtyp. Exactly one branch runs and fills
     * one sub-object of target_knx_field; the other sub-objects are not touched. The padding at
     * the end moves the position to the end of the 128 bytes, so the next field starts where the
     * writer put it.
     */
    private static void put_buffer_to_KNC_Field( KNX_Field target_knx_field, ByteBuffer byte_buffer, int subtyp )
    {

        // The name and the symbol id come before Pos_1, so they are not counted in the 128-byte
        // block.
        target_knx_field.slot_name = Tools.ByteArray_To_String( byte_buffer , 24 );
        target_knx_field.symbol_id = byte_buffer.getShort();

        // Bytes used by the chosen branch are counted from here.
        int Pos_1 = byte_buffer.position();

        // Aufbau des 128 Byte Blocks haengt vom Slot-Subtyp ab
        if ( ( subtyp == 4002 ) ||
             ( subtyp == 4003 ) ||
             ( subtyp == 4004 ) ||
             ( subtyp == 4005 ) ||
             ( subtyp == 4006 ) ||
             ( subtyp == 4007 ) ||
             ( subtyp == 4008 ) ||
             ( subtyp == 4009 ) ||
             ( subtyp == 4100 ) ||
             ( subtyp == 4101 ) ||
             ( subtyp == 4200 ) ||
             ( subtyp == 4201 ) ||
             ( subtyp == 4202 ) ||
             ( subtyp == 4203 ) ||
             ( subtyp == 4512 ) ||
             ( subtyp == 4612 ) ||
             ( subtyp == 4600 ) ||
             ( subtyp == 4500 ) ||
             ( subtyp == 4503 ) ||
             ( subtyp == 4603 ) ||
             ( subtyp == 4504 ) ||
             ( subtyp == 4604 ) ||
             ( subtyp == 4505 ) ||
             ( subtyp == 4605 ) ||
             ( subtyp == 4506 ) ||
             ( subtyp == 4606 ) ||
             ( subtyp == 4507 ) ||
             ( subtyp == 4607 ) ||
             ( subtyp == 4609 ) ||
             ( subtyp == 4509 ) ||
             ( subtyp == 4610 ) ||
             ( subtyp == 4510 ) )
        {
            // Default layout: three texts with length 14, two symbols, three unsigned 32-bit
            // values and three bytes, 61 bytes if each text takes 14, leaving 67 to skip. This
            // list of sub types must stay identical to the one in KNX_Field_To_Buffer_Array, or a
            // block written in one layout is read in another.
            target_knx_field.default_field.name_text_einheit = Tools.ByteArray_To_String( byte_buffer,14 );
            target_knx_field.default_field.name_text_on_A = Tools.ByteArray_To_String(byte_buffer,14 );
            target_knx_field.default_field.symbol_on = byte_buffer.getShort();
            target_knx_field.default_field.name_text_off_B = Tools.ByteArray_To_String(byte_buffer, 14 );
            target_knx_field.default_field.symbol_off = byte_buffer.getShort();
            // The limits are masked into longs as unsigned values, so raw 0xFFFFFFFF reads as
            // 4294967295. The writer's cast back to int restores the same bits.
            target_knx_field.default_field.Startwert = (long) byte_buffer.getInt() & 0xFFFFFFFFL;
            target_knx_field.default_field.Minimalwert = (long) byte_buffer.getInt() & 0xFFFFFFFFL;
            target_knx_field.default_field.Maximalwert = (long) byte_buffer.getInt() & 0xFFFFFFFFL;
            target_knx_field.default_field.Wert_Einstellbar = byte_buffer.get();
            target_knx_field.default_field.sendeverhalten_bei_on_off = byte_buffer.get();
            target_knx_field.default_field.helligkeit_einstellbar = byte_buffer.get();
        } else
        if ( ( subtyp == 4152 ) || ( subtyp == 4151 ) )
        {
            // Two signed 16-bit scene numbers use 4 bytes, so 124 are skipped.
            target_knx_field.zentral_alarm.scenennummer_bei_0 = byte_buffer.getShort();
            target_knx_field.zentral_alarm.scenennummer_bei_1 = byte_buffer.getShort();
        } else
        if ( subtyp == 4501 ||
             subtyp == 4601 )
        {
            // Ten start bytes, ten end bytes, ten 16-bit symbols and ten output bytes make 50
            // bytes, grouped by kind rather than per entry. Each array needs at least 10 elements.
            for ( int ii = 0; ii < 10; ii++ ) target_knx_field.feld_symbol.startbereich[ii] =  byte_buffer.get();
            for ( int ii = 0; ii < 10; ii++ ) target_knx_field.feld_symbol.endbereich[ii] =  byte_buffer.get();
            for ( int ii = 0; ii < 10; ii++ ) target_knx_field.feld_symbol.symbol_fuer_wert[ii] =  byte_buffer.getShort();
            for ( int ii = 0; ii < 10; ii++ ) target_knx_field.feld_symbol.wert_ausgabe[ii] =  byte_buffer.get();
        } else
        if ( subtyp == 4010 )
        {
            // Unlike default_field, these limits are read as signed ints. The branch uses 4 + 4 +
            // 2 + 2 + 1 = 13 bytes, leaving 115 to skip.
            target_knx_field.farbtemperatur.Minimalwert = byte_buffer.getInt(); //Temperaturwert
            target_knx_field.farbtemperatur.Maximalwert = byte_buffer.getInt();
            target_knx_field.farbtemperatur.Helligkeitswerte_senden_delta_in_prozent = byte_buffer.getShort(); //Wert muss groesser als diese Änderungen der Helligkeit sein bevor ein Wert gesendet wird
            target_knx_field.farbtemperatur.Farbtemperaturwerte_senden_delta_in_K = byte_buffer.getShort(); // Wert muss größer als diese änderungen in Kelvin sein bevor ein Wert gesendet wird
            target_knx_field.farbtemperatur.hcl_verwenden = byte_buffer.get();	// 1-> Berechnungsmodus mit HCL Umrechnung 0-> Direktes Modus ohne HCL Umrechnung, direkte KNX Werte
        } else
        if ( subtyp == 4303 )
        {
            // This branch uses 6 bytes: a byte, two 16-bit values, then a byte.
            target_knx_field.sonnenstand.Sendeverhalten = byte_buffer.get(); // 0 -> zyklisch 1 -> bei änderungen
            target_knx_field.sonnenstand.Aenderung_senden_ab = byte_buffer.getShort();
            target_knx_field.sonnenstand.Sendezyklus = byte_buffer.getShort();
            target_knx_field.sonnenstand.Sendeformat = byte_buffer.get(); // 0 -> 1 Byte, 1 -> 2 Byte
        } else
        if ( subtyp == 4051 )
        {
            // Two raw bytes, so 126 are skipped.
            target_knx_field.luefter.luefteransteuerung_dimmbar = byte_buffer.get();     // 1 -> Dimmbar 0 -> Stufensteuerung
            target_knx_field.luefter.luefter_fancoil_stufenanzahl = byte_buffer.get();   // Anzahl der Lüfterstufen 3 oder 4
        } else
        if ( subtyp == 4300 )
        {
            // Two signed 16-bit timeouts, 4 bytes in all.
            target_knx_field.wetterdaten.KNX_RX_Timeout_Value_Wind = byte_buffer.getShort(); //KNX Requestwerte
            target_knx_field.wetterdaten.KNX_RX_Timeout_Value_Regen = byte_buffer.getShort();
        } else
        if ( subtyp == 4400 )
        {
            // Six flag bytes followed by twenty signed 16-bit limits make 46 bytes. The order of
            // the min and max pairs must match the writer exactly.
            target_knx_field.temperaturnebenstelle.modus = byte_buffer.get();
            target_knx_field.temperaturnebenstelle.regelungsart = byte_buffer.get();
            target_knx_field.temperaturnebenstelle.einstellungsart = byte_buffer.get();
            target_knx_field.temperaturnebenstelle.fancoil_steuerung_verwenden = byte_buffer.get();
            target_knx_field.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = byte_buffer.get();
            target_knx_field.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = byte_buffer.get();
            target_knx_field.temperaturnebenstelle.Min_Basis_in_deci_grad = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Basis_in_deci_grad = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Basisverschiebung_in_deci_grad = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Basisverschiebung_in_deci_grad = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Komfort_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Komfort_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Komfort_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Komfort_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Standby_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Standby_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Standby_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Standby_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Eco_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Eco_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Eco_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Eco_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Heizen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Kuehlen = byte_buffer.getShort();
            target_knx_field.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Kuehlen = byte_buffer.getShort();
        } else
        if ( subtyp == 159 )
        {
            // Five texts, each read with a length argument of 14.
            target_knx_field.scharfschalttexte.unscharf_bereit = Tools.ByteArray_To_String( byte_buffer, 14 );
            target_knx_field.scharfschalttexte.unscharf_nicht_bereit = Tools.ByteArray_To_String( byte_buffer, 14 );
            target_knx_field.scharfschalttexte.verzoegerung_aktiv = Tools.ByteArray_To_String( byte_buffer, 14 );
            target_knx_field.scharfschalttexte.intern_scharf = Tools.ByteArray_To_String( byte_buffer, 14 );
            target_knx_field.scharfschalttexte.extern_scharf = Tools.ByteArray_To_String( byte_buffer, 14 );
        } else
        if ( subtyp == 150  || // Alle Sicherheitsmelder beinhalten den gleichen Block zur Alarmverarbeitung
             subtyp == 151  ||
             subtyp == 152  ||
             subtyp == 153  ||
             subtyp == 154  ||
             subtyp == 155  ||
             subtyp == 156  ||
             subtyp == 157  ||
             subtyp == 158   )
        {
            // Three 8-bit signal masks followed by three 16-bit email masks, 9 bytes in all.
            target_knx_field.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask = byte_buffer.get();
            target_knx_field.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = byte_buffer.get();
            target_knx_field.sicherungsmodul_gruppen.alarm_signal_unscharf_mask = byte_buffer.get();
            target_knx_field.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask = byte_buffer.getShort();
            target_knx_field.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask = byte_buffer.getShort();
            target_knx_field.sicherungsmodul_gruppen.alarm_email_unscharf_mask = byte_buffer.getShort();
        } else
        if ( subtyp == 4350  )
        {
            // Three texts of length 14, then an 8-length code, a use byte and four 16-bit
            // durations.
            target_knx_field.sicherungsmodul.keine_melder = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.sicherungsmodul.knx_reset = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.sicherungsmodul.steuerung_reset = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.sicherungsmodul.Zugangscode_Entschaerfen= Tools.ByteArray_To_String( byte_buffer , 8 );
            target_knx_field.sicherungsmodul.verwenden = byte_buffer.get();
            target_knx_field.sicherungsmodul.dauer_scharfschalt_verzoegerung= byte_buffer.getShort();
            target_knx_field.sicherungsmodul.dauer_alarm_verzoegerung= byte_buffer.getShort();
            target_knx_field.sicherungsmodul.dauer_scharfschalt_quittierung= byte_buffer.getShort();
            target_knx_field.sicherungsmodul.dauer_fehler_meldung= byte_buffer.getShort();
        } else
        if ( subtyp == 4680 )
        {
            // Message A is a type byte, a 14-length text, a symbol, a timeout, a 32-bit snooze
            // time, a mask byte, a 16-bit email value, three bytes and five 16-bit durations: 39
            // bytes if the text takes 14.
            target_knx_field.alarm.sicherheitsmodul_Typ_A = byte_buffer.get();
            target_knx_field.alarm.name_text_on_A = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.alarm.symbol_A	= byte_buffer.getShort();
            target_knx_field.alarm.KNX_RX_Timeout_Value_A	= byte_buffer.getShort();
            target_knx_field.alarm.Snooze_time_Alarm_A_In_S = byte_buffer.getInt();
            target_knx_field.alarm.alarm_signal_mask_A	= byte_buffer.get();
            target_knx_field.alarm.Send_Email_On_Event_A = byte_buffer.getShort();
            target_knx_field.alarm.Zugangsbereich_A	= byte_buffer.get();
            target_knx_field.alarm.Scharf_Schalten_Beim_Schliessen_A = byte_buffer.get();
            target_knx_field.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A = byte_buffer.get();
            target_knx_field.alarm.dauer_ext_blitzlicht_A = byte_buffer.getShort();
            target_knx_field.alarm.dauer_ext_sirene_A = byte_buffer.getShort();
            target_knx_field.alarm.dauer_int_signalgeber_A = byte_buffer.getShort();
            target_knx_field.alarm.dauer_display_blinken_A	= byte_buffer.getShort();
            target_knx_field.alarm.dauer_display_alarmton_A	= byte_buffer.getShort();

            // Message B

            target_knx_field.alarm.sicherheitsmodul_Typ_B   = byte_buffer.get();
            // Message B repeats message A's layout field by field, so both together take 78 bytes.
            target_knx_field.alarm.name_text_on_B = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.alarm.symbol_B			= byte_buffer.getShort();
            target_knx_field.alarm.KNX_RX_Timeout_Value_B   = byte_buffer.getShort();
            target_knx_field.alarm.Snooze_time_Alarm_B_In_S = byte_buffer.getInt();
            target_knx_field.alarm.alarm_signal_mask_B      = byte_buffer.get();
            target_knx_field.alarm.Send_Email_On_Event_B		= byte_buffer.getShort();
            target_knx_field.alarm.Zugangsbereich_B			= byte_buffer.get();
            target_knx_field.alarm.Scharf_Schalten_Beim_Schliessen_B = byte_buffer.get();
            target_knx_field.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B = byte_buffer.get();
            target_knx_field.alarm.dauer_ext_blitzlicht_B = byte_buffer.getShort();
            target_knx_field.alarm.dauer_ext_sirene_B = byte_buffer.getShort();
            target_knx_field.alarm.dauer_int_signalgeber_B = byte_buffer.getShort();
            target_knx_field.alarm.dauer_display_blinken_B			= byte_buffer.getShort();
            target_knx_field.alarm.dauer_display_alarmton_B			= byte_buffer.getShort();
        } else
        if ( subtyp == 4362 ||
                subtyp == 4361 ||
                subtyp == 4363
                )
        {
            // A use byte and a 32-bit duration, 5 bytes in all.
            target_knx_field.signalgeber.verwenden = byte_buffer.get();
            target_knx_field.signalgeber.dauer_an  = byte_buffer.getInt();
        } else
        if ( subtyp == 4702 ||
             subtyp == 4700 ||
             subtyp == 4701 )
        {
            // Two feedback flags, then the on name and symbol, then the off name and symbol.
            target_knx_field.bedienung.rueckmeldung_a_verwenden = byte_buffer.get();
            target_knx_field.bedienung.rueckmeldung_b_verwenden = byte_buffer.get();
            target_knx_field.bedienung.name_on= Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.bedienung.symbol_on = byte_buffer.getShort();
            target_knx_field.bedienung.name_off = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.bedienung.symbol_off = byte_buffer.getShort();
        } else
        if ( subtyp == 4602 )
        {
            // Widening the byte to short keeps its sign, so raw 0x80 becomes -128. The writer's
            // cast back to byte restores the same bits.
            target_knx_field.scene.scenennummer = (short) byte_buffer.get();
            target_knx_field.scene.scenenspeicherung = byte_buffer.get();
        } else
        if ( subtyp == 4511 ||
                subtyp == 4508 ||
                subtyp == 4611 ||
                subtyp == 4608 )
        {
            // A 14-length unit text, a flag, factor a as a byte and factor b as a short, then
            // three signed 32-bit values.
            target_knx_field.float_field.name_text_einheit = Tools.ByteArray_To_String( byte_buffer , 14 );
            target_knx_field.float_field.Wert_Einstellbar = byte_buffer.get();
            target_knx_field.float_field.Umrechnungsfaktor_a = byte_buffer.get();
            target_knx_field.float_field.Umrechnungsfaktor_b = byte_buffer.getShort();
            target_knx_field.float_field.Startwert    =  byte_buffer.getInt();
            target_knx_field.float_field.Minimalwert  =  byte_buffer.getInt();
            target_knx_field.float_field.Maximalwert  =  byte_buffer.getInt();
        }
        else
        {
                // Any sub type not listed above gets the whole 128 bytes copied raw into
                // complete.data, which needs at least 128 elements. In that case the padding below
                // is zero.
                for ( int ii=0; ii<128; ii++ ) target_knx_field.complete.data[ii] = byte_buffer.get();
        }


        int Pos_2 = byte_buffer.position();
        Pos_1 = Pos_2 - Pos_1;
        // Pos_1 is reused to hold the number of unused bytes. For example, sub type 4303 consumed
        // 6 bytes, so 122 are skipped. A negative result skips nothing.
        Pos_1 = 128 - Pos_1;

        // These bytes are discarded; KNX_Field_To_Buffer_Array writes zeros there.
        for ( int ii = 0; ii < Pos_1; ii++ ) byte_buffer.get();
    }



    /**
     * Writes the object's fields into a new buffer in exactly the order C_Struct_to_Java_Class
     * reads them. The returned buffer is not flipped: its position is just past the checksum and
     * its limit is the full 2500 capacity. A caller therefore uses the position, or flips the
     * buffer, to get the record length. No byte order is set, so ByteBuffer's default big-endian
     * order applies. If each string helper writes exactly its length argument, the record is 1261
     * bytes: 130 header, 409 block, 6 shortcut bytes, two fields of 154, 4 flag bytes, 400 reserve
     * and a 4-byte checksum.
     */
    public static ByteBuffer Android_to_WS_1000_Format(IG_Parameter ig_parameter_new )
    {
        // ByteBuffer.allocate zero-fills the array, so any byte not written below stays 0.
        ByteBuffer byte_buffer =  ByteBuffer.allocate(1200 + 1300);

        // The byte casts keep only the low 8 bits of each value.
        byte_buffer.put( (byte) ig_parameter_new.slot_version );
        byte_buffer.put( (byte) ig_parameter_new.productversion[0] );
        byte_buffer.put( (byte) ig_parameter_new.productversion[1] );
        byte_buffer.put( (byte) ig_parameter_new.productversion[2] );
        // The addresses are narrowed to int, keeping their low 32 bits.
        byte_buffer.putInt( (int) ig_parameter_new.Node_Adress_original );
        byte_buffer.putInt( (int) ig_parameter_new.Node_Adress_modified );
        byte_buffer.put( ig_parameter_new.sub_channel_index );

        byte_buffer.putInt( (int) ig_parameter_new.Produkt_typ );
        byte_buffer.putInt( ig_parameter_new.Slot_Super_Typ );
        // The same Slot_Sub_Typ is passed to KNX_Field_To_Buffer_Array below and tested for the
        // 409-byte block, so the layouts written match the sub type the reader will see here.
        byte_buffer.putInt( ig_parameter_new.Slot_Sub_Typ );
		// false is written as 0 and true as 1.
		byte_buffer.put( ( ig_parameter_new.Man_Display_Enabled     == false ) ? (byte) 0 : (byte) 1 );
        byte_buffer.put( ( ig_parameter_new.Start_seite_Display_Enabled     == false ) ? (byte) 0 : (byte) 1 );
        byte_buffer.putShort( ig_parameter_new.RH_Offset_in_Promill );
        // The offset is narrowed to its low 16 bits.
        byte_buffer.putShort( (short) ig_parameter_new.Temp_Offset_in_deziGrad );
		byte_buffer.putInt( ig_parameter_new.RX_Time_Out_In_MS );
        byte_buffer.putInt( ig_parameter_new.Output_Refresh_Time_In_Ms );
        // Each time is turned back into a raw value by multiplying by 1000 and truncating: 2.5
        // gives 2500, and 0.0019 gives 1. A float above about 2147483.647 clamps to
        // Integer.MAX_VALUE under Java's float-to-int conversion.
        byte_buffer.putInt( (int) (ig_parameter_new.hochfahrzeit * 1000f));
        // For the 16-bit times the float is first truncated to int and then narrowed to 16 bits.
        // For example, 40.0 gives 40000, stored as 0x9C40, which the reader's unsigned mask turns
        // back into 40.0.
        byte_buffer.putShort( (short) (ig_parameter_new.nulllagefahrzeit * 1000f));
        byte_buffer.putInt( (int) (ig_parameter_new.runterfahrzeit * 1000f));
        byte_buffer.putShort( (short) (ig_parameter_new.reversierungfahrzeit * 1000f));
        byte_buffer.putShort( (short) (ig_parameter_new.Totfahrzeit * 1000f));

        byte_buffer.put( ( ig_parameter_new.drehrichtung_inv_enabled     == false ) ? (byte) 0 : (byte) 1 );
        byte_buffer.put( ( ig_parameter_new.tuchstraffung_enabled     == false ) ? (byte) 0 : (byte) 1 );
        // Written as a raw byte to match the reader, which keeps it as a byte rather than a
        // boolean.
        byte_buffer.put( (byte) ig_parameter_new.lamellenwendung_status );

        byte_buffer.put( ( ig_parameter_new.Dauer_Auf_Enabled     == false ) ? (byte) 0 : (byte) 1 );
        byte_buffer.put( ( ig_parameter_new.manuell_richtung_enabled     == false ) ? (byte) 0 : (byte) 1 );

        // Only the low 16 bits are written, so 65535 becomes 0xFFFF, which the reader turns back
        // into 65535.
        byte_buffer.putShort( (short) ig_parameter_new.Sicherheitskontakt_Slot_Nummer );
        byte_buffer.putShort( (short) ig_parameter_new.Zukontakt_Slot_NUmmer );
        byte_buffer.putShort( (short) ig_parameter_new.MotionDetector_Slot_Nummer );
        byte_buffer.putShort( (short) ig_parameter_new.luefter_1_Slot_Nummer );
        byte_buffer.putShort( (short) ig_parameter_new.index );
        byte_buffer.putShort( (short) ig_parameter_new.index_Slot_Antriebsgruppe );

        // The dimmer values are narrowed to their low 8 bits.
        byte_buffer.put( (byte) ig_parameter_new.min_dimmwert );
        byte_buffer.put( (byte) ig_parameter_new.max_dimmwert );
        byte_buffer.put( (byte) ig_parameter_new.an_dimmwert  );
        byte_buffer.put( ( ig_parameter_new.einschaltverhalten_auf_an_dimmwert     == false ) ? (byte) 0 : (byte) 1 );

        // Wandtastereingänge
        for (  int ii = 0; ii < 8; ii++ )
        {
            // Eight 16-bit inputs, then eight 32-bit selectors, then eight type bytes, in the same
            // grouped order the reader uses.
            byte_buffer.putShort( (short) ig_parameter_new.Handtaster_Eingaenge[ii] );
        }

        // Wandtastereingänge Sub_Channel_Select

        for (  int ii = 0; ii < 8; ii++ )
        {
            byte_buffer.putInt( ig_parameter_new.Handtaster_EingaengeCSel[ii] );
        }

        for (  int ii = 0; ii < 8; ii++ )
        {
            byte_buffer.put( (byte) ig_parameter_new.Handtaster_Typ[ii] );
        }


        // Marks the start of the 409-byte block, so its padding can be computed from the bytes
        // actually written.
        int Pos_1 = byte_buffer.position();

        // Uses the same 3350 test as the reader: sixteen 32-bit values instead of the scene table.
        if ( ig_parameter_new.Slot_Sub_Typ == 3350 )
        {
            for ( int ii = 0; ii < 16; ii++ ) byte_buffer.putInt((int) ig_parameter_new.Router_Arrray_original[ii]);

        } else
        {
            // scene_type is written once, and the switch below uses the same value for every
            // entry.
            byte_buffer.put( (byte) ig_parameter_new.scene_type );

            for ( int ii = 0; ii < 24; ii++ )
            {
                byte_buffer.putShort( (short) ig_parameter_new.scene_mapping[ii] );
                byte_buffer.put( (byte) ig_parameter_new.scene_auto_mode[ii] ) ;

                // For a scene_type outside 1..6, only the 3 common bytes per entry are written,
                // which matches what the reader consumes in that case.
                switch ( ig_parameter_new.scene_type )
                {
                    case 1: // Jalousie
                        byte_buffer.put( (byte) ig_parameter_new.Scene_Position[ii] );
                        byte_buffer.put( (byte) ig_parameter_new.Scene_Lamelle[ii] );
                    break;
                    case 2: // RGB Dimmer
                        byte_buffer.put( (byte) ig_parameter_new.Scene_Position[ii] );
                        byte_buffer.put( (byte) ig_parameter_new.scene_rgb_red[ii] );
                        byte_buffer.put( (byte) ig_parameter_new.scene_rgb_green[ii] );
                        byte_buffer.put( (byte) ig_parameter_new.scene_rgb_blue[ii] );
                        byte_buffer.put( (byte) ig_parameter_new.scene_rgb_white[ii] );
                    break;
                    case 3: // Wert
                        // Narrowing the long to int keeps its low 32 bits: 4294967295 becomes
                        // 0xFFFFFFFF.
                        byte_buffer.putInt( (int)  ig_parameter_new.scene_val[ii] );
                    break;
                    case 4: // Text
                        // The text is written through the helper with a length argument of 14; the
                        // padding below adjusts for the bytes it actually writes.
                        Tools.Add_String_In_Byte_Buffer( byte_buffer , ig_parameter_new.scene_Text[ii], 14 );
                    break;
                    case 5: // Tuneable White
                        byte_buffer.put( (byte) ig_parameter_new.Scene_Position[ii] );
                        byte_buffer.putShort( ig_parameter_new.scene_farbtemperatur[ii]  );
                        byte_buffer.put( ig_parameter_new.scene_sequence_number[ii] );
                        byte_buffer.put( ig_parameter_new.scene_farbtemperatur_setting_mode_mask[ii] );
                    break;
                    case 6: // HVAC
                        byte_buffer.put( ig_parameter_new.scene_hvac_mode[ii] );
                        byte_buffer.put( ig_parameter_new.scene_hvac_prio[ii] );
                    break;
                }

            }

        }

        // Rest des 409 Byte Blocks mit Nullen auffuellen
        int Pos_2 = byte_buffer.position();
        Pos_2 = Pos_2 - Pos_1;
        // Pos_2 becomes the number of zero bytes still needed. The 3350 branch writes 64 bytes, so
        // 345 zeros follow.
        Pos_2 = 409 - Pos_2;

        // These zeros fill the area that the reader skips.
        for ( int ii = 0; ii < Pos_2; ii++ ) byte_buffer.put((byte) 0);

        // Short Cuts
        byte_buffer.put( (byte) ig_parameter_new.knx_blocknumber );
        byte_buffer.put( (byte) ig_parameter_new.knx_nummer );

        // The two shortcut values are narrowed to their low 8 bits, then Prod_Info_1 is written as
        // a 32-bit value.
        byte_buffer.putInt( ig_parameter_new.Prod_Info_1 );

        // KNX Felder
        KNX_Field_To_Buffer_Array( ig_parameter_new.knx_field_type_specific, byte_buffer , ig_parameter_new.Slot_Sub_Typ );
        // The specific field is written before the buffered one, the same order
        // C_Struct_to_Java_Class reads them.
        KNX_Field_To_Buffer_Array( ig_parameter_new.knx_field_type_buffered, byte_buffer , ig_parameter_new.Slot_Sub_Typ);

        // Flags
        byte_buffer.put( ig_parameter_new.checksum_error_on_init );
        // WS1000 Ram Terminierung
        byte_buffer.put( ig_parameter_new.dummy_1 );
        byte_buffer.put( ig_parameter_new.dummy_2 );
        // The dummy bytes are written back as held in the object.
        byte_buffer.put( ig_parameter_new.dummy_3 );
        // Reserve
        byte_buffer.put( ig_parameter_new.Reserve , 0,400 );

        // Reserve must supply 400 bytes for the put above. The checksum is written exactly as held
        // in Checksumme; nothing here computes it from the bytes before it.
        byte_buffer.putInt( ig_parameter_new.Checksumme );

        // The position now equals the record length, measured from the start of the buffer.
        return byte_buffer;

    }


    /**
     * Writes one KNX field in the layout put_buffer_to_KNC_Field reads: a name with a length
     * argument of 24, a 16-bit symbol id, then the 128-byte block chosen by subtyp. Exactly one
     * branch writes from one sub-object of source_knx_field. Zero padding brings the block to
     * exactly 128 bytes.
     */
    private static void KNX_Field_To_Buffer_Array( KNX_Field source_knx_field, ByteBuffer byte_buffer, int subtyp )
    {

        // The name and the symbol id come before Pos_1, so they are not part of the 128-byte
        // block.
        Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.slot_name , 24 );
        byte_buffer.putShort( source_knx_field.symbol_id );

        // Bytes written by the chosen branch are counted from here.
        int Pos_1 = byte_buffer.position();

        // Aufbau des 128 Byte Blocks haengt vom Slot-Subtyp ab
        if ( ( subtyp == 4002 ) ||
                ( subtyp == 4003 ) ||
                ( subtyp == 4004 ) ||
                ( subtyp == 4005 ) ||
                ( subtyp == 4006 ) ||
                ( subtyp == 4007 ) ||
                ( subtyp == 4008 ) ||
                ( subtyp == 4009 ) ||
                ( subtyp == 4100 )  ||
                ( subtyp == 4101 )  ||
                ( subtyp == 4200 )  ||
                ( subtyp == 4201 )  ||
                ( subtyp == 4202 )  ||
                ( subtyp == 4203 )  ||
                ( subtyp == 4512 )  ||
                ( subtyp == 4612 )  ||
                ( subtyp == 4600 ) ||
                ( subtyp == 4500 ) ||
                ( subtyp == 4503 ) ||
                ( subtyp == 4603 ) ||
                ( subtyp == 4504 ) ||
                ( subtyp == 4604 ) ||
                ( subtyp == 4505 ) ||
                ( subtyp == 4605 ) ||
                ( subtyp == 4506 ) ||
                ( subtyp == 4606 ) ||
                ( subtyp == 4507 ) ||
                ( subtyp == 4607 ) ||
                ( subtyp == 4609 ) ||
                ( subtyp == 4509 )  ||
                ( subtyp == 4610 ) ||
                ( subtyp == 4510 )
               )
        {
            // This sub-type list must stay identical to the one in put_buffer_to_KNC_Field. The
            // three texts and two symbols are written in the same interleaved order the reader
            // expects.
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.default_field.name_text_einheit, 14 );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.default_field.name_text_on_A, 14 );
            byte_buffer.putShort( source_knx_field.default_field.symbol_on );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.default_field.name_text_off_B, 14 );
            byte_buffer.putShort( source_knx_field.default_field.symbol_off );

            // The long limits are narrowed to int, keeping their low 32 bits, which the reader's
            // unsigned mask restores.
            byte_buffer.putInt( (int) source_knx_field.default_field.Startwert );
            byte_buffer.putInt( (int) source_knx_field.default_field.Minimalwert );
            byte_buffer.putInt( (int) source_knx_field.default_field.Maximalwert );

            byte_buffer.put( source_knx_field.default_field.Wert_Einstellbar );
            byte_buffer.put( source_knx_field.default_field.sendeverhalten_bei_on_off );
            byte_buffer.put( source_knx_field.default_field.helligkeit_einstellbar );

        } else
        if ( ( subtyp == 4152 ) || ( subtyp == 4151 ) )
        {
            // Two 16-bit scene numbers, 4 bytes, followed by 124 zeros.
            byte_buffer.putShort( source_knx_field.zentral_alarm.scenennummer_bei_0 );
            byte_buffer.putShort( source_knx_field.zentral_alarm.scenennummer_bei_1 );
        } else
        if ( subtyp == 4501 ||
             subtyp == 4601 )
        {
            // Grouped by kind, like the reader: ten start bytes, ten end bytes, ten 16-bit
            // symbols, ten output bytes.
            for ( int ii = 0; ii < 10; ii++ ) byte_buffer.put( (byte) source_knx_field.feld_symbol.startbereich[ii] );
            for ( int ii = 0; ii < 10; ii++ ) byte_buffer.put( (byte) source_knx_field.feld_symbol.endbereich[ii] );
            for ( int ii = 0; ii < 10; ii++ ) byte_buffer.putShort( source_knx_field.feld_symbol.symbol_fuer_wert[ii]);
            for ( int ii = 0; ii < 10; ii++ ) byte_buffer.put( (byte) source_knx_field.feld_symbol.wert_ausgabe[ii] );
        } else
        if ( subtyp == 4010 )
        {
            // The colour temperature limits are written as signed 32-bit values, 13 bytes with the
            // three values after them.
            byte_buffer.putInt( source_knx_field.farbtemperatur.Minimalwert ); //Temperaturwert
            byte_buffer.putInt( source_knx_field.farbtemperatur.Maximalwert );
            byte_buffer.putShort( source_knx_field.farbtemperatur.Helligkeitswerte_senden_delta_in_prozent ); //Wert muss groesser als diese Änderungen der Helligkeit sein bevor ein Wert gesendet wird
            byte_buffer.putShort( source_knx_field.farbtemperatur.Farbtemperaturwerte_senden_delta_in_K ); // Wert muss größer als diese änderungen in Kelvin sein bevor ein Wert gesendet wird
            byte_buffer.put( source_knx_field.farbtemperatur.hcl_verwenden );	// 1-> Berechnungsmodus mit HCL Umrechnung 0-> Direktes Modus ohne HCL Umrechnung, direkte KNX Werte
        } else
        if ( subtyp == 4303 )
        {
            // 6 bytes in reader order: behaviour, threshold, cycle, format.
            byte_buffer.put( source_knx_field.sonnenstand.Sendeverhalten ); // 0 -> zyklisch 1 -> bei änderungen
            byte_buffer.putShort( source_knx_field.sonnenstand.Aenderung_senden_ab );
            byte_buffer.putShort( source_knx_field.sonnenstand.Sendezyklus );
            byte_buffer.put( source_knx_field.sonnenstand.Sendeformat ); // 0 -> 1 Byte, 1 -> 2 Byte
        } else
        if ( subtyp == 4051 )
        {
            byte_buffer.put( source_knx_field.luefter.luefteransteuerung_dimmbar );     	// 1 -> Dimmbar 0 -> Stufensteuerung
            byte_buffer.put( source_knx_field.luefter.luefter_fancoil_stufenanzahl );   		// Anzahl der Lüfterstufen 3 oder 4
        } else
        if ( subtyp == 4300 )
        {
            byte_buffer.putShort( source_knx_field.wetterdaten.KNX_RX_Timeout_Value_Wind ); //KNX Requestwerte
            byte_buffer.putShort( source_knx_field.wetterdaten.KNX_RX_Timeout_Value_Regen );
        } else
        if ( subtyp == 4400 )
        {
            // Six bytes followed by twenty 16-bit limits, 46 bytes, in the same min/max order the
            // reader uses.
            byte_buffer.put( source_knx_field.temperaturnebenstelle.modus  );
            byte_buffer.put( source_knx_field.temperaturnebenstelle.regelungsart );
            byte_buffer.put( source_knx_field.temperaturnebenstelle.einstellungsart );
            byte_buffer.put( source_knx_field.temperaturnebenstelle.fancoil_steuerung_verwenden );
            byte_buffer.put( source_knx_field.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden );
            byte_buffer.put( source_knx_field.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Basis_in_deci_grad );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Basis_in_deci_grad );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Basisverschiebung_in_deci_grad );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Basisverschiebung_in_deci_grad );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Komfort_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Komfort_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Komfort_Kuehlen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Komfort_Kuehlen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Standby_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Standby_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Standby_Kuehlen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Standby_Kuehlen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Eco_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Eco_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Eco_Kuehlen);
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Eco_Kuehlen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Heizen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Kuehlen );
            byte_buffer.putShort( source_knx_field.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Kuehlen );
        } else
        if ( subtyp == 159 )
        {
            // Five texts, each written with a length argument of 14.
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.scharfschalttexte.unscharf_bereit, 14 );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.scharfschalttexte.unscharf_nicht_bereit, 14 );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.scharfschalttexte.verzoegerung_aktiv, 14 );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.scharfschalttexte.intern_scharf, 14 );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.scharfschalttexte.extern_scharf, 14 );
        } else
        if ( subtyp == 150  || // Alle Sicherheitsmelder beinhalten den gleichen Block zur Alarmverarbeitung
                subtyp == 151  ||
                subtyp == 152  ||
                subtyp == 153  ||
                subtyp == 154  ||
                subtyp == 155  ||
                subtyp == 156  ||
                subtyp == 157  ||
                subtyp == 158   )
        {
            // Three mask bytes, then three 16-bit email masks.
            byte_buffer.put( source_knx_field.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask );
            byte_buffer.put( source_knx_field.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask );
            byte_buffer.put( source_knx_field.sicherungsmodul_gruppen.alarm_signal_unscharf_mask );
            byte_buffer.putShort( source_knx_field.sicherungsmodul_gruppen.alarm_email_extern_scharf_mask );
            byte_buffer.putShort( source_knx_field.sicherungsmodul_gruppen.alarm_email_intern_scharf_mask );
            byte_buffer.putShort( source_knx_field.sicherungsmodul_gruppen.alarm_email_unscharf_mask );
        } else
        if ( subtyp == 4350  )
        {
            // The 8-length code follows three 14-length texts, then a use byte and four 16-bit
            // durations.
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.sicherungsmodul.keine_melder , 14);
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.sicherungsmodul.knx_reset , 14);
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.sicherungsmodul.steuerung_reset , 14);
            Tools.Add_String_In_Byte_Buffer( byte_buffer ,source_knx_field.sicherungsmodul.Zugangscode_Entschaerfen , 8 );
            byte_buffer.put( source_knx_field.sicherungsmodul.verwenden );
            byte_buffer.putShort( source_knx_field.sicherungsmodul.dauer_scharfschalt_verzoegerung );
            byte_buffer.putShort( source_knx_field.sicherungsmodul.dauer_alarm_verzoegerung );
            byte_buffer.putShort( source_knx_field.sicherungsmodul.dauer_scharfschalt_quittierung );
            byte_buffer.putShort( source_knx_field.sicherungsmodul.dauer_fehler_meldung );
        } else
        if ( subtyp == 4680 )
        {
            // Message A in the same order the reader takes it: type, text, symbol, timeout, 32-bit
            // snooze, mask, email, three bytes and five durations.
            byte_buffer.put( source_knx_field.alarm.sicherheitsmodul_Typ_A );
            Tools.Add_String_In_Byte_Buffer( byte_buffer, source_knx_field.alarm.name_text_on_A ,14 );
            byte_buffer.putShort( source_knx_field.alarm.symbol_A );
            byte_buffer.putShort( source_knx_field.alarm.KNX_RX_Timeout_Value_A );
            byte_buffer.putInt( source_knx_field.alarm.Snooze_time_Alarm_A_In_S  );
            byte_buffer.put( source_knx_field.alarm.alarm_signal_mask_A );
            byte_buffer.putShort( source_knx_field.alarm.Send_Email_On_Event_A  );
            byte_buffer.put( source_knx_field.alarm.Zugangsbereich_A );
            byte_buffer.put( source_knx_field.alarm.Scharf_Schalten_Beim_Schliessen_A );
            byte_buffer.put( source_knx_field.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A );
            byte_buffer.putShort( source_knx_field.alarm.dauer_ext_blitzlicht_A );
            byte_buffer.putShort( source_knx_field.alarm.dauer_ext_sirene_A );
            byte_buffer.putShort( source_knx_field.alarm.dauer_int_signalgeber_A );
            byte_buffer.putShort( source_knx_field.alarm.dauer_display_blinken_A );
            byte_buffer.putShort( source_knx_field.alarm.dauer_display_alarmton_A );

            // Message B mirrors message A field by field.
            byte_buffer.put( source_knx_field.alarm.sicherheitsmodul_Typ_B );
            Tools.Add_String_In_Byte_Buffer( byte_buffer, source_knx_field.alarm.name_text_on_B ,14 );
            byte_buffer.putShort( source_knx_field.alarm.symbol_B );
            byte_buffer.putShort( source_knx_field.alarm.KNX_RX_Timeout_Value_B );
            byte_buffer.putInt( source_knx_field.alarm.Snooze_time_Alarm_B_In_S  );
            byte_buffer.put( source_knx_field.alarm.alarm_signal_mask_B );
            byte_buffer.putShort( source_knx_field.alarm.Send_Email_On_Event_B  );
            byte_buffer.put( source_knx_field.alarm.Zugangsbereich_B );
            byte_buffer.put( source_knx_field.alarm.Scharf_Schalten_Beim_Schliessen_B );
            byte_buffer.put( source_knx_field.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B );
            byte_buffer.putShort( source_knx_field.alarm.dauer_ext_blitzlicht_B );
            byte_buffer.putShort( source_knx_field.alarm.dauer_ext_sirene_B );
            byte_buffer.putShort( source_knx_field.alarm.dauer_int_signalgeber_B );
            byte_buffer.putShort( source_knx_field.alarm.dauer_display_blinken_B );
            byte_buffer.putShort( source_knx_field.alarm.dauer_display_alarmton_B );

        } else
        if ( subtyp == 4362 ||
             subtyp == 4361 ||
             subtyp == 4363
           )
        {
            // A use byte followed by a 32-bit duration.
            byte_buffer.put( source_knx_field.signalgeber.verwenden );
            byte_buffer.putInt( source_knx_field.signalgeber.dauer_an );
        } else
        if ( subtyp == 4702 ||
             subtyp == 4700 ||
             subtyp == 4701 )
        {
            // Both feedback flags come before the on and off name and symbol pairs.
            byte_buffer.put( source_knx_field.bedienung.rueckmeldung_a_verwenden );
            byte_buffer.put( source_knx_field.bedienung.rueckmeldung_b_verwenden );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.bedienung.name_on, 14 );
            byte_buffer.putShort( source_knx_field.bedienung.symbol_on );
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.bedienung.name_off, 14 );
            byte_buffer.putShort( source_knx_field.bedienung.symbol_off );
        } else
        if ( subtyp == 4602 )
        {
            // The scene number is narrowed to a byte, so a value of -128 or 128 is written as
            // 0x80.
            byte_buffer.put((byte) source_knx_field.scene.scenennummer );
            byte_buffer.put( source_knx_field.scene.scenenspeicherung );
        } else
        if ( subtyp == 4511 ||
                subtyp == 4508 ||
                subtyp == 4611 ||
                subtyp == 4608 )
        {
            // The casts narrow each value to its wire size: factor a to 8 bits, factor b to 16
            // bits, and the three values to 32 bits.
            Tools.Add_String_In_Byte_Buffer( byte_buffer , source_knx_field.float_field.name_text_einheit , 14 );
            byte_buffer.put( source_knx_field.float_field.Wert_Einstellbar );
            byte_buffer.put((byte) source_knx_field.float_field.Umrechnungsfaktor_a );
            byte_buffer.putShort((short) source_knx_field.float_field.Umrechnungsfaktor_b );
            byte_buffer.putInt((int) source_knx_field.float_field.Startwert );
            byte_buffer.putInt((int) source_knx_field.float_field.Minimalwert );
            byte_buffer.putInt((int) source_knx_field.float_field.Maximalwert );
        }
		else
		{
                // Unlisted sub types write the 128 raw bytes from complete.data, so no padding
                // follows.
                for ( int ii=0; ii<128; ii++ ) byte_buffer.put(source_knx_field.complete.data[ii]);
		}

        int Pos_2 = byte_buffer.position();
        Pos_1 = Pos_2 - Pos_1;
        // Pos_1 becomes the number of zeros still needed. For example, sub type 4602 wrote 2
        // bytes, so 126 zeros follow.
        Pos_1 = 128 - Pos_1;

        // Zero padding keeps the field exactly 128 bytes long after the symbol id, matching what
        // the reader skips.
        for (int ii = 0; ii < Pos_1; ii++) byte_buffer.put((byte) 0);

    }

}
