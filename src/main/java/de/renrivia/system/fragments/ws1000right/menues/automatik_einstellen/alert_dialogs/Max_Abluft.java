/*
 * Shows a modal dialog with one slider for the Vent_Stufen_Abluft_Stop value of an AG_Parameter.
 * The constructor seeds max_abluft, and slider changes update it and the info text through
 * draw_window. Cancel closes without changes. OK stores max_abluft in ag_para, passes it to the
 * application's Api and redraws the SystemFragment list.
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

public class Max_Abluft extends Alert_Window
{

/**
 * Working value, seeded from Vent_Stufen_Abluft_Stop and written back only on OK.
 */
int max_abluft;

    public Max_Abluft(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.windyyy);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.max_abluftstaerke));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        max_abluft = ag_para.Vent_Stufen_Abluft_Stop;


        // Safe before the slider exists, because draw_window needs only the dialog and its
        // info_tv.
        draw_window(context);




        final Slider_Para_Number slider_para_int = new Slider_Para_Number(0, 100, 1, max_abluft, "%");
        View view = alert.findViewById(R.id.slider_field_1);
        // The layout's on/off button has no role here; INVISIBLE hides it but keeps its space.
        alert.findViewById(R.id.on_off).setVisibility(View.INVISIBLE);
        Custom_Slider.setParamter(slider_para_int, view, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) view.findViewById(R.id.seekBar), context);

        final SeekBar bar_1 = (SeekBar) view.findViewById(R.id.seekBar);
        // Each progress change is mapped through progressToValue, truncated to int into max_abluft
        // and shown at once.
        bar_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
                    {
                        slider_para_int.progress = i;
                        slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                        max_abluft = (int)slider_para_int.value;

                        draw_window(context);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                        // Syncing on touch start keeps max_abluft equal to the bar even for a tap
                        // without dragging.
                        slider_para_int.progress = seekBar.getProgress();
                        slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                        max_abluft = (int) slider_para_int.value;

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

                    // Saves the working field rather than re-reading the slider; the byte cast
                    // keeps values up to 127 unchanged.
                    ag_para.Vent_Stufen_Abluft_Stop = (byte)max_abluft;


                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Redrawn after the Api call so the list reflects the saved value.
                systemFragment.redrawListView();

                alert.cancel();
            }
        });


    }


    /**
     * Rebuilds the info text from max_abluft; it returns early when the dialog is missing.
     */
    private void draw_window(Context context)
    {
        if(alert==null) return;

        String infos = Detail_Texte_AG.Max_Abluft(context, max_abluft);
        TextView info_tv = (TextView)alert.findViewById(R.id.info_tv);
        info_tv.setText(infos);
    }



}
