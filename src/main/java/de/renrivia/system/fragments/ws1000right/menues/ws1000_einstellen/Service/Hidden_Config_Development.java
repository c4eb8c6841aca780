/*
 * Builds and drives a hidden development configuration list. getList fills a shared list of
 * SystemList rows from the Api application object, reading system parameters and server info, and
 * sets the screen title. buildListView hands that list to a ListRightArrayAdapter and registers
 * this fragment as the click listener. onItemClick dispatches on the clicked view's id to send
 * system commands, toggle flags, restart into or out of demo mode, or open dialogs and the
 * production submenu. A Handler runnable, started in onResume and stopped in onPause, asks the Api
 * to reload system state once per second.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Setup_Updates_Alert;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Hidden_Config_Development extends SystemFragment {
    private Api api;

    KNX_Bridge knx_bridge;

    Handler  handler = new Handler();
    /**
     * Reschedules itself after every run, so while the fragment is resumed Reload_System_State is
     * requested about every 1000 ms; removing pending callbacks first keeps only one copy queued.
     */
    Runnable runnable_actualisation_helligkeit = new Runnable() {
        @Override
        public void run() {
            ((Api)getActivity().getApplicationContext()).Reload_System_State((byte) 0);
            handler.removeCallbacks(runnable_actualisation_helligkeit);
            handler.postDelayed(runnable_actualisation_helligkeit,1000);
        }
    };
    /**
     * Item codes stored in each SystemList and compared with view.getId() in onItemClick; each
     * value must be unique among the codes in this class.
     */
    public final static  int  BUILDNUMBER_ORIGINAL = 0;
    public final static  int  FLASH_RESET = 1;
    public final static int   USB_DEBUGGING = 2;
    public final static  int  HELLIGKEITSWERT = 3;
    public final static int   TEMPERSTUR_MAINBOARD = 4;
    public final static int   NAVIGATION_VISIBLE = 5;
    public final static int   STATUS_BAR_VISIBLE = 6;
    public final static int   STATUS_NAVI_VISIBLLE = 7;
    public final static int   STATUS_NAVI_INVISIBLLE = 8;
    public final static int   LOGGING_ON_SD_CARD = 9;
    public final static int   START_SYSTEM_UI_ON = 10;
    public final static int   START_SYSTEM_UI_OFF = 11;
    public final static int   DEMO_MODE_ON = 16;
    public final static int   DEMO_MODE_OFF = 17;


    public  final  static int QUIT_APPLICATION = 12;
    public  final  static int FIX_IP = 13;
    public  final  static int KlIENTEN = 14;
    public final static  int KNX_TUNNEL_ENHANCED = 15;

    /**
     * Shared row list: getList clears and refills this same instance, and buildListView passes it
     * to the adapter.
     */
    ArrayList<SystemList> list = new ArrayList<>();


    /**
     * Rebuilds the rows so the brightness and temperature texts, read from get_Server_Info, show
     * current values.
     */
    public void Server_Info_received() {
        redrawListView();
    }


    /**
     * Besides building rows, this assigns the api field that onItemClick uses, and every call
     * rewrites the navigation title and hides the back button.
     */
    private ArrayList<SystemList> getList() {
        this.api = (Api) getActivity().getApplicationContext();
        String  hez_str = "";
        list.clear();

        // The mask keeps the low 32 bits as a non-negative long, so -1 becomes 4294967295, and
        // %010d zero-pads to ten digits, so 123 becomes 0000000123, before convert_version_string
        // formats it.
        list.add(new SystemList(false,
                this.getActivity().getApplicationContext().getResources().getString(R.string.buildnumber_original),BUILDNUMBER_ORIGINAL, true, true,
                getActivity().getString(R.string.version) + " " + WS_Setup_Updates_Alert.convert_version_string(String.format("%010d",api.get_System_Parameter().packet_version_original & 0xFFFFFFFFL)), position_in_der_liste));
            // After list.clear the build-number row is always index 0, so this marks that row as
            // an info field.
            list.get(0).is_info_field = true;

        list.add(new SystemList( "Gerätespeicher löschen", FLASH_RESET, true, true, "Zum überschreiben der Seriennumer von der SD-Karte auf das Gerät. \n" +
                "Zusätzlich wird das Gerät auf Werkseinstellung zurückgesetzt (alle Einstellungen gehen verloren!)", 0));

        // Debugging im Server starten
        hez_str = (api.get_System_Parameter().usb_debug_active != 0) ? "An" : "Aus";
        // Row text mirrors usb_debug_active: any non-zero value shows An, zero shows Aus.
        list.add(new SystemList( "USB-Dubugging", USB_DEBUGGING, true, true,
                "" + hez_str, 0));

        // Demoo Modus starten
        if (Api.DEVICE_TYPE == 4) {
            // DEVICE_TYPE 4 is the value onItemClick sets for demo mode, so only the row that
            // leaves the current mode is offered.
            list.add(new SystemList("GUI Demo beenden", DEMO_MODE_OFF, true, true,
                    "", 0));
        } else {
            list.add(new SystemList("GUI Demo Modus starten", DEMO_MODE_ON, true, true,
                    "", 0));
        }

        // Helligkeitssensor
        Server_Info si = api.get_Server_Info();
        // With helligkeit_ambient 120 and helligkeit_infrared 40 the text reads Sichtbar.: 120,
        // Infrarot. 40.
        hez_str = "Sichtbar.: "+ si.helligkeit_ambient+", Infrarot. "+si.helligkeit_infrared ;
        list.add(new SystemList( "Helligkeitswert", HELLIGKEITSWERT, false, true, hez_str, 0));

        // Temperatursensor
        hez_str = si.temperatur_platine  + " °C";
        list.add(new SystemList("Temperatur Mainboard", TEMPERSTUR_MAINBOARD, false, true, hez_str, 0));

        // Naviigationsleiste einblenden
        list.add(new SystemList("Navigationsleiste einblenden", NAVIGATION_VISIBLE, false, true, "", 0));

        // Status System_UI einblenden
        list.add(new SystemList("Statusleiste einblenden", STATUS_BAR_VISIBLE, false, true, "", 0));

        // Naviigationsleiste und SystemUI einblenden
        list.add(new SystemList("Navigations u. Statusleiste einblenden", STATUS_NAVI_VISIBLLE, false, true, "", 0));

        // Naviigationsleiste und SystemUI ausblenden
        list.add(new SystemList("Navigations u. Statusleiste ausblenden", STATUS_NAVI_INVISIBLLE, false, true, "", 0));

        // Logging auf externe SD-Karte
        hez_str = (api.get_System_Parameter().logging_enabled != 0) ? "An" : "Aus";

        list.add(new SystemList( "LOGGING auf externe SD_Card", LOGGING_ON_SD_CARD, false, true,
                "" + hez_str, 0));

        list.add(new SystemList("Starte Applikation neu", QUIT_APPLICATION, false, true, "", 0));

        list.add(new SystemList("Klienten de/aktiveren", KlIENTEN, false, true, "Werkseinstellung ist nach deaktiverung erforderlich!\n Neustart nach aktiverung", 0));

        list.add(new SystemList("Feste Ip Adresse", FIX_IP, false, true, "nur gültig bis zum nächstem Neustart", 0));


        list.add(new SystemList("KNX_Tunnnel", KNX_TUNNEL_ENHANCED, false, true, "nur gültig bis zum nächstem Neustart", 0));


        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText("Internes Konfigurationsmenü Entwicklung");
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.INVISIBLE);


        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Put the observer
        handler.removeCallbacks(runnable_actualisation_helligkeit);
        // The first reload runs 100 ms after resume instead of a full second; removing callbacks
        // first avoids starting a second chain if onResume runs again without onPause.
        handler.postDelayed(runnable_actualisation_helligkeit,100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the one-second chain; without it the runnable would keep rescheduling itself while
        // the fragment is paused.
        handler.removeCallbacks(runnable_actualisation_helligkeit);
    }

    @Override
    public void redrawListView() {
        // Refills the shared list before the base class redraws, so changes made in onItemClick
        // appear at once.
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(final int y_offset) {
        final ListView listView = getListView();


        // getList must run before any click, because it assigns the api field that onItemClick
        // uses.
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, y_offset);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(Hidden_Config_Development.this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Dispatches on the clicked view's id, matched against the item codes given to SystemList
        // rather than the row position.
        switch (view.getId()) {
                case FLASH_RESET:
                    api.set_system_commands( (byte)4,(byte)1);
                    break;

                case USB_DEBUGGING:
                {
                    Api api = (Api) this.getActivity().getApplicationContext();
                    System_Parameter sp = api.get_System_Parameter();
                    // Flips the mode flag on the device and mirrors the new state in the cached
                    // System_Parameter, so the redraw shows An or Aus without waiting for fresh
                    // data.
                    if (sp.usb_debug_active != 0) {
                        api.set_flag_for_mode(false, (byte) 0);
                        sp.usb_debug_active = 0;
                    }
                    else {
                        api.set_flag_for_mode(true, (byte) 0);
                        sp.usb_debug_active = 1;
                    }
                    this.redrawListView();
                    break;
                }
            case DEMO_MODE_ON:
                // Entering demo mode stops all Api runnables. It then starts the splash screen
                // with FLAG_ACTIVITY_CLEAR_TOP and no transition and finishes this activity, so
                // the app starts over under the new DEVICE_TYPE.
                Api.DEVICE_TYPE = 4;
                api.stop_all_runnables();
                // Quit aktueller Klient
                startActivity(new Intent(getActivity(), de.renrivia.splashscreen.activities.SplashscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
                break;
                case DEMO_MODE_OFF:
                    // Same restart path as DEMO_MODE_ON, setting DEVICE_TYPE back to 1.
                    Api.DEVICE_TYPE = 1;
                    api.stop_all_runnables();
                    // Quit aktueller Klient
                    startActivity(new Intent(getActivity(), de.renrivia.splashscreen.activities.SplashscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().finish();
                    break;

            case NAVIGATION_VISIBLE:
                api.set_system_commands((byte)1,(byte)0);
                break;

            case STATUS_BAR_VISIBLE:
                api.set_system_commands((byte)1,(byte)1);
                break;

            case STATUS_NAVI_VISIBLLE:
                api.set_system_commands((byte)1,(byte)2);
                break;

            case STATUS_NAVI_INVISIBLLE:
                api.set_system_commands((byte)1,(byte)3);
                break;

            case LOGGING_ON_SD_CARD:
                {
                    Api api = (Api) this.getActivity().getApplicationContext();
                    System_Parameter sp = api.get_System_Parameter();
                    // Zero means off: sends the enable command and stores 1, otherwise sends the
                    // disable command and stores 0, keeping the cached flag in step with the row
                    // text.
                    if (sp.logging_enabled == 0) {
                        api.set_system_commands((byte) 3, (byte) 1);
                        sp.logging_enabled = 1;
                    } else {
                        api.set_system_commands((byte) 3, (byte) 0);
                        sp.logging_enabled = 0;
                    }
                }

                this.redrawListView();
                break;

            case START_SYSTEM_UI_OFF:
                api.set_system_commands((byte)0,(byte)0);
                break;
            case START_SYSTEM_UI_ON:
                api.set_system_commands((byte)0,(byte)1);
                break;

            case QUIT_APPLICATION:
                this.getActivity().finishAndRemoveTask();
                break;

            case KlIENTEN:
                Hidden_Config_Production fragment = new Hidden_Config_Production();
                // Opens the production submenu in the right pane and returns at once, since this
                // list has nothing to redraw.
                mcallback_right.callback_right(fragment, "");
                return;


            case FIX_IP:
                // The IP edit dialog is kept in the inherited alert_window field.
                alert_window = new FIX_IP_EDIT(getActivity(), this);
                break;

            case KNX_TUNNEL_ENHANCED:
                // As the last case, it runs no further code after creating the bridge dialog.
                new KNX_Bridge(getActivity(),this, true);


        }
    }
}
