/*
 * Shows a modal dialog with one slider for the Vent_Stufen_Umluft_Kondenswasser value of an
 * AG_Parameter. The constructor seeds zeit_staerke, and the slider listener updates it and
 * refreshes the info text through draw_window. Cancel closes the dialog without touching ag_para.
 * OK writes the slider value into ag_para, hands it to the application's Api and redraws the
 * SystemFragment list.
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

public class Lueften_heizen extends Alert_Window
{

/**
 * Working value, seeded from Vent_Stufen_Umluft_Kondenswasser and updated on every slider change;
 * it feeds only the info text.
 */
int zeit_staerke;



    public Lueften_heizen(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.windyyy);
        builder.setView(R.layout.text_slider_button);
        builder.setTitle(context.getResources().getString(R.string.lueftungsstaerke)+" "+context.getResources().getString(R.string.heizung));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        zeit_staerke = ag_para.Vent_Stufen_Umluft_Kondenswasser;


        // Safe before the slider is set up, because draw_window needs only the dialog and its
        // info_tv.
        draw_window(context);




        final Slider_Para_Number slider_para_int = new Slider_Para_Number(0, 100, 1, zeit_staerke, "%");
        View view = alert.findViewById(R.id.slider_field_1);
        // The layout's on/off row is not used here; GONE removes it so it takes no space.
        alert.findViewById(R.id.ll_on_off).setVisibility(View.GONE);
        Custom_Slider.setParamter(slider_para_int, view);
        Custom_Slider.setBackgroundResource(3, (SeekBar) view.findViewById(R.id.seekBar), context);

        final SeekBar bar_1 = (SeekBar) view.findViewById(R.id.seekBar);
        // Each progress change is mapped through progressToValue, truncated to int into
        // zeit_staerke and shown at once.
        bar_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
                    {
                        slider_para_int.progress = i;
                        slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                        zeit_staerke = (int)slider_para_int.value;

                        draw_window(context);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                        // Syncing on touch start keeps zeit_staerke equal to the bar even for a
                        // tap without dragging.
                        slider_para_int.progress = seekBar.getProgress();
                        slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                        zeit_staerke = (int) slider_para_int.value;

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
                if (slider_para_int != null) {
                    // The slider value is narrowed first to int, then to byte; values up to 127
                    // survive the byte cast unchanged.
                    ag_para.Vent_Stufen_Umluft_Kondenswasser = (byte)(int)slider_para_int.value;
                }

                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Redrawn after the Api call so the list shows the saved value.
                systemFragment.redrawListView();

                alert.cancel();
            }
        });


    }


    /**
     * Rebuilds the info text from zeit_staerke; it returns early if the dialog was never created.
     */
    private void draw_window(Context context)
    {
        if(alert==null) return;

        String infos = Detail_Texte_AG.staerke_heizung(context, zeit_staerke);
        TextView info_tv = (TextView)alert.findViewById(R.id.info_tv);
        info_tv.setText(infos);
    }



}
