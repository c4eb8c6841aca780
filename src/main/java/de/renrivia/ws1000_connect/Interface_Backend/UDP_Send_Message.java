/*
 * Builds the 15-byte hello beacon and sends it through the Api's UDP socket, using the byte layout
 * that UDP_Read_Message checks on replies.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.Api;

public class UDP_Send_Message {
    /**
     * The state is set to scan before the null check, so it stays set even when no socket exists
     * and false is returned.
     */
    public static boolean send_Hello_Beacon(Api api) {
        api.UDP_State = Api.UDP_SOCKET_SCAN;
        if (api.udp_Socket == null) {
            return false;
        }

        byte[] HELLO_MESSAGE = new byte[15];
        byte id_Buffer = 0;
        int length_of_message = HELLO_MESSAGE.length;
        // The first byte is the total length, 15, followed by the fixed bytes 99, 5 and 66.
        HELLO_MESSAGE[id_Buffer++] = (byte) length_of_message;
        HELLO_MESSAGE[id_Buffer++] = 99;
        HELLO_MESSAGE[id_Buffer++] = 5;
        HELLO_MESSAGE[id_Buffer++] = 66;


        // The three version bytes fill indices 4 to 6, followed by 1 and 44 at indices 7 and 8.
        byte[] version_3_bytes = Tools.getVersionCode();
        Log.v("ws1000", "sw version: " + version_3_bytes[0] + "." + version_3_bytes[1] + "." + version_3_bytes[2]);
        HELLO_MESSAGE[id_Buffer++] = version_3_bytes[0];
        HELLO_MESSAGE[id_Buffer++] = version_3_bytes[1];
        HELLO_MESSAGE[id_Buffer++] = version_3_bytes[2];
        HELLO_MESSAGE[id_Buffer++] = 1;
        HELLO_MESSAGE[id_Buffer++] = 44;
        // The MAC bytes fill indices 9 to 14, so id_Buffer ends at 15, the array length.
        byte[] MAC_Adresse = Tools.getMAcAddress(api);
        HELLO_MESSAGE[id_Buffer++] = MAC_Adresse[0];
        HELLO_MESSAGE[id_Buffer++] = MAC_Adresse[1];
        HELLO_MESSAGE[id_Buffer++] = MAC_Adresse[2];
        HELLO_MESSAGE[id_Buffer++] = MAC_Adresse[3];
        HELLO_MESSAGE[id_Buffer++] = MAC_Adresse[4];
        HELLO_MESSAGE[id_Buffer++] = MAC_Adresse[5];

        //Ende der Nachricht

        api.udp_Socket.send(HELLO_MESSAGE);
        return true;
    }
}
