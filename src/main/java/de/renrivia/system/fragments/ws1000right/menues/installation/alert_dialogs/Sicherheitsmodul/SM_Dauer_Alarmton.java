/*
 * Shows a modal dialog with one slider for the duration kept in signalgeber.dauer_an, plus a
 * button that switches the slider between second resolution (10 to 60) and minute resolution (1 to
 * 60). The constructor picks the starting resolution from the stored value. The toggle and
 * seek-bar listeners share resolution and slider_para, and they keep slider_para.value in seconds
 * in both modes while the label shows seconds or minutes. OK writes that value back, saves the
 * parameter set through the Api application object and redraws the list, while cancel discards the
 * change.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class SM_Dauer_Alarmton extends Alert_Window {

    // 0: seconds, 1: minutes
    int resolution = 0;
    /**
     * Stored duration in seconds as read from dauer_an. It is used only to choose the starting
     * resolution and slider position.
     */
    int time;
    Slider_Para_Number slider_para;
    private int MIN_VLAUE_SEC = 10;
    private int MAX_VALUE_SECONDES = 60;
    private int MIN_VLAUE_MIN = 1;
    private int MAX_VALUE_MIN = 60;

    public SM_Dauer_Alarmton(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder b = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        b.setIcon(R.drawable.gui_df_clock_timer);
        b.setView(R.layout.frage_zwei_slider);
        b.setTitle(context.getResources().getString(R.string.dauer_des_alarmton));
        alert = b.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        time = ig_para.knx_field_type_specific.signalgeber.dauer_an;


        // Values up to 60 open in seconds mode at the stored value, e.g. 45 starts the slider at
        // 45 with a seconds label. Anything larger opens in minutes mode.
        if (time <= MAX_VALUE_SECONDES) {
            resolution = 0;

            slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, time, context.getResources().getString(R.string.einheit_sek));
            Button button = alert.findViewById(R.id.on_off);
            button.setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_sek));
            TextView t = alert.findViewById(R.id.info_tv);
            t.setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));

        } else {
            resolution = 1;

            // Integer division drops leftover seconds, e.g. a stored 150 starts the slider at 2.
            // value is then set back to seconds by multiplying by 60, and the label divides by 60
            // again to show minutes.
            slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, time / 60, context.getResources().getString(R.string.einheit_min));
            slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
            Button button = alert.findViewById(R.id.on_off);
            button.setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_min));
            TextView t = alert.findViewById(R.id.info_tv);
            t.setText((slider_para.value / 60) + " " + context.getResources().getString(R.string.einheit_min));

        }


        final View sliderView_temp = alert.findViewById(R.id.slider_field_1);
        // The slider view must be configured with slider_para before the seek bar is looked up and
        // styled, since both listeners below act on this same view.
        Custom_Slider.setParamter(slider_para, sliderView_temp, 3);
        SeekBar s = sliderView_temp.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, s, context);


        TextView title = alert.findViewById(R.id.frage_ja_nein);
        title.setText(context.getResources().getString(R.string.alarmton_ausloesen));
        Button rs_button = (Button) alert.findViewById(R.id.on_off);
        rs_button.setAllCaps(false);
        // Toggle between second and minute resolution
        rs_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cycles the mode 0 → 1 → 0. Any value other than 1 is incremented, so from 0 it
                // goes to 1.
                if (resolution == 1) {
                    resolution = 0;
                } else resolution++;

                switch (resolution) {
                    case 0: {
                        Button button = alert.findViewById(R.id.on_off);
                        button.setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_sek));
                        // Switching does not convert the current duration: seconds mode always
                        // restarts at 30, and a new slider_para replaces the old one for all
                        // listeners.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, 30, context.getResources().getString(R.string.einheit_sek));
                        Custom_Slider.setParamter(slider_para, sliderView_temp, 5);
                        SeekBar s = sliderView_temp.findViewById(R.id.seekBar);
                        s.setProgress(30);
                        TextView t = alert.findViewById(R.id.info_tv);
                        t.setText(30 + " " + context.getResources().getString(R.string.einheit_sek));
                        break;
                    }
                    case 1: {
                        Button button = alert.findViewById(R.id.on_off);
                        button.setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_min));
                        // Minutes mode always restarts at 5. value is converted to seconds right
                        // away, so OK stores seconds even if the slider is never moved afterwards.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, 5, context.getResources().getString(R.string.einheit_min));
                        slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
                        Custom_Slider.setParamter(slider_para, sliderView_temp, 5);
                        SeekBar s = sliderView_temp.findViewById(R.id.seekBar);
                        s.setProgress(5);
                        TextView t = alert.findViewById(R.id.info_tv);
                        t.setText(5 + " " + context.getResources().getString(R.string.einheit_min));
                        break;
                    }
                }


            }
        });


        SeekBar seekBar = sliderView_temp.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is written into slider_para before progressToValue runs, so the
                // conversion uses the new position. In minutes mode the result is multiplied by 60
                // so value stays in seconds, e.g. 7 minutes gives 420 and the label shows 420 / 60
                // = 7.
                slider_para.progress = progress;
                if (resolution == 0) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 1;
                    TextView t = alert.findViewById(R.id.info_tv);
                    t.setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                } else if (resolution == 1) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
                    TextView t = alert.findViewById(R.id.info_tv);
                    t.setText((slider_para.value / 60) + " " + context.getResources().getString(R.string.einheit_min));

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Recomputes value from the seek bar's current position when a drag begins, using
                // the same per-mode conversion as onProgressChanged.
                slider_para.progress = seekBar.getProgress();
                if (resolution == 0) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    TextView t = alert.findViewById(R.id.info_tv);
                    t.setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                } else if (resolution == 1) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
                    TextView t = alert.findViewById(R.id.info_tv);
                    t.setText((slider_para.value / 60) + " " + context.getResources().getString(R.string.einheit_min));

                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });

        View rs_abbrechen = alert.findViewById(R.id.abbrechen);
        rs_abbrechen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the OK handler writes to ig_para, so cancelling leaves the stored duration
                // as it was.
                alert.cancel();
            }
        });

        View OK = alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // value is in seconds in both modes. It is assigned before set_IG_Parameter so the
                // saved set already contains it, and the list is redrawn afterwards to show the
                // new duration.
                ig_para.knx_field_type_specific.signalgeber.dauer_an = (short) slider_para.value;
                ((Api)context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });


    }
}
