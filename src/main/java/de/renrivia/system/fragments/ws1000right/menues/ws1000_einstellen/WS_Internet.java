/*
 * Shows a network settings screen as a list of rows, and lets the user connect or disconnect Wi-Fi
 * and open an editor for each setting. getList rebuilds the shared list field from the Api's
 * System_Parameter, the current wifi_state and Android's WifiManager, and also wires the connect
 * button, whose tag picks its action. Wi-Fi state changes arrive through wifi_changed, and
 * redrawListView rebuilds the rows 250 ms later on the handler. While the fragment is resumed, a
 * runnable asks the Api for the Ethernet IP once a second. Password dialogs store a changed
 * password in System_Parameter, send all internet settings with send_set_internet, then call
 * set_wifi_network to rejoin.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet.DHCP;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet.Edit_Text_Field;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet.Verbindung_Ueber;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet.WifiBroadcastReceiver;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

//*****************************************************************
//beim starten immer wifi bzw ethernert abfrage
//*****************************************************************
public class WS_Internet extends SystemFragment implements WifiBroadcastReceiver.Interface_Boradcast_Receiver {

    /**
     * Row ids given to SystemList entries. onItemClick switches on the tapped view's id and
     * compares it with these values, so each id must stay distinct. The ID_CONNECTION_STATE and
     * ID_MAC_ADRESS rows are built as info fields.
     */
    public static final int ID_CONNECT_TO_NETWORK_WIFI = 0;
    public static final int ID_CONNECT_TO_NETWORK_ETHERNET = 1;
    public static final int ID_CONNECTION_STATE = 100; //infofeld , Read only
    public static final int ID_WIFI = 2;
    public static final int ID_SSID = 3;
    public static final int ID_PASSOWRD = 4;

    public static final int ID_DHCP = 5;
    public static final int ID_STATIC_IP = 6;
    public static final int ID_Subnet_IP = 7;
    public static final int ID_Gateway_IP = 8;
    public static final int ID_DNS_IP = 9;

    public static final int ID_MAC_ADRESS = 20; //info feld

    /**
     * Tag values that getList stores on the connect button. Its click listener reads the tag to
     * choose between opening Connect_Window and removing all configured Wi-Fi networks.
     */
    private static final  String BUTTON_TAG_DISCONNECT ="DISCONNECT";
    private static final  String BUTTON_TAG_CONNECT ="CONNECT";

    /**
     * Backing list handed to the adapter in buildListView. getList clears and refills this same
     * object, so notifyDataSetChanged shows the new rows without a new adapter.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();
    BroadcastReceiver  broadcastReceiver;

    /**
     * Last value passed to wifi_changed. It is reset to 0 on the first onResume, and getList
     * forces it to 3 after a connect dialog changed the password. getList's switch handles the
     * values 0 to 3.
     */
    int wifi_state = 0;
    /**
     * Set when a connect dialog sends a changed password, so the next getList shows state 3.
     */
    boolean connected_button_pressed =false;

    /**
     * Runs both runnables on the thread that created the fragment. onPause removes their pending
     * posts.
     */
    Handler handler = new Handler();

    //Änderung von der Ethernet-Verbindung wird durch regelmäßiges senden, ausgewertet.
    Runnable runnable_getEthernnetcallback = new Runnable() {
        public void run() {
            ((Api)getActivity().getApplicationContext()).send_get_ethernet_ip();
            // Reposting itself makes a one-second polling loop that stops only when onPause
            // removes the callback. onResume removes any pending post before starting, so two
            // loops never run at once.
            handler.postDelayed(runnable_getEthernnetcallback,1000);
        }
    };

    //nach kurzer verzögerung wid das neue Wifi State angezeigt
    Runnable runnable_wifi_state_changed = new Runnable() {
        public void run() {
            // Rebuilds only after buildListView has created the adapter; before that there is
            // nothing to refresh.
            if(adapter!=null) {
                getList();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Forwards fresh Wi-Fi scan results to an open Edit_Text_Field dialog. Results are dropped
     * when the intent's EXTRA_RESULTS_UPDATED flag is false, or when no showing dialog of that
     * type is open.
     */
    BroadcastReceiver broadcastReceiver_scan_results = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The WifiManager is fetched on every broadcast; if it is null, the broadcast is
            // ignored.
            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // EXTRA_RESULTS_UPDATED defaults to false here, so an intent without the extra
                // counts as a failed scan and only the log line runs.
                if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                    Log.v("ws1000","neuen scanrseukts vorhanden");
                    List<ScanResult> results = wifiManager.getScanResults();
                    results.size();
                    // All four checks must pass before the cast below: the alert field must exist,
                    // be showing and belong to an Edit_Text_Field.
                    if (alert_window != null &&
                            alert_window.alert != null &&
                            alert_window.alert.isShowing()
                            && alert_window instanceof Edit_Text_Field) {
                        Log.v("ws1000","scanrseukts !!!!");
                        if(results==null){Log.v("ws1000","scanrseukts results == null");}
                        ((Edit_Text_Field) alert_window).scan_results_received(results);

                    } else {
                        Log.v("ws1000","scanrseukts ????");
                    }
                } else {
                    Log.v("ws1000","fehler keine neuen scanrseukts");
                }
            }
        }
    };


    /**
     * Called when server info arrives. The scheduled redraw picks up the new last_read_IP and MAC
     * values from the server info.
     */
    public void Server_Info_received() {
        Api api = ((Api) getActivity().getApplicationContext());
        redrawListView();
    }

    //---------------------------------------------------------------------------------------------
    //entfernt alle konfigurierten netzwerke und loggt sich über ssid und passwort ins wifi ein.
    //---------------------------------------------------------------------------------------------
    public static boolean set_wifi_network(System_Parameter system_parameter,Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // Every saved network is removed first, so after this call the new network is the only
        // configured one. A null or empty list skips straight to building the new entry.
        if(configs!=null&&configs.size()>0) {
            for (WifiConfiguration conf : configs) {
                Log.v("ws1000","name:"+conf.SSID);
                // Each network is disconnected and removed in turn, and the configuration is saved
                // once after the loop.
                wifiManager.disconnect();
                wifiManager.removeNetwork(conf.networkId);
            }
            wifiManager.saveConfiguration();
        }

        WifiConfiguration config = new WifiConfiguration();

        // The SSID and passphrase are wrapped in double quotes, which WifiConfiguration requires
        // for plain-text values; an SSID of Home is stored as "Home" with the quote characters
        // included.
        config.SSID ="\"" +system_parameter.SSID+"\"";
        config.preSharedKey="\""+system_parameter.Wifi_Password+"\"";

        // Only WPA-PSK key management is set, so the entry describes a WPA personal network that
        // uses the passphrase above.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        // Wi-Fi is switched on before the network is added and enabled.
        wifiManager.setWifiEnabled(true);
        boolean returnvalue = false;

        // addNetwork returns -1 when the configuration is refused. In that case nothing is enabled
        // and false is returned, so callers show the ungueltige_eingabe toast.
        int netId = wifiManager.addNetwork(config);
        boolean ok = false;
        if (netId != -1) ok = true;
        else{
            Log.v("ws1000","set_wifi_netowrk witj password: fehlgeschlagen ");
        }
        if(ok) {
            returnvalue = true;

            wifiManager.disconnect();
            // enableNetwork with true disables the other networks. reconnect then starts joining
            // this one, and saveConfiguration stores it.
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
            wifiManager.saveConfiguration();
        }
        // Returns true only when addNetwork gave a valid id; whether the device actually joins the
        // network is not checked here.
        return  returnvalue;
    }

    /**
     * Rebuilds the rows from scratch in this order: at most one connection state info row, the
     * connection type row (ID_WIFI), the SSID row only when Wi-Fi is enabled, and the MAC info
     * row. It also configures the connect button and the title bar, then returns the same list
     * object it cleared.
     */
    private ArrayList<SystemList>getList() {
        list.clear();
        Api api = ((Api) getActivity().getApplicationContext());
        final System_Parameter system_parameter = api.get_System_Parameter();

        // The connect button belongs to the activity layout, not to the list. It is shown only
        // when wifi_enabled is non-zero.
        Button button =(Button) getActivity().findViewById(R.id.connectbutton);
        if(system_parameter.wifi_enabled!=0) {
            button.setVisibility(View.VISIBLE);
        }
        else{
            button.setVisibility(View.INVISIBLE);
        }

        // Clickability and full opacity are restored on every rebuild because states 0 and 1 can
        // grey the button out. Without this reset, the disabled look would persist after an SSID
        // is saved.
        button.setClickable(true);
        button.setAlpha(1.0f);
        // A new listener replaces the old one on each rebuild. The action depends on the tag that
        // the switch below sets, not on the button text.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null&&v.getTag().equals(BUTTON_TAG_CONNECT)){
                    Log.v("ws1000", "sconnecte wifi");
                    Connect_Window();
                }
                else if(v.getTag()!=null&&v.getTag().equals(BUTTON_TAG_DISCONNECT)){
                    Log.v("ws1000", "disconnecte wifi");
                    WifiConfiguration wifiConfig = new WifiConfiguration();
                    WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
                    if (configs != null) {
                        for (WifiConfiguration conf : configs) {
                            Log.v("ws1000", "name:" + conf.SSID);
                            wifiManager.disconnect();
                            wifiManager.removeNetwork(conf.networkId);
                            wifiManager.saveConfiguration();
                        }
                    }

                }
            }
        });

        //setzt verbindungsstatus nach manuellem verbinden
        if(connected_button_pressed){
            // wifi_state stays 3 until wifi_changed stores a new value, even though case 3 clears
            // the flag.
            wifi_state = 3;
        }

        if(system_parameter.wifi_enabled!=0) {

            // Each case adds exactly one connection state row before the shared rows below. A
            // wifi_state outside 0 to 3 adds none.
            switch (wifi_state) {
                case 2: {
                    // When Tools.isNetworkAvailable reports true, the row shows IP, SSID and
                    // signal strength, and the button offers disconnect. Otherwise the row shows
                    // the saved SSID and the button offers connect.
                    if (Tools.isNetworkAvailable(getActivity())) {
                        button.setText(getResources().getString(R.string.verbindung_trennen));
                        button.setTag(BUTTON_TAG_DISCONNECT);

                        //SSID
                        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String SSID = wifiInfo.getSSID();

                        //signalstärke
                        int strength=wifiInfo.getRssi();

                        String signal="";
                        // RSSI buckets: below -90 dBm gives R.string.schlecht, -90 up to but not
                        // including -75 gives R.string.gut, and -75 or higher gives
                        // R.string.sehr_gut. For example, -80 is not below -90 but is below -75,
                        // so it maps to gut.
                        if(strength<-90){
                            signal = getActivity().getResources().getString(R.string.schlecht);
                        }else if (strength<-75){
                            signal = getActivity().getResources().getString(R.string.gut);
                        }else{
                            signal = getActivity().getResources().getString(R.string.sehr_gut);
                        }

                        String IP = Tools.getIPAddress(true);

                        //Format: IP: <ip> (<ssid>), Signalstärke: <signal> (<rssi> dBm)
                        String state = getActivity().getResources().getString(R.string.verbunden) + "\nIP: " + IP + " (" + SSID + ")";
                        state = state + ", " + getActivity().getResources().getString(R.string.signalstaerke) + ": " + signal + " (" + strength +" dBm" + ")";
                        // Every state row uses ID_CONNECTION_STATE. onItemClick has no case for
                        // that id, so a tap that reaches the switch falls to the default branch
                        // and only logs.
                        SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                        systemList.is_info_field = true;
                        list.add(systemList);
                    } else {
                        button.setText(getResources().getString(R.string.verbindung_herstellen));
                        button.setTag(BUTTON_TAG_CONNECT);
                        String state = getActivity().getResources().getString(R.string.getrennt) + "\n" + system_parameter.SSID;
                        SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                        systemList.is_info_field = true;
                        list.add(systemList);
                    }
                    break;
                }
                case 1: {
                    // With no saved SSID (null or empty), the button is greyed to 0.6 alpha and
                    // made unclickable, since there is no network to connect to.
                    if (system_parameter.SSID == null || system_parameter.SSID.equals("")) {
                        button.setClickable(false);
                        button.setAlpha(0.6f);
                    }
                    String state = getActivity().getResources().getString(R.string.getrennt) + "\n" + system_parameter.SSID;
                    button.setText(getResources().getString(R.string.verbindung_herstellen));
                    button.setTag(BUTTON_TAG_CONNECT);
                    SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                    systemList.is_info_field = true;
                    list.add(systemList);
                    break;
                }
                case 3: {
                    // Clearing the flag means a later rebuild no longer forces state 3 by itself.
                    // While authentication is shown, the button is tagged for disconnect.
                    connected_button_pressed =false;
                    button.setText(getResources().getString(R.string.verbindung_herstellen));
                    button.setTag(BUTTON_TAG_DISCONNECT);
                    button.setText(getResources().getString(R.string.verbindung_trennen));

                    WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String SSID = wifiInfo.getSSID();
                    // The SSID shown here comes from the current connection info, not from the
                    // saved parameters.
                    String state = getActivity().getResources().getString(R.string.authentifizierung) + "\n"+SSID;
                    SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                    systemList.is_info_field = true;
                    list.add(systemList);

                    break;
                }
                case 0: {
                    // When connected, this is the same as state 2 but without the signal strength
                    // part.
                    if (Tools.isNetworkAvailable(getActivity())) {
                        button.setText(getResources().getString(R.string.verbindung_trennen));
                        button.setTag(BUTTON_TAG_DISCONNECT);

                        WifiManager wifiManagerX = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfoX = wifiManagerX.getConnectionInfo();
                        String SSID = wifiInfoX.getSSID();
                        String IP = Tools.getIPAddress(true);
                        String state = getActivity().getResources().getString(R.string.verbunden)+"\nIP: "+IP+" ("+SSID+")";
                        SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                        systemList.is_info_field = true;
                        list.add(systemList);
                    } else {
                        // Same greying rule as in state 1 when no SSID is saved.
                        if (system_parameter.SSID == null || system_parameter.SSID.equals("")) {
                            button.setClickable(false);
                            button.setAlpha(0.6f);
                        }
                        button.setText(getResources().getString(R.string.verbindung_herstellen));
                        button.setTag(BUTTON_TAG_CONNECT);
                        String state = getActivity().getResources().getString(R.string.getrennt) + "\n" + system_parameter.SSID;
                        SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                        systemList.is_info_field = true;
                        list.add(systemList);
                    }
                    break;
                }
            }
        }
        else{
            // In Ethernet mode, the connection counts as up when the server info holds a non-null,
            // non-empty last_read_IP.
            boolean connected = false;
            if(api.get_Server_Info().last_read_IP!=null&&!api.get_Server_Info().last_read_IP.equals("")){
                connected =true;
            }
            // When connected, the row shows the server-reported IP; otherwise it shows only
            // R.string.getrennt.
            if(connected) {
                button.setTag(BUTTON_TAG_DISCONNECT);
                Tools.getIPAddress(true);
                String state = getActivity().getResources().getString(R.string.verbunden) + "\nIP: " + api.get_Server_Info().last_read_IP;
                SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                systemList.is_info_field = true;
                list.add(systemList);
            }
            else{
                String state = getActivity().getResources().getString(R.string.getrennt);
                SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.verbindungssstatus), ID_CONNECTION_STATE, true, true, state, 0);
                systemList.is_info_field = true;
                list.add(systemList);
            }
        }
        // The connection type row shows R.string.wifi or R.string.ethernet, depending on whether
        // wifi_enabled is non-zero.
        String connecttonetwork="";
        if(system_parameter.wifi_enabled!=0){
            connecttonetwork = getActivity().getResources().getString(R.string.wifi);
        }
        else{
            connecttonetwork = getActivity().getResources().getString(R.string.ethernet);
        }
        // Tapping the connection type row opens Verbindung_Ueber through onItemClick.
        list.add(new SystemList(getActivity().getResources().getString(R.string.verbindung_ueber), ID_WIFI, true, true,connecttonetwork, 0));
        if(system_parameter.wifi_enabled!=0) {
            // The SSID row shows the saved SSID and opens Edit_Text_Field when tapped.
            list.add(new SystemList(getActivity().getResources().getString(R.string.ssid), ID_SSID, true, true, system_parameter.SSID, 0));
        }

        // The MAC row combines both interfaces from the server info as "ethernet label: MAC_ETH0 /
        // wifi label: MAC_WLAN0", using the resource labels.
        String state = getActivity().getResources().getString(R.string.ethernet)+": "+((Api) getActivity().getApplicationContext()).get_Server_Info().MAC_ETH0+" / "+getActivity().getResources().getString(R.string.wifi)+": "+((Api) getActivity().getApplicationContext()).get_Server_Info().MAC_WLAN0;
        SystemList systemList = new SystemList(false, getActivity().getResources().getString(R.string.mac_adress), ID_MAC_ADRESS, true, true, state, 0);
        systemList.is_info_field = true;
        list.add(systemList);


        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.internet));
        return list;
    }
    //---------------------------------------------------------------------------------------------
    //Password-Feld zum Verbinden (Sichtbar/unsichtbar, Bearbeiten)
    //---------------------------------------------------------------------------------------------
    private void open_password_field_for_connecting(){

        // Builds a dialog with a 64-character password field and an eye icon that toggles plain
        // text. Confirming stores a changed password, sends all internet settings, and rejoins
        // through set_wifi_network.
        final Api api = ((Api) getActivity().getApplicationContext());
        final System_Parameter system_parameter = api.get_System_Parameter();
        final LinearLayout linearLayout= new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        linearLayout.setLayoutParams(lp);
        linearLayout.setPadding(30,0,5,0);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL );

        final EditText editText =new EditText(getActivity());
        editText.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyDialogTheme);
        String parameter_name = getResources().getString(R.string.password)+":";


        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setText(system_parameter.Wifi_Password);
        // The password input type plus PasswordTransformationMethod keeps the text masked until
        // the eye is toggled.
        editText.setInputType(  InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        // The cursor is moved to the end in a posted runnable, so it runs after the saved password
        // has been set in the field.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.setSelection(editText.getText().length());
            }
        });
        final ImageView eye = new ImageView(getActivity());
        eye.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        eye.setImageResource(R.drawable.eye_close);
        eye.setTag("close");
        // Dims the icon while it is pressed and restores it on release or cancel. Returning false
        // lets the click listener still run.
        eye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (eye.isClickable()) {
                        eye.setColorFilter(Color.argb(200, 255, 255, 255));
                    }
                }
                else if (ev.getAction() == MotionEvent.ACTION_CANCEL||ev.getAction() == MotionEvent.ACTION_UP) {
                    if (eye.isClickable()) {
                        eye.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }
                return false;
            }
        });
        // The tag records the current mode: "open" shows plain text with
        // HideReturnsTransformationMethod, and "close" masks it again. The cursor is put back at
        // the end after each switch.
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = view.getTag().toString();
                if(tag!=null) {
                    if (tag.equals("open")) {
                        eye.setTag("close");
                        eye.setImageResource(R.drawable.eye_close);
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editText.setSelection(editText.getText().length());
                    } else {
                        eye.setTag("open");
                        eye.setImageResource(R.drawable.eye_open);
                        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        editText.setSelection(editText.getText().length());

                    }
                    eye.setColorFilter(Color.argb(255, 255, 255, 255));
                }
            }
        });

        // When the field opens with a saved password, the eye is dimmed and unclickable, so the
        // stored password cannot be shown in clear text. The TextWatcher below re-enables the eye
        // only once the field has been emptied.
        if (editText.getText().toString().length() == 0) {
            eye.setColorFilter(Color.argb(255, 255, 255, 255));
            eye.setClickable(true);
        } else if (editText.getText().toString().length() > 0) {
            eye.setColorFilter(Color.argb(125, 255, 255, 255));
            eye.setClickable(false);
        }


        builder.setTitle(parameter_name);
        linearLayout.addView(editText);
        linearLayout.addView(eye);
        builder.setView(linearLayout);
        // The listener captures the Api and System_Parameter when it is created, and onClick
        // writes the new password into that object.
        builder.setPositiveButton(getResources().getString(R.string.verbinden), new DialogInterface.OnClickListener() {

            Api api =  (Api) getActivity().getApplicationContext();
            System_Parameter system_parameter = api.get_System_Parameter();

            public void onClick(DialogInterface dialog, int id) {
                // Settings are sent only when the password differs. set_wifi_network runs either
                // way, so confirming an unchanged password still rebuilds the Wi-Fi entry.
                if(!system_parameter.Wifi_Password.equals(editText.getText().toString())) {
                    system_parameter.Wifi_Password = editText.getText().toString();
                    ((Api) getActivity().getApplicationContext()).send_set_internet(system_parameter.ip_DHCP,
                            system_parameter.ip_adress,
                            system_parameter.ip_subnet,
                            system_parameter.ip_gateway,
                            system_parameter.ip_dns,
                            system_parameter.SSID,
                            system_parameter.Wifi_Password,
                            system_parameter.wifi_enabled);
                    connected_button_pressed=true;
                }
                // A false return means addNetwork refused the configuration, which is reported
                // with a long ungueltige_eingabe toast.
                if(!set_wifi_network(system_parameter,getActivity())){
                    Toast.makeText(getActivity(),getResources().getString(R.string.ungueltige_eingabe), Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // show returns the dialog, which the editor action below needs in order to dismiss it.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // Only the change to an empty field matters here; typing new characters does not lock the
        // eye again.
        editText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() == 0) {
                eye.setClickable(true);
                eye.setColorFilter(Color.argb(255, 255, 255, 255));
            }
        }
        });

        // The Done key does the same work as the positive button, except that it never sets
        // connected_button_pressed, and then closes the dialog. Returning false leaves the event
        // unconsumed.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Api api = ((Api) getActivity().getApplicationContext());
                    final System_Parameter system_parameter_new = api.get_System_Parameter();

                    if(!system_parameter_new.Wifi_Password.equals(editText.getText().toString())) {
                        system_parameter_new.Wifi_Password = editText.getText().toString();
                        ((Api) getActivity().getApplicationContext()).send_set_internet(system_parameter_new.ip_DHCP,
                                system_parameter_new.ip_adress,
                                system_parameter_new.ip_subnet,
                                system_parameter_new.ip_gateway,
                                system_parameter_new.ip_dns,
                                system_parameter_new.SSID,
                                system_parameter_new.Wifi_Password,
                                system_parameter_new.wifi_enabled);

                    }
                    if(!set_wifi_network(system_parameter_new,getActivity())){
                        Toast.makeText(getActivity(),getResources().getString(R.string.ungueltige_eingabe), Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is created and registered only when it is null, and onPause sets it back to
        // null, so it is registered once per resume. wifi_state is reset to 0 until the receiver
        // reports a new value.
        if(broadcastReceiver==null) {
            broadcastReceiver = new WifiBroadcastReceiver();
            ((WifiBroadcastReceiver)broadcastReceiver).register_callback(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
            wifi_state =0;
        }

        // Registered on every resume and unregistered in onPause, so these two calls must stay
        // paired.
        getActivity().registerReceiver(broadcastReceiver_scan_results, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // Closes any dialog left open from before the pause.
        if(alert_window!=null&&alert_window.alert!=null){
            alert_window.alert.dismiss();
        }
        //ethernet callback auf ws1000server um zu sehne wenn man verbundne ist oder nicht.
        handler.removeCallbacks(runnable_getEthernnetcallback);
        // Removing before posting keeps a single polling loop. The first poll runs 50 ms after
        // resume.
        handler.postDelayed(runnable_getEthernnetcallback, 50);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("ws1000","onPause: WS_INterent");
        // All unregister steps share one try block, so if one throws, the later ones are skipped
        // and the failure is only logged. The handler removals after the block always run.
        try {
            ((WifiBroadcastReceiver)broadcastReceiver).deregister_callback();
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver=null;

            getActivity().unregisterReceiver(broadcastReceiver_scan_results);

            if(alert_window!=null&&alert_window instanceof Edit_Text_Field) {
                ((Edit_Text_Field) alert_window).dismiss_async_task();
            }

        }catch (Exception e){
            Log.v("ws1000","broadcastReceiver ist ungleich null");
            e.printStackTrace();
        }
        // Removing both runnables stops the Ethernet poll and any pending redraw, since both call
        // getActivity.
        handler.removeCallbacks(runnable_getEthernnetcallback);
        handler.removeCallbacks(runnable_wifi_state_changed);
    }

    @Override
    public void buildListView(int system_nr) {
        ListView listView = getListView();
        // getList returns the list field itself, so the adapter and later rebuilds share one
        // object.
        list = getList();
        adapter =new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,system_nr);
        // The fragment itself handles row taps through onItemClick.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void redrawListView() {
        // Each call posts its own rebuild; calls in quick succession are not merged.
        handler.postDelayed(runnable_wifi_state_changed,250);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final System_Parameter system_parameter = ((Api) getActivity().getApplicationContext()).get_System_Parameter();

        // Rows whose isClickable is false ignore taps.
        if(!list.get(position).isClickable) return;

        // The switch uses the id of the tapped view, not the row position.
        switch (view.getId()) {

            case ID_WIFI:

                // A new dialog is opened only when none is showing, which stops a double tap from
                // stacking two dialogs.
                if(alert_window==null   ||alert_window.alert==null   ||!alert_window.alert.isShowing()) {
                    alert_window = new Verbindung_Ueber(getActivity(), getActivity().getApplicationContext(),system_parameter,this);
                }
                break;
            // The SSID, password and IP rows share one editor, which receives the tapped id.
            case ID_SSID:
            case ID_PASSOWRD:
            case ID_STATIC_IP:
            case ID_Subnet_IP:
            case ID_Gateway_IP:
            case ID_DNS_IP:
                if(alert_window==null   ||alert_window.alert==null   ||!alert_window.alert.isShowing()) {
                    alert_window = new Edit_Text_Field(getActivity(), system_parameter, view.getId(),this);
                }
                break;
            case ID_DHCP:
                // Same guard as above, for the DHCP dialog.
                if(alert_window==null   ||alert_window.alert==null   ||!alert_window.alert.isShowing()) {
                    alert_window = new DHCP(getActivity(), system_parameter, this);
                }
                break;
            default:
                Log.v("id ws 1000 fragment", " :" + view.getId());
                break;

        }
    }

    @Override
    public void wifi_changed(int wifi_state) {
        // Called by the WifiBroadcastReceiver registered in onResume. The value is kept for the
        // next getList, and a redraw is scheduled.
        this.wifi_state = wifi_state;
        Log.v("ws1000","wifi_changed internet--------------------------------------------------:"+wifi_state);
        redrawListView();
    }


    //---------------------------------------------------------------------------------------------
    //setzt das enum-Feld ipAssignment der WifiConfiguration
    //---------------------------------------------------------------------------------------------
    public static void setIpAssignment(String value, WifiConfiguration config)
            throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // value must be the exact name of a constant of the field's enum type; otherwise
        // Enum.valueOf throws IllegalArgumentException.
        setEnumField(config, value, "ipAssignment");
    }


    /**
     * replaces the link addresses of {@link WifiConfiguration}.linkProperties with a single LinkAddress
     * @param inetAddr
     * @param prefixLength
     * @param config
     * throws various exceptions if something went wrong
     */
    public static void setIpAddress(InetAddress inetAddr, int prefixLength,
                                    WifiConfiguration config) throws SecurityException, IllegalArgumentException,
            NoSuchFieldException, IllegalAccessException, NoSuchMethodException,
            ClassNotFoundException, Fragment.InstantiationException, InvocationTargetException {
        // linkProperties is read as a public field of the configuration. When it is null, the
        // method returns without changing anything.
        Object linkProperties = getField(config, "linkProperties");
        if(linkProperties == null)return;
        Class laClass = Class.forName("android.net.LinkAddress");
        Constructor laConstructor = laClass.getConstructor(new Class[]{InetAddress.class, int.class});
        try {
            Object linkAddress = laConstructor.newInstance(inetAddr, prefixLength);

            // The private mLinkAddresses list is emptied in place and then holds exactly the new
            // address. InstantiationException is only printed; all other failures reach the
            // caller.
            ArrayList mLinkAddresses = (ArrayList)getDeclaredField(linkProperties, "mLinkAddresses");
            mLinkAddresses.clear();
            mLinkAddresses.add(linkAddress);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }


    }

    /**
     * replaces the routes of {@link WifiConfiguration}.linkProperties with a single RouteInfo for the gateway
     * @param gateway
     * @param config
     * throws various exceptions if something went wrong
     */
    public static void setGateway(InetAddress gateway, WifiConfiguration config)
            throws SecurityException, IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException, ClassNotFoundException, NoSuchMethodException,
            Fragment.InstantiationException, InvocationTargetException {
        Object linkProperties = getField(config, "linkProperties");
        if (linkProperties == null) return;
        // RouteInfo is built from the gateway address alone, through its one-argument constructor.
        Class routeInfoClass = Class.forName("android.net.RouteInfo");
        Constructor routeInfoConstructor = routeInfoClass.getConstructor(new Class[]{InetAddress.class});
        try {
            Object routeInfo = routeInfoConstructor.newInstance(gateway);
            // mRoutes is emptied and then holds only the single gateway route.
            ArrayList mRoutes = (ArrayList) getDeclaredField(linkProperties, "mRoutes");
            mRoutes.clear();
            mRoutes.add(routeInfo);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * replaces the DNS entries of {@link WifiConfiguration}.linkProperties with a single address
     * @param dns
     * @param config
     * throws various exceptions if something went wrong
     */
    public static void setDNS(InetAddress dns, WifiConfiguration config)
            throws SecurityException, IllegalArgumentException, NoSuchFieldException,
            IllegalAccessException {
        Object linkProperties = getField(config, "linkProperties");
        if(linkProperties == null)return;

        // The DNS list is emptied in place and then holds only the given address.
        ArrayList<InetAddress> mDnses = (ArrayList<InetAddress>)getDeclaredField(linkProperties, "mDnses");
        mDnses.clear();
        mDnses.add(dns);
    }

    /**
     * will return the value of the object's public field
     * @param obj
     * @param name
     * @return the field value
     * throws various exceptions if something went wrong
     */
    public static Object getField(Object obj, String name) throws SecurityException,
            NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // getField finds only public fields, including inherited ones. A missing name throws
        // NoSuchFieldException.
        Field f = obj.getClass().getField(name);
        Object out = f.get(obj);
        return out;
    }

    /**
     * will return the value of the object's declared field
     * @param obj
     * @param name
     * @return the declared field value
     * throws various exceptions if something went wrong
     */
    public static Object getDeclaredField(Object obj, String name) throws SecurityException,
            NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // getDeclaredField looks only at fields declared by the object's own runtime class, not by
        // its superclasses. setAccessible lets private fields be read.
        Field f = obj.getClass().getDeclaredField(name);
        f.setAccessible(true);
        Object out = f.get(obj);
        return out;
    }

    /**
     * Writes a public enum field by looking up the constant named value on the field's declared
     * enum type.
     */
    private static void setEnumField(Object obj, String value, String name)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field f = obj.getClass().getField(name);
        f.set(obj, Enum.valueOf((Class<Enum>) f.getType(), value));
    }
    //---------------------------------------------------------------------------------------------
    //Popupfeld für Passworteingabe zum Verbinden
    //---------------------------------------------------------------------------------------------

    public void Connect_Window(){
        final AlertDialog alert;
        // Builds the password dialog from the enter_name layout and reuses its views: the info
        // button and the ets_name button are hidden, and the eye icon is shown.
        final System_Parameter system_parameter_new = ((Api) getActivity().getApplicationContext()).get_System_Parameter();
        Log.v("ws1000","passwort abfrage");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        builder.setTitle(getActivity().getResources().getString(R.string.password));


        // The dialog is shown before its views are looked up, since the layout given to setView is
        // inflated when the dialog is displayed.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        final ImageButton info_button  = ((ImageButton) alert.findViewById(R.id.zeit_info_button));
        info_button.setVisibility(View.INVISIBLE);

        Button ok =(Button) alert.findViewById(R.id.OK);
        ok.setText(getActivity().getResources().getString(R.string.bestaetigen));
        final EditText editKeyword= (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        // Passwords are capped at 64 characters. The saved password is prefilled, and the cursor
        // is moved to its end after it is set.
        editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        editKeyword.setText(system_parameter_new.Wifi_Password);
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });
        // The text is masked by PasswordTransformationMethod until the eye icon is toggled.
        editKeyword.setInputType(  InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
        editKeyword.setSingleLine(true);
        editKeyword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        final ImageView eye_img =(ImageView) alert.findViewById(R.id.eye);
        eye_img.setVisibility(View.VISIBLE);
        // Touch feedback dims the icon to alpha 170 while pressed. Returning false lets the click
        // listener run.
        eye_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (eye_img.isClickable()) {
                        eye_img.setColorFilter(Color.argb(170, 255, 255, 255));
                    }
                }
                else if (ev.getAction() == MotionEvent.ACTION_CANCEL||ev.getAction() == MotionEvent.ACTION_UP) {
                    if (eye_img.isClickable()) {
                        eye_img.setColorFilter(Color.argb(255, 255, 255, 255));
                    }
                }
                return false;
            }
        });
        eye_img.setTag("close");
        // Toggles between masked ("close") and plain ("open") text, in the same way as the other
        // password dialog.
        eye_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = view.getTag().toString();
                if(tag!=null) {
                    if (tag.equals("open")) {
                        eye_img.setTag("close");
                        eye_img.setImageResource(R.drawable.eye_close);
                        editKeyword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editKeyword.setSelection(editKeyword.getText().length());
                    } else {
                        eye_img.setTag("open");
                        eye_img.setImageResource(R.drawable.eye_open);
                        editKeyword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        editKeyword.setSelection(editKeyword.getText().length());

                    }
                    eye_img.setColorFilter(Color.argb(255, 255, 255, 255));
                }
            }
        });


        // Same lock as the other dialog: a prefilled password leaves the eye dimmed and
        // unclickable until the field is emptied.
        if (editKeyword.getText().toString().length() == 0) {
            eye_img.setColorFilter(Color.argb(255, 255, 255, 255));
            eye_img.setClickable(true);
        } else if (editKeyword.getText().toString().length() > 0) {
            eye_img.setColorFilter(Color.argb(125, 255, 255, 255));
            eye_img.setClickable(false);
        }

        final Button textView= (Button) alert.findViewById(R.id.ets_name);
        textView.setVisibility(View.GONE);
        Button abbrechen =(Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // Stores and sends the password only when it changed, and sets connected_button_pressed so
        // the list shows the authentication state. set_wifi_network runs in both cases, and the
        // dialog closes afterwards.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Api api =  (Api) getActivity().getApplicationContext();
                System_Parameter system_parameter = api.get_System_Parameter();
                if(!system_parameter.Wifi_Password.equals(editKeyword.getText().toString())) {
                    system_parameter.Wifi_Password = editKeyword.getText().toString();
                    ((Api) getActivity().getApplicationContext()).send_set_internet(system_parameter.ip_DHCP,
                            system_parameter.ip_adress,
                            system_parameter.ip_subnet,
                            system_parameter.ip_gateway,
                            system_parameter.ip_dns,
                            system_parameter.SSID,
                            system_parameter.Wifi_Password,
                            system_parameter.wifi_enabled);
                    connected_button_pressed=true;

                }
                if(!set_wifi_network(system_parameter,getActivity())){
                    Toast.makeText(getActivity(),getActivity().getString(R.string.ungueltige_eingabe), Toast.LENGTH_LONG).show();
                }
                alert.cancel();
            }

        });

        editKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    eye_img.setClickable(true);
                    eye_img.setColorFilter(Color.argb(255, 255, 255, 255));
                }
            }
        });

        // The Enter key or IME Done acts like OK. Returning true consumes the event; other actions
        // fall through with false.
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event!=null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Api api = ((Api) getActivity().getApplicationContext());
                    System_Parameter system_parameter = api.get_System_Parameter();

                    // As with OK, an unchanged password skips the send and leaves
                    // connected_button_pressed untouched.
                    if (!system_parameter.Wifi_Password.equals(editKeyword.getText().toString())) {
                        system_parameter.Wifi_Password = editKeyword.getText().toString();
                        ((Api) getActivity().getApplicationContext()).send_set_internet(system_parameter.ip_DHCP,
                                system_parameter.ip_adress,
                                system_parameter.ip_subnet,
                                system_parameter.ip_gateway,
                                system_parameter.ip_dns,
                                system_parameter.SSID,
                                system_parameter.Wifi_Password,
                                system_parameter.wifi_enabled);
                        connected_button_pressed=true;
                    }

                    // set_wifi_network still runs for an unchanged password and replaces all
                    // configured networks.
                    if (!set_wifi_network(system_parameter, getActivity())) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.ungueltige_eingabe), Toast.LENGTH_LONG).show();
                    }

                    alert.cancel();
                    return true;
                }
                return false;
            }
        });
    }
}
