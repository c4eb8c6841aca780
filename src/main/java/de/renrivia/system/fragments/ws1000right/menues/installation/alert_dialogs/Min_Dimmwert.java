/*
 * Shows a modal dialog with one slider for the minimum manual dim value of an IG_Parameter set.
 * The slider starts at the stored min_dimmwert and is bounded by max_dimmwert. Moving the slider
 * only updates a shared Slider_Para_Number and the percent label. OK writes the value back, raises
 * an_dimmwert if needed, sends the set through the application's Api and redraws the
 * SystemFragment list.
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

public class Min_Dimmwert extends Alert_Window {

    public Min_Dimmwert(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.licht_weiss);
        builder.setView(R.layout.single_slider);
        builder.setTitle(context.getResources().getString(R.string.min_dimmwert));
        alert = builder.create();
        // The findViewById lookups below come after show(), once the layout's views have been
        // inflated.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // The label and the slider both start from the stored value; for example, 10 shows "10 %".
        short value =  ig_para.min_dimmwert;
        TextView title = (TextView) alert.findViewById(R.id.fieldl_1_title);
        title.setText(context.getResources().getString(R.string.minimaler_manueller_dimmwert));
        final TextView tv_slider_mittelwert = (TextView) alert.findViewById(R.id.fieldl_1_val);
        tv_slider_mittelwert.setText(value + " %");
        // slider range 0 .. max_dimmwert in steps of 1
        final Slider_Para_Number slider_para_int = new Slider_Para_Number(0,ig_para.max_dimmwert,1,value,"%");

        final View slider_mittelwert =  alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para_int,slider_mittelwert);
        Custom_Slider.setBackgroundResource(2,(SeekBar) slider_mittelwert.findViewById(R.id.seekBar),context);

        ((SeekBar) slider_mittelwert.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is stored first because progressToValue reads it from slider_para_int.
                // The label then shows the converted value, not the raw progress.
                slider_para_int.progress =  progress;
                slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);

                tv_slider_mittelwert.setText(slider_para_int.value + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Does the same conversion when a touch begins, using the bar's current progress.
                slider_para_int.progress= seekBar.getProgress();
                slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                tv_slider_mittelwert.setText(slider_para_int.value  + " %");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK stores the slider value; cancel leaves ig_para untouched. The value is
                // narrowed to short for min_dimmwert.
                ig_para.min_dimmwert = (short) (int) slider_para_int.value;
                // Keeps an_dimmwert at or above the new minimum. With min 35 and an_dimmwert 20 it
                // becomes 35; with an_dimmwert 50 it stays 50.
                ig_para.an_dimmwert = (short) Math.max(ig_para.min_dimmwert,ig_para.an_dimmwert);
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

}
