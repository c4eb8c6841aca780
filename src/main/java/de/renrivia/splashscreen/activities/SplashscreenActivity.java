/*
 * Runs the start-up connection sequence and opens the main screen once the application object
 * reports that all data has loaded. onResume arms a no-server timer and calls
 * restart_communication. That either asks for an access code or calls start_Network_Communication,
 * which picks a path by device type: direct TCP, UDP hello beacons followed by TCP, or local
 * defaults with no server. Socket callbacks move SP_State forward and re-arm the timers on
 * mHandler. Every data callback rechecks readiness. Shared state lives in fields of the Api
 * application object, and onPause and onStop cancel the pending runnables.
 */
package de.renrivia.splashscreen.activities;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.app.admin.SystemUpdatePolicy;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.UserManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.Interface_Backend.UDP_Send_Message;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;
import de.renrivia.ws1000_connect.parameter_saetze.Zugangscode;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;


public class SplashscreenActivity extends UpdateAbleActivity {

  private static final String TAG = SplashscreenActivity.class.getSimpleName();

  private static void log(String message, int value) {
    Log.v(TAG, message + ": " + value);
  }

  private static void log(String message) {
    Log.v(TAG, message);
  }

  /**
   * Connection phase of this screen. The only place it is read is TCP_State_Changed, which checks
   * whether it equals SP_WAIT_FOR_CONNECTION_ESTABLISHED.
   */
  private int SP_State = SP_INIT;

  private static final int SP_INIT = 0;
  private static final int SP_SCAN_FOR_DEVICE = 1;
  private static final int SP_WAIT_FOR_CONNECTION_ESTABLISHED = 3;
  private static final int SP_WAIT_FOR_DATA_SYNCH = 4;

  /**
   * Delay in milliseconds between UDP hello beacons while scanning.
   */
  private static final int SEARCH_INTERVALL = 500;
  private static final int SP_TIMEOUT = 10000;
  /**
   * Milliseconds before Timeout_Runnable restarts communication or Timeout_No_Server_Found shows
   * the failure dialog. onResume multiplies it by five while an update is active.
   */
  private static final int TIMEOUT_TIME = 60000;

  /**
   * Holds the most recent dialog from no_devices_found_window, update_software_failed or
   * reset_window. The timeout and readiness paths check it so that a second dialog is not shown
   * over one that is still open.
   */
  private AlertDialog ad;

  /**
   * Counts beacon retries in Search_Intervall. It is reset only when it reaches three, so a scan
   * restarted before then continues the earlier count.
   */
  private int counter_udp_attempts = 0;

  private DevicePolicyManager mDevicePolicyManager;
  private PackageManager mPackageManager;
  private ComponentName mAdminComponentName;

  /**
   * Picks the title by priority: new app version first, then new device version, otherwise a
   * connection failure with a hint message. Each version flag is cleared when it is used, so that
   * notice appears only once. The Retry button runs restart_communication.
   */
  public void no_devices_found_window() {
    LinearLayout lila1= new LinearLayout(this);
    lila1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    lila1.setPadding(30, 20, 30, 10);
    lila1.setOrientation(LinearLayout.VERTICAL);

    String titel;
    String nachricht = "";

    Api app = (Api) getApplicationContext();
    if (app.new_app_version_available) {
      titel = getResources().getString(R.string.es_ist_eine_neue_version_verfuegbar) + "!";
      app.new_app_version_available = false;
    }
    else if (app.new_ws1000_version_available) {
      titel = getResources().getString(R.string.es_ist_eine_neue_version_fuer_die_ws1000_verfuegabr) + "!";
      app.new_ws1000_version_available = false;
    }
    else {
      titel = getResources().getString(R.string.verbindung_fehlgeschlagen) + "!";
      nachricht = getResources().getString(R.string.stellen_sie_sicher);
    }

    AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);
    alert.setView(lila1);
    alert.setTitle(titel);
    alert.setMessage(nachricht);
    alert.setPositiveButton(
        getResources().getString(R.string.wiederholen),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            restart_communication();
          }
        }
    );

    ad = alert.show();

    // Touching outside the dialog does not close it, so the user has to press Retry.
    ad.setCanceledOnTouchOutside(false);

  }

  /**
   * The OK button clears update_active and reruns the readiness check. Because the update flag is
   * now false, that second check goes straight to goToMainActivity.
   */
  public void update_software_failed() {
    LinearLayout lila1= new LinearLayout(this);
    lila1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    lila1.setPadding(30, 20, 30, 10);
    lila1.setOrientation(LinearLayout.VERTICAL);

    String titel = getResources().getString(R.string.update_fehlgeschlagen);
    String message = getResources().getString(R.string.bitte_wenden_sie_sich_sich_an_unseren_tehnischen_service);
    AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);

    alert.setView(lila1);
    alert.setTitle(titel);
    alert.setMessage(message);
    alert.setPositiveButton(
        getResources().getString(R.string.ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Api app = (Api) getApplicationContext();

            app.update_active = false;

            Go_to_Main_If_All_Data_Up_To_Date();
          }
        }
    );
    ad = alert.show();
    ad.setCanceledOnTouchOutside(false);
  }

  /**
   * The title reports a new app version if that flag is set, and the flag is then consumed.
   * Otherwise it says the system did not answer in time. The positive button requests a device
   * reboot through PowerManager. The negative button finishes this task and removes it from
   * recents.
   */
  public void reset_window() {
    LinearLayout lila1= new LinearLayout(this);
    lila1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    lila1.setPadding(30, 20, 30, 10);
    lila1.setOrientation(LinearLayout.VERTICAL);

    String titel;
    Api app = (Api) getApplicationContext();
    if (app.new_app_version_available) {
      titel = getResources().getString(R.string.es_ist_eine_neue_version_verfuegbar) + "!";
      app.new_app_version_available = false;
    }
    else {
      titel = getResources().getString(R.string.der_system_antwortet_nicht_in_vorgegebener_zeit);
    }
    AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);
    alert.setView(lila1);
    alert.setTitle(titel);
    alert.setPositiveButton(
      getResources().getString(R.string.reset),
      new DialogInterface.OnClickListener() {
  @Override
  public void onClick(DialogInterface dialog, int which) {
                PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
                pManager.reboot(null);
              }
            }
        );
    alert.setNegativeButton(
      getResources().getString(R.string.erneut_versuchen),
      new DialogInterface.OnClickListener() {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    finishAndRemoveTask();
  }
}
);

ad = alert.show();

    ad.setCanceledOnTouchOutside(false);

  }


  @Override
  public void UDP_Socket_State_Changed(int state) {
    if (state == 1) {
      log("UDP_Socket_closed");
      mHandler.removeCallbacks(Search_Intervall);
      log(" mHandler.removeCallbacks(Search_Intervall); 1");
    } else if (state == 2) {
      Api app = (Api) getApplicationContext();

      mHandler.removeCallbacks(Search_Intervall);
      log(" mHandler.removeCallbacks(Search_Intervall); 2");

      log("Device found");

      app.closeUDPSocket();
      Start_TCP_Connection();

    } else if (state == 3) {
      mHandler.removeCallbacks(Search_Intervall);
      log(" mHandler.removeCallbacks(Search_Intervall); 3");

      log("UDP_Socket failed");
    } else if (state == 0){
      log("SCan devices");
    }
  }

  @Override
  public void Status_Received(State s, int i) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void CAG_Parameter_Recieved(CAG_Parameter new_CParameter) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void AG_Parameter_Recieved(AG_Parameter new_AGParameter, int AG_Index) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Lesezeichen_Recieved(Lesezeichen new_lesezeichen, int lesezeichen_index) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Wetter_Daten_Recieved(Wetterdaten_Global new_wetterdaten_global) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Time_Received(Calendar newCalendar) {

  }

  @Override
  public void System_Pramter_Received(System_Parameter new_S_Parameter) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void IG_Parameter_Recieved(IG_Parameter new_IGParameter, int IG_Index) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Server_Info_received() {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Client_Info_Received(int connected_clients) {
    Api app = (Api) getApplicationContext();
    if (app.server_info != null) {
      if (app.server_info.clients[connected_clients].modul_ID == 3) {
        app.derivat = Api.DERIVAT_CASA;
      }
      if (app.server_info.clients[connected_clients].modul_ID == 2) {
        if (app.derivat == Api.DERIVAT_UNBEKANNT) {
          app.derivat = Api.DERIVAT_WS1000_CONNECT;
        }
      }
      if (app.server_info.clients[connected_clients].modul_ID == 1)
        if (app.derivat == Api.DERIVAT_UNBEKANNT) {
          app.derivat = Api.DERIVAT_WS1000_CONNECT;
        }
      int max_clients = app.server_info.Max_Clients;
    }

    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Client_State_Ack_Received(int FROM_I_Index, short[] To_i_Service_data) {
  }

  @Override
  public void Display_Mapping_Order_Received(short[] it_client_config, short[] ts_clients_are_activated) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Ereignisspeicher_Received(ArrayList<Ereignisspeicher> new_ereignis) {
  }

  @Override
  public void Grupenaufbau_received() {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Grupppen_Zuordnungen_Received(int i) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Automatic_Falgs_OF_All_Slots_Received(short[] automatic_flags_byte) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void Wetterparameter_Received(Wetterparameter new_weather_para) {
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void PING_Received() {
    Api app = (Api) getApplicationContext();
    Go_to_Main_If_All_Data_Up_To_Date();
  }

  @Override
  public void TCP_State_Changed(int i) {
    if (i == 1) {
      if (SP_State != SP_WAIT_FOR_CONNECTION_ESTABLISHED) {
        Log.v("ws1000","wurde neu verbunden starte restrte Splashscrren");
        mHandler.removeCallbacks(Timeout_Runnable);
        mHandler.postDelayed(Timeout_Runnable, TIMEOUT_TIME);
      } else {
        Log.v("WS1000", "wait for data sync");
        SP_State = SP_WAIT_FOR_DATA_SYNCH;
        mHandler.removeCallbacks(Timeout_Runnable);
        mHandler.postDelayed(Timeout_Runnable, TIMEOUT_TIME);
      }
    } else if (i == 2) {
      Log.v("WS1000", "connection abort splashscreen");
      Api app = (Api) getApplicationContext();

      app.stop_all_runnables();
      mHandler.removeCallbacks(Timeout_Runnable);
      mHandler.postDelayed(Timeout_Runnable, 500);
    } else {
      log("connection abort: 3" + i);
    }
  }

  @Override
  public void RecievedFrom_KNX_Bridge_UDP_Message(Data_Package new_data){}

  /**
   * A result of 1 from Are_All_Paramter_And_Data_Up_to_Date is treated as ready. With an update
   * active, the update-failed dialog is shown instead of navigating, and only if no tracked dialog
   * is already showing. Any other result does nothing, so the next callback checks again.
   */
  void Go_to_Main_If_All_Data_Up_To_Date() {

    Api app = (Api) getApplicationContext();

    if (app.Are_All_Paramter_And_Data_Up_to_Date() == 1) {
      if (app.update_active ) {
        if (ad == null || !(ad.isShowing())) {
          Log.v("ws1000","update_software_failed");
          update_software_failed();
        }
      } else {
        goToMainActivity();
      }
    }
  }

  /**
   * Applies kiosk policies as device owner when active is true and removes them when it is false.
   * These cover user restrictions, a disabled keyguard and status bar, stay-on while charging, a
   * system update window, lock task permission for this package, and this activity as the
   * persistent HOME handler.
   */
  private void setDefaultCosuPolicies(boolean active) {
    // set user restrictions
    setUserRestriction(UserManager.DISALLOW_SAFE_BOOT, active);
    setUserRestriction(UserManager.DISALLOW_FACTORY_RESET, active);
    setUserRestriction(UserManager.DISALLOW_ADD_USER, active);
    setUserRestriction(UserManager.DISALLOW_MOUNT_PHYSICAL_MEDIA, active);
    setUserRestriction(UserManager.DISALLOW_ADJUST_VOLUME, active);
    // disable keyguard and status bar
    mDevicePolicyManager.setKeyguardDisabled(mAdminComponentName, active);
    mDevicePolicyManager.setStatusBarDisabled(mAdminComponentName, active);
    // enable STAY_ON_WHILE_PLUGGED_IN
    enableStayOnWhilePluggedIn(active);
    // set system update policy
    if (active) {
      // The window is given in minutes after midnight, so updates install between 01:00 and 02:00.
      mDevicePolicyManager.setSystemUpdatePolicy(mAdminComponentName,
        SystemUpdatePolicy.createWindowedInstallPolicy(60, 120));
    } else {
      mDevicePolicyManager.setSystemUpdatePolicy(mAdminComponentName, null);
    }
    // set this package as a lock task package
    mDevicePolicyManager.setLockTaskPackages(mAdminComponentName,
      active ? new String[]{getPackageName()} : new String[]{});
    // The filter matches HOME launches, so registering this activity as the persistent preferred
    // handler makes the device open the splash screen on boot and whenever Home is pressed.
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
    intentFilter.addCategory(Intent.CATEGORY_HOME);
    intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
    if (active) {
      // set this activity as home intent receiver so that it is started
      // on reboot
      mDevicePolicyManager.addPersistentPreferredActivity(
        mAdminComponentName, intentFilter, new ComponentName(
          getPackageName(), SplashscreenActivity.class.getName()));

    } else {
      mDevicePolicyManager.clearPackagePersistentPreferredActivities(
        mAdminComponentName, getPackageName());
    }
    }

  /**
   * Adds the restriction when disallow is true and clears it otherwise, always on behalf of
   * mAdminComponentName.
   */
  private void setUserRestriction(String restriction, boolean disallow) {
    if (disallow) {
      mDevicePolicyManager.addUserRestriction(mAdminComponentName, restriction);
    } else {
      mDevicePolicyManager.clearUserRestriction(mAdminComponentName,
        restriction);
    }
  }

  private void enableStayOnWhilePluggedIn(boolean enabled) {
    if (enabled) {
      // The plug-type bits AC 1, USB 2 and wireless 4 combine to 7, written as the string "7".
      // This keeps the screen on with any charger, while "0" turns the setting off.
      mDevicePolicyManager.setGlobalSetting(
        mAdminComponentName,
        Settings.Global.STAY_ON_WHILE_PLUGGED_IN,
        Integer.toString(BatteryManager.BATTERY_PLUGGED_AC
          | BatteryManager.BATTERY_PLUGGED_USB
          | BatteryManager.BATTERY_PLUGGED_WIRELESS));
    } else {
      mDevicePolicyManager.setGlobalSetting(
        mAdminComponentName,
        Settings.Global.STAY_ON_WHILE_PLUGGED_IN,
        "0");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.splashscreen);

    Api app = (Api) getApplicationContext();
    // The update info line is shown during an update, after a device reset, or during a reload.
    // Only the reload case replaces its text with a loading message.
    if (app.update_active) {
      findViewById(R.id.update_info).setVisibility(View.VISIBLE);
    } else {
      if (app.device_resetet) {
        findViewById(R.id.update_info).setVisibility(View.VISIBLE);
      } else {
        if (app.knx_Reload) {
          findViewById(R.id.update_info).setVisibility(View.VISIBLE);
          TextView tv = (TextView) findViewById(R.id.update_info);
          tv.setText(getResources().getString(R.string.daten_werden_geladen));
        } else {
          findViewById(R.id.update_info).setVisibility(View.INVISIBLE);
        }
      }
    }

    String app_name = app.app_name = getResources().getString(com.triggertrap.seekarc.R.string.app_name);

    ((TextView) findViewById(R.id.app_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
    ((TextView) findViewById(R.id.app_name)).setText(app_name);

    mDevicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
    mAdminComponentName = new ComponentName(this, DeviceAdminReceiver.class);
    // Kiosk policies are applied only on the fixed device type, and only when this package is the
    // device owner, because the policy calls need that role.
    if (Api.DEVICE_TYPE == Api.WS_1000 && mDevicePolicyManager.isDeviceOwnerApp(getPackageName())) setDefaultCosuPolicies(true);

    Log.v("ws1000", "onCreate im splashscreen");
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  /**
   * Reloads the stored access code, using the current object as the fallback, and resets the load
   * flags. If the last connection reported a code problem, the no-server timer is cancelled and
   * the code prompt is shown. feedback_zugangscode is cleared only after show_pw_alert has read it
   * to choose its hint. Otherwise the phase returns to SP_INIT and networking starts again.
   */
  protected void restart_communication() {
    Api app = (Api) getApplicationContext();

    app.zugangscode_fuer_app_zugriff = (Zugangscode) app.read_object("Zugangscode", app.zugangscode_fuer_app_zugriff);
    app.Disable_Load_Flags_Mobile_device();
    if (app.Is_Paramter_In_Download_Processing() != 0) {
      app.Init_Load_Flags();
    }

    Log.v("ws1000", "xxx: restart communication");

    if (app.feedback_zugangscode != 0){
      mHandler.removeCallbacks(Timeout_No_Server_Found);
      show_pw_alert(app.feedback_zugangscode);
      app.feedback_zugangscode = 0;
    }
    else{
      SP_State = SP_INIT;
      start_Network_Communication();
    }
  }

  private void show_pw_alert(int why) {
    Log.v("ws1000","show_pw_alert");
    Api app = (Api) getApplicationContext();
    LinearLayout lila1= new LinearLayout(this);
    lila1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    lila1.setPadding(60, 0, 120, 0);
    lila1.setOrientation(LinearLayout.VERTICAL);
    final EditText editText = new EditText(this);
    editText.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
    LinearLayout.LayoutParams zugang = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    editText.setLayoutParams(zugang);

    AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);

    String titel = getResources().getString(R.string.zugangscode_eingeben) + ":";

    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    editText.setText("");
    editText.setHintTextColor(Color.LTGRAY);
    // A feedback value of 1 shows an access-denied hint, and any other non-zero value asks for a
    // code.
    if (app.feedback_zugangscode == 1) {
      Log.v("ws1000", "eedback_zugangscode == 1");
      editText.setHint(R.string.zugriff_verweigert);
    } else {
      Log.v("ws1000", "eedback_zugangscode != 1: "+app.feedback_zugangscode);
      editText.setHint(R.string.bitte_code_eingeben);
    }

    editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

    // Digits-only input that is masked as a password.
    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    editText.post(new Runnable() {
      @Override
      public void run() {
        editText.setSelection(editText.getText().length());
      }
    });
    alert.setTitle(titel);

    lila1.addView(editText);
    LinearLayout.LayoutParams  txt_mitte = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    txt_mitte.topMargin = 15;

    alert.setView(lila1);

    alert.setPositiveButton(
      getResources().getString(R.string.bestaetigen),
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Resets the phase, saves the entered code persistently, reconnects, and restarts the 60
          // s no-server timer. The IME action below repeats these steps.
          SP_State = SP_INIT;
          Api app = (Api) getApplicationContext();
          app.zugangscode_fuer_app_zugriff.Zugangscode = editText.getText().toString();
          app.write_object("Zugangscode", app.zugangscode_fuer_app_zugriff);
          start_Network_Communication();
          mHandler.removeCallbacks(Timeout_No_Server_Found);
          mHandler.removeCallbacks(Timeout_No_Server_Found);
          mHandler.postDelayed(Timeout_No_Server_Found, TIMEOUT_TIME);
        }
      });

    final AlertDialog alertDialog = alert.show();

    alertDialog.setCanceledOnTouchOutside(false);

    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // Save entered value
          SP_State = SP_INIT;
          Api app = (Api) getApplicationContext();
          app.zugangscode_fuer_app_zugriff.Zugangscode = editText.getText().toString();
          app.write_object("Zugangscode", app.zugangscode_fuer_app_zugriff);
          start_Network_Communication();
          // Unlike the button path, the keyboard action has to close the dialog itself. Returning
          // false leaves the key event available to other handlers.
          alertDialog.cancel();
          mHandler.removeCallbacks(Timeout_No_Server_Found);
          mHandler.removeCallbacks(Timeout_No_Server_Found);
          mHandler.postDelayed(Timeout_No_Server_Found, TIMEOUT_TIME);
        }
        return false;
      }
    });

  }

  /**
   * Fired on a TCP timeout or abort, and it restarts the whole connection sequence.
   */
  Runnable Timeout_Runnable = new Runnable() {
    @Override
    public void run() {
      restart_communication();
      log("neuer Connection Versuch");
    }
  };

  Runnable Timeout_No_Server_Found = new Runnable() {
    @Override
    public void run() {

      // Does nothing while another tracked dialog is showing, so timeouts cannot stack dialogs.
      if (ad == null || !(ad.isShowing())) {
        no_devices_found_window();
        log("kein Server gefunden");
      }
    }
  };

  private void restartActivity() {
    // Closes the TCP socket, finishes this activity and relaunches it with its original intent.
    switching_activity = true;
    Api app = (Api) getApplicationContext();
    app.closeTCPSocket();
    Intent intent = getIntent();
    finish();
    SP_State = SP_INIT;
    startActivity(intent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onResume() {
    Log.v("ws1000", "Splachscreen onRersume");
    super.onResume();
    int timeout_time;

    // The old timer is removed first so that each resume leaves exactly one pending no-server
    // timeout. During an update it is 300000 ms instead of 60000.
    mHandler.removeCallbacks(Timeout_No_Server_Found);
    Api app = (Api) getApplicationContext();

    if (app.update_active) {
      timeout_time = TIMEOUT_TIME * 5;
    }
    else {
      timeout_time = TIMEOUT_TIME;
    }
    mHandler.postDelayed(Timeout_No_Server_Found, timeout_time);

    // After a device reset, communication is not restarted here.
    if (!app.device_resetet) {
      restart_communication();
    }

  }

  private void Start_TCP_Connection() {
    Api app = (Api) getApplicationContext();

    // The phase is set before the socket opens so that the connected callback in TCP_State_Changed
    // sees the waiting state and advances to data sync.
    SP_State = SP_WAIT_FOR_CONNECTION_ESTABLISHED;

    app.openTCPSocket();

  }

  /**
   * Starts the splash screen after boot. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's
   * context is not an activity.
   */
  public static class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent arg1) {
      Intent i = new Intent(context, SplashscreenActivity.class);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(i);
    }
  }

  /**
   * Reinitialises the Api and cancels the pending timeout and beacon timers before choosing a
   * path. With the debug address, the fixed device or a fixed IP, it connects by TCP directly. On
   * a mobile device it scans with UDP broadcasts, and without a server it loads default parameters
   * and opens the main screen.
   */
  private void start_Network_Communication() {
    Api app = (Api) getApplicationContext();

    app.Init_Api();
    mHandler.removeCallbacks(Timeout_Runnable);

    mHandler.removeCallbacks(Search_Intervall);
    log(" mHandler.removeCallbacks(Search_Intervall); 4");
    if (app.fix_ip_adress_for_debuging) {
      Start_TCP_Connection();
    } else if (Api.DEVICE_TYPE == Api.WS_1000) {
      // On the fixed device the server runs locally, so the loopback address is stored as the
      // target.
      app.Debug_IP = InetAddress.getLoopbackAddress().toString();
      Start_TCP_Connection();
    } else if (Api.DEVICE_TYPE == Api.MOBILE_DEVICE) {
      try {
        app.openUDPSocket(1, app.getBroadcastAddress());
        try {
          // Blocks the UI thread for 50 ms after opening the UDP socket and before the first
          // beacon.
          Thread.sleep(50);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        log("sende zum erstenmal hello beacon");
        SP_State = SP_SCAN_FOR_DEVICE;
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Runs even when opening the socket threw, so the scan timer is always armed on this path.
      UDP_Send_Message.send_Hello_Beacon(app);
      log("setzeneuen timer auf");
      mHandler.postDelayed(Search_Intervall, SEARCH_INTERVALL);
    } else if (Api.DEVICE_TYPE == Api.FIX_IP) {
      Start_TCP_Connection();
    } else if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
      app.init_IG_Parameter();
      app.initAG_Parameter();
      app.initStatus_Parameter();
      app.init_Wetterparameter();
      goToMainActivity();
    }
  }

  Runnable Search_Intervall = new Runnable() {

    @Override
    public void run() {

      Api app = (Api) getApplicationContext();

      // Sends a beacon every 500 ms, then falls back to TCP. With the count starting at 0, the
      // runs at 500, 1000 and 1500 ms send beacons 1 to 3, and the run at 2000 ms resets the count
      // and opens TCP. A UDP reply that arrives sooner cancels this runnable instead.
      if (counter_udp_attempts >= 3) {
        counter_udp_attempts = 0;

        Start_TCP_Connection();
      } else {
        counter_udp_attempts++;
        if (UDP_Send_Message.send_Hello_Beacon(app)) {
          log("sende neuen Beacon " + counter_udp_attempts);

          mHandler.postDelayed(Search_Intervall, SEARCH_INTERVALL);
        } else {
          log("kann keine Nachrichten per UDP senden");

          // If a beacon cannot be sent, the whole network start is repeated, including opening a
          // new UDP socket.
          start_Network_Communication();
        }
      }
    }
  };

  private void goToMainActivity() {
    switching_activity = true;
    // The fixed device and the serverless mode open the start page, while every other device type
    // opens the manual screen. CLEAR_TOP together with finish() removes the splash screen from the
    // back stack, and the transition has no animation.
    Intent myIntent = new Intent(this, Api.DEVICE_TYPE == Api.WS_1000 || Api.DEVICE_TYPE == Api.WITHOUT_SERVER ? StartpageActivity.class : ManuellActivity.class);
    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.startActivity(myIntent);
    overridePendingTransition(0, 0);
    this.finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Log.v("timer", "Backbutton pressed");
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Cancels all three timers so that none of them fires while the screen is not in the
    // foreground.
    mHandler.removeCallbacks(Timeout_Runnable);
    mHandler.removeCallbacks(Search_Intervall);
    log(" mHandler.removeCallbacks(Search_Intervall); 5");
    mHandler.removeCallbacks(Timeout_No_Server_Found);
  }

  @Override
  protected void onStop() {
    mHandler.removeCallbacks(Timeout_Runnable);
    mHandler.removeCallbacks(Search_Intervall);
    log(" mHandler.removeCallbacks(Search_Intervall); 6");

    Log.v("ws1000", "onStop");
    Api app = (Api) getApplicationContext();
    // Closes the UDP socket and clears the update and reload flags, so the next splash screen does
    // not show the update banner again.
    app.closeUDPSocket();

    app.update_active = false;
    app.knx_Reload = false;


    super.onStop();
  }

  /**
   * handleMessage is empty, so this handler is used only to post and cancel the runnables above.
   * It is created during field initialisation and is therefore bound to the looper of the thread
   * that constructs the activity.
   */
  private static class MyHandler extends Handler {
    private final WeakReference<SplashscreenActivity> mActivity;

    public MyHandler(SplashscreenActivity activity) {
      mActivity = new WeakReference<SplashscreenActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
    }

  }

  private final MyHandler mHandler = new MyHandler(this);
}
