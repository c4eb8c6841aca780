/*
 * Shows a modal slider dialog that sets the CAG dusk threshold Helligkeit_Nachtschliessen_Lux in
 * lux. The field daemmerung is a working copy seeded from cag_para. The seek bar listener updates
 * it, and draw_window renders it through Detail_Texte_CAG.Daemmerung. Only OK writes it back as a
 * short, sends the set through Api, redraws the list and closes; Cancel discards it.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Daemmerung_CAG extends Alert_Window
{
	/**
	 * The lux value currently shown, kept apart from cag_para until OK is pressed.
	 */
	int daemmerung;

	public Daemmerung_CAG (final Context context, final CAG_Parameter cag_para, final SystemFragment systemFragment)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder (context,R.style.PopupThemeDark);

		// setup the alert builder
		builder.setIcon (R.drawable.daemmerung_weiss);
		builder.setView (R.layout.text_slider_button);
		builder.setTitle (context.getResources ().getString (R.string.daemmerung));

		// create and show the alert dialog
		alert = builder.create ();
		alert.show ();
		alert.setCanceledOnTouchOutside (false);


		// The copy is seeded before draw_window runs, because the text is built from it.
		daemmerung = cag_para.Helligkeit_Nachtschliessen_Lux;
		draw_window(context);



		// The slider is built around the current lux value with the unit "lx".
		final Slider_Para_Number slider_para = new Slider_Para_Number (1, 200, 1, daemmerung, "lx");

		final View include_slider = alert.findViewById (R.id.slider_field_1);
		// The shared layout's on/off row is hidden because this setting has no switch.
		alert.findViewById (R.id.ll_on_off).setVisibility (View.GONE);

		Custom_Slider.setParamter (slider_para, include_slider, 5);

		SeekBar seekbar = (SeekBar) include_slider.findViewById (R.id.seekBar);
		Custom_Slider.setBackgroundResource (2, seekbar, context);

		((SeekBar) include_slider.findViewById (R.id.seekBar)).setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener ()
		{
			@Override
			public void onProgressChanged (SeekBar mSeekBar, int progress, boolean b)
			{
				// Each move converts the progress into a lux value, truncates it to an int and
				// redraws the text, so the label follows the thumb.
				slider_para.progress = progress;
				slider_para.value = Custom_Slider.progressToValue (slider_para);

				daemmerung = (int) slider_para.value;

				draw_window (context);
			}

			@Override
			public void onStartTrackingTouch (SeekBar seekBar)
			{
				// Touch start updates the value too, so a tap shows the new threshold at once.
				slider_para.progress = seekBar.getProgress ();
				slider_para.value = Custom_Slider.progressToValue (slider_para);

				daemmerung = (int) slider_para.value;

				draw_window (context);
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
				// Lux values up to 200 fit in a short without change.
				cag_para.Helligkeit_Nachtschliessen_Lux = (short) daemmerung;

				((Api) context.getApplicationContext ()).set_CAG_Parameter (cag_para);

				systemFragment.redrawListView ();

				alert.cancel ();
			}
		});


	}



























	/**
	 * Replaces the info text with the dusk description for the current lux value. It returns early
	 * if no dialog exists.
	 */
	private void draw_window(Context context)
	{
		if (alert == null)
			return;


		String info_tv = Detail_Texte_CAG.Daemmerung (context,daemmerung);

		((TextView) alert.findViewById (R.id.info_tv)).setText (info_tv);
	}

}
