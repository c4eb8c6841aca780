/*
 * Runs a modal dialog for editing the Fahrbegrenzung part of a CAG parameter set, with an on/off
 * button, a temperature slider and an hours slider. The constructor copies the three stored values
 * into fields. It then wires listeners that change those fields and call draw_window to refresh
 * the texts and what is visible. Only OK writes the fields back into the passed object, sends it
 * through the Api and redraws the fragment's list. Abbrechen discards the edits.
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

public class Fahrbegrenzung_CAG extends Alert_Window {

    /**
     * Working copies of the edited values; they reach the parameter set only when OK is pressed.
     */
    float temp;
    int time;
    boolean on;


    public Fahrbegrenzung_CAG(final Context context, CAG_Parameter para, final SystemFragment sf){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.stop);

        builder.setView(R.layout.text_slider_button);

        builder.setTitle(context.getResources().getString(R.string.fahrbegrenzung));

        // The dialog is shown before the findViewById calls below, which need its views to exist.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // This is the same object as para, not a copy, so the OK handler changes the caller's
        // parameter set directly.
        CAG_Parameter cag_para = para;

        on = cag_para.Fahrbegrenzung_Enable;
        temp = cag_para.Fahrbegrenzung_Temperatur;
        time = cag_para.Fahrbegrenzung_Stunden;

        // Sets the button state, texts and visibility from the stored values before any listener
        // is attached.
        draw_window(context);


        //Listener & Text definieren
        alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setActivated(!v.isActivated());   //wechselt den Aktiv-Zustand des Knopfes
                on = v.isActivated();               //die Variable daran anpassen
                draw_window(context);
            }
        });

        //Temperatur-Slider
        final Slider_Para_Float slider_para = new Slider_Para_Float(-5, 15, 0.5f, temp,"°C");
        // The temperature slider is built from -5, 15, step 0.5 and the stored temperature.
        View view = alert.findViewById(R.id.slider_field_1);  //den ganzen Bereich
        Custom_Slider.setParamter(slider_para, view, false);
        SeekBar sb = (SeekBar) view.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(1,sb, context); //mache aus dem Seekbar den Slider

        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(1, 72, 1, time, "h");
        View view2 = alert.findViewById(R.id.slider_field_2);  //den ganzen Bereich
        Custom_Slider.setParamter(slider_para_2, view2, 5);

        sb = (SeekBar) view2.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(3,sb, context); //mache aus dem Seekbar den Slider


        //SeekBar Listener
        sb = (SeekBar) view.findViewById(R.id.seekBar);
        // sb was last pointed at the hours slider for styling, so it now points back at the
        // temperature slider and this listener lands on the right bar.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is stored before the conversion because progressToValue reads it from
                // slider_para; the result becomes temp, and the texts are redrawn on every move.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                temp = slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start syncs as well, so a tap that does not move the thumb still refreshes
                // the value and the texts.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                temp = slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb = (SeekBar) view2.findViewById(R.id.seekBar);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                // The slider value is truncated to int for the hours.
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

        //Abbrechen button
        Button button = (Button) alert.findViewById(R.id.abbrechen);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching cag_para, so the edits are dropped.
                alert.cancel();
            }
        });
        //OK button
        button = (Button) alert.findViewById(R.id.OK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Werte in die Parameter übernehmen
                cag_para.Fahrbegrenzung_Enable = on;
                cag_para.Fahrbegrenzung_Temperatur = temp;
                // Narrowed to byte for the parameter field; for example, 72 stays 72, since a byte
                // holds up to 127.
                cag_para.Fahrbegrenzung_Stunden = (byte) time;

                //den CAG informieren
                ((Api) context.getApplicationContext()).set_CAG_Parameter(cag_para);
                // The Api gets the new set before the list is redrawn and the dialog closes.
                sf.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Refreshes the dialog from on, temp and time. When on, each slider gets its own text and both
     * slider areas are visible. When off, one combined text fills info_tv, both areas are hidden
     * and the button shows the aus string instead of an.
     */
    private void draw_window(Context context){
        if(alert==null) return;
        Button but = (Button) alert.findViewById(R.id.on_off);
        but.setActivated(on);
        if(on){
            String s = Detail_Texte_CAG.Fahrbegrenzung_1_CAG(context, temp);
            ((TextView) alert.findViewById(R.id.info_tv)).setText(s);

            s = Detail_Texte_CAG.Fahrbegrenzung_2_CAG(context, time);
            ((TextView) alert.findViewById(R.id.info_tv_2)).setText(s);

            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            but.setText(context.getResources().getString(R.string.an));
        } else {
            // info_tv_2 is not written in this branch and keeps its last text.
            String s = Detail_Texte_CAG.Fahrbegrenzung_combined_CAG(context, on, temp, time);
            ((TextView) alert.findViewById(R.id.info_tv)).setText(s);
            alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            but.setText(context.getResources().getString(R.string.aus));
        }
    }
}
