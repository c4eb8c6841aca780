/*
 * Shows a dialog that edits one day inside temperature in an AG_Parameter set: heating day for
 * types 5 and 8, cooling day for type 6. Its slider bounds depend on other values in the set, on
 * whether any night timer entry is set and, for type 8, on the cooling threshold. Type 8 alone
 * also gets an on/off switch tied to the heating enabled flag. Slider moves and switch clicks
 * update the fields and redraw through draw_window; OK writes the value, and for type 8 the switch
 * state, back into the set, hands it to the application's Api and redraws the SystemFragment list,
 * while Cancel writes nothing.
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

public class Innentemperatur_Tag extends Alert_Window {


    private int type;
    float innentemp_tag;

    /**
     * Switch state; stays true for every type but 8, so the slider is always visible there.
     */
    boolean active=true;

    /**
     * Slider bounds, set per type in the constructor; for an unhandled type they stay 0 and 50 and
     * the value starts at 0.
     */
    float min_value;
    float max_value=50;


    public Innentemperatur_Tag(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int temp_dachfenster_typ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);

        builder.setIcon(R.drawable.innentemp_weiss);
        builder.setView(R.layout.text_slider_button);


        builder.setTitle(context.getResources().getString( R.string.innentemperatur_tag));

        alert = builder.create();
        alert.show();

        alert.setCanceledOnTouchOutside(false);

        // The on/off row is hidden by default and shown again only for type 8.
        View on_off_layout = alert.findViewById(R.id.ll_on_off);
        on_off_layout.setVisibility(View.GONE);

        type=temp_dachfenster_typ;

        if (temp_dachfenster_typ==5){


            max_value =50;
            boolean nacht=false;
            // Night mode counts as configured when any entry of Zeitschaltuhr_Nachtbetrieb is
            // nonzero; an empty array counts as none.
            for (int i=0;i<ag_para.Zeitschaltuhr_Nachtbetrieb.length;i++){
                if (ag_para.Zeitschaltuhr_Nachtbetrieb[i]!=0){
                    nacht=true;
                    break;
                }
            }
            // With a night timer, heating day must stay 1 above heating night, e.g. Heizen_Nacht
            // 18 gives min 19; without one the floor is 0. The start value is raised to the floor.
            if (nacht)
                min_value = ag_para.Innentemperatur_Heizen_Nacht+1;
            else
                min_value=0;
            innentemp_tag=Math.max(min_value,ag_para.Innentemperatur_Heizen_Tag);

        }
        else if (temp_dachfenster_typ==8){

            // The ceiling is 5 below the cooling threshold when cooling is enabled, else 45; this
            // matches the +5 floor that Innentemperatur's type 8 puts on that threshold.
            if (ag_para.Innentemperatur_Kuehlen_Enabled)
                max_value=ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig-5;
            else
                max_value =45;


            boolean nacht=false;
            for (int i=0;i<ag_para.Zeitschaltuhr_Nachtbetrieb.length;i++){
                if (ag_para.Zeitschaltuhr_Nachtbetrieb[i]!=0){
                    nacht=true;
                    break;
                }
            }
            if (nacht)
                min_value = ag_para.Innentemperatur_Heizen_Nacht+1;
            else
                min_value=0;
            // Clamped to both bounds, floor first: cooling 26 gives max 21 and night 18 gives min
            // 19, so a stored 23 becomes 21. If the ceiling falls below the floor, the ceiling
            // wins.
            innentemp_tag=Math.max(min_value,ag_para.Innentemperatur_Heizen_Tag);
            innentemp_tag = Math.min(max_value, innentemp_tag);
            // Switch starts from the heating enabled flag; clicks toggle it and redraw.
            active=ag_para.Innentemperatur_Heizen_Enabled;

            on_off_layout.setVisibility(View.VISIBLE);
            alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setActivated(!v.isActivated());
                    active=v.isActivated();
                    draw_window(context);
                }
            });



        }

        else if (temp_dachfenster_typ==6){

            min_value=0;
            boolean nacht=false;
            for (int i=0;i<ag_para.Zeitschaltuhr_Nachtbetrieb.length;i++){
                if (ag_para.Zeitschaltuhr_Nachtbetrieb[i]!=0){
                    nacht=true;
                    break;
                }
            }
            // With a night timer, cooling day is capped 1 below cooling night, e.g. Kuehlen_Nacht
            // 26 gives max 25, and the start value is lowered to fit.
            if (nacht)
                max_value = ag_para.Innentemperatur_Kuehlen_Nacht-1;
            else
                max_value=50;
            innentemp_tag=Math.min(max_value,ag_para.Innentemperatur_Kuehlen_Tag);

        }

        // Draws the text and switch state before the slider is built so they match the loaded
        // values.
        draw_window(context);

        final Slider_Para_Float slider_para_float = new Slider_Para_Float(min_value, max_value, 0.5f, innentemp_tag, "°C");
        View slider_field =alert.findViewById(R.id.slider_field_1);

        Custom_Slider.setParamter(slider_para_float,slider_field ,false);
        Custom_Slider.setBackgroundResource(1,(SeekBar)slider_field.findViewById(R.id.seekBar),context);


        ((SeekBar)slider_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Converts progress to a temperature through Custom_Slider and keeps innentemp_tag
            // equal to the value OK saves.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                slider_para_float.progress=progress;
                slider_para_float.value=Custom_Slider.progressToValue(slider_para_float);
                Innentemperatur_Tag.this.innentemp_tag =slider_para_float.value;
                draw_window(context);
            }

            // Same conversion when a touch starts, so the text updates before the thumb moves.
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_float.progress=seekBar.getProgress();
                slider_para_float.value=Custom_Slider.progressToValue(slider_para_float);
                Innentemperatur_Tag.this.innentemp_tag =slider_para_float.value;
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
                // Same type-to-field mapping as in the constructor; only type 8 also stores the
                // switch state, and the value is saved even when the switch is off.
                if (type==5){

                    ag_para.Innentemperatur_Heizen_Tag=slider_para_float.value;
                }

                else if (type==8){

                    ag_para.Innentemperatur_Heizen_Tag=slider_para_float.value;
                    ag_para.Innentemperatur_Heizen_Enabled=active;
                }
                else  if (type==6){

                    ag_para.Innentemperatur_Kuehlen_Tag=slider_para_float.value;
                }


                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }

    /**
     * Refreshes the info text from value, switch state and type, then the button and slider
     * visibility; the button is updated even while its row is hidden, which has no visible effect.
     */
    private void draw_window(Context context) {

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df  = new DecimalFormat("0.0");
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        if (alert==null){
            return;
        }

        String text =Detail_Texte_AG.innentemp_Tag_Nacht(context, innentemp_tag,active, type);
        TextView info_field = (TextView)alert.findViewById(R.id.info_tv);
        info_field.setText(text);

        Button on_off= (Button) alert.findViewById(R.id.on_off);
        on_off.setActivated(active);
        if (active){
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            on_off.setText(context.getResources().getString(R.string.an));
        }

        else{
            alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
            on_off.setText(context.getResources().getString(R.string.aus));
        }

    }

}
