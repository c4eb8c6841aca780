/*
 * Lists the channels of one device, named by the string list passed in the fragment arguments, and
 * shows under each channel the devices assigned to it. The subtitle and the dialog opened on tap
 * depend on ig_para.Slot_Super_Typ. Types 3152 to 3154 and all remaining types match assignments
 * through a per-channel bit mask, while 3350 looks up one device by node address per channel.
 * onCreateView fills channel_list, which getList walks to make one row per name.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Antriebsgruppen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Antriebsgruppen_RF_Router;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Handtaster_Kanal_Uebersciht extends SystemFragment{
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	ArrayList<String> channel_list = new ArrayList<String>();
	public static final String CHANNEL_ARRAY_NAME_TAG = "number_channels";
	
	private static final int ID_KANAL_NUMMER = 1;
	
	/**
	 * Rebuilds one row per channel name. For types 3152 to 3154, a channel whose Handtaster_Typ
	 * entry is 0 gets visible set to false, while channels past the end of that array stay
	 * visible. For every other type all rows are visible.
	 */
	public ArrayList<SystemList> getList()
	{
		SystemList entry;
		Api api = (Api)getActivity().getApplicationContext();
		list.clear();
		String subtitle;
		boolean isClickable = true;
		int content = -1;
		for(int i = 0; i < channel_list.size(); i++)
		{
			int ig_id = api.getIndexOffArray(ig_para);
			isClickable = true;
			// Default list type for the assigned-device lookup; types 3152 to 3154 switch to 623
			// for a channel whose Handtaster_Typ entry is 2.
			content = 636;
			//BUS Geräte
			if(ig_para.Slot_Super_Typ == 3152 || ig_para.Slot_Super_Typ == 3153 || ig_para.Slot_Super_Typ == 3154)
			{
				isClickable = i >= ig_para.Handtaster_Typ.length || ig_para.Handtaster_Typ[i] != 0;
				if(i < ig_para.Handtaster_Typ.length && ig_para.Handtaster_Typ[i] == 2)
					content = 623; 
				ArrayList<IG_Parameter> antrieb_liste = api.get_IG_Parameter_List_By_List_Type(content);
				subtitle = "";
				// Collects the names of devices that hold this device's index in one of their
				// eight Handtaster_Eingaenge slots and have bit i set in that slot's CSel mask.
				// For example, CSel 0b101 lists the device under channels 0 and 2. Names are
				// joined with ", ", and a device matching in two slots appears twice.
				for(int n = 0; n < antrieb_liste.size(); n++)
				{
					for(int j = 0; j < 8; j++)
					{
						// Kanal i ist als Bit in der Kanalauswahl kodiert
						if(antrieb_liste.get(n).Handtaster_Eingaenge[j] == ig_id)
							if( (antrieb_liste.get(n).Handtaster_EingaengeCSel[j] & (1 << i)) != 0)
							{
								if(subtitle.length() > 0)
								
									subtitle += ", ";
								subtitle += antrieb_liste.get(n).knx_field_type_specific.slot_name;		
							}
					}
				}
			}
			else if (ig_para.Slot_Super_Typ == 3350) 
			{
				// Here the channel's entry in Router_Arrray_original is a node address, and the
				// subtitle is the slot name of the device with that address, or empty when none is
				// found.
				IG_Parameter router_para = api.get_IG_parameter_by_Node_Adress(ig_para.Router_Arrray_original[i]);
				if(router_para != null) {
					subtitle = router_para.knx_field_type_specific.slot_name;
				}
				else subtitle = "";
			}
			else //RF Geräte
			{
				
				ArrayList<IG_Parameter> antrieb_liste = api.get_IG_Parameter_List_By_List_Type(content);
				subtitle = "";
				for(int n = 0; n < antrieb_liste.size(); n++)
				{
					for(int j = 0; j < 8; j++)
					{
						if(antrieb_liste.get(n).Handtaster_Eingaenge[j] == ig_id)
							if( (antrieb_liste.get(n).Handtaster_EingaengeCSel[j] & (1 << i)) != 0)
							{
								if(subtitle.length() > 0)
								
									subtitle += ", ";
								subtitle += antrieb_liste.get(n).knx_field_type_specific.slot_name;		
							}
					}
				}
			}
			// A channel with no assigned device is shown as "--".
			if(subtitle.equals("")) subtitle = "--";
			// Every row shares ID_KANAL_NUMMER, so rows are told apart only by their position.
			entry = new SystemList(channel_list.get(i), ID_KANAL_NUMMER, true, true, subtitle, position_in_der_liste);
			entry.visible = isClickable;
			list.add(entry);	
		}

		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(getString(R.string.kanalwahl));
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;
	}
	
	@Override
	public void redrawListView() {
		list = getList();
		super.redrawListView();
	}
	

	
	@Override
	public void buildListView(int selected_Position) {
		
		ListView listview = getListView();

		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, selected_Position);

		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		super.buildListView(selected_Position);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Channel mask for the tapped row, e.g. position 2 gives 4, the same bit getList tests in
		// CSel.
		int bit_mapping = 1 << position;
		ListView listview = getListView();
		if(listview != null)
			selected_positon = listview.getFirstVisiblePosition();
		int content = -1;
		if(ig_para.Slot_Super_Typ == 3152 || ig_para.Slot_Super_Typ == 3153 || ig_para.Slot_Super_Typ == 3154)
		{
			// A new dialog is created only when none is currently showing, so repeated taps do not
			// stack dialogs.
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				content = 636;
				if(position < ig_para.Handtaster_Typ.length && ig_para.Handtaster_Typ[position] == 2)
					content = 623; 
				alert_window = new Antriebsgruppen(getActivity(), ig_para, this, content, true, bit_mapping);
			}	
		}
		else if (ig_para.Slot_Super_Typ == 3350) 
		{
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				// The router dialog gets the plain position rather than the bit mask, matching the
				// per-index Router_Arrray_original lookup in getList.
				alert_window = new Antriebsgruppen_RF_Router(getActivity(), ig_para, this, 628, false, position);
			}	
		}
		else {	
			//RF
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{		
				alert_window = new Antriebsgruppen(getActivity(), ig_para, this, 636, true, bit_mapping);
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// If reading the arguments throws, the failure is only logged and channel_list keeps its
		// earlier value, initially empty, which gives an empty list.
		Bundle args = getArguments();
		
		try{
			//Kanalnamen aus den Argumenten
			channel_list = args.getStringArrayList(CHANNEL_ARRAY_NAME_TAG);
		}
		catch(Exception e)
		{
			Log.v("ws1000", "keine position in der Liste gefrfunden");
		}
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}
