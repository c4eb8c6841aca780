/*
 * Top level of the KNX settings: shows the module's physical address and programming mode state as
 * info rows, followed by entries for alarm, central functions and function blocks A to C, and
 * routes a tap to the matching sub-menu or dialog. getSystem_list reads the KNX client from the
 * Api's Server_Info, builds the rows and resets the navigation bar, with the back button hidden at
 * this level. buildListView attaches the rows once, while redrawListView refills the same list in
 * place. onItemClick switches on the clicked view's id, which holds the ID_ values given to the
 * rows, and translates them into the argument values the target fragments expect.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Programmiermodus;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

/**
 *
 * Übersicht der KNX Einstellungen.
 *
 */
public class KNX_Einstellungen_Uebersicht extends SystemFragment {

    /**
     * IDs fuer die einzelnen Listeneintraege
     */
    public static final int ID_PROGRAMMIERMODUS = 1;

    /**
     * Row ids local to this menu. ID_ADRESSE (0) has no case in onItemClick, so tapping the
     * address row does nothing.
     */
    public static final int ID_ADRESSE = 0;

    /**
     * These values differ from the block types of KNX_Antriebe_Uebersicht (ID_ALARM is 2 here and
     * 1 there), so onItemClick maps them instead of forwarding them.
     */
    public static final int ID_ALARM = 2;

    public static final int ID_ZENTRALFUNKTIONEN = 3;

    public static final int ID_FUNKTIONSBLOCK_A = 4;
    public static final int ID_FUNKTIONSBLOCK_B = 5;
    public static final int ID_FUNKTIONSBLOCK_C = 6;

    private ArrayList<IG_Parameter> ig_para_list;

    /**
     * The same instance is handed to the adapter in buildListView and refilled by redrawListView.
     */
    ArrayList<SystemList> system_list = new ArrayList<SystemList>();

    private ArrayList<SystemList> getSystem_list() {

        final Api my_api = (Api) getActivity().getApplicationContext();

        system_list.clear();
        final Server_Info my_server_info = my_api.get_Server_Info();
        // Placeholders shown when no valid KNX client index is found.
        String ph_adresse = "???";
        String DB_status = "??";
        int knx_client_number = my_server_info.get_knx_modul_client_number();
        // The index is checked against clients.length before use; a negative index or one past the
        // array end keeps the placeholders.
        if (knx_client_number >= 0
                && knx_client_number < my_server_info.clients.length) {
            // Joins the three address parts as dotted numbers, so parts 1, 1 and 5 give "1.1.5";
            // the casts make each part print as an int.
            ph_adresse = "" + (int) my_server_info.clients[knx_client_number].Hauptgruppen_Adresse
                    + "." + (int) my_server_info.clients[knx_client_number].Mittelgruppen_Adresse
                    + "." + (int) my_server_info.clients[knx_client_number].Gruppen_Adresse;

            // A learnmode of 255 or 254 is shown as deaktiviert, and every other value as
            // aktiviert.
            if (my_server_info.clients[knx_client_number].learnmode == (short) 255
                    || my_server_info.clients[knx_client_number].learnmode == (short) 254) {
                DB_status = getActivity().getString(R.string.deaktiviert);
            } else {
                DB_status = getActivity().getString(R.string.aktiviert);
            }
        }

        // The address row is marked as an info field and carries the address as its detail text.
        SystemList ph_adr_list = new SystemList(false, getActivity().getResources().getString(
                R.string.physikalische_adresse), KNX_Einstellungen_Uebersicht.ID_ADRESSE,
                true, true, ph_adresse, position_in_der_liste);
        ph_adr_list.is_info_field = true;
        system_list.add(ph_adr_list);

        // The programming mode row shows DB_status as its detail text.
        system_list.add(new SystemList(getActivity().getResources()
                .getString(R.string.programmiermodus),
                KNX_Einstellungen_Uebersicht.ID_PROGRAMMIERMODUS, true,
                true, DB_status, position_in_der_liste));
        /*
         * Hier werden die verschiednen Menü Punkte eingetragen die angezeigt
         * werden sollen
         */
        system_list.add(new SystemList(getActivity().getResources().getString(
                R.string.alarm), KNX_Einstellungen_Uebersicht.ID_ALARM, true,
                true, "", 0));
        system_list.add(new SystemList(getActivity().getResources().getString(
                R.string.zentralfunktion), KNX_Einstellungen_Uebersicht.ID_ZENTRALFUNKTIONEN, true,
                true, "", 0));
        // Block rows carry a short summary of their contents as detail text; for block B it is the
        // three sub-entry names joined by commas.
        String funktionsblock_info_anzeige = getActivity().getResources().getString(R.string.funktionsblock_a_detail);
        system_list.add(new SystemList(getActivity().getResources().getString(
                R.string.funktionsblock) + " A", KNX_Einstellungen_Uebersicht.ID_FUNKTIONSBLOCK_A, true,
                true, funktionsblock_info_anzeige, 0));

        funktionsblock_info_anzeige = getActivity().getResources().getString(R.string.bedien_anazeige_elemente) +
                ", " + getActivity().getResources().getString(R.string.sensoren) +
                ", " + getActivity().getResources().getString(R.string.alarmmeldungen);
        system_list.add(new SystemList(getActivity().getResources().getString(
                R.string.funktionsblock) + " B", KNX_Einstellungen_Uebersicht.ID_FUNKTIONSBLOCK_B, true,
                true, funktionsblock_info_anzeige, 0));


        funktionsblock_info_anzeige = getActivity().getResources().getString(R.string.funktionsblock_c_detail);
        system_list.add(new SystemList(getActivity().getResources().getString(
                R.string.funktionsblock) + " C", KNX_Einstellungen_Uebersicht.ID_FUNKTIONSBLOCK_C, true,
                true, funktionsblock_info_anzeige, 0));

        final TextView textView_nav = (TextView) getActivity().findViewById(
                R.id.navigation_bar_text);
        // At the top level the navigation text is just the KNX settings title and the back button
        // is hidden, while the sub-menus show it.
        textView_nav.setText(getActivity().getResources().getString(
                R.string.knx_einstellungen));

        final Button button = getActivity().findViewById(R.id.backButton);
        button.setVisibility(View.GONE);

        return system_list;
    }

    @Override
    public void buildListView(int list_expand_mode) {
        // getSystem_list refreshes the rows, the navigation bar and the back button before the
        // adapter is attached.
        final ListView listView = getListView();

        final ArrayList<SystemList> tempSystem_lists = getSystem_list();
        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, tempSystem_lists, list_expand_mode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        super.buildListView(list_expand_mode);

    }

    @Override
    public void redrawListView(){
        // Refills system_list in place, so the address and programming mode state are read again
        // from Server_Info, and then lets the base class redraw.
        getSystem_list();
        super.redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView,
                            int position, long id) {

        final Api my_api = (Api) getActivity().getApplicationContext();

        final ListView listView = getListView();
        if (listView != null) {
            // Remembers the first visible row before leaving the list or opening a dialog.
            this.selected_positon = listView.getFirstVisiblePosition();
        }
        /*
         * der cickten items wird hier ID uebergeben und weitere script ausgeloest
         * wie fragment oder Alrt popup
         */
        switch (clickedView.getId()) {
            // Alarm and central functions open KNX_Antriebe_Uebersicht directly, using that
            // class's ID_ALARM and ID_ZENTRAL values.
            case ID_ALARM:
                SystemFragment fragment;
                SystemFragment my_fragment;
                fragment = new KNX_Antriebe_Uebersicht();
                Bundle args = new Bundle();
                args.putInt(KNX_Antriebe_Uebersicht.BUNDLE_BLOCK, KNX_Antriebe_Uebersicht.ID_ALARM);
                fragment.setArguments(args);
                my_fragment = (SystemFragment) fragment;
                mcallback_right.callback_right(my_fragment, "");
                break;
            case ID_ZENTRALFUNKTIONEN:
                fragment = new KNX_Antriebe_Uebersicht();
                args = new Bundle();
                args.putInt(KNX_Antriebe_Uebersicht.BUNDLE_BLOCK, KNX_Antriebe_Uebersicht.ID_ZENTRAL);
                fragment.setArguments(args);
                my_fragment = (SystemFragment) fragment;
                mcallback_right.callback_right(my_fragment, "");
                break;
            case ID_PROGRAMMIERMODUS:
                // If an alert is already showing, the tap is ignored so that no second dialog
                // opens.
                if (alert_window != null
                        && alert_window.alert != null
                        && alert_window.alert.isShowing() == true) {
                    return;
                }
                final Server_Info my_server_info = my_api
                        .get_Server_Info();
                int knx_client_number = my_server_info
                        .get_knx_modul_client_number();
                // Opens the programming mode dialog for the KNX client; when there is no client,
                // the tap only writes a log entry.
                if (knx_client_number >= 0) {
                    alert_window = new Programmiermodus(
                            getActivity(), this,
                            my_server_info.clients[knx_client_number]);
                } else {
                    Log.e("ws1000", "fehler kein KNX Klient gefunden!");
                }
                break;
            // Blocks A and B go through KNX_Einstellungen_Funktionsblock_Inhalt, which lists their
            // sub-entries.
            case ID_FUNKTIONSBLOCK_A:
                fragment = new KNX_Einstellungen_Funktionsblock_Inhalt();
                args = new Bundle();
                /*
                 * Wenn neue Elmente in der Liste eingetragen werden muss in dem
                 * next_fragment eine IF query hinzugefügt werden was Passiert
                 */
                args.putInt(
                        KNX_Einstellungen_Funktionsblock_Inhalt.BUNDLE_BLOCK,
                        KNX_Einstellungen_Funktionsblock_Inhalt.ID_FUNKTIONSBLOCK_A);
                fragment.setArguments(args);
                my_fragment = (SystemFragment) fragment;
                mcallback_right.callback_right(my_fragment, "");
                break;
            case ID_FUNKTIONSBLOCK_B:
                fragment = new KNX_Einstellungen_Funktionsblock_Inhalt();
                args = new Bundle();
                args.putInt(
                        KNX_Einstellungen_Funktionsblock_Inhalt.BUNDLE_BLOCK,
                        KNX_Einstellungen_Funktionsblock_Inhalt.ID_FUNKTIONSBLOCK_B);
                fragment.setArguments(args);
                my_fragment = (SystemFragment) fragment;
                mcallback_right.callback_right(my_fragment, "");
                break;
            case ID_FUNKTIONSBLOCK_C:
                // Block C skips the intermediate list and opens the parameter overview directly
                // with type ID_TEMPERATURREGLER (8).
                fragment = new KNX_Antriebe_Uebersicht();
                args = new Bundle();
                /*
                 * Wenn neue Elmente in der Liste eingetragen werden muss in dem
                 * next_fragment eine IF query hinzugefügt werden was Passiert
                 */
                args.putInt(KNX_Antriebe_Uebersicht.BUNDLE_BLOCK, KNX_Antriebe_Uebersicht.ID_TEMPERATURREGLER);
                fragment.setArguments(args);
                my_fragment = (SystemFragment) fragment;
                mcallback_right.callback_right(my_fragment, "");
                break;
        }

    }
}
