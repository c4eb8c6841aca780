/*
 * Shows and edits the settings of one alarm channel, A or B, of the parameter set ig_para as a
 * list of rows in the right-hand pane. The channel letter and the title prefix come from the
 * fragment arguments in onCreateView. getList then fills the shared list field with rows whose
 * presence depends on the channel's security-module type, and buildListView or redrawListView
 * hands that list to the adapter. While the fragment is resumed, a handler runnable asks the
 * application every second to reload the state of this parameter set, and Received_State redraws
 * the list when a matching status arrives. onItemClick maps each row id to an edit dialog or, for
 * the symbol rows, to a symbol-selection fragment.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alarm_Beibehealten_Nach_Loeschen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alarmmeldung_Sicherungsmodul_Typ;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alarmreaktivierung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alarmton;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Blinken_Hintergrundbeleuchtung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Scharfschlaten_Beim_Schliessen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Benachrichtigung_Zuordnung;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Zugangsbereich;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class KNX_Alarmmeldung extends SystemFragment {
	/**
	 * Argument keys read in onCreateView; the channel value is the char code of 'A' or 'B' stored
	 * as an int.
	 */
	public static final String NAVIAGTION_TITLE_NAME_TAG = "TAG_NAVIGATION_NAME";
	public static final String ALARMMELDUNG_KANAL = "ALARM_X";
	/**
	 * Row ids given to the SystemList entries in getList and matched again in onItemClick against
	 * the clicked view's id, so each id must stay unique; the A/B pairs decide which channel a
	 * dialog edits.
	 */
	public static final int ID_ALARM_TYPE__SM = 1;
	public static final int ID_ALARM_ZUGANGSBEREICH_A = 2;
	public static final int ID_ALARM_ZUGANGSBEREICH_B = 3;
	public static final int ID_SCHARFSCAHTLVERZOEGERUNG_BEEDEN_A = 4;
	public static final int ID_SCHARFSCAHTLVERZOEGERUNG_BEEDEN_B = 5;
	public static final int ID_ALARMMELDUNG_BEIBEHLATEN_A = 6;
	public static final int ID_ALARMMELDUNG_BEIBEHLATEN_B = 7;
	public static final int ID_NAME_ON = 8;
	public static final int ID_NAME_OFF = 9;
	public static final int ID_SYMBOL_ON = 10;
	public static final int ID_SYMBOL_OFF = 11;
	public static final int ID_INFO_FIELD = 0;
	public static final int ID_DISPLAY_BLINKEN_A = 12;
	public static final int ID_DISPLAY_BLINKEN_B = 13;
	public static final int ID_DISPLAY_ALARMTON_A = 14;
	public static final int ID_DISPLAY_ALARMTON_B = 15;
	public static final int ID_ALARM_A_REAKTIVIERUNG = 22;
	public static final int ID_ALARM_A_EMAIL = 23;
	public static final int ID_ALARM_B_REAKTIVIERUNG = 24;
	public static final int ID_ALARM_B_EMAIL = 25;

	/**
	 * Holds the char code of the channel, 65 for 'A' or 66 for 'B'; it stays 0 when no argument
	 * was found, and then getList adds no rows.
	 */
	private int Alarm_kanal = 0;
	private String navigation_title_name_top = "";
	/**
	 * Single list instance that getList clears, refills and returns, and that onItemClick indexes
	 * by row position.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	/**
	 * Full title last written to the navigation bar; getList rebuilds it and the symbol rows in
	 * onItemClick extend it.
	 */
	String navigationtitle_name = "";

	/**
	 * Polling loop that requests a fresh state for this parameter set and reposts itself after
	 * 1000 ms; onResume starts the chain and removeCallbacks in onPause stops it.
	 */
	protected Runnable runnable_refresh_status_knx = new Runnable() {
		@Override
		public void run() {

			Api global = (Api) getActivity().getApplicationContext();
			// Resend State
			if (ig_para != null) {
				// The index is the parameter set's position in the application's array, the same
				// index Received_State compares against before it redraws.
				global.Reload_State((int) global.getIndexOffArray(ig_para));
			}
			// Reposted even while ig_para is null, so polling goes on until the parameter set is
			// present or the fragment pauses.
			handler.postDelayed(runnable_refresh_status_knx, 1000);

		}
	};

	/**
	 * Rebuilds the rows for the current channel from ig_para and updates the navigation bar; the A
	 * and B branches mirror each other and differ only in the _A or _B fields and row ids they
	 * use. The rows depend on the module type: type 0x00 gives info, text, symbol, [module],
	 * keep-after-end, blink, tone, e-mail, snooze; 0x01 gives info, text, symbol, [module], access
	 * area, arm-on-close; 0x02 stops after access area; 0x14 has only the first four.
	 */
	private ArrayList<SystemList> getList() {
		Context con = getActivity();
		// Cleared first so repeated calls replace rows instead of appending them; an Alarm_kanal
		// other than 'A' or 'B' leaves the list empty.
		list.clear();

		Api global = (Api) getActivity().getApplicationContext();
		// Switches on an int against char constants, so the channel values that match are 65 for
		// 'A' and 66 for 'B'.
		switch (Alarm_kanal) {
			case 'A': {
				// Info field
				SystemList element = new SystemList(
						ig_para.knx_field_type_specific.slot_name + " "
								+ con.getResources().getString(R.string.bei_alarmmeldung) + " A:",
						ID_INFO_FIELD, false, false, "", position_in_der_liste);
				// Marked as an info field and built with both flags false, so it serves as a
				// heading for the channel.
				element.is_info_field = true;
				list.add(element);

				// Name
				SystemList element3 = new SystemList(
						con.getResources().getString(R.string.text), ID_NAME_ON, true,
						true, ig_para.knx_field_type_specific.alarm.name_text_on_A,
						position_in_der_liste);
				list.add(element3);

				// Symbol
				element = new SystemList(con.getResources().getString(R.string.symbol),
						ID_SYMBOL_ON, true, true, "", position_in_der_liste);
				// The symbol row shows an icon resolved from symbol_A instead of a text value,
				// which is why its value string is empty.
				element.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(
						(int) ig_para.knx_field_type_specific.alarm.symbol_A, con, 1);
				element.show_symbol = 0;
				list.add(element);

				// Sicherheitsmodul check
				ArrayList sm_list = global
						.get_IG_Parameter_List_By_Slot_Type(4350);
				// The module row appears only when exactly one parameter set of slot type 4350
				// exists; with zero or several, it is left out and the count is logged.
				if (sm_list.size() == 1) {
					list.add(new SystemList(
							con.getResources()
									.getString(R.string.verwendung_im_sicherheitsmodul),
							ID_ALARM_TYPE__SM, true, true, Detail_Texte.get_SM_TYpe(
									getActivity(),
									ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A),
							position_in_der_liste));
				} else {
					Log.v("ws1000", "kein Sicherheitsmodul: " + sm_list.size());
				}

				// Zugangsbereich Selection
				if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x01
						|| ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x02) {
					// Access-area row, added only for module types 0x01 and 0x02.
					list.add(new SystemList(
							con.getResources().getString(R.string.zugangsbereich),
							ID_ALARM_ZUGANGSBEREICH_A, true, true, Detail_Texte
									.get_Zugangsbereich(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.Zugangsbereich_A),
							position_in_der_liste));
				}

				// Scharfschaltung beim Schliessen
				if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x01) {
					// The arm-on-close row exists only for type 0x01; is_clickable, passed as the
					// first constructor argument, is true only when Zugangsbereich_A is non-zero,
					// so an access area of 0 yields a row that does not react to taps.
					boolean is_clickable = false;
					if (ig_para.knx_field_type_specific.alarm.Zugangsbereich_A != 0) {
						is_clickable = true;
					}
					list.add(new SystemList(
							is_clickable,
							con.getResources().getString(
									R.string.scharfschaltung_beim_schliessen),
							ID_SCHARFSCAHTLVERZOEGERUNG_BEEDEN_A, true, true, Detail_Texte
									.get_Schliessen_ZUgangsbereich(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.Scharf_Schalten_Beim_Schliessen_A),
							position_in_der_liste));
				}

				// Alarmmeldung Bleibt
				if (!(ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x01
						|| ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x02 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x14)) {
					// Shown for every module type except 0x01, 0x02 and 0x14; the same test gates
					// the snooze row below, so both rows appear or vanish together.
					list.add(new SystemList(
							true,
							con.getResources().getString(
									R.string.alarmierung_nach_beendigung),
							ID_ALARMMELDUNG_BEIBEHLATEN_A, true, true, Detail_Texte
									.get_Alarmierung_nach_beendigung(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A),
							position_in_der_liste));
				}

				// Blink, tone and e-mail rows are built only for module type 0x00.
				if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x00) {
					String output = "";
					// Bit 0x08 of the signal mask drives the blink row and bit 0x10 the tone row;
					// for example, mask 0x18 shows yes for both, and 0x08 shows yes for blink and
					// no for tone.
					if ((ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A & 0x08) != 0) {
						output = con.getResources().getString(R.string.ja);
					} else {
						output = con.getResources().getString(R.string.nein);
					}
					list.add(new SystemList(
							""
									+ con.getResources()
											.getString(
													R.string.blinkende_hintergundbeleuchtung),
							ID_DISPLAY_BLINKEN_A, true, true, output, position_in_der_liste));

					if ((ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A & 0x10) != 0) {
						output = con.getResources().getString(R.string.ja);
					} else {
						output = con.getResources().getString(R.string.nein);
					}
					list.add(new SystemList("" + con.getResources().getString(
							R.string.alarmton_ausgeben),
							ID_DISPLAY_ALARMTON_A, true, true, output, position_in_der_liste));

					System_Parameter sys_para = global.get_System_Parameter();
					output = "";
					// Bit i of Send_Email_On_Event_A selects recipient i, and the names are joined
					// with commas: mask 0b101 with three names gives "name0, name2". Bits at or
					// beyond the array length are ignored, and a zero mask yields an empty value.
					for (int i = 0; i < sys_para.email_user_name_dst.length; i++) {
						if ((((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_A) >> i) & 0x01) != 0) {
							// The separator goes only before the second and later names, so the
							// output never starts with a comma.
							if (!output.equals("")) {
								output += ", ";
							}
							output += sys_para.email_user_name_dst[i];
						}
					}
					list.add(new SystemList("" + con.getResources().getString(
							R.string.emailbenachrichtigung),
							ID_ALARM_A_EMAIL, true, true, output, position_in_der_liste));
				}

				// Reaktivierung alarmmeldung

				if (!(ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x01
						|| ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x02 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A == 0x14)) {
					// The value text is formatted by Detail_Texte from the snooze time given in
					// seconds.
					list.add(new SystemList(
							con.getResources().getString(R.string.schlummerfunktion),
							ID_ALARM_A_REAKTIVIERUNG, true, true, Detail_Texte
									.get_Alarm_Reaktivierung(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_A_In_S),
							position_in_der_liste));

				}

			}
				break;
			// Mirror of channel A using the _B fields and the _OFF/_B row ids; a change to the row
			// rules in one branch must be repeated here to keep both channels alike.
			case 'B': {
				// Info field
				SystemList element = new SystemList(
						ig_para.knx_field_type_specific.slot_name + " "
								+ con.getResources().getString(R.string.bei_alarmmeldung) + " B:",
						ID_INFO_FIELD, false, false, "", position_in_der_liste);
				element.is_info_field = true;
				list.add(element);

				// Name
				SystemList element3 = new SystemList(
						con.getResources().getString(R.string.text), ID_NAME_OFF, true,
						true, ig_para.knx_field_type_specific.alarm.name_text_on_B,
						position_in_der_liste);
				list.add(element3);

				// Symbol
				element = new SystemList(con.getResources().getString(R.string.symbol),
						ID_SYMBOL_OFF, true, true, "", position_in_der_liste);
				element.symbol_id = Tools.get_Symbol_For_ETS_Zuordung(
						(int) ig_para.knx_field_type_specific.alarm.symbol_B, con, 1);
				element.show_symbol = 0;
				list.add(element);

				// Sicherheitsmodul check
				ArrayList sm_list = global
						.get_IG_Parameter_List_By_Slot_Type(4350);
				if (sm_list.size() == 1) {
					list.add(new SystemList(
							"" + con.getResources()
									.getString(R.string.verwendung_im_sicherheitsmodul),
							ID_ALARM_TYPE__SM, true, true, Detail_Texte.get_SM_TYpe(
									getActivity(),
									ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B),
							position_in_der_liste));
				} else {
					Log.v("ws1000", "kein Sicherheitsmodul: " + sm_list.size());
				}

				// Zugangsbereich Selection
				if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x01
						|| ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x02) {
					list.add(new SystemList(
							con.getResources().getString(R.string.zugangsbereich),
							ID_ALARM_ZUGANGSBEREICH_B, true, true, Detail_Texte
									.get_Zugangsbereich(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.Zugangsbereich_B),
							position_in_der_liste));
				}

				// Scharfschaltung beim Schliessen
				if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x01) {
					boolean is_clickable = false;
					if (ig_para.knx_field_type_specific.alarm.Zugangsbereich_B != 0) {
						is_clickable = true;
					}
					list.add(new SystemList(
							is_clickable,
							con.getResources().getString(
									R.string.scharfschaltung_beim_schliessen),
							ID_SCHARFSCAHTLVERZOEGERUNG_BEEDEN_B, true, true, Detail_Texte
									.get_Schliessen_ZUgangsbereich(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.Scharf_Schalten_Beim_Schliessen_B),
							position_in_der_liste));
				}

				// Alarmmeldung Bleibt
				if (!(ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x01
						|| ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x02 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x14)) {
					list.add(new SystemList(
							true,
							con.getResources().getString(
									R.string.alarmierung_nach_beendigung),
							ID_ALARMMELDUNG_BEIBEHLATEN_B, true, true, Detail_Texte
									.get_Alarmierung_nach_beendigung(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B),
							position_in_der_liste));
				}

				if (ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x00) {
					String output = "";

					if ((ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B & 0x08) != 0) {
						output = con.getResources().getString(R.string.ja);
					} else {
						output = con.getResources().getString(R.string.nein);
					}
					list.add(new SystemList(
							""
									+ con.getResources()
											.getString(
													R.string.blinkende_hintergundbeleuchtung),
							ID_DISPLAY_BLINKEN_B, true, true, output, position_in_der_liste));

					if ((ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B & 0x10) != 0) {
						output = con.getResources().getString(R.string.ja);
					} else {
						output = con.getResources().getString(R.string.nein);
					}
					list.add(new SystemList("" + con.getResources().getString(
							R.string.alarmton_ausgeben),
							ID_DISPLAY_ALARMTON_B, true, true, output, position_in_der_liste));

					System_Parameter sys_para = global.get_System_Parameter();
					output = "";
					for (int i = 0; i < sys_para.email_user_name_dst.length; i++) {
						// Same bit-per-recipient join as channel A, read from
						// Send_Email_On_Event_B.
						if ((((ig_para.knx_field_type_specific.alarm.Send_Email_On_Event_B) >> i) & 0x01) != 0) {
							if (!output.equals("")) {
								output += ", ";
							}
							output += sys_para.email_user_name_dst[i];
						}
					}
					list.add(new SystemList("" + con.getResources().getString(
							R.string.emailbenachrichtigung),
							ID_ALARM_B_EMAIL, true, true, output, position_in_der_liste));
				}

				// Reaktivierung alarmmeldung

				if (!(ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x01
						|| ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x02 || ig_para.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B == 0x14)) {
					list.add(new SystemList(
							con.getResources().getString(R.string.schlummerfunktion),
							ID_ALARM_B_REAKTIVIERUNG, true, true, Detail_Texte
									.get_Alarm_Reaktivierung(
											getActivity(),
											ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_B_In_S),
							position_in_der_liste));

				}
			}
				break;
		}

		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(navigationtitle_name = navigation_title_name_top + "/"
				+ con.getResources().getString(R.string.alarmmeldung) + " "
				+ ((char) Alarm_kanal));
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		// Returns the same list object that was cleared and refilled above. The title set just
		// before reads "<top>/<alarm text> A" for channel A and ends in the character 0 when no
		// channel was given.
		return list;
	}

	@Override
	public void Received_State(State state, int index) {
		super.Received_State(state, index);
		Api global = ((Api) getActivity().getApplicationContext());
		// Redraws only for a State_Status whose index matches this parameter set, so other kinds
		// of state and updates for other sets leave the list alone.
		if ((ig_para != null) && (state instanceof State_Status) && (global.getIndexOffArray(ig_para) == index)) {
			redrawListView();
		}
	}

	@Override
	public void redrawListView() {
		// Refills the shared list before the base class redraws; the returned reference is that
		// same object, so the field is not reassigned here.
		getList();
		super.redrawListView();
	}

	@Override
	public void buildListView(int position) {
		ListView listView = getListView();

		// getList returns the list field itself, so the adapter and onItemClick work on one list;
		// position is passed on to the adapter as given.
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position);
		listView.setAdapter(adapter); // setListAdapter
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the polling loop so no reload requests are sent while the fragment is paused.
		handler.removeCallbacks(runnable_refresh_status_knx);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Removing the callback first keeps a single polling chain even if onResume runs twice
		// without onPause; the first reload follows after 100 ms and later ones every second.
		handler.removeCallbacks(runnable_refresh_status_knx);
		handler.postDelayed(runnable_refresh_status_knx, 100);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		Api global = (Api) getActivity().getApplicationContext();
		// A missing argument bundle makes getInt throw; the exception is caught and logged, and
		// the fields keep their defaults (channel 0, empty title prefix), which leaves the list
		// empty.
		try {
			Alarm_kanal = bundle.getInt(ALARMMELDUNG_KANAL);
			navigation_title_name_top = bundle.getString(NAVIAGTION_TITLE_NAME_TAG);
		} catch (Exception e) {
			Log.v("ws1000", "keine alarmkanal gefunden");
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> v, View view, int pos, long id) {
		// Rows built as not clickable, such as arm-on-close without an access area, are ignored
		// here before any dispatch.
		if (!list.get(pos).isClickable) {
			return;
		}

		Bundle bundle = new Bundle();
		SystemFragment li = null;
		// Dispatch uses the clicked view's id, compared with the ID_ row constants assigned in
		// getList, not the position pos.
		switch (view.getId()) {
			case ID_INFO_FIELD:
				break;
			case ID_ALARM_TYPE__SM:
				// Each dialog case opens a new dialog only when no alert_window is showing, so
				// quick repeated taps do not stack dialogs.
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Alarmmeldung_Sicherungsmodul_Typ(getActivity(), ig_para,
							Alarm_kanal, this);
				}
				break;
			case ID_ALARM_ZUGANGSBEREICH_A:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Zugangsbereich(getActivity(), ig_para, this, 'A');
				}
				break;
			case ID_ALARM_ZUGANGSBEREICH_B:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Zugangsbereich(getActivity(), ig_para, this, 'B');
				}
				break;
			case ID_SCHARFSCAHTLVERZOEGERUNG_BEEDEN_A:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Scharfschlaten_Beim_Schliessen(getActivity(), ig_para, this,
							'A');
				}
				break;
			case ID_SCHARFSCAHTLVERZOEGERUNG_BEEDEN_B:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Scharfschlaten_Beim_Schliessen(getActivity(), ig_para, this,
							'B');
				}
				break;
			case ID_ALARMMELDUNG_BEIBEHLATEN_A:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Alarm_Beibehealten_Nach_Loeschen(getActivity(), ig_para,
							this, 'A');
				}
				break;
			case ID_ALARMMELDUNG_BEIBEHLATEN_B:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Alarm_Beibehealten_Nach_Loeschen(getActivity(), ig_para,
							this, 'B');
				}
				break;
			case ID_NAME_ON:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					// The name dialog receives 6 for the channel A text and 7 for the channel B
					// text.
					alert_window = new Name(getActivity(), ig_para, this, true, 6);
				}
				break;
			case ID_NAME_OFF:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Name(getActivity(), ig_para, this, true, 7);
				}
				break;
			case ID_SYMBOL_ON:
				// Symbol rows open the symbol category fragment instead of a dialog; TAG_TYPE is 2
				// for channel A and 3 for channel B.
				li = new Kanal_Symbole_Kategorie();
				bundle.putInt("TAG_TYPE", 2);
				// navigationtitle_name is extended with the symbol suffix and becomes the new
				// fragment's title; getList rebuilds it from navigation_title_name_top on its next
				// run.
				bundle.putString(
						"TAG_TITLE",
						(navigationtitle_name = (navigationtitle_name + "/"
								+ getResources().getString(R.string.symbol) + " "
								+ getResources().getString(R.string.bei_alarmmeldung) + " A")));
				bundle.putInt("POITION_TAG", position_in_der_liste);
				li.setArguments(bundle);
				mcallback_right.callback_right(li, "");
				// Returns here so the callback at the end of the method is not called a second
				// time.
				return;
			case ID_SYMBOL_OFF:
				li = new Kanal_Symbole_Kategorie();
				bundle.putInt("TAG_TYPE", 3);
				bundle.putString(
						"TAG_TITLE",
						(navigationtitle_name = (navigationtitle_name + "/" + getResources().getString(R.string.symbol)
								+ " " + getResources().getString(R.string.bei_alarmmeldung) + " B")));
				bundle.putInt("POITION_TAG", position_in_der_liste);
				li.setArguments(bundle);
				mcallback_right.callback_right(li, "");
				return;
			case ID_DISPLAY_BLINKEN_A:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Blinken_Hintergrundbeleuchtung(getActivity(), ig_para, this,
							'A');
				}
				break;
			case ID_DISPLAY_BLINKEN_B:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Blinken_Hintergrundbeleuchtung(getActivity(), ig_para, this,
							'B');
				}
				break;

			case ID_DISPLAY_ALARMTON_A:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Alarmton(getActivity(), ig_para, this, 'A');
				}
				break;
			case ID_DISPLAY_ALARMTON_B:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Alarmton(getActivity(), ig_para, this, 'B');
				}
				break;

			case ID_ALARM_A_REAKTIVIERUNG:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					// The snooze dialog takes the channel as an index: 0 for A and 1 for B.
					alert_window = new Alarmreaktivierung(getActivity(), ig_para, this, 0);
				}
				break;
			case ID_ALARM_B_REAKTIVIERUNG:
				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					alert_window = new Alarmreaktivierung(getActivity(), ig_para, this, 1);
				}
				break;
			case ID_ALARM_A_EMAIL: {
				Api global = (Api) getActivity().getApplicationContext();

				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					// The e-mail dialog is shown directly and is not stored in alert_window; its
					// last argument is 1 for channel A and 2 for channel B.
					SM_Benachrichtigung_Zuordnung zuordnung = new SM_Benachrichtigung_Zuordnung(getActivity(), ig_para,
							global.get_System_Parameter(), this, getResources().getString(R.string.alarmmeldung) + " A",
							1);
					zuordnung.elementsOFAlarmierung.set_all(false);
					zuordnung.show();
				}
			}
				break;
			case ID_ALARM_B_EMAIL: {
				Api global = (Api) getActivity().getApplicationContext();

				if (!((alert_window != null) && (alert_window.alert != null) && (alert_window.alert.isShowing()))) {
					SM_Benachrichtigung_Zuordnung zuordnung = new SM_Benachrichtigung_Zuordnung(getActivity(), ig_para,
							global.get_System_Parameter(), this, getResources().getString(R.string.alarmmeldung) + " B",
							2);
					zuordnung.elementsOFAlarmierung.set_all(false);
					zuordnung.show();
				}
			}
				break;
		}
		// Every dialog case reaches this call with li still null, so the callback receives null;
		// the symbol cases have already returned after passing their fragment.
		mcallback_right.callback_right(li, "");
	}

}
