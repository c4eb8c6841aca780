/*
 * Alarm settings list for one entry. It builds six rows (motion, rain, wind sensor, wind alarm,
 * smoke, frost) from the AG parameter set loaded by SystemFragment and opens the matching edit
 * dialog when a row is clicked. buildListView hands the shared list to the adapter, and
 * redrawListView refills that same list in place before notifying the adapter, so received
 * parameter sets appear without creating a new adapter. para_ag must already be set, or building
 * the rows fails.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Alarm_Bewegung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Alarm_Rauch;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Frostalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Regenalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windsensor_mit_delay;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Alarm extends SystemFragment{
	/**
	 * Row ids; onItemClick compares the clicked view's id with these values.
	 */
	public static final  int BEWEGUNGSMELDER=0;
	public static final  int REGENALARM=1;
	public static final  int WINDSENSOR=2;
	public static final  int WINDALARM=3;
	public static final  int RAUCHMELDER=4;
	public static final  int FROSTALARM=5;
	/**
	 * Refilled in place by getList; the adapter holds this same instance.
	 */
	ArrayList<SystemList>list = new ArrayList<SystemList>();
	private Api api;
	
	
	private ArrayList<SystemList> getList(){
		api=(Api)getActivity().getApplicationContext();
		Context mContext=getActivity();
		list.clear();
		ArrayList<IG_Parameter> rauchmelder=api.get_IG_Parameter_List_By_List_Type(632);
		ArrayList<IG_Parameter> bewegungsmelder=api.get_IG_Parameter_List_By_List_Type(631);
		// When no entries of list type 631 exist, the motion row is built with a leading false
		// flag; otherwise the constructor without that flag is used.
		if( bewegungsmelder.size()==0){list.add(new SystemList(false,mContext.getResources().getString( R.string.bewegungsmelder), BEWEGUNGSMELDER,true,true,Detail_Texte_AG.alarm(getActivity(), para_ag.Bewegungsalarm_Enabled),position_in_der_liste));}
		else{list.add(new SystemList(mContext.getResources().getString( R.string.bewegungsmelder), BEWEGUNGSMELDER,true,true,Detail_Texte_AG.alarm(getActivity(), para_ag.Bewegungsalarm_Enabled),position_in_der_liste));}
		list.add(new SystemList(mContext.getResources().getString( R.string.regenalarm), REGENALARM, true,true,Detail_Texte_AG.alarm(getActivity(), para_ag.Regenalarm),position_in_der_liste));
		// Combines the five wind sensor enables through Windsensor_mit_delay. The result feeds the
		// wind sensor detail text and is the leading flag of the wind alarm row.
		boolean wind_sensor_activated= Windsensor_mit_delay.is_sensor_activated(para_ag.Windesensor_P03_Enabled,
				para_ag.Windsensor_1_Enabled,
				para_ag.Windsensor_2_Enabled,
				para_ag.Windsensor_3_Enabled,
				para_ag.Windsensor_4_Enabled);
		list.add(new SystemList( mContext.getResources().getString( R.string.windsensor), WINDSENSOR, true,true,Detail_Texte_AG.windsensor(getActivity(), para_ag.Winddelay_in_Sek,wind_sensor_activated),position_in_der_liste));		
		list.add(new SystemList(wind_sensor_activated, mContext.getResources().getString( R.string.windalarm), WINDALARM, true,true,Detail_Texte_AG.windalarm(getActivity(), para_ag.Windalarm_ab_Mpro_Sek,true,7),position_in_der_liste));
		// The smoke row follows the same rule as the motion row, based on the entries of list type
		// 632.
		if (rauchmelder.size()==0){list.add(new SystemList(false, mContext.getResources().getString( R.string.rauchmelder), RAUCHMELDER,true,true,Detail_Texte_AG.alarm(getActivity(), para_ag.Rauchalarm_Enabled),position_in_der_liste));}		
		else{list.add(new SystemList( mContext.getResources().getString( R.string.rauchmelder), RAUCHMELDER,true,true,Detail_Texte_AG.alarm(getActivity(), para_ag.Rauchalarm_Enabled),position_in_der_liste));}
		list.add(new SystemList( mContext.getResources().getString( R.string.frostalarm), FROSTALARM,true,true,Detail_Texte_AG.alarm(getActivity(), para_ag.Frostschutz_Enabled),position_in_der_liste));
		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(objekt_name);
		((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;
	}
	
	 @Override
		public void buildListView(int height) {
			ListView lv=getListView();
			ArrayList<SystemList> item_list = getList();
			// The measured list height from the layout listener is passed on to the adapter.
			adapter= new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, item_list,height);
			
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(this);
		}
	 
	 @Override
	public void redrawListView() {
		// getList refills the list the adapter already shares, so the notification in the base
		// class shows the new texts.
		getList();
		 super.redrawListView();
	}
	 
	 
	 
	 @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // A row marked not clickable ends the click with no dialog and no callback.
		 if(!list.get(position).isClickable){return;}
		switch( view.getId()) {
		case RAUCHMELDER:
			// A new dialog is created only when none is showing, so a repeated tap does not stack
			// a second one; the same guard repeats in each case below.
			if(alert_window != null && alert_window.alert != null && alert_window.alert.isShowing()){
				
			}else{
				alert_window = new Alarm_Rauch(getActivity(),para_ag,this);
				
				
			}
			
			break;
		case FROSTALARM:if(alert_window != null && alert_window.alert != null && alert_window.alert.isShowing()){
			
		}else{
			alert_window = new Frostalarm(getActivity(),para_ag,this,7);
			
			
		}break;
		case WINDALARM:
			if(alert_window != null && alert_window.alert != null && alert_window.alert.isShowing()){
				
			}else{
				alert_window = new Windalarm(getActivity(),para_ag,this,7);
				
				
			}
		break;
		case WINDSENSOR:
			if(alert_window != null && alert_window.alert != null && alert_window.alert.isShowing()){
				
			}else{
				alert_window = new Windsensor_mit_delay (getActivity(),para_ag,this);
				
				
			}
			break;
		case REGENALARM:
			if(alert_window != null && alert_window.alert != null && alert_window.alert.isShowing()){
				
			}else{
				alert_window = new Regenalarm(getActivity(),para_ag,this,7);
				
				
			}break;
		case BEWEGUNGSMELDER:if(alert_window != null && alert_window.alert != null && alert_window.alert.isShowing()){
			
		}else{
			alert_window = new Alarm_Bewegung(getActivity(),para_ag,this);
			
			
		}break;
			
		
		}
		// Notifies the host with no fragment and an empty position after every tap on a clickable
		// row, even when no dialog was opened.
		mcallback_right.callback_right(null,"");
	 }
	 
}
