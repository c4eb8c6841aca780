/*
 * Second level of the KNX menu: lists the contents of function block A or B and opens the
 * parameter overview of the tapped entry. onCreateView reads the block from the arguments, and
 * getSystem_list fills fixed rows for that block and sets the navigation path. onItemClick then
 * sends the row's id on as the block type for KNX_Antriebe_Uebersicht.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class KNX_Einstellungen_Funktionsblock_Inhalt extends SystemFragment {

	/**
	 * Argument key for the block; it has the same string value as
	 * KNX_Antriebe_Uebersicht.BUNDLE_BLOCK.
	 */
	public static final String BUNDLE_BLOCK = "Bundle_Block";
	/**
	 * IDs der verfügbaren Funktionsblöcke
	 */
	public static final int ID_FUNKTIONSBLOCK_A = 1;
	public static final int ID_FUNKTIONSBLOCK_B = 2;
	public static final int ID_FUNKTIONSBLOCK_C = 3;

	private ArrayList<IG_Parameter> ig_para_list;
	
	String navigation_name = "";

	/**
	 * One of the ID_FUNKTIONSBLOCK_ constants; stays 0 when no argument arrives.
	 */
	private int antriebs_type = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null Bundle makes getInt throw; the catch logs it and keeps the value 0.
		Bundle args = getArguments();
		try {
			/**
			 * Type des Funktionsblocks einlesen
			 */
			this.antriebs_type = args.getInt(BUNDLE_BLOCK);
		} catch (Exception e) {
			Log.e("ws1000", "kein liste type gefunden");
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	ArrayList<SystemList> system_list = new ArrayList<SystemList>();

	private ArrayList<SystemList> getSystem_list() {

		final Api my_api = (Api) getActivity().getApplicationContext();
		
		// Cleared first so that rebuilding does not duplicate rows.
		system_list.clear();

		/*
		 * Hier werden die verfügbaren Funktionsblöcke eingelesen und in die
		 * liste eingetragen.
		 */

		String knx_string = getContext().getResources().getString(
				R.string.knx_einstellungen);
		final TextView textView_nav = (TextView) getActivity().findViewById(
				R.id.navigation_bar_text);

		/*
		 * Je nach Funktionsblock wird die liste erzeugt was angezeigt werden soll
		 */
		if (this.antriebs_type == ID_FUNKTIONSBLOCK_A) {
			system_list
					.add(new SystemList(getActivity().getResources().getString(
							R.string.antriebe), 3, true, true, "", 0));
			system_list
					.add(new SystemList(getActivity().getResources().getString(
							R.string.lichter), 4, true, true, "", 0));
			this.navigation_name = knx_string
					+ "/"
					+ getActivity().getResources().getString(
							R.string.funktionsblock) + " A";
		}
		if (this.antriebs_type == ID_FUNKTIONSBLOCK_B) {
			system_list
					.add(new SystemList(
							getActivity()
									.getResources()
									.getString(
											R.string.bedien_anazeige_elemente),
							5, true, true, "", 0));
			system_list
					.add(new SystemList(getActivity().getResources().getString(
							R.string.sensoren), 6, true, true, "", 0));
			system_list.add(new SystemList(getActivity().getResources()
					.getString(R.string.alarmmeldungen), 7, true, true, "", 0));

			this.navigation_name = knx_string
					+ "/"
					+ getActivity().getResources().getString(
							R.string.funktionsblock) + " B";
		}
		// This is a sub-menu, so the navigation path is shown and the back button is made visible.
		textView_nav.setText(navigation_name);

		final Button back_arrang = getActivity().findViewById(R.id.backButton);
		back_arrang.setVisibility(View.VISIBLE);

		return system_list;
	}

	@Override
	public void buildListView(int list_expand_mode) {

		// Building the rows also updates the navigation bar. The adapter and the click listener
		// are then attached before the base setup runs.
		final ListView listView = getListView();

		final ArrayList<SystemList> tempSystem_lists = getSystem_list();
		adapter = new ListRightArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, tempSystem_lists, list_expand_mode);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);

		super.buildListView(list_expand_mode);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView,
			int position, long id) {

		final Api my_api = (Api) getActivity().getApplicationContext();

		// Opens the parameter list for the tapped entry. clickedView.getId() is used as the block
		// type, so it has to carry one of the ids 3 to 7 set in getSystem_list.
		KNX_Antriebe_Uebersicht my_fragment = new KNX_Antriebe_Uebersicht();
		Bundle args = new Bundle();
		/**
		 * Liste an das Fragment weiter leiten mit neuen Id Daten
		 */
		args.putInt(KNX_Antriebe_Uebersicht.BUNDLE_BLOCK, clickedView.getId());
		args.putString("NAVIGATION_NAME_TAG", this.navigation_name);
		my_fragment.setArguments(args);
		mcallback_right.callback_right(my_fragment, "");
	}

}
