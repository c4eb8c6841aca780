/*
 * Shows a modal slider dialog for an inside temperature set point from 5 to 50 °C in 0.5 °C steps
 * and stores it in ag_para.NRK_Innentemp. The float field temp follows the slider. Together with
 * the type passed in, it drives the description that draw_window writes into info_tv. OK copies
 * the slider value into ag_para, sends the set through the Api application object and redraws the
 * system list; Abbrechen only closes the dialog.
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
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

public class NTC_Innentemp extends Alert_Window {

    /**
     * Temperature shown in the description; it starts at the stored value and then follows the
     * slider.
     */
    float temp;
    /**
     * Passed unchanged to Detail_Texte_AG.innentemp_nrk, which uses it to pick the description
     * variant.
     */
    int type;

    public NTC_Innentemp(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.innentemp_weiss);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.nrk_innentemp));
        alert = builder.create();

        // The dialog is shown before the view lookups below, because the layout from setView
        // exists only after show().
        alert.show();
        // A tap outside the dialog does not close it, so the user leaves through OK or Abbrechen.
        alert.setCanceledOnTouchOutside(false);
        temp = ag_para.NRK_Innentemp;
        this.type = type;


        //grafische elemente zeichnen
        draw_window(context);

        //slider konfigurieren
        final Slider_Para_Float slider_para_float = new Slider_Para_Float(5,50,(float)0.5,ag_para.NRK_Innentemp, "°C");
        // The range covers (50 − 5) / 0.5 = 90 half-degree steps, starting at the stored
        // temperature.
        final View seekbar = alert.findViewById(R.id.slider_field_1);
        // GONE removes the on/off row together with its space, so the slider and text move up.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para_float,seekbar,false);
        Custom_Slider.setBackgroundResource(1,(SeekBar)seekbar.findViewById(R.id.seekBar),context);




        //seekbar änderung mitbekommen

        ((SeekBar)seekbar.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                slider_para_float.progress = i;
                slider_para_float.value  = Custom_Slider.progressToValue(slider_para_float);
                // temp takes the float value without rounding, so half degrees such as 21.5 reach
                // the description.
                temp = slider_para_float.value;
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Repeats the update when a touch starts, so the text matches the thumb position
                // before it moves.
                slider_para_float.progress = seekBar.getProgress();
                slider_para_float.value  = Custom_Slider.progressToValue(slider_para_float);
                temp = slider_para_float.value;
                draw_window(context);


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });




        Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        Button OK = alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes the slider's value, which always matches temp because every callback sets
                // both from it.
                if (slider_para_float != null)
                    ag_para.NRK_Innentemp  = slider_para_float.value;
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });


    }



    private void draw_window(Context context)
    {
        //wenn Dialog noch nicht erstellt worden ist return
        if (alert == null)
            return;

        // Builds the description from temp and type and puts it into info_tv; this runs once in
        // the constructor and again on each slider change.
        String beschreibung = Detail_Texte_AG.innentemp_nrk(context,temp,type);
        TextView slider_info = alert.findViewById(R.id.info_tv);
        slider_info.setText(beschreibung);

    }




}
