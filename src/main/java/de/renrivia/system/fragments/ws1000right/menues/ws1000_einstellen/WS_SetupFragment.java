/*
 * Shows the station's general settings menu: time and date, language, display, click tone, time
 * zone, location and scrolling texts. onResume starts a runnable on the fragment's handler that
 * asks Api for the station time every second. time_received stores the returned Calendar and
 * redraws, so the time row ticks. getList rebuilds the shared list from System_Parameter and
 * Wetterdaten_Global using the context cached by buildListView, so buildListView must run first.
 * Taps construct setting classes from the einstellungen package, and the language and date/time
 * ones call back here. onPause stops the polling.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.TimeZones;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_ClickSound;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_DateTime;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_Display;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_Language;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_Location;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_ScrollingText;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.WS_Setup_TimeZone;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WS_SetupFragment extends SystemFragment implements WS_Setup_Language.Interface_Callback, WS_Setup_DateTime.Interface_Callback
{
	/////////////// Einstellungen
	public static final int ID_DEFAULT=0;
	/**
	 * onItemClick compares these with the clicked row view's id; the ID_TASTENTON row exists only
	 * when av_mode_enabled is nonzero.
	 */
	public static final int ID_ZEIT_UND_DATUM=1;
	public static final int ID_SPRACHE=2;
	public static final int ID_BILDSCHIRM=3;
	public static final int ID_TASTENTON=4; 
	public static final int ID_ZEITZONE=5;
	public static final int ID_STANDORT=6;
	public static final int ID_TEXTE=7;
	
	/**
	 * getList clears and refills this instance, so the list used in buildListView is this same
	 * field.
	 */
	ArrayList<SystemList> list = new ArrayList<SystemList>();
	public CAG_Parameter para;
	/**
	 * Set in buildListView; getList and Sprache_geaendert read it, so either fails if called
	 * before the first buildListView.
	 */
	private Context context; 
	
	/**
	 * Latest station time; null until the first time_received, and until then the time row shows "
	 * ".
	 */
	Calendar calendar=null;
	
	/**
	 * Each run sends one time request and reschedules itself one second later, so polling
	 * continues until removeCallbacks; answers come back through time_received.
	 */
	protected Runnable runnable_refresh_clock = new Runnable() 
	{
	     public void run() 
	     {
	    	 ((Api)getActivity().getApplicationContext()).send_get_time((byte)0);
	    	 handler.postDelayed(runnable_refresh_clock, 1000);
	     }
	 };
	/**
	 * Uhrzeit wurde empfangen
	 */
	public void time_received(Calendar calendar)
	{
		// Stored before the redraw so getList formats the new time.
		this.calendar=calendar;
		redrawListView();
	}
	@Override
	public void buildListView(int active_list_item_id)
	{
		context=getActivity();
		Api api= (Api)context.getApplicationContext();
		para=api.get_CAG_Parameter();
		
		ListView listview = getListView();
		ArrayList<SystemList> list=getList();

		adapter=new ListRightArrayAdapter(context, android.R.layout.simple_list_item_1,list,active_list_item_id);
		listview.setAdapter(adapter); 
		
		listview.setOnItemClickListener(this);
	}
	
	@Override
	public void redrawListView()
	{
		getList();
		super.redrawListView();
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) 
	{	
		// Each case constructs the matching settings class with the activity; the language and
		// date/time classes also register this fragment for their callbacks.
		switch (view.getId())
		{
		case ID_ZEIT_UND_DATUM:
		{
			new WS_Setup_DateTime(getActivity(),calendar).register_callback(this);
		}
		break;
		case ID_SPRACHE:
		{
			new WS_Setup_Language(getActivity(),this).register_callback(this);
		}
		break;
		
		case ID_BILDSCHIRM:
		{
			new WS_Setup_Display(getActivity(), this);
		}
		break;
		case ID_TASTENTON:
		{
			new WS_Setup_ClickSound(getActivity(), this);
		}
		break;
		case ID_ZEITZONE:
		{
			new WS_Setup_TimeZone(getActivity(), this);
		}
		break;

		case ID_STANDORT:
		{
			new WS_Setup_Location(getActivity(), this);
		}
		break;

		case ID_TEXTE:
		{
			new WS_Setup_ScrollingText(getActivity(), this);
		}
		break;
		
		}

		
		// Runs after every tap, including ids no case matched, and passes a null fragment to the
		// host callback.
		mcallback_right.callback_right(null, "");
		Log.v("id ws 1000 fragment", " :"+view.getId());
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Stops polling while the fragment is not visible.
		handler.removeCallbacks(runnable_refresh_clock);
	}
	 
	@Override
	public void onResume()
	{
		super.onResume();
		// Removing first keeps a single chain of the runnable queued; the first request then goes
		// out after 10 ms instead of a full second.
		handler.removeCallbacks(runnable_refresh_clock);
		 handler.postDelayed(runnable_refresh_clock,10);
	}
	
	public ArrayList<SystemList> getList()
	{
		list.clear();
		
		String uhrzeit_datum=" ";
		if (calendar!=null)
		{
			// Puts the time on the first line and day.month.four-digit year on the second, joined
			// by a literal newline.
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss'\n'dd.MM.yyyy");
			uhrzeit_datum=formatter.format(calendar.getTime());
		}
		list.add(new SystemList(context.getResources().getString(R.string.zeit_und_datum), ID_ZEIT_UND_DATUM, true,true, uhrzeit_datum,0));
		Api api= (Api)getActivity().getApplicationContext();
		
		System_Parameter system_parameter=api.get_System_Parameter();
		
		String aktuelle_sprache="";
		// Sprachauswahl_ID 1 to 4 picks German, English, French or Italian; any other value leaves
		// the subtitle empty.
		if (system_parameter.Sprachauswahl_ID==1) 
			aktuelle_sprache=context.getResources().getString(R.string.deutsch);
		else if (system_parameter.Sprachauswahl_ID==2) 
			aktuelle_sprache=context.getResources().getString(R.string.english);
		else if (system_parameter.Sprachauswahl_ID==3) 
			aktuelle_sprache=context.getResources().getString(R.string.francais);
		else if (system_parameter.Sprachauswahl_ID==4) 
			aktuelle_sprache=context.getResources().getString(R.string.italiano);
		
			list.add(new SystemList(context.getResources().getString(R.string.sprache), ID_SPRACHE, true,true, aktuelle_sprache,0));
			
			String schoner_text="";
			// Each matched screensaver mode ends with a newline so the brightness part goes on a
			// second line; an unmatched mode adds no screensaver line.
			if (system_parameter.Bildschirmschoner_Auswahl==WS_Setup_Display.ABSCHALTAUTOMTIK_AUS)
				schoner_text=context.getResources().getString(R.string.bildschirmschoner)+": "+context.getResources().getString(R.string.ohne)+"\n";
			else if (system_parameter.Bildschirmschoner_Auswahl==WS_Setup_Display.ABSCHALTAUTOMTIK_AN_BLACK_SCREEN)
				schoner_text=context.getResources().getString(R.string.bildschirmschoner)+": "+context.getResources().getString(R.string.dunkler_bildschrim)+"\n";
			else if (system_parameter.Bildschirmschoner_Auswahl==WS_Setup_Display.ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP)
				schoner_text=context.getResources().getString(R.string.bildschirmschoner)+": "+context.getResources().getString(R.string.uhrzeit_und_wetter)+"\n";
			else if (system_parameter.Bildschirmschoner_Auswahl==WS_Setup_Display.ABSCHALTAUTOMTIK_AN_DIASHOW)
				schoner_text=context.getResources().getString(R.string.bildschirmschoner)+": "+context.getResources().getString(R.string.bilder_anzeigen)+"\n";
			
			// 0 means manual brightness, shown as a percentage (Bildschirm_Helligkeit 80 gives "…:
			// 80 %"); any other value shows the automatic label with "on".
			if (system_parameter.Bildschirm_Helligkeitsautomatik==0)
			{schoner_text=schoner_text +
					context.getResources().getString(R.string.helligkeit)+": "+system_parameter.Bildschirm_Helligkeit+" "+"%";}
			else
				schoner_text=schoner_text +
					context.getResources().getString(R.string.helligkeits_autom)+": "+context.getResources().getString(R.string.an);
			
			list.add(new SystemList(context.getResources().getString(R.string.bildschirm), ID_BILDSCHIRM, true,true, schoner_text,0));
			
			String klickton="";
			// The click tone row is added only when av_mode_enabled is nonzero, so the list has
			// six or seven rows; taps find rows by id, not position.
			if (system_parameter.av_mode_enabled!=0)
			{
				if (system_parameter.Tastenton==0)
				{klickton=context.getResources().getString(R.string.aus);}
				else
				{klickton=context.getResources().getString(R.string.an);}
				list.add(new SystemList(context.getResources().getString(R.string.tastenton), ID_TASTENTON, true,true, klickton,0));
			}
			
			String zeitzone ;
			// A custom zone shows its localized GMT entry; otherwise region and city are joined
			// with ", ".
			if (system_parameter.timezone_custom)
			{
				zeitzone = WS_Setup_TimeZone.getLocaleizedStringGMT(TimeZones.getGmtElement(system_parameter.timezone_custom_zone),context);
			}
			else
			{
				zeitzone = WS_Setup_TimeZone.getLocaleizedStringRegion(TimeZones.getRegionsElement(system_parameter.timezone_region),getActivity())+ ", "
						+ WS_Setup_TimeZone.getLocaleizedStringCity(TimeZones.getCitiesElement(system_parameter.timezone_region, system_parameter.timezone_city),system_parameter.timezone_region,getActivity()) ;
			}
			list.add(new SystemList(context.getResources().getString(R.string.zeitzone), ID_ZEITZONE, true,true, zeitzone,0));
			
			Wetterdaten_Global global=api.get_Wetterdaten_global();
			
			// Status 1 or -1 shows coordinates from the weather data, stored in tenths of a
			// degree; dividing by 10 and formatting with "#.#" turns 123 into 12.3°.
			if (global.Koordinaten_Status==1 || global.Koordinaten_Status==-1) 
			{
				DecimalFormat df = new DecimalFormat("#.#");
				
				String coordinates=context.getResources().getString(R.string.standort)+" "+context.getResources().getString(R.string.aus_gps);
				String coordinates_values=context.getResources().getString(R.string.oestliche_laenge)+": "+df.format((global.Laenge_In_Dezi_Grad/10f))+"°\n"+context.getResources().getString(R.string.noerdliche_breite)+": "+df.format((global.Breite_In_Dezi_Grad/10f))+"°";
				list.add(new SystemList(true,coordinates, ID_STANDORT, true,true, coordinates_values,0));
			} 
			else
			{
				// Otherwise shows the manually set degrees and minutes from System_Parameter, e.g.
				// 8° 30''.
				String coordinates_values=context.getResources().getString(R.string.oestliche_laenge)+": "+system_parameter.ost_laenge_grad+"° "+system_parameter.ost_laenge_minute+"''\n"+context.getResources().getString(R.string.noerdliche_breite)+": "+system_parameter.nord_breite_grad+"° "+system_parameter.nord_breite_minute+"''";
				list.add(new SystemList(context.getResources().getString(R.string.standort), ID_STANDORT, true,true, coordinates_values,0));
			}
			
		// The title is reset on every rebuild.
		TextView textView=(TextView) getActivity().findViewById(R.id.navigation_bar_text);
		textView.setText(this.getActivity().getResources().getString(R.string.einstellungen));
			
    	return list;
	}
	/**
	 * Applies the new configuration to the resources, then restarts SystemActivity with CLEAR_TOP
	 * and no transition animation. The final cast requires the host to be an UpdateAbleActivity,
	 * and language_changed is set on that current activity.
	 */
	@Override
	public void Sprache_geaendert(Configuration config)
	{
		Resources resources=context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		
		context.getResources().updateConfiguration(config, dm);
		
		 Intent i = new Intent(context, SystemActivity.class);
		 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 context.startActivity(i);
		 getActivity().overridePendingTransition(0, 0);
		 
		 ((UpdateAbleActivity)getActivity()).language_changed=true;
	}
	/**
	 * Drops the pending poll and schedules the next one a full second out, so polling restarts on
	 * a fresh one-second cycle after the change.
	 */
	@Override
	public void time_and_date_changed()
	{
		 handler.removeCallbacks(runnable_refresh_clock);
		 handler.postDelayed(runnable_refresh_clock,1000);
	}
}
