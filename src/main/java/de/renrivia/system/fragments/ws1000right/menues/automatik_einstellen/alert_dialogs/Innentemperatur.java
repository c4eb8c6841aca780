/*
 * Shows a dialog that edits one inside-temperature threshold and its on/off switch in an
 * AG_Parameter set, picking the fields to read and write from the type passed in. The constructor
 * loads the start value and switch state into innentemp and on, builds the slider, and wires the
 * switch, the slider and both buttons. Each handler updates those fields and calls draw_window to
 * refresh the info text, the switch label and whether the slider shows. Nothing is written to
 * ag_para until OK, which copies the slider value and switch state back, hands the set to the
 * application's Api and redraws the SystemFragment list; Cancel just closes the dialog.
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

public class Innentemperatur extends Alert_Window {
    /**
     * Switch state shown by the on/off button; read from and written back to the Enabled field of
     * ag_para that the type selects.
     */
    boolean on;
    /**
     * Lower slider bound; stays 5 except for type 8, where it follows the heating day value.
     */
    private float min_value = 5;
    /**
     * Type from the constructor; the OK handler and the info text both branch on it, so it must
     * pick the same fields the constructor loaded.
     */
    private int type;
    /**
     * Temperature currently shown; loaded from ag_para at start, then replaced on each slider
     * move.
     */
    float innentemp;


    public Innentemperatur(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int temp_dachfenster_typ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);

        builder.setIcon(R.drawable.innentemp_weiss);
        builder.setView(R.layout.text_slider_button);


        builder.setTitle(context.getResources().getString(R.string.innentemperatur));

        // The dialog is shown before any findViewById below, as its layout views are only inflated
        // once it is shown.
        alert = builder.create();
        alert.show();

        // Taps outside do not close it, so it ends only through Cancel or OK.
        alert.setCanceledOnTouchOutside(false);

        type=temp_dachfenster_typ;

        // Types 1, 3, 4 and 9 all load the cooling fields and type 2 the shading fields; for any
        // other type on and innentemp stay false and 0, and OK changes no field before saving the
        // set.
        if (temp_dachfenster_typ==1){


            on=ag_para.Innentemperatur_Kuehlen_Enabled;
            innentemp=ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig;
        }
        else if (temp_dachfenster_typ==2){


            on=ag_para.Innentemperatur_Beschatuung_Enabled;
            innentemp=ag_para.Innentemperatur_Beschattung_Zeitunabhaengig;
        }
        else if (temp_dachfenster_typ==3){


            on=ag_para.Innentemperatur_Kuehlen_Enabled;
            innentemp=ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig;
        }
        else if (temp_dachfenster_typ==4){


            on=ag_para.Innentemperatur_Kuehlen_Enabled;
            innentemp=ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig;
        }
        else if (temp_dachfenster_typ==9){


            on=ag_para.Innentemperatur_Kuehlen_Enabled;
            innentemp=ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig;
        }
        else if (temp_dachfenster_typ==8){
            // Lower bound sits 5 above the heating day value and the start value is raised to it,
            // e.g. Heizen_Tag 20 gives min 25, so a stored 22 starts the slider at 25.
            // Innentemperatur_Tag's type 8 caps the heating day value 5 below this same cooling
            // value.
            min_value=ag_para.Innentemperatur_Heizen_Tag + 5;


            on=ag_para.Innentemperatur_Kuehlen_Enabled;
            innentemp=Math.max(min_value,ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig);
        }

        // Drawn before the slider is set up so the info text, switch label and slider visibility
        // already match the loaded state.
        draw_window(context);

        // Slider spans min_value to 50 in 0.5 steps and starts at the loaded value, already raised
        // for type 8.
        final Slider_Para_Float slider_para_float = new Slider_Para_Float(min_value, 50, 0.5f, innentemp, "°C");
        View slider_field =alert.findViewById(R.id.slider_field_1);

        Button on_off= (Button) alert.findViewById(R.id.on_off);
        on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the button's activated state and mirrors it into on; the redraw then
                // hides or shows the slider.
                v.setActivated(!v.isActivated());
                on=v.isActivated();
                draw_window(context);
            }
        });

        Custom_Slider.setParamter(slider_para_float,slider_field ,false);
        Custom_Slider.setBackgroundResource(1,(SeekBar)slider_field.findViewById(R.id.seekBar),context);


        ((SeekBar)slider_field.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()

        {
            // Maps the raw SeekBar progress through Custom_Slider to a temperature, keeping
            // slider_para_float.value and innentemp in step for the OK handler and the info text.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                slider_para_float.progress=progress;
                slider_para_float.value=Custom_Slider.progressToValue(slider_para_float);
                Innentemperatur.this.innentemp =slider_para_float.value;
                draw_window(context);
            }

            // Same mapping when a touch starts, so the text updates before the thumb moves.
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_float.progress=seekBar.getProgress();
                slider_para_float.value=Custom_Slider.progressToValue(slider_para_float);
                Innentemperatur.this.innentemp =slider_para_float.value;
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
                // Discards the edits, since ag_para has not been touched yet.
                alert.cancel();
            }
        });

        Button b_ok =(Button) alert.findViewById(R.id.OK);
        b_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes back into the same fields the constructor read for this type; the slider
                // value is stored even when the switch is off, so it is kept for later.
                if (type==1){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig=slider_para_float.value;

                    ag_para.Innentemperatur_Kuehlen_Enabled=on;
                }

                else if (type==2){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Beschattung_Zeitunabhaengig=slider_para_float.value;

                    ag_para.Innentemperatur_Beschatuung_Enabled=on;
                }
                else if (type==3){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig=slider_para_float.value;

                    ag_para.Innentemperatur_Kuehlen_Enabled=on;
                }
                else if (type==8){

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig=slider_para_float.value;

                    ag_para.Innentemperatur_Kuehlen_Enabled=on;
                }
                else if (type==4) {

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig=slider_para_float.value;


                    ag_para.Innentemperatur_Kuehlen_Enabled=on;
                }
                else if (type==9) {

                    if (slider_para_float!=null)
                        ag_para.Innentemperatur_Kuehlen_Zeitunabhaengig=slider_para_float.value;


                    ag_para.Innentemperatur_Kuehlen_Enabled=on;
                }
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Runs after the set has been passed to the Api, so the list shows the new values.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }

    /**
     * Refreshes the info text and the on/off button from innentemp and on, and does nothing if no
     * dialog exists. When off, the slider is made INVISIBLE rather than GONE, so the layout keeps
     * its space.
     */
    private void draw_window(Context context) {

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df  = new DecimalFormat("0.0");
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        if (alert==null){
            return;
        }

        String text =Detail_Texte_AG.innentemp(context, innentemp, on, type);
        TextView info_field = (TextView)alert.findViewById(R.id.info_tv);
        info_field.setText(text);



        Button on_off= (Button) alert.findViewById(R.id.on_off);
        on_off.setActivated(on);
        if (on){
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            on_off.setText(context.getResources().getString(R.string.an));
        }

        else{
            alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
            on_off.setText(context.getResources().getString(R.string.aus));
        }

    }

}
