/*
 * Converts a bookmark record between the device's binary layout and a Lesezeichen object. The
 * reader consumes the fields with relative gets from the current position, and the writer emits
 * the same order into a new buffer. Name and URL are fixed-width text fields of 20 and 512 bytes,
 * both handled by Tools; the URL uses the ISO variants.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;

import java.nio.ByteBuffer;

public class Transformation_Lesezeichen {

    public static void C_Struct_to_Java_Class(ByteBuffer myBuffer, Lesezeichen myClass) {

        myClass.type = myBuffer.getInt();
        myClass.name = Tools.ByteArray_To_String(myBuffer, 20);
        myClass.url = Tools.ByteArray_To_Iso_String(myBuffer, 512);
        myClass.x = myBuffer.getInt();
        myClass.y = myBuffer.getInt();

        myClass.zommfactor_in_percent = myBuffer.getInt();
        myClass.fullsreen = myBuffer.getInt();
        // The reserve words are carried through unchanged, so a read followed by a write keeps
        // them.
        myClass.reserve_2 = myBuffer.getInt();
        myClass.reserve_3 = myBuffer.getInt();
        myClass.reserve_4 = myBuffer.getInt();

        myClass.reserve_5 = myBuffer.getInt();
        myClass.reserve_6 = myBuffer.getInt();
        myClass.reserve_7 = myBuffer.getInt();
        myClass.reserve_8 = myBuffer.getInt();
        myClass.reserve_9 = myBuffer.getInt();

        myClass.checksumme = myBuffer.getInt();
    }


    /**
     * Multi-byte values are big-endian, the ByteBuffer default. The 1000-byte buffer is returned
     * unflipped, so its position marks the written length.
     */
    public static ByteBuffer Android_to_WS_1000_Format(Lesezeichen myClass) {
        /**
         * erstelle neuen puffer in korrekter groesse
         */
        ByteBuffer myBuffer = ByteBuffer.allocate(1000);


        myBuffer.putInt(myClass.type);
        Tools.Add_String_In_Byte_Buffer(myBuffer, myClass.name, 20);
        Tools.Add_ISO_String_In_Byte_Buffer(myBuffer, myClass.url, 512);
        myBuffer.putInt(myClass.x);
        myBuffer.putInt(myClass.y);


        myBuffer.putInt(myClass.zommfactor_in_percent);
        myBuffer.putInt(myClass.fullsreen);
        myBuffer.putInt(myClass.reserve_2);
        myBuffer.putInt(myClass.reserve_3);
        myBuffer.putInt(myClass.reserve_4);

        myBuffer.putInt(myClass.reserve_5);
        myBuffer.putInt(myClass.reserve_6);
        myBuffer.putInt(myClass.reserve_7);
        myBuffer.putInt(myClass.reserve_8);
        myBuffer.putInt(myClass.reserve_9);

        myBuffer.putInt(myClass.checksumme);

        return myBuffer;
    }
}
