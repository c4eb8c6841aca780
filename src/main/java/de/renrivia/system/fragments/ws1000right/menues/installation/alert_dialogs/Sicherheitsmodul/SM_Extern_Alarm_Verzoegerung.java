/*
 * Shows a dialog in which the user sets the security module's alarm delay with a slider and saves
 * it into the IG parameter set. The stored delay is in seconds and picks the starting mode: up to
 * 60 the slider counts seconds, above that it counts minutes up to 10. The resolution button
 * switches between the two modes. The seekbar listener keeps slider_para.value in seconds in both
 * modes, and OK writes that value back, passes the set to the Api and redraws the list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
 * The listeners below share the fields of this class and the inherited alert field, which is
 * assigned once the dialog is built.
 */
public class SM_Extern_Alarm_Verzoegerung extends Alert_Window {
    /**
     * Slider mode: 0 means steps of one second and 1 means steps of one minute; the toggle wraps 1
     * back to 0, so no other value is reached.
     */
    int resolution = 0;// Sekunde

    /**
     * Range in seconds mode; the upper bound is also the threshold that decides the starting mode.
     */
    private int MIN_VLAUE_SEC    = 0;
    private int MAX_VALUE_SECONDES = 60;

    /**
     * Range in minutes mode, so the largest stored delay is 10 * 60 = 600 seconds.
     */
    private int MIN_VLAUE_MIN    = 0;
    private int MAX_VALUE_MIN = 10;

    /**
     * Delay read from the parameter set in seconds; it only sets the starting mode and value.
     */
    int time;
    /**
     * Slider state; in both modes value holds seconds, and the toggle replaces the whole object.
     */
    Slider_Para_Number slider_para;

    public SM_Extern_Alarm_Verzoegerung(final Context  context, final IG_Parameter ig_para, final SystemFragment systemFragment){

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.gui_df_clock_timer);
        builder.setView(R.layout.frage_zwei_slider);
        builder.setTitle(context.getResources().getString(R.string.alarmverzoegerung));
        alert = builder.create();
        // The dialog is shown before any findViewById call, because the views given by setView
        // only exist once the dialog has been shown.
        alert.show();
        // Touches outside do not close the dialog, so it ends only through Cancel or OK.
        alert.setCanceledOnTouchOutside (false);

        // The info button is made visible here, and tapping it opens a second, light-themed dialog
        // that explains the delay.
        ImageButton button_info = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        button_info.setVisibility(View.VISIBLE);
        button_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                builder.setIcon(R.drawable.licht_ein);
                builder.setMessage(context.getResources().getString(R.string.die_verzoegrungszeit_gilt_fuer_melder));
                // The listener is empty because a positive AlertDialog button already dismisses
                // its dialog.
                builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setTitle(context.getResources().getString(R.string.information));
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside (false);
            }
        });

        // Zeit holen
        time = ig_para.knx_field_type_specific.sicherungsmodul.dauer_alarm_verzoegerung;
        {
            // Zeit intialisieren
            if (time<=MAX_VALUE_SECONDES){
                // Seconds mode uses the stored value directly; for example, 45 starts the slider
                // at 45 and the label reads "45 sek".
                resolution = 0;
                slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, time, context.getResources().getString(R.string.einheit_sek));
                ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung)+"\n1 "+context.getResources().getString(R.string.einheit_sek));
                ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value+" "+context.getResources().getString(R.string.einheit_sek));
            }else{
                // For example, 150 s falls in this branch and starts the slider at 150 / 60 = 2
                // minutes; integer division drops the 30 s remainder.
                resolution = 1;
                slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, time / 60, context.getResources().getString(R.string.einheit_min));
                // The minute step is turned back into seconds, which is why the label below
                // divides by 60 again.
                slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                ((Button)alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung)+"\n1 "+context.getResources().getString(R.string.einheit_min));
                ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value/60+" "+context.getResources().getString(R.string.einheit_min));
            }
        }

        // The slider must be configured after slider_para is built, because the branch above
        // decides its range and unit.
        final View sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para,sliderView,3);

        Custom_Slider.setBackgroundResource(2,(SeekBar)sliderView.findViewById(R.id.seekBar),context);


        TextView tv_text = (TextView)alert.findViewById(R.id.frage_ja_nein);
        tv_text.setText(context.getResources().getString(R.string.aktivierung_des_alarms_nach));

        Button on_off = (Button) alert.findViewById(R.id.on_off);
        on_off.setAllCaps(false);
        on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips between the two modes.
                if (resolution==1){
                    resolution=0;
                }else{
                    resolution++;
                }
                switch (resolution){
                    case 0:
                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung)+"\n1 "+context.getResources().getString(R.string.einheit_sek));
                        // Switching does not convert the current value: it resets to a default of
                        // 30 s, so 4 minutes becomes 30 seconds.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_SEC,MAX_VALUE_SECONDES,1,30,context.getResources().getString(R.string.einheit_sek));
                        Custom_Slider.setParamter(slider_para,sliderView,5);
                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(30);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("30 "+context.getResources().getString(R.string.einheit_sek));
                        break;
                    case 1:
                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung)+"\n1 "+context.getResources().getString(R.string.einheit_min));
                        // The default here is 5 minutes, and value is stored in seconds like
                        // everywhere else.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_MIN,MAX_VALUE_MIN,1,5,context.getResources().getString(R.string.einheit_min));
                        slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                        Custom_Slider.setParamter(slider_para,sliderView,5);
                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(5);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("5 "+context.getResources().getString(R.string.einheit_min));
                        break;
                }
            }
        });
        SeekBar seekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress has to be stored first, because progressToValue reads it from
                // slider_para.
                slider_para.progress = progress;// wird für Darstellung gebraucht
                switch (resolution) {
                    case 0:
                        // Multiplying by 1 keeps whole seconds.
                        slider_para.value = (Custom_Slider.progressToValue(slider_para) * 1);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                        break;
                    case 1:
                        // For example, a minute step of 3 stores 180 and the label shows 180 / 60
                        // = 3 min.
                        slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The value is also refreshed when a touch starts, so it matches the thumb even if
                // the thumb is never moved.
                slider_para.progress = seekBar.getProgress();// wird für Darstellung gebraucht
                switch (resolution) {
                    case 0:
                        slider_para.value = Custom_Slider.progressToValue(slider_para);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                        break;
                    case 1:
                        slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                        break;
                }
            }

            // Nothing happens on release, because value has already been updated during the drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Cancel discards the edit; only slider_para changed, and ig_para was never touched.
        alert.findViewById(R.id.abbrechen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting to short is lossless, since the largest value is 600.
                ig_para.knx_field_type_specific.sicherungsmodul.dauer_alarm_verzoegerung = (short)slider_para.value;
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                // The list is redrawn after saving so that it shows the new delay.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
