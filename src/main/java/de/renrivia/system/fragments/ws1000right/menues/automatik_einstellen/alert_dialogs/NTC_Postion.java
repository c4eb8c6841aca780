/*
 * Shows a modal slider dialog for the NRK travel position in percent, from 0 to 100, and stores it
 * in ag_para.Fahr_Pos_NRK. The int field position follows the slider and feeds the description
 * that draw_window writes into info_tv. OK narrows the slider value to a byte, sends the parameter
 * set through the Api application object and redraws the system list; Abbrechen closes without
 * writing.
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

public class NTC_Postion extends Alert_Window {

    /**
     * Position in percent shown in the description; it starts at ag_para.Fahr_Pos_NRK, while
     * ag_para itself stays unchanged until OK.
     */
    int position;

    public NTC_Postion(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.fahrposition);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.nrk_fahrposition));
        alert = builder.create();

        // The dialog is shown before the view lookups below, because the layout from setView
        // exists only after show().
        alert.show();
        // A tap outside the dialog does not close it, so the user leaves through OK or Abbrechen.
        alert.setCanceledOnTouchOutside(false);
        position = ag_para.Fahr_Pos_NRK;

        //grafische elemente zeichnen
        draw_window(context);

        //slider konfigurieren
        final Slider_Para_Number slider_para_int = new Slider_Para_Number(0,100,1, ag_para.Fahr_Pos_NRK, "%");
        final View seekbar = alert.findViewById(R.id.slider_field_1);
        // GONE removes the unused on/off row together with its space.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para_int,seekbar);
        Custom_Slider.setBackgroundResource(3,(SeekBar)seekbar.findViewById(R.id.seekBar),context);


        //seekbar änderung mitbekommen

        ((SeekBar)seekbar.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                slider_para_int.progress = i;
                slider_para_int.value  = Custom_Slider.progressToValue(slider_para_int);
                // The value is cast to int, so the description always shows whole percent.
                position = (int) slider_para_int.value;
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Repeats the update when a touch starts, so the text matches the thumb position
                // before it moves.
                slider_para_int.progress = seekBar.getProgress();
                slider_para_int.value  = Custom_Slider.progressToValue(slider_para_int);
                position = (int) slider_para_int.value;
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

                // (int) first makes the slider value a whole number, then (byte) narrows it;
                // because the slider stays within 0..100, the value fits, so 75 stays 75.
                if (slider_para_int != null)
                    ag_para.Fahr_Pos_NRK  = (byte) (int) slider_para_int.value;
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Redraws the list after saving so it shows the new position.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });


    }



    /**
     * Builds the description from position and puts it into info_tv; this runs once in the
     * constructor and again on each slider change.
     */
    private void draw_window(Context context)
    {
        //wenn Dialog noch nicht erstellt worden ist return
        if (alert == null)
            return;

        String beschreibung = Detail_Texte_AG.postion_nrk(context,position);
        TextView slider_info = alert.findViewById(R.id.info_tv);
        slider_info.setText(beschreibung);

    }




}
