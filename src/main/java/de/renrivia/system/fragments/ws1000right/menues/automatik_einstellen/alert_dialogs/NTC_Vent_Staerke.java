/*
 * Shows a modal slider dialog for the NRK ventilation strength and stores it in
 * ag_para.Vent_Stufen_NRK. The IG parameter set decides the scale. For slot sub type 4051 with a
 * fan-coil stage count from 1 to 99, the slider runs over whole stages without a unit and the text
 * comes from stufe_nrk. Otherwise it runs from 0 to 100 % and the text comes from staerke_nrk. The
 * field staerke follows the slider; OK writes it back as a byte, sends the set through the Api
 * application object and redraws the system list, while Abbrechen only closes.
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
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class NTC_Vent_Staerke extends Alert_Window {

    /**
     * Strength or stage shown in the description; it starts at ag_para.Vent_Stufen_NRK.
     */
    int staerke;
    /**
     * Kept as a field because draw_window checks it on every redraw to choose between the two
     * texts.
     */
    IG_Parameter ig_parameter;

    public NTC_Vent_Staerke(final Context context, final IG_Parameter ig_parameter,final AG_Parameter ag_para, final SystemFragment systemFragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.windyyy);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.nrk_staerke));
        alert = builder.create();

        // The dialog is shown before the view lookups below, because the layout from setView
        // exists only after show().
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        // Must be assigned before the first draw_window call below, because that call already
        // reads ig_parameter.
        this.ig_parameter = ig_parameter;
        staerke = ag_para.Vent_Stufen_NRK;

        //grafische elemente zeichnen
        draw_window(context);

        //slider konfigurieren
        byte max = 100;
        String einheit = "%";

        //wenn ein Gebläse angeschlossen ist
        if (ig_parameter.Slot_Sub_Typ == 4051 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0  &&  ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl < 100)
        {
            // For example, a stage count of 3 gives a slider from 0 to 3 with no unit, while a
            // count of 0, or of 100 or more, keeps 0 to 100 %.
            max = ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl;
            einheit = "";
        }

        // max is a byte, and both branches keep it at 100 or less, so every slider value fits
        // Vent_Stufen_NRK when cast back to byte.
        final Slider_Para_Number slider_para_int = new Slider_Para_Number(0,max,1, staerke, einheit);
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
                // The value is cast to int; in stage mode this is the stage number itself.
                staerke = (int) slider_para_int.value;
                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Repeats the update when a touch starts, so the text matches the thumb position
                // before it moves.
                slider_para_int.progress = seekBar.getProgress();
                slider_para_int.value  = Custom_Slider.progressToValue(slider_para_int);
                staerke = (int) slider_para_int.value;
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

                if (slider_para_int != null)
                    ag_para.Vent_Stufen_NRK  = (byte) (int) slider_para_int.value;
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Redraws the list after saving so it shows the new strength.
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

        String beschreibung = Detail_Texte_AG.staerke_nrk(context,staerke);

        // Same test as in the constructor; change both together, or the slider scale and the
        // description will disagree.
        if (ig_parameter.Slot_Sub_Typ == 4051 && ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0  &&  ig_parameter.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl < 100)
        {
            beschreibung =  Detail_Texte_AG.stufe_nrk(context,staerke);
        }


        TextView slider_info = alert.findViewById(R.id.info_tv);
        slider_info.setText(beschreibung);

    }


}
