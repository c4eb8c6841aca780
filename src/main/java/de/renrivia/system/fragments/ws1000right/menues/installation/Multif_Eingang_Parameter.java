/*
 * Shows the settings of one input parameter set, the inherited ig_para, together with its live
 * open or closed state. While the fragment is resumed, runnable_refresh_status_mfi asks the Api to
 * reload this slot's state every second. Received_State then redraws the list only when the
 * contact bit has changed. getList builds the rows and caches that bit in contact. A tap on the
 * type, name or manual-menu row opens the matching alert dialog unless one is already showing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.util.ArrayList;

public class Multif_Eingang_Parameter extends SystemFragment{

	/**
	 * Row ids; onItemClick compares the clicked view's id against them, and the value 2 is not
	 * among them.
	 */
	public static final int	ID_ART_DES_EINGANGS		= 0;

	public static final int	ID_NAME			= 1;
	public static final int	ID_STATUS		= 3;
	public static final int	ID_MANUELL_MENUE		= 4;

	ArrayList<SystemList> list = new ArrayList<SystemList>();

	// reloads the state of this input once per second
	protected Runnable runnable_refresh_status_mfi = new Runnable() {	
		@Override
		public void run() {
			Api api = (Api) getActivity().getApplicationContext();
			if(ig_para!=null){

				// The slot is given as ig_para's index from getIndexOffArray, the same number
				// Received_State matches against slot_number.
				api.Reload_State(api.getIndexOffArray(ig_para));
			}
			// Reschedules itself after every run, even when ig_para is null, so the loop ends only
			// through removeCallbacks in onPause.
			handler.postDelayed(runnable_refresh_status_mfi, 1000);
		}
	};

	public Multif_Eingang_Parameter(){

	}	
	@Override
	public void onPause(){
		super.onPause();
		handler.removeCallbacks(runnable_refresh_status_mfi);
	}


	@Override
	public void onResume(){
		super.onResume();
		// Removing first keeps a single loop if onResume runs again without onPause; the first
		// reload follows after 100 ms.
		handler.removeCallbacks(runnable_refresh_status_mfi);
		handler.postDelayed(runnable_refresh_status_mfi, 100);
	}
	private ArrayList<SystemList> getList() {

		list.clear();
		Context activity = getActivity();		
		list.add(new SystemList(activity.getResources().getString(R.string.art_des_eingangs), ID_ART_DES_EINGANGS,true, true,Tools.get_default_Name(getActivity(), ig_para.Slot_Sub_Typ,-1),position_in_der_liste));
		// Sub type 101 gets only the type row and the status row; any other type also gets the
		// name and manual-menu rows.
		if(ig_para.Slot_Sub_Typ!=101){
			list.add(new SystemList(getActivity().getResources().getString(R.string.name_), ID_NAME,true, true,ig_para.knx_field_type_specific.slot_name,position_in_der_liste));			
			list.add(new SystemList(getActivity().getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE,true, true ,Detail_Texte.get_Manuell_Menue(getActivity(), ig_para),position_in_der_liste));
		}
		// With no status, or a status that is not a State_Status, the row shows "----".
		String help_string = "----";
		if(status!=null){
			if(status instanceof State_Status){
				// Only bit 0 of GUI_SH_Key_State counts: a value of 5 gives 1 and shows the closed
				// text, while 4 gives 0 and shows the open text. Writing contact here also sets
				// the baseline that Received_State compares against.
				contact = (((State_Status)status).GUI_SH_Key_State & 1);
				if(contact!=0){
					help_string = getString(R.string.geschlossen);
				}else{
					help_string =getString(R.string.offen);
				} 
			}
		}
		// The status row is built as an info field, and the ID_STATUS case in onItemClick does
		// nothing.
		SystemList temp_sys = new SystemList(false,getActivity().getResources().getString(R.string.status_des_eingangs), ID_STATUS,true, true,help_string,position_in_der_liste);
		temp_sys.is_info_field = true;
		list.add(temp_sys);

		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(ig_para.knx_field_type_specific.slot_name);
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;
	}

	@Override
	public void Received_State(State state,int slot_number){
		super.Received_State(state, slot_number);
		Api api = (Api) getActivity().getApplicationContext();
		// Ignores states that belong to other slots or are not State_Status.
		if(ig_para!=null&&state instanceof State_Status&& api.getIndexOffArray(ig_para)==slot_number){
			// Redraws only when the stored bit differs from the current one, so a reload every
			// second with an unchanged contact does not rebuild the list.
			if(contact!=(((State_Status)status).GUI_SH_Key_State&1)){
				contact=((State_Status)status).GUI_SH_Key_State&1;
				redrawListView();
			}
		}
	}

	@Override
	public void redrawListView(){
		getList();
		super.redrawListView();
	}

	/**
	 * Until a bit has been stored, -1 differs from both masked values 0 and 1, so the next
	 * comparison counts as a change.
	 */
	int contact=-1;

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
		switch(v.getId()){	
		case ID_ART_DES_EINGANGS:
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				handler.removeCallbacks(runnable_testmode);
				handler.postDelayed(runnable_testmode, 0);
				ArrayList<IG_Parameter> temp = new ArrayList<IG_Parameter>();	
				IG_Parameter ig_temp =new IG_Parameter(getActivity(),101);
				ig_temp.knx_field_type_specific.slot_name = getResources().getString(R.string.reserve);
				temp.add(ig_temp);
				temp.add(new IG_Parameter(getActivity(),103));
				temp.add(new IG_Parameter(getActivity(),104));
				temp.add(new IG_Parameter(getActivity(),105));
				temp.add(new IG_Parameter(getActivity(),109));
				temp.add(new IG_Parameter(getActivity(),108));
				alert_window = new Art_des_Ausgangs(getActivity(),ig_para,this,temp,getResources().getString(R.string.art_des_eingangs),0);
			}
			break;
		case ID_NAME:
		{  
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				{
					alert_window = new Name(getActivity(),ig_para,this);
				}
			}			
		}	
		break;
		case ID_MANUELL_MENUE:
		{
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				alert_window = new Manual_Menue(getActivity(),ig_para,this);
			}	
		}
		break;
		case ID_STATUS:
			break;

		}
	}
}
