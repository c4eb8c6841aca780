/*
 * Shows a dialog for two outdoor air-quality limits, each with its own on/off button and slider: a
 * VOC limit and a particle limit. The constructor copies both flags and limits from ag_para into
 * fields. The buttons and sliders change only those fields and call draw_window, which rebuilds
 * the info texts, button states and slider visibility from them. Only the OK button writes the
 * fields back into ag_para, sends the whole set through the application's Api and asks the
 * SystemFragment to redraw its list. Cancel closes the dialog and leaves ag_para untouched.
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

/**
 * The dialog itself is created in the constructor and kept in the inherited alert field, which
 * every listener and draw_window use.
 */
public class Aussen_Luftqualitaet extends Alert_Window {
	/**
	 * These are working copies: listeners write them and draw_window renders from them, so nothing
	 * reaches ag_para before OK is pressed.
	 */
	boolean voc_enabled;
	boolean feinstaub_enabled;
	int voc_grenzwert;
	int feinstaub_grenzwert;
	/**
	 * Passed unchanged to both Detail_Texte_AG text builders on every redraw.
	 */
	int type;

	public Aussen_Luftqualitaet(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type, boolean schalter_on_off_feld_1,
			boolean schalter_on_off_feld_2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
		builder.setIcon(R.drawable.cloud);
		builder.setView(R.layout.text_slider_button);
		builder.setTitle(context.getResources().getString(R.string.luftqualitaet));
		alert = builder.create();
		// The dialog must be shown before any findViewById call below, because an AlertDialog
		// builds its content view when it is shown and the lookups would return null before that.
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		final Api ws1000 = (Api) context.getApplicationContext();

		voc_enabled = ag_para.VOC_Grenzwert_Enable;
		feinstaub_enabled = ag_para.Partikel_Grenzwert_Enable;
		voc_grenzwert = ag_para.VOC_Max_in_ppm;
		// The particle limit is read from VOC_Min_in_ppm, and OK writes it back to the same field,
		// so a read and save with no edits leaves the value as it was.
		feinstaub_grenzwert = ag_para.VOC_Min_in_ppm;
		this.type = type;

			/* aktuallisiere Fenster */
		draw_window(context);

		// Slider for the VOC limit, bounded by 400 and 2000, starting at the stored limit.
		final Slider_Para_Number silder_para_int = new Slider_Para_Number(400, 2000, 10, voc_grenzwert, "");
		final View v = alert.findViewById(R.id.slider_field_1);
		// The two constructor flags choose which of the two sections the dialog shows at all.
		if (schalter_on_off_feld_1) alert.findViewById(R.id.field_1).setVisibility(View.VISIBLE);
		else alert.findViewById(R.id.field_1).setVisibility(View.GONE);

		if (schalter_on_off_feld_2) alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
		else alert.findViewById(R.id.field_2).setVisibility(View.GONE);
		// The on/off row of the second section is made visible here regardless of
		// schalter_on_off_feld_2.
		alert.findViewById(R.id.ll_on_off_2).setVisibility(View.VISIBLE);

		//ON OFF Button
		alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener() {
			// Inside this listener, v is the clicked button and hides the outer slider view of the
			// same name.
			public void onClick(View v) {
				v.setActivated(!v.isActivated());
				voc_enabled = v.isActivated();
				// The redraw also sets the button's activated state from voc_enabled, so the
				// button and the field stay in step.
				draw_window(context);
			}
		});

		Custom_Slider.setParamter(silder_para_int, v);
		Custom_Slider.setBackgroundResource(2, (SeekBar) v.findViewById(R.id.seekBar), context);
		((SeekBar) v.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				silder_para_int.progress = progress;
				silder_para_int.value = Custom_Slider.progressToValue(silder_para_int);
				// The cast to int drops any fractional part of the slider value.
				voc_grenzwert = (int) silder_para_int.value;
					/* aktuallisiere Fenster */
				draw_window(context);
			}

			// This callback gets no progress argument, so it reads the position from the seek bar
			// so that the limit and text match it as soon as a drag begins.
			public void onStartTrackingTouch(SeekBar seekBar) {
				silder_para_int.progress = seekBar.getProgress();
				silder_para_int.value = Custom_Slider.progressToValue(silder_para_int);
				voc_grenzwert = (int) silder_para_int.value;
					/* aktuallisiere Fenster */
				draw_window(context);
			}
			// Nothing to do on release, because every progress change has already been applied.
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
//--------------------------------------------------------------------------------------------------------------------------------------------------
		final Slider_Para_Number silder_para_int_2 = new Slider_Para_Number(0, 1000, 10, feinstaub_grenzwert, "");
		// Slider for the particle limit, bounded by 0 and 1000, starting at the stored value.
		final View v_2 = alert.findViewById(R.id.slider_field_2);

		//ON OFF Button
		alert.findViewById(R.id.on_off_2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.setActivated(!v.isActivated());
				feinstaub_enabled = v.isActivated();
				draw_window(context);
			}
		});
		// Seek bars are looked up on v_2, not on the dialog, because both slider fields contain a
		// child with the id seekBar, and a dialog-wide lookup could return the first one.
		Custom_Slider.setParamter(silder_para_int_2, v_2);
		Custom_Slider.setBackgroundResource(2, (SeekBar) v_2.findViewById(R.id.seekBar), context);
		((SeekBar) v_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				silder_para_int_2.progress = progress;
				silder_para_int_2.value = Custom_Slider.progressToValue(silder_para_int_2);
				// As with the VOC limit, the int cast drops any fraction.
				feinstaub_grenzwert = (int) silder_para_int_2.value;
					/* aktuallisiere Fenster */
				draw_window(context);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				silder_para_int_2.progress = seekBar.getProgress();
				silder_para_int_2.value = Custom_Slider.progressToValue(silder_para_int_2);
				feinstaub_grenzwert = (int) silder_para_int_2.value;
					/* aktuallisiere Fenster */
				draw_window(context);
			}

			// As on the first slider, release needs no extra handling.
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});

//--------------------------------------------------------------------------------------------------------------------------------------------------

		final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
		abbrechen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel just closes the dialog, so the edited working copies are discarded.
				alert.cancel();

			}
		});

		final Button OK = (Button) alert.findViewById(R.id.OK);
		OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ag_para.VOC_Grenzwert_Enable = voc_enabled;
				// This takes the slider object's value instead of voc_grenzwert. After any slider
				// event the two hold the same number.
				ag_para.VOC_Max_in_ppm = (int) silder_para_int.value;
				ag_para.Partikel_Grenzwert_Enable = feinstaub_enabled;
				ag_para.VOC_Min_in_ppm = feinstaub_grenzwert;
				// The whole parameter set is sent, not just the four edited fields. The list is
				// then redrawn so that it shows the new values.
				ws1000.set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});

	}

//----------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void draw_window(Context context) {
		// Guard so that a redraw without a dialog does nothing.
		if (alert == null) return;
		//Texte Abt.1
		String text = Detail_Texte_AG.aussenluft_VOC_Zuluft_sperre(context, voc_grenzwert, voc_enabled, type);
		((TextView) alert.findViewById(R.id.info_tv)).setText(text);
		// Each section is redrawn the same way: text from its flag and limit, the button's
		// activated state and label from the flag, and the slider shown only while the flag is on.
		Button b = (Button) alert.findViewById(R.id.on_off);
		b.setActivated(voc_enabled);
		if (voc_enabled) {
			alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
			b.setText(context.getResources().getString(R.string.an));
		} else {
			// INVISIBLE rather than GONE keeps the slider's space in the layout, so the dialog
			// does not change height when the button is toggled.
			alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
			b.setText(context.getResources().getString(R.string.aus));
		}

		//Texte Abt.2
		text = Detail_Texte_AG.aussenluft_Partikel_Zuluft_sperre(context, feinstaub_grenzwert, feinstaub_enabled, type);
		((TextView) alert.findViewById(R.id.info_tv_2)).setText(text);
		Button b_2 = (Button) alert.findViewById(R.id.on_off_2);
		b_2.setActivated(feinstaub_enabled);
		if (feinstaub_enabled) {
			alert.findViewById(R.id.slider_field_2).setVisibility(View.VISIBLE);
			b_2.setText(context.getResources().getString(R.string.an));
		} else {
			// Same layout-preserving hide for the particle slider.
			alert.findViewById(R.id.slider_field_2).setVisibility(View.INVISIBLE);
			b_2.setText(context.getResources().getString(R.string.aus));
		}
	}

}
