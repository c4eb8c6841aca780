/*
 * General settings list built from the CAG parameter set: each row summarises one setting, and a
 * click opens either an edit dialog or a timer settings fragment. getList re-reads the CAG set
 * from the Api on every call and refills the shared list in place, so redrawListView only needs to
 * notify the adapter that buildListView created. Two rows appear only when the Api reports the
 * matching module, which shifts the positions of the rows below them. Clicks are therefore
 * dispatched on the view id, not on the position.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Automatic_Reset_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Daemmerung_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Fahrbegrenzung_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Fahrverzoegerung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Frostalarm_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Lueftungssperre_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Nachtrueckkuehlung_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Windverzoegerung_CAG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

import java.util.ArrayList;

public class Allgemeine_Einstellungen_Fragment extends SystemFragment{
	/**
	 * Row ids, matched against the clicked view's id in onItemClick.
	 */
	public static final int ID_DEFAULT=0;
	public static final int ID_DAEMMERUNG=1;
	public static final int ID_FAHRVERZOEGERUNGEN=2;
	public static final int ID_ZEITSCHALTUHR_ZEITRAUM=3;
	public static final int ID_ZEITSCHALTUHR_EREIGNIS=4;
	public static final int ID_LUEFTUNGSSPERRE=5;
	public static final int ID_NACHTRUECKKUEHLUNG=6;
	public static final int ID_FROSTALARM=7;
	public static final int ID_FAHRBEGRENZUNG=8;
	public static final int ID_WINDVERZOEGERUNG=9;
	public static final int ID_AUTOMATIK_RESET=10;
	
	
	/**
	 * Refilled in place by getList; the adapter built in buildListView holds this same instance.
	 */
	ArrayList<SystemList>list = new ArrayList<SystemList>();
	private Api api;
	

	private ArrayList<SystemList> getList(){
		api=(Api)getActivity().getApplicationContext();
		// Re-read on each call so that a redraw after Received_CAG_Parameter shows the current
		// values.
		para_cag=api.get_CAG_Parameter();
		Context mContext=getActivity();
		list.clear();
		// Every row passes 0 as the last constructor argument, where Alarm passes
		// position_in_der_liste.
		list.add(new SystemList(mContext.getResources().getString( R.string.daemmerung), ID_DAEMMERUNG,true,true,Detail_Texte_CAG.Daemmerung(getActivity(), para_cag.Helligkeit_Nachtschliessen_Lux),0));
		list.add(new SystemList(mContext.getResources().getString( R.string.fahrverzoegerungen), ID_FAHRVERZOEGERUNGEN, true,true,Detail_Texte_CAG.Fahrverzoegerung_combined(getActivity(), para_cag.Ausfahrverzoegerung_in_min,para_cag.Einfahrverzoegerung_in_min),0));
		// The timer row shows the number of active periods in zeitraum followed by a fixed string,
		// e.g. a count of 3 gives "3 " plus that string.
		list.add(new SystemList(mContext.getResources().getString( R.string.zeitschaltuhr_zeitraum), ID_ZEITSCHALTUHR_ZEITRAUM, true,true,
				Zeitschaltuhr.getActivePeriodesCount(para_cag.zeitraum)+" "+getResources().getString(R.string.zeitschaltuhren_eingestellt),0));	
		// The event timer row appears only when the server info reports a knx module client number
		// other than -1.
		if(api.get_Server_Info().get_knx_modul_client_number()!=-1){
			list.add(new SystemList(mContext.getResources().getString( R.string.zeitschaltuhr_ereignis), ID_ZEITSCHALTUHR_EREIGNIS, true,true,
					Zeitschaltuhr.getActivePeriodesCount(para_cag.events)+" "+getResources().getString(R.string.zeitschaltuhren_eingestellt),0));
		}
		// True when at least one entry of drive type 605 exists; it becomes the leading flag of
		// the ventilation lock row.
		boolean hat_jalousie=api.get_IG_Parameter_List_Sorted_Antriebstyp(605).size()>0;
		// The ventilation lock row appears only when the anschlussplatine module client number is
		// 0 or higher.
		if(api.server_info.get_anschlussplatine_modul_client_number()>=0){
			list.add(new SystemList(hat_jalousie,mContext.getResources().getString( R.string.lueftungssperre), ID_LUEFTUNGSSPERRE,true,true,Detail_Texte_CAG.Lueftungsssperrre(getActivity(),para_cag.Kuehlung_was_On_Setup_Time_ms),0));;
		}	
		list.add(new SystemList( mContext.getResources().getString( R.string.nachtruekkuehlung), ID_NACHTRUECKKUEHLUNG, true,true,Detail_Texte_CAG.Nachtrueckkuehlung_combined_CAG(getActivity(), para_cag.Nachtrueckkuehl_A_Temp_Enabled, para_cag.Nachtrueckkuehl_A_Temp_In_Dezi_Degree, para_cag.Nachtrueckkuehl_Min_Zeit_in_Stunden),0));
		list.add(new SystemList( mContext.getResources().getString( R.string.frostalarm), ID_FROSTALARM, true,true,Detail_Texte_CAG.frost_combined(getActivity(), para_cag.Frostalarm_Enable , para_cag.Frostalarm_Start_Temperatur , para_cag.Frostalarm_Ende_Temperatur, para_cag.Frostalarm_Start_Stunden , para_cag.Frostalarm_Ende_Stunden),0));
		list.add(new SystemList( mContext.getResources().getString( R.string.fahrbegrenzung), ID_FAHRBEGRENZUNG, true,true,Detail_Texte_CAG.Fahrbegrenzung_combined_CAG(getActivity(), para_cag.Fahrbegrenzung_Enable, para_cag.Fahrbegrenzung_Temperatur, para_cag.Fahrbegrenzung_Stunden),0));
		list.add(new SystemList( mContext.getResources().getString( R.string.windverzoegerung), ID_WINDVERZOEGERUNG, true,true,Detail_Texte_CAG.Windverzoegerung(getActivity(), para_cag.Windverzoegerung_Minuten),0));
		list.add(new SystemList( mContext.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true,true,Detail_Texte_CAG.Auto_Reset_Combined(getActivity(), para_cag.Automatik_Reset_Stunden_Uhr, para_cag.Automatik_Reset_Minuten_Uhr, para_cag.Automatik_Reset_Delay_in_Min),0));

		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString( R.string.allgemeine_einstellungen));
		return list;
	}
	
	 @Override
		public void buildListView(int height) {
			ListView lv=getListView();
			ArrayList<SystemList> item_list = getList();
			// The measured list height from the layout listener sizes the adapter's rows.
			adapter= new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, item_list,height);
			
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(this);
		}
	 
	 @Override
	public void redrawListView() {
		// getList refills the shared list and reloads para_cag before the base class notifies the
		// adapter.
		getList();
		 super.redrawListView();
	}
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // A row marked not clickable ends the click with no dialog and no callback.
		 if(!list.get(position).isClickable){return;}
		// Stays null for the dialog rows, so only the two timer rows hand a fragment to the
		// callback.
		SystemFragment fragment=null;
		switch( view.getId()) {
		case ID_DAEMMERUNG:
			alert_window = new Daemmerung_CAG(getActivity(),para_cag,this);
		break;
		case ID_FAHRVERZOEGERUNGEN:
			 alert_window = new Fahrverzoegerung(getActivity(),para_cag,this);
			break;
		case ID_ZEITSCHALTUHR_EREIGNIS:
			// The timer rows produce a fragment instead of a dialog, and alert_window keeps its
			// previous value.
			fragment = new Zeitschaltuhr_Ereignis_Settings(); 
		break;
		case ID_ZEITSCHALTUHR_ZEITRAUM:
			fragment = new Zeitschaltuhr_Zeitraum_Settings(); 
		break;
		case ID_NACHTRUECKKUEHLUNG:
				alert_window = new Nachtrueckkuehlung_CAG(getActivity(),para_cag,this);
			break;
		case ID_LUEFTUNGSSPERRE:
			alert_window = new Lueftungssperre_CAG(getActivity(),para_cag,this);
		break;
		case ID_FROSTALARM:
			alert_window = new Frostalarm_CAG(getActivity(),para_cag,this);
		break;
		case ID_FAHRBEGRENZUNG:
			 alert_window = new Fahrbegrenzung_CAG(getActivity(),para_cag,this);
			break;
		case ID_WINDVERZOEGERUNG:
			alert_window = new Windverzoegerung_CAG(getActivity(),para_cag,this);
		break;case ID_AUTOMATIK_RESET:
			alert_window = new Automatic_Reset_CAG(getActivity(),para_cag,this);
		break;
		}
		// Called after every tap on a clickable row; it passes the new timer fragment, or null
		// when a dialog was opened instead.
		mcallback_right.callback_right(fragment,"");
	 }
}
