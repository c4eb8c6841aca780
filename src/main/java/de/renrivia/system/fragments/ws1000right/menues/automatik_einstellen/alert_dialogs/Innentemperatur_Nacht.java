/*
 * Shows a dialog that edits one night inside temperature in an AG_Parameter set, either heating
 * night (types 5 and 8) or cooling night (type 6), with bounds that keep it on the right side of
 * the matching day value. The constructor reads the start value and bounds, builds the slider and
 * hides the on/off row, since this dialog has no switch. Slider moves update innentemp_nacht and
 * the info text through draw_window. OK writes the value into the field for the type, passes the
 * set to the application's Api and redraws the SystemFragment list, while Cancel closes without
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
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Innentemperatur_Nacht extends Alert_Window {


    /**
     * Type from the constructor; selects the field loaded, the field written on OK and the info
     * text.
     */
    private int type;
    float innentemp_nacht;



    /**
     * Slider bounds; they stay 0 and 50 for a type not handled below, in which case the value
     * starts at 0 and OK writes no field but still saves the set.
     */
    float min=0;
    float max=50;


    public Innentemperatur_Nacht(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int temp_dachfenster_typ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);

        builder.setIcon(R.drawable.innentemp_weiss);
        builder.setView(R.layout.text_slider_button);


        builder.setTitle(context.getResources().getString(R.string.innentemperatur_nacht));

        alert = builder.create();
        alert.show();

        // Taps outside are ignored, so only Cancel or OK close the dialog; show() above has
        // already made its views available.
        alert.setCanceledOnTouchOutside(false);

        type=temp_dachfenster_typ;


        // Heating night is capped 1 below the heating day value and the start value is lowered to
        // fit, e.g. Heizen_Tag 21 gives max 20, so a stored 22 starts at 20.
        if (temp_dachfenster_typ==5){


            min=0;
            max=ag_para.Innentemperatur_Heizen_Tag - 1;
            innentemp_nacht=Math.min(max,ag_para.Innentemperatur_Heizen_Nacht);
        }
        else if (temp_dachfenster_typ==8){


            min=0;
            max=ag_para.Innentemperatur_Heizen_Tag - 1;
            innentemp_nacht=Math.min(max,ag_para.Innentemperatur_Heizen_Nacht);
        }
        else if (temp_dachfenster_typ==6){


            // Cooling night must stay 1 above the cooling day value, e.g. Kuehlen_Tag 24 gives min
            // 25, and a stored 23 starts at 25.
            min=ag_para.Innentemperatur_Kuehlen_Tag + 1;
            max=50;
            innentemp_nacht=Math.max(min,ag_para.Innentemperatur_Kuehlen_Nacht);
        }



        draw_window(context);

        // Built after the branches so the computed bounds and the clamped start value are used, in
        // 0.5 steps.
        final Slider_Para_Float slider_para_float = new Slider_Para_Float(min, max, 0.5f, innentemp_nacht, "°C");
        View slider_field =alert.findViewById(R.id.slider_field_1);
        // No switch here, so the on/off row is removed from the layout.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);

        Custom_Slider.setParamter(slider_para_float,slider_field,false );
        Custom_Slider.setBackgroundResource(1,(SeekBar)slider_field.findViewById(R.id.seekBar),context);


        ((SeekBar)slider_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Converts progress to a temperature through Custom_Slider and keeps innentemp_nacht
            // equal to the value OK will save.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                slider_para_float.progress=progress;
                slider_para_float.value=Custom_Slider.progressToValue(slider_para_float);
                Innentemperatur_Nacht.this.innentemp_nacht =slider_para_float.value;
                draw_window(context);
            }

            // Same conversion when a touch starts, so the text updates before the thumb moves.
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_float.progress=seekBar.getProgress();
                slider_para_float.value=Custom_Slider.progressToValue(slider_para_float);
                Innentemperatur_Nacht.this.innentemp_nacht =slider_para_float.value;
                draw_window(context);

            }

            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });


        /**
         * Do Stuff on Button Click
         * Save values
         */
        Button b_abbrechen =(Button) alert.findViewById(R.id.abbrechen);
        b_abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without writing, since ag_para only changes on OK.
                alert.cancel();

            }
        });

        Button b_ok =(Button) alert.findViewById(R.id.OK);
        b_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes back into the field the constructor read for the same type; types 5 and 8
                // share the heating night field.
                if (type==5){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Heizen_Nacht=slider_para_float.value;
                }

                else if (type==8){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Heizen_Nacht=slider_para_float.value;
                }
                else if (type==6){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Kuehlen_Nacht=slider_para_float.value;
                }


                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }

    /**
     * Only refreshes the info text from the current value and type; no switch state is passed.
     */
    private void draw_window(Context context) {

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df  = new DecimalFormat("0.0");
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        if (alert==null){
            return;
        }

        String text =Detail_Texte_AG.innentemp_Tag_Nacht(context, innentemp_nacht, type);
        TextView info_field = (TextView)alert.findViewById(R.id.info_tv);
        info_field.setText(text);

    }

}
