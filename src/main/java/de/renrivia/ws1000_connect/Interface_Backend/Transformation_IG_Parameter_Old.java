/*
 * Decodes an older IG parameter record from a ByteBuffer into an IG_Parameter object; there is no
 * encoder here. Fields are consumed with relative gets in a fixed order, so the buffer must be
 * positioned at the record start. It must also hold the whole record, or BufferUnderflowException
 * stops decoding midway with myClass partly filled.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.nio.ByteBuffer;

public class Transformation_IG_Parameter_Old {
    public static final int MAX_CHANNEL_NAME_LENGTH = 24;

    public static void C_Struct_to_Java_Class(ByteBuffer myBuffer, IG_Parameter myClass) {

        int i = 0;

        myBuffer.position();

        myClass.slot_version = (short) myBuffer.get();

        myClass.productversion[0] = (short) myBuffer.get();
        myClass.productversion[1] = (short) myBuffer.get();
        myClass.productversion[2] = (short) myBuffer.get();

        // The name field has the fixed width MAX_CHANNEL_NAME_LENGTH, which is passed to Tools for
        // decoding.
        myClass.knx_field_type_specific.slot_name = Tools.ByteArray_To_String(myBuffer, MAX_CHANNEL_NAME_LENGTH);

        myClass.Node_Adress_original = myBuffer.getInt();
        myClass.Node_Adress_modified = myBuffer.getInt();
        myClass.sub_channel_index = (byte) (myBuffer.get() & (byte) 0xFF);

        myClass.Produkt_typ = myBuffer.getInt();
        myClass.Slot_Super_Typ = myBuffer.getInt();
        myClass.Slot_Sub_Typ = myBuffer.getInt();

        myClass.Man_Display_Enabled = myBuffer.get() != 0;
        myClass.Start_seite_Display_Enabled = myBuffer.get() != 0;

        // These 12 bytes (two shorts, an int and a float) are read and discarded only to move past
        // fields this class does not store.
        myBuffer.getShort();
        myBuffer.getShort();

        myBuffer.getInt();

        myBuffer.getFloat();


        myClass.RH_Offset_in_Promill = (short) (myBuffer.getShort());
        myClass.Temp_Offset_in_deziGrad = (short) (myBuffer.getShort());
        // Masking with 0xFFFF reads the 16-bit value as unsigned: a raw 0xEA60 gives 60000 instead
        // of -5536.
        myClass.RX_Time_Out_In_MS = (int) (myBuffer.getShort()) & 0xFFFF;
        myClass.Output_Refresh_Time_In_Ms = (int) (myBuffer.getShort()) & 0xFFFF;

        // Travel times arrive as unsigned milliseconds and are stored as seconds, so a raw 2500
        // becomes 2.5f. The 32-bit values are widened to long before masking, so values at or
        // above 0x80000000 stay positive.
        myClass.hochfahrzeit = ((long) myBuffer.getInt() & 0x0FFFFFFFFL) / 1000.0F;
        myClass.nulllagefahrzeit = ((int) myBuffer.getShort() & 0x0FFFF) / 1000.0F;
        myClass.runterfahrzeit = ((long) myBuffer.getInt() & 0x0FFFFFFFFL) / 1000.0F;
        myClass.reversierungfahrzeit = ((int) myBuffer.getShort() & 0x0FFFF) / 1000.0F;
        myClass.Totfahrzeit = ((int) myBuffer.getShort() & 0x0FFFF) / 1000.0F;

        myClass.drehrichtung_inv_enabled = myBuffer.get() != 0;
        myClass.Sicherheitskontakt_Slot_Nummer = (int) (myBuffer.getShort()) & 0xFFFF;
        myClass.Zukontakt_Slot_NUmmer = (int) (myBuffer.getShort()) & 0xFFFF;
        myClass.MotionDetector_Slot_Nummer = (int) (myBuffer.getShort()) & 0xFFFF;
        myClass.index = (int) (myBuffer.getShort()) & 0xFFFF;
        myClass.index_Slot_Antriebsgruppe = (int) (myBuffer.getShort()) & 0xFFFF;

        myClass.manuell_richtung_enabled = myBuffer.get() != 0;
        myClass.tuchstraffung_enabled = myBuffer.get() != 0;

        myClass.lamellenwendung_status = (short) myBuffer.get();

        myClass.Dauer_Auf_Enabled = myBuffer.get() != 0;

        myClass.luefter_1_Slot_Nummer = (int) (myBuffer.getShort()) & 0xFFFF;

        myClass.min_dimmwert = (short) myBuffer.get();
        myClass.max_dimmwert = (short) myBuffer.get();
        myClass.an_dimmwert = (short) myBuffer.get();

        myClass.einschaltverhalten_auf_an_dimmwert = myBuffer.get() != 0;

        // None of the three hand-switch arrays is allocated here; each must already hold at least
        // 8 entries.
        for (i = 0; i < 8; i++) {
            myClass.Handtaster_Eingaenge[i] = (int) (myBuffer.getShort()) & 0xFFFF;
        }

        for (i = 0; i < 8; i++) {
            myClass.Handtaster_EingaengeCSel[i] = myBuffer.getInt();
        }

        for (i = 0; i < 8; i++) {
            myClass.Handtaster_Typ[i] = (byte) (myBuffer.get() & (byte) 0xFF);
        }

    }

}
