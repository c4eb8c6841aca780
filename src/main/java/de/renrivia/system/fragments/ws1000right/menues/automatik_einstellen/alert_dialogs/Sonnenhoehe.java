/*
 * Shows a modal dialog in which two sliders, each from 0 to 90 degrees, edit the lower and upper
 * bound of the sun elevation range held in an AG_Parameter set
 * (Sonne_Schliessen_Elevation_von_Grad and Sonne_Schliessen_Elevation_bis_Grad). The two bounds
 * live in the fields von_kleiner and bis_groesser. Both slider listeners update these fields,
 * clamp each bound against the other and then call draw_window to refresh two info texts. Nothing
 * is written back until OK, which copies the fields into the parameter set, saves it through the
 * Api application object and asks the SystemFragment to redraw its list. Abbrechen just cancels
 * the dialog.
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

public class Sonnenhoehe extends Alert_Window{

    /**
     * Working copies of the lower and upper bound in degrees, shared by both slider listeners and
     * draw_window; each slider move keeps them at least MIN_DIFFERENCE apart.
     */
    int von_kleiner,bis_groesser;
    /**
     * Smallest allowed gap in degrees between the two bounds, enforced in every slider listener.
     */
    private final int MIN_DIFFERENCE = 2;
    private final int MAX_VALUE = 90;
    private final int MIN_VALUE =0;

    public Sonnenhoehe (final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        alertBuilder.setIcon(R.drawable.waermestrahlung);

        alertBuilder.setView(R.layout.text_slider_button);
        alertBuilder.setTitle(context.getResources().getString(R.string.sonnenhoehe));

        // The dialog is shown before any view is looked up, because every findViewById below
        // relies on the builder's layout being in place.
        alert = alertBuilder.create();
        alert.show();
        // Touches outside the dialog don't close it, so it ends through OK, Abbrechen or a system
        // cancel.
        alert.setCanceledOnTouchOutside(false);

        // Starting values come straight from the parameter set without a clamp, so a stored pair
        // closer than MIN_DIFFERENCE stays as it is until a slider moves.
        von_kleiner = ag_para.Sonne_Schliessen_Elevation_von_Grad;
        bis_groesser = ag_para.Sonne_Schliessen_Elevation_bis_Grad;

        // Fills both info texts once for the stored bounds, before either slider is touched.
        draw_window(context);

        //Invisible setzen
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);

        // Lower-bound slider covering MIN_VALUE to MAX_VALUE, starting at the stored lower bound
        // and shown with a degree suffix.
        final Slider_Para_Number slider_para_1 = new Slider_Para_Number(MIN_VALUE,MAX_VALUE,1,von_kleiner,"°");
        final View sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para_1,sliderView,3);
        Custom_Slider.setBackgroundResource(2,(SeekBar) sliderView.findViewById(R.id.seekBar),context);
        //Slider2

        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(MIN_VALUE,MAX_VALUE,1,bis_groesser,"°");
        // Upper-bound slider, built the same way from the stored upper bound.
        final View sliderView_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2,sliderView_2,3);
        Custom_Slider.setBackgroundResource(2,(SeekBar) sliderView_2.findViewById(R.id.seekBar),context);

        alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);

        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the raw seek bar progress to a degree value and takes it as the new
                // lower bound.
                slider_para_1.progress = progress;
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1);
                von_kleiner = (int) slider_para_1.value;

                //Mindestabstand zum oberen Wert einhalten
                if(von_kleiner > bis_groesser- MIN_DIFFERENCE){
                    // Example: with the upper bound at 30, dragging to 29 exceeds 30 - 2 = 28, so
                    // the lower bound becomes 28 and its progress is recomputed from that value.
                    von_kleiner = bis_groesser - MIN_DIFFERENCE;
                    slider_para_1.value = von_kleiner;
                    slider_para_1.progress = Custom_Slider.ValueToProgress(slider_para_1);
                    // Pushes the corrected value back into the slider view so the thumb and label
                    // show the clamped bound rather than the dragged one.
                    Custom_Slider.setParamter(slider_para_1, sliderView, 3);
                }
                // Runs on every change, clamped or not, so the info texts follow the drag.
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same steps as onProgressChanged, but reads the bar's current progress, so a
                // touch alone applies the clamp and the text update before any movement.
                slider_para_1.progress = seekBar.getProgress();
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1);
                von_kleiner = (int) slider_para_1.value;
                if(von_kleiner > bis_groesser- MIN_DIFFERENCE){
                    von_kleiner = bis_groesser - MIN_DIFFERENCE;
                    slider_para_1.value = von_kleiner;
                    slider_para_1.progress = Custom_Slider.ValueToProgress(slider_para_1);
                    Custom_Slider.setParamter(slider_para_1, sliderView, 3);
                }
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        ((SeekBar) sliderView_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the upper slider's progress to degrees and takes it as the new upper
                // bound.
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                bis_groesser = (int) slider_para_2.value;
                //Mindestabstand zum unteren Wert einhalten
                if(bis_groesser < von_kleiner + MIN_DIFFERENCE){
                    // Mirror of the lower slider: with the lower bound at 40, dragging the upper
                    // bound to 41 falls below 40 + 2 = 42, so it is set to 42 and the slider is
                    // moved back.
                    bis_groesser = von_kleiner + MIN_DIFFERENCE;
                    slider_para_2.value = bis_groesser;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same as onProgressChanged for the upper slider, using the bar's current
                // progress.
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                bis_groesser = (int) slider_para_2.value;
                if(bis_groesser < von_kleiner + MIN_DIFFERENCE){
                    bis_groesser = von_kleiner + MIN_DIFFERENCE;
                    slider_para_2.value = bis_groesser;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Button abbruch_button =  (Button) alert.findViewById(R.id.abbrechen);
        abbruch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without touching ag_para; the edited bounds exist only in this dialog's
                // fields.
                alert.cancel();
            }
        });

        Button ok_button =  (Button) alert.findViewById(R.id.OK);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //AG Parameter übernehmen
                ag_para.Sonne_Schliessen_Elevation_von_Grad = von_kleiner;
                // Writes both bounds into the passed parameter set in place. The set is then
                // handed to the application object, and that cast requires the app's Application
                // class to be Api. Last, the fragment's list is redrawn to show the new range.
                ag_para.Sonne_Schliessen_Elevation_bis_Grad = bis_groesser;
                //Neuen Parametersatz speichern
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Puts the two texts from Detail_Texte_AG, built from the current bounds, into info_tv and
     * info_tv_2. It returns at once when alert is null, so it only works once the dialog object is
     * set.
     */
    private void draw_window(Context context){
        if(alert == null){
            return;
        }
        //Info Text anpassen
        String info_text = Detail_Texte_AG.Sonnenrichtung_1(context,von_kleiner,bis_groesser);
        TextView tv_ = (TextView) alert.findViewById(R.id.info_tv);
        tv_.setText(info_text);

        info_text = Detail_Texte_AG.Sonnenrichtung_2(context,von_kleiner,bis_groesser);
        tv_ = (TextView) alert.findViewById(R.id.info_tv_2);
        tv_.setText(info_text);
    }
}
