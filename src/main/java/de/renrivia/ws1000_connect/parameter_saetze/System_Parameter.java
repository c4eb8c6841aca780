/*
 * Holds the system settings as one serializable record of public fields, together with the
 * constants that bound string lengths and array sizes and that name the action, error,
 * access-mode, country and email-mask codes. Fields start at the defaults written in their
 * initializers. The constructor only fills the two String arrays with empty strings. Callers read
 * and write the fields directly, since the class has no accessors and checks none of the limits.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before that change then fail to
 * deserialize.
 */
public class System_Parameter implements Serializable {

    /**
     * These length limits are not checked anywhere in this class; a longer string is stored as is.
     */
    public static final int MAX_KONFIGURATIONEN_NAME_LENGTH = 20;
    public static final int MAX_WIFI_PASSWORD_LENGTH = 64;
    public static final int MAX_WIFI_SSID_LENGTH = 32;
    public static final int RESERVE_SIZE = 300;
    public static final int MAX_KONFIGURATIONEN = 20;
    public static final int MAX_LANGUAGE_NAME_LENGTH = 20;
    public static final int MAX_TIME_SONE_STRING_LENGTH = 50;

    public static final int SYSTEM_PARAMETER_COUNT_EDITABLE_TEXT = 12;
    public static final int SYSTEM_PARAMETR_EDITABLE_TEXT_LENGTH = 14;
    public static final int SYSTEM_PARAMETER_COUNT_SICHERUNGSMODUL_TYPEN = 9;

    public static final int MAX_ZUGANGSCODE_LENGTH = 8;

    public static final int MESSAGE_TYPE_VERSION = 2;

    /**
     * Actions and result codes share one sequence from 1 to 12, so a single int identifies each
     * case.
     */
    public static final int ACTION_SAVE = 1;
    public static final int ACTION_LOAD = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ERROR_SAVE = 4;
    public static final int ERROR_MAX_LIMIT_REACHED = 5;
    public static final int ERROR_LOAD = 6;
    public static final int ERROR_DELETE = 7;
    public static final int ACTUALIZE_CONFIG_IN_SD = 8;
    public static final int NO_CD_CARD_FOUND = 9;
    public static final int ACTION_RESTORE_FROM_SAVEPOINT = 10;
    public static final int ACTION_RESTORE_FROM_FLASH = 11;
    public static final int ACTION_MAKE_SAVEPOINT_ON_SD_CARD = 12;

    public static final int SYSTEM_MAX_SD_CARD_PATH_LENGTH = 20;
    public static final int SYSTEM_MAX_EINZELBILD_FOR_SCREENSAVER_LENGTH = 20;

    public static final int MAX_TIME_ZONE_STRING_SIZE = 100;
    /**
     * zugriff_per_app starts at 0, which is ZUGRIFF_PER_APP_IMMER.
     */
    public static final int ZUGRIFF_PER_APP_IMMER = 0;
    public static final int ZUGRIFF_PER_APP_MIT_PASSWORT = 1;
    public static final int ZUGRIFF_PER_APP_NIE = 2;


    /**
     * Country codes run from 10 to 22; the field land starts at 13, which is DEUTSCHLAND.
     */
    public static final int BELGIEN = 10;
    public static final int BRITAIN = 11;
    public static final int DANMARK = 12;
    public static final int DEUTSCHLAND = 13;
    public static final int ESPANA = 14;
    public static final int FRANCE = 15;
    public static final int ITALIA = 16;
    public static final int LIECHTENSTEIN = 17;
    public static final int LUXEMBOURG = 18;
    public static final int NEDERLAND = 19;
    public static final int OESTERREICH = 20;
    public static final int SCHWEIZ = 21;
    public static final int USA = 22;

    public static final int MAX_LENGTH_OFR_APP_CODE_LENGTH = 8;
    /**
     * (1<<0) - 1 is 1 - 1 = 0, the empty mask; the others are single bits 0 to 7, combined with OR
     * and tested with AND, for example INNENHAUT | SABOTAGEMELDER = 2 | 4 = 6.
     */
    public static final short EMAIL_USER_NONE_MASK = (1<<0) - 1;
    public static final short EMAIL_USER_AUSSENHAUT_MASK = (1<<0);
    public static final short EMAIL_USER_INNENHAUT_MASK = (1<<1);
    public static final short EMAIL_USER_SABOTAGEMELDER_MASK = (1<<2);
    public static final short EMAIL_USER_VERSCHLUSSMELDER_MASK = (1<<3);
    public static final short EMAIL_USER_STOERUNGSMELDER_MASK = (1<<4);
    public static final short EMAIL_USER_UNFALLMELDER_MASK = (1<<5);
    public static final short EMAIL_USER_TECH_MELDER_1_MASK = (1<<6);
    public static final short EMAIL_USER_TECH_MELDER_2_MASK = (1<<7);

    public static final int SYSTEM_PARAMETER_MAX_EMAIL_ADDRESSES_DST = 16;
    public static final int SYSTEM_PARAMETER_MAX_LENGTH_EMAIL_USERNAME_SRC = 100;
    public static final int SYSTEM_PARAMETER_MAX_LENGTH_EMAIL_PASSWORD_SRC = 30;
    public static final int SYSTEM_PARAMETER_MAX_LENGTH_EMAIL_HOST_SRC = 100;
    public static final int SYSTEM_PARAMETER_MAX_LENGTH_EMAI_LUSERNAME_DST = 100;


    /**
     * Static but not final, so a reassignment changes the value for every user of the class.
     */
    public static int MAX_BLUETOOTH_DEVICE_NAME_LENGTH = 30;
    public static int MAX_BLUETOOTH_MAC_ADRESS_LENGTH = 17;

    public int MAX_CLients;
    public int MAX_Slots;
    public int MAX_Webviews;
    public int Bildschirm_Abschaltzeit;
    public int Bildschirm_Helligkeit;

    public byte Bildschirm_Helligkeit_Nach_Touch_Hochregeln;
    public byte Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit;

    public int Sprachauswahl_ID;
    public int Tastenton;
    public int Bildschirm_Helligkeitsautomatik;
    public byte abschaltung_bei_nacht;
    public short Bildschirmschoner_Auswahl;
    public int MAX_Konfigurationen;
    public int packet_versions_nummer;
    public int packet_version_original;
    public byte av_mode_enabled;
    public byte flash_mounted;

    public byte usb_debug_active;

    public int reserve_1; // untuhenlich , nicht loeschen !!!

    public byte lautstaerke;

    public int reserve_2; // untuhenlich , nicht loeschen !!!
    public byte wifi_enabled;

    public boolean timezone_custom = false;
    public int timezone_custom_zone = 11;
    public int timezone_region = 7;
    public int timezone_city = 5;

    public String timezone_string = ("Europe/Berlin");


    public boolean coordinates_custom = true;
    public int land = 13;
    public int stadt = 0;
    public int ost_laenge_grad = 0;
    public int ost_laenge_minute = 0;
    public int nord_breite_grad = 0;
    public int nord_breite_minute = 0;

    public String Zugangscode = ("");

    public String Sprachauswahl = ("");

    public byte ip_DHCP = 0;
    /**
     * Each IPv4 address is four signed bytes, so octets above 127 read as negative: 192 is stored
     * as -64 and needs & 0xFF to give 192 back. All four arrays start as 0.0.0.0.
     */
    public byte []ip_adress = new byte[4];
    public byte []ip_subnet = new byte[4];
    public byte []ip_gateway = new byte[4];
    public byte []ip_dns = new byte[4];

    public String SSID = ("");
    public String Wifi_Password = ("");

    /**
     * Java fills a new String array with null; the constructor replaces each of the 20 entries
     * with an empty string.
     */
    public String [] konfigurationen = new String [MAX_KONFIGURATIONEN];
    public String gewaehlte_konfig = ("");

    public String SD_Card_Path = ("");

    public byte nur_einzelbild_bei_screen_saver = 0;
    public String  einzelbild_name_screen_saver = new String();

    public byte logging_enabled = 0;
    public byte zugriff_per_app = 0;
    public String code_fuer_App_Zugriff = ("");

    public byte knx_client_enabled = 0;
    public byte funk_client_enabled = 0;
    public byte anschluss_client_enabled = 0;

    public int email_host_port_src = 0;
    public String email_user_name_src = "";
    public String email_password_src = "";
    public String email_host_src = "";
    public String [] email_user_name_dst = new String [SYSTEM_PARAMETER_MAX_EMAIL_ADDRESSES_DST];
    public byte [] Reserve = new byte[RESERVE_SIZE];

    public boolean bluetooth_on = false;
    public int checksumme = 0;

    /**
     * Without these loops the elements of konfigurationen and email_user_name_dst would stay null,
     * and calling a String method on one would throw NullPointerException. The byte arrays need no
     * loop because they start as zeros.
     */
    public System_Parameter(){
        for (int i = 0; i < System_Parameter.MAX_KONFIGURATIONEN; i++) {
            konfigurationen[i] = "";
        }

        // Bounded by the array length, which equals SYSTEM_PARAMETER_MAX_EMAIL_ADDRESSES_DST, 16.
        for (int i = 0; i < email_user_name_dst.length; i++) {
            email_user_name_dst [i] = "";
        }
    }


}
