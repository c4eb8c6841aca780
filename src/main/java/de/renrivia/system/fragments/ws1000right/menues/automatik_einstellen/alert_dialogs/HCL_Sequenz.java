/*
 * Shows a dialog that edits one entry, hcl[index], of an AG_Parameter set: a start and end time,
 * the end brightness, the end colour temperature, a use flag and a power-up activation flag. The
 * constructor copies the entry's brightness, colour temperature and both flags into fields and
 * loads the times straight into two 24-hour TimePickers. Sliders and toggle buttons change those
 * fields and call draw_window, which refreshes labels and row visibility. On OK, the pickers and
 * fields are written back into hcl[index], the whole set goes to the application's Api and the
 * fragment list is redrawn; Abbrechen discards every change. The slider ranges come from the
 * IG_Parameter set: its dimming limits for brightness and its colour-temperature limits.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HCL_Sequenz extends Alert_Window {

    /**
     * Working copy of the entry's end brightness in percent, narrowed to a byte to match
     * hcl[].end_brightness.
     */
    byte brightness;
    /**
     * Working copy of the entry's end colour temperature in kelvin, written back on OK.
     */
    short color_temp;
    /**
     * Flags are kept as bytes: 0 means off and any other value means on, and the toggles below
     * only ever set 0 or 1.
     */
    byte sequenz_verwenden;
    byte sequenz_pwr_up_activation;

    public HCL_Sequenz(final Context context, final IG_Parameter ig_para, final AG_Parameter ag_para, final int index, final SystemFragment systemFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_alarm_white_18dp);
        builder.setView(R.layout.sequence_config);
        // The title number is one-based, so index 0 is shown as sequence 1.
        builder.setTitle(context.getResources().getString(R.string.teilsequence) + " " + (index + 1));

        alert = builder.create();
        // Shown before the view lookups, because the dialog's content views exist only once it is
        // shown.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        brightness = ag_para.hcl[index].end_brightness;
        color_temp = ag_para.hcl[index].end_colorTemp;
        sequenz_verwenden = ag_para.hcl[index].valid;
        sequenz_pwr_up_activation = ag_para.hcl[index].enable_on_pwr_up;


        final TimePicker timePicker_von = (TimePicker) alert.findViewById(R.id.zeit_picker_von);
        // Blocks the picker's descendant views from receiving focus.
        timePicker_von.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_von.setIs24HourView(true);


        final TimePicker timePicker_bis = (TimePicker) alert.findViewById(R.id.zeit_picker_bis);
        timePicker_bis.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_bis.setIs24HourView(true);

        ((TextView) alert.findViewById(R.id.helligkeit_text)).setText(context.getResources().getString(R.string.ende_helligkeit));
        ((TextView) alert.findViewById(R.id.farbtemperatur_text)).setText(context.getResources().getString(R.string.farbtemp_ende));


        // The brightness slider runs from the device's minimum to its maximum dimming value, with
        // 1 as the step argument, and starts at the stored end brightness.
        final Slider_Para_Number slider_para = new Slider_Para_Number(ig_para.min_dimmwert, ig_para.max_dimmwert, 1, brightness, "%");
        final View brightness_slider = alert.findViewById(R.id.slider_1);

        Custom_Slider.setParamter(slider_para, brightness_slider, 3);

        Custom_Slider.setBackgroundResource(2, (SeekBar) brightness_slider.findViewById(R.id.seekBar), context);



        ((SeekBar) brightness_slider.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                // The converted value lies within the dimming limits and is narrowed to a byte for
                // the working field.
                brightness = (byte) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                brightness = (byte) slider_para.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });




        // The colour temperature slider spans the colour-temperature limits of the IG_Parameter
        // set, takes 100 as its step argument where brightness takes 1, and starts at the stored
        // end colour temperature.
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(ig_para.knx_field_type_specific.farbtemperatur.Minimalwert, ig_para.knx_field_type_specific.farbtemperatur.Maximalwert, 100, color_temp, "K");
        final View color_temp_slider = alert.findViewById(R.id.slider_2);


        Custom_Slider.setParamter(slider_para_2, color_temp_slider, 3);



        Custom_Slider.setBackgroundResource(7, (SeekBar) color_temp_slider.findViewById(R.id.seekBar), context);

        alert.findViewById(R.id.button_verwenden).setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Toggles the use flag, turning any nonzero value into 0 and 0 into 1; draw_window
                // then shows or hides the rows that depend on it.
                if(sequenz_verwenden != 0x00){
                    sequenz_verwenden = 0x00;
                }else{
                    sequenz_verwenden = 0x01;
                }

                draw_window(context);
            }
        });


        alert.findViewById(R.id.pwr_up_akivierung).setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Same toggle for the power-up flag; draw_window updates the button's activated
                // state to match.
                if(sequenz_pwr_up_activation != 0x00){
                    sequenz_pwr_up_activation = 0x00;
                }else{
                    sequenz_pwr_up_activation = 0x01;
                }
                draw_window(context);
            }
        });


        ((SeekBar) color_temp_slider.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                // Narrowed to short to match hcl[].end_colorTemp; kelvin values such as 6500 lie
                // well below a short's limit of 32767.
                color_temp = (short) slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                color_temp = (short) slider_para_2.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // setHour and setMinute exist only from API level 23, so older devices use the deprecated
        // setCurrentHour and setCurrentMinute with boxed ints instead.
        if (Build.VERSION.SDK_INT > 22) {
            timePicker_von.setHour(ag_para.hcl[index].start_time_hour);
            timePicker_von.setMinute(ag_para.hcl[index].start_time_minute);

            timePicker_bis.setHour(ag_para.hcl[index].end_time_hour);
            timePicker_bis.setMinute(ag_para.hcl[index].end_time_minute);

        } else {
            timePicker_von.setCurrentHour((int)ag_para.hcl[index].start_time_hour);
            timePicker_von.setCurrentMinute((int)ag_para.hcl[index].start_time_minute);

            timePicker_bis.setCurrentHour((int)ag_para.hcl[index].end_time_hour);
            timePicker_bis.setCurrentMinute((int)ag_para.hcl[index].end_time_minute);

        }




        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same API split applies when reading back. Hours 0–23 and minutes 0–59 fit a
                // byte unchanged, so 17:45 is stored as 17 and 45.
                if (Build.VERSION.SDK_INT > 22) {
                    ag_para.hcl[index].start_time_hour = (byte) timePicker_von.getHour();
                    ag_para.hcl[index].start_time_minute = (byte) timePicker_von.getMinute();

                    ag_para.hcl[index].end_time_hour = (byte) timePicker_bis.getHour();
                    ag_para.hcl[index].end_time_minute = (byte) timePicker_bis.getMinute();
                } else {
                    ag_para.hcl[index].start_time_hour = timePicker_von.getCurrentHour().byteValue();
                    ag_para.hcl[index].start_time_minute = timePicker_von.getCurrentMinute().byteValue();

                    ag_para.hcl[index].end_time_hour = timePicker_bis.getCurrentHour().byteValue();
                    ag_para.hcl[index].end_time_minute = timePicker_bis.getCurrentMinute().byteValue();
                }
                // The working fields reach ag_para only here, so slider and toggle changes take
                // effect only when OK is pressed.
                ag_para.hcl[index].end_colorTemp = color_temp;
                ag_para.hcl[index].end_brightness = brightness;
                ag_para.hcl[index].valid = sequenz_verwenden;
                ag_para.hcl[index].enable_on_pwr_up = sequenz_pwr_up_activation;

                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);

                // Redrawn after set_AG_Parameter so the list shows the new sequence settings.
                systemFragment.redrawListView();

                alert.cancel();

                alert.cancel();
            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        // The first draw matches labels, button states and row visibility to the loaded values
        // before any user input.
        draw_window(context);
    }

    /**
     * Refreshes the dialog from the fields: the two value labels, the use button's text and state,
     * the visibility of the dependent rows and the power-up button's state. It returns early if
     * there is no dialog.
     */
    private void draw_window(Context context) {

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        DecimalFormat formatter = new DecimalFormat("0.0");
        formatter.setDecimalFormatSymbols(symbols);

        if (alert == null) {
            return;
        }

        String brightness_text = brightness + "%";
        TextView helligkeit_value = (TextView) alert.findViewById(R.id.helligkeits_value);
        helligkeit_value.setText(brightness_text);


        String farbtemperatur = color_temp + "K";
        TextView farbtemperatur_text = (TextView) alert.findViewById(R.id.farbtemperatur_value);
        farbtemperatur_text.setText(farbtemperatur);

        Button sequenz_verwenden_button = (Button) alert.findViewById(R.id.button_verwenden);

        // With the entry in use, the time, brightness and colour rows and the power-up button are
        // shown.
        if (sequenz_verwenden != 0x00) {
            sequenz_verwenden_button.setActivated(true);
            sequenz_verwenden_button.setText(context.getResources().getString(R.string.ja));

            alert.findViewById(R.id.zeit_layout).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.helligkeit_layout).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.farbtemperatur_layout).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.pwr_up_akivierung).setVisibility(View.VISIBLE);

        }else{
            sequenz_verwenden_button.setActivated(false);
            sequenz_verwenden_button.setText(context.getResources().getString(R.string.nein));

            // With the entry unused, the three rows are removed with GONE so the dialog shrinks,
            // while the power-up button becomes INVISIBLE and keeps its place in the layout.
            alert.findViewById(R.id.zeit_layout).setVisibility(View.GONE);
            alert.findViewById(R.id.helligkeit_layout).setVisibility(View.GONE);
            alert.findViewById(R.id.farbtemperatur_layout).setVisibility(View.GONE);
            alert.findViewById(R.id.pwr_up_akivierung).setVisibility(View.INVISIBLE);

        }

        Button pwr_up_akivierung = (Button) alert.findViewById(R.id.pwr_up_akivierung);

        // The power-up button's activated state mirrors the flag whether or not the button is
        // visible.
        if (sequenz_pwr_up_activation != 0x00) {
            pwr_up_akivierung.setActivated(true);
        }else{
            pwr_up_akivierung.setActivated(false);
        }

    }

}
