/*
 * Shows a modal dialog for editing the off dim value of an AG_Parameter set, plus the off colour
 * temperature for one device sub type. The constructor builds and shows the dialog and copies both
 * stored values into fields. It then wires sliders whose listeners update those fields and call
 * draw_window to refresh the info texts. ag_para is touched only when OK is pressed. OK writes
 * both fields back, hands the set to the Api application object through set_AG_Parameter, redraws
 * the fragment's list and closes the dialog. Abbrechen only closes it, so any edits are dropped.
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

public class Dimmwert_OFF extends Alert_Window{

    /**
     * Working copy of the off dim value in percent; the slider changes it, and only the OK handler
     * copies it back into ag_para.
     */
    int dimmwert_off ;
    /**
     * Working copy of the off colour temperature. OK writes it back even when the second slider is
     * not wired, and it then still holds the value loaded from ag_para.
     */
    int farbtemp_off;

    public Dimmwert_OFF(final Context context, final AG_Parameter ag_para, IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.dimm);
        alert_builder.setView(R.layout.text_slider_button);
        String title = context.getResources().getString(R.string.dimmwert_aus);
        alert_builder.setTitle(title);
        alert = alert_builder.create();
        // show() comes before every findViewById call below, because the dialog's content view is
        // set up when it is shown; ignoring outside touches means the dialog closes only through
        // its buttons.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        dimmwert_off = ag_para.DimmwertAUS;
        farbtemp_off = ag_para.Farbtemperatur_Off;

        // Both fields must be set before this first call, since draw_window prints both texts; the
        // info lines show the stored values before any slider moves.
        draw_window(context);

        // The range is 0 to 100 in steps of 1, starting at the stored value; every value in that
        // range fits a byte, so the cast in the OK handler keeps it unchanged.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, dimmwert_off, "%");
        View slider_field = alert.findViewById(R.id.slider_field_1);
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para, slider_field, 5);

        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_field.findViewById(R.id.seekBar), context);


        SeekBar sb = (SeekBar) slider_field.findViewById(R.id.seekBar);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is turned back into a value through the slider parameters, truncated to
                // int and shown at once, whether the change came from the user or from code.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                dimmwert_off = (int) slider_para.value;
                draw_window(context);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Repeats the same update from the current progress, so the text is refreshed as
                // soon as a touch starts, even if the thumb never moves.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                dimmwert_off = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // only this sub type gets the colour temperature slider
        if (ig_para.Slot_Sub_Typ == 4010) {

            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);

            // Bounds come from the device's colour temperature limits in ig_para, moving in steps
            // of 100 K from the stored off value.
            final Slider_Para_Number slider_para_2 = new Slider_Para_Number(ig_para.knx_field_type_specific.farbtemperatur.Minimalwert, ig_para.knx_field_type_specific.farbtemperatur.Maximalwert, 100, farbtemp_off, "K");
            View slider_field_2 = alert.findViewById(R.id.slider_field_2);
            Custom_Slider.setParamter(slider_para_2, slider_field_2, 3);

            Custom_Slider.setBackgroundResource(7, (SeekBar) slider_field_2.findViewById(R.id.seekBar), context);


            SeekBar sb2 = (SeekBar) slider_field_2.findViewById(R.id.seekBar);
            sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    slider_para_2.progress = progress;
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                    farbtemp_off = (int) slider_para_2.value;
                    draw_window(context);


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    slider_para_2.progress = seekBar.getProgress();
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                    farbtemp_off = (int) slider_para_2.value;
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
                // This is the only place the edited state reaches ag_para, so cancelling leaves
                // the set as it was.
                ag_para.DimmwertAUS = (byte) dimmwert_off;
                ag_para.Farbtemperatur_Off = farbtemp_off;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }


    private void draw_window(Context context){
        // In the constructor alert is always assigned before the first call, so this guard only
        // matters for a call made without a dialog.
        if(alert == null){
            return;
        }

        String info = Detail_Texte_AG.Dimmwert_Aus(context, dimmwert_off);
        TextView tv = (TextView) alert.findViewById(R.id.info_tv);
        tv.setText(info);

        // The colour temperature text is written for every sub type, although field_2 is made
        // visible only inside the sub type branch.
        info = Detail_Texte_AG.Farbtemperatur_Aus(context, farbtemp_off);
        tv = (TextView) alert.findViewById(R.id.info_tv_2);
        tv.setText(info);
    }

}
