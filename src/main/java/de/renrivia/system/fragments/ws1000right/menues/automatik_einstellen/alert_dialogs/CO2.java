/*
 * Shows a dialog that edits the air-quality automatic's lower and upper ppm thresholds and its
 * on/off status from an AG_Parameter set. The constructor copies the three values into fields,
 * builds two stepped sliders and an on/off button, and wires listeners that update those fields.
 * After every change it calls draw_window, which rewrites both info texts and shows or hides the
 * sliders from the current state. The fields are written back into ag_para and sent through the
 * Api application only when OK is pressed, so cancelling discards every edit. While dragging, the
 * listeners keep the two thresholds at least MIN_DIFFERENCE apart.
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

public class CO2 extends Alert_Window {

    /**
     * Working copy of the status. The on/off button toggles it, and draw_window uses it to decide
     * whether the sliders are visible.
     */
    boolean on;
    /**
     * Smallest allowed gap in ppm between the lower and upper threshold. Both slider listeners
     * clamp against it, and it also trims the top of the lower slider's range.
     */
    private final int MIN_DIFFERENCE = 150;
    private final int MAX_VALUE_CO2 = 1500;
    private final int MAX_VALUE_VOC = 5000;
    private final int MIN_VALUE = 500;
    /**
     * Top of the upper slider's range, chosen in the constructor: 1500 when is_CO2, otherwise
     * 5000.
     */
    int max_value_bereich = MAX_VALUE_CO2;
    /**
     * Working copies of the thresholds. They are read from ag_para when the dialog opens and
     * written back only on OK.
     */
    int co2_min;
    int co2_max;
    /**
     * Passed unchanged, together with is_CO2, to the Detail_Texte_AG text builders.
     */
    int type;
    boolean is_CO2 = true;

    public CO2(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, final int type, boolean is_CO2) {

        //Builder:
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.co2);

        //layout und titel:
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.co2));

        //anzeigen:
        alert = builder.create();
        // The dialog is shown before any of its views are looked up, so that the findViewById
        // calls below find the layout's content in place.
        alert.show();

        //nur textansicht aendern:
        TextView tv = alert.findViewById(R.id.info_tv);
        tv.setLines(3);

        //nix schliesst:
        alert.setCanceledOnTouchOutside(false);

        //parameter auslesen
        this.on = ag_para.CO2_Status;
        this.co2_min = ag_para.CO2_Min_in_ppm;
        this.co2_max = ag_para.CO2_Max_in_ppm;
        this.type = type;
        this.is_CO2 = is_CO2;



        // Must run before the sliders are built, because both slider ranges are derived from
        // max_value_bereich.
        if (!is_CO2) {max_value_bereich = MAX_VALUE_VOC;} else {max_value_bereich = MAX_VALUE_CO2;}

        //Fenster malen:
        draw_window(context);

        //an aus knoepfe:
        View temp = alert.findViewById(R.id.on_off);
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the button's activated state and takes it as the new status. draw_window
                // then sets the same state again and swaps the label and the slider visibility.
                v.setActivated(!v.isActivated());
                on = v.isActivated();
                draw_window(context);
            }
        });

        // The lower slider runs from 500 to max_value_bereich - 150 in steps of 25, so its top
        // always leaves room for the gap: 500..1350 for CO2 and 500..4850 otherwise. It starts at
        // the stored co2_min.
        final Slider_Para_Number slider_para;
        final View sliderView;

        //Slider 1:
        slider_para = new Slider_Para_Number(MIN_VALUE, max_value_bereich - MIN_DIFFERENCE, 25, co2_min, "");
        sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sliderView, 3);
        SeekBar sB = sliderView.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, sB, context);

        // The upper slider runs from 650 (500 + 150) up to max_value_bereich in steps of 25 and
        // starts at the stored co2_max.
        final Slider_Para_Number slider_para_2;
        final View sliderView_2;

        //Slider 2:
        slider_para_2 = new Slider_Para_Number(650, max_value_bereich, 25, co2_max, "");
        sliderView_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
        SeekBar sB_2 = sliderView_2.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, sB_2, context);


        // Lower-slider listener. It converts progress to a ppm value; if that value comes within
        // MIN_DIFFERENCE of co2_max, it clamps the value and moves the knob back. Example: with
        // co2_max at 1000, dragging to 900 exceeds 850, so co2_min becomes 850 and the progress is
        // recomputed from that value.
        sB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                co2_min = (int) slider_para.value;
                //zu gross:
                if(co2_min > co2_max - MIN_DIFFERENCE){
                    co2_min = co2_max - MIN_DIFFERENCE;
                    slider_para.value = co2_min;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    // Writes the clamped value back into the slider view, so the knob and its
                    // label match co2_min and not the dragged position.
                    Custom_Slider.setParamter(slider_para, sliderView, 3);
                }

                draw_window(context);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Runs the same conversion and clamp as onProgressChanged, but reads the bar's
                // current progress when a touch begins.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                co2_min = (int) slider_para.value;
                //zu gross:
                if(co2_min > co2_max - MIN_DIFFERENCE){
                    co2_min = co2_max - MIN_DIFFERENCE;
                    slider_para.value = co2_min;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    Custom_Slider.setParamter(slider_para, sliderView, 3);
                }
                draw_window(context);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Upper-slider listener, the mirror of the lower one: a value below co2_min +
        // MIN_DIFFERENCE is raised to that sum. Example: with co2_min at 800, dragging to 900 is
        // under 950, so co2_max becomes 950.
        sB_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                co2_max = (int) slider_para_2.value;
                //zu klein:
                if(co2_max < co2_min + MIN_DIFFERENCE){ //kolision:
                    co2_max = co2_min + MIN_DIFFERENCE;
                    slider_para_2.value = co2_max;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                draw_window(context);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                co2_max = (int) slider_para_2.value;
                //zu klein:
                if(co2_max < co2_min + MIN_DIFFERENCE){ //kolision:
                    co2_max = co2_min + MIN_DIFFERENCE;
                    slider_para_2.value = co2_max;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                draw_window(context);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });




        //abbrechen knopf:
        Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching ag_para, so the edited fields are dropped along with the
                // dialog.
                alert.cancel();
            }
        });

        //OK knopf:
        Button OK = alert.findViewById(R.id.OK);
        // Writes the working values into the caller's ag_para object and hands it to the
        // application's Api for sending. It then refreshes the list in systemFragment so the new
        // values show, and closes the dialog.
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //setzen:
                ag_para.CO2_Min_in_ppm = co2_min;
                ag_para.CO2_Max_in_ppm = co2_max;
                ag_para.CO2_Status = on;
                //senden:
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                //screen neu malen:
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Redraws the dialog from the fields. Both info texts come from Detail_Texte_AG using min,
     * max, status, type and is_CO2. The on/off label and the visibility of the first slider field
     * and of field_2 follow the status. Returns early if no dialog exists.
     */
    private void draw_window(Context context){

        //'.' statt ',':
        DecimalFormatSymbols Sym = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        Sym.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(Sym);

        if(alert == null) return;

        //info tv:
        String aktuell = Detail_Texte_AG.co2_1(context, co2_min, co2_max, on, type, is_CO2);
        TextView tv = alert.findViewById(R.id.info_tv);
        tv.setText(aktuell);

        String infotext_2 = Detail_Texte_AG.co2_2(context, co2_min, co2_max, on, type, is_CO2);
        TextView tv_2 = alert.findViewById(R.id.info_tv_2);
        tv_2.setText(infotext_2);



        //an-aus-knopf:
        Button an_aus = alert.findViewById(R.id.on_off);
        an_aus.setActivated(on);
        // When off, the slider rows are set to GONE. The thresholds then can't be changed, but
        // they keep their values and are still saved on OK.
        if(on){
            //schieber an:
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            an_aus.setText(context.getResources().getString(R.string.an));
        }
        else{
            //schieber aus:
            alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            an_aus.setText(context.getResources().getString(R.string.aus));
        }
    }

}
