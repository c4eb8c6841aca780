/*
 * Shows a modal dialog that edits three values of a CAG_Parameter: the flag
 * Nachtrueckkuehl_A_Temp_Enabled, a temperature on a 10 to 35 °C slider and an hour count on a 1
 * to 72 slider. The constructor copies the three values into the fields on, temp and time. The
 * toggle button and both sliders write only to these fields and then call draw_window to refresh
 * the texts and the slider visibility. Only OK copies the fields back into cag_para, passes it to
 * the Api application object and redraws the SystemFragment list; Cancel closes without touching
 * cag_para.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

/**
 * The dialog itself is kept in the alert field inherited from Alert_Window, which every handler
 * and draw_window here uses.
 */
public class Nachtrueckkuehlung_CAG extends Alert_Window {



    /**
     * Working copies of the edited values; cag_para keeps its old values until OK is pressed.
     */
    boolean on;
    float temp;
    int time;



    public Nachtrueckkuehlung_CAG(final Context context,final CAG_Parameter cag_para, final SystemFragment systemFragment) {



        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.night);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.nachtruekkuehlung));


        alert = builder.create();
        // The dialog is shown before any findViewById call, because the layout views are only
        // reachable once show() has built the content.
        alert.show();
        // Touching outside does not dismiss, so the dialog closes only through Cancel or OK.
        alert.setCanceledOnTouchOutside(false);



        on = cag_para.Nachtrueckkuehl_A_Temp_Enabled;
        temp = cag_para.Nachtrueckkuehl_A_Temp_In_Dezi_Degree;
        time = cag_para.Nachtrueckkuehl_Min_Zeit_in_Stunden;

        // The first draw uses the values just copied from cag_para, before the sliders are set up.
        draw_window(context);

        alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the button state and takes it as the new flag; draw_window then sets the
                // same state again and shows or hides the sliders.
                v.setActivated(!v.isActivated());
                on = v.isActivated();
                draw_window(context);

            }
        });



        // Temperature slider from 10 to 35 in steps of 0.5, starting at the stored temp: 25 / 0.5
        // gives 50 steps, so 51 selectable values.
        final Slider_Para_Float slider_para = new Slider_Para_Float(10f,35f,0.5f,temp,"°C");
        final View slider_field = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para,slider_field,false);
        Custom_Slider.setBackgroundResource(1,(SeekBar) slider_field.findViewById(R.id.seekBar),context);


        // Hour slider from 1 to 72 in steps of 1; even the maximum of 72 fits the byte cast made
        // on OK.
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(1,72,1,time,"h");
        final View slider_field_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2,slider_field_2,5);
        Custom_Slider.setBackgroundResource(3,(SeekBar) slider_field_2.findViewById(R.id.seekBar),context);


        //seekbar
        ((SeekBar) slider_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Stores the raw progress, lets Custom_Slider turn it into a value and keeps temp
                // in step, so the info texts show the current choice while dragging.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);

                temp = slider_para.value;
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Also syncs when a touch starts, so a tap that does not move the thumb still
                // updates temp.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);

                temp = slider_para.value;
                draw_window(context);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });

        //seekbar
        ((SeekBar) slider_field_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same sync as the temperature slider, with the value truncated to whole hours for
                // time.
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);

                time = (int) slider_para_2.value;
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);

                time = (int) slider_para_2.value;
                draw_window(context);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });




        alert.findViewById(R.id.abbrechen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing back; the edited working fields are dropped along with
                // the dialog.
                alert.cancel();
            }
        });


        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                // This is the only write-back: the three working fields replace the values in the
                // caller's cag_para object, which is then sent through the Api, and the list is
                // redrawn.
                cag_para.Nachtrueckkuehl_A_Temp_Enabled = on;
                cag_para.Nachtrueckkuehl_A_Temp_In_Dezi_Degree = temp;
                // The byte cast keeps time unchanged, since the slider tops out at 72, below the
                // byte limit of 127.
                cag_para.Nachtrueckkuehl_Min_Zeit_in_Stunden = (byte) time;


                ((Api) context.getApplicationContext()).set_CAG_Parameter(cag_para);
                systemFragment.redrawListView();


                alert.cancel();
            }
        });











    }




    private void draw_window(Context context) {

        // Guards against calls made before the dialog exists.
        if(alert == null)return;

        // Both info texts are built by Detail_Texte_CAG from the current working values, so they
        // follow every control change live.
        final String text = Detail_Texte_CAG.Nachtrueckkuehlung_1_CAG(context,on,temp,time);
        ((TextView)alert.findViewById(R.id.info_tv)).setText(text);
        final String text2 = Detail_Texte_CAG.Nachtrueckkuehlung_2_CAG(context,on,temp,time);
        ((TextView)alert.findViewById(R.id.info_tv_2)).setText(text2);

        Button ein_aus = alert.findViewById(R.id.on_off);
        ein_aus.setActivated(on);



        // When the flag is off, slider_field_1 and field_2 are set to GONE so they take no layout
        // space, and the button shows the off string.
        if(on){
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            ein_aus.setText(context.getResources().getString(R.string.an));
        }else{
            alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            ein_aus.setText(context.getResources().getString(R.string.aus));
        }

    }


}
