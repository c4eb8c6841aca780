/*
 * Shows a modal dialog with a single slider for the ventilation lock time, stored in
 * Kuehlung_was_On_Setup_Time_ms of a CAG_Parameter set. The slider edits the zeit field, and
 * draw_window turns that field into the info text. Only OK writes the value back and passes the
 * parameter set to the application's Api; Cancel just closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Lueftungssperre_CAG extends Alert_Window
{
    /**
     * Holds the current slider value; it starts as the stored value and is saved only on OK.
     */
    int zeit;
    public Lueftungssperre_CAG( final Context context, CAG_Parameter cag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_lock_white_18dp);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.lueftungssperre));
        this.alert = builder.create();
        this.alert.show();
        this.alert.setCanceledOnTouchOutside(false);
        zeit = cag_para.Kuehlung_was_On_Setup_Time_ms;


        draw_window(context);

        // The range is 1 to 480 in steps of 1, labelled with the minutes unit string, and the
        // stored value sets the starting position.
        final Slider_Para_Number slider_para = new Slider_Para_Number(1, 480, 1, zeit, context.getResources().getString( R.string.einheit_min));
        final View sliderView = this.alert.findViewById(R.id.slider_field_1);
        // The shared layout has an on/off row that this setting does not use, so it is hidden.
        this.alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para, sliderView, 5);
        Custom_Slider.setBackgroundResource(3, (SeekBar)sliderView.findViewById(R.id.seekBar), context);


        ((SeekBar)sliderView.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // No extra clamp is applied here; the allowed range comes from the slider parameters
            // alone.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                zeit = (int)slider_para.value;
                Lueftungssperre_CAG.this.draw_window(context);
            }

            // Runs the same conversion on first touch, so the text updates even before the knob
            // moves.
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                zeit = (int)slider_para.value;
                Lueftungssperre_CAG.this.draw_window(context);
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });




        Button button = (Button)this.alert.findViewById(R.id.abbrechen);
        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Lueftungssperre_CAG.this.alert.cancel();
            }
        });
        button = (Button)this.alert.findViewById(R.id.OK);

        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The cast to short covers the slider's range of 1 to 480.
                cag_para.Kuehlung_was_On_Setup_Time_ms = (short) zeit;
                ((Api)context.getApplicationContext()).set_CAG_Parameter(cag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
    /**
     * Writes the Detail_Texte_CAG description for the current zeit into info_tv, and does nothing
     * if no dialog exists.
     */
    private void draw_window(Context context){

        TextView textView;
        if (alert==null)
            return;
        String string = Detail_Texte_CAG.Lueftungsssperrre(context,zeit);
        textView = (TextView)this.alert.findViewById(R.id.info_tv);
        textView.setText(string);
    }
}
