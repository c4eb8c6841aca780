/*
 * Builds and handles the settings menu for a window's automatic mode. getList turns the fragment's
 * para_ag, para_cag and weather parameters into a list of SystemList rows, each tagged with one of
 * the ID constants and marked enabled or greyed out by rules that feed earlier rows' state into
 * later ones. buildListView and redrawListView both call getList, and buildListView hands the rows
 * to a ListRightArrayAdapter with the fragment registered as click listener. onItemClick maps a
 * tapped row's view id back to an ID constant and opens the matching dialog. getList must run
 * before any click, because it assigns the api field that onItemClick reads, and it must run while
 * the fragment is attached to an activity, since getActivity() is dereferenced throughout.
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
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Aussentemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Automatik_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.CO2_binaer;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Fahrbegrenzung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Fahrpositon;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Frostalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Innentemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Luftfeuchtigkeit;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Manuell_Reset;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.NTC_Innentemp;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.NTC_Postion;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Partikeldichte;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Regenalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Sensor_Selection;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Spaltlueftung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Spaltposition;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Stufenanzahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.VOC;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Wind_Lueften_Fahrpositon;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windalarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windlueften;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windrichtung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Windsensor_mit_delay;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zulufttemperatur;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.bis_position;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.util.ArrayList;

/**
 * Fragment whose shared state is the row list; the row set and every enabled flag are recomputed
 * from the parameters on each build or redraw, never edited one row at a time.
 */
public class Fenster extends	SystemFragment {



	/**
	 * Application object cast to Api. It is assigned in getList and read by the sensor selection
	 * case of onItemClick, so it stays null until the list has been built once.
	 */
	private Api api;

	/**
	 * Row identifiers: each is passed as the third SystemList argument and matched again in the
	 * onItemClick switch, so every value must stay unique. The values need not be contiguous, as
	 * ID_STUFENANZAHL and ID_FAHRPOSITION show, and ID_DEFAULT has a switch case but is never
	 * added as a row by getList.
	 */
	public static final int ID_SENSORAUSWAHL =0;
	public static final int ID_INNENTEMPERATUR =1;
	public static final int ID_LUFTFEUCHTIGKEIT =2;
	public static final int ID_CO2 =3;
	public static final int ID_VOC =4;
	public static final int ID_ZULUFTTEMPERATUR =5;
	public static final int ID_NACHTRUECKKUEHLUNG =6;
	public static final int ID_NRK_INNENTEMP =7;
	public static final int ID_NRK_FAHRPOSITION =8;
	public static final int ID_ZEITLUEFTEN =9;
	public static final int ID_FAHRBEGRENZUNG =10;
	public static final int ID_BIS_POSITION =11;
	public static final int ID_AUSSENTEMPERATUR =12;
	public static final int ID_VOC_AUSSEN =13;
	public static final int ID_PARTIKEL_DICHTE_AUSSEN =14;
	public static final int ID_ZEITSCHLIESSEN =15;
	public static final int ID_FROSTALARM =16;
	public static final int ID_WINDSENSOR =17;
	public static final int ID_WINDALARM =18;
	public static final int ID_REGENALARM =19; 
	public static final int ID_SPALTLUEFTUNG =20;
	public static final int ID_SPALTPOSITION =21;
	public static final int ID_AUTOMATIK_RESET =22;
	public static final int ID_DEFAULT =23;
	public static final int ID_MANUELL_RESET =24;
	public static final int ID_WINDRICHTUNG =25;
	public static final int ID_WINDLUEFTUNG =26;
	public static final int ID_WIND_POSITION =27;
	public static final int ID_STUFENANZAHL = 40;
	public static final int ID_FAHRPOSITION = 41;

		
		
		

		/**
		 * Rows currently shown. getList clears and refills this same instance, so the object given
		 * to the adapter in buildListView is still the one holding the current rows after a
		 * redraw.
		 */
		ArrayList<SystemList> list = new ArrayList<SystemList>();

		/**
		 * Rebuilds all rows in display order; the first SystemList argument is the enabled flag
		 * that decides whether a row is clickable. Besides returning the list, it also writes the
		 * navigation bar title and shows the back button.
		 */
		private ArrayList<SystemList> getList() {



			// Assigns the field, not the local declared a few lines below, so that onItemClick can
			// later query the sensor list.
			api = (Api) getActivity().getApplicationContext();
			Context c = getActivity();
			list.clear();
			Api api = (Api) getActivity().getApplicationContext();


			// Looks up the indoor sensor selected in para_ag. When none is found, the row shows
			// "---" and slot_type stays 0, which falls to the default case below and leaves every
			// sensor-dependent row disabled.
			IG_Parameter temp_ig =  api.get_IG_parameter(para_ag.Sensor_1_Nummer);

			String slot_name = null;
			int slot_type = 0;
            boolean isSensorActivated = false;
			
			if(temp_ig == null)
			{
				slot_name = "---";
			}
			else
			{
				slot_name = temp_ig.knx_field_type_specific.slot_name;
				slot_type = temp_ig.Slot_Sub_Typ;
                isSensorActivated = true;
			}



			// The sensor selection row is always enabled, so a sensor can be picked even when none
			// is configured.
			list.add(new SystemList(true,c.getResources().getString(R.string.sensor_auswahl) ,ID_SENSORAUSWAHL,true,true,slot_name,position_in_der_liste));
			// enabled carries the result of the sensor switch into the supply-air, step-count and
			// travel-position rows added after it.
			boolean enabled = false;


			// The sensor sub type decides which indoor measurements are offered. Rows whose first
			// argument is false are still listed but shown disabled. In each branch enabled
			// becomes true only when at least one measurement that the sub type provides has its
			// control switched on.
			switch(slot_type)
			{
			// Temperature and humidity sub types: both rows are enabled, and enabled is true if
			// either indoor-temperature cooling or humidity control is on.
			case 3301:
			case 3500:
			case 4201:
			{

				list.add(new SystemList(true,c.getResources().getString(R.string.innentemperatur) ,ID_INNENTEMPERATUR,true,true,Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig,para_ag.Innentemperatur_Kuehlen_Enabled, 1),position_in_der_liste));
				list.add(new SystemList(true,c.getResources().getString(R.string.luftfeuchtigkeit) ,ID_LUFTFEUCHTIGKEIT,true,true,Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent,para_ag.RH_Enabled, 1),position_in_der_liste));
				if(para_ag.Innentemperatur_Kuehlen_Enabled || para_ag.RH_Enabled)
				{
					enabled = true;
				}
				else
				{
					enabled = false;
				}
			}break;
			// Temperature-only sub types: the humidity row is listed but disabled, and only the
			// temperature switch counts toward enabled.
			case 3300:
			case 4200:
			{
				list.add(new SystemList(true,c.getResources().getString(R.string.innentemperatur) ,ID_INNENTEMPERATUR,true,true,Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig,para_ag.Innentemperatur_Kuehlen_Enabled, 1),position_in_der_liste));
				list.add(new SystemList(false,c.getResources().getString(R.string.luftfeuchtigkeit) ,ID_LUFTFEUCHTIGKEIT,true,true,Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent,para_ag.RH_Enabled, 1),position_in_der_liste));
				if(para_ag.Innentemperatur_Kuehlen_Enabled)
				{
					enabled = true;
				}
				else
				{
					enabled = false;
				}
			}break;
			// Sub types with a third air-quality value: 4203 adds a VOC row, the other two a CO2
			// row. Both read the CO2 limit fields and differ only in the last flag passed to the
			// formatter, the same flag CO2_binaer gets in onItemClick. Example: temperature off,
			// humidity off, CO2_Status on gives enabled true.
			case 3302:
			case 4202:
			case 4203:
			{
				list.add(new SystemList(true,c.getResources().getString(R.string.innentemperatur) ,ID_INNENTEMPERATUR,true,true,Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig,para_ag.Innentemperatur_Kuehlen_Enabled, 1),position_in_der_liste));
				list.add(new SystemList(true,c.getResources().getString(R.string.luftfeuchtigkeit) ,ID_LUFTFEUCHTIGKEIT,true,true,Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent,para_ag.RH_Enabled, 1),position_in_der_liste));
				if(slot_type == 4203)
				{
					list.add(new SystemList(true,c.getResources().getString(R.string.voc) ,ID_VOC,true,true,Detail_Texte_AG.co2_combined(getActivity(), para_ag.CO2_Min_in_ppm,para_ag.CO2_Max_in_ppm, para_ag.CO2_Status, 1,false),position_in_der_liste));
				}
				else
				{
					list.add(new SystemList(true,c.getResources().getString(R.string.co2) ,ID_CO2,true,true,Detail_Texte_AG.co2_combined(getActivity(), para_ag.CO2_Min_in_ppm,para_ag.CO2_Max_in_ppm, para_ag.CO2_Status, 1,true),position_in_der_liste));
				}
				if(para_ag.Innentemperatur_Kuehlen_Enabled || para_ag.RH_Enabled || para_ag.CO2_Status)
				{
					enabled = true;
				}
				else
				{
					enabled = false;
				}

			}break; 
			default:
			{
				// unknown sensor type: indoor values are not available
				list.add(new SystemList(false,c.getResources().getString(R.string.innentemperatur) ,ID_INNENTEMPERATUR,true,true,Detail_Texte_AG.innentemp(getActivity(), para_ag.Innentemperatur_Kuehlen_Zeitunabhaengig,para_ag.Innentemperatur_Kuehlen_Enabled, 1),position_in_der_liste));
				list.add(new SystemList(false,c.getResources().getString(R.string.luftfeuchtigkeit) ,ID_LUFTFEUCHTIGKEIT,true,true,Detail_Texte_AG.rh_humidity(getActivity(), para_ag.RH_In_Prozent,para_ag.RH_Enabled, 1),position_in_der_liste));
				enabled = false;
				// An unrecognised sub type is treated like having no sensor, so the night-cooling
				// rows below stay disabled even though a sensor object was found.
				isSensorActivated = false;
			}break;


			}









			// These three rows share the enabled value from the sensor switch, so they are greyed
			// out whenever no indoor measurement is switched on.
			list.add(new SystemList(enabled,c.getResources().getString(R.string.zulufttemperatur) ,ID_ZULUFTTEMPERATUR,true,true,Detail_Texte_AG.zuluft_temperatur(getActivity(), para_ag.Warm_Zuluft_Sperre_Enable, 1),position_in_der_liste));

			list.add(new SystemList(enabled,c.getResources().getString(R.string.stufenanzahl) ,ID_STUFENANZAHL,true,true,Detail_Texte_AG.stufenanzahl(getActivity(), para_ag.Stufenanzahl),position_in_der_liste));

			list.add(new SystemList(enabled,c.getResources().getString(R.string.fahrposition) + " " +c.getResources().getString(R.string.lueftung)  ,ID_FAHRPOSITION,true,true,Detail_Texte_AG.Fahrpostion(getActivity(), para_ag.Fahr_Pos_Zeitunabhaengig),position_in_der_liste));

			// The night-cooling row needs both the para_cag switch and a sensor that counts as
			// activated.
			if(para_cag.Nachtrueckkuehl_A_Temp_Enabled && isSensorActivated)
			{
				enabled = true;
			}
			else
			{
				enabled = false;
			}

			if(enabled == true && isSensorActivated == false)
			{
				enabled = false;
			}
			list.add(new SystemList(enabled,c.getResources().getString(R.string.nachtruekkuehlung) ,ID_NACHTRUECKKUEHLUNG,true,true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_NRK,para_cag),position_in_der_liste));		
			// Keeps the night-cooling state, because enabled is reused right away for the timer
			// check.
			boolean nrk_enabled = enabled;
			enabled = false;
			// Scans the night-cooling timer array for any non-zero entry; an all-zero or empty
			// array leaves enabled false.
			for(int i =0; i< para_ag.Zeitschaltuhr_NRK.length; i++)
			{
				if(para_ag.Zeitschaltuhr_NRK[i] != 0)
				{
					enabled = true;
					break;
				}
			}

			// The NRK temperature and position rows also need an activated sensor and night
			// cooling on. Example: timer {0, 7, 0} with an active sensor but nrk_enabled false
			// gives false for both rows.
			if(enabled == true && (isSensorActivated == false || nrk_enabled == false))
			{
				enabled = false;
			}

			list.add(new SystemList(enabled,c.getResources().getString(R.string.nrk_innentemp) ,ID_NRK_INNENTEMP,true,true,Detail_Texte_AG.innentemp_nrk(getActivity(), para_ag.NRK_Innentemp, 1),position_in_der_liste));
			list.add(new SystemList(enabled,c.getResources().getString(R.string.nrk_fahrposition) ,ID_NRK_FAHRPOSITION,true,true,Detail_Texte_AG.postion_nrk(getActivity(), para_ag.Fahr_Pos_NRK),position_in_der_liste));
			// Timed opening, like timed closing further down, is always enabled, unlike the
			// night-cooling rows.
			list.add(new SystemList(true,c.getResources().getString(R.string.zeitlueften) ,ID_ZEITLUEFTEN,true,true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitoeffnen,para_cag),position_in_der_liste));
			// The travel limit row follows para_cag's switch, while the "to position" row depends
			// on para_ag's own travel-limit flag, so turning the limit off greys out the position.
			list.add(new SystemList(para_cag.Fahrbegrenzung_Enable,c.getResources().getString(R.string.fahrbegrenzung) ,ID_FAHRBEGRENZUNG,true,true,Detail_Texte_AG.fahrbegrenzung(getActivity(), para_ag.Fahrbegrenzung_Enabled),position_in_der_liste));
			list.add(new SystemList(para_ag.Fahrbegrenzung_Enabled,c.getResources().getString(R.string.bis_position) ,ID_BIS_POSITION,true,true,Detail_Texte_AG.bis_postion(getActivity(), para_ag.Fahrbegrenzung_Bis_Pos),position_in_der_liste));
			list.add(new SystemList(true,c.getResources().getString(R.string.aussentemperatur) ,ID_AUSSENTEMPERATUR,true,true,Detail_Texte_AG.aussentemp_Zuluft_sperre(getActivity(), para_ag.Kalt_Zuluft_Temperatur,para_ag.Kalt_Zuluft_Sperere_Enable, 1),position_in_der_liste));


			boolean kalt_eber_permissive = false;
			boolean partikel_dichte_permissive = false;

			// Outdoor VOC and particle rows are added only when the weather parameters hold a slot
			// value other than 0 and 0xFFFF; otherwise the row is absent, not disabled.
			Wetterparameter tmp_para = api.get_Wetter_Parameter();
			if(tmp_para.VOC_in_ppm_Slot != 0xFFFF && tmp_para.VOC_in_ppm_Slot != 0)
			{
				kalt_eber_permissive = true;
			}
			if(tmp_para.Aussenluftpartikel_in_ppm_Slot != 0xFFFF && tmp_para.Aussenluftpartikel_in_ppm_Slot != 0)
			{
				partikel_dichte_permissive = true;
			}
			
			// Because these rows may be left out, the index of every later row shifts by up to
			// two, so positions cannot be mapped to IDs by fixed offsets; onItemClick switches on
			// the view id instead.
			if(kalt_eber_permissive == true)
			{
				list.add(new SystemList(true,c.getResources().getString(R.string.aussenluft_voc) ,ID_VOC_AUSSEN,true,true,Detail_Texte_AG.voc_combined(getActivity(), para_ag.VOC_Min_in_ppm, para_ag.VOC_Max_in_ppm, para_ag.VOC_Grenzwert_Enable, 1),position_in_der_liste));
				
			}
			if(partikel_dichte_permissive == true)
			{
				list.add(new SystemList(true,c.getResources().getString(R.string.aussenluft_parktikeldichte) ,ID_PARTIKEL_DICHTE_AUSSEN,true,true,Detail_Texte_AG.partikeldichte_combined(getActivity(), para_ag.Aussenluft_Partikel_Min_in_ppm, para_ag.Aussenluft_Partikel_Max_in_ppm,para_ag.Partikel_Grenzwert_Enable, 1),position_in_der_liste));
				
			}

			list.add(new SystemList(true,c.getResources().getString(R.string.zeitschließen) ,ID_ZEITSCHLIESSEN,true,true,Detail_Texte_AG.zeitraum_auswahl(getActivity(), para_ag.Zeitschaltuhr_Zeitschliessen,para_cag),position_in_der_liste));
			// This value only feeds the wind sensor row's detail text; the row itself is always
			// enabled.
			enabled =  Windsensor_mit_delay.is_sensor_activated(para_ag.Windesensor_P03_Enabled,para_ag.Windsensor_1_Enabled,para_ag.Windsensor_2_Enabled,para_ag.Windsensor_3_Enabled,para_ag.Windsensor_4_Enabled);
			list.add(new SystemList(true,c.getResources().getString(R.string.windsensor) ,ID_WINDSENSOR,true,true,Detail_Texte_AG.windsensor(getActivity(), para_ag.Winddelay_in_Sek,enabled),position_in_der_liste));
			// From here enabled means at least one wind sensor is active per
			// AG_Parameter.isAnySensorActivated. It enables the wind ventilation row, decides
			// whether the wind direction and wind position rows exist at all, and enables the wind
			// alarm row.
			enabled =  	AG_Parameter.isAnySensorActivated(para_ag);	
			list.add(new SystemList(enabled,c.getResources().getString(R.string.windlueftung) ,ID_WINDLUEFTUNG,true,true,Detail_Texte_AG.windlueften(getActivity(), para_ag.Windalueften_ab_Mpro_Sek, para_ag.Windlueftung_Enabled),position_in_der_liste));


			if(enabled)
			{
				// Rebuilding the list also stores the current global weather data in wetterdaten
				// as a side effect.
				wetterdaten = api.get_Wetterdaten_global();


				Wetterparameter tmp_parameter = api.get_Wetter_Parameter();
				boolean enable_richtung = false;;

				// The wind direction row is enabled only when Aussensensor_Wind_Richtung is
				// neither 0 nor 0xFFFF and wind ventilation itself is switched on.
				if(tmp_parameter.Aussensensor_Wind_Richtung == 0 || tmp_parameter.Aussensensor_Wind_Richtung == 0xFFFF)
				{
					enable_richtung = false;
				}
				else
				{
					enable_richtung = true;
				}
				if(enabled == false || enable_richtung == false)
				{
					enable_richtung = false;
				}
				else
				{
					if(para_ag.Windlueftung_Enabled == false)
					{
						enable_richtung = false;

					}					
				}

				list.add(new SystemList(enable_richtung,c.getResources().getString(R.string.windlueftung_richtung) ,ID_WINDRICHTUNG,true,true,Detail_Texte_AG.Windrichtung(getActivity(), para_ag.Windlueften_Richtung_von_Grad,para_ag.Windlueften_Richtung_bis_Grad),position_in_der_liste));
				// The wind position row ignores the direction slot: inside this block it is
				// enabled exactly when Windlueftung_Enabled is true.
				enable_richtung = enabled;
				if(para_ag.Windlueftung_Enabled == false)
				{
					enable_richtung = false;

				}					


				list.add(new SystemList(enable_richtung,c.getResources().getString(R.string.windposition) ,ID_WIND_POSITION,true,true,Detail_Texte_AG.windlueften_postion(getActivity(), para_ag.Windlueften_Position),position_in_der_liste));

			}
			// The wind alarm row uses the same wind sensor result, so it is greyed out when no
			// wind sensor is active.
			list.add(new SystemList(enabled,c.getResources().getString(R.string.windalarm) ,ID_WINDALARM,true,true,Detail_Texte_AG.windalarm(getActivity(), para_ag.Windalarm_ab_Mpro_Sek,para_ag.Windalarm_Enabled, 1),position_in_der_liste));

			list.add(new SystemList(true,c.getResources().getString(R.string.regenalarm) ,ID_REGENALARM,true,true,Detail_Texte_AG.regenalarm(getActivity(), para_ag.Regenalarm, 1),position_in_der_liste));
			// Gap ventilation can only be set when the rain alarm value is non-zero, and the gap
			// position also needs gap ventilation switched on. Example: Regenalarm 2 with
			// Spaltoeffnen_Enabled false gives an enabled ventilation row and a disabled position
			// row.
			if(para_ag.Regenalarm == 0)
			{
				enabled = false;
			}
			else
			{
				enabled = true;
			}
			list.add(new SystemList(enabled,c.getResources().getString(R.string.spaltlueftung) ,ID_SPALTLUEFTUNG,true,true,Detail_Texte_AG.spaltluefung(getActivity(), para_ag.Spaltoeffnen_Enabled),position_in_der_liste));
			if(para_ag.Regenalarm == 0 || para_ag.Spaltoeffnen_Enabled == false)
			{
				enabled = false;
			}
			else
			{
				enabled = true;
			}
			list.add(new SystemList(enabled,c.getResources().getString(R.string.spaltposition) ,ID_SPALTPOSITION,true,true,Detail_Texte_AG.windlueften_postion(getActivity(), para_ag.Spaltposition),position_in_der_liste));
			list.add(new SystemList(true,c.getResources().getString(R.string.frostalarm) ,ID_FROSTALARM,true,true,Detail_Texte_AG.frost_alarm(getActivity(), para_ag.Frostschutz_Enabled, 1),position_in_der_liste));
			
			list.add(new SystemList(true,c.getResources().getString(R.string.automatik_reset) ,ID_AUTOMATIK_RESET,true,true,Detail_Texte_AG.automtik_reset_combined(getActivity(), para_ag,para_cag) ,position_in_der_liste));

			// The manual reset row appears only when the fragment's ig_para has a sub type that
			// IG_Parameter.is_Type_Of_Knx accepts; for other types the row is absent.
			if(IG_Parameter.is_Type_Of_Knx(ig_para.Slot_Sub_Typ))
			{
				String temp = Detail_Texte_AG.manuell_reset_bei_knx_position(getActivity(), para_ag.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
				list.add(new SystemList(true,c.getResources().getString(R.string.manuell_reset) ,ID_MANUELL_RESET,true,true,temp ,position_in_der_liste));
			}




			// Setting the title and back button here means both buildListView and redrawListView
			// refresh them.
			TextView tv = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
			tv.setText(objekt_name);
			
			Button b = (Button)getActivity().findViewById(R.id.backButton);
			b.setVisibility(View.VISIBLE);
		
			return list;
		}

		
		/**
		 * Recomputes the rows from the current parameter values before the base class redraws.
		 * Since getList refills the same list object, the assignment keeps the field pointing at
		 * that instance.
		 */
		@Override
		public void redrawListView() {
			
			list = getList();

			super.redrawListView();
		}
		
		/**
		 * Builds the rows and attaches a new adapter. position_in_liste goes to the adapter, while
		 * the rows themselves carry the fragment's position_in_der_liste field.
		 */
		@Override
		public void buildListView(int position_in_liste)
		{
			
			ListView listView = getListView();
			Api api = (Api) getActivity().getApplicationContext();
					
			list = getList();

		
			// Define a new Adapter
		// First parameter - Context
			// Second parameter - Layout for the row
			// Third parameter - the Array of data
		// Forth - position in the list
			
			adapter = new ListRightArrayAdapter(getActivity(),
					android.R.layout.simple_list_item_1, list, position_in_liste);

		
			// Assign adapter to ListView
			listView.setAdapter(adapter);
            // The fragment itself receives the clicks, through onItemClick below.
            listView.setOnItemClickListener(this);
            
            
            
		

		
		}
	    
		/**
		 * Opens the settings dialog for the tapped row, then notifies the right pane.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			// ListView Clicked item index
			int itemPosition = position;
			
			// Rows built as disabled are not clickable and are ignored without opening a dialog or
			// calling the callback.
			if(list.get(itemPosition).isClickable == false)
			{
				return;
			}
			
			ArrayList<IG_Parameter> sensor_list = null;
				
			// Keys on the row view's id, compared with the ID constants, rather than on the row
			// position.
			switch(view.getId())
			{
				// This case returns instead of breaking, so it skips the right-pane callback that
				// every other case reaches.
				case ID_SENSORAUSWAHL:
				{

					// Uses the api field set by getList; the list type 626 is passed as it stands.
					sensor_list = api.get_IG_Parameter_List_By_List_Type(626);
					// Every case opens a new dialog only when none exists or the current one is
					// not showing, so a second tap while a dialog is open does not stack another
					// one.
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Sensor_Selection(getActivity(), para_ag, this, sensor_list);
					}
				}return;
				case ID_INNENTEMPERATUR:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Innentemperatur(getActivity(), para_ag, this,1);
					}
				}break;
				case ID_LUFTFEUCHTIGKEIT:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Luftfeuchtigkeit(getActivity(), para_ag, this,1);
					}
				}break;
				case ID_CO2:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						// CO2 and VOC share one dialog class; the last argument is true for CO2
						// and false for VOC, matching the flag getList passes to co2_combined.
						alert_window = new CO2_binaer(getActivity(), para_ag, this,1, true);
					}
				}break;
				case ID_VOC:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new CO2_binaer(getActivity(), para_ag, this,1, false);
					}
				}break;
				case ID_ZULUFTTEMPERATUR:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Zulufttemperatur(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_NACHTRUECKKUEHLUNG:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						// Zeitraumauswahl serves three rows. The last argument picks the timer: 1
						// for night cooling, 2 for timed opening, 3 for timed closing, the same
						// three arrays getList formats for those rows.
						alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 1);
					}
				}break;
				case ID_NRK_INNENTEMP:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new NTC_Innentemp(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_NRK_FAHRPOSITION:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new NTC_Postion(getActivity(), para_ag, this);
					}
				}break;
				case ID_ZEITLUEFTEN:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 2);
					}
				}break;
				// getList never builds a row with this id; the case does nothing except fall
				// through to the callback.
				case ID_DEFAULT:
				{

				}break;
				case ID_FAHRBEGRENZUNG:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Fahrbegrenzung(getActivity(), para_ag, this);
					}
				}break;
				case ID_BIS_POSITION:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new bis_position(getActivity(), para_ag, this);
					}
				}break;
				case ID_AUSSENTEMPERATUR:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Aussentemperatur(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_VOC_AUSSEN:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new VOC(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_PARTIKEL_DICHTE_AUSSEN:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Partikeldichte(getActivity(), para_ag, this, 1);
				 	}
				}break;
				case ID_ZEITSCHLIESSEN:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Zeitraumauswahl(getActivity(), para_ag, para_cag, this, 3);
					}
				}break;
				case ID_FROSTALARM:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Frostalarm(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_WINDSENSOR:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Windsensor_mit_delay(getActivity(), para_ag, this);
					}
				}break;
				case ID_WINDALARM:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Windalarm(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_REGENALARM:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Regenalarm(getActivity(), para_ag, this, 1);
					}
				}break;
				case ID_SPALTLUEFTUNG:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Spaltlueftung(getActivity(), para_ag, this);
					}
				}break;
				case ID_SPALTPOSITION:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Spaltposition(getActivity(), para_ag, this);
					}
				}break;
				case ID_AUTOMATIK_RESET:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Automatik_Reset(getActivity(), para_ag,para_cag, this);
					}
				}break;
				case ID_MANUELL_RESET:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Manuell_Reset(getActivity(), para_ag, this);
					}
				}break;		
				case ID_WINDRICHTUNG:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Windrichtung(getActivity(), para_ag, this);
					}
				}break;
				case ID_WINDLUEFTUNG:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Windlueften(getActivity(), para_ag, this);
					}
				}break;
				case ID_WIND_POSITION:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Wind_Lueften_Fahrpositon(getActivity(), para_ag, this);
					}
				}break;
				case ID_STUFENANZAHL:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Stufenanzahl(getActivity(), para_ag, this);
					}
				}break;				
				case ID_FAHRPOSITION:
				{
					if(alert_window == null || alert_window.alert == null || alert_window.alert.isShowing() == false)
					{
						alert_window = new Fahrpositon(getActivity(), para_ag, this);
					}
				}break;
				default:
				{
					// Unknown ids are only logged; execution still reaches the callback below.
					Log.v("ws1000", "Error unbekannte ID in Fenster");
				}
				

				
			}
			
			// Notifies the right pane with empty arguments after every click the switch handles
			// except sensor selection, whether or not a new dialog was opened.
			mcallback_right.callback_right(null, "");
			
			Log.v("id ws 1000 fragment", " :" +view.getId());


		}
}
