/*
 * Shows a modal dialog with one 0 to 100 % slider for the Spaltposition value of an AG_Parameter
 * set. The slider listener keeps the working copy fahrpositon in step with the bar and refreshes
 * the info text through draw_window. Nothing reaches ag_para until OK, which copies the value
 * back, hands the set to the Api application object and asks the SystemFragment to redraw its
 * list. Cancel closes the dialog and leaves the parameter set unchanged.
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

public class Spaltposition extends Alert_Window
{
    /**
     * Working value edited by the slider; it starts from ag_para.Spaltposition and is written back
     * only when OK is pressed.
     */
    int fahrpositon;

    public Spaltposition(final Context context, final AG_Parameter ag_para, final SystemFragment fragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.fahrposition);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.fahrposition));
        alert = builder.create();
        // The dialog is shown before its views are looked up below, and taps outside it are
        // disabled so a stray touch does not dismiss the edit.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        fahrpositon = ag_para.Spaltposition;

        // Fills the info text once for the starting value, before any slider event has fired.
        draw_window(context);

        // Range 0 to 100 in steps of 1, so every value the OK handler casts to a byte fits without
        // wrapping.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, (int) fahrpositon, "%");

        View sub_view = alert.findViewById(R.id.slider_field_1);
        View switch_button = alert.findViewById(R.id.on_off);
        // The shared layout's on/off switch has no role for this setting; INVISIBLE hides it but
        // keeps its space in the row.
        switch_button.setVisibility(View.INVISIBLE);
        Custom_Slider.setParamter(slider_para, sub_view, 5);

        Custom_Slider.setBackgroundResource(3, (SeekBar) sub_view.findViewById(R.id.seekBar),context);
        ((SeekBar) sub_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Converts the raw SeekBar progress to a slider value through Custom_Slider, keeps it
            // as the working value and rewrites the info text.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrpositon = (int) slider_para.value;
                draw_window(context);
            }

            // Repeats the same conversion from the bar's current progress, so a touch that does
            // not move the thumb still syncs fahrpositon and the text.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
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
                // ag_para is updated and passed to the Api before the fragment is told to redraw
                // its list.
                ag_para.Spaltposition = (byte) fahrpositon;
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                fragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Shows the Detail_Texte_AG description for the current working value in info_tv; returns
     * early when no dialog exists.
     */
    private void draw_window(Context context)
    {
        if (alert == null)
        {
            return;
        }

        String detail_text = Detail_Texte_AG.Fahrpostion(context, fahrpositon);
        ((TextView) alert.findViewById(R.id.info_tv)).setText(detail_text);
    }
}
