/*
 * Lists every parameter set of list type 629 by its slot name and, when one is tapped, opens a
 * Scenen_Parameter fragment for it through the right-hand callback. getList stores the Api and the
 * fetched sets in fields, and onItemClick relies on both, so buildListView must run before any
 * click. Row positions equal indexes into ig_para_list because the rows are appended in that
 * order.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Scene_Uebersicht  extends SystemFragment {
    /**
     * Filled by getList. onItemClick maps a row position straight into it.
     */
    ArrayList<IG_Parameter> ig_para_list;
    private Api api;

    @Override
    public void buildListView(int position_in_list) {
        ListView lv 				= getListView();
        ArrayList<SystemList> list  = getList();

        adapter 					= new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,position_in_list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        super.buildListView(position_in_list);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SystemFragment sf	 			= new Scenen_Parameter();
        ListView lv 					= getListView();

        if(lv != null) {
            // Stores the first visible row in the inherited selected_positon before leaving this
            // list.
            selected_positon			= lv.getFirstVisiblePosition();
        }
        Bundle b                        = new Bundle();
        // The key spellings must stay exactly as they are, since Scenen_Parameter reads
        // "INEDX_SCENE" back in onCreateView. POITION_TAG carries the set's index in the Api's
        // array, and INEDX_SCENE carries the row position.
        b.putInt("POITION_TAG",api.getIndexOffArray(ig_para_list.get(position)));
        b.putInt("INEDX_SCENE",position);
        sf.setArguments(b);

        mcallback_right.callback_right(sf,"");
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

    private ArrayList<SystemList> getList(){
        ArrayList<SystemList> list		= new ArrayList<SystemList>();
        api 		= (Api) getActivity().getApplicationContext();
        ig_para_list= api.get_IG_Parameter_List_By_List_Type(629);

        list.clear();
        for(int i = 0;i < ig_para_list.size();i++){
            // Each row uses the set's Slot_Sub_Typ as its id and an empty value text.
            list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name,ig_para_list.get(i).Slot_Sub_Typ,true,true,"",0));
        }

        TextView title_text = ((TextView)getActivity().findViewById(R.id.navigation_bar_text));
        title_text.setText(getActivity().getResources().getString(R.string.szene));
        Button back_button = ((Button)getActivity().findViewById(R.id.backButton));
        // The back button is hidden on this list.
        back_button.setVisibility(View.GONE);

        return list;
    }
}
