/*
 * Central Android Application object that holds the app's copy of the controller's slot, parameter
 * and status data, owns the UDP discovery and TCP connection threads, and turns UI requests into
 * protocol messages. Socket threads post events to a Handler that holds this object only weakly;
 * received frames go to the protocol parsers together with this object, and the public *_Received
 * callbacks then act on the updated lists. Each ping restarts an 11-second watchdog, compares the
 * server's change counters with the stored ones and flags stale blocks. Data_Download_Handler then
 * fetches one block at a time, and each callback advances the shared read_index until the block
 * ends and the next one starts, under a 30-second timeout. Finished blocks and counters are
 * serialized into private files so a later start can reuse them, and the single registered
 * activity is told about each result.
 */
package de.renrivia.ws1000_connect;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.media.Ringtone;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.Interface_Backend.Automatik_Flag;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.Interface_Backend.Socket_TCP;
import de.renrivia.ws1000_connect.Interface_Backend.TCP_Read_Message;
import de.renrivia.ws1000_connect.Interface_Backend.TCP_Send_Message;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_AG_Parameter;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_CAG_Parameter;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_Gruppen_Zuordnungen;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_Gruppenaufbau;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_IG_Parameter;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_Lesezeichen;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_System;
import de.renrivia.ws1000_connect.Interface_Backend.Transformation_Wetterparameter;
import de.renrivia.ws1000_connect.Interface_Backend.UDP_Read_Message;
import de.renrivia.ws1000_connect.Interface_Backend.UDP_Socket;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Counter_Index;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.Event_Time;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.List_Of_Devices;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Time_and_Date;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;
import de.renrivia.ws1000_connect.parameter_saetze.Zugangscode;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * As the Application subclass, one instance lives for the whole process, so the parameter lists,
 * socket threads and load flags kept here outlast single activities; the registered activity, the
 * device type and a few switches are static on top of that.
 */
public class Api extends Application {

    /**
     * Values of UDP_State, reported to the activity through UDP_Socket_State_Changed; MyHandler
     * moves between them on discovery events 100 to 103, and closeUDPSocket sets the closed value
     * directly.
     */
    public static final int UDP_SOCKET_SCAN = 0; //ist aktiv
    public static final int UDP_SOCKET_CLOSED = 1; //ruht
    public static final int UDP_DEVICE_FOUND = 2; //erfolgreich
    public static final int UDP_SOCKET_FAILED = 3;

    /**
     * Values of TCP_State: closeTCPSocket writes the closed value, MyHandler writes the connected
     * value on event 206 and the abort value on events 200 to 204, and the ping watchdog can also
     * write abort.
     */
    public static final int TCP_CLOSED = 0;
    public static final int CONNECTED_WITH_DEVICE = 1;
    public static final int CONNECTION_ABORT = 2;

    /**
     * Per-block download states: a block is flagged HAVE_TO_REFRESH, Data_Download_Handler moves
     * it to DOWNLOAD_PROCESSING when it sends the first request, and the block's receive callback
     * sets IS_UP_TO_DATE once its last record has arrived.
     */
    public static final int DATA_IS_UP_TO_DATE = 0;
    public static final int DATA_DOWNLOAD_PROCESSING = 1;
    public static final int DATA_HAVE_TO_REFRESH = 2;
    /**
     * Values for DEVICE_TYPE; they share numbers with the download states above (MOBILE_DEVICE and
     * DATA_HAVE_TO_REFRESH are both 2), so a value may only be compared within its own group.
     */
    public static final int MOBILE_DEVICE = 2;
    public static final int WS_1000 = 1;
    public static final int WITHOUT_SERVER = 4;
    public static final int FIX_IP = 3;

    public static final byte MODUL_ID = 7;

    public static final int DERIVAT_UNBEKANNT = 0;
    public static final int DERIVAT_WS1000_CONNECT = 1;
    public static final int DERIVAT_CASA = 2;

    /**
     * Loopback target that startTCPSocketThread uses when DEVICE_TYPE is WS_1000 and debug mode is
     * off.
     */
    public static final String Localhost_IP = "127.0.0.1";
    public static final boolean show_mode = false;


    public static final Boolean Temperatur_Test = false;

    public static boolean merz_test = false;
    /**
     * Static so every caller sees one mode; it chooses the TCP target in startTCPSocketThread,
     * whether AG and CAG parameters get downloaded, whether the ping watchdog is armed, and
     * whether screensaver settings are sent.
     */
    public static int DEVICE_TYPE = MOBILE_DEVICE;

    /**
     * The one activity that receives the callbacks. Every use checks for null because events can
     * arrive while no activity is registered; the bookkeeping in the callbacks mostly still runs,
     * only the display step is skipped.
     */
    public static UpdateAbleActivity currentActivity = null;
    /**
     * Names of the private files used by write_object and read_object; the LZ, AG and IG names are
     * prefixes to which an index is appended, so slot 5 of the IG list is stored in IG_Para_5.
     */
    private static final String FILE_LESZEICHEN = "LZ_Para_";
    private static final String FILE_AG = "AG_Para_";
    private static final String FILE_IG = "IG_Para_";
    public static final String FILE_DEVICE_LIST = "Device_List";
    private static final String FILE_CLIENT_INFO = "Client_Para";
    private static final String FILE_SERVER = "Server_Info";
    private static final String FILE_CAG = "CAG_Para";
    private static final String FILE_SYSTEM = "System_Para";
    private static final String FILE_COUNTER = "Counter_Para";
    private static final String FILE_REIHE_MANU = "Reihe_Manu";
    private static final String FILE_REIHE_START = "Reihe_Start";
    public static final String FILE_ZUGANGSCODE = "Zugangscode";
    public static final int flags = 5894;
    /**
     * Written by Bluetooth_Runnable; stays UNKNOWN until that runnable has run.
     */
    public static Bluetooth_Available bluetooth_available = Bluetooth_Available.UNKNOWN;
    private static final String TAG = Api.class.getSimpleName();
    /**
     * Milliseconds: a ping must arrive within 11 s or the watchdog drops the connection, and each
     * download block must finish within 30 s or all load flags are reset.
     */
    private static final int TIMEOUT_PING = 11000;
    private static final int TIMEOUT_DATA_LOAD_BLOCK = 30000;
    public boolean allow_scharfschaltungswindow_in_foreground = true;
    public static boolean utf_texte = true;
    public int counter_notbetrieb = 0;
    public boolean counted_notbetrieb = false;
    public ArrayList<String> uhrzeit_liste = new ArrayList<String>();
    /**
     * Countdown used by PING_Received: it is set to 3 while the KNX client reports a serial state
     * other than 2, drops by one on each later ping with state 2, and while it is above zero a
     * flagged IG reload forces a reconnect.
     */
    public int knx_controller_disconnected = 0;

    public boolean update_active = false;
    public boolean device_resetet = false;
    public boolean new_app_version_available = false;
    public boolean new_ws1000_version_available = false;
    /**
     * Set by PING_Received right before it closes the socket for the KNX reconnect; nothing in
     * this class sets it back to false.
     */
    public boolean knx_Reload = false;
    public boolean wifi_connected = true;
    /**
     * When true, startTCPSocketThread connects to Debug_IP whatever the device type, and a factory
     * reset on a FIX_IP device still removes this device's stored Wi-Fi networks.
     */
    public boolean fix_ip_adress_for_debuging = false;
    public static boolean debug_modus = false;
    public boolean fernwartung_active = false;
    public boolean time_and_date_ok = true;


    public String Debug_IP = "203.0.113.69";

    /**
     * Raised by PING_Received when the server's total alarm count has grown since the previous
     * alarm change; this class only ever sets it to true.
     */
    public boolean show_alarm_window;
    public boolean wifi_not_configured = false;
    public static boolean with_av = true;
    public int feedback_zugangscode = 0;
    /**
     * Its Zugangscode goes back to the controller in every PONG reply, so it has to be filled
     * before pings are answered.
     */
    public Zugangscode zugangscode_fuer_app_zugriff = new Zugangscode();
    public int angezeigte_Sprache_ID = 99;
    /**
     * Only updated by Server_Time_received, and only while an activity is registered.
     */
    public Calendar last_received_time; //zuletzt empfangene Serverzeit
    public boolean own_savepoint_avalable = false;

    /**
     * Mirrors what was last reported to the activity through TCP_State_Changed, except in the
     * watchdog path where no activity is registered.
     */
    public int TCP_State = TCP_CLOSED; //ist geschlossen
    /**
     * Starts in the scanning state, so discovery counts as active until a socket event or
     * closeUDPSocket changes it.
     */
    public int UDP_State = UDP_SOCKET_SCAN;
    /**
     * Record cursor of the block currently downloading; one field suffices because
     * Data_Download_Handler never starts a second block while one is in DOWNLOAD_PROCESSING. Each
     * receive callback compares the arriving index with it and ignores records that were not
     * requested.
     */
    private int read_index = 0;
    /**
     * Set to 1 only by Timeout_Download_Handler so Data_Download_Handler can tell a timeout pass
     * from a normal one; it is cleared there after the load flags have been reset.
     */
    private int timeout_flag;

    /**
     * One download state per data block. All start as up to date, so nothing is fetched until
     * Init_Load_Flags, reload_IG_Para or a counter mismatch in PING_Received flags a block.
     */
    private int Data_Server_Info = DATA_IS_UP_TO_DATE;
    private int Data_Client_Info = DATA_IS_UP_TO_DATE;
    private int Data_IG_Info = DATA_IS_UP_TO_DATE;
    private int Data_AG_Info = DATA_IS_UP_TO_DATE;
    private int Data_CAG_Info = DATA_IS_UP_TO_DATE;
    private int Data_System_Info = DATA_IS_UP_TO_DATE;
    private int Data_Lesezeichen_Info = DATA_IS_UP_TO_DATE;
    private int Data_Display_Info = DATA_IS_UP_TO_DATE;
    public int Data_Status_Info = DATA_IS_UP_TO_DATE;
    private int Data_Weather_Info = DATA_IS_UP_TO_DATE;
    private int Wetterparameter_Info = DATA_IS_UP_TO_DATE;
    private int Gruppenzuordnung_Info = DATA_IS_UP_TO_DATE;
    private int Gruppenaufbau_Info = DATA_IS_UP_TO_DATE;
    public String date = "     " + "\n" + "           ";
    public String app_name = null;

    public int derivat = DERIVAT_UNBEKANNT;

    /**
     * Discovery thread; null after closeUDPSocket, and replaced by openUDPSocket whenever the
     * previous thread no longer runs.
     */
    public UDP_Socket udp_Socket;
    /**
     * One automatic flag per slot; check_parameterlist sizes it to server_info.Max_Slots, and
     * Automatic_Falgs_All_Slots_Received copies it into the status objects.
     */
    private short[] Automatic_Flags_Of_All_Slots;
    /**
     * Current TCP connection thread, null after closeTCPSocket; every send method passes whatever
     * it holds at call time straight to TCP_Send_Message.
     */
    public Socket_TCP tcp_socket;
    int selected_list_item = 0;

    /**
     * Cleared by a factory reset and by send_set_Konfig for areas 2, 10 and 11; nothing in this
     * class sets it back to true.
     */
    public boolean config_set_done = false;
    public boolean update_disable_version_control_check = false;

    int test_conter = 0;

    /**
     * Only flags the block; the request itself goes out on the next Data_Download_Handler pass,
     * which runs on every ping and after every finished block.
     */
    public void reload_IG_Para() {
        Log.v("ws1000", "Code xxx: reload IG_Para");
        Data_IG_Info = DATA_HAVE_TO_REFRESH;
    }

    /**
     * Sound effects are switched on for just this one call and off again, so the view only clicks
     * when asked to here. Nothing plays while the key tone setting Tastenton is 0.
     */
    public void playSoundeffect(View v,int eventType){
        if (system_parameter.Tastenton != 0){
            v.setSoundEffectsEnabled(true);
            v.playSoundEffect(eventType);
            v.setSoundEffectsEnabled(false);
        }
    }

    /**
     * Turns Wi-Fi back on; PING_Received posts it 5 s after switching Wi-Fi off because of a
     * wpa_supplicant error, which yields a short off-and-on cycle.
     */
    Runnable wifi_enable_runnable = new Runnable() {
        @Override
        public void run() {
            Log.v("ws1000", "reaktiveire wifi");
            WifiManager wifi_manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            wifi_manager.setWifiEnabled(true);
        }
    };
    /**
     * Cycles wetterdaten_global through three fixed weather states and hands each one to the
     * activity. Steps 0 and 1 repost after 1 s, step 2 after 2 s and wraps test_conter to 0, so
     * one round takes 4 s and repeats until stop_all_runnables removes it.
     */
    Runnable test_runnable = new Runnable() {
        @Override
        public void run() {
            switch (test_conter) {
                case 0:
                    wetterdaten_global.Tag_Nacht_Flag = 0;
                    wetterdaten_global.Regen_Alarm_Flag = 0;
                    wetterdaten_global.Helligkeit_in_Lux = 30000;
                    wetterdaten_global.Wind_in_deziMpro_Sek = 5;
                    wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad = 230;
                    mHandler.postDelayed(test_runnable, 1000);
                    if (currentActivity != null) {
                        currentActivity.Wetter_Daten_Recieved(wetterdaten_global);
                    }
                    test_conter++;
                    break;
                case 1:
                    wetterdaten_global.Tag_Nacht_Flag = 0;
                    wetterdaten_global.Regen_Alarm_Flag = 0;
                    wetterdaten_global.Helligkeit_in_Lux = 20000;
                    wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad = 230;
                    mHandler.postDelayed(test_runnable, 1000);
                    wetterdaten_global.Wind_in_deziMpro_Sek = 50;
                    if (currentActivity != null) {
                        currentActivity.Wetter_Daten_Recieved(wetterdaten_global);
                    }
                    test_conter++;
                    break;
                case 2:
                    wetterdaten_global.Tag_Nacht_Flag = 1;
                    wetterdaten_global.Regen_Alarm_Flag = 0;
                    wetterdaten_global.Helligkeit_in_Lux = 0;
                    wetterdaten_global.Wind_in_deziMpro_Sek = 150;
                    wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad = 230;
                    mHandler.postDelayed(test_runnable, 2000);
                    if (currentActivity != null) {
                        currentActivity.Wetter_Daten_Recieved(wetterdaten_global);
                    }
                    // Wrapping to 0 rather than stopping keeps the cycle running; the default
                    // branch is only reached if test_conter is changed from outside.
                    test_conter = 0;
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Watchdog armed by set_timeout_Ping_Handler; it only runs when no ping has re-armed it within
     * the delay, and then drops the connection.
     */
    Runnable Timeout_Ping_Handler = new Runnable() {
        @Override
        public void run() {

            closeTCPSocket();
            if (currentActivity != null) {
                // The abort state is only written when an activity is registered; without one
                // TCP_State stays TCP_CLOSED, the value closeTCPSocket has just set.
                TCP_State = CONNECTION_ABORT;
                currentActivity.TCP_State_Changed(TCP_State);
            }

        }
    };

    /**
     * Fires when a download block has not finished within TIMEOUT_DATA_LOAD_BLOCK; setting the
     * flag first makes Data_Download_Handler treat the block still in DOWNLOAD_PROCESSING as stuck
     * and flag all blocks again.
     */
    Runnable Timeout_Download_Handler = new Runnable() {
        @Override
        public void run() {

            timeout_flag = 1;
            Data_Download_Handler();
        }
    };

    /**
     * Removes the watchdog, the download timeout and the weather cycle; wifi_enable_runnable and
     * Bluetooth_Runnable are not removed here.
     */
    public void stop_all_runnables() {
        mHandler.removeCallbacks(Timeout_Ping_Handler);
        mHandler.removeCallbacks(Timeout_Download_Handler);

        mHandler.removeCallbacks(test_runnable);
    }

    /**
     * Removing before posting keeps at most one pending watchdog, so each ping pushes the deadline
     * out instead of adding another one. With DEVICE_TYPE WITHOUT_SERVER no watchdog is armed and
     * the link never times out.
     */
    public void set_timeout_Ping_Handler(int time) {
        if (DEVICE_TYPE != WITHOUT_SERVER) {
            mHandler.removeCallbacks(Timeout_Ping_Handler);
            mHandler.postDelayed(Timeout_Ping_Handler, time);
        }
    }

    /**
     * The field is static, so the registration is shared by every user of the class; passing null
     * unregisters and silences all callbacks.
     */
    public synchronized void setUpdatable(UpdateAbleActivity currentActivity) {
        Api.currentActivity = currentActivity;
    }

    /**
     * Thin pass-through, like most send methods below: the current tcp_socket is handed over
     * unchanged, so a call after closeTCPSocket passes null.
     */
    public void Set_WS1000_Manuell_Command(Manual_Commands command) {
        TCP_Send_Message.Set_WS1000_Manuell_Command(tcp_socket, command);
    }

    public void Set_WS1000_Automtik_Flag_Data(short slotindex, Automatik_Flag automatic_flag) {
        TCP_Send_Message.Send_WS1000_Automatik_Flags(tcp_socket, slotindex, automatic_flag);
    }

    /**
     * Parameter blocks go out in one pattern: the transformation writes the record into a buffer,
     * the write position becomes the length, and the buffer is rewound so the sender reads from
     * byte 0.
     */
    public void set_System_Parameter(System_Parameter system_parameter) {
        ByteBuffer message = Transformation_System.Android_to_WS_1000_Format(system_parameter, this);
        // The cast to Buffer binds the position call to Buffer.position(int), which every runtime
        // has, instead of the covariant ByteBuffer override added in Java 9.
        int len = message.position();
        ((Buffer) message).position(0);
        // The pair (4, 2) is the same one Data_Download_Handler uses to fetch system parameters;
        // the record index is 0 because this block has a single record.
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 4, (byte) 2, 0, message, len);
    }

    public void set_Lesezeichen_Parameter(Lesezeichen lesezeichen, int parajndex) {
        ByteBuffer message = Transformation_Lesezeichen.Android_to_WS_1000_Format(lesezeichen);
        int len = message.position();
        ((Buffer) message).position(0);
        // Pair (5, 1), the pair used to fetch bookmarks, with the caller's bookmark index as the
        // record number.
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 5, (byte) 1, parajndex, message, len);

    }

    public void set_AG_Parameter(AG_Parameter ag_paramter) {

        ByteBuffer message = Transformation_AG_Parameter.Android_to_WS_1000_Format(ag_paramter);
        int len = message.position();
        ((Buffer) message).position(0);
        // The record index comes from indexOf, which compares with equals; the object must be the
        // one held in AG_Parameter_List or equal to it, otherwise -1 is sent as the index.
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 2, (byte) 2, AG_Parameter_List.indexOf(ag_paramter), message, len);
    }

    public void set_CAG_Parameter(CAG_Parameter cag_Paramter) {

        ByteBuffer message = Transformation_CAG_Parameter.Android_to_WS_1000_Format(cag_Paramter);
        int len = message.position();
        ((Buffer) message).position(0);
        Log.v("ws1000", "-------------- sende CAg para......");
        // Single record, index 0, sent with the pair (3, 2) that is also used to fetch CAG
        // parameters.
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 3, (byte) 2, 0, message, len);
    }

    public void set_IG_Parameter(IG_Parameter ig_parameter) {
        ByteBuffer message = Transformation_IG_Parameter.Android_to_WS_1000_Format(ig_parameter);
        int len = message.position();
        ((Buffer) message).position(0);
        Log.v("ws1000", "-------------- sende ig para......");
        // As for AG, the slot number is the position of this object in IG_Parameter_List, which is
        // index-aligned with the AG and status lists.
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 1, (byte) 2, IG_Parameter_List.indexOf(ig_parameter), message, len);

    }

    public void set_Grupppenaufbau() {
        ByteBuffer message = Transformation_Gruppenaufbau.Android_to_WS_1000_Format(gruppen_aufbau);
        int len = message.position();
        ((Buffer) message).position(0);
        Log.v("ws1000", "-------------- sende set_Grupppenaufbau.....");
        // Pair (9, 1), the pair Data_Download_Handler uses to fetch the group structure; there is
        // one record, index 0.
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 9, (byte) 1, 0, message, len);

    }

    public void set_Grupppen_zuordung(int index) {
        // index must be below gruppen_zuordnungen.size(), which Grupenaufbau_received grows to
        // max_grupppierung; the same index is sent as the record number.
        ByteBuffer message = Transformation_Gruppen_Zuordnungen.Android_to_WS_1000_Format(gruppen_zuordnungen.get(index));
        int len = message.position();
        ((Buffer) message).position(0);
        Log.v("ws1000", "-------------- sende set_Grupppen_zuordung......");
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 10, (byte) 1, index, message, len);
    }

    public void set_Wetterparameter(Wetterparameter wetterparameter) {
        // Uses Java_Class_To_C_Struct instead of Android_to_WS_1000_Format but follows the same
        // length-and-rewind pattern, sent with pair (7, 1).
        ByteBuffer message = Transformation_Wetterparameter.Java_Class_To_C_Struct(wetterparameter);
        int len = message.position();
        ((Buffer) message).position(0);
        Log.v("ws1000", "-------------- sende wetterparameter para......");
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 7, (byte) 1, 0, message, len);
    }

    /**
     * Asks the controller for a status string of one slot; the answer is shown by
     * Client_Status_String_Received as a toast.
     */
    public void send_get_satus_String(short slotindex, short[] eigene_parameternummern) {
        TCP_Send_Message.send_Get_Status_String(tcp_socket, slotindex, eigene_parameternummern);
    }

    /**
     * Starts the update procedure with the two update bytes and the app name passed through
     * unchanged.
     */
    public void send_check_do_updates(byte update_ws1000, byte update_ak, String app_name) {
        TCP_Send_Message.send_update_procedure(tcp_socket, update_ws1000, update_ak, app_name);
    }

    public void send_get_time(byte Data_Flag) {
        TCP_Send_Message.send_get_time(tcp_socket, Data_Flag);
    }

    public void send_Set_Client_State(short clientIndex, short[] write_reference, byte[] send_IP) {
        TCP_Send_Message.send_Set_Client_State(tcp_socket, clientIndex, write_reference, send_IP);
    }

    /**
     * Prepares this device for a controller factory reset: optional Wi-Fi cleanup, then every load
     * flag reset so that the next session downloads all blocks again, then the reset command
     * itself.
     */
    public void send_Set_To_Factory_Settings(byte[] settings) {
        config_set_done = false;
        // The Wi-Fi cleanup is skipped only for a FIX_IP device outside debug mode; every other
        // mode removes the stored networks.
        if (!(Api.DEVICE_TYPE == Api.FIX_IP && !fix_ip_adress_for_debuging)) {
            // remove the specified network from the list of configured networks
            final WifiConfiguration conf = new WifiConfiguration();
            final WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

            // getConfiguredNetworks can return null, in which case nothing is removed and the
            // reset continues.
            final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

            if (configuredNetworks != null) {
                for (WifiConfiguration config : configuredNetworks) {
                    Log.v("ws1000", "name:" + config.SSID);
                    // For each stored network the device disconnects, asks for its removal and
                    // saves the configuration, one network at a time.
                    wifiManager.disconnect();
                    wifiManager.removeNetwork(config.networkId);
                    wifiManager.saveConfiguration();
                }
            }
        }
        // Flags are reset before the command leaves, so after the controller restarts every
        // parameter block is loaded again regardless of the stored counters.
        Init_Load_Flags();
        TCP_Send_Message.send_Set_Server_to_Factory_Settings(tcp_socket, settings);
    }

    public void send_Set_Display_Mapping_Order() {
        // size is the byte count of both arrays at two bytes per short; with 500 slots and 50
        // bookmarks each array has 550 entries and size is 2 × 550 + 2 × 550 = 2200. The buffer is
        // allocated at twice that, and size is what is passed as the length.
        int size = display_Mapping_Order_Manuell.length * 2 + display_Mapping_Order_Startseite.length * 2;
        ByteBuffer message = ByteBuffer.allocate(size * 2);

        // The manual order is written first and the start-page order directly after it; the same
        // pair (6, 1) is what Data_Download_Handler uses to fetch the display order.
        for(int arr_index = 0;arr_index < display_Mapping_Order_Manuell.length;arr_index++){
            message.putShort(display_Mapping_Order_Manuell[arr_index]);
        }

        for(int arr_index = 0;arr_index < display_Mapping_Order_Startseite.length;arr_index++){
            message.putShort(display_Mapping_Order_Startseite[arr_index]);
        }
        ((Buffer) message).position(0);
        TCP_Send_Message.send_DT_PARAM_PUT(tcp_socket, (byte) 6, (byte) 1, 0, message, size);
    }

    public void send_set_language(int angezeigte_Sprache_ID, int angezeigte_Sprache_Revision, String zeichenkette) {
        TCP_Send_Message.send_set_language(tcp_socket, angezeigte_Sprache_ID, angezeigte_Sprache_Revision, zeichenkette);

    }

    public void send_set_time_and_date(Time_and_Date time) {
        TCP_Send_Message.send_set_time_and_date(tcp_socket, time);
    }

    public void send_set_interner_bereich(int interner_bereich, int Zugangscode_intern) {
        TCP_Send_Message.send_set_interner_bereich(tcp_socket, interner_bereich, Zugangscode_intern);
    }

    public void send_set_Konfig(Socket_TCP tcp_socket, int interner_bereich, String comConfig, int bauRate, byte set_config) {
        // These three areas clear config_set_done before the command goes out; any other area
        // leaves it untouched.
        if (interner_bereich == 11 || interner_bereich == 10 || interner_bereich == 2) {
            config_set_done = false;
        }
        TCP_Send_Message.send_set_Konfig(tcp_socket, interner_bereich, comConfig, bauRate, set_config);
    }


    public void set_screensaver_mode(byte screensaver_selection) {
        // Only a device running as WS_1000 sends this; every other display value is taken from the
        // stored system parameters, with display id 0 and only the screensaver selection replaced.
        if (DEVICE_TYPE == WS_1000) {
            send_set_display_brightness(0, system_parameter.Bildschirm_Helligkeit, system_parameter.Bildschirm_Helligkeitsautomatik,
                    system_parameter.Bildschirmschoner_Auswahl, system_parameter.Bildschirm_Abschaltzeit, screensaver_selection, system_parameter.abschaltung_bei_nacht,
                    system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln, system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit);
        }
    }

    public void send_set_display_brightness(int id, int Bildschirm_Helligkeit, int bildschirm_Helligkeitautomatik, short bildschirmschoner_Auswahl, int bildschirm_Abschaltzeit,
                                            byte screensaver_On, byte display_off_during_Night, byte bildschirm_Helligkeit_Nach_Touch_Hochregeln, byte bildschirm_Helligkeit_Nach_Touch_Hochregeln_zeit) {
        TCP_Send_Message.send_set_display_brightness(tcp_socket, id, Bildschirm_Helligkeit, bildschirm_Helligkeitautomatik, bildschirmschoner_Auswahl, bildschirm_Abschaltzeit,
                screensaver_On, display_off_during_Night, bildschirm_Helligkeit_Nach_Touch_Hochregeln, bildschirm_Helligkeit_Nach_Touch_Hochregeln_zeit);
    }


    public void send_Reset_Deviec(byte[] option_config) {
        TCP_Send_Message.send_Reset_Deviec(tcp_socket, option_config);
    }

    public void send_set_location(boolean manual_city_selection, int latitude_degree, int latitude_min, int latitude_sec, int longitude_degree, int longitude_min, int longitude_sek) {
        TCP_Send_Message.send_set_location(tcp_socket, manual_city_selection, latitude_degree, latitude_min, latitude_sec, longitude_degree,
                longitude_min, longitude_sek);
    }

    public void send_set_safety_code(String new_zugangscode) {
        TCP_Send_Message.send_set_saftey_code(tcp_socket, new_zugangscode);

    }

    public void send_set_tone(int setting) {
        TCP_Send_Message.send_set_tone(tcp_socket, setting);

    }

    /**
     * Takes every network value from system_parameter; the Wi-Fi password is passed through
     * Transformation_System.XOR_Verschluesselung with 64 as its size argument, and the resulting
     * bytes are what is sent.
     */
    public void send_set_internet(byte activate_dhcp) {
        byte[] password_encrypted = Transformation_System.XOR_Verschluesselung(system_parameter.Wifi_Password, 64, this);

        TCP_Send_Message.send_set_internet(tcp_socket, activate_dhcp, system_parameter.ip_adress, system_parameter.ip_subnet, system_parameter.ip_gateway, system_parameter.ip_dns, system_parameter.SSID, password_encrypted,
                system_parameter.wifi_enabled);
    }

    /**
     * Same message as above with caller-supplied values, so settings can be sent that differ from
     * those held in system_parameter.
     */
    public void send_set_internet(byte activate_dhcp, byte[] ip_adress, byte[] ip_subnet, byte[] ip_gateway, byte[] ip_dns_server, String ap, String Wifi_password, byte wifi_enabled) {
        byte[] password_encrypted = Transformation_System.XOR_Verschluesselung(Wifi_password, 64, this);
        TCP_Send_Message.send_set_internet(tcp_socket, activate_dhcp, ip_adress, ip_subnet, ip_gateway, ip_dns_server, ap, password_encrypted, wifi_enabled);
    }

    public void send_set_wifi_enabled(byte wifi_enabled_flag) {
        TCP_Send_Message.send_set_wifi_enabled(tcp_socket, wifi_enabled_flag);

    }

    public void send_get_ethernet_ip() {
        TCP_Send_Message.send_get_ethernet_ip(tcp_socket, (byte) 0x01);
    }

    public void send_set_server_ip(String ip_server_neu) {
        TCP_Send_Message.send_set_server_ip(tcp_socket, ip_server_neu);

    }

    public void send_set_time_zone(boolean summertime_switch, int summertime_begin_month, int summertime_begin_day, int summertime_end_month, String city_name, byte summertime_changed) {
        TCP_Send_Message.send_set_time_zone(tcp_socket, summertime_switch, summertime_begin_month, summertime_begin_day, summertime_end_month, city_name, summertime_changed);
    }

    public void send_test_mail(String smtpServer, int port, String username, String password, String sourceMail, String destinationsMail, String emailsubject) {
        TCP_Send_Message.send_test_mail(this, tcp_socket, smtpServer, port, username, password, sourceMail, destinationsMail, emailsubject);
    }


    public void set_flag_for_mode(boolean Demo_On, byte resume_on) { //modus auswhalen
        TCP_Send_Message.set_flag_for_mode(tcp_socket, Demo_On, resume_on);
    }

    public void set_system_commands(byte command_type, byte command) {
        // Forwards to the debugging variant of the system command sender, with type and command
        // passed unchanged.
        TCP_Send_Message.set_system_commands_debugging(tcp_socket, command_type, command);
    }

    /**
     * Pair (24, 1), record 0, fetches the automatic flags of all slots as one record.
     */
    public void Reload_Automatic_Flags() {
        TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 24, (byte) 1, 0);
    }

    /**
     * Pair (21, 1) for a single status slot, the same pair Data_Download_Handler and
     * Status_Received use to walk the status slots.
     */
    public void Reload_State(int state_index) {
        TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 21, (byte) 1, state_index);
    }

    public void Reload_Ereignisspeicher() {
        TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 27, (byte) 1, 0);
    }

    /**
     * Pair (22, 1), record 0, the request Data_Download_Handler also sends for the weather data
     * block.
     */
    public void Reload_Wetter_Data_Global() {
        TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 22, (byte) 1, 0);
    }

    public void Reload_System_State(byte neutral) {
        TCP_Send_Message.send_get_system_state(tcp_socket, neutral);
    }

    /**
     * Finds the client whose slot range contains the slot and judges its state; a client with
     * start index 10 and 5 slots covers slots 10 to 14. State 2 for both serial and TCP means
     * online; a serial state of 4, a TCP state of 2 on its own, or any other combination each
     * appends a different localized text to error_notice and returns false.
     */
    public boolean Is_Client_OF_Slot_Online(IG_Parameter slot, StringBuilder error_notice) {
        int Slot_number = getIndexOffArray(slot);
        // Exactly 30 client entries are examined, so server_info.clients must hold at least 30;
        // entries beyond them are never checked.
        for (int index = 0; index < 30; index++) {
            if ((Slot_number >= server_info.clients[index].start_inidzie_in_para_liste) &&
                    (Slot_number < (server_info.clients[index].start_inidzie_in_para_liste + server_info.clients[index].anzahl_slots))) {
                if ((server_info.clients[index].State_Serial == 2) && (server_info.clients[index].State_TCP == 2)) {
                    return true;
                } else if (server_info.clients[index].State_Serial == 4) {
                    error_notice.append(getResources().getString(R.string.sperrobjekt_kommobjekte));
                    return false;
                } else if (server_info.clients[index].State_TCP == 2) {
                    error_notice.append(getResources().getString(R.string.fehler_keine_verbindung));
                    return false;
                } else {
                    error_notice.append(getResources().getString(R.string.wird_geladen));
                    return false;
                }

            }
        }
        // A slot that none of the examined clients covers counts as online.
        return true;
    }

    public Wetterdaten_Global get_Wetterdaten_global() {
        return wetterdaten_global;
    }

    /**
     * Getters here return the stored objects themselves, not copies, so callers see later updates
     * and their changes alter the stored data.
     */
    public short[] get_Automatic_Flags_All() {
        return Automatic_Flags_Of_All_Slots;
    }


    public System_Parameter get_System_Parameter() {
        return system_parameter;
    }

    public ArrayList<Lesezeichen> get_Lesezeichen_List() {
        return lesezeichen_list;
    }

    public Lesezeichen get_Lesezeichen(int index) {
        return lesezeichen_list.get(index);
    }

    public Wetterparameter get_Wetter_Parameter() {
        return wetterparameter;
    }

    public Gruppen_Aufbau get_GruppenAufbau_Parameter() {
        return gruppen_aufbau;
    }

    public Gruppen_Zuordnungen get_GruppeZurodung_Parameter(int index) {
        // Only the upper bound is checked, so the index must not be negative.
        if (gruppen_zuordnungen.size() > index) {
            return gruppen_zuordnungen.get(index);
        } else {
            return null;
        }
    }

    public ArrayList<Gruppen_Zuordnungen> get_GruppeZurodung_Parameter() {
        return gruppen_zuordnungen;
    }

    public Server_Info get_Server_Info() {
        return server_info;
    }

    public List_Of_Devices get_List_Of_Devices() {
        return list_of_devices;
    }

    /**
     * Ensures the slot holds the state class the caller needs: type 1 requires State_Status, type
     * 2 requires State_Wetterdaten, and a slot holding the other class is replaced by a fresh
     * object, discarding its previous values. Any other type returns the slot unchanged.
     */
    public State get_Status_Slot(int index, int state_type) {
        if (index >= status_Slot_List.size()) {
            return null;
        }
        if (state_type == 1 && !(status_Slot_List.get(index) instanceof State_Status)) {
            status_Slot_List.set(index, new State_Status());
        }
        if (state_type == 2 && !(status_Slot_List.get(index) instanceof State_Wetterdaten)) {
            status_Slot_List.set(index, new State_Wetterdaten());
        }
        return get_Status_Slot(index);
    }

    public State get_Status_Slot(int index) {
        if (index >= status_Slot_List.size()) {
            return null;
        }
        return status_Slot_List.get(index);
    }

    /**
     * Looks up the slot through the IG object's position; an object that is not in the list gives
     * null.
     */
    public State get_Status_Slot(IG_Parameter IG_parameter) {
        int index = IG_Parameter_List.indexOf(IG_parameter);
        Log.v("ws1000", "slotnumber: " + index);
        if (index >= 0) {
            return status_Slot_List.get(index);
        }
        return null;
    }

    public CAG_Parameter get_CAG_Parameter() {
        return cag_parameter;
    }

    /**
     * Change counters the app last accepted; PING_Received compares them with server_info, and
     * they are written to Counter_Para once every parameter block is current. Null until test() or
     * the first ping reads it from file.
     */
    private Counter_Index counter_index;

    /**
     * The per-slot lists are index-aligned: entry n of the IG, AG and status lists describes the
     * same slot n, which is why the position in one list is used to index the others.
     */
    private List_Of_Devices list_of_devices = new List_Of_Devices();
    private ArrayList<IG_Parameter> IG_Parameter_List = new ArrayList<IG_Parameter>();
    private ArrayList<AG_Parameter> AG_Parameter_List = new ArrayList<AG_Parameter>();
    private ArrayList<State> status_Slot_List = new ArrayList<State>();
    private CAG_Parameter cag_parameter = new CAG_Parameter();
    private Wetterparameter wetterparameter = new Wetterparameter();
    private Wetterdaten_Global wetterdaten_global = new Wetterdaten_Global();
    private System_Parameter system_parameter = new System_Parameter();
    private ArrayList<Lesezeichen> lesezeichen_list = new ArrayList<Lesezeichen>();
    private ArrayList<Ereignisspeicher> ereignisspeicher_list = new ArrayList<Ereignisspeicher>();
    public Server_Info server_info = new Server_Info();
    private Gruppen_Aufbau gruppen_aufbau = new Gruppen_Aufbau();
    private ArrayList<Gruppen_Zuordnungen> gruppen_zuordnungen = new ArrayList<Gruppen_Zuordnungen>();
    /**
     * Each display order array holds one entry per slot followed by one per bookmark, so its
     * length is Max_Slots + max_lesezeichen; the entry at an index is that item's position in the
     * menu.
     */
    private short[] display_Mapping_Order_Manuell;
    private short[] display_Mapping_Order_Startseite;

    public short[] get_Display_Mapping_Order_Manuell_Array() {
        return display_Mapping_Order_Manuell;
    }

    public short[] get_Display_Mapping_Order_Startseite_Array() {
        return display_Mapping_Order_Startseite;
    }

    public AG_Parameter get_AG_Parameter(int index) {
        return AG_Parameter_List.get(index);
    }

    /**
     * indexOf yields -1 for an unknown slot, and the resulting IndexOutOfBoundsException is caught
     * and turned into null.
     */
    public AG_Parameter get_AG_Parameter(IG_Parameter IG_parameter) {
        try {
            int index = IG_Parameter_List.indexOf(IG_parameter);
            return AG_Parameter_List.get(index);
        } catch (Exception e) {
            Log.e("ws1000", "AG_Parameter unbekannnte" + e.toString());
            return null;
        }
    }

    public IG_Parameter get_IG_parameter(int index) {
        if (index >= IG_Parameter_List.size() || index < 0) {
            return null;
        }
        return IG_Parameter_List.get(index);
    }


    /**
     * Address 0 counts as no address and never matches; otherwise the first slot whose
     * Node_Adress_original equals it is returned.
     */
    public IG_Parameter get_IG_parameter_by_Node_Adress(long node_address) {
        if (node_address == 0) {
            return null;
        }
        for (int index = 0; index < IG_Parameter_List.size(); index++) {
            if (IG_Parameter_List.get(index).Node_Adress_original == node_address) {
                return IG_Parameter_List.get(index);
            }
        }
        return null;
    }

    /**
     * Maps a menu code to an IG_Parameter filter over the full slot list; a code that is not
     * listed returns the empty list created above.
     */
    public ArrayList<IG_Parameter> get_IG_Parameter_List_Sorted_Antriebstyp(int selection_menu) {

        ArrayList<IG_Parameter> list = new ArrayList<IG_Parameter>();
        switch (selection_menu) {

            case 600:
                list = IG_Parameter.get_List_Fenster(IG_Parameter_List);
                break;
            case 601:
                list = IG_Parameter.get_List_Rollladen(IG_Parameter_List);
                break;
            case 602:
                list = IG_Parameter.get_List_Markise(IG_Parameter_List);
                break;
            case 603:
                list = IG_Parameter.get_List_Jalousie(IG_Parameter_List);
                break;
            case 604:
                list = IG_Parameter.get_List_Licht(IG_Parameter_List);
                break;
            case 605:
                list = IG_Parameter.get_List_Klima(IG_Parameter_List);
                break;
            case 606:
                list = IG_Parameter.get_List_KNX(IG_Parameter_List);
                break;
            case 607:
                list = IG_Parameter.get_List_Lueftung(IG_Parameter_List);
                break;
            case 608:
                list = IG_Parameter.get_List_Heizung(IG_Parameter_List);
                break;
            case 609:
                list = IG_Parameter.get_List_Dachrinne(IG_Parameter_List);
                break;
            case 610:
                list = IG_Parameter.get_List_Alarm(IG_Parameter_List);
                break;

            case 631:
                list = IG_Parameter.get_List_Temperaturregler(IG_Parameter_List);
                break;
            case 640:
                list = IG_Parameter.get_List_KNX_ALARM(IG_Parameter_List);
                break;
            case 641:
                list = IG_Parameter.get_List_KNX_Zentral(IG_Parameter_List);
                break;
            case 642:
                // Codes 642 to 644 select function blocks 65, 66 and 67, the block numbers
                // init_IG_Parameter also assigns to knx_blocknumber.
                list = IG_Parameter.get_List_Funktionsblock(IG_Parameter_List, (short) 65);
                break;
            case 643:
                list = IG_Parameter.get_List_Funktionsblock(IG_Parameter_List, (short) 66);
                break;
            case 644:
                list = IG_Parameter.get_List_Funktionsblock(IG_Parameter_List, (short) 67);
                break;
            case 645:
                list = IG_Parameter.get_List_KNX_Antriebe(IG_Parameter_List);
                break;
            case 646:
                list = IG_Parameter.get_List_KNX_Lichter(IG_Parameter_List);
                break;
            case 647:
                list = IG_Parameter.get_List_KNX_Bedienanzeige_Anzeige(IG_Parameter_List);
                break;
            case 648:
                list = IG_Parameter.get_List_KNX_Sensoren(IG_Parameter_List);
                break;
            case 649:
                list = IG_Parameter.get_List_KNX_Alarmmeldungen(IG_Parameter_List);
                break;

        }
        return list;

    }

    /**
     * Only a single slot of super type 4350 is considered; with none or several the answer is
     * false. Its status object is cast to State_Status and its target arming state compared with
     * 3.
     */
    public boolean is_extern_scharf() {
        ArrayList<IG_Parameter> status_list = get_IG_Parameter_List_By_Slot_Type(4350);
        if (status_list.size() == 1) {
            State_Status status = (State_Status) get_Status_Slot(getIndexOffArray(status_list.get(0)));
            return (status.SH_SM_Target_Scharfschaltzustand == 3);
        } else {
            return false;
        }
    }

    /**
     * Builds a new list of the slots whose Slot_Super_Typ equals typ, keeping their order; the
     * caller may change it without touching the stored list.
     */
    public ArrayList<IG_Parameter> get_IG_Parameter_List_By_Slot_Type(int typ) {

        ArrayList<IG_Parameter> tmp_list = new ArrayList<IG_Parameter>();
        for (int index = 0; index < IG_Parameter_List.size(); index++) {
            if (IG_Parameter_List.get(index).Slot_Super_Typ == typ) {
                tmp_list.add(IG_Parameter_List.get(index));
            }
        }
        return tmp_list;
    }

    /**
     * Same mapping pattern as get_IG_Parameter_List_Sorted_Antriebstyp with its own codes; an
     * unknown code yields an empty list.
     */
    public ArrayList<IG_Parameter> get_IG_Parameter_List_By_List_Type(int typ) {
        ArrayList<IG_Parameter> tmp_list = new ArrayList<IG_Parameter>();

        switch (typ) {

            case 600:
                tmp_list = IG_Parameter.get_List_Fenster(IG_Parameter_List);
                break;
            case 601:
                tmp_list = IG_Parameter.get_List_Rollladen(IG_Parameter_List);
                break;
            case 602:
                tmp_list = IG_Parameter.get_List_Markise(IG_Parameter_List);
                break;
            case 603:
                tmp_list = IG_Parameter.get_List_Jalousie(IG_Parameter_List);
                break;
            case 611:
                tmp_list = IG_Parameter.get_Auf_Ab_Liste(IG_Parameter_List);
                break;
            case 612:
                tmp_list = IG_Parameter.get_List_Multi_Ausgang(IG_Parameter_List);
                break;
            case 613:
                tmp_list = IG_Parameter.get_List_Multi_Eingang(IG_Parameter_List);
                break;
            case 614:
                tmp_list = IG_Parameter.getAntriebslisteManuell(IG_Parameter_List);
                break;
            case 615:
                tmp_list = IG_Parameter.get_List_Sicherheitskontakt(IG_Parameter_List);
                break;
            case 616:
                tmp_list = IG_Parameter.get_List_Zukontakt(IG_Parameter_List);
                break;
            case 617:
                // Code 617 hands out the stored IG list itself, so a caller that changes the
                // result changes the stored slots.
                tmp_list = IG_Parameter_List;
                break;
            case 618:
                tmp_list = IG_Parameter.get_List_EXT_Taster(IG_Parameter_List);
                break;
            case 619:
                tmp_list = IG_Parameter.get_List_INT_Taster(IG_Parameter_List);
                break;
            case 620:
                tmp_list = IG_Parameter.get_List_Antriebsliste(IG_Parameter_List);
                break;
            case 621:
                tmp_list = IG_Parameter.get_List_Used_Funk(IG_Parameter_List);
                break;
            case 622:
                tmp_list = IG_Parameter.get_List_Kanalreihenfolge(IG_Parameter_List);
                break;
            case 623:
                tmp_list = IG_Parameter.get_Um_Taster_Liste(IG_Parameter_List);
                break;
            case 624:
                tmp_list = IG_Parameter.getRemoliste(IG_Parameter_List);
                break;
            case 625:
                tmp_list = IG_Parameter.getWeather_station_list(IG_Parameter_List);
                break;
            case 626:
                tmp_list = IG_Parameter.getAG_Installation_Parameter_List_Sensor(IG_Parameter_List);
                break;
            case 627:
                tmp_list = IG_Parameter.get_List_KNX_Lueftung(IG_Parameter_List);
                break;
            case 628:
                tmp_list = IG_Parameter.get_List_RF_Router_Compatible(IG_Parameter_List);
                break;

            case 629:
                tmp_list = IG_Parameter.get_List_Scences(IG_Parameter_List);
                break;

            case 630:
                tmp_list = IG_Parameter.get_Scenen_Outputs(IG_Parameter_List);
                break;

            case 631:
                tmp_list = IG_Parameter.getBewegungsmelder(IG_Parameter_List);
                break;

            case 632:
                tmp_list = IG_Parameter.getRauchalarm(IG_Parameter_List);
                break;

            case 633:
                tmp_list = IG_Parameter.get_List_Router(IG_Parameter_List);
                break;
            case 634:
                tmp_list = IG_Parameter.get_List_All_Funk(IG_Parameter_List);
                break;
            case 635:
                tmp_list = IG_Parameter.get_Um_Taster_Liste_With_Scene(IG_Parameter_List);
                break;
            case 636:
                tmp_list = IG_Parameter.get_Auf_Ab_Liste_With_scenes(IG_Parameter_List);
                break;
            case 637:
                tmp_list = IG_Parameter.get_AWS_Events(IG_Parameter_List);
                break;
            case 638:
                tmp_list = IG_Parameter.get_AWS_Typen(IG_Parameter_List);
                break;
        }
        return tmp_list;
    }

    public ArrayList<Ereignisspeicher> get_Ereignisspeicher_list() {
        return ereignisspeicher_list;
    }

    public int get_selected_List_Item() {
        return selected_list_item;
    }

    public void set_selected_List_Item(int selected_list_item) {
        this.selected_list_item = selected_list_item;
    }

    public ArrayList<Lesezeichen> get_Webviews() {

        return lesezeichen_list;
    }


    /**
     * Overload for menu types that need no group index; it passes group 0.
     */
    public void get_Manual_List_Parameter(ArrayList<Manuell_Parameter> List, int numberofsloats, ArrayList<Lesezeichen> lesezeichen_liste) {
        get_Manual_List_Parameter(List, numberofsloats, lesezeichen_liste, 0);
    }

    /**
     * Appends the entries of one menu to List in display order. numberofsloats picks the order
     * array: 1 the manual array, 2 the start-page array, 5 the group's displ_order; any other
     * value logs and adds nothing. For each position 0, 1, 2, … the inner loop finds the array
     * index holding that position; an index below Max_Slots is a slot, a higher one a bookmark.
     */
    public void get_Manual_List_Parameter(ArrayList<Manuell_Parameter> List, int numberofsloats, ArrayList<Lesezeichen> lesezeichen_liste, int sloat) {
        short[] display_orderlist;
        if (numberofsloats == 1) {
            display_orderlist = get_Display_Mapping_Order_Manuell_Array();
        } else if (numberofsloats == 2) {
            display_orderlist = get_Display_Mapping_Order_Startseite_Array();
        } else if (numberofsloats == 5) {
            display_orderlist = gruppen_zuordnungen.get(sloat).displ_order;
        } else {
            Log.e("ws1000", "falscher menue typ");
            return;
        }
        // With a null bookmark list only the first Max_Slots indices are searched, so bookmark
        // indices are never reached and the null list is never touched.
        int total_number_of_Slots = display_orderlist.length;
        if (lesezeichen_liste == null) {
            total_number_of_Slots = server_info.Max_Slots;
        }
        // Worked example with Max_Slots 3, one bookmark and order [2, 0, 3, 1]: position 0 is at
        // index 1 (slot 1), position 1 at index 3 (bookmark 0), position 2 at index 0 (slot 0),
        // position 3 at index 2 (slot 2), giving slot 1, bookmark 0, slot 0, slot 2 before
        // filtering.
        for (int index_of_Manu_List = 0, index_of_Status_List = 0; index_of_Status_List < total_number_of_Slots; index_of_Status_List++) {

            for (int index_of_slot_List = 0; index_of_slot_List < total_number_of_Slots; index_of_slot_List++) {

                if (index_of_Manu_List != display_orderlist[index_of_slot_List]) {
                    continue;
                }
                // Bookmarks are offset by Max_Slots; one is only listed when it exists and its url
                // is not empty.
                if (index_of_slot_List >= server_info.Max_Slots) {

                    if (lesezeichen_liste.size() > index_of_slot_List - server_info.Max_Slots) {
                        if (!lesezeichen_liste.get(index_of_slot_List - server_info.Max_Slots).url.equals("")) {
                            Lesezeichen lesezeichen = lesezeichen_liste.get(index_of_slot_List - server_info.Max_Slots);
                            List.add(new Manuell_Parameter(lesezeichen));
                        }
                    }
                } else {
                    // Skips indices beyond the IG or status list, which can be shorter than the
                    // order array before check_parameterlist has resized them.
                    if ((IG_Parameter_List.size() > index_of_slot_List) && (status_Slot_List.size() > index_of_slot_List)) {
                        // Each menu has its own visibility rule: the slot's manual flag, its
                        // start-page flag, or a nonzero membership entry in the group's
                        // enthaltene_slots.
                        if ((numberofsloats == 1 && IG_Parameter_List.get(index_of_slot_List).Man_Display_Enabled) || (numberofsloats == 2 && IG_Parameter_List.get(index_of_slot_List).Start_seite_Display_Enabled) ||
                                (numberofsloats == 5 && gruppen_zuordnungen.get(sloat).enthaltene_slots[index_of_slot_List] != 0)) {

                            State state = get_Status_Slot(index_of_slot_List);
                            // Only slots holding a State_Status are listed, so weather states are
                            // left out even when visible; the AG entry of the same index is
                            // attached.
                            if (state instanceof State_Status) {
                                List.add(new Manuell_Parameter(IG_Parameter_List.get(index_of_slot_List), AG_Parameter_List.get(index_of_slot_List), (State_Status) state));
                            }
                        }
                    }
                }
                // The position advances only when a matching index was found; the break then
                // restarts the search for the next position at index 0.
                index_of_Manu_List++;
                break;
            }
        }

    }

    /**
     * Returns the slot index, -1 when the object is not in the list, or 0xFFFF for null.
     */
    public int getIndexOffArray(IG_Parameter Item) {
        int index;
        if (Item != null) {
            index = IG_Parameter_List.indexOf(Item);
        } else {
            index = 0xFFFF;
        }
        return index;
    }

    /**
     * Brings every per-slot structure to the sizes in server_info and leaves a structure alone
     * when its size already matches. Replaced IG and bookmark lists are refilled from their
     * per-index files, and the matching field of counter_index is taken from the stored counter
     * file, so the counter again describes the data actually held and PING_Received requests the
     * block when the server's counter differs.
     */
    public void check_parameterlist() {
        if (IG_Parameter_List.size() != server_info.Max_Slots) {
            Log.v("ws1000", "lade IG Paramter_Liste neu");
            IG_Parameter_List = new ArrayList<>();
            for (int index = 0; index < server_info.Max_Slots; index++) {
                IG_Parameter pa = new IG_Parameter();
                // Each slot is read from IG_Para_<index>; a missing file yields the fresh default,
                // which read_object also writes out.
                IG_Parameter_List.add((IG_Parameter) read_object(FILE_IG + index, pa));
            }
            Counter_Index stored_index = (Counter_Index) read_object(FILE_COUNTER, new Counter_Index());
            // counter_index must already be loaded, by test() or the first ping, before server
            // info arrives.
            counter_index.IG_Parameter_Counter = stored_index.IG_Parameter_Counter;
            Log.v("ws1000", "IG_Para eingelsen, mit index: " + counter_index.IG_Parameter_Counter);

        }

        if (AG_Parameter_List.size() != server_info.Max_Slots) {
            Log.v("ws1000", "lade AG Paramter_Liste neu");
            AG_Parameter_List = new ArrayList<>();

            // AG entries are not restored from file here; the list is refilled with defaults.
            for (int index = 0; index < server_info.Max_Slots; index++) {
                AG_Parameter pa = new AG_Parameter();
                AG_Parameter_List.add(pa);
            }
            Counter_Index stored_index = (Counter_Index) read_object(FILE_COUNTER, new Counter_Index());
            counter_index.AG_Parameter_Counter = stored_index.AG_Parameter_Counter;
        }
        if (status_Slot_List.size() != server_info.Max_Slots) {
            Log.v("ws1000", "lade Satus Parammetr liste enu neu");
            status_Slot_List = new ArrayList<>();

            for (int index = 0; index < server_info.Max_Slots; index++) {
                // Every slot starts as a State_Status; get_Status_Slot with type 2 switches a slot
                // to State_Wetterdaten when a weather slot needs it.
                State pa = new State_Status();
                status_Slot_List.add(pa);
            }
        }
        // Recreated zero-filled whenever it is missing or has the wrong length; it is not read
        // from file.
        if ((Automatic_Flags_Of_All_Slots == null) || (Automatic_Flags_Of_All_Slots.length != server_info.Max_Slots)) {
            Automatic_Flags_Of_All_Slots = new short[server_info.Max_Slots];
        }
        // Bookmarks are read from LZ_Para_<index>, with a missing file stored as an empty
        // Lesezeichen.
        if (lesezeichen_list.size() != server_info.max_lesezeichen) {
            Log.v("ws1000", "lade Lesezeichen liste neu");
            lesezeichen_list = new ArrayList<>();

            for (int index = 0; index < server_info.max_lesezeichen; index++) {
                Lesezeichen ln = new Lesezeichen();
                Lesezeichen lesezeichen = (Lesezeichen) read_object(FILE_LESZEICHEN + index, ln);
                lesezeichen_list.add(lesezeichen);
            }
            Counter_Index stored_index = (Counter_Index) read_object(FILE_COUNTER, new Counter_Index());
            counter_index.Lesezeichen_Counter = stored_index.Lesezeichen_Counter;
        }

        // Both arrays are rebuilt as soon as either has the wrong length, then read from their
        // files with the zero-filled arrays as defaults.
        if ((display_Mapping_Order_Manuell == null || display_Mapping_Order_Manuell.length != (server_info.Max_Slots + server_info.max_lesezeichen)) ||
                (display_Mapping_Order_Startseite == null || display_Mapping_Order_Startseite.length != (server_info.Max_Slots + server_info.max_lesezeichen))) {
            display_Mapping_Order_Manuell = new short[server_info.Max_Slots + server_info.max_lesezeichen];
            display_Mapping_Order_Startseite = new short[server_info.Max_Slots + server_info.max_lesezeichen];

            display_Mapping_Order_Manuell = (short[]) read_object(FILE_REIHE_MANU, display_Mapping_Order_Manuell);
            display_Mapping_Order_Startseite = (short[]) read_object(FILE_REIHE_START, display_Mapping_Order_Startseite);
            Counter_Index stored_index = (Counter_Index) read_object(FILE_COUNTER, new Counter_Index());
            counter_index.Display_Mapping_Order_Counter = stored_index.Display_Mapping_Order_Counter;

        }

    }

    /*-----------------------------------------------------------------Init Api  und Close Api----------------------------------------------*/


    public void Init_Api() {
        // Connection setup begins from a closed socket; openTCPSocket creates the new one.
        closeTCPSocket();
    }

    /**
     * Shuts down both the TCP connection and the discovery socket.
     */
    public void Finsh_Api() {
        closeTCPSocket();
        closeUDPSocket();
    }

    /**
     * Flags every parameter block for download, independent of the counters.
     */
    public void Init_Load_Flags() {
        Log.v("ws1000", "Code xxx: Init_Load_Flags");
        Data_IG_Info = DATA_HAVE_TO_REFRESH;
        Data_AG_Info = DATA_HAVE_TO_REFRESH;
        Data_CAG_Info = DATA_HAVE_TO_REFRESH;
        Data_System_Info = DATA_HAVE_TO_REFRESH;

        Data_Lesezeichen_Info = DATA_HAVE_TO_REFRESH;
        Data_Display_Info = DATA_HAVE_TO_REFRESH;

        // This call must stay between the two groups: it overrides the AG and CAG flags just set
        // (keeping them only on WS_1000) and flags status, while the server, client and weather
        // parameter flags set afterwards are not affected.
        Disable_Load_Flags_Mobile_device();

        Data_Server_Info = DATA_HAVE_TO_REFRESH;
        Data_Client_Info = DATA_HAVE_TO_REFRESH;
        Wetterparameter_Info = DATA_HAVE_TO_REFRESH;

    }

    /**
     * Flags status data for download limited to alarm slots, marks weather data and both group
     * blocks as current so they are skipped, and lets AG and CAG be fetched only when DEVICE_TYPE
     * is WS_1000.
     */
    public void Disable_Load_Flags_Mobile_device() {
        Data_Status_Info = DATA_HAVE_TO_REFRESH;
        status_only_alarmmeldungen_have_to_refresh = true;

        Data_Weather_Info = DATA_IS_UP_TO_DATE;
        Gruppenaufbau_Info = DATA_IS_UP_TO_DATE;
        Gruppenzuordnung_Info = DATA_IS_UP_TO_DATE;
        // On every other device type AG and CAG are declared current without a download, so their
        // lists keep whatever they hold.
        Data_AG_Info = DEVICE_TYPE == WS_1000 ? DATA_HAVE_TO_REFRESH : DATA_IS_UP_TO_DATE;
        Data_CAG_Info = DEVICE_TYPE == WS_1000 ? DATA_HAVE_TO_REFRESH : DATA_IS_UP_TO_DATE;

    }

    /**
     * Returns 1 when every parameter block is current, ignoring status and weather data. Callers
     * save counter_index only then, which keeps the stored counters from running ahead of records
     * not yet written.
     */
    public int Are_Only_Paramter_Up_to_Date() {
        if ((Data_IG_Info == DATA_IS_UP_TO_DATE) && (Data_AG_Info == DATA_IS_UP_TO_DATE && (Data_CAG_Info == DATA_IS_UP_TO_DATE) && (Data_System_Info == DATA_IS_UP_TO_DATE) &&
                (Data_Lesezeichen_Info == DATA_IS_UP_TO_DATE) && (Data_Display_Info == DATA_IS_UP_TO_DATE) &&
                (Data_Server_Info == DATA_IS_UP_TO_DATE) && (Data_Client_Info == DATA_IS_UP_TO_DATE) &&
                (Wetterparameter_Info == DATA_IS_UP_TO_DATE) && (Gruppenzuordnung_Info == DATA_IS_UP_TO_DATE) && (Gruppenaufbau_Info == DATA_IS_UP_TO_DATE))) {
            Log.v("ws1000", "alles up to date");
            return 1;
        }
        return 0;
    }

    /**
     * Stricter variant that also requires status and weather data to be current.
     */
    public int Are_All_Paramter_And_Data_Up_to_Date() {
        if ((Data_IG_Info == DATA_IS_UP_TO_DATE) && (Data_AG_Info == DATA_IS_UP_TO_DATE) && (Data_CAG_Info == DATA_IS_UP_TO_DATE) && (Data_System_Info == DATA_IS_UP_TO_DATE) &&
                (Data_Lesezeichen_Info == DATA_IS_UP_TO_DATE) && (Data_Display_Info == DATA_IS_UP_TO_DATE) && (Data_Status_Info == DATA_IS_UP_TO_DATE) &&
                (Data_Server_Info == DATA_IS_UP_TO_DATE) && (Data_Client_Info == DATA_IS_UP_TO_DATE) && (Data_Weather_Info == DATA_IS_UP_TO_DATE) &&
                (Wetterparameter_Info == DATA_IS_UP_TO_DATE) && (Gruppenzuordnung_Info == DATA_IS_UP_TO_DATE) && (Gruppenaufbau_Info == DATA_IS_UP_TO_DATE)) {
            Log.v("ws1000", "alles up to date");
            return 1;
        }
        return 0;
    }

    /**
     * Returns 1 while any block, status and weather data included, is in DOWNLOAD_PROCESSING, else
     * 0.
     */
    public int Is_Paramter_In_Download_Processing() {
        if ((Data_IG_Info != DATA_DOWNLOAD_PROCESSING) && (Data_AG_Info != DATA_DOWNLOAD_PROCESSING) && (Data_CAG_Info != DATA_DOWNLOAD_PROCESSING) && (Data_System_Info != DATA_DOWNLOAD_PROCESSING) &&
                (Data_Lesezeichen_Info != DATA_DOWNLOAD_PROCESSING) && (Data_Display_Info != DATA_DOWNLOAD_PROCESSING) && (Data_Status_Info != DATA_DOWNLOAD_PROCESSING) &&
                (Data_Server_Info != DATA_DOWNLOAD_PROCESSING) && (Data_Client_Info != DATA_DOWNLOAD_PROCESSING) &&
                (Data_Weather_Info != DATA_DOWNLOAD_PROCESSING) && (Wetterparameter_Info != DATA_DOWNLOAD_PROCESSING) && (Gruppenzuordnung_Info != DATA_DOWNLOAD_PROCESSING) &&
                (Gruppenaufbau_Info != DATA_DOWNLOAD_PROCESSING)) {
            return 0;
        }
        return 1;
    }


    /**
     * Starts at most one block per call, checking a fixed order: server info, client info, IG, AG,
     * CAG, display order, weather parameters, system, bookmarks, status, weather data, group
     * structure, group assignments. Server info is first because Server_Info_received sizes the
     * lists that later blocks fill by index. Each start marks the block, resets read_index, arms
     * the timeout and requests record 0; the block's callback requests the rest and calls back
     * here when done.
     */
    private void Data_Download_Handler() {
        if (Is_Paramter_In_Download_Processing() == 1) {
            // Only on the timeout pass: a block still processing after 30 s counts as stuck, so
            // every block is flagged again and loading restarts on a later pass. On a normal pass
            // it simply waits for the running block.
            if (timeout_flag == 1) {
                Log.e("ws1000", "Timeout beim Sybchronisieren, darf eigentlich nie passieren !!!!");
                timeout_flag = 0;
                Init_Load_Flags();
            }
            return;
        }
        // While server_info.Write_Flag is 0 no request is sent, and flagged blocks wait for a
        // later pass.
        if (server_info.Write_Flag == 0) {
            return;
        }

        if (Data_Server_Info == DATA_HAVE_TO_REFRESH) {
            Data_Server_Info = DATA_DOWNLOAD_PROCESSING;
            read_index = 0;
            // The timeout is armed per block; finishing a block removes it with removeCallbacks
            // before the next pass arms a new one.
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            TCP_Send_Message.send_Get_Server_Information(tcp_socket);
        } else if (Data_Client_Info == DATA_HAVE_TO_REFRESH) {
            Data_Client_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;
            TCP_Send_Message.send_Get_Client_Information(tcp_socket, (byte) 0);

        } else if (Data_IG_Info == DATA_HAVE_TO_REFRESH) {
            Data_IG_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 1, (byte) 2, 0);

        } else if (Data_AG_Info == DATA_HAVE_TO_REFRESH) {


            Data_AG_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);

            read_index = 0;
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 2, (byte) 2, 0);

        } else if ((Data_CAG_Info == DATA_HAVE_TO_REFRESH)) {
            Data_CAG_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 3, (byte) 2, 0);


        } else if (Data_Display_Info == DATA_HAVE_TO_REFRESH) {
            Data_Display_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 6, (byte) 1, 0);
        } else if (Wetterparameter_Info == DATA_HAVE_TO_REFRESH) {

            Wetterparameter_Info = DATA_DOWNLOAD_PROCESSING;
            read_index = 0;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            // read_index was just set to 0, so this requests record 0 like the other blocks.
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 7, (byte) 1, read_index);
        } else if (Data_System_Info == DATA_HAVE_TO_REFRESH) {
            Data_System_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 4, (byte) 2, 0);
        } else if (Data_Lesezeichen_Info == DATA_HAVE_TO_REFRESH) {
            Log.v("ws1000", "Data_Lesezeichen_Info == DATA_HAVE_TO_REFRESH");
            Data_Lesezeichen_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 5, (byte) 1, 0);

        } else if (Data_Status_Info == DATA_HAVE_TO_REFRESH) {
            Data_Status_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);

            // In alarm-only mode the walk starts at the first alarm slot instead of slot 0; when
            // no alarm slot exists the search gives -1 and slot 0 is requested.
            if (status_only_alarmmeldungen_have_to_refresh) {
                read_index = Api_get_Next_Alarm_Notification(-1);
                if (read_index < 0) {
                    read_index = 0;
                }
            } else {
                read_index = 0;
            }
            // Status_Received continues the walk from the record requested here.
            TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 21, (byte) 1, read_index);
        } else if (Data_Weather_Info == DATA_HAVE_TO_REFRESH) {
            Data_Weather_Info = DATA_DOWNLOAD_PROCESSING;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            read_index = 0;

            TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 22, (byte) 1, read_index);

        } else if (Gruppenaufbau_Info == DATA_HAVE_TO_REFRESH) {
            Gruppenaufbau_Info = DATA_DOWNLOAD_PROCESSING;
            read_index = 0;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 9, (byte) 1, read_index);
        } else if (Gruppenzuordnung_Info == DATA_HAVE_TO_REFRESH) {
            Gruppenzuordnung_Info = DATA_DOWNLOAD_PROCESSING;
            read_index = 0;
            mHandler.postDelayed(Timeout_Download_Handler, TIMEOUT_DATA_LOAD_BLOCK);
            TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 10, (byte) 1, read_index);
        }
    }

    /**
     * True while a status download should only visit alarm slots; Disable_Load_Flags_Mobile_device
     * sets it, PING_Received sets it only when status was current, and both ends of the status
     * walk clear it.
     */
    private boolean status_only_alarmmeldungen_have_to_refresh;

    /**
     * Returns the next slot whose Slot_Sub_Typ is 4680 or one of 150 to 159, or -1 if none
     * remains. A negative start searches from slot 0 inclusive; otherwise the search begins after
     * current_position, so a found index is always at least 1.
     */
    private int Api_get_Next_Alarm_Notification(int current_position) {
        if (current_position < 0) { //Für den Fall, dass die position unbekannt ist
            current_position = 0;
        } else {
            current_position++;
        }
        // The search runs up to Max_Slots, so IG_Parameter_List must hold at least that many
        // entries, which check_parameterlist provides.
        for (; current_position < server_info.Max_Slots; current_position++) {
            if ((IG_Parameter_List.get(current_position).Slot_Sub_Typ == 4680) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 150) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 151) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 152) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 153) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 154) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 155) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 156) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 157) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 158) ||
                    (IG_Parameter_List.get(current_position).Slot_Sub_Typ == 159)) {
                return current_position;
            }
        }
        return -1;
    }


    /**
     * Keeps a running discovery thread; a missing one, or one whose thread has stopped, is
     * replaced by a new thread for the given address and port. The result is always true.
     */
    public boolean openUDPSocket(int broadcast_port, InetAddress broadcast_adress) {
        if (udp_Socket != null) { //es ist Ausschlieslich ein Socket vorhanden
            if (!udp_Socket.isRunning) {
                return startUdpSocketThread(broadcast_port, broadcast_adress);
            }
            return true;
        }
        return startUdpSocketThread(broadcast_port, broadcast_adress);
    }

    private boolean startUdpSocketThread(int broadcast_port, InetAddress broadcast_adress) {
        udp_Socket = new UDP_Socket(mHandler, broadcast_adress, broadcast_port);
        udp_Socket.start();
        return true;
    }

    public InetAddress getBroadcastAddress() throws IOException {
        byte[] quads = new byte[4];

        quads[0] = (byte) 0xff;
        quads[1] = (byte) 0xff;
        quads[2] = (byte) 0xff;
        quads[3] = (byte) 0xff;

        for (int index = 0; index < 4; index++) {
            Log.v("WS1000", "broadcast adress: " + quads[index]);
        }

        return InetAddress.getByAddress(quads);
    }

    /**
     * The state is set to closed first, so a later close event 103 from the thread is not reported
     * again; MyHandler only reports 103 when the state was not already closed.
     */
    public void closeUDPSocket() {

        UDP_State = UDP_SOCKET_CLOSED;
        if (udp_Socket != null) {
            try {
                // A NullPointerException from closeSocket is taken to mean the socket was already
                // closed and is only logged.
                udp_Socket.closeSocket();
            } catch (NullPointerException e) {
                Log.v("myApp", "udp is alreadyy closed");
            }
        }
        udp_Socket = null;
    }

    /**
     * Server info is always flagged, and the stored Server_Info is loaded before connecting so
     * sizes and counters are available until fresh server info arrives; the field is replaced by a
     * new object before the read, so a missing file leaves that empty object, which read_object
     * also stores.
     */
    public void openTCPSocket() {
        Data_Server_Info = DATA_HAVE_TO_REFRESH; //gespeicherte Server Info laden
        server_info = (Server_Info) read_object(FILE_SERVER, server_info = new Server_Info());

        if (tcp_socket != null) {
            Log.v("WS1000", "socket is alive?: " + tcp_socket.isAlive());
            // A socket object whose thread has stopped is closed and replaced; a failure while
            // doing so is reported to the activity as CONNECTION_ABORT.
            if (!tcp_socket.isRunning) {

                try {
                    closeTCPSocket();

                    startTCPSocketThread();
                } catch (Exception e) {
                    TCP_State = CONNECTION_ABORT;
                    if (currentActivity != null) {
                        currentActivity.TCP_State_Changed(CONNECTION_ABORT);
                    }

                    e.printStackTrace();
                }
            } else {

                // A running socket is kept and reported as connected straight away, without
                // waiting for event 206.
                TCP_State = CONNECTED_WITH_DEVICE;
                if (currentActivity != null) {
                    currentActivity.TCP_State_Changed(CONNECTED_WITH_DEVICE);
                }
                Log.v("WS1000", "socket wurde nicht geschlossen");
            }

        } else {
            startTCPSocketThread();
            Log.v("WS1000", "socket is alive?: " + tcp_socket.isAlive());
        }
    }

    /**
     * Chooses the target: a mobile device connects to the first address in the stored device list,
     * debug mode to Debug_IP, a WS_1000 to the loopback address, and every other type to Debug_IP.
     */
    private void startTCPSocketThread() {
        if (DEVICE_TYPE == MOBILE_DEVICE) {
            try {
                list_of_devices = (List_Of_Devices) read_object(FILE_DEVICE_LIST, list_of_devices);
                // Copies the first stored address byte for byte; its length decides IPv4 or IPv6
                // in getByAddress, and any other length makes it throw UnknownHostException.
                byte[] IP_Adress = new byte[(list_of_devices.IPs_of_Devices[0].length)];
                for (int index = 0; index < list_of_devices.IPs_of_Devices[0].length; index++) {
                    IP_Adress[index] = list_of_devices.IPs_of_Devices[0][index];
                }

                /*Letze IP*/
                Log.v("ws1000", "verbinde mit IP-Adreesse: " + Inet4Address.getByAddress(IP_Adress).toString());
                InetAddress broadcast_adress = InetAddress.getByAddress(IP_Adress);
                if (broadcast_adress != null) {
                    tcp_socket = new Socket_TCP(mHandler, broadcast_adress);
                }
            } catch (UnknownHostException e) {

                e.printStackTrace();
            }
        } else {
            if (fix_ip_adress_for_debuging) {
                try {
                    tcp_socket = new Socket_TCP(mHandler, InetAddress.getByName(Debug_IP));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            } else if (DEVICE_TYPE == WS_1000) {
                try {
                    tcp_socket = new Socket_TCP(mHandler, InetAddress.getByName(Localhost_IP));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    tcp_socket = new Socket_TCP(mHandler, InetAddress.getByName(Debug_IP));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }
        // NORM_PRIORITY + 5 is 10, the maximum Java thread priority.
        tcp_socket.setPriority(Thread.NORM_PRIORITY + 5);

        tcp_socket.start();
    }


    /**
     * With no socket it only sets the state; otherwise the thread's socket is closed and the
     * reference dropped, so later sends pass null.
     */
    public void closeTCPSocket() {
        TCP_State = TCP_CLOSED;
        if (tcp_socket != null) {
            tcp_socket.closeSocket();
            tcp_socket = null;
        }
    }

    //------------------------------------------------------------Callback Funktionen--------------------------------------------------------------------------------------------
    public void Automatic_Falgs_All_Slots_Received() {
        // Copying into the status objects only happens while an activity is registered.
        // check_parameterlist sizes both structures to Max_Slots, so the indices line up, and each
        // short is cut to its low 8 bits when stored as a byte, for example 0x0102 becomes 0x02.
        if (currentActivity != null) {
            for (int index = 0; index < Automatic_Flags_Of_All_Slots.length; index++) {
                if (status_Slot_List.get(index) instanceof State_Status) {
                    ((State_Status) status_Slot_List.get(index)).GUI_DF_Automatic_Mode = (byte) Automatic_Flags_Of_All_Slots[index];
                }
            }
            currentActivity.Automatic_Falgs_OF_All_Slots_Received(Automatic_Flags_Of_All_Slots);
        }
    }


    private static final String FILE_WETTERPARMETER = "Wetter_Para";

    /**
     * Serializes the object into a private app file, replacing earlier content; failures are only
     * printed, so callers cannot tell whether the write succeeded.
     */
    public void write_object(String Dateiname, Object object) {
        if (Dateiname.equals(FILE_COUNTER)) {
            Log.v("ws1000", "alles up to date spechere file counter ab");
        }
        try (FileOutputStream fos = openFileOutput(Dateiname, MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(object);
            Log.v("ws1000", "speicher Paramter ab...." + object.toString());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void read_list_of_devices() {
        list_of_devices = (List_Of_Devices) read_object(FILE_DEVICE_LIST, list_of_devices);
    }

    /**
     * Returns the deserialized file content, or the passed object unchanged when reading fails. A
     * missing file is created from that default, so the first read of Counter_Para on a new
     * install returns and stores a fresh Counter_Index. Callers cast the result, so a file holding
     * another class only fails at that cast.
     */
    public Object read_object(String Dateiname, Object object) {
        Log.v("ws1000", "lese Datei: " + Dateiname);
        try (FileInputStream fis = openFileInput(Dateiname);
             ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(fis))) {
            object = ois.readObject();
            Log.v("ws1000", "ovect geladen....");
        } catch (FileNotFoundException e) {
            Log.v("ws1000", "object  nicht gefunden");


            // The default is written only when it is not null; a caller passing null gets null
            // back and no file is created.
            if (object != null) {
                write_object(Dateiname, object);
            }
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Loads counter_index from file once; later calls change nothing.
     */
    public void test() {
        if (counter_index == null) {
            counter_index = (Counter_Index) read_object(FILE_COUNTER, counter_index = new Counter_Index());
            Log.v("ws1000", "abc read index: " + counter_index.AG_Parameter_Counter);
        }
    }

    /**
     * Runs for every ping from the controller and drives the sync cycle: it re-arms the watchdog,
     * answers with PONG, loads cached state on first use, compares each change counter in
     * server_info with counter_index, and then lets Data_Download_Handler fetch whatever was
     * flagged.
     */
    public void PING_Received() {
        set_timeout_Ping_Handler(TIMEOUT_PING);
        if (tcp_socket == null) {
            Log.e("ws1000", "Fehler PING Received obwohl socket == nulll");
        }
        // On a wpa_supplicant error reported by the controller this device's Wi-Fi is switched off
        // and wifi_enable_runnable is posted to turn it on 5 s later; removing first keeps a
        // single pending restart.
        if (server_info.wpa_supplicant_error != 0) {
            Log.v("ws1000", "Fehler wpa suplcant deaktivere wifi");
            WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
                mHandler.removeCallbacks(wifi_enable_runnable);
                mHandler.postDelayed(wifi_enable_runnable, 5000);
            }
        }
        // The reply carries the app access code held in zugangscode_fuer_app_zugriff.
        TCP_Send_Message.send_PONG(tcp_socket, zugangscode_fuer_app_zugriff.Zugangscode);
        // First ping after start: counters and the cached system and weather parameters are read
        // from file, and CAG parameters start empty.
        if (counter_index == null) {
            Log.v("ws1000", "counter_index == null");
            counter_index = (Counter_Index) read_object(FILE_COUNTER, counter_index = new Counter_Index());
            cag_parameter = new CAG_Parameter();
            system_parameter = (System_Parameter) read_object(FILE_SYSTEM, system_parameter = new System_Parameter());
            wetterparameter = (Wetterparameter) read_object(FILE_WETTERPARMETER, wetterparameter = new Wetterparameter());
        }
        // For each counter that differs, counter_index takes the server value at once and the
        // block is flagged; counter_index is only saved once all parameter blocks are current, so
        // a restart before that compares against the older stored counters again.
        if (server_info.IG_Parameter_Counter != counter_index.IG_Parameter_Counter) {
            Log.v("ws1000", "Code xxx: server_info.IG_Parameter_Counter != counter_index.IG_Parameter_Counter + "
                    + server_info.IG_Parameter_Counter + "!=" + counter_index.IG_Parameter_Counter);
            Data_IG_Info = DATA_HAVE_TO_REFRESH;
            counter_index.IG_Parameter_Counter = server_info.IG_Parameter_Counter;
        }
        // The AG and CAG counters are only copied; no download flag is set for them here.
        if (server_info.AG_Parameter_Counter != counter_index.AG_Parameter_Counter) {
            counter_index.AG_Parameter_Counter = server_info.AG_Parameter_Counter;
        }
        if (server_info.CAG_Parameter_Counter != counter_index.CAG_Parameter_Counter) {
            counter_index.CAG_Parameter_Counter = server_info.CAG_Parameter_Counter;
        }
        if (server_info.Wetter_Parameter_Counter != counter_index.Wetterparameter_Counter) {
            Wetterparameter_Info = DATA_HAVE_TO_REFRESH;
            counter_index.Wetterparameter_Counter = server_info.Wetter_Parameter_Counter;
        }
        if (server_info.System_Paramter_Counter != counter_index.System_Parmater_Counter) {
            Log.v("ws1000", "server_info.System_Paramter_Counter != counter_index.System_Parmater_Counter : "
                    + server_info.System_Paramter_Counter + "!=" + counter_index.System_Parmater_Counter);
            Data_System_Info = DATA_HAVE_TO_REFRESH;
            counter_index.System_Parmater_Counter = server_info.System_Paramter_Counter;
        }
        if (server_info.Klient_Info_Counter != counter_index.Klient_Info_Counter) {
            Data_Client_Info = DATA_HAVE_TO_REFRESH;
            counter_index.Klient_Info_Counter = server_info.Klient_Info_Counter;
        }
        if (server_info.Lesezeichen_Counter != counter_index.Lesezeichen_Counter) {
            Data_Lesezeichen_Info = DATA_HAVE_TO_REFRESH;
            counter_index.Lesezeichen_Counter = server_info.Lesezeichen_Counter;
        }
        if (server_info.Display_Mapping_Order_Counter != counter_index.Display_Mapping_Order_Counter) {
            Data_Display_Info = DATA_HAVE_TO_REFRESH;
            counter_index.Display_Mapping_Order_Counter = server_info.Display_Mapping_Order_Counter;
        }
        // The group structure has no field in counter_index here; its counter is compared with the
        // one inside the downloaded gruppen_aufbau, and only while the block is current so a
        // running download is not flagged again.
        if (Gruppenaufbau_Info == DATA_IS_UP_TO_DATE && server_info.Gruppenaufbau_Paramter_Counter != gruppen_aufbau.aenderungszaehler) {
            Gruppenaufbau_Info = DATA_HAVE_TO_REFRESH;
        }
        // Example of the KNX countdown: a ping with the KNX client's serial state not 2 sets 3;
        // following pings with state 2 lower it to 2, 1 and 0. If an IG reload is flagged while it
        // is still above 0, knx_Reload is set and the socket closed so the connection is rebuilt;
        // a negative client number skips all of this.
        int knx_client_number = server_info.get_knx_modul_client_number();
        if (knx_client_number >= 0) {
            if (server_info.clients[knx_client_number].State_Serial != 2) {
                knx_controller_disconnected = 3;
            } else if (knx_controller_disconnected > 0) {
                // nach Wiederverbindung des KNX-Moduls die Verbindung neu aufbauen, sobald IG-Parameter neu geladen werden muessen
                if (Data_IG_Info == DATA_HAVE_TO_REFRESH) {
                    knx_controller_disconnected = 0;
                    knx_Reload = true;
                    closeTCPSocket();
                } else {
                    knx_controller_disconnected--;
                }
            }
        }
        // Downloads start after all flags for this ping are set, so a block flagged above can
        // begin on this same ping.
        Data_Download_Handler();
        if (currentActivity != null) {
            currentActivity.PING_Received();
        } else {
            Log.v("ws1000", "Current Activity ist null.......................");
        }
        // A new alarm counter flags status data again, even if a status download was running. The
        // popup flag is only raised when the total grew, not when alarms were cleared; the
        // alarm-only mode is switched on only if status was current, otherwise it keeps its
        // current mode.
        if (server_info.Alarm_Index_Counter != counter_index.Alarm_State_Counter) {
            if (server_info.Alarm_Number_Alarms_Total > server_info.Alarm_Number_Alarms_Total_Old_Value) {
                show_alarm_window = true;
            }
            server_info.Alarm_Number_Alarms_Total_Old_Value = server_info.Alarm_Number_Alarms_Total;
            counter_index.Alarm_State_Counter = server_info.Alarm_Index_Counter;
            if (Data_Status_Info == DATA_IS_UP_TO_DATE) {
                status_only_alarmmeldungen_have_to_refresh = true;
            }
            Data_Status_Info = DATA_HAVE_TO_REFRESH;
        }
        // The arming window may come to the foreground again once the controller reports neither
        // an arming error nor a pending acknowledgement.
        if (server_info.error_scharfschaltung == 0 && server_info.scharfschlatquittierung == 0) {
            allow_scharfschaltungswindow_in_foreground = true;
        }
    }

    /**
     * Display order arrives as one record holding both arrays, so both files are written together.
     */
    public void Display_Mapping_Order_Received() {

        // Saving and advancing only happen during a display download; an unrequested record still
        // reaches the activity.
        if (Data_Display_Info == DATA_DOWNLOAD_PROCESSING) {
            Data_Display_Info = DATA_IS_UP_TO_DATE;
            write_object(FILE_REIHE_MANU, display_Mapping_Order_Manuell);
            write_object(FILE_REIHE_START, display_Mapping_Order_Startseite);

            if (Are_Only_Paramter_Up_to_Date() != 0) {
                write_object(FILE_COUNTER, counter_index);
            }
            mHandler.removeCallbacks(Timeout_Download_Handler);
            Data_Download_Handler();

        }

        if (currentActivity != null) {
            currentActivity.Display_Mapping_Order_Received(display_Mapping_Order_Manuell, display_Mapping_Order_Startseite);
        }
    }

    /**
     * The event memory list is passed as is; this callback keeps no download state.
     */
    public void Ereignidsspeciher_Received() {
        if (currentActivity != null) {
            currentActivity.Ereignisspeicher_Received(ereignisspeicher_list);
        }
    }


    /**
     * Weather data ends its block as soon as the single record arrives, then the next block may
     * start.
     */
    public void Wetter_Daten_Recieved() {
        if (Data_Weather_Info == DATA_DOWNLOAD_PROCESSING) {


            Data_Weather_Info = DATA_IS_UP_TO_DATE;
            mHandler.removeCallbacks(Timeout_Download_Handler);
            Data_Download_Handler();
        }
        if (currentActivity != null) {
            currentActivity.Wetter_Daten_Recieved(wetterdaten_global);
        }

    }

    /**
     * Advances the status walk only for the record that was requested. Full mode steps through
     * every slot: with Max_Slots 4 the requests go 0, 1, 2, 3 and the block ends after 3.
     * Alarm-only mode jumps between alarm slots: with alarm slots 3 and 7 it requests 3, then 7,
     * then finds none and ends.
     */
    public void Status_Received(int status_index) {
        if ((Data_Status_Info == DATA_DOWNLOAD_PROCESSING) && (read_index == status_index)) {

            if (status_only_alarmmeldungen_have_to_refresh) {
                read_index = Api_get_Next_Alarm_Notification(read_index);
                // A found slot is always at least 1 because the search starts after read_index, so
                // greater than 0 means another alarm slot remains.
                if (read_index > 0) {
                    Log.v("ws1000", "readindex: " + read_index);
                    TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 21, (byte) 1, read_index);
                } else {
                    Data_Status_Info = DATA_IS_UP_TO_DATE;//damit durch die activity aktualisiert wird
                    status_only_alarmmeldungen_have_to_refresh = false;
                    mHandler.removeCallbacks(Timeout_Download_Handler);

                    Data_Download_Handler();
                }

            } else {
                if (read_index + 1 < server_info.Max_Slots) {

                    read_index++;

                    TCP_Send_Message.send_DT_Data_GET(tcp_socket, (byte) 21, (byte) 1, read_index);
                } else {
                    Data_Status_Info = DATA_IS_UP_TO_DATE;//damit durch die activity aktualisiert wird
                    status_only_alarmmeldungen_have_to_refresh = false;
                    mHandler.removeCallbacks(Timeout_Download_Handler);

                    Data_Download_Handler();
                }
            }
        }

        // The activity gets a status only once the walk is over, so it is not redrawn per record
        // during a download; an index outside the status list is logged and dropped.
        if (currentActivity != null) {
            try{
            if (Data_Status_Info == DATA_IS_UP_TO_DATE) {
            currentActivity.Status_Received(status_Slot_List.get(status_index),status_index);}
            }catch (IndexOutOfBoundsException e){
                Log.e("ws1000", "d" + e.toString());
            }

        }
    }


    /**
     * An empty slot name is replaced by a default built from the slot's sub type and its position
     * in the function block, before the record is saved or shown.
     */
    public void IG_Parameter_Recieved(int index) {
        if (IG_Parameter_List.get(index).knx_field_type_specific.slot_name.equals("")) {
            int Slot_Sub_Typ = IG_Parameter_List.get(index).Slot_Sub_Typ;
            int position_in_funktionsblock = IG_Parameter_List.get(index).index_Slot_Antriebsgruppe;
            IG_Parameter_List.get(index).knx_field_type_specific.slot_name = Tools.get_default_Name(this, Slot_Sub_Typ, position_in_funktionsblock);
        }
        // Records that arrive outside a download, or with another index than requested, are
        // neither saved nor used to advance the walk.
        if (Data_IG_Info == DATA_DOWNLOAD_PROCESSING) {
            if (read_index == index) {

                if (read_index + 1 < server_info.Max_Slots) {

                    read_index++;
                    TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 1, (byte) 2, read_index);
                } else {
                    Data_IG_Info = DATA_IS_UP_TO_DATE;
                    mHandler.removeCallbacks(Timeout_Download_Handler);

                    Data_Download_Handler();
                }
                // Each slot goes to its own file, IG_Para_<index>, which check_parameterlist reads
                // back.
                write_object(FILE_IG + index, IG_Parameter_List.get(index));
                if (Are_Only_Paramter_Up_to_Date() != 0) {
                    write_object(FILE_COUNTER, counter_index);
                }
            }
        }
        // Like the status walk, the activity only hears about IG records once the IG block is
        // current.
        if (currentActivity != null) {
            try{
                if (Data_IG_Info == DATA_IS_UP_TO_DATE) {
                    currentActivity.IG_Parameter_Recieved(IG_Parameter_List.get(index), index);}
            }catch (IndexOutOfBoundsException e){
                Log.e("ws1000", "d" + e.toString());
            }

        }
    }

    /**
     * A group without a name gets one generated from its assignment, the group structure and its
     * index.
     */
    public void Grupppen_Zuordnungen_Received(int index) {
        if (gruppen_zuordnungen.get(index).name == null || gruppen_zuordnungen.get(index).name.equals("")) {
            gruppen_zuordnungen.get(index).name = Tools.getGruppen_name(getApplicationContext(), gruppen_zuordnungen.get(index), gruppen_aufbau, index);
        }

        if (Gruppenzuordnung_Info == DATA_DOWNLOAD_PROCESSING) {
            if (read_index == index) {

                // The walk covers indices 0 to max_grupppierung - 1 of the group structure, so the
                // structure must be current first; Data_Download_Handler fetches it before the
                // assignments.
                if (read_index + 1 < gruppen_aufbau.max_grupppierung) {

                    read_index++;
                    TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 10, (byte) 1, read_index);
                } else {
                    Gruppenzuordnung_Info = DATA_IS_UP_TO_DATE;
                    mHandler.removeCallbacks(Timeout_Download_Handler);

                    Data_Download_Handler();
                }
            }
        }
        if (currentActivity != null) {
            currentActivity.Grupppen_Zuordnungen_Received(index);
        }
    }

    /**
     * Grows gruppen_zuordnungen with empty entries up to max_grupppierung so later assignment
     * records have a place; a longer list is not shortened.
     */
    public void Grupenaufbau_received() {
        if (gruppen_aufbau.max_grupppierung != gruppen_zuordnungen.size()) {
            for (int index = gruppen_zuordnungen.size(); index < gruppen_aufbau.max_grupppierung; index++) {
                Gruppen_Zuordnungen zuordnung = new Gruppen_Zuordnungen();
                gruppen_zuordnungen.add(zuordnung);
            }

        }

        if (Gruppenaufbau_Info == DATA_DOWNLOAD_PROCESSING) {
            // A changed structure counter also flags the group assignments, which are the next
            // block Data_Download_Handler fetches once this one is marked current.
            if (gruppen_aufbau.aenderungszaehler != counter_index.Gruppenaufbau_Counter) {
                Gruppenzuordnung_Info = DATA_HAVE_TO_REFRESH;

            }
            Gruppenaufbau_Info = DATA_IS_UP_TO_DATE;
            mHandler.removeCallbacks(Timeout_Download_Handler);

            Data_Download_Handler();
        }

        if (currentActivity != null) {
            try{
                currentActivity.Grupenaufbau_received();

            }catch (IndexOutOfBoundsException e){
                Log.e("ws1000", "d" + e.toString());
            }

        }


    }

    /**
     * Single-record block: it is saved to Wetter_Para and the counter file may follow, then the
     * next block starts.
     */
    public void Wetter_Parameter_received() {
        if (Wetterparameter_Info == DATA_DOWNLOAD_PROCESSING) {
            Wetterparameter_Info = DATA_IS_UP_TO_DATE;
            write_object(FILE_WETTERPARMETER, wetterparameter);
            if (Are_Only_Paramter_Up_to_Date() != 0) {
                write_object(FILE_COUNTER, counter_index);
            }
            mHandler.removeCallbacks(Timeout_Download_Handler);
            Data_Download_Handler();
        }
        if (currentActivity != null) {
            currentActivity.Wetterparameter_Received(wetterparameter);
        }
    }

    /**
     * Single-record block: saved to CAG_Para, then the walk moves on to the next block.
     */
    public void CAG_Parameter_Recieved() {
        if (Data_CAG_Info == DATA_DOWNLOAD_PROCESSING) {
            Data_CAG_Info = DATA_IS_UP_TO_DATE;
            write_object(FILE_CAG, cag_parameter);
            if (Are_Only_Paramter_Up_to_Date() != 0) {
                write_object(FILE_COUNTER, counter_index);
            }
            mHandler.removeCallbacks(Timeout_Download_Handler);
            Data_Download_Handler();
        }
        if (currentActivity != null) {
            currentActivity.CAG_Parameter_Recieved(cag_parameter);
        }
    }

    /**
     * Walks AG records 0 to Max_Slots - 1 like the IG walk, and tells the activity only once the
     * block is current.
     */
    public void AG_Parameter_Received(int index) {

        if (Data_AG_Info == DATA_DOWNLOAD_PROCESSING) {
            if (read_index == index) {
                if (read_index + 1 < server_info.Max_Slots) {

                    read_index++;
                    TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 2, (byte) 2, read_index);
                } else {
                    Data_AG_Info = DATA_IS_UP_TO_DATE;
                    mHandler.removeCallbacks(Timeout_Download_Handler);
                    Data_Download_Handler();
                }
                write_object(FILE_AG, AG_Parameter_List.get(index));
                if (Are_Only_Paramter_Up_to_Date() != 0) {
                    write_object(FILE_COUNTER, counter_index);
                }
            }
        }
        if (currentActivity != null) {
            if (Data_AG_Info == DATA_IS_UP_TO_DATE) {
                currentActivity.AG_Parameter_Recieved(AG_Parameter_List.get(index), index);
            }
        }
    }

    /**
     * Walks bookmarks 0 to max_lesezeichen - 1; unlike IG and AG, each received bookmark is shown
     * to the activity at once.
     */
    public void Lesezeichen_Received(int index) {
        if (Data_Lesezeichen_Info == DATA_DOWNLOAD_PROCESSING) {
            if (read_index == index) {

                if (read_index + 1 < server_info.max_lesezeichen) {

                    read_index++;
                    TCP_Send_Message.send_DT_PARAM_GET(tcp_socket, (byte) 5, (byte) 1, read_index);

                } else {
                    Data_Lesezeichen_Info = DATA_IS_UP_TO_DATE;
                    mHandler.removeCallbacks(Timeout_Download_Handler);
                    Data_Download_Handler();
                }

                // Each bookmark goes to LZ_Para_<index>, read back by check_parameterlist.
                write_object(FILE_LESZEICHEN + index, lesezeichen_list.get(index));
                if (Are_Only_Paramter_Up_to_Date() != 0) {
                    write_object(FILE_COUNTER, counter_index);
                }
            }
        }
        if (currentActivity != null) {
            currentActivity.Lesezeichen_Recieved(lesezeichen_list.get(index), index);
        }
    }

    /**
     * Single-record block; here the timeout is removed before the files are written, and the next
     * block still starts only after them.
     */
    public void System_Parameter_Received() {
        if (Data_System_Info == DATA_DOWNLOAD_PROCESSING) {
            Data_System_Info = DATA_IS_UP_TO_DATE;
            mHandler.removeCallbacks(Timeout_Download_Handler);

            write_object(FILE_SYSTEM, system_parameter);
            if (Are_Only_Paramter_Up_to_Date() != 0) {
                write_object(FILE_COUNTER, counter_index);
            }
            Data_Download_Handler();
        }
        if (currentActivity != null) {
            currentActivity.System_Pramter_Received(system_parameter);
        }
    }


    /**
     * The time is only kept while an activity is registered.
     */
    public void Server_Time_received(Calendar current_time) {
        if (currentActivity != null) {

            last_received_time = current_time;
            currentActivity.Time_Received(current_time);
        }
    }


    /**
     * Resizes every slot structure to the new server limits first, so the following IG, AG, status
     * and bookmark downloads can store records by index.
     */
    public void Server_Info_received() {
        check_parameterlist();
        if (Data_Server_Info == DATA_DOWNLOAD_PROCESSING) {
            Data_Server_Info = DATA_IS_UP_TO_DATE;
            mHandler.removeCallbacks(Timeout_Download_Handler);
            Data_Download_Handler();
        }
        // Unlike the other callbacks, the counter file may be saved here whether or not a download
        // was running.
        if (Are_Only_Paramter_Up_to_Date() != 0) {

            Log.v("ws1000", "all data is up to date");
            write_object(FILE_COUNTER, counter_index);
        }

        if (currentActivity != null) {
            currentActivity.Server_Info_received();
        }

    }

    /**
     * Only stores the code; whoever shows the result reads feedback_zugangscode.
     */
    public void PW_Feedback_Received(int feedback_server) {
        Log.v("ws1000", "xxx: Feddback pw receieved " + feedback_server);
        this.feedback_zugangscode = feedback_server;

    }

    /**
     * Client records are walked from 0 to Max_Clients - 1, the index sent as a byte; server_info,
     * which holds the client entries, is saved after each accepted record.
     */
    public void Client_Info_Received(int index) {
        if ((Data_Client_Info == DATA_DOWNLOAD_PROCESSING) && (read_index == index)) {
            write_object(FILE_SERVER, server_info);

            if (read_index + 1 < server_info.Max_Clients) {
                read_index++;
                TCP_Send_Message.send_Get_Client_Information(tcp_socket, (byte) read_index);
            } else {
                Data_Client_Info = DATA_IS_UP_TO_DATE;
                mHandler.removeCallbacks(Timeout_Download_Handler);
                Data_Download_Handler();
            }

            if (Are_Only_Paramter_Up_to_Date() != 0) {
                write_object(FILE_COUNTER, counter_index);
            }
        } else {
            Log.v("ws1000", "Klient Info received aber nummer nicht verlangt: " + index);
        }

        if (currentActivity != null) {
            currentActivity.Client_Info_Received(index);
        }
    }

    public void Client_Set_State_Ack_Received(int client_index_to_update, short[] status_list) {
        if (currentActivity != null) {
            currentActivity.Client_State_Ack_Received(client_index_to_update, status_list);
        }
    }

    /**
     * Shows a fixed restart notice; the passed address list is not read here.
     */
    public void Client_Set_Server_To_Factory_Settings_Received(short[] IP_Adresssse) {
        if (currentActivity != null) {
            Toast.makeText(currentActivity, "Gerät wird nun neu gestartet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the slot index and the received status text as a long toast.
     */
    public void Client_Status_String_Received(int index, StringBuilder status_string) {
        if (currentActivity != null) {
            Toast.makeText(currentActivity, index + ": " + status_string.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives every event from the socket threads on the thread whose looper it was created on,
     * the one constructing the Application. It holds Api only weakly, so a pending message does
     * not keep the object reachable, and events after collection are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Api> mApi;

        public MyHandler(Api api) {
            mApi = new WeakReference<Api>(api);
        }

        @Override
        public void handleMessage(Message msg) {
            Api api = mApi.get();
            if (api != null) {
                // msg.arg1 carries the event code: 100 to 105 come from UDP discovery, 200 to 206
                // from the TCP connection.
                switch (msg.arg1) {
                    /*UDP Messages*/
                    case 100: {

                        // After discovery is closed further answers are still analysed, but the
                        // state stays; otherwise a successful analysis marks the device as found.
                        if (api.UDP_State == UDP_SOCKET_CLOSED) {
                            UDP_Read_Message.analyze_UDP_Message((Data_Package) msg.obj, api);
                            Log.v("ws1000", "geraet scho ngefunden");
                        } else if (UDP_Read_Message.analyze_UDP_Message((Data_Package) msg.obj, api)) { //setze Client IP
                            api.UDP_State = UDP_DEVICE_FOUND;
                            if (currentActivity != null) {
                                currentActivity.UDP_Socket_State_Changed(api.UDP_State);
                            }

                        }
                    }
                    break;
                    // Codes 101 and 102 are handled identically, as a failed discovery socket.
                    case 101: {
                        api.UDP_State = UDP_SOCKET_FAILED;
                        if (currentActivity != null) {
                            currentActivity.UDP_Socket_State_Changed(api.UDP_State);
                        }
                    }
                    break;
                    case 102: {
                        api.UDP_State = UDP_SOCKET_FAILED;
                        if (currentActivity != null) {
                            currentActivity.UDP_Socket_State_Changed(api.UDP_State);
                        }
                    }
                    break;
                    // Reported only on a real change, because closeUDPSocket may already have
                    // written the closed state.
                    case 103: {
                        if (api.UDP_State != UDP_SOCKET_CLOSED) {
                            api.UDP_State = UDP_SOCKET_CLOSED;
                            if (currentActivity != null) {
                                currentActivity.UDP_Socket_State_Changed(api.UDP_State);
                            }
                        }
                    }
                    break;

                    case 104: {
                        Log.v("ws1000", "udp send error");
                        Toast.makeText(api.getApplicationContext(), "Netzwerk Fehler", Toast.LENGTH_SHORT).show();
                    }
                    break;

                    // Code 105 is only logged.
                    case 105: {
                        Log.e("ws1000", "achtung veraltet: KNX Tunnel wird icht mehr UDP versender");
                    }
                    break;

                    /*TCP Messages*/
                    case 200: {
                        // Codes 200 to 204 all end as CONNECTION_ABORT and differ only in what
                        // they log.
                        api.TCP_State = CONNECTION_ABORT;
                        if (currentActivity != null) {
                            currentActivity.TCP_State_Changed(api.TCP_State);
                        }
                    }
                    break;

                    case 201: {
                        api.TCP_State = CONNECTION_ABORT;
                        if (currentActivity != null) {
                            currentActivity.TCP_State_Changed(api.TCP_State);
                        }
                        Log.e("WS1000", "TCP_IO_EXCEPTON");
                    }
                    break;

                    case 202: {
                        api.TCP_State = CONNECTION_ABORT;
                        if (currentActivity != null) {
                            currentActivity.TCP_State_Changed(api.TCP_State);
                        }
                        Log.e("WS1000", "TCP_EXCEPTON");
                    }
                    break;
                    case 203: {
                        Log.v("WS1000", "-.socket closed55.-");
                        api.TCP_State = CONNECTION_ABORT;
                        if (currentActivity != null) {
                            currentActivity.TCP_State_Changed(api.TCP_State);
                        }

                    }
                    break;
                    case 204: {
                        api.TCP_State = CONNECTION_ABORT;
                        if (currentActivity != null) {
                            currentActivity.TCP_State_Changed(api.TCP_State);
                        }
                        Log.e("WS1000", "Error reading input");

                    }
                    break;
                    case 205: {
                        // Code 205 carries one received frame as a byte array in msg.obj.
                        api.analyzeTCPMessage((byte[]) msg.obj);
                    }
                    break;
                    // Code 206 is the only event that sets the connected state.
                    case 206: {
                        api.TCP_State = CONNECTED_WITH_DEVICE;
                        if (currentActivity != null) {
                            currentActivity.TCP_State_Changed(api.TCP_State);
                        }
                    }
                    break;

                    // Unknown codes are logged and otherwise ignored.
                    default:
                        Log.v("WS1000", "unknown Command: " + msg.arg1);
                }
            }
        }
    }

    /**
     * Reads the first 17 bytes up front, so a frame shorter than 17 bytes throws and is dropped by
     * the catch below with a log entry. Parser exceptions are caught as well, so one bad frame
     * never reaches the handler.
     */
    private void analyzeTCPMessage(byte[] bytes) {
        try {
            byte h0 = bytes[0];
            byte h1 = bytes[1];

            byte h2 = bytes[2];
            byte h3 = bytes[3];
            byte h4 = bytes[4];
            byte h5 = bytes[5];
            byte h6 = bytes[6];
            byte h7 = bytes[7];
            byte h8 = bytes[8];
            byte h9 = bytes[9];
            byte h10 = bytes[10];
            byte h11 = bytes[11];
            byte h12 = bytes[12];
            byte h13 = bytes[13];
            byte h14 = bytes[14];
            byte h15 = bytes[15];
            byte h16 = bytes[16];

            // Byte 2 picks the parser: 0 the USART protocol, 1 the TCP protocol; any other value
            // is ignored.
            if (h2 == 0) {
                TCP_Read_Message.analyze_USART_PROTOCOLL_Message(bytes, server_info, this);
            } else if (h2 == 1) {
                TCP_Read_Message.analyze_TCP_Protocol_Mesaage(tcp_socket, server_info, bytes, this);
            }
        } catch (Exception e) {
            Log.e("ws1000", "Fehler bei Nachricht analyse: " + Arrays.toString(bytes) + " " + e.toString());
            Log.e("ws1000", e.toString());
        }

    }


    /**
     * Field initializers run in textual order, but the runnables above only use mHandler when they
     * run, so declaring it after them does not matter.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Replaces the AG list with 200 entries, each with Sensor_1_Nummer 0xFFFF and
     * Frostschutz_Enabled true, regardless of server_info.Max_Slots.
     */
    public void initAG_Parameter() {
        AG_Parameter_List = new ArrayList<>();
        for (int index = 0; index < 200; index++) {
            AG_Parameter PX = new AG_Parameter();
            PX.Sensor_1_Nummer = 0xFFFF;
            PX.Frostschutz_Enabled = true;
            AG_Parameter_List.add(PX);
        }
    }

    /**
     * Sets fixed limits of 500 slots and 50 bookmarks and an identity display order, where entry n
     * holds position n, so both menus list slots then bookmarks in index order. It must run after
     * init_IG_Parameter, because status entries are created only when the status list is empty,
     * one per IG entry present.
     */
    public void initStatus_Parameter() {
        server_info.Max_Slots = 500;
        server_info.max_lesezeichen = 50;
        display_Mapping_Order_Manuell = new short[server_info.Max_Slots + server_info.max_lesezeichen];
        display_Mapping_Order_Startseite = new short[server_info.Max_Slots + server_info.max_lesezeichen];
        for (int index = 0; index < server_info.Max_Slots + server_info.max_lesezeichen; index++) {
            display_Mapping_Order_Manuell[index] = (short) index;
            display_Mapping_Order_Startseite[index] = (short) index;
        }
        // IG entries with Slot_Sub_Typ 901 or 4300 get a weather state, all others a State_Status.
        if (status_Slot_List.size() == 0) {
            for (int index = 0; index < IG_Parameter_List.size(); index++) {
                if ((IG_Parameter_List.get(index).Slot_Sub_Typ == 901) || (IG_Parameter_List.get(index).Slot_Sub_Typ == 4300)) {
                    State_Wetterdaten wetter = new State_Wetterdaten();
                    wetter.Aussentemp_In_Dezi_Grad = 234;

                    status_Slot_List.add(wetter);
                } else {
                    State_Status status = new State_Status(99);
                    status.sfb_hvac_mode_1 = 1;
                    status_Slot_List.add(status);
                }
            }

        }


        // Each value is paired with a status field set to 1, and a few are assigned twice.
        wetterdaten_global.Aussentemp_Status = 1;
        wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad = -120;

        wetterdaten_global.Luftfeuchtigkkei_Status = 1;
        wetterdaten_global.Luftfeuchigkeit_in_Promill = 654;

        wetterdaten_global.Helligkeit_Status = 1;
        wetterdaten_global.Helligkeit_in_Lux = 500;
        wetterdaten_global.Regen_Alarm_Status = 1;
        wetterdaten_global.Regen_Alarm_Flag = 0;


        wetterdaten_global.Luftfeuchtigkkei_Status = 1;
        wetterdaten_global.Wind_Status = 1;

        wetterdaten_global.Sonnenstand_Status = 1;
        wetterdaten_global.Azimut_In_Dezi_Grad = 1560;
        wetterdaten_global.Elevation_In_Dezi_Grad = 2800;

        wetterdaten_global.Wind_Status = 1;
        wetterdaten_global.Wind_in_deziMpro_Sek = 121;

        wetterdaten_global.Wind_1_Status = 1;
        wetterdaten_global.Wind_1_In_dezi_Mpro_Sek = 143;

        wetterdaten_global.Wind_2_Status = 1;
        wetterdaten_global.Wind_2_In_dezi_Mpro_Sek = 253;

        wetterdaten_global.Wind_3_Status = 1;
        wetterdaten_global.Wind_3_In_dezi_Mpro_Sek = 243;
        wetterdaten_global.Wind_4_Status = 1;
        wetterdaten_global.Wind_4_In_dezi_Mpro_Sek = 43;

        wetterdaten_global.Windrichtung_Status = 1;
        wetterdaten_global.Koordinaten_Status = 1;


        wetterdaten_global.innensenor[0].Sensor_Status = 1;
        wetterdaten_global.innensenor[0].temp_status = 1;
        wetterdaten_global.innensenor[0].tempInDeeziGradMitOffset = -122;
        wetterdaten_global.innensenor[0].LuftfeuchteStatus = 1;
        wetterdaten_global.innensenor[0].luftFruchteInPromillMitOffset = 987;
        wetterdaten_global.innensenor[0].CO2Status = 0;
        wetterdaten_global.innensenor[0].CO2_In_ppm = 345;

        wetterdaten_global.UVI_Text_Status = 1;
        wetterdaten_global.UV_Index_Status = 1;
        wetterdaten_global.UV_Index = 5;
        wetterdaten_global.UVI_Text = "sehr stark";

        wetterdaten_global.Windrichtung_Status = 1;
        wetterdaten_global.Wind_Richtung_In_Dezi_Grad = 234;


        wetterdaten_global.Waermestrahlung_1_Status_W_m2_Status = 1;
        wetterdaten_global.Waermestrahlung_1_deci_W_m2 = 7000;

        wetterdaten_global.Luftdruck_Status = 1;
        wetterdaten_global.Luftdruck_in_deca_Pa = 6666;

        wetterdaten_global.Aussen_CO2_In_ppm_Status = 1;
        wetterdaten_global.Aussen_CO2_IN_ppm = 7875;

        wetterdaten_global.VOC_in_ppm_Status = 1;
        wetterdaten_global.VOC_in_ppm = 1111;

        wetterdaten_global.Lichtfarbe_Status = 1;
        wetterdaten_global.Lichtfarbe = 2222;

        wetterdaten_global.Aussenluftpartikel_in_ppm_Status = 1;
        wetterdaten_global.Aussenluftpartikel_in_ppm = 3333;

        wetterdaten_global.Regen_in_deci_l_h_Status = 1;
        wetterdaten_global.Regen_In_deci_l_h = 47;

        wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status = 1;
        wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3 = 65;

        wetterdaten_global.Regen_in_deci_l_h_Status = 1;
        wetterdaten_global.Regen_In_deci_l_h = 47;

        wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg = 1;
        wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg = 87;


        // Fills every destination mail entry of system_parameter with a numbered address.
        for (int index = 0; index < system_parameter.email_user_name_dst.length; index++) {
            system_parameter.email_user_name_dst[index] = "beispiel_" + index + "@test.de";
        }
    }

    /**
     * Replaces the weather parameter object and sets a handful of sensor and slot fields, leaving
     * the others at their defaults.
     */
    public void init_Wetterparameter() {
        wetterparameter = new Wetterparameter();
        wetterparameter.Aussensensor_UVI = 1;
        wetterparameter.UVI_Text_Slot = 1;
        wetterparameter.Aussensensor_Luftfeuchtigkeit_promill = 1;

        wetterparameter.CO2_Slot = 1;
        wetterparameter.Luftdruck_in_kPa_Slot = 1;
        wetterparameter.Aussensensor_Regen_In_mm = 1;
        wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3 = 0;
        wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg = 1;
    }

    /**
     * Builds a fixed slot list and restarts the weather cycle. The IG list is replaced, but the
     * event memory and bookmark entries at the end are appended, so they accumulate on repeated
     * calls.
     */
    public void init_IG_Parameter() {
        mHandler.removeCallbacks(test_runnable);
        mHandler.postDelayed(test_runnable, 500);
        IG_Parameter_List = new ArrayList<>();

        // Each entry is built from the context and two type codes; most repeat one code twice,
        // later ones pair a code with 4001.
        IG_Parameter p01 = new IG_Parameter(getApplicationContext(), 4350, 4350);
        IG_Parameter_List.add(p01);

        IG_Parameter pX = new IG_Parameter(getApplicationContext(), 4500, 4500);
        pX.knx_blocknumber = 66;
        pX.knx_field_type_specific.slot_name = "Anzeige 1 0";

        pX.knx_field_type_specific.default_field.name_text_on_A = "An A";
        pX.knx_field_type_specific.default_field.name_text_off_B = "An B";
        pX.knx_field_type_specific.symbol_id = 86;
        pX.knx_field_type_specific.default_field.symbol_on = 84;
        pX.knx_field_type_specific.default_field.symbol_off = 85;
        pX.knx_field_type_specific.default_field.sendeverhalten_bei_on_off = 1;
        IG_Parameter_List.add(pX);

        IG_Parameter pZ = new IG_Parameter(getApplicationContext(), 4600, 4600);
        pZ.knx_blocknumber = 66;
        pZ.knx_field_type_specific.slot_name = "Anzeige 1 0";
        pZ.knx_field_type_specific.default_field.name_text_on_A = "An";
        pZ.knx_field_type_specific.default_field.name_text_off_B = "An B";
        pZ.knx_field_type_specific.symbol_id = 86;
        pZ.knx_field_type_specific.default_field.symbol_on = 1;
        pZ.knx_field_type_specific.default_field.symbol_off = 3;
        pZ.knx_field_type_specific.default_field.sendeverhalten_bei_on_off = 1;
        IG_Parameter_List.add(pZ);

        IG_Parameter pt = new IG_Parameter(getApplicationContext(), 4501, 4501);
        pt.knx_blocknumber = 66;
        pt.knx_field_type_specific.slot_name = "Anzeige Symbol";
        pt.knx_field_type_specific.symbol_id = 86;
        // Only range 0 is filled for this symbol field; the entries DY1 and ifz below fill six
        // ranges.
        pt.knx_field_type_specific.feld_symbol.startbereich[0] = 86;
        pt.knx_field_type_specific.feld_symbol.symbol_fuer_wert[0] = 10;
        pt.knx_field_type_specific.feld_symbol.endbereich[0] = 30;

        IG_Parameter_List.add(pt);

        IG_Parameter pp = new IG_Parameter(getApplicationContext(), 4504, 4504);
        pp.knx_blocknumber = 66;
        pp.knx_field_type_specific.slot_name = "Anzeige 0..100";
        pp.knx_field_type_specific.symbol_id = 86;
        pp.knx_field_type_specific.default_field.name_text_einheit = "%";

        IG_Parameter_List.add(pp);

        IG_Parameter ppp = new IG_Parameter(getApplicationContext(), 4503, 4503);
        ppp.knx_blocknumber = 66;
        ppp.knx_field_type_specific.slot_name = "Anzeige 0..255";
        ppp.knx_field_type_specific.symbol_id = 86;
        ppp.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(ppp);

        IG_Parameter ps = new IG_Parameter(getApplicationContext(), 4505, 4505);
        ps.knx_blocknumber = 66;
        ps.knx_field_type_specific.slot_name = "Anzeige 0..360";
        ps.knx_field_type_specific.symbol_id = 86;
        ps.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(ps);

        IG_Parameter mp = new IG_Parameter(getApplicationContext(), 4507, 4507);
        mp.knx_blocknumber = 66;
        mp.knx_field_type_specific.slot_name = "Anzeige 16 Bit MV";
        mp.knx_field_type_specific.symbol_id = 86;
        mp.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(mp);

        IG_Parameter opq = new IG_Parameter(getApplicationContext(), 4506, 4506);
        opq.knx_blocknumber = 66;
        opq.knx_field_type_specific.slot_name = "Anzeige 16 Bit OV";
        opq.knx_field_type_specific.symbol_id = 86;
        opq.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(opq);


        IG_Parameter mpK = new IG_Parameter(getApplicationContext(), 4510, 4510);
        mpK.knx_blocknumber = 66;
        mpK.knx_field_type_specific.slot_name = "Anzeige 32 Bit MV";
        mpK.knx_field_type_specific.symbol_id = 86;
        mpK.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(mpK);

        IG_Parameter opK = new IG_Parameter(getApplicationContext(), 4509, 4509);
        opK.knx_blocknumber = 66;
        opK.knx_field_type_specific.slot_name = "Anzeige 32 Bit OV";
        opK.knx_field_type_specific.symbol_id = 86;
        opK.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(opK);


        IG_Parameter opr = new IG_Parameter(getApplicationContext(), 4508, 4508);
        opr.knx_blocknumber = 66;
        opr.knx_field_type_specific.slot_name = "Anzeige 16 Bit Fl";
        opr.knx_field_type_specific.symbol_id = 86;
        // Minimalwert and Maximalwert are set far apart, so practically any value passes the
        // limits.
        opr.knx_field_type_specific.float_field.Minimalwert = -66666666;
        opr.knx_field_type_specific.float_field.Maximalwert = 666666666;
        opr.knx_field_type_specific.float_field.Wert_Einstellbar = 1;
        opr.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(opr);

        IG_Parameter oprk = new IG_Parameter(getApplicationContext(), 4511, 4511);
        oprk.knx_blocknumber = 66;
        oprk.knx_field_type_specific.slot_name = "Anzeige 32 Bit Fl";
        oprk.knx_field_type_specific.symbol_id = 86;
        oprk.knx_field_type_specific.default_field.name_text_einheit = "%";
        IG_Parameter_List.add(oprk);

        IG_Parameter eingabe_scene = new IG_Parameter(getApplicationContext(), 4602, 4602);
        eingabe_scene.knx_blocknumber = 66;
        eingabe_scene.knx_field_type_specific.slot_name = "Eingabe Scene";
        eingabe_scene.knx_field_type_specific.symbol_id = 86;
        eingabe_scene.knx_field_type_specific.scene.scenenspeicherung = 1;
        eingabe_scene.knx_field_type_specific.scene.scenennummer = 14;
        IG_Parameter_List.add(eingabe_scene);

        IG_Parameter DX = new IG_Parameter(getApplicationContext(), 4603, 4603);
        DX.knx_blocknumber = 66;
        DX.knx_field_type_specific.slot_name = "Eingabe einstellbar 255";
        DX.knx_field_type_specific.symbol_id = 9;

        DX.knx_field_type_specific.default_field.Startwert = 66;
        DX.knx_field_type_specific.default_field.Minimalwert = 10;
        DX.knx_field_type_specific.default_field.Maximalwert = 100;
        DX.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(DX);

        // Same code 4603 as DX, but with symbol 10 and Wert_Einstellbar 0, so both variants of the
        // field appear.
        IG_Parameter DP = new IG_Parameter(getApplicationContext(), 4603, 4603);
        DP.knx_blocknumber = 66;
        DP.knx_field_type_specific.slot_name = "Eingabe n. einstellbar 255";
        DP.knx_field_type_specific.symbol_id = 10;

        DP.knx_field_type_specific.default_field.Startwert = 66;
        DP.knx_field_type_specific.default_field.Minimalwert = 10;
        DP.knx_field_type_specific.default_field.Maximalwert = 100;
        DP.knx_field_type_specific.default_field.Wert_Einstellbar = 0;
        IG_Parameter_List.add(DP);

        IG_Parameter DY = new IG_Parameter(getApplicationContext(), 4604, 4604);
        DY.knx_blocknumber = 66;
        DY.knx_field_type_specific.slot_name = "Eingabe 100%";
        DY.knx_field_type_specific.symbol_id = 9;
        DY.knx_field_type_specific.default_field.Startwert = 66;
        DY.knx_field_type_specific.default_field.Minimalwert = 10;
        DY.knx_field_type_specific.default_field.Maximalwert = 100;
        DY.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(DY);

        // DY is reused for a second 4604 entry; the first object is already in the list, so only
        // the new one is changed.
        DY = new IG_Parameter(getApplicationContext(), 4604, 4604);
        DY.knx_blocknumber = 66;
        DY.knx_field_type_specific.slot_name = "Eingabe 100%";
        DY.knx_field_type_specific.symbol_id = 9;
        DY.knx_field_type_specific.default_field.Startwert = 66;
        DY.knx_field_type_specific.default_field.Minimalwert = 10;
        DY.knx_field_type_specific.default_field.Maximalwert = 100;
        DY.knx_field_type_specific.default_field.Wert_Einstellbar = 0;
        IG_Parameter_List.add(DY);


        IG_Parameter DY3 = new IG_Parameter(getApplicationContext(), 4605, 4605);
        DY3.knx_blocknumber = 66;
        DY3.knx_field_type_specific.slot_name = "Eingabe 360%";
        DY3.knx_field_type_specific.symbol_id = 9;
        DY3.knx_field_type_specific.default_field.Startwert = 66;
        DY3.knx_field_type_specific.default_field.Minimalwert = 300;
        DY3.knx_field_type_specific.default_field.Maximalwert = 360;
        DY3.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(DY3);

        DY3 = new IG_Parameter(getApplicationContext(), 4605, 4605);
        DY3.knx_blocknumber = 66;
        DY3.knx_field_type_specific.slot_name = "Eingabe 360% n";
        DY3.knx_field_type_specific.symbol_id = 9;
        DY3.knx_field_type_specific.default_field.Startwert = 66;
        DY3.knx_field_type_specific.default_field.Minimalwert = 10;
        DY3.knx_field_type_specific.default_field.Maximalwert = 100;
        DY3.knx_field_type_specific.default_field.Wert_Einstellbar = 0;
        IG_Parameter_List.add(DY3);


        IG_Parameter DO = new IG_Parameter(getApplicationContext(), 4607, 4607);
        DO.knx_blocknumber = 66;
        DO.knx_field_type_specific.slot_name = "Eingabe 16 Bit MV";
        DO.knx_field_type_specific.symbol_id = 9;
        DO.knx_field_type_specific.default_field.Startwert = 2000;
        DO.knx_field_type_specific.default_field.Minimalwert = -1000;
        DO.knx_field_type_specific.default_field.Maximalwert = 10000;
        DO.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(DO);


        IG_Parameter OPO = new IG_Parameter(getApplicationContext(), 4609, 4609);
        OPO.knx_blocknumber = 66;
        OPO.knx_field_type_specific.slot_name = "Eingabe 32 Bit OV";
        OPO.knx_field_type_specific.symbol_id = 9;
        OPO.knx_field_type_specific.default_field.Startwert = 2000;
        OPO.knx_field_type_specific.default_field.Minimalwert = 0;
        // 4294967295L is 2^32 - 1, the largest unsigned 32-bit value; the L suffix is needed
        // because it does not fit in an int.
        OPO.knx_field_type_specific.default_field.Maximalwert = 4294967295L;
        OPO.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(OPO);

        IG_Parameter OPU = new IG_Parameter(getApplicationContext(), 4610, 4610);
        OPU.knx_blocknumber = 66;
        OPU.knx_field_type_specific.slot_name = "Eingabe 32 Bit MV";
        OPU.knx_field_type_specific.symbol_id = 9;
        OPU.knx_field_type_specific.default_field.Startwert = 2000;
        OPU.knx_field_type_specific.default_field.Minimalwert = -100;
        OPU.knx_field_type_specific.default_field.Maximalwert = 100;
        OPU.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(OPU);


        IG_Parameter DT = new IG_Parameter(getApplicationContext(), 4608, 4608);
        DT.knx_blocknumber = 66;
        DT.knx_field_type_specific.slot_name = "Eingabe 16 Bit Float";
        DT.knx_field_type_specific.symbol_id = 9;
        DT.knx_field_type_specific.float_field.Startwert = 2000;
        DT.knx_field_type_specific.float_field.Minimalwert = -66666666;
        DT.knx_field_type_specific.float_field.Maximalwert = 666666666;
        DT.knx_field_type_specific.float_field.Umrechnungsfaktor_a = 42;
        DT.knx_field_type_specific.float_field.Umrechnungsfaktor_b = 10;
        DT.knx_field_type_specific.float_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(DT);

        DT = new IG_Parameter(getApplicationContext(), 4608, 4608);
        DT.knx_blocknumber = 66;
        DT.knx_field_type_specific.slot_name = "Eingabe 16 Bit Float n ein";
        DT.knx_field_type_specific.symbol_id = 9;
        DT.knx_field_type_specific.float_field.Startwert = 50;
        DT.knx_field_type_specific.float_field.Minimalwert = -66666666;
        DT.knx_field_type_specific.float_field.Maximalwert = 666666666;
        DT.knx_field_type_specific.float_field.Umrechnungsfaktor_a = 32;
        DT.knx_field_type_specific.float_field.Umrechnungsfaktor_b = 1;
        DT.knx_field_type_specific.float_field.Wert_Einstellbar = 0;
        IG_Parameter_List.add(DT);

        IG_Parameter OLL = new IG_Parameter(getApplicationContext(), 4611, 4611);
        OLL.knx_blocknumber = 66;
        OLL.knx_field_type_specific.slot_name = "Eingabe 32 Bit Float";
        OLL.knx_field_type_specific.symbol_id = 9;
        OLL.knx_field_type_specific.float_field.Startwert = 2000;
        OLL.knx_field_type_specific.float_field.Umrechnungsfaktor_a = 42;
        OLL.knx_field_type_specific.float_field.Umrechnungsfaktor_b = 10;
        OLL.knx_field_type_specific.float_field.Minimalwert = -10;
        OLL.knx_field_type_specific.float_field.Maximalwert = 10;
        OLL.knx_field_type_specific.float_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(OLL);

        IG_Parameter DU = new IG_Parameter(getApplicationContext(), 4612, 4612);
        DU.knx_blocknumber = 66;
        DU.knx_field_type_specific.slot_name = "Eingabe Text";
        DU.knx_field_type_specific.symbol_id = 9;
        DU.knx_field_type_specific.default_field.Wert_Einstellbar = 1;
        IG_Parameter_List.add(DU);

        IG_Parameter DY1 = new IG_Parameter(getApplicationContext(), 4601, 4601);
        DY1.knx_blocknumber = 66;
        DY1.knx_field_type_specific.slot_name = "Eingabe Symbol";
        // Six ranges in steps of 10, 0–10 up to 50–60; symbol_fuer_wert and wert_ausgabe get ten
        // entries.
        DY1.knx_field_type_specific.feld_symbol.startbereich[0] = 0;
        DY1.knx_field_type_specific.feld_symbol.startbereich[1] = 10;
        DY1.knx_field_type_specific.feld_symbol.startbereich[2] = 20;
        DY1.knx_field_type_specific.feld_symbol.startbereich[3] = 30;
        DY1.knx_field_type_specific.feld_symbol.startbereich[4] = 40;
        DY1.knx_field_type_specific.feld_symbol.startbereich[5] = 50;

        DY1.knx_field_type_specific.feld_symbol.endbereich[0] = 10;
        DY1.knx_field_type_specific.feld_symbol.endbereich[1] = 20;
        DY1.knx_field_type_specific.feld_symbol.endbereich[2] = 30;
        DY1.knx_field_type_specific.feld_symbol.endbereich[3] = 40;
        DY1.knx_field_type_specific.feld_symbol.endbereich[4] = 50;
        DY1.knx_field_type_specific.feld_symbol.endbereich[5] = 60;


        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[0] = 1;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[1] = 2;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[2] = 3;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[3] = 4;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[4] = 5;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[5] = 6;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[6] = 0;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[7] = 8;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[8] = 9;
        DY1.knx_field_type_specific.feld_symbol.symbol_fuer_wert[9] = 10;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[0] = 10;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[1] = 20;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[2] = 30;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[3] = 40;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[4] = 50;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[5] = 60;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[6] = 70;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[7] = 80;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[8] = 90;
        DY1.knx_field_type_specific.feld_symbol.wert_ausgabe[9] = 95;

        DY1.knx_field_type_specific.symbol_id = 9;
        IG_Parameter_List.add(DY1);


        IG_Parameter ifz = new IG_Parameter(getApplicationContext(), 4501, 4501);
        ifz.knx_blocknumber = 66;
        ifz.knx_field_type_specific.slot_name = "Anzeige Symbol";
        ifz.knx_field_type_specific.symbol_id = 9;
        ifz.knx_field_type_specific.feld_symbol.startbereich[0] = 0;
        ifz.knx_field_type_specific.feld_symbol.startbereich[1] = 10;
        ifz.knx_field_type_specific.feld_symbol.startbereich[2] = 20;
        ifz.knx_field_type_specific.feld_symbol.startbereich[3] = 30;
        ifz.knx_field_type_specific.feld_symbol.startbereich[4] = 40;
        ifz.knx_field_type_specific.feld_symbol.startbereich[5] = 50;

        ifz.knx_field_type_specific.feld_symbol.endbereich[0] = 10;
        ifz.knx_field_type_specific.feld_symbol.endbereich[1] = 20;
        ifz.knx_field_type_specific.feld_symbol.endbereich[2] = 30;
        ifz.knx_field_type_specific.feld_symbol.endbereich[3] = 40;
        ifz.knx_field_type_specific.feld_symbol.endbereich[4] = 50;
        ifz.knx_field_type_specific.feld_symbol.endbereich[5] = 60;


        ifz.knx_field_type_specific.feld_symbol.symbol_fuer_wert[0] = 1;
        ifz.knx_field_type_specific.feld_symbol.symbol_fuer_wert[1] = 2;
        ifz.knx_field_type_specific.feld_symbol.symbol_fuer_wert[2] = 3;
        ifz.knx_field_type_specific.feld_symbol.symbol_fuer_wert[3] = 4;
        ifz.knx_field_type_specific.feld_symbol.symbol_fuer_wert[4] = 5;
        ifz.knx_field_type_specific.feld_symbol.symbol_fuer_wert[5] = 6;


        IG_Parameter_List.add(ifz);

        // Five entries with code 4680 follow; together with the codes 150 to 159 below they are
        // the slots Api_get_Next_Alarm_Notification visits when their Slot_Sub_Typ holds that
        // code.
        IG_Parameter i = new IG_Parameter(getApplicationContext(), 4680, 4680);
        i.knx_blocknumber = 66;
        i.knx_field_type_specific.symbol_id = 216;
        i.knx_field_type_specific.alarm.symbol_A = 43;
        i.knx_field_type_specific.alarm.symbol_B = 246;
        i.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A = 0;
        i.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B = 1;

        i.knx_field_type_specific.slot_name = "Bewegung";
        i.knx_field_type_specific.alarm.name_text_on_A = "Haustüre";
        i.knx_field_type_specific.alarm.name_text_on_B = "Terrasse";

        IG_Parameter_List.add(i);

        IG_Parameter x = new IG_Parameter(getApplicationContext(), 4680, 4680);
        x.knx_blocknumber = 66;
        x.knx_field_type_specific.symbol_id = 216;
        x.knx_field_type_specific.alarm.symbol_A = 238;
        x.knx_field_type_specific.alarm.symbol_B = 103;
        x.knx_field_type_specific.slot_name = "Bewegung";
        x.knx_field_type_specific.alarm.name_text_on_A = "Wohnen";
        x.knx_field_type_specific.alarm.name_text_on_B = "Sabotage";
        x.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A = 2;
        x.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B = 10;


        IG_Parameter_List.add(x);

        IG_Parameter X2 = new IG_Parameter(getApplicationContext(), 4680, 4680);
        X2.knx_blocknumber = 66;
        X2.knx_field_type_specific.symbol_id = 45;
        X2.knx_field_type_specific.alarm.symbol_A = 43;
        X2.knx_field_type_specific.alarm.symbol_B = 218;
        X2.knx_field_type_specific.slot_name = "Verschluss";
        X2.knx_field_type_specific.alarm.name_text_on_A = "Haustüre";
        X2.knx_field_type_specific.alarm.name_text_on_B = "Stoerung";
        X2.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A = 20;
        X2.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B = 30;
        IG_Parameter_List.add(X2);

        IG_Parameter X3 = new IG_Parameter(getApplicationContext(), 4680, 4680);
        X3.knx_blocknumber = 66;
        X3.knx_field_type_specific.symbol_id = 222;
        X3.knx_field_type_specific.alarm.symbol_A = 248;
        X3.knx_field_type_specific.alarm.symbol_B = 242;
        X3.knx_field_type_specific.slot_name = "Überfall";
        X3.knx_field_type_specific.alarm.name_text_on_A = "Panic Room";
        X3.knx_field_type_specific.alarm.name_text_on_B = "Schlafzimmer";
        X3.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A = 40;
        X3.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B = 40;
        IG_Parameter_List.add(X3);


        IG_Parameter X4 = new IG_Parameter(getApplicationContext(), 4680, 4680);
        X4.knx_blocknumber = 66;
        X4.knx_field_type_specific.symbol_id = 217;
        X4.knx_field_type_specific.alarm.symbol_A = 238;
        X4.knx_field_type_specific.alarm.symbol_B = 239;
        X4.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A = 60;
        X4.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B = 61;


        X4.knx_field_type_specific.slot_name = "Rauchmelder";
        X4.knx_field_type_specific.alarm.name_text_on_A = "Wohnen";
        X4.knx_field_type_specific.alarm.name_text_on_B = "Küche";

        IG_Parameter_List.add(X4);


        // An entry with no name, so IG_Parameter_Recieved's default-name rule would fill it if it
        // arrived from the controller.
        IG_Parameter pc = new IG_Parameter(getApplicationContext(), 4500, 4500);
        pc.knx_blocknumber = 66;
        pc.knx_field_type_specific.symbol_id = 10;
        IG_Parameter_List.add(pc);

        IG_Parameter bedienber = new IG_Parameter(getApplicationContext(), 4700, 4700);
        bedienber.knx_blocknumber = 66;
        bedienber.knx_field_type_specific.slot_name = "Bedieung Lnag/kurz knx";
        IG_Parameter_List.add(bedienber);

        // bedienber is reused for several entries; each is added before the variable is pointed at
        // a new object.
        bedienber = new IG_Parameter(getApplicationContext(), 4701, 4701);
        bedienber.knx_blocknumber = 66;
        bedienber.knx_field_type_specific.slot_name = "Bedieung An/Aus knx";
        bedienber.knx_field_type_specific.bedienung.symbol_on = 1;
        bedienber.knx_field_type_specific.bedienung.symbol_off = 5;
        bedienber.knx_field_type_specific.bedienung.name_on = "Name A";
        bedienber.knx_field_type_specific.bedienung.name_off = "Name B";
        IG_Parameter_List.add(bedienber);


        bedienber = new IG_Parameter(getApplicationContext(), 4702, 4702);
        bedienber.knx_blocknumber = 66;
        bedienber.knx_field_type_specific.slot_name = "Bedieung Schalten / Dimmen knx 0";
        bedienber.knx_field_type_specific.bedienung.symbol_on = 1;
        bedienber.knx_field_type_specific.bedienung.symbol_off = 5;
        bedienber.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden = 0;
        IG_Parameter_List.add(bedienber);

        bedienber = new IG_Parameter(getApplicationContext(), 4702, 4702);
        bedienber.knx_blocknumber = 67;
        bedienber.knx_field_type_specific.slot_name = "Bedieung Schalten / Dimmen knx 1";
        bedienber.knx_field_type_specific.bedienung.symbol_on = 2;
        bedienber.knx_field_type_specific.bedienung.symbol_off = 6;
        bedienber.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden = 1;
        IG_Parameter_List.add(bedienber);

        // jal also sets Slot_Super_Typ to 4002 after construction.
        IG_Parameter jal = new IG_Parameter(getApplicationContext(), 4002, 4002);
        jal.knx_blocknumber = 65;
        jal.knx_field_type_specific.slot_name = "Jalouise knx";
        jal.Slot_Super_Typ = 4002;
        IG_Parameter_List.add(jal);

        //ig parameter für 301
        IG_Parameter e0 = new IG_Parameter(getApplicationContext(), 301, 301);
        IG_Parameter_List.add(e0);

        IG_Parameter e = new IG_Parameter(getApplicationContext(), 300, 300);
        e.knx_field_type_specific.slot_name = "Event 1";
        IG_Parameter_List.add(e);

        e = new IG_Parameter(getApplicationContext(), 300, 300);
        e.knx_field_type_specific.slot_name = "Event 2";
        IG_Parameter_List.add(e);

        e = new IG_Parameter(getApplicationContext(), 300, 300);
        e.knx_field_type_specific.slot_name = "Event 3";
        IG_Parameter_List.add(e);


        // Uses code 4300, which initStatus_Parameter turns into a weather slot when it is the
        // Slot_Sub_Typ.
        IG_Parameter eventF = new IG_Parameter(getApplicationContext(), 4300, 4001);
        IG_Parameter_List.add(eventF);

        IG_Parameter ANTRIEB = new IG_Parameter(getApplicationContext(), 4003, 4001);
        ANTRIEB.knx_blocknumber = 65;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4004, 4001);
        ANTRIEB.knx_blocknumber = 65;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4005, 4001);
        ANTRIEB.knx_blocknumber = 65;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4006, 4001);
        ANTRIEB.knx_blocknumber = 65;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4007, 4001);
        ANTRIEB.knx_blocknumber = 65;
        // Dimming limits 10 to 100 are set only for this entry.
        ANTRIEB.max_dimmwert = 100;
        ANTRIEB.min_dimmwert = 10;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4008, 4001);
        ANTRIEB.knx_blocknumber = 65;
        ANTRIEB.knx_field_type_specific.default_field.helligkeit_einstellbar = 1;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4009, 4001);
        ANTRIEB.knx_blocknumber = 65;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4010, 4001);
        ANTRIEB.knx_blocknumber = 65;
        // Two 4010 entries differ only in hcl_verwenden and name, and only the first sets the
        // limits 1000 to 10000.
        ANTRIEB.knx_field_type_specific.farbtemperatur.hcl_verwenden = 1;

        ANTRIEB.knx_field_type_specific.slot_name = "farbe_mit hcl";
        ANTRIEB.knx_field_type_specific.farbtemperatur.Minimalwert = 1000;
        ANTRIEB.knx_field_type_specific.farbtemperatur.Maximalwert = 10000;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4010, 4001);
        ANTRIEB.knx_blocknumber = 65;
        ANTRIEB.knx_field_type_specific.farbtemperatur.hcl_verwenden = 0;
        ANTRIEB.knx_field_type_specific.slot_name = "farbe ohne hcl";
        IG_Parameter_List.add(ANTRIEB);


        ANTRIEB = new IG_Parameter(getApplicationContext(), 4100, 4001);
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4101, 4001);
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4201, 4001);
        ANTRIEB.knx_blocknumber = 66;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4200, 4001);
        ANTRIEB.knx_blocknumber = 66;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4202, 4001);
        ANTRIEB.knx_blocknumber = 66;
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4151, 4001);
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4152, 4001);
        IG_Parameter_List.add(ANTRIEB);

        ANTRIEB = new IG_Parameter(getApplicationContext(), 4152, 4001);
        IG_Parameter_List.add(ANTRIEB);

        IG_Parameter ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T Basisversch + Fan";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 2;
        // Setting both masks to -1 turns on every bit; clearing bit 2 afterwards leaves all bits
        // but that one, -1 & ~4 = -5, binary …11111011.
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden &= ~(1 << 2);
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 3;
        IG_Parameter_List.add(ANTRIEB3);

        ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T Basis + fan";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        // Here bit 3 is cleared instead: -1 & ~8 = -9.
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden &= ~(1 << 3);
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 3;
        IG_Parameter_List.add(ANTRIEB3);

        ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T Basis + versch";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 0;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 6;
        IG_Parameter_List.add(ANTRIEB3);

        ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T Basis + versch + fan";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 6;
        IG_Parameter_List.add(ANTRIEB3);

        ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T + versch + fan";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden &= ~(1 << 2);
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 6;
        IG_Parameter_List.add(ANTRIEB3);

        ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T Seperat fan 1H 1K";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 2;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 4;
        IG_Parameter_List.add(ANTRIEB3);

        ANTRIEB3 = new IG_Parameter(getApplicationContext(), 4400, 4001);
        ANTRIEB3.knx_blocknumber = 67;
        ANTRIEB3.knx_field_type_specific.slot_name = "T Seperat 1H";
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.modus = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.einstellungsart = 1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden = -1;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden = 0;
        ANTRIEB3.knx_field_type_specific.temperaturnebenstelle.regelungsart = 1;
        IG_Parameter_List.add(ANTRIEB3);


        IG_Parameter event4 = new IG_Parameter(getApplicationContext(), 3110, 3110);
        IG_Parameter_List.add(event4);

        event4 = new IG_Parameter(getApplicationContext(), 3110, 3110);
        IG_Parameter_List.add(event4);

        event4 = new IG_Parameter(getApplicationContext(), 3250, 3250);
        IG_Parameter_List.add(event4);

        IG_Parameter event5 = new IG_Parameter(getApplicationContext(), 4050, 4001);
        IG_Parameter_List.add(event5);

        IG_Parameter event6 = new IG_Parameter(getApplicationContext(), 3260, 3260);
        IG_Parameter_List.add(event6);

        // Three scene entries named Scene 1 to Scene 3, from index + 1.
        for (int index = 0; index < 3; index++) {
            IG_Parameter p = new IG_Parameter(getApplicationContext(), 3600, 3600);
            p.knx_field_type_specific.slot_name = "Scene " + (index + 1);
            IG_Parameter_List.add(p);
        }

        // Hidden from the start page only; it still shows in the manual menu.
        IG_Parameter event7 = new IG_Parameter(getApplicationContext(), 3302, 3302);
        event7.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(event7);

        IG_Parameter event8 = new IG_Parameter(getApplicationContext(), 4203, 4203);
        event8.knx_blocknumber = 66;
        IG_Parameter_List.add(event8);

        IG_Parameter event9 = new IG_Parameter(getApplicationContext(), 4051, 4051);
        event9.knx_blocknumber = 65;
        // Two fan entries follow, one with luefteransteuerung_dimmbar 1 and 44 stages, one with 0.
        event9.knx_field_type_specific.luefter.luefteransteuerung_dimmbar = 1;
        event9.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl = 44;
        event9.knx_field_type_specific.slot_name = "Luefter absoolut";
        IG_Parameter_List.add(event9);

        IG_Parameter event62 = new IG_Parameter(getApplicationContext(), 4051, 4051);
        event62.knx_blocknumber = 65;
        event62.knx_field_type_specific.luefter.luefteransteuerung_dimmbar = 0;
        event62.knx_field_type_specific.slot_name = "Luefter arelativ";
        IG_Parameter_List.add(event62);

        IG_Parameter event10 = new IG_Parameter(getApplicationContext(), 3256, 3256);
        event10.knx_field_type_specific.slot_name = "VM_ALZL";
        IG_Parameter_List.add(event10);

        IG_Parameter eventzy = new IG_Parameter(getApplicationContext(), 3257, 3257);
        IG_Parameter_List.add(eventzy);


        // Entries with codes 150 and 159, then 151 to 158, are hidden from both menus.
        IG_Parameter scharfschalten = new IG_Parameter(getApplicationContext(), 150, 150);
        scharfschalten.Man_Display_Enabled = false;
        scharfschalten.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(scharfschalten);

        IG_Parameter scharfschaltungszustand = new IG_Parameter(getApplicationContext(), 159, 159);
        scharfschaltungszustand.knx_field_type_specific.scharfschalttexte.unscharf_bereit = "Bereit";
        scharfschaltungszustand.knx_field_type_specific.scharfschalttexte.unscharf_nicht_bereit = "Unscharf";
        scharfschaltungszustand.knx_field_type_specific.scharfschalttexte.verzoegerung_aktiv = "Verzög. Aktiv";
        scharfschaltungszustand.knx_field_type_specific.scharfschalttexte.extern_scharf = "Ext. Scharf";
        scharfschaltungszustand.knx_field_type_specific.scharfschalttexte.intern_scharf = "Int. Scharf";
        scharfschaltungszustand.Man_Display_Enabled = false;
        scharfschaltungszustand.Start_seite_Display_Enabled = false;


        IG_Parameter_List.add(scharfschaltungszustand);

        IG_Parameter meldung = new IG_Parameter(getApplicationContext(), 151, 151);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 152, 152);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 153, 153);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 154, 154);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 155, 155);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 156, 156);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 157, 157);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        meldung = new IG_Parameter(getApplicationContext(), 158, 158);
        meldung.Man_Display_Enabled = false;
        meldung.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(meldung);

        // Four event memory entries: two with only a text and a time, two with a slot name, a
        // location and symbol codes.
        ereignisspeicher_list.add(new Ereignisspeicher("Extern Scharf", new Event_Time()));
        ereignisspeicher_list.add(new Ereignisspeicher("Einbruchalarm", "Bewegung", new Event_Time(), "Terrasse", (short) 216, (short) 246, (short) 0, (byte) 0));
        ereignisspeicher_list.add(new Ereignisspeicher("Sabotagealarm", "Bewegung", new Event_Time(), "Wohnen", (short) 216, (short) 238, (short) 0, (byte) 0));
        ereignisspeicher_list.add(new Ereignisspeicher("Unscharf", new Event_Time()));

        IG_Parameter SZENEN_OUTPUT = new IG_Parameter(getApplicationContext(), 4361, 4361);
        SZENEN_OUTPUT.Man_Display_Enabled = false;
        SZENEN_OUTPUT.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(SZENEN_OUTPUT);

        IG_Parameter SZENEN_OUTPUT_WAND = new IG_Parameter(getApplicationContext(), 4362, 4362);
        SZENEN_OUTPUT_WAND.Man_Display_Enabled = false;
        SZENEN_OUTPUT_WAND.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(SZENEN_OUTPUT_WAND);

        IG_Parameter SZENEN_FB = new IG_Parameter(getApplicationContext(), 4363, 4363);
        SZENEN_FB.Man_Display_Enabled = false;
        SZENEN_FB.Start_seite_Display_Enabled = false;
        IG_Parameter_List.add(SZENEN_FB);

        // A single bookmark with a name and url is added at index 0.
        lesezeichen_list.add(new Lesezeichen());
        lesezeichen_list.get(0).name = "Google";
        lesezeichen_list.get(0).url = "https://www.google.de";
    }

    /**
     * States of bluetooth_available; DETECTING is not set anywhere in this class.
     */
    public enum Bluetooth_Available {
        UNKNOWN, DETECTING, AVAILABLE, NOT_AVAILABLE
    }

    /**
     * Reads the default adapter's state before applying the user's setting, so availability
     * reflects the adapter, not the setting.
     */
    Runnable Bluetooth_Runnable = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Any state other than STATE_OFF, including turning on or off, counts as available.
            if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                Log.v("ws1000", "bluetooth available");
                bluetooth_available = Bluetooth_Available.AVAILABLE;
            } else {
                Log.v("ws1000", "bluetooth not_available");
                bluetooth_available = Bluetooth_Available.NOT_AVAILABLE;
            }
            // When system_parameter.bluetooth_on is false the adapter is switched off after the
            // check.
            if (!system_parameter.bluetooth_on) {
                Log.v("ws1000", "schalte Bluetooth wieder aus....");
                mBluetoothAdapter.disable();
            }
        }
    };



    /**
     * Verbose log under TAG, the simple class name Api.
     */
    private static void log(String text) {
        Log.v(TAG, text);
    }


    Ringtone ringtone;

}
