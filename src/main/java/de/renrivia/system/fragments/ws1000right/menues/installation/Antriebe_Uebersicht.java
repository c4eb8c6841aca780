/*
 * Lists every slot the Api returns for list type 620, titled with the slot name, and opens
 * Antriebe_Parameter for the tapped one. getSystem_list keeps ig_para_list in the same order as
 * the rows, so onItemClick can map a row position straight back to its parameter set. It then
 * passes that set's Api array index under the argument key "POITION_TAG".
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.os.Bundle;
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
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Antriebe_Uebersicht extends SystemFragment {
    ArrayList<SystemList> system_list = new ArrayList<SystemList>();
    /**
     * Filled by getSystem_list; onItemClick reads it, so it must be built before any click.
     */
    private ArrayList<IG_Parameter> ig_para_list;


    private ArrayList<SystemList> getSystem_list() {
        Api api = (Api) getActivity().getApplicationContext();
        ig_para_list = api.get_IG_Parameter_List_By_List_Type(620);
        system_list.clear();
        for (int i = 0; i < ig_para_list.size(); i++) {

            // Slot_Sub_Typ serves as the row id, so rows of the same type share an id; clicks
            // therefore go by position.
            system_list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ, true, true, "", 0));
        }

        ((TextView) (this.getActivity().findViewById(R.id.navigation_bar_text))).setText(this.getActivity().getResources().getString(R.string.antrieb));
        ((Button) (this.getActivity().findViewById(R.id.backButton))).setVisibility(View.GONE);
        return system_list;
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
        // Stores the first visible row in the base field selected_positon before moving to the
        // detail screen.
        if (la != null)
            this.selected_positon = la.getFirstVisiblePosition();

        SystemFragment ws_fragment = new Antriebe_Parameter();
        Bundle arguments = new Bundle();
        // The key is spelled POITION_TAG and must match the key the receiving fragment reads.
        arguments.putInt("POITION_TAG", api.getIndexOffArray(ig_para_list.get(position)));
        ws_fragment.setArguments(arguments);
        mcallback_right.callback_right(ws_fragment, "");
    }

}
