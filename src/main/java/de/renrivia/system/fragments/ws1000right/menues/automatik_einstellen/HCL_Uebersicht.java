/*
 * Lists the eight HCL sub-sequences of the AG parameter set and opens the editing dialog for the
 * tapped one. getList builds one row per element of para_ag.hcl. onItemClick passes the tapped
 * position to the dialog as the sequence index, which works because row i is built from hcl[i].
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.HCL_Sequenz;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class HCL_Uebersicht extends SystemFragment 
{
public static final int ID_DEFAULT = 4;

	
	public static final int ID_ZEITSCHALTEN = 0;
	public static final int ID_DAEMMERUNG = 1;
	public static final int ID_ALARM = 2;
	public static final int ID_AUTOMATIK_RESET = 3;
	
	public static final int ID_DIMMWERT_EIN = 5;
	public static final int ID_DIMMWERT_AUS = 6;
	
	public static final int ID_RGB_AN = 7;
	public static final int ID_RGBW_AN = 8;
	public static final int ID_RGB_AUS = 9;
	public static final int ID_RGBW_AUS = 10;
	public static final int ID_HCL_STEUERUNG = 11;

	private Api api;
	ArrayList<SystemList> list = new ArrayList<SystemList>();






	/**
	 * Rebuilds the eight rows in place; row ids run 0 to 7 while titles are numbered from 1, so
	 * hcl[0] appears as sub-sequence 1.
	 */
	private ArrayList<SystemList> getList() 
	{
		api = (Api) getActivity().getApplicationContext();


		list.clear();
		
		// eine Zeile je HCL-Teilsequenz
		for(int i=0;i<8;i++)
		{
			// The detail text is built from the sequence with "\n" as separator; the loop reads
			// hcl[0] to hcl[7], so hcl must hold at least eight entries.
			String detail = Detail_Texte_AG.Sequence_HCL(getActivity(), para_ag.hcl[i], i,"\n");
			list.add(new SystemList(getResources().getString( R.string.teilsequence)+" "+(i+1), i, true, true, detail,0));
		}

		
		TextView actionBarTitle = (TextView) getActivity().findViewById(R.id.navigation_bar_text); 
		// The title is the slot name of the parameter set, a slash, and the HCL control label.
		actionBarTitle.setText(ig_para.knx_field_type_specific.slot_name+"/"+getResources().getString( R.string.hcl_steuerung));

		Button btnback = (Button) getActivity().findViewById(R.id.backButton);
		btnback.setVisibility(View.VISIBLE);

		return list;
	}
	@Override
	public void redrawListView() {
		//set values
		getList();
		super.redrawListView();

	}

	@Override
	public void buildListView(int position) {
		ListView list_system = getListView();
		// list keeps pointing at the object that getList fills and onItemClick reads.
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list,position);
		list_system.setAdapter(adapter);

		list_system.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		
		if(list.get(position).isClickable == false)
		{
			return;
		}
		{
			// Every clickable row opens HCL_Sequenz for its own position, but only when no dialog
			// is already showing.
			if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
			{
				alert_window =  new HCL_Sequenz(getActivity(), ig_para, para_ag,position,this);
			}
		}
		// Called on every clickable tap with a null fragment, even when an open dialog kept a new
		// one from being created.
		mcallback_right.callback_right(null,"");
		Log.v("id ws 1000 fragment", " :" + view.getId());

	}

}
