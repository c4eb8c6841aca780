/*
 * Shows a dialog for the wind alarm settings of an AG_Parameter set: an on/off button and a slider
 * for the wind threshold, with an info text that follows each change. The constructor copies the
 * enabled flag and the threshold into the fields on and windg. Every button or slider event
 * updates those fields and then calls draw_window to refresh the text, the button label and the
 * slider visibility. Only the OK button writes the values back into ag_para, hands the set to the
 * application's Api and asks the SystemFragment to redraw its list; cancelling leaves ag_para
 * unchanged.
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

public class Windalarm extends Alert_Window {

    /**
     * Working copy of the threshold, changed by the slider and read by draw_window for the info
     * text.
     */
    float windg;
    boolean on;
    /**
     * Passed through unchanged to Detail_Texte_AG.windalarm when the info text is built.
     */
    int type;

    public Windalarm(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type){
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_dialog.setIcon(R.drawable.windalarm_weiss);
        alert_dialog.setView(R.layout.text_slider_button);
        alert_dialog.setTitle(context.getResources().getString(R.string.windalarm));

        alert = alert_dialog.create();
        // The dialog is shown before its child views are looked up, because the layout given to
        // setView is inflated when the dialog is first shown.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        on = ag_para.Windalarm_Enabled;
        windg = ag_para.Windalarm_ab_Mpro_Sek;
        this.type = type;

        // Called once before any listener exists, so the text, button state and slider visibility
        // start from the stored values.
        draw_window(context);

        final Slider_Para_Float slider_para_float = new Slider_Para_Float(0,35, 0.5f, windg, "m/s");


        final View view = alert.findViewById(R.id.slider_field_1);

        final Button button = alert.findViewById(R.id.on_off);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's activated state is the toggle itself; on mirrors it, and
                // draw_window applies it again together with the label.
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
                slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                if (slider_para_float.value == 0.0f){
                    // A value of 0 is not kept: setProgress(1) re-enters onProgressChanged, which
                    // overwrites the shared slider_para_float with the value for progress 1, so
                    // the next line stores that value instead of 0.
                    sb.setProgress(1);
                }
                windg = slider_para_float.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
                // Reads the current position so that a touch without any movement still refreshes
                // the text, with the same zero correction as in onProgressChanged.
                slider_para_float.progress = sb.getProgress();
                slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                if (slider_para_float.value == 0.0f){
                    sb.setProgress(1);
                }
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
                // The slider's value, not windg, is saved; after any slider event both hold the
                // same number.
                if (slider_para_float != null){
                    ag_para.Windalarm_ab_Mpro_Sek = slider_para_float.value;
                }
                // Save order: copy both fields into ag_para, pass it to Api.set_AG_Parameter, then
                // redraw the fragment's list so it shows the new settings before the dialog
                // closes.
                ag_para.Windalarm_Enabled = on;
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

        // The text depends on the current threshold, the on flag and type, so this method runs
        // after each change to any of them.
        String text = Detail_Texte_AG.windalarm(context, windg, on, type);
        ((TextView)alert.findViewById(R.id.info_tv)).setText(text);
        Button button = alert.findViewById(R.id.on_off);
        button.setActivated(on);

        if (on){
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            button.setText(context.getResources().getString(R.string.an));
        }else{
            // INVISIBLE rather than GONE keeps the slider's space in the layout, so the dialog
            // does not change size when toggled.
            alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
            button.setText(context.getResources().getString(R.string.aus));
        }


    }
}
