/*
 * Shows a dialog with one slider for the internal signal generator's on-duration
 * (signalgeber.dauer_an), which is stored in seconds in the IG_Parameter set. The constructor
 * picks a seconds or minutes scale from the stored value, fills the slider and info text, and
 * registers listeners on the toggle button, seek bar, Cancel and OK. All of them share resolution
 * and slider_para, which the toggle replaces. OK copies slider_para.value into the set, hands it
 * to the Api application object and redraws the SystemFragment list, while Cancel leaves the set
 * untouched.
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

public class SM_Dauer_Interne_Sirene extends Alert_Window {
    /**
     * 0 means the slider counts seconds, 1 means minutes with value stored as minutes times 60;
     * the toggle flips it and the seek bar callbacks choose their factor by it.
     */
    int resolution = 0;

    /**
     * Seconds scale from 10 to 60; stored durations up to 60 seconds open here.
     */
    private int MIN_VLAUE_SEC = 10;
    private int MAX_VALUE_SECONDES = 60;
    /**
     * Minutes scale from 1 to 60, that is 60 to 3600 seconds, for stored durations above 60
     * seconds.
     */
    private int MIN_VLAUE_MIN = 1;
    private int MAX_VALUE_MIN = 60;
    int time;
    /**
     * Kept as a field so the listeners see the object the toggle creates, not the one built at
     * start.
     */
    Slider_Para_Number slider_para;

    public SM_Dauer_Interne_Sirene(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.gui_df_clock_timer);
        builder.setView(R.layout.frage_zwei_slider);

        builder.setTitle(context.getResources().getString(R.string.dauer_des_internen_signalgebers));
        alert = builder.create();
        // Shown before the findViewById calls, as AlertDialog installs its content view when first
        // shown.
        alert.show();
        alert.setCanceledOnTouchOutside(false);


        time = ig_para.knx_field_type_specific.signalgeber.dauer_an;
        // Example: 45 opens on seconds with start value 45; 90 opens on minutes with 90/60 = 1,
        // since integer division drops 30 seconds.
        if (time <= MAX_VALUE_SECONDES) {
            resolution = 0;
            slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, time, context.getResources().getString(R.string.einheit_sek));
            ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_sek));
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));

        } else {
            resolution = 1;
            slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, time / 60, context.getResources().getString(R.string.einheit_min));
            // Converts the slider's minute value into the seconds held in value; the info text
            // divides by 60 to show minutes.
            slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
            ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_min));
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
        }


        //XX Slider:
        View sliderView = alert.findViewById(R.id.slider_field_1);
        // Must run after the branch above, which sets slider_para to the chosen scale.
        Custom_Slider.setParamter(slider_para, sliderView, 3);
        Custom_Slider.setBackgroundResource(2, (SeekBar) sliderView.findViewById(R.id.seekBar), context);

        //XX ja nein Frage
        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.interne_sirene_aktivieren_für));
        //XX Schöner Button:
        Button button = ((Button) alert.findViewById(R.id.on_off));
        button.setAllCaps(false);
        // Each press flips resolution, then rebuilds slider_para for that scale with a fixed start
        // of 30 seconds or 5 minutes, so the previous position is not carried over.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //XXX was passiert in den einzelnen Status wenn man den Button drückt:
                if (resolution == 1) {
                    resolution = 0;
                } else {
                    resolution++;
                }
                switch (resolution) {
                    case 0:

                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_sek));

                        // Replacing the field makes the seek bar listener work on the new bounds
                        // from the next change on.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, 30, context.getResources().getString(R.string.einheit_sek));
                        Custom_Slider.setParamter(slider_para, sliderView, 5);
                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(30);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("30 " + context.getResources().getString(R.string.einheit_sek));
                        break;

                    case 1:

                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 " + context.getResources().getString(R.string.einheit_min));
                        slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, 5, context.getResources().getString(R.string.einheit_min));
                        // The 5-minute start is stored as seconds by the factor 60 before the
                        // slider is updated.
                        slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                        Custom_Slider.setParamter(slider_para, sliderView, 5);

                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(5);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("5 " + context.getResources().getString(R.string.einheit_min));
                        break;

                }
            }
        });


        //XXX Slider live Listener
        SeekBar mseekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
        // Each callback stores the bar's progress in slider_para, converts it through
        // Custom_Slider.progressToValue, scales it and refreshes the info text.
        mseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                if (resolution == 0) { //1x
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 1;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                } else if (resolution == 1) { //60x
                    // Example: if progressToValue yields 2 on the minutes scale, value becomes 120
                    // seconds and the text shows 2.
                    slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Recomputes at touch start too, so value reflects the bar even without a later
                // progress change.
                slider_para.progress = seekBar.getProgress();
                if (resolution == 0) { //1x
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                } else if (resolution == 1) { //60x
                    slider_para.value = (Custom_Slider.progressToValue(slider_para) * 60);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //Schließen bzw OK Button
        alert.findViewById(R.id.abbrechen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel(); //Alarm Fenster schließen
            }
        });


        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The seconds value is narrowed to short and written into the set in place; the
                // set then goes to the application's Api object, and the list is redrawn
                // afterwards.
                ig_para.knx_field_type_specific.signalgeber.dauer_an = (short) slider_para.value;
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel(); //Alarm Fenster schließen
            }
        });
    }
}
