/*
 * The constructor opens a language dialog with four radio buttons and four flag images,
 * preselected from System_Parameter.Sprachauswahl_ID. Single selection is kept by hand: each flag
 * listener and the shared onClickListener uncheck all four buttons and check one. OK sends the
 * chosen ID through Api.send_set_language and reloads the IG parameters. It then writes the ID
 * into the parameter object and redraws the SystemFragment list. Finally it passes a Configuration
 * with the matching Locale to the callback, which therefore must be registered before OK is
 * pressed.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.Locale;

public class WS_Setup_Language 
{
	/**
	 * Kept as a field so onClickListener, which is declared outside the constructor, can reach the
	 * dialog's buttons.
	 */
	AlertDialog alert;
	/**
	 * INTERFACE_CALLBACK
	 */
	/**
	 * Sprache geändert
	 */
	public interface Interface_Callback
	{
		public void Sprache_geaendert(Configuration configuration);
	}
	/**
	 * Called on OK without a null check, so register_callback must run first.
	 */
	public Interface_Callback interface_callback = null;
	
	public void register_callback(Interface_Callback i_callback)
	{
		this.interface_callback = i_callback;
	}
	/**
	 * INTERFACE_CALLBACK_ENDE
	 */

	public static final int GERMAND_ID = 1;
	/**
	 * IDs 1 to 4 are the values stored in Sprachauswahl_ID and sent by send_set_language; the
	 * switch and the OK handler map them to buttons and locales.
	 */
	public static final int ENGLISH_ID = 2;
	public static final int FRENCH_ID  = 3;
	public static final int ITALIAN_ID = 4;
		
	public WS_Setup_Language(final Context context,final SystemFragment systemFragment)
	{
		final System_Parameter system_paramter =  ((Api)context.getApplicationContext()).get_System_Parameter();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
		builder.setIcon(R.drawable.translate);

		builder.setView(R.layout.language_layout);
	  	builder.setTitle(context.getResources().getString(R.string.sprache));
	  	alert = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		
		ImageView german_flag = (ImageView)alert.findViewById(R.id.german_flag);
		ImageView england_flag = (ImageView)alert.findViewById(R.id.england_flag);
		ImageView france_flag = (ImageView)alert.findViewById(R.id.france_flag);
		ImageView italian_flag = (ImageView)alert.findViewById(R.id.italian_flag);
		
    	// Tapping a flag selects its language exactly as tapping the radio button does.
    	german_flag.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view)
			{
				((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(true);
				((RadioButton)alert.findViewById(R.id.england_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.french_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(false);
			}
		}); // click Listener Button 
    	
    	england_flag.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view)
			{
				((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.england_button)).setChecked(true);
				((RadioButton)alert.findViewById(R.id.french_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(false);
			}
		}); // click Listener Button 	    
  
    	france_flag.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view)
			{
				((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.england_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.french_button)).setChecked(true);
				((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(false);
			}
		}); // click Listener Button 
    	
    	italian_flag.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view)
			{
				((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.england_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.french_button)).setChecked(false);
				((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(true);
			}
		}); // click Listener Button 
    	
    	
    	Button abort = (Button) alert.findViewById(R.id.abbrechen);
    	abort.setOnClickListener(new View.OnClickListener()
    	{					
			@Override
			public void onClick(View v) 
			{
				alert.cancel();
			}
		});

    	RadioGroup radio_group = (RadioGroup)alert.findViewById(R.id.radiogroup_language);
    	radio_group.check(system_paramter.Sprachauswahl_ID);    	
    	((RadioButton)alert.findViewById(R.id.germany_button)).setTextColor(Tools.colorStateList);
    	((RadioButton)alert.findViewById(R.id.germany_button)).setButtonTintList(Tools.colorStateList);  
    	((RadioButton)alert.findViewById(R.id.germany_button)).setOnClickListener(onClickListener);
    	   	
    	((RadioButton)alert.findViewById(R.id.england_button)).setTextColor(Tools.colorStateList);
    	((RadioButton)alert.findViewById(R.id.england_button)).setButtonTintList(Tools.colorStateList);  
    	((RadioButton)alert.findViewById(R.id.england_button)).setOnClickListener(onClickListener);   	
    	
    	((RadioButton)alert.findViewById(R.id.french_button)).setTextColor(Tools.colorStateList);
    	((RadioButton)alert.findViewById(R.id.french_button)).setButtonTintList(Tools.colorStateList);  
    	((RadioButton)alert.findViewById(R.id.french_button)).setOnClickListener(onClickListener);   	
    
    	((RadioButton)alert.findViewById(R.id.italian_button)).setTextColor(Tools.colorStateList);
    	((RadioButton)alert.findViewById(R.id.italian_button)).setButtonTintList(Tools.colorStateList);  
    	((RadioButton)alert.findViewById(R.id.italian_button)).setOnClickListener(onClickListener);  
    	
    	((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(false);
    	((RadioButton)alert.findViewById(R.id.england_button)).setChecked(false);
    	((RadioButton)alert.findViewById(R.id.french_button)).setChecked(false);
    	((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(false);


    	// Any ID outside 1 to 4, for example 0 or 5, shows German as selected.
    	switch (system_paramter.Sprachauswahl_ID)
    	{
    		case GERMAND_ID:
    			((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(true);
    		break;
    		
    		case ENGLISH_ID:
    			((RadioButton)alert.findViewById(R.id.england_button)).setChecked(true);
    		break;
    		
    		case FRENCH_ID:
    			((RadioButton)alert.findViewById(R.id.french_button)).setChecked(true);
    		break;
    		
    		case ITALIAN_ID:
    			((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(true);
    		break;
    		
    		default:
    			((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(true);
    		break;
    	}

		
		final Button button = (Button) alert.findViewById(R.id.OK);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The current configuration is copied, so only the locale changes and every other
				// setting is kept.
				Configuration configuration = new Configuration(context.getResources().getConfiguration());

				// language_id stays 0 and the locale is left unchanged only if no button is
				// checked.
				int language_id = 0;
				if (((RadioButton)alert.findViewById(R.id.germany_button)).isChecked())
				{
					language_id = GERMAND_ID;
					configuration.locale = Locale.GERMAN;
				}
				else if (((RadioButton)alert.findViewById(R.id.england_button)).isChecked())
				{
					language_id = ENGLISH_ID;
					configuration.locale = Locale.ENGLISH;
				}
				
				else if (((RadioButton)alert.findViewById(R.id.french_button)).isChecked())
				{
					language_id = FRENCH_ID;
					configuration.locale = Locale.FRENCH;
				}
				else if (((RadioButton)alert.findViewById(R.id.italian_button)).isChecked())
				{
					language_id = ITALIAN_ID;
					configuration.locale = Locale.ITALIAN;
				}
				
				Api api =  (Api)context.getApplicationContext();		
				// The device is told first, then the IG parameters are reloaded, and only then is
				// the local ID updated.
				api.send_set_language(0, language_id,"");
				api.reload_IG_Para();
				system_paramter.Sprachauswahl_ID = language_id;
				
				// The list is redrawn after the ID is set, so it shows the new language.
				systemFragment.redrawListView();
				
				// The callback runs before the dialog closes; an unregistered callback throws
				// here.
				interface_callback.Sprache_geaendert(configuration);
				
			alert.cancel();
			}
		});
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor attaches it to the radio buttons; it reads alert only when clicked, after the
	 * constructor has set it.
	 */
	android.view.View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			((RadioButton)alert.findViewById(R.id.germany_button)).setChecked(false);
			((RadioButton)alert.findViewById(R.id.england_button)).setChecked(false);		
			((RadioButton)alert.findViewById(R.id.french_button)).setChecked(false);		
			((RadioButton)alert.findViewById(R.id.italian_button)).setChecked(false);								
			((RadioButton)v).setChecked(true);
		}
	};
}
