/*
 * Shows a modal dialog for choosing which of five wind sensor flags are enabled and a delay in
 * seconds. On open, the five flags and the delay are copied from the AG_Parameter into fields.
 * Sensor button clicks and the slider change only these copies, then call draw_window to refresh
 * the explanation text, the slider visibility and the button highlights. Only OK writes the copies
 * back, hands the parameter set to the Api application object and redraws the fragment's list.
 * Cancel closes the dialog without touching the parameter set.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Windsensor_mit_delay extends Alert_Window 
{
	/**
	 * Working copies of the five sensor flags; they hold the dialog state until OK copies them
	 * back, so Cancel leaves ag_para unchanged.
	 */
	boolean s_p03, s_1, s_2, s_3, s_4;
	/**
	 * Working copy of the delay, read by draw_window for the explanation text and written back
	 * only on OK.
	 */
	int wind_delay_sek;

	public Windsensor_mit_delay(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(context,R.style.PopupThemeDark);
		dialog.setIcon(R.drawable.windy);
		dialog.setView(R.layout.windsensor);
		final String title = context.getResources().getString(R.string.windsensor);
		dialog.setTitle(title);
		
		// The dialog is created and shown before any lookup below, since every view of the layout
		// is reached through alert.findViewById.
		alert = dialog.create();
		alert.show();
		
		alert.setCanceledOnTouchOutside(false);

		s_p03 = ag_para.Windesensor_P03_Enabled;
		s_1 = ag_para.Windsensor_1_Enabled;
		s_2 = ag_para.Windsensor_2_Enabled;
		s_3 = ag_para.Windsensor_3_Enabled;
		s_4 = ag_para.Windsensor_4_Enabled;
		wind_delay_sek = ag_para.Winddelay_in_Sek;
		
		// Called before the click listeners exist because it sets each sensor button's activated
		// state from the loaded flags; the listeners toggle that state, so the first click must
		// start from the stored value.
		draw_window(context);

		// The delay slider is built from 0, 20, step 1, the stored delay and the unit "s"; a value
		// up to 20 fits the signed byte written on OK.
		final Slider_Para_Number slider_para = new Slider_Para_Number(0, 20, 1, wind_delay_sek,"s");
		final View slider_view = alert.findViewById(R.id.slider_field_1);
		
		Wetterparameter wp = ((Api) context.getApplicationContext()).get_Wetter_Parameter();
		
		// 65535 marks a sensor that is not present
		final View ws = alert.findViewById(R.id.ws);
		// The button is only hidden: its flag keeps the loaded value and is still written back on
		// OK.
		if(wp.Aussensensor_Wind == 65535) 
		{
			ws.setVisibility(View.INVISIBLE);
		} else 
		{
			ws.setVisibility(View.VISIBLE);
		}
		ws.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Toggle the highlight and take it as the new flag; draw_window then sets the same
				// state again and updates the text and slider for the new set of enabled sensors.
				v.setActivated(!v.isActivated());
				s_p03 = v.isActivated();
				draw_window(context);
			}
		 });
		final View s_1_4 = alert.findViewById(R.id.s_1);
		if(wp.Windsensor_1 == 65535)
		{
			s_1_4.setVisibility(View.INVISIBLE);
		} else 
		{
			s_1_4.setVisibility(View.VISIBLE);
		}
		s_1_4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setActivated(!v.isActivated());
				s_1 = v.isActivated();
				draw_window(context);
			}
		 });
		final View s_2_4 = alert.findViewById(R.id.s_2);
		if(wp.Windsensor_2 == 65535)
		{
			s_2_4.setVisibility(View.INVISIBLE);
		} else 
		{
			s_2_4.setVisibility(View.VISIBLE);
		}
		s_2_4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setActivated(!v.isActivated());
				s_2 = v.isActivated();
				draw_window(context);
			}
		 });
		final View s_3_4 = alert.findViewById(R.id.s_3);
		if(wp.Windsensor_3 == 65535)
		{
			s_3_4.setVisibility(View.INVISIBLE);
		} else 
		{
			s_3_4.setVisibility(View.VISIBLE);
		}
		s_3_4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setActivated(!v.isActivated());
				s_3 = v.isActivated();
				draw_window(context);
			}
		 });
		final View s_4_4 = alert.findViewById(R.id.s_4);
		if(wp.Windsensor_4 == 65535)
		{
			s_4_4.setVisibility(View.INVISIBLE);
		} else 
		{
			s_4_4.setVisibility(View.VISIBLE);
		}
		s_4_4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setActivated(!v.isActivated());
				s_4 = v.isActivated();
				draw_window(context);
			}
		 });

		Custom_Slider.setParamter(slider_para, slider_view, 3);
		Custom_Slider.setBackgroundResource(3, (SeekBar) slider_view.findViewById(R.id.seekBar),context);
		((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar2, int pro, boolean fromUser)
			{
				// The progress is mapped to seconds through the slider parameters and kept as the
				// working delay.
				slider_para.progress = pro;
				slider_para.value = Custom_Slider.progressToValue(slider_para);
				wind_delay_sek = (int) slider_para.value;
				// A value below 1, for example at progress 0, is pushed back to progress 1;
				// setProgress calls this listener again, which then stores the delay for progress
				// 1.
				if(slider_para.value < 1)
				{
					seekBar2.setProgress(1);
				}
				draw_window(context);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar2)
			{
				// The same mapping runs when a drag starts, so the text matches the thumb before
				// it moves.
				slider_para.progress = seekBar2.getProgress();
				slider_para.value = Custom_Slider.progressToValue(slider_para);
				wind_delay_sek = (int) slider_para.value;
				
				if(slider_para.value < 1)
				{
					seekBar2.setProgress(1);
				}
				draw_window(context);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{ 
			}
		});

		Button btn_abbrechen = (Button) alert.findViewById(R.id.abbrechen);
		btn_abbrechen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
			}
		}); 

		Button btn_ok = (Button) alert.findViewById(R.id.OK);
		btn_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (slider_para!= null) 
				{
					// The double value is cut to int and then to byte before it is stored.
					ag_para.Winddelay_in_Sek = (byte) ((int) slider_para.value); 
				}
				ag_para.Windesensor_P03_Enabled = s_p03;
				ag_para.Windsensor_1_Enabled = s_1;
				ag_para.Windsensor_2_Enabled = s_2;
				ag_para.Windsensor_3_Enabled = s_3;
				ag_para.Windsensor_4_Enabled = s_4;
			
				((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});
	}
	
	/**
	 * Rebuilds the dialog from the working fields: the explanation text from the delay and whether
	 * any sensor is on, the slider shown only while at least one sensor is enabled, and each
	 * sensor button's highlight. With all five flags off, the slider is hidden with INVISIBLE and
	 * keeps its space.
	 */
	private void draw_window(Context context)
	{
		final DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
		final DecimalFormat dez_1 = new DecimalFormat("0.0");
		otherSymbols.setDecimalSeparator('.');
		dez_1.setDecimalFormatSymbols(otherSymbols);
		
		// Guards against calls made before the dialog exists.
		if(alert == null) return;
		
		boolean enabled = is_sensor_activated(s_p03, s_1, s_2, s_3, s_4);
		String erklaerung = Detail_Texte_AG.windsensor(context, wind_delay_sek, enabled);
		((TextView) alert.findViewById(R.id.windalarm_wenn)).setText(erklaerung);
    	if(enabled)
    	{
    		alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
    	} else
    	{
    		alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
    	}
		
		alert.findViewById(R.id.ws).setActivated(s_p03);
		alert.findViewById(R.id.s_1).setActivated(s_1);
		alert.findViewById(R.id.s_2).setActivated(s_2);
		alert.findViewById(R.id.s_3).setActivated(s_3);
		alert.findViewById(R.id.s_4).setActivated(s_4);
	}
	
	/**
	 * True when at least one of the five flags is set; it is static, so callers need no dialog
	 * instance.
	 */
	public static final boolean is_sensor_activated(boolean p03, boolean sensor1, boolean sensor2, boolean sensor3, boolean sensor4)
	{
		return 	p03 || sensor1 || sensor2 || sensor3 || sensor4;
	}
}
