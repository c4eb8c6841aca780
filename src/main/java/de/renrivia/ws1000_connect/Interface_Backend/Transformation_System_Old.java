/*
 * Reads a shorter system-settings record into System_Parameter, in a layout that only this reader
 * handles. After abschaltung_bei_nacht it skips one byte, where the other reader fills two
 * brightness-after-touch fields. The Wi-Fi password is read as plain text with no XOR, and the
 * screen-saver image name uses the non-ISO helper. The record ends after code_fuer_App_Zugriff
 * with 219 reserve bytes and the checksum.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.nio.ByteBuffer;

public class Transformation_System_Old {

    /**
     * Reads in sequence from bb's current position, so bb must start at the record and use the
     * byte order it was written in. The fields this layout lacks are left unchanged: the
     * brightness-after-touch bytes, the e-mail settings, the client flags and Bluetooth.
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
        system_parameter.Bildschirmschoner_Auswahl = bb.getShort();
        system_parameter.abschaltung_bei_nacht = bb.get();
        bb.get(); // skip one byte
        system_parameter.Bildschirm_Abschaltzeit = bb.getInt();

        system_parameter.ip_DHCP = bb.get();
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
        // Unlike the other reader, the 64-byte Wi-Fi slot is taken directly as text, with no
        // all-zero check and no XOR decode.
        system_parameter.Wifi_Password = Tools.ByteArray_To_String(bb,64);

        system_parameter.MAX_Webviews = bb.getInt();
        system_parameter.MAX_Konfigurationen = bb.getInt();
        system_parameter.MAX_Slots = bb.getInt();
        system_parameter.MAX_CLients = bb.getInt();
        system_parameter.reserve_1 = bb.getInt();
        system_parameter.reserve_2 = bb.getInt();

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
        // The non-ISO helper is used here, whereas the other reader uses the ISO helper for this
        // field.
        system_parameter.einzelbild_name_screen_saver = Tools.ByteArray_To_String(bb,20);

        system_parameter.logging_enabled = bb.get();
        system_parameter.zugriff_per_app = bb.get();
        system_parameter.code_fuer_App_Zugriff = Tools.ByteArray_To_String(bb,8);

        // Only 219 bytes are read, which fill the first 219 positions of Reserve. The checksum
        // that follows is the last field and is not verified.
        bb.get(system_parameter.Reserve,0,219);
        system_parameter.checksumme = bb.getInt();
    }
}
