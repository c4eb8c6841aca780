/*
 * Shows and edits the settings of one output parameter set, the inherited ig_para. getList builds
 * rows for the output type, the name and the manual-menu display, plus a safety-contact slot for
 * sub type 1013. It then puts the slot name in the navigation bar and shows the back button. A tap
 * opens the matching alert dialog with ig_para and this fragment, and the new dialog is kept in
 * the inherited alert_window. redrawListView refills the same list before delegating to the
 * superclass.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Art_des_Ausgangs;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Zurodung_Slot;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Multif_Ausgang_Parameter extends SystemFragment {

	/**
	 * Row ids; onItemClick compares the clicked view's id against them.
	 */
	public static final int	ID_ART_DES_AUSGANGS		= 0;
	public static final int	ID_NAME			= 1;
	public static final int	ID_MANUELL_MENUE		= 2;
	public static final int	ID_SICHERHEITSKONTAKT		= 3;
	public static final int	ID_DEFAULT			= 4;



	private ArrayList<SystemList> list = new ArrayList<SystemList>();
	public Multif_Ausgang_Parameter(){

	}
	/**
	 * The row count depends on Slot_Sub_Typ: 1001 or 1016 gives two rows (type and name), 1013
	 * gives four, and any other value gives three.
	 */
	private ArrayList<SystemList> getList() {
		String help_string="";
		Context activity = getActivity();
		list.clear();
		list.add(new SystemList(activity.getResources().getString(R.string.art_des_ausgangs), ID_ART_DES_AUSGANGS,true, true,Tools.get_default_Name(getActivity(), ig_para.Slot_Sub_Typ,-1),position_in_der_liste));
		list.add(new SystemList(activity.getResources().getString(R.string.name_), ID_NAME,true, true,ig_para.knx_field_type_specific.slot_name,position_in_der_liste));		
		if(ig_para.Slot_Sub_Typ!=1016&&ig_para.Slot_Sub_Typ!=1001){
			list.add(new SystemList(activity.getResources().getString(R.string.Man_Display_Enabled), ID_MANUELL_MENUE,true, true ,Detail_Texte.get_Manuell_Menue(activity, ig_para),position_in_der_liste));
		}
		if(ig_para.Slot_Sub_Typ==1013){			
			help_string ="---";
			// Looks up the parameter set at Sicherheitskontakt_Slot_Nummer; if none comes back,
			// the row keeps "---" instead of a slot name.
			IG_Parameter sub_ig_para=((Api) getActivity().getApplicationContext()).get_IG_parameter(ig_para.Sicherheitskontakt_Slot_Nummer);
			if(sub_ig_para!=null){
				help_string=sub_ig_para.knx_field_type_specific.slot_name;								
			}			
			list.add(new SystemList(activity.getResources().getString(R.string.sicherheitskontakt), ID_SICHERHEITSKONTAKT,true, true,help_string,position_in_der_liste));
		}		
		((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(ig_para.knx_field_type_specific.slot_name);
		((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;
	}

	@Override
	public void redrawListView(){
		getList();
		super.redrawListView();
	}

	@Override
	public void buildListView(int selected_positon) {
		ListView listView = (ListView) getListView();
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,list,selected_positon);
		listView.setAdapter(adapter);	
		listView.setOnItemClickListener(this);
	}	
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		switch(v.getId()){	
		case ID_ART_DES_AUSGANGS:
			// Opens a dialog only when none exists, its alert was never built, or it is no longer
			// showing, so repeated taps do not stack dialogs.
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				// Removing the callback before posting with zero delay leaves one pending run of
				// runnable_testmode on this handler, started right away.
				handler.removeCallbacks(runnable_testmode);
				handler.postDelayed(runnable_testmode, 0);
				ArrayList<IG_Parameter> temp = new ArrayList<IG_Parameter>();	
				// The dialog gets eight candidate sub types in the order added; only the first,
				// 1001, has its slot name replaced by the reserve string.
				IG_Parameter ig_temp =new IG_Parameter(getActivity(),1001);
				ig_temp.knx_field_type_specific.slot_name = getResources().getString(R.string.reserve);
				temp.add(ig_temp);
				temp.add(new IG_Parameter(getActivity(),1011));
				temp.add(new IG_Parameter(getActivity(),1015));
				temp.add(new IG_Parameter(getActivity(),1014));
				temp.add(new IG_Parameter(getActivity(),1013));				
				temp.add(new IG_Parameter(getActivity(),1010));
				temp.add(new IG_Parameter(getActivity(),1012));
				temp.add(new IG_Parameter(getActivity(),1016));		
				// The input page opens this same dialog class with 0 in this last position instead
				// of 1.
				alert_window = new Art_des_Ausgangs(getActivity(),ig_para,this,temp,getResources().getString(R.string.art_des_ausgangs),1);
			}
			break;
		case ID_NAME:{
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				alert_window = new Name(getActivity(),ig_para,this);
			}
		}	
		break;
		case ID_MANUELL_MENUE:
		{
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				alert_window = new Manual_Menue(getActivity(),ig_para,this);
			}
		}
		break;
		case ID_SICHERHEITSKONTAKT:
			if(alert_window==null||alert_window.alert==null||!alert_window.alert.isShowing()){
				alert_window = new Zurodung_Slot(getActivity(),ig_para,this);
			}
			break;

		}
	}	
}
