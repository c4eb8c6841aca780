/*
 * Opening the dialog is done in the constructor, so creating the object shows it. The on/off radio
 * buttons are preset from System_Parameter.Tastenton, where 0 means off and any other value means
 * on. OK writes 1 or 0 back and sets the device ringer mode to normal or silent. It then stores
 * the parameters through Api and redraws the fragment's list.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.media.AudioManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class WS_Setup_ClickSound 
{
	/**
	 * Kept as a field so the OK handler can change the ringer mode.
	 */
	AudioManager amanager;
	public WS_Setup_ClickSound(final Context context,final WS_SetupFragment fragment)
	{
		amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
		builder.setIcon(R.drawable.ic_volume_mute_white_18dp);

		builder.setView(R.layout.tastenton_layout);
	  	builder.setTitle(context.getResources().getString(R.string.tastenton));
	  	final AlertDialog alert = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		
		final RadioButton radioButton_ein   = (RadioButton)alert.findViewById(R.id.tastenton_an);	
		final RadioButton radioButton_aus    = (RadioButton)alert.findViewById(R.id.tastenton_aus);		
		final System_Parameter system_paramter =  ((Api)context.getApplicationContext()).get_System_Parameter();
		// Only 0 counts as off, so a stored 2 would show as on.
		if (system_paramter.Tastenton == 0)
		{
			radioButton_aus.setChecked(true);
			radioButton_ein.setChecked(false);
		}
		else
		{
			radioButton_aus.setChecked(false);
			radioButton_ein.setChecked(true);
		}
					
		final Button button = (Button) alert.findViewById(R.id.OK);
		button.setOnClickListener(new View.OnClickListener()
				{
			@Override
			public void onClick(View view)
					{
				if (radioButton_ein.isChecked())
				{
					system_paramter.Tastenton = 1;
					// setRingerMode can throw, for example when the app may not change Do Not
					// Disturb; the error is only logged, and the new Tastenton value is still
					// saved.
					try
					{
						amanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					}
					catch (Exception e)
					{
						Log.e("ws1000ring","fehler set clicksound: suche in App: Fuer Tastenton notwendig");
						e.printStackTrace();
					}
				}
				else
				{
					system_paramter.Tastenton = 0;
					try
					{
						amanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					}
					catch (Exception e)
					{
						Log.e("ws1000ring","fehler set clicksound  suche in App: Fuer Tastenton notwendig");
						e.printStackTrace();
					}
				}
			
				((Api)context.getApplicationContext()).set_System_Parameter(system_paramter);
				
				// The list is redrawn after the parameters are stored, so it shows the new
				// setting.
				fragment.redrawListView();
				alert.cancel();
					}
		});

	   	Button abort = (Button) alert.findViewById(R.id.abbrechen);
	   	abort.setOnClickListener(new View.OnClickListener()
	   	{					
			@Override
			public void onClick(View v) 
			{
				alert.cancel();
			}
		});

	}
}
