/*
 * Shows a modal slider dialog that sets the AG parameter Fahrbegrenzung_Bis_Pos, a window position
 * in percent. The field bis_position_2 is a working copy seeded from ag_para. The seek bar
 * listener updates it, and draw_window renders it into the info text. ag_para itself is changed
 * only when OK is pressed, which writes the slider value, sends the set through Api, redraws the
 * list and closes.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

public class bis_position extends Alert_Window
{
	/**
	 * The position currently shown in the text, in percent; it is kept apart from ag_para so that
	 * Cancel leaves the parameter unchanged.
	 */
	int bis_position_2;

	public bis_position (final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder (context, R.style.PopupThemeDark);

		// setup the alert builder
		builder.setIcon (R.drawable.endposition);
		builder.setView (R.layout.text_slider_button);
		builder.setTitle (context.getResources ().getString (R.string.bis_position));

		// create and show the alert dialog
		alert = builder.create ();
		alert.show ();
		alert.setCanceledOnTouchOutside (false);
		
		// This must be set before draw_window runs, because the info text reads it.
		bis_position_2 = ag_para.Fahrbegrenzung_Bis_Pos;


		((TextView) alert.findViewById (R.id.info_tv)).setLines (4);

		// draw_window also makes slider_field_1 visible, so it runs before the slider is
		// configured.
		draw_window (context);



		final Slider_Para_Number slider_para = new Slider_Para_Number (0, 100, 1, bis_position_2, "%");

		View include_slider = alert.findViewById (R.id.slider_field_1);

		// The shared text_slider_button layout carries on/off controls that this dialog does not
		// use.
		alert.findViewById (R.id.on_off).setVisibility (View.GONE);
		alert.findViewById (R.id.ll_on_off).setVisibility (View.GONE);

		Custom_Slider.setParamter (slider_para, include_slider, 5);

		SeekBar seekbar = (SeekBar) include_slider.findViewById (R.id.seekBar);
		Custom_Slider.setBackgroundResource (3, seekbar, context);

		((SeekBar) include_slider.findViewById (R.id.seekBar)).setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener ()
		{
			@Override
			public void onProgressChanged (SeekBar mSeekBar, int progress, boolean b)
			{
				// Each move converts the raw progress into a value and truncates it to an int, so
				// the text follows the thumb live.
				slider_para.progress = progress;
				slider_para.value = Custom_Slider.progressToValue (slider_para);

				bis_position_2 = (int) slider_para.value;

				draw_window(context);
			}

			@Override
			public void onStartTrackingTouch (SeekBar seekBar)
			{
				// Starting a touch updates the value too, so a tap on the bar shows its new
				// position at once.
				slider_para.progress = seekBar.getProgress ();
				slider_para.value = Custom_Slider.progressToValue (slider_para);

				bis_position_2 = (int) slider_para.value;

				draw_window(context);
			}

			@Override
			public void onStopTrackingTouch (SeekBar seekBar)
			{
			}
		});






		final Button button_abbrechen = ((Button) alert.findViewById (R.id.abbrechen));
		button_abbrechen.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View view)
			{
				alert.cancel ();
			}
		});




		final Button button_ok = ((Button) alert.findViewById (R.id.OK));
		button_ok.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View view)
			{
				// The value is cast to int and then to byte; numbers from 0 to 100 keep their
				// value under that cast.
				if (slider_para != null)
					ag_para.Fahrbegrenzung_Bis_Pos = (byte) (int) slider_para.value;

				((Api) context.getApplicationContext ()).set_AG_Parameter (ag_para);

				systemFragment.redrawListView ();

				alert.cancel ();
			}
		});


	}




























	/**
	 * Rebuilds the info text as the prompt, a blank line, and then the maximum label with the
	 * percentage, for example "… 40%" when bis_position_2 is 40. It returns early if no dialog
	 * exists.
	 */
	private void draw_window(Context context)
	{
		if (alert == null)
			return;


		String info_tv = context.getResources ().getString (R.string.bis_zu_welcher_position_soll_fenster_bei_fahrbegrenzung_oeffnen);
		info_tv += "\n\n" + context.getResources ().getString (R.string.bis_maximal) + " " + bis_position_2+"%";

		((TextView) alert.findViewById (R.id.info_tv)).setText (info_tv);


		alert.findViewById (R.id.slider_field_1).setVisibility (View.VISIBLE);
	}
}
