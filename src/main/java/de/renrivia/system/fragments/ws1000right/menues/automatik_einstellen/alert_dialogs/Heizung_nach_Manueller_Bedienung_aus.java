/*
 * Edits the automatic shutdown after a manual command: an on/off flag and a delay in minutes from
 * `AG_Parameter`. The toggle button and the 1–240 minute slider update the `on` and `minuten`
 * fields, and `draw_window` then refreshes the info text, the toggle label and the slider
 * visibility. On OK, the values are written into `ag_parameter`, passed to `Api.set_AG_Parameter`,
 * and the system fragment's list is redrawn; cancelling leaves `ag_parameter` untouched.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Heizung_nach_Manueller_Bedienung_aus extends Alert_Window
{
	boolean on;
	int minuten;

	private int type;
	private float min_value = 50;

	public Heizung_nach_Manueller_Bedienung_aus (final Context context, final AG_Parameter ag_parameter, final SystemFragment systemFragment, final int index)
	{
		alert = new AlertDialog.Builder (context, R.style.PopupThemeDark)
						.setIcon (R.drawable.innentemp_weiss)
						.setView (R.layout.text_slider_button)
						.setTitle (context.getResources().getString (R.string.automatische_abschaltung))
						.create();

		alert.show();
		alert.setCanceledOnTouchOutside (false);

		on = ag_parameter.Manuellen_Fahrbefehl_Beenden_Enable;
		minuten = ag_parameter.Manuellen_Fahrbefehl_Beenden_In_Minuten;

		// Runs before the slider is configured; this works because `draw_window` reads only the
		// `on` and `minuten` fields.
		draw_window (context);

		// Range 1 to 240 in steps of 1, starting at the stored minutes.
		final Slider_Para_Number slider_para_int = new Slider_Para_Number (1, 240, 1, minuten, context.getResources().getString (R.string.einheit_min));

		final View slider_View = alert.findViewById (R.id.slider_field_1);

		alert.findViewById (R.id.on_off).setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				// The button's activated state is the source of truth for the toggle;
				// `draw_window` then sets it again to the same value.
				view.setActivated (!view.isActivated());
				on = view.isActivated();

				draw_window (context);
			}
		});

		Custom_Slider.setParamter (slider_para_int, slider_View, 3 + 2);
		Custom_Slider.setBackgroundResource (3, (SeekBar) slider_View.findViewById (R.id.seekBar), context);
		((SeekBar) slider_View.findViewById (R.id.seekBar)).setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser)
			{
				slider_para_int.progress = progress;
				// Progress is converted to minutes through `Custom_Slider`, so the stored value
				// follows the slider's 1–240 scale rather than the raw progress.
				slider_para_int.value = Custom_Slider.progressToValue (slider_para_int);

				minuten = (int) slider_para_int.value;

				draw_window (context);
			}

			@Override
			public void onStartTrackingTouch (SeekBar seekBar)
			{
				// Recomputes on touch start as well, so a tap without any movement still updates
				// the text.
				slider_para_int.progress = seekBar.getProgress();
				slider_para_int.value = Custom_Slider.progressToValue (slider_para_int);

				minuten = (int) slider_para_int.value;

				draw_window (context);
			}

			@Override
			public void onStopTrackingTouch (SeekBar seekBar)
			{
			}
		});

		Button b = (Button) alert.findViewById (R.id.abbrechen);
		b.setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				alert.cancel();
			}
		});

		b = (Button) alert.findViewById (R.id.OK);
		b.setOnClickListener (new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				// The minutes are taken from the slider's value rather than the `minuten` field.
				if (slider_para_int != null)
					ag_parameter.Manuellen_Fahrbefehl_Beenden_In_Minuten = (int) slider_para_int.value;

				// The flag and the minutes are saved together; when switched off, the last minute
				// value is still stored.
				ag_parameter.Manuellen_Fahrbefehl_Beenden_Enable = on;

				((Api) context.getApplicationContext()).set_AG_Parameter (ag_parameter);
				systemFragment.redrawListView();

				alert.cancel();
			}
		});
	}

	private void draw_window (Context context)
	{
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols (Locale.ENGLISH);
		final DecimalFormat df = new DecimalFormat ("0.0");
		symbols.setDecimalSeparator ('.');
		df.setDecimalFormatSymbols (symbols);

		// Returns early when there is no dialog to draw into.
		if (alert == null)
			return;

		// The info text depends on both the minutes and the on state, so it is rebuilt on every
		// change.
		String text = Detail_Texte_AG.heizung_auto_aus (context, minuten, on);
		((TextView) alert.findViewById (R.id.info_tv)).setText (text);

		Button b = alert.findViewById (R.id.on_off);
		b.setActivated (on);

		if (on == true)
		{
			alert.findViewById (R.id.slider_field_1).setVisibility (View.VISIBLE);
			b.setText (context.getResources().getString (R.string.an));
		}
		else
		{
			// `INVISIBLE` keeps the slider's space in the layout, so the dialog does not resize
			// when toggled.
			alert.findViewById (R.id.slider_field_1).setVisibility (View.INVISIBLE);
			b.setText (context.getResources().getString (R.string.aus));
		}
	}
}
