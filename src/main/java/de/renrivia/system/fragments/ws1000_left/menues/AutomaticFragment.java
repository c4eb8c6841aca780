/*
 * Left menu for the automatic-mode settings. It asks the Api application object which drive types
 * have parameter sets and builds one row per category. A tap opens the matching settings screen on
 * the right through the shared callback. The general settings row always comes first. Every other
 * row carries its category id, or ID_DEFAULT when its type query returns no parameters.
 */
package de.renrivia.system.fragments.ws1000_left.menues;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000_left.ListFragmentSystem;
import de.renrivia.system.fragments.ws1000_left.ListSystemArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Allgemeine_Einstellungen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Antrieb_Auswahl_Fragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class AutomaticFragment extends ListFragmentSystem {

	public static final int UNBEKANNT = 99;
	public static final int ID_DEFAULT = 0;
	public static final int ID_MARKISE = 1;
	public static final int ID_FENSTER = 2;
	public static final int ID_JALOUSIE = 3;
	public static final int ID_ROLLLADEN = 4;
	public static final int ID_LÜFTUNG = 5;
	public static final int ID_HEIZUNG = 6;
	public static final int ID_KLIMA = 7;
	public static final int ID_LICHT = 8;
	public static final int ID_DACHRINNE = 9;
	public static final int ID_ALARM = 10;
	public static final int ID_ALLGEMEINE_EINSTELLUNGEN = 11;
	public static final int ID_TEMPERATURREGLER = 12;	
	
	/**
	 * Yields 7 to 12 rows. allgemeine_einstellungen, markise, fenster, jalousie, rolladen,
	 * lueftung and licht always appear. heizung, klimagerät, temperaturregler, dachrinne and alarm
	 * appear only when their query returns parameters. The order of adds is the display order.
	 */
	private ArrayList<SystemList> getList(){ 
		Context context =  getActivity();
		ArrayList<SystemList> list = new ArrayList<SystemList>();

		Api api = (Api) getActivity().getApplicationContext();
		list.add(new SystemList(context.getResources().getString(R.string.allgemeine_einstellungen), ID_ALLGEMEINE_EINSTELLUNGEN, true));

		ArrayList<IG_Parameter> list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(602);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.markise), ID_MARKISE, true));
		}else{
			// With no parameters of this type the row is still listed, but with id ID_DEFAULT and
			// the extra true argument of the four-argument SystemList constructor. Tapping it
			// opens Antrieb_Auswahl_Fragment with TAG_ID 0.
			list.add(new SystemList(context.getResources().getString(R.string.markise), ID_DEFAULT, true, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(600);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.fenster), ID_FENSTER, true));
		}else{
			list.add(new SystemList(context.getResources().getString(R.string.fenster), ID_DEFAULT, true, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(603);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.jalousie), ID_JALOUSIE, true));
		}else{
			list.add(new SystemList(context.getResources().getString(R.string.jalousie), ID_DEFAULT, true, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(601);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.rolladen), ID_ROLLLADEN, true));
		}else{
			list.add(new SystemList(context.getResources().getString(R.string.rolladen), ID_DEFAULT, true, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(607);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.lueftung), ID_LÜFTUNG, true));
		}else{
			list.add(new SystemList(context.getResources().getString(R.string.lueftung), ID_DEFAULT, true, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(608);
		// From here on, a category with an empty query result is left out of the menu entirely
		// rather than listed with ID_DEFAULT.
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.heizung), ID_HEIZUNG, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(605);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.klimagerät), ID_KLIMA, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(631);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.temperaturregler), ID_TEMPERATURREGLER, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(604);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.licht), ID_LICHT, true));
		}else{
			list.add(new SystemList(context.getResources().getString(R.string.licht), ID_DEFAULT, true, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(609);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.dachrinne), ID_DACHRINNE, true));
		}
		list_window_parameter.clear();

		list_window_parameter = api.get_IG_Parameter_List_Sorted_Antriebstyp(610);
		if(list_window_parameter.size()!= 0){
			list.add(new SystemList(context.getResources().getString(R.string.alarm), ID_ALARM, true));
		}
		list_window_parameter.clear();

		return list;
	}

	@Override
	public void buildListView(int this_height){
		final ListView listView = getListView();
		ArrayList<SystemList> list = getList();
		// The adapter receives the list height measured by the layout listener so it can size five
		// rows to fill it. For example, 1000px gives rows of about 200px.
		adapter = new ListSystemArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, this_height);
		listView.setAdapter(adapter);
		// Registering this fragment routes taps to the onItemClick override below.
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		SystemFragment fragment = null;
		String tag = "";

		// The adapter set each view id from the row's SystemList id, so this compares category
		// ids, not positions.
		if(view.getId() == ID_ALLGEMEINE_EINSTELLUNGEN){
			fragment = new Allgemeine_Einstellungen_Fragment();
			tag = "TAG_ALLGEMEINE_EINSTELLUNGEN";
			mcallback_lefts.callback_left(fragment, tag);
		}else{
			// Every other row, including ID_DEFAULT rows, opens the drive selection with the row
			// id as TAG_ID and an empty tag. For example, the fenster row with parameters passes
			// 2.
			fragment = new Antrieb_Auswahl_Fragment();
			final Bundle args = new Bundle();
			args.putInt("TAG_ID", view.getId());
			fragment.setArguments(args);
			mcallback_lefts.callback_left(fragment, tag);
		}
	}
	
}
