/*
 * Shows a dialog with one on/off button and one temperature slider, editing one of two
 * enable/limit pairs of ag_para chosen by type. Type 2 uses Aussentemperatur_Enabled and
 * Aussentemp_Single_Grenzwert. Types 1, 3, 4, 8 and 9 all use Kalt_Zuluft_Sperere_Enable and
 * Kalt_Zuluft_Temperatur. The constructor loads the chosen pair into the fields on and aussentemp.
 * Listeners change only those fields and redraw through draw_window. OK writes the pair back for
 * the same type, sends ag_para through the Api and redraws the SystemFragment list. Cancel just
 * closes the dialog.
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
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Aussentemperatur extends Alert_Window {
	/**
	 * Bounds of the slider in °C, passed first to Slider_Para_Float.
	 */
	float min = -10f;
	float max = 20f;
	/**
	 * Working copies of the selected flag and temperature. With any type not listed below, they
	 * keep their defaults, false and 0.0.
	 */
	boolean on;
	float aussentemp;
	int type;

	public Aussentemperatur(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
		builder.setIcon(R.drawable.aussentemp_weiss);
		builder.setView(R.layout.text_slider_button);
		builder.setTitle(context.getResources().getString(R.string.aussentemperatur));
		alert = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		final Api ws1000 = (Api) context.getApplicationContext();

		// The same type mapping is repeated in the OK handler, so a new type must be added in both
		// places to load and save the same fields.
		if (type == 2) {
			on = ag_para.Aussentemperatur_Enabled;
			aussentemp = ag_para.Aussentemp_Single_Grenzwert;
		}
		else if (type == 1) {
			on = ag_para.Kalt_Zuluft_Sperere_Enable;
			aussentemp = ag_para.Kalt_Zuluft_Temperatur;
		}
		else if (type == 3) {
			on = ag_para.Kalt_Zuluft_Sperere_Enable;
			aussentemp = ag_para.Kalt_Zuluft_Temperatur;
		}
		else if (type == 4) {
			on = ag_para.Kalt_Zuluft_Sperere_Enable;
			aussentemp = ag_para.Kalt_Zuluft_Temperatur;
		}
		else if (type == 9) {
			on = ag_para.Kalt_Zuluft_Sperere_Enable;
			aussentemp = ag_para.Kalt_Zuluft_Temperatur;
		}
		else if (type == 8) {
			on = ag_para.Kalt_Zuluft_Sperere_Enable;
			aussentemp = ag_para.Kalt_Zuluft_Temperatur;
		}

		this.type = type;
			/* aktuallisiere Fenster */
		draw_window(context);

		// The slider runs from min to max with 0.5 passed as the third argument and starts at the
		// loaded temperature.
		final Slider_Para_Float slider_para_float = new Slider_Para_Float(min, max, 0.5f, aussentemp, "°C");
		final View v = alert.findViewById(R.id.slider_field_1);

		//ON OFF Button
		alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener() {
			// Here v is the clicked on/off button, hiding the outer slider view.
			public void onClick(View v) {
				v.setActivated(!v.isActivated());
				on = v.isActivated();
				// The redraw resets the button's activated state from on, so the button and the
				// flag stay in step.
				draw_window(context);
			}
		});

		Custom_Slider.setParamter(slider_para_float, v, true);
		Custom_Slider.setBackgroundResource(1, (SeekBar) v.findViewById(R.id.seekBar), context);
		((SeekBar) v.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				slider_para_float.progress = progress;
				slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
				// The value is kept as a float, so half-degree positions are not truncated as the
				// int sliders in the other dialogs are.
				aussentemp = slider_para_float.value;
					/* aktuallisiere Fenster */
				draw_window(context);

			}

			// This callback has no progress argument, so the position is read from the seek bar to
			// sync the temperature when a drag starts.
			public void onStartTrackingTouch(SeekBar seekBar) {
				slider_para_float.progress = seekBar.getProgress();
				slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
				aussentemp = slider_para_float.value;
					/* aktuallisiere Fenster */
				draw_window(context);
			}

			// Nothing to do on release, because each progress change has already been applied.
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
//--------------------------------------------------------------------------------------------------------------------------------------------------
		final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
		abbrechen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel closes the dialog without touching ag_para.
				alert.cancel();
			}
		});

		final Button OK = (Button) alert.findViewById(R.id.OK);
		OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// For a type outside 1, 2, 3, 4, 8 and 9, no field is written, but ag_para is
				// still sent unchanged and the list is redrawn.
				if (type == 2) {
					ag_para.Aussentemp_Single_Grenzwert = slider_para_float.value;
					ag_para.Aussentemperatur_Enabled = on;
				}
				else if (type == 1) {
					ag_para.Kalt_Zuluft_Temperatur = slider_para_float.value;
					ag_para.Kalt_Zuluft_Sperere_Enable = on;
				}
				else if (type == 3) {
					ag_para.Kalt_Zuluft_Temperatur = slider_para_float.value;
					ag_para.Kalt_Zuluft_Sperere_Enable = on;
				}
				else if (type == 4) {
					ag_para.Kalt_Zuluft_Temperatur = slider_para_float.value;
					ag_para.Kalt_Zuluft_Sperere_Enable = on;
				}
				else if (type == 9) {
					ag_para.Kalt_Zuluft_Temperatur = slider_para_float.value;
					ag_para.Kalt_Zuluft_Sperere_Enable = on;
				}
				else if (type == 8) {
					ag_para.Kalt_Zuluft_Temperatur = slider_para_float.value;
					ag_para.Kalt_Zuluft_Sperere_Enable = on;
				}
				// The whole parameter set is transmitted, then the list is refreshed to show the
				// new state.
				ws1000.set_AG_Parameter(ag_para);
				systemFragment.redrawListView();
				alert.cancel();
			}
		});

	}

//----------------------------------------------------------------------------------------------------------------------------------------------------------------
	private void draw_window(Context context) {
		//Texte ausgeben
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
		DecimalFormat formatter = new DecimalFormat("0.0");
		decimalFormatSymbols.setDecimalSeparator('.');
		formatter.setDecimalFormatSymbols(decimalFormatSymbols);

		// Guard so that a redraw without a dialog does nothing.
		if (alert == null) return;
		// type goes to the text builder with the current temperature and flag.
		String text = Detail_Texte_AG.aussentemp_Zuluft_sperre(context, aussentemp, on, type);
		((TextView) alert.findViewById(R.id.info_tv)).setText(text);
		Button b = (Button) alert.findViewById(R.id.on_off);
		b.setActivated(on);
		if (on) {
			alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
			b.setText(context.getResources().getString(R.string.an));
		} else {
			// INVISIBLE keeps the slider's layout space, so toggling does not resize the dialog.
			alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
			b.setText(context.getResources().getString(R.string.aus));
		}

	}

}
