/*
 * Converts a group-layout record between a ByteBuffer in the device's fixed binary layout and a
 * Gruppen_Aufbau object, field by field in the same order in both directions.
 * C_Struct_to_Java_Class reads with relative gets, so the caller must position the buffer at the
 * record start, and on return the position sits just past the checksum. A buffer that is too short
 * throws BufferUnderflowException partway, leaving the object partly filled.
 * Android_to_WS_1000_Format writes the same sequence into a fresh buffer. The reader sizes the
 * five display-order arrays from the count bytes, while the writer always emits 5, 5, 8, 5 and 5
 * entries, so the two layouts only line up when the counts equal those lengths.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;

import java.nio.ByteBuffer;

public class Transformation_Gruppenaufbau {

    /**
     * Fills myClass in place from the buffer. Apart from the zero filter on the display-order
     * lists, no value is validated, and the checksum is only stored.
     */
    public static void C_Struct_to_Java_Class(ByteBuffer myBuffer, Gruppen_Aufbau myClass) {

        int i = 0;

        myClass.aenderungszaehler = myBuffer.getInt();
        myClass.max_grupppierung = myBuffer.getShort();
        myClass.alle_enabled = myBuffer.get();
        myClass.zentralfunktion_enabled = myBuffer.get();
        myClass.temperatur_enabled = myBuffer.get();
        myClass.stockwerke_enabled = myBuffer.get();
        myClass.ausgaenge_enabled = myBuffer.get();
        myClass.eingaenge_enabled = myBuffer.get();

        // Each count is a signed byte that also sizes an array below, so it must lie between 0 and
        // 127. A larger raw value reads as negative, and the allocation then throws
        // NegativeArraySizeException.
        myClass.number_zentralfunktion = myBuffer.get();
        myClass.number_temperatur = myBuffer.get();
        myClass.number_stockwerke = myBuffer.get();
        myClass.number_ausgaenge = myBuffer.get();
        myClass.number_eingaenge = myBuffer.get();
        myClass.number_raeume = myBuffer.get();


        // These arrays are replaced on every call, so any earlier contents are discarded.
        // number_raeume gets no array of its own.
        myClass.dipl_reihenfolge_zentral = new byte[myClass.number_zentralfunktion];
        myClass.dipl_reihenfolge_temperatur = new byte[myClass.number_temperatur];
        myClass.dipl_reihenfolge_stckwerke = new byte[myClass.number_stockwerke];
        myClass.dipl_reihenfolge_ausgaenge = new byte[myClass.number_ausgaenge];
        myClass.dipl_reihenfolge_eingaenge = new byte[myClass.number_eingaenge];

        myClass.start_index_zentralfunktion = myBuffer.getShort();
        myClass.start_index_temperatur = myBuffer.getShort();

        myClass.start_index_stockwerke = myBuffer.getShort();
        myClass.start_index_ausgaenge = myBuffer.getShort();
        myClass.start_index_eingaenge = myBuffer.getShort();
        myClass.start_index_raueme = myBuffer.getShort();


        // displ_order is not allocated here, so myClass must already hold an array of at least 10
        // entries.
        for (i = 0; i < 10; i++) {
            myClass.displ_order[i] = myBuffer.get();
        }

        // Counts the zero entries in each list. A first zero is kept, but from the second zero on,
        // that entry and every later one are reset to their own index and logged. Example with
        // count 5 and bytes 3,0,1,0,2: the zero at index 3 is the second one, so the list becomes
        // 3,0,1,3,4. Bytes are still consumed for replaced entries, which keeps the buffer
        // position aligned.
        int filter_reihnfolge = 0;
        for (i = 0; i < myClass.number_zentralfunktion; i++) {
            myClass.dipl_reihenfolge_zentral[i] = myBuffer.get();
            if (myClass.dipl_reihenfolge_zentral[i] == 0) {
                filter_reihnfolge++;
            }
            if (filter_reihnfolge >= 2) {
                Log.e("ws1000", "setzte auf werkseinstellung zurueck _1");
                myClass.dipl_reihenfolge_zentral[i] = (byte) i;
            }
        }

        // Applies the same filter to the next list. The counter is reset first, so zeros from the
        // previous list do not carry over.
        filter_reihnfolge = 0;
        for (i = 0; i < myClass.number_temperatur; i++) {
            myClass.dipl_reihenfolge_temperatur[i] = myBuffer.get();
            if (myClass.dipl_reihenfolge_temperatur[i] == 0) {
                filter_reihnfolge++;
            }
            if (filter_reihnfolge >= 2) {
                Log.e("ws1000", "setzte auf werkseinstellung zurueck _2");
                myClass.dipl_reihenfolge_temperatur[i] = (byte) i;
            }
        }

        filter_reihnfolge = 0;
        for (i = 0; i < myClass.number_stockwerke; i++) {
            myClass.dipl_reihenfolge_stckwerke[i] = myBuffer.get();
            if (myClass.dipl_reihenfolge_stckwerke[i] == 0) {
                filter_reihnfolge++;
            }
            if (filter_reihnfolge >= 2) {
                Log.e("ws1000", "setzte auf werkseinstellung zurueck _3");
                myClass.dipl_reihenfolge_stckwerke[i] = (byte) i;
            }
        }

        filter_reihnfolge = 0;
        for (i = 0; i < myClass.number_ausgaenge; i++) {
            myClass.dipl_reihenfolge_ausgaenge[i] = myBuffer.get();
            if (myClass.dipl_reihenfolge_ausgaenge[i] == 0) {
                filter_reihnfolge++;
            }
            if (filter_reihnfolge >= 2) {
                Log.e("ws1000", "setzte auf werkseinstellung zurueck _4");
                myClass.dipl_reihenfolge_ausgaenge[i] = (byte) i;
            }
        }

        filter_reihnfolge = 0;
        for (i = 0; i < myClass.number_eingaenge; i++) {
            myClass.dipl_reihenfolge_eingaenge[i] = myBuffer.get();
            if (myClass.dipl_reihenfolge_eingaenge[i] == 0) {
                filter_reihnfolge++;
            }
            if (filter_reihnfolge >= 2) {
                Log.e("ws1000", "setzte auf werkseinstellung zurueck _5");
                myClass.dipl_reihenfolge_eingaenge[i] = (byte) i;
            }
        }

        // reserve must already hold at least 222 entries; these bytes are copied but not
        // interpreted.
        for (i = 0; i < 222; i++) {
            myClass.reserve[i] = myBuffer.get();
        }

        myClass.checksumme = myBuffer.getInt();
    }


    /**
     * Builds a new buffer from myClass in the reader's field order, with multi-byte values
     * big-endian, the default of ByteBuffer.allocate. The record fills 294 of the 1000 bytes
     * (4+2+6+6+12+10+28+222+4), and the rest stays zero.
     */
    public static ByteBuffer Android_to_WS_1000_Format(Gruppen_Aufbau myClass) {
        /**
         * erstelle neuen puffer in korrekter groesse
         */
        ByteBuffer myBuffer = ByteBuffer.allocate(1000);


        int i = 0;

        myBuffer.putInt(myClass.aenderungszaehler);
        myBuffer.putShort(myClass.max_grupppierung);
        myBuffer.put(myClass.alle_enabled);
        myBuffer.put(myClass.zentralfunktion_enabled);
        myBuffer.put(myClass.temperatur_enabled);
        myBuffer.put(myClass.stockwerke_enabled);
        myBuffer.put(myClass.ausgaenge_enabled);
        myBuffer.put(myClass.eingaenge_enabled);

        myBuffer.put(myClass.number_zentralfunktion);
        myBuffer.put(myClass.number_temperatur);
        myBuffer.put(myClass.number_stockwerke);
        myBuffer.put(myClass.number_ausgaenge);
        myBuffer.put(myClass.number_eingaenge);
        myBuffer.put(myClass.number_raeume);

        myBuffer.putShort(myClass.start_index_zentralfunktion);
        myBuffer.putShort(myClass.start_index_temperatur);

        myBuffer.putShort(myClass.start_index_stockwerke);
        myBuffer.putShort(myClass.start_index_ausgaenge);
        myBuffer.putShort(myClass.start_index_eingaenge);
        myBuffer.putShort(myClass.start_index_raueme);

        for (i = 0; i < 10; i++) {
            myBuffer.put(myClass.displ_order[i]);
        }


        // Uses fixed lengths, not the counts. Each display-order array must hold at least 5
        // entries (8 for the stockwerke list), or ArrayIndexOutOfBoundsException is thrown.
        for (i = 0; i < 5; i++) {
            myBuffer.put(myClass.dipl_reihenfolge_zentral[i]);
        }

        for (i = 0; i < 5; i++) {
            myBuffer.put(myClass.dipl_reihenfolge_temperatur[i]);
        }

        for (i = 0; i < 8; i++) {
            myBuffer.put(myClass.dipl_reihenfolge_stckwerke[i]);
        }

        for (i = 0; i < 5; i++) {
            myBuffer.put(myClass.dipl_reihenfolge_ausgaenge[i]);
        }

        for (i = 0; i < 5; i++) {
            myBuffer.put(myClass.dipl_reihenfolge_eingaenge[i]);
        }

        for (i = 0; i < 222; i++) {
            myBuffer.put(myClass.reserve[i]);
        }

        myBuffer.putInt(myClass.checksumme);

        // The buffer is not flipped, so its position is 294. Callers must flip it, or use the
        // position as the length, before sending it.
        return myBuffer;
    }
}
