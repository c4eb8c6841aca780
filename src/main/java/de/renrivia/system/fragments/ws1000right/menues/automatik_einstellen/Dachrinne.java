/*
 * Shows the two automatic settings of a Dachrinne entry, temperature range and automatic reset,
 * and opens the dialog for the tapped one. getList fills the rows from the AG and CAG parameter
 * sets held by the base class. onItemClick chooses the dialog by the tapped view's id, compared
 * with the row-id constants, and then calls the right-hand callback with no new fragment.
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
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Temperaturbereich;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Dachrinne extends SystemFragment 
{
public static final int ID_DEFAULT = 2;

	
	/**
	 * Row ids, also the case values of the switch in onItemClick.
	 */
	public static final int ID_TEMPERATUR_BEREICH = 0;
	public static final int ID_AUTOMATIK_RESET = 1;
	
	private Api api;
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	





	/**
	 * Clears and refills the shared list field, then sets the title to the object name and shows
	 * the back button.
	 */
	private ArrayList<SystemList> getList() 
	{
		api = (Api) getActivity().getApplicationContext();


			Context mycontext = getActivity();


			list.clear();
			// The range detail combines the upper and lower outside-temperature limits from the AG
			// set.
			list.add(new SystemList(mycontext.getResources().getString(R.string.temperaturbereich), ID_TEMPERATUR_BEREICH, true, true, Detail_Texte_AG.temperaturbereich_dachrinne_combined(getActivity(),para_ag.Aussentemp_Ober_Grenzwert,para_ag.Aussentemp_Unter_Grenzwert),position_in_der_liste));
			list.add(new SystemList(mycontext.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true, Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag),position_in_der_liste));



		TextView actionBarTitle = (TextView) getActivity().findViewById(R.id.navigation_bar_text); 
		actionBarTitle.setText(objekt_name);

		Button btnback = (Button) getActivity().findViewById(R.id.backButton);
		btnback.setVisibility(View.VISIBLE);







		return list;
	}



	@Override
	public void buildListView(int position) {
		ListView list_system = getListView();
		// getList returns the list field, so list2 and list are the same object, which onItemClick
		// reads by position.
		ArrayList<SystemList> list2 = getList();
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list2,position);
		list_system.setAdapter(adapter);

		list_system.setOnItemClickListener(this);
	}

	@Override
	public void redrawListView() {
		//set values
		getList();
		super.redrawListView();

	}


	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		// Rows marked not clickable return before any dialog is created.
		if(list.get(position).isClickable == false)
		{
			return;
		}
		switch(view.getId())
		{
		case ID_AUTOMATIK_RESET:
		{
			// A dialog is created only when none is showing, so repeated taps reuse the open one.
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				alert_window =  new Automatik_Reset(getActivity(),para_ag, para_cag, this);
			}
			break;
		}
		case ID_TEMPERATUR_BEREICH:
		{
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				alert_window =  new Temperaturbereich(getActivity(),para_ag, this);
			}
			break;
		}
		}

		// Both cases and unmatched ids end here; the callback receives a null fragment.
		mcallback_right.callback_right(null,"");

		Log.v("id ws 1000 fragment", " :" + view.getId());

	}

}
