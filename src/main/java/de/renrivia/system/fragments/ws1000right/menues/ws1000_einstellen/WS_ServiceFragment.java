/*
 * Right-pane menu with two rows, one for remote maintenance and one for the internal area.
 * buildListView fills the list, sets the navigation bar title and registers this fragment as the
 * click listener. A click on the first row hands a new Config_Fernwartung to mcallback_right. A
 * click on the second row opens Passworteingabe with the device's Zugangscode as the only accepted
 * code. InternerBereich is opened only later, when Passwort_eingegeben reports success.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service.Config_Fernwartung;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service.InternerBereich;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

/**
 *
 * Klasse für das Servicemenü - Fernwartung, interner Bereich
 *
 */

public class WS_ServiceFragment
        extends SystemFragment implements Passworteingabe.Interface_PW {


    /**
     * getList refills and returns this same object, and onItemClick indexes it by position, so the
     * rows it checks are the rows the adapter shows.
     */
    ArrayList<SystemList> list = new ArrayList<>();


    /**
     * Row ids; onItemClick dispatches on these values.
     */
    public final static int ID_FERNWARTUNG       =1;
    public final static int ID_INTERNER_BEREICH  =2;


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

        // Both rows are created clickable, so the isClickable check in onItemClick lets each of
        // them through.
        list.add(new SystemList(getActivity().getResources().getString(R.string.konfigurationsmenue_fuer_fernwartung), ID_FERNWARTUNG, true, true, "", 0));

        list.add(new SystemList(getActivity().getResources().getString(R.string.interner_bereich), ID_INTERNER_BEREICH, true, true, "", 0));


        // The title is set on the activity's navigation bar each time the list is built.
        TextView title_view = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        title_view.setText(getActivity().getResources().getString(R.string.ws_service));

        return list;


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the field list, which getList filled in the same order as the adapter.
        if(!list.get(position).isClickable)
            return;

        // The switch uses the clicked view's id, not position. Any other id falls through, and
        // only the log line runs.
        switch (view.getId()) {
            case ID_FERNWARTUNG:
                Config_Fernwartung fernwartung = new Config_Fernwartung();
                mcallback_right.callback_right(fernwartung, "");
                break;
            case ID_INTERNER_BEREICH:
                // Der interne Bereich öffnet mit dem Zugangscode des Geräts. Ist keiner gesetzt,
                // bleibt er zu: Passworteingabe lehnt eine leere Eingabe ab.
                ArrayList<String> codes = new ArrayList<>();
                // The code comes from the system parameters held by the Api application object,
                // and it is the only entry in the list.
                codes.add(((Api) getActivity().getApplicationContext()).get_System_Parameter().Zugangscode);
                Passworteingabe passworteingabe = new Passworteingabe(getActivity(), codes);
                // The callback is registered before show, so the result reaches
                // Passwort_eingegeben.
                passworteingabe.register_callback(this);
                passworteingabe.show();
                break;
        }
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

    @Override
    public void Passwort_eingegeben(boolean status, String code) {
        // A false status does nothing, and the entered code is not used here.
        if (status)
            mcallback_right.callback_right(new InternerBereich(), "");
    }


}
