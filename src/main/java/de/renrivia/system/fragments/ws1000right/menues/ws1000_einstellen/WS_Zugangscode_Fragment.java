/*
 * Right-pane menu listing the access code screens for internal (device) and external (app) access.
 * buildListView fills the list, sets the navigation bar title and registers this fragment as the
 * click listener. A click on a row creates the matching WS_AccessFragment_Intern or
 * WS_AccessFragment_Extern and hands it to mcallback_right with an empty string.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode.WS_AccessFragment_Extern;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode.WS_AccessFragment_Intern;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

/**
 *
 * Klasse für die Zugangscodes - interner Zugriff (Gerät), externer Zugriff (App)
 *
 */

public class WS_Zugangscode_Fragment
        extends SystemFragment {


    /**
     * getList refills and returns this same object, and onItemClick indexes it by position, so
     * both see the rows the adapter shows.
     */
    ArrayList<SystemList> list = new ArrayList<>();


    /**
     * Row ids; onItemClick dispatches on these values.
     */
    public final static int ID_INTERNER_ZUGRIFF  =1;
    public final static int ID_EXTERNER_ZUGRIFF  =2;


    @Override
    public void buildListView(int position_in_der_liste) {
        ListView listView = getListView();
        ArrayList<SystemList> list = getList();
        // adapter is inherited from SystemFragment; position_in_der_liste is handed on to the
        // adapter unchanged.
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position_in_der_liste);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private ArrayList<SystemList> getList() {
        // Clearing first keeps repeated builds from doubling the rows.
        list.clear();

        list.add(new SystemList(getActivity().getResources().getString(R.string.interner_zugriff), ID_INTERNER_ZUGRIFF, true, true, "", 0));

        list.add(new SystemList(getActivity().getResources().getString(R.string.externer_zugriff), ID_EXTERNER_ZUGRIFF, true, true, "", 0));


        // The title is set on the activity's navigation bar each time the list is built.
        TextView title_view = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        title_view.setText(getActivity().getResources().getString(R.string.ws_access_code));

        return list;


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both rows are created clickable, so this check passes for each of them.
        if(!list.get(position).isClickable)
            return;

        // The switch uses the clicked view's id, not position. An id matching neither constant
        // opens nothing and only logs.
        switch (view.getId()) {
            case ID_INTERNER_ZUGRIFF:
                WS_AccessFragment_Intern intern = new WS_AccessFragment_Intern();
                mcallback_right.callback_right(intern, "");
                break;
            case ID_EXTERNER_ZUGRIFF:
                WS_AccessFragment_Extern extern = new WS_AccessFragment_Extern();
                mcallback_right.callback_right(extern, "");
                break;
        }
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }


}
