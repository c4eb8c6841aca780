/*
 * Lists the parameter sets of list type 621 in one of two modes chosen by the "loeschen" argument.
 * In delete mode a tap opens a Funkverbindung_loeschen dialog for that entry; in status mode it
 * opens Funkverbindung_Parameter with the entry's Api array index. getList refreshes both the row
 * list and ig_para_list, whose matching order lets a tap position select the entry, and sets the
 * title according to the mode.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Funkverbindung_loeschen;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Funkverbindung_Uebersicht extends SystemFragment {
    // Argument für loeschen/status
    private boolean verbindung_loeschen = false;
    /**
     * Replaced on each getList with a fresh list from the Api; row i and entry i describe the same
     * parameter set.
     */
    ArrayList<IG_Parameter> ig_para_list = new ArrayList<IG_Parameter>();
    ArrayList<SystemList> list = new ArrayList<SystemList>();


    private Api api;

    // --------------------------------------------------------
    //  getList
    // --------------------------------------------------------
    private ArrayList<SystemList> getList() {
        // The Api is kept in a field because onItemClick needs it to turn an entry into its array
        // index.
        api = ((Api) getActivity().getApplicationContext());
        list.clear();
        ig_para_list = api.get_IG_Parameter_List_By_List_Type(621);


        for (int i = 0; i < ig_para_list.size(); i++) {
            list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ, true, true, "", 0));
        }

        // Titel in die Leiste schreiben
        TextView tv_nav;
        tv_nav = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        if (verbindung_loeschen)
            tv_nav.setText(getActivity().getResources().getString(R.string.loeschen));
        else
            tv_nav.setText(getActivity().getResources().getString(R.string.status));
        // zurück button sichtbar machen
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);

        return list;

    }


    // --------------------------------------------------------
    //  redrawListView
    // --------------------------------------------------------
    @Override
    public void redrawListView() {

        list = getList();
        super.redrawListView();

    }


    // --------------------------------------------------------
    //  buildListView
    // --------------------------------------------------------
    @Override
    public void buildListView(int id) {
        ListView listView = getListView();
        ArrayList<SystemList> list = getList();
        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                list,
                id);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        super.buildListView(id);
    }


    // --------------------------------------------------------
    //  onCreateView
    // --------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Holen Status ist Default
        verbindung_loeschen =  getArguments().getBoolean("loeschen");

        return super.onCreateView(inflater,container,savedInstanceState);
    }



    // --------------------------------------------------------
    //  on_item_click
    // --------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int postion, long id) {

        // Delete mode opens a dialog only when none is showing and stays on this page; status mode
        // replaces the page.
        if (verbindung_loeschen) {
            if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false))
                alert_window = new Funkverbindung_loeschen(getActivity(), ig_para_list.get(postion), this);

        }
        // Status
        else {
            SystemFragment fragment = null;
            fragment = new Funkverbindung_Parameter();

            ListView list_view = getListView();
            // Saves the first visible row in the inherited selected_positon before the page
            // changes.
            if (list_view != null)
                selected_positon = list_view.getFirstVisiblePosition();

            Bundle bundle = new Bundle();

            // The target page receives the tapped entry's Api array index under "POITION_TAG", the
            // same key Ext_Taster_Uebersicht uses.
            bundle.putInt("POITION_TAG", api.getIndexOffArray(ig_para_list.get(postion)));

            fragment.setArguments(bundle);
            mcallback_right.callback_right(fragment, "");


            Log.v("id ws 1000 fragment", " :" + v.getId());

        }
    }

}
