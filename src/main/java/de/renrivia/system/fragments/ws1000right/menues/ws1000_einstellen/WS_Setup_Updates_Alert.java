/*
 * Runs a modal dialog that steers an update from the SD card or the web, turning update state
 * strings into the title text, the visible panels and the meaning of the OK button. The
 * constructor builds and shows the dialog, wires the source radio buttons and both buttons, then
 * starts a self-repeating runnable that asks the Api application object for the update status
 * about once a second. Every state string goes through config_views, which strips the
 * two-character source prefix, picks a branch by code and stores the next OK action in
 * ok_button_function; the string may come from a received Server_Info, a button press or the local
 * download task. When the backend flag is off, DownloadFileFromURL fetches the version number or
 * the package on a background thread and hands its result to check_results, which compares
 * versions and reports the outcome to both the view and the Api. The polling runnable is shared by
 * all paths and is removed when the dialog is dismissed.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class WS_Setup_Updates_Alert extends Alert_Window {
    boolean test = true;


    /**
     * Action codes passed as the first argument of send_check_do_updates. GET_STATUS is used by
     * the polling runnable, and SET_STATE pushes a state string chosen by this dialog.
     */
    public static final byte UPDATE_ACTION_GET_STATUS = 0;
    public static final byte UPDATE_ACTION_CHECK = 1;
    public static final byte UPDATE_ACTION_DOWNLOAD = 2;
    public static final byte UPDATE_ACTION_INSTALL = 3;
    public static final byte UPDATE_ACTION_ABORT = 4;
    public static final byte UPDATE_ACTION_SET_STATE = 6;
    public static final byte UPDATE_ACTION_INSTALL_WITHOUT_CHECK = 8;
    /**
     * Source codes for the second argument. BACK_WEB and SD_CARD let the backend do the work,
     * WEB_GUI marks states produced by this dialog's own download, and ALL is used for status
     * polls, cancel and reset.
     */
    public static final byte UPDATE_SRC_WEB_GUI = 0;
    public static final byte UPDATE_SRC_BACK_WEB = 1;
    public static final byte UPDATE_SRC_SD_CARD = 2;
    public static final byte UPDATE_SRC_ALL = 3;
    public static final byte UPDATE_ERROR = 7;
    /**
     * A state string is a two-character source prefix followed by a code. config_views maps these
     * prefixes to 'C', 'W' or 'G' and treats any other start as 'U'.
     */
    public static final String PREFIX_CARD = "C_";
    public static final String PREFIX_WEB = "W_";
    public static final String PREFIX_GUI = "G_";
    /**
     * Status codes are tested with startsWith after the prefix is removed. Codes ending in an
     * underscore carry a payload from their fourth character on, such as a progress percentage or
     * a version number, e.g. "RD_42" or "NV_2301151230".
     */
    public static final String WRONG_PRODUCT = "WP";
    public static final String NO_SERVER = "NS";
    public static final String CORRUPTED_FILE = "CF";
    public static final String NO_SD_CARD = "NC";
    public static final String NO_FILE = "NF";
    public static final String RUNNING_CHECK = "RC";
    public static final String RUNNING_DOWNLOAD = "RD_";
    /**
     * DF_ and DF share their first two letters, so config_views must test DF_ before DF; otherwise
     * the version-carrying form would be handled as the plain one.
     */
    public static final String DOWNLOAD_FINISHED_WITH_VC = "DF_";
    public static final String DOWNLOAD_FINISHED = "DF";
    public static final String RUNNING_INSTALL = "RI";
    public static final String RESTARTING = "RS";
    public static final String UPTODATE = "UP";
    public static final String OLD_VERSION = "OV_";
    public static final String NEW_VERSION = "NV_";
    public static final String INTERNAL_ERROR = "IE_";
    public static final String CANCELED = "CA";
    /**
     * Default base address put into the URL field. The version and package paths below are
     * appended to whatever the field holds when OK is pressed.
     */
    public final String default_url_update_internet = "http://firmware.vendor.example/ws1000_connect";
    public final String direcotry_version = "/ws1000_connect_version";
    public final String direcotry_file = "/ws1000_connect.upd";
    /**
     * Names of files in the app's private storage, passed as the second download parameter.
     * version_dst also tells doInBackground to read the response as a version string instead of
     * saving it as a package.
     */
    public final String version_dst = "ws1000_connect_version";
    public final String file_dst = "ws1000_connect.upd";
    public final String default_folde_sd_karte = "sd_card";
    /**
     * With this flag true, web checks and downloads go through the backend with source BACK_WEB.
     * The branches that start DownloadFileFromURL run only when it is false.
     */
    private static final Boolean USE_BACKEND_WEB_DOWNLOAD = true;
    private int counter = 0;
    private String received_state_string = "";
    /**
     * Possible meanings of the OK button. config_views sets one after each handled state, and the
     * OK click handler switches on it.
     */
    private enum action {
        CHECK_UPDATE,
        ZURUECK,
        INSTALL_SD,
        INSTALL_WEB,
        DOWNLOAD,
        ABRECHEN
    }

    /**
     * Handler on the creating thread. The runnable, the button handlers and the dismiss listener
     * use it to schedule and stop polling.
     */
    public Handler handler = new Handler();
    /**
     * Polling loop: each run reschedules itself 1000 ms later before sending a status request, so
     * requests continue once a second until removeCallbacks is called.
     */
    public Runnable runnable_refresh_state = new Runnable() {
        @Override
        public void run() {
            Log.v("ws1000", "refresh stATE....");
            handler.postDelayed(runnable_refresh_state, 1000);
            // Without a context there is no Api to ask, but the next run is already posted, so
            // polling carries on.
            if (c != null) {
                Api app = (Api) c.getApplicationContext();
                Log.v("ws1000", "31");
                app.send_check_do_updates(UPDATE_ACTION_GET_STATUS, UPDATE_SRC_ALL, "status_anfrage");
            } else {
                Log.e("ws1000", "feler beim anfragen des updatestus");
            }

        }
    };
    Context c;
    AudioManager amanager;

    TextView tv_title;
    private LinearLayout ll_auswahl;
    LinearLayout ll_progreesfield;
    ProgressBar progressbar;
    Button ok;
    /**
     * Starts as CHECK_UPDATE so that a first press of OK checks for updates. config_views
     * overwrites it for most states it handles.
     */
    private action ok_button_function = action.CHECK_UPDATE;

    /**
     * Builds, shows and wires the dialog. The view lookups come after show() because the layout
     * given to the builder is inflated only when the dialog is created and shown.
     */
    public WS_Setup_Updates_Alert(Context context, SystemFragment systemFragment) {
        c = context;
        final Api app = (Api) c.getApplicationContext();

        amanager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.PopupThemeDark);

        builder.setIcon(android.R.drawable.ic_menu_rotate);

        builder.setView(R.layout.update_layout);
        builder.setTitle(c.getResources().getString(R.string.update_uerbruefen));

        alert = builder.create();

        alert.show();
        // Dismissing the dialog, by cancel or otherwise, removes the pending poll. Without this
        // the runnable would keep posting itself after the dialog is gone.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable_refresh_state);
            }
        });

        alert.setCanceledOnTouchOutside(false);

        // Title view from the support library id. config_views returns before changing any text
        // when it is null.
        tv_title = alert.findViewById(android.support.coreui.R.id.title);
        ll_auswahl = alert.findViewById(R.id.auswahl_quelle_layout);
        ll_progreesfield = alert.findViewById(R.id.progressfield);
        // The progress field stays hidden until a state shows a download run by the dialog itself.
        ll_progreesfield.setVisibility(View.INVISIBLE);
        progressbar = alert.findViewById(R.id.progressBar);
        final RadioButton radioButton_sd = alert.findViewById(R.id.sd_karte);
        final RadioButton internet = alert.findViewById(R.id.internet);

        app.get_System_Parameter();

        final EditText url_adresse = alert.findViewById(R.id.url_adress);
        url_adresse.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        url_adresse.setText(default_url_update_internet);
        // The visible-password variation keeps the URL text shown in full while it is edited as
        // plain text.
        url_adresse.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        url_adresse.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the soft keyboard when the URL field loses focus.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        // Choosing the SD card hides the URL field, and choosing the internet shows it again; the
        // field's text is only read on the internet path.
        radioButton_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    url_adresse.setVisibility(View.INVISIBLE);
            }
        });

        internet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    url_adresse.setVisibility(View.VISIBLE);
            }
        });

        // Checking internet fires its listener, so the URL field starts visible and the internet
        // is the default source.
        radioButton_sd.setChecked(false);
        internet.setChecked(true);

        ok = alert.findViewById(R.id.OK);
        this.ok_button_function = action.CHECK_UPDATE;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the SD radio decides the source, so if neither button is checked the
                // internet path is taken.
                boolean use_internet = !radioButton_sd.isChecked();
                final Api app = (Api) c.getApplicationContext();
                switch (ok_button_function) {
                    // Asks for a check from the chosen source, shows the matching running-check
                    // state at once, and restarts polling so the reply is picked up about a second
                    // later. Example: internet selected with the backend flag set sends action 1
                    // with source 1 and the URL text, then shows "W_RC".
                    case CHECK_UPDATE:
                        String adresse = url_adresse.getText().toString();

                        if (use_internet) {

                            if (USE_BACKEND_WEB_DOWNLOAD) {
                                app.send_check_do_updates(UPDATE_ACTION_CHECK, UPDATE_SRC_BACK_WEB, adresse);
                                config_views(PREFIX_WEB + RUNNING_CHECK);
                                // Removing before posting keeps a single pending poll; posting
                                // without removal would start a second chain and double the
                                // request rate.
                                handler.removeCallbacks(runnable_refresh_state);
                                handler.postDelayed(runnable_refresh_state, 1000);
                            }
                            else {
                                // Local path: the running-check state is first registered with the
                                // Api as G_RC, then a task fetches base URL plus version path, and
                                // its result ends up in check_results.
                                Log.v("ws1000", " lese versionsnummer: 0");
                                app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, PREFIX_GUI + RUNNING_CHECK);
                                config_views(PREFIX_GUI + RUNNING_CHECK);
                                handler.removeCallbacks(runnable_refresh_state);
                                handler.postDelayed(runnable_refresh_state, 1000);
                                String [] versionsnummer = {url_adresse.getText().toString() + direcotry_version, version_dst};

                                donwload_task = new DownloadFileFromURL();
                                donwload_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, versionsnummer);

                            }

                        } else {
                            app.send_check_do_updates(UPDATE_ACTION_CHECK, UPDATE_SRC_SD_CARD, adresse);
                            config_views(PREFIX_CARD + RUNNING_CHECK);
                            handler.removeCallbacks(runnable_refresh_state);
                            handler.postDelayed(runnable_refresh_state, 1000);
                        }
                        break;
                    // The backend path asks for the package from the typed URL. The local path
                    // resets the bar to 0 and downloads base URL plus package path into file_dst.
                    case DOWNLOAD:
                        if (USE_BACKEND_WEB_DOWNLOAD) {
                            app.send_check_do_updates(UPDATE_ACTION_DOWNLOAD, UPDATE_SRC_BACK_WEB, url_adresse.getText().toString());
                            config_views(PREFIX_WEB + RUNNING_DOWNLOAD);
                            handler.removeCallbacks(runnable_refresh_state);
                            handler.postDelayed(runnable_refresh_state, 1000);
                        }
                        else {
                            Log.v("ws1000", " starte download ");
                            app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, PREFIX_GUI + RUNNING_DOWNLOAD);
                            progressbar.setProgress(0);
                            config_views(PREFIX_GUI + RUNNING_DOWNLOAD);
                            handler.removeCallbacks(runnable_refresh_state);
                            handler.postDelayed(runnable_refresh_state, 1000);

                            String [] datei = {url_adresse.getText().toString() + direcotry_file, file_dst};
                            donwload_task = new DownloadFileFromURL();
                            donwload_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, datei);
                        }
                        break;
                    // With update_disable_version_control_check set, action 8 replaces action 3 so
                    // the install skips the version test. timeout_counter is reset so the
                    // RUNNING_INSTALL branch counts from zero.
                    case INSTALL_SD:
                        if (app.update_disable_version_control_check) {
                            app.send_check_do_updates(UPDATE_ACTION_INSTALL_WITHOUT_CHECK, UPDATE_SRC_SD_CARD, "");

                        }
                        else {
                            app.send_check_do_updates(UPDATE_ACTION_INSTALL, UPDATE_SRC_SD_CARD, "");
                        }
                        config_views(PREFIX_CARD + RUNNING_INSTALL);
                        handler.removeCallbacks(runnable_refresh_state);
                        handler.postDelayed(runnable_refresh_state, 1000);
                        timeout_counter = 0;
                        break;
                    // update_active is set on the Api before the request. Polling resumes after
                    // 2000 ms here instead of 1000.
                    case INSTALL_WEB:
                        app.update_active = true;
                        if(USE_BACKEND_WEB_DOWNLOAD){
                           if (app.update_disable_version_control_check)
                               app.send_check_do_updates(UPDATE_ACTION_INSTALL_WITHOUT_CHECK, UPDATE_SRC_BACK_WEB, "");
                           else
                                app.send_check_do_updates(UPDATE_ACTION_INSTALL, UPDATE_SRC_BACK_WEB, "");
                            config_views(PREFIX_WEB + RUNNING_INSTALL);
                            handler.removeCallbacks(runnable_refresh_state);
                            handler.postDelayed(runnable_refresh_state, 2000);
                        }
                        else {
                            if (app.update_disable_version_control_check) {
                                app.send_check_do_updates(UPDATE_ACTION_INSTALL_WITHOUT_CHECK, UPDATE_SRC_WEB_GUI, "");
                            }
                            else {
                                app.send_check_do_updates(UPDATE_ACTION_INSTALL, UPDATE_SRC_WEB_GUI, "");

                            }
                            config_views(PREFIX_GUI + RUNNING_INSTALL);
                            handler.removeCallbacks(runnable_refresh_state);
                            handler.postDelayed(runnable_refresh_state, 2000);
                        }
                        timeout_counter = 0;
                        break;
                    // Sets the Api state to G_CA, cancels the local download task if one was
                    // started, and shows the cancelled view, which brings back source selection.
                    case ABRECHEN:
                        app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_ALL, PREFIX_GUI + CANCELED);
                        if (donwload_task != null) {
                            donwload_task.cancel(true);
                        }
                        handler.removeCallbacks(runnable_refresh_state);
                        handler.postDelayed(runnable_refresh_state, 1000);
                        config_views(PREFIX_GUI + CANCELED);
                        ll_progreesfield.setVisibility(View.INVISIBLE);
                        break;
                    // A prefix plus dashes matches no known code, so config_views falls to its
                    // final branch and shows source selection with OK set to CHECK_UPDATE.
                    case ZURUECK:
                        app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_ALL, PREFIX_GUI + "--------");
                        config_views("U_" + "-----------");
                        handler.removeCallbacks(runnable_refresh_state);
                        handler.postDelayed(runnable_refresh_state, 1000);

                }
            }
        });

        // Close button: it only cancels the dialog, and the dismiss listener then stops polling.
        final Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setText(c.getResources().getString(R.string.fenster_schliesssen));
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api app = (Api) c.getApplicationContext();
                // While the state contains a new-version, restart, finished, running-download,
                // running-install or running-check marker, the dialog closes and the Api state is
                // kept, so reopening resumes that step. Otherwise the state is reset first.
                // contains matches anywhere, so "DF" also covers the "DF_" form.
                if (app.get_Server_Info().update_state.contains(NEW_VERSION)
                        || app.get_Server_Info().update_state.contains(RESTARTING)
                        || app.get_Server_Info().update_state.contains(DOWNLOAD_FINISHED)
                        || app.get_Server_Info().update_state.contains(RUNNING_DOWNLOAD)
                        || app.get_Server_Info().update_state.contains(RUNNING_INSTALL)
                        || app.get_Server_Info().update_state.contains(RUNNING_CHECK)) {
                    alert.cancel();
                } else {
                    app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_ALL, PREFIX_GUI + "--------");
                    alert.cancel();
                }
            }
        });
        // First poll after 10 ms, and the view is set from the last known state, so a dialog
        // reopened during an update shows its current step.
        handler.removeCallbacks(runnable_refresh_state);
        handler.postDelayed(runnable_refresh_state, 10);
        Log.v("ws1000", "versionsnummer: " + app.get_Server_Info().update_state);
        config_views(app.get_Server_Info().update_state);

        Log.v("ws1000", "get time stamp: " + System.currentTimeMillis() / 1000L);

    }

    /**
     * A received Server_Info is handled like every other state: its update_state string goes
     * straight to config_views.
     */
    public void Server_Info_Recived(Server_Info si) {
        config_views(si.update_state);
    }

    /**
     * Applies one state string to the dialog and returns at once if the dialog is no longer
     * showing. Example: "W_RD_42" gives prefix 'W', remainder "RD_42" and a progress of 42.
     */
    private void config_views(String state) {
        if (alert != null && !alert.isShowing()) {
            return;
        }
        char backend_prefix = 'U';
        Log.v("ws1000", "received state string: " + state);
        // Strings shorter than three characters are replaced by a placeholder with an unknown
        // prefix, which keeps substring(2) from failing on empty or one-character input and leads
        // to the final branch.
        if (state.length() < 3) {
            state = "U_-------------";
        }
        if (state.startsWith(PREFIX_CARD))
            backend_prefix = 'C';
        else if (state.startsWith(PREFIX_WEB))
            backend_prefix = 'W';
        else if (state.startsWith(PREFIX_GUI))
            backend_prefix = 'G';
        else
            backend_prefix = 'U';
        // The full string is kept because INTERNAL_ERROR shows it unchanged as the title.
        String state_with_prefix = state;
        state = state.substring(2);
        // Both buttons are made visible on every pass because RUNNING_INSTALL hides them; any
        // later state brings them back.
        ok.setVisibility(View.VISIBLE);
        Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setVisibility(View.VISIBLE);
        if (tv_title == null || c == null) {
            return;
        }
        if (state.startsWith(NO_SERVER)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.verbindung_mit_server_fehlgeschlagen));

            ok_button_function = action.ZURUECK;
            ok.setText(c.getResources().getString(R.string.zurueck));
        } else if (state.startsWith(CORRUPTED_FILE)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.datei_konnte_nicht_ausgelesen_werden));
            ok_button_function = action.ZURUECK;
            ok.setText(c.getResources().getString(R.string.zurueck));
        } else if (state.startsWith(UPTODATE)) {
            Api app = (Api) c.getApplicationContext();
            if (app.update_disable_version_control_check) {
                Log.v("ws1000", "up to date und version control deaktiviert");
                ll_auswahl.setVisibility(View.INVISIBLE);
                ll_progreesfield.setVisibility(View.INVISIBLE);
                String text = c.getResources().getString(R.string.es_ist_eine_neue_Verison);
                tv_title.setText(text);
                if (backend_prefix == 'C') {
                    ok_button_function = action.INSTALL_SD;
                    ok.setText(c.getResources().getString(R.string.installieren));
                } else if (backend_prefix == 'W') {
                    ok_button_function = action.DOWNLOAD;
                    ok.setText(c.getResources().getString(R.string.herunterladen));
                } else if (backend_prefix == 'G') {
                    ok_button_function = action.DOWNLOAD;
                    ok.setText(c.getResources().getString(R.string.herunterladen));
                }
            }
            else {
                ll_auswahl.setVisibility(View.INVISIBLE);
                ll_progreesfield.setVisibility(View.INVISIBLE);
                tv_title.setText(c.getResources().getString(R.string.die_software_ist_auf_de_akt_stand));
                ok_button_function = action.ZURUECK;
                ok.setText(c.getResources().getString(R.string.zurueck));
            }
        } else if (state.startsWith(NO_SD_CARD)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.keine_sd_karte_gefunden));
            ok_button_function = action.ZURUECK;
            ok.setText(c.getResources().getString(R.string.zurueck));
        } else if (state.startsWith(NO_FILE)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.keine_dateien_gefunden));
            ok.setVisibility(View.VISIBLE);
            ok_button_function = action.ZURUECK;
            ok.setText(c.getResources().getString(R.string.zurueck));
        } else if (state.startsWith(RUNNING_CHECK)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.suche_nach_neuen_Versionen));
            ok_button_function = action.ABRECHEN;
            ok.setText(c.getResources().getString(R.string.abbrechen));
        } else if (state.startsWith(RUNNING_DOWNLOAD)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            if (USE_BACKEND_WEB_DOWNLOAD)
                ll_progreesfield.setVisibility(View.INVISIBLE);
            else
                ll_progreesfield.setVisibility(View.VISIBLE);
            String text = c.getResources().getString(R.string.update_wird_heruntergeladen);
            try {
                int progress = Integer.parseInt(state.substring(3));
                progressbar.setProgress(progress);
            } catch (Exception e) {
                Log.e("ws1000", "wrong number format progress: " + state.substring(3));
            }
            tv_title.setText(text);
            ok_button_function = action.ABRECHEN;
            ok.setText(c.getResources().getString(R.string.abbrechen));
        } else if (state.startsWith(RUNNING_INSTALL)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
           tv_title.setText(c.getResources().getString(R.string.updates_werden_installiert));
            ok_button_function = action.ABRECHEN;
            ok.setText(c.getResources().getString(R.string.abbrechen));
            ok.setVisibility(View.INVISIBLE);
            abbrechen.setVisibility(View.INVISIBLE);
            if (timeout_counter >= 180) {
                tv_title.setText(c.getResources().getString(R.string.update_fehlgeschlagen));
                ok.setText(c.getResources().getString(R.string.zurueck));
                ok.setVisibility(View.VISIBLE);
            } else {
                timeout_counter++;
            }
        } else if (state.startsWith(DOWNLOAD_FINISHED_WITH_VC)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            String dateinummer = state.substring(3);
            int version_new = 0;
            try {
                version_new = (int) Long.parseLong(dateinummer);
            }catch(NumberFormatException e){

            }

            long neueste_version = convertIntTolong(version_new);
            Api app = (Api) c.getApplicationContext();
            long aktuelle_version = convertIntTolong(app.get_System_Parameter().packet_versions_nummer);
            // With version control on, a number that is not above the installed one, e.g. DF_7
            // against 7, shows the already-installed text and offers return. Otherwise the install
            // offer follows.
            if (!app.update_disable_version_control_check){
                if (neueste_version <= aktuelle_version) {
                    tv_title.setText(c.getResources().getString(R.string.es_befindet_scih_bereits));
                    ok_button_function = action.ZURUECK;
                    ok.setText(c.getResources().getString(R.string.zurueck));
                    return;
                }
            }
            tv_title.setText(c.getResources().getString(R.string.datei_erfolgreich));
            ok_button_function = action.INSTALL_WEB;
            ok.setText(c.getResources().getString(R.string.installieren));

        } else if (state.startsWith(DOWNLOAD_FINISHED)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.datei_erfolgreich));
            ok_button_function = action.INSTALL_WEB;
            ok.setText(c.getResources().getString(R.string.installieren));
        } else if (state.startsWith(RESTARTING)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.system_wird_neu_gestartet));
            ok_button_function = action.ABRECHEN;
            ok.setText(c.getResources().getString(R.string.abbrechen));
        } else if (state.startsWith(INTERNAL_ERROR)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(state_with_prefix);
            ok_button_function = action.ZURUECK;
            ok.setText(c.getResources().getString(R.string.zurueck));

        } else if (state.startsWith(WRONG_PRODUCT)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.nicht_kompatibel));
            ok_button_function = action.ZURUECK;
            ok.setText(c.getResources().getString(R.string.zurueck));
        } else if (state.startsWith(NEW_VERSION)) {
            ll_auswahl.setVisibility(View.INVISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            String versionsnummer = convert_version_string(state.substring(3));
            String text = c.getResources().getString(R.string.es_ist_eine_neue_Verison) + " " + versionsnummer;
            tv_title.setText(text);

            if (backend_prefix == 'C') {
                ok_button_function = action.INSTALL_SD;
                ok.setText(c.getResources().getString(R.string.installieren));
            } else if (backend_prefix == 'W') {
                ok_button_function = action.DOWNLOAD;
                ok.setText(c.getResources().getString(R.string.herunterladen));
            } else if (backend_prefix == 'G') {
                ok_button_function = action.DOWNLOAD;
                ok.setText(c.getResources().getString(R.string.herunterladen));
            }

        } else if (state.startsWith(OLD_VERSION)) {
            Api app = (Api) c.getApplicationContext();
            if (app.update_disable_version_control_check) {
                ll_auswahl.setVisibility(View.INVISIBLE);
                ll_progreesfield.setVisibility(View.INVISIBLE);
                String text = c.getResources().getString(R.string.es_ist_eine_neue_Verison);
                tv_title.setText(text);
                if (backend_prefix == 'C') {
                    ok_button_function = action.INSTALL_SD;
                    ok.setText(c.getResources().getString(R.string.installieren));
                } else if (backend_prefix == 'W') {
                    ok_button_function = action.DOWNLOAD;
                    ok.setText(c.getResources().getString(R.string.herunterladen));
                } else if (backend_prefix == 'G') {
                    ok_button_function = action.DOWNLOAD;
                    ok.setText(c.getResources().getString(R.string.herunterladen));
                }
            }
            else {
                ll_auswahl.setVisibility(View.INVISIBLE);
                String text = c.getResources().getString(R.string.es_befindet_scih_bereits) + "( >" + state.substring(3) + ")";
                tv_title.setText(text);
                ok_button_function = action.ZURUECK;
                ok.setText(c.getResources().getString(R.string.zurueck));
            }
        } else if (state.startsWith(CANCELED)) {
            Log.v("ws1000", "uuup: canceled");
            ll_auswahl.setVisibility(View.VISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.nach_neuen_Versionen_suchen));
            ok_button_function = action.CHECK_UPDATE;
            ok.setText(c.getResources().getString(R.string.bestaetigen));
        } else {
            ll_auswahl.setVisibility(View.VISIBLE);
            ll_progreesfield.setVisibility(View.INVISIBLE);
            tv_title.setText(c.getResources().getString(R.string.nach_neuen_Versionen_suchen));
            ok_button_function = action.CHECK_UPDATE;
            ok.setText(c.getResources().getString(R.string.bestaetigen));
        }


    }

    /**
     * Kept so that ABRECHEN can cancel the running download.
     */
    DownloadFileFromURL donwload_task;
    /**
     * Handles the local task's result. Each outcome is shown through config_views and also pushed
     * to the Api with SET_STATE and source WEB_GUI, so later polls report the same state. Example
     * with installed version 4: "5" gives G_NV_5, "4" gives G_UP, "3" gives G_OV_3.
     */
    void check_results(String new_version) {
        Log.v("ws1000", "uuup: check_results " + new_version);
        Api app = (Api) c.getApplicationContext();
        // An empty result is what the task returns on any failure, so it is shown as no file
        // found.
        if (new_version.equals("")) {
            Log.v("ws1000", "uuup: eslief was schief " + new_version);
            config_views(PREFIX_GUI + NO_FILE);
            app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, PREFIX_GUI + NO_FILE);
        }
        else if (new_version.startsWith(PREFIX_GUI + DOWNLOAD_FINISHED)) {
            config_views(PREFIX_GUI + DOWNLOAD_FINISHED);
            app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, PREFIX_GUI + DOWNLOAD_FINISHED);
        }
        else {
            try {
                long  dateiversion = Long.parseLong(new_version);
                // With no context nothing is reported; only polling is restarted.
                if (c != null) {
                    long aktuelle_version = convertIntTolong(app.get_System_Parameter().packet_versions_nummer);

                    // Disabled version control treats any parsed number as new, even one equal to
                    // or below the installed version.
                    if (dateiversion > aktuelle_version || app.update_disable_version_control_check) {
                        // neue Version erkannt
                        new_version = PREFIX_GUI + NEW_VERSION + new_version;
                        config_views(new_version);
                        app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, new_version);
                    }
                    else {
                        if (dateiversion == aktuelle_version){
                            config_views(PREFIX_GUI + UPTODATE);
                            app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, PREFIX_GUI + UPTODATE);
                        }
                        else {
                            new_version = PREFIX_GUI + OLD_VERSION + new_version;
                            config_views(new_version);
                            app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, new_version);
                        }

                    }
                }
            }
            catch (Exception e) {
                Log.e("ws1000", "uuup: " + e.getMessage());
                config_views(PREFIX_GUI + NO_FILE);
                app.send_check_do_updates(UPDATE_ACTION_SET_STATE, UPDATE_SRC_WEB_GUI, PREFIX_GUI + NO_FILE);
            }
        }
        // Polling is restarted after every outcome so the Api state is read again a second later.
        handler.removeCallbacks(runnable_refresh_state);
        handler.postDelayed(runnable_refresh_state, 1000);
    }
    /**
     * Splits the first ten characters into five two-character groups: "2301151230" becomes
     * "23.01-15/12/30". Shorter input throws StringIndexOutOfBoundsException, and characters after
     * the tenth are dropped.
     */
    public static String convert_version_string(String version){
        String first = version.substring(0, 2);
        String second = version.substring(2, 4);
        String third = version.substring(4, 6);
        String fourth = version.substring(6, 8);
        String fifth = version.substring(8, 10);
        return (first + "." + second + "-" + third + "/" + fourth + "/" + fifth);

    }
    /**
     * Counts RUNNING_INSTALL passes in config_views; reset by both install actions.
     */
    private int timeout_counter = 0;
    /**
     * Background download. Parameter 0 is the URL and parameter 1 is the private file name.
     * Progress values travel as strings, and the result reaches check_results on the UI thread.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("ws1000", "uuup: progress");

        }

        @Override
        protected String doInBackground(String... f_url) {
            // The empty string is the failure result, returned whenever an exception cuts the work
            // short.
            String return_string = "";
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream outputStream = null;
            StringBuilder version_builder = new StringBuilder();
            try {
                URL url = new URL(f_url[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                Log.v("ws1000", "uuup: " + " lese versionsnummer: " );
                // Dateigröße ermitteln
                int lenghtOfFile = connection.getContentLength();
                Log.v("ws1000", "uuup: " + " lenghtOfFile: " + lenghtOfFile);

                // Inputstream erstellen um die Datei aus dem Internet zu lesen
                input = new BufferedInputStream(connection.getInputStream(), 8192);

                // OutputStream erstellen um die Datei in den internen App-Speicher zu schreiben
                outputStream = c.openFileOutput(f_url[1], Context.MODE_PRIVATE);
                int maximum_size;
                // A 10-byte buffer is used for version reads and 1024 bytes for the package; the
                // loop handles longer responses in several reads either way.
                if (f_url[1].equals(version_dst)) {
                    Log.v("ws1000", "uuup: gelcih direct version");
                    maximum_size = 10;
                }
                else {
                    Log.v("ws1000", "uuup: ungleich direct version");
                    maximum_size = 1024;
                }
                byte data[] = new byte[maximum_size];
                long total = 0;
                int upload_percent;

                Log.v("ws1000", "uuup: " + " lese versionsnummer: 2" );

                // The read result is the number of bytes read, not a percentage. Version bytes are
                // decoded as US-ASCII and appended; package bytes are written, and the running
                // total becomes a percentage, e.g. 512 of 2048 bytes publishes "25".
                while ((upload_percent = input.read(data)) != -1) {
                    if (f_url[1].equals(version_dst)) {
                        total += upload_percent;
                        Log.v("ws1000", "uuup: progress sss  ggg" + (int) ((total * 100) / lenghtOfFile));
                        Log.v("ws1000", "uuup: versionsnummer  dd ggg: " + Arrays.toString(data));
                        version_builder.append(new String(data, 0, upload_percent, StandardCharsets.US_ASCII));
                    }
                    else {
                        total += upload_percent;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        outputStream.write(data, 0, upload_percent);
                    }

                }
                // Inputstream und Outputstream schließen.
                outputStream.flush();
                outputStream.close();
                input.close();
                if (f_url[1].equals(version_dst)) {
                    Log.v("ws1000", "uuup: version finsih");
                    // Trimming removes surrounding whitespace such as a trailing newline.
                    // parseLong throws on any other text, which sends control to the catch block
                    // and makes the task return "".
                    String version_string = version_builder.toString().trim();
                    Log.v("ws1000", "uuup: new string: " + version_string);
                    // nur gültige Versionsnummern zurückgeben, sonst greift der Fehlerpfad
                    Long.parseLong(version_string);
                    return version_string;
                }
                else {
                    Log.v("ws1000", "uuup: file download finish");
                    return PREFIX_GUI + DOWNLOAD_FINISHED;
                }

            } catch (Exception e) {
                Log.e("Error: uuup:", e.getMessage());
            } finally {
                try {
                    if (outputStream != null) outputStream.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                if (connection != null) connection.disconnect();
            }

            return return_string;
        }
        /**
         * Aktualisieren der ProgressBar.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            try {
                int val = Integer.parseInt(progress[0]);
                progressbar.setProgress(val);
            }
            catch (Exception e) {
                Log.e("ws1000", "wrong number format progress: " + progress[0]);
            }
        }


        /**
         * Nach dem Download.
         */

        @Override
        protected void onPostExecute(String new_version) {
            Log.v("ws1000", "uuup: onpostexecute");
            check_results(new_version);
        }

    }
    /**
     * Keeps only the low 32 bits, reading the int as unsigned: -1 becomes 4294967295 while 5 stays
     * 5, so large version numbers stored as negative ints still compare correctly.
     */
    long convertIntTolong(int result)
    {
        return result & 0xffffffffl;
    }
}
