/*
 * Checks a received UDP datagram against the fixed 15-byte hello layout. When it fits, the
 * sender's MAC and IPv4 address are recorded as the first entry of the app's device list. Each
 * header byte is compared with a fixed value in turn, and the first mismatch logs and returns
 * false. The device list is reloaded through the Api before the comparison and saved back through
 * it only when the MAC or the IP changed.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.parameter_saetze.List_Of_Devices;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Arrays;

public class UDP_Read_Message {
    /**
     * Returns true once the header matched, whether or not the list had to be saved.
     */
    public static boolean analyze_UDP_Message(Data_Package dp, Api api) {
        byte[] data = dp.getData();
        // The declared length is a signed byte, so a datagram longer than 127 bytes can never pass
        // this check.
        byte length = data[0];
        if (length != dp.length) {
            Log.v("ws1000", "wrong length:" + data[0] + "!=" + dp.length);
            return false;
        }
        // Fifteen bytes cover the nine header bytes at indices 0 to 8 and the six MAC bytes at 9
        // to 14.
        if (dp.length < 15) {
            Log.v("ws1000", "data to short");
            return false;
        }

        byte id = data[1];
        if (id != 99) {
            Log.v("ws1000", "wrong ID Telegramm");
            return false;
        }

        byte src_ID = data[2];
        // The outgoing beacon puts 5 at index 2 and 66 at index 3; an accepted message carries
        // them the other way round.
        if (src_ID != 66) {
            Log.v("ws1000", "wrong destination - iD");
            return false;
        }

        byte dest_ID = data[3];
        if (dest_ID != 5) {
            Log.v("ws1000", "wrong source - iD");
            return false;
        }

        byte sw_version_major = data[4];
        byte sw_version_minor = data[5];
        byte sw_version_extra = data[6];

        byte protocoll_version = data[7];
        if (protocoll_version != 1) {
            Log.v("ws1000", "wrong protocoll version");
            return false;
        }


        byte command = data[8];
        if (command != 44) {
            Log.v("ws1000", "wrong udp hello command");
            return false;
        }
        byte mac_byte_1 = data[9];
        byte mac_byte_2 = data[10];
        byte mac_byte_3 = data[11];
        byte mac_byte_4 = data[12];
        byte mac_byte_5 = data[13];
        byte mac_byte_6 = data[14];
        byte[] MAC_Addresse = new byte[6];
        MAC_Addresse[0] = mac_byte_1;
        MAC_Addresse[1] = mac_byte_2;
        MAC_Addresse[2] = mac_byte_3;
        MAC_Addresse[3] = mac_byte_4;
        MAC_Addresse[4] = mac_byte_5;
        MAC_Addresse[5] = mac_byte_6;
        //Update IP Adresse
        api.read_list_of_devices();
        List_Of_Devices list_of_devices = api.get_List_Of_Devices();
        byte[] IP_Addresse = dp.ip_Adresse.getAddress();
        // Both comparisons run before entry 0 is overwritten. Run afterwards, they would always
        // report equal and the list would never be saved.
        boolean MAC_EQUEAL = Arrays.equals(list_of_devices.Macs_of_Devices[0], MAC_Addresse);
        boolean IP_EQUEAL = Arrays.equals(list_of_devices.IPs_of_Devices[0], IP_Addresse);
        //Update interne Liste
        list_of_devices.Macs_of_Devices[0][0] = MAC_Addresse[0];
        list_of_devices.Macs_of_Devices[0][1] = MAC_Addresse[1];
        list_of_devices.Macs_of_Devices[0][2] = MAC_Addresse[2];
        list_of_devices.Macs_of_Devices[0][3] = MAC_Addresse[3];
        list_of_devices.Macs_of_Devices[0][4] = MAC_Addresse[4];
        list_of_devices.Macs_of_Devices[0][5] = MAC_Addresse[5];
        // Only the first four address bytes are copied into entry 0.
        list_of_devices.IPs_of_Devices[0][0] = IP_Addresse[0];
        list_of_devices.IPs_of_Devices[0][1] = IP_Addresse[1];
        list_of_devices.IPs_of_Devices[0][2] = IP_Addresse[2];
        list_of_devices.IPs_of_Devices[0][3] = IP_Addresse[3];
        //Update der NAND
        if (MAC_EQUEAL && IP_EQUEAL) {
            Log.v("ws1000", "speicher neue liste ab NICHT");
        } else {

            String File_Name = "Device_List";
            api.write_object(File_Name, list_of_devices);
        }
        try {
            // getByAddress throws UnknownHostException when the array is not 4 or 16 bytes long.
            // The catch only logs it, so the method still returns true.
            InetAddress ip_temp = Inet4Address.getByAddress(IP_Addresse);
            Log.v("ws1000", "found device: " + ip_temp.toString());
        } catch (Exception e) {
            Log.e("ws1000", "unbekannte ip aadresse");
        }
        return true;

    }

}
