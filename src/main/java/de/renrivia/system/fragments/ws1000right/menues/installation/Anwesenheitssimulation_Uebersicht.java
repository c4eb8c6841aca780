/*
 * Lists every slot of list type 637 with its presence simulation sensor and opens the ANWH_Konfig
 * dialog for the tapped slot. For each slot, getSystem_list finds the matching AG_Parameter
 * through the slot's Api array index. It shows a sensor name only when that set has a start or end
 * condition and links a slot of an AWS type. ig_para_list keeps the row order, so onItemClick maps
 * a position back to the slot, its AG_Parameter and its index.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.ANWH_Konfig;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Anwesenheitssimulation_Uebersicht extends SystemFragment {
    ArrayList<SystemList> system_list = new ArrayList<SystemList>();
    private ArrayList<IG_Parameter> ig_para_list;


    private ArrayList<SystemList> getSystem_list() {
        Api api = (Api) getActivity().getApplicationContext();
        system_list.clear();
        ig_para_list = api.get_IG_Parameter_List_By_List_Type(637);
        for (int i = 0; i < ig_para_list.size(); i++) {
            // The same array index ties the IG parameter set to its AG parameter set here and in
            // onItemClick.
            final AG_Parameter ag_parameter = api.get_AG_Parameter(api.getIndexOffArray(ig_para_list.get(i)));
            String Sensor = "---";
            // Example: if both conditions are 0 the text stays "---"; a non-zero start condition
            // whose Control_Slot_Number resolves to a slot that is not an AWS type also leaves
            // "---".
            if ((ag_parameter.presence_sim.Start_Condition != 0) || (ag_parameter.presence_sim.End_Condition != 0)) {
                IG_Parameter ig = api.get_IG_parameter(ag_parameter.presence_sim.Control_Slot_Number);
                if (ig != null)
                    if (IG_Parameter.is_AWS_Typen(ig))
                        Sensor = ig.knx_field_type_specific.slot_name;
            }
            system_list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ, true, true, Sensor, 0));
        }

        ((TextView) (this.getActivity().findViewById(R.id.navigation_bar_text))).setText(this.getActivity().getResources().getString(R.string.antrieb));
        ((Button) (this.getActivity().findViewById(R.id.backButton))).setVisibility(View.VISIBLE);

        return system_list;
    }


    @Override
    public void redrawListView() {
        // Refills system_list before the base redraw so the sensor names reflect the current AG
        // parameters.
        getSystem_list();
        super.redrawListView();
    }

    @Override
    public void buildListView(int listviewlayout) {
        final ListView la = this.getListView();
        ArrayList<SystemList> system_list = getSystem_list();
        adapter = new ListRightArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, system_list, listviewlayout);
        la.setAdapter(adapter);
        la.setOnItemClickListener(this);
        super.buildListView(listviewlayout);
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        Api api = (Api) getActivity().getApplicationContext();
        ListView la = this.getListView();
        if (la != null)
            this.selected_positon = la.getFirstVisiblePosition();

        // Only builds a new dialog when none is showing, so repeated taps do not open several.
        if (alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false) {
            final int index = api.getIndexOffArray(ig_para_list.get(position));
            alert_window = new ANWH_Konfig(this.getActivity(), ig_para_list.get(position), api.get_AG_Parameter(index), index, this);
        }
    }
}
