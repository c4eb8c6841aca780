/*
 * Lists the security module's six alarm types and opens an SM_Benachrichtigung_Zuordnung dialog
 * when one of them is clicked. The dialog is built from the single IG_Parameter set stored under
 * that alarm's slot type. buildListView and redrawListView both refill the shared list field
 * through getList, which also sets the navigation bar path and shows the back button. onItemClick
 * reads the same list by position for the clickable check and chooses the case by the clicked
 * view's id, compared with the ID_ constants. A dialog opens only while alert_window shows none,
 * and a click that passes the parameter check ends by calling the right-hand callback.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Benachrichtigung_Zuordnung;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class SM_Alarmierung_Benachrichtigungen_Zuordnen extends SystemFragment {
	// hier muss per Hand für jeden Sensoreitnrag eine ID vergeben werden.
	public static final int ID_EINBRUCHMELDER = 0;
	/**
	 * The six IDs run from 0 to 5 in the same order as the rows added in getList and are also the
	 * case labels in onItemClick. A new row therefore needs a distinct constant, a row in getList
	 * and a case; otherwise its clicks reach only the default branch.
	 */
	public static final int ID_SABOTAGEMELDER = 1;
	public static final int ID_UEBERFALLMELDER = 2;
	public static final int ID_STOERUNG = 3;
	public static final int ID_TECH_MELDER_1 = 4;
	public static final int ID_TECH_MELDER_2 = 5;

	/**
	 * getList, the adapter built in buildListView and onItemClick all work on this list; getList
	 * clears and refills this same instance rather than creating a new one.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();

	public SM_Alarmierung_Benachrichtigungen_Zuordnen() {
		super();
	}





	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds the six rows from string resources in a fixed order; the two technical rows share one
	 * text and differ only by the appended " 1" or " 2". getActivity() is dereferenced without a
	 * null check, so the fragment must be attached to an activity.
	 */
	private ArrayList<SystemList> getList() {
		Context con = getActivity();
		// Clearing first stops repeated builds or redraws from appending a second set of rows, so
		// after each call the list holds exactly six entries.
		list.clear();
		Api api = (Api) getActivity().getApplicationContext();
		list.add(new SystemList(con.getResources().getString(R.string.einbruchalarm), ID_EINBRUCHMELDER, true, true, "", position_in_der_liste));
		list.add(new SystemList(con.getResources().getString(R.string.sabotagealarm), ID_SABOTAGEMELDER, true, true, "", position_in_der_liste));
		list.add(new SystemList(con.getResources().getString(R.string.ueberfall), ID_UEBERFALLMELDER, true, true, "", position_in_der_liste));
		list.add(new SystemList(con.getResources().getString(R.string.stoerung), ID_STOERUNG, true, true, "", position_in_der_liste));
		list.add(new SystemList(con.getResources().getString(R.string.technische_stoerung) + " 1", ID_TECH_MELDER_1, true, true, "", position_in_der_liste));
		list.add(new SystemList(con.getResources().getString(R.string.technische_stoerung) + " 2" , ID_TECH_MELDER_2, true, true, "", position_in_der_liste));
		TextView txt = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
		// Joins the sicherheitsmodul, alarmierung and benachrichtigungen_zuordnen strings with "/"
		// for the navigation bar.
		txt.setText((getActivity().getResources().getString(R.string.sicherheitsmodul) + "/" + getActivity().getResources().getString(R.string.alarmierung) + "/" + getActivity().getResources().getString(R.string.benachrichtigungen_zuordnen)));
		Button btn = (Button) getActivity().findViewById(R.id.backButton);
		btn.setVisibility(View.VISIBLE);
		return list;
	}

	/**
	 * getList returns the list field itself, so the assignment keeps the same instance, and the
	 * entries are refilled before the base class redraw runs.
	 */
	public void redrawListView() {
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
		// This fragment is registered as the click listener, so taps on a row arrive in
		// onItemClick below.
		listv.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// position indexes the same list the adapter was given, so a row that is not clickable is
		// ignored before any parameter lookup.
		if(!list.get(position).isClickable) return;




		// The case is chosen by the clicked view's id, not by position. An id outside 0 to 5 falls
		// to default, which opens nothing but still reaches the callback after the switch.
		switch (view.getId()) {
		case ID_EINBRUCHMELDER:

			Api api = (Api) getActivity().getApplicationContext();
			ArrayList<IG_Parameter> array = null;
			// Each case queries its own slot type: 151 here, then 152, 155, 154, 156 and 157 in
			// the following cases.
			array = (ArrayList<IG_Parameter>) api.get_IG_Parameter_List_By_Slot_Type(151);
			// Exactly one set is required. For zero or several, the error is logged and the method
			// returns, which also skips the callback and log at its end.
			if (array.size() != 1) {
				Log.e("ws1000", "Error: einbruchmelder ungleich 1: " + array.size());
				return;
			}
			// ist bereits ein Fenster offen -> keine Aktion
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				IG_Parameter par = (IG_Parameter) array.get(0);
				// Every case stores its dialog in alert_window, so while one shows, the guards
				// in every case open nothing. Column 2 is switched off before show(), so the
				// dialog opens with that column cleared.
				alert_window = new SM_Benachrichtigung_Zuordnung(getActivity(), par, api.get_System_Parameter(), this, getResources().getString(R.string.einbruchalarm), 0);
				((SM_Benachrichtigung_Zuordnung) alert_window).elementsOFAlarmierung.set_colum(2, false);
				((SM_Benachrichtigung_Zuordnung) alert_window).show();
			}
			break;
		case ID_SABOTAGEMELDER:
			Api api_sab = (Api) getActivity().getApplicationContext();
			ArrayList<IG_Parameter> array_sab = null;
			array_sab = (ArrayList<IG_Parameter>) api_sab.get_IG_Parameter_List_By_Slot_Type(152);
			if (array_sab.size() != 1) {
				Log.e("ws1000", "Error: sabotage ungleich 1: " + array_sab.size());
				return;
			}

			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				IG_Parameter par = (IG_Parameter) array_sab.get(0);
				// All six cases pass the system parameters and a trailing 0; only the parameter
				// set and the title string differ between them.
				SM_Benachrichtigung_Zuordnung fenster = new SM_Benachrichtigung_Zuordnung(getActivity(), par, api_sab.get_System_Parameter(), this, getResources().getString(R.string.sabotagealarm), 0);
				alert_window = fenster;
				fenster.show();
			}
			break;
		case ID_UEBERFALLMELDER:
			Api api_ue = (Api) getActivity().getApplicationContext();
			ArrayList<IG_Parameter> array_ue = null;
			array_ue = (ArrayList<IG_Parameter>) api_ue.get_IG_Parameter_List_By_Slot_Type(155);
			if (array_ue.size() != 1) {
				Log.e("ws1000", "Error: überfall ungleich 1: " + array_ue.size());
				return;
			}
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				IG_Parameter par = (IG_Parameter) array_ue.get(0);
				SM_Benachrichtigung_Zuordnung fenster = new SM_Benachrichtigung_Zuordnung(getActivity(), par, api_ue.get_System_Parameter(), this, getResources().getString(R.string.ueberfall), 0);
				alert_window = fenster;
				// For Überfall, every entry of elementsOFAlarmierung is set to false before
				// show().
				fenster.elementsOFAlarmierung.set_all(false);
				fenster.show();
			}
			break;
		case ID_STOERUNG:
			Api api_st = (Api) getActivity().getApplicationContext();
			ArrayList<IG_Parameter> array_st = null;
			array_st = (ArrayList<IG_Parameter>) api_st.get_IG_Parameter_List_By_Slot_Type(154);
			if (array_st.size() != 1) {
				Log.e("ws1000", "Error: störung ungleich 1: " + array_st.size());
				return;
			}
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				IG_Parameter par = (IG_Parameter) array_st.get(0);
				SM_Benachrichtigung_Zuordnung fenster = new SM_Benachrichtigung_Zuordnung(getActivity(), par, api_st.get_System_Parameter(), this, getResources().getString(R.string.stoerung), 0);
				alert_window = fenster;
				fenster.show();
			}
			break;
		case ID_TECH_MELDER_1:
			Api api_tech1 = (Api) getActivity().getApplicationContext();
			ArrayList<IG_Parameter> array_tech1 = null;
			array_tech1 = (ArrayList<IG_Parameter>) api_tech1.get_IG_Parameter_List_By_Slot_Type(156);
			if (array_tech1.size() != 1) {
				Log.e("ws1000", "Error: technischer melder 1 ungleich 1: " + array_tech1.size());
				return;
			}
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				IG_Parameter par = (IG_Parameter) array_tech1.get(0);
				SM_Benachrichtigung_Zuordnung fenster = new SM_Benachrichtigung_Zuordnung(getActivity(), par, api_tech1.get_System_Parameter(), this, (getResources().getString(R.string.technische_stoerung) + " 1"), 0);
				alert_window = fenster;
				fenster.show();
			}
			break;
		case ID_TECH_MELDER_2:
			Api api_tech2 = (Api) getActivity().getApplicationContext();
			ArrayList<IG_Parameter> array_tech2 = null;
			array_tech2 = (ArrayList<IG_Parameter>) api_tech2.get_IG_Parameter_List_By_Slot_Type(157);
			if (array_tech2.size() != 1) {
				Log.e("ws1000", "Error: technischer melder 2 ungleich 1: " + array_tech2.size());
				return;
			}
			if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing()) {
				IG_Parameter par = (IG_Parameter) array_tech2.get(0);
				SM_Benachrichtigung_Zuordnung fenster = new SM_Benachrichtigung_Zuordnung(getActivity(), par, api_tech2.get_System_Parameter(), this, (getResources().getString(R.string.technische_stoerung) + " 2"), 0);
				alert_window = fenster;
				fenster.show();
			}
			break;
		default:
			break;
		}
		// Reached after every case that did not return early, including when the guard skipped
		// opening because a dialog was already showing.
		super.mcallback_right.callback_right(null, "");
		Log.v("id ws 1000 fragment", " :" + view.getId());
	}
}
