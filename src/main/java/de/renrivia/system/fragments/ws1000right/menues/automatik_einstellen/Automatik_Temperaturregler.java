/*
 * Builds a three-row settings list for one temperature controller and opens the dialog that
 * matches the tapped row. getList fills the detail texts and the title from the AG and CAG
 * parameter sets and the object name held by the base class. onItemClick picks the dialog from the
 * tapped view's id, compared with the ID_ constants that getList uses as row ids.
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
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Manuell_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Automatik_Temperaturregler extends SystemFragment 
{
public static final int ID_DEFAULT = 6;

	
	/**
	 * Row ids; onItemClick compares the clicked view's id with these, so a value changed here
	 * changes both the row and its branch.
	 */
	public static final int ID_ZEITAUSWAHL = 0;
	public static final int ID_AUTOMATIK_RESET = 5;
	public static final int ID_MANUELL_RESET_KNX = 30;

	private Api api;
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	private static final int type = 5;




	/**
	 * Clears and refills the shared row list and shows the back button; rows come in the order
	 * time switching, automatic reset, manual reset on KNX position.
	 */
	private ArrayList<SystemList> getList() 
	{
		api = (Api) getActivity().getApplicationContext();



		Context mycontext = getActivity();


		list.clear();
		// The time row's detail is derived from hvac_Zeitschaltung of the AG set together with the
		// CAG set.
		list.add(new SystemList(mycontext.getResources().getString(R.string.zeitabhaengige_Moduumschlatung), ID_ZEITAUSWAHL, true, true,Detail_Texte_AG.event_auswahl(getActivity(),para_ag.hvac_Zeitschaltung, para_cag),position_in_der_liste));
		list.add(new SystemList(mycontext.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true, Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag),position_in_der_liste));

		String manuellresetknx = Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(),para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
		// Unlike the other two rows, this one is built with the constructor that takes a leading
		// true flag; its detail reflects KNX_Switch_To_Man_By_Positon_CMD_Enabled.
		list.add(new SystemList(true,mycontext.getResources().getString(R.string.manuell_reset), ID_MANUELL_RESET_KNX, true, true, manuellresetknx,position_in_der_liste));


		TextView actionBarTitle = (TextView) getActivity().findViewById(R.id.navigation_bar_text); 
		actionBarTitle.setText(objekt_name);

		Button btnback = (Button) getActivity().findViewById(R.id.backButton);
		btnback.setVisibility(View.VISIBLE);






		return list;
	}



	@Override
	public void buildListView(int position) {
		ListView list_system = getListView();
		// getList returns the list field itself, so this assignment keeps the same object that
		// onItemClick reads by position.
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list,position);
		list_system.setAdapter(adapter);

		list_system.setOnItemClickListener(this);
	}

	@Override
	public void redrawListView() {
		//set values
		list = getList();
		super.redrawListView();

	}


	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		// Rows marked not clickable are ignored before any dialog is created.
		if(list.get(position).isClickable == false)
		{
			return;
		}
		switch(view.getId())
		{

		// The time-selection case returns early and skips the callback below, so only the two
		// reset rows and unmatched ids notify the right-hand side.
		case ID_ZEITAUSWAHL:
		{
			// A new dialog is made only when none is showing, so repeated taps do not stack
			// dialogs.
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				alert_window =  new Zeitraumauswahl(getActivity(),ig_para,para_ag, para_cag,this,9);
			}
			// Zeitauswahl ohne Rückmeldung an die rechte Seite
			return;
		}
		case ID_AUTOMATIK_RESET:
		{
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				alert_window =  new Automatik_Reset(getActivity(),para_ag, para_cag, this);
			}
			break;
		}
		case ID_MANUELL_RESET_KNX:
		{
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				alert_window =  new Manuell_Reset(getActivity(), para_ag, this);
			}
			break;
		}
		}

		// A null fragment is passed; this runs even when an open dialog kept a new one from being
		// created.
		mcallback_right.callback_right(null,"");

		Log.v("id ws 1000 fragment", " :" + view.getId());

	}

}
