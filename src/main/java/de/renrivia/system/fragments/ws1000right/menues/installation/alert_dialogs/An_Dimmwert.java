/*
 * Shows a slider dialog for the dimming value used when the light is switched on by hand, stored
 * as an_dimmwert in the IG parameter set. The slider is limited to the set's min_dimmwert and
 * max_dimmwert in steps of 1, and starts at the stored value. Every progress change updates the
 * slider value and the percent label, and OK writes the value back, hands the set to the
 * application and redraws the list.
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

public class An_Dimmwert extends Alert_Window{


    public An_Dimmwert(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {

        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.licht_weiss);
        alert_builder.setView(R.layout.single_slider);
        alert_builder.setTitle(context.getResources().getString(R.string.an_dimmwert));

        alert = alert_builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // A copy of the stored value, used only to start the label and slider.
        final short an_dimmwert = ig_para.an_dimmwert;
        ((TextView) alert.findViewById(R.id.fieldl_1_title)).setText(context.getResources().getString(R.string.dimmwert_beim_manuellen_einschalten));
        final TextView tv_val = (TextView)alert.findViewById(R.id.fieldl_1_val);

        tv_val.setText(an_dimmwert+" %");
        // The range comes from the set itself, so min_dimmwert and max_dimmwert bound what OK can
        // store.
        final Slider_Para_Number slider_para_int = new Slider_Para_Number(ig_para.min_dimmwert, ig_para.max_dimmwert, 1, an_dimmwert, "%");
        final View slider_view_1 = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para_int, slider_view_1);
        Custom_Slider.setBackgroundResource(2, ((SeekBar) slider_view_1.findViewById(R.id.seekBar)), context);

        ((SeekBar) slider_view_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the snooze dialog, this handler does not check fromUser, so any progress
                // change updates the value and label.
                slider_para_int.progress = progress;
                slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                tv_val.setText(slider_para_int.value+" %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A touch without a drag still refreshes the value from the current position.
                slider_para_int.progress = seekBar.getProgress();
                slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                tv_val.setText(slider_para_int.value+" %");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Closes without writing, so an_dimmwert keeps its old value.
                    alert.cancel();
            }
        });

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slider value is narrowed to short to fit the field.
                ig_para.an_dimmwert = (short) slider_para_int.value;
                ((Api) (context.getApplicationContext())).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });


    }

}
