/*
 * Builds the right-hand SD-card menu for the connected station. getList reads System_Parameter
 * from the Api application object and refills the shared list field. It also sets the navigation
 * title and turns the activity's connect button into a refresh button that sends command 8.
 * buildListView hands the rows to ListRightArrayAdapter, and redrawListView rebuilds them before
 * the base class redraws. A tap opens Konfiguation_List with an ACTION_TAG code from 1 to 4 (load,
 * save, delete, restore), opens Einzelbild, or starts a Diashow with screensaver mode 3. onPause
 * ends a slideshow started here.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.startpage.activities_fragments.Diashow;
import de.renrivia.system.SystemList;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte.Einzelbild;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte.Konfiguation_List;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class WS_SD_Fragment  extends SystemFragment implements Passworteingabe.Interface_PW 
{
	/////////////// Einstellungen
	public static final int ID_DEFAULT=0;
	/**
	 * onItemClick compares these ids with the clicked row view's id, so each must stay distinct.
	 */
	public static final int ID_KONFIG_BENNENEN=1;
	public static final int ID_KONFIG_LADEN=2;
	public static final int ID_KONFIG_SPEICHERN=3;
	public static final int ID_KONFIG_LOESCHEN=4;
	public static final int ID_DIASHOW=5;  
	public static final int ID_EINZELBILD=6;
	public static final int ID_SICHERUNG_WIEDERHERSTELLEN=7; 
	
	/**
	 * getList clears and refills this same instance rather than creating a new one, so its return
	 * value and this field are one object.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	
	private Api api;
	private System_Parameter system_parameter;
	
	/**
	 * Last configuration action code (1 load, 2 save, 3 delete, 4 restore); Passwort_eingegeben
	 * passes whatever value was stored here as ACTION_TAG.
	 */
	int action;
	
	/**
	 * Besides building rows, it retitles the navigation bar and rewires the connect button, so
	 * each redraw repeats those side effects; it also caches api and system_parameter for later
	 * use.
	 */
	private ArrayList<SystemList> getList()
	{
		Context context = getActivity();
		api= (Api)getActivity().getApplicationContext();
		system_parameter=api.get_System_Parameter();     	
		
		list.clear(); 
		
		String system_name=""; 
		
		// An empty SD_Card_Path counts as no card, and the flag becomes the first SystemList
		// argument of every row, except load and delete when no configuration exists.
		boolean sd_card=true;
		if (system_parameter.SD_Card_Path.equals(""))
			sd_card=false;

		Log.v("ws1000", "system_parameter.SD_Card_Path: "+system_parameter.SD_Card_Path);
		
		String version="";	 
		// Becomes true at the first non-empty slot. For example, {"", "A", ""} stops at index 1;
		// an all-empty array keeps it false.
		boolean version_vorhanden=false;
		for (int i=0;i<system_parameter.konfigurationen.length;i++)
		{
			if (!system_parameter.konfigurationen[i].equals(""))
			{
				version_vorhanden=true;
				break;
			}
		}	
		
		// The null check comes before equals; with no loaded configuration the load row's second
		// text stays "", otherwise it is the label, ":\n" and the configuration name.
		if (system_parameter.gewaehlte_konfig!=null)
		{
			if (!system_parameter.gewaehlte_konfig.equals(""))
				version=context.getResources().getString(R.string.zuletzt_geladene_vesion)+":\n"+system_parameter.gewaehlte_konfig;
		}
		
		
		// With no stored configuration, load gets false as its first argument even when a card is
		// present.
		if (version_vorhanden) list.add(new SystemList(sd_card,context.getResources().getString(R.string.konfig_laden), ID_KONFIG_LADEN, true,true, version,0));
		else list.add(new SystemList(false,context.getResources().getString(R.string.konfig_laden), ID_KONFIG_LADEN, true,true, version,0));
			
		
												// system_name is only ever "", so the save row has
												// an empty second text.
												list.add(new SystemList(sd_card,context.getResources().getString(R.string.konfig_speichern), ID_KONFIG_SPEICHERN, true,true, system_name,0));
		
		if (version_vorhanden) list.add(new SystemList(sd_card, context.getResources().getString(R.string.konfig_loeschen),ID_KONFIG_LOESCHEN,true,true, "",0));
		else list.add(new SystemList(false, context.getResources().getString(R.string.konfig_loeschen),ID_KONFIG_LOESCHEN,true,true, "",0));
		
		list.add(new SystemList(sd_card, context.getResources().getString(R.string.diashow), ID_DIASHOW, true,true, "",0));
		list.add(new SystemList(sd_card, context.getResources().getString(R.string.einzelbild), ID_EINZELBILD, true,true, "",0));
		list.add(new SystemList(sd_card, context.getResources().getString(R.string.sicherung_wiederherstellen), ID_SICHERUNG_WIEDERHERSTELLEN, true,true, "",0));
		
		TextView textView=(TextView) getActivity().findViewById(R.id.navigation_bar_text);
		textView.setText(this.getActivity().getResources().getString(R.string.ws_sd_card));
		
		// A new listener replaces the previous one on every getList call, so only one refresh
		// handler is active.
		Button button=(Button)getActivity().findViewById(R.id.connectbutton);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() 
		{
			@Override public void onClick(View v) 
			{
				// Kommando 8: Konfigurationen aktualisieren
				api.send_set_Konfig(api.tcp_socket,8,"",0,(byte)0);
			}
		});
		button.setText(context.getResources().getString(R.string.aktualiseren));
		
		return list;
	}
	/**
	 * Kept so onPause can end the slideshow and so a second tap doesn't start another while its
	 * alert is showing.
	 */
	Diashow diashow;
	@Override
	public void onPause()
	{
		super.onPause();
		if (diashow!=null)
			diashow.finish_diashow();	
	}
	@Override
	public void System_Parameter_received(System_Parameter para) 
	{		
		super.System_Parameter_received(system_parameter);
		// New parameters can change the card and configuration flags, so the rows are rebuilt.
		redrawListView();
	}
	
	@Override
	public void redrawListView()
	{
		// Refills list in place before the base class redraws.
		getList();
		super.redrawListView();
	}
	
	@Override
	public void buildListView(int active_list_item_id)
	{
		ListView listview = getListView();
		list=getList();

		adapter=new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,active_list_item_id);
		listview.setAdapter(adapter); 
		
		listview.setOnItemClickListener(this);
	} 

	@Override						
	public void onItemClick(AdapterView<?> oneClickAdapter, View view, int arg2, long arg3) 
	{	
		// arg2 indexes the same list the adapter was built from; rows whose isClickable is false
		// do nothing.
		if (!list.get(arg2).isClickable)
			return;
			
			// action wird als ACTION_TAG an Konfiguation_List übergeben
			switch (view.getId())
			{
				case ID_DIASHOW:
				{
					// A new Diashow is made only if none exists, it has no alert, or its alert is
					// closed.
					if (diashow==null || diashow.alert==null || !diashow.alert.isShowing())
					{
						diashow=new Diashow(getActivity());
						Activity activity=getActivity();
						// The flag is set only when the host is an UpdateAbleActivity; other hosts
						// just get the mode change.
						if (activity instanceof UpdateAbleActivity)
							((UpdateAbleActivity)activity).wait_min_one_ping_for_changing_screensaver=true;
						
						((Api) getActivity().getApplicationContext()).set_screensaver_mode((byte)3);
						
					}
				}
				break;
				case ID_KONFIG_LADEN:
				{
					action=1;
					// Each tap creates a fresh Konfiguation_List that reads its mode from the
					// ACTION_TAG argument; mcallback_right shows it.
					Fragment fragment=new Konfiguation_List();
					Bundle bundle= new Bundle();bundle.putInt("ACTION_TAG", action);fragment.setArguments(bundle);
					
					mcallback_right.callback_right(fragment,"");
				}
				break;
				case ID_KONFIG_SPEICHERN:
				{
					action=2;
					Fragment fragment=new Konfiguation_List();
					Bundle bundle= new Bundle();bundle.putInt("ACTION_TAG", action);fragment.setArguments(bundle);
					mcallback_right.callback_right(fragment,"");
				}
				break;
				case ID_KONFIG_LOESCHEN:
				{
					action=3;
					Fragment fragment=new Konfiguation_List();
					Bundle bundle= new Bundle();bundle.putInt("ACTION_TAG", action);fragment.setArguments(bundle);
					mcallback_right.callback_right(fragment,"");
				}
				break;
				case ID_SICHERUNG_WIEDERHERSTELLEN:
				{
					// Restore uses the same list fragment as the configuration actions, told apart
					// only by code 4.
					action=4;
					Fragment fragment=new Konfiguation_List();
					Bundle bundle= new Bundle();bundle.putInt("ACTION_TAG", action);fragment.setArguments(bundle);
					mcallback_right.callback_right(fragment,"");
				}
				break;
				case ID_EINZELBILD:
				{
					// Einzelbild is opened without arguments.
					Einzelbild einzelbild=new Einzelbild();

					mcallback_right.callback_right(einzelbild,"");
				}
				break;
				
			}
			// Logs the id even when no case matched.
			Log.v("id ws 1000 fragment", " :"+view.getId());
	}
	
	/**
	 * An empty Zugangscode skips the dialog and calls Passwort_eingegeben(true) directly;
	 * otherwise a Passworteingabe dialog checks the code and reports back through this fragment's
	 * callback.
	 */
	private void zugangscode_ueberpruefen()
	{
		Api api= (Api)getActivity().getApplicationContext();
		
		String Zugangscode_api=api.get_System_Parameter().Zugangscode;
		
		if (api.get_System_Parameter().Zugangscode.equals(""))
		{
			Passwort_eingegeben(true,"");
		}
		else
		{
			Passworteingabe passworteingabe=new Passworteingabe(getActivity(), system_parameter.Zugangscode);
			passworteingabe.action=Passworteingabe.UEBRPRÜFEN;
			passworteingabe.register_callback(this);
			passworteingabe.show();
		}
	}
	/**
	 * On success, opens Konfiguation_List with the stored action; on failure nothing happens.
	 */
	@Override
	public void Passwort_eingegeben(boolean status, String passcode)
	{
		if (status)
		{
			Fragment fragment=new Konfiguation_List();
			
			Bundle bundle= new Bundle();bundle.putInt("ACTION_TAG", action);fragment.setArguments(bundle);
			mcallback_right.callback_right(fragment,"");
		}
	
	}
}
