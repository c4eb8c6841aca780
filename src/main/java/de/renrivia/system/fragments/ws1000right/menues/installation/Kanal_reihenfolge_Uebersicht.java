/*
 * Entry screen for channel order: offers the manual list and the start page as one row each, and
 * opens Kanal_reihenfolge_Parameter for the tapped row. getList loads both parameter lists through
 * the Api to decide how each row is built, then sets the navigation title and removes the back
 * button.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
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
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class Kanal_reihenfolge_Uebersicht extends SystemFragment {

    ArrayList<SystemList> list = new ArrayList<SystemList>();

    private Api api;


    public Kanal_reihenfolge_Uebersicht() {
    }








    private ArrayList<SystemList> getList() {

        final Context context = getActivity();

        list.clear();
        api = ((Api) ((getActivity()).getApplicationContext()));
        ArrayList<Lesezeichen> startseite_launche_list = api.get_Lesezeichen_List();
        ArrayList<Manuell_Parameter> startseite_para_list = new ArrayList<Manuell_Parameter>();
        ArrayList<Manuell_Parameter> manuele_para_list = new ArrayList<Manuell_Parameter>();


        // Both lists are loaded with the bookmark list, mode 2 for the start page and mode 1 for
        // the manual list, only to count their entries.
        api.get_Manual_List_Parameter(startseite_para_list, 2, startseite_launche_list);
        api.get_Manual_List_Parameter(manuele_para_list, 1, startseite_launche_list);


        // A list with more than one entry gets the normal row; one with fewer than two entries,
        // which leaves nothing to swap, gets the row built with the extra leading false argument.
        if (manuele_para_list.size() > 1)
            list.add(new SystemList(context.getResources().getString(R.string.manuell), 1, true, true, "", 0));
        else
            list.add(new SystemList(false, context.getResources().getString(R.string.manuell), 1, true, true, "", 0));

        if (startseite_para_list.size() > 1)
            list.add(new SystemList(context.getResources().getString(R.string.startseite), 2, true, true, "", 0));
        else
            list.add(new SystemList(false, context.getResources().getString(R.string.startseite), 2, true, true, "", 0));


        ((TextView) (getActivity().findViewById(R.id.navigation_bar_text))).setText(getActivity().getResources().getString(R.string.kanalreihenfolge));
        ((Button) (getActivity().findViewById(R.id.backButton))).setVisibility(View.GONE);


        return list;


    }

    @Override
    public void buildListView(int display_mode) {

        ListView listview = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, display_mode);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pisition, long id) {
        if (!list.get(pisition).isClickable)
            return;

        // menuetype is set from the tapped view's id before the fragment is handed on. The row ids
        // above are 1 and 2, and Kanal_reihenfolge_Parameter only loads rows when menuetype is 1
        // or 2.
        SystemFragment fragment = new Kanal_reihenfolge_Parameter();
        ((Kanal_reihenfolge_Parameter)fragment).menuetype = view.getId();
        mcallback_right.callback_right(fragment, "");
        Log.v("id ws 1000 fragment", " :" + view.getId());

    }
}
