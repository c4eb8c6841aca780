/*
 * Builds the radio connection menu: a learn row, status and delete rows, and an info row with the
 * radio module's band load, rebuilt every second while the page is visible. onResume starts the
 * repeating refresh and onPause stops it; onPause also stops an open learning dialog's own
 * refresh, sends the stop command to the radio module and cancels that dialog. Tapping learn sends
 * the start command and opens the learning dialog, which receives client status through
 * Status_Received; status and delete both open Funkverbindung_Uebersicht, told apart by the
 * "loeschen" flag.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Funkverbindung_Lernen;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Funkverbindung_Menue extends SystemFragment {

    private Api api;
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    /**
     * Row ids passed to SystemList and matched against the clicked view's id; ID_DEFAULT is given
     * to the status and delete rows when no module is listed, and its case opens no page.
     */
    final static public int ID_DEFAULT = 0;
    final static public int ID_LERNEN = 1;
    final static public int ID_STATUS = 2;
    final static public int ID_LOESCHEN = 3;
    final static public int ID_FUNKATVITAET = 4;



    // --------------------------------------------------------
    //  onResume
    // --------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Refresh aller Daten alle 1000ms
        handler.removeCallbacks(runnable_refresh_status_funk);
        handler.postDelayed(runnable_refresh_status_funk, 100);
    }


    // --------------------------------------------------------
    //  getList
    // --------------------------------------------------------
    private ArrayList<SystemList> getList() {
        SystemList sys_list;

        Context cont = getActivity();
        // The list field is cleared and refilled in place, so the position lookup in onItemClick
        // sees the same rows the adapter was built from.
        list.clear();

        sys_list = new SystemList(cont.getResources().getString(R.string.lernen), ID_LERNEN, true, true, "", 0);
        list.add(sys_list);


        api = (Api) getActivity().getApplicationContext();
        // Parameter sets of list type 621 decide whether status and delete are usable: with at
        // least one entry they get their own ids, with none they are added with ID_DEFAULT.
        ArrayList<IG_Parameter> ig_para = api.get_IG_Parameter_List_By_List_Type(621);


        // wenn Module vorhanden
        if (ig_para.size() != 0) {
            sys_list = new SystemList(cont.getResources().getString(R.string.status), ID_STATUS, true, true, "", 0);
            list.add(sys_list);

            sys_list = new SystemList(cont.getResources().getString(R.string.loeschen), ID_LOESCHEN, true, true, "", 0);
            list.add(sys_list);
        }
        // wenn kein Modul vorhanden, Status und löschen ohne Funktion anzeigen
        else {
            if (ig_para.size() == 0) {

                sys_list = new SystemList(cont.getResources().getString(R.string.status), ID_DEFAULT, true, true);
                list.add(sys_list);

                sys_list = new SystemList(cont.getResources().getString(R.string.loeschen), ID_DEFAULT, true, true);
                list.add(sys_list);
            }

        }

        // Client-Nummer des Funkmoduls
        int client_index = api.server_info.get_funk_modul_client_number();
        short funk_aktivitaet = 0;

        // Wenn Server schon ein Modul gefunden hat, ...
        if (client_index != -1) {

            // ...  Funkklient gesondert abfragen
            funk_aktivitaet = api.server_info.clients[client_index].fequenzbandauslastung;
        }

        String allForecastsText = "";

        // Values from 0 to 100 are shown with a space before the percent sign, others without, so
        // 42 gives "42 %" and 150 gives "150%".
        if ((funk_aktivitaet >= 0) && (funk_aktivitaet <= 100)) {
            allForecastsText += funk_aktivitaet + " %";
        } else {
            allForecastsText += funk_aktivitaet + "%";
        }


        // Marked as an info field; its value is rebuilt on every refresh tick, so the shown load
        // follows the module.
        SystemList sys_list2 = new SystemList(false, getActivity().getResources().getString(R.string.funkaktivitaet), ID_FUNKATVITAET, true, true, allForecastsText, position_in_der_liste);
        sys_list2.is_info_field = true;
        list.add(sys_list2);


        // Titel in die Leiste schreiben
        TextView tv_nav;
        tv_nav = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        tv_nav.setText(getActivity().getResources().getString(R.string.funkverbindung));
        // zurück button unsichtbar machen
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.GONE);

        return list;
    }


    // --------------------------------------------------------
    //  redrawListView
    // --------------------------------------------------------
    @Override
    public void redrawListView() {

        // Called by the refresh runnable each second, so the rows, including module availability
        // and band load, are rebuilt before every base redraw.
        list = getList();
        super.redrawListView();

    }

    // --------------------------------------------------------
    //  onPause
    // --------------------------------------------------------
    @Override
    public void onPause() {

        // Stopping the refresh first keeps redrawListView from running while the fragment is
        // paused.
        handler.removeCallbacks(runnable_refresh_status_funk);

        // Lernen
        if ((alert_window != null) && (alert_window instanceof Funkverbindung_Lernen)) {

            // Suche nach Clients ausschalten
            {
                Funkverbindung_Lernen funkverbindung = (Funkverbindung_Lernen) alert_window;
                funkverbindung.handler.removeCallbacks(funkverbindung.runnable_refresh_status_funk);
            }

            // Stopp senden
            {
                byte[] data = new byte[6];
                data[0] = 2;
                // Nun dem Client das Kommando schicken
                int client_index = api.server_info.get_funk_modul_client_number();
                // No command is sent while the server has no radio module index.
                if (client_index >= 0) {
                    api.send_Set_Client_State((short) 1, api.server_info.clients[client_index].MAC_Adresse, data);
                }
            }


            if (alert_window.alert != null)
                alert_window.alert.cancel();
        }


        super.onPause();
    }


    // --------------------------------------------------------
    //  buildListView
    // --------------------------------------------------------
    @Override
    public void buildListView(int id) {
        ListView listView = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                list,
                id);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }


    // --------------------------------------------------------
    //  Status_Received
    // --------------------------------------------------------
    public void Status_Received(int client_index, short status[]) {
        // Client status is passed on only while the current dialog is a learning dialog; otherwise
        // it is dropped.
        if ((alert_window != null) && (alert_window instanceof Funkverbindung_Lernen)) {
            ((Funkverbindung_Lernen) alert_window).client_state_received(client_index, status);
        }

    }

    // --------------------------------------------------------
    //  Runnable_refresh_status_funk
    // --------------------------------------------------------
    protected Runnable runnable_refresh_status_funk = new Runnable() {

        @Override
        public void run() {
            // Each run rebuilds the list and schedules the next run in 1000 ms; the chain ends
            // only when onPause removes the pending callback.
            redrawListView();
            handler.postDelayed(runnable_refresh_status_funk, 1000);

        }
    };


    // --------------------------------------------------------
    //  on_item_click
    // --------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int postion, long id) {

        // Wenn nicht Cklickbar
        if (!list.get(postion).isClickable)
            return;
        SystemFragment fragment = null;

        // Learn returns early because it opens a dialog instead of a page; status and delete
        // create the same overview page, differing only in the "loeschen" argument.
        switch (v.getId()) {
            case ID_LERNEN:
                if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false)) {
                    // ----- Lernen einschalten -----

                    byte[] data = new byte[6];
                    // A first byte of 1 starts learning, the counterpart of the first byte 2 that
                    // onPause sends to stop it.
                    data[0] = 1;

                    // Nun dem Client das Kommando schicken
                    int client_index = api.server_info.get_funk_modul_client_number();

                    if (client_index >= 0) {
                        api.send_Set_Client_State((short) 1, api.server_info.clients[client_index].MAC_Adresse, data);
                    }

                    // Stored in alert_window so Status_Received and onPause can find the dialog.
                    alert_window = new Funkverbindung_Lernen(getActivity());
                }
                return;
            case ID_STATUS:
                fragment = new Funkverbindung_Uebersicht();
                Bundle b1 = new Bundle();
                b1.putBoolean("loeschen", false);
                fragment.setArguments(b1);
                break;
            case ID_LOESCHEN:
                fragment = new Funkverbindung_Uebersicht();
                Bundle b2 = new Bundle();
                b2.putBoolean("loeschen", true);
                fragment.setArguments(b2);
                break;
            case ID_DEFAULT:
                break;
        }

        // Status and delete hand the new page to the activity through the inherited callback.
        mcallback_right.callback_right(fragment, "");


        Log.v("id ws 1000 fragment", " :" + v.getId());
    }

}
