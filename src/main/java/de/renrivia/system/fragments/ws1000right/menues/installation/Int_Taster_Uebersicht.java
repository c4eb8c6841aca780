/*
 * Lists every parameter set of list type 619 by its slot name and opens an Int_Taster_Parameter
 * editor for the one tapped. getList reloads ig_para_list and api from the Api application object
 * each time the list is built. onItemClick needs both fields to have been set by that earlier
 * call. A tapped row's position indexes ig_para_list directly, because the rows are added in the
 * same order.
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

public class Int_Taster_Uebersicht extends SystemFragment{
	
	ArrayList<IG_Parameter> ig_para_list;
	private Api api;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		SystemFragment fragment = new Int_Taster_Parameter();

		ListView lv = getListView();
		if (lv != null)	{
			// Records the first visible row in selected_positon before this screen is replaced.
			selected_positon = lv.getFirstVisiblePosition();
		}
		
		Bundle argumente = new Bundle();				
		// Passes the set's index in the Api's array, not the row position, under the key
		// "POITION_TAG".
		argumente.putInt("POITION_TAG", api.getIndexOffArray(ig_para_list.get(position)));		
		fragment.setArguments(argumente);
		
		mcallback_right.callback_right(fragment ,"");
		
		Log.v("id ws 1000 fragment", " :"+view.getId());
	}

	private ArrayList<SystemList> getList() {

		ArrayList<SystemList> list = new ArrayList<SystemList>();
		api = (Api) getActivity().getApplicationContext();
		// Reloaded on every build, so the rows and later clicks reflect the Api's current sets.
		ig_para_list = api.get_IG_Parameter_List_By_List_Type(619);

		list.clear();
		for (int i = 0; i < ig_para_list.size(); i++){
			
			// Each row's id is the set's Slot_Sub_Typ, and its value text is empty.
			list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ , true, true, "", 0));
		}
		
		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.gruppen_tasten));
		((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.GONE);
		
		return list;	
	}
	
	
	@Override
	public void buildListView(int position){
		
		ListView lv= getListView();	
		ArrayList<SystemList> list =getList();		 
			 
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position);		
		lv.setAdapter(adapter);
		lv.setOnItemClickListener( this);
		
		super.buildListView(position);	
	}

}
