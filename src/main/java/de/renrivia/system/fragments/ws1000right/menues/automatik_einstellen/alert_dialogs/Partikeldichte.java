/*
 * Shows a modal dialog for the outdoor particle-density limits: an on/off switch plus two sliders
 * for an upper and a lower threshold, read from an AG_Parameter on open. The switch and both
 * sliders update the fields on, voc_max and voc_min, then call draw_window to refresh the texts
 * and visibility. The slider listeners keep at least MIN_DIFFERENCE between the two thresholds.
 * Only OK writes the fields back into ag_para, sends it through the Api application object and
 * redraws the fragment's list; Cancel drops them.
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

public class Partikeldichte extends Alert_Window
{
/**
 * Working copies of the edited settings. They reach ag_para only in the OK handler, so cancelling
 * or leaving the dialog discards every change.
 */
boolean on;
int voc_max;
int voc_min;
int type;
/**
 * Both slider listeners enforce voc_max - voc_min >= 150, and both slider ranges are derived from
 * these three limits.
 */
private final int MIN_DIFFERENCE = 150;  // Mindestabstand zwischen voc_max und voc_min
private final int MAX_VALUE = 1500;      // Maximalwert für voc_max
private final int MIN_VALUE = 500;       // Minimalwert für voc_min

public Partikeldichte(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type)
{
	AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark); // Theme = Popup
	builder.setIcon(R.drawable.cloud); //Icon
	builder.setView(R.layout.text_slider_button);
	builder.setTitle(context.getResources().getString(R.string.voc));
	alert = builder.create();
	alert.show();
	// Views are looked up only after show(), so the layout set on the builder is already in place.
	TextView info_tv = (TextView) alert.findViewById(R.id.info_tv);
	info_tv.setLines(3);
	alert.setCanceledOnTouchOutside(false);

	// Loaded before the first draw_window call so the dialog opens showing the stored state.
	on = ag_para.Partikel_Grenzwert_Enable;
	voc_min = ag_para.Aussenluft_Partikel_Min_in_ppm;
	voc_max = ag_para.Aussenluft_Partikel_Max_in_ppm;
	this.type = type;
	draw_window(context);

	alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The button's activated flag is the toggle itself; on mirrors it, and draw_window
			// sets it back from on on every redraw.
			v.setActivated(!v.isActivated());
			on = v.isActivated();
			draw_window(context);
		}
	});

	// The upper-threshold slider starts at 650 = MIN_VALUE + MIN_DIFFERENCE, the smallest maximum
	// that still leaves room for a minimum of 500. It runs to 1500 in steps of 25.
	final Slider_Para_Number slider_para = new Slider_Para_Number(650, MAX_VALUE, 25, voc_max, "");
	final View slider_field_1 = alert.findViewById(R.id.slider_field_1);
	Custom_Slider.setParamter(slider_para, slider_field_1, 3);
	Custom_Slider.setBackgroundResource(2, (SeekBar) slider_field_1.findViewById(R.id.seekBar), context);

	// The lower-threshold slider runs from 500 to 1350 = 1500 - 150, so its top stays 150 below
	// the largest possible maximum.
	final Slider_Para_Number slider_para_2 = new Slider_Para_Number(MIN_VALUE, MAX_VALUE - MIN_DIFFERENCE, 25, voc_min, "");
	final View slider_field_2 = alert.findViewById(R.id.slider_field_2);
	Custom_Slider.setParamter(slider_para_2, slider_field_2, 3);
	Custom_Slider.setBackgroundResource(2, (SeekBar) slider_field_2.findViewById(R.id.seekBar), context);

	((SeekBar) slider_field_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			slider_para.progress = progress;
			slider_para.value = Custom_Slider.progressToValue(slider_para);
			voc_max = (int) slider_para.value;

			// Sicherstellen, dass voc_max voc_min + MIN_DIFFERENCE nicht unterschreitet
			if (voc_max < voc_min + MIN_DIFFERENCE) {
				voc_max = voc_min + MIN_DIFFERENCE;
				slider_para.value = voc_max;
				slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
				Custom_Slider.setParamter(slider_para, slider_field_1, 3);
			}
			draw_window(context);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Reads the current progress so that a touch without movement also passes through the
			// same clamp.
			slider_para.progress = seekBar.getProgress();
			slider_para.value = Custom_Slider.progressToValue(slider_para);
			voc_max = (int) slider_para.value;

			// Sicherstellen, dass voc_max voc_min + MIN_DIFFERENCE nicht unterschreitet
			if (voc_max < voc_min + MIN_DIFFERENCE) {
				voc_max = voc_min + MIN_DIFFERENCE;
				slider_para.value = voc_max;
				slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
				Custom_Slider.setParamter(slider_para, slider_field_1, 3);
			}
			draw_window(context);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	});

	((SeekBar) slider_field_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			slider_para_2.progress = progress;
			slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
			voc_min = (int) slider_para_2.value;

			// Sicherstellen, dass voc_min voc_max - MIN_DIFFERENCE nicht überschreitet
			if (voc_min > voc_max - MIN_DIFFERENCE) {
				voc_min = voc_max - MIN_DIFFERENCE;
				slider_para_2.value = voc_min;
				slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
				Custom_Slider.setParamter(slider_para_2, slider_field_2, 3);
			}
			draw_window(context);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			slider_para_2.progress = seekBar.getProgress();
			slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
			voc_min = (int) slider_para_2.value;

			// Sicherstellen, dass voc_min voc_max - MIN_DIFFERENCE nicht überschreitet
			if (voc_min > voc_max - MIN_DIFFERENCE) {
				voc_min = voc_max - MIN_DIFFERENCE;
				slider_para_2.value = voc_min;
				slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
				Custom_Slider.setParamter(slider_para_2, slider_field_2, 3);
			}
			draw_window(context);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	});

	((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closes without touching ag_para.
			alert.cancel();
		}
	});

	((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The working values are written first, so the Api call and the list redraw both see
			// the new settings.
			ag_para.Aussenluft_Partikel_Min_in_ppm = voc_min;
			ag_para.Aussenluft_Partikel_Max_in_ppm = voc_max;
			ag_para.Partikel_Grenzwert_Enable = on;
			((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
			systemFragment.redrawListView();
			alert.cancel();
		}
	});
}

/**
 * Rebuilds both info texts from the current fields and shows the upper slider and the second field
 * only while the limit is switched on.
 */
private void draw_window(Context context)
{
	DecimalFormatSymbols decimal_sep = new DecimalFormatSymbols(Locale.ENGLISH);
	DecimalFormat df = new DecimalFormat("0.0");
	decimal_sep.setDecimalSeparator('.');
	df.setDecimalFormatSymbols(decimal_sep);

	// Nothing to draw into before the dialog has been created.
	if (alert == null)
		return;
	String info = Detail_Texte_AG.voc_or_partikeldichte_1(context, voc_max, on, type, false);
	TextView info_tv = (TextView) alert.findViewById(R.id.info_tv);
	info_tv.setText(info);

	String info_2 = Detail_Texte_AG.voc_or_partikeldichte_2(context, voc_min, on, type, false);
	TextView info_tv_2 = (TextView) alert.findViewById(R.id.info_tv_2);
	info_tv_2.setText(info_2);


	Button on_off = (Button) alert.findViewById(R.id.on_off);
	on_off.setActivated(on);
	// With the limit off, both slider areas are GONE, so their values cannot be changed until it
	// is switched on again.
	if (on)
	{
		alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
		alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
		on_off.setText(context.getResources().getString(R.string.an));
	} else
	{
		alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
		alert.findViewById(R.id.field_2).setVisibility(View.GONE);
		on_off.setText(context.getResources().getString(R.string.aus));
	}
}
}
