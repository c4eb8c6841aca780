/*
 * Edits the travel position, in percent, used for wind ventilation. The dialog reuses the slider
 * layout with its on/off button hidden. The constructor copies Windlueften_Position into a field
 * and draws the info text. The slider listener updates the field and redraws the text on every
 * change. OK stores the value as a byte in ag_para, sends the set through Api and redraws the
 * system list; cancel leaves ag_para untouched.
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

public class Wind_Lueften_Fahrpositon extends Alert_Window
{


    /**
     * Working copy of the position in percent. It changes while the slider moves and reaches
     * ag_para only when OK is pressed.
     */
    int fahrpositon;

    public Wind_Lueften_Fahrpositon(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.fahrposition);
        builder.setView(R.layout.text_slider_button);

        builder.setTitle(context.getResources().getString(R.string.windposition));


        alert = builder.create();
        alert.show();
        // Tapping outside does not close the dialog; only OK or Abbrechen end the edit.
        alert.setCanceledOnTouchOutside(false);

        fahrpositon = ag_para.Windlueften_Position;
        // The first draw uses the stored position, so the text is correct before the slider is set
        // up.
        draw_window(context);

        // Slider from 0 to 100 % in steps of 1. No extra limit is applied, so both ends can be
        // chosen.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, fahrpositon, "%");
        final View view = (alert.findViewById(R.id.slider_field_1));

        (alert.findViewById(R.id.on_off)).setVisibility(View.INVISIBLE);

        Custom_Slider.setParamter(slider_para, view, 5);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        Custom_Slider.setBackgroundResource(3, seekBar, context);

        ((SeekBar) (view.findViewById(R.id.seekBar))).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Reading the progress when a touch starts updates the text even if the thumb is
                // not moved.
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });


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
                // The value, from 0 to 100, fits in the byte field unchanged.
                ag_para.Windlueften_Position = (byte) fahrpositon;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }


    /**
     * Writes the position text from Detail_Texte_AG into info_tv. It does nothing when there is no
     * dialog.
     */
    private void draw_window(Context context)
    {
        if (null == alert)
            return;
        String tv = Detail_Texte_AG.windlueften_postion(context, fahrpositon);
        ((TextView) alert.findViewById(R.id.info_tv)).setText(tv);
    }

}
