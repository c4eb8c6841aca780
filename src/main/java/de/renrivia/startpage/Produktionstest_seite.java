package de.renrivia.startpage;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Setup_Updates_Alert;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * The dialog built in the constructor is kept in the alert field inherited from Alert_Window, and
 * every view lookup goes through it. Implementing OnPreparedListener lets the asynchronous prepare
 * of the SD test sound start playback through onPrepared.
 */
public class Produktionstest_seite extends Alert_Window implements MediaPlayer.OnPreparedListener{


    /**
     * Context passed to the constructor; it supplies the Api application object, system services,
     * resources and the registration of the scan receiver, so it must stay valid until the dialog
     * is cancelled and the receiver unregistered.
     */
    Context context;
    /**
     * button_ok always drives the state machine with success 1 and button_abrechen with -1;
     * acttualize_states resets their texts and the OK visibility on every call, so each step only
     * sets what differs.
     */
    Button button_ok, button_abrechen;
    /**
     * Sticky failure flag: set by any negative result and by several checks, and never cleared, so
     * one failure anywhere chooses the error message and the error branch of the final reset step.
     */
    boolean error = false;
   /**
    * Current step, one of the STATE_ constants. Apart from its initial value only
    * acttualize_states assigns it; the polling runnable and the corner touch listeners read it to
    * decide what to do.
    */
   int state = STATE_INIT;
    /**
     * Package version read as an unsigned 32-bit value and printed with ten digits; built in the
     * constructor and passed to WS_Setup_Updates_Alert.convert_version_string for display.
     */
    String buildnumber = "";
    /**
     * Stream over test_sound.mp3 on the SD card, kept open while mediaPlayer reads through its
     * descriptor and closed in the right-channel step or by release_test_sound.
     */
    FileInputStream fis = null;

    /**
     * Text for the result rows. wifi_strength is written by the scan receiver and shown when the
     * Wi-Fi step ends; the two anschlussplatine strings are cleared and refilled when the screen
     * step is left, and an empty serial there means no board answered.
     */
    String buildnumber_ws1000connect = "", seriennummer_ws1000_connect = "", softwareversion_anschlussplatine = "", seriennumer_anschlussplatine = "", wifi_strength = "";

    /**
     * Null whenever no test sound is loaded; each sound step checks for null and then marks the
     * sound test as skipped instead of touching the player.
     */
    MediaPlayer mediaPlayer;
    /**
     * True unless system_parameter.flash_mounted is 0 when the dialog is created.
     */
    boolean flash_state = true;
    /**
     * Stops the waiting loop of DownloadTask. It is written on the main thread by the scan
     * receiver and read on the background thread, hence volatile; the Wi-Fi poll resets it to
     * false before each scan.
     */
    volatile boolean stop_asnyc_task = false;
    /**
     * Set when a scan is started in the Wi-Fi step and cleared by the first handled broadcast or
     * by the timeout, so scan broadcasts at any other time, including a late one after a timeout,
     * do not move the state machine.
     */
    boolean waiting_for_scan_results = false;
    List<ScanResult> results;

    /**
     * Set by the two corner targets; the touch step passes only when both are true, in either
     * order.
     */
    boolean touched_oben_rechts = false, touched_unten_links = false;

    /**
     * Step order of a normal run: 0, 1, 3, 4, 5, 6, 7, 8, 9, 10, then 11 and 12 or straight to 13
     * when the light sensor reports an error, 13, 15, then 16 or 17, 18, 19, 20, 21 and finally
     * 22. The values only need to be distinct, since both switches compare them by value.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_WAIT_FOR_TOUCH_STATE = 1;
    public static final int STATE_WAIT_FOR_ETHERNT_CABLE_FB = 3;
    public static final int STATE_WAIT_FOR_MODULE_SELCTION_FB = 4;
    public static final int STATE__WAIT_FOR_SD_CARD_EJECT_FB = 5;
    public static final int STATE_PLAYING_SD_CARD_FB_CENTER = 6;
    public static final int STATE_PLAYING_SD_CARD_FB_LEFT = 7;
    public static final int STATE_PLAYING_SD_CARD_FB_RIGTH = 8;
    public static final int STATE_WAIT_FOR_SD_CARD_REJECT_FB = 9;
    public static final int STATE_WAIT_FOR_USB_BUCHSE_FB = 10;
    public static final int STATE_WAIT_FOR_HELLIGKETSSENSOR_DUNKEL = 11;
    public static final int STATE_FOR_SCREEN_HELLIGKEITSSENSOR_HELL = 12;
    public static final int STATE_FOR_SCREEN_DUNKEL_FB = 13;
    public static final int STATE_FOR_SCREEN_DUNKEL = 14;
    public static final int STATE_CHECK_ANSCHLUSSPLATINE = 15;
    public static final int STATE_CHECK_FUNK_ANTENNE = 16;
    public static final int STATE_CHECK_FUNK_ANTENNE_FB_RET = 17;
    public static final int STATE_CHECK_KNX_CLIENT = 18;
    public static final int STATE_CHECK_ETHERNET = 19;
    public static final int STATE_CHECK_WIFI = 20;
    public static final int STATE_WAIT_FOR_FACTORY_SETTINGS_FB = 21;

    /**
     * End state: the polling runnable does nothing here and acttualize_states has no case for it,
     * so once reached no further step runs.
     */
    public static final int STATE_WAIT_FOR_FACTORY_RESET = 22;





 /**
  * Created on the thread that builds the dialog, so the polls run there and may touch views. Most
  * posts are preceded by removeCallbacks so an earlier pending poll cannot run alongside the new
  * one.
  */
 public Handler handler = new Handler();

 /**
  * Receives Wi-Fi scan completion broadcasts; registered in the constructor and unregistered in
  * the cancel listener. It acts only while waiting_for_scan_results is set, that is during the
  * Wi-Fi step after a successful startScan.
  */
 BroadcastReceiver broadcastReceiver_scan_results = new BroadcastReceiver()
 {
     @Override
     public void onReceive(Context context, Intent intent) {
            if(waiting_for_scan_results )
            {
                // Cleared first so a second broadcast for the same or a later scan cannot call
                // acttualize_states again after this one has moved on.
                waiting_for_scan_results = false;
                Log.v("ws1000","broadcastReceiver_scan_results");
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Ends the timeout loop in DownloadTask before the results are judged, so its
                // timeout path cannot fail the step a second time. This happens even when the
                // results turn out not to be updated.
                stop_asnyc_task = true;
                if(wifiManager != null)
                {
                    // update the result.
                    final boolean updated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                    // EXTRA_RESULTS_UPDATED is false when the scan did not produce fresh results;
                    // only then are the cached results left unread.
                    if(updated)
                    {
                        Log.v("ws1000","neuen scanrseukts vorhanden");
                        List<ScanResult> resultses = wifiManager.getScanResults();
                        int anzahl_ergebnisse = resultses.size();
                        boolean foundresult = false;
                         int db_strength = 0;
                        // Every entry whose SSID matches overwrites db_strength and wifi_strength,
                        // so the last matching entry in list order decides the outcome, not the
                        // strongest. Example: matches at -60 then -92 end with db_strength 1 and
                        // the step fails.
                        for (int i = 0; i < resultses.size(); i++)
                        {
                            Log.v("ws1000","scan result: SSID: " + resultses.get(i).SSID + " staerke: " + resultses.get(i).level);
                            Log.v("ws1000","scan resutls: db" + resultses.get(i).level);
                            // String.contains is case-sensitive, so an SSID must contain
                            // PRODUKTION or Test exactly as written.
                            if(resultses.get(i).SSID.contains("PRODUKTION") ||resultses.get(i).SSID.contains("Test"  ))
                            {
                                // Levels are in dBm, higher meaning stronger: below -90 rates 1,
                                // from -90 down to just above -75 rates 2, and -75 or above rates
                                // 3. Example: -80 is not below -90 but is below -75, so it rates 2
                                // with the too-weak text; -75 itself rates 3.
                                if(resultses.get(i).level <  -90)
                                {
                                    foundresult = true;
                                    db_strength = 1;
                                    wifi_strength = "zu schwach - Kabel? oder Entf.(->5m)?: " + resultses.get(i).level;
                                }
                                else if(resultses.get(i).level <  -75)
                                {
                                    foundresult = true;
                                    db_strength = 2;
                                    wifi_strength = "zu schwach - Kabel? oder Entf.(->5m)?: " + resultses.get(i).level;
                                }
                                else
                                {
                                    foundresult = true;
                                    db_strength = 3;
                                    wifi_strength = "Empfang: sehr gut (3 / 3) " + resultses.get(i).level;
                                }
                            }
                        }
                        // Only a rating of 3 passes; a weaker match fails with its level in
                        // wifi_strength, and no match at all fails with its own text.
                        if(foundresult && db_strength >= 3)
                        {
                            acttualize_states(1);
                        }
                        else if(foundresult && db_strength < 3)
                        {

                            acttualize_states(-1);
                        }
                        else
                        {
                            wifi_strength = "kein Netz gefunden";
                            acttualize_states(-1);
                        }
                    }
                    else // no updated scan results
                    {
                        // Without fresh results the state is left as it is and the timeout loop
                        // has already been stopped, so the Wi-Fi step now waits for an OK or Error
                        // press.
                        Log.v("ws1000","fehler keine neuen scanrseukts");

                    }
                }
            }
     }
 };


 /**
  * Latch for the dark-sensor step: set once a bright reading has been seen and not cleared
  * afterwards, so the dark condition counts only after a bright reading.
  */
 boolean ambient_helligkeit_high = false;

    /**
     * Polls the hardware for the current step. Each case either reposts itself, continuing the
     * poll, or calls acttualize_states, which moves on; a case that does neither ends the polling
     * and leaves the step to the buttons. States without a case, and the two empty ones, stop the
     * poll at once.
     */
    public Runnable runnable_refresh_values = new Runnable() {
        @Override
        public void run()
        {
            switch(state)
            {
                case STATE_WAIT_FOR_FACTORY_RESET:
                {
                }
                break;
                // Reposts every 100 ms while external storage is mounted and a non-empty SD path
                // is known, and passes the step once either is gone, that is once the card has
                // been removed.
                case STATE_WAIT_FOR_SD_CARD_REJECT_FB:
                {
                    Log.v("ws1000","warte bis sd card entnommen worden ist");
                    Api api=(Api) context.getApplicationContext();
                    String sd_kart_info = api.get_System_Parameter().SD_Card_Path;
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)&& sd_kart_info != null && !sd_kart_info.equals(""))
                        handler.postDelayed(this,100);
                    else {

                        acttualize_states(1);
                    }
                }
                break;
                // Runs once without reposting. No KNX client index (-1) fails the step; a client
                // whose serial number equals 710772001 only logs and leaves the step to the
                // buttons; any other serial passes.
                case STATE_CHECK_KNX_CLIENT:
                {
                    Api api= (Api) context.getApplicationContext();

                    int nummer = api.server_info.get_knx_modul_client_number();
                    if(nummer == -1)
                        acttualize_states(-1);
                    else
                    {
                        if(api.get_Server_Info().clients[nummer].seriennummer==710772001)
                            // klient hat keine Seriennummer bekommen
                            Log.e("ws1000","keine seriennumer beim KNX Klienten einprogrammiert");
                        else
                            acttualize_states(1);
                    }
                }
                break;
                // Mirror of the removal check: keeps polling every 100 ms until storage is mounted
                // with a non-empty SD path, then passes, which loads and starts the test sound.
                case STATE__WAIT_FOR_SD_CARD_EJECT_FB:
                {
                    Api api=(Api) context.getApplicationContext();
                    String sd_kart_info = api.get_System_Parameter().SD_Card_Path;
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)&& sd_kart_info != null && !sd_kart_info.equals(""))
                        acttualize_states(1);
                    else
                    {
                        handler.postDelayed(this,100);
                    }

                }
                    break;
                case STATE_WAIT_FOR_FACTORY_SETTINGS_FB:
                {
                    // do nothing
                }
                break;
                // Waits in 100 ms steps for the funk client to exist with both TCP and serial
                // state 2, then for its learnmode value to differ from 254 and lie between 1 and
                // 49; only then it logs that value and passes. There is no time limit, and OK is
                // hidden in this step, so only Error ends the wait early.
                case STATE_CHECK_FUNK_ANTENNE:
                {
                    Api api= (Api) context.getApplicationContext();
                    int funk_number = api.server_info.get_funk_modul_client_number();
                    // The index is range-checked against clients.length before the array is read,
                    // so a missing client (-1) keeps polling instead of throwing.
                    if(funk_number < 0 ||  funk_number >= api.server_info.clients.length || api.server_info.clients[funk_number].State_TCP !=2  || api.server_info.clients[funk_number].State_Serial != 2)
                    {
                        // funk client not ready
                        handler.postDelayed(this,100);
                    }
                    else
                    {

                        if(api.server_info.clients[funk_number].learnmode == 254)
                        {
                            handler.postDelayed(this,100);
                        }
                        else
                        {
                            if(api.server_info.clients[funk_number].learnmode > 0 && api.server_info.clients[funk_number].learnmode < 50)
                            {
                                Log.v("ws1000", "anzahl eingelernter antriebe:" + (int) api.server_info.clients[funk_number].learnmode);
                                acttualize_states(1);
                            }
                            else
                            {
                                handler.postDelayed(this,100);
                            }
                        }

                    }
                }
                break;
                // Reloads the system state on every poll so the sensor values are fresh; passes
                // once the sensor reports no error and the infrared value exceeds 300.
                case STATE_FOR_SCREEN_HELLIGKEITSSENSOR_HELL:
                {
                    Log.v("ws1000","warte bis helligkeit wieder hell");
                    Api api=(Api) context.getApplicationContext();
                    api.Reload_System_State((byte) 0);
                    Server_Info server_info= api.get_Server_Info();
                    Log.v("ws1000","brightness: " + server_info.helligkeit_infrared);
                    if(server_info.ambient_light_sensor_error == 0 && server_info.helligkeit_infrared >300)
                        acttualize_states(1);
                    else
                    {
                        handler.postDelayed(this,100);
                    }
                }
                break;
                // Example: a reading of ambient 40 and infrared 400 sets the latch; a later
                // reading of ambient 5 and infrared 100 without sensor error passes. A dark
                // reading before any bright one does not pass.
                case STATE_WAIT_FOR_HELLIGKETSSENSOR_DUNKEL:
                {
                    Log.v("ws1000","warte bis bildschirm dunkel");
                    Api api=(Api) context.getApplicationContext();
                    api.Reload_System_State((byte) 0);
                    Server_Info server_info= api.get_Server_Info();
                    Log.v("ws1000","brightness: " + server_info.helligkeit_infrared);
                    if(server_info.helligkeit_ambient > 10 && server_info.helligkeit_infrared > 250)
                        ambient_helligkeit_high = true;
                    if(server_info.ambient_light_sensor_error == 0 && server_info.helligkeit_ambient < 25 && server_info.helligkeit_infrared <300 && ambient_helligkeit_high )
                        acttualize_states(1);
                    else
                    {
                        handler.postDelayed(this,100);
                    }
                }
                break;
                // Passes as soon as an IP address has been read; otherwise it requests the
                // ethernet address again and retries every second, with no limit on attempts.
                case STATE_CHECK_ETHERNET:
                {
                    Api api=(Api) context.getApplicationContext();
                    api.get_System_Parameter();
                    Log.v("ws1000","check internet connnetcion");
                    if(api.get_Server_Info().last_read_IP == null || api.get_Server_Info().last_read_IP.equals(""))
                    {
                        api.send_get_ethernet_ip();
                        // Clears any other queued copy before reposting, so the one-second retry
                        // is the only pending poll.
                        handler.removeCallbacks(runnable_refresh_values);
                        handler.postDelayed(this,1000);
                    }
                    else
                    {
                        // ethernet connectinon seems ok
                        acttualize_states(1);
                    }

                }
                break;
                // Runs once per entry to the step. When Wi-Fi is enabled in the parameters, the
                // radio is switched on and a scan started; the result then arrives through the
                // broadcast receiver, and DownloadTask supplies the timeout. If startScan returns
                // false nothing further is scheduled and the step waits for a button. With Wi-Fi
                // disabled in the parameters the step fails at once.
                case STATE_CHECK_WIFI:
                {
                    Log.v("ws1000","state check wifi.... ");
                    ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    Api api=(Api) context.getApplicationContext();
                    System_Parameter system_parameter=api.get_System_Parameter();
                    if(system_parameter.wifi_enabled != 0)
                    {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                        if(!wifiManager.isWifiEnabled())
                        {
                            // setWifiEnabled only requests the change, so the radio may still be
                            // starting when startScan is called below.
                            wifiManager.setWifiEnabled(true);
                        }
                        WifiManager m_wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        Log.v("ws1000","start scan... ");
                        boolean res = m_wm.startScan();
                        // if the scan started, wait for its results in the background
                        if ( res )
                        {
                            // The flag is set before the timeout task starts so a broadcast
                            // arriving at any time after this point is handled.
                            waiting_for_scan_results = true;
                            results = null;
                            // Reset so this scan wait starts fresh.
                            stop_asnyc_task = false;
                            Toast.makeText(context, context.getResources().getString(R.string.suche_nach_netzwerke), Toast.LENGTH_SHORT).show();
                            Log.v("ws1000","start async task.... ");
                            // executeOnExecutor with the thread pool runs the wait in parallel
                            // instead of queueing it behind other AsyncTasks on the default serial
                            // executor.
                            new DownloadTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "Scanning");
                        }
                    }
                    else
                    {
                        acttualize_states(-1);
                    }

                }
            }

        }
    };

    /**
     * Shows the dialog, registers the scan receiver, wires the buttons and touch targets, shows
     * the device serial number and version, and then enters the first step through
     * acttualize_states(0). The receiver registered here is unregistered only by the cancel
     * listener, and each close in acttualize_states goes through alert.cancel(), which runs that
     * listener.
     */
    public Produktionstest_seite(final Context context)
    {
        this.context = context;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alertDialogBuilder.setView(R.layout.produktions_test_alert);
        alert = alertDialogBuilder.create();
        alert.show();
        // Touches outside cannot close the dialog; it ends through cancel, which runs the cleanup
        // listener below.
        alert.setCanceledOnTouchOutside(false);

        waiting_for_scan_results = false;
        // Registered before any step runs and kept for the dialog's lifetime; the cancel listener
        // unregisters it.
        context.registerReceiver(broadcastReceiver_scan_results, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // ---------- OK -------------- (forward)
        button_ok = (Button) alert.findViewById(R.id.abbrechen);
        button_ok.setText("OK");
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.v("ws1000","OK pressed");
                // Removing the pending poll first prevents it from advancing the same step again
                // after the press has already moved on.
                handler.removeCallbacks(runnable_refresh_values);
                acttualize_states(1);

            }
        });

        // ---------- Abbrechen -------------- (error)
        button_abrechen = (Button) alert.findViewById(R.id.OK);
        button_abrechen.setText("Error");
        button_abrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.v("ws1000","abrechen pressed");
                handler.removeCallbacks(runnable_refresh_values);
                // Same as OK but reports failure; in the touch step this closes the dialog, and in
                // the final step it leaves test mode.
                acttualize_states(-1);
            }
        });


        // Corner target: marks itself green and records the touch. Only in the touch step does it
        // try to advance, and acttualize_states then stays put until the other corner has been
        // touched too.
        alert.findViewById(R.id.start_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                touched_oben_rechts = true;
                v.setActivated(true);
                v.setBackgroundColor(Color.GREEN);
                if(state == STATE_WAIT_FOR_TOUCH_STATE)
                    acttualize_states(1);

            }
        });


        alert.findViewById(R.id.start_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                touched_unten_links = true;
                v.setActivated(true);
                v.setBackgroundColor(Color.GREEN);
                if(state == STATE_WAIT_FOR_TOUCH_STATE)
                    acttualize_states(1);

            }
        });


        // Module toggles keep their choice in the view's activated flag, which the
        // module-selection step reads; that step removes these listeners once a selection is
        // accepted, freezing the choice.
        alert.findViewById(R.id.anschlussplatine_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                v.setActivated(!v.isActivated());
                if(v.isActivated())
                    v.setBackgroundColor(Color.GREEN);
                else
                    v.setBackgroundColor(Color.GRAY);
            }
        });

        alert.findViewById(R.id.elsner_funk_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                v.setActivated(!v.isActivated());
                if(v.isActivated())
                    v.setBackgroundColor(Color.GREEN);
                else
                    v.setBackgroundColor(Color.GRAY);
            }
        });

        alert.findViewById(R.id.knx_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                v.setActivated(!v.isActivated());
                if(v.isActivated())
                    v.setBackgroundColor(Color.GREEN);
                else
                    v.setBackgroundColor(Color.GRAY);
            }
        });

        // Runs when the dialog is cancelled, by back or by alert.cancel() in acttualize_states:
        // stops polling, unregisters the scan receiver, releases the test sound, and, when a funk
        // client exists, sends it the client-state command with first byte 2, the same one the
        // funk step uses to end learn mode.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.v("ws1000","alert cancel");
                handler.removeCallbacks(runnable_refresh_values);
                context.unregisterReceiver(broadcastReceiver_scan_results);
                release_test_sound();
                Api api_instance=(Api) context.getApplicationContext();
                byte send_data[]=new byte[6];
                send_data[0] = 2;
                int number = api_instance.server_info.get_funk_modul_client_number();
                if(number >= 0)
                    api_instance.send_Set_Client_State((short) 1,api_instance.server_info.clients[number].MAC_Adresse ,send_data);
            }
        });

        Api api = (Api)context.getApplicationContext();
        Server_Info server_info =api.get_Server_Info();
        System_Parameter system_parameter = api.get_System_Parameter();

        // Masking with 0xffffffffL reads the version as unsigned 32 bits before padding to ten
        // digits. Example: 12345 becomes 0000012345, and -1 becomes 4294967295.
        buildnumber = String.format("%010d",system_parameter.packet_versions_nummer&0xffffffffl);
        buildnumber_ws1000connect = context.getString(R.string.version) + " " + WS_Setup_Updates_Alert.convert_version_string(buildnumber);
        long seriennumer =0,ID = 0;
            try
            {
                // The decimal string splits into two fields: the low 25 bits (mask 0x01ffffff) are
                // the serial number and the bits from 25 upward the ID. Example: 2517816967 is 75
                // shifted left by 25 plus 1234567, giving serial 1234567 and ID 75.
                seriennumer = Long.parseLong(server_info.seriennummer_sd_card) & 0x01ffffffl;
                long bytes =  Long.parseLong(server_info.seriennummer_sd_card);
                ID = (bytes & ~0x01ffffffL)>> 25;
            }
            catch (Exception e)
            {
                // A null or non-numeric value throws NumberFormatException; both numbers then stay
                // 0, so the display below reports a wrong ID.
                Log.e("ws1000","unbekannte seriennummer_hw");
            }

        seriennummer_ws1000_connect = "" + seriennumer;
        // Pads to eight characters and turns the spaces into zeros. Example: 1234567 becomes
        // 01234567.
        seriennummer_ws1000_connect = String.format("%8s",seriennummer_ws1000_connect);
        seriennummer_ws1000_connect = seriennummer_ws1000_connect.replace(' ', '0');
// The ID must equal 75; any other value, including 0 after a parse failure, is shown in red
// together with the version.
if(ID != 75)
{
    String textt = "Falsche ID! " + ID + "!= 75)\n" + buildnumber_ws1000connect;
    ((TextView) alert.findViewById(R.id.seriennummer)).setText(textt);
    ((TextView) alert.findViewById(R.id.seriennummer)).setTextColor(Color.RED);
}
else
{
    if (seriennummer_ws1000_connect.length() < 8)
    {
        ((TextView) alert.findViewById(R.id.seriennummer)).setText("Ungültige Seriennummer!");
        ((TextView) alert.findViewById(R.id.seriennummer)).setTextColor(Color.RED);
    }
    else {
        // Groups the eight digits in pairs. Example: 01234567 shows as Snr.: 01.23.45-67 / ID: 75,
        // followed by the version line.
        String text = "Snr.: " + seriennummer_ws1000_connect.substring(0, 2) + "." + seriennummer_ws1000_connect.substring(2, 4) + "." + seriennummer_ws1000_connect.substring(4, 6) + "-" + seriennummer_ws1000_connect.substring(6, 8) + " / ID: " + ID + "\n" + buildnumber_ws1000connect;
        ((TextView) alert.findViewById(R.id.seriennummer)).setText(text);
    }
}

        flash_state = true;
        if(system_parameter.flash_mounted == 0)
            flash_state = false;

        // Runs the INIT case, which hides every result row and moves to the touch step; it must
        // come after the buttons are assigned, because acttualize_states uses them at once.
        acttualize_states(0);

        // display message that no bluetooth found
        if(Api.bluetooth_available != Api.Bluetooth_Available.AVAILABLE)
        {
            // Shown on top of the test dialog; its OK button has an empty listener, so pressing it
            // only dismisses the warning and the test continues.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.MyDialogTheme);

            builder.setTitle("Es wurde kein Bluetooth erkannt.");
            builder.setMessage("Bitte mit Produktionsleitung klären ob die Hardware Version < 7 weiterhin produziert werden darf!");

            // Empty padded layout used as the dialog view; it adds only spacing under the message.
            final LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setPadding(30, 0, 30, 0);
            layout.setOrientation(LinearLayout.VERTICAL);
            builder.setView(layout);

            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int arg1) {

                }
            });

            android.app.AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Single transition function. success above zero is a pass, below zero a failure or skip, and
     * 0 is used only for the initial call. Each case records the result of the step being left in
     * its value row, reveals the next row, sets state and, where the next step waits on hardware,
     * posts runnable_refresh_values. It is called from the buttons, the corner targets, the polls,
     * the scan receiver and the timeout task, all on the main thread.
     */
    void acttualize_states(int success)
    {
        // Reset on every call so cases only set what differs; a case that hides OK must do so
        // after this point.
        button_ok.setVisibility(View.VISIBLE);
        button_ok.setText("OK");
        button_abrechen.setText("Error");
        // Any negative call sets the flag before the case runs, even when the case then keeps the
        // current step, as a rejected module selection does.
        if(success < 0)
            error = true;
        switch (state)
        {
            // Reloads the system state, hides every label and module toggle, clears every value
            // row and the serial number, and enters the touch step with only the Beenden button
            // visible.
            case STATE_INIT:
            {
                Api api = (Api)context.getApplicationContext();
                api.Reload_System_State((byte) 0);
                alert.findViewById(R.id.label_1).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_module).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.anschlussplatine_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.elsner_funk_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.knx_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_2).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_3).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_4).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_5).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_6).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_7).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_8).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_knx).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_9).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_10).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_11).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_12).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.label_13).setVisibility(View.INVISIBLE);

                ((TextView)alert.findViewById(R.id.value_1)).setText("");
                ((TextView)alert.findViewById(R.id.value_2)).setText("");
                ((TextView)alert.findViewById(R.id.value_3)).setText("");
                ((TextView)alert.findViewById(R.id.value_4)).setText("");
                ((TextView)alert.findViewById(R.id.value_5)).setText("");
                ((TextView)alert.findViewById(R.id.value_6)).setText("");
                ((TextView)alert.findViewById(R.id.value_7)).setText("");
                ((TextView)alert.findViewById(R.id.value_8)).setText("");
                ((TextView)alert.findViewById(R.id.value_knx)).setText("");
                ((TextView)alert.findViewById(R.id.value_9)).setText("");
                ((TextView)alert.findViewById(R.id.value_10)).setText("");
                ((TextView)alert.findViewById(R.id.value_11)).setText("");
                alert.findViewById(R.id.seriennummer).setVisibility(View.INVISIBLE);
                state = STATE_WAIT_FOR_TOUCH_STATE;
                button_ok.setVisibility(View.INVISIBLE);
                button_abrechen.setText("Beenden");
            }
            break;
            case STATE_WAIT_FOR_TOUCH_STATE:
            {
                // In the touch state the negative button ends the test: the dialog is cancelled,
                // which runs the cancel listener cleanup.
                if(success < 0)
                {
                    // user will close window
                    alert.cancel();
                    return;
                }
                if(!touched_oben_rechts || !touched_unten_links)
                {
                    // no ok for touch states
                    button_abrechen.setText("Beenden");
                    button_ok.setVisibility(View.INVISIBLE);
                    return;
                }

                // Both corners touched: the serial number and the first label appear, and OK now
                // confirms the cable step.
                state = STATE_WAIT_FOR_ETHERNT_CABLE_FB;
                alert.findViewById(R.id.label_1).setVisibility(View.VISIBLE);

                button_ok.setText("Weiter");
                alert.findViewById(R.id.seriennummer).setVisibility(View.VISIBLE);
            }
            break;
            case STATE_WAIT_FOR_ETHERNT_CABLE_FB:
            {
                // An Error press skips rather than fails this confirmation: the row reads
                // Übersprungen in red, while error has already been set.
                if(success < 0)
                {
                    ((TextView)alert.findViewById(R.id.value_1)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_1)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_1)).setText("Bestätigt");

                // Next the module toggles are shown; their choice is only validated when OK or
                // Error is pressed.
                state = STATE_WAIT_FOR_MODULE_SELCTION_FB;
                button_ok.setVisibility(View.VISIBLE);
                button_ok.setText("Weiter");

                alert.findViewById(R.id.label_module).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.anschlussplatine_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.elsner_funk_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.knx_button).setVisibility(View.VISIBLE);

            }
            break;
            case STATE_WAIT_FOR_MODULE_SELCTION_FB:
            {
                Api api = (Api)context.getApplicationContext();
                Server_Info server_info = api.get_Server_Info();
                // Rejects the selection with a toast and stays in this step when the funk or KNX
                // toggle is off while that controller is connected, when nothing is selected, or
                // for any unreleased combination. The checks leave exactly two accepted
                // selections: anschlussplatine together with funk and no KNX, or KNX alone.
                // Example: anschlussplatine alone fails the exclusive-or check, and all three fail
                // the KNX check.
                if(!alert.findViewById(R.id.elsner_funk_button).isActivated() && server_info.get_funk_modul_client_number() != -1)
                    Toast.makeText(context, "Es ist eine Verbindung zum Funk Controller vorhanden, entweder Programm auf Controller löschen, oder andere Auswahl treffen",Toast.LENGTH_SHORT).show();
                else if(!alert.findViewById(R.id.knx_button).isActivated() && server_info.get_knx_modul_client_number() != -1)
                    Toast.makeText(context, "Es ist eine Verbindung zum KNX Controller vorhanden, entweder Programm auf Controller löschen, oder andere Auswahl treffen",Toast.LENGTH_SHORT).show();
                else if((!((alert.findViewById(R.id.anschlussplatine_button)).isActivated()) && (!(alert.findViewById(R.id.elsner_funk_button)).isActivated()) && (!(alert.findViewById(R.id.knx_button)).isActivated())))

                    Toast.makeText(context, "Mindestens ein Modul muss aktiviert werden!",Toast.LENGTH_SHORT).show();
                else if(((alert.findViewById(R.id.anschlussplatine_button)).isActivated() && !(alert.findViewById(R.id.elsner_funk_button)).isActivated()) || (!(alert.findViewById(R.id.anschlussplatine_button)).isActivated() && (alert.findViewById(R.id.elsner_funk_button)).isActivated()) )
                    Toast.makeText(context, "Unbekannte Variante, bitte neue Varianten erst von der Entwicklung freigeben lassen",Toast.LENGTH_SHORT).show();
                else if((alert.findViewById(R.id.knx_button)).isActivated() && (((alert.findViewById(R.id.elsner_funk_button)).isActivated()) || ((alert.findViewById(R.id.anschlussplatine_button)).isActivated()) ))
                    Toast.makeText(context, "Unbekannte Variante, bitte neue Varianten erst von der Entwicklung freigeben lassen",Toast.LENGTH_SHORT).show();
                else {
                    // Only a pass sends the module commands: 6 for each activated toggle and 7 for
                    // each deactivated one, with the second byte 2, 1 and 3 for the
                    // anschlussplatine, funk and KNX toggles. An Error press accepts the selection
                    // without sending anything.
                    if (success >=0) {
                        if ((alert.findViewById(R.id.anschlussplatine_button)).isActivated()) {
                            api.set_system_commands((byte) 6, (byte) 2);
                        } else {
                            api.set_system_commands((byte) 7, (byte) 2);
                        }
                        if ((alert.findViewById(R.id.elsner_funk_button)).isActivated()) {
                            api.set_system_commands((byte) 6, (byte) 1);
                        } else
                        {
                            api.set_system_commands((byte) 7, (byte) 1);
                        }
                        if ((alert.findViewById(R.id.knx_button)).isActivated()) {
                            api.set_system_commands((byte) 6, (byte) 3);
                        } else {
                            api.set_system_commands((byte) 7, (byte) 3);
                        }
                    }
                    button_ok.setText("Weiter");
                    alert.findViewById(R.id.label_2).setVisibility(View.VISIBLE);
                    // The SD insertion poll starts here and advances by itself once a card is
                    // mounted; the toggle listeners are then removed so the accepted selection
                    // stays fixed.
                    state = STATE__WAIT_FOR_SD_CARD_EJECT_FB;
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);

                    (alert.findViewById(R.id.anschlussplatine_button)).setOnClickListener(null);
                    (alert.findViewById(R.id.elsner_funk_button)).setOnClickListener(null);
                    (alert.findViewById(R.id.knx_button)).setOnClickListener(null);

                }

            }
            break;
            case STATE__WAIT_FOR_SD_CARD_EJECT_FB:
            {
                // Reached when the poll sees the card or a button is pressed; Error records the
                // insertion step as skipped.
                if(success < 0)
                {
                    ((TextView)alert.findViewById(R.id.value_2)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_2)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_2)).setText("OK");

                Api api = (Api)context.getApplicationContext();
                String sd_kart_info = api.get_System_Parameter().SD_Card_Path;

                AudioManager am =
                        (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Sets the music volume to 80 percent of the maximum with integer arithmetic.
                // Example: a maximum of 15 gives 15 * 80 / 100 = 12.
                maxVolume = maxVolume * 80 / 100;
                am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

                // Only a mounted card with a known path loads the sound; otherwise mediaPlayer
                // stays null and the next step marks the sound test as skipped.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && sd_kart_info  != null && !sd_kart_info.equals(""))
                {
                    // The file name test_sound.mp3 is fixed; a missing file throws in the
                    // FileInputStream constructor and the catch below releases everything.
                    String fullpath = sd_kart_info + "/" + "test_sound.mp3";
                    Log.v("ws1000","Pfad: " + fullpath);
                    try
                    {
                        // The stream stays open because the player reads through its descriptor.
                        // It is closed after the player is released in the right-channel step,
                        // on a failed setup, or when the dialog is cancelled.
                        fis = new FileInputStream(fullpath);
                        FileDescriptor fd = fis.getFD();

                        mediaPlayer = new MediaPlayer();

                        mediaPlayer.setDataSource(fd);
                        mediaPlayer.setOnPreparedListener(this);
                        // Playback starts in onPrepared once the asynchronous prepare completes,
                        // and a volume of 0.5 on both channels is the centre test. If anything
                        // here throws, the player and stream are released and mediaPlayer is null,
                        // so the following sound steps take their skip path.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setVolume(0.5f,0.5f);
                    } catch (Exception e) {
                        e.printStackTrace();
                        release_test_sound();
                    }
                }
                else
                {
                    Log.v("ws1000","Pfad nicht gefunden");
                }
                // The centre step follows whether or not the sound loaded; its answer comes from
                // the OK or Error buttons only.
                state = STATE_PLAYING_SD_CARD_FB_CENTER;
                alert.findViewById(R.id.label_3).setVisibility(View.VISIBLE);

            }
            break;
            case STATE_PLAYING_SD_CARD_FB_CENTER:
            {
                // No player means the sound could not be loaded: the row is marked skipped, error
                // is set whichever button was pressed, and the test jumps past the left and right
                // checks to the SD removal poll.
                if(mediaPlayer == null)
                {
                    error = true;
                    ((TextView)alert.findViewById(R.id.value_3)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_3)).setTextColor(Color.RED);
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                    state = STATE_WAIT_FOR_SD_CARD_REJECT_FB;
                    alert.findViewById(R.id.label_4).setVisibility(View.VISIBLE);
                    return;
                }
                mediaPlayer.pause();

                // The sound result is built up across three steps in value_3; this step starts it
                // with Center_OK or Center_E.
                if(success < 0 ) {
                    ((TextView) alert.findViewById(R.id.value_3)).setText("Center_E");
                    ((TextView) alert.findViewById(R.id.value_3)).setTextColor(Color.RED);
                }
                else
                    ((TextView) alert.findViewById(R.id.value_3)).setText("Center_OK");
                Api api = (Api)context.getApplicationContext();
                String sd_kart_info = api.get_System_Parameter().SD_Card_Path;
                // Restarts the sound from the beginning with left volume 1 and right volume 0 for
                // the left-channel check.
                mediaPlayer.seekTo(0);
                mediaPlayer.setVolume(1f,0f);
                mediaPlayer.start();
                state = STATE_PLAYING_SD_CARD_FB_LEFT;
                ((TextView)alert.findViewById(R.id.label_3)).setText("Testsound LINKS OK?\nAchtung mittlerer Lautsprecher auch aktiv");

            }
            break;
            case STATE_PLAYING_SD_CARD_FB_LEFT:
            {
                if(mediaPlayer == null)
                {
                    // Same skip path as the centre step; the Übersprungen text replaces any
                    // partial result already in value_3.
                    error = true;
                    ((TextView)alert.findViewById(R.id.value_3)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_3)).setTextColor(Color.RED);
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                    state = STATE_WAIT_FOR_SD_CARD_REJECT_FB;
                    alert.findViewById(R.id.label_4).setVisibility(View.VISIBLE);
                    return;
                }


                mediaPlayer.pause();
                // Appends to the centre result. Example: Center_OK followed by a failed left check
                // gives Center_OK, L_E in red, and a red row stays red even if later parts pass.
                String text = ((TextView)alert.findViewById(R.id.value_3)).getText().toString();
                if(success < 0 )
                {
                    text += ", L_E";
                    ((TextView)alert.findViewById(R.id.value_3)).setTextColor(Color.RED);
                }
                else
                    text += ", L_OK";
                ((TextView)alert.findViewById(R.id.value_3)).setText(text);
                mediaPlayer.seekTo(0);
                // Right-only volume for the last channel check.
                mediaPlayer.setVolume(0f,1f);
                mediaPlayer.start();
                state = STATE_PLAYING_SD_CARD_FB_RIGTH;
                ((TextView)alert.findViewById(R.id.label_3)).setText("Testsound RECHTS OK?\nAchtung mittlerer Lautsprecher auch aktiv");
            }
            break;
            case STATE_PLAYING_SD_CARD_FB_RIGTH:
            {
                if(mediaPlayer == null)
                {
                    error = true;
                    ((TextView)alert.findViewById(R.id.value_3)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_3)).setTextColor(Color.RED);
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                    state = STATE_WAIT_FOR_SD_CARD_REJECT_FB;
                    alert.findViewById(R.id.label_4).setVisibility(View.VISIBLE);
                    return;
                }


                // The right-channel check is the last use of the player, so it is stopped, reset,
                // released and dropped here, and its file stream closed.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Completes the row, for example Center_OK, L_OK, R_OK.
                String text = ((TextView)alert.findViewById(R.id.value_3)).getText().toString();
                if(success < 0 )
                {
                    text += ", R_E";
                    ((TextView)alert.findViewById(R.id.value_3)).setTextColor(Color.RED);
                }
                else
                    text += ", R_OK";
                ((TextView)alert.findViewById(R.id.value_3)).setText(text);

                // Starts the SD removal poll, which advances by itself once the card is gone.
                handler.removeCallbacks(runnable_refresh_values);
                handler.postDelayed(runnable_refresh_values,100);
                state = STATE_WAIT_FOR_SD_CARD_REJECT_FB;
                alert.findViewById(R.id.label_4).setVisibility(View.VISIBLE);
            }
            break;
            case STATE_WAIT_FOR_SD_CARD_REJECT_FB:
            {
                // Removal was confirmed by the poll or a button; Error records it as skipped.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_4)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_4)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_4)).setText("OK");

                // The USB step has no poll and waits for a button press.
                state = STATE_WAIT_FOR_USB_BUCHSE_FB;
                    alert.findViewById(R.id.label_5).setVisibility(View.VISIBLE);
            }
            break;
            case STATE_WAIT_FOR_USB_BUCHSE_FB:
            {
                // Error here records Fehler in red rather than a skip.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_5)).setText("Fehler");
                    ((TextView)alert.findViewById(R.id.value_5)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_5)).setText("OK");

                // The light sensor is checked before its step begins: with a sensor error both
                // brightness steps are bypassed straight to the screen step with OK visible;
                // otherwise the dark poll starts and OK is hidden, so only Error can end it early.
                Api api = (Api)context.getApplicationContext();
                api.Reload_System_State((byte) 0);
                if(api.server_info.ambient_light_sensor_error != 0)
                {
                    error = true;
                    ((TextView)alert.findViewById(R.id.value_6)).setText("Sensor defekt");
                    ((TextView)alert.findViewById(R.id.value_6)).setTextColor(Color.RED);
                    button_ok.setText("Weiter");
                    state = STATE_FOR_SCREEN_DUNKEL_FB;
                }
                else
                {
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                    button_ok.setVisibility(View.INVISIBLE);
                    state = STATE_WAIT_FOR_HELLIGKETSSENSOR_DUNKEL;

                }
                alert.findViewById(R.id.label_6).setVisibility(View.VISIBLE);
            }
            break;
            case STATE_WAIT_FOR_HELLIGKETSSENSOR_DUNKEL:
            {
                // Records the dark result, then calls send_set_display_brightness with 0, 2, 0 as
                // its first three arguments and the stored screen parameters for the rest, and
                // starts the poll for a bright reading with OK hidden.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_6)).setText("Übersprungen");
                    ((TextView)alert.findViewById(R.id.value_6)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_6)).setText("OK");

                Api api = (Api)context.getApplicationContext();
                System_Parameter system_parameter = api.get_System_Parameter();

                (api).send_set_display_brightness(0,2,0, system_parameter.Bildschirmschoner_Auswahl,  system_parameter.Bildschirm_Abschaltzeit,(byte) 0, system_parameter.abschaltung_bei_nacht,  system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln,  system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit);
                handler.removeCallbacks(runnable_refresh_values);
                handler.postDelayed(runnable_refresh_values,100);
                button_ok.setVisibility(View.INVISIBLE);
                state = STATE_FOR_SCREEN_HELLIGKEITSSENSOR_HELL;
            }
            break;
            case STATE_FOR_SCREEN_HELLIGKEITSSENSOR_HELL:
            {
                // Reached once the bright reading passes or Error is pressed; no result row is
                // written for it. The display settings are sent again with 80 as the second
                // argument and system_parameter.Bildschirm_Helligkeitsautomatik as the third, and
                // the screen step then waits for a button.
                Api api = (Api)context.getApplicationContext();
System_Parameter system_parameter = api.get_System_Parameter();

(api).send_set_display_brightness(0,80,system_parameter.Bildschirm_Helligkeitsautomatik, system_parameter.Bildschirmschoner_Auswahl,  system_parameter.Bildschirm_Abschaltzeit,(byte) 0, system_parameter.abschaltung_bei_nacht,  system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln,  system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit);
                state = STATE_FOR_SCREEN_DUNKEL_FB;
                    alert.findViewById(R.id.label_7).setVisibility(View.VISIBLE);
            }
            break;
            case STATE_FOR_SCREEN_DUNKEL_FB:
            {
                // Records the screen result, then checks the anschlussplatine once, without
                // polling, when it is enabled in the parameters.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_7)).setText("Fehler");
                    ((TextView)alert.findViewById(R.id.value_7)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_7)).setText("OK");
                state = STATE_CHECK_ANSCHLUSSPLATINE;
                seriennumer_anschlussplatine = softwareversion_anschlussplatine = "";
                Api api = (Api)context.getApplicationContext();
                Server_Info server_info =api.get_Server_Info();
                System_Parameter system_parameter = api.get_System_Parameter();
                alert.findViewById(R.id.label_8).setVisibility(View.VISIBLE);
                if(system_parameter.anschluss_client_enabled == 1)
                {
                    // Among the clients, modul_ID 2 with serial and TCP state both 2 supplies the
                    // version as three dotted numbers (for example 1.2.3) and the serial padded to
                    // ten digits (1234 becomes 0000001234); if several match, the last one wins.
                    // IDs other than 0, 7 and 2 are passed over as well.
                    for(int i = 0; i < server_info.clients.length; i++)
                    {
                        if(server_info.clients[i].modul_ID == 0
                                ||server_info.clients[i].modul_ID == 7)
                        {
                            // free slot or display: nothing to read
                        }
                        else if(server_info.clients[i].modul_ID == 2)
                        {
                            if(server_info.clients[i].State_Serial == 2 && server_info.clients[i].State_TCP == 2)
                            {
                                softwareversion_anschlussplatine =    server_info.clients[i].software_version[0] + "."  +   server_info.clients[i].software_version[1] + "."  +  server_info.clients[i].software_version[2];
                                seriennumer_anschlussplatine =  String.format("%010d", server_info.clients[i].seriennummer);
                            }
                        }
                    }

                    // No answering board: error is set and OK hidden, so only Error moves on.
                    if(seriennumer_anschlussplatine.equals(""))
                    {
                        // keine Seriennummer von der Anschlussplatine
                        error = true;
                        ((TextView)alert.findViewById(R.id.value_8)).setText("kein Anschluss");
                        ((TextView)alert.findViewById(R.id.value_8)).setTextColor(Color.RED);
                        button_ok.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        ((TextView)alert.findViewById(R.id.value_8)).setText("Anschluss OK");

                        button_ok.setText("weiter");
                    }
                }
                else
                {
                    ((TextView)alert.findViewById(R.id.value_8)).setText("Modul wird nicht verwendet!");

                    button_ok.setText("Weiter");
                    button_ok.setVisibility(View.VISIBLE);
                }
            }
            break;
            case STATE_CHECK_ANSCHLUSSPLATINE:
            {
                Api api = (Api)context.getApplicationContext();
                // Error changes the row to Fehler only when a board answered; without one the kein
                // Anschluss text stays.
                if(success < 0 && !seriennumer_anschlussplatine.equals(""))
                {
                    ((TextView)alert.findViewById(R.id.value_8)).setText("Fehler");
                    ((TextView)alert.findViewById(R.id.value_8)).setTextColor(Color.RED);
                }

                alert.findViewById(R.id.label_9).setVisibility(View.VISIBLE);
                // With the funk client enabled, the poll for its learnmode value starts and OK is
                // hidden; the client-state command with first byte 1 is sent only when the client
                // is found with serial and TCP state 2. The poll starts in every case, so without
                // a ready client it repeats until Error is pressed.
                if(api.get_System_Parameter().funk_client_enabled == 1)
                {



                    state = STATE_CHECK_FUNK_ANTENNE;
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                    button_ok.setVisibility(View.INVISIBLE);
                    int funk_number = api.server_info.get_funk_modul_client_number();
                    Server_Info server_info =api.get_Server_Info();
                    if(funk_number != -1 && funk_number <= server_info.Max_Clients)
                    {
                        if(server_info.clients[funk_number].State_Serial != 2 || server_info.clients[funk_number].State_TCP !=2 )
                        {
                            error = true;
                            ((TextView)alert.findViewById(R.id.value_9)).setText("kein Anschluss");
                            ((TextView)alert.findViewById(R.id.value_9)).setTextColor(Color.RED);
                        }
                        else
                        {
                            if(funk_number >= 0)
                            {
                                // start funk antenne learn mode
                                byte send_data[]=new byte[6];
                                send_data[0] = 1;
                                api.send_Set_Client_State((short) 1,api.server_info.clients[funk_number].MAC_Adresse ,send_data);
                            }
                        }
                    }
                    else
                    {
                        // keine funk antennen gefunden
                        error = true;
                        ((TextView)alert.findViewById(R.id.value_9)).setText("kein Anschluss o. nicht programmiert");
                        ((TextView)alert.findViewById(R.id.value_9)).setTextColor(Color.RED);
                    }

                }
                else
                {
                    // With funk disabled the next state is STATE_CHECK_FUNK_ANTENNE_FB_RET, which
                    // waits for a button and then moves to the KNX step.
                    state = STATE_CHECK_FUNK_ANTENNE_FB_RET;
                    ((TextView)alert.findViewById(R.id.value_9)).setText("Modul wird nicht verwendet!");
                    button_ok.setText("Weiter");
                    button_ok.setVisibility(View.VISIBLE);
                }
            }
            break;
            case STATE_CHECK_FUNK_ANTENNE:
            {
                // Records the funk result; the first-byte-2 command that follows ends learn mode
                // on the funk client whenever one is found, whether the check passed or not.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_9)).setText("Fehler");
                    ((TextView)alert.findViewById(R.id.value_9)).setTextColor(Color.RED);
                }
                else
                {

                    ((TextView)alert.findViewById(R.id.value_9)).setText("OK");
                }

                Api api= (Api) context.getApplicationContext();

                int number = api.server_info.get_funk_modul_client_number();
                if(number >= 0)
                {
                    Log.v("ws1000","schalte lernmode wieder aus");
                    byte send_data[]=new byte[6];
                    send_data[0] = 2;
                    api.send_Set_Client_State((short) 1, api.server_info.clients[number].MAC_Adresse, send_data);
                }


                // KNX step: polled once when enabled, otherwise marked as not in use and left to
                // the OK button.
                state = STATE_CHECK_KNX_CLIENT;

                alert.findViewById(R.id.label_knx).setVisibility(View.VISIBLE);
                Api api_instance=(Api) context.getApplicationContext();
                System_Parameter system_parameter=api_instance.get_System_Parameter();
                if(system_parameter.knx_client_enabled == 1)
                {
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                }
                else
                {
                    ((TextView)alert.findViewById(R.id.value_knx)).setText("Modul wird nicht verwendet.");
                    button_ok.setText("Weiter");
                    button_ok.setVisibility(View.VISIBLE);
                }
            }
            break;
            case STATE_CHECK_FUNK_ANTENNE_FB_RET:
            {
                // Same KNX setup as after the funk step, for runs where funk is disabled; the funk
                // row keeps the text set when this state was entered.
                Log.v("ws1000", "funk wird nicht verwendet");
                state = STATE_CHECK_KNX_CLIENT;
                Api api_instance=(Api) context.getApplicationContext();
                System_Parameter system_parameter=api_instance.get_System_Parameter();
                alert.findViewById(R.id.label_knx).setVisibility(View.VISIBLE);
                if(system_parameter.knx_client_enabled == 1)
                {
                    handler.removeCallbacks(runnable_refresh_values);
                    handler.postDelayed(runnable_refresh_values,100);
                }
                else
                {
                    ((TextView)alert.findViewById(R.id.value_knx)).setText("Modul wird nicht verwendet!");
                    button_ok.setText("Weiter");
                    button_ok.setVisibility(View.VISIBLE);
                }
            }
            break;
            case STATE_CHECK_KNX_CLIENT:
                // Only a failure is written to the KNX row; a pass leaves it empty.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_knx)).setText("Keine Verbindung zum KNX-Controller möglich!");
                    ((TextView)alert.findViewById(R.id.value_knx)).setTextColor(Color.RED);
                }

                state = STATE_CHECK_ETHERNET;

                // Starts the ethernet check: switches the Wi-Fi radio off, stores DHCP and Wi-Fi
                // off in the parameters and sends the Wi-Fi setting through the Api, requests the
                // ethernet address, and polls after 300 ms with OK hidden. api, system_parameter
                // and wifiManager declared here belong to the whole switch block, which is why
                // later cases assign them without declaring them.
                Api api=(Api) context.getApplicationContext();
                System_Parameter system_parameter=api.get_System_Parameter();
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiManager.setWifiEnabled(false);
                system_parameter.ip_DHCP = 1;
                system_parameter.wifi_enabled = 0;
                ((Api) context.getApplicationContext()).send_set_wifi_enabled(system_parameter.wifi_enabled);

                api.send_get_ethernet_ip();
                handler.removeCallbacks(runnable_refresh_values);
                handler.postDelayed(runnable_refresh_values,300);
                button_ok.setVisibility(View.INVISIBLE);
                ((TextView)alert.findViewById(R.id.value_10)).setText("(Maximale Dauer 30 s.)");
                alert.findViewById(R.id.label_10).setVisibility(View.VISIBLE);
                break;
            case STATE_CHECK_ETHERNET:

                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_10)).setText("Fehler");
                    ((TextView)alert.findViewById(R.id.value_10)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_10)).setText("OK");

                state = STATE_CHECK_WIFI;
                alert.findViewById(R.id.label_11).setVisibility(View.VISIBLE);
                button_ok.setVisibility(View.INVISIBLE);
                // These variables come from the KNX case's declarations; when control jumps
                // straight to this case their initializers have not run, so they must be assigned
                // again before use.
                api = (Api)context.getApplicationContext();
                system_parameter = api.get_System_Parameter();
                Log.v("ws1000","schalte wifi ein");
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is switched back on and wifi_enabled set to 1, which the Wi-Fi poll
                // requires; the first scan is delayed 5 s after this, and the scan may then take
                // up to about 15 s more.
                wifiManager.setWifiEnabled(true);
                system_parameter.ip_DHCP = 1;
                system_parameter.wifi_enabled = 1;
                ((Api) context.getApplicationContext()).send_set_wifi_enabled(system_parameter.wifi_enabled);
                Log.v("ws1000","runnable_refresh_values call");
                handler.removeCallbacks(runnable_refresh_values);
                handler.postDelayed(runnable_refresh_values,5000);
                ((TextView)alert.findViewById(R.id.value_11)).setText("(Maximale Dauer 15 Sekunden)");
                Log.v("ws1000","runnable_refresh_values callfinished");
                break;
            case STATE_CHECK_WIFI:
                Log.v("ws1000","STATE_CHECK_WIFI _2");
                // Both outcomes show wifi_strength as the scan receiver left it; only the colour
                // differs. After a timeout it still holds the text of an earlier scan, or stays
                // empty if none was judged.
                if(success < 0 )
                {
                    ((TextView)alert.findViewById(R.id.value_11)).setText(wifi_strength);
                    ((TextView)alert.findViewById(R.id.value_11)).setTextColor(Color.RED);
                }
                else
                    ((TextView)alert.findViewById(R.id.value_11)).setText(wifi_strength);

                // Moves to the final step: the error flag decides the message, OK offers the
                // factory reset and the negative button leaves test mode.
                state = STATE_WAIT_FOR_FACTORY_SETTINGS_FB;
                alert.findViewById(R.id.label_12).setVisibility(View.VISIBLE);
                if(error)
                    ((TextView)alert.findViewById(R.id.label_12)).setText("Auf Werkseinstellung zuruecksetzen, Fehler beheben und noch mal testen");
                else
                    ((TextView)alert.findViewById(R.id.label_12)).setText("Test erfolgreich! Bitte auf Werskeinstellung zurücksetzten und warten bis die Applikation neu geladen hat");

                button_ok.setText("Auf Werkseinstellung zurücksetzen");
                button_abrechen.setText("Testmodus verlassen");
            break;
            case STATE_WAIT_FOR_FACTORY_SETTINGS_FB:
            {
                // With errors, OK still performs the reset so the device can be tested again,
                // while the negative button only closes the dialog.
                api=(Api) context.getApplicationContext();
                if(error)
                {
                    if(success > 0)
                    {
                        alert.findViewById(R.id.label_13).setVisibility(View.VISIBLE);
                        ((TextView)alert.findViewById(R.id.label_13)).setText("Bitte warten bis Fenster geschlossen wird und oben links wieder Startseite erscheint");

                        Server_Info server_info = api.get_Server_Info();
                        // When the SD serial equals the hardware serial the Api factory-settings
                        // command is sent with three zero bytes; otherwise every configured Wi-Fi
                        // network is removed, the load flags are reinitialised and system command
                        // 4 with 1 is sent.
                        if(server_info.seriennummer_sd_card.equals(server_info.seriennummer_hw))
                        {
                            api.send_Set_To_Factory_Settings(new byte[3]);
                        }
                        else
                        {
                            WifiConfiguration wifi_config = new WifiConfiguration();
                            WifiManager wifi_manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            List<WifiConfiguration> list = wifi_manager.getConfiguredNetworks();
                            if ( list != null ) {
                                // Each stored network is removed and the configuration saved
                                // inside the loop; getConfiguredNetworks may return null, which
                                // skips the loop.
                                for( WifiConfiguration i : list ) {
                                    Log.v("ws1000","name:" + i.SSID);
                                    wifi_manager.disconnect();
                                    wifi_manager.removeNetwork(i.networkId);
                                    wifi_manager.saveConfiguration();
                                }
                            }
                            api.Init_Load_Flags();
                            api.set_system_commands((byte) 4, (byte) 1);

                        }
                    }
                    else
                    {
                        alert.cancel();
                    }
                }
                else
                {
                    // Without errors a pass first stores the Bluetooth result: mode flag 3 follows
                    // Api.bluetooth_available and bluetoothavailable is set to 1 or 0 to match,
                    // then mode flag 2 is set to true. The reset that follows is the same as in
                    // the error branch.
                    if(success > 0)
                    {
                        // write values to parameterset dataset
                        if(Api.bluetooth_available == Api.Bluetooth_Available.AVAILABLE)
                        {
                            api.set_flag_for_mode(true,(byte) 3);
                            api.get_Server_Info().bluetoothavailable = 1;
                        }
                        else
                        {
                            api.set_flag_for_mode(false,(byte) 3);
                            api.get_Server_Info().bluetoothavailable = 0;
                        }
                        api.set_flag_for_mode(true,(byte) 2);
                        alert.findViewById(R.id.label_13).setVisibility(View.VISIBLE);
                        ((TextView)alert.findViewById(R.id.label_13)).setText("Bitte warten bis Fenster veschwindet und oben links wieder Startseite erscheint");
                        Server_Info server_info = api.get_Server_Info();



                        if(server_info.seriennummer_sd_card.equals(server_info.seriennummer_hw))
                        {
                            api.send_Set_To_Factory_Settings(new byte[3]);
                        }
                        else
                        {
                            WifiConfiguration wifi_config = new WifiConfiguration();
                            WifiManager wifi_manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            List<WifiConfiguration> list = wifi_manager.getConfiguredNetworks();
                            if ( list != null ) {
                                for( WifiConfiguration i : list ) {
                                    Log.v("ws1000","name:" + i.SSID);
                                    wifi_manager.disconnect();
                                    wifi_manager.removeNetwork(i.networkId);
                                    wifi_manager.saveConfiguration();
                                }
                            }
                            api.Init_Load_Flags();
                            api.set_system_commands((byte) 4, (byte) 1);
                        }
                    }
                    else
                    {
                            // Leaving test mode after a clean run only closes the dialog; nothing
                            // is reset.
                            alert.cancel();
                    }

                }
                state = STATE_WAIT_FOR_FACTORY_RESET; // just to make sure that it will not sturt again
                // Both buttons are hidden here, so nothing further can be pressed in this dialog.
                button_ok.setVisibility(View.INVISIBLE);
                button_abrechen.setVisibility(View.INVISIBLE);
            }
            break;
            }
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called once the asynchronous prepare finishes and starts the centre playback; it starts
        // the player held in the field, which is the one being prepared.
        mediaPlayer.start();
    }

    /**
     * Releases the player and closes the stream when present and nulls both, so calling it again
     * is harmless; used by a failed sound setup and by the cancel listener.
     */
    private void release_test_sound()
    {
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(fis != null)
        {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fis = null;
        }
    }



    //*****************************************************************************************
    class DownloadTask extends AsyncTask<String, Void, String>
    {
        private Context mContext;
        private ProgressDialog mProgressDialog;

        /**
         * Background timeout for a Wi-Fi scan: shows a cancelable spinner, waits up to about 15 s
         * unless stop_asnyc_task is set, and fails the Wi-Fi step if time ran out. The context it
         * receives is used only for the spinner and the toast.
         */
        public DownloadTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(mContext, R.style.pd_dialog);
            mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The spinner can be cancelled with back but not by touching outside it.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // cancel(true) interrupts the sleeping thread, and AsyncTask then calls
                    // onCancelled instead of onPostExecute, so a cancelled wait never fails the
                    // step. The interrupted sleep lands in the catch without counting down, and
                    // the loop carries on until the stop flag or the counter ends it.
                    DownloadTask.this.cancel(true);
                }
            });
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params)
        {
            // 150 sleeps of 100 ms: the loop runs while counter is 0 or more, so it makes 151
            // passes, about 15.1 s, and ends with counter at -1.
            int counter = 150;
            while(counter >= 0 && !stop_asnyc_task )
            {
                try {

                    Thread.sleep(100);
                    counter--;
                }
                catch (Exception e)
                {
                    Log.e("ws1000","fehler Thread sleep");
                }
            }
            String result = "";
            // A counter at 0 or below means the wait ran out; a stop by the receiver normally
            // leaves it positive and yields an empty result, which onPostExecute ignores.
            if(counter <= 0)
                result = "nichts gefunden";


            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if(result != null && result.equals("nichts gefunden"))
            {
                // Clearing the waiting flag makes a scan broadcast that arrives later go
                // unnoticed, so the step cannot be judged twice.
                waiting_for_scan_results = false;
                acttualize_states(-1);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.keine_netze_gefunden), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
