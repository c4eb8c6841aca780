/*
 * Shows a modal dialog for the RH_Enabled flag and RH_In_Prozent value of an AG_Parameter. The
 * constructor copies both into working fields. An on/off button toggles the flag and a slider
 * changes the percentage, and after each change draw_window rebuilds the text, relabels the button
 * and shows the slider only while enabled. Cancel discards everything. OK writes both values back,
 * passes ag_para to the application's Api and redraws the SystemFragment list.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Luftfeuchtigkeit extends Alert_Window
{

/**
 * Working copy of RH_Enabled, toggled by the on_off button and saved on OK.
 */
boolean on;
int luftfeuchte;
/**
 * Passed unchanged to Detail_Texte_AG.rh_humidity to choose the text; nothing else here reads it.
 */
int type;

    public Luftfeuchtigkeit(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.humidity);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.luftfeuchtigkeit));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        on = ag_para.RH_Enabled;
        luftfeuchte = ag_para.RH_In_Prozent;
        this.type = type;

        // Safe before the listeners exist, because draw_window looks up the on_off button and
        // slider field itself.
        draw_window(context);

        // Seeded from RH_In_Prozent, the same value that luftfeuchte starts with.
        final Slider_Para_Number slider_para = new Slider_Para_Number(5, 95, 1, ag_para.RH_In_Prozent, "%");
        final View view = alert.findViewById(R.id.slider_field_1);

        View on_off_button = alert.findViewById(R.id.on_off);
        on_off_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the activated flag and mirrors it into on; draw_window then sets the flag
                // from on again, so the two never differ.
                v.setActivated(!v.isActivated());
                on = v.isActivated();

                draw_window(context);
            }
        });


        Custom_Slider.setParamter(slider_para, view,3);
        Custom_Slider.setBackgroundResource(3, (SeekBar) view.findViewById(R.id.seekBar), context);

        final SeekBar bar_1 = (SeekBar) view.findViewById(R.id.seekBar);
        // Each progress change is mapped through progressToValue into luftfeuchte and the text is
        // rebuilt right away.
        bar_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
            {
                slider_para.progress = i;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                luftfeuchte = (int)slider_para.value;

                draw_window(context);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Syncing on touch start updates luftfeuchte even for a tap without dragging.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                luftfeuchte = (int)slider_para.value;

                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });



        final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });


        final Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (slider_para != null) {
                    // The percentage is written even when the switch is off, so turning it off
                    // keeps the last chosen value; the byte cast leaves values up to 127
                    // unchanged.
                    ag_para.RH_In_Prozent = (byte)(int)slider_para.value;
                }

                ag_para.RH_Enabled = on;

                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();

                alert.cancel();
            }
        });


    }

    /**
     * Shows the slider field only while on is true; INVISIBLE keeps its space in the layout. The
     * button label switches between the an and aus strings.
     */
    private void draw_window(Context context) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat format = new DecimalFormat("0.0");
        otherSymbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(otherSymbols);

        // Returns before any view is touched if the dialog was never created.
        if (alert == null) {
            return;
        }

        String infos = Detail_Texte_AG.rh_humidity(context, luftfeuchte, on, type);
        TextView zwei_tv = (TextView) alert.findViewById(R.id.info_tv);
        zwei_tv.setText(infos);

        Button on_off_button = (Button) alert.findViewById(R.id.on_off);
        on_off_button.setActivated(on);
        if (on) {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            on_off_button.setText(context.getResources().getString(R.string.an));
        } else {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
            on_off_button.setText(context.getResources().getString(R.string.aus));
        }
    }
}
