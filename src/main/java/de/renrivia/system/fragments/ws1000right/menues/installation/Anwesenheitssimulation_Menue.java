/*
 * Shows the presence simulation menu for the slot in ig_para: a name row, a manual menu row and a
 * configuration row. getList refills the shared list field and sets the title, and redrawListView
 * refreshes it through the base class. onItemClick either opens a Name or Manual_Menue dialog on
 * ig_para or moves to Anwesenheitssimulation_Uebersicht through mcallback_right.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Anwesenheitssimulation_Menue extends SystemFragment {

    /**
     * Row ids for this menu only; onItemClick compares the clicked view id with them, so they are
     * numbered independently of Antriebe_Parameter.
     */
    public final static int ID_NAME = 0;
    public final static int ID_MANUELL_MENUE = 1;
    public final static int ID_KONFIGURIEREN = 2;
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Fills the rows in the order name, manual menu, configuration; the first two show ig_para
     * details, and the last has no detail text and list position 0.
     */
    private ArrayList<SystemList> getList() {
        final Context ctx = this.getActivity();

        list.clear();
        Api api = (Api) getActivity().getApplicationContext();
        list.add(new SystemList(ctx.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));


        list.add(new SystemList(ctx.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(this.getActivity(), ig_para), position_in_der_liste));
        // The configuration row uses the SystemList constructor with a leading boolean and passes
        // false where the other rows pass true.
        list.add(new SystemList(true, ctx.getResources().getString(R.string.konfiguration), ID_KONFIGURIEREN, false, true, "", 0));

        ((TextView) (this.getActivity().findViewById(R.id.navigation_bar_text))).setText(this.getActivity().getResources().getString(R.string.anwesenheitssimulation));
        ((Button) (this.getActivity().findViewById(R.id.backButton))).setVisibility(View.GONE);

        return list;
    }

    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }


    @Override
    public void onPause() {

        super.onPause();
    }


    @Override
    public void buildListView(int listviewlayout) {
        final ListView la = this.getListView();
        // getList returns the list field itself, so this assignment keeps the adapter and later
        // redraws on one object.
        list = getList();
        adapter = new ListRightArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, list, listviewlayout);

        la.setAdapter(adapter);
        la.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        // Rows marked not clickable are ignored before any dialog or navigation happens.
        if (list.get(position).isClickable == false)
            return;

        SystemFragment ws_fragment = null;

        switch (v.getId()) {
            case ID_NAME:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Name(this.getActivity(), ig_para, this);

                // Returns instead of breaking, so the name dialog opens without the navigation
                // callback or the log below.
                return;

            case ID_MANUELL_MENUE:
                if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
                    alert_window = new Manual_Menue(this.getActivity(), ig_para, this);
                break;

            case ID_KONFIGURIEREN:
                ws_fragment = new Anwesenheitssimulation_Uebersicht();
                break;

        }
        mcallback_right.callback_right(ws_fragment, "");

        Log.v("id ws 1000 fragment", " :" + v.getId());
    }


}
