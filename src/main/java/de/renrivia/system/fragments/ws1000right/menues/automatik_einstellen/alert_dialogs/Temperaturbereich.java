/*
 * Shows a modal dialog with two temperature sliders that edit the upper and lower
 * outside-temperature limits of an AG_Parameter set: Aussentemp_Ober_Grenzwert goes into temp_von
 * and Aussentemp_Unter_Grenzwert into temp_bis. Each slider listener converts the bar position to
 * degrees and pushes its own value back when it comes closer than MIN_DIFFERENCE to the other, so
 * whenever a slider moves, temp_von ends at least 2 °C above temp_bis. draw_window rewrites both
 * info lines after every change. OK copies both values into ag_para, hands the set to the Api
 * application object and has the SystemFragment redraw its list, while Cancel leaves ag_para
 * untouched.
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

public class Temperaturbereich extends Alert_Window
{
    /**
     * Working upper limit, edited by the first slider.
     */
    float temp_von;
    /**
     * Working lower limit, edited by the second slider.
     */
    float temp_bis;
    /**
     * Smallest gap in °C kept between temp_von and temp_bis. The slider bounds match it: the first
     * slider stops at MIN_VALUE + 2 = -18 and the second at MAX_VALUE - 2 = 8.
     */
    private final int MIN_DIFFERENCE = 2;
    private final int MAX_VALUE = 10;
    private final int MIN_VALUE = -20;

    public Temperaturbereich(final Context context, final AG_Parameter ag_para, final SystemFragment fragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.aussentemp_weiss);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.dachrinne));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        temp_von = ag_para.Aussentemp_Ober_Grenzwert;
        temp_bis = ag_para.Aussentemp_Unter_Grenzwert;

        // The second slider row is made visible for the lower limit, and the on/off row is removed
        // with GONE because this setting has no switch.
        View two_line = alert.findViewById(R.id.field_2);
        two_line.setVisibility(View.VISIBLE);

        draw_window(context);

        View button = alert.findViewById(R.id.ll_on_off);
        button.setVisibility(View.GONE);

        // Upper-limit slider, -18 to 10 °C in 0.1 steps, starting at the stored upper limit.
        final Slider_Para_Float slider_para = new Slider_Para_Float(-18f, (float) MAX_VALUE, (float) 0.1, temp_von, "°C");

        final View sub_view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sub_view, false);

        Custom_Slider.setBackgroundResource(1, (SeekBar) sub_view.findViewById(R.id.seekBar),context);

        // Lower-limit slider, -20 to 8 °C. At either slider's extreme the other one still has room
        // for the 2 °C gap: an upper limit of -18 allows a lower limit of -20.
        final Slider_Para_Float slider_para_2 = new Slider_Para_Float(MIN_VALUE, 8f, (float) 0.1, temp_bis, "°C");

        final View sub_view_2 = alert.findViewById(R.id.slider_field_2);

        Custom_Slider.setParamter(slider_para_2, sub_view_2, false);

        Custom_Slider.setBackgroundResource(1, (SeekBar) sub_view_2.findViewById(R.id.seekBar),context);


        ((SeekBar) sub_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // If the new upper limit is within 2 °C of the lower one, it is raised to temp_bis +
            // 2, and the bar is moved to match through ValueToProgress and setParamter. Example:
            // with the lower limit at 5.0, dragging the upper to 6.0 gives 6.0 < 7.0, so it snaps
            // to 7.0.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                temp_von = slider_para.value;

                if (temp_von < temp_bis + MIN_DIFFERENCE)
                {
                    temp_von = temp_bis + MIN_DIFFERENCE;
                    slider_para.value = temp_von;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    Custom_Slider.setParamter(slider_para, sub_view, false);
                }

                draw_window(context);
            }

            // Same clamp on touch start, computed from the bar's current progress, so a tap alone
            // also enforces the gap.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                temp_von = slider_para.value;
                if (temp_von < temp_bis + MIN_DIFFERENCE)
                {
                    temp_von = temp_bis + MIN_DIFFERENCE;
                    slider_para.value = temp_von;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    Custom_Slider.setParamter(slider_para, sub_view, false);
                }
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        ((SeekBar) sub_view_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Mirror rule for the lower limit: a value above temp_von - 2 is pushed down to it.
            // For example, with the upper limit at 3.0, dragging the lower to 2.0 makes it 1.0 and
            // repositions the bar.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                temp_bis = slider_para_2.value;
                if (temp_bis > temp_von - MIN_DIFFERENCE)
                {
                    temp_bis = temp_von - MIN_DIFFERENCE;
                    slider_para_2.value = temp_bis;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sub_view_2, false);
                }
                draw_window(context);
            }

            // Touch start applies the same clamp from the current progress before the text is
            // redrawn.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                temp_bis = slider_para_2.value;

                if (temp_bis > temp_von - MIN_DIFFERENCE)
                {
                    temp_bis = temp_von - MIN_DIFFERENCE;
                    slider_para_2.value = temp_bis;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sub_view_2, false);
                }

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
                // Both limits are written together, so the set handed to the Api carries the pair
                // as the clamps left it.
                ag_para.Aussentemp_Ober_Grenzwert = temp_von;
                ag_para.Aussentemp_Unter_Grenzwert = temp_bis;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                // The list redraw comes after the Api has received the updated set.
                fragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Writes the upper-limit text to info_tv and the lower-limit text to info_tv_2; returns early
     * when no dialog exists.
     */
    private void draw_window(Context context)
    {
        if (alert == null)
        {
            return;
        }
        String detail_text = Detail_Texte_AG.temperaturbereich_dachrinne_1(context, temp_von);
        ((TextView) alert.findViewById(R.id.info_tv)).setText(detail_text);

        detail_text = Detail_Texte_AG.temperaturbereich_dachrinne_2(context, temp_bis);
        ((TextView) alert.findViewById(R.id.info_tv_2)).setText(detail_text);
    }
}
