/*
 * Shows a modal dialog for how long a successful arming acknowledgement is displayed, read from
 * and written back to the security module parameters in seconds. The constructor picks a seconds
 * or minutes scale from the stored value and fills one slider and an info label. It then wires the
 * listeners. Seek bar moves recompute slider_para.value in seconds, the resolution button swaps
 * scales with fixed defaults, and OK stores the value, sends the parameter set through the
 * application's Api and redraws the system list. All listeners share the resolution and
 * slider_para fields.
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

public class SM_Dauer_Scharfschaltquittiierung  extends Alert_Window {
    /**
     * Seconds scale bounds: the slider covers 0 to 120 seconds in steps of 1, and 120 is also the
     * cutoff for opening on this scale.
     */
    private  int MIN_VLAUE_SEC = 0;
    private  int MAX_VALUE_SECONDES = 120;

    /**
     * Minutes scale bounds, 0 to 10 minutes; the stored value is still in seconds, so the top of
     * this scale saves 600.
     */
    private  int MIN_VLAUE_MIN = 0;
    private  int MAX_VALUE_MIN = 10;
    /**
     * 0 means seconds and 1 means minutes; every listener branches on it to decide whether slider
     * values are scaled by 60.
     */
    int resolution = 0;
    int time;
    /**
     * Current slider configuration shared with the listeners; its value is kept in seconds and is
     * what OK saves, while progress mirrors the seek bar.
     */
    Slider_Para_Number slider_para;

    public SM_Dauer_Scharfschaltquittiierung( final Context context ,final IG_Parameter ig_para, final SystemFragment systemFragment){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        //set the icon
        builder.setIcon(R.drawable.gui_df_clock_timer);
        //set View
        builder.setView(R.layout.frage_zwei_slider);
        //set title
        builder.setTitle(context.getResources().getString(R.string.dauer_der_scharfschaltquittierung));

        // The dialog is shown before any findViewById call, because its views exist only once the
        // layout has been inflated.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        time = ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_quittierung;

        // A stored value of 120 or less opens on the seconds scale and larger values open on the
        // minutes scale, e.g. 90 shows 90 seconds and 300 shows 5 minutes.
        if(time <= MAX_VALUE_SECONDES){
            resolution = 0;
            slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, time, (String) context.getResources().getString(R.string.einheit_sek));

            Button res = (Button)alert.findViewById(R.id.on_off);
            res.setText(context.getResources().getString(R.string.aufloesung) + "\n1 "+context.getResources().getString(R.string.einheit_sek));

            TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);


            info_tv.setText(slider_para.value + " " + (String) context.getResources().getString(R.string.einheit_sek));
        }else{
            resolution = 1;
            // time/60 truncates, so a stored 150 opens at 2 minutes and the 30-second remainder is
            // not carried over.
            slider_para = new Slider_Para_Number( MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, time/60, (String) context.getResources().getString(R.string.einheit_min));

            // Multiplies the slider's minute value by 60 so slider_para.value stays in seconds, as
            // it does on the seconds scale.
            slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;

            Button res = (Button)alert.findViewById(R.id.on_off);
            res.setText(context.getResources().getString(R.string.aufloesung) + "\n1 "+context.getResources().getString(R.string.einheit_min));

            TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);

            // Divides by 60 again so the label shows minutes rather than the stored seconds.
            info_tv.setText(slider_para.value/60 + " " + (String) context.getResources().getString(R.string.einheit_min));
        }

        // The single slider of the two-slider layout that this dialog uses.
        final View sliderView = alert.findViewById(R.id.slider_field_1);

        // Init 1. slider
        Custom_Slider.setParamter(slider_para, sliderView, 3);
        //set background color of th SeekBar
        SeekBar seekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, seekBar,  context);

        TextView tv = (TextView) alert.findViewById(R.id.frage_ja_nein);
        tv.setText(context.getResources().getString(R.string.dauer_der_anzeige_fuer_die_erfolgreiche_schaarfschaltung));

        // Both the resolution row and its button are hidden, so the scale normally stays the one
        // chosen from the stored value.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);

        // set on/off Taste
        final Button on_off = (Button)alert.findViewById(R.id.on_off);
        on_off.setVisibility(View.GONE);
        on_off.setAllCaps(false);
        on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two scales: from 1 back to 0, otherwise up to 1.
                if(resolution == 1){
                    resolution = 0;
                }else{
                    resolution++;
                }

                switch (resolution){
                    case 0:
                        Button res = (Button)alert.findViewById(R.id.on_off);
                        res.setText(context.getResources().getString(R.string.aufloesung) + "\n1 "+context.getResources().getString(R.string.einheit_sek));

                        // Switching to seconds discards the current value and restarts at a fixed
                        // 30 seconds, with the seek bar progress set to match.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_SEC, MAX_VALUE_SECONDES, 1, 30, (String) context.getResources().getString(R.string.einheit_sek));

                        Custom_Slider.setParamter(slider_para, sliderView, 5);
                        SeekBar seekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
                        seekBar.setProgress(30);

                        TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);
                        info_tv.setText(30 + " " + (String) context.getResources().getString(R.string.einheit_sek));

                        break;
                    case 1:
                        res = (Button)alert.findViewById(R.id.on_off);
                        res.setText(context.getResources().getString(R.string.aufloesung) + "\n1 "+context.getResources().getString(R.string.einheit_min));

                        // Switching to minutes restarts at 5 minutes, which becomes 300 seconds
                        // once multiplied by 60.
                        slider_para = new Slider_Para_Number(MIN_VLAUE_MIN, MAX_VALUE_MIN, 1, 5, (String) context.getResources().getString(R.string.einheit_min));

                        slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
                        Custom_Slider.setParamter(slider_para, sliderView, 5);
                        seekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
                        seekBar.setProgress(5);

                        info_tv =    (TextView)alert.findViewById(R.id.info_tv);
                        info_tv.setText( 5+ " " + (String) context.getResources().getString(R.string.einheit_min));

                        break;
                }
            }
        });

        ((SeekBar)sliderView.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressToValue receives slider_para, so its progress is updated first.
                slider_para.progress = progress;
                if(resolution == 0){
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 1;

                    TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);
                    info_tv.setText(slider_para.value  + " " + (String) context.getResources().getString(R.string.einheit_sek));
                }else if(resolution == 1){
                    // On the minutes scale the value is kept in seconds and the label divides it
                    // back to minutes.
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;

                    TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);
                    info_tv.setText(slider_para.value/60  + " " + (String) context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same conversion as in onProgressChanged, run when a drag starts so the label
                // matches the current position even before any movement.
                slider_para.progress = seekBar.getProgress();
                if(resolution == 0){
                    slider_para.value = Custom_Slider.progressToValue(slider_para);

                    TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);
                    info_tv.setText(slider_para.value + " " + (String) context.getResources().getString(R.string.einheit_sek));
                }else if(resolution == 1){
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;

                    TextView info_tv =    (TextView)alert.findViewById(R.id.info_tv);
                    info_tv.setText(slider_para.value/60  + " " + (String) context.getResources().getString(R.string.einheit_min));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Abrrechen
        (alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without changing ig_para.
                alert.cancel();
            }
        });

        //OK
        (alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Narrowed to short for the parameter field; the largest value either scale
                // produces, 600, fits.
                ig_para.knx_field_type_specific.sicherungsmodul.dauer_scharfschalt_quittierung = (short) slider_para.value;

                Api api = (Api) context.getApplicationContext();
                // Sends the whole parameter set through the application-wide Api before the list
                // is redrawn and the dialog closed.
                api.set_IG_Parameter( ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }
}
