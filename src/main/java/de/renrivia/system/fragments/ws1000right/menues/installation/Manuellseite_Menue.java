/*
 * Builds a two-row menu for channel order and group assignments and opens the matching
 * sub-fragment when a row is tapped. getList fills the shared list field and sets the navigation
 * title. buildListView wraps that list in a ListRightArrayAdapter and registers this fragment as
 * click listener. redrawListView refills the same list before the inherited redraw. The back
 * button is hidden on this page.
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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class Manuellseite_Menue extends SystemFragment{
	public static final int ID_GRUPPENZUORDNUNGEN = 1;
	public static final int ID_REIHENFOLGE = 0;
	ArrayList<SystemList> list = new ArrayList<SystemList>();

	public Manuellseite_Menue() {	
	}
	@Override
	public void onResume() {
		super.onResume();

	}
	/**
	 * Clears and refills the list field in place, so the instance given to the adapter is the one
	 * that gets updated.
	 */
	private ArrayList<SystemList> getList(){
		Context activity = getActivity();
		list.clear();

		Api api = (Api) getActivity().getApplicationContext();
		api.get_Lesezeichen_List();

		ArrayList<Manuell_Parameter> list_manuell = new ArrayList<Manuell_Parameter>();
		// Fills list_manuell through the call, with 1 and null as arguments; only its size is used
		// below.
		api.get_Manual_List_Parameter(list_manuell,1,null);

		// More than one entry, for example two, picks the six-argument constructor with an empty
		// string and 0; one or none picks the four-argument form.
		if(list_manuell.size()>1){
			list.add(new SystemList(activity.getResources().getString(R.string.kanalreihenfolge), ID_REIHENFOLGE,true,true,"",0));
		}
		else{
			list.add(new SystemList(activity.getResources().getString(R.string.kanalreihenfolge), ID_REIHENFOLGE,true,true));
		}
		list.add(new SystemList(true,activity.getResources().getString(R.string.gruppenzuordungen), ID_GRUPPENZUORDNUNGEN,false,true,"",0));

		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.manuell_seite));
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.GONE);
		return list;
	}

	@Override
	public void redrawListView(){
		getList();
		super.redrawListView();
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void buildListView(int selected_positon){

		ListView listView = (ListView) getListView();
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,list,selected_positon);
		listView.setAdapter(adapter);	
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {

		// A row whose isClickable is false ends the tap here.
		if(list.get(arg2).isClickable==false){
			return;
		}
		SystemFragment util_fragment = null;
		// Dispatches on the clicked view's id against the ID_ constants; an id matching neither
		// leaves util_fragment null, and null is still handed to callback_right.
		switch(v.getId()){
		case ID_REIHENFOLGE:
			util_fragment = new Kanal_reihenfolge_Parameter();
			((Kanal_reihenfolge_Parameter)util_fragment).menuetype = 1;
			Log.v("id ws 1000 fragment", " :"+ v.getId());
			break;
		case ID_GRUPPENZUORDNUNGEN:
			util_fragment = new Gruppenzuordungen_Uebersicht();
			break;
		}
		mcallback_right.callback_right(util_fragment,"");
		Log.v("id ws 1000 fragment", " :"+ v.getId());		
	}
}
