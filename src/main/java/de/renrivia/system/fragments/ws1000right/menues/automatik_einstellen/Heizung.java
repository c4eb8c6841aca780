/*
 * Builds the heating automation settings menu as a six-row list and opens a settings dialog for
 * the row the user taps. getList reads the sensor number, night timer and heating temperatures
 * from the inherited para_ag and para_cag parameter sets. It labels each row with a detail text
 * and gives it an ID_ constant, or ID_DEFAULT for rows that must stay inert. buildListView and
 * redrawListView both refill the same list field through getList, and onItemClick checks the
 * tapped row in that list, then dispatches on the view id. getList must run before any click,
 * because it is where the api field gets set.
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
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Heizung_nach_Manueller_Bedienung_aus;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur_Nacht;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur_Tag;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sensor_Selection;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Heizung extends SystemFragment{
	
/**
* Hauptmenü Automatik Konstanten
*/
public static final int ID_SENSORAUSWAHL          = 0;
public static final int ID_INNENTEMPERATUR_TAG    = 1;
public static final int ID_NACHTBETRIEB           = 2;
public static final int ID_INNENTEMPERATUR_NACHT  = 3;
public static final int ID_MANUELL_RESET  = 4;
public static final int ID_AUTOMATIK_RESET   = 5;
/**
 * ID_DEFAULT matches no case in onItemClick, so a row carrying it opens no dialog.
 */
public static final int ID_DEFAULT                = 6;

//Eingruppierung Heizung
private static final int    type = 5; 


/**
 * Filled in place by getList. onItemClick indexes it by the tapped position, so its order must
 * match the rows the adapter shows.
 */
ArrayList<SystemList> list = new ArrayList<SystemList>();
/**
 * Assigned from the application context on every getList call; the sensor case in onItemClick
 * depends on that having happened.
 */
private Api api;





//Liste generieren
private ArrayList<SystemList> getList(){

api          = (Api)getActivity().getApplicationContext();
Context  c   = getActivity();

// Clearing first keeps the row count at six instead of appending onto the previous build.
list.clear();


// The lookup runs even for the no-sensor number; a null result shows the "---" placeholder as the
// sensor name.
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
	// Without a sensor only the sensor row, the automatic switch-off and the reset keep real IDs.
	// The day, night and night temperature rows get ID_DEFAULT and no detail text, but they keep
	// the same positions as in the other branch.
	list.add(new SystemList(c.getResources().getString(R.string.sensor_auswahl),ID_SENSORAUSWAHL, true,     true,sensorname,                                      position_in_der_liste));
	list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_tag),ID_DEFAULT,   true,     true));
	list.add(new SystemList(c.getResources().getString(R.string.nachtbetrieb),ID_DEFAULT,           true,     true));
	list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_nacht),ID_DEFAULT,  true,     true));
	list.add(new SystemList(c.getResources().getString(R.string.automatische_abschaltung),ID_MANUELL_RESET,        true,     true,
			Detail_Texte_AG.heizung_auto_aus(getActivity(), para_ag.Manuellen_Fahrbefehl_Beenden_In_Minuten, para_ag.Manuellen_Fahrbefehl_Beenden_Enable),position_in_der_liste));
	list.add(new SystemList(c.getResources().getString(R.string.automatik_reset),ID_AUTOMATIK_RESET,true,     true,
			Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag,para_cag),                  position_in_der_liste));	
	}
	else
	{
	//Wenn ein Sensor hinterlegt ist dann zeigen
	if(para_ag.Sensor_1_Nummer !=65535)
	{
	list.add(new SystemList(c.getResources().getString(R.string.sensor_auswahl),ID_SENSORAUSWAHL, true,     true,sensorname,                                      position_in_der_liste));
	// The literal 5 passed here and to the dialogs has the same value as type.
	list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_tag),ID_INNENTEMPERATUR_TAG, true,     true,
			Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Heizen_Tag, 5),                                      position_in_der_liste));
	list.add(new SystemList(c.getResources().getString(R.string.nachtbetrieb),ID_NACHTBETRIEB, true,     true,
			Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Nachtbetrieb, para_cag),                                      position_in_der_liste));
	
	/*
	 * 
	 *  Wenn Nachtbetrieb "Minuten" > 0 dann sichtbar
	 */

			
			
	boolean nachtbetrieb_enabled = false;
	// The night temperature row becomes active as soon as one timer entry is non-zero. All zeros,
	// or an empty array, leave nachtbetrieb_enabled false, and the row is added with ID_DEFAULT.
	for(int i=0;i<para_ag.Zeitschaltuhr_Nachtbetrieb.length;i++)
			{
			if (para_ag.Zeitschaltuhr_Nachtbetrieb[i] != 0){nachtbetrieb_enabled=true;break;}	
			}

	if(nachtbetrieb_enabled)
		{
		list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_nacht),ID_INNENTEMPERATUR_NACHT, true,     true,      
				Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Heizen_Nacht, 5),                             position_in_der_liste));
		}
		else
		{
		list.add(new SystemList(c.getResources().getString(R.string.innentemperatur_nacht),ID_DEFAULT, true,     true)); //Deaktivieren	
		}
	
	list.add(new SystemList(c.getResources().getString(R.string.automatische_abschaltung),ID_MANUELL_RESET,        true,     true,
			      Detail_Texte_AG.heizung_auto_aus(getActivity(), para_ag.Manuellen_Fahrbefehl_Beenden_In_Minuten, para_ag.Manuellen_Fahrbefehl_Beenden_Enable),position_in_der_liste));
	list.add(new SystemList(c.getResources().getString(R.string.automatik_reset),ID_AUTOMATIK_RESET,true,     true,
			Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag,para_cag),                  position_in_der_liste));
		}

	}



// The title and back button are set again on every rebuild, so getList needs the activity's views
// to exist.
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
	// getList returns the same object it refilled, so the field and the adapter share one list
	// instance.
	list = getList();
	adapter = new ListRightArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1,list, fragment_position);
	lv.setAdapter(adapter);
	lv.setOnItemClickListener(this);		
}

@Override
public void redrawListView(){
	// Refills the rows from the current parameter values before handing over to the superclass
	// redraw.
	list = getList();
	super.redrawListView();
}	
/**************************************************
 * Klick Listener für Listen Items
 **************************************************/
@Override
public void onItemClick(AdapterView<?> a, View v, int position, long id) {
// Rows flagged as not clickable end the handler before the dispatch, the callback and the log.
if(!list.get(position).isClickable)
	{
	return; //keine weiter aktion
	}


// Dispatch goes by the tapped view's id, not by position or the id argument. ID_DEFAULT and
// unknown ids fall through to the callback without opening a dialog.
switch(v.getId()){
	

	
	/*
	 * 
	 * Innentemperatur Tag
	 * 
	 */
	case ID_INNENTEMPERATUR_TAG:
		// A new dialog is only built when none exists, it has no alert, or its alert is no longer
		// showing, so repeated taps do not stack dialogs.
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Innentemperatur_Tag(getActivity(), para_ag,this,5);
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
			alert_window = new Innentemperatur_Nacht(getActivity(), para_ag,this,5);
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
		// Sensor candidates are fetched by list type 626. This local list hides the row list field
		// inside the block.
		list   = api.get_IG_Parameter_List_By_List_Type(626);
		alert_window = new Sensor_Selection(getActivity(), para_ag,this,list);
		}
	// Unlike break, this return skips the callback and the log below for the sensor row.
	return;
		
	
	case ID_MANUELL_RESET:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Heizung_nach_Manueller_Bedienung_aus(getActivity(), para_ag, this, 5);
			}
		break;	
		
	
	/*
	 * 
	 * Zeitraumauswahl
	 * 
	 */
	case ID_NACHTBETRIEB:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag,this,5);		
			}
		break;	
		
	case ID_AUTOMATIK_RESET:
		if((alert_window==null) || (alert_window.alert ==null)|| (alert_window.alert.isShowing()==false))
			{
			alert_window = new Automatik_Reset(getActivity(),para_ag,para_cag,this);
			}
		break;
	

	}
	
// Reached for every tap on a clickable row except the sensor row, whether or not a dialog was
// opened.
mcallback_right.callback_right(null, "");
Log.v("id ws 1000 fragment"," :"+v.getId());
}	



	}
