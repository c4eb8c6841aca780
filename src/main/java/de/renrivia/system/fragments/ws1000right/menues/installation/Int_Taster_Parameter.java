/*
 * Shows the settings of one key parameter set (ig_para) as a list of rows, and each row opens an
 * edit dialog when clicked. getList rebuilds the shared list field from ig_para and the Api
 * application object, and buildListView hands that same list to a new adapter. redrawListView
 * refills the list in place before the parent redraws, so the adapter sees the new rows.
 * onItemClick routes each click by the clicked view's id to one of the ID_ constants, and it
 * creates a dialog only when none held in alert_window is showing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Antriebsgruppen;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Int_Taster_Parameter extends SystemFragment{
	
	/**
	 * Owned by this fragment and reused: getList clears and refills it, and the adapter built in
	 * buildListView holds this same instance.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();

	/**
	 * Row ids, passed as each SystemList id and compared against the clicked view's id in
	 * onItemClick.
	 */
	public static final  int ID_ART_DER_TASTE       =0;
	public static final  int ID_NAME                =1;
	public static final  int ID_ANTRIEBSGRUPPEN     =2;	
	public static final  int ID_DEFAULT             =3;
	public static final  int ID_MANUELL_MENUE       =9;
	
 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		switch (view.getId()) 
		{
		case ID_ANTRIEBSGRUPPEN:
			
			// Opens nothing while a dialog is already showing, so repeated taps do not stack
			// dialogs; every case uses the same guard.
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing())
			{	
				alert_window= new Antriebsgruppen(getActivity(), ig_para,  Int_Taster_Parameter.this, 611, true);
			}
			break;
	
		case ID_ART_DER_TASTE:
			
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing())
			{
				// Posts runnable_testmode to run at once, before the key type dialog opens.
				handler.postDelayed(runnable_testmode, 0);
				
				// selectable key types: reserve (131) and group key (132)
				ArrayList<IG_Parameter> list =new ArrayList<IG_Parameter>();
				
				IG_Parameter reserve =new IG_Parameter();
				reserve.Slot_Sub_Typ=131;
				reserve.knx_field_type_specific.slot_name=getResources().getString(R.string.reserve);
				
				list.add(reserve);	
				
				IG_Parameter gruppentaster =new IG_Parameter();
				gruppentaster.Slot_Sub_Typ=132;
				gruppentaster.knx_field_type_specific.slot_name=getResources().getString(R.string.gruppentaster);
				list.add(gruppentaster);
								
				
				// The dialog offers only the two entries built above, titled with the key type
				// string and tagged with ID_ART_DER_TASTE.
				alert_window= new Art_des_Ausgangs(getActivity(), ig_para, Int_Taster_Parameter.this, list, getResources().getString(R.string.art_der_taste),( int )ID_ART_DER_TASTE);
			}
			
			break;
		
		case ID_NAME:		
				
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing())
			{				
				alert_window= new Name(getActivity(), ig_para,  Int_Taster_Parameter.this);			
			}
			
			break;
		case ID_MANUELL_MENUE:		
		
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing())
			{				
				alert_window= new Manual_Menue(getActivity(), ig_para,  Int_Taster_Parameter.this);			
			}
			
			break;
			
			
	}
	}

	
	private ArrayList<SystemList> getList() {
		
		Context activity=getActivity();		
	    String info="";
		
		list.clear();
		Api api = (Api) getActivity().getApplicationContext();
		// The key type row is always present; its value is the default name for the current
		// Slot_Sub_Typ.
		list.add(new SystemList(activity.getResources().getString(R.string.art_der_taste), ID_ART_DER_TASTE, true, true, Tools.get_default_Name(getActivity(), ig_para.Slot_Sub_Typ,-1), position_in_der_liste));
		
		// For sub type 131 (reserve), the name, manual menu and assignment rows are left out, so
		// the list has a single row.
		if(ig_para.Slot_Sub_Typ!=131)
		{	
			list.add(new SystemList(activity.getResources().getString(R.string.name_), ID_NAME, true, true, ig_para.knx_field_type_specific.slot_name, position_in_der_liste));
			
			list.add(new SystemList(activity.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE, true, true, Detail_Texte.get_Manuell_Menue(activity, ig_para) , position_in_der_liste));
			
			ArrayList <IG_Parameter> parameter_list =api.get_IG_Parameter_List_By_List_Type(611);
			// Index of this parameter set in the Api's array; entries of list type 611 refer to a
			// key by this index in their inputs.
			int pos_of_me= api.getIndexOffArray(ig_para);
			
			// collect the names of all entries whose inputs reference this key
			for (int i = 0; i < parameter_list.size(); i++) {
				
				// Each entry has eight input slots, and every slot equal to pos_of_me appends the
				// entry's name, so an entry that references this key twice is named twice.
				// Example: entry A matching at slot 0 and entry B at slot 3 give "A, B".
				for (int j = 0; j < 8; j++) {
					
					if(parameter_list.get(i).Handtaster_Eingaenge[j]==pos_of_me){
						
						if(info.length() > 0){
							info += ", ";
						}
						info += parameter_list.get(i).knx_field_type_specific.slot_name;
					}
				}
			}
			// With no referencing entry, the row shows "---" instead of an empty value.
			if(info.equals("")){
				info = "---";
			}
				
			list.add(new SystemList(activity.getResources().getString(R.string.kanaele_zurordnen), ID_ANTRIEBSGRUPPEN, true, true, info, position_in_der_liste));
			
		}
		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(ig_para.knx_field_type_specific.slot_name);
		((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		
		return list;
		
	}	

	
	@Override
	public void buildListView(int position){
		
		ListView lv= getListView();	
		ArrayList<SystemList> list =getList();		 			 
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position);		
		lv.setAdapter(adapter);
		lv.setOnItemClickListener( this);			
	}
	
	@Override
	public void redrawListView(){
		
		// Refills the list the adapter already holds, so the parent's redraw shows current values.
		getList();
		super.redrawListView();
	}

}
