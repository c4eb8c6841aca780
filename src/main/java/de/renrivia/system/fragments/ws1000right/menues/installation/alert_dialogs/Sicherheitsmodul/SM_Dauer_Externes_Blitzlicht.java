/*
 * Lets the user set how long the external flash stays on, by editing
 * ig_para.knx_field_type_specific.signalgeber.dauer_an in a modal dialog with one slider. The
 * slider runs either in seconds (10 to 60) or in minutes (1 to 60). The stored duration picks the
 * starting mode, and a button switches between the two. Both slider callbacks keep
 * slider_para.value in seconds in either mode, so OK can write it back unchanged, save the
 * parameter set through Api and redraw the system fragment's list. Cancel closes the dialog
 * without touching ig_para.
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

/**
 * The alert field comes from Alert_Window; every listener below reaches the dialog's views through
 * it.
 */
public class SM_Dauer_Externes_Blitzlicht extends Alert_Window {

    /**
     * Current slider settings. A resolution switch replaces the object, so the listeners always
     * read this field and never keep their own reference.
     */
    Slider_Para_Number slider_para;
    /**
     * Duration read from ig_para when the dialog opens, in seconds.
     */
    int time;
    /**
     * 0 means the slider steps in seconds, 1 means minutes; the toggle button and both slider
     * callbacks branch on it.
     */
    int resolution = 0;

    /**
     * Seconds mode covers MIN_VLAUE_SEC to MAX_VALUE_SECONDES, minutes mode covers MIN_VLAUE_MIN
     * to MAX_VALUE_MIN.
     */
    private int MIN_VLAUE_SEC = 10;
    private int MAX_VALUE_SECONDES = 60;
    private int MIN_VLAUE_MIN = 1;
    private int MAX_VALUE_MIN = 60;

    public SM_Dauer_Externes_Blitzlicht(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        mBuilder.setIcon(R.drawable.gui_df_clock_timer);
        mBuilder.setView(R.layout.frage_zwei_slider);
        mBuilder.setTitle(context.getResources().getString(R.string.dauer_des_ext_signalgebers_blitzlicht));
        alert = mBuilder.create();
        // The dialog is shown before any findViewById call, so the views of frage_zwei_slider are
        // inflated for the lookups below.
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        time = ig_para.knx_field_type_specific.signalgeber.dauer_an;
        // Durations up to 60 s open in seconds mode and longer ones open in minutes; for example
        // 45 opens at 45 sek and 300 opens at 5 min.
        if (time <= MAX_VALUE_SECONDES) {
            resolution = 0;
            slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, time, context.getResources().getString(R.string.einheit_sek));
            Button button = (Button) alert.findViewById(R.id.on_off);
            button.setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_sek));
            ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
        } else {
            resolution = 1;
            // Integer division drops leftover seconds, so a stored 150 starts the slider at 2 min.
            slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, (time/60), context.getResources().getString(R.string.einheit_min));
            // Multiplying by 60 keeps value in seconds, which is the unit OK stores; the label
            // divides by 60 again to show minutes.
            slider_para.value = (Custom_Slider.progressToValue(slider_para)*60);
            Button button = (Button) alert.findViewById(R.id.on_off);
            button.setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_min));
            ((TextView)alert.findViewById(R.id.info_tv)).setText((slider_para.value/60) + " " + context.getResources().getString(R.string.einheit_min));
        }
        final View sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sliderView, 3);
        Custom_Slider.setBackgroundResource(2, (SeekBar) sliderView.findViewById(R.id.seekBar), context);

        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.externes_blitzlicht_aktivieren_für));
        Button button = (Button) alert.findViewById(R.id.on_off);
        button.setAllCaps(false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates between the two modes: 0, 1, 0, and so on.
                if (resolution == 1) {
                    resolution = 0;
                } else
                    resolution++;
                switch (resolution) {
                    case 0:
                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_sek));
                        // Going back to seconds drops the previous position and restarts the
                        // slider at 30 s.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, 30, context.getResources().getString(R.string.einheit_sek));
                        Custom_Slider.setParamter(slider_para, sliderView, 5);
                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(30);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("30 " + context.getResources().getString(R.string.einheit_sek));
                        break;
                    case 1:
                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_min));
                        // Going to minutes restarts at 5 min, and value is converted to seconds at
                        // once so OK stores seconds even if the slider is never moved.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, 5, context.getResources().getString(R.string.einheit_min));
                        slider_para.value = (Custom_Slider.progressToValue(slider_para)*60);
                        Custom_Slider.setParamter(slider_para, sliderView, 5);
                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(5);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("5 " + context.getResources().getString(R.string.einheit_min));
                }
            }
        });

        SeekBar bar = (SeekBar) sliderView.findViewById(R.id.seekBar);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // On every move, value is recomputed in seconds: the slider's number unchanged in
                // seconds mode, times 60 in minutes mode.
                slider_para.progress = progress;
                if (resolution == 0) {
                    slider_para.value = (Custom_Slider.progressToValue(slider_para) * 1);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                } else if (resolution == 1) {
                    slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText((slider_para.value/60) + " " + context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Value and label are refreshed as soon as a touch begins, so they match the
                // slider even if the user lets go without dragging.
                slider_para.progress = seekBar.getProgress();
                if (resolution == 0) {
                    slider_para.value = (Custom_Slider.progressToValue(slider_para));
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                } else if (resolution == 1) {
                    slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText((slider_para.value/60) + " " + context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Abbrechen Button
        alert.findViewById(R.id.abbrechen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // The cast to short is enough for the largest setting: 60 min gives 3600 s.
        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //store selected duration in seconds
                ig_para.knx_field_type_specific.signalgeber.dauer_an = (short) slider_para.value;
                //insert to Speicher
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                // The list is redrawn after set_IG_Parameter, so it shows the duration that was
                // just saved; the dialog closes last.
                systemFragment.redrawListView();
                //close dialog
                alert.cancel();
            }
        });
    }
}
