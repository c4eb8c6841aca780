/*
 * Shows a slider dialog for the maximum manual dim value, ig_para.max_dimmwert, in percent. The
 * slider is configured through a Slider_Para_Number built from the stored min_dimmwert, 100, 1,
 * the current maximum and a percent unit. Whenever the user touches or moves the SeekBar,
 * Custom_Slider turns its progress into a value and the percent label is updated. OK writes the
 * value back, lowers an_dimmwert if it now exceeds the new maximum, sends the parameter set to the
 * Api and redraws the list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Max_Dimmwert extends Alert_Window {

    public Max_Dimmwert(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder4.setIcon(R.drawable.licht_weiss);
        builder4.setView(R.layout.single_slider);
        builder4.setTitle(context.getResources().getString(R.string.max_dimmwert));
        alert = builder4.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        {
            final View sliderview = alert.findViewById(R.id.slider_field_1);
            final short wert = ig_para.max_dimmwert;
            ((TextView) alert.findViewById(R.id.fieldl_1_title)).setText(context.getResources().getString(R.string.maximaler_manueller_dimmwert));
            final TextView tv_val = (TextView) alert.findViewById(R.id.fieldl_1_val);
            // The label is filled from the stored value before any slider event, so it shows the
            // current maximum even if the slider is never touched.
            tv_val.setText("" + (int) wert + " %");
            final Slider_Para_Number slider_para_int = new Slider_Para_Number(ig_para.min_dimmwert, 100, 1, wert, "%");

            Custom_Slider.setParamter(slider_para_int, sliderview);

            Custom_Slider.setBackgroundResource(2, (SeekBar) sliderview.findViewById(R.id.seekBar), context);

            ((SeekBar) sliderview.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(final SeekBar seekBar) {
                    // The value is also recomputed when a touch starts, so a tap without movement
                    // still refreshes the label from the current progress.
                    slider_para_int.progress = seekBar.getProgress();
                    slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                    tv_val.setText(slider_para_int.value + " %");
                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                    // OK reads only slider_para_int.value, so value must be recomputed here
                    // whenever progress changes, or a stale maximum would be saved.
                    slider_para_int.progress = progress;
                    slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                    tv_val.setText(slider_para_int.value + " %");
                }

            });

            ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    alert.cancel();
                }
            });
            ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    ig_para.max_dimmwert = (short) slider_para_int.value;
                    // The on dim value is clamped to the new maximum. With max 60 and an_dimmwert
                    // 80, an_dimmwert becomes 60; with an_dimmwert 40 it stays 40.
                    ig_para.an_dimmwert = (short) Math.min(ig_para.max_dimmwert, ig_para.an_dimmwert);

                    ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                    systemFragment.redrawListView();
                    alert.cancel();

                }
            });

        }
    }

}
