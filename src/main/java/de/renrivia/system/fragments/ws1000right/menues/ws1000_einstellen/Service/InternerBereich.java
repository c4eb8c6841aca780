/*
 * Shows a one-entry settings list in the right-hand panel whose only item opens the KNX_Bridge
 * tunnel dialog. Both buildListView and redrawListView go through getList, which rebuilds the
 * entries and sets the navigation bar title. The KNX_Bridge created on a click is kept in a field
 * so onPause can dismiss it.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class InternerBereich extends SystemFragment {
    public final static int ID_ITEM_1 = 0;

    /**
     * Refilled in place by getList; buildListView hands this same list instance to the adapter.
     */
    ArrayList<SystemList> list = new ArrayList();
    /**
     * Null until the first matching click; each such click replaces it with a new dialog, and only
     * the latest one is dismissed in onPause.
     */
    KNX_Bridge knx_bridge;

    private Api api;

    private ArrayList<SystemList> getList() {
        api = ((Api) (getActivity().getApplicationContext()));

        // Clearing first keeps repeated calls from redraws from stacking duplicate entries.
        list.clear();

        list.add(new SystemList(getActivity().getApplicationContext().getResources().getString(R.string.knx_tunnel), ID_ITEM_1,true,true,"",0));

        TextView nav_bar_text = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        String title = getActivity().getResources().getString(R.string.interner_bereich);
        nav_bar_text.setText(title);

        return list;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing the dialog also stops its status polling through the dismiss listener set in
        // KNX_Bridge.
        if (knx_bridge != null) knx_bridge.pause();
    }

    @Override
    public void redrawListView(){
        // Refreshes the entries and the title before the base class redraws.
        getList();
        super.redrawListView();
    }

    //build der liste (nur wenn erzeugt wird)
    @Override
    public void buildListView(int active_position){
        ListView mListView = getListView();
        list = getList();

        //Adapter für die Listview
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, active_position);

        mListView.setAdapter(adapter);

        // Clicks reach onItemClick below.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if (view.getId() == ID_ITEM_1){
            knx_bridge = new KNX_Bridge(getActivity(), this,true);
        }

        // Runs on every click, whether or not a dialog was opened.
        mcallback_right.callback_right(null,"");
    }

    public void knx_bridge_message_received(Data_Package data) {
        return;
    }


}
