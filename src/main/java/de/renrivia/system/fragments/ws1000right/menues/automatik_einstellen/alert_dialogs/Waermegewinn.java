/*
 * Edits the heat-gain setting in a dialog: an on/off flag, a temperature from 10 to 24 °C and a
 * recirculation percentage. The constructor copies these three values from ag_para into fields.
 * The on/off button and the two slider listeners change only those fields and call draw_window,
 * which rewrites both info texts, updates the button label and shows or hides the temperature
 * controls. OK writes the fields back into ag_para, with the percentage stored as a byte. It then
 * sends the set through Api and redraws the system list; cancel discards the changes.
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
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Waermegewinn extends Alert_Window
{
    /**
     * Working copies of the temperature, recirculation percentage and on/off flag. Only the OK
     * handler writes them to ag_para.
     */
    float waermegewinn_temp;
    int umluft;
    boolean waermegewinn;
    /**
     * Kept as a field but not read by draw_window, which builds its texts from the temperature and
     * the percentage only.
     */
    int type;

    public Waermegewinn(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.gui_df_umluft_waermegewinn);
        builder.setView(R.layout.frage_zwei_slider);

        builder.setTitle(context.getResources().getString(R.string.waermegewinn));


        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        waermegewinn = ag_para.Waermegewinn_Enabled;
        this.waermegewinn_temp = ag_para.Waermegewinn_Temperatur;
        this.umluft = ag_para.Waermegewinn_Umlft;
        this.type = type;
        // This first draw uses the values just loaded, so the dialog opens in the stored state.
        draw_window(context);
        //region listener
        //status
        (alert.findViewById(R.id.on_off)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is toggled directly, not through the button's activated state.
                // draw_window then shows the button as ja or nein.
                waermegewinn = !waermegewinn;
                draw_window(context);
            }
        });
        //region slider
        //slider temp
        final Slider_Para_Float slider_para = new Slider_Para_Float(10, 24, .1f, waermegewinn_temp, "°C");
        final View view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, view, false);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(1, seekBar, context);
        //slider umluft
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 100, 1, umluft, "%");
        final View sliderView_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
        seekBar = (SeekBar) sliderView_2.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(3, seekBar, context);
        //slider listener
        //slider temp
        ((SeekBar) (view.findViewById(R.id.seekBar))).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The temperature has no extra limit; any value the slider produces is taken as it
                // is.
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                waermegewinn_temp = slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                waermegewinn_temp = slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        //slider umluft
        ((SeekBar) (sliderView_2.findViewById(R.id.seekBar))).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                umluft = (int) slider_para_2.value;
                // Example: a drag to 4 % gives umluft 10. The progress is recomputed and the
                // slider redrawn, so the thumb snaps back to 10.
                if (umluft < 10)
                {
                    umluft = 10;
                    slider_para_2.value = umluft;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // The same read and clamp run when a touch starts, so a tap at the low end also
                // lands on 10.
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                umluft = (int) slider_para_2.value;
                if (umluft < 10)
                {
                    umluft = 10;
                    slider_para_2.value = umluft;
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
        //region obere buttons
        //region abbrechen und ok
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
                // ag_para is changed only here. The percentage, at most 100, fits in the byte
                // field unchanged.
                ag_para.Waermegewinn_Temperatur = waermegewinn_temp;
                ag_para.Waermegewinn_Enabled = waermegewinn;
                ag_para.Waermegewinn_Umlft = (byte) umluft;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
        //endregion
        //endregion
        //endregion
    }


    /**
     * Rebuilds the dialog from the fields: the temperature text goes into info_tv and the
     * percentage text into info_tv_2. When the feature is off, slider_field_1, field_2 and info_tv
     * are GONE and the button reads nein; when on, they are visible and it reads ja.
     */
    private void draw_window(Context context)
    {
        // Eine Nachkommastelle
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat("0.0");
        otherSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(otherSymbols);

        // Nothing is drawn without a dialog, so the view lookups below are not reached when alert
        // is null.
        if (null == alert)
            return;

        String tv = Detail_Texte_AG.waermegwewinn_1(context, waermegewinn_temp);
        TextView edittext = ((TextView) alert.findViewById(R.id.info_tv));
        edittext.setText(tv);
        //region wie versteckt man elemente?
        tv = Detail_Texte_AG.waermegwewinn_2(context, umluft);
        edittext = ((TextView) alert.findViewById(R.id.info_tv_2));
        edittext.setText(tv);
        android.widget.Button button = (android.widget.Button) alert.findViewById(R.id.on_off);
        if (waermegewinn)
        {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            ((TextView) alert.findViewById(R.id.info_tv)).setVisibility(View.VISIBLE);
            button.setText(context.getResources().getString(R.string.ja));
        }
        else
        {
            alert.findViewById(R.id.slider_field_1).setVisibility(View.GONE);
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            ((TextView) alert.findViewById(R.id.info_tv)).setVisibility(View.GONE);
            button.setText(context.getResources().getString(R.string.nein));
        }
        //endregion
    }
}
