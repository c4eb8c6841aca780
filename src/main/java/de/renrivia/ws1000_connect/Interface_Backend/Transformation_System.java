/*
 * Converts system settings between a System_Parameter object and a fixed-order binary record.
 * C_Struct_to_Java_Class reads the fields from a ByteBuffer in sequence, and
 * Android_to_WS_1000_Format writes the same fields in the same order into a new buffer, so any
 * field that is added, removed or resized must change both methods in the same way. The Wi-Fi and
 * e-mail passwords are stored XORed rather than as plain text, and both directions pass them
 * through XOR_Verschluesselung, whose key is built from the two MAC strings in api.server_info.
 * XOR with the same key undoes itself, so one routine encodes on write and decodes on read,
 * provided the MAC strings do not change between the two calls.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Transformation_System {
    
    /**
     * Turns a string into a zero-padded array of exactly max_len bytes, then XORs it with the
     * MAC-derived key. Each character becomes one byte taken from the ISO-8859-1 encoding, and the
     * platform default encoding is used if that fails. A string longer than max_len is logged and
     * returned as all zeros with no XOR, which the reader then treats as no password. An empty
     * string still gives non-zero output, because every padding zero is XORed with a key character
     * or the fixed byte.
     */
    public static byte[] XOR_Verschluesselung(String wert, int max_len, Api api){
        byte[] result = new byte[max_len];
        Arrays.fill(result, (byte) 0);
        
        // Length is counted in characters, which matches the one-byte-per-character copy below.
        if(wert.length() > max_len){
            Log.e("ws1000","value greater as: " + wert.length() + " > " + max_len);
            return result;
        }
        
        boolean iso_supported = true;
        for (int i = 0; i < wert.length(); i++) {
            try{
                // The whole string is encoded again on each pass, and a failure at any index
                // switches to the fallback loop.
                result[i] = wert.getBytes("ISO-8859-1")[i];
            }catch (Exception e){
                Log.e("ws1000","unsoppported wp in password");
                iso_supported = false;
            }
        }
        // The fallback overwrites the same positions with bytes from the default encoding.
        if(!iso_supported){
            for (int i = 0; i < wert.length(); i++) {
                result[i] = wert.getBytes()[i];
            }
        }

        // Delegates to the byte-array overload, so the padding bytes are XORed as well.
        return XOR_Verschluesselung(result, api);
    }

    /**
     * XORs each input byte with a 20-character key built from chosen characters of MAC_ETH0 and
     * MAC_WLAN0, and from the 21st byte on uses the fixed value 0x7a instead. Running it twice
     * with the same MAC strings restores the input, which is why the reader and the writer share
     * it. MAC_WLAN0 must encode to at least 16 bytes and MAC_ETH0 to at least 14, because indices
     * up to 15 and 13 are read; shorter strings throw ArrayIndexOutOfBoundsException. The output
     * is always as long as the input.
     */
    public static byte[] XOR_Verschluesselung(byte[] werte, Api api){
        byte[] result = new byte[werte.length];
        Arrays.fill(result, (byte) 0);
        
        StringBuilder xor_user = new StringBuilder();
        
        // The order of these appends defines the key, so reordering them changes how every stored
        // password is encoded.
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[4]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[1]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[1]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[4]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[7]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[13]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[9]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[6]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[10]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[10]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[15]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[6]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[12]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[9]));
        // WLAN index 9 is appended twice, so key positions 13 and 14 hold the same character.
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[9]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[3]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[7]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[0]));
        xor_user.append((char)(api.server_info.MAC_ETH0.getBytes()[13]));
        xor_user.append((char)(api.server_info.MAC_WLAN0.getBytes()[12]));
        
        // shift the first three hex letters (a-f) of the key by fixed offsets
        int hex_counter = 0;
        // Characters 97 to 102 are 'a' to 'f'. For example, a first such letter 'a' becomes 'h'
        // (97+7=104), and a second 'c' becomes 't' (99+17=116). All other characters are left
        // alone, and hex letters after the third are not shifted.
        for (int i = 0; i < xor_user.length(); i++) {
            if((xor_user.charAt(i) >= 97) && (xor_user.charAt(i) <= 102)){
                if(hex_counter == 0){
                    xor_user.setCharAt(i,(char) (xor_user.charAt(i) + 7));
                    hex_counter++;
                }else if(hex_counter == 1){
                    xor_user.setCharAt(i,(char) (xor_user.charAt(i) + 17));
                    hex_counter++;
                }else if(hex_counter == 2){
                    xor_user.setCharAt(i,(char) (xor_user.charAt(i) + 4));
                    break;
                }
            }
        }

        // The input is copied first, so the fixed-byte branch below XORs the original byte at
        // positions past the key.
        for (int i = 0; i < werte.length; i++) {
            result[i] = werte[i];
        }
        
        // i_1 and i_2 advance together, so i_2 is just the byte index compared against the
        // 20-character key length.
        for (int i_1 = 0, i_2 = 0; i_1 < werte.length; i_1++,i_2++) {
            if(i_2 >= xor_user.length()){
                // With a 64-byte password, bytes 20 to 63 take this branch; with a 30-byte one,
                // bytes 20 to 29 do.
                result[i_1] = (byte) (result[i_1] ^ 0x7a);
            }else{
                // The byte cast keeps only the low 8 bits of the XOR of the byte and the key
                // character.
                result[i_1] = (byte) (werte[i_1] ^ xor_user.charAt(i_2));
            }
        }

        Log.v("ws1000","passkey value length: " + werte.length);

        return result;
    }

    /**
     * Fills system_parameter from bb, starting at its current position and reading each field with
     * its own width. The caller must place bb at the start of the record and set its byte order.
     * The order and widths here must match Android_to_WS_1000_Format. A buffer shorter than the
     * record throws BufferUnderflowException partway through, and the fields already read stay
     * assigned.
     */
    public static void C_Struct_to_Java_Class(ByteBuffer bb, System_Parameter system_parameter, Api api){
        system_parameter.timezone_custom = (bb.get() != 0);
        system_parameter.timezone_custom_zone = bb.getInt();
        system_parameter.timezone_region = bb.getInt();
        system_parameter.timezone_city = bb.getInt();
        system_parameter.timezone_string = Tools.ByteArray_To_String(bb,50);

        system_parameter.coordinates_custom = (bb.get() != 0);
        system_parameter.land = bb.getInt();
        system_parameter.stadt = bb.getInt();
        system_parameter.ost_laenge_grad = bb.getInt();
        system_parameter.ost_laenge_minute = bb.getInt();
        system_parameter.nord_breite_grad = bb.getInt();
        system_parameter.nord_breite_minute = bb.getInt();

        system_parameter.Zugangscode = Tools.ByteArray_To_String(bb,8);
        system_parameter.Sprachauswahl = Tools.ByteArray_To_String(bb,20);
        system_parameter.Sprachauswahl_ID = bb.getInt();
        system_parameter.Tastenton = bb.getInt();
        system_parameter.Bildschirm_Helligkeitsautomatik = bb.getInt();
        system_parameter.Bildschirm_Helligkeit = bb.getInt();
        // Widths change here (one short, three single bytes, then an int), and each must be read
        // with the width it was written with.
        system_parameter.Bildschirmschoner_Auswahl = bb.getShort();
        system_parameter.abschaltung_bei_nacht = bb.get();
        system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln = bb.get();
        system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit = bb.get();
        system_parameter.Bildschirm_Abschaltzeit = bb.getInt();

        system_parameter.ip_DHCP = bb.get();
        // The loop counts come from the array lengths in System_Parameter, so the number of bytes
        // each address takes in the record depends on how those arrays are sized.
        for (int i = 0; i < system_parameter.ip_adress.length; i++) {
            system_parameter.ip_adress[i] = bb.get();
        }
        for (int i = 0; i < system_parameter.ip_subnet.length; i++) {
            system_parameter.ip_subnet[i] = bb.get();
        }
        for (int i = 0; i < system_parameter.ip_gateway.length; i++) {
            system_parameter.ip_gateway[i] = bb.get();
        }
        for (int i = 0; i < system_parameter.ip_dns.length; i++) {
            system_parameter.ip_dns[i] = bb.get();
        }

        system_parameter.SSID = Tools.ByteArray_To_String(bb,32);
        // The 64-byte Wi-Fi slot is read as raw bytes rather than text, because it is stored
        // XORed.
        byte[] password = new byte[64];
        bb.get(password,0,64);
        // An all-zero slot means no password. Decoding it would turn the zeros into key bytes, so
        // it is skipped and the field is set to empty.
        boolean device_has_password = false;
        for (int i=0;i<64;i++) {
            if(password[i] != 0){
                device_has_password = true;
                break;
            }
        }
        if(device_has_password){
            password = XOR_Verschluesselung(password,api);
            try {
                // trim drops the zero padding that the XOR restores, together with any leading or
                // trailing characters up to space.
                system_parameter.Wifi_Password = new String(password,"ISO-8859-1").trim();
            } catch (UnsupportedEncodingException e) {
                system_parameter.Wifi_Password = "";
                e.printStackTrace();
            }
        }else{
            system_parameter.Wifi_Password = "";
        }

        system_parameter.MAX_Webviews = bb.getInt();
        system_parameter.MAX_Konfigurationen = bb.getInt();
        system_parameter.MAX_Slots = bb.getInt();
        system_parameter.MAX_CLients = bb.getInt();
        system_parameter.reserve_1 = bb.getInt();
        system_parameter.reserve_2 = bb.getInt();

        // Each configuration name takes 20 bytes, and the number of names is the length of the
        // konfigurationen array.
        for (int i = 0; i < system_parameter.konfigurationen.length; i++) {
            system_parameter.konfigurationen[i] = Tools.ByteArray_To_String(bb,20);
        }
        system_parameter.gewaehlte_konfig = Tools.ByteArray_To_String(bb,20);
        system_parameter.SD_Card_Path = Tools.ByteArray_To_String(bb,20);

        system_parameter.wifi_enabled = bb.get();
        system_parameter.lautstaerke = bb.get();
        system_parameter.av_mode_enabled = bb.get();
        system_parameter.usb_debug_active = bb.get();
        system_parameter.flash_mounted = bb.get();

        system_parameter.packet_versions_nummer = bb.getInt();
        system_parameter.packet_version_original = bb.getInt();

        system_parameter.nur_einzelbild_bei_screen_saver = bb.get();
        // This name and the e-mail strings use the ISO helpers of Tools, and the writer uses the
        // matching ISO helper for the same fields.
        system_parameter.einzelbild_name_screen_saver = Tools.ByteArray_To_Iso_String(bb,20);

        system_parameter.logging_enabled = bb.get();
        system_parameter.zugriff_per_app = bb.get();
        system_parameter.code_fuer_App_Zugriff = Tools.ByteArray_To_String(bb,8);
        system_parameter.knx_client_enabled = bb.get();
        system_parameter.funk_client_enabled = bb.get();
        system_parameter.anschluss_client_enabled =bb.get();

        system_parameter.email_host_port_src = bb.getInt();
        system_parameter.email_user_name_src = Tools.ByteArray_To_Iso_String(bb,100);

        // The 30-byte e-mail slot gets the same all-zero check and XOR decode as the Wi-Fi slot.
        // The key covers its first 20 bytes, and the last 10 use the fixed byte.
        byte[] email_password = new byte[30];
        bb.get(email_password,0,30);
        boolean email_has_password = false;
        for (byte b : email_password) {
            if(b != 0){
                email_has_password = true;
                break;
            }
        }
        if(email_has_password){
            email_password = XOR_Verschluesselung(email_password,api);
            try {
                system_parameter.email_password_src = new String(email_password,"ISO-8859-1").trim();
            } catch (UnsupportedEncodingException e) {
                system_parameter.email_password_src = "";
                e.printStackTrace();
            }
        }else{
            system_parameter.email_password_src = "";
        }

        Log.v("ws1000","email password set: " + email_has_password);
        system_parameter.email_host_src = Tools.ByteArray_To_Iso_String(bb,100);

        for (int i = 0; i < system_parameter.email_user_name_dst.length; i++) {
            system_parameter.email_user_name_dst[i] = Tools.ByteArray_To_String(bb,100);;
        }

        system_parameter.bluetooth_on = (bb.get() != 0);

        // Reserve must hold at least 300 bytes, or the bulk get throws IndexOutOfBoundsException.
        // The checksum is read as stored and is not verified here.
        bb.get(system_parameter.Reserve,0,300);
        system_parameter.checksumme = bb.getInt();
    }

    /**
     * Writes system_parameter into a new 4000-byte big-endian buffer in the same order that
     * C_Struct_to_Java_Class reads it. The buffer is returned with its position just past the
     * checksum and is not flipped. Passwords go through XOR_Verschluesselung with the slot sizes
     * the reader expects, 64 and 30 bytes. A password longer than its slot is written as zeros and
     * reads back as empty.
     */
    public static ByteBuffer Android_to_WS_1000_Format(System_Parameter system_parameter, Api api){
        ByteBuffer bb = ByteBuffer.allocate(4000);

        bb.put((system_parameter.timezone_custom)? (byte)1 : (byte)0);
        bb.putInt(system_parameter.timezone_custom_zone);
        bb.putInt(system_parameter.timezone_region);
        bb.putInt(system_parameter.timezone_city);
        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.timezone_string,50);

        bb.put((system_parameter.coordinates_custom)? (byte)1 : (byte)0);
        bb.putInt(system_parameter.land);
        bb.putInt(system_parameter.stadt);
        bb.putInt(system_parameter.ost_laenge_grad);
        bb.putInt(system_parameter.ost_laenge_minute);
        bb.putInt(system_parameter.nord_breite_grad);
        bb.putInt(system_parameter.nord_breite_minute);

        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.Zugangscode,8);
        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.Sprachauswahl,20);
        bb.putInt(system_parameter.Sprachauswahl_ID);
        bb.putInt(system_parameter.Tastenton);
        bb.putInt(system_parameter.Bildschirm_Helligkeitsautomatik);
        bb.putInt(system_parameter.Bildschirm_Helligkeit);
        bb.putShort(system_parameter.Bildschirmschoner_Auswahl);
        bb.put(system_parameter.abschaltung_bei_nacht);
        bb.put(system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln);
        bb.put(system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit);
        bb.putInt(system_parameter.Bildschirm_Abschaltzeit);

        bb.put(system_parameter.ip_DHCP);
        for (int i = 0; i < system_parameter.ip_adress.length; i++) {
            bb.put(system_parameter.ip_adress[i]);
        }
        for (int i = 0; i < system_parameter.ip_subnet.length; i++) {
            bb.put(system_parameter.ip_subnet[i]);
        }
        for (int i = 0; i < system_parameter.ip_gateway.length; i++) {
            bb.put(system_parameter.ip_gateway[i]);
        }
        for (int i = 0; i < system_parameter.ip_dns.length; i++) {
            bb.put(system_parameter.ip_dns[i]);
        }

        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.SSID,32);
        // This always writes exactly 64 bytes, keeping the fields after it at their expected
        // offsets.
        bb.put(XOR_Verschluesselung(system_parameter.Wifi_Password,64,api));

        bb.putInt(system_parameter.MAX_Webviews);
        bb.putInt(system_parameter.MAX_Konfigurationen);
        bb.putInt(system_parameter.MAX_Slots);
        bb.putInt(system_parameter.MAX_CLients);
        bb.putInt(system_parameter.reserve_1);
        bb.putInt(system_parameter.reserve_2);

        for (int i = 0; i < system_parameter.konfigurationen.length; i++) {
            Tools.Add_String_In_Byte_Buffer(bb,system_parameter.konfigurationen[i],20);
        }

        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.gewaehlte_konfig,20);
        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.SD_Card_Path,20);

        bb.put(system_parameter.wifi_enabled);
        bb.put(system_parameter.lautstaerke);
        bb.put(system_parameter.av_mode_enabled);
        bb.put(system_parameter.usb_debug_active);
        bb.put(system_parameter.flash_mounted);

        bb.putInt(system_parameter.packet_versions_nummer);
        bb.putInt(system_parameter.packet_version_original);

        bb.put(system_parameter.nur_einzelbild_bei_screen_saver);
        Tools.Add_ISO_String_In_Byte_Buffer(bb,system_parameter.einzelbild_name_screen_saver,20);

        bb.put(system_parameter.logging_enabled);
        bb.put(system_parameter.zugriff_per_app);
        Tools.Add_String_In_Byte_Buffer(bb,system_parameter.code_fuer_App_Zugriff,8);
        bb.put(system_parameter.knx_client_enabled);
        bb.put(system_parameter.funk_client_enabled);
        bb.put(system_parameter.anschluss_client_enabled);

        bb.putInt(system_parameter.email_host_port_src);
        Tools.Add_ISO_String_In_Byte_Buffer(bb,system_parameter.email_user_name_src,100);

        // This always writes exactly 30 bytes, matching the e-mail slot the reader takes.
        bb.put(XOR_Verschluesselung(system_parameter.email_password_src,30,api));
        Tools.Add_ISO_String_In_Byte_Buffer(bb,system_parameter.email_host_src,100);

        for (int i = 0; i < system_parameter.email_user_name_dst.length; i++) {
            Tools.Add_String_In_Byte_Buffer(bb,system_parameter.email_user_name_dst[i],100);
        }

        bb.put((system_parameter.bluetooth_on)? (byte)1 : (byte)0);
        // Reserve must hold at least 300 bytes, the same as on the read side.
        bb.put(system_parameter.Reserve,0,300);

        // The checksum is copied from the object and is not computed from the bytes written.
        bb.putInt(system_parameter.checksumme);
        return bb;
    }
}
