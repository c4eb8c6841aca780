/*
 * Shows one category of group assignments as an editable list and lets the user reorder rows by
 * dragging, toggle a checkbox per row, or open a row's settings. The fragment arguments choose the
 * category: 1 central functions, 2 single-room controls, 3 floors, 4 outputs, 5 inputs, 6 the
 * rooms of one floor. Each row maps to an absolute group number: the category's start index plus
 * that row's entry in a display-order array. The order arrays live in the shared group structure
 * held by the application's Api object, except for rooms, where they live in the floor's own
 * assignment record. Checkbox changes are written at once, and reordering is written when the
 * fragment detaches.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;

import java.util.ArrayList;

public class Gruppenzuordungen_Liste extends SystemFragment implements DragListener.Inerface_Drag_Listener,ListRightArrayAdapter.Inerface_Right_Array_Adapter {
	
	/**
	 * Created in buildListView and registered back to this fragment, so drag events end up in
	 * swapElementsInList and Dragging_ended.
	 */
	DragListener dragListener;

	/**
	 * The same list object is handed to the adapter, and getList clears and refills it in place. A
	 * redraw therefore reaches the adapter without building a new adapter.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	
	/**
	 * Category selector read from the arguments in onCreateView. Every switch in this class uses 1
	 * to 6 as listed above, and 0 only logs an error.
	 */
	int type;
	/**
	 * Group number of the floor whose rooms are listed when type is 6. getList, onItemClick,
	 * swapElementsInList and checkbox_selected all read that floor's record through it.
	 */
	int stockwerk_index=0;
	
	/**
	 * Argument keys under which the caller passes type and floor index. onItemClick passes the
	 * same keys on to the settings fragment.
	 */
	public static final String TAG_TYPE = "TYPE";
	public static final String TAG_STOCKWERK_INDEX = "STOCKWERK";
	
	public static final int ID_ANZEIGEN = 0;
	public static final int ID_LISTE = 1;
	
	
	/**
	 * Navigation bar title built by the last getList call, and also passed as TAG_TITLE when a row
	 * is opened.
	 */
	String title_name="";
	int offset =0;
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		

	}
					
	/**
	 * Rebuilds the rows for the current type and returns the shared list field. Row i shows the
	 * group at start index plus order[i], so the list follows the stored display order rather than
	 * the group numbers. Example: start_index_temperatur 20 and dipl_reihenfolge_temperatur
	 * {2,0,1} give rows for groups 22, 20, 21. It also sets the navigation title and shows the
	 * back button as side effects.
	 */
	private ArrayList<SystemList> getList()
	{
		
		Activity activity =getActivity();
		
		// Cleared before filling so repeated redraws do not add duplicate rows.
		list.clear();
		
		// The application context is the Api instance that holds the parameter records. Every
		// other handler reads and writes the same objects through it.
		Api api = (Api) getActivity().getApplicationContext();
		Gruppen_Aufbau gruppen_Aufbau = api.get_GruppenAufbau_Parameter();
		
		SystemList system_list;
		Gruppen_Zuordnungen gruppen_Zuordnungen ;
		String gruppen_anzeigen_text;
		int index;
		
		// Cases 1 to 5 differ only in which count, start index, order array and title they use.
		// Case 6 takes its order and checkbox state from the floor record instead.
		switch (type) 
		{
			case 0:
			{
				Log.e("ws10000", "unbekannte Grupppeirung...");
				break;
			}
			
			case 1:
			{
				for (int i=0;i<gruppen_Aufbau.number_zentralfunktion;i++)
				{
					// order[i] is a relative slot within the category. Adding the start index
					// turns it into the absolute group number used by
					// get_GruppeZurodung_Parameter.
					index =gruppen_Aufbau.start_index_zentralfunktion +  gruppen_Aufbau.dipl_reihenfolge_zentral[i]; //nur bei änderung anpassen!
					gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(index );
					
					// An unnamed group gets a generated name, and that name is written into the
					// shared record, so later readers see it too.
					if ((gruppen_Zuordnungen.name == null) || (gruppen_Zuordnungen.name.equals("")))  //namne nicht gesetzt, oder leer
					{
						gruppen_Zuordnungen.name=Tools.getGruppen_name(getActivity(),gruppen_Zuordnungen,gruppen_Aufbau,index);
					}	
					gruppen_anzeigen_text = Detail_Texte.get_Gruppe_anzeigen(activity,gruppen_Zuordnungen.feld_anzeigen);
					
					system_list = new SystemList(gruppen_Zuordnungen.name, i ,true,true,gruppen_anzeigen_text,0);
					// For categories 1 to 5 the checkbox mirrors the group's own feld_anzeigen
					// flag, where any non-zero value counts as checked.
					system_list.checkbox_selected=gruppen_Zuordnungen.feld_anzeigen!=0;
					system_list.show_checkbox=true;
					system_list.show_move=true;
					system_list.show_pen_if_clickable=true;
					
					// The symbol code picks the row icon: 999 gives icon mode 8, 0 gives mode 4,
					// and any other code gives mode 0 with the resolved symbol stored in
					// symbol_id.
					if (gruppen_Zuordnungen.symbol_id==999)  //entkoppelt
					{
						system_list.show_symbol=8;
					}
					else
					if (gruppen_Zuordnungen.symbol_id==0)   //unconfiguriert
					{
						system_list.show_symbol=4;
					}
					else
					{
						system_list.show_symbol=0;
						system_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_Zuordnungen.symbol_id,getActivity());
					}
					
					
					list.add(system_list);
				}
				
				
				// The title is set only after the loop, so an empty category still gets its title.
				title_name = getActivity ().getResources ().getString (R.string.zentralfunktion); 
				break;
			}
			case 2:
			{
				for (int i=0;i<gruppen_Aufbau.number_temperatur;i++)
				{
					index =gruppen_Aufbau.start_index_temperatur +  gruppen_Aufbau.dipl_reihenfolge_temperatur[i]; //nur bei änderung anpassen!
					gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(index );
					
					if ((gruppen_Zuordnungen.name == null) || (gruppen_Zuordnungen.name.equals("")))  //namne nicht gesetzt, oder leer
					{
						gruppen_Zuordnungen.name=Tools.getGruppen_name(getActivity(),gruppen_Zuordnungen,gruppen_Aufbau,index);
					}	
					gruppen_anzeigen_text = Detail_Texte.get_Gruppe_anzeigen(activity,gruppen_Zuordnungen.feld_anzeigen);
					
					system_list = new SystemList(gruppen_Zuordnungen.name, 1 ,true,true,gruppen_anzeigen_text,0);
					system_list.checkbox_selected=gruppen_Zuordnungen.feld_anzeigen!=0;
					system_list.show_checkbox=true;
					system_list.show_move=true;
					system_list.show_pen_if_clickable=true;
					
					if (gruppen_Zuordnungen.symbol_id==999)  //entkoppelt
					{
						system_list.show_symbol=8;
					}
					else
					if (gruppen_Zuordnungen.symbol_id==0)   //unconfiguriert
					{
						system_list.show_symbol=4;
					}
					else
					{
						system_list.show_symbol=0;
						system_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_Zuordnungen.symbol_id,getActivity());
						}
					
					
					list.add(system_list);
				}
				title_name = getActivity ().getResources ().getString (R.string.einzelraumregelungen); 
				
				
				break;
			}
			case 3:
			{
				for (int i=0;i<gruppen_Aufbau.number_stockwerke;i++)
				{
					index =gruppen_Aufbau.start_index_stockwerke +  gruppen_Aufbau.dipl_reihenfolge_stckwerke[i]; //nur bei änderung anpassen!
					gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(index );
					if ((gruppen_Zuordnungen.name == null) || (gruppen_Zuordnungen.name.equals("")))  //namne nicht gesetzt, oder leer
					{
						gruppen_Zuordnungen.name=Tools.getGruppen_name(getActivity(),gruppen_Zuordnungen,gruppen_Aufbau,index);
					}	
					gruppen_anzeigen_text = Detail_Texte.get_Gruppe_anzeigen(activity,gruppen_Zuordnungen.feld_anzeigen);
								
					system_list = new SystemList(gruppen_Zuordnungen.name, 1 ,true,true,gruppen_anzeigen_text,0);
					system_list.checkbox_selected=gruppen_Zuordnungen.feld_anzeigen!=0;
					system_list.show_checkbox=true;
					system_list.show_move=true;
					system_list.show_pen_if_clickable=true;
					if (gruppen_Zuordnungen.symbol_id==999)  //entkoppelt
					{
						system_list.show_symbol=8;
					}
					else
					if (gruppen_Zuordnungen.symbol_id==0)   //unconfiguriert
					{
						system_list.show_symbol=4;
					}
					else
					{
						system_list.show_symbol=0;
						system_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_Zuordnungen.symbol_id,getActivity());
					}
					
					list.add(system_list);
				}
				title_name = getActivity ().getResources ().getString (R.string.stockwerke); 
				
				break;
			}
		case 4:
			{
				for (int i=0;i<gruppen_Aufbau.number_ausgaenge;i++)
				{
					index =gruppen_Aufbau.start_index_ausgaenge +  gruppen_Aufbau.dipl_reihenfolge_ausgaenge[i]; //nur bei änderung anpassen!

					gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(index );
					
					if ((gruppen_Zuordnungen.name == null) || (gruppen_Zuordnungen.name.equals("")))  //namne nicht gesetzt, oder leer
					{
						gruppen_Zuordnungen.name=Tools.getGruppen_name(getActivity(),gruppen_Zuordnungen,gruppen_Aufbau,index);
					}	
					
					gruppen_anzeigen_text = Detail_Texte.get_Gruppe_anzeigen(activity,gruppen_Zuordnungen.feld_anzeigen);
					
					system_list = new SystemList(gruppen_Zuordnungen.name, 1 ,true,true,gruppen_anzeigen_text,0);
					system_list.checkbox_selected=gruppen_Zuordnungen.feld_anzeigen!=0;
					system_list.show_checkbox=true;
					system_list.show_move=true;
					system_list.show_pen_if_clickable=true;

					if (gruppen_Zuordnungen.symbol_id==999)  //entkoppelt
					{
						system_list.show_symbol=8;
					}
					else
					if (gruppen_Zuordnungen.symbol_id==0)   //unconfiguriert
					{
						system_list.show_symbol=4;
					}
					else
					{
						system_list.show_symbol=0;
						system_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_Zuordnungen.symbol_id,getActivity());
					}
					
					list.add(system_list);
				}
				title_name = getActivity ().getResources ().getString (R.string.ausgang); 
				
				break;
			}
			case 5:
			{
				for (int i=0;i<gruppen_Aufbau.number_eingaenge;i++)
				{
					index =gruppen_Aufbau.start_index_eingaenge +  gruppen_Aufbau.dipl_reihenfolge_eingaenge[i]; //nur bei änderung anpassen!

					gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(index );
					if ((gruppen_Zuordnungen.name == null) || (gruppen_Zuordnungen.name.equals("")))  //namne nicht gesetzt, oder leer
					{
						gruppen_Zuordnungen.name=Tools.getGruppen_name(getActivity(),gruppen_Zuordnungen,gruppen_Aufbau,index);
					}	
					gruppen_anzeigen_text = Detail_Texte.get_Gruppe_anzeigen(activity,gruppen_Zuordnungen.feld_anzeigen);
					
					system_list = new SystemList(gruppen_Zuordnungen.name, 1 ,true,true,gruppen_anzeigen_text,0);
					system_list.checkbox_selected=gruppen_Zuordnungen.feld_anzeigen!=0;
					system_list.show_checkbox=true;
					system_list.show_move=true;
					system_list.show_pen_if_clickable=true;
					if (gruppen_Zuordnungen.symbol_id==999)  //entkoppelt
					{
						system_list.show_symbol=8;
					}
					else
					if (gruppen_Zuordnungen.symbol_id==0)   //unconfiguriert
					{
						system_list.show_symbol=4;
					}
					else
					{
						system_list.show_symbol=0;
						system_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_Zuordnungen.symbol_id,getActivity());
					}
					
					list.add(system_list);
				}
				title_name = getActivity ().getResources ().getString (R.string.eingang); 
				
				break;
			}
			
			
			case 6:
			{
				// The room count comes from the group structure, but the order for each row comes
				// from the selected floor's displ_order array.
				for (int i=0;i<gruppen_Aufbau.number_raeume;i++)
				{
					Log.v("ws1000","startindex rauem. "+gruppen_Aufbau.start_index_raueme+  "i:" +i);
					// The floor record is fetched again on every iteration. The loop never changes
					// it, so every room row reads the same record.
					Gruppen_Zuordnungen gruppen_stockwerk = api.get_GruppeZurodung_Parameter(stockwerk_index);
		
					index = gruppen_Aufbau.start_index_raueme + gruppen_stockwerk.displ_order[i];

					gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(index );
					if ((gruppen_Zuordnungen.name == null) || (gruppen_Zuordnungen.name.equals("")))  //namne nicht gesetzt, oder leer
					{
						gruppen_Zuordnungen.name=Tools.getGruppen_name(getActivity(),gruppen_Zuordnungen,gruppen_Aufbau,index);
					}
					
					gruppen_anzeigen_text = Detail_Texte.get_Gruppe_anzeigen(activity,gruppen_Zuordnungen.feld_anzeigen);
					
					system_list = new SystemList(gruppen_Zuordnungen.name, 1 ,true,true,gruppen_anzeigen_text,0);
					// For rooms the checkbox shows whether the floor includes this room, looked up
					// by absolute group number in the floor's enthaltene_slots. checkbox_selected
					// writes to the same slot.
					system_list.checkbox_selected=gruppen_stockwerk.enthaltene_slots[index]!=0;
					system_list.show_checkbox=true;
					system_list.show_move=true;
					system_list.show_pen_if_clickable=true;
					
					if (gruppen_Zuordnungen.symbol_id==999)  //entkoppelt
					{
						system_list.show_symbol=8;
					}
					else
					if (gruppen_Zuordnungen.symbol_id==0)   //unconfiguriert
					{
						system_list.show_symbol=4;
					}
					else
					{
						system_list.show_symbol=0;
						system_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_Zuordnungen.symbol_id,getActivity());
					}
					
					list.add(system_list);
				}
				
				// A non-negative floor index adds the floor's name to the breadcrumb title, for
				// example floors/<floor name>/rooms.
				if (stockwerk_index>=0)
				{
					title_name = getActivity ().getResources ().getString (R.string.stockwerke) + "/" + api.get_GruppeZurodung_Parameter(stockwerk_index).name+"/" +getActivity ().getResources ().getString (R.string.raemue);
				}
				else
				{
					title_name = getActivity ().getResources ().getString (R.string.raemue);
				}

				
				break;
			}
		}
		
		// Writes into views owned by the hosting activity rather than this fragment's own layout.
		TextView tweet = (TextView) getActivity ().findViewById (R.id.navigation_bar_text);	
		tweet.setText (title_name);
		
		Button tweet_btn = (Button) getActivity ().findViewById (R.id.backButton);	
		tweet_btn.setVisibility (View.VISIBLE);
		
		
		return list;
	}
	
	/**
	 * Refills the list before the superclass redraw, so the adapter binds fresh data. This runs
	 * after every checkbox change and whenever edit mode is set.
	 */
	@Override
	public void redrawListView()
	{
		
		getList();
		super.redrawListView();
	}
	
	/**
	 * Persists order changes once, when the fragment goes away, rather than on every swap.
	 */
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Also set by checkbox_selected, so a checkbox change alone triggers this write as well.
		if (reihenfolge_changed)
		{

			// Categories 1 to 5 keep their order in the shared group structure, so that whole
			// record is written. Rooms keep theirs in the floor record, so only that floor's
			// assignment is written.
			if (type!=6)
			{
				Api api = (Api) getActivity ().getApplicationContext ();
				api.set_Grupppenaufbau ();
				reihenfolge_changed=false;
			}
			else
			{
				Api api = (Api) getActivity ().getApplicationContext ();
				api.set_Grupppen_zuordung (stockwerk_index);
				reihenfolge_changed=false;
			}
		}
		
		

	} 
	
	@Override
	public void onPause()
	{
		super.onPause();


	}
	
    /**
     * The arguments must be read here, before buildListView runs, because getList depends on type
     * and stockwerk_index.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b){
    	Bundle bundle = this.getArguments();
    	// A missing Bundle makes getInt throw, which is caught and logged, so type stays 0 and the
    	// list stays empty. A missing key simply yields 0.
    	try{
			type = bundle.getInt(TAG_TYPE);
			stockwerk_index = bundle.getInt(TAG_STOCKWERK_INDEX);
    	}
    	catch(Exception e){    		
    		Log.e("ws1000","kein liste type gefunden");
    	}
        
    	return super.onCreateView(inflater, container, b);
	}
    
    /**
     * Order matters here. The adapter must exist before setEditMode, because setEditMode writes
     * adapter.editMode and triggers a redraw.
     */
    @Override
    public void buildListView(int layout_id)
    {
		ListView listView = getListView();
		// Stores the same list object the adapter will receive.
		list = this.getList();
		
        adapter = new ListRightArrayAdapter(getActivity(),  android.R.layout.simple_list_item_1, list,layout_id);
        adapter.register_callback(this);
        
        dragListener = new DragListener();	
        dragListener.register_callback(this);

        listView.setOnDragListener(dragListener);
        
        // The list always starts in edit mode, so drag handles and checkboxes are active from the
        // start. This call also runs the first redraw.
        this.setEditMode(true);
        listView.setAdapter(adapter); 
        
        
        listView.setOnItemClickListener(this);
    }
    
    /**
     * Switches between edit mode and selection mode. In edit mode any previously activated row is
     * cleared, and rows are not kept activated on click.
     */
    public void setEditMode(boolean aktiv)
    {
    	adapter.editMode = aktiv;
    	
    	if (aktiv)
    	{
    		//klick zurückrtzenn, sonst bleibt es gesetzt
    		this.getListView().setItemChecked(-1, true);
    		// Keeps the superclass's remembered selection in step with the cleared list view.
    		this.mActivatedPosition=-1;


    	}
    	
    	// Row activation on click is allowed only outside edit mode.
    	setActivateOnItemClick(!aktiv);
    	this.redrawListView();
  
    }
    
	/**
	 * Opens the settings fragment for the tapped group. The group number is worked out from the
	 * row position with the same start-plus-order mapping that getList uses.
	 */
	@Override
	public void onItemClick (AdapterView< ? > parent, View view, int position_view, long id) 
	{
		// Rows marked not clickable are ignored before any lookup happens.
		if (!list.get(position_view).isClickable) return;
		
		 Api api = (Api) getActivity ().getApplicationContext ();
		 Gruppen_Aufbau gruppen_Aufbau = api.get_GruppenAufbau_Parameter();
		 int field_number=0;
		
		 
		 switch (type) 
			{
			case 0:
			{
				Log.e("ws10000", "unbekannte Grupppeirung...");
				break;
			}
			
			case 1: //zentral
			{
				field_number =gruppen_Aufbau.start_index_zentralfunktion + gruppen_Aufbau.dipl_reihenfolge_zentral[position_view]; //nur bei änderung anpassen!
				break;
			}
			case 2://temperatur
			{
				field_number =gruppen_Aufbau.start_index_temperatur + gruppen_Aufbau.dipl_reihenfolge_temperatur[position_view]; //nur bei änderung anpassen!
				break;
			}
			case 3:  //Stockwerke
			{
	
				field_number =gruppen_Aufbau.start_index_stockwerke + gruppen_Aufbau.dipl_reihenfolge_stckwerke[position_view]; //nur bei änderung anpassen!
				break;
			}
			case 4:
			{

				field_number =gruppen_Aufbau.start_index_ausgaenge + gruppen_Aufbau.dipl_reihenfolge_ausgaenge[position_view]; //nur bei änderung anpassen!

				break;
			}
			case 5:
			{

				field_number =gruppen_Aufbau.start_index_eingaenge +  gruppen_Aufbau.dipl_reihenfolge_eingaenge[position_view]; //nur bei änderung anpassen!

				break;
			}
			
			case 6:
			{

				Gruppen_Zuordnungen gruppen_stockwerk = api.get_GruppeZurodung_Parameter(stockwerk_index);
		
				// Rooms map through the floor's displ_order, just as they do in getList.
				field_number = gruppen_Aufbau.start_index_raueme + gruppen_stockwerk.displ_order[position_view];
				break;
			}
			
			
			}
		 
		    SystemFragment system_right_fragment;

		    system_right_fragment = new Gruppenzuordungen_Einstellungen();


	        // The settings fragment receives the category, the current title, the absolute group
	        // number as TAG_INDEX, and the floor index for the room context.
	        Bundle args = new Bundle();
	        
	        args.putInt("TYPE", this.type);
	        args.putString("TAG_TITLE", title_name);
	        args.putInt("TAG_INDEX", field_number);
	        args.putInt(Gruppenzuordungen_Liste.TAG_STOCKWERK_INDEX, this.stockwerk_index);
	        system_right_fragment.setArguments(args);
	        
	        // Hands the new fragment to the host through the callback held by SystemFragment,
	        // which decides where it is shown.
	        this.mcallback_right.callback_right(system_right_fragment, "");
	        Log.v("id ws 1000 fragment", " :" + view.getId());
	        

	}
    

	@Override
	public ListView getListView_in() {
		return this.getListView();
	}




	/**
	 * The dragged view is kept in the adapter, so DragListener (through this fragment) and the
	 * adapter refer to the same row.
	 */
	@Override
	public View getDraggedView()
	{
		return adapter.dragggedView;
	}
	@Override
	public View getViewByPosition_in(int position)
	{
		return getViewByPosition(position);
	}
	
	/**
	 * Set by swaps and checkbox changes, and cleared only by onDetach after it writes the data.
	 */
	boolean reihenfolge_changed=false;
	
	@Override
	public void setDraggedView(View view)
	{
		adapter.dragggedView=view;
	}
	
	/**
	 * Called by DragListener while a row passes over another row. It swaps two entries in the
	 * stored display order, then swaps the matching list items, so row position and group mapping
	 * stay aligned. Example: order {2,0,1} with rows 0 and 1 swapped becomes {0,2,1}, so row 0 now
	 * shows group start+0.
	 */
	@Override
	public void swapElementsInList(View draggingView, View overView)
	{
		// Row positions in the adapter are also the indices into the display-order arrays.
		int pos1=getListView().getPositionForView(draggingView);
		int pos2=getListView().getPositionForView(overView);
		
		// Marked before the swap, so onDetach persists the new order.
		reihenfolge_changed=true;
		
		/*reihenfolge ändern*/
		Api api = (Api) getActivity ().getApplicationContext ();
		 Gruppen_Aufbau gruppen_Aufbau = api.get_GruppenAufbau_Parameter();
		 byte tmp;
		
		 
		 // Categories 1 to 5 swap byte entries in the shared group structure in memory only.
		 // Nothing is sent until onDetach.
		 switch (type) 
			{
			case 0:
			{
				Log.e("ws10000", "unbekannte Grupppeirung...");
				break;
			}
			
			case 1: //zentral
			{
				tmp=gruppen_Aufbau.dipl_reihenfolge_zentral[pos1];
				
				gruppen_Aufbau.dipl_reihenfolge_zentral[pos1] = gruppen_Aufbau.dipl_reihenfolge_zentral[pos2];
				gruppen_Aufbau.dipl_reihenfolge_zentral[pos2] = tmp;
				break;
			}
			case 2://temperatur
			{
				tmp=gruppen_Aufbau.dipl_reihenfolge_temperatur[pos1];
				
				gruppen_Aufbau.dipl_reihenfolge_temperatur[pos1] = gruppen_Aufbau.dipl_reihenfolge_temperatur[pos2];
				gruppen_Aufbau.dipl_reihenfolge_temperatur[pos2] = tmp;
				break;
			}
			case 3:  //Stockwerke
			{
				tmp=gruppen_Aufbau.dipl_reihenfolge_stckwerke[pos1];
				
				gruppen_Aufbau.dipl_reihenfolge_stckwerke[pos1] = gruppen_Aufbau.dipl_reihenfolge_stckwerke[pos2];
				gruppen_Aufbau.dipl_reihenfolge_stckwerke[pos2] = tmp;
				break;
			}
			case 4: //Ausgänge
			{
				tmp=gruppen_Aufbau.dipl_reihenfolge_ausgaenge[pos1];
				
				gruppen_Aufbau.dipl_reihenfolge_ausgaenge[pos1] = gruppen_Aufbau.dipl_reihenfolge_ausgaenge[pos2];
				gruppen_Aufbau.dipl_reihenfolge_ausgaenge[pos2] = tmp;
				break;
			}
			case 5:  //Eingänge
			{
				tmp=gruppen_Aufbau.dipl_reihenfolge_eingaenge[pos1];
				
				gruppen_Aufbau.dipl_reihenfolge_eingaenge[pos1] = gruppen_Aufbau.dipl_reihenfolge_eingaenge[pos2];
				gruppen_Aufbau.dipl_reihenfolge_eingaenge[pos2] = tmp;
				break;
			}
			
			case 6: //räume
			{
				// Rooms swap the short entries of the floor's displ_order, which is the record
				// that onDetach writes when type is 6.
				Gruppen_Zuordnungen gruppen_stockwerk = api.get_GruppeZurodung_Parameter(stockwerk_index);
				short tmp1 = gruppen_stockwerk.displ_order[pos1];
				gruppen_stockwerk.displ_order[pos1] = gruppen_stockwerk.displ_order[pos2];
				gruppen_stockwerk.displ_order[pos2] = tmp1;
				
				break;
			}
			
			
			
			}
		 
		 
		// The list must be swapped the same way as the order array. Otherwise the next row mapping
		// and the next redraw would no longer match.
		SystemList listOne=list.get(pos1);
		SystemList listTwo=list.get(pos2);
        
		list.set(pos1, listTwo);
		list.set(pos2, listOne);
		
		
		// The row under the pointer takes on the dragged row's content and is hidden, so it
		// appears as the gap where the dragged row will land.
		adapter.setRowLayout(overView, pos2);
		adapter.setCheckbox_state(overView, list.get(pos2).checkbox_selected);
		overView.setVisibility(View.INVISIBLE);
		
		
		// The previous gap row becomes visible again and shows the item it now holds.
		draggingView.setVisibility(View.VISIBLE);
		adapter.setRowLayout(draggingView, pos1);
		adapter.setCheckbox_state(draggingView, list.get(pos1).checkbox_selected);
		
		overView.requestLayout();
		draggingView.requestLayout();
		
	}
	
	/**
	 * Once the drop is finished, the adapter rebuilds every visible row from the reordered list.
	 */
	@Override
	public void Dragging_ended ()
	{
		
		adapter.notifyDataSetChanged();
	}

	/**
	 * Called by the adapter when a row's checkbox changes. It updates the list item, writes the
	 * new state to the group (categories 1 to 5) or to the floor's room membership (rooms), and
	 * sends it at once.
	 */
	@Override
	public void checkbox_selected (View view, boolean value) {
		
	
		// This also marks the order as changed, so onDetach writes the group structure or floor
		// record again even if no row was moved.
		reihenfolge_changed=true;
		int pos=getListView().getPositionForView(view);
		list.get(pos).checkbox_selected=value;
		Api api = (Api) getActivity ().getApplicationContext ();
		 Gruppen_Aufbau gruppen_Aufbau = api.get_GruppenAufbau_Parameter();
		 Gruppen_Zuordnungen gruppen_Zuordnungen;
		 int field_number=0;
		 
		 switch (type) 
			{
			case 0:
			{
				Log.e("ws10000", "unbekannte Grupppeirung...");
				break;
			}
			
			case 1: //zentral
			{
				field_number =gruppen_Aufbau.start_index_zentralfunktion +  gruppen_Aufbau.dipl_reihenfolge_zentral[pos]; //nur bei änderung anpassen!
				
				gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(field_number );
				// The checkbox is stored as 1 or 0 in the group's display flag. getList reads any
				// non-zero value as checked.
				gruppen_Zuordnungen.feld_anzeigen = (byte)(value ? 1 : 0);
				// Only this one group's assignment record is sent, right away.
				api.set_Grupppen_zuordung(field_number);
				break;
			}
			case 2://temperatur
			{
				field_number =gruppen_Aufbau.start_index_temperatur + gruppen_Aufbau.dipl_reihenfolge_temperatur[pos]; //nur bei änderung anpassen!
				
				gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(field_number );
				gruppen_Zuordnungen.feld_anzeigen = (byte)(value ? 1 : 0);
				api.set_Grupppen_zuordung(field_number);
				break;

			}
			case 3:  //Stockwerke
			{
				field_number =gruppen_Aufbau.start_index_stockwerke + gruppen_Aufbau.dipl_reihenfolge_stckwerke[pos]; //nur bei änderung anpassen!
				
				gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(field_number );
				gruppen_Zuordnungen.feld_anzeigen = (byte)(value ? 1 : 0);
				api.set_Grupppen_zuordung(field_number);

				break;
			}
			case 4:
			{
				field_number =gruppen_Aufbau.start_index_ausgaenge + gruppen_Aufbau.dipl_reihenfolge_ausgaenge[pos]; //nur bei änderung anpassen!
				
				gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(field_number );
				gruppen_Zuordnungen.feld_anzeigen = (byte)(value ? 1 : 0);
				api.set_Grupppen_zuordung(field_number);

				break;
			}
			case 5:
			{
				field_number =gruppen_Aufbau.start_index_eingaenge + gruppen_Aufbau.dipl_reihenfolge_eingaenge[pos]; //nur bei änderung anpassen!
				gruppen_Zuordnungen = api.get_GruppeZurodung_Parameter(field_number );
				gruppen_Zuordnungen.feld_anzeigen = (byte)(value ? 1 : 0);
				api.set_Grupppen_zuordung(field_number);
				break;
			}
			
			case 6: //räume
			{
				// For rooms the flag lives in the floor record, indexed by the room's absolute
				// group number, so the floor is what gets written.
				Gruppen_Zuordnungen gruppen_stockwerk = api.get_GruppeZurodung_Parameter(stockwerk_index);
				
				
				field_number =gruppen_Aufbau.start_index_raueme +  gruppen_stockwerk.displ_order[pos]; //nur bei änderung anpassen!
				Log.v("ws1000","gruppennummer: "+ field_number+ "selected position: "+pos+ "gemapped: "+ gruppen_stockwerk.displ_order[pos]);
				// Writes the room's membership slot in the floor, for example
				// enthaltene_slots[start_index_raueme + displ_order[pos]].
				gruppen_stockwerk.enthaltene_slots[field_number] = (short)(value ? 1 : 0);
				api.set_Grupppen_zuordung(stockwerk_index);
				break;
			}
			
			
			}
				
		// Rebuilds the rows so the checkbox and any changed text come from the updated records.
		this.redrawListView();
		
	}
	
	
	
	
	

}
