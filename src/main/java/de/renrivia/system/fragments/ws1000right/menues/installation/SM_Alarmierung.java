/*
 * Shows a three-row menu in which each row opens its own sub-fragment through mcallback_right.
 * getList refills the shared list field, sets the navigation title to two page names joined by "/"
 * and shows the back button. buildListView wraps the list in a ListRightArrayAdapter, and
 * redrawListView refills it before the inherited redraw.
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

import java.util.ArrayList;

public class SM_Alarmierung extends SystemFragment{

	/**
	 * Row ids; onItemClick maps each one to a sub-fragment class.
	 */
	public static final int	ID_DAUER_SIGNALGEBER		= 0;
	public static final int	ID_ZUORDNUNG				= 1;
	public static final int	ID_EMAILBENACHRICHTIGUNG	= 2;

	ArrayList<SystemList> list = new ArrayList<SystemList>();
	public SM_Alarmierung() {
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Clears and refills the same list instance, so the adapter built in buildListView sees the
	 * new rows after redrawListView.
	 */
	private ArrayList<SystemList> getList(){
		Context activity = getActivity();
		list.clear();
		Api api = (Api) getActivity().getApplicationContext();
		// Each row opens its own sub-page, so none shows a detail text.
		list.add(new SystemList(activity.getResources().getString(R.string.dauer_signalmeldung), ID_DAUER_SIGNALGEBER,true, true,"",position_in_der_liste));
		list.add(new SystemList(activity.getResources().getString(R.string.signalgeber_zuordnen), ID_ZUORDNUNG,true, true,"",position_in_der_liste));
		list.add(new SystemList(activity.getResources().getString(R.string.benachrichtigungen_zuordnen), ID_EMAILBENACHRICHTIGUNG,true, true,"",position_in_der_liste));
		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.sicherheitsmodul)+"/"+getActivity().getResources().getString(R.string.alarmierung));
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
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
		SystemFragment util = null;
		// An id outside the three constants leaves util null, and null is still handed to
		// callback_right.
		switch(v.getId()){
		case ID_DAUER_SIGNALGEBER:{
			util = new SM_Alarmierung_Dauer_Signal();
		}
		break;
		case ID_ZUORDNUNG:{
			util = new SM_Alarmierung_Signalgeber_Zuordnen();
		}
		break;
		case ID_EMAILBENACHRICHTIGUNG:{
			util = new SM_Alarmierung_Benachrichtigungen_Zuordnen();
		}
		break;
		}		
		mcallback_right.callback_right(util,"");
		Log.v("id ws 1000 fragment", " :"+ v.getId());
	}
}
