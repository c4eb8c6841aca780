/*
 * Shows the six group categories of the group structure parameters as a reorderable checklist and
 * writes changes back through the application's Api object. getList builds one row per entry of
 * displ_order, so the on-screen order is the stored display order, and each checkbox mirrors that
 * category's enabled byte. Dragging a row makes DragListener call swapElementsInList, which swaps
 * both displ_order and the row list. Ticking a checkbox calls checkbox_selected, which updates the
 * matching enabled byte. Both mark the set as changed, onDetach then sends it once via
 * set_Grupppenaufbau, and tapping a ticked, clickable row opens Gruppenzuordungen_Liste for that
 * category.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.DragListener;
import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;

import java.util.ArrayList;

public class Gruppenzuordungen_Uebersicht extends SystemFragment implements DragListener.Inerface_Drag_Listener, ListRightArrayAdapter.Inerface_Right_Array_Adapter{
	/**
	 * Row data shared with the adapter; getList clears and refills this same instance and returns
	 * it, so the adapter built in buildListView sees every later redraw without being recreated.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Category ids as stored in displ_order and used as row ids; they key the switches in getList
	 * and checkbox_selected and, apart from ID_ALLE, are the TYPE passed on click.
	 */
	public static final int ID_ALLE = 			0,
							ID_ZENTRALFUNKTION = 1,
							ID_TEMPERATUR = 	2,
							ID_STOCKWERK = 		3,
							ID_AUSGANG = 		4,
							ID_EINGANG = 		5;
	
	/**
	 * Rebuilds the rows in displ_order sequence, e.g. displ_order {2,0,1,3,4,5} puts the
	 * temperature row first, then all, then central function. A value outside 0..5 has no case and
	 * adds no row, and a repeated value adds a repeated row. It also sets the navigation title and
	 * shows the back button, so every redraw refreshes those too.
	 */
	private ArrayList<SystemList> getList()
	{
		SystemList entry;
		Context con = getActivity();
		list.clear();
		String subtitle;
		Gruppen_Aufbau params = ((Api)getActivity().getApplicationContext()).get_GruppenAufbau_Parameter();
		for(int i = 0; i < params.displ_order.length; i++)
		{
			switch(params.displ_order[i])
			{
				case ID_ALLE:
 					subtitle = Detail_Texte.get_Gruppe_anzeigen(con, params.alle_enabled);
					entry = new SystemList(getActivity().getResources().getString(R.string.alle_scihtbaren_kanaele), ID_ALLE, true, true, subtitle, 0);
					// Ticked for any non-zero enabled byte, which matches the 1 or 0 written by
					// checkbox_selected.
					entry.checkbox_selected = params.alle_enabled != 0;
					entry.show_checkbox = true;
					entry.show_move = true;
					entry.show_symbol = 0;
					entry.show_pen_if_clickable = false;
					// This row can be moved and ticked but never opens a detail list, because
					// onItemClick returns early for rows that are not clickable.
					entry.isClickable = false;
					// Symbol index 10 is used here instead of ID_ALLE, the same value onItemClick
					// sends as TYPE for this category.
					entry.symbol_id = Tools.getSymbolGrupppen(10);
					list.add(entry);	
					break;
				case ID_ZENTRALFUNKTION: 								
 					subtitle = Detail_Texte.get_Gruppe_anzeigen(con, params.zentralfunktion_enabled);
					entry = new SystemList(getActivity().getResources().getString(R.string.zentralfunktion), ID_ZENTRALFUNKTION, false, true, subtitle, 0);
					entry.checkbox_selected = params.zentralfunktion_enabled != 0;
					entry.show_checkbox = true;
					entry.show_move = true;
					entry.show_symbol = 0;
					entry.show_pen_if_clickable = true;
					entry.symbol_id = Tools.getSymbolGrupppen(ID_ZENTRALFUNKTION);
					list.add(entry);	
					break;
				case ID_TEMPERATUR: 
 					subtitle = Detail_Texte.get_Gruppe_anzeigen(con, params.temperatur_enabled);
					entry = new SystemList(getActivity().getResources().getString(R.string.einzelraumregelungen), ID_TEMPERATUR, false, true, subtitle, 0);
					entry.checkbox_selected = params.temperatur_enabled != 0;
					entry.show_checkbox = true;
					entry.show_move = true;
					entry.show_symbol = 0;
					entry.show_pen_if_clickable = true;
					entry.symbol_id = Tools.getSymbolGrupppen(ID_TEMPERATUR);
					list.add(entry);	
					break;
				case ID_STOCKWERK: 
 					subtitle = Detail_Texte.get_Gruppe_anzeigen(con, params.stockwerke_enabled);
					entry = new SystemList(getActivity().getResources().getString(R.string.stockwerke), ID_STOCKWERK, false, true, subtitle, 0);
					entry.checkbox_selected = params.stockwerke_enabled !=  0;
					entry.show_checkbox = true;
					entry.show_move = true;
					entry.show_symbol = 0;
					entry.show_pen_if_clickable = true;
					entry.symbol_id = Tools.getSymbolGrupppen(ID_STOCKWERK);
					list.add(entry);
					break;
				case ID_AUSGANG: 
 					subtitle = Detail_Texte.get_Gruppe_anzeigen(con, params.ausgaenge_enabled);
					entry = new SystemList(getActivity().getResources().getString(R.string.ausgaenge), ID_AUSGANG, false, true, subtitle, 0);
					entry.checkbox_selected = params.ausgaenge_enabled != 0;
					entry.show_checkbox = true;
					entry.show_move = true;
					entry.show_symbol = 0;
					entry.show_pen_if_clickable = true;
					entry.symbol_id = Tools.getSymbolGrupppen(ID_AUSGANG);
					list.add(entry);
					break;
				case ID_EINGANG: 
 					subtitle = Detail_Texte.get_Gruppe_anzeigen(con, params.eingaenge_enabled);
					entry = new SystemList(getActivity().getResources().getString(R.string.eingaenge), ID_EINGANG, false, true, subtitle, 0);
					entry.checkbox_selected = params.eingaenge_enabled != 0;
					entry.show_checkbox = true;
					entry.show_move = true;
					entry.show_symbol = 0;
					entry.show_pen_if_clickable = true;
					entry.symbol_id = Tools.getSymbolGrupppen(ID_EINGANG);
					list.add(entry);
					break;
			}
		}

		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.gruppenzuordungen));
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;
	}
	
	DragListener dragListener;
	@Override
	public void redrawListView() {
		list = getList();
		super.redrawListView();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void buildListView(int selected_Position) {
		ListView listview = getListView();
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, selected_Position);

		adapter.register_callback(this);
		dragListener = new DragListener();
		dragListener.register_callback(this);
		listview.setOnDragListener(dragListener);
		setEditMode(true);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		super.buildListView(selected_Position);
	}
	/**
	 * Turning edit mode on clears any checked row (position -1) and the remembered activated
	 * position and turns off activate-on-click. Turning it off re-enables activation. Either way
	 * it ends with a full redraw.
	 */
	public void setEditMode(boolean on)
	{
		adapter.editMode = on;
		if(on)
		{
			ListView listview = getListView();
			listview.setItemChecked(-1, true);
			mActivatedPosition = -1;
		}
		setActivateOnItemClick(!on);
		redrawListView();
	}
	/**
	 * Set by reordering and by checkbox changes alike; onDetach saves only when it is set.
	 */
	boolean reihenfolge_changed = false;
	@Override
	public void onDetach() {
		super.onDetach();
		// Pending changes go out in one call when the fragment detaches, and the flag is cleared
		// so a later detach does not resend them.
		if(reihenfolge_changed)
		{
			((Api)getActivity().getApplicationContext()).set_Grupppenaufbau();
			reihenfolge_changed = false;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SystemFragment newFragment = null;
		Bundle args;
		ListView listview = getListView();
		if(listview != null)
			selected_positon = listview.getFirstVisiblePosition();
		if(!list.get(position).isClickable)
			return;
		CheckBox check = (CheckBox) view.findViewById(R.id.checkBox);
		// Opens a detail list only for rows whose checkbox is ticked or that have no checkbox, so
		// a disabled category cannot be opened.
		if(check == null || check.isChecked())
		{
 			// Branches on the tapped row view's id, and every case sends STOCKWERK -1 together
 			// with the category as TYPE.
 			switch(view.getId())
			{
				case ID_ALLE: 
					newFragment = new Gruppenzuordungen_Liste();
					args = new Bundle();
					// The all-channels category is sent as TYPE 10, the same index used for its
					// symbol in getList.
					args.putInt("TYPE", 10);
					args.putInt("STOCKWERK", -1);
					newFragment.setArguments(args);
					break;
				case ID_ZENTRALFUNKTION: 
					newFragment = new Gruppenzuordungen_Liste();
					args = new Bundle();
					args.putInt("TYPE", ID_ZENTRALFUNKTION);
					args.putInt("STOCKWERK", -1);
					newFragment.setArguments(args);
					break;
				case ID_TEMPERATUR: 
					newFragment = new Gruppenzuordungen_Liste();
					args = new Bundle();
					args.putInt("TYPE", ID_TEMPERATUR);
					args.putInt("STOCKWERK", -1);
					newFragment.setArguments(args);
					break;
				case ID_STOCKWERK: 
					newFragment = new Gruppenzuordungen_Liste();
					args = new Bundle();
					args.putInt("TYPE", ID_STOCKWERK);
					args.putInt("STOCKWERK", -1);
					newFragment.setArguments(args);
					break;
				case ID_AUSGANG: 
					newFragment = new Gruppenzuordungen_Liste();
					args = new Bundle();
					args.putInt("TYPE", ID_AUSGANG);
					args.putInt("STOCKWERK", -1);
					newFragment.setArguments(args);
					break;
				case ID_EINGANG: 
					newFragment = new Gruppenzuordungen_Liste();
					args = new Bundle();
					args.putInt("TYPE", ID_EINGANG);
					args.putInt("STOCKWERK", -1);
					newFragment.setArguments(args);
					break;
			}
			mcallback_right.callback_right(newFragment,"");
			Log.v("id ws 1000 fragment", " :"+ view.getId());
		}
	}
	@Override
	public ListView getListView_in() {
		 return getListView();
	}
	@Override
	public View getDraggedView() {
		// The dragged row is kept on the adapter, so the drag code and the adapter share one
		// reference; setDraggedView writes that same field.
		return adapter.dragggedView;
	}
	@Override
	public View getViewByPosition_in(int pos) {
		return getViewByPosition(pos);
	}
	@Override
	public void setDraggedView(View dragView) {
		adapter.dragggedView = dragView;
	}
	@Override
	public void Dragging_ended() {
		// swapElementsInList edits row views directly, so rebinding all rows after the drop brings
		// them back in line with list.
		adapter.notifyDataSetChanged();
	}
	@Override
	public void swapElementsInList(View selected_view, View uppper_view) {
		
		 int index1 = getListView().getPositionForView(selected_view);
		 int index2 = getListView().getPositionForView(uppper_view);;			 
		 reihenfolge_changed = true;
		 Api api = ((Api)getActivity().getApplicationContext());
		 Gruppen_Aufbau params = api.get_GruppenAufbau_Parameter();
		
		 byte swap = params.displ_order[index1];
		 params.displ_order[index1] = params.displ_order[index2];
		 params.displ_order[index2] = swap;
		 
		 SystemList temp = list.get(index1);
		 SystemList temp_down = list.get(index2);
		 
		 //Elemente in der Listview austauschen
		 list.set(index1, temp_down);
		 list.set(index2, temp);			 
		 //Animation--------------------------------------------
		 adapter.setRowLayout(uppper_view, index2);				
		 adapter.setCheckbox_state(uppper_view, list.get(index2).checkbox_selected);
		 uppper_view.setVisibility(View.INVISIBLE);
		 selected_view.setVisibility(View.VISIBLE);
		 adapter.setRowLayout(selected_view, index1);
		 adapter.setCheckbox_state(selected_view, list.get(index1).checkbox_selected);						
		 uppper_view.requestLayout();
		 selected_view.requestLayout();
	}
	@Override
	public void checkbox_selected(View view, boolean selected) {
		reihenfolge_changed = true;
		int position = getListView().getPositionForView(view);
		list.get(position).checkbox_selected = selected;
		Api api = ((Api)getActivity().getApplicationContext());
		switch(list.get(position).id)
		{
			case ID_ALLE: 
				api.get_GruppenAufbau_Parameter().alle_enabled = selected ? (byte)1 : 0;
				break;
			case ID_ZENTRALFUNKTION: 
				api.get_GruppenAufbau_Parameter().zentralfunktion_enabled = selected ? (byte)1 : 0;
				break;
			case ID_TEMPERATUR: 
				api.get_GruppenAufbau_Parameter().temperatur_enabled = selected ? (byte)1 : 0;
				break;
			case ID_STOCKWERK: 
				api.get_GruppenAufbau_Parameter().stockwerke_enabled = selected ? (byte)1 : 0;
				break;
			case ID_AUSGANG: 
				api.get_GruppenAufbau_Parameter().ausgaenge_enabled = selected ? (byte)1 : 0;
				break;
			case ID_EINGANG: 
				api.get_GruppenAufbau_Parameter().eingaenge_enabled = selected ? (byte)1 : 0;
				break;
		}
		redrawListView();
	}
}
