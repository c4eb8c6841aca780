/*
 * Shows the detail rows for one recipient e-mail address, selected by the index passed in the
 * fragment arguments. There are two rows: the address stored at email_user_name_dst[index], and an
 * alarm group assignment. Tapping a row opens Benutzername_Empfaenger_Alert for that same index,
 * or User_Group_Alert. buildListView and redrawListView both refill the shared list from the
 * current System_Parameter first, so values saved by those dialogs appear after a redraw.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Email_Empfaengeradressen_Chosen extends SystemFragment {

    /**
     * These are the ids given to the two rows in getList; onItemClick chooses its case by
     * comparing the clicked view's id with them.
     */
    public static final int ID_EMAIL_ADRESSE = 1;
    public static final int ID_USER_GROUP = 2;

    public static final String EMAIL_INDEX_TAG = "EMAIL_INDEX_TAG";

    /**
     * This is the zero-based position of the recipient in email_user_name_dst. It stays 0 when no
     * argument is read.
     */
    private int index = 0;

    ArrayList<SystemList> list = new ArrayList<>();

    private ArrayList<SystemList> getList() {

        // The list is cleared first because the adapter holds this same list object, so a rebuild
        // must not append duplicate rows.
        list.clear();
        Api api_intern = (Api) getActivity().getApplicationContext();
        System_Parameter system_parameter = api_intern.get_System_Parameter();

        list.add(new SystemList(getActivity().getResources().getString(R.string.emailaddresse), ID_EMAIL_ADRESSE, true, true, system_parameter.email_user_name_dst[index],0));
        list.add(new SystemList(getActivity().getResources().getString(R.string.alarmgruppenzuordnung), ID_USER_GROUP, true, true, "",0));

        TextView navig_textview = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        // The title shows the one-based number; for example, index 2 is shown as address 3.
        navig_textview.setText(getActivity().getResources().getString(R.string.emailaddresse)+" "+(index+1));

        Button backbutton = (Button) getActivity().findViewById(R.id.backButton);
        backbutton.setVisibility(View.VISIBLE);

        return list;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();

        Api api_intern = (Api) getActivity().getApplicationContext();

        try {

            // A null arguments bundle throws here and the exception is caught, leaving index
            // unchanged. A bundle without the key returns 0.
            index = args.getInt(EMAIL_INDEX_TAG);

        }catch (Exception e){

            Log.v("ws1000","keine position in der Liste gefrfunden");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void buildListView(int position) {

        ListView listView = getListView();

        getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,position);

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

            Api api_intern;

            switch (view.getId()) {

                case ID_USER_GROUP: {

                     api_intern = (Api)getActivity().getApplicationContext();

                     // The clicked view's id, which is ID_USER_GROUP in this case, is passed as
                     // the dialog's index argument, not the recipient index.
                     alert_window = new User_Group_Alert(getActivity(),api_intern.get_System_Parameter(),this,view.getId());

                     break;
                }

                case ID_EMAIL_ADRESSE:{

                    api_intern = (Api)getActivity().getApplicationContext();

                    // The stored recipient index is passed, so the dialog edits the same array
                    // entry that the first row displays.
                    alert_window = new Benutzername_Empfaenger_Alert(getActivity(),api_intern.get_System_Parameter(),this,index);
                    break;

                }
            }
        }

    }

}
