/*
 * Builds a five-row settings list, puts the sicherheitsmodul string into the navigation bar, hides
 * the back button and routes taps either to an edit dialog or to a sub-fragment. buildListView and
 * redrawListView both call getList, which rebuilds the shared list field, so the rows and the
 * title bar are refreshed together. onItemClick reads the tapped row from that same list, then
 * switches on the row view's id, which has to equal one of the ID_ constants for a case to run.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class SM_Menue extends SystemFragment {

    /**
     * Row ids stored in each SystemList and compared with the tapped view's id in onItemClick;
     * they must stay distinct, or two rows would reach the same case.
     */
    public static final int ID_NAME = 0;
    public static final int ID_MANUELL_MENUE = 1;
    public static final int ID_SCHARFSCHLATUNG = 2;
    public static final int ID_ALARMIERUNG = 3;
    public static final int ID_TEXTE = 4;

    /**
     * Shared by getList, the adapter and onItemClick; getList clears and refills this same object
     * rather than replacing it.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public void onResume() {
        super.onResume();
    }

    /**
     * Refills the list field in place and returns that same object. The name row shows the
     * slot_name of ig_para and the next row a Detail_Texte summary of it; the other rows have an
     * empty detail. Also hides the back button, which the sub-menus make visible again.
     */
    private ArrayList<SystemList> getList() {
        Context context = getActivity();

        list.clear();
        Api api = (Api)getActivity().getApplicationContext();

        list.add(new SystemList(context.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(context, ig_para), position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.scharfschaltung), ID_SCHARFSCHLATUNG, true, true, "", position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.alarmierung), ID_ALARMIERUNG, true, true, "", position_in_der_liste));
        list.add(new SystemList(true, context.getResources().getString(R.string.texte_edititieren), ID_TEXTE, false, true, "", 0));


        TextView navigation_bar_text = (TextView)getActivity().findViewById(R.id.navigation_bar_text);
        navigation_bar_text.setText(getActivity().getResources().getString(R.string.sicherheitsmodul));

        Button backButton = (Button) getActivity().findViewById(R.id.backButton);
        backButton.setVisibility(View.GONE);

        return list;
    }

    /**
     * getList runs first so rows and title bar hold current values before the base class redraws.
     */
    public void redrawListView( ){
        getList();
        super.redrawListView();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void buildListView(int list_pos) {
        ListView liste = (ListView)getListView();
        list = getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, list_pos);

        liste.setAdapter(adapter);

        // Registering this fragment as listener is what routes taps to onItemClick.
        liste.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Context context = getActivity();

        // Rows flagged not clickable are ignored; position indexes the list built by the last
        // getList call.
        if(!list.get(position).isClickable) return;

        SystemFragment temp_fragment = null;



        switch (v.getId()) {

            case ID_NAME:
                // Opens a dialog only when the one held in alert_window is absent or not showing,
                // so a repeated tap cannot stack a second one; return skips the fragment callback
                // below.
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    alert_window = new Name(context, ig_para, this);
                }
                return;

             case ID_MANUELL_MENUE:
                if( !(alert_window!=null && alert_window.alert != null && alert_window.alert.isShowing() )) {
                    alert_window = new Manual_Menue(context, ig_para, this);
                }
                return;

            case ID_TEXTE:
                temp_fragment = new SM_Textmeldungen();
                break;

            case ID_ALARMIERUNG:
                temp_fragment = new SM_Alarmierung();
                break;

            case ID_SCHARFSCHLATUNG:
                Api api = (Api) context.getApplicationContext();
                // Requires exactly one parameter of slot type 4350; its index from
                // getIndexOffArray goes to SM_Scharfschaltung under the key POITION_TAG. With zero
                // or several matches only an error is logged and temp_fragment stays null.
                ArrayList<IG_Parameter> temp_para_list = api.get_IG_Parameter_List_By_Slot_Type(4350);
                if(temp_para_list.size() == 1) { // es darf/muss nur eines geben
                    temp_fragment = new SM_Scharfschaltung();
                    Bundle args = new Bundle();
                    args.putInt("POITION_TAG", api.getIndexOffArray(temp_para_list.get(0)));
                    temp_fragment.setArguments(args);
                } else {
                    Log.e("ws1000", "Fehler Anzhal Sicherheitsmodule != 1: "+temp_para_list.size());
                }
                break;
        }

        // Runs for every case that breaks, including the failed slot-count check, where null is
        // passed.
        mcallback_right.callback_right(temp_fragment, "");

        Log.v("id ws 1000 fragment", " :"+v.getId());
    }
}
