/*
 * Shows a modal dialog for setting the fan strength used for timed ventilation, stored in the
 * AG_Parameter as Vent_Stufen_Zeitlueften. The stored value is copied into zeit_staerke; the
 * slider updates it and calls draw_window, which picks the explanation text. The IG_Parameter
 * decides the slider's scale: a count of steps for fans of sub type 4051 with a valid step count,
 * otherwise percent. Only OK writes the value back, passes the set to the Api application object
 * and redraws the fragment's list.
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
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Zeitlueften_Vent_Staerke extends Alert_Window 
{
	/**
	 * Working copy of the strength; it is a step number or a percent depending on the scale chosen
	 * below.
	 */
	int zeit_staerke;
	/**
	 * Kept so that draw_window can repeat the step-or-percent test.
	 */
	IG_Parameter ig_parameter;
	
	public Zeitlueften_Vent_Staerke(final Context context, final IG_Parameter ig_parameter, final AG_Parameter ag_para, final SystemFragment systemFragment)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(context,R.style.PopupThemeDark);
		dialog.setIcon(R.drawable.windyyy);
		dialog.setView(R.layout.text_slider_button);
		final String title = context.getResources().getString(R.string.zeitlueften_staerke);
		dialog.setTitle(title);

		alert = dialog.create();
		alert.show();
		
		alert.setCanceledOnTouchOutside(false);


		// This must be assigned before the first draw_window call, which reads it.
		this.ig_parameter = ig_parameter;

		zeit_staerke = ag_para.Vent_Stufen_Zeitlueften;

		draw_window(context);

		// Fancoil fans with a valid step count use steps, otherwise percent
		int max;
		String unit;
		// Example: sub type 4051 with luefter_fancoil_stufenanzahl 3 gives a 0 to 3 slider with no
		// unit; a count of 0 or 100, or any other sub type, gives 0 to 100 %. Either upper end
		// fits the byte written on OK.
		if(ig_parameter.Slot_Sub_Typ == 4051 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl<100) 
		{ 
			max = ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl;
			unit = "";
		} else
		{
			max = 100; 
			unit = "%";
		} 
		final Slider_Para_Number slider_para_int = new Slider_Para_Number(0, max, 1, zeit_staerke, unit);
		final View slider_view = alert.findViewById(R.id.slider_field_1);
		// The on/off row of the layout is removed with GONE so it takes no space; this dialog only
		// sets a strength.
		alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
		Custom_Slider.setParamter(slider_para_int, slider_view);
		Custom_Slider.setBackgroundResource(3, (SeekBar) slider_view.findViewById(R.id.seekBar),context);
		((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar2, int pro, boolean fromUser)
			{
				// Each move maps the progress to a value and redraws the text; there is no lower
				// clamp here, so 0 can be stored.
				slider_para_int.progress = pro;
				slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
				zeit_staerke = (int) slider_para_int.value;

				draw_window(context);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar2)
			{
				slider_para_int.progress = seekBar2.getProgress();
				slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
				zeit_staerke = (int) slider_para_int.value;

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
				if (slider_para_int!= null) 
				{
					// The value is cut to int and then to byte; at most 100, it fits.
					ag_para.Vent_Stufen_Zeitlueften = (byte) ((int) slider_para_int.value); 
				}

				((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});
	}
	
	/**
	 * Sets the info text from the working strength; the percent text is built first and is
	 * replaced by the step text when the fancoil step scale applies.
	 */
	private void draw_window(Context context)
	{
		if(alert == null) return;
		
		String erklaerung = Detail_Texte_AG.staerke_zeitlueften(context, zeit_staerke);

    	// This is the same test as in the slider setup; if one changes, change the other, or the
    	// text will not match the slider's unit.
    	if(ig_parameter.Slot_Sub_Typ == 4051 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl < 100)
    	{
    		erklaerung = Detail_Texte_AG.stufe_zeitlueften(context, zeit_staerke);
    	}
		((TextView) alert.findViewById(R.id.info_tv)).setText(erklaerung);
	}

}
