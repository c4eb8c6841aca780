/*
 * Shows the email notification menu: a hint row and two rows that open the sender-address screen
 * and the recipient-list screen. getList refills the shared list field and buildListView wraps
 * that list in the adapter. onItemClick checks the row's isClickable flag and passes a new child
 * fragment to the host through mcallback_right.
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
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email.Email_Empfaengeradressen_List;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email.Email_Versenderadresse;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

/**
 *
 * Klasse für die Emailbenachrichtigung - Versenderadresse, Empfänger
 *
 */

public class WS_EmailFragment
        extends SystemFragment {


    ArrayList<SystemList> list = new ArrayList<>();


    /**
     * Row ids, matched against the clicked view's id in onItemClick; the hint row's id 0 has no
     * action.
     */
    public final static int ID_HINWEIS           =0;
    public final static int ID_POSTAUSSGANG      =1;
    public final static int ID_POSTEINGANG       =2;



    @Override
    public void buildListView(int position_in_der_liste) {
        ListView listView = getListView();
        ArrayList<SystemList> list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position_in_der_liste);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Rows are built in a fixed order: hint, sender, recipients. Each call clears the list first,
     * so repeated calls do not duplicate rows, and the navigation bar title is set as a side
     * effect.
     */
    private ArrayList<SystemList> getList() {
        list.clear();


        SystemList hinweis = new SystemList(false, getActivity().getResources().getString(R.string.hinweis), ID_HINWEIS, true, true, getActivity().getResources().getString(R.string.bei_alarmmeldungen_werden_je_nach), 0);
        hinweis.is_info_field = true;
        list.add(hinweis);

        list.add(new SystemList(getActivity().getResources().getString(R.string.email_absender), ID_POSTAUSSGANG, true, true, "", 0));


        list.add(new SystemList(getActivity().getResources().getString(R.string.emailempfaenger), ID_POSTEINGANG, true, true, "", 0));


        TextView title_view = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        title_view.setText(getActivity().getResources().getString(R.string.emailbenachrichtigung));

        return list;


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at the clicked position decides whether the click counts. This requires getList
        // to have filled list first, which buildListView does.
        if(!list.get(position).isClickable)
            return;

        switch (view.getId()) {
            case ID_HINWEIS:

                break;
            case ID_POSTAUSSGANG:
                // A new screen instance is created on each click and handed to the host.
                Email_Versenderadresse p=new Email_Versenderadresse();
                mcallback_right.callback_right(p, "");
                break;
            case ID_POSTEINGANG:
                Email_Empfaengeradressen_List k = new Email_Empfaengeradressen_List();
                mcallback_right.callback_right(k, "");
                break;
        }
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }


}
