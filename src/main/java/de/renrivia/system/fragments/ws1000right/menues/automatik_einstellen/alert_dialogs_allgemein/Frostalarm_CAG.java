/*
 * Shows a modal dialog for editing the frost alarm settings of a CAG_Parameter set: an on/off
 * toggle, a start temperature with an hour count, and an end temperature with an hour count. The
 * constructor copies the five stored values into fields, builds four sliders from them and
 * attaches listeners. Each listener updates both its slider parameter object and the matching
 * field, then calls draw_window to refresh the labels. The listeners keep the start temperature at
 * least one degree below the end temperature and raise either hour value from 0 to 1. Only the OK
 * button writes the values back into the parameter set and hands it to the application's Api;
 * cancelling leaves it untouched.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Frostalarm_CAG
        extends Alert_Window
{
    /**
     * Working copies of the frost alarm settings. The listeners change them and draw_window reads
     * them, so the labels follow the sliders before anything is saved.
     */
    boolean on = false;
    float temp_start =0;
    float temp_end = 0;
    int time_start=0;
    int time_end = 0;
    public Frostalarm_CAG(final Context context, CAG_Parameter cag_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.frost_weiss);
        builder.setView(R.layout.frostalarm_cag);
        builder.setTitle(context.getResources().getString(R.string.frostalarm));
        // The dialog is shown before any findViewById call below, because the views of an
        // AlertDialog's custom layout are only looked up on the dialog after show().
        this.alert = builder.create();
        this.alert.show();
        this.alert.setCanceledOnTouchOutside(false);

        this.on=cag_para.Frostalarm_Enable;
        this.temp_start=cag_para.Frostalarm_Start_Temperatur;
        this.temp_end=cag_para.Frostalarm_Ende_Temperatur;
        this.time_start=cag_para.Frostalarm_Start_Stunden;
        this.time_end=cag_para.Frostalarm_Ende_Stunden;
        // The first draw uses the loaded values, so the labels are filled before the sliders are
        // set up.
        this.draw_window(context);
        Log.v("ws1000","temp_start: "+temp_start+ "time_start: "+time_start+ "temp_end: "+temp_end+ "time_end: "+time_end);

        // The temperature sliders span -5 to 10 °C in steps of 0.5 and the hour sliders span 0 to
        // 10 in steps of 1. Each starts at its stored value.
        final Slider_Para_Float slider_para_1 = new Slider_Para_Float(-5, 10, 0.5f, temp_start, "°C");
        final View sliderView_1 = this.alert.findViewById(R.id.slider_1);

        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 10, 1, time_start, "h");
        final View sliderView_2 = this.alert.findViewById(R.id.slider_2);

        final Slider_Para_Float slider_para_3 = new Slider_Para_Float(-5, 10, 0.5f, temp_end, "°C");
        final View sliderView_3 = this.alert.findViewById(R.id.slider_3);

        final Slider_Para_Number slider_para_4 = new Slider_Para_Number(0, 10, 1, time_end, "h");

        final View sliderView_4 = this.alert.findViewById(R.id.slider_4);

        // The toggle flips only the local on flag and redraws; the stored enable flag changes only
        // when OK is pressed.
        this.alert.findViewById(R.id.on_off).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Frostalarm_CAG.this.on = (!Frostalarm_CAG.this.on);
                Frostalarm_CAG.this.draw_window(context);
            }
        });
        // The third argument differs between the float sliders (false) and the number sliders (3).
        // The same pairs are passed again when a clamped value is pushed back, so both places must
        // stay in step.
        Custom_Slider.setParamter(slider_para_1, sliderView_1, false);
        Custom_Slider.setBackgroundResource(1, (SeekBar)sliderView_1.findViewById(R.id.seekBar), context);
        Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
        Custom_Slider.setBackgroundResource(3, (SeekBar)sliderView_2.findViewById(R.id.seekBar), context);
        Custom_Slider.setParamter(slider_para_3, sliderView_3, false);
        Custom_Slider.setBackgroundResource(1, (SeekBar)sliderView_3.findViewById(R.id.seekBar), context);
        Custom_Slider.setParamter(slider_para_4, sliderView_4, 3);
        Custom_Slider.setBackgroundResource(3, (SeekBar)sliderView_4.findViewById(R.id.seekBar), context);


        ((SeekBar)sliderView_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Converts the new progress to a temperature, then clamps it. Example: with temp_end
            // at 3.0, dragging to 4.5 sets temp_start to 2.0, recomputes the progress from that
            // value and re-applies it to the slider view so the knob jumps back.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_1.progress = progress;
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1);

                temp_start = slider_para_1.value;
                // start temperature stays at least 1 degree below the end temperature
                if (temp_start >temp_end-1)
                {
                    temp_start=temp_end-1;
                    slider_para_1.value = temp_start;
                    slider_para_1.progress = Custom_Slider.ValueToProgress(slider_para_1);
                    Custom_Slider.setParamter(slider_para_1, sliderView_1, false);
                }
                Frostalarm_CAG.this.draw_window(context);
            }

            // Repeats the onProgressChanged logic from the current seekbar position, so merely
            // touching the knob already applies the clamp and refreshes the labels.
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para_1.progress = seekBar.getProgress();
                slider_para_1.value = Custom_Slider.progressToValue(slider_para_1);

                temp_start = slider_para_1.value;
                if (temp_start >temp_end-1)
                {
                    temp_start=temp_end-1;
                    slider_para_1.value = temp_start;
                    slider_para_1.progress = Custom_Slider.ValueToProgress(slider_para_1);
                    Custom_Slider.setParamter(slider_para_1, sliderView_1, false);
                }


                Frostalarm_CAG.this.draw_window(context);
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        ((SeekBar)sliderView_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // The hour value is truncated to int. Dragging to 0, the slider's low end, yields 1,
            // and the slider is repositioned to match.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);

                time_start = (int)slider_para_2.value;
                if (time_start <1)
                {
                    time_start =1;
                    slider_para_2.value = time_start;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                Frostalarm_CAG.this.draw_window(context);
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);

                time_start = (int)slider_para_2.value;
                if (time_start <1)
                {
                    time_start =1;
                    slider_para_2.value = time_start;
                    slider_para_2.progress = Custom_Slider.ValueToProgress(slider_para_2);
                    Custom_Slider.setParamter(slider_para_2, sliderView_2, 3);
                }
                Frostalarm_CAG.this.draw_window(context);
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        ((SeekBar)sliderView_3.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Mirrors the start-temperature rule: with temp_start at 2.0, dragging the end to 1.5
            // sets temp_end to 3.0 and moves the knob there. Each slider clamps only itself
            // against the other's current value, so the slider being moved is the one that gives
            // way.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_3.progress = progress;
                slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);

                temp_end = slider_para_3.value;
                // end temperature stays at least 1 degree above the start temperature
                if (temp_end <temp_start+1)
                {
                    temp_end=temp_start+1;
                    slider_para_3.value = temp_end;
                    slider_para_3.progress = Custom_Slider.ValueToProgress(slider_para_3);
                    Custom_Slider.setParamter(slider_para_3, sliderView_3, false);
                }


                Frostalarm_CAG.this.draw_window(context);
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para_3.progress = seekBar.getProgress();
                slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);

                temp_end = slider_para_3.value;
                if (temp_end <temp_start+1)
                {
                    temp_end=temp_start+1;
                    slider_para_3.value = temp_end;
                    slider_para_3.progress = Custom_Slider.ValueToProgress(slider_para_3);
                    Custom_Slider.setParamter(slider_para_3, sliderView_3, false);
                }


                Frostalarm_CAG.this.draw_window(context);
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        ((SeekBar)sliderView_4.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Applies the same minimum-of-one-hour rule as the start hour slider.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                slider_para_4.progress = progress;
                slider_para_4.value = Custom_Slider.progressToValue(slider_para_4);

                time_end = (int)slider_para_4.value;
                if (time_end <1)
                {
                    time_end =1;
                    slider_para_4.value = time_end;
                    slider_para_4.progress = Custom_Slider.ValueToProgress(slider_para_4);
                    Custom_Slider.setParamter(slider_para_4, sliderView_4, 3);
                }
                Frostalarm_CAG.this.draw_window(context);
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
                slider_para_4.progress = seekBar.getProgress();
                slider_para_4.value = Custom_Slider.progressToValue(slider_para_4);

                time_end = (int)slider_para_4.value;
                if (time_end <1)
                {
                    time_end =1;
                    slider_para_4.value = time_end;
                    slider_para_4.progress = Custom_Slider.ValueToProgress(slider_para_4);
                    Custom_Slider.setParamter(slider_para_4, sliderView_4, 3);
                }
                Frostalarm_CAG.this.draw_window(context);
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
                // Closing here never touches cag_para, so all slider and toggle changes are
                // discarded.
                Frostalarm_CAG.this.alert.cancel();
            }
        });
        button = (Button)this.alert.findViewById(R.id.OK);

        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Saves from the slider parameter objects rather than the fields; after clamping,
                // both hold the same value. The hour values are cast to byte, which covers the
                // slider's range of 0 to 10.
                cag_para.Frostalarm_Enable = on;
                cag_para.Frostalarm_Start_Temperatur = slider_para_1.value;
                cag_para.Frostalarm_Start_Stunden = (byte) slider_para_2.value;
                cag_para.Frostalarm_Ende_Temperatur = slider_para_3.value;
                cag_para.Frostalarm_Ende_Stunden = (byte) slider_para_4.value;
                ((Api)context.getApplicationContext()).set_CAG_Parameter(cag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
    /**
     * Refreshes the visible state from the fields: the toggle label, which of two sections is
     * visible, and the four description texts. Returns early if no dialog exists yet.
     */
    private void draw_window(Context context){
        if (alert==null)
            return;

        TextView textView;

        Button button = (Button)alert.findViewById(R.id.on_off);
        // When on, the settings section is shown and the info text is hidden but still takes up
        // space (INVISIBLE). When off, the settings section is removed from the layout (GONE) and
        // the info text is shown.
        if (this.on)
        {
            this.alert.findViewById(R.id.lammelle_hoehe).setVisibility(View.VISIBLE);
            this.alert.findViewById(R.id.info_tv).setVisibility(View.INVISIBLE);
            button.setText(context.getResources().getString(R.string.an));
        }
        else
        {
            this.alert.findViewById(R.id.lammelle_hoehe).setVisibility(View.GONE);
            this.alert.findViewById(R.id.info_tv).setVisibility(View.VISIBLE);
            button.setText(context.getResources().getString(R.string.aus));

        }
        // Detail_Texte_CAG builds each label from the current field value, so the text changes
        // live while a slider moves.
        textView = (TextView)this.alert.findViewById(R.id.title_lamellesnstellung_1);
        textView.setText(Detail_Texte_CAG.frost_1(context,temp_start));
        textView = (TextView)this.alert.findViewById(R.id.title_lamellesnstellung_2);
        textView.setText(Detail_Texte_CAG.frost_2(context,time_start));
        textView = (TextView)this.alert.findViewById(R.id.title_lamellesnstellung_3);
        textView.setText(Detail_Texte_CAG.frost_3(context,temp_end));
        textView = (TextView)this.alert.findViewById(R.id.title_lamellesnstellung_4);
        textView.setText(Detail_Texte_CAG.frost_4(context,time_end));

    }
}
