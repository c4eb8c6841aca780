/*
 * Builds the cooling automation settings menu as a five-row list and opens a settings dialog for
 * the tapped row. getList reads the sensor number, the cooling night timer and the cooling
 * temperatures from the inherited para_ag and para_cag sets, then gives each row a detail text and
 * an ID_ constant, with ID_DEFAULT marking inert rows. buildListView and redrawListView refill the
 * shared list field through getList, and onItemClick checks that list before dispatching on the
 * view id. getList must run before a click, since it sets api.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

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
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Automatik_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur_Nacht;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur_Tag;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sensor_Selection;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Klima extends SystemFragment{
	
/**
* Hauptmenü Automatik Konstanten
*/
public static final int ID_SENSORAUSWAHL          = 0;
public static final int ID_INNENTEMPERATUR_TAG    = 1;
public static final int ID_NACHTBETRIEB           = 2;
public static final int ID_INNENTEMPERATUR_NACHT  = 3;
public static final int ID_AUTOMATIK_RESET        = 4;
/**
 * No case in onItemClick handles ID_DEFAULT, so such rows open nothing.
 */
public static final int ID_DEFAULT                = 5;

//Eingruppierung Klima
private static final int    type = 6; 
    
/**
 * Refilled in place by getList and indexed by onItemClick, so its order must match the displayed
 * rows.
 */
ArrayList<SystemList> list = new ArrayList<SystemList>();
/**
 * Set by getList and needed by the sensor case in onItemClick.
 */
private Api api;


//Liste generieren
private ArrayList<SystemList> getList(){

api          = (Api)getActivity().getApplicationContext();
Context  c   = getActivity();

// Clearing keeps the list at five rows instead of growing with each rebuild.
list.clear();


// A null lookup result, including for the no-sensor number, shows "---" as the sensor name.
IG_Parameter current_sensor_parameter =  api.get_IG_parameter(para_ag.Sensor_1_Nummer);
String sensorname;
int    sensor_type_number;


if(current_sensor_parameter==null)
	{
	sensorname = "---";
	}
	else
	{
		sensorname = current_sensor_parameter.knx_field_type_specific.slot_name; 
		sensor_type_number = current_sensor_parameter.Slot_Sub_Typ;
	}



//65535 = kein Sensor hinterlegt
if(para_ag.Sensor_1_Nummer==65535)
	{
	// Without a sensor only the sensor and reset rows keep real IDs. The middle three rows stay
	// inert under ID_DEFAULT in the same positions as in the other branch.
	list.add(new SystemList(c.getResources().getString(R.string.sensor_auswahl),ID_SENSORAUSWAHL, true,     true,sensorname,                                      position_in_der_liste));
	list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_tag),ID_DEFAULT,   true,     true));
	list.add(new SystemList(c.getResources().getString(R.string.nachtbetrieb),ID_DEFAULT,           true,     true));
	list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_nacht),ID_DEFAULT,  true,     true));
	list.add(new SystemList(c.getResources().getString(R.string.automatik_reset),ID_AUTOMATIK_RESET,true,     true,
			Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag,para_cag),                  position_in_der_liste));
	}
	else
	{
	//Wenn ein Sensor hinterlegt ist dann zeigen
	if(para_ag.Sensor_1_Nummer !=65535)
	{
	list.add(new SystemList(c.getResources().getString(R.string.sensor_auswahl),ID_SENSORAUSWAHL, true,     true,sensorname,                                      position_in_der_liste));
	// The literal 6 given here and to the temperature dialogs equals the type value.
	list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_tag),ID_INNENTEMPERATUR_TAG, true,     true,
			Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Kuehlen_Tag, 6),                                      position_in_der_liste));
	list.add(new SystemList(c.getResources().getString(R.string.nachtbetrieb),ID_NACHTBETRIEB, true,     true,
			Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Klima_Nachtbetrieb, para_cag),                                      position_in_der_liste));
	
			
			
	boolean nachtbetrieb_enabled = false;
	// One non-zero timer entry is enough to activate the night temperature row. All zeros, or an
	// empty array, add it with ID_DEFAULT instead.
	for(int i=0;i<para_ag.Zeitschaltuhr_Klima_Nachtbetrieb.length;i++)
			{
			if (para_ag.Zeitschaltuhr_Klima_Nachtbetrieb[i] != 0){nachtbetrieb_enabled=true;break;}	
			}

	if(nachtbetrieb_enabled)
		{
		list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_nacht),ID_INNENTEMPERATUR_NACHT, true,     true,      
				Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Kuehlen_Nacht, 6),                             position_in_der_liste));
		}
		else
		{
		list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_nacht),ID_DEFAULT, true,     true)); //Deaktivieren	
		}
		
	list.add(new SystemList(c.getResources().getString(R.string.automatik_reset),ID_AUTOMATIK_RESET,true,     true,
			Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag,para_cag),                  position_in_der_liste));
		}

	}




// The title and back button are refreshed on each rebuild, so the activity views must already
// exist.
TextView tv = (TextView)getActivity().findViewById(R.id.navigation_bar_text);
tv.setText(objekt_name);

Button button = (Button)getActivity().findViewById(R.id.backButton);
button.setVisibility(View.VISIBLE);
	
return list;
}






@Override
public void buildListView(int fragment_position){
	// getting list view of the activity
	ListView lv = this.getListView();
	// The returned list is the same instance the field already held, now refilled.
	list = getList();
	adapter = new ListRightArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1,list, fragment_position);
	lv.setAdapter(adapter);
	lv.setOnItemClickListener(this);		
}

@Override
public void redrawListView(){
	// Rebuilds the rows from the current parameters before the superclass redraw.
	list = getList();
	super.redrawListView();
}	
/**************************************************
 * Klick Listener für Listen Items
 **************************************************/
@Override
public void onItemClick(AdapterView<?> a, View v, int position, long id) {
// A non-clickable row stops the handler before any dialog, callback or log.
if(!list.get(position).isClickable)
	{
	return; //keine weiter aktion
	}


// Dispatch uses the tapped view's id. Rows with ID_DEFAULT fall through straight to the callback.
switch(v.getId()){
	

	
	/*
	 * 
	 * Innentemperatur Tag
	 * 
	 */
	case ID_INNENTEMPERATUR_TAG:
		// Only builds a new dialog when there is none, it lacks an alert, or its alert is hidden,
		// so repeated taps do not stack dialogs.
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Innentemperatur_Tag(getActivity(), para_ag,this,6);
			}
		break;
		
		
	/*
	 * 
	 * Innentemperatur Nacht
	 * 
	 */
	case ID_INNENTEMPERATUR_NACHT:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Innentemperatur_Nacht(getActivity(), para_ag,this,6);
			}
		break;		
		
	
	/*
	 * 
	 * Sensor Auswahl
	 * 
	 */
	case ID_SENSORAUSWAHL:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
		{
		ArrayList<IG_Parameter> list;
		// The candidate sensors come from list type 626. The local list hides the row list field
		// here.
		list   = api.get_IG_Parameter_List_By_List_Type(626);
		alert_window = new Sensor_Selection(getActivity(), para_ag,this,list);
		}
	// This return skips the callback and the log, unlike the other cases.
	return;
		
	
	
	/*
	 * 
	 * Zeitraumauswahl
	 * 
	 */
	case ID_NACHTBETRIEB:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag,this,8);
			}
		break;	
		
	case ID_AUTOMATIK_RESET:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Automatik_Reset(getActivity(),para_ag,para_cag,this);
			}
		break;
	

	}
	
// Runs after every clickable-row tap except the sensor row.
mcallback_right.callback_right(null, "");
Log.v("id ws 1000 fragment"," :"+v.getId());
}	



	}
