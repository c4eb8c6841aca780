/*
 * Shows a modal dialog with a slider for the minimum exhaust strength in percent, from 0 to 100,
 * and writes the chosen value into the AG parameter set. The constructor builds and shows the
 * dialog and seeds min_abluft from ag_para. It then wires the slider so that each movement updates
 * min_abluft and redraws the description through draw_window. Only OK copies min_abluft back into
 * ag_para, hands the set to the Api application object and redraws the system list; Abbrechen
 * closes the dialog without touching ag_para.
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

public class Min_Abluft extends Alert_Window {

    /**
     * Working copy of the value being edited, kept apart from ag_para so that cancelling leaves
     * the parameter set unchanged; draw_window reads it for the description.
     */
    int min_abluft;

    public Min_Abluft(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.windyyy);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.min_abluftstaerke));
        alert = builder.create();

        // show() must come before every findViewById below, because a layout given to setView is
        // only inflated when the dialog is shown.
        alert.show();
        // A tap outside the dialog does not close it, so the user leaves through OK or Abbrechen.
        alert.setCanceledOnTouchOutside(false);
        min_abluft = ag_para.Vent_Stufen_Abluft_Start;

        //grafische elemente zeichnen
        draw_window(context);

        //slider konfigurieren
        final Slider_Para_Number slider_para = new Slider_Para_Number(0,100,1, min_abluft, "%");
        final View seekbar = alert.findViewById(R.id.slider_field_1);
        // This dialog has no on/off switch; INVISIBLE hides it but keeps its space in the layout.
        alert.findViewById(R.id.on_off).setVisibility(View.INVISIBLE);
        Custom_Slider.setParamter(slider_para,seekbar,5);
        Custom_Slider.setBackgroundResource(2,(SeekBar)seekbar.findViewById(R.id.seekBar),context);


        //seekbar änderung mitbekommen

        ((SeekBar)seekbar.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Progress is the raw seekbar position; progressToValue maps it to the parameter
                // value, which is cast to int for min_abluft.
                slider_para.progress = i;
                slider_para.value  = Custom_Slider.progressToValue(slider_para);

                min_abluft = (int) slider_para.value;
                //grafische elemente zeichnen
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Repeats the update when a touch starts, so the text matches the thumb position
                // before it moves.
                slider_para.progress = seekBar.getProgress();
                slider_para.value  = Custom_Slider.progressToValue(slider_para);

                min_abluft = (int) slider_para.value;
                //grafische elemente zeichnen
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

                // The slider keeps the value within 0..100, so the byte cast keeps it exactly; for
                // example, 45 stays 45.
                ag_para.Vent_Stufen_Abluft_Start = (byte)min_abluft;
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Redraws the list after saving so it shows the new value.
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

        String beschreibung = Detail_Texte_AG.Min_Abluft(context,min_abluft);
        TextView slider_info = alert.findViewById(R.id.info_tv);
        slider_info.setText(beschreibung);

    }




}
