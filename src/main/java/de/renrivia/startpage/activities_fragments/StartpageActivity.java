/*
 * Runs the start screen: a list of entries on the left, and a main area that shows weather, a
 * drive page or a web page, with a second full-screen web view behind a ViewSwitcher. Device
 * messages arrive through the overridden callbacks: time, pings, states, weather and system
 * parameters update the toolbar clock, the menu icons and the single dialog slot `alert`. That
 * slot holds the screen saver, the arming results or the alarm list. Four Handler runnables poll
 * the clock, the network link and the weather while the activity is resumed, and onPause removes
 * them. `menu` is null until onCreateOptionsMenu stores it, and every switch to another screen
 * starts it with CLEAR_TOP and then finishes this activity.
 */
package de.renrivia.startpage.activities_fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import custom_classes.Tools;

import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.startpage.Produktionstest_seite;
import de.renrivia.startpage.window_alerts.Alarmmeldungen_Window;
import de.renrivia.startpage.window_alerts.Dummy;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Internet;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_DateTime;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_Display;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_Language;
import de.renrivia.ws1000_connect.Analog_Clock;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class StartpageActivity extends UpdateAbleActivity implements ListFragmentMain.Callbacks, MyWebViewFragment.Interface_Callback, Passworteingabe.Interface_PW  {

    private static final String TAG = StartpageActivity.class.getSimpleName();
    /**
     * Fragment tags. getVisibleFragmentMain looks fragments up by these, so any fragment placed
     * into R.id.master_fragment must carry one of them to be found later.
     */
    public static final String TAG_FRAG_WAETHER = "TAG_FRAG_WAETHER";
    /**
     * Delay in milliseconds between runs of runnble_actualization, the weather reload poll.
     */
    public static final int DIASHOW_INTERVALL = 5000;
    public static final String TAG_FRAG_WEBVIEW_FULL = "TAG_FRAG_WEBVIEW_FULL";
    public static final String TAG_FRAG_WEBVIEW = "TAG_FRAG_WEBVIEW";
    public static final String TAG_FRAG_LIST = "TAG_LSIT";
    public static final String TAG_FRAG_ANTRIEB = "TAG_FRAG_ANTRIEB";
    /**
     * Created while the activity is constructed on the UI thread, so every runnable posted here
     * runs on that thread and may touch views; onPause removes all four polling runnables from it.
     */
    private Handler handler = new Handler();
    /**
     * Rows of the start list in display order. The click positions passed to showWebView and
     * showAntrieb index straight into this list, so its order must match the rows on screen.
     * load_manual_paramterlist rebuilds it.
     */
    public ArrayList<Manuell_Parameter> manuell_parameter_list = new ArrayList<>();
    /**
     * Holds the URL, bookmark or remote-maintenance dialog from openDialog; openDialog opens no
     * other while this one shows.
     */
    AlertDialog browser_dialog;
    /**
     * The volume dialog; open_volume_window opens no second one while this shows.
     */
    AlertDialog lautsaterke;
    Fragment listFragment;
    /**
     * Identifies which dialog `alert` currently holds: 3 slideshow, 10 arming failed, 11 arming
     * confirmed, 12 alarm list, 13 screen saver. PING_Received compares it to avoid reopening the
     * same dialog on every ping.
     */
    int tag_alert = -1;
    /**
     * List position that was selected before the system entry was tapped; it is selected again
     * when access is refused or the password is wrong.
     */
    int selected_postion_before_go_to_system_pressed = -1;
    /**
     * Kept so that a second tap on the clock opens no second date/time dialog while this one is
     * shown.
     */
    WS_Setup_DateTime ws_setup_dateTime;
    /**
     * Latch for Time_Received: it is set on the first time message that arrives while Api reports
     * the time as not valid, so that branch runs at most once per activity instance.
     */
    boolean zeit_auf_aktuelles_jahrhundert_gestellt = false;
    /**
     * Single slot for the dialog used by the ping and screen-saver logic. Opening a new dialog
     * overwrites it without closing the old one unless the caller cancels it first, and onStop
     * cancels whatever it holds.
     */
    AlertDialog alert = null;
    /**
     * Last device time from Time_Received. It stays null until the first reply, which is why the
     * screen saver and the test logging in PING_Received check it.
     */
    Calendar calendar;
    /**
     * Current slideshow, kept so onStop can end it.
     */
    Diashow diashow;
    /** das menu der actionbar */
    public Menu menu;
    /**
     * Toolbar clock item, titled with api.date; null until the menu is built, which Time_Received
     * checks.
     */
    private MenuItem item_clock;
    /**
     * Every DIASHOW_INTERVALL ms while resumed, asks Api to reload the global weather data,
     * skipping the request while the weather page is visible.
     */
    Runnable runnble_actualization = new Runnable() {
        @Override
        public void run() {
            if(!(getVisibleFragmentMain() instanceof WeatherFragment)){
                Api api = (Api) getApplicationContext();
                api.Reload_Wetter_Data_Global();
            }

            // Reposts itself; onPause removes it and onResume queues it again.
            handler.postDelayed(runnble_actualization, DIASHOW_INTERVALL);
        }
    };


    /**
     * Posted by showAntrieb with a 500 ms delay. If the requested state has not arrived by then,
     * the wait index is still set and the drive page is drawn anyway with its error flag on.
     */
    Runnable runnable_timeout_page_loading = new Runnable() {
        @Override
        public void run() {
            if(waiting_for_state_to_draw_new_manual != 0xFFFF) {
                drawAntrieb(waiting_for_state_to_draw_new_manual, true);
            }
        }
    };
    /**
     * Counts 500 ms clock ticks. It is reset only when Temperatur_Test is on, so in that mode the
     * system state is reloaded every 20 ticks, about every 10 s.
     */
    int counter_temp_measure = 0;
    /**
     * Asks the device for its time every 500 ms; the reply comes back through Time_Received, which
     * updates the toolbar clock and the screen-saver clock.
     */
    Runnable Runnable_clock_update = new Runnable() {
        @Override
        public void run() {
            updateClock();
            counter_temp_measure++;
            if(counter_temp_measure >= 20) {
                if (Api.Temperatur_Test) {
                    counter_temp_measure = 0;
                    Api api = (Api) getApplicationContext();
                    api.Reload_System_State((byte)0);
                }
            }
            // Removing before reposting keeps a single pending copy, even when onResume has
            // already queued one.
            handler.removeCallbacks(Runnable_clock_update);
            handler.postDelayed(Runnable_clock_update, 500);
        }
    };

    private static void log(String text, int text1) {
        Log.v(TAG, "" + text + ": " + text1);
    }

    private static void log(String text) {
        Log.v(TAG, "" + text);
    }

    /**
     * Hides the soft keyboard of the window v belongs to; v must be attached, because its window
     * token is used.
     */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void UDP_Socket_State_Changed(int state) {

    }

    @Override
    public void TCP_State_Changed(int state) {
        // State 1 is only logged, and any value other than 1 or 2 is logged as well. State 2 means
        // the link to the device dropped, and the app goes back to the splash screen.
        if (state == 1) {
            log("connected with device");
        } else if(state == 2) {
            log("connection aborted");
            // Inherited flag, set before each switch to another activity in this class.
            switching_activity = true;
            Api api = (Api) getApplicationContext();
            // Stops Api's runnables before the splash screen takes over.
            api.stop_all_runnables();
            // CLEAR_TOP together with finish() removes this screen from the back stack, and
            // overridePendingTransition(0, 0) turns off the switch animation.
            Intent intent = new Intent(StartpageActivity.this, SplashscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            finish();
        }else{
            log("connection abort: 3" + state);
        }
    }

    @Override
    public void IG_Parameter_Recieved(IG_Parameter ig_parameter, int MessageType) {

    }

    @Override
    public void AG_Parameter_Recieved(AG_Parameter ag_parameter, int MessageType) {

    }

    @Override
    public void CAG_Parameter_Recieved(CAG_Parameter cag_parameter) {

    }

    /**
     * Slot index whose state showAntrieb is waiting for; 0xFFFF means no request is pending. A
     * matching Status_Received clears it and draws the drive page.
     */
    int waiting_for_state_to_draw_new_manual = 0xFFFF;
    @Override
    public void Status_Received(State status, int get_clicked_item) {
        if (status instanceof State_Status) {
            Fragment visbileFragmentMain = getVisibleFragmentMain();
            if(visbileFragmentMain instanceof ManuellFragment){
                    // The reply to a pending request takes priority over a plain update. It clears
                    // the wait, cancels the 500 ms fallback and draws the page without the error
                    // flag.
                    if (waiting_for_state_to_draw_new_manual != 0xffff && waiting_for_state_to_draw_new_manual == get_clicked_item) {
                        waiting_for_state_to_draw_new_manual = 0xffff;
                        handler.removeCallbacks(runnable_timeout_page_loading);
                        drawAntrieb(get_clicked_item, false);
                    }else {
                        // Any other state is handed to the open drive page together with its slot
                        // index.
                        ManuellFragment fragment = (ManuellFragment)visbileFragmentMain;
                        fragment.ReceivedNewState(get_clicked_item);
                    }
            }else{
                // While no drive page is visible, only the pending reply is acted on; other states
                // are dropped here.
                if (waiting_for_state_to_draw_new_manual != 0xffff && waiting_for_state_to_draw_new_manual == get_clicked_item) {
                    waiting_for_state_to_draw_new_manual = 0xffff;
                    handler.removeCallbacks(runnable_timeout_page_loading);
                    drawAntrieb(get_clicked_item, false);
                }
            }
        } else if (status instanceof State_Wetterdaten) {
        }
    }

    @Override
    public void System_Pramter_Received(System_Parameter system_system_parameter) {

        // Both calls use the SD card path the device has just reported. One shows the slideshow
        // item when pictures exist, and the other may offer to restore a savepoint.
        show_diashow_if_sd_card_vailable(system_system_parameter.SD_Card_Path);
        show_info_for_savepoit_restoration(system_system_parameter.SD_Card_Path);
    }

    @Override
    public void Time_Received(Calendar cal) {

        Api api = (Api) getApplicationContext();
        // Clock text with the time on the first line and the day on the second.
        api.date = new SimpleDateFormat("HH:mm'\n'dd.MM.yyyy").format(cal.getTime());
        if(Api.Temperatur_Test) {
            // In temperature test mode the board temperature from server info is appended to the
            // clock text.
            api.date = api.date + ", T: "+api.get_Server_Info().temperatur_platine+" °C";
        }
        calendar = cal;
        // First time message while Api marks the time as not valid. If the open dialog has an
        // analog clock, the clock is set to a fixed calendar value rather than the received one,
        // and the stored time-zone settings are sent back to the device. The latch is set before
        // the checks, so if the menu or that clock is absent at this moment, the rest of the
        // branch never runs.
        if(!api.time_and_date_ok &&  !zeit_auf_aktuelles_jahrhundert_gestellt){
            zeit_auf_aktuelles_jahrhundert_gestellt = true;
            if (item_clock!=null) {
                item_clock.setTitle(api.date);
                if(alert != null) {

                    if (alert.isShowing()) {
                        Analog_Clock analog_clock = (Analog_Clock) alert.findViewById(R.id.analog_clock);
                        if (analog_clock != null) {
                            Calendar cal2 = new GregorianCalendar(2019, 1, 1, 0, 0, 0);
                            analog_clock.set_Time(cal2);
                            System_Parameter sys = api.get_System_Parameter();
                            api.send_set_time_zone(sys.timezone_custom, sys.timezone_custom_zone, sys.timezone_region, sys.timezone_city, sys.timezone_string, (byte) 1);
                        }
                    }

                }
            }
        }else{
            // Normal case: refresh the toolbar title and, if the open dialog has an analog_clock
            // view, move its hands to the received time.
            if (item_clock!=null) {
                item_clock.setTitle(api.date);
                if(alert != null) {
                    if (alert.isShowing()) {

                        Analog_Clock analog_clock = (Analog_Clock) alert.findViewById(R.id.analog_clock);
                        if (analog_clock != null) {
                            analog_clock.set_Time(cal);
                        }
                    }
                }
            }
        }
        // Test mode for the band load of the client returned by get_funk_modul_client_number. That
        // call returns -1 when there is no such client, and the load then stays 0.
        if(Api.merz_test){
            short auslastung = 0;
            int ig_nummer_funkmodul = api.server_info.get_funk_modul_client_number();
            if(ig_nummer_funkmodul != -1){
                auslastung = api.server_info.clients[ig_nummer_funkmodul].fequenzbandauslastung;
            }
            String prozent_string = auslastung+" %";
            // Values outside 0..100 are printed without the space: -5 gives "-5%", while 45 gives
            // "45 %".
            if(auslastung < 0 || auslastung > 100){
                prozent_string = auslastung+"%";
            }
            // A load of 30 or more, or a negative one, plays a click through the home button,
            // which has sound effects enabled only for this call. It also appends a line such as
            // "…, Auslastung: 45 %" to the shared uhrzeit_liste, which stops growing at 500
            // entries.
            if(auslastung < 0 || auslastung >= 30) {

                findViewById(R.id.navi_bar_home).setSoundEffectsEnabled(true);
                findViewById(R.id.navi_bar_home).playSoundEffect( android.view.SoundEffectConstants.CLICK);
                findViewById(R.id.navi_bar_home).setSoundEffectsEnabled(false);

                if(api.uhrzeit_liste.size() <500) {
                    Date date = calendar.getTime();
                    SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm:ss, dd.MM.yyyy");
                    String strDt = simpleDate.format(date);
                    String text = strDt + ", Auslastung: " + prozent_string;
                    api.uhrzeit_liste.add(text);
                }
                Log.v("ws1000", "freuqenzbandauslastung groesser 30: "+auslastung);
            }
            // The toolbar title shows the current load. Once entries exist it adds a hint to open
            // the list, which the home button does in this mode, or to clear it when it has
            // reached 500.
            Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
            if(api.uhrzeit_liste.size() == 0) {

                tb.setTitle("Auslastung: " +auslastung + "%");
            }else{
                if(api.uhrzeit_liste.size() <500) {
                    tb.setTitle("Auslastung: " + auslastung + "%"+", Auslastung größer 30%, Kreis anklicken");
                }else{
                    tb.setTitle("Auslastung: " + auslastung + "%"+", Buffer > 500, Bitte Liste löschen");
                }
            }

        }

    }

    @Override
    public void Ereignisspeicher_Received(ArrayList<Ereignisspeicher> list) {
        // Event-memory updates matter only to an open drive page; other pages ignore them.
        Fragment visbileFragmentMain = getVisibleFragmentMain();
        if(visbileFragmentMain instanceof ManuellFragment){
            ManuellFragment fragment = (ManuellFragment) visbileFragmentMain;
            fragment.ReceivedNewEreignisspeicher();
        }
    }

    @Override
    public void Wetter_Daten_Recieved(Wetterdaten_Global params) {

        // Fresh weather goes to the weather page and to any open dialog.
        // refresh_weather_in_screen_saver changes only the views it finds, so dialogs without them
        // are unaffected.
        Fragment visbileFragmentMain = getVisibleFragmentMain();
        if(visbileFragmentMain instanceof WeatherFragment){
            WeatherFragment fragment = (WeatherFragment)visbileFragmentMain;
            fragment.set_new_wetterdaten(params);
        }
        if(alert != null){
            if(alert.isShowing()){
                refresh_weather_in_screen_saver(params);
            }
        }
        // The GPS icon shows only while Koordinaten_Status is 1, the same rule onCreateOptionsMenu
        // uses.
        if(params.Koordinaten_Status == 1){
            if(menu != null) {
                MenuItem gps = menu.findItem(R.id.gps);
                gps.setVisible(true);
            }
        }else{
            if(menu != null) {
                MenuItem gps = menu.findItem(R.id.gps);
                gps.setVisible(false);
            }
        }

    }
    private void refresh_weather_in_screen_saver(Wetterdaten_Global params){
        // Values arrive in tenths of a degree and are shown with one decimal and a '.' separator
        // whatever the locale: 215 becomes "21.5" and -7 becomes "-0.7".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        otherSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(otherSymbols);
        TextView outText = (TextView) alert.findViewById(R.id.innentemp);
        if(outText != null) {
            // set_Value writes the text according to the sensor status and returns a status value;
            // 0 hides the symbol view beside the temperature, any other value shows it.
            int status_val = WeatherFragment.set_Value(params.innensenor[0].temp_status, decimalFormat.format(params.innensenor[0].tempInDeeziGradMitOffset / 10.0), "", outText, null, getResources().getString(R.string.fehler_unbek));
            if(status_val == 0){
                alert.findViewById(R.id.innen_temp_symbol).setVisibility(View.INVISIBLE);
            }else{
                alert.findViewById(R.id.innen_temp_symbol).setVisibility(View.VISIBLE);
            }
        }
        outText = (TextView) alert.findViewById(R.id.aussentemp);
        if(outText != null) {
            int status_val = WeatherFragment.set_Value(params.Aussentemp_Status, decimalFormat.format(params.Aussentemp_mit_Offset_in_deziGrad / 10.0), "", outText, null, getResources().getString(R.string.fehler_unbek));
            if(status_val == 0){
                alert.findViewById(R.id.aussentemp_symbol).setVisibility(View.INVISIBLE);
            }else{
                alert.findViewById(R.id.aussentemp_symbol).setVisibility(View.VISIBLE);
            }
        }
        ImageView image_view_bild_wetter = (ImageView) alert.findViewById(R.id.wetter_image);
        if (image_view_bild_wetter != null){


            // Picture choice: with a rain alarm, an outdoor value at or below -10 (that is -1.0
            // degrees) shows the snow clouds and anything warmer shows the rain clouds. Without a
            // rain alarm, a nonzero Tag_Nacht_Flag shows the moon picture and 0 shows the sun.
            if(params.Regen_Alarm_Flag == 1){
                if(params.Aussentemp_mit_Offset_in_deziGrad<= -10){
                    image_view_bild_wetter.setImageResource(R.drawable.wolken_schnee_180);
                }else{
                    image_view_bild_wetter.setImageResource(R.drawable.wolken_regen_180);
                }
            }else{
                if (params.Tag_Nacht_Flag!=0) {
                    image_view_bild_wetter.setImageResource(R.drawable.ws1000connected_mond_transp_w);
                }
                else{
                    image_view_bild_wetter.setImageResource(R.drawable.ws1000connected_sonne_w_transp_w);
                }
            }
        }


    }

    /**
     * Opens the screen saver that the device asks for (1 dark screen, 2 clock and weather, 3 the
     * pictures: slide show or the single chosen picture) in `alert` with tag 13, unless a dialog
     * already shows. A touch ends it and sends screen-saver mode 0.
     */
    private void show_screen_saver() {
        final Api api = (Api) getApplicationContext();
        System_Parameter sys = api.get_System_Parameter();
        int screensaver = api.get_Server_Info().screeensaver;
        // Does not stack: whatever dialog is already showing, including an arming result, stays on
        // screen.
        if (alert != null && alert.isShowing()) return;
        if (screensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_DIASHOW) {
            // A nonzero nur_einzelbild_bei_screen_saver shows only the chosen picture instead of
            // cycling through all of them; the Diashow's dialog becomes `alert`.
            diashow = sys.nur_einzelbild_bei_screen_saver != 0 ? new Diashow(this, true, sys.einzelbild_name_screen_saver) : new Diashow(this);
            alert = diashow.alert;
        } else if (screensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_BLACK_SCREEN || screensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP) {
            // Full-screen black theme. The black-screen mode leaves this dialog without a content
            // view, and only the clock-and-weather mode inflates a layout into it.
            final AlertDialog screensaver_alert = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
            if (screensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP) {
                screensaver_alert.setView(getLayoutInflater().inflate(R.layout.bildschirmschoner_uhr_wetter, null));
            }
            screensaver_alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A ping sent before the device took mode 0 must not open it again.
                    wait_min_one_ping_for_changing_screensaver = true;
                    api.set_screensaver_mode((byte) 0);
                }
            });
            alert = screensaver_alert;
            alert.show();
            // A touch anywhere cancels the dialog and so runs the cancel listener above. The
            // content view is looked up after show(), because the dialog builds its views when it
            // is shown.
            alert.findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screensaver_alert.cancel();
                }
            });
            if (screensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP) {
                // The clock starts at the last known device time and the weather at the cached
                // values; Time_Received and Wetter_Daten_Recieved keep both current afterwards.
                if (calendar != null) ((Analog_Clock) alert.findViewById(R.id.analog_clock)).set_Time(calendar);
                refresh_weather_in_screen_saver(api.get_Wetterdaten_global());
            }
        }
        // Set for every mode, the slideshow included, so the arming dialogs in PING_Received see a
        // different tag and replace it.
        tag_alert = 13;
    }

    /**
     * Opens the alarm list, reports screen-saver mode 5 to the device and records tag 12, so later
     * pings do not reopen it.
     */
    public void show_alam_wind(){
        Api api = (Api) getApplicationContext();
        Alarmmeldungen_Window alarmmeldungen_window = new Alarmmeldungen_Window(StartpageActivity.this, 0);
        alert = alarmmeldungen_window.alert;
        api.set_screensaver_mode((byte) 5);
        tag_alert = 12;
    }

    @Override
    public void PING_Received() {
        Api api = (Api) getApplicationContext();
        Server_Info info = api.get_Server_Info();
        // Uses up the one-ping hold set by the screen-saver cancel listener or by the slideshow
        // menu item, skipping the screen-saver check on this ping.
        if (wait_min_one_ping_for_changing_screensaver) {
            wait_min_one_ping_for_changing_screensaver = false;
        } else {
            // Opens the screen saver while the device reports any of the three screen-saver modes
            // and no arming acknowledgement or error is pending. show_screen_saver returns early
            // while any dialog is showing, so repeated pings do not stack dialogs.
            if (info.screeensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_DIASHOW || info.screeensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP || info.screeensaver == WS_Setup_Display.ABSCHALTAUTOMTIK_AN_BLACK_SCREEN) {

                if (info.scharfschlatquittierung == 0 && info.error_scharfschaltung == 0) {
                    Log.v("ws1000", "show_screen_saver: " + info.screeensaver);
                    show_screen_saver();
                } else {
                    Log.v("ws1000", "cant show screensaver: "+info.scharfschlatquittierung + ", " + info.error_scharfschaltung);
                }
            }
        }
        // Emergency-operation item: while it is active, the item offers to end it. While the
        // critical sensor values are invalid, it offers to start it. Otherwise it is hidden.
        Wetterdaten_Global params = api.get_Wetterdaten_global();
        boolean system_critical_sensor_values_vaild = WeatherFragment.system_critical_sensor_values_valid(params);
        if(menu != null) {
            MenuItem item = menu.findItem(R.id.notbetrieb);
            if(item != null) {
                if (params!=null && params.Notbetrieb_Akiv != 0) {
                    item = menu.findItem(R.id.notbetrieb);
                    item.setTitle(getResources().getString(R.string.notbetrieb_aus));
                    item.setVisible(true);
                }else {
                    if (!system_critical_sensor_values_vaild) {
                        item.setTitle(getResources().getString(R.string.notbetrieb_an));
                        item.setVisible(true);

                        // In temperature test mode each change into the invalid state is counted
                        // once: counted_notbetrieb stays set until the values are valid again. The
                        // time is also logged to uhrzeit_liste, up to 500 entries and only once a
                        // device time is known.
                        if(Api.Temperatur_Test) {
                            if (!api.counted_notbetrieb) {
                                api.counted_notbetrieb = true;
                                api.counter_notbetrieb++;
                                if (api.uhrzeit_liste.size() < 500 && calendar != null) {
                                    Date date = calendar.getTime();
                                    SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm:ss, dd.MM.yyyy");
                                    String strDt = simpleDate.format(date);
                                    api.uhrzeit_liste.add(strDt);
                                }
                            }
                        }
                    } else {
                        api.counted_notbetrieb = false;
                        item = menu.findItem(R.id.notbetrieb);
                        item.setVisible(false);
                    }
                }

                // Test mode overwrites the title with the running count and keeps the item visible
                // in every case.
                if(Api.Temperatur_Test){
                    String text_counter = "Anzahl Fehler Notbetrieb: "+api.counter_notbetrieb;
                    item.setTitle(text_counter);
                    item.setVisible(true);
                }
            }
        }



        // The alarm icon's title reads active / total, for example "2 / 5"; with no alarms at all
        // the icon is hidden.
        if (info.Alarm_Number_Alarms_Total != 0) {
            // activate alert icon
            if(menu != null) {
                MenuItem item = menu.findItem(R.id.alarmmeldung);

                String active_and_errors = info.Alarm_Number_Alarms_Active + " / " + info.Alarm_Number_Alarms_Total;
                item.setTitle(active_and_errors);
                item.setVisible(true);
            }
        } else {
            // deactivate alert icon


            if(menu != null) {
                MenuItem item = menu.findItem(R.id.alarmmeldung);
                item.setVisible(false);
            }
        }

        // Each ping handles at most one of three dialogs, in this priority: arming failed, arming
        // confirmed, then the alarm list. The arming dialogs open only while
        // allow_scharfschaltungswindow_in_foreground is set, and both their OK and cancel paths
        // clear that flag and send mode 0.
        if(info.error_scharfschaltung != 0 && api.allow_scharfschaltungswindow_in_foreground){

            // Reopens unless this same dialog (tag 10) is already showing. The condition amounts
            // to: no dialog yet, a dialog that is not showing, or one with another tag.
            if(alert == null  || (alert.isShowing() && tag_alert!=10) ||!alert.isShowing()) {

                // Cancelling the other dialog also runs its cancel listener, if it has one.
                if (alert != null && alert.isShowing() && tag_alert != 10) {
                    Log.v("ws1000", "tag alert: "+tag_alert);
                    alert.cancel();
                }
                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
                String titel = getResources().getString(R.string.sicherheitsmodul);
                String message = "\n" + getResources().getString(R.string.scharfschaltung_fehlgeschlagen) + "!";
                dialogBuilder.setTitle(titel);
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                alert = dialogBuilder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(true);
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                // Mode 5 is reported while the result dialog is up; closing it in either way sends
                // 0 again.
                api.set_screensaver_mode((byte) 5);
                tag_alert = 10;
                Log.v("ws1000", "tag alert: show " + tag_alert);
            }


        }else if( info.scharfschlatquittierung != 0 && api.allow_scharfschaltungswindow_in_foreground){
            if(alert == null  || (alert.isShowing() && tag_alert != 11) || !alert.isShowing()) {

                if (alert != null && alert.isShowing() && tag_alert != 11) {
                    Log.v("ws1000", "tag cancel alert: "+tag_alert);
                    // Unlike the failed-arming branch, the old dialog's cancel listener is removed
                    // first. Cancelling it here therefore neither sends mode 0 nor sets the ping
                    // hold.
                    alert.setOnCancelListener(null);
                    alert.cancel();
                }

                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
                dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                String titel = getResources().getString(R.string.sicherheitsmodul);
                String message = "\n" + getResources().getString(R.string.scharfschaltung_erfolgreich) + "!";
                dialogBuilder.setTitle(titel);
                dialogBuilder.setMessage(message);
                alert = dialogBuilder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(true);
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                api.set_screensaver_mode((byte) 5);
                tag_alert = 11;
            }

        }else if(api.show_alarm_window && info.Alarm_Number_Alarms_Active != 0){
            // The request flag is used up by the first ping with active alarms, even when the
            // alarm list is already open.
            api.show_alarm_window = false;
            if(alert == null  || (alert.isShowing() && tag_alert != 12) || !alert.isShowing()) {

                if (alert != null && alert.isShowing() && tag_alert != 12) {
                    alert.cancel();
                }
                show_alam_wind();
            }
        }

    }



    /**
     * Every 2.5 s while resumed, shows the link warning icon when there is no network link and
     * hides it otherwise. With Wi-Fi enabled it asks the platform for the Wi-Fi state; otherwise
     * it judges by the Ethernet IP stored in server info.
     */
    Runnable Check_Internet_Connection = new Runnable() {
        @Override
        public void run() {
            Api api = ((Api) getApplicationContext());
            System_Parameter parameter = api.get_System_Parameter();
            MenuItem wifi_icon = null;
            if (menu != null)
                wifi_icon = menu.findItem(R.id.wifi_state);
            if (wifi_icon != null) {
                if (parameter.wifi_enabled != 0) {
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (mWifi.isConnected() ) {
                        api.wifi_not_configured = false;
                        api.wifi_connected = true;
                        wifi_icon.setVisible(false);
                    } else {
                        // While wifi_not_configured is set, the first failed check pushes the
                        // stored network settings instead of showing the icon, and clears the
                        // flag. The icon appears from the next failed check on.
                        if (api.wifi_not_configured) {

                            api.wifi_not_configured = false;
                            Log.v("ws1000", "set wfii");
                            WS_Internet.set_wifi_network(parameter, getApplicationContext());
                        } else {
                            api.wifi_connected = false;

                            wifi_icon.setVisible(true);
                            wifi_icon.setIcon(R.drawable.wifi_off);
                        }
                    }
                } else {
                    // Requests the Ethernet IP. The decision below reads last_read_IP as it is
                    // stored right now, and a null or empty value counts as no link.
                    api.send_get_ethernet_ip();
                    if (api.get_Server_Info().last_read_IP == null || api.get_Server_Info().last_read_IP.equals("")) {
                        api.wifi_connected = false;
                        wifi_icon.setVisible(true);
                        wifi_icon.setIcon(R.drawable.ethernet_cable_off);
                    } else {
                        api.wifi_connected = true;
                        wifi_icon.setVisible(false);
                    }
                }
            }

            handler.removeCallbacks(Check_Internet_Connection);
            handler.postDelayed(Check_Internet_Connection, 2500);
        }
    };

    /**
     * Tapping the link icon opens a small popup near the top right, 50 px down. The background
     * drawable together with setOutsideTouchable lets a touch outside the popup dismiss it.
     */
    MenuItem.OnMenuItemClickListener connection_image_click_listener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.simple_popup_window, null);
            PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(5.0f);
            }
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation((View) findViewById(R.id.wifi_state), Gravity.TOP | Gravity.RIGHT, 0, 50);
            return true;
        }
    };

    @Override
    public void RecievedFrom_KNX_Bridge_UDP_Message(Data_Package recieved_data_package) {

    }

    @Override
    public void Automatic_Falgs_OF_All_Slots_Received(short[] all_flags_of_slots) {

    }

    @Override
    public void Display_Mapping_Order_Received(short[] mapping_order, short[] mapping_order1) {

    }

    @Override
    public void Server_Info_received() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView, so the inflated layout and later
        // getString calls use it.
        set_language_on_init();

        setContentView(R.layout.startpage_main);
        Api api = (Api) getApplicationContext();
        // Sends configuration command 8 over the shared TCP socket as soon as the start page is
        // created.
        api.send_set_Konfig(api.tcp_socket, 8, "", 0, (byte) 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        Log.v("ws1000", "fernwartung: "+api.fernwartung_active);
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitle("");
        setSupportActionBar(tb);

        tb.setTitle(getResources().getString(R.string.startseite));
        // Fills the rows before the list and weather fragments are added.
        manuell_parameter_list.clear();
        load_manual_paramterlist();

        // das listfrgment wird dynamish hinzugefügt, hat ide ID : R.id.list_fragment

        addWeatherFragment();


        addListFragment();
        Server_Info info = api.get_Server_Info();
        // A WS_1000 whose production-test flag is still 0 opens the test page over the start page.
        if(Api.DEVICE_TYPE == Api.WS_1000 && info.produktionstest_done_flag == 0) new Produktionstest_seite(this);

        // If the device's screen state is not ON at start-up, the screen saver opens at once
        // instead of waiting for a ping.
        if(info.goToStartpage != Server_Info.BRIGHTNESS_SCREEN_STATE_ON){
            Log.v("ws1000", "serverInfo.goToStartpage != Server_Info.BRIGHTNESS_SCREEN_STATE_ON: " + info.goToStartpage);
            show_screen_saver();
        }


        Button lesesezeochen_erstellen_btn = (Button) findViewById(R.id.lesesezeochen_erstellen_btn);
        lesesezeochen_erstellen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(2);
            }
        });



        // Moves the web page between the main area and the full-screen container. It reads the
        // current URL and opens a new page at that URL in the other place.
        Button vollbild_btn = (Button) findViewById(R.id.vollbild_btn);
        vollbild_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewSwitcher vs = (ViewSwitcher) findViewById(R.id.view_switch_webview_normal);
                // With two children, getNextView returns the child that is not displayed. A next
                // view other than webview_full therefore means the full-screen view is on screen,
                // and the same test recurs throughout the class.
                if(vs.getNextView() != findViewById(R.id.webview_full)){
                    MyWebViewFragment webviewFragment= (MyWebViewFragment) getFragmentManager().findFragmentByTag("TAG_FRAG_WEBVIEW_FULL");
                    String url = webviewFragment.webView.getUrl();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // An empty Dummy in the container discards the full-screen web view before the
                    // switcher flips back to the normal view.
                    fragmentTransaction.replace(R.id.webview_full, new Dummy(),"");
                    fragmentTransaction.commit();
                    vs.showNext();
                    Lesezeichen lesezeichen = new Lesezeichen(url);
                    open_webview(lesezeichen, false);

                }else{
                    Fragment fragmentMAin = getVisibleFragmentMain();
                    if(fragmentMAin instanceof MyWebViewFragment){
                        MyWebViewFragment webviewFragment = (MyWebViewFragment) fragmentMAin;
                        String url = webviewFragment.webView.getUrl();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.master_fragment, new Dummy(),"");
                        fragmentTransaction.commit();

                        // The main-area web view is destroyed explicitly before the full-screen
                        // page opens.
                        webviewFragment.destroy_webView();


                        Lesezeichen lesezeichen = new Lesezeichen(url);
                        open_webview(lesezeichen, true);
                    }else{
                        Log.e("ws1000", "keine webview gefunden");
                    }
                }
            }
        });
    }

    /**
     * Relaunches this activity with the intent it was started with, replacing the current
     * instance.
     */
    private void restartActivity(){
        Intent mIntent = getIntent();
        finish();
        startActivity(mIntent);
    }

    /**
     * Rebuilds the start list in three steps. First the wetter_parameter row, then a title row
     * only if list 1 has entries, then the rows Api adds for list 2 together with the bookmark
     * list.
     */
    private void load_manual_paramterlist() {
        manuell_parameter_list.clear();
        Api api = (Api) ((Api) getApplicationContext());
        ArrayList<Lesezeichen> lesezeichen_list = api.get_Lesezeichen_List();
        int menu_old_title_length = 0;
        ArrayList<Manuell_Parameter> old_manual_list = new ArrayList<>();
        // old_manual_list only serves to count the entries of list 1.
        api.get_Manual_List_Parameter(old_manual_list, 1, null);
        menu_old_title_length = old_manual_list.size();
        Manuell_Parameter wetter_parameter = new Manuell_Parameter(StartpageActivity.this, 1);
        manuell_parameter_list.add(wetter_parameter);
        if(menu_old_title_length != 0)
        {


            Manuell_Parameter title = new Manuell_Parameter(StartpageActivity.this, 0);
            manuell_parameter_list.add(title);
        }
        api.get_Manual_List_Parameter(manuell_parameter_list, 2, lesezeichen_list);
    }
    /**
     * Returns the live list, not a copy; a later load_manual_paramterlist clears and refills this
     * same object.
     */
    public ArrayList<Manuell_Parameter> Get_Manuell_Parameter_List(){
        return manuell_parameter_list;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void addListFragment() {
        // The TAG_FRAG_LIST tag lets getVisibbleListFragment find this fragment later.
        listFragment = new ListFragmentMain();
        getFragmentManager().beginTransaction().add(R.id.list_fragment, listFragment, TAG_FRAG_LIST).commit();
    }

    private void addWeatherFragment() {
        // Seeds the weather page with the cached weather, so it has data before the next device
        // message.
        WeatherFragment fragment = new WeatherFragment();
        Api api = (Api) getApplicationContext();
        fragment.set_new_wetterdaten(api.get_Wetterdaten_global());
        getFragmentManager().beginTransaction().add(R.id.master_fragment, fragment, TAG_FRAG_WAETHER).commit();
    }


    @Override
    protected void onResume() {
        Log.v("ws1000","Statrpage Activity onRersume");
        Log.v("ws1000", getResources().getConfiguration().locale.getLanguage());

        // Restarts the polling that onPause stopped: the clock at once, the link check after 10 ms
        // and the weather reload after one interval.
        handler.removeCallbacks(Runnable_clock_update);
        handler.postDelayed(Runnable_clock_update,0);

        Api api = (Api)getApplicationContext();
        handler.removeCallbacks(Check_Internet_Connection);
        handler.postDelayed(Check_Internet_Connection, 10);
        handler.postDelayed(runnble_actualization, DIASHOW_INTERVALL);
        System_Parameter system_parameter = ((Api) getApplicationContext()).get_System_Parameter();
        if(system_parameter != null) {
            // Repeats the savepoint check on each resume; once the device's own savepoint has been
            // found, that check returns immediately.
            show_info_for_savepoit_restoration(system_parameter.SD_Card_Path);
        }
        super.onResume();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Api api = (Api) getApplicationContext();
        // Coming back from the stopped state reopens the TCP connection to the device.
        api.openTCPSocket();

    }

    @Override
    public void showWebView(int get_clicked_item) {
        // Only rows of type 3 with a bookmark open a page, and an index past the end is ignored.
        // The page opens full screen when the bookmark's fullsreen is nonzero, and screen-saver
        // mode 4 is reported.
        if(manuell_parameter_list.size() > get_clicked_item) {
            Manuell_Parameter mp = manuell_parameter_list.get(get_clicked_item);
            if(manuell_parameter_list.get(get_clicked_item).type == 3){
                Lesezeichen lesezeichen = manuell_parameter_list.get(get_clicked_item).webViewPara;
                if(lesezeichen != null) {
                    open_webview(lesezeichen, lesezeichen.fullsreen != 0);
                    Api api = (Api) getApplicationContext();
                    System_Parameter sum_param = api.get_System_Parameter();

                    api.set_screensaver_mode((byte) 4);
                }
            }
        }


    }

    @Override
    public void showAntrieb(int get_clicked_item) {

        // Activates the home button so the user can return to the start page from the drive view.
        ImageButton home = (ImageButton) findViewById(R.id.navi_bar_home);
        home.setAlpha(1.0f);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                home_button_function(v);
            }
        });

        Api api = (Api) getApplicationContext();
        // Mode 0 is sent unless the device's operation mode is 0 or 2; goToManuell, goToSystem and
        // the home button follow the same rule.
        if (api.get_Server_Info().actual_operation_mode != 0 && api.get_Server_Info().actual_operation_mode != 2) {
            api.set_screensaver_mode((byte) 0);
        }

        // Records which slot's state is awaited, requests it and starts the 500 ms fallback.
        // Status_Received or runnable_timeout_page_loading then draws the page.
        waiting_for_state_to_draw_new_manual = api.getIndexOffArray(manuell_parameter_list.get(get_clicked_item).ig_parameter);
        api.Reload_State(waiting_for_state_to_draw_new_manual);
        handler.postDelayed(runnable_timeout_page_loading, 500);
    }
    /**
     * Builds a new drive page for the slot index. The row is matched by object identity between
     * its ig_parameter and the one Api returns for the index, and when no row matches the page
     * gets neither parameters nor the error flag.
     */
    private void drawAntrieb(int get_clicked_item, boolean error) {

        ManuellFragment fargment = new ManuellFragment();

        Api api = (Api) getApplicationContext();

        for (int i = 0; i < manuell_parameter_list.size(); i++) {
            if (manuell_parameter_list.get(i).ig_parameter == api.get_IG_parameter(get_clicked_item)) {
                fargment.setParams(manuell_parameter_list.get(i));
                fargment.setError(error);
                break;
            }
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment, fargment, TAG_FRAG_ANTRIEB);
        fragmentTransaction.commit();

        // Hands the slot index to the new page right after committing the transaction.
        fargment.ReceivedNewState(get_clicked_item);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        // The drive page shows no toolbar title.
        tb.setTitle("");




    }

    @Override
    public void goToManuell() {
        log("goToMAnuell");
        Api api = (Api) getApplicationContext();
        if (api.get_Server_Info().actual_operation_mode != 0 && api.get_Server_Info().actual_operation_mode != 2) {
            api.set_screensaver_mode((byte) 0);
        }
        goToManuellActivity();
    }


    @Override
    public void goToSystem(int selected_postion_before_go_to_system_pressed) {
        log("goToAuto");
        Api api = (Api) getApplicationContext();
        if (api.get_Server_Info().actual_operation_mode != 0 && api.get_Server_Info().actual_operation_mode != 2) {
            api.set_screensaver_mode((byte) 0);
        }
        this.selected_postion_before_go_to_system_pressed = selected_postion_before_go_to_system_pressed;
        // Collects every parameter of slot type 0x10FE; the lock below applies only when exactly
        // one exists.
        ArrayList<IG_Parameter> all_ig_list = api.get_IG_Parameter_List_By_Slot_Type(0x10FE);
        if(all_ig_list.size() == 1) {
            IG_Parameter ig = all_ig_list.get(0);
            State_Status status_sm = (State_Status) api.get_Status_Slot(api.getIndexOffArray(ig));

            // Target state 3 with a non-empty Zugangscode_Entschaerfen blocks the system menu. A
            // toast explains why and the previously selected list row is selected again.
            if (status_sm.SH_SM_Target_Scharfschaltzustand == 3 && !ig.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.im_zustand_extern_scharf_ist_kein_zugriff_auf_das_menue_moeglich), Toast.LENGTH_LONG).show();
                ((ListFragmentMain) listFragment).activateItem(selected_postion_before_go_to_system_pressed);
            } else {
                goToSystemActivity();
            }
        }else{
            goToSystemActivity();
        }
    }

    private void goToSystemActivity() {
        System_Parameter system_parameter = ((Api) getApplicationContext()).get_System_Parameter();
        // A non-empty access code is asked for first, and Passwort_eingegeben continues from
        // there. With no code the system screen opens directly and receives the action bar height
        // as "hoehe".
        if (!system_parameter.Zugangscode.equals("")) {
            Passworteingabe passworteingabe = new Passworteingabe(this, system_parameter.Zugangscode);
            passworteingabe.action = Passworteingabe.UEBRPRÜFEN;
            passworteingabe.register_callback(this);
            passworteingabe.allow_default_key(true);
            passworteingabe.show();
        } else {
            switching_activity = true;
            Intent intent = new Intent(StartpageActivity.this, SystemActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("hoehe", getSupportActionBar().getHeight());
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            finish();
        }
    }

    private void goToManuellActivity() {
        // Same switch pattern as the other screens: set the flag, start with CLEAR_TOP, no
        // animation, finish.
        switching_activity = true;
        Intent intent = new Intent(StartpageActivity.this, ManuellActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Looks for savepoint folders in the SD card path and offers to restore one, unless this
     * device's own savepoint has been found.
     */
    private void show_info_for_savepoit_restoration(final String SD_Card_Path) {
        final Api api = ((Api) getApplicationContext());
        String seriennummer = api.get_Server_Info().seriennummer_sd_card;
        try {


            // Once the filter below has set own_savepoint_avalable, later calls return here.
            if(api.own_savepoint_avalable) {
                return;
            }
            // durchsuche SD karte nach eigenem Savepoint
            boolean sd_card_vailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if(sd_card_vailable && SD_Card_Path != null && !SD_Card_Path.equals("")) {
                // Own serial: the low 25 bits of the serial number, padded with zeros to 8 digits,
                // so 1234567 becomes "01234567". A serial that is not a number makes parseLong
                // throw, and the catch below logs it.
                String seriennummer_eigene = "" + (Long.parseLong(seriennummer) & 0x01FFFFFFL);

                String seriennummer_eigene_decoded = String.format("%8s", seriennummer_eigene).replace(' ', '0');
                String path = SD_Card_Path + "/ws1000connect_savepoint";

                // Entries with fewer than two children are skipped; plain files are skipped too,
                // since their listFiles is null. A folder whose name contains the own serial sets
                // own_savepoint_avalable and is left out, and of the rest only folders whose name
                // contains "Auto_" are kept.
                File[] files = new File(path).listFiles((new FileFilter() {
                    @Override
                    public boolean accept(File filepath) {
                        File[] inhalt = filepath.listFiles();
                        if (inhalt == null || inhalt.length < 2) return false;
                        if (filepath.getName().contains(seriennummer_eigene_decoded)) {
                            api.own_savepoint_avalable = true;
                            return false;
                        }
                        if (filepath.getName().contains("Auto_")) {
                            return filepath.isDirectory();
                        }

                        return false;
                    }
                }));
                // With no own savepoint, a single candidate is offered by name, several lead to a
                // hint to restore from the SD card menu, and none shows nothing. If the savepoint
                // folder does not exist, listFiles returns null and the resulting exception ends
                // in the catch below.
                if(!api.own_savepoint_avalable) {
                    if (files.length == 1) {
                        open_restore_savepoint_window(files[0].getName());
                    } else if (files.length > 1) {
                        open_restore_savepoint_window(null);
                    }
                }
            }
        }catch (Exception e){
            Log.v("ws1000", "fehler beim sereinnumer umwadneln, keine AutosaveDatei verfügbar..");
        }
    }



    private void show_diashow_if_sd_card_vailable(String SD_Card_Path) {

        // The slideshow item starts hidden. It is shown only when the SD card path holds at least
        // one .jpeg, .jpg, .bmp, .gif or .png file, in any letter case. menu must already be
        // built.
        MenuItem item = menu.findItem(R.id.slideshow);
        item.setVisible(false);
        boolean sd_card_vailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(sd_card_vailable && SD_Card_Path != null && !SD_Card_Path.equals("")) {
            Log.v("ws1000", "pfad ws 1000"+SD_Card_Path);
            File f = new File(SD_Card_Path);
            File[] files = f.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".gif") || name.toLowerCase().endsWith(".png");
                }
            });
            if(files != null) {
                if(files.length> 0)
                {
                    item.setVisible(true);
                }
            }
        }else{
            Log.e("ws1000","nicht media mounted");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        log("onCreateOptions mainActivty");
        // Stored so the device callbacks can reach the items later.
        this.menu = menu;

        getMenuInflater().inflate(R.menu.menue_actionbar, menu);
        Api api = (Api) getApplicationContext();

        ViewSwitcher vs = (ViewSwitcher) findViewById(R.id.view_switch_webview_normal);
        // True when the full-screen web view is displayed (see the ViewSwitcher test in onCreate).
        boolean webberowser_fullscreen = vs.getNextView() != findViewById(R.id.webview_full);
        boolean fragement_is_webview = (getVisibleFragmentMain() instanceof MyWebViewFragment);
        // Browser items are shown for either web view and the normal items otherwise.
        boolean webberowser_small = (fragement_is_webview || webberowser_fullscreen);



        if(webberowser_small){
            // show back arrow
            show_menuitems_for_webrowser();
        }else{
            //remove backarrow
            show_menuitems_for_normal_mode();
        }

        item_clock = menu.findItem(R.id.edit_clock);
        item_clock.setVisible(true);
        if (api.date != null) {
            item_clock.setTitle(api.date);
        }

        Drawable copyIcon = item_clock.getIcon();
        // mutate() gives this icon its own drawable state, so the white tint does not carry over
        // to other uses of the same resource.
        copyIcon.mutate();
        copyIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);



        MenuItem wifi_state_item = menu.findItem(R.id.wifi_state);
        wifi_state_item.setOnMenuItemClickListener(connection_image_click_listener);

        System_Parameter sys_parm = api.get_System_Parameter();
        // With bluetooth_on set, building the menu flips the adapter. If it is on, it is switched
        // off and the internal speaker icon shown; otherwise it is switched on and the external
        // speaker icon shown.
        if(sys_parm.bluetooth_on){
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            MenuItem bt_icon = menu.findItem(R.id.bt_lautpsrecher);
            boolean enabled = mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
            if(enabled) {
                bt_icon.setIcon(R.drawable.interner_lautsprecher);
                bt_icon.setTitle(getResources().getString(R.string.int_lautsprecher));
                mBluetoothAdapter.disable();
            }else{
                mBluetoothAdapter.enable();
                bt_icon.setIcon(R.drawable.externer_lautsprecher);
                bt_icon.setTitle(getResources().getString(R.string.ext_lautsprecher));
            }


            Drawable copyIcon1 = bt_icon.getIcon();
            copyIcon1.mutate();
            copyIcon1.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            bt_icon.setVisible(true);
        }else{
            MenuItem bt_icon = menu.findItem(R.id.bt_lautpsrecher);
            bt_icon.setVisible(false);
        }

        // The volume item follows av_mode_enabled, and the remote-maintenance item below follows
        // fernwartung_active.
        if(sys_parm.av_mode_enabled !=0){
            MenuItem av_icon = menu.findItem(R.id.lautstaerke);
            av_icon.setVisible(true);
        }else{
            MenuItem av_icon = menu.findItem(R.id.lautstaerke);
            av_icon.setVisible(false);
        }

        if(api.fernwartung_active){
            MenuItem fernwartung = menu.findItem(R.id.fernwartung);
            fernwartung.setVisible(true);
        }else{
            MenuItem fernwartung = menu.findItem(R.id.fernwartung);
            fernwartung.setVisible(false);
        }

        MenuItem notbetrieb = menu.findItem(R.id.notbetrieb);
        // While emergency operation is active, a tap ends it locally and on the device; otherwise
        // a confirmation window opens. Returning false passes the tap on to onOptionsItemSelected,
        // which has no case for it.
        notbetrieb.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Api api = (Api) getApplicationContext();

                if (api.get_Wetterdaten_global().Notbetrieb_Akiv != 0) {
                    api.get_Wetterdaten_global().Notbetrieb_Akiv = 0;
                    api.set_flag_for_mode(false, (byte) 1);
                } else {
                    show_emergeny_op_window();
                }

                return false;
            }
        });

        MenuItem alarm_menu_item = menu.findItem(R.id.alarmmeldung);
        // Devices of type WITHOUT_SERVER always show the alarm item; for other types PING_Received
        // decides.
        if(Api.DEVICE_TYPE == Api.WITHOUT_SERVER){
            alarm_menu_item.setVisible(true);
        }
        // Opening the list from the menu records tag 12 but, unlike show_alam_wind, sends no
        // screen-saver mode.
        alarm_menu_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Alarmmeldungen_Window alarmmeldungen_window = new Alarmmeldungen_Window(StartpageActivity.this, 0);
                alert = alarmmeldungen_window.alert;
                tag_alert = 12;
                return false;
            }
        });
        // Shows the last link state known to Api before Check_Internet_Connection first runs,
        // using the Ethernet symbol when Wi-Fi is disabled.
        if (!api.wifi_connected) {
            MenuItem wifi_item = menu.findItem(R.id.wifi_state);
            if (api.get_System_Parameter().wifi_enabled == 0) {
                wifi_item.setIcon(R.drawable.ethernet_cable_off);
            }
            wifi_item.setVisible(true);
        }

        Wetterdaten_Global params = api.get_Wetterdaten_global();

        // Same GPS rule as in Wetter_Daten_Recieved.
        if(params.Koordinaten_Status == 1){
            MenuItem gps = menu.findItem(R.id.gps);
            gps.setVisible(true);
        }else{
            MenuItem gps = menu.findItem(R.id.gps);
            gps.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Ends the slideshow, cancels any open dialog and unregisters the SD card listener registered
     * in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(diashow != null){
            diashow.finish_diashow();
        }
        if(alert != null){
            if(alert.isShowing()){
                alert.cancel();
            }
        }
        unregisterSDCardStateChangeListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerSDCardStateChangeListener();
    }

    public void updateClock() {
        // Only sends the request; the reply arrives in Time_Received.
        Api api = (Api) getApplicationContext();
        api.send_get_time((byte) 0);
    }
    /**
     * Toggle for the speaker item in onOptionsItemSelected: 0 means the internal speaker is shown
     * next, 1 the external one.
     */
    int test_varibale = 0;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle item selection
        switch (item.getItemId()) {
            case R.id.edit_clock:
                // Opens the date/time dialog with the last device time, unless one is already
                // shown.
                if(ws_setup_dateTime == null || !ws_setup_dateTime.isShown()) {
                    ws_setup_dateTime = new WS_Setup_DateTime(this, calendar);
                }
                return true;
            // The overflow button leaves the switch and returns true below.
            case R.id.overflow_menu:
                break;
            case R.id.add_to_startlist:
                openDialog(2);
                return true;
            case R.id.open_browser_small:
                openDialog(1);
                return true;
            case R.id.open_browser_full_screen:
                // Hands an empty page to whichever external app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank")));
                return true;

            case R.id.bt_lautpsrecher:
                // Only swaps icon and title between the internal and external speaker, using
                // test_varibale. The adapter state changes only in onCreateOptionsMenu.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if(test_varibale == 0) {
                    item.setIcon(R.drawable.interner_lautsprecher);
                    item.setTitle(getResources().getString(R.string.int_lautsprecher));
                    test_varibale = 1;
                }else{
                    test_varibale = 0;
                    item.setIcon(R.drawable.externer_lautsprecher);
                    item.setTitle(getResources().getString(R.string.ext_lautsprecher));
                }

                Drawable copyIcon1 = item.getIcon();
                copyIcon1.mutate();
                copyIcon1.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                return true;
            case R.id.lautstaerke:
                open_volume_window();
                return true;
            case R.id.fernwartung:
                openDialog(4);
                return true;
            case R.id.slideshow:
                // Starts the slideshow on demand. It records tag 3, sets the one-ping hold on the
                // screen-saver check and reports mode 3 to the device.
                diashow = new Diashow(this);
                alert = diashow.alert;
                tag_alert = 3;
                wait_min_one_ping_for_changing_screensaver = true;
                Api api = (Api) getApplicationContext();
                api.set_screensaver_mode((byte) 3);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Sends configuration command 12 with ten zeros before showing the dialog. With a folder name
     * it asks yes or no, and yes sends command 10 with that name. With null it only says several
     * savepoints exist. A touch outside does not close it.
     */
    public void open_restore_savepoint_window(final String sicherungsdatei){
        AlertDialog.Builder dialogBuilder;
        final Api api = (Api) getApplicationContext();
        api.send_set_Konfig(api.tcp_socket, 12, "0000000000", 0, (byte) 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setPadding(30, 20, 30, 10);
        layout.setOrientation(LinearLayout.VERTICAL);
        dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        if(sicherungsdatei !=null) {
            String title = getResources().getString(R.string.sicherungsdatei_gefunden) + ": "+sicherungsdatei;
            String message = getResources().getString(R.string.sollen_die_dateieen_wieder_hergestell_werden);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(getResources().getString(R.string.ja), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Toast.makeText(StartpageActivity.this, sicherungsdatei + " " + getResources().getString(R.string.wird_geladen), Toast.LENGTH_LONG).show();
                    api.send_set_Konfig(api.tcp_socket, 10, sicherungsdatei, 0, (byte) 0);
                }
            });
            dialogBuilder.setNegativeButton(getResources().getString(R.string.nein), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                }
            });
        }else{
            String titel = getResources().getString(R.string.es_wurden_mehrer_Sicherungsdateien_gefunden);
            String message = getResources().getString(R.string.unetr_sd_karte_sicherung_wiederherstellen);
            dialogBuilder.setTitle(titel);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                }
            });
        }
        dialogBuilder.show().setCanceledOnTouchOutside(false);

    }
    /**
     * Opens at most one volume dialog at a time; its bar maps 0..100 onto the music stream's
     * volume steps.
     */
    public void open_volume_window(){
        AlertDialog.Builder dialogBuilder;


        if(lautsaterke != null){
            if (lautsaterke.isShowing()) {
                return;
            }
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setPadding(30, 20, 30, 10);
        layout.setOrientation(LinearLayout.VERTICAL);
        dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        String title = getResources().getString(R.string.lautstaerke) + ":";
        SeekBar volume_sb = new SeekBar(this);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Percent of the maximum: with a maximum of 15 and a current volume of 6, the bar starts
        // at 6*100/15 = 40.
        int currentVolume = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)*100) / maxVolume;
        volume_sb.setProgress(currentVolume);
        volume_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Converts back to stream steps with integer division: 40 gives 40*15/100 = 6 and
                // 50 gives 7.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (seekBar.getProgress()*maxVolume) / 100, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Also applies the current position when a drag begins.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (seekBar.getProgress()*maxVolume) / 100, 0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        volume_sb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialogBuilder.setView(layout);
        dialogBuilder.setTitle(title);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        layout.addView(volume_sb);
        lautsaterke = dialogBuilder.show();
        lautsaterke.setCanceledOnTouchOutside(false);
    }





    /**
     * Replaces the main area with a new weather page seeded from the cache and clears the list
     * selection by passing -1.
     */
    private void showMainWeather(){

        Api api = (Api) getApplicationContext();
        WeatherFragment fragment = new WeatherFragment();
        fragment.set_new_wetterdaten(api.get_Wetterdaten_global());
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment, fragment, TAG_FRAG_WAETHER);
        fragmentTransaction.commit();

        Fragment fragmentListe = getVisibbleListFragment();
        if(fragmentListe != null) {
            if(fragmentListe.getTag().equals(TAG_FRAG_LIST)){
                ((ListFragmentMain)fragmentListe).activateItem(-1);
            }
        }

    }

    // type: 1 = Webseite oeffnen, 2 = Lesezeichen speichern, 4 = Fernwartung beenden
    protected void openDialog(final int type) {
        // Opens no second dialog from here while browser_dialog is showing.
        String title = "";
        AlertDialog.Builder dialogBuilder;


        if(browser_dialog != null) {
            if (browser_dialog.isShowing())
                return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setPadding(30, 0, 30, 0);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText editText = new EditText(this);
        editText.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        final CheckBox checkBox = new CheckBox(this);


        switch (type) {
            case 1:
                Log.v("ws1000", "TYPE_EDIT_OPEN_WEBSITE");
                title = getResources().getString(R.string.urladressse) + ":";

                // 6 is EditorInfo.IME_ACTION_DONE, the action the editor listener below reacts to.
                editText.setImeOptions(6);
                Fragment webviewFragment = getVisibleFragmentMain();
                editText.setHint("");
                if (webviewFragment instanceof MyWebViewFragment) {
                    MyWebViewFragment myFragment = (MyWebViewFragment) webviewFragment;
                    editText.setText(myFragment.url);
                } else {

                    editText.setText("https://");
                }
                editText.setImeOptions(6);
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.setSelection(editText.getText().length());
                    }
                });
                dialogBuilder.setTitle(title);
                layout.addView(editText);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams1.topMargin = 15;
                checkBox.setLayoutParams(layoutParams1);
                // Fullscreen is preselected when opening a URL.
                checkBox.setChecked(true);
                checkBox.setText(getResources().getString(R.string.vollbild));
                checkBox.setTextColor(Tools.colorStateList);
                checkBox.setButtonTintList(Tools.colorStateList);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                layout.addView(checkBox);

                dialogBuilder.setView(layout);
                dialogBuilder.setPositiveButton(getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Lesezeichen lesezeichen = new Lesezeichen(editText.getText().toString());
                        open_webview(lesezeichen, checkBox.isChecked());
                    }
                });
                dialogBuilder.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                browser_dialog = dialogBuilder.show();
                browser_dialog.setCanceledOnTouchOutside(false);
                // Done does what the confirm button does and also closes the dialog; returning
                // false lets the editor go on with its default handling.
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            if (checkBox != null) {

                                Lesezeichen lesezeichen = new Lesezeichen(editText.getText().toString());
                                open_webview(lesezeichen, checkBox.isChecked());
                            }
                            browser_dialog.dismiss();
                        }

                        return false;
                    }
                });
                break;
            case 2:

                title = getResources().getString(R.string.name);
                // Names are limited to 20 characters. The GO action set here is replaced by DONE
                // (6) two lines further on.
                editText.setImeOptions(EditorInfo.IME_ACTION_GO);
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(20);
                editText.setFilters(filterArray);
                editText.setImeOptions(6);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editText.setSingleLine(true);
                dialogBuilder.setTitle(title);
                layout.addView(editText);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = 15;
                checkBox.setLayoutParams(layoutParams);
                // Unlike the URL dialog, fullscreen starts unchecked for a new bookmark.
                checkBox.setChecked(false);
                checkBox.setText(getResources().getString(R.string.im_vollbildmodus_oeffnen));
                checkBox.setTextColor(Tools.colorStateList);
                checkBox.setButtonTintList(Tools.colorStateList);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                layout.addView(checkBox);

                dialogBuilder.setView(layout);
                dialogBuilder.setPositiveButton(getResources().getString(R.string.leseszeichen_hinzufuegen), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        store_bookmark(editText.getText().toString(), checkBox.isChecked());
                    }
                });
                dialogBuilder.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                browser_dialog = dialogBuilder.show();
                browser_dialog.setCanceledOnTouchOutside(false);

                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            store_bookmark(editText.getText().toString(), checkBox.isChecked());
                            browser_dialog.dismiss();
                        }
                        return false;
                    }
                });
                break;

            // Ends remote maintenance. It hides the menu item, reports mode 0, sends system
            // command (2, 0), clears the two tunnel properties and then resets fernwartung_active.
            case 4:
                title = getResources().getString(R.string.fernwartungssoftware_beenden);
                dialogBuilder.setTitle(title);
                dialogBuilder.setView(layout);
                dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Api api = (Api) getApplicationContext();
                        menu.findItem(R.id.fernwartung).setVisible(false);
                        System_Parameter system_parameter = api.get_System_Parameter();

                        api.set_screensaver_mode((byte) 0);

                        api.set_system_commands((byte) 2, (byte) 0);

                        // android.os.SystemProperties is not public API, so it is reached through
                        // reflection; set is static, so the object passed to invoke is ignored.
                        // Errors are logged, and an IllegalArgumentException is logged and then
                        // rethrown.
                        try {
                            Class<?> c = Class.forName("android.os.SystemProperties");
                            Method set = c.getMethod("set", new Class[] { String.class, String.class });
                            set.invoke(c, "KNX_IP_TUNNEL", "");
                            set.invoke(c, "KNX_IP_TUNNEL_PW", "");
                        }
                        catch (IllegalArgumentException iAE){
                            Log.e("ws1000","property setzen lief schief");
                            throw iAE;
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Log.e("ws1000","property setzen lief schief");
                        }

                        api.fernwartung_active = false;
                    }
                });

                dialogBuilder.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                browser_dialog = dialogBuilder.show();
                browser_dialog.setCanceledOnTouchOutside(false);
                break;
        }
    }

    /**
     * Saves the open page as a bookmark named bookmark_name, with fullsreen 1 when the box is
     * checked and 0 otherwise. From the full-screen view the position is reset to 0,0 at 100 %
     * zoom, while from the main area the current scroll and zoom are kept. With no web view found,
     * nothing is stored and an error is logged.
     */
    private void store_bookmark(String bookmark_name, boolean checked) {

        Lesezeichen saved_bookmark;
        View nextView = ((ViewSwitcher) findViewById(R.id.view_switch_webview_normal)).getNextView();
        View wf_vollbild = findViewById(R.id.webview_full);
        if(nextView != wf_vollbild){
            Fragment webview_fragment_full = getFragmentManager().findFragmentByTag(TAG_FRAG_WEBVIEW_FULL);
            if(webview_fragment_full != null) {
                if (webview_fragment_full instanceof MyWebViewFragment) {
                    saved_bookmark = ((MyWebViewFragment) webview_fragment_full).get_Values_Of_View();
                    saved_bookmark.x = 0;
                    saved_bookmark.y = 0;
                    saved_bookmark.zommfactor_in_percent = 100;
                    saved_bookmark.name = bookmark_name;
                    saved_bookmark.fullsreen = (!checked)? 0 : 1;
                }else{
                    saved_bookmark = null;
                }
            }else{
                saved_bookmark = null;
            }
        }else{
            Fragment webview_fragment = getVisibleFragmentMain();

            if(webview_fragment  != null) {
                if (webview_fragment instanceof MyWebViewFragment) {
                    saved_bookmark = ((MyWebViewFragment) webview_fragment).get_Values_Of_View();
                    saved_bookmark.name = bookmark_name;
                    saved_bookmark.fullsreen = (!checked)? 0 : 1;
                }else{
                    saved_bookmark = null;
                }
            }else{
                saved_bookmark = null;
            }
        }
        if(saved_bookmark != null) {
            save_Bookmark(saved_bookmark);
        }else{
            Log.e("ws1000", "Fehler beim speichern des lesezeichens");
        }
    }

    /**
     * Shows the test log from uhrzeit_liste as a single-choice list with the first row
     * preselected. "Liste löschen" empties that shared list, which PING_Received also fills in
     * temperature test mode.
     */
    private AlertDialog create_frquenzbandauslastung(){

        Api api = (Api)getApplicationContext();
        ArrayList<IG_Parameter> all_data_slots = api.get_IG_Parameter_List_By_List_Type(638);

            // The list is copied once here; entries added while the dialog is open do not appear
            // in it.
            int len = api.uhrzeit_liste.size();
            String[] item_array = new String[len];
            for(int i = 0;i<len;i++){
                item_array[i] = api.uhrzeit_liste.get(i);
            }


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PopupThemeDark_2);

        builder.setPositiveButton(getResources().getString(R.string.fenster_schliesssen), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("Liste löschen", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                api.uhrzeit_liste.clear();
            }
        });
        builder.setTitle("Frequenzbandauslastung Übersicht");
        builder.setSingleChoiceItems(item_array,0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        return alert;
    }

    /**
     * Same dialog over the same uhrzeit_liste with another title; the home button opens it in
     * temperature test mode.
     */
    private AlertDialog create_Notfallbetrieb_event(){

        Api api = (Api)getApplicationContext();

        int len = api.uhrzeit_liste.size();
        String[] item_array = new String[len];
        for(int i = 0;i<len;i++){
            item_array[i] = api.uhrzeit_liste.get(i);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PopupThemeDark_2);

        builder.setPositiveButton(getResources().getString(R.string.fenster_schliesssen), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("Liste löschen", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                api.uhrzeit_liste.clear();
            }
        });
        builder.setTitle("Notcfallbetreib Übersicht");
        builder.setSingleChoiceItems(item_array,0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        return alert;
    }

    /**
     * Switches to browser mode: the bookmark and fullscreen buttons and the URL bar appear, the
     * slideshow and small-browser items hide, and the back button becomes active. menu must
     * already be built.
     */
    private void show_menuitems_for_webrowser(){
        Log.v("ws1000", "show_menuitems_for_webrowser");
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitle("");

        findViewById(R.id.lesesezeochen_erstellen_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.vollbild_btn).setVisibility(View.VISIBLE);

        MenuItem slideshow = menu.findItem(R.id.slideshow);
        slideshow.setVisible(false);
        MenuItem browser_small = menu.findItem(R.id.open_browser_small);
        browser_small.setVisible(false);
        LinearLayout fragment_container = (LinearLayout) findViewById(R.id.url_ll);
        fragment_container.setVisibility(View.VISIBLE);
        EditText url_adresse = (EditText) findViewById(R.id.url_adresse);
        url_adresse.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        url_adresse.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                    hideKeyboard(v);
            }
        });


        ImageButton back = (ImageButton) findViewById(R.id.navi_bar_back);
        back.setAlpha(1.0f);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_button_function();
            }
        });


    }

    /**
     * Reverse of show_menuitems_for_webrowser. The slideshow item returns only if the SD card
     * holds pictures, and the back button is dimmed and loses its listener.
     */
    private void show_menuitems_for_normal_mode(){
        Log.v("ws1000", "show_menuitems_for_normal_mode");

        findViewById(R.id.lesesezeochen_erstellen_btn).setVisibility(View.INVISIBLE);
        findViewById(R.id.vollbild_btn).setVisibility(View.INVISIBLE);

        System_Parameter parameter = ((Api) getApplicationContext()).get_System_Parameter();
        if(parameter != null)
            show_diashow_if_sd_card_vailable(parameter.SD_Card_Path);

        MenuItem browser_small = menu.findItem(R.id.open_browser_small);
        browser_small.setVisible(true);
        LinearLayout fragment_container = (LinearLayout) findViewById(R.id.url_ll);
        fragment_container.setVisibility(View.GONE);
        EditText url_adresse = (EditText) findViewById(R.id.url_adresse);
        url_adresse.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        hideKeyboard(url_adresse);

        ImageButton back = (ImageButton) findViewById(R.id.navi_bar_back);
        back.setAlpha(0.3f);
        back.setOnClickListener(null);

    }

    public Fragment getVisibbleListFragment() {
        // Returns the list fragment only while it is visible, otherwise null.
        ListFragmentMain myFragment = (ListFragmentMain) getFragmentManager().findFragmentByTag(TAG_FRAG_LIST);

        if (myFragment != null && myFragment.isVisible()) {

            return myFragment;
        }
        return null;
    }


    public Fragment getVisibleFragmentMain() {
        // Checks the main area by tag in the order weather, web page, drive page and returns the
        // first visible fragment, or null. The full-screen web view has its own tag and container
        // and is never returned.
        Fragment myFragment = getFragmentManager().findFragmentByTag(TAG_FRAG_WAETHER);
        if (myFragment != null && myFragment.isVisible()) {
            return myFragment;
        } else {
            myFragment = getFragmentManager().findFragmentByTag(TAG_FRAG_WEBVIEW);
            if (myFragment != null && myFragment.isVisible()) {
                return myFragment;
            } else {
                myFragment = getFragmentManager().findFragmentByTag(TAG_FRAG_ANTRIEB);
                if (myFragment != null && myFragment.isVisible()) {
                    return myFragment;
                }
            }
        }
        return null;
    }

    private void home_button_function(View v) {
        // Goes back to the start page. It reports mode 0 unless the operation mode is 0 or 2, and
        // disables the home button until a page activates it again. It opens the test dialogs when
        // their modes are on, removes a displayed full-screen page and shows the weather page with
        // the normal items.
        Api api = (Api) getApplicationContext();
        if (api.get_Server_Info().actual_operation_mode != 0 && api.get_Server_Info().actual_operation_mode != 2) {
            api.set_screensaver_mode((byte) 0);
        }
        v.setAlpha(0.3f);
        v.setOnClickListener(null);

        if(Api.merz_test){
            create_frquenzbandauslastung();
        }

        if(Api.Temperatur_Test){
            create_Notfallbetrieb_event();
        }

        ViewSwitcher vs = (ViewSwitcher) findViewById(R.id.view_switch_webview_normal);
        // When the full-screen view is displayed, its fragment is replaced by an empty Dummy and
        // the switcher flips back to the normal view.
        if(vs.getNextView() != findViewById(R.id.webview_full)){
            Fragment webview_fragment_vollbild = getFragmentManager().findFragmentByTag(TAG_FRAG_WEBVIEW_FULL);
            if(webview_fragment_vollbild != null){
                Log.v("ws1000","home_button_function startpageactivity");
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.webview_full, new Dummy(),"");
                fragmentTransaction.commit();
            }
            vs.showNext();
        }

        showMainWeather();
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitle(getResources().getString(R.string.startseite));
        show_menuitems_for_normal_mode();
    }

    private boolean back_button_function() {
        // Returns true only when the weather page is already showing in the normal view, which
        // tells onBackPressed to let the system handle Back. Otherwise Back first steps through
        // the web page's history and, once there is none, clears it and shows the start page.
        Log.v("timer", "Backbutton pressed");
        ViewSwitcher vs = (ViewSwitcher) findViewById(R.id.view_switch_webview_normal);
        if(vs.getNextView() != findViewById(R.id.webview_full)){
            Fragment webview_fragment_nach_vollbild_wechsel = getFragmentManager().findFragmentByTag(TAG_FRAG_WEBVIEW_FULL);
            // If the full-screen view is displayed without its fragment, nothing happens and false
            // is returned.
            if(webview_fragment_nach_vollbild_wechsel != null){
                MyWebViewFragment myFragment = (MyWebViewFragment)webview_fragment_nach_vollbild_wechsel;
                if (myFragment.getWebView().canGoBack()) {
                    myFragment.getWebView().goBack();
                }
                else{
                    myFragment.getWebView().clearHistory();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.webview_full, new Dummy(),"");
                    fragmentTransaction.commit();
                    vs.showNext();
                    ProgressBar spinner = (ProgressBar) findViewById(R.id.progress_spinner);
                    if(spinner != null)
                        spinner.setVisibility(View.INVISIBLE);
                    showMainWeather();

                    Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
                    tb.setTitle(getResources().getString(R.string.startseite));
                    show_menuitems_for_normal_mode();
                }
            }
            return false;
        }else {
            Fragment myFragment = getVisibleFragmentMain();
            if (myFragment != null && myFragment.getTag().equals(TAG_FRAG_WEBVIEW)) {
                MyWebViewFragment webViewFragment = ((MyWebViewFragment) myFragment);
                if (webViewFragment.getWebView().canGoBack()) {
                    webViewFragment.getWebView().goBack();
                    return false;
                } else {
                    webViewFragment.getWebView().clearHistory();
                }
            }

            if(myFragment != null && myFragment.getTag().equals(TAG_FRAG_WAETHER)){

                return true;
            }

            // Reached from a drive page, from an empty main area or from a web page with no
            // history left.
            showMainWeather();
            Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
            tb.setTitle(getResources().getString(R.string.startseite));
            show_menuitems_for_normal_mode();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        if(back_button_function())
            super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("ws1000", "onPause startpage");
        // Stops all four runnables, so no device requests or view updates run while paused.
        // onResume restarts three of them, and showAntrieb starts the page timeout again.
        handler.removeCallbacks(runnable_timeout_page_loading);
        handler.removeCallbacks(Runnable_clock_update);
        handler.removeCallbacks(Check_Internet_Connection);
        handler.removeCallbacks(runnble_actualization);
    }

    @Override
    public void webview_closed() {


    }


    private void open_webview(Lesezeichen lesezeichen, boolean show_full) {
        // Full screen flips to the full-screen view if it is not displayed yet and loads the page
        // there. The normal path clears the list selection and loads into the main area without
        // flipping, so the fullscreen button flips first when leaving full screen. The button's
        // label and icon follow the target.
        if(show_full){
            ViewSwitcher vs = (ViewSwitcher) findViewById(R.id.view_switch_webview_normal);
            if(vs.getNextView() == findViewById(R.id.webview_full)){
                vs.showNext();
            }

            showWebView_full(lesezeichen);
            Button b = (Button) findViewById(R.id.vollbild_btn);
            b.setText(getResources().getString(R.string.verkleinern));
            b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fullscreen_exit_fix_size,0,0,0);
        }else {
            Fragment list = getVisibbleListFragment();
            if (list != null && list instanceof ListFragmentMain) {
                ((ListFragmentMain)list).activateItem(-1);
            }
            showWebView(lesezeichen);
            Button b = (Button) findViewById(R.id.vollbild_btn);
            b.setText(getResources().getString(R.string.vollbild));
            b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fullscreen_fix_size,0,0,0);
        }
    }

    public void showWebView_full(Lesezeichen lesezeichen) {
        Log.d("ws_1000_app","Height listview: ");
        MyWebViewFragment myWebViewFragment = new MyWebViewFragment();
        Bundle args = new Bundle();
        // The key " page" starts with a space and must match the key MyWebViewFragment reads. The
        // full-screen page always starts at 0,0 with 100 % zoom.
        args.putString(" page", lesezeichen.url);
        args.putInt("scroll_x_on_start", 0);
        args.putInt("scroll_y_on_start", 0);
        args.putInt("zoom_in_percent_on_start", 100);
        myWebViewFragment.setArguments(args);
        myWebViewFragment.register_callback(this);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.webview_full, myWebViewFragment, TAG_FRAG_WEBVIEW_FULL);
        fragmentTransaction.commit();
    }
    public void showWebView(Lesezeichen lesezeichen) {
        Log.d("ws_1000_app","Height listview: ");
        // Also activates the home button. Unlike showWebView_full, this passes on the bookmark's
        // stored scroll position and zoom.
        ImageButton home = (ImageButton) findViewById(R.id.navi_bar_home);
        home.setAlpha(1.0f);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_button_function(v);
            }
        });


        MyWebViewFragment myWebViewFragment = new MyWebViewFragment();
        Bundle args = new Bundle();
        args.putString(" page", lesezeichen.url);
        args.putInt("scroll_x_on_start", lesezeichen.x);
        args.putInt("scroll_y_on_start", lesezeichen.y);
        args.putInt("zoom_in_percent_on_start", lesezeichen.zommfactor_in_percent);
        myWebViewFragment.setArguments(args);
        myWebViewFragment.register_callback(this);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment, myWebViewFragment, TAG_FRAG_WEBVIEW);
        fragmentTransaction.commit();
    }

    @Override
    public void Wetterparameter_Received(Wetterparameter wetterparameter) {

    }

    @Override
    public void Grupenaufbau_received() {

    }

    @Override
    public void Grupppen_Zuordnungen_Received(int last_update_index) {

    }

    @Override
    public void Client_State_Ack_Received(int first_client_item, short[] client_status) {

    }

    @Override
    public void Client_Info_Received(int last_update_index) {

    }

    @Override
    public void Lesezeichen_Recieved(Lesezeichen lesezeichen, int MessageType) {

    }

    private void save_Bookmark(Lesezeichen new_bookmark) {
        // Writes the bookmark into the first free slot, one whose name is null or whose URL is
        // empty: with slots named A, B, empty and D, index 2 is used. With no free slot only a
        // toast appears.
        boolean something_to_update = false;
        Api api = (Api)getApplicationContext();
        ArrayList<Lesezeichen> lesezeichen_list = api.get_Lesezeichen_List();


        int free_index_position = -1;
        for(int i = 0;i <  lesezeichen_list.size(); i ++){
            // check if there are slots left, which are not used
            if(lesezeichen_list.get(i).name == null || lesezeichen_list.get(i).url.equals("")){
                free_index_position = i;
                break;
            }
        }
        // -1 means the loop found no free slot.
        if(free_index_position >= 0 && free_index_position < lesezeichen_list.size()) {
            lesezeichen_list.get(free_index_position).url = new_bookmark.url;
            lesezeichen_list.get(free_index_position).name = new_bookmark.name;
            lesezeichen_list.get(free_index_position).x = new_bookmark.x;
            lesezeichen_list.get(free_index_position).y = new_bookmark.y;
            lesezeichen_list.get(free_index_position).zommfactor_in_percent = new_bookmark.zommfactor_in_percent;
            lesezeichen_list.get(free_index_position).fullsreen = new_bookmark.fullsreen;
            something_to_update = true;
        } else {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.alle_speicherplaetze_sind_bereits_belegt), Toast.LENGTH_SHORT).show();
        }
        if(something_to_update){

            // Rebuilds the rows and the visible list view, then sends the slot to the device under
            // the same index.
            load_manual_paramterlist();
            Fragment listFragment = getVisibbleListFragment();
            if(listFragment != null) {
                if (listFragment instanceof ListFragmentMain) {
                    ListFragmentMain.redrawListView();
                }
            }


            api.set_Lesezeichen_Parameter(new_bookmark, free_index_position);
        }
    }



    @Override
    public void Passwort_eingegeben(boolean pwd_corrct, String pwd) {
        // Callback from the Passworteingabe opened in goToSystemActivity. A correct code opens the
        // system screen as goToSystemActivity does without a code, and a wrong one selects the
        // previous list row again.
        if(pwd_corrct){
            switching_activity = true;
            Intent intent = new Intent(StartpageActivity.this, SystemActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("hoehe", getSupportActionBar().getHeight());
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            finish();
        }else{
            ((ListFragmentMain)listFragment).activateItem(selected_postion_before_go_to_system_pressed);
        }
    }

    /**
     * Applies the language stored on the device (System_Parameter.Sprachauswahl_ID) to the
     * configuration, as WS_Setup_Language's OK does; an unknown id keeps German.
     */
    private void set_language_on_init(){
        Api api = (Api) getApplicationContext();
        Configuration configuration = new Configuration(getResources().getConfiguration());
        switch (api.get_System_Parameter().Sprachauswahl_ID) {
            case WS_Setup_Language.ENGLISH_ID: configuration.locale = Locale.ENGLISH; break;
            case WS_Setup_Language.FRENCH_ID: configuration.locale = Locale.FRENCH; break;
            case WS_Setup_Language.ITALIAN_ID: configuration.locale = Locale.ITALIAN; break;
            default: configuration.locale = Locale.GERMAN; break;
        }
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
