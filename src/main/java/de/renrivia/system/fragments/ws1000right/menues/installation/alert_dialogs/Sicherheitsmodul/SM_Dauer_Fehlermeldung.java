/*
 * Shows a dialog with one slider for the security module's error-message duration
 * (dauer_fehler_meldung), which is stored in seconds in the IG_Parameter set. The constructor
 * builds and shows the dialog and picks a seconds or minutes scale from the stored value. It then
 * wires listeners that all read and write the shared fields resolution and slider_para. Slider
 * moves recompute slider_para.value in seconds and refresh the info text. OK writes that value
 * back, hands the set to the Api application object, redraws the SystemFragment list and closes,
 * while Cancel closes without writing.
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

public class SM_Dauer_Fehlermeldung extends Alert_Window {
    /**
     * Scale of the slider: 0 counts seconds (factor 1), 1 counts minutes with slider_para.value
     * holding minutes times 60; the toggle button and both seek bar callbacks branch on it.
     */
    int resolution = 0;

    /**
     * Seconds scale from 0 to 240; a stored duration of at most MAX_VALUE_SECONDES opens on this
     * scale.
     */
    private int MIN_VLAUE_SEC = 0;
    private int MAX_VALUE_SECONDES = 240;
    /**
     * Minutes scale from 0 to 10, used when the stored duration exceeds 240 seconds; 10 minutes
     * stands for 600 seconds.
     */
    private int MIN_VLAUE_MIN = 0;
    private int MAX_VALUE_MIN = 10;
    int time;
    /**
     * A field rather than a local because the toggle replaces it with a new object and the
     * anonymous listeners must reach the current one.
     */
    Slider_Para_Number slider_para;

    public SM_Dauer_Fehlermeldung(final Context context, final IG_Parameter ig_para,final SystemFragment systemFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.gui_df_clock_timer);
        builder.setView(R.layout.frage_zwei_slider);
        builder.setTitle(context.getResources().getString(R.string.dauer_der_fehlermeldung));
        // The dialog is shown before its views are looked up, since AlertDialog installs its
        // content view when first shown.
        alert = builder.create();
        alert.show();
        // Touching outside does not dismiss it; the Cancel and OK buttons close it explicitly.
        alert.setCanceledOnTouchOutside(false);


        time = ig_para.knx_field_type_specific.sicherungsmodul.dauer_fehler_meldung;
        // Example: 180 stays on the seconds scale with 180 as the start value; 270 switches to
        // minutes with 270/60 = 4, as integer division drops the remaining 30 seconds.
        if(time <= MAX_VALUE_SECONDES){
            resolution =0;
            slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES,5,time, context.getResources().getString(R.string.einheit_sek));
            ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 "+context.getResources().getString(R.string.einheit_sek));
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " "+context.getResources().getString(R.string.einheit_sek));

        }else{
            resolution = 1;
            slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN,5,time/60, context.getResources().getString(R.string.einheit_min));
            // value stays in seconds even on the minutes scale, so the slider's value is
            // multiplied by 60 here and the info text divides by 60 again.
            slider_para.value = (Custom_Slider.progressToValue(slider_para)*60);
            ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n1 "+context.getResources().getString(R.string.einheit_min));
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value / 60 + " "+context.getResources().getString(R.string.einheit_min));
        }


        //XX Slider:
        View sliderView = alert.findViewById(R.id.slider_field_1);
        // Applies the chosen bounds and start value to the slider view; it needs slider_para from
        // the branch above.
        Custom_Slider.setParamter(slider_para, sliderView,3);
        Custom_Slider.setBackgroundResource(2,(SeekBar) sliderView.findViewById(R.id.seekBar),context);

        //XX ja nein Frage
        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.dauer_anzeige_fehlermeldung));
        // Hides the row with the resolution control, and the button itself is hidden below, so the
        // dialog keeps the scale picked from the stored value.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);



        Button button = ((Button) alert.findViewById(R.id.on_off));
        button.setVisibility(View.GONE);
        button.setAllCaps(false);
        // Flips resolution between 0 and 1, then rebuilds slider_para with the new scale's bounds
        // and a fixed start value of 30 seconds or 5 minutes, dropping the current position.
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

                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n5 "+context.getResources().getString(R.string.einheit_sek));

                        // The new slider_para replaces the old one; the seek bar listener reads
                        // the field and so picks up the new scale.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES,5,30, context.getResources().getString(R.string.einheit_sek));
                        Custom_Slider.setParamter(slider_para, sliderView,5);
                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(30);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("30 "+context.getResources().getString(R.string.einheit_sek));
                        break;

                    case 1:

                        ((Button) alert.findViewById(R.id.on_off)).setText(context.getResources().getString(R.string.aufloesung) + "\n5 "+context.getResources().getString(R.string.einheit_min));
                        slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN,5,5, context.getResources().getString(R.string.einheit_min));
                        // The 5-minute start value is kept as seconds by the factor 60.
                        slider_para.value = (Custom_Slider.progressToValue(slider_para)*60);
                        Custom_Slider.setParamter(slider_para, sliderView,5);

                        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setProgress(5);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("5 "+context.getResources().getString(R.string.einheit_min));
                        break;

                }

            }});



        //XXX Slider live Listener
        SeekBar mseekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
        // Keeps slider_para in step with the seek bar: each change stores the progress, converts
        // it through Custom_Slider.progressToValue and applies the scale factor.
        mseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                // Example on the minutes scale: if progressToValue yields 3, value becomes 180 and
                // the text shows 3.
                if(resolution ==0){ //1x
                    slider_para.value = Custom_Slider.progressToValue(slider_para)*1;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value+" "+context.getResources().getString(R.string.einheit_sek));
                }else if(resolution ==1){ //60x
                    slider_para.value = (Custom_Slider.progressToValue(slider_para)*60);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value/60 + " "+context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Recomputes when a touch starts as well, so value matches the bar even if no
                // progress change follows.
                slider_para.progress = seekBar.getProgress();
                if(resolution ==0){ //1x
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value+" "+context.getResources().getString(R.string.einheit_sek));
                }else if(resolution ==1){ //60x
                    slider_para.value = (Custom_Slider.progressToValue(slider_para)*60);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value/60 + " "+context.getResources().getString(R.string.einheit_min));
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

            }});


        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The parameter set is changed in place, with the seconds value narrowed to short,
                // then handed to the application's Api object before the list is redrawn.
                ig_para.knx_field_type_specific.sicherungsmodul.dauer_fehler_meldung =(short) slider_para.value;
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel(); //Alarm Fenster schließen

            }});



    }

    }
