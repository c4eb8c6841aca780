/*
 * Left menu for the installation setup. getList asks the Api application object which modules and
 * parameter sets exist and fills the list field with one row per available section. onItemClick
 * opens the matching screen on the right through the shared callback. The list field is the same
 * ArrayList the adapter keeps as system_list, so IG_Parameter_Received can clear and refill it in
 * place and then redraw. Rows are dispatched by the view id the adapter copies from each entry.
 * The security module and presence simulation screens receive the index of their parameter set as
 * an argument.
 */
package de.renrivia.system.fragments.ws1000_left.menues;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000_left.ListFragmentSystem;
import de.renrivia.system.fragments.ws1000_left.ListSystemArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Antriebe_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Anwesenheitssimulation_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Ext_Taster_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Funkverbindung_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Int_Taster_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Einstellungen_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Kanal_reihenfolge_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Manuellseite_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Ausgang_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Multif_Eingang_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.SM_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Scene_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Startseite_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Wetterdaten_Parameter;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;
import java.util.List;

public class SetupFragment extends ListFragmentSystem {

	public static final int ID_DEFAULT = 0;
	public static final int ID_ANTRIEB = 1;
	public static final int ID_EXT_TASTER = 2;
	public static final int ID_INT_TASTER = 3;
	public static final int ID_MULTIF_AUSGANG = 4;
	public static final int ID_MULTIF_EINGANG = 5;
	public static final int ID_FUNKVERBINDUNG = 6;	
	public static final int ID_WETTERSTATION = 7;	
	public static final int ID_KNX_EINSTELLUNGEN = 9;
	public static final int ID_KANAL_REIHENFOLGE = 10;
	public static final int ID_SCENE = 11;
	public static final int ID_SICHERHEITSMODUL = 12;
	public static final int ID_STARTSEITE = 13;
	public static final int ID_MANUELL_SEITE = 14;
	public static final int ID_ANWESENHEITSSIMULATION = 15;
	
	/**
	 * Assigned in getList and used again in onItemClick and its switch, so a tap relies on getList
	 * having run at least once.
	 */
	private Api api;

	List<IG_Parameter> list_Installations_Parameter_All = new ArrayList<IG_Parameter>();
	List<IG_Parameter> list_Installations_Parameter_knx = new ArrayList<IG_Parameter>();	

	/**
	 * Shared by getList, buildListView, onItemClick and the adapter. getList refills this same
	 * instance instead of allocating a new one.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();


	private ArrayList<SystemList> getList(){ 
		Context context =  getActivity();
		api = (Api) getActivity().getApplicationContext();
		list_Installations_Parameter_All = IG_Parameter.getAG_Installation_Parameter_List_Sensor(api.get_IG_Parameter_List_By_List_Type(617));

		list_Installations_Parameter_knx = api.get_IG_Parameter_List_Sorted_Antriebstyp(606);
		// Clearing before refilling drops rows from the previous query while the adapter keeps
		// reading the same instance.
		list.clear();

		int anschlussplatine_client_nr = api.server_info.get_anschlussplatine_modul_client_number();
		// The antrieb, mutlif_ausgang and multif_eingang rows, and later ext_taster, are added
		// only when this client number is not -1.
		if(anschlussplatine_client_nr != -1) {
			list.add(new SystemList(context.getResources().getString(R.string.antrieb), ID_ANTRIEB, true));
			list.add(new SystemList(context.getResources().getString(R.string.mutlif_ausgang), ID_MULTIF_AUSGANG, true));
			list.add(new SystemList(context.getResources().getString(R.string.multif_eingang), ID_MULTIF_EINGANG, true));
		}

		int funk_modul_client_nr = api.server_info.get_funk_modul_client_number();
		if(funk_modul_client_nr != -1){
			// The funkverbindung row is the only one built with the seven-argument SystemList
			// constructor.
			list.add(new SystemList(true, context.getResources().getString(R.string.funkverbindung), ID_FUNKVERBINDUNG,true, false,"", 0));
		}

		int knx_client_number =  api.server_info.get_knx_modul_client_number();
		// The KNX row gets ID_KNX_EINSTELLUNGEN when parameters of that type exist or a KNX client
		// number other than -1 is reported.
		if(list_Installations_Parameter_knx.size() != 0 || knx_client_number != -1) {
			list.add(new SystemList(context.getResources().getString(R.string.knx_einstellungen), ID_KNX_EINSTELLUNGEN, true));
		}else if(knx_client_number != -1 && list_Installations_Parameter_knx.size() == 0){
			list.add(new SystemList(context.getResources().getString(R.string.knx_einstellungen), ID_DEFAULT, true, true));
		}

		if(anschlussplatine_client_nr!= -1){
			list.add(new SystemList(context.getResources().getString(R.string.ext_taster), ID_EXT_TASTER, true));
		}
		// From here, rows are added unconditionally: gruppen_tasten, szene, startseite,
		// manuell_seite and wetteranzeige.
		list.add(new SystemList(context.getResources().getString(R.string.gruppen_tasten), ID_INT_TASTER, true));
		list.add(new SystemList(context.getResources().getString(R.string.szene), ID_SCENE, true));


		ArrayList<Lesezeichen> list_bookmark = api.get_Lesezeichen_List();
		ArrayList<Manuell_Parameter> list_menu_puffer = new ArrayList<Manuell_Parameter>(); 
		ArrayList<Manuell_Parameter> list_intro_puffer = new ArrayList<Manuell_Parameter>(); 
		api.get_Manual_List_Parameter(list_menu_puffer, 2, list_bookmark);
		api.get_Manual_List_Parameter(list_intro_puffer, 1, list_bookmark);

		list.add(new SystemList(context.getResources().getString(R.string.startseite), ID_STARTSEITE, true, false));
		list.add(new SystemList(context.getResources().getString(R.string.manuell_seite), ID_MANUELL_SEITE, true, false));


		list.add(new SystemList(context.getResources().getString(R.string.wetteranzeige), ID_WETTERSTATION, true));

		ArrayList<IG_Parameter> list_IG_sichertheitsmodul_parameter_list = api.get_IG_Parameter_List_By_Slot_Type(4350);

		// The sicherheitsmodul row needs exactly one parameter set for slot type 4350 and a
		// non-null entry. Zero or several sets are only logged.
		if(list_IG_sichertheitsmodul_parameter_list.size() != 1) {
			Log.v("ws1000", "kein Sicherheitsmodul: " +list_IG_sichertheitsmodul_parameter_list.size());
		}else{
			IG_Parameter sicherheitsmodul_parameter = list_IG_sichertheitsmodul_parameter_list.get(0);
			if(sicherheitsmodul_parameter != null){
				list.add(new SystemList(context.getResources().getString(R.string.sicherheitsmodul), ID_SICHERHEITSMODUL, true));
			}
		}



		ArrayList<IG_Parameter> parameter_list = api.get_IG_Parameter_List_By_Slot_Type(301);
		// The anwesenheitssimulation row follows the same rule with slot type 301, and any count
		// other than 1 is logged as an error.
		if(parameter_list.size() != 1){
			Log.e("ws1000", "Error: anwesenheit_list ungleich 1: "+parameter_list.size());
		}else{
			IG_Parameter igparameter = parameter_list.get(0);
			if(igparameter != null){
				list.add(new SystemList(context.getResources().getString(R.string.anwesenheitssimulation), ID_ANWESENHEITSSIMULATION, true));
			}
		}

		return list;
	}


	@Override
	public void IG_Parameter_Received() {
		super.IG_Parameter_Received();
		getList();
		redrawListView();
	}

	@Override
	public void buildListView(int this_height){
		final ListView listView = getListView();
		// getList returns the list field itself, so list, the adapter's system_list and later
		// refills all refer to one object.
		list = getList();
		adapter = new ListSystemArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, this_height);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Indexing by position matches the adapter's rows because both read the same list. Entries
		// whose isClickable is false end the tap here.
		if(list.get(position).isClickable == false) return;

		SystemFragment fragment = null;
		String tag = "";

		// Dispatches on the view id the adapter copied from the entry. Ids with no case, such as
		// ID_DEFAULT, leave fragment null, and only ID_ANTRIEB and ID_SCENE set a non-empty tag.
		switch(view.getId()){
		case ID_ANTRIEB:
			fragment = new Antriebe_Uebersicht();
			tag = "TAG_ANTRIEB";
			break;

		case ID_EXT_TASTER:
			fragment = new Ext_Taster_Uebersicht();
			break;

		case ID_INT_TASTER:
			fragment = new Int_Taster_Uebersicht();
			break;

		case ID_MULTIF_AUSGANG:
			fragment = new Multif_Ausgang_Uebersicht();
			break;

		case ID_MULTIF_EINGANG:
			fragment = new Multif_Eingang_Uebersicht();
			break;

		case ID_FUNKVERBINDUNG:
			fragment = new Funkverbindung_Menue();
			break;

		case ID_WETTERSTATION:
			fragment = new Wetterdaten_Parameter();
			break;

		case ID_KNX_EINSTELLUNGEN:
			fragment = new KNX_Einstellungen_Uebersicht();
			break;

		case ID_KANAL_REIHENFOLGE:
			fragment = new Kanal_reihenfolge_Uebersicht();
			break;

		case ID_SCENE:{
			fragment = new Scene_Uebersicht();
			tag = "scene";
			break;
		}
		case ID_SICHERHEITSMODUL:{
			// The slot query runs again at tap time. SM_Menue is created only if exactly one
			// parameter set is found, and that set's index from getIndexOffArray is passed under
			// the key POITION_TAG.
			ArrayList<IG_Parameter> list_IG_sichertheitsmodul_parameter_list = api.get_IG_Parameter_List_By_Slot_Type(4350);

			if(list_IG_sichertheitsmodul_parameter_list.size() == 1){
				IG_Parameter sicherheitsmodul_parameter = list_IG_sichertheitsmodul_parameter_list.get(0);
				int position_tag = api.getIndexOffArray(sicherheitsmodul_parameter);
				fragment = new SM_Menue();
				final Bundle args = new Bundle();
				args.putInt("POITION_TAG", position_tag);
				fragment.setArguments(args);
			}
			break;
		}

		case ID_STARTSEITE:{
			fragment = new Startseite_Menue();
			break;
		}
		case ID_MANUELL_SEITE:{
			fragment = new Manuellseite_Menue();
			break;
		}
		case ID_ANWESENHEITSSIMULATION:{
			IG_Parameter parameter = null;
			ArrayList<IG_Parameter> parameter_list = api.get_IG_Parameter_List_By_Slot_Type(301);
			// Same pattern as the security module case, with slot type 301. On any other count
			// only an error is logged and fragment stays null.
			if(parameter_list.size() != 1){
				Log.e("ws1000", "Anwesenheitssimulator nicht verfuegbar");
			}else{
				parameter = parameter_list.get(0);
				fragment = new Anwesenheitssimulation_Menue();
				Api api = (Api) getActivity().getApplicationContext();
				final Bundle args = new Bundle();
				int position_tag = api.getIndexOffArray(parameter);
				args.putInt("POITION_TAG", position_tag);
				fragment.setArguments(args);
			}
			break;
		}
		}

		// The callback is invoked even when fragment is still null, for example for a row whose id
		// matched no case.
		mcallback_lefts.callback_left(fragment, tag);
		Log.v("id ws 1000 fragment", " :"+view.getId());
	}
}
