/*
 * Shows a modal dialog for editing the kLux threshold and mode of the Sonne_Schliessen settings in
 * an AG_Parameter. The constructor seeds two working fields from ag_para, wires three mode buttons
 * and a slider that change only those fields, and calls draw_window after each change to sync
 * button states, slider visibility and the info text. Cancel closes the dialog without touching
 * ag_para. OK copies both fields into ag_para, passes it to the application's Api, and asks the
 * SystemFragment to redraw its list.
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

public class Lichtstaerke extends Alert_Window
{
    /**
     * Container of the slider; draw_window makes it visible only in mode 2 and INVISIBLE
     * otherwise, so it keeps its space in the layout.
     */
    View sliderView;
    /**
     * Working kLux threshold, seeded from Sonne_Schliessen_ab_K_Lux and written back only on OK,
     * so cancelling discards slider changes.
     */
    int lichtstaerke;
    /**
     * Mode: 0 for the nie button, 1 for immer, 2 for helligkeitsabhaengig; the constructor
     * overwrites this initializer with the stored status.
     */
    int licht_status = 0;

    Button b_nie;
    Button b_immer;
    Button b_abhaengig;


    public Lichtstaerke(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.helligkeit);
        builder.setView(R.layout.drei_moeglichkeiten_mit_slider);
        builder.setTitle(context.getResources().getString(R.string.lichtstaerke));
        // AlertDialog inflates the view given to setView when it is shown, so show() must come
        // before any findViewById on the dialog, or those lookups find nothing.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        lichtstaerke = ag_para.Sonne_Schliessen_ab_K_Lux;
        licht_status = ag_para.Sonne_Schliessen_Status;

        b_nie = (Button)alert.findViewById(R.id.nie);
        b_immer = (Button)alert.findViewById(R.id.immer);
        b_abhaengig = (Button)alert.findViewById(R.id.helligkeitsabhaengig);


        final Slider_Para_Number slider_para = new Slider_Para_Number(1, 100, 1, lichtstaerke, "kLux");
        sliderView = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, sliderView, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) sliderView.findViewById(R.id.seekBar), context);


        SeekBar bar = (SeekBar)sliderView.findViewById(R.id.seekBar);

        // Must run after the three buttons and sliderView are looked up, because draw_window
        // dereferences all four.
        draw_window(context);


        b_nie.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each mode button only sets licht_status and redraws; nothing reaches ag_para
                // until OK.
                licht_status = 0;
                draw_window(context);
            }
        });

        b_immer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                licht_status = 1;
                draw_window(context);
            }
        });

        b_abhaengig.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                licht_status = 2;
                draw_window(context);
            }
        });



                // Attached after setParamter, so anything that call does to the bar is not seen by
                // this listener. Every later progress change, whether from the user or not, is
                // mapped back through progressToValue, truncated to int and redrawn.
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    slider_para.progress = i;
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    lichtstaerke = (int)slider_para.value;

                    draw_window(context);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Reading the current progress on touch start keeps lichtstaerke in step with
                    // the bar even for a tap without dragging.
                    slider_para.progress = seekBar.getProgress();
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    lichtstaerke = (int)slider_para.value;

                    draw_window(context);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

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
                // The byte casts keep only the low eight bits, so values up to 127 pass unchanged;
                // for example, 100 kLux is stored as 100.
                ag_para.Sonne_Schliessen_ab_K_Lux = (byte)lichtstaerke;
                ag_para.Sonne_Schliessen_Status = (byte)licht_status;

                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                // Runs after ag_para goes to the Api, so the redrawn list shows the new values.
                systemFragment.redrawListView();

                alert.cancel();
            }
        });


    }



    /**
     * Activates exactly one mode button for status 0, 1 or 2 and shows the slider only in mode 2.
     * Any other status leaves buttons and slider as they are. In every case the info text is
     * rebuilt from lichtstaerke and licht_status.
     */
    private void draw_window(Context context)
    {
        if(alert==null)
        return;

        if(licht_status==0)
        {
            b_nie.setActivated(true);
            b_immer.setActivated(false);
            b_abhaengig.setActivated(false);
           sliderView.setVisibility(View.INVISIBLE);
        }
        else if(licht_status==1)
        {
            b_nie.setActivated(false);
            b_immer.setActivated(true);
            b_abhaengig.setActivated(false);
            sliderView.setVisibility(View.INVISIBLE);
        }
        else if(licht_status==2)
        {
            b_nie.setActivated(false);
            b_immer.setActivated(false);
            b_abhaengig.setActivated(true);
            sliderView.setVisibility(View.VISIBLE);
        }


        String infos = Detail_Texte_AG.Lichtstaerke(context, lichtstaerke, licht_status);
        TextView eins_tv = (TextView)alert.findViewById(R.id.eins_tv);
        eins_tv.setText(infos);
    }


}
