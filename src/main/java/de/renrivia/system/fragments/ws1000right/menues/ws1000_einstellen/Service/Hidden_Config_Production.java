/*
 * Shows a hidden production menu with one row per client (Anschluss, Funk, KNX), whose detail text
 * reflects the enabled flags in the cached System_Parameter. Clicking a row opens a
 * Klient_verwenden dialog with a client code and the current flag, and registers this fragment as
 * its callback. Ativation_Changed then writes the chosen state back into System_Parameter using
 * the same codes: 1 Funk, 2 Anschluss, 3 KNX. getList also sets the api field and the title, and
 * it makes the back button visible.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Setup_Updates_Alert;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Hidden_Config_Production extends SystemFragment implements Klient_verwenden.Interface_Callback {
    private Api api;

    KNX_Bridge knx_bridge;

    public final  static int ANSCHLUSS_AKTIVEREN = 0;
    public final  static int FUNK_AKTIVEREN = 1;
    public final  static int KNX_AKTIVEREN = 2;
    public final  static int ANSCHLUSS_DEAKTIVEREN = 3;
    public final  static int FUNK_DEAKTIVEREN = 4;
    public final  static int KNX_DEAKTIVEREN = 5;


    ArrayList<SystemList> list = new ArrayList<>();


    private ArrayList<SystemList> getList() {
        this.api = (Api) getActivity().getApplicationContext();
        list.clear();

        // Masks to the low 32 bits and zero-pads to ten digits before converting, so 42 becomes
        // 0000000042.
        String version = String.format("%010d",api.get_System_Parameter().packet_version_original & 0xFFFFFFFFL);

        version = getActivity().getString(R.string.version) + " " + WS_Setup_Updates_Alert.convert_version_string(version);

        System_Parameter sp = api.get_System_Parameter();

        list.add(new SystemList( "Anschlussplatine verwenden", ANSCHLUSS_AKTIVEREN, false, true, get_detail_string(sp.anschluss_client_enabled),0));


        list.add(new SystemList("Funk verwenden", FUNK_AKTIVEREN, false, true, get_detail_string(sp.funk_client_enabled), 0));

        list.add(new SystemList("KNX verwenden", KNX_AKTIVEREN, false, true, get_detail_string(sp.knx_client_enabled), 0));

        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText("Internes Konfigurationsmenü Prouktion");
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);


        return list;
    }

    /**
     * Maps a flag to row text: 1 gives the aktiviert string, 0 the deaktiviert string, and any
     * other value an empty detail.
     */
    String  get_detail_string(int zustand) {
        if (zustand == 1) {
            return  this.getActivity().getResources().getString(R.string.aktiviert);
        }
        if (zustand == 0) {
            return  this.getActivity().getResources().getString(R.string.deaktiviert);
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(final int y_offset) {
        final ListView listView = getListView();


        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, y_offset);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(Hidden_Config_Production.this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Relies on the api field that getList set during buildListView.
        System_Parameter sp = api.get_System_Parameter();
        switch (view.getId()) {

            case ANSCHLUSS_AKTIVEREN:
                 // Client code 2 is Anschluss, matching the switch in Ativation_Changed; the
                 // dialog receives the current flag along with it.
                 alert_window = new Klient_verwenden(getActivity(), this, 2,  sp.anschluss_client_enabled);
                 ((Klient_verwenden)alert_window).register_callback(this);
                 break;

            case FUNK_AKTIVEREN:
                alert_window = new Klient_verwenden(getActivity(), this, 1, sp.funk_client_enabled);
                ((Klient_verwenden)alert_window).register_callback(this);
                break;

            case KNX_AKTIVEREN:
                alert_window = new Klient_verwenden(getActivity(), this, 3,  sp.knx_client_enabled);
                ((Klient_verwenden)alert_window).register_callback(this);
                break;


            case ANSCHLUSS_DEAKTIVEREN:
                api.set_system_commands( (byte)7,(byte)2);
                Toast.makeText(getActivity(), "Anschluss deaktiveriet!", Toast.LENGTH_LONG).show();
                break;

            case FUNK_DEAKTIVEREN:
                api.set_system_commands( (byte)7,(byte)1);
                Toast.makeText(getActivity(), "Funk deaktiveriet!", Toast.LENGTH_LONG).show();
                break;

            case KNX_DEAKTIVEREN:
                api.set_system_commands( (byte)7,(byte)3);
                Toast.makeText(getActivity(), "KNX deaktiveriet!", Toast.LENGTH_LONG).show();
                break;

        }
            // Runs after every click, rebuilding the rows from the cached flags.
            this.redrawListView();
           return;

    }

    @Override
    public void Ativation_Changed(int client, int enabled) {
        // Does nothing if getList has never run, since api is only assigned there.
        if (api == null) return;
        System_Parameter sp = api.get_System_Parameter();

        // Client codes other than 1, 2 or 3 change nothing; enabled is narrowed to a byte, so only
        // its low 8 bits are stored.
        switch (client) {
            case 1: // Funk
                sp.funk_client_enabled = (byte)enabled;
            break;
            case 2: // Anschluss
                sp.anschluss_client_enabled = (byte)enabled;
                break;
            case 3: // KNX
                sp.knx_client_enabled = (byte)enabled;
                break;
        }

    }

}
