/*
 * Shows a single-choice list of symbols for one group assignment and stores the symbol that is
 * picked. onCreateView reads the group index, symbol category and title from the arguments.
 * getList then takes the group's Gruppen_Zuordnungen from the Api application object and refills
 * the shared list with a "none" row, a placeholder row and each symbol number that falls in the
 * category's ranges. A checkbox tick writes that row's id into the parameter set and redraws the
 * list, and onDetach saves the group once if anything was changed.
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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;

import java.util.ArrayList;

public class Gruppenzuordungen_Symbole extends SystemFragment implements
		ListRightArrayAdapter.Inerface_Right_Array_Adapter {
	public static final int ID_OHNE_SYMBOL = 0;
	public static final String TAG_TITLE = "TAG_TITLE";
	public static final String TAG_SYMBOL_KATEGRORIE = "TAG_SYMBOL_KATGEORIE";
	public static final String TAG_INDEX = "TAG_INDEX";
	int type;
	/**
	 * The adapter receives this same object in buildListView, and getList refills it in place, so
	 * it must not be swapped for a new list once the adapter exists.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	
	/**
	 * Holds one of the ID_ constants of Gruppenzuordungen_Symbole_Kategorie and selects the number
	 * ranges in getList; the default 0 is ID_ALLE.
	 */
	int kategorie_symbol = 0;
	int stockwerk_index = 0;
	String title_name="";
	int gruppen_index = 0;
	String navigationtitle_name="";
	/**
	 * Any checkbox change sets this, and onDetach clears it after saving, so leaving without a
	 * change writes nothing.
	 */
	boolean symbol_changed = false;

    @Override
    public void onResume() {
        super.onResume();
    }



	public Gruppenzuordungen_Symbole() {

	}

	private ArrayList<SystemList> getList() {
		Context g = getActivity();
	
		list.clear();
		Api api = ((Api) getActivity().getApplicationContext());
		Gruppen_Zuordnungen gz=api.get_GruppeZurodung_Parameter(gruppen_index);
		String o = getResources().getString(R.string.symbol);
		
		// Row ids are the values stored in symbol_id: 999 for no symbol, 0 for the placeholder,
		// otherwise the symbol number. Each row is ticked when its id equals the group's current
		// symbol_id.
		SystemList item = new SystemList(getResources().getString(R.string.ohne), 999, true, true, "", 0);
		item.show_symbol=View.GONE;
		item.show_checkbox = true;
		item.single_choice = true;
		item.isClickable=false;
		item.checkbox_selected=(gz.symbol_id==999);
		list.add(item);
		
		item = new SystemList("000: "+getResources().getString(R.string.platzhalter), 0, true, true, "", 0);
		item.show_symbol=View.INVISIBLE;
		item.show_checkbox = true;
		item.single_choice = true;
		item.isClickable=false;
		item.checkbox_selected=(gz.symbol_id==0);
		list.add(item);
		
				
		String kategorie="";
		int l_bis;
		int l_bis_2;
		int l_von;
		int l_von_2;
		// Each category gives an inclusive range l_von..l_bis and an optional second range. A
		// second range of 0..0 never matches because the loop below starts at 1. For example,
		// ID_KLIMA accepts 126-155 and 260-291.
		switch (kategorie_symbol) {
		case Gruppenzuordungen_Symbole_Kategorie.ID_ALLE:
			kategorie=getResources().getString(R.string.alle);
			l_bis=300;
			l_von=1;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_BELEUCHTUNG:
			kategorie=getResources().getString(R.string.beleuchtung);
			l_bis=30;
			l_von=1;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_ANTRIEBE:
			kategorie=getResources().getString(R.string.antriebe);
			l_bis=70;
			l_von=31;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_BEDIENUNG:
			kategorie=getResources().getString(R.string.bedienung);
			l_bis=125;
			l_von=81;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_SENSOREN:
			kategorie=getResources().getString(R.string.sensoren);
			l_bis=185;
			l_von=156;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_MULTIMAEDIA:
			kategorie=getResources().getString(R.string.multimedia);
			l_bis=215;
			l_von=186;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_SICHERHEIT:
			kategorie=getResources().getString(R.string.sicherheit);
			l_bis=235;
			l_von=216;
			l_bis_2=0;
			l_von_2=0;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_HAUS:
			kategorie=getResources().getString(R.string.haus);
			l_bis=254;
			l_von=236;
			l_bis_2=0;
			l_von_2=0;
			break;
		
			
		case Gruppenzuordungen_Symbole_Kategorie.ID_KLIMA:
			kategorie=getResources().getString(R.string.klima_kategroie);
			l_bis=155;
			l_von=126;
			l_bis_2=291;
			l_von_2=260;
			break;
		case Gruppenzuordungen_Symbole_Kategorie.ID_KLIMA_2:
			kategorie=getResources().getString(R.string.klima_kategroie)+" 2";
			l_bis=291;
			l_von=260;
			l_bis_2=0;
			l_von_2=0;
			break;
		default:
			kategorie="";
			l_bis=300;
			l_von=0;
			l_bis_2=0;
			l_von_2=0;
			break;
		}
		
		// Only the numbers 1 to 298 are tested, so ID_ALLE's upper bound of 300 effectively stops
		// at 298. A number is listed only when the Tools lookup returns a nonzero value and the
		// number lies in one of the ranges. That returned value becomes the row's symbol_id, while
		// i stays the row id.
		for(int i=1;i<299;i++)
		{
			StringBuffer ca=new StringBuffer();
			int b=Tools.get_Symbol_For_Grupppenzuordung(i, ca, g);
			boolean zeichen_vorhanden_kategorie_1=false;
			boolean zeichen_vorhanden_kategorie_2=false;
			if(b!=0 && (i>=l_von && i<=l_bis) ) zeichen_vorhanden_kategorie_1=true;
			if(b!=0 && (i>=l_von_2 && i<=l_bis_2 )) zeichen_vorhanden_kategorie_2=true;
			if(zeichen_vorhanden_kategorie_1 || zeichen_vorhanden_kategorie_2 )
			{
				// The label is zero-padded, so 7 becomes "007: ", followed by the text the lookup
				// wrote into ca.
				item = new SystemList(String.format("%03d",i)+": "+ca.toString() , i, true, true, "", 0);
				item.symbol_id=b;
				item.show_symbol=View.VISIBLE;
				item.show_checkbox = true;
				item.single_choice = true;
				item.isClickable=false;
				item.checkbox_selected=(gz.symbol_id==i);
				list.add(item);
			}
		}
		// For example, title "X" with category ID_KLIMA_2 gives "X/" plus the climate text plus "
		// 2".
		navigationtitle_name=title_name+"/"+kategorie;
		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(navigationtitle_name);
		((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;

	}


    @Override
    public void onDetach() {
        super.onDetach();
        // The edited parameter set is written through the Api only if a checkbox changed, and the
        // flag is then reset.
        if(symbol_changed)
        {
        	 Log.v("ws1000","spiecher gruppe ab");
        	Api api = ((Api)getActivity().getApplicationContext());
        	api.set_Grupppen_zuordung(gruppen_index);
        	symbol_changed=false;
        }

    }

    @Override
	public void redrawListView() {
		
	
		// The list contents are rebuilt from the current parameter set before the base class
		// redraws, so the tick marks follow symbol_id.
		getList();
		super.redrawListView();
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Bundle args = getArguments();
		// If reading fails, for example when there are no arguments, the error is logged and the
		// field defaults stay: group 0 and category ID_ALLE.
		try
		{
			type=args.getInt("TYPE");
			title_name=args.getString(TAG_TITLE);
			gruppen_index=args.getInt(TAG_INDEX);
			stockwerk_index=args.getInt("STOCKWERK");
			kategorie_symbol=args.getInt(TAG_SYMBOL_KATEGRORIE);
			
		}catch(Exception e)
		{
			Log.e("ws1000","kein liste type gefunden");
		}

		return super.onCreateView(inflater, container, savedInstanceState);
		
		

	}

	@Override
	public void onPause() {

		super.onPause();
	}
	/**
	 * With editing on, this clears the activated row (position -1) and turns off
	 * activate-on-click, then redraws. The adapter must already exist, because its editMode is set
	 * first.
	 */
	public void setEditMode(boolean enabled) {
		
		adapter.editMode=enabled;
		if(enabled){
			getListView().setItemChecked(-1, true);
			mActivatedPosition=-1;
		}
		setActivateOnItemClick(!enabled);
		redrawListView();

	}
	@Override
	public void buildListView(int layout) {
		ListView listview = getListView();
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, list, layout);
		adapter.register_callback(this);
		// This must run after the adapter is created, because setEditMode writes adapter.editMode
		// and triggers a redraw.
		setEditMode(true);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Api api = ((Api)getActivity().getApplicationContext());
		// getList marks every row as not clickable, so clicks on its rows stop here; selection
		// goes through checkbox_selected instead.
		if(!list.get(position).isClickable) return;
		mcallback_right.callback_right(null, "");
		Log.v("id ws 1000 fragment","" + " :" + view.getId());


		
	}

	/**
	 * Maps the checkbox view back to its list position and stores the tick. It then copies that
	 * row's id into the group's symbol_id as a short (999 fits) and redraws, so the single-choice
	 * ticks are rebuilt from symbol_id.
	 */
	@Override
	public void checkbox_selected(View view, boolean selected) {
		symbol_changed=true;
		Api api = ((Api)getActivity().getApplicationContext());
		ListView listview =getListView();	
		int pos=listview.getPositionForView(view);
		list.get(pos).checkbox_selected = selected;
		Gruppen_Zuordnungen gz=api.get_GruppeZurodung_Parameter(gruppen_index);
		gz.symbol_id=(short)list.get(pos).id;
		redrawListView();
		
		
	}

}
