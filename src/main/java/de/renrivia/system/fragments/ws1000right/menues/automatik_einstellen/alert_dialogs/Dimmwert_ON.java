/*
 * Shows a modal dialog for editing the on dim value of an AG_Parameter set, plus the on colour
 * temperature for one device sub type. The stored values are copied into two fields, and each
 * slider listener updates its field and calls draw_window to rewrite both info texts. OK stores
 * the fields back into ag_para, passes the set to set_AG_Parameter on the Api application object,
 * redraws the fragment's list and closes the dialog. Abbrechen closes without writing anything.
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
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Dimmwert_ON extends Alert_Window{

    /**
     * Working copy of the on dim value in percent, edited by the first slider and copied into
     * ag_para only by OK.
     */
    int dimmwert_on  ;
    /**
     * Working copy of the on colour temperature. It is saved on OK for every sub type; without the
     * second slider it keeps the loaded value.
     */
    int farbtemperatur_on;



    public Dimmwert_ON(final Context context, final AG_Parameter ag_para, IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.dimm);
        alert_builder.setView(R.layout.text_slider_button);
        String title = context.getResources().getString(R.string.dimmwert_ein);
        alert_builder.setTitle(title);
        alert = alert_builder.create();
        // The dialog is shown before its views are looked up, since its content view is set up on
        // show; outside touches do not close it.
        alert.show();
        alert.setCanceledOnTouchOutside(false);


        dimmwert_on = ag_para.DimmwertEIN;
        farbtemperatur_on = ag_para.Farbtemperatur_On;

        // Both working values are set first because draw_window formats both of them.
        draw_window(context);


        // Slider from 0 to 100 in steps of 1, starting at the stored value; values in this range
        // keep their value when cast to byte on OK.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, dimmwert_on,"%");
        View slider_field = alert.findViewById(R.id.slider_field_1);
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para, slider_field, 5);

        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_field.findViewById(R.id.seekBar), context);


        SeekBar sb = (SeekBar) slider_field.findViewById(R.id.seekBar);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change is mapped back to a value, truncated to int, stored in
                // dimmwert_on and shown immediately.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                dimmwert_on = (int) slider_para.value;
                draw_window(context);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Uses the current progress so the text updates as soon as a touch begins.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                dimmwert_on = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // only this sub type gets the colour temperature slider
        if (ig_para.Slot_Sub_Typ == 4010) {

            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);

            // Limits come from the colour temperature range in ig_para, with steps of 100 K,
            // starting at the stored on value.
            final Slider_Para_Number slider_para_2 = new Slider_Para_Number(ig_para.knx_field_type_specific.farbtemperatur.Minimalwert, ig_para.knx_field_type_specific.farbtemperatur.Maximalwert, 100, farbtemperatur_on, "K");
            View slider_field_2 = alert.findViewById(R.id.slider_field_2);
            Custom_Slider.setParamter(slider_para_2, slider_field_2, 3);

            Custom_Slider.setBackgroundResource(7, (SeekBar) slider_field_2.findViewById(R.id.seekBar), context);


            SeekBar sb2 = (SeekBar) slider_field_2.findViewById(R.id.seekBar);
            sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    slider_para_2.progress = progress;
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                    farbtemperatur_on = (int) slider_para_2.value;
                    draw_window(context);


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    slider_para_2.progress = seekBar.getProgress();
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                    farbtemperatur_on = (int) slider_para_2.value;
                    draw_window(context);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }






        Button button_abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        button_abbrechen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });


        Button button_ok = (Button) alert.findViewById(R.id.OK);
        button_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The only write back into ag_para; a cancelled dialog leaves both stored values
                // untouched.
                ag_para.DimmwertEIN = (byte) dimmwert_on;
                ag_para.Farbtemperatur_On = farbtemperatur_on;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    private void draw_window(Context context) {
        // alert is assigned in the constructor before the first call, so this return only covers
        // calls made without a dialog.
        if(alert == null){
            return;
        }

        String info = Detail_Texte_AG.Dimmwert_Ein(context, dimmwert_on);
        TextView tv = (TextView) alert.findViewById(R.id.info_tv);
        tv.setText(info);

        // The second info text is set even when the colour temperature field was not made visible.
        info = Detail_Texte_AG.Farbtemperatur_Ein(context, farbtemperatur_on);
        tv = (TextView) alert.findViewById(R.id.info_tv_2);
        tv.setText(info);

    }

}
