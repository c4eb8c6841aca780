/*
 * Shows a dialog with two linked sliders that edit the Vent_Stufen_Abluft_Start and
 * Vent_Stufen_Abluft_Stop values of an AG_Parameter set. The constructor copies both values into
 * min_abluft and max_abluft and builds the two sliders. Each slider listener updates its own copy
 * and clamps it against the other, so start never ends above stop. draw_window rewrites both info
 * texts after each change. Only the OK button writes the copies back to ag_para, sends them
 * through the application's Api and redraws the SystemFragment list; cancelling leaves ag_para
 * unchanged.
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

public class Abluftstaerke extends Alert_Window {


    IG_Parameter ig_parameter ;
	/**
	 * Working copies of the start and stop values; the sliders edit these, and they reach ag_para
	 * only on OK.
	 */
	int min_abluft,max_abluft ;

	 /**
	  * Smallest gap kept between start and stop; with 0 the two may be equal.
	  */
	 private static final int MIN_DIFFERENCE = 0 ;
	
	public Abluftstaerke(final Context c, IG_Parameter ig_parameter, final AG_Parameter ag_para, final SystemFragment systemFragment){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(c,R.style.PopupThemeDark);
		
		builder.setIcon(R.drawable.windyyy);
		builder.setView(R.layout.text_slider_button);
		builder.setTitle(c.getResources().getString(R.string.abluftstaerke));
		alert = builder.create();
		
		// The dialog is shown before any findViewById call, because an AlertDialog's content views
		// are only available once it has been shown.
		alert.show();
		// A tap outside the dialog does not close it, so a change is kept only through the OK
		// button.
		alert.setCanceledOnTouchOutside(false);

		min_abluft = ag_para.Vent_Stufen_Abluft_Start ;
		max_abluft = ag_para.Vent_Stufen_Abluft_Stop ;
		
		this.ig_parameter = ig_parameter ;

		// Fan coil with a valid step count: sliders in steps instead of percent
		String symbol = "%" ;
		final byte slider_counts ;
		// When Slot_Sub_Typ is 4051 and the step count is 1 to 99, the sliders run from 0 to that
		// count with no unit: 3 steps give 0 to 3. Otherwise they run from 0 to 100 with a percent
		// sign.
		if (ig_parameter.Slot_Sub_Typ == 4051 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl < 100){
			symbol = "" ;
			slider_counts = ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl ;
		}
		else {
			slider_counts = 100 ;
		}

		
		// Fills both info texts from the stored values before the sliders are built.
		draw_window(c);
		
		alert.findViewById(R.id.on_off).setVisibility(View.INVISIBLE);
		
		// Start slider, from 0 to slider_counts in steps of 1, placed at the stored start value.
		final Slider_Para_Number slider_para = new Slider_Para_Number(0, slider_counts, 1, min_abluft, symbol);
		final View layout = alert.findViewById(R.id.slider_field_1);
		Custom_Slider.setParamter(slider_para, layout,5);
		Custom_Slider.setBackgroundResource(2, (SeekBar)layout.findViewById(R.id.seekBar), c);

		
		// The second field is made visible and holds the stop slider, built the same way from the
		// stored stop value.
		alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
		final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, slider_counts, 1, max_abluft, symbol);
		final View layout_2 = alert.findViewById(R.id.slider_field_2);
		Custom_Slider.setParamter(slider_para_2, layout_2,5);
		Custom_Slider.setBackgroundResource(2, (SeekBar)layout_2.findViewById(R.id.seekBar), c);
		
		

		
		((SeekBar)layout.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				slider_para.progress		= 	seekBar.getProgress();
				slider_para.value			= 	Custom_Slider.progressToValue(slider_para);
				min_abluft 					= 	(int)slider_para.value ;
				// Clamp example: with stop at 40, dragging start to 55 sets start to 40. The
				// progress is then recomputed from that value and pushed back to the layout, so
				// the bar sits at the clamped position.
				if (min_abluft > max_abluft+MIN_DIFFERENCE){
					min_abluft = (int)max_abluft+MIN_DIFFERENCE ;
					slider_para.value = min_abluft ;
					slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
					Custom_Slider.setParamter(slider_para, layout,5);
				}
				draw_window(c);	
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				// The same steps as at touch start, run on every move: read the progress, convert
				// it to a value, clamp it against max_abluft, then redraw the texts.
				slider_para.progress		= 	progress;
				slider_para.value			= 	Custom_Slider.progressToValue(slider_para);
				min_abluft 					= 	(int)slider_para.value ;
				if (min_abluft > max_abluft+MIN_DIFFERENCE){
					min_abluft = (int)max_abluft+MIN_DIFFERENCE ;
					slider_para.value = min_abluft ;
					slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
					Custom_Slider.setParamter(slider_para, layout,5);
				}
				draw_window(c);	
			}
		});
		
		((SeekBar)layout_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
		 
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				slider_para_2.progress	= 	seekBar.getProgress();
				slider_para_2.value		= 	Custom_Slider.progressToValue(slider_para_2);
				max_abluft 				= 	(int)slider_para_2.value ;
				// Mirror of the start clamp: a stop below start is raised to it. With start at 30,
				// dragging stop to 10 gives 30.
				if (max_abluft < min_abluft+MIN_DIFFERENCE){
					max_abluft = (int)min_abluft+MIN_DIFFERENCE ;
					slider_para_2.value = max_abluft ;
					slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
					Custom_Slider.setParamter(slider_para_2, layout_2,5);
				}
				draw_window(c);	
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				slider_para_2.progress	= 	progress;
				slider_para_2.value		= 	Custom_Slider.progressToValue(slider_para_2);
				max_abluft 				= 	(int)slider_para_2.value ;
				if (max_abluft < min_abluft+MIN_DIFFERENCE){
					max_abluft = (int)min_abluft+MIN_DIFFERENCE ;
					slider_para_2.value = max_abluft ;
					slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
					Custom_Slider.setParamter(slider_para_2, layout_2,5);
				}
				draw_window(c);	
			}


		});
	
		
		
		((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});
		
		((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The byte casts keep the values intact, because both sliders top out at 100 or at
				// a step count below 100.
				ag_para.Vent_Stufen_Abluft_Start = (byte)min_abluft ;
				ag_para.Vent_Stufen_Abluft_Stop = (byte)max_abluft ;

				((Api) c.getApplicationContext()).set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});

		
		
	}
	
	private void draw_window(Context c){
		
		// Returns early if called before the dialog exists.
		if (alert == null) return ;
		
		boolean prozent = true ;
		// Repeats the constructor's test to choose percent or step wording for both texts.
		if (ig_parameter.Slot_Sub_Typ == 4051 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl < 100){
			prozent = false ;
		}
		
		((TextView) alert.findViewById(R.id.info_tv)).setText(Detail_Texte_AG.Staarte_Lueftung_mit(c, min_abluft,prozent));
		((TextView) alert.findViewById(R.id.info_tv_2)).setText(Detail_Texte_AG.Staarte_Lueftung_max(c, max_abluft,prozent));
		
	}

}
