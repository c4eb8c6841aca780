/*
 * Shows the internal access-code page as three rows (enter, change, delete) whose actions depend
 * on whether System_Parameter.Zugangscode is empty. A tap opens a Passworteingabe dialog holding
 * the current code and the matching action. Its callback, Passwort_eingegeben, stores the result
 * locally, sends it through Api.send_set_safety_code and rebuilds the list.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class WS_AccessFragment_Intern extends SystemFragment  implements Passworteingabe.Interface_PW {


    public static final int ID_DEFAULT = 0;
    public static final int ID_CODE_EINGEBEN = 1;
    public static final int ID_CODE_AENDERN = 2;
    public static final int ID_CODE_LOESCHEN = 3;

    private Api api;

    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public System_Parameter system_para;

    /**
     * Reloads system_para from Api on every call, then clears and refills the shared list. It also
     * sets the navigation title and shows the back button.
     */
    private ArrayList<SystemList> getList() {

        api = (Api) getActivity().getApplicationContext();

        system_para = api.get_System_Parameter();

        list.clear();

        // With no code set, only the enter row carries an action id and change and delete get id
        // 0. Once a code exists it is the other way round. No case in onItemClick matches 0, so a
        // view with that id does nothing.
        if(system_para.Zugangscode.equals(""))
        {
            list.add(new SystemList(getActivity().getResources().getString(R.string.code_eingeben), ID_CODE_EINGEBEN, true,true, "", 0));
            list.add(new SystemList(getActivity().getResources().getString(R.string.code_aendern), 0, true,true));
            list.add(new SystemList(getActivity().getResources().getString(R.string.code_loeschen), 0, true,true));
        }
        else
        {
            list.add(new SystemList(getActivity().getResources().getString(R.string.code_eingeben), 0, true,true));
            list.add(new SystemList(getActivity().getResources().getString(R.string.code_aendern), ID_CODE_AENDERN, true,true, "", 0));
            list.add(new SystemList(getActivity().getResources().getString(R.string.code_loeschen), ID_CODE_LOESCHEN, true,true, "", 0));
        }

        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.interner_zugriff));
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);

        return list;
    }

    @Override
    public void buildListView(int mode) {
        ListView liste = (ListView) getListView();

        list = getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, mode);
        liste.setAdapter(adapter);
        liste.setOnItemClickListener(this);
    }

    @Override
    public void redrawListView() {
        list = getList();

        super.redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {

        Log.v("name","id:" + v.getId());

        // Dispatches on the clicked view's id, not on pos.
        if (list.get(pos).isClickable) {
            //Pruefe ob darauf geklickt wurde, welches Passwort gesetzt werden soll.
            switch (v.getId())
            {
                // Entering a first code uses the same CODE_AENDEERN action as changing one, and
                // both pass the current code to the dialog.
                case ID_CODE_EINGEBEN:{
                    Passworteingabe pw = new Passworteingabe(getActivity(), system_para.Zugangscode);
                    pw.action = Passworteingabe.CODE_AENDEERN;
                    pw.register_callback(this);
                    pw.show();
                }
                break;
                case ID_CODE_AENDERN:{
                    Passworteingabe pw_a = new Passworteingabe(getActivity(), system_para.Zugangscode);
                    pw_a.action = Passworteingabe.CODE_AENDEERN;
                    pw_a.register_callback(this);
                    pw_a.show();
                }
                break;
                case ID_CODE_LOESCHEN:{
                    Passworteingabe pw_d = new Passworteingabe(getActivity(), system_para.Zugangscode);
                    pw_d.action = Passworteingabe.CODE_LOESCHEN;
                    pw_d.register_callback(this);
                    pw_d.show();
                }
                break;
            }
        }

    }

    @Override
    public void Passwort_eingegeben(boolean setzen_damit, String code)
    {
        // Only a true setzen_damit changes anything. The code goes out through
        // send_set_safety_code rather than set_System_Parameter. redrawListView then re-reads
        // system_para from Api, so the enabled rows follow what Api returns afterwards.
        if(setzen_damit) {
            system_para.Zugangscode = code;
            Api callApi = (Api) getActivity().getApplicationContext();
            callApi.send_set_safety_code(code);
            redrawListView();
        }
    }

}
