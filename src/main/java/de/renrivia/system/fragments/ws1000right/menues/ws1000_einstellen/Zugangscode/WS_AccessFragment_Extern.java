/*
 * Shows the external-access settings page as one list row whose subtitle describes the current
 * app-access mode from System_Parameter. Tapping the row opens Zugriff_Alert. When the mode is 1
 * and an app code is stored, a Passworteingabe dialog checked against that code comes first, and
 * its callback opens the alert. getList reloads system_para from the Api application object on
 * every build or redraw. The zugriff_par_app_pressed flag ties a click to the later
 * Passwort_eingegeben callback.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class WS_AccessFragment_Extern extends SystemFragment  implements Passworteingabe.Interface_PW {

    public static final int ID_ZUGRIFF_PER_APP_ERLAUBEN = 0;
    public static final int ID_CODE_EINGEBEN = 1;
    public static final int ID_CODE_AENDERN = 2;
    public static final int ID_CODE_LOESCHEN = 3;
    public static final int ID_DEFAULT = 5;

    private Api api;

    /**
     * getList clears, refills and returns this same instance, so the reference handed to the
     * adapter stays valid across redraws.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public System_Parameter system_para;

    /**
     * Re-reads the parameters from the Api application context on each call, so the row text
     * follows whatever was last stored there. It also sets the navigation bar title and shows the
     * back button.
     */
    private ArrayList<SystemList> getList() {


        api = (Api) getActivity().getApplicationContext();

        system_para = api.get_System_Parameter();

        list.clear();

        // options_x is the text Detail_Texte gives for the current zugriff_per_app value, shown
        // with the single access row.
        String options_x = Detail_Texte.get_Zugriff_App(getActivity(), system_para.zugriff_per_app);
        list.add(new SystemList(getActivity().getResources().getString(R.string.zugriff_per_app_erlauben), ID_ZUGRIFF_PER_APP_ERLAUBEN, true,true, options_x, 0));

        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.externer_zugriff));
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

        // Non-clickable rows are ignored; the action is then chosen from the clicked view's id,
        // not from pos.
        if (list.get(pos).isClickable) {
            //Pruefe ob darauf geklickt wurde, welches Passwort gesetzt werden soll.
            zugriff_par_app_pressed = false;
            // The flag was just cleared, so a code confirmed from the code dialogs below is stored
            // rather than opening the access dialog.
            switch (v.getId())
            {
                case ID_ZUGRIFF_PER_APP_ERLAUBEN:
                    Log.v("ws1000","zugriff per erlauben");
                    // Mode 1 with a non-empty code means access is code-protected, so the stored
                    // code must be confirmed before the mode can change; in every other case the
                    // mode dialog opens directly.
                    if((system_para.zugriff_per_app == 1) && !(system_para.code_fuer_App_Zugriff.equals("")))
                    {
                        Passworteingabe pwez = new Passworteingabe(getActivity(), system_para.code_fuer_App_Zugriff);
                        zugriff_par_app_pressed = true;
                        pwez.register_callback(this);
                        pwez.show();
                    }
                    else
                    {
                        alert_window = new Zugriff_Alert(getActivity(), this);
                    }
                    break;
                case ID_CODE_EINGEBEN: {
                    Passworteingabe pwe2 = new Passworteingabe(getActivity(), system_para.code_fuer_App_Zugriff);
                    pwe2.action = Passworteingabe.CODE_AENDEERN;
                    pwe2.register_callback(this);
                    pwe2.show();
                }
                break;
                case ID_CODE_LOESCHEN:{
                    Passworteingabe pwek = new Passworteingabe(getActivity(), system_para.code_fuer_App_Zugriff);
                    pwek.action = Passworteingabe.CODE_LOESCHEN;
                    pwek.register_callback(this);
                    pwek.show();
                }
                break;
                case ID_CODE_AENDERN:
                {
                    Passworteingabe pwe2 = new Passworteingabe(getActivity(), system_para.code_fuer_App_Zugriff);
                    pwe2.action = Passworteingabe.CODE_AENDEERN;
                    pwe2.register_callback(this);
                    pwe2.show();
                }
                break;
            }
        }

    }

    /**
     * Set only when the confirm dialog was opened from the access row; Passwort_eingegeben reads
     * and clears it to choose between opening Zugriff_Alert and storing a new code.
     */
    private boolean zugriff_par_app_pressed = false;

    @Override
    public void Passwort_eingegeben(boolean setzen_damit, String code)
    {
        if(setzen_damit) {
            if(zugriff_par_app_pressed == true)
            {
                zugriff_par_app_pressed = false;

                alert_window = new Zugriff_Alert(getActivity(), this);
            }
            else {
                // Stores the entered code in the cached parameters and pushes them through
                // set_System_Parameter. The redraw then reloads system_para from Api.
                system_para.code_fuer_App_Zugriff = code;
                Api callApi = (Api) getActivity().getApplicationContext();
                Log.v("ws1000", "setsystem pw");
                callApi.set_System_Parameter(system_para);
                redrawListView();
            }
        }
    }

}
