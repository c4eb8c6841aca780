/*
 * Shows a modal dialog for the Stufenanzahl field of an AG_Parameter set, combining an on/off
 * switch with a slider from 2 to 10. A count of 1 stands for switched off: the switch handler
 * keeps the flag on and the working count stufenanzahl consistent, while the slider listener sets
 * the count directly. After each change draw_window shows or hides the slider row according to on
 * and rewrites the info text. Only the OK button copies the count into ag_para, passes the set to
 * the Api application object and has the fragment redraw its list.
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

public class Stufenanzahl extends Alert_Window
{
    /**
     * Switch state; draw_window also uses it to decide whether the slider row is visible.
     */
    boolean on;
    /**
     * Working count: 1 while switched off, otherwise above 1 as taken from the stored value, the
     * switch or the slider.
     */
    int stufenanzahl;

    public Stufenanzahl(final Context context, final AG_Parameter ag_para, final SystemFragment fragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.stairs);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.stufenanzahl));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        stufenanzahl = ag_para.Stufenanzahl;

        // A stored count above 1 opens the dialog switched on; 1 or less opens it switched off.
        on = stufenanzahl > 1;

        draw_window(context);

        // The slider spans 2 to 10 in steps of 1, so the value 1 can only be reached through the
        // switch.
        final Slider_Para_Number slider_para = new Slider_Para_Number(2, 10, 1, (int) stufenanzahl, "");

        final View sub_view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sub_view, 3);

        Custom_Slider.setBackgroundResource(3, (SeekBar) sub_view.findViewById(R.id.seekBar),context);

        // The layout's on/off button is used as a toggle through its activated state and is
        // labelled with the stufenfenster string.
        Button switch_button = (Button) alert.findViewById(R.id.on_off);
        switch_button.setActivated(on);
        switch_button.setText(context.getResources().getString(R.string.stufenfenster));
        switch_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Switching on restores a usable count, the largest of 2, the current count and
                // the slider's last value. For example, count 1 with the slider last at 4 gives
                // max(2,1)=2 and then max(2,4)=4. Switching off forces the count to 1.
                v.setActivated(!v.isActivated());
                on = v.isActivated();
                if (on)
                {
                    stufenanzahl = Math.max(2, stufenanzahl);
                    stufenanzahl = (int) Math.max(stufenanzahl, slider_para.value);
                }
                else
                {
                    stufenanzahl = 1;
                }
                draw_window(context);
            }

        });

        ((SeekBar) sub_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Moving the slider sets the count directly from the converted value and refreshes the
            // window.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                stufenanzahl = (int) slider_para.value;
                draw_window(context);
            }

            // Also syncs on touch start, from the bar's current progress, so a tap without
            // movement still updates the count.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                stufenanzahl = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        Button ok = (Button) alert.findViewById(R.id.abbrechen);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.cancel();
            }
        });
        ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Every count the dialog can produce (1, or 2 to 10) fits in the byte field.
                if (slider_para != null)
                {
                    ag_para.Stufenanzahl = (byte) stufenanzahl;
                }
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                fragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Applies the switch state to the slider row, where INVISIBLE keeps its space, and then sets
     * the info text for the current count; returns early when no dialog exists.
     */
    private void draw_window(Context context)
    {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        if (alert == null)
        {
            return;
        }

        if (on)
        {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
        }
        else
        {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.INVISIBLE);
        }

        String detail_text = Detail_Texte_AG.stufenanzahl(context, stufenanzahl);

        ((TextView) alert.findViewById(R.id.info_tv)).setText(detail_text);


    }
}
