/*
 * Shows a modal dialog for choosing the device time zone, either as a custom offset or as a region
 * and city pair, and sends the choice to the device on OK. The constructor copies the four
 * time-zone settings from the shared System_Parameter into fields. The picker dialogs edit only
 * those copies, and updateGuiElements redraws the three rows from them after each change. Only OK
 * writes the copies back, derives timezone_string through TimeZones, sends it via Api and asks the
 * parent to redraw its list; abort discards them. The static helpers turn time-zone names into
 * string resource lookups for display.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import custom_classes.TimeZoneRulePickerDialog;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class WS_Setup_TimeZone
{
	private final WS_SetupFragment parent;
	private Api api;
	System_Parameter system_parameter;
	private Context context;
	/**
	 * Working copy of the mode: true selects the custom offset, false selects region and city.
	 */
	private boolean timezone_custom;
	/**
	 * Indexes into the TimeZones region list, that region's city list and the GMT list;
	 * timezone_city only means something together with the current timezone_region.
	 */
	private int timezone_region;
	private int timezone_city;
	private int timezone_custom_zone;
	/**
	 * Three label and button rows of the zeitzone layout: row 1 toggles the mode, row 2 picks the
	 * zone or region, and row 3 picks the city and is hidden in custom mode.
	 */
	private TextView field1Text;
	private TextView field2Text;
	private TextView field3Text;
	private Button field1Button;
	private Button field2Button;
	private Button field3Button;

	public WS_Setup_TimeZone(Context context, WS_SetupFragment parent)
	{
		this.parent = parent;
        this.context = context;
		api = (Api) context.getApplicationContext();
		system_parameter = api.get_System_Parameter();
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.timetable);
        builder.setView(R.layout.zeitzone);
        builder.setTitle(this.context.getResources().getString(R.string.zeitzone));
        final AlertDialog alert = builder.create();
        // The views below are looked up only after show(), once the dialog has inflated its
        // layout.
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        
        // Working copies keep picker changes local until OK, so cancelling leaves System_Parameter
        // untouched.
        timezone_custom = system_parameter.timezone_custom;
        timezone_custom_zone = system_parameter.timezone_custom_zone;
        timezone_region = system_parameter.timezone_region;
        timezone_city = system_parameter.timezone_city;
        
        Button button_abbrechen = (Button) alert.findViewById(R.id.abortButton);
        Button button_ok = (Button) alert.findViewById(R.id.okButton);
        
        
        field1Text = (TextView) alert.findViewById(R.id.field1Text);
        field2Text = (TextView) alert.findViewById(R.id.field2Text);
        field3Text = (TextView) alert.findViewById(R.id.field3Text);
        
        field1Button = (Button) alert.findViewById(R.id.field1Button);
        field2Button = (Button) alert.findViewById(R.id.field2Button);
        field3Button = (Button) alert.findViewById(R.id.field3Button);
        
        button_abbrechen.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				alert.cancel();
			}
        });
        
        button_ok.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				// Saving before redrawListView means the new values are already in
				// System_Parameter when the parent redraws.
				saveParameters();
				WS_Setup_TimeZone.this.parent.redrawListView();
				alert.cancel();
			}
        });
        
  	  	// setupGuiElements binds the mode toggle once; updateGuiElements fills the rows for the
  	  	// current mode and runs again after every change.
  	  	setupGuiElements();
  	  	updateGuiElements();
	}
	
	/**
	 * Writes the working copies back into the shared System_Parameter and derives timezone_string
	 * from the custom zone index in custom mode, or from region and city otherwise. It then sends
	 * all five values to the device and logs the string.
	 */
	private void saveParameters()
	{
		system_parameter.timezone_custom = timezone_custom;
		system_parameter.timezone_custom_zone = timezone_custom_zone;
		system_parameter.timezone_region = timezone_region;
		system_parameter.timezone_city = timezone_city;
		
		if (timezone_custom)
		{
			system_parameter.timezone_string = TimeZones.getAndroidSettingString(timezone_custom_zone);	
		} 
		else
		{
			system_parameter.timezone_string = TimeZones.getAndroidSettingString(timezone_region, timezone_city);
		}
				
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss z");
		df.setTimeZone(TimeZone.getTimeZone(system_parameter.timezone_string));
		
		api.send_set_time_zone(timezone_custom, timezone_custom_zone, timezone_region, timezone_city, system_parameter.timezone_string, (byte) 1);
	    
	    // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so the log shows
	    // whether the string resolved.
	    Log.v("ws1000","timezone string : " + system_parameter.timezone_string + 
				", getTimeZone: " + TimeZone.getTimeZone(system_parameter.timezone_string));
	}
	
	/**
	 * Each call sets new click listeners, replacing the earlier ones, so row 2 always opens the
	 * picker that matches the current mode.
	 */
	private void updateGuiElements()
	{
  	  	if (timezone_custom)
  	  	{
  	  		field1Button.setText(context.getResources().getString(R.string.benutzerdefiniert));
  	  		
  	  		field2Text.setText(R.string.zeitzone);
  	  		field2Button.setText(getLocaleizedStringGMT(TimeZones.getGmtElement(timezone_custom_zone), context));
  	  		field2Button.setOnClickListener(new View.OnClickListener()
  	  	    {
  				@Override
  				public void onClick(View v)
  				{
  					createCustomPickerDialog();
  				}
  	  	    });
  	  		
  	  		// Alpha 0 only hides row 3 visually; clearing its listener stops taps on the hidden
  	  		// button from opening the city picker.
  	  		field3Text.setAlpha(0.0f);
  	  		field3Button.setAlpha(0.0f);
  	  		field3Button.setOnClickListener(null);
  	  	}
  	  	else
  	  	{
  	  		field1Button.setText(R.string.nach_ort);
  	  		
  	  		field2Text.setText(R.string.region);
  	  		field2Button.setText(getLocaleizedStringRegion(TimeZones.getRegionsElement(timezone_region), context));
  	  		field2Button.setOnClickListener(new View.OnClickListener()
  	  	    {
  				@Override
  				public void onClick(View v)
  				{
  					createRegionPickerDialog();
  				}
  	  	    });
  	  	    	
  	  		field3Text.setText(R.string.stadt);
  	  		field3Text.setAlpha(1.0f);
  	  		// The city label needs the region index because city resource names start with the
  	  		// region name.
  	  		field3Button.setText(getLocaleizedStringCity(TimeZones.getCitiesElement(timezone_region, timezone_city), timezone_region, context));
  	  		field3Button.setAlpha(1.0f);
  	  		field3Button.setOnClickListener(new View.OnClickListener()
  	  	    {
  				@Override
  				public void onClick(View v)
  				{
  					createCityPickerDialog();
  				}
  	  	    });
  	  	}
	}
	
  	/**
  	 * Only the mode flips; the stored indexes of both modes are kept, so switching back restores
  	 * the earlier choice.
  	 */
  	private void switchTimezoneSelection()
  	{
  		timezone_custom = !timezone_custom;
  	  	updateGuiElements();
  	}
  	
  	private void createCustomPickerDialog()
  	{
  		final WS_Setup_TimeZone parent = this;
  		// The picker shows the localized GMT names with the current index preselected; onValueSet
  		// receives the chosen index, and its second argument is ignored.
  		TimeZoneRulePickerDialog dialog = new TimeZoneRulePickerDialog(context, this, getLocaleizedArrayGMT(TimeZones.getGmtArray()), timezone_custom_zone)
  		{
  			@Override
  	        public void onValueSet(int value, int unused)
  	        {
  				timezone_custom_zone = value;
  	  			parent.updateGuiElements();
  	        }
  		};
  		dialog.setTitle(R.string.zeitverschiebung_auswaehlen);
  		dialog.show();
  	}
  	
  	private void createRegionPickerDialog()
  	{
  		final WS_Setup_TimeZone parent = this;
  		TimeZoneRulePickerDialog dialog = new TimeZoneRulePickerDialog(context, this, getLocaleizedArrayRegion(TimeZones.getRegionsArray()), timezone_region)
  		{
  			@Override
  	        public void onValueSet(int value, int unused)
  	        {
  				// City indexes refer to one region's own list, so picking a different region
  				// resets the city to the first entry, while reselecting the same region keeps it.
  				if (value != timezone_region)
  					timezone_city = 0;
  				timezone_region = value;
  	  			parent.updateGuiElements();
  	        }
  		};
  		dialog.setTitle(R.string.region_auswaehlen);
  		dialog.show();
  	}
  	
  	private void createCityPickerDialog()
  	{
  		final WS_Setup_TimeZone parent = this;
  		TimeZoneRulePickerDialog dialog = new TimeZoneRulePickerDialog(context, this, getLocaleizedArrayCity(TimeZones.getCitiesArray(timezone_region), timezone_region), timezone_city)
  		{
  			@Override
  	        public void onValueSet(int value, int unused)
  	        {
  	        	timezone_city = value;
  	  			parent.updateGuiElements();
  	        }
  		};
  		dialog.setTitle(R.string.stadt_auswaehlen);
  		dialog.show();
  	}
  	
	private void setupGuiElements()
	{
  	  	field1Text.setText(R.string.auswahl);
  	  	field1Button.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				switchTimezoneSelection();
			}
        });
	}
	
    /**
     * Entries keep their order, so picker indexes equal indexes in the TimeZones arrays.
     */
    private String[] getLocaleizedArrayGMT(String[] array)
    {
    	String[] result = new String[array.length];
    	for (int i = 0; i < array.length; ++i)
    		result[i] = getLocaleizedStringGMT(array[i], context);
    	return result;
    }
    
    private String[] getLocaleizedArrayRegion(String[] array)
    {
    	String[] result = new String[array.length];
    	for (int i = 0; i < array.length; ++i)
    		result[i] = getLocaleizedStringRegion(array[i], context);
    	return result;
    }
    
    private String[] getLocaleizedArrayCity(String[] array, int regionIndex)
    {
    	String[] result = new String[array.length];
    	for (int i = 0; i < array.length; ++i)
    		result[i] = getLocaleizedStringCity(array[i], regionIndex, context);
    	return result;
    }
    
    /**
     * Builds a resource key by prefixing Etc, dropping slashes and writing - as m and + as p,
     * characters a resource name cannot hold. For example, an input GMT+2 becomes EtcGMTp2. A null
     * entry shows as an empty string.
     */
    public static String getLocaleizedStringGMT(String string, Context context)
    {
    	if (string == null)
    	{
    		return "";
    	}
    	
    	String name = "Etc".concat(string.replace("/", "").replace('-', 'm').replace('+', 'p'));
    	return getStringResourceByName(context,name);
    }
    
    public static String getLocaleizedStringRegion(String string, Context context)
    {
    	if (string == null)
    	{
    		return "";
    	}
    	
    	String name = string.replace("/", "").replace('-', 'm').replace('+', 'p');
    	return getStringResourceByName(context,name);
    }
    
    public static String getLocaleizedStringCity(String string, int regionIndex, Context context)
    {
    	if (string == null)
    	{
    		return "";
    	}
    	
    	// Resource name is region name followed by city name
    	String name = TimeZones.getRegionsElement(regionIndex).concat(string.replace("/", "").replace('-', 'm').replace('+', 'p'));
    	return getStringResourceByName(context,getLocaleizedStringRegion(name, context));
    }
    
    /**
     * getIdentifier returns 0 when no string of that name exists in the app package, and the key
     * itself is then returned, so untranslated entries still appear.
     */
    private static String getStringResourceByName(Context context, String aString)
    {
    	if (aString == null)
    	{
    		return "";
    	}
    	
    	String packageName = context.getPackageName();
    	int resId = context.getResources().getIdentifier(aString, "string", packageName);
    	if (resId == 0)
    	{
    		return aString;
    	}
    	else
    	{
    		return context.getResources().getString(resId);
    	}
    } 

}
