/*
 * Shows a dialog for a two-point air-quality automatic: an open threshold, a lower close threshold
 * in ppm and an on/off status. It reads ag_para's max value as the open threshold and its min
 * value as the close threshold into fields. Two stepped sliders edit them, and their listeners
 * keep the close value at least MIN_DIFFERENCE below the open value. After each change,
 * draw_window redraws the texts and the slider visibility. Only OK stores the fields back into
 * ag_para, sends it through the Api application and refreshes the list; cancel drops the edits.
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

public class CO2_binaer extends Alert_Window {
    /**
     * Working status. The on/off button toggles it, and it controls whether the sliders are
     * visible.
     */
    boolean on;
    /**
     * Required gap in ppm between the close and open thresholds. It also trims the top of the
     * close slider to 1350. Both slider ranges use the fixed MAX_VALUE of 1500 whatever is_CO2 is;
     * is_CO2 only reaches the texts.
     */
    private final int MIN_DIFFERENCE = 150;
    private final int MAX_VALUE = 1500;

    private final int MIN_VALUE = 500;
    /**
     * Close threshold, stored as CO2_Min_in_ppm; co2_open is stored as CO2_Max_in_ppm.
     */
    int co2_close;
    int co2_open;
    int type;
    boolean is_CO2 = true;

    public CO2_binaer(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type, boolean is_CO2) {

        //Builder:
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.co2);

        //layout und titel:
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.co2));

        //anzeigen:
        alert = builder.create();
        // The dialog is shown first so that its layout's views exist for the findViewById calls
        // that follow.
        alert.show();

        //nix schliesst:
        alert.setCanceledOnTouchOutside(false);

        //parameter auslesen
        this.on = ag_para.CO2_Status ;
        this.co2_close = ag_para.CO2_Min_in_ppm;
        this.co2_open = ag_para.CO2_Max_in_ppm;

        this.type = type;
        this.is_CO2 = is_CO2;

        //Fenster malen:
        draw_window(context);



        //an aus knoepfe:
        View temp = alert.findViewById(R.id.on_off);
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the activated state and takes it as the new status. draw_window then
                // updates the label and the slider visibility to match.
                v.setActivated(!v.isActivated());
                on  = v.isActivated();
                draw_window(context);
            }
        });

        //slider 1:
        final Slider_Para_Number slider_para = new Slider_Para_Number(650, MAX_VALUE, 25, co2_open, "");
        // The first slider field edits the open threshold, from 650 to 1500 in steps of 25, and
        // starts at the stored co2_open.
        final View sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sliderView, 3);
        SeekBar sB = sliderView.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, sB, context);

        //slider 2:
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(MIN_VALUE, MAX_VALUE - MIN_DIFFERENCE, 25, co2_close, "");
        // The second slider field edits the close threshold, from 500 to 1350 in steps of 25. Its
        // top leaves room for the 150 ppm gap below the 1500 maximum.
        final View sliderView_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
        SeekBar sB_2 = sliderView_2.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, sB_2, context);


        // Open-slider listener. A value under co2_close + 150 is raised to that sum and the knob
        // is moved back. Example: with co2_close at 700, dragging to 800 is under 850, so co2_open
        // becomes 850.
        sB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                co2_open = (int) slider_para.value;
                //zu klein:
                if(co2_open < co2_close + MIN_DIFFERENCE){
                    co2_open = co2_close + 150;
                    slider_para.value = co2_open;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    // Pushes the clamped value into the slider view, so the knob and its label
                    // show co2_open and not the dragged position.
                    Custom_Slider.setParamter(slider_para, sliderView, 3);
                }

                draw_window(context);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Repeats the conversion and clamp, using the bar's current progress when a touch
                // starts.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                co2_open = (int) slider_para.value;
                //zu klein:
                if(co2_open < co2_close + MIN_DIFFERENCE){
                    co2_open = co2_close + 150;
                    slider_para.value = co2_open;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    Custom_Slider.setParamter(slider_para, sliderView, 3);
                }

                draw_window(context);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Close-slider listener. A value above co2_open - MIN_DIFFERENCE is lowered to it.
        // Example: with co2_open at 1000, dragging to 900 exceeds 850, so co2_close becomes 850.
        sB_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                co2_close = (int) slider_para_2.value;
                //zu gross:
                if(co2_close > co2_open - MIN_DIFFERENCE){ //kolision:
                    co2_close = co2_open - MIN_DIFFERENCE;
                    slider_para_2.value = co2_close;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                draw_window(context);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                co2_close = (int) slider_para_2.value;
                //zu gross:
                if(co2_close > co2_open - MIN_DIFFERENCE){ //kolision:
                    co2_close = co2_open - MIN_DIFFERENCE;
                    slider_para_2.value = co2_close;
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
                // Closes without writing anything to ag_para, so the edited fields are discarded.
                alert.cancel();
            }
        });

        //OK knopf:
        Button OK = alert.findViewById(R.id.OK);
        // Stores the close value as the minimum and the open value as the maximum in the caller's
        // ag_para and sends it via the Api application. It then refreshes the system list and
        // closes the dialog.
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //setzen:
                ag_para.CO2_Min_in_ppm = co2_close;
                ag_para.CO2_Max_in_ppm = co2_open;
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
     * Rebuilds the dialog's visible state from the fields. Both info texts come from
     * Detail_Texte_AG, which is given co2_open before co2_close here. The on/off label and the
     * visibility of slider_field_1 and field_2 follow the status. Does nothing if no dialog
     * exists.
     */
    private void draw_window(Context context){

        //'.' statt ',':
        DecimalFormatSymbols Sym = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        Sym.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(Sym);

        if(alert == null) return;

        //info tv:
        String aktuell = Detail_Texte_AG.co2_1(context, co2_open, co2_close, on, type, is_CO2);
        TextView tv = alert.findViewById(R.id.info_tv);
        tv.setText(aktuell);

        String infotext_2 = Detail_Texte_AG.co2_2(context, co2_open, co2_close, on, type, is_CO2);
        TextView tv_2 = alert.findViewById(R.id.info_tv_2);
        tv_2.setText(infotext_2);



        //an-aus-knopf:
        Button an_aus = alert.findViewById(R.id.on_off);
        an_aus.setActivated(on);
        // When off, the slider rows are hidden, but the thresholds keep their values and are still
        // saved on OK.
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
