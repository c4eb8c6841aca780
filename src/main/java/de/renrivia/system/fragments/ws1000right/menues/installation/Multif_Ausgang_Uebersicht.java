/*
 * Lists every parameter set of list type 612 by slot name and opens Multif_Ausgang_Parameter for
 * the tapped one. getList stores both the Api and the fetched list in fields, so onItemClick
 * relies on buildListView having run first. It also relies on row positions matching ig_para_list
 * indexes.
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

public class Multif_Ausgang_Uebersicht extends SystemFragment{

	ArrayList<IG_Parameter> ig_para_list;
	private Api api;
	private ArrayList<SystemList> getList(){
		ArrayList<SystemList> list = new ArrayList<SystemList>();
		api = (Api) getActivity().getApplicationContext();
		ig_para_list = api.get_IG_Parameter_List_By_List_Type(612);
		list.clear();
		for (int i = 0; i < ig_para_list.size(); i++) {
			// Each row's id is the parameter set's Slot_Sub_Typ, not its position, so sets with
			// the same sub type share an id.
			list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ, true, true,"",0));
		}
		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.mutlif_ausgang));
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.GONE);
		return list;
	}

	@Override
	public void buildListView(int selected_positon){

		ListView listView = (ListView) getListView();
		ArrayList<SystemList> list = getList();
		adapter = new ListRightArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,list,selected_positon);
		listView.setAdapter(adapter);	
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		SystemFragment fragment = new Multif_Ausgang_Parameter();
		Bundle bundle = new Bundle();
		// The value under "POITION_TAG" is the set's index as returned by api.getIndexOffArray,
		// not the row position arg2.
		bundle.putInt("POITION_TAG",api.getIndexOffArray(ig_para_list.get(arg2)));
		fragment.setArguments(bundle);
		mcallback_right.callback_right(fragment, "");
		Log.v("id ws 1000 fragment", " :" + v.getId());
	}
}
