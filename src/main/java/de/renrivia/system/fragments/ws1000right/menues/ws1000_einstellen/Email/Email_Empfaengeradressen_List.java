/*
 * Lists one row for each entry of email_user_name_dst, labelled with a one-based number and
 * showing the stored address. Each row's id is its zero-based array index. A tap opens
 * Benutzername_Empfaenger_Alert with the clicked view's id as the position to edit. The rows are
 * refilled from the current System_Parameter whenever the view is built or redrawn.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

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
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Email_Empfaengeradressen_List extends SystemFragment {

    public static final int ID_POSTAUSSGANGSSERVER = 1;
    public static final int ID_USER = 2;

    public static final int ID_PW = 3;


    ArrayList<SystemList> list = new ArrayList<>();

    private ArrayList<SystemList> getList() {

        // The list is cleared because redrawListView refills the same list object that the adapter
        // holds.
        this.list.clear();

        Api api_intern = (Api) getActivity().getApplicationContext();

        System_Parameter system_parameter = api_intern.get_System_Parameter();



        String email_host_src_str = getActivity().getResources().getString(R.string.postausgangsserver);

        int email_host_port_src_int = 0;
        email_host_port_src_int = system_parameter.email_host_port_src;

        // The row count follows the array length, so an empty array gives an empty list. For
        // example, entry i = 0 is labelled with number 1 and gets id 0.
        for(int i = 0; i < system_parameter.email_user_name_dst.length; i++) {

            list.add(new SystemList(getActivity().getResources().getString(R.string.emailaddresse) + " " + (i + 1), i, true, true, system_parameter.email_user_name_dst[i], 0));

        }

        TextView navig_textview = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        navig_textview.setText(getActivity().getResources().getString(R.string.emailempfaenger));

        Button backbutton = (Button) getActivity().findViewById(R.id.backButton);
        backbutton.setVisibility(View.VISIBLE);

        return list;

    }

    @Override
    public void buildListView(int position) {

        ListView listView = getListView();

        getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

    }

    @Override
    public void redrawListView () {

        getList();

        super.redrawListView();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(list.get(position).isClickable) {

            Api api_intern = (Api)getActivity().getApplicationContext();

            // The dialog receives the clicked view's id as its index; the rows were given ids 0 to
            // n-1 in getList, so the second row corresponds to 1.
            alert_window = new Benutzername_Empfaenger_Alert(getActivity(),api_intern.get_System_Parameter(),this,view.getId());

        }

    }


}
