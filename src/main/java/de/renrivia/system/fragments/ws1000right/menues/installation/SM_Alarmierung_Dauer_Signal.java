/*
 * Lists the duration settings for the security module's external flash, external siren and
 * internal signal generator. Each row carries a text that Detail_Texte builds from the single
 * IG_Parameter set of its slot type. getList fetches slot types 4362, 4361 and 4363, refills the
 * shared list and sets the navigation bar path; buildListView and redrawListView both go through
 * it. For each clicked row, onItemClick fetches that set again, creates the matching SM_Dauer_
 * dialog, keeps it in alert_window and then calls the right-hand callback.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Dauer_Externes_Blitzlicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Dauer_Externes_Sirene;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Dauer_Interne_Sirene;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class SM_Alarmierung_Dauer_Signal extends SystemFragment {
	// hier muss per Hand für jeden Sensoreitnrag eine ID vergeben werden.
	public static final int ID_DAUER_DES_EXTERNEN_SIGNALGEBERS_BLITZLICHT = 1;
	/**
	 * IDs 1 to 3 are the row ids given in getList and the case labels in onItemClick, so a row and
	 * its case must use the same constant.
	 */
	public static final int ID_DAUER_DES_EXTERNERNEN_SIGNALGEBERS_SIRENE = 2;
	public static final int ID_DAUER_DES_INTERNEN_SIGNALGEBERS_SIRENE = 3;
	public static final int ID_DAUER_BLINKEN_DISPLAY = 4;
	public static final int ID_DAUER_ALARMTON = 5;

	ArrayList<SystemList> list = new ArrayList<SystemList>();

	public SM_Alarmierung_Dauer_Signal() {
		super();
	}





	@Override
	public void onResume() {
		super.onResume();
	}

	private ArrayList<SystemList> getList() {
		Context con = getActivity();
		list.clear();
		Api api = (Api) getActivity().getApplicationContext();
		// A count other than one is only logged, and get(0) below then takes the first set. An
		// empty result therefore throws IndexOutOfBoundsException, and with several sets the first
		// one is used.
		ArrayList<IG_Parameter> alarm = api.get_IG_Parameter_List_By_Slot_Type(4362);
		if (alarm.size() != 1) {
			Log.e("ws1000", "Fehler Anzhal Sicherheitsmodule ext blitz!= 1: " + alarm.size());
		}
		ArrayList<IG_Parameter> alarm1 = api.get_IG_Parameter_List_By_Slot_Type(4361);
		if (alarm1.size() != 1) {
			Log.e("ws1000", "Fehler Anzhal Sicherheitsmodule ext sirene!= 1: " + alarm1.size());
		}
		ArrayList<IG_Parameter> alarm2 = api.get_IG_Parameter_List_By_Slot_Type(4363);
		if (alarm2.size() != 1) {
			Log.e("ws1000", "Fehler Anzhal Sicherheitsmodule int signal!= 1: " + alarm2.size());
		}


		// These rows use the constructor with a leading true and a detail string. Because getList
		// runs on every build and redraw, the Detail_Texte strings are recomputed from the current
		// parameter values each time.
		list.add(new SystemList(true, con.getResources().getString(R.string.dauer_des_ext_signalgebers_blitzlicht), ID_DAUER_DES_EXTERNEN_SIGNALGEBERS_BLITZLICHT, false, true, Detail_Texte.get_dauer_ext_blitzlicht(con,(IG_Parameter) alarm.get(0)), 0));
		list.add(new SystemList(true, con.getResources().getString(R.string.dauer_des_externen_signalgeber_sirene), ID_DAUER_DES_EXTERNERNEN_SIGNALGEBERS_SIRENE, false, true, Detail_Texte.get_dauer_ext_sirene(con,(IG_Parameter) alarm1.get(0)), 0));
		list.add(new SystemList(true, con.getResources().getString(R.string.dauer_des_internen_signalgebers), ID_DAUER_DES_INTERNEN_SIGNALGEBERS_SIRENE, false, true, Detail_Texte.get_dauer_interner_Signalgeber(con,(IG_Parameter) alarm2.get(0)), 0));

		TextView txt = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
		// Joins the sicherheitsmodul, alarmierung and dauer_signalmeldung strings with "/" for the
		// navigation bar; like the back button below, this needs an attached activity.
		txt.setText((getActivity().getResources().getString(R.string.sicherheitsmodul) + "/" + getActivity().getResources().getString(R.string.alarmierung) + "/" + getActivity().getResources().getString(R.string.dauer_signalmeldung)));
		Button btn = (Button) getActivity().findViewById(R.id.backButton);
		btn.setVisibility(View.VISIBLE);
		return list;
	}

	public void redrawListView() {
		// getList returns the field itself, so the list is refilled in place before the base
		// redraw.
		list = getList();
		super.redrawListView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void buildListView(int lastitemviewposition) {
		ListView listv = getListView();
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(), // The current
																// context (this
																// activity)
				android.R.layout.simple_list_item_1, // The layout that contains
														// a TextView for each
														// string in the array
				list,lastitemviewposition);
		listv.setAdapter(adapter);
		listv.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		if(!list.get(position).isClickable) return;
		Api api;
		// Dispatch uses the row view's id; the list position serves only for the clickable check
		// above.
		switch (view.getId()) {
		case ID_DAUER_DES_EXTERNEN_SIGNALGEBERS_BLITZLICHT:
			// Here the open-dialog guard runs before the lookup, so no parameter query is made
			// while a dialog is showing.
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				api = (Api) getActivity().getApplicationContext();
				ArrayList<IG_Parameter> array = null;
				array = (ArrayList<IG_Parameter>) api.get_IG_Parameter_List_By_Slot_Type(4362);
				// On a count other than one, the case logs and breaks instead of returning, so the
				// callback after the switch still runs.
				if (array.size() != 1) {
					Log.e("ws1000", "Fehler Anzhal ID_DAUER_DES_EXTERNEN_SIGNALGEBERS_BLITZLICHT != 1: " + array.size());
					break;
				}
				IG_Parameter par = (IG_Parameter) array.get(0);
				SM_Dauer_Externes_Blitzlicht fenster = new SM_Dauer_Externes_Blitzlicht(getActivity(), par, this);
				// The dialog is kept in alert_window so the guard in each case sees it on later
				// clicks.
				alert_window = fenster;

			}
			break;
		case ID_DAUER_DES_EXTERNERNEN_SIGNALGEBERS_SIRENE:
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				api = (Api) getActivity().getApplicationContext();
				ArrayList<IG_Parameter> array1 = null;
				array1 = (ArrayList<IG_Parameter>) api.get_IG_Parameter_List_By_Slot_Type(4361);
				if (array1.size() != 1) {
					Log.e("ws1000", "Fehler Anzhal ID_DAUER_DES_EXTERNERNEN_SIGNALGEBERS_SIRENE != 1: " + array1.size());
					break;
				}
				IG_Parameter par = (IG_Parameter) array1.get(0);
				SM_Dauer_Externes_Sirene fenster = new SM_Dauer_Externes_Sirene(getActivity(), par, this);
				alert_window = fenster;

			}
			break;
		case ID_DAUER_DES_INTERNEN_SIGNALGEBERS_SIRENE:
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				api = (Api) getActivity().getApplicationContext();
				ArrayList<IG_Parameter> array2 = null;
				array2 = (ArrayList<IG_Parameter>) api.get_IG_Parameter_List_By_Slot_Type(4363);
				if (array2.size() != 1) {
					Log.e("ws1000", "Fehler Anzhal ID_DAUER_DES_INTERNEN_SIGNALGEBERS_SIRENE != 1: " + array2.size());
					break;
				}
				IG_Parameter par = (IG_Parameter) array2.get(0);
				SM_Dauer_Interne_Sirene fenster = new SM_Dauer_Interne_Sirene(getActivity(), par, this);
				alert_window = fenster;

			}

			break;
		default:
			break;
		}
		// Runs for every clickable row, including failed lookups and ids that match no case.
		super.mcallback_right.callback_right(null, "");
		Log.v("id ws 1000 fragment", " :" + view.getId());
	}
}
