/*
 * Shows the sender mail settings: the outgoing server with its port, the sender address, and a
 * password row that never shows its value. Each build or redraw refills the rows from the current
 * System_Parameter and also sets up the activity's connect button to send a test mail. Tapping a
 * row opens the matching dialog; the password dialog saves through the Api object and then calls
 * redrawListView, which rebuilds the rows so the new values appear.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Email_Versenderadresse extends SystemFragment {


    /**
     * These are the ids of the three rows; onItemClick matches the clicked view's id against them.
     */
    public static final int ID_POSTAUSSGANGSSERVER = 1;
    public static final int ID_USER = 2;

    public static final int ID_PW = 3;

    ArrayList<SystemList> list = new ArrayList<>();

    private ArrayList<SystemList> getList() {

        this.list.clear();

        Api api_intern = (Api) getActivity().getApplicationContext();

        final System_Parameter system_parameter = api_intern.get_System_Parameter();



        String email_host_src_str = getActivity().getResources().getString(R.string.postausgangsserver);

        int email_host_port_src_int = 0;
        email_host_port_src_int = system_parameter.email_host_port_src;

        // This builds the server row's two-line value. For example, host mail.example.com with
        // port 587 gives the host line, a line break, then the port label followed by 587.
        email_host_src_str = email_host_src_str + ": " + system_parameter.email_host_src + "\n";
        email_host_src_str = email_host_src_str + getActivity().getResources().getString(R.string.port) + ": " + email_host_port_src_int;

        list.add(new SystemList(getActivity().getResources().getString(R.string.postausgangsserver), ID_POSTAUSSGANGSSERVER, true, true, email_host_src_str, 0));
        list.add(new SystemList(getActivity().getResources().getString(R.string.emailaddresse), ID_USER, true, true, system_parameter.email_user_name_src, 0));

        // The password row gets an empty value string, so the stored password is never displayed
        // in the list.
        list.add(new SystemList(getActivity().getResources().getString(R.string.password), ID_PW,true, true, "",0));

        // The connect button belongs to the activity, not this fragment, so each call to getList
        // makes it visible, clickable and fully opaque and gives it the test-mail label.
        Button connectbutton = (Button) getActivity().findViewById(R.id.connectbutton);
        connectbutton.setVisibility(View.VISIBLE);

        connectbutton.setClickable(true);
        connectbutton.setAlpha(1.0f);

        String text = getResources().getString(R.string.testmail_versenden);

        connectbutton.setText(text);

        // The listener captures the System_Parameter object fetched in this call; every redraw
        // installs a new listener together with a freshly fetched object.
        connectbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The only check before sending is that the sender address contains '@'. Otherwise
                // a toast asks for a valid address and nothing is sent.
                if(! system_parameter.email_user_name_src.contains("@")){

                    Toast toast = Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.bitte_gebven_sie_eine_gueltige_email_adresse_an), Toast.LENGTH_LONG);
                    toast.show();

                }else {

                    Api api_intern = (Api) getActivity().getApplicationContext();

                    String ablage_ort = api_intern.app_name;

                    // The sender address is passed twice, and the message text ends with the app
                    // name taken from the Api object.
                    api_intern.send_test_mail(system_parameter.email_host_src, system_parameter.email_host_port_src, system_parameter.email_user_name_src, system_parameter.email_password_src, system_parameter.email_user_name_src, getActivity().getResources().getString(R.string.testnachricht), getActivity().getResources().getString(R.string.gesendet_von_meiner)+" "+ablage_ort);


                    // This toast appears right after the call returns and says only that the mail
                    // is being sent, not whether it was delivered.
                    Toast toast = Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.testmail_wird_gesendet), Toast.LENGTH_LONG);
                    toast.show();

                }

            }
        });

        TextView navig_textview = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        navig_textview.setText(getActivity().getResources().getString(R.string.email_absender));

        Button backbutton = (Button) getActivity().findViewById(R.id.backButton);
        backbutton.setVisibility(View.VISIBLE);

        return list;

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

                case ID_POSTAUSSGANGSSERVER:{

                    api_intern = (Api)getActivity().getApplicationContext();

                    alert_window = new Ausgangsserver_Auswahl_Alert(getActivity(),this,api_intern.get_System_Parameter());

                    break;
                }

                case ID_USER: {

                    api_intern = (Api)getActivity().getApplicationContext();

                    alert_window = new Benutzername_Absender_Alert(getActivity(),api_intern.get_System_Parameter(),this);

                    break;
                }
                case ID_PW:{

                    api_intern = (Api)getActivity().getApplicationContext();

                    // ID_PW opens the password dialog, which stores email_password_src and then
                    // calls redrawListView on this fragment.
                    alert_window = new Benutzername_Password_Alert(getActivity(),api_intern.get_System_Parameter(),this);

                    break;

                }
            }

            // Logs the clicked view's id for every clickable row, including ids that match no
            // case.
            Log.v("id ws 1000 fragment"," :"+view.getId());
        }

    }

}
