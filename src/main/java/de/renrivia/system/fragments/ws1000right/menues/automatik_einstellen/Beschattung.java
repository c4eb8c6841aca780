/*
 * Builds the automatic shading settings list for one drive and opens an editing dialog when a row
 * is tapped. onCreateView reads the shading type from the fragment arguments. buildListView asks
 * getList for the rows and hands them to a new ListRightArrayAdapter, and redrawListView refills
 * the same rows before the inherited redraw. getList picks one of three row layouts by
 * para_ag.Sonne_Schliessen_Status and by the shading type, taking every detail text from the
 * inherited parameter sets para_ag, para_cag and ig_para. onItemClick finds the tapped row in the
 * shared list field, opens the dialog for the clicked view's id, and then calls the right-hand
 * callback.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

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

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Aussentemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Automatik_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Fahrpositon;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Fahrpositon_Zeitschaltuhr;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Frostalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Lamellenstellung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Lichtstaerke;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Manuell_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Nachtschliessen;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Regenalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Regenalarm_Automatik;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sensor_Selection;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sonnenhoehe;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sonnenrichtung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Verhalten;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windsensor_mit_delay;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

/**
 * The row list, the shading type and the api reference are fields shared between the lifecycle
 * callbacks and the click handler, so getList has to run at least once before onItemClick can
 * resolve a position or fetch sensors.
 */
@SuppressWarnings("ConstantConditions")
public class Beschattung extends SystemFragment{
	

	/**
	 * Row ids. getList attaches them to SystemList rows and onItemClick switches on them. Rows
	 * built with ID_DEFAULT fall into an empty case and open nothing.
	 */
	public static final int ID_LICHTSTAERKE = 0;
	public static final int ID_SONNENRICHTUNG = 1;
	public static final int ID_SONNENHOEHE = 2;
	public static final int ID_FAHRPOSITION = 3;
	/**
	 * ID_JALOUSIE has the value 3, like ID_FAHRPOSITION. ID_MARKISE has 1, like ID_SONNENRICHTUNG,
	 * and ID_ROLLLADEN has 2, like ID_SONNENHOEHE. A Java switch rejects two case labels with the
	 * same value, so onItemClick names only one id of each pair.
	 */
	public static final int ID_JALOUSIE = 3;
	public static final int ID_MARKISE = 1;
	public static final int ID_ROLLLADEN = 2;
	public static final int ID_SENSOR_AUSWAHL = 4;
	public static final int ID_INNENTEMPERATUR = 5;
	public static final int ID_AUSSENTEMPERATUR = 6;
	public static final int ID_VERHALTEN = 7;
	public static final int ID_FROSTALARM = 8;
	public static final int ID_WINDSENSOR = 9;
	public static final int ID_WINDALARM = 10;
	public static final int ID_REGENALARM = 11;
	public static final int ID_AUTOMATIK_RESET= 12;
	public static final int ID_DEFAULT = 13;
	public static final int ID_MANUELL_RESET = 14;
	/**
	 * A new id must differ from every value already in use among the ids handled in onItemClick,
	 * or the switch there no longer compiles.
	 */
	public static final int ID_FAHRPOSITON_ZEITSCHALTUHR = 19;
	public static final int ID_LAMELLENSTELLUNG= 20;
	public static final int ID_NACHTSCHLIESSEN= 21;
	public static final int ID_REGENAUTOMATIIK = 22;
	public static final int ID_ZEITSCHLIESSEN = 23;
	public static final int ID_ZEITOEFFNEN = 24;

	    /**
	     * Argument key that onCreateView reads into beschattungstyp.
	     */
	    public static final String TAG_BESCHATTUNGSTYP = "beschattungstyp";


    /**
     * Set on every getList call. onItemClick reads it to fetch the sensor list, so it stays null
     * until buildListView or redrawListView has run getList.
     */
    private Api api;

	/**
	 * Shading type from the arguments. getList compares it with 1, 2 and 3, and only 3 adds the
	 * Lamellenstellung row and the variants that pass a Lamellen position. It is 0 when the
	 * arguments lack the key or are null.
	 */
	int beschattungstyp;

	/**
	 * Rows currently shown. getList clears and refills this same object rather than making a new
	 * one, and onItemClick indexes it by the tapped position, so its order must match what the
	 * adapter displays.
	 */
	ArrayList<SystemList>list = new ArrayList<>();


	/**
	 * Rebuilds the rows and returns the field itself. In status 0 and 1 the sun direction, sun
	 * height, sensor and Innentemperatur rows are ID_DEFAULT placeholders. Status 1 makes the
	 * Fahrposition Beschattung row editable, and status 2 makes all of them editable. Any other
	 * status adds no rows, so the list comes back empty while the title and back button are still
	 * updated. Every step calls getActivity, so the fragment must be attached.
	 */
	private ArrayList<SystemList> getList() {
		// Cached here because onItemClick uses the field for ID_SENSOR_AUSWAHL.
		api = (Api) getActivity().getApplicationContext();

		final Context context = getActivity();
		// Starts true and is cleared only when the sensor lookup returns null. In status 2 a found
		// sensor gives an editable Innentemperatur row. With no sensor, the row is a placeholder
		// only when Sensor_1_Nummer is 65535, and for any other unmatched number the row is left
		// out entirely, which shifts every later position up by one.
		boolean isAnyKnxSensor=true;
		// Text shown in the status-2 sensor selection row when no parameter set matches
		// Sensor_1_Nummer.
		String sensor_name = "---";
		// Needed because the same ArrayList is reused across calls; without it every redraw would
		// append a second copy of all rows.
		list.clear();

		// Looks up the parameter set for the sensor number stored in para_ag; null means no known
		// entry for that number.
		IG_Parameter Knx_sensorParam = api.get_IG_parameter(para_ag.Sensor_1_Nummer);



		//region Sensor auslesen
		if (Knx_sensorParam == null) {
			isAnyKnxSensor = false;

		} else {
			// Becomes the detail text of the status-2 sensor selection row.
			sensor_name = Knx_sensorParam.knx_field_type_specific.slot_name;
			int sensor_typ = Knx_sensorParam.Slot_Sub_Typ;
		}
		//endregion
		//region Sonne Schliessen Status
		if (para_ag.Sonne_Schliessen_Status == 0) {
			//region Lichtsensor
			list.add(new SystemList(
					context.getResources().getString(R.string.lichtstaerke),ID_LICHTSTAERKE,true, true,Detail_Texte_AG.Lichtstaerke(getActivity(),para_ag.Sonne_Schliessen_ab_K_Lux,para_ag.Sonne_Schliessen_Status),position_in_der_liste));
			//endregion
			//region Sonne Richtung
			list.add(new SystemList(
					context.getResources().getString(R.string.sonnenrichtung),ID_DEFAULT,true, true));
			//endregion
			//region Sonne Hoehe
			list.add(new SystemList(
					context.getResources().getString(R.string.sonnenhoehe),ID_DEFAULT,true, true));
			//endregion
			//region Fahrposition
			list.add(new SystemList(
					context.getResources().getString(R.string.fahrposition),ID_DEFAULT,true, true));
			//endregion
			//region Lamellenstellung
			if (beschattungstyp==3){

				list.add(new SystemList(false,
						context.getResources().getString(R.string.lamellenstellung),ID_LAMELLENSTELLUNG,true,true, Detail_Texte_AG.lamellenstelllung(getActivity(),para_ag.Sonne_Schliessen_Status,para_ag.Lamellen_Pos_Fix,para_ag.Jalousie_Elevation_Enabled),position_in_der_liste));
			}
			//endregion
			//region KNX Sensor
			list.add(new SystemList(
					context.getResources().getString(R.string.sensor_auswahl),ID_DEFAULT,true, true));
			//endregion
			//region Innentemperatur
			list.add(new SystemList(
					context.getResources().getString(R.string.innentemperatur),ID_DEFAULT,true,true));
			//endregion
			//region Nachtschliessen, Regenautomatik, Zeitschliessen
			if (beschattungstyp==3||beschattungstyp==2||beschattungstyp==1) {
				//region Nachtschliessen
				list.add(new SystemList(
						context.getResources().getString(R.string.nachtschliessen),ID_NACHTSCHLIESSEN,true, true, Detail_Texte_AG.nachtschliesem(getActivity(),para_ag.Daemmerung_Enabled,para_cag.Helligkeit_Nachtschliessen_Lux),position_in_der_liste));
				//endregion
				//region Regenautomatik
				if (beschattungstyp==3)
				list.add(new SystemList(para_ag.Regenalarm==0,
						context.getResources().getString(R.string.regenautomatik),ID_REGENAUTOMATIIK,true, true, Detail_Texte_AG.regenautomatik(getActivity(),para_ag.Regenautomatik_Enable,(short)para_ag.Regenautomatik_Fahrpostion,(short)para_ag.Regenautomatik_Lamellenposition,true),position_in_der_liste));
				else if (beschattungstyp==2||beschattungstyp==1)
				list.add(new SystemList(para_ag.Regenalarm==0,
						context.getResources().getString(R.string.regenautomatik),ID_REGENAUTOMATIIK,true, true, Detail_Texte_AG.regenautomatik(getActivity(),para_ag.Regenautomatik_Enable,(short)para_ag.Regenautomatik_Fahrpostion,(short)para_ag.Regenautomatik_Lamellenposition,false),position_in_der_liste));

				//endregion
				//region Zeitschliessen
				list.add(new SystemList(
						context.getResources().getString(R.string.zeitschließen),ID_ZEITSCHLIESSEN,true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschliessen, para_cag),position_in_der_liste));
				// Scans the Zeitschliessen timer slots. out becomes 1 at the first nonzero slot
				// and the loop stops there; an empty array or all zeros leave it at 0.
				int out=0;
				for (int i=0;i<para_ag.Zeitschaltuhr_Zeitschliessen.length;i++){
					if (para_ag.Zeitschaltuhr_Zeitschliessen[i]!=0){
						out=1;
						break;
					}else continue;
				}
				boolean zeit_en;
				// Equivalent to Daemmerung_Enabled || out == 1. Example: Daemmerung off with slots
				// {0,0,0} gives false; Daemmerung off with {0,5,0} gives true, and so does
				// Daemmerung on with all slots zero. It becomes the leading flag of the
				// Fahrposition Zeitschaltuhr row.
				zeit_en = !(para_ag.Daemmerung_Enabled == false && out == 0);
				//endregion
				//region Fahrposition

				if (beschattungstyp==3){
					// Type 3 also passes the Lamellen position, so this row's text covers both
					// positions; onItemClick likewise opens Fahrpositon_Zeitschaltuhr with true
					// only for type 3.
					list.add(new SystemList(
							zeit_en,context.getResources().getString(R.string.fahrposition_zeitschaltuhr),ID_FAHRPOSITON_ZEITSCHALTUHR,true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.ZeitNachtschliessen_Zeitoeffnen_FahrPos,para_ag.ZeitNachtschliessen_Zeitoeffen_LamPos),position_in_der_liste));


				}else{
					// Types 1 and 2 reach this branch and show only the travel position from
					// ZeitNachtschliessen_Zeitoeffnen_FahrPos.
					list.add(new SystemList(
							zeit_en,context.getResources().getString(R.string.fahrposition_zeitschaltuhr),ID_FAHRPOSITON_ZEITSCHALTUHR,true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.ZeitNachtschliessen_Zeitoeffnen_FahrPos),position_in_der_liste));
				}
				//endregion
				//region Aussentemperatur
				list.add(new SystemList(getResources().getString(R.string.außentemperatur),ID_AUSSENTEMPERATUR,true, true, Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(),para_ag.Aussentemp_Single_Grenzwert,para_ag.Aussentemperatur_Enabled,2),position_in_der_liste));
				// Verhalten is editable only while Aussentemperatur_Enabled is true. Otherwise an
				// ID_DEFAULT row takes the same place, so exactly one row is added either way and
				// later positions don't shift.
				if (para_ag.Aussentemperatur_Enabled) {
					//region Vehalten
					list.add(new SystemList(getResources().getString(R.string.verhalten),ID_VERHALTEN,true, true, Detail_Texte_AG.verhalten(getActivity(),para_ag.Aussentemp_Sperre_Einfahr_Enabled),position_in_der_liste));
					//endregion
				}else if (!para_ag.Aussentemperatur_Enabled) {
					//region Vehalten
					list.add(new SystemList(
							getResources().getString(R.string.verhalten), ID_DEFAULT, true, true));
					//endregion
				};
				//endregion
			}else{
				//region Aussentemperatur
				list.add(new SystemList(
						getResources().getString(R.string.außentemperatur), ID_DEFAULT, true, true));
				//endregion
				//region Vehalten
				list.add(new SystemList(
						getResources().getString(R.string.verhalten), ID_DEFAULT, true, true));
				//endregion
			}
			//endregion
			//region Zeitoeffnen
			list.add(new SystemList(
					getResources().getString(R.string.zeitoeffnen),ID_ZEITOEFFNEN,true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag),position_in_der_liste));
			//endregion
			//region Frostalarm
			list.add(new SystemList(
					getResources().getString(R.string.frostalarm),ID_FROSTALARM,true, true, Detail_Texte_AG.frost_alarm(getActivity(),para_ag.Frostschutz_Enabled,2),position_in_der_liste));
			//endregion
			//region Windsensor

			boolean vorhanden = Windsensor_mit_delay.is_sensor_activated(para_ag.Windesensor_P03_Enabled,
					para_ag.Windsensor_1_Enabled,
					para_ag.Windsensor_2_Enabled,
					para_ag.Windsensor_3_Enabled,
					para_ag.Windsensor_4_Enabled);
			// vorhanden, derived from the five wind sensor flags, only shapes the detail text; the
			// row keeps ID_WINDSENSOR whatever its value.
			list.add(new SystemList(
					getResources().getString(R.string.windsensor),ID_WINDSENSOR,true, true,Detail_Texte_AG.windsensor(getActivity(), para_ag.Winddelay_in_Sek,vorhanden),position_in_der_liste));
			//endregion
			//region Windalarm
			if (AG_Parameter.isAnySensorActivated(para_ag)/*Windsensoren vorhanden?*/)
				list.add(new SystemList(
						getResources().getString(R.string.windalarm),ID_WINDALARM,true, true, Detail_Texte_AG.windalarm(getActivity(), para_ag.Windalarm_ab_Mpro_Sek, para_ag.Windalarm_Enabled,2),position_in_der_liste));
			else if (!AG_Parameter.isAnySensorActivated(para_ag))
				list.add(new SystemList(
						getResources().getString(R.string.windalarm),ID_DEFAULT,true, true));
			//endregion
			//region Regenalarm
			boolean off_on_regen = para_ag.Regenautomatik_Enable==false;
			// The leading flag is the negation of Regenautomatik_Enable, while the Regenautomatik
			// row uses Regenalarm == 0, so each of the two rows carries a flag taken from the
			// other's setting.
			list.add(new SystemList(off_on_regen , context.getResources().getString(R.string.regenalarm),ID_REGENALARM,true,true,Detail_Texte_AG.regenalarm(getActivity(),para_ag.Regenalarm,2),position_in_der_liste));
			//endregion
			//region Automatik Reset
			list.add(new SystemList(getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET,true,true,Detail_Texte_AG.automtik_reset_combined(getActivity(),para_ag,para_cag),position_in_der_liste));
			//endregion
			//region Manuell Rest nur bie KNX IGs
			if (IG_Parameter.is_Type_Of_Knx(ig_para.Slot_Sub_Typ)){
				// Only when ig_para's Slot_Sub_Typ passes IG_Parameter.is_Type_Of_Knx is this row
				// added, so for other devices the list ends one row earlier.
				String text_manuell_knx =Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(),para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
				list.add(new SystemList(true, getResources().getString(R.string.manuell_reset), ID_MANUELL_RESET,true,true,text_manuell_knx,position_in_der_liste));
			}
			//endregion
			//endregion
		}else if (para_ag.Sonne_Schliessen_Status == 1) {
			//region Lichtsensor
			list.add(new SystemList(
					context.getResources().getString(R.string.lichtstaerke),ID_LICHTSTAERKE,true, true, Detail_Texte_AG.Lichtstaerke(getActivity(),para_ag.Sonne_Schliessen_ab_K_Lux,para_ag.Sonne_Schliessen_Status),position_in_der_liste));
			//endregion
			//region Sonnenrichtung
			list.add(new SystemList(
					context.getResources().getString(R.string.sonnenrichtung), ID_DEFAULT, true, true));
			//endregion
			//region Sonnenhoehe
			list.add(new SystemList(context.getResources().getString(R.string.sonnenhoehe), ID_DEFAULT, true, true));
			//endregion
			//region Fahrposition Beschattung
			list.add(new SystemList(context.getResources().getString(R.string.fahrposition)+" "+context.getResources().getString(R.string.beschattung),ID_JALOUSIE,true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.Fahr_Pos_Zeitunabhaengig),position_in_der_liste));
			//endregion
			//region Lamellenstellung
			if (beschattungstyp == 3) {
				// Type 3 only; for other types this row is absent and every later row sits one
				// position higher.
				list.add(new SystemList(
						context.getResources().getString(R.string.lamellenstellung), ID_LAMELLENSTELLUNG, true, true, Detail_Texte_AG.lamellenstelllung(getActivity(), para_ag.Sonne_Schliessen_Status, para_ag.Lamellen_Pos_Fix, para_ag.Jalousie_Elevation_Enabled), position_in_der_liste));
			}
			//endregion
			//region Sensor Auswahl
			list.add(new SystemList(
					context.getResources().getString(R.string.sensor_auswahl), ID_DEFAULT, true, true));
			//endregion
			//region Instententemperatur
			list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
			//endregion
			//region Nachtschließen
			list.add(new SystemList(context.getResources().getString(R.string.nachtschliessen), ID_NACHTSCHLIESSEN, true, true, Detail_Texte_AG.nachtschliesem(getActivity(),para_ag.Daemmerung_Enabled,para_cag.Helligkeit_Nachtschliessen_Lux), position_in_der_liste));
			//endregion
			//region Regenautomatik
			if (beschattungstyp ==3)
				list.add(new SystemList(para_ag.Regenalarm==0,
					context.getResources().getString(R.string.regenautomatik), ID_REGENAUTOMATIIK, true, true,Detail_Texte_AG.regenautomatik(getActivity(),para_ag.Regenautomatik_Enable,(short)para_ag.Regenautomatik_Fahrpostion,(short)para_ag.Regenautomatik_Lamellenposition,true), position_in_der_liste));
			else if (beschattungstyp ==2||beschattungstyp ==1)
					list.add(new SystemList(para_ag.Regenalarm==0,
							context.getResources().getString(R.string.regenautomatik), ID_REGENAUTOMATIIK, true, true,Detail_Texte_AG.regenautomatik(getActivity(),para_ag.Regenautomatik_Enable,(short)para_ag.Regenautomatik_Fahrpostion,(short)para_ag.Regenautomatik_Lamellenposition,false), position_in_der_liste));
			//endregion
			//region Zeitschließen
			list.add(new SystemList(context.getResources().getString(R.string.zeitschließen), ID_ZEITSCHLIESSEN, true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschliessen, para_cag), position_in_der_liste));
			// Same Zeitschliessen scan as in status 0, repeated for status 1.
			boolean ab_jetzt_aktiv=false;
			int out=0;
			for (int i=0;i<para_ag.Zeitschaltuhr_Zeitschliessen.length;i++){
				if (para_ag.Zeitschaltuhr_Zeitschliessen[i]!=0){
					out=1;
					break;
				}else continue;
			}
			// ab_jetzt_aktiv ends false only when Daemmerung is off and every timer slot is zero;
			// any nonzero slot or an enabled Daemmerung makes it true.
			if (para_ag.Daemmerung_Enabled == false && out == 0) {
				ab_jetzt_aktiv = false;

			} else {
				ab_jetzt_aktiv = true;

			}

			// As in status 0, type 3 includes the Lamellen position in the text; here the branch
			// also covers types other than 1 and 2, since status 1 adds this row for any
			// beschattungstyp.
			if (beschattungstyp==3){
				list.add(new SystemList(ab_jetzt_aktiv,context.getResources().getString(R.string.fahrposition_zeitschaltuhr), ID_FAHRPOSITON_ZEITSCHALTUHR, true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.ZeitNachtschliessen_Zeitoeffnen_FahrPos,para_ag.ZeitNachtschliessen_Zeitoeffen_LamPos), position_in_der_liste));
			}
			else{
				list.add(new SystemList(ab_jetzt_aktiv,context.getResources().getString(R.string.fahrposition_zeitschaltuhr), ID_FAHRPOSITON_ZEITSCHALTUHR, true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.ZeitNachtschliessen_Zeitoeffnen_FahrPos), position_in_der_liste));}
			//endregion
			//region Aussentemperatur
			list.add(new SystemList(context.getResources().getString(R.string.außentemperatur), ID_AUSSENTEMPERATUR, true, true, Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(),para_ag.Aussentemp_Single_Grenzwert,para_ag.Aussentemperatur_Enabled,2), position_in_der_liste));
			// One row either way: editable Verhalten while Aussentemperatur_Enabled holds,
			// otherwise an ID_DEFAULT placeholder.
			if (para_ag.Aussentemperatur_Enabled) {
				//region Vehalten
				list.add(new SystemList(context.getResources().getString(R.string.verhalten), ID_VERHALTEN, true, true, Detail_Texte_AG.verhalten(getActivity(),para_ag.Aussentemp_Sperre_Einfahr_Enabled), position_in_der_liste));
				//endregion
			}else if (!para_ag.Aussentemperatur_Enabled) {
				//region Vehalten
				list.add(new SystemList(
						context.getResources().getString(R.string.verhalten), ID_DEFAULT, true, true));
				//endregion
			};
			//endregion
			//region Zeitoeffnen
			list.add(new SystemList(context.getResources().getString(R.string.zeitoeffnen), ID_ZEITOEFFNEN, true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));
			//endregion
			//endregion
			//region Frostalarm
			list.add(new SystemList(context.getResources().getString(R.string.frostalarm), ID_FROSTALARM, true, true, Detail_Texte_AG.frost_alarm(getActivity(),para_ag.Frostschutz_Enabled,2), position_in_der_liste));
			//endregion
			//region Windsensor
			boolean vorhanden = Windsensor_mit_delay.is_sensor_activated(para_ag.Windesensor_P03_Enabled,
					para_ag.Windsensor_1_Enabled,
					para_ag.Windsensor_2_Enabled,
					para_ag.Windsensor_3_Enabled,
					para_ag.Windsensor_4_Enabled);
			// Windsensor row with the delay in seconds and whether any wind sensor flag is set.
			list.add(new SystemList(context.getResources().getString(R.string.windsensor), ID_WINDSENSOR, true, true, Detail_Texte_AG.windsensor(getActivity(), para_ag.Winddelay_in_Sek,vorhanden), position_in_der_liste));
			//endregion
			//region Windalarm
			if (AG_Parameter.isAnySensorActivated(para_ag)/*Windsensoren vorhanden?*/)
				list.add(new SystemList(context.getResources().getString(R.string.windalarm), ID_WINDALARM, true, true, Detail_Texte_AG.windalarm(getActivity(), para_ag.Windalarm_ab_Mpro_Sek, para_ag.Windalarm_Enabled,2), position_in_der_liste));
			else if (!AG_Parameter.isAnySensorActivated(para_ag))
				list.add(new SystemList(context.getResources().getString(R.string.windalarm), ID_DEFAULT, true, true));
			//endregion
			//region Regenalarm
			boolean off_on_regen = para_ag.Regenautomatik_Enable==false;
			// Regenalarm flag mirrors Regenautomatik_Enable, as in the status-0 branch.
			list.add(new SystemList(off_on_regen , context.getResources().getString(R.string.regenalarm),ID_REGENALARM,true,true,Detail_Texte_AG.regenalarm(getActivity(),para_ag.Regenalarm,2),position_in_der_liste));
			//endregion
			//region Automatik Reset
			list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true, Detail_Texte_AG.automtik_reset_combined(getActivity(),para_ag,para_cag), position_in_der_liste));
			//endregion
			//region Manuell RESET Knx Position
			if (IG_Parameter.is_Type_Of_Knx(ig_para.Slot_Sub_Typ)) {
				// Added only for devices that pass IG_Parameter.is_Type_Of_Knx, so it is always
				// the last row when present.
				String text_manuell_knx = Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(), para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
				list.add(new SystemList(true, getResources().getString(R.string.manuell_reset), ID_MANUELL_RESET, true, true, text_manuell_knx, position_in_der_liste));
			}//endregion
		} else if (para_ag.Sonne_Schliessen_Status == 2) {
			//region Lichtsensor
			list.add(new SystemList(context.getResources().getString(R.string.lichtstaerke),ID_LICHTSTAERKE,true, true, Detail_Texte_AG.Lichtstaerke(getActivity(),para_ag.Sonne_Schliessen_ab_K_Lux,para_ag.Sonne_Schliessen_Status), position_in_der_liste));
			//endregion
			//region Sonnenrichtung
			list.add(new SystemList(context.getResources().getString(R.string.sonnenrichtung), ID_SONNENRICHTUNG, true, true, Detail_Texte_AG.Sonnenrichtung(getActivity(),para_ag.Sonne_Schliessen_Azimut_von_Grad,para_ag.Sonne_Schliessen_Azimut_bis_Grad), position_in_der_liste));
			//endregion
			//region Sonnenhoehe
			list.add(new SystemList(context.getResources().getString(R.string.sonnenhoehe), ID_SONNENHOEHE, true, true, Detail_Texte_AG.Sonnenhoehe(getActivity(),para_ag.Sonne_Schliessen_Elevation_von_Grad,para_ag.Sonne_Schliessen_Elevation_bis_Grad), position_in_der_liste));
			//endregion
			//region Fahrposition Beschattung
			list.add(new SystemList(context.getResources().getString(R.string.fahrposition)+" "+context.getResources().getString(R.string.beschattung),ID_JALOUSIE,true,true,Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.Fahr_Pos_Zeitunabhaengig), position_in_der_liste));
			//endregion
			//region Lamellenstellung
			if (beschattungstyp == 3) {
				// Type 3 only. Unlike the other two branches, status 2 also makes the sun
				// direction, sun height and sensor rows editable above and below this one.
				list.add(new SystemList(
						context.getResources().getString(R.string.lamellenstellung), ID_LAMELLENSTELLUNG, true, true, Detail_Texte_AG.lamellenstelllung(getActivity(), para_ag.Sonne_Schliessen_Status, para_ag.Lamellen_Pos_Fix, para_ag.Jalousie_Elevation_Enabled), position_in_der_liste));
			}
			//endregion
			//region Sensor Auswahl
			list.add(new SystemList(context.getResources().getString(R.string.sensor_auswahl), ID_SENSOR_AUSWAHL, true, true, sensor_name, position_in_der_liste));
			//region Innentemperatur ist nur sichtbar wenn Sensor ausgewhlt
			if (isAnyKnxSensor)
				//region Innentemperatur
				list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_INNENTEMPERATUR, true, true, Detail_Texte_AG.innentemp(getActivity(),para_ag.Innentemperatur_Beschattung_Zeitunabhaengig,para_ag.Innentemperatur_Beschatuung_Enabled,2), position_in_der_liste));
				//endregion
			else if (para_ag.Sensor_1_Nummer ==65535)
				//region Innentemperatur ust nur sichtbar wenn kein Sensor gewählt
				list.add(new SystemList(context.getResources().getString(R.string.innentemperatur), ID_DEFAULT, true, true));
			//endregion
			//endregion
			//region Nachtschließen
			list.add(new SystemList(context.getResources().getString(R.string.nachtschliessen), ID_NACHTSCHLIESSEN, true, true, Detail_Texte_AG.nachtschliesem(getActivity(),para_ag.Daemmerung_Enabled,para_cag.Helligkeit_Nachtschliessen_Lux), position_in_der_liste));
			//endregion

			//region Regenautomatik
			if (beschattungstyp == 3)
				list.add(new SystemList(para_ag.Regenalarm == 0,
						context.getResources().getString(R.string.regenautomatik), ID_REGENAUTOMATIIK, true, true,
						Detail_Texte_AG.regenautomatik(getActivity(),para_ag.Regenautomatik_Enable,(short)para_ag.Regenautomatik_Fahrpostion,(short)para_ag.Regenautomatik_Lamellenposition,true), position_in_der_liste));
			else if (beschattungstyp == 2 || beschattungstyp == 1)
				list.add(new SystemList(para_ag.Regenalarm == 0,
						context.getResources().getString(R.string.regenautomatik), ID_REGENAUTOMATIIK, true, true,
						Detail_Texte_AG.regenautomatik(getActivity(),para_ag.Regenautomatik_Enable,(short)para_ag.Regenautomatik_Fahrpostion,(short)para_ag.Regenautomatik_Lamellenposition,false), position_in_der_liste));
			//endregion
			//region Zeitschließen
			list.add(new SystemList(context.getResources().getString(R.string.zeitschließen), ID_ZEITSCHLIESSEN, true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschliessen, para_cag), position_in_der_liste));
			// Same Zeitschliessen scan again; the three branches each compute this flag
			// independently, so a change to the rule must be made in all of them.
			boolean ab_jetzt_aktiv=false;
			int out=0;
			for (int i=0;i<para_ag.Zeitschaltuhr_Zeitschliessen.length;i++){
				if (para_ag.Zeitschaltuhr_Zeitschliessen[i]!=0){
					out=1;
					break;
				}else continue;
			}
			// False only for Daemmerung off with all timer slots zero.
			if (para_ag.Daemmerung_Enabled == false && out == 0) {
				ab_jetzt_aktiv = false;

			} else {
				ab_jetzt_aktiv = true;

			}

			// Type 3 shows travel and Lamellen position; every other type shows the travel
			// position alone.
			if (beschattungstyp==3){
				list.add(new SystemList(ab_jetzt_aktiv,context.getResources().getString(R.string.fahrposition_zeitschaltuhr), ID_FAHRPOSITON_ZEITSCHALTUHR, true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.ZeitNachtschliessen_Zeitoeffnen_FahrPos,para_ag.ZeitNachtschliessen_Zeitoeffen_LamPos), position_in_der_liste));
			}
			else{
				list.add(new SystemList(ab_jetzt_aktiv,context.getResources().getString(R.string.fahrposition_zeitschaltuhr), ID_FAHRPOSITON_ZEITSCHALTUHR, true, true, Detail_Texte_AG.Fahrpostion(getActivity(),para_ag.ZeitNachtschliessen_Zeitoeffnen_FahrPos), position_in_der_liste));
			}
			//endregion

			//region Aussentemperatur
			list.add(new SystemList(context.getResources().getString(R.string.außentemperatur), ID_AUSSENTEMPERATUR, true, true, Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(),para_ag.Aussentemp_Single_Grenzwert,para_ag.Aussentemperatur_Enabled,2), position_in_der_liste));
			// Exactly one Verhalten row is added either way, keeping later positions stable.
			if (para_ag.Aussentemperatur_Enabled) {
				//region Vehalten
				list.add(new SystemList(context.getResources().getString(R.string.verhalten), ID_VERHALTEN, true, true, Detail_Texte_AG.verhalten(getActivity(),para_ag.Aussentemp_Sperre_Einfahr_Enabled), position_in_der_liste));
				//endregion

			}else if (!para_ag.Aussentemperatur_Enabled) {
				//region Vehalten
				list.add(new SystemList(
						context.getResources().getString(R.string.verhalten), ID_DEFAULT, true, true));
				//endregion
			};
			//endregion
			//region Zeitoeffnen
			list.add(new SystemList(context.getResources().getString(R.string.zeitoeffnen), ID_ZEITOEFFNEN, true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen, para_cag), position_in_der_liste));
			//endregion

			//region Frostalarm
			list.add(new SystemList(context.getResources().getString(R.string.frostalarm), ID_FROSTALARM, true, true, Detail_Texte_AG.frost_alarm(getActivity(),para_ag.Frostschutz_Enabled,2), position_in_der_liste));
			//endregion
			//region Windsensor
			boolean vorhanden = Windsensor_mit_delay.is_sensor_activated(para_ag.Windesensor_P03_Enabled,
					para_ag.Windsensor_1_Enabled,
					para_ag.Windsensor_2_Enabled,
					para_ag.Windsensor_3_Enabled,
					para_ag.Windsensor_4_Enabled);
			// vorhanden only affects the detail text of this row.
			list.add(new SystemList(context.getResources().getString(R.string.windsensor), ID_WINDSENSOR, true, true, Detail_Texte_AG.windsensor(getActivity(), para_ag.Winddelay_in_Sek,vorhanden), position_in_der_liste));
			//endregion
			//region Windalarm
			if (AG_Parameter.isAnySensorActivated(para_ag)/*Windsensoren vorhanden?*/)
				list.add(new SystemList(context.getResources().getString(R.string.windalarm), ID_WINDALARM, true, true, Detail_Texte_AG.windalarm(getActivity(), para_ag.Windalarm_ab_Mpro_Sek, para_ag.Windalarm_Enabled,2), position_in_der_liste));
			else if (!AG_Parameter.isAnySensorActivated(para_ag))
				list.add(new SystemList(context.getResources().getString(R.string.windalarm), ID_DEFAULT, true, true));

			//endregion
			//region Regenalarm
			boolean off_on_regen = para_ag.Regenautomatik_Enable==false;
			// The Regenalarm and Regenautomatik rows take their flags from each other's setting.
			list.add(new SystemList(off_on_regen , context.getResources().getString(R.string.regenalarm),ID_REGENALARM,true,true,Detail_Texte_AG.regenalarm(getActivity(),para_ag.Regenalarm,2),position_in_der_liste));
			//endregion
			//region Automatik Reset
			list.add(new SystemList(context.getResources().getString(R.string.automatik_reset), ID_AUTOMATIK_RESET, true, true, Detail_Texte_AG.automtik_reset_combined(getActivity(),para_ag,para_cag), position_in_der_liste));
			//endregion
			//region Manuell RESET Knx Position

			if (IG_Parameter.is_Type_Of_Knx(ig_para.Slot_Sub_Typ)) {
				// Text depends on KNX_Switch_To_Man_By_Positon_CMD_Enabled.
				String text_manuell_knx = Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(), para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);


				// Last row of the status-2 layout, present only for devices that pass
				// is_Type_Of_Knx.
				list.add(new SystemList(true, getResources().getString(R.string.manuell_reset), ID_MANUELL_RESET, true, true, text_manuell_knx, position_in_der_liste));
			}

			//endregion

			}
		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(objekt_name);
		// Runs on every rebuild, so each redraw also resets the title to objekt_name and shows the
		// back button.
		Button back = (Button) getActivity().findViewById(R.id.backButton);
		back.setVisibility(View.VISIBLE);

		// Returns the field, not a new list, so the adapter and later rebuilds share one object.
		return list;

	}

	/**
	 * Builds the rows, attaches a new ListRightArrayAdapter that receives lastItem unchanged, and
	 * registers this fragment as click listener so taps reach onItemClick.
	 */
	@Override
	public void buildListView(int lastItem) {

		final ListView listView = getListView();

		final Api api = (Api) this.getActivity().getApplicationContext();
		// Besides returning the rows, getList sets the api field that onItemClick later uses.
		final ArrayList<SystemList> list = this.getList();
		this.adapter = new ListRightArrayAdapter(this.getActivity(), android.R.layout.simple_list_item_1, list,lastItem);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
	}

	/**
	 * Reads the shading type from the arguments, then leaves view creation to SystemFragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


		Bundle pos = getArguments();
		// A null arguments bundle makes getInt throw; the catch only logs, and beschattungstyp
		// keeps its value, 0 on a new instance. A missing key does not throw and also yields 0,
		// which in status 0 gives the placeholder Aussentemperatur and Verhalten rows.
		try {
			beschattungstyp = pos.getInt(TAG_BESCHATTUNGSTYP);
		} catch (Exception e) {
			Log.v("ws1000", "keine position in der Liste gefrfunden");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}


    /**
     * Refills the list field in place, then defers to the inherited redraw; the adapter made in
     * buildListView was given this same list object.
     */
    @Override
	public void redrawListView() {
		this.getList();
		super.redrawListView();
	}

	/**
	 * Ignores rows whose isClickable is false. Otherwise it dispatches on the clicked view's id,
	 * and most cases create a dialog only when no earlier alert_window is still showing, so a
	 * repeated tap does not stack dialogs. Every case that ends in break, including ID_DEFAULT and
	 * unknown ids, then calls mcallback_right.callback_right(null, "").
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes the list field, so it must hold the rows the adapter shows. Returning here
		// also skips the callback at the end.
		if (list.get(pos).isClickable ==false)
			return;
		// The switch reads view.getId(), not a field of list.get(pos).
		switch (view.getId()) {
			case ID_LICHTSTAERKE:
				// alert_window.alert is checked for null before isShowing, so a window whose
				// dialog was never created counts as closed and a new one is made.
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
					alert_window = new Lichtstaerke(getActivity(), para_ag,this);}
				break;
			case ID_SONNENRICHTUNG:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
					alert_window = new Sonnenrichtung(getActivity(), para_ag,this);}
				break;
			// ID_JALOUSIE belongs to the Fahrposition Beschattung row that statuses 1 and 2 add.
			case ID_JALOUSIE:
				alert_window = new Fahrpositon(getActivity(), para_ag,this);
				break;
			case ID_SONNENHOEHE:
			if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
				// Do nothing!
			}else{
				alert_window = new Sonnenhoehe(getActivity(), para_ag,this);}
				break;
			case ID_INNENTEMPERATUR:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Innentemperatur(this.getActivity(), para_ag,this,2);}
				break;
			case ID_SENSOR_AUSWAHL:
				// Fetches the sensor candidates through the api field set in getList. The return
				// leaves onItemClick before the right-hand callback, which the other cases reach.
				ArrayList<IG_Parameter>sensoren= api.get_IG_Parameter_List_By_List_Type(626);
				alert_window = new Sensor_Selection(getActivity(), para_ag, this,sensoren);
				return;
			case ID_AUSSENTEMPERATUR:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Aussentemperatur(this.getActivity(), para_ag,this,2);}
				break;
			case ID_VERHALTEN:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Verhalten(getActivity(), para_ag,this);}
				break;
			case ID_FROSTALARM:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Frostalarm(getActivity(), para_ag,this,2);}
				break;
			case ID_WINDSENSOR:
				alert_window = new Windsensor_mit_delay(getActivity(), para_ag,this);
				break;
			case ID_WINDALARM:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Windalarm(getActivity(), para_ag,this,2);}
				break;
			case ID_REGENALARM:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Regenalarm(getActivity(), para_ag,this,2);}
				break;

			case ID_AUTOMATIK_RESET:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				// Gets both parameter sets, as this row's text in getList is built from para_ag
				// and para_cag together.
				alert_window = new Automatik_Reset(getActivity(),para_ag,para_cag,this);}
				break;

			case ID_MANUELL_RESET:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Manuell_Reset(getActivity(), para_ag,this);}
				break;
			case ID_LAMELLENSTELLUNG:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				alert_window = new Lamellenstellung(getActivity(), para_ag,this);}
				break;
			case ID_NACHTSCHLIESSEN:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{
				// Also gets para_cag, whose Helligkeit_Nachtschliessen_Lux feeds this row's text
				// in getList.
				alert_window = new Nachtschliessen(getActivity(), para_ag,para_cag,this,2);}
				break;
			case ID_REGENAUTOMATIIK:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{

					// The Lamellen position is offered only for three specific Slot_Sub_Typ values
					// of ig_para. This is decided from the device, whereas getList decides the
					// matching row text from beschattungstyp.
					boolean show_lamellenposition =false;

					if (ig_para.Slot_Sub_Typ==2012||ig_para.Slot_Sub_Typ==3207||ig_para.Slot_Sub_Typ==4002)
						show_lamellenposition = true;
				alert_window = new Regenalarm_Automatik(getActivity(),para_ag,this,show_lamellenposition);}
				break;
			case ID_ZEITOEFFNEN:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{

				// Zeitoeffnen and Zeitschliessen share Zeitraumauswahl and differ only in the last
				// argument: 4 here and 3 for Zeitschliessen.
				alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this,4);}
				break;
			case ID_ZEITSCHLIESSEN:
				if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
					// Do nothing!
				}else{

				alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this,3);}
				break;

			case ID_FAHRPOSITON_ZEITSCHALTUHR:
				// Passes true only for type 3, the same case in which getList adds the Lamellen
				// position to this row's text.
				if (beschattungstyp==3){
					if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
						// Do nothing!
					}else{
					alert_window = new Fahrpositon_Zeitschaltuhr(getActivity(), para_ag, this,true);}
					}else {

					if ((alert_window!=null&&alert_window.alert!=null)&&alert_window.alert.isShowing()) {
						// Do nothing!
					}else{
					alert_window = new Fahrpositon_Zeitschaltuhr(getActivity(), para_ag, this,false);}
				}
				break;
			// Placeholder rows open nothing, but the callback below still runs for them.
			case ID_DEFAULT:
				break;

			// Any id without a case is logged, and the callback still runs afterwards.
			default:
				Log.v("ws1000", "Fehler unbekannte ID in Beschattung");
		}


		// Reached after every case except ID_SENSOR_AUSWAHL and the early return for rows that are
		// not clickable.
		mcallback_right.callback_right(null,"");

		// Logs the view id that was dispatched on.
		Log.v("id ws 1000 fragment", " :" + view.getId());
	}
}
