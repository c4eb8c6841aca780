/*
 * The constructor opens a dialog with a date picker and a 24-hour time picker. They are preset
 * from the given Calendar, or from the current time when it is null. On confirm the picked values
 * are packed into a Time_and_Date, sent with Api.send_set_time_and_date, and the optional callback
 * is notified. The fields year to minute carry values from the preset to the confirm handler.
 * isShown reports whether the inherited alert is still open. register_callback takes effect only
 * if it is called before the user confirms.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Time_and_Date;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WS_Setup_DateTime extends Alert_Window
{
	private Context context;
	private TimePicker timePicker;
	private DatePicker datePicker;
	Button stadt_button;
	Button abort;
	Api api;
	CAG_Parameter para;
	
	/**
	 * month is zero-based, as DatePicker uses it: 0 is January.
	 */
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	
	
	/**
	 * INTERFACE_CALLBACK
	 */
	/**
	 * Datum und Zeit ugeändert
	 */
	public interface Interface_Callback
	{
		public void time_and_date_changed();
	}
	/**
	 * Optional; the confirm handler skips it when null.
	 */
	Interface_Callback interface_callback = null;

		public void register_callback(Interface_Callback abteilung)
	{
		this.interface_callback = abteilung;
	}
	/**
	 * INTERFACE_CALLBACK_ENDE
	 */
	public boolean isShown()
	{
		// Returns false once the dialog has been cancelled or dismissed.
		if (alert!=null)
			return alert.isShowing();
		else
			return false;
	}
		
	public WS_Setup_DateTime(Context context,Calendar calender) 
	{
	    this.context = context;
	    api =	((Api)context.getApplicationContext());
	    para = api.get_CAG_Parameter();

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context,R.style.PopupThemeDark);
		builder.setIcon(R.drawable.calendarclock);
		builder.setView(R.layout.zeit_und_datum);
		builder.setTitle(this.context.getResources().getString(R.string.zeit_und_datum));
		alert = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
	  	
	    datePicker = (DatePicker)alert.findViewById(R.id.datum_picker);
	    // Blocking focus for the child views keeps their inner text fields from taking focus, so
	    // values change only through the pickers.
	    datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
	    
	    abort = (Button)alert.findViewById(R.id.Zeit_und_Datum_abbrechen);

	    timePicker = (TimePicker)alert.findViewById(R.id.zeit_picker);
	    timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
	  
	    stadt_button = (Button)alert.findViewById(R.id.Zeit_Button);
	    timePicker.setIs24HourView(true);
	  
	    if (calender == null)
	    {
	    	// A null calendar means the dialog starts at the current local date and time.
	    	calender = Calendar.getInstance();
	    }
	  
	   // Die Werte für Zeit und Datum aus dem Kalender auslesen
	    SimpleDateFormat format1 = new SimpleDateFormat("dd");
	    // SimpleDateFormat uses the default time zone, so the preset follows the device's zone
	    // even if the Calendar carries another one.
	    SimpleDateFormat format2 = new SimpleDateFormat("MM");
	    SimpleDateFormat format3 = new SimpleDateFormat("yyyy");
	    SimpleDateFormat format4 = new SimpleDateFormat("HH");
	    SimpleDateFormat format5 = new SimpleDateFormat("mm");
	    
	    String day_string = format1.format(calender.getTime());
	    String month_string = format2.format(calender.getTime());
	    String year_string = format3.format(calender.getTime());
	    String hour_string = format4.format(calender.getTime());
	    String minute_string = format5.format(calender.getTime());

	    
	    day = Integer.parseInt(day_string);
	    // "MM" gives 1 to 12, while DatePicker counts months from 0: "03" for March becomes 2.
	    month = Integer.parseInt(month_string)-1;
	    year = Integer.parseInt(year_string);
	    hour = Integer.parseInt(hour_string);
	    minute = Integer.parseInt(minute_string);
	    
	    datePicker.updateDate(year,month, day);
	    timePicker.setCurrentHour(hour);
	    timePicker.setCurrentMinute(minute);
	    
	   
    	abort.setOnClickListener(new View.OnClickListener() 
    	{
			@Override
			public void onClick(View view)
			{
			  	alert.cancel();
			}
		}); // click Listener Button
	    
	    stadt_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The values are read back at confirm time; getMonth() stays zero-based.
				day = datePicker.getDayOfMonth();
				month = datePicker.getMonth();
		        year =  datePicker.getYear();

		        minute = timePicker.getCurrentMinute();
		        hour = timePicker.getCurrentHour();
		        
		        // Zuword der neuen werte
		        Time_and_Date t = new Time_and_Date();
		        
		        // Time_and_Date gets the zero-based month (March is 2) and an hour from 0 to 23,
		        // because the picker is in 24-hour view.
		        t.year = year;
		        t.month = month;
		        t.day = day;
		        t.minutes = minute;
		        t.hour = hour;
		        
		        Log.v("ws1000", "stunde: "+t.hour);
		        
		        // The time is sent first, then listeners are told, then the dialog closes.
		        api.send_set_time_and_date(t);
		        
		        if (interface_callback != null)
		        	interface_callback.time_and_date_changed();
		    	
		        alert.cancel();
			}// OnClickMethode
		}); // click Listener Button	
	}
}
