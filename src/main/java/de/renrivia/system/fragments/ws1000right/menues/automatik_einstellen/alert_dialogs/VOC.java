/*
 * Edits the VOC limit settings in a dialog: an on/off switch, an upper limit and a lower limit in
 * ppm, each set with a slider. The constructor copies the enable flag and both limits from ag_para
 * into fields. The listeners change only those fields and call draw_window, which rewrites the
 * info texts and shows or hides the limit controls. The two listeners keep the limits at least
 * MIN_DIFFERENCE apart. Only OK writes the fields back into ag_para, sends them through Api and
 * redraws the system list, so cancelling discards every change.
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

public class VOC extends Alert_Window
{
    /**
     * Working copies of the enable flag and the lower and upper limit; draw_window reads them and
     * the OK handler copies them back into ag_para.
     */
    boolean on;
    int voc_min;
    int voc_max;
    /**
     * Passed unchanged to the Detail_Texte_AG text builders, which choose the wording from it.
     */
    int type;
    /**
     * Smallest gap in ppm kept between voc_min and voc_max; each slider listener pushes its own
     * limit away from the other limit to keep this gap.
     */
    private final int MIN_DIFFERENCE = 150;
    private final int MAX_VALUE = 5000;
    private final int MIN_VALUE = 500;

    public VOC(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.cloud);
        builder.setView(R.layout.text_slider_button);

        builder.setTitle(context.getResources().getString(R.string.voc));

        // The dialog is created and shown before any findViewById call, and every view lookup
        // below depends on that.
        alert = builder.create();
        alert.show();

        TextView edittext = (TextView) alert.findViewById(R.id.info_tv);
        edittext.setLines(3);

        // Tapping outside does not close the dialog, so a slider drag cannot end by dismissing it
        // by accident.
        alert.setCanceledOnTouchOutside(false);
        this.on = ag_para.VOC_Grenzwert_Enable;
        this.voc_min = ag_para.VOC_Min_in_ppm;
        this.voc_max = ag_para.VOC_Max_in_ppm;
        this.type = type;
        // The fields are loaded before this first draw, so the texts and the on/off state start
        // from the stored parameters.
        draw_window(context);

        alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button's activated state is the toggle; it is copied into on, and
                // draw_window then shows or hides the limit fields to match.
                v.setActivated(!v.isActivated());
                on = v.isActivated();
                draw_window(context);
            }
        });


        //region slider oben
        final Slider_Para_Number slider_para = new Slider_Para_Number(650, MAX_VALUE, 25, voc_max, "");
        final View sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sliderView, 3);
        SeekBar seekBar = (SeekBar) sliderView.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, seekBar, context);
        //endregion

        //region slider unten
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(MIN_VALUE, MAX_VALUE - 150, 25, voc_min, "");
        final View sliderView_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
        SeekBar seekBar_2 = (SeekBar) sliderView_2.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(2, seekBar_2, context);
        //endregion

        //region change listener
        //obere
        ((SeekBar) sliderView.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Progress is turned into a ppm value through slider_para, so progress, value and
                // voc_max stay in step.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                voc_max = (int) slider_para.value;

                //region limits
                if (voc_max < voc_min + MIN_DIFFERENCE)
                {
                    voc_max = voc_min + MIN_DIFFERENCE;

                    slider_para.value = voc_max;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    Custom_Slider.setParamter(slider_para, sliderView, 3);
                }

                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // The same read and clamp run when a touch starts, so touching the thumb without
                // moving it still enforces the gap.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                voc_max = (int) slider_para.value;

                if (voc_max < voc_min + MIN_DIFFERENCE)
                {
                    voc_max = voc_min + MIN_DIFFERENCE;

                    slider_para.value = voc_max;
                    slider_para.progress = Custom_Slider.ValueToProgress(slider_para);
                    Custom_Slider.setParamter(slider_para, sliderView, 3);
                }

                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });

        //untere
        ((SeekBar) sliderView_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                voc_min = (int) slider_para_2.value;

                //region limits
                if (voc_min > voc_max - MIN_DIFFERENCE)
                {
                    voc_min = voc_max - MIN_DIFFERENCE;

                    slider_para_2.value = voc_min;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }

                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                voc_min = (int) slider_para_2.value;

                if (voc_min > voc_max - MIN_DIFFERENCE)
                {
                    voc_min = voc_max - MIN_DIFFERENCE;

                    slider_para_2.value = voc_min;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }

                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        //endregion

        //region buttons
        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                alert.cancel();
            }
        });

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // ag_para is changed only here. It is then passed to Api.set_AG_Parameter, and the
                // system list is redrawn so it shows the new values.
                ag_para.VOC_Min_in_ppm = voc_min;
                ag_para.VOC_Max_in_ppm = voc_max;
                ag_para.VOC_Grenzwert_Enable = on;

                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
        //endregion
    }

    /**
     * Rebuilds the dialog from the fields. The two info texts come from Detail_Texte_AG using
     * voc_max, voc_min, on and type, and the on/off button gets its state and label. When off,
     * slider_field_1 and field_2 are set to GONE, so they take no space.
     */
    private void draw_window(Context context)
    {
        // Eine Nachkommastelle
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        otherSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(otherSymbols);

        // No drawing is done without a dialog, so a call before alert is set does nothing.
        if (null == alert)
            return;

        String tv = Detail_Texte_AG.voc_or_partikeldichte_1(context, voc_max, on, type, true);
        TextView edittext = (TextView) alert.findViewById(R.id.info_tv);
        edittext.setText(tv);

        tv = Detail_Texte_AG.voc_or_partikeldichte_2(context, voc_min, on, type, true);
        edittext = (TextView) alert.findViewById(R.id.info_tv_2);
        edittext.setText(tv);

        Button button = (Button) alert.findViewById(R.id.on_off);
        // The button's activated state is synced with on, so it matches the field even on the
        // first draw.
        button.setActivated(on);
        if (on)
        {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            button.setText(context.getResources().getString(R.string.an));
        }
        else
        {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            button.setText(context.getResources().getString(R.string.aus));
        }
    }
}
