/*
 * Shows a dialog for the wind ventilation settings of an AG_Parameter set: an on/off button and a
 * wind speed slider, with an info text rebuilt after each change. The enabled flag and the
 * threshold are copied into on and windg, and every click or slider event updates them before
 * calling draw_window. draw_window builds the text through Detail_Texte_AG.windlueften and shows
 * the slider only while the feature is on. OK stores both values in ag_para, sends the set to the
 * application's Api and redraws the SystemFragment list, while the cancel button simply closes the
 * dialog.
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

public class Windlueften extends Alert_Window {

    /**
     * Working copy of the threshold, updated on every slider event and read by draw_window.
     */
    float windg;
    boolean on;

    public Windlueften(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment){
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_dialog.setIcon(R.drawable.windyyy);
        alert_dialog.setView(R.layout.text_slider_button);
        alert_dialog.setTitle(context.getResources().getString(R.string.windlueftung));

        alert = alert_dialog.create();
        // Shown before the findViewById calls below, because the layout given to setView is
        // inflated when the dialog is first shown.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        on = ag_para.Windlueftung_Enabled;
        windg = ag_para.Windalueften_ab_Mpro_Sek;

        // Initial refresh so the text, the button label and the slider visibility match the stored
        // values before any input.
        draw_window(context);

        final Slider_Para_Float slider_para_float = new Slider_Para_Float(0,35, 0.5f, windg, "m/s");


        final View view = alert.findViewById(R.id.slider_field_1);

        final Button button = alert.findViewById(R.id.on_off);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activated state of the button is the toggle; on follows it and draw_window
                // applies the matching label.
                v.setActivated(!v.isActivated());
                on = v.isActivated();
                draw_window(context);
            }
        });

        Custom_Slider.setParamter(slider_para_float, view, false);
        Custom_Slider.setBackgroundResource(3, (SeekBar) view.findViewById(R.id.seekBar), context);


        ((SeekBar)view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                slider_para_float.progress = progress;
                // Unlike the wind alarm dialog, this handler does not push a value of 0 back to
                // progress 1, so 0 can be stored.
                slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                windg = slider_para_float.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
                // Takes the current position so that a touch without movement still refreshes the
                // text.
                slider_para_float.progress = sb.getProgress();
                slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                windg = slider_para_float.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {

            }
        });

        ( (Button) alert.findViewById(R.id.abbrechen) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        ( (Button) alert.findViewById(R.id.OK) ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What is saved is the slider's value; it equals windg after any slider event.
                if (slider_para_float != null){
                    ag_para.Windalueften_ab_Mpro_Sek = slider_para_float.value;
                }
                // Both fields go into ag_para before set_AG_Parameter is called, and the list is
                // redrawn before the dialog closes.
                ag_para.Windlueftung_Enabled = on;
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });



    }

    private void draw_window(Context context){

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        if (alert == null){
            return;
        }

        // The info text depends on both windg and on, so this runs after every change to either.
        String text = Detail_Texte_AG.windlueften(context, windg, on);
        ((TextView)alert.findViewById(R.id.info_tv)).setText(text);
        Button button = alert.findViewById(R.id.on_off);
        button.setActivated(on);

        if (on){
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            button.setText(context.getResources().getString(R.string.an));
        }else{
            // INVISIBLE keeps the slider's layout space, so the dialog keeps its size when
            // switched off.
            alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
            button.setText(context.getResources().getString(R.string.aus));
        }


    }
}
