/*
 * Lists every parameter set of list type 618 as one row labelled with its slot name and opens the
 * settings page for the tapped one. getList also stores the Api and the parameter list in fields
 * that onItemClick later reads, so the list must be built before any tap is handled.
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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Ext_Taster_Uebersicht extends SystemFragment {

    ArrayList<IG_Parameter> ig_para_list;

    private Api api;

    private ArrayList<SystemList> getList() {
        ArrayList<SystemList> list = new ArrayList<SystemList>();
        api = ((Api) getActivity().getApplicationContext());
        // Row positions follow this list's order one to one, which onItemClick relies on to map a
        // position back to its parameter set.
        ig_para_list = api.get_IG_Parameter_List_By_List_Type(618);
        list.clear();

        for (int i = 0; i < ig_para_list.size(); i++) {
            // The sub type is passed where other pages pass a row id, so rows of the same kind
            // share that value.
            list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ, true, true, "", 0));
        }

        // Titel in die Leiste schreiben
        TextView tv_nav;
        tv_nav = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        tv_nav.setText(getActivity().getResources().getString(R.string.ext_taster));
        // zurück button unsichtbar machen
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.GONE);

        return list;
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

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int postion, long id) {


        SystemFragment fragment = null;
        fragment = new Ext_Taster_Parameter();

        ListView list_view = getListView();
        // Stores the first visible row in the inherited selected_positon before the page is
        // replaced.
        if (list_view != null)
            selected_positon = list_view.getFirstVisiblePosition();

        Bundle bundle = new Bundle();

        // The settings page receives the Api array index, not the list position, under the
        // "POITION_TAG" key.
        bundle.putInt("POITION_TAG", api.getIndexOffArray(ig_para_list.get(postion)));

        fragment.setArguments(bundle);
        mcallback_right.callback_right(fragment, "");


        Log.v("id ws 1000 fragment", " :" + v.getId());
    }

}
