/*
 * Shows a modal dialog that edits the CAG automatic reset: a time of day and a delay in minutes.
 * The fields hold working copies seeded from cag_para. A 24-hour TimePicker updates the hour and
 * minute, and a slider updates the delay. draw_window turns all three into the two texts from
 * Detail_Texte_CAG after every change. OK casts the copies to short, writes them into cag_para,
 * sends the set through Api, redraws the list and closes.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Automatic_Reset_CAG extends Alert_Window
{
	/**
	 * time is the reset delay in minutes; zeit_stunden and zeit_minuten are the reset time of day.
	 * None of them reach cag_para before OK is pressed.
	 */
	int time, zeit_stunden, zeit_minuten;

	public Automatic_Reset_CAG (final Context context, final CAG_Parameter cag_para, final SystemFragment systemFragment)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder (context, R.style.PopupThemeDark);

		builder.setIcon (R.drawable.restart);
		builder.setView (R.layout.automatic_reset_cag);
		builder.setTitle (context.getResources ().getString (R.string.automatik_reset));

		alert = builder.create ();
		alert.show ();
		alert.setCanceledOnTouchOutside (false);


		time = cag_para.Automatik_Reset_Delay_in_Min;
		zeit_stunden = cag_para.Automatik_Reset_Stunden_Uhr;
		zeit_minuten = cag_para.Automatik_Reset_Minuten_Uhr;


		// The three fields are seeded just above because draw_window reads all of them.
		draw_window(context);



		final TimePicker picker = ((TimePicker) alert.findViewById (R.id.zeit_picker_von));
		// Blocking focus on the picker's child fields keeps them from taking keyboard focus, so
		// the time is changed only through the picker's own controls.
		picker.setDescendantFocusability (TimePicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setIs24HourView (true);
		picker.setOnTimeChangedListener (new TimePicker.OnTimeChangedListener ()
		{
			@Override
			public void onTimeChanged (TimePicker view, int hour, int minute)
			{
				zeit_stunden = hour;
				zeit_minuten = minute;

				draw_window(context);
			}
		});




		// setHour and setMinute exist from API 23 on, which is the first level above LOLLIPOP_MR1
		// (22). Older devices use the deprecated setCurrentHour and setCurrentMinute instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			picker.setHour ((int) cag_para.Automatik_Reset_Stunden_Uhr);
			picker.setMinute ((int) cag_para.Automatik_Reset_Minuten_Uhr);
		}
		else
		{
			picker.setCurrentHour ((int) cag_para.Automatik_Reset_Stunden_Uhr);
			picker.setCurrentMinute ((int) cag_para.Automatik_Reset_Minuten_Uhr);
		}



		final Slider_Para_Number slider_para = new Slider_Para_Number (0, 480, 5, time, context.getString (R.string.einheit_min));

		final View include_slider = alert.findViewById (R.id.slider_2);

		Custom_Slider.setParamter (slider_para, include_slider, 3);
		Custom_Slider.setBackgroundResource (3, (SeekBar) include_slider.findViewById (R.id.seekBar), context);

		((SeekBar) include_slider.findViewById (R.id.seekBar)).setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener ()
		{
			@Override
			public void onProgressChanged (SeekBar mSeekBar, int progress, boolean b)
			{
				slider_para.progress = progress;
				slider_para.value = Custom_Slider.progressToValue (slider_para);

				time = (int) slider_para.value;

				// The delay has a floor of 5 minutes. If the slider lands on 0, time becomes 5,
				// the progress is recomputed from that value, and setParamter redraws the slider
				// so the thumb moves to 5. Only slider moves are clamped; a stored value below 5
				// that the user never touches is written back unchanged on OK.
				if (time < 5)
				{
					time = 5;
					slider_para.value = time;
					slider_para.progress = Custom_Slider.ValueToProgress (slider_para);
					Custom_Slider.setParamter (slider_para, include_slider, 3);
				}

				draw_window (context);
			}

			@Override
			public void onStartTrackingTouch (SeekBar seekBar)
			{
				// Runs the same conversion and clamp on touch start, so a tap shows a valid value
				// before any drag.
				slider_para.progress = seekBar.getProgress ();
				slider_para.value = Custom_Slider.progressToValue (slider_para);

				time = (int) slider_para.value;

				if (time < 5)
				{
					time = 5;
					slider_para.value = time;
					slider_para.progress = Custom_Slider.ValueToProgress (slider_para);
					Custom_Slider.setParamter (slider_para, include_slider, 3);
				}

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
				// The short casts keep the values unchanged for delays up to 480 and for clock
				// values of 0 to 23 and 0 to 59.
				cag_para.Automatik_Reset_Delay_in_Min = (short) time;

				cag_para.Automatik_Reset_Stunden_Uhr =  (short) zeit_stunden;
				cag_para.Automatik_Reset_Minuten_Uhr =  (short) zeit_minuten;

				((Api) context.getApplicationContext ()).set_CAG_Parameter (cag_para);

				systemFragment.redrawListView ();

				alert.cancel ();
			}
		});


	}

























	/**
	 * Fills the two labels, one with the reset time of day and one with the delay. It returns
	 * early if no dialog exists.
	 */
	private void draw_window(Context context)
	{
		if (alert == null)
			return;

		String text = Detail_Texte_CAG.Auto_Reset_1 (context, zeit_stunden, zeit_minuten);
		((TextView) alert.findViewById (R.id.title_lamellesnstellung_1)).setText (text);


		text = Detail_Texte_CAG.Auto_Reset_2 (context,time);
		((TextView) alert.findViewById (R.id.title_lamellesnstellung_2)).setText (text);

	}
}
