/*
 * Builds the left-hand list of device settings entries and opens the matching right-hand settings
 * screen when one is picked. getList assembles the entries. It adds the e-mail entry only when the
 * server info reports a KNX module client number other than -1, and the ext_lautsprecher entry
 * only when bluetoothavailable is non-zero. buildListView wraps the entries in a
 * ListSystemArrayAdapter and registers this fragment as the click listener. onItemClick maps the
 * clicked row's view id onto an ID_ constant and hands a new fragment to mcallback_lefts.
 * Passwort_eingegeben does the same after a successful password check, choosing by the separate
 * action field.
 */
package de.renrivia.system.fragments.ws1000_left.menues;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.renrivia.system.SystemList;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000_left.ListFragmentSystem;
import de.renrivia.system.fragments.ws1000_left.ListSystemArrayAdapter;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Geraeteinformationen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Bluetooht_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_EmailFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Internet;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SD_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_ServiceFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Zugangscode_Fragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

/**
 * Also implements Passworteingabe.Interface_PW, so a password dialog can report its result back
 * through Passwort_eingegeben.
 */
public class WS1000SettingsFragment extends ListFragmentSystem implements Passworteingabe.Interface_PW {

    /**
     * ACTION_ values pick the screen opened after a password check. They are numbered apart from
     * the ID_ values, so the two must not be mixed: ACTION_SD_KARTE is 3 while ID_SD_CARD is 4.
     */
    public static final int ACTION_EINSTELLUNGEN = 1;
    public static final int ACTION_SERVICE = 2;
    public static final int ACTION_SD_KARTE = 3;
    public static final int ACTION_INTERNET = 4;
    public static final int ACTION_GERAETEINFORMATION = 5;
    /**
     * Read only by Passwort_eingegeben. It starts at ACTION_EINSTELLUNGEN, so a successful check
     * opens the setup screen unless the field is set to another value first.
     */
    int action=ACTION_EINSTELLUNGEN;
    /**
     * Row ids matched by onItemClick. getList never adds ID_DEFAULT, so no row has a case for it.
     */
    public final static int ID_DEFAULT = 0;
    public final static int ID_SETUP = 1;
    public final static int ID_SERVICE = 2;
    public final static int ID_ACCESS_CODE = 3;
    public final static int ID_SD_CARD = 4;
    public final static int ID_INTERNET = 5;
    public final static int ID_BLUETOOTH = 6;
    public final static int ID_EMAIL = 7;
    public final static int ID_GERAETE_INFO = 8;


    /**
     * Needs an attached activity, since it reads resources and the Api application object from it.
     * The order of the adds is the display order, and the device info entry always comes last.
     */
    private ArrayList<SystemList> getList() {
        Context context = getActivity();
        ArrayList<SystemList> list = new ArrayList<>();
        list.add(new SystemList(context.getResources().getString(R.string.ws_einstellungen), ID_SETUP, true));
        list.add(new SystemList(context.getResources().getString(R.string.ws_service), ID_SERVICE, true));
        list.add(new SystemList(context.getResources().getString(R.string.ws_access_code), ID_ACCESS_CODE, true));
        list.add(new SystemList(context.getResources().getString(R.string.ws_sd_card), ID_SD_CARD, true));
        list.add(new SystemList(context.getResources().getString(R.string.internet), ID_INTERNET, true));

        Api api = (Api) getActivity().getApplicationContext();
        // The e-mail entry appears only when get_knx_modul_client_number is not -1, and the
        // ext_lautsprecher entry only when bluetoothavailable is non-zero.
        if (api.get_Server_Info().get_knx_modul_client_number() != -1)
            list.add(new SystemList(context.getResources().getString(R.string.emailbenachrichtigung), ID_EMAIL, true));

        if (api.get_Server_Info().bluetoothavailable != 0)
            list.add(new SystemList(context.getResources().getString(R.string.ext_lautsprecher), ID_BLUETOOTH, true));

        list.add(new SystemList(context.getResources().getString(R.string.geraeteinfo), ID_GERAETE_INFO, true));
        return list;

    }

    /**
     * The argument goes straight to ListSystemArrayAdapter. The entries are rebuilt from getList
     * on each call, so changed server info shows up on the next build.
     */
    @Override
    public void buildListView(int followers_current_ordinal_position) {

        ListView listView = getListView();

        ArrayList<SystemList> list = getList();
        adapter = new ListSystemArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, followers_current_ordinal_position);
        listView.setAdapter(adapter);
        // Registering this fragment routes row clicks to onItemClick.
        listView.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View clicked_view, int position, long id) {
        Api api = (Api) getActivity().getApplicationContext();

        // get_System_Parameter runs on every click, before the switch, whichever row was picked.
        api.get_System_Parameter();

        // Switches on the row view's id rather than its position, because the optional e-mail and
        // ext_lautsprecher rows shift positions. A row whose id matches no ID_ constant opens
        // nothing.
        switch (clicked_view.getId()){

            // Setup alone passes the TAG_EINSTELLUNGEN tag; the other cases pass an empty tag.
            case ID_SETUP:
                WS_SetupFragment ws_setup_Fragment = new WS_SetupFragment();
                mcallback_lefts.callback_left(ws_setup_Fragment, "TAG_EINSTELLUNGEN");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());

                break;
            case ID_SERVICE:
                WS_ServiceFragment ws_service_Fragment = new WS_ServiceFragment();
                mcallback_lefts.callback_left(ws_service_Fragment, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());

                break;
            case ID_ACCESS_CODE:
                WS_Zugangscode_Fragment ws_zugangscode_Fragment = new WS_Zugangscode_Fragment();
                mcallback_lefts.callback_left(ws_zugangscode_Fragment, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());

                break;
            case ID_SD_CARD:

                // send_set_Konfig with 8 over api.tcp_socket goes out before the SD card screen is
                // shown. Passwort_eingegeben makes the same call for ACTION_SD_KARTE.
                api.send_set_Konfig(api.tcp_socket, 8, "", 0, (byte) 0);
                WS_SD_Fragment sd_Fragment = new WS_SD_Fragment();
                mcallback_lefts.callback_left(sd_Fragment, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());


                break;
            case ID_INTERNET:
                WS_Internet ws_internet = new WS_Internet();
                mcallback_lefts.callback_left(ws_internet, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());
                break;

            case ID_BLUETOOTH:
                WS_Bluetooht_Fragment ws_bluetooth_fragment = new WS_Bluetooht_Fragment();
                mcallback_lefts.callback_left(ws_bluetooth_fragment, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());
                break;

            case ID_EMAIL:
                WS_EmailFragment ws_emailFragment = new WS_EmailFragment();
                mcallback_lefts.callback_left(ws_emailFragment, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());
                break;
            case ID_GERAETE_INFO:
                Geraeteinformationen_Fragment geraeteinformationen_fragment = new Geraeteinformationen_Fragment();
                mcallback_lefts.callback_left(geraeteinformationen_fragment, "");
                Log.v("id ws 1000 fragment",  " :" + clicked_view.getId());
                break;


        }



    }
    /**
     * A false result does nothing. Unlike onItemClick, this method does not call
     * get_System_Parameter first, and it passes TAG_EINSTELLUNGEN for the service screen too.
     */
    @Override
    public void Passwort_eingegeben(boolean result, String tag) {
        if (result) {

            // There is no case for access code, bluetooth or e-mail, and any unmatched action
            // value opens nothing.
            switch (action){
                case ACTION_EINSTELLUNGEN:
                    WS_SetupFragment fragment = new WS_SetupFragment();
                    mcallback_lefts.callback_left(fragment, "TAG_EINSTELLUNGEN");
                    break;
                case ACTION_SERVICE:
                    WS_ServiceFragment fragment2 = new WS_ServiceFragment();
                    mcallback_lefts.callback_left(fragment2, "TAG_EINSTELLUNGEN");
                    break;
                case ACTION_SD_KARTE:
                    Api api = (Api) getActivity().getApplicationContext();

                    api.send_set_Konfig(api.tcp_socket, 8, "", 0, (byte) 0);
                    WS_SD_Fragment fragment3 = new WS_SD_Fragment();
                    mcallback_lefts.callback_left(fragment3, "");
                    break;

                case ACTION_INTERNET:
                    WS_Internet ws_internet = new WS_Internet();
                    mcallback_lefts.callback_left(ws_internet, "");
                    break;
                    case ACTION_GERAETEINFORMATION:
                        Geraeteinformationen_Fragment geraeteinformationen_fragment = new Geraeteinformationen_Fragment();
                        mcallback_lefts.callback_left(geraeteinformationen_fragment, "");
                        break;

            }

        }

    }


}
