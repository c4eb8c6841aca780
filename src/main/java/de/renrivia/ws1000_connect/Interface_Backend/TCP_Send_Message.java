/*
 * Builds fixed-layout binary request packets and sends them over a Socket_TCP, one public static
 * method per request. Most methods start with fill_header_TCP, which writes a 19-byte header and
 * returns 19. They then append an opcode byte, a 1, the fields of that request with multi-byte
 * values high byte first, and a zero check byte. Last, they call calc_and_add_lange with the final
 * offset, which patches the two length fields of the header before sending. The commands at the
 * end write their header by hand, most of them putting a two-byte slot into bytes 19 and 20, and
 * close with the end byte 99. Every socket.send is wrapped in a catch that only logs, so a failed
 * send never reaches the caller.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.parameter_saetze.Time_and_Date;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Holds no instance state; each method allocates its own packet array, so calls do not share
 * buffers.
 */
public class TCP_Send_Message {

    //Statis Variables:

    public static final int STATUS_WERT_UNGUELTIG = 0;
    public static final int STATUS_WERT_GUELTIG = 1;
    public static final int STATUS_WERT_GUELTIG_UND_NEU = 3;


    /**
     * Sends a 41-byte reply. After the 19-byte header come the opcode 2, then 1, 2, 2, eight zero
     * bytes and a 1, then eight bytes taken from an 8-byte buffer filled by
     * Tools.StringToByte_Array from pong_string, then the check byte. For 41 bytes,
     * calc_and_add_lange stores 39 as the packet length and 22 as the payload length.
     */
    public static void send_PONG(Socket_TCP socket, String pong_string) {
        byte[] tmp = new byte[41];
        int index = fill_header_TCP(tmp);
        tmp[index++] = 2;
        tmp[index++] = 1;
        tmp[index++] = 2;
        tmp[index++] = 2;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 1;
        byte[] tmp2 = new byte[8];
        Tools.StringToByte_Array(pong_string, tmp2);
        tmp[index++] = tmp2[0];
        tmp[index++] = tmp2[1];
        tmp[index++] = tmp2[2];
        tmp[index++] = tmp2[3];
        tmp[index++] = tmp2[4];
        tmp[index++] = tmp2[5];
        tmp[index++] = tmp2[6];
        tmp[index++] = tmp2[7];
        tmp[index++] = 0; //crc
        // A size mismatch is only logged; the packet is still patched and sent, and the length
        // fields are computed from the offset actually reached.
        if (41 != index) {
            Log.e("ws1000", "Laenge des Pong Packets ist falsch!!!");
        }
        // Must run after every byte is written, because it overwrites bytes 0, 1, 17 and 18 that
        // fill_header_TCP left at zero.
        calc_and_add_lange(tmp, index);
        try {
            // Any exception thrown here is caught and logged, so the caller cannot tell whether
            // the packet went out.
            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 2" + e.toString());
        }
    }


    /**
     * Requests information about one client: header, opcode 0x05, a 1, the slot byte and the check
     * byte, 23 bytes, giving length fields of 21 and 4.
     */
    public static void send_Get_Client_Information(Socket_TCP socket, byte slot) {
        byte[] tmp = new byte[23];
        int index = fill_header_TCP(tmp);
        tmp[index++] = 0x05;
        tmp[index++] = 1;
        tmp[index++] = slot;
        tmp[index++] = 0;//crc
        if (23 != index) {
            Log.e("ws1000", "Laenge des Pong Packets ist falsch!!!");
        }
        calc_and_add_lange(tmp, index);
        try {
            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 4" + e.toString());
        }
    }

    /**
     * Smallest request: header, opcode 0x03, a 1 and the check byte, 22 bytes, giving length
     * fields of 20 and 3.
     */
    public static void send_Get_Server_Information(Socket_TCP socket) {
        byte[] tmp = new byte[22];
        int index = fill_header_TCP(tmp);
        tmp[index++] = 0x03;
        tmp[index++] = 1;
        tmp[index++] = 0;//crc
        if (22 != index) {
            Log.e("ws1000", "Laenge des Pong Packets ist falsch!!!");
        }
        calc_and_add_lange(tmp, index);
        try {
            Log.v("ws1000", "sende Get Server inforamtion mit der Laenge " + index);
            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 5" + e.toString());
        }
    }

    /**
     * Fills the header with transaction mode 7, an all-zero client object, ip_add as the client
     * slot and mac_add as the server MAC, so mac_add needs at least six entries. Only the low byte
     * of ip_add and of each mac_add entry is written. The body is opcode 0x09, a 1, two zero bytes
     * and the check byte, 24 bytes in total.
     */
    public static void send_Get_Status_String(Socket_TCP socket, short ip_add, short[] mac_add) {
        byte[] hilf = new byte[6];
        hilf[0] = 0;
        hilf[1] = 0;
        hilf[2] = 0;
        hilf[3] = 0;
        hilf[4] = 0;
        hilf[5] = 0;
        byte[] tmp = new byte[24];
        int index = fill_header_TCP(tmp, 7, hilf, ip_add, mac_add);
        tmp[index++] = 0x09;
        tmp[index++] = 1;
        tmp[index++] = 0;
        tmp[index++] = 0;
        tmp[index++] = 0;
        if (24 != index) {
            Log.e("ws1000", "Laenge des Pong Packets ist falsch!!!");
        }
        calc_and_add_lange(tmp, index);
        try {
            Log.v("ws1000", "send_Get_Status_String mit der Laenge " + index);

            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 6" + e.toString());
        }
    }


    /**
     * Uses the same custom header as send_Get_Status_String. The body is opcode 0x07, a 1,
     * input[0] to input[5] and the check byte, 28 bytes. input must hold at least six bytes, or
     * the copy throws before the try block is reached.
     */
    public static void send_Set_Client_State(Socket_TCP socket, short ip_add, short[] mac_add, byte[] input) {
        byte[] hilf = new byte[6];
        hilf[0] = 0;
        hilf[1] = 0;
        hilf[2] = 0;
        hilf[3] = 0;
        hilf[4] = 0;
        hilf[5] = 0;
        byte[] tmp = new byte[28];
        int index = fill_header_TCP(tmp, 7, hilf, ip_add, mac_add);
        tmp[index++] = 0x07;
        tmp[index++] = 1;
        tmp[index++] = (byte) (input[0]);
        tmp[index++] = (byte) (input[1]);
        tmp[index++] = (byte) (input[2]);
        tmp[index++] = (byte) (input[3]);
        tmp[index++] = (byte) (input[4]);
        tmp[index++] = (byte) (input[5]);
        tmp[index++] = 0;
        if (28 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(tmp, index);
        try {
            Log.v("ws1000", "send_Set_Client_State mit der Laenge " + index);

            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 7" + e.toString());
        }
    }

    /**
     * Opcode 0x0d followed by input[0] to input[2] and the check byte, 25 bytes; input needs at
     * least three entries.
     */
    public static void send_Set_Server_to_Factory_Settings(Socket_TCP socket, byte[] input) {
        byte[] tmp = new byte[25];
        int index = fill_header_TCP(tmp);
        tmp[index++] = 0x0d;
        tmp[index++] = 1;
        tmp[index++] = (byte) (input[0]);
        tmp[index++] = (byte) (input[1]);
        tmp[index++] = (byte) (input[2]);
        tmp[index++] = (byte) (0);
        if (25 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(tmp, index);
        try {
            Log.v("ws1000", "send_Set_Server_to_Factory_Settings mit der Laenge " + index);

            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 8" + e.toString());
        }
    }

    /**
     * Same 25-byte layout as the factory-settings request, but with opcode 0x0f.
     */
    public static void send_Reset_Deviec(Socket_TCP socket, byte[] input) {
        byte[] tmp = new byte[25];
        int index = fill_header_TCP(tmp);
        tmp[index++] = 0x0f;
        tmp[index++] = 1;
        tmp[index++] = (byte) (input[0]);
        tmp[index++] = (byte) (input[1]);
        tmp[index++] = (byte) (input[2]);
        tmp[index++] = 0; //crc
        if (25 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(tmp, index);
        try {
            Log.v("ws1000", "send_Reset_Deviec mit der Laenge " + index);

            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 9" + e.toString());
        }
    }

    /**
     * Builds a 32-byte display settings packet. brightness, Color_Kennlinie, Kontrast and
     * HMI_Zeitgrenze are each cut to their low byte, so an HMI_Zeitgrenze of 300 goes out as 44.
     * date_format takes two bytes, high first, so 0x0102 becomes 0x01, 0x02. The four slideshow
     * bytes follow unchanged.
     */
    public static void send_set_display_brightness(
            Socket_TCP socket,
            int brightness,
            int Color_Kennlinie,
            int Kontrast,
            short HMI_Zeitgrenze,
            int date_format,
            byte diashow_enable,
            byte diashow_uninterrup_p,
            byte diashow_time,
            byte diashow_period
    ) {

        byte[] wert = new byte[32];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x11;
        wert[index++] = 1;
        wert[index++] = (byte) (brightness);
        wert[index++] = (byte) (Color_Kennlinie);
        wert[index++] = (byte) (Kontrast);
        wert[index++] = (byte) (HMI_Zeitgrenze);
        wert[index++] = (byte) (date_format >> 8);
        wert[index++] = (byte) (date_format >> 0);
        Log.v("ws1000", "diashow_enable: " + diashow_enable);
        wert[index++] = diashow_enable;
        wert[index++] = diashow_uninterrup_p;
        wert[index++] = diashow_time;
        wert[index++] = diashow_period;
        wert[index++] = 0; //crc
        if (32 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "send_set_display_brightness mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 10" + e.toString());
        }
    }

    /**
     * Builds a 51-byte configuration packet: the baud id as one byte, can_ah as four bytes,
     * op_hours, three zero bytes, a 20-byte field built from eth0_mac and the check byte.
     */
    public static void send_set_Konfig(
            Socket_TCP socket,
            int i_can_baud_id,
            String eth0_mac,
            int can_ah,
            byte op_hours
    ) {
        byte[] wert = new byte[51];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x13;
        wert[index++] = 1;
        wert[index++] = (byte) (i_can_baud_id);
        // Big-endian split by shifting and truncating: can_ah 0x00012345 is sent as 0x00, 0x01,
        // 0x23, 0x45.
        wert[index++] = (byte) (can_ah >> 24);
        wert[index++] = (byte) (can_ah >> 16);
        wert[index++] = (byte) (can_ah >> 8);
        wert[index++] = (byte) (can_ah >> 0);
        wert[index++] = op_hours;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0;

        byte[] tmp_1 = new byte[20];
        Tools.StringToByte_Array(eth0_mac, tmp_1);

        // Copies all 20 buffer bytes, so this field always occupies 20 bytes of the packet
        // whatever the string length.
        for (int i = 0; i < 20; i++) {
            wert[index++] = tmp_1[i];

        }

        wert[index++] = 0; //crc
        if (51 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "send_set_Konfig mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 11" + e.toString());
        }
    }

    /**
     * Builds 30 bytes: opcode 0x15, a 1, user and interrn as four big-endian bytes each, and the
     * check byte.
     */
    public static void send_set_interner_bereich(Socket_TCP socket, int user, int interrn) {
        byte[] wert = new byte[30];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x15;
        wert[index++] = 1;
        wert[index++] = (byte) (user >> 24);
        wert[index++] = (byte) (user >> 16);
        wert[index++] = (byte) (user >> 8);
        wert[index++] = (byte) (user >> 0);

        wert[index++] = (byte) (interrn >> 24);
        wert[index++] = (byte) (interrn >> 16);
        wert[index++] = (byte) (interrn >> 8);
        wert[index++] = (byte) (interrn >> 0);

        wert[index++] = 0; //crc
        if (30 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "send_set_interner_bereichn mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 13" + e.toString());
        }
    }

    /**
     * Builds 29 bytes: year as two bytes high first, then month, day, hour, minutes and seconds as
     * one byte each. These five are cut to their low byte, so only year may exceed 255.
     */
    public static void send_set_time_and_date(Socket_TCP socket, Time_and_Date tad) {
        byte[] wert = new byte[29];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x17;
        wert[index++] = 1;
        wert[index++] = (byte) (tad.year >> 8);
        wert[index++] = (byte) (tad.year >> 0);
        wert[index++] = (byte) (tad.month);
        wert[index++] = (byte) (tad.day);
        wert[index++] = (byte) (tad.hour);
        wert[index++] = (byte) (tad.minutes);
        wert[index++] = (byte) (tad.seconds);
        wert[index++] = 0; //crc
        if (29 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "send_set_time_and_date mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 14" + e.toString());
        }
    }

    /**
     * Builds 47 bytes: language as one byte, charset as four big-endian bytes, language_des in a
     * 20-byte field, and the check byte.
     */
    public static void send_set_language(Socket_TCP socket, int language, int charset, String language_des) {
        byte[] wert = new byte[47];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x19;
        wert[index++] = 1;
        wert[index++] = (byte) (language);
        wert[index++] = (byte) (charset >> 24);
        wert[index++] = (byte) (charset >> 16);
        wert[index++] = (byte) (charset >> 8);
        wert[index++] = (byte) (charset >> 0);
        byte[] tmp_1 = new byte[20];
        Tools.StringToByte_Array(language_des, tmp_1);

        for (int i = 0; i < 20; i++) {
            wert[index++] = tmp_1[i];
        }

        wert[index++] = 0; //crc


        if (47 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_language mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 15" + e.toString());
        }
    }

    /**
     * Builds 47 bytes. auto_locstion becomes 1 or 0, followed by six four-byte big-endian values:
     * latitude, logitude, then the sunrise, sunset, half-light and polar-day elevations. Negative
     * values keep their two's-complement bits, so -1 goes out as four 0xFF bytes.
     */
    public static void send_set_location(Socket_TCP socket, boolean auto_locstion, int latitude, int logitude, int sun_rise_solar_elevation,
                                         int sun_set_solar_elevation, int half_light_days_solar_elevation, int polar_day_solar_elevation) {
        byte[] wert = new byte[47];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x1b;
        wert[index++] = 1;
        wert[index++] = (byte) (auto_locstion ? 1 : 0);
        wert[index++] = (byte) (latitude >> 24);
        wert[index++] = (byte) (latitude >> 16);
        wert[index++] = (byte) (latitude >> 8);
        wert[index++] = (byte) (latitude >> 0);
        wert[index++] = (byte) (logitude >> 24);
        wert[index++] = (byte) (logitude >> 16);
        wert[index++] = (byte) (logitude >> 8);
        wert[index++] = (byte) (logitude >> 0);
        wert[index++] = (byte) (sun_rise_solar_elevation >> 24);
        wert[index++] = (byte) (sun_rise_solar_elevation >> 16);
        wert[index++] = (byte) (sun_rise_solar_elevation >> 8);
        wert[index++] = (byte) (sun_rise_solar_elevation >> 0);
        wert[index++] = (byte) (sun_set_solar_elevation >> 24);
        wert[index++] = (byte) (sun_set_solar_elevation >> 16);
        wert[index++] = (byte) (sun_set_solar_elevation >> 8);
        wert[index++] = (byte) (sun_set_solar_elevation >> 0);
        wert[index++] = (byte) (half_light_days_solar_elevation >> 24);
        wert[index++] = (byte) (half_light_days_solar_elevation >> 16);
        wert[index++] = (byte) (half_light_days_solar_elevation >> 8);
        wert[index++] = (byte) (half_light_days_solar_elevation >> 0);
        wert[index++] = (byte) (polar_day_solar_elevation >> 24);
        wert[index++] = (byte) (polar_day_solar_elevation >> 16);
        wert[index++] = (byte) (polar_day_solar_elevation >> 8);
        wert[index++] = (byte) (polar_day_solar_elevation >> 0);
        // Zero check byte closing the packet, in the same position as in the other requests.
        wert[index++] = 0;

        if (47 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_location mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 16" + e.toString());
        }

    }

    /**
     * Builds 30 bytes: code fills a fixed 8-byte field after opcode 0x1d and the 1.
     */
    public static void send_set_saftey_code(Socket_TCP socket, String code) {

        byte[] wert = new byte[30];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x1d;
        wert[index++] = 1;

        byte[] tmp_1 = new byte[8];
        Tools.StringToByte_Array(code, tmp_1);

        for (int i = 0; i < 8; i++) {
            wert[index++] = tmp_1[i];
        }

        wert[index++] = 0; //crc


        if (30 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_saftey_code mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 17" + e.toString());
        }


    }

    /**
     * Builds 26 bytes: melodie as four big-endian bytes after opcode 0x1f and the 1.
     */
    public static void send_set_tone(Socket_TCP socket, int melodie) {

        byte[] wert = new byte[26];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x1f;
        wert[index++] = 1;

        wert[index++] = (byte) (melodie >> 24);
        wert[index++] = (byte) (melodie >> 16);
        wert[index++] = (byte) (melodie >> 8);
        wert[index++] = (byte) (melodie >> 0);

        wert[index++] = 0; //crc


        if (26 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_tone mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 18" + e.toString());
        }
    }

    /**
     * Builds the largest fixed packet, 536 bytes: header, opcode 0x29 and 1, phase, parameter, a
     * 512-byte data field and the check byte. calc_and_add_lange then writes 534 (0x02, 0x16) and
     * 517 (0x02, 0x05), so both bytes of each length field are needed here.
     */
    public static void send_update_procedure(Socket_TCP socket, byte phase, byte parameter, String data) {

        byte[] wert = new byte[536];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x29;
        wert[index++] = 1;

        wert[index++] = phase;
        wert[index++] = parameter;

        byte[] tmp_1 = new byte[512];
        Tools.StringToByte_Array(data, tmp_1);

        for (int i = 0; i < 512; i++) {
            wert[index++] = tmp_1[i];
        }

        wert[index++] = 0; //crc

        if (536 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 19" + e.toString());
        }
    }

    /**
     * Builds 23 bytes: opcode 0x2b, a 1, one parameter byte and the check byte.
     */
    public static void send_get_time(Socket_TCP socket, byte parameter) {

        byte[] wert = new byte[23];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x2b;
        wert[index++] = 1;

        wert[index++] = parameter;
        wert[index++] = 0; //crc
        if (23 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden gettime" + e.toString());
        }
    }

    /**
     * Builds a 136-byte network settings packet. It holds the method byte, then the first four
     * entries of the IP, subnet mask, gateway and DNS arrays, then a 32-byte field from
     * ethernet_IP_Security_Code, all of ethernet_statisch_IP_over_DHCP, timeout and the check
     * byte. The fixed part takes 72 bytes, so the expected size is reached only when
     * ethernet_statisch_IP_over_DHCP holds 64 bytes. More than 64 runs past the array and throws
     * before sending.
     */
    public static void send_set_internet(Socket_TCP socket, byte ethernet_config_method, byte ethernet_IP[], byte ethernet_subnet_mask[], byte ethernet_gateway[], byte ethernet_DNS[],
                                         String ethernet_IP_Security_Code, byte ethernet_statisch_IP_over_DHCP[], byte timeout) {
        byte[] wert = new byte[136];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x23;
        wert[index++] = 1;

        //Method
        wert[index++] = ethernet_config_method;
        //IP
        wert[index++] = ethernet_IP[0];
        wert[index++] = ethernet_IP[1];
        wert[index++] = ethernet_IP[2];
        wert[index++] = ethernet_IP[3];
        //substnetmask
        wert[index++] = ethernet_subnet_mask[0];
        wert[index++] = ethernet_subnet_mask[1];
        wert[index++] = ethernet_subnet_mask[2];
        wert[index++] = ethernet_subnet_mask[3];
        //Gateway
        wert[index++] = ethernet_gateway[0];
        wert[index++] = ethernet_gateway[1];
        wert[index++] = ethernet_gateway[2];
        wert[index++] = ethernet_gateway[3];
        //DNS
        wert[index++] = ethernet_DNS[0];
        wert[index++] = ethernet_DNS[1];
        wert[index++] = ethernet_DNS[2];
        wert[index++] = ethernet_DNS[3];

        byte[] tmp_1 = new byte[32];
        Tools.StringToByte_Array(ethernet_IP_Security_Code, tmp_1);

        for (int j = 0; j < 32; j++) {
            wert[index++] = tmp_1[j];

        }


        //DHCP over Auto IP
        for (int i = 0; i < ethernet_statisch_IP_over_DHCP.length; i++) {
            wert[index++] = ethernet_statisch_IP_over_DHCP[i];
        }
        wert[index++] = timeout;
        wert[index++] = 0; //crc
        if (136 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_internet mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 21" + e.toString());
        }
    }


    /**
     * Builds 23 bytes: opcode 0x2f, a 1, the wifi_enabled byte and the check byte.
     */
    public static void send_set_wifi_enabled(Socket_TCP socket, byte wifi_enabled) {

        byte[] wert = new byte[23];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x2f;
        wert[index++] = 1;

        wert[index++] = wifi_enabled;
        wert[index++] = 0; //crc

        if (23 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_wifi_enabled mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 21" + e.toString());
        }

    }

    /**
     * Builds 23 bytes: opcode 0x31, a 1, the single argument byte and the check byte.
     */
    public static void send_get_ethernet_ip(Socket_TCP socket, byte ethernet_statisch_IP_over_DHCP) {
        byte[] wert = new byte[23];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x31;
        wert[index++] = 1;

        wert[index++] = ethernet_statisch_IP_over_DHCP;
        wert[index++] = 0; //crc

        if (23 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 21" + e.toString());
        }
    }

    /**
     * Builds 37 bytes: ip is placed into a 15-byte buffer, and all 15 bytes are copied after
     * opcode 0x38 and the 1.
     */
    public static void send_set_server_ip(Socket_TCP socket, String ip) {

        byte[] tmp_1 = new byte[15];
        Tools.StringToByte_Array(ip, tmp_1);
        byte[] wert = new byte[37];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x38;
        wert[index++] = 1;
        wert[index++] = tmp_1[0];
        wert[index++] = tmp_1[1];
        wert[index++] = tmp_1[2];
        wert[index++] = tmp_1[3];
        wert[index++] = tmp_1[4];
        wert[index++] = tmp_1[5];
        wert[index++] = tmp_1[6];
        wert[index++] = tmp_1[7];
        wert[index++] = tmp_1[8];
        wert[index++] = tmp_1[9];
        wert[index++] = tmp_1[10];
        wert[index++] = tmp_1[11];
        wert[index++] = tmp_1[12];
        wert[index++] = tmp_1[13];
        wert[index++] = tmp_1[14];

        wert[index++] = 0; //crc

        if (37 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        // Logs the whole packet, header and length bytes included, decoded as text with the
        // platform default charset.
        Log.v("ws1000", "sende nachricht. " + new String(wert));
        try {

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 21" + e.toString());
        }
    }

    /**
     * Builds 30 bytes: opcode 0x35, a 1, the parameter byte, seven zero bytes and the check byte.
     */
    public static void send_get_system_state(Socket_TCP socket, byte parameter) {
        byte[] wert = new byte[30];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x35;
        wert[index++] = 1;
        wert[index++] = parameter;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0;
        wert[index++] = 0; //crc
        if (30 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 21" + e.toString());
        }

    }

    /**
     * Builds 24 bytes: opcode 0x27, a 1, then cloud_status before the cloud_use flag, the reverse
     * of the parameter order.
     */
    public static void set_flag_for_mode(Socket_TCP socket, boolean cloud_use, byte cloud_status) {

        byte[] wert = new byte[24];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x27;
        wert[index++] = 1;
        wert[index++] = cloud_status;
        wert[index++] = cloud_use ? (byte) 1 : (byte) 0;
        wert[index++] = 0; //crc

        if (24 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende set_flag_for_mode mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 22" + e.toString());
        }
    }

    /**
     * Builds 24 bytes: opcode 0x33, a 1, type, gnd_clien and the check byte.
     */
    public static void set_system_commands_debugging(Socket_TCP socket, byte type, byte gnd_clien) {

        byte[] wert = new byte[24];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x33;
        wert[index++] = 1;
        wert[index++] = type;
        wert[index++] = gnd_clien;
        wert[index++] = 0; //crc

        if (24 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende set_system_commands_debugging mit der Laenge " + index + "mit Typ: " + type);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 22" + e.toString());
        }


    }

    /**
     * Builds 86 bytes. timezone_offset comes first although it is the last parameter. Then come
     * the daylight saving flag as 1 or 0, begin, end and offset as four big-endian bytes each, a
     * 50-byte field for timezone_name and the check byte.
     */
    public static void send_set_time_zone(Socket_TCP socket, boolean daylight_saving_time_enabled, int daylight_saving_time_begin, int daylight_saving_time_end, int daylight_saving_time_offset,
                                          String timezone_name, byte timezone_offset) {

        byte[] wert = new byte[86];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x25;
        wert[index++] = 1;
        wert[index++] = timezone_offset;
        wert[index++] = daylight_saving_time_enabled ? (byte) 1 : (byte) 0;
        wert[index++] = (byte) (daylight_saving_time_begin >> 24);
        wert[index++] = (byte) (daylight_saving_time_begin >> 16);
        wert[index++] = (byte) (daylight_saving_time_begin >> 8);
        wert[index++] = (byte) (daylight_saving_time_begin >> 0);
        wert[index++] = (byte) (daylight_saving_time_end >> 24);
        wert[index++] = (byte) (daylight_saving_time_end >> 16);
        wert[index++] = (byte) (daylight_saving_time_end >> 8);
        wert[index++] = (byte) (daylight_saving_time_end >> 0);
        wert[index++] = (byte) (daylight_saving_time_offset >> 24);
        wert[index++] = (byte) (daylight_saving_time_offset >> 16);
        wert[index++] = (byte) (daylight_saving_time_offset >> 8);
        wert[index++] = (byte) (daylight_saving_time_offset >> 0);

        byte[] tmp_1 = new byte[50];
        Tools.StringToByte_Array(timezone_name, tmp_1);

        for (int i = 0; i < 50; i++) {
            wert[index++] = tmp_1[i];
        }
        wert[index++] = 0; //crc


        if (86 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_set_time_zone mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 23" + e.toString());
        }
    }

    /**
     * Builds a 932-byte test mail packet. In order it holds a 100-byte server name, the four-byte
     * port, a 100-byte user name, the password bytes, a 100-byte receiver, a 64-byte subject and a
     * 512-byte text. Apart from the password, everything adds up to 902 bytes with header, opcode
     * and check byte. The size therefore matches only when the password bytes number 30.
     */
    public static void send_test_mail(Api ma, Socket_TCP socket, String send_server_name, int server_port, String username, String password, String reciver_email, String betreff, String nachricht) {

        byte[] wert = new byte[932];
        int index = fill_header_TCP(wert);
        wert[index++] = 0x39;
        wert[index++] = 1;

        //Server Name:
        byte[] tmp_1 = new byte[100];
        Tools.StringToByte_Array(send_server_name, tmp_1);

        for (int i = 0; i < 100; i++) {
            wert[index++] = tmp_1[i];
        }

        //Port:
        wert[index++] = (byte) (server_port >> 24);
        wert[index++] = (byte) (server_port >> 16);
        wert[index++] = (byte) (server_port >> 8);
        wert[index++] = (byte) (server_port >> 0);
        Log.v("ws1000", "posrt: " + server_port);
        //User Name:
        byte[] tmp_2 = new byte[100];
        Tools.StringToByte_Array(username, tmp_2);

        for (int i = 0; i < 100; i++) {
            wert[index++] = tmp_2[i];
        }

        //Password
        byte[] tmp_6 = Transformation_System.XOR_Verschluesselung(password, 30, ma);

        // Copies as many bytes as Transformation_System.XOR_Verschluesselung returns when called
        // with password, 30 and ma. A longer result overflows the array and throws before the try
        // block.
        for (int i = 0; i < tmp_6.length; i++) {
            wert[index++] = tmp_6[i];
        }

        //Reciver Email
        byte[] tmp_3 = new byte[100];
        Tools.StringToByte_Array(reciver_email, tmp_3);

        for (int i = 0; i < 100; i++) {
            wert[index++] = tmp_3[i];
        }

        //E Mail Betreff
        byte[] tmp_4 = new byte[64];
        Tools.StringToByte_Array(betreff, tmp_4);

        for (int i = 0; i < 64; i++) {
            wert[index++] = tmp_4[i];
        }

        //E mail Text
        byte[] tmp_5 = new byte[512];
        Tools.StringToByte_Array(nachricht, tmp_5);

        for (int i = 0; i < 512; i++) {
            wert[index++] = tmp_5[i];
        }

        wert[index++] = 0; //crc


        if (932 != index) {
            Log.e("ws1000", "Laenge des  Packets ist falsch!!!");
        }
        calc_and_add_lange(wert, index);
        try {
            Log.v("ws1000", "sende send_test_mail mit der Laenge " + index);

            socket.send(wert);
        } catch (Exception e) {
            Log.e("ws1000", "eror beim senden 23" + e.toString());
        }

    }

    /**
     * Builds a slot-addressed 33-byte packet without fill_header_TCP. Byte 3 is 0x07 and byte 10
     * is 5, as in the default header, but byte 2 stays 0 where fill_header_TCP writes 1. The slot
     * goes big-endian into bytes 19 and 20, followed by 6, 1 and 23, the seven flag bytes of flag,
     * a zero check byte and the end byte 99. Lengths become 31 and 14.
     */
    public static void Send_WS1000_Automatik_Flags(Socket_TCP socket, short slot, Automatik_Flag flag) {

        byte[] test = new byte[33];
        test[0] = 0;
        test[1] = 0;
        test[2] = 0;
        test[3] = 0x07;
        test[4] = 0;
        test[5] = 0;
        test[6] = 0;
        test[7] = 0;
        test[8] = 0;
        test[9] = 0;
        test[10] = 5;
        test[11] = 0;
        test[12] = 0;
        test[13] = 0;
        test[14] = 0;
        test[15] = 0;
        test[16] = 0;
        test[17] = 0;
        test[18] = 0;
        // Keeps bits 8 to 15 and then bits 0 to 7, so slot 258 gives 0x01 and 0x02.
        test[19] = (byte) (slot >> 8);
        test[20] = (byte) (slot >> 0);
        test[21] = 6;
        test[22] = 1;
        test[23] = 23;
        test[24] = flag.automatic_flag;
        test[25] = flag.frostflag;
        test[26] = flag.motor_test_flag;
        test[27] = flag.automatik_sperre;
        test[28] = flag.aktor_sperre;
        test[29] = flag.hcl_on_off;
        test[30] = flag.fan_auto;
        test[31] = 0; //crc
        test[32] = 99;// End
        calc_and_add_lange(test, 33);
        try {


            socket.send(test);


        } catch (Exception e) {
            Log.e("ws1000", "" + e.toString());
        }
    }


    /**
     * Builds a manual command whose size depends on Operation_Command. The fixed part is 19 header
     * bytes, two slot bytes, then 6, 1, 20, the command byte, a zero check byte and the end byte
     * 99, 27 bytes. The base size of 30 therefore assumes three argument bytes, and op_lange adds
     * any argument bytes beyond those three.
     */
    public static void Set_WS1000_Manuell_Command(Socket_TCP socket, Manual_Commands commands) {
        //calc lange

        int op_lange;

        // op_lange must match the branch below that writes the arguments. 'R' writes 10 bytes (30
        // + 7 = 37), and 'v' writes 15 (42). 'F', 'K' and 134 write 5 (32), while 'Z', 'w' and all
        // other commands write 3 (30). Adding a command means changing both chains together.
        if (commands.Operation_Command == 'R') {
            op_lange = 7;
        } else if (commands.Operation_Command == 'F') {
            op_lange = 2;
        } else if (commands.Operation_Command == 'Z') {
            op_lange = 0;
        } else if (commands.Operation_Command == 134) {
            op_lange = 2;
        } else if (commands.Operation_Command == 'w') {
            op_lange = 0;
        } else if (commands.Operation_Command == 'v') {
            op_lange = 12;
        } else if (commands.Operation_Command == 'K') {
            op_lange = 2;
        } else {
            op_lange = 0;
        }
        byte[] test = new byte[30 + op_lange];
        int index = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0x07;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 5;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;


        test[index++] = (byte) (commands.Slot_Im_kompl_Array >> 8);
        test[index++] = (byte) (commands.Slot_Im_kompl_Array >> 0);

        test[index++] = 6;
        test[index++] = 1;
        test[index++] = 20;


        // Only the low byte of the command is sent, so 134 goes out as 0x86.
        test[index++] = (byte) (commands.Operation_Command >> 0);


        // Each colour and the position are sent as a valid byte followed by the low byte of the
        // value, ten bytes in all.
        if (commands.Operation_Command == 'R') {
            test[index++] = commands.red_valid;
            test[index++] = (byte) (commands.red >> 0);
            test[index++] = commands.green_valid;
            test[index++] = (byte) (commands.green >> 0);
            test[index++] = commands.blue_valid;
            test[index++] = (byte) (commands.blue >> 0);
            test[index++] = commands.white_valid;
            test[index++] = (byte) (commands.white >> 0);
            test[index++] = commands.Position_Percentage_Valid;
            test[index++] = (byte) (commands.Position_Percentage >> 0);
        } else if (commands.Operation_Command == 'F') {
            // The colour temperature is the only two-byte value in this branch, high byte first.
            test[index++] = commands.color_temperature_valid;
            test[index++] = (byte) (commands.color_temperature >> 8);
            test[index++] = (byte) (commands.color_temperature >> 0);
            test[index++] = commands.Position_Percentage_Valid;
            test[index++] = (byte) (commands.Position_Percentage >> 0);
        } else if (commands.Operation_Command == 'Z') {
            test[index++] = commands.sequence_valid;
            test[index++] = (byte) (commands.sequence);
            // Padding keeps 'Z' at three argument bytes, matching its op_lange of 0.
            test[index++] = (byte) (0);
        } else if (commands.Operation_Command == 'K') {
            test[index++] = commands.Operation_CMD_NST;
            test[index++] = commands.Nst_Modus;

            // Every sub-branch writes exactly three bytes, so 'K' always totals five argument
            // bytes, matching op_lange 2.
            if (commands.Operation_CMD_NST == 0x01 || commands.Operation_CMD_NST == 0x02 || commands.Operation_CMD_NST == 0x03) {
                test[index++] = commands.HVAC_Valid;
                test[index++] = (byte) (commands.HVAC_Mode >> 0);
                test[index++] = (byte) 0;
            } else if (commands.Operation_CMD_NST == 0x20) {
                Log.v("ws1000", "temperatur nebensgtelle: " + commands.Temperatursollwert + "modus: " + commands.Nst_Modus);
                test[index++] = commands.Temperatursollwert_valid;
                // The setpoint is split high byte first, so 0x00E1 goes out as 0x00, 0xE1.
                test[index++] = (byte) (commands.Temperatursollwert >> 8);
                test[index++] = (byte) (commands.Temperatursollwert >> 0);

            } else if (commands.Operation_CMD_NST == 0x30) {
                test[index++] = commands.Lueftungsstaerke_valid;
                test[index++] = (byte) commands.Lueftungsstaerke;
                test[index++] = (byte) 0;
                Log.v("ws1000", "luefter vallid: " + commands.Lueftungsstaerke_valid + "staerke: " + (int) commands.Lueftungsstaerke);
            } else {
                // Unknown sub-commands still get three zero bytes, keeping the size the same.
                test[index++] = 0x00;
                test[index++] = 0x00;
                test[index++] = 0x00;
            }
        } else if (commands.Operation_Command == 134) {
            test[index++] = commands.input_valid;
            test[index++] = (byte) (commands.input_value >> 24);
            test[index++] = (byte) (commands.input_value >> 16);
            test[index++] = (byte) (commands.input_value >> 8);
            test[index++] = (byte) (commands.input_value >> 0);

        } else if (commands.Operation_Command == 'w') {
            test[index++] = commands.alarmnumber_valid;
            test[index++] = commands.alarmnumber;
            test[index++] = 0x01;
        } else if (commands.Operation_Command == 'v') {
            byte[] tmp;
            try {
                // ISO-8859-1 maps each character to one byte; the loop below cuts or zero-pads the
                // result to 14 bytes, so "Hallo" gives five bytes followed by nine zeros.
                tmp = commands.input_text.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                // ISO-8859-1 is a charset every Java platform must support, so this fallback of 14
                // zero bytes is not expected to run.
                tmp = new byte[14];
                Log.e("ws1000", "Fehler ungültige eingabe");
                e.printStackTrace();
            }
            test[index++] = commands.input_text_valid;
            for (int i = 0; i < 14; i++) {
                if (tmp.length > i) {
                    test[index++] = tmp[i];
                } else test[index++] = 0x00;
            }
        } else {
            // Default layout for any other command: position, blind percentage and steps, one low
            // byte each.
            test[index++] = (byte) (commands.Position_Percentage >> 0);
            test[index++] = (byte) (commands.Blind_Percentage >> 0);
            test[index++] = (byte) (commands.Steps >> 0);
        }
        test[index++] = 0; //crc
        test[index++] = 99;// End


        // As in the other senders, a mismatch is only logged and the packet is still sent.
        if (30 + op_lange != index) {
            Log.e("ws1000", "Laenge des Manuall_Commands ist falscch falsch!!!");
        }

        calc_and_add_lange(test, index);
        try {
            socket.send(test);
        } catch (Exception e) {
            Log.e("ws1000", "" + e.toString());
        }
    }

    /**
     * Builds a 38-byte identification acknowledgement with a hand-built header whose slot bytes 19
     * and 20 are zero. Byte 21 holds 1 and bytes 25 to 28 hold 0x37, 0, 0, 1. Then come the first
     * three dot-separated numbers of the app's versionName, four 0xFF bytes, a zero check byte and
     * the end byte 99. Lengths become 36 and 19.
     */
    public static void send_MT_IDENT_ACK(Socket_TCP socket, Api api) {
        byte[] tmp = new byte[38];
        tmp[0] = 0;
        tmp[1] = 0;
        tmp[2] = 0;
        tmp[3] = 0x07;
        tmp[4] = 0;
        tmp[5] = 0;
        tmp[6] = 0;
        tmp[7] = 0;
        tmp[8] = 0;
        tmp[9] = 0;
        tmp[10] = 5;
        tmp[11] = 0;
        tmp[12] = 0;
        tmp[13] = 0;
        tmp[14] = 0;
        tmp[15] = 0;
        tmp[16] = 0;
        tmp[17] = 0;
        tmp[18] = 0;
        tmp[19] = 0;
        tmp[20] = 0;
        tmp[21] = 1;//ident ACK

        tmp[22] = 0;
        tmp[23] = 0;
        tmp[24] = 0;

        tmp[25] = 0x37;
        tmp[26] = 0;
        tmp[27] = 0;
        tmp[28] = 1;


        //Version einfügen:
        int programm_version = 0;
        String programm_name = "";
        int programm_version_string_index = 29;


        try {
            PackageInfo pinfo;
            // Reads versionName and versionCode of this app through the PackageManager of api. If
            // the package is not found, both keep their defaults: an empty name and 0.
            pinfo = api.getPackageManager().getPackageInfo(api.getPackageName(), 0);
            programm_name = pinfo.versionName;
            programm_version = pinfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // versionCode is only checked here and logged when zero; it is not written to the packet.
        if (programm_version == 0) {
            Log.e("ws1000", "GUI Version == 0");
        }

        // A versionName such as "2.10.3" yields the bytes 2, 10 and 3, and a part above 255 wraps,
        // so 300 becomes 44. Fewer than three parts, a non-numeric part or the empty default name
        // throws before sending, because this code is outside the try block.
        String[] bestandteile = programm_name.split("\\.");

        tmp[programm_version_string_index++] = (byte) Integer.parseInt(bestandteile[0]);
        tmp[programm_version_string_index++] = (byte) Integer.parseInt(bestandteile[1]);
        tmp[programm_version_string_index++] = (byte) Integer.parseInt(bestandteile[2]);

        tmp[programm_version_string_index++] = (byte) 255;
        tmp[programm_version_string_index++] = (byte) 255;
        tmp[programm_version_string_index++] = (byte) 255;
        tmp[programm_version_string_index++] = (byte) 255;
        tmp[programm_version_string_index++] = 0;
        tmp[programm_version_string_index++] = 99;
        // The index has reached 38 here, the full array.
        calc_and_add_lange(tmp, programm_version_string_index);
        try {
            socket.send(tmp);
        } catch (Exception e) {
            Log.e("ws1000", "" + e.toString());
        }
    }


    /**
     * Builds a 26-byte parameter read for one device slot. Command 4 sits at byte 21, followed by
     * subid before id, the reverse of the parameter order, then the check byte and end byte 99.
     * Lengths become 24 and 7.
     */
    public static void send_DT_PARAM_GET(Socket_TCP socket, byte id, byte subid, int slot_gerte) {

        byte[] test = new byte[26];
        test[0] = 0;
        test[1] = 0;
        test[2] = 0;
        test[3] = 0x07;
        test[4] = 0;
        test[5] = 0;
        test[6] = 0;
        test[7] = 0;
        test[8] = 0;
        test[9] = 0;
        test[10] = 5;
        test[11] = 0;
        test[12] = 0;
        test[13] = 0;
        test[14] = 0;
        test[15] = 0;
        test[16] = 0;
        test[17] = 0;
        test[18] = 0;
        test[19] = (byte) (slot_gerte >> 8);
        test[20] = (byte) (slot_gerte >> 0);
        test[21] = 4; //DT PARAM GET
        test[22] = subid;
        test[23] = id;
        test[24] = 0;//crc
        test[25] = 99;//EOP

        calc_and_add_lange(test, 26);
        try {
            socket.send(test);
        } catch (Exception e) {
            Log.e("ws1000", "" + e.toString());
        }

    }


    /**
     * The size is 26 fixed bytes plus elementbyte payload bytes; elementbyte 4 gives 30 bytes and
     * length fields 28 and 11. The payload is read with relative gets from bb, which advances its
     * position by elementbyte and throws if fewer bytes remain. That happens before the try block,
     * so the exception reaches the caller.
     */
    public static void send_DT_PARAM_PUT(Socket_TCP socket, byte id, byte subid, int slot_geraet, ByteBuffer bb, int elementbyte) {
        int index = 0;
        int laenge = 2 + 17 + 1 + 6 + elementbyte;
        byte[] test = new byte[laenge];
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0x07;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 5;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = 0;
        test[index++] = (byte) (slot_geraet >> 8);
        test[index++] = (byte) (slot_geraet >> 0);
        // Command byte 2 here, where send_DT_PARAM_GET uses 4 and send_DT_Data_GET uses 8.
        test[index++] = 2;  //DT PARAM PUT
        test[index++] = subid;
        test[index++] = id;

        for (int i = 0; i < elementbyte; i++) {
            test[index++] = bb.get();
        }
        test[index++] = 0;
        test[index++] = 99;//EOP
        if (laenge != index) {
            Log.e("ws1000", "Laenge des Pong Packets ist falsch!!!");
        }
        calc_and_add_lange(test, index);

        try {
            socket.send(test);


        } catch (Exception e) {
            Log.e("ws1000", "" + e.toString());
        }

    }


    /**
     * Same 26-byte layout as send_DT_PARAM_GET, with command byte 8 at position 21 and length
     * fields 24 and 7.
     */
    public static void send_DT_Data_GET(Socket_TCP socket, byte id, byte subid, int slot_geraet) {
        byte[] test = new byte[26];
        test[0] = 0;
        test[1] = 0;
        test[2] = 0;
        test[3] = 0x07;
        test[4] = 0;
        test[5] = 0;
        test[6] = 0;
        test[7] = 0;
        test[8] = 0;
        test[9] = 0;
        test[10] = 5;
        test[11] = 0;
        test[12] = 0;
        test[13] = 0;
        test[14] = 0;
        test[15] = 0;
        test[16] = 0;
        test[17] = 0;
        test[18] = 0;
        test[19] = (byte) (slot_geraet >> 8);
        test[20] = (byte) (slot_geraet >> 0);
        test[21] = 8;
        test[22] = subid;
        test[23] = id;
        test[24] = 0;//crc
        test[25] = 99;//EOP

        calc_and_add_lange(test, 26);
        try {
            socket.send(test);
        } catch (Exception e) {
            Log.e("ws1000", "" + e.toString());
        }

    }


    /**
     * Hilfs Methoden:
     */

    /**
     * Hilfsmethode um die verschiedenen Daten Packete mit dem richtigen Inhalt
     * aufzufüllen
     */
    static void calc_and_add_lange(byte[] array, int lange) {
        // lange is the number of bytes written. The packet length leaves out the two length bytes
        // themselves, and the payload length leaves out the whole 19-byte header. For 26 bytes,
        // lange_1 is 24 and lange_2 is 24 - 17 = 7. Both are stored high byte first, so values up
        // to 65535 fit, and the array needs at least 19 bytes.
        int lange_1 = lange - 2;
        int lange_2 = lange_1 - 2 - 15;

        array[0] = (byte) (lange_1 >> 8);// Lange des Packets
        array[1] = (byte) (lange_1 >> 0);
        array[17] = (byte) (lange_2 >> 8);//Lage der net Payload
        array[18] = (byte) (lange_2 >> 0);

    }

    /**
     * Hilfsmethode um die verschiedenen Daten Packete mit dem richtigen Inhalt
     * aufzufüllen
     */
    private static int fill_header_TCP(byte[] steuerzeichen) {
        // Default header: transaction mode 0x07, six zero client-object bytes, client slot 0x05
        // and a zero server MAC. The gates array has seven entries, but only entries 0 to 5 are
        // read.
        byte[] hilf = new byte[6];
        hilf[0] = 0;
        hilf[1] = 0;
        hilf[2] = 0;
        hilf[3] = 0;
        hilf[4] = 0;
        hilf[5] = 0;

        short[] gates = new short[7];
        gates[0] = 0;
        gates[1] = 0;
        gates[2] = 0;
        gates[3] = 0;
        gates[4] = 0;
        gates[5] = 0;

        return fill_header_TCP(steuerzeichen, 0x07, hilf, (short) 0x05, gates);
    }

    /**
     * Writes the 19-byte header and returns 19, the offset where the opcode goes. Bytes 0, 1, 17
     * and 18 stay zero until calc_and_add_lange patches them. Only the low byte of
     * client_slot_nummer and of each server MAC entry is kept, and both arrays need at least six
     * entries.
     */
    private static int fill_header_TCP(byte[] steuerzeichen, int transaction_mode, byte[] client_mac_ojektama, short client_slot_nummer, short[] server_mac_ojektama) {
        int index = 0;
        //1 Byte Lange des Packets
        steuerzeichen[index++] = 0;
        //2 Byte Lange des Packets
        steuerzeichen[index++] = 0;
        //3 Byte Version
        steuerzeichen[index++] = 1;
        //4 Byte Transaktionsmode
        steuerzeichen[index++] = (byte) transaction_mode;
        //5 Byte Client aplicatoin Class Object
        steuerzeichen[index++] = client_mac_ojektama[0];
        steuerzeichen[index++] = client_mac_ojektama[1];
        steuerzeichen[index++] = client_mac_ojektama[2];
        steuerzeichen[index++] = client_mac_ojektama[3];
        steuerzeichen[index++] = client_mac_ojektama[4];
        steuerzeichen[index++] = client_mac_ojektama[5];
        //11 Byte client slot
        steuerzeichen[index++] = (byte) client_slot_nummer;
        //12-17 server link MAC
        steuerzeichen[index++] = (byte) server_mac_ojektama[0];
        steuerzeichen[index++] = (byte) server_mac_ojektama[1];
        steuerzeichen[index++] = (byte) server_mac_ojektama[2];
        steuerzeichen[index++] = (byte) server_mac_ojektama[3];
        steuerzeichen[index++] = (byte) server_mac_ojektama[4];
        steuerzeichen[index++] = (byte) server_mac_ojektama[5];
        //18-19 Laenge der Nutzdaten, wird in calc_and_add_lange gesetzt
        steuerzeichen[index++] = 0;
        steuerzeichen[index++] = 0;
        return index;

    }


}
