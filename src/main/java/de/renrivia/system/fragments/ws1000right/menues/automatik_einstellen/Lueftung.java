/*
 * Builds and handles the automatic ventilation settings menu of the right-hand list fragment.
 * getList takes the device variant from ig_para.Slot_Sub_Typ, the chosen sensor from
 * para_ag.Sensor_1_Nummer and that sensor's own Slot_Sub_Typ, and fills the shared list field with
 * SystemList rows whose detail texts come from Detail_Texte_AG. buildListView and redrawListView
 * both go through getList. getList also stores the Api object and lueftungs_type, which
 * onItemClick reads later, so a list must be built before a click is handled. onItemClick maps the
 * clicked row's id to one of the alert dialogs, passes it para_ag, para_cag or ig_para and this
 * fragment, and then notifies mcallback_right.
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
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Abluftstaerke;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Aussentemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Automatik_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.CO2;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.CO2_binaer;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Heizung_nach_Manueller_Bedienung_aus;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur_Nacht;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur_Tag;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Kondenswasser;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Lueften_heizen;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Luftfeuchtigkeit;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Manuell_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Max_Abluft;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Min_Abluft;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.NTC_Innentemp;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.NTC_Vent_Staerke;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Partikeldichte;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sensor_Selection;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.VOC;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Waermegewinn;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitlueften_Vent_Staerke;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zulufttemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.util.ArrayList;

/**
 * getList and onItemClick dereference the inherited ig_para, para_ag and para_cag without null
 * checks, and getList also reads the activity's views. All of these must be available before
 * either method runs.
 */
public class Lueftung extends SystemFragment {
	/**
	 * Variant code chosen in getList from ig_para.Slot_Sub_Typ: 4 for 3250/3252/4050, 8 for 3257,
	 * 9 for 3256, 1 for 3251 and 3 for 1013/3112/4051. It is handed to Detail_Texte_AG and to most
	 * dialogs in onItemClick. If the subtype matches no case, the field keeps its previous value,
	 * which is 0 before the first build.
	 */
	int lueftungs_type;
	/**
	 * getList clears, refills and returns this same ArrayList, so the object passed to the adapter
	 * in buildListView is the one later refilled. onItemClick indexes it by the clicked position,
	 * so it must match the rows on screen.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>(); //Liste für das Menü
	/**
	 * Assigned only inside getList. The sensor selection case in onItemClick calls it, so it is
	 * null if a click arrives before any list was built.
	 */
	private Api api;
	
	/**
	 * Menu row ids. getList stores them in each SystemList entry, and onItemClick compares the
	 * clicked view's id against the same values, so every id must stay distinct.
	 */
	public static final int ID_SENSORAUSWAHL = 0;
	public static final int ID_INNENTEMPERATUR = 1;
	public static final int ID_LUFTFEUCHTIGKEIT = 2;
	public static final int ID_CO2 = 3;
	public static final int ID_VOC = 4;
	public static final int ID_ZULUFTTEMPERATUR = 5;
	public static final int ID_NACHTRUECKKUEHLUNG = 6;
	public static final int ID_NRK_INNENTEMP = 7;
	public static final int ID_ZEITLUEFTEN = 8;
	public static final int ID_AUSSENTEMPERATUR = 9;
	public static final int ID_VOC_AUSSEN = 10;
	public static final int ID_ZEITSCHLIESSEN = 12;
	public static final int ID_PARTIKEL_DICHTE_AUSSEN = 13;
	public static final int ID_AUTOMATIK_RESET = 14;
	/**
	 * Id used for placeholder rows that carry only a label. onItemClick has no case for it, so
	 * such a row opens no dialog.
	 */
	public static final int ID_DEFAULT = 15;
	public static final int ID_MIN_ABLUFTSTAERKE = 16;
	public static final int ID_MAX_ABLUFTSTAERKE = 17;
	public static final int ID_WAERMEGEWINN = 18;
	public static final int ID_KONDENSWASSER = 19;
	public static final int ID_NRK_STAERKE = 20;
	public static final int ID_ZEITLUEFTEN_STAERKE = 21;
	public static final int ID_ABLUFTSTUFEN = 22;
	public static final int ID_NRK_ABLUFTSTUFE = 23;
	public static final int ID_INNENTEMPERATUR_TAG = 24;
	public static final int ID_NACHTBETRIEB = 25;
	public static final int ID_INNENTEMPERATUR_NACHT = 26;
	public static final int ID_MANUELL_RESET = 27;
	public static final int ID_LUEFTEN_STAERKE_HEIZEN = 28;
	public static final int ID_MANUELL_RESET_KNX = 30;


	/**
	 * Rebuilds the menu from the current parameter sets. The outer switch on ig_para.Slot_Sub_Typ
	 * selects one of four variant groups. Inside each group, Sensor_1_Nummer decides between real
	 * rows with detail texts and placeholder rows, and the chosen sensor's subtype decides which
	 * measurement rows count as usable. Subtypes outside the listed cases leave the list empty. It
	 * also sets the navigation bar text and shows the back button, so it needs an attached
	 * activity.
	 */
	private ArrayList<SystemList> getList(){ 
		// The application context is cast to Api. This throws ClassCastException if the
		// application object is not an Api.
		api = (Api) getActivity().getApplicationContext(); 
		Context context = getActivity();
		new SystemList();
		// Without the clear, each redraw would append a second full set of rows to the shared
		// list.
		list.clear();
		String slot_name = "---";
		int slot_sub_typ =0;
		
		// Looks up the parameter set of the sensor chosen for this automatic. Its slot name
		// becomes the detail text of the sensor selection row, and its subtype drives the inner
		// switches below.
		IG_Parameter sensor_para = api.get_IG_parameter(para_ag.Sensor_1_Nummer);
		
		// With no sensor set found, the row shows "---". Subtype 0 then falls into the default
		// branch of each sensor switch, so both measurement rows get false and neuer_punkt_status
		// stays false.
		if(sensor_para == null){
			slot_name = "---";
			slot_sub_typ = 0;
		}else{
			slot_name = sensor_para.knx_field_type_specific.slot_name;
			slot_sub_typ = sensor_para.Slot_Sub_Typ;
		}
		
		// Sensor_1_Nummer 65535: kein Sensor ausgewählt, die Menüpunkte werden nur als Platzhalter angezeigt
		switch(ig_para.Slot_Sub_Typ)
		{
			// Variant group 4. Row order with a sensor: sensor selection, measurement rows,
			// exhaust strength, heat gain, condensate, night cooling, its two follow-up rows,
			// timed ventilation, its strength row and automatic reset.
			case 3250:
			case 3252:
			case 4050: {
				lueftungs_type = 4;
				// A real sensor is chosen, so each row gets its detail text and a menu id that
				// onItemClick handles.
				if(para_ag.Sensor_1_Nummer != 65535){
					list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
					boolean neuer_punkt_status =false;
					boolean ntc_20k_sensor = false;
					
					// Menüpunkte abhängig vom Typ des gewählten Sensors
					switch(slot_sub_typ) {
					// Sensor subtypes 3300 and 4200 provide temperature only. The humidity row is
					// added with false and does not feed neuer_punkt_status.
					case 3300:
					case 4200: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled;
					}break;
					// Subtypes 3500, 3301 and 4201 provide temperature and humidity, so either
					// enabled flag makes neuer_punkt_status true.
					case 3500:
					case 3301:
					case 4201: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled;
					}break;
					// Subtypes 3302, 4202 and 4203 add a third measurement row after temperature
					// and humidity. Its label, id and clickability are chosen just below.
					case 3302:
					case 4202:
					case 4203: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						
						String name_text = context.getResources().getString(R.string.co2);
						int menue_punkt = ID_CO2;
						boolean menue_clickable = true;
						
						// Subtype 4203 keeps the same row position but labels it VOC, gives it
						// ID_VOC, and passes false as menue_clickable to co2_combined. A click on
						// it therefore goes to the ID_VOC case in onItemClick.
						if(slot_sub_typ == 4203){
							name_text = context.getResources().getString(R.string.voc);
							menue_punkt = ID_VOC;
							menue_clickable =  false;
						}
						
						list.add(new SystemList(true, name_text, menue_punkt, true, true,Detail_Texte_AG.co2_combined(getActivity(), para_ag.CO2_Min_in_ppm, para_ag.CO2_Max_in_ppm, para_ag.CO2_Status, lueftungs_type, menue_clickable), position_in_der_liste));
						
						// Example: temperature disabled, humidity disabled and CO2_Status true
						// give neuer_punkt_status = true.
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled||para_ag.CO2_Status;
					}break;
					// Any other sensor subtype, including 0 from a missing parameter set, gets
					// both measurement rows with false. neuer_punkt_status stays false.
					default: {
						list.add(new SystemList(false, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
					}break;
					}
					
					
					// Marks every subtype that the measurement switch above treats as having
					// humidity. The flag is later passed as the first argument of the
					// night-cooling indoor temperature row.
					switch(slot_sub_typ){
					case 3500:
					case 3301:
					case 4201:
					case 3302:
					case 4202:
					case 4203: ntc_20k_sensor = true;break;
					}
					
					// Example: all measurement flags off but night cooling enabled in para_cag
					// gives true, so the exhaust strength row gets true whenever any regulation
					// that ventilates is on.
					boolean abluftstufe_active = neuer_punkt_status||para_cag.Nachtrueckkuehl_A_Temp_Enabled;
					// true is passed as the last argument of Staarte_Lueftung_combined here. The
					// 4051 variant further down computes this argument from its fan step count
					// instead.
					list.add(new SystemList(abluftstufe_active, context.getResources().getString(R.string.abluftstaerke), ID_ABLUFTSTUFEN, true, true,Detail_Texte_AG.Staarte_Lueftung_combined(getActivity(), para_ag.Vent_Stufen_Abluft_Start, para_ag.Vent_Stufen_Abluft_Stop, true), position_in_der_liste));	
					if(ig_para.Slot_Sub_Typ == 3252 || ig_para.Slot_Sub_Typ == 3250 || ig_para.Slot_Sub_Typ == 4050){
						list.add(new SystemList(context.getResources().getString(R.string.waermegewinn), ID_WAERMEGEWINN, true, true,Detail_Texte_AG.waermegewinn_combined(getActivity(), para_ag.Waermegewinn_Temperatur, para_ag.Waermegewinn_Umlft, para_ag.Waermegewinn_Enabled), position_in_der_liste));	
						list.add(new SystemList(context.getResources().getString(R.string.kondenswasser), ID_KONDENSWASSER, true, true,Detail_Texte_AG.kondenswasser_combined(getActivity(), para_ag.U_Wert_Kondenswasser, para_ag.Vent_Stufen_Umluft_Kondenswasser, para_ag.Kondenswasser_Enabled), position_in_der_liste));	
					}
					
					// Night cooling is enabled in the common parameter set para_cag, not in
					// para_ag.
					boolean nachtrueckkuelung_activ = para_cag.Nachtrueckkuehl_A_Temp_Enabled;
					
					list.add(new SystemList(nachtrueckkuelung_activ, context.getResources().getString(R.string.nachtruekkuehlung), ID_NACHTRUECKKUEHLUNG, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_NRK, para_cag), position_in_der_liste));	

					// Scans the night-cooling timer slots until the first nonzero entry. Example:
					// {0, 0, 3} stops at index 2 with aktive_zeit = true, while an all-zero or
					// empty array leaves it false.
					boolean aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_NRK.length; i++) {
						if(para_ag.Zeitschaltuhr_NRK[i] != 0) {
							aktive_zeit = true;
							break;
						}
					}
					
					// The indoor temperature and strength rows get real ids only when a timer slot
					// is set and night cooling is enabled. Otherwise two ID_DEFAULT placeholders
					// take their places, so the row count is the same in both cases.
					if(aktive_zeit && nachtrueckkuelung_activ) {
						list.add(new SystemList(ntc_20k_sensor, context.getResources().getString(R.string.nrk_innentemp), ID_NRK_INNENTEMP, true, true,Detail_Texte_AG.innentemp_nrk(getActivity(), para_ag.NRK_Innentemp, lueftungs_type), position_in_der_liste));
						list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_NRK_STAERKE, true, true,Detail_Texte_AG.staerke_nrk(getActivity(), para_ag.Vent_Stufen_NRK), position_in_der_liste));
					}else {
						list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_DEFAULT, true, true));
					}
					
					// The timed ventilation row always gets ID_ZEITLUEFTEN, so a period can be
					// chosen even before any slot is active.
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	
					
					// The flag is reused for the timed ventilation timer and is reset first, so a
					// set night-cooling slot cannot leak into this check.
					aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
						if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
							aktive_zeit = true;
							break;
						}
					}
					
					// The strength row becomes clickable through its id only when at least one
					// timed ventilation slot is set. Otherwise it is an ID_DEFAULT placeholder.
					if(aktive_zeit) {
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
					}else{
						
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
					}
					
					// Automatic reset is the last row of this variant in both sensor branches. Its
					// text is built from both parameter sets.
					list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
				}else if(para_ag.Sensor_1_Nummer == 65535){
					list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
					
					list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.luftfeuchtigkeit), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.abluftstaerke), ID_DEFAULT, true, true));
					
					if(ig_para.Slot_Sub_Typ == 3252 || ig_para.Slot_Sub_Typ == 3250 || ig_para.Slot_Sub_Typ == 4050){
						list.add(new SystemList(context.getResources().getString(R.string.waermegewinn), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.kondenswasser), ID_DEFAULT, true, true));
					}
					
					list.add(new SystemList(context.getResources().getString(R.string.nachtruekkuehlung), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
					
					// Namen der aktiven Zeiträume, durch Komma getrennt
					String zeitraum_namen = "";
					// Builds the detail text by hand instead of through zeitraum_auswahl. Each
					// nonzero slot i contributes para_cag.zeitraum[i].Zeitschaltuhr_Name, so the
					// timer array and the zeitraum array must be index-aligned and zeitraum at
					// least as long.
					boolean aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
						if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
							// The separator goes in before every name except the first. Example:
							// slots {1, 0, 2} named Morgen, Mittag and Abend give "Morgen, Abend".
							if(zeitraum_namen != "") {
								zeitraum_namen = zeitraum_namen + ", ";
							}
							zeitraum_namen = zeitraum_namen + para_cag.zeitraum[i].Zeitschaltuhr_Name;
							aktive_zeit = true;
						}
					}
					
					// Uses the joined names as detail text. When no slot is set the detail is the
					// empty starting string.
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,zeitraum_namen, position_in_der_liste));
					
					if(aktive_zeit) {
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
					}else{
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
					}
					
					list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
				}
			} break;
		
			// Variant 8 lists heating rows (day temperature, night schedule, night temperature,
			// heating strength) before the ventilation rows. The night rows depend on whether any
			// night-operation timer slot is set.
			case 3257: {
				lueftungs_type = 8;
				if(para_ag.Sensor_1_Nummer != 65535){
					list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
					boolean nachtbetrieb = false;
					
					// Any nonzero night-operation slot counts as an active night schedule. The
					// loop stops at the first one found.
					for(int i = 0; i < para_ag.Zeitschaltuhr_Nachtbetrieb.length; i++) {
						if(para_ag.Zeitschaltuhr_Nachtbetrieb[i] != 0) {
							nachtbetrieb = true;
							break;
						}
					}
					
					
					// With a night schedule, the temperature row is labelled as the day value and
					// the night temperature row is live. Without one, the plain temperature label
					// is used and the night temperature row is an ID_DEFAULT placeholder. The
					// night schedule row itself stays selectable in both cases.
					if(nachtbetrieb) {
						list.add(new SystemList(context.getResources().getString(R.string.innentemperatur_tag), ID_INNENTEMPERATUR_TAG, true, true, Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Heizen_Tag, para_ag.Innentemperatur_Heizen_Enabled, 5), position_in_der_liste));
						list.add(new SystemList(para_ag.Innentemperatur_Heizen_Enabled, context.getResources().getString(R.string.nachtbetrieb), ID_NACHTBETRIEB, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Nachtbetrieb, para_cag), position_in_der_liste));
						list.add(new SystemList(para_ag.Innentemperatur_Heizen_Enabled, context.getResources().getString(R.string.innentemperatur_nacht), ID_INNENTEMPERATUR_NACHT, true, true, Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Heizen_Nacht, 5), position_in_der_liste));
					}else {
						list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR_TAG, true, true, Detail_Texte_AG.innentemp_Tag_Nacht(getActivity(), para_ag.Innentemperatur_Heizen_Tag, para_ag.Innentemperatur_Heizen_Enabled, 5), position_in_der_liste));
						list.add(new SystemList(para_ag.Innentemperatur_Heizen_Enabled, context.getResources().getString(R.string.nachtbetrieb), ID_NACHTBETRIEB, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Nachtbetrieb, para_cag), position_in_der_liste));
						list.add(new SystemList(context.getResources().getString(R.string.innentemperatur_nacht), ID_DEFAULT, true, true));
					}
					
					// The label joins the strength and heating strings with a space. The detail
					// text comes from staerke_heizung over Vent_Stufen_Umluft_Kondenswasser, and a
					// click opens Lueften_heizen.
					list.add(new SystemList(context.getResources().getString(R.string.lueftungsstaerke) + " "+context.getResources().getString(R.string.heizung), ID_LUEFTEN_STAERKE_HEIZEN, true, true,Detail_Texte_AG.staerke_heizung(getActivity(), para_ag.Vent_Stufen_Umluft_Kondenswasser), position_in_der_liste));
				
					boolean neuer_punkt_status =false;
					// Menüpunkte abhängig vom Typ des gewählten Sensors
					switch(slot_sub_typ) {
					case 3300:
					case 4200: {
						// Same sensor grouping and flags as variant 4. Each label here gets a
						// space and the lueftung string appended, which sets these rows apart from
						// the heating temperature rows above.
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur) + " " +  context.getResources().getString(R.string.lueftung), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit) + " " +  context.getResources().getString(R.string.lueftung), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled;
					}break;
					case 3500:
					case 3301:
					case 4201: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur) + " " +  context.getResources().getString(R.string.lueftung), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit) + " " +  context.getResources().getString(R.string.lueftung), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled;
					}break;
					case 3302:
					case 4202:
					case 4203: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur) + " " +  context.getResources().getString(R.string.lueftung), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit) + " " +  context.getResources().getString(R.string.lueftung), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						
						
						String name_text = context.getResources().getString(R.string.co2);
						int menue_punkt = ID_CO2;
						boolean menue_clickable = true;
						
						if(slot_sub_typ == 4203){
							name_text = context.getResources().getString(R.string.voc);
							menue_punkt = ID_VOC;
							menue_clickable =  false;
						}
						
						list.add(new SystemList(true, name_text + " " +context.getResources().getString(R.string.lueftung), menue_punkt, true, true,Detail_Texte_AG.co2_combined(getActivity(), para_ag.CO2_Min_in_ppm, para_ag.CO2_Max_in_ppm, para_ag.CO2_Status, lueftungs_type, menue_clickable), position_in_der_liste ));
						
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled||para_ag.CO2_Status;
					}break;
					default: {
						list.add(new SystemList(false, context.getResources().getString(R.string.innentemperatur) + " " +  context.getResources().getString(R.string.lueftung), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit) + " " +context.getResources().getString(R.string.lueftung), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						
					}break;
					}
					
					
					
					// Same subtype set as in the other variants. The flag only affects the first
					// argument of the night-cooling indoor temperature row.
					boolean ntc_20k_sensor = false;
					
					
					switch(slot_sub_typ){
					case 3500:
					case 3301:
					case 4201:
					case 3302:
					case 4202:
					case 4203: ntc_20k_sensor = true;break;
					}
					
					boolean abluftstufe_active = neuer_punkt_status||para_cag.Nachtrueckkuehl_A_Temp_Enabled;
					// This variant uses the lueftungsstaerke label for the ID_ABLUFTSTUFEN row, so
					// onItemClick still opens Abluftstaerke for it.
					list.add(new SystemList(abluftstufe_active, context.getResources().getString(R.string.lueftungsstaerke), ID_ABLUFTSTUFEN, true, true,Detail_Texte_AG.Staarte_Lueftung_combined(getActivity(), para_ag.Vent_Stufen_Abluft_Start, para_ag.Vent_Stufen_Abluft_Stop, true), position_in_der_liste));	
					
					boolean nachtrueckkuelung_activ = para_cag.Nachtrueckkuehl_A_Temp_Enabled;
					
					list.add(new SystemList(nachtrueckkuelung_activ, context.getResources().getString(R.string.nachtruekkuehlung), ID_NACHTRUECKKUEHLUNG, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_NRK, para_cag), position_in_der_liste));	

					boolean aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_NRK.length; i++) {
						if(para_ag.Zeitschaltuhr_NRK[i] != 0) {
							aktive_zeit = true;
							break;
						}
					}
					
					if(aktive_zeit && nachtrueckkuelung_activ) {
						list.add(new SystemList(ntc_20k_sensor, context.getResources().getString(R.string.nrk_innentemp), ID_NRK_INNENTEMP, true, true,Detail_Texte_AG.innentemp_nrk(getActivity(), para_ag.NRK_Innentemp, lueftungs_type), position_in_der_liste));
						list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_NRK_STAERKE, true, true,Detail_Texte_AG.staerke_nrk(getActivity(), para_ag.Vent_Stufen_NRK), position_in_der_liste));
					}else {
						list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_DEFAULT, true, true));
					}
					
					
					// abluftstufe_active already includes the night-cooling flag, so this value
					// always equals abluftstufe_active.
					boolean zulufttemperatur_active  = abluftstufe_active||nachtrueckkuelung_activ||false;
					
					// Supply air row. Its detail text reflects Warm_Zuluft_Sperre_Enable for this
					// variant code.
					list.add(new SystemList(zulufttemperatur_active, context.getResources().getString(R.string.zulufttemperatur), ID_ZULUFTTEMPERATUR, true, true,Detail_Texte_AG.zuluft_temperatur(getActivity(), para_ag.Warm_Zuluft_Sperre_Enable, lueftungs_type), position_in_der_liste));
					
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	

					aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
						if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
							aktive_zeit = true;
							break;
						}
					}
					
					
					if(aktive_zeit) {
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
					}else{
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
					}
					
					// The outside temperature row shows the cold-supply-air threshold and its
					// enable flag.
					list.add(new SystemList(context.getResources().getString(R.string.aussentemperatur), ID_AUSSENTEMPERATUR, true, true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur, para_ag.Kalt_Zuluft_Sperere_Enable, lueftungs_type), position_in_der_liste));	
					
					// Automatic shutdown row, which exists only in this variant. Its
					// ID_MANUELL_RESET opens Heizung_nach_Manueller_Bedienung_aus with the minutes
					// and enable flag shown here.
					list.add(new SystemList(context.getResources().getString(R.string.automatische_abschaltung), ID_MANUELL_RESET, true, true,Detail_Texte_AG.heizung_auto_aus(getActivity(), para_ag.Manuellen_Fahrbefehl_Beenden_In_Minuten, para_ag.Manuellen_Fahrbefehl_Beenden_Enable), position_in_der_liste));

					
					list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
					
					
				}else if(para_ag.Sensor_1_Nummer == 65535){
					// No sensor in variant 8. The innentemperatur label appears twice, once for
					// the heating block and once for the ventilation block, and both are
					// placeholders. Timed ventilation, its strength, outside temperature and
					// automatic reset stay live.
					list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
					
					list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.nachtbetrieb), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.innentemperatur_nacht), ID_DEFAULT, true, true));
					
					list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.luftfeuchtigkeit), ID_DEFAULT, true, true));
					
					list.add(new SystemList(context.getResources().getString(R.string.lueftungsstaerke), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.zulufttemperatur), ID_DEFAULT, true, true));
					
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	
					boolean aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
						if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
							aktive_zeit = true;
							break;
						}
					}
					
					
					if(aktive_zeit) {
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
					}else{
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
					}
					
					list.add(new SystemList(context.getResources().getString(R.string.aussentemperatur), ID_AUSSENTEMPERATUR, true, true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur, para_ag.Kalt_Zuluft_Sperere_Enable, lueftungs_type), position_in_der_liste));
					list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
					
					
					
				} 
			}break;
		
			// Variant 9 follows variant 4 but has no heat gain or condensate rows. It adds supply
			// air temperature and outside temperature rows before automatic reset.
			case 3256: {
				lueftungs_type = 9;
					if(para_ag.Sensor_1_Nummer != 65535){
						list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
						boolean neuer_punkt_status =false;
						boolean ntc_20k_sensor = false;
						
						// Menüpunkte abhängig vom Typ des gewählten Sensors
						switch(slot_sub_typ) {
						case 3300:
						case 4200: {
							list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
							list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
							neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled;
						}break;
						case 3500:
						case 3301:
						case 4201: {
							list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
							list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
							neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled;
						}break;
						case 3302:
						case 4202:
						case 4203: {
							list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
							list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
							
							String name_text = context.getResources().getString(R.string.co2);
							int menue_punkt = ID_CO2;
							boolean menue_clickable = true;
							
							if(slot_sub_typ == 4203){
								name_text = context.getResources().getString(R.string.voc);
								menue_punkt = ID_VOC;
								menue_clickable =  false;
							}
							
							
							list.add(new SystemList(true, name_text, menue_punkt, true, true,Detail_Texte_AG.co2_combined(getActivity(), para_ag.CO2_Min_in_ppm, para_ag.CO2_Max_in_ppm, para_ag.CO2_Status, lueftungs_type, menue_clickable), position_in_der_liste));
							
							neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled||para_ag.CO2_Status;
						}break;
						default: {
							list.add(new SystemList(false, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
							list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						}break;
						}
						
						
						switch(slot_sub_typ){
						case 3500:
						case 3301:
						case 4201:
						case 3302:
						case 4202:
						case 4203: ntc_20k_sensor = true;break;
						}
						
						
						
						// Same rule as in variant 4: any enabled measurement or night cooling
						// gives true.
						boolean abluftstufe_active = neuer_punkt_status||para_cag.Nachtrueckkuehl_A_Temp_Enabled;
						list.add(new SystemList(abluftstufe_active, context.getResources().getString(R.string.abluftstaerke), ID_ABLUFTSTUFEN, true, true,Detail_Texte_AG.Staarte_Lueftung_combined(getActivity(), para_ag.Vent_Stufen_Abluft_Start, para_ag.Vent_Stufen_Abluft_Stop, true), position_in_der_liste));	
						
						boolean nachtrueckkuelung_activ = para_cag.Nachtrueckkuehl_A_Temp_Enabled;
						
						list.add(new SystemList(nachtrueckkuelung_activ, context.getResources().getString(R.string.nachtruekkuehlung), ID_NACHTRUECKKUEHLUNG, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_NRK, para_cag), position_in_der_liste));	

						boolean aktive_zeit = false;
						for(int i = 0; i < para_ag.Zeitschaltuhr_NRK.length; i++) {
							if(para_ag.Zeitschaltuhr_NRK[i] != 0) {
								aktive_zeit = true;
								break;
							}
						}
						
						if(aktive_zeit && nachtrueckkuelung_activ) {
							list.add(new SystemList(ntc_20k_sensor, context.getResources().getString(R.string.nrk_innentemp), ID_NRK_INNENTEMP, true, true,Detail_Texte_AG.innentemp_nrk(getActivity(), para_ag.NRK_Innentemp, lueftungs_type), position_in_der_liste));
							list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_NRK_STAERKE, true, true,Detail_Texte_AG.staerke_nrk(getActivity(), para_ag.Vent_Stufen_NRK), position_in_der_liste));
						}else {
							list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
							list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_DEFAULT, true, true));
						}
						
						
						// As in variant 8, this always equals abluftstufe_active.
						boolean zulufttemperatur_active  = abluftstufe_active||nachtrueckkuelung_activ||false;
							
						list.add(new SystemList(zulufttemperatur_active,context.getResources().getString(R.string.zulufttemperatur), ID_ZULUFTTEMPERATUR, true, true,Detail_Texte_AG.zuluft_temperatur(getActivity(), para_ag.Warm_Zuluft_Sperre_Enable, lueftungs_type), position_in_der_liste));
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	

						aktive_zeit = false;
						for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
							if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
								aktive_zeit = true;
								break;
							}
						}
						
						
						if(aktive_zeit) {
							list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
						}else{
							list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
						}
						
						list.add(new SystemList(context.getResources().getString(R.string.aussentemperatur), ID_AUSSENTEMPERATUR, true, true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur, para_ag.Kalt_Zuluft_Sperere_Enable, lueftungs_type), position_in_der_liste));	
						
						list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
						
						
						
					}else if(para_ag.Sensor_1_Nummer == 65535){
						// No sensor in variant 9. The placeholders cover the measurement, exhaust,
						// night-cooling and supply air rows. Timed ventilation, its strength,
						// outside temperature and automatic reset keep real ids.
						list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
						
						list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.luftfeuchtigkeit), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.abluftstaerke), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.nachtruekkuehlung), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
						
						list.add(new SystemList(context.getResources().getString(R.string.zulufttemperatur), ID_DEFAULT, true, true));
						list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	
						boolean aktive_zeit = false;
						for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
							if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
								aktive_zeit = true;
								break;
							}
						}
						
						
						if(aktive_zeit) {
							list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
						}else{
							list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
						}
						
						
						list.add(new SystemList(context.getResources().getString(R.string.aussentemperatur), ID_AUSSENTEMPERATUR, true, true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur, para_ag.Kalt_Zuluft_Sperere_Enable, lueftungs_type), position_in_der_liste));
						list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
						
						
						
					}
			}break;
			
			// Variant group covering subtypes 1013, 3112, 3251 and 4051. Only 4051 adds exhaust
			// strength, night-cooling strength, timed ventilation strength, outdoor air quality
			// and timed closing rows. KNX subtypes additionally get a manual reset row after
			// either sensor branch.
			case 1013:
			case 3112:
			case 3251:
			case 4051:
			{
				// 3251 gets variant code 1 and the other three get 3. Detail texts, and the
				// dialogs that take lueftungs_type, see this distinction.
				if(ig_para.Slot_Sub_Typ == 3251) lueftungs_type = 1;
				else lueftungs_type = 3;
				
				if(para_ag.Sensor_1_Nummer != 65535){
					list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
					
					boolean neuer_punkt_status =false;
					boolean ntc_20k_sensor = false;
					
					// Menüpunkte abhängig vom Typ des gewählten Sensors
					switch(slot_sub_typ) {
					case 3300:
					case 4200: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled;
					}break;
					case 3500:
					case 3301:
					case 4201: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled;
					}break;
					case 3302:
					case 4202:
					case 4203: {
						list.add(new SystemList(true, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(true, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
						
						// CO2 detail type for this group: 1 for subtype 3251, otherwise 10. These
						// match the values onItemClick passes to CO2_binaer for 3251 and for
						// 3112/1013.
						int co2_type = 10;
						
						if(ig_para.Slot_Sub_Typ == 3251) {
							co2_type = 1;
						}
						
						String name_text = context.getResources().getString(R.string.co2);
						int menue_punkt = ID_CO2;
						boolean menue_clickable = true;
						
						if(slot_sub_typ == 4203){
							name_text = context.getResources().getString(R.string.voc);
							menue_punkt = ID_VOC;
							menue_clickable =  false;
						}
						
						list.add(new SystemList(true, name_text, menue_punkt, true, true,Detail_Texte_AG.co2_combined(getActivity(), para_ag.CO2_Min_in_ppm, para_ag.CO2_Max_in_ppm, para_ag.CO2_Status, co2_type, menue_clickable), position_in_der_liste));
						
						neuer_punkt_status = para_ag.Innentemperatur_Kuehlen_Enabled||para_ag.RH_Enabled||para_ag.CO2_Status;
						
					
					}break;
					default: {
						list.add(new SystemList(false, context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig, para_ag.Innentemperatur_Kuehlen_Enabled, lueftungs_type), position_in_der_liste ));
						list.add(new SystemList(false, context.getResources().getString(R.string.luftfeuchtigkeit), ID_LUFTFEUCHTIGKEIT, true, true, Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent, para_ag.RH_Enabled, lueftungs_type), position_in_der_liste ));
					}break;
					}
					
					
					
					
					switch(slot_sub_typ){
					case 3500:
					case 3301:
					case 4201:
					case 3302:
					case 4202:
					case 4203: ntc_20k_sensor = true;break;
					}
					
					
					// Read once here because the 4051 exhaust row, the night-cooling rows and the
					// supply air row all use it.
					boolean nachtrueckkuelung_activ = para_cag.Nachtrueckkuehl_A_Temp_Enabled;
					
					if(ig_para.Slot_Sub_Typ == 4051) {
						boolean abluftstufe_active = neuer_punkt_status||nachtrueckkuelung_activ;
						// Step counts of 0 or below, or 100 and above, count as percent. Example:
						// 3 steps gives false, and 100 or 0 gives true. The result selects the
						// text format of Staarte_Lueftung_combined.
						boolean staerke_in_prozent = ig_para.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl <= 0 || ig_para.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl >= 100;
						list.add(new SystemList(abluftstufe_active, context.getResources().getString(R.string.lueftungsstaerke), ID_ABLUFTSTUFEN, true, true,Detail_Texte_AG.Staarte_Lueftung_combined(getActivity(), para_ag.Vent_Stufen_Abluft_Start, para_ag.Vent_Stufen_Abluft_Stop, staerke_in_prozent), position_in_der_liste));	
					}
					
					list.add(new SystemList(nachtrueckkuelung_activ, context.getResources().getString(R.string.nachtruekkuehlung), ID_NACHTRUECKKUEHLUNG, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_NRK, para_cag), position_in_der_liste));	

					boolean aktive_zeit = false;
					for(int i = 0; i < para_ag.Zeitschaltuhr_NRK.length; i++) {
						if(para_ag.Zeitschaltuhr_NRK[i] != 0) {
							aktive_zeit = true;
							break;
						}
					}
					
					if(aktive_zeit && nachtrueckkuelung_activ) {
						// Variant code 3 is passed directly here instead of lueftungs_type, so
						// subtype 3251 also gets the type 3 text.
						list.add(new SystemList(ntc_20k_sensor, context.getResources().getString(R.string.nrk_innentemp), ID_NRK_INNENTEMP, true, true,Detail_Texte_AG.innentemp_nrk(getActivity(), para_ag.NRK_Innentemp, 3), position_in_der_liste));
						
						// Only 4051 has a night-cooling strength row. Its detail uses stufe_nrk
						// rather than staerke_nrk as in the other variants.
						if(ig_para.Slot_Sub_Typ == 4051) {
							list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_NRK_STAERKE, true, true,Detail_Texte_AG.stufe_nrk(getActivity(), para_ag.Vent_Stufen_NRK), position_in_der_liste));
						}
					}else {
						list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
						// The placeholder strength row is likewise limited to 4051, so the other
						// subtypes in this group show one row fewer here.
						if(ig_para.Slot_Sub_Typ == 4051) {
							list.add(new SystemList(context.getResources().getString(R.string.nrk_staerke), ID_DEFAULT, true, true));
						}
					}
					
					
					// This group uses neuer_punkt_status directly, because the exhaust strength
					// flag exists only inside the 4051 block.
					boolean zulufttemperatur_active  = neuer_punkt_status||nachtrueckkuelung_activ;
					
					list.add(new SystemList(zulufttemperatur_active,context.getResources().getString(R.string.zulufttemperatur), ID_ZULUFTTEMPERATUR, true, true,Detail_Texte_AG.zuluft_temperatur(getActivity(), para_ag.Warm_Zuluft_Sperre_Enable, lueftungs_type), position_in_der_liste));
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	

					// Only 4051 shows a timed ventilation strength row, and it is a placeholder
					// unless some timed ventilation slot is nonzero.
					if(ig_para.Slot_Sub_Typ == 4051) {
						aktive_zeit = false;
						for(int i = 0; i < para_ag.Zeitschaltuhr_Zeitoeffnen.length; i++) {
							if(para_ag.Zeitschaltuhr_Zeitoeffnen[i] != 0) {
								aktive_zeit = true;
								break;
							}
						}
						
						if(aktive_zeit) {
							
							// Only a step count of exactly 100 selects the percent text. Values
							// such as 0 or 150 take the step text, although staerke_in_prozent
							// above treats them as percent.
							if(ig_para.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl != 100){
								list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.stufe_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
							}else{
								list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_ZEITLUEFTEN_STAERKE, true, true,Detail_Texte_AG.staerke_zeitlueften(getActivity(), para_ag.Vent_Stufen_Zeitlueften), position_in_der_liste));
							}
						}else{
							
							list.add(new SystemList(context.getResources().getString(R.string.zeitlueften_staerke), ID_DEFAULT, true, true));
						}
					}
					
					list.add(new SystemList(context.getResources().getString(R.string.aussentemperatur), ID_AUSSENTEMPERATUR, true, true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur, para_ag.Kalt_Zuluft_Sperere_Enable, lueftungs_type), position_in_der_liste));	
					
					if(ig_para.Slot_Sub_Typ == 4051) {
					
						// Weather parameters decide which outdoor air quality rows exist at all. A
						// slot value of 65535 or 0 counts as not set, and then the row is omitted
						// rather than shown as a placeholder.
						Wetterparameter para_wetter = api.get_Wetter_Parameter();
						boolean audenluft_voc_aktiv = false;
						boolean aussenluft_partikeldichte = false;
						
						if(para_wetter.VOC_in_ppm_Slot == 65535 || para_wetter.VOC_in_ppm_Slot == 0) {
							audenluft_voc_aktiv =false;
						} else {
							audenluft_voc_aktiv = true;
						}
						
						if(para_wetter.Aussenluftpartikel_in_ppm_Slot == 65535 || para_wetter.Aussenluftpartikel_in_ppm_Slot == 0) {
							aussenluft_partikeldichte =false;
						} else {
							aussenluft_partikeldichte = true;
						}
						
						
						if(audenluft_voc_aktiv) {
							// VOC and particle rows pass variant code 3 to Detail_Texte_AG.
							// onItemClick likewise opens VOC and Partikeldichte with 3.
							list.add(new SystemList(true, context.getResources().getString(R.string.aussenluft_voc), ID_VOC_AUSSEN, true, true,Detail_Texte_AG.voc_combined(getActivity(), para_ag.VOC_Min_in_ppm, para_ag.VOC_Max_in_ppm, para_ag.VOC_Grenzwert_Enable, 3), position_in_der_liste));
						
						}
						
						if(aussenluft_partikeldichte) {
							list.add(new SystemList(true, context.getResources().getString(R.string.aussenluft_parktikeldichte), ID_PARTIKEL_DICHTE_AUSSEN, true, true,Detail_Texte_AG.partikeldichte_combined(getActivity(), para_ag.Aussenluft_Partikel_Min_in_ppm, para_ag.Aussenluft_Partikel_Max_in_ppm, para_ag.Partikel_Grenzwert_Enable, 3), position_in_der_liste));
						}
						
						// Timed closing row for 4051. In this branch its first argument is the
						// humidity-capable sensor flag, while the no-sensor branch below passes
						// true.
						list.add(new SystemList(ntc_20k_sensor, context.getResources().getString(R.string.zeitschließen), ID_ZEITSCHLIESSEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschliessen, para_cag), position_in_der_liste));
					
					}
					
					list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
					
	
				}else if(para_ag.Sensor_1_Nummer == 65535){
					// No sensor in this group. The measurement, night-cooling and supply air rows
					// are placeholders. Timed ventilation, outside temperature, the 4051 outdoor
					// rows, timed closing and automatic reset keep real ids.
					list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSORAUSWAHL, true, true,slot_name, position_in_der_liste ));
					
					list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.luftfeuchtigkeit), ID_DEFAULT, true, true));
					
					list.add(new SystemList(context.getResources().getString(R.string.nachtruekkuehlung), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.nrk_innentemp), ID_DEFAULT, true, true));
					
					list.add(new SystemList(context.getResources().getString(R.string.zulufttemperatur), ID_DEFAULT, true, true));
					list.add(new SystemList(context.getResources().getString(R.string.zeitlueften), ID_ZEITLUEFTEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));	
					
					list.add(new SystemList(context.getResources().getString(R.string.aussentemperatur), ID_AUSSENTEMPERATUR, true, true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur, para_ag.Kalt_Zuluft_Sperere_Enable, lueftungs_type), position_in_der_liste));
					
					if(ig_para.Slot_Sub_Typ == 4051) {
					
						Wetterparameter para_wetter = api.get_Wetter_Parameter();
						boolean audenluft_voc_aktiv = false;
						boolean aussenluft_partikeldichte = false;
						
						if(para_wetter.VOC_in_ppm_Slot == 65535 || para_wetter.VOC_in_ppm_Slot == 0) {
							audenluft_voc_aktiv =false;
						} else {
							audenluft_voc_aktiv = true;
						}
						
						if(para_wetter.Aussenluftpartikel_in_ppm_Slot == 65535 || para_wetter.Aussenluftpartikel_in_ppm_Slot == 0) {
							aussenluft_partikeldichte =false;
						} else {
							aussenluft_partikeldichte = true;
						}
						
						
						if(audenluft_voc_aktiv) {
							list.add(new SystemList(true, context.getResources().getString(R.string.aussenluft_voc), ID_VOC_AUSSEN, true, true,Detail_Texte_AG.voc_combined(getActivity(), para_ag.VOC_Min_in_ppm, para_ag.VOC_Max_in_ppm, para_ag.VOC_Grenzwert_Enable, 3), position_in_der_liste));
						
						}
						
						if(aussenluft_partikeldichte) {
							list.add(new SystemList(true, context.getResources().getString(R.string.aussenluft_parktikeldichte), ID_PARTIKEL_DICHTE_AUSSEN, true, true,Detail_Texte_AG.partikeldichte_combined(getActivity(), para_ag.Aussenluft_Partikel_Min_in_ppm, para_ag.Aussenluft_Partikel_Max_in_ppm, para_ag.Partikel_Grenzwert_Enable, 3), position_in_der_liste));
						}
						
						list.add(new SystemList(true, context.getResources().getString(R.string.zeitschließen), ID_ZEITSCHLIESSEN, true, true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschliessen, para_cag), position_in_der_liste));
					
					}
					
					list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag, para_cag), position_in_der_liste));
					
					
					
				} 
		
				// The KNX manual reset row is added after either sensor branch, always as the last
				// row, whenever IG_Parameter.is_Type_Of_Knx accepts the subtype.
				if(IG_Parameter.is_Type_Of_Knx(ig_para.Slot_Sub_Typ))
				{ 
					String reset_text = Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(), para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
					
					list.add(new SystemList(true,context.getResources().getString(R.string.manuell_reset), ID_MANUELL_RESET_KNX, true, true, reset_text, position_in_der_liste));
				
				}
			
			}break;
		}
		
		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(objekt_name);
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
	
		// Returns the field itself rather than a copy. Assigning the result back to list in the
		// callers leaves the same object in place.
		return list; 
	} 

	/**
	 * Refreshes the row contents through getList before the base class redraws. This refreshes
	 * lueftungs_type and api as well.
	 */
	@Override
	public void redrawListView() {
		list = getList();
		super.redrawListView();
	}

	/**
	 * Builds the rows, wraps them in a new ListRightArrayAdapter together with the given position,
	 * and registers this fragment as the click listener. Calling it again replaces the previous
	 * adapter.
	 */
	@Override
	public void buildListView(int position) {
		ListView lv  = getListView(); /* Das Fragmentobjekt besitzt von Haus aus eine ListView */

        // getList must run before the adapter is made, because it fills the list that the adapter
        // receives.
        list = getList();                  /* Hinzufügen des Liste */

		adapter = new ListRightArrayAdapter(getActivity(),android.R.layout.simple_list_item_1, list, position); 
		lv.setAdapter(adapter); 
		lv.setOnItemClickListener(this);             

	}

	/**
	 * Opens the dialog for the tapped row. A new dialog is created only when none is showing,
	 * which prevents a second dialog stacking over an open one. Every path except the early
	 * returns then calls mcallback_right.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		// Looks the row up by its list position. Rows whose entry has isClickable false do nothing
		// and skip the callback.
		if(list.get(position).isClickable == false) return;

		// Dispatches on the clicked view's id rather than on the list position. An id with no
		// case, such as ID_DEFAULT, opens no dialog but still reaches the callback below.
		switch (item.getId()) {
		

		case ID_SENSORAUSWAHL:
		
			// The condition is the negation of the guard used by the other cases. A new
			// Sensor_Selection is built only when no dialog exists or the current one is not
			// showing.
			if((alert_window == null)||(alert_window.alert == null)||(!alert_window.alert.isShowing())){
				// Depends on api having been set by an earlier getList call. The list type 626 is
				// fixed here.
				ArrayList<IG_Parameter> sensoren = api.get_IG_Parameter_List_By_List_Type(626);
				alert_window = new Sensor_Selection(getActivity(),para_ag, this, sensoren);
			}	
			
			// Returns instead of breaking, so choosing the sensor row does not call
			// mcallback_right or write the log line.
			return;
		
		case ID_INNENTEMPERATUR:
			
			// A dialog is already visible. Break skips creating another one, but the callback and
			// log below still run.
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			
			alert_window = new Innentemperatur(getActivity(), para_ag, this, lueftungs_type);
			break;
		
		case ID_LUFTFEUCHTIGKEIT:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			
			alert_window = new Luftfeuchtigkeit(getActivity(), para_ag, this, lueftungs_type);
			break;
		
		case ID_CO2:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			
			// Subtypes 3112 and 1013 use CO2_binaer with 10, and 3251 uses it with 1, matching
			// co2_type in getList. Every other subtype opens CO2 with the current lueftungs_type.
			// The final true separates this case from the ID_VOC case, which passes false.
			if(ig_para.Slot_Sub_Typ == 3112 || ig_para.Slot_Sub_Typ == 1013){
				alert_window = new CO2_binaer(getActivity(), para_ag, this, 10, true);
			}else if(ig_para.Slot_Sub_Typ == 3251){
				alert_window = new CO2_binaer(getActivity(), para_ag, this, 1, true);
			}else {
			
				alert_window = new CO2(getActivity(), para_ag, this, lueftungs_type,true);
			}
				break;
				
		case ID_VOC:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			
			// Same dialog choice as for CO2, but with false as the last argument. ID_VOC rows come
			// from sensor subtype 4203.
			if(ig_para.Slot_Sub_Typ == 3112 || ig_para.Slot_Sub_Typ == 1013){
				alert_window = new CO2_binaer(getActivity(), para_ag, this, 10, false);
			}else if(ig_para.Slot_Sub_Typ == 3251){
				alert_window = new CO2_binaer(getActivity(), para_ag, this, 1, false);
			}else {
			
				alert_window = new CO2(getActivity(), para_ag, this, lueftungs_type,false);
			}
				break;
				
		case ID_ZULUFTTEMPERATUR:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			
			alert_window = new Zulufttemperatur(getActivity(), para_ag, this, lueftungs_type);
			break;
		
		case ID_NACHTRUECKKUEHLUNG:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Mode 1 is used for the night-cooling row, whose detail text in getList is built from
			// Zeitschaltuhr_NRK.
			alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 1);
			break;
			
		case ID_NRK_INNENTEMP:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// The variant code is fixed at 3 here whatever lueftungs_type is, while getList uses
			// lueftungs_type for this row's detail text outside the 1013/3112/3251/4051 group.
			alert_window = new NTC_Innentemp(getActivity(), para_ag, this, 3);
			break;
	
		
	
		case ID_ZEITLUEFTEN:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Mode 2 is used for the timed ventilation row, whose detail text comes from
			// Zeitschaltuhr_Zeitoeffnen.
			alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 2);
			break;
	
		case ID_ZEITSCHLIESSEN:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Mode 3 is used for the timed closing row, which getList adds only for subtype 4051
			// and builds from Zeitschaltuhr_Zeitschliessen.
			alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 3);
			break;
	
		case ID_AUSSENTEMPERATUR:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Aussentemperatur(getActivity(), para_ag, this, lueftungs_type);
			break;
	
		case ID_VOC_AUSSEN:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Fixed code 3, the same value getList passes to voc_combined for this row.
			alert_window = new VOC(getActivity(), para_ag, this, 3);
			break;
	
		case ID_PARTIKEL_DICHTE_AUSSEN:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Fixed code 3, matching the partikeldichte_combined call in getList.
			alert_window = new Partikeldichte(getActivity(), para_ag, this, 3);
			break;
	
		case ID_AUTOMATIK_RESET:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Automatik_Reset(getActivity(), para_ag, para_cag, this);
			break;
		
		case ID_MAX_ABLUFTSTAERKE:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Max_Abluft(getActivity(), para_ag, this);
			break;	
		
			
		case ID_MIN_ABLUFTSTAERKE:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Min_Abluft(getActivity(), para_ag, this);
			break;	
		
		case ID_WAERMEGEWINN:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Heat gain and condensate rows are built only in the 3250/3252/4050 group, where
			// lueftungs_type is 4.
			alert_window = new Waermegewinn(getActivity(), para_ag, this, lueftungs_type);
			break;	
			
		case ID_KONDENSWASSER:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Kondenswasser(getActivity(), para_ag, this, lueftungs_type);
			break;	
			
		case ID_NRK_STAERKE:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// These strength dialogs receive ig_para as well as para_ag, unlike most other dialogs
			// here.
			alert_window = new NTC_Vent_Staerke(getActivity(), ig_para, para_ag, this);
			break;	
			
		case ID_ZEITLUEFTEN_STAERKE:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Zeitlueften_Vent_Staerke(getActivity(),ig_para, para_ag, this);
			break;	
		case ID_ABLUFTSTUFEN:
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Opened for the exhaust strength row of variants 4 and 9 and for the lueftungsstaerke
			// rows of variant 8 and subtype 4051, since all of them use ID_ABLUFTSTUFEN.
			alert_window = new Abluftstaerke(getActivity(),ig_para, para_ag, this);
			break;	
			
			
		case ID_INNENTEMPERATUR_TAG: 
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			// Used for the day or plain temperature row of variant 8. Both labels carry
			// ID_INNENTEMPERATUR_TAG.
			alert_window = new Innentemperatur_Tag(getActivity(), para_ag, this, lueftungs_type);
			break;
			
		case ID_INNENTEMPERATUR_NACHT: 
			if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
				break;
			}
			alert_window = new Innentemperatur_Nacht(getActivity(), para_ag, this, lueftungs_type);
			break;
			
			case ID_NACHTBETRIEB:
				if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
					break;
				}
				// Mode 5 is used for the night operation row, whose detail text comes from
				// Zeitschaltuhr_Nachtbetrieb.
				alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 5);
				break;

			case ID_MANUELL_RESET:
				if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
					break;
				}
				// Reached from the automatic shutdown row, which getList adds only in variant 8.
				alert_window = new Heizung_nach_Manueller_Bedienung_aus(getActivity(), para_ag, this, lueftungs_type);
				break;
				
			case ID_LUEFTEN_STAERKE_HEIZEN:
				if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
					break;
				}
				alert_window = new Lueften_heizen(getActivity(), para_ag, this);
				break;
				
			case ID_MANUELL_RESET_KNX:
				if((alert_window != null)&&(alert_window.alert != null)&&(alert_window.alert.isShowing())){
					break;
				}
				// Row added only for KNX subtypes of the 1013/3112/3251/4051 group.
				alert_window = new Manuell_Reset(getActivity(), para_ag, this); 
				break;
				
		}
		
		// Runs after every case in the switch, including cases where an already showing dialog
		// stopped a new one, and for ids that have no case.
		mcallback_right.callback_right(null, "");
		
		// Logs the id the switch dispatched on.
		Log.v("id ws 1000 fragment", " :"+item.getId());
	}
		 
}
