/*
 * Holds what is known about the server side of a connection (versions, serial numbers, parameter
 * counters, sensor readings, alarm counts and a table of per-client records), plus the numeric
 * codes for commands, message types, data types, module IDs and states used on that connection.
 * The constructor fills a table of MAX_CLIENTS Client_Info records up front. The three lookup
 * methods scan that table for the first record with a given module ID and return its index or -1.
 * Client_Info is an inner class, so each record is tied to the Server_Info that created it.
 * Serializing a Server_Info writes its instance fields, the table and the records, but none of the
 * static constants.
 */
package de.renrivia.ws1000_connect.Interface_Backend;

import java.io.Serializable;

/**
 * Aufbau der Server-Info, also die Initial-Informationen, die der Server nach der Verbindungsherstellung sendet.
 */
public class Server_Info implements Serializable {
    //Konstanten für das Socket,
    //Mindest-Backend-Prozess-Version, mit der eine Verbindung hergestellt werden kann
    public static final int BACKEND_PROCESS_VERSION_ALLOWED = 2;

    /**
     * Same values that Client_Info.State_TCP documents: 1 connected, 0 init, -1 error. A fresh
     * Client_Info has State_TCP 0, which is STATUS_CONNECTION_INIT.
     */
    public static final int STATUS_CONNECTION_ERROR = -1;
    public static final int STATUS_CONNECTION_INIT = 0;
    public static final int STATUS_CONNECTION_OK = 1;

    /**
     * Six distinct byte codes from 0 to 5. Because they are bytes, a caller can compare them with
     * a received byte without a cast.
     */
    public static final byte OPERATION_MODE_SCREEN_AUTO = 0;
    public static final byte OPERATION_MODE_SCREEN_SCREENSAVER_FORCED = 1;
    public static final byte OPERATION_MODE_SCREEN_FERNWARTUNG = 2;
    public static final byte OPERATION_MODE_SCREEN_DIASHOW = 3;
    public static final byte OPERATION_MODE_SCREEN_WEBVIEW = 4;
    public static final byte OPERATION_MODE_SM_MESSAGE = 5;

    public static final int PROD_TYPE_WS1000_GUI_STANDARD = 55;

    //TCP-Protokoll-Hauptversion
    public static final int TCP_USART_PROTOCOLO_VERSION_MAJOR = 1;
    public static final int TCP_USART_SW_VERSION_MAJOR = 1;
    /**
     * Starts at 0 on a new instance; nothing in this class assigns it.
     */
    public short TCP_Protocol_Version;


    //Software-Version
    public short[] softwareVersion = new short[3];


    //TCP-Info schreib-flag
    public short Write_Flag;


    /**
     * The four serial-number strings start empty, not null, so they can be read before anything
     * has been written to them.
     */
    public String seriennummer_hw = "";
    public String seriennummer_sd_card = "";
    public String seriennummer_sw = "";
    public String seriennummer_in_flash_config = "";
    //Flag, das den vollständigen Produkttest bestätigt
    public byte produktionstest_done_flag = 1;
    /**
     * Byte flag that starts at 0, while the production-test flag above starts at 1.
     */
    public byte bluetoothavailable = 0;

    //Maximale Anzahl von Clients
    public int Max_Clients;
    //Anzahl der Slots
    public int Max_Slots;
    //Counter der zu sendenden Parameter je Parametertyp
    public int System_Paramter_Counter;
    /**
     * Each of these counters starts at 0 on a new instance, and this class never changes them.
     */
    public int IG_Parameter_Counter;
    public int AG_Parameter_Counter;
    public int CAG_Parameter_Counter;
    public int Lesezeichen_Counter;
    public int max_lesezeichen;
    public int Wetter_Parameter_Counter;
    public int Display_Mapping_Order_Counter;
    public int Gruppenaufbau_Paramter_Counter;
    public int Klient_Info_Counter;

    /**
     * actual_read_index starts at 0, but last_read_IP starts at null, unlike the other strings in
     * this class that start as "".
     */
    public int actual_read_index;
    public String last_read_IP;

    //anzahl der Module
    public short anzahl_module;

    //Array of Single Client information
    public Client_Info[] clients;

    //Wert des Ambient-Helligkeitssensors
    public int helligkeit_ambient;

    //Wert für den IR-sensor
    public int helligkeit_infrared;

    //Temperatur der Platine
    public float temperatur_platine;

    public int screeensaver = 3;
    public int goToStartpage;

    /**
     * Starts as an empty string rather than null.
     */
    public String update_state = "";


    /**
     * Both error fields start at 0 and are plain ints; this class only stores them.
     */
    public int ambient_light_sensor_error = 0;
    public int wpa_supplicant_error = 0;

    /**
     * Starts at 0, which is the value of OPERATION_MODE_SCREEN_AUTO.
     */
    public int actual_operation_mode = 0;
    //Anzeigealarme
    public short Alarm_Index_Counter = 0;
    /**
     * Alarm counts are shorts, so each holds at most 32767. All of them start at 0, and this class
     * updates none of them.
     */
    public short Alarm_Number_Alarms_Active = 0;
    public short Alarm_Number_Alarms_Total = 0;
    public short Alarm_Number_Alarms_Total_Old_Value = 0;
    public short Alarm_Number_Sicherungsmodul = 0;
    public byte Alarm_Blinking_Active = 0;
    public byte Alarm_Sound_Active = 0;

    /**
     * Single-byte fields that start at 0 and are not interpreted anywhere in this class.
     */
    public byte error_scharfschaltung = 0;
    public byte scharfschlatquittierung = 0;

    public byte alarmverzoegerung = 0;

    //State für state-maschine
    public byte state = 0;

    /**
     * Address strings in the colon-separated form of six hex pairs, the same form the initial
     * value uses.
     */
    public String MAC_ETH0 = "aa:bb:cc:dd:ee:ff";
    public String MAC_WLAN0 = "aa:bb:cc:dd:ee:ff";


    /**
     * One row per device: 10 rows of 4 bytes each for IPv4 addresses, and 10 rows of 6 bytes for
     * the MACs. These arrays have package access, so only classes in this package can reach them.
     */
    byte[][] IPs_of_Devices = new byte[10][4];         /**< Speichert die IPs der Geräte*/
    byte[][] Macs_of_Devices = new byte[10][6];    /**< Speichert die MACs der Geräte*/
    /**
     * The array has 10 slots, matching the IP and MAC tables, but each slot starts as null rather
     * than "".
     */
    String[] Name_Of_Devices = new String[10];     /**< Speichert die Namen der Geräte*/


    //Konstruktor
    public Server_Info() {

        // The table size comes from MAX_CLIENTS (30). The constant is declared further down, but
        // it is a compile-time constant, so its place in the file does not matter.
        this.clients = new Client_Info[Server_Info.MAX_CLIENTS];

        //Jedes Client-Info-Objekt anlegen
        for (int i = 0; i < Server_Info.MAX_CLIENTS; i++) {
            // Every slot gets a record here, which the lookup methods depend on: they read
            // clients[i].modul_ID without a null check. The non-static inner class is created with
            // this object as its enclosing instance.
            this.clients[i] = new Client_Info();
        }
    }


    //returns -1, wenn kein Modul gefunden
    public int get_funk_modul_client_number() {
        // The scan stops at the first match and returns that index. Example: if only slots 3 and 7
        // have modul_ID 0x01, the result is 3. If nothing matches, the initial -1 comes back.
        int number_of_funkmodul = -1;
        for (int i = 0; i < this.clients.length; i++) {
            // The byte constant widens to int for the comparison. A fresh record has modul_ID 0,
            // which is MODUL_ID_UNBEKANNT, so unset slots never match IDs 1, 2 or 3.
            if (this.clients[i].modul_ID == MODUL_ID_ELSNER_FUNK) {
                number_of_funkmodul = i;
                break;
            }
        }
        return number_of_funkmodul;
    }

    //returns -1, wenn kein Modul gefunden
    public int get_anschlussplatine_modul_client_number() {
        // Same first-match scan as above, but for MODUL_ID_ANSCHLUSSPLATINE (0x02). The loop runs
        // to clients.length, so it still works if the array is replaced with one of another size.
        int number_of_funkmodul = -1;
        for (int i = 0; i < this.clients.length; i++) {
            if (this.clients[i].modul_ID == MODUL_ID_ANSCHLUSSPLATINE) {
                number_of_funkmodul = i;
                break;
            }
        }
        return number_of_funkmodul;
    }

    //returns -1, wenn kein Modul gefunden
    public int get_knx_modul_client_number() {
        // Same scan for MODUL_ID_KNX (0x03). Every lookup touches at most MAX_CLIENTS slots.
        int number_of_funkmodul = -1;
        for (int i = 0; i < this.clients.length; i++) {
            if (this.clients[i].modul_ID == MODUL_ID_KNX) {
                number_of_funkmodul = i;
                break;
            }
        }
        return number_of_funkmodul;
    }

    //===========================================================================================================
    //Einige Konstanten für die Übertragung
    public static final int TCP_PROTOCOL_USART = 0;
    public static final int TCP_PROTOCOL_TCP = 1;
    public static final int TCP_PROTOCOL_VERSION = 1;

    /**
     * 0xFFFF is 65535, the largest unsigned 16-bit value. It is kept in an int because a short
     * would read it back as -1.
     */
    public static final int UNKNOWN_SLOT = 0xFFFF;

    /**
     * Also 30, but it is declared separately from MAX_CLIENTS, so the two can be changed
     * independently.
     */
    public static final int MAX_CONNECTION_FROM_BACKEND = 30;

    //=====================================================
    //Alte Defines
    public static final int STATe_SUB_TYPE_STATUS = 0;
    public static final int STATE_SUB_TYPE_WETTER = 1;

    //Comands
    public static final int CMD_PING = 1;
    public static final int CMD_PONG = 2;


    public static final int DELETE_FLASH = 4;

    public static final int COMMAND_DELETE_ACK = 12;

    public static final int STATE_OUTPUT_BLOCKED = 4;


    //Client enable and disable commands
    public static final int COMMAND_DELETE_CLIENT = 11;
    /**
     * Some of these numbers also belong to other constants: 6 to
     * COMMAND_GET_CLIENT_INFORMATION_ACK, 7 to COMMAND_SET_CLIENT_STATE and 8 to its ACK. Code
     * that compares a received number has to know which group it is reading.
     */
    public static final int COMMAND_ENABLE_CLIENT = 6;
    public static final int COMMAND_ENABLE_IF_AVAILABLE_CLIENT = 8;
    public static final int COMMAND_DISABLE_CLIENT = 7;

    //Requests
    public static final int COMMAND_GET_CLIENT_INFORMATION = 5;
    public static final int COMMAND_GET_SERVER_INFORMATION = 3;

    //Acks bzw. Antworten auf die Kommandos
    public static final int COMMAND_GET_CLIENT_INFORMATION_ACK = 6;
    public static final int COMMAND_GET_SERVER_INFORMATION_ACK = 4;

    public static final int COMMAND_SET_CLIENT_STATE = 7;
    public static final int COMMAND_SET_CLIENT_STATE_ACK = 8;

    public static final int COMMAND_FLAG_FOR_AUTO_FLASH_SICHEURNG = 5;


    public static final int COMMAND_GET_STATUS_STRING = 9;
    public static final int COMMAND_GET_STATUS_STRING_ACK = 10;

    //Für Reboot und Reset/Factory Settings
    public static final int COMMAND_RESET_TO_FACTORY_SETTINGS = 13;
    /**
     * Here, and in every command/ACK pair in this class, the ACK value is the command value plus
     * one. For example, COMMAND_SET_TONE 0x1F answers with 0x20, and COMMAND_SET_KONFIG 0x13
     * answers with COMMAND_SAVE_KONFIG_ACK 20.
     */
    public static final int COMMAND_RESET_TO_FACTORY_SETTINGS_ACK = 14;
    public static final int COMMAND_RESET_DEVICE = 15;
    public static final int COMMAND_RESET_DEVICE_ACK = 16;

    public static final int COMMAND_SET_DISPLAY_BRIGHTNESS = 17;
    public static final int COMMAND_SET_DISPLAY_BRIGHTNESS_ACK = 18;

    public static final int COMMAND_SAVE_KONFIG_ACK = 20;


    //Nachrichtentypen
    public static final int MT_IDENT_REQUEST = 0;
    /**
     * The message types come in request/answer pairs: each request is even and its ACK is the next
     * odd number, from 0/1 up to 8/9.
     */
    public static final int MT_IDENT_ACK = 1;
    public static final int MT_PARAM_PUT = 2;
    public static final int MT_PARAM_PUT_ACK = 3;
    public static final int MT_PARAM_GET = 4;
    public static final int MT_PARAM_GET_ACK = 5;
    public static final int MT_DATA_PUT = 6;
    public static final int MT_DATA_PUT_ACK = 7;
    public static final int MT_DATA_GET = 8;
    public static final int MT_DATA_GET_ACK = 9;
    /**
     * Datentypen
     */
    public static final int DT_SPECIFIC = 0x00;
    /**
     * The type codes run without gaps from 0x00 to 0x0A, then from 0x14 to 0x18, and then 0x1B.
     */
    public static final int DT_IG_PARAMATER = 0x01;
    public static final int DT_AG_PARAMATER = 0x02;
    public static final int DT_CAG_PARAMATER = 0x03;
    public static final int DT_SYSTEM_PARAMETER = 0x04;
    public static final int DT_LESEZEICHEN_PARAMETER = 0x05;
    public static final int DT_DISPLAY_MAPPING_ORDER = 0x06;
    public static final int DT_WEATHER_PARAMETER = 0x07;
    public static final int DT_RESET_PARAMETER = 0x08;
    public static final int DT_GRUPPEN_AUFBAU_PARAMETER = 0x09;
    public static final int DT_GRUPPEN_ZUORNUNG = 0x0A;

    public static final int DT_MOVEMENT_DATA = 0x14;
    /**
     * This and DT_AUTOMATIC_FLAG_DATA_VESION are version numbers for the data type declared just
     * before them, not type codes, even though DT_MOVEMENT_DATA_VERSION shares the value 1 with
     * DT_IG_PARAMATER.
     */
    public static final int DT_MOVEMENT_DATA_VERSION = 1;
    public static final int DT_STATE_DATA = 0x15;
    public static final int DT_WEATHER_GLOBAL_DATA = 0x16;
    public static final int DT_AUTOMATIC_FLAG_DATA = 0x17;
    public static final int DT_AUTOMATIC_FLAG_DATA_VESION = 1;
    public static final int DT_AUTOMATIC_FLAG_OF_ALL_SLOTS = 0x18;

    public static final int DT_EREIGNISSPEICHER = 0x1B;

    //Befehl to client busy
    public static final int CMD_FIELD_VALUE_ERROR_BUSY = 3;

    //Befehl hat Fehler erzeugt
    public static final int CMD_FIELD_VALUE_ERROR = 4;


    //set system commands ---------------------------------------------------
    public static final int COMMAND_SET_SYSTEM_COMMANDS = 0x33;
    //set system commands ACK
    public static final int COMMAND_SET_SYSTEM_COMMANDS_ACK_ACK = 0x34;

    /**
     * Shares the value 0x03 with several other constants. It is only meaningful together with
     * COMMAND_SET_SYSTEM_COMMANDS.
     */
    public static final int SET_SYSTEM_LOGGING_ENABLE = 0x03;

    public static final int COMMAND_GET_CD_CARD_FOLDER = 0x2D;
    public static final int COMMAND_GET_CD_CARD_FOLDER_ACK = 0x2E;
    public static final int COMMAND_SET_ETHERNET_ON_OFF = 0x2F;
    public static final int COMMAND_SET_ETHERNET_ON_OFF_ACK = 0x30;
    public static final int COMMAND_GET_ETHERNET_IP = 0x31;
    public static final int COMMAND_GET_ETHERNET_IP_ACK = 0x32;
    public static final int COMMAND_GET_SYSTEM_STATE = 0x35;
    public static final int COMMAND_GET_SYSTEM_STATE_ACK = 0x36;

    public static final int COMMAND_SEND_EMAIL = 0x39;
    public static final int COMMAND_SEND_EMAIL_ACK = 0x3A;

    //=====================================================


    //Manuelle Befehle
    public static final int MANUAL_COMMAND_NON = 0x20; //' '
    /**
     * All manual command codes are distinct and lie between 0x20 and 0x75, so one value identifies
     * one manual command.
     */
    public static final int MANUAL_COMMAND_TOGGLE_HIT = 0x43; //'C'
    public static final int MANUAL_COMMAND_POSITION = 0x42;
    public static final int MANUAL_COMMAND_MOTOR_TEST_POSITION = 0x41;
    public static final int MANUAL_COMMAND_TOGGLE_LOCK = 0x48;
    public static final int MANUAL_COMMAND_STOP_HIT = 0x53; //'S'
    public static final int MANUAL_COMMAND_DOWN_HIT = 0x44; //'D'
    public static final int MANUAL_COMMAND_UP_LOCK = 0x50; //'P'
    public static final int MANUAL_COMMAND_TOGGLE_RELEASE_WITHOUT_LOCK = 0x63;
    public static final int MANUAL_COMMAND_TOGGLE_RELEASE_WITH_LOCK = 0x68;
    public static final int MANUAL_COMMAND_STOP_LOCK = 0x54;
    public static final int MANUAL_COMMAND_UP_RELEASE_WITH_LOCK = 0x70;
    public static final int MANUAL_COMMAND_UP_RELEASE_WITHOUT_LOCK = 0x75;
    public static final int MANUAL_COMMAND_STOP_RELEASE_WITHOUT_LOCK = 0x73;
    public static final int MANUAL_COMMAND_STOP_RELEASE_WITH_LOCK = 0x74;
    public static final int MANUAL_COMMAND_UP_HIT = 0x55; //'U'
    public static final int MANUAL_COMMAND_MOTOR_TEST_UP = 0x4D;
    public static final int MANUAL_COMMAND_MOTOR_TEST_DOWN = 0x6D;
    public static final int MANUAL_COMMAND_DOWN_LOCK = 0x4E;
    public static final int MANUAL_COMMAND_DOWN_RELEASE_WITHOUT_LOCK = 0x64;
    public static final int MANUAL_COMMAND_DOWN_RELEASE_WITH_LOCK = 0x6E;
    public static final int MANUAL_COMMAND_KNX_0 = 0x30;
    public static final int MANUAL_COMMAND_KNX_1 = 0x31;
    public static final int MANUAL_COMMAND_KNX_STEP_DOWN = 0x62;
    public static final int MANUAL_COMMAND_KNX_STEP_UP = 0x66;


    /**
     * 0x37 sits between COMMAND_GET_SYSTEM_STATE_ACK (0x36) and COMMAND_SET_SERVER_IP (0x38) and
     * does not clash with either.
     */
    public static final int COMMAND_NEED_PASSWORD = 0x37;


    /**
     * Befehlsflags für die Betriebsmodi:
     * Notbetrieb-Flag, USB-debugging-Flag, Testmode-Flag, Bluetooth
     */
    public static final byte COMMAND_FLAG_FOR_MODE_NOTBERTRIEB = 1;
    /**
     * Four distinct flag numbers from 0 to 3, declared as bytes so they fit a single byte field.
     */
    public static final byte COMMAND_FLAG_FOR_MODE_USB_DEBUGGING = 0;
    public static final byte COMMAND_FLAG_FOR_TESTMODE_FLAG = 2;
    public static final byte COMMAND_FLAG_FOR_BLUETOOTH = 3;


    public static final int COMMAND_SET_FLAG_FOR_MODE = 39;
    public static final int COMMAND_SET_FLAG_FOR_MODE_ACK = 40;


    public static final int MAX_PRODUCTNAME_LENGTH = 25;
    public static final int MAX_IP_ADRESS_LENGTH = 16;
    public static final int MAX_URL_FOR_UPLOAD_LENGTH = 512;


    /**
     * Modul-IDs
     */

    //initial Modul-ID
    public static final byte MODUL_ID_UNBEKANNT = 0x00;

    /**
     * The module IDs are distinct byte values from 0x00 to 0x07, with the value 0x04 declared
     * further down. The three lookup methods search for 0x01, 0x02 and 0x03.
     */
    public static final byte MODUL_ID_ELSNER_FUNK = 0x01;

    //Anschlussplatine
    public static final byte MODUL_ID_ANSCHLUSSPLATINE = 0x02;


    //KNX-Modul
    public static final byte MODUL_ID_KNX = 0x03;

    public static final byte MODUL_ID_BACKEND_PROZESS = 0x05;

    //GUI's
    public static final byte MODUL_ID_IP_ANSCHLUSSPLATINE = 0x04;
    /**
     * The IDs are declared out of numeric order: 0x04 comes here, after 0x05 above.
     */
    public static final byte MODUL_ID_WS1000_GUI = 0x06;
    public static final byte MODUL_ID_EXTERN_GUI = 0x07;


    //Set Konfig Befehle
    public static final int COMMAND_SET_KONFIG = 0x13;
    public static final int COMMAND_SET_LANGUAGE = 0x19;
    public static final int COMMAND_SET_LANGUAE_ACK = 0x1A;

    public static final int COMMAND_SET_SERVER_IP = 0x38;

    //Ack Antwort gesperrter Befehle
    public static final int STATE_FIELD_CLIENT_ACK_CLIENT_NA = 5;
    /**
     * These extend the acknowledgement states 0–4 declared further down with the values 5 and 6.
     */
    public static final int STATE_FIELD_CLIENT_ACK_CLIENT_SNA = 6;

    public static final int COMMAND_INTERNER_BEREICH = 0x15;
    public static final int COMMAND_INTERNER_BEREICH_ACK = 0x16;

    //Set-Befehle special
    public static final int COMMAND_SET_TIME_AND_DATE = 0x17;
    public static final int COMMAND_SET_TIME_AND_DATE_ACK = 0x18;

    public static final int COMMAND_SET_LOCATION = 0x1B;
    public static final int COMMAND_SET_LOCATION_ACK = 0x1C;

    public static final int COMMAND_SET_SAFETY = 0x1D;
    public static final int COMMAND_SET_SAFETY_ACK = 0x1E;

    public static final int COMMAND_SET_TONE = 0x1F;
    public static final int COMMAND_SET_TONE_ACK = 0x20;

    public static final int COMMAND_SET_INTERNET = 0x23;
    public static final int COMMAND_SET_INTERNET_ACK = 0x24;

    public static final int COMMAND_GET_TIME = 0x2B;
    public static final int COMMAND_GET_TIME_ACK = 0x2C;
    /**
     * COMMAND For Start-Update
     */
    public static final int OMMAND_SET_UPDATE_START = 0x29;
    public static final int OMMAND_SET_UPDATE_START_ACK = 0x2A;
    public static final int COMMAND_SET_TIME_ZONE = 0x25;
    public static final int COMMAND_SET_TIME_ZONE_ACK = 0x26;

    //USRT PROTOKOLL Version
    public static final int USRT_PROTOCOL_VERSION = 1;


    //Standard-Antwort

    public static final int STATE_FIELD_CLIENT_ACK_ERROR = 4;
    /**
     * The acknowledgement states run from 0 to 4. BUSY (3) and ERROR (4) have the same numbers as
     * CMD_FIELD_VALUE_ERROR_BUSY and CMD_FIELD_VALUE_ERROR.
     */
    public static final int STATE_FIELD_CLIENT_ACK_ERROR_BUSY = 3;
    public static final int STATE_FIELD_CLIENT_ACK_OFF = 2;
    public static final int STATE_FIELD_CLIENT_ACK_ON = 1;
    public static final int STATE_FIELD_CLIENT_ACK_NU = 0;


    /**
     * ON and OFF use 1 and 2, the same numbers as STATE_FIELD_CLIENT_ACK_ON and _OFF, and 0 means
     * ignore.
     */
    public static final int CMD_FIELD_VALUE_IGNORE = 0;
    public static final int CMD_FIELD_VALUE_ON = 1;
    public static final int CMD_FIELD_VALUE_OFF = 2;


    //State-Werte
    public static final int STATE_INIT = 0;
    public static final int STATE_RE_INIT = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_ERROR = 3;

    /**
     * These continue the state numbers above with 4 and 5. The fields that hold states start at 0,
     * which is STATE_INIT.
     */
    public static final int STATE_PRODUCTVERSION_TO_HIGH = 4;
    public static final int STATE_PRODUCTVERSION_TO_LOW = 5;




    //Brightness Defines
    public static final int BRIGHTNESS_SCREEN_STATE_ON = 0;
    public static final int BRIGHTNESS_SCREEN_STATE_SCREENSAVER_BLACKSCREEN = 1;
    public static final int BRIGHTNESS_SCREEN_STATE_SCREENSAVER_CLOCK = 2;
    public static final int BRIGHTNESS_SCREEN_STATE_SCREENSAVER_DIASHOW = 3;
    public static final int BRIGHTNESS_SCREEN_STATE_SCHARFSCHALTUNG_ERROR = 10;
    public static final int BRIGHTNESS_SCREEN_STATE_SCHARFSCHALTUNG_ERFOLGREICH = 11;
    public static final int BRIGHTNESS_SCREEN_STATE_ALARMWINDOW = 12;

    public static final int LEARNMODE_FIELD_NUMBER = 0;

    /**
     * 255 and 254 are the two largest unsigned byte values, so they can't be confused with the
     * small state numbers in the same field.
     */
    public static final int STATE_FIELD_PONG_NU = 255;
    public static final int STATE_FIELD_PONG_LEARNMODE_INACTIVE = 254;


    /**
     * Used by the constructor to size and fill the client table.
     */
    public static final int MAX_CLIENTS = 30;

    //Konstanten für Alarme

    public static final byte ALARM_STATE_OFF = 0;
    /**
     * Alarm states go from 0 to 4 and are declared as bytes.
     */
    public static final byte ALARM_STATE_QUIT = 1;
    public static final byte ALARM_STATE_HOT_FIRST = 2;
    public static final byte ALARM_STATE_HOT_RETRIGGER = 3;
    public static final byte ALARM_STATE_HOT_TIMEOUT = 4;

    //System-Befehle
    public static final int SET_SYSTEM_COMMAND_SYSTEMUI = 0;
    public static final int SET_SYSTEM_COMMAND_NAVIAGTIONBAR = 1;
    public static final int SET_SYSTEM_COMMAND_TEAMIEWWER = 2;

    //Konstanten für die Action
    public static final int SET_SYSTEM_ACTION_NAVIGATION_VISIBLE = 0;
    public static final int SET_SYSTEM_ACTION_STATUSBAR_VISIBLE = 1;
    public static final int SET_SYSTEM_ACTION_STATUSBAR_ANS_NAVIGATION_BAR_VISIBLE = 2;
    public static final int SET_SYSTEM_ACTION_STATUSBAR_ANS_NAVIGATION_BAR_HIDE = 3;


    /**
     * Because this is a non-static inner class, code outside it needs a Server_Info instance to
     * create a record. Serializing a record also writes that enclosing Server_Info.
     */
    public class Client_Info implements Serializable {

        //ID so lange auf unknown, bis sie bekannt ist
        public int modul_ID;

        /**
         * Starts at 0; PROD_TYPE_WS1000_GUI_STANDARD is the only product-type constant in this
         * class.
         */
        public int produkt_typ;

        //Produktionserial
        public long seriennummer;
        /**
         * Three version numbers, all 0 until set; the array is created with each record.
         */
        public int[] software_version = new int[3];

        //ongoing error-state
        public int Error_Code;

        //Statevariablen
        /**
         * Status TCP-connection:(1 -> connected 0 -> init, -1 -> Error)
         */
        public int State_TCP;


        /**
         * Status des Moduls
         */
        public int State_Serial;

        /**
         * Status eines Fehlerzählers, default= 0
         */
        public int counter_error_state;

        /**
         * Start-Index in der Parameter-Liste
         */
        public int start_inidzie_in_para_liste;

        /**
         * Anzahl der Slots dieses Moduls
         */
        public int anzahl_slots;


        /**
         * Starts as an empty string, and its length is not checked here.
         */
        public String Productname = "";

        //Indexe für die jeweiligen Gruppenadressen
        public short Hauptgruppen_Adresse = 0;
        public short Mittelgruppen_Adresse = 0;
        public short Gruppen_Adresse = 0;

        public short learnmode;

        public short sperrobjekt_ausgang;

        public short fequenzbandauslastung;

        public short systemmenue_active;

        public short reserve_4;

        //MAC-Adresse
        public short[] MAC_Adresse = new short[6];
        /**
         * Reserve fields start at 0 and are not used in this class.
         */
        public short reserve_5;


        /**
         * Leaves every field at its default: modul_ID 0 (unknown), State_TCP 0 (init), empty
         * product name and a zeroed six-element MAC array.
         */
        public Client_Info() {

        }
    }


}
