/*
 * Shows a dialog for the snooze time of alarm A or B, which is kept in seconds in the IG parameter
 * set, and lets the user set it with a unit button and a slider. The constructor reads the stored
 * seconds and derives a starting unit from them with get_aufloesung, then config_slider_values
 * builds the slider for that unit. Each tap on the unit button moves to the next unit and calls
 * config_slider_values again, which forces the seconds into that unit's range. Slider touches turn
 * the position back into seconds, and only OK writes them back to the parameter set.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Alarmreaktivierung extends Alert_Window {

    /**
     * Slider settings for the current unit, replaced on every config_slider_values call;
     * config_slider_values fills value with a count in the current unit, while the slider handlers
     * overwrite it with seconds.
     */
    private Slider_Para_Number slider_para;
    private String alarm_name = "";


    /**
     * Snooze time in seconds being edited; the NONE unit sets it to 0, and it reaches alarm A or B
     * only when OK is pressed.
     */
    private int time_for_reactivationg = 0;
    /**
     * Current unit, one of the constants below; the constructor sets it from the stored time
     * before any handler reads it.
     */
    private int aufloseung = 0;

    /**
     * Units in the order the unit button cycles through them: NONE, SECONDS, MINUTES, HOURS, DAYS,
     * then back to NONE.
     */
    private static final int NONE = 99;
    private static final int SECONDS = 1;
    private static final int MINUTES = 2;
    private static final int HOURS = 3;
    private static final int DAYS = 4;

    /**
     * Kept as a field because config_slider_values and get_aufloseungs_text run outside the
     * constructor and need resources.
     */
    Context context;

    Button button_aufloesung;
    public Alarmreaktivierung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int alarm_number) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.gui_df_clock_timer);
        alert_builder.setView(R.layout.frage_zwei_slider);
        this.context = context;

        // Alarm number 0 selects alarm A and any other number selects B; the OK handler applies
        // the same rule.
        if(alarm_number == 0){
            alert_builder.setTitle(context.getResources().getString(R.string.schlummerfunktion) + " " + context.getResources().getString(R.string.bei_alarmmeldung) + " A");
            alarm_name = ig_para.knx_field_type_specific.alarm.name_text_on_A;
            time_for_reactivationg = ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_A_In_S;
        }else{
            alert_builder.setTitle(context.getResources().getString(R.string.schlummerfunktion) + " " + context.getResources().getString(R.string.bei_alarmmeldung) + " B");
            alarm_name = ig_para.knx_field_type_specific.alarm.name_text_on_B;
            time_for_reactivationg = ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_B_In_S;
        }

        alert = alert_builder.create();
        // The dialog is shown before any findViewById call, because an AlertDialog only has the
        // views of its setView layout once show() has created it.
        alert.show();
        // Touches outside the dialog do not close it, so only the cancel and OK buttons do.
        alert.setCanceledOnTouchOutside(false);

        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.alarm_reaktiveren));

        // Example: 300 s stored lies above 120 and below 7200, so the unit is MINUTES and
        // config_slider_values later puts the slider at 300 / 60 = 5.
        aufloseung = get_aufloesung(time_for_reactivationg);
        button_aufloesung = (Button) alert.findViewById(R.id.on_off);
        // The label is chosen from the aufloseung field, which is already set to the starting unit
        // at this point.
        button_aufloesung.setText(get_aufloseungs_text(time_for_reactivationg));
        button_aufloesung.setAllCaps(false);
        button_aufloesung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Advances to the next unit; from DAYS it wraps back to NONE.
                if(aufloseung == NONE){
                    aufloseung = SECONDS;
                }else if(aufloseung == SECONDS){
                    aufloseung = MINUTES;
                }else if(aufloseung == MINUTES){
                    aufloseung = HOURS;
                }else if(aufloseung == HOURS){
                    aufloseung = DAYS;
                }else if(aufloseung == DAYS){
                    aufloseung = NONE;
                }
                // Rebuilds the slider first, which may reset the time. For example, 90 s in
                // SECONDS becomes 3600 s when switching to MINUTES, because 90 is below that
                // unit's 120 s minimum. The button is relabelled after that.
                config_slider_values();
                ((Button) v).setText(get_aufloseungs_text(time_for_reactivationg));
            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing anything, so ig_para keeps its old snooze times and the
                // edits are lost.
                alert.cancel();
            }
        });

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the edited seconds in the field of the chosen alarm; after the unit NONE
                // was picked this is 0.
                if(alarm_number == 0){
                    ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_A_In_S = time_for_reactivationg;
                }else{
                    ig_para.knx_field_type_specific.alarm.Snooze_time_Alarm_B_In_S = time_for_reactivationg;
                }

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                // The changed parameter set has already been handed to the application object, so
                // the list is redrawn before the dialog closes.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

        // Builds the slider for the starting unit now that the dialog's views exist.
        config_slider_values();
        final View slider_view_1 = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setBackgroundResource(2, ((SeekBar) slider_view_1.findViewById(R.id.seekBar)), context);

        ((SeekBar) slider_view_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress changes not made by the user are ignored, so the seconds change only
                // through drags.
                if(fromUser) {

                    // The new position is stored in slider_para before slider_para is handed to
                    // progressToValue.
                    slider_para.progress = progress;

                    // In NONE the slider is hidden and its value is left as it is.
                    if(aufloseung == NONE){

                    }else if(aufloseung == SECONDS){
                        slider_para.value = Custom_Slider.progressToValue(slider_para) * 1;
                        ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value +" "+context.getResources().getString(R.string.einheit_sek));
                    }else if(aufloseung == MINUTES){
                        // The slider counts minutes, so the value is multiplied by 60 for seconds
                        // and the label divides it back. Position value 5 gives 300 s and shows 5.
                        slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
                        ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value/60  +" "+context.getResources().getString(R.string.einheit_min));
                    }else if(aufloseung == HOURS){
                        slider_para.value = Custom_Slider.progressToValue(slider_para) * 60 * 60;
                        ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value/3600  +" "+context.getResources().getString(R.string.einheit_std));
                    }else if(aufloseung == DAYS){
                        // One day is 86400 s, so a slider value of 2 stores 172800 s.
                        slider_para.value = Custom_Slider.progressToValue(slider_para) * 60 * 60 * 24;
                        ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value/86400  +" "+context.getResources().getString(R.string.einheit_tag));
                    }else{
                        // An unknown unit is only logged, and value keeps its previous content.
                        Log.e("ws1000","eroor unknknow auflosung");
                    }

                    // The seconds are kept as an int for the OK handler.
                    time_for_reactivationg = (int) slider_para.value;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Uses the bar's current progress, so a touch without a drag still sets the time
                // and label to the slider's current position.
                slider_para.progress = seekBar.getProgress();

                if(aufloseung == NONE){

                }else if(aufloseung == SECONDS){
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 1;
                    ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value +" "+context.getResources().getString(R.string.einheit_sek));
                }else if(aufloseung == MINUTES){
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60;
                    ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value/60  +" "+context.getResources().getString(R.string.einheit_min));
                }else if(aufloseung == HOURS){
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60 * 60;
                    ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value/3600  +" "+context.getResources().getString(R.string.einheit_std));
                }else if(aufloseung == DAYS){
                    slider_para.value = Custom_Slider.progressToValue(slider_para) * 60 * 60 * 24;
                    ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value/86400  +" "+context.getResources().getString(R.string.einheit_tag));
                }else{
                    Log.e("ws1000","eroor unknknow auflosung");
                }

                // Same as in onProgressChanged: the derived seconds become the time that OK will
                // save.
                time_for_reactivationg = (int) slider_para.value;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Rebuilds slider_para for the current unit and forces time_for_reactivationg into that unit's
     * range. In every branch the slider runs from 1 to 120 in steps of 1.
     */
    private void config_slider_values() {

        if(aufloseung == NONE){

            // The slider is built from the old time before the time is zeroed, and both layouts
            // are hidden, so OK saves 0.
            slider_para = new Slider_Para_Number(1, 120, 1, time_for_reactivationg, context.getResources().getString(R.string.einheit_sek));
            time_for_reactivationg = 0;

            alert.findViewById(R.id.info_layout).setVisibility(View.GONE);
            alert.findViewById(R.id.slieder_farme_layout).setVisibility(View.GONE);

        }else if(aufloseung == SECONDS){

            // Seconds: values outside 1 to 120 s are replaced by 60 s.
            if(time_for_reactivationg < 1 || time_for_reactivationg > 120){
                time_for_reactivationg = 60;
            }

            slider_para = new Slider_Para_Number(1, 120, 1, time_for_reactivationg, context.getResources().getString(R.string.einheit_sek));
            ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value +" "+context.getResources().getString(R.string.einheit_sek));

            alert.findViewById(R.id.info_layout).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.slieder_farme_layout).setVisibility(View.VISIBLE);

        }else if(aufloseung == MINUTES){
            // Minutes keep times from 120 to 7200 s; anything else becomes 3600 s, which shows as
            // 60 min.
            if(time_for_reactivationg < 120 || time_for_reactivationg > 7200){
                time_for_reactivationg = 3600;
            }

            // Integer division drops partial minutes, for example 150 s starts the slider at 2.
            slider_para = new Slider_Para_Number(1, 120, 1, time_for_reactivationg / 60, context.getResources().getString(R.string.einheit_min));
            ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value +" "+context.getResources().getString(R.string.einheit_min));

            alert.findViewById(R.id.info_layout).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.slieder_farme_layout).setVisibility(View.VISIBLE);

        }else if(aufloseung == HOURS){
            // Hours keep times from 7200 to 432000 s; anything else becomes 216000 s, which is 60
            // h. For example, 9000 s starts the slider at 2.
            if(time_for_reactivationg < 7200 || time_for_reactivationg > 432000){
                time_for_reactivationg = 216000;
            }
            slider_para = new Slider_Para_Number(1, 120, 1, time_for_reactivationg / 60 / 60, context.getResources().getString(R.string.einheit_std));
            ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value +" "+context.getResources().getString(R.string.einheit_std));

        }else if(aufloseung == DAYS){
            // Days keep times from 432000 to 25920000 s; anything else becomes 5184000 s, which is
            // 60 days.
            if(time_for_reactivationg < 432000 || time_for_reactivationg > 25920000){
                time_for_reactivationg = 5184000;
            }
            slider_para = new Slider_Para_Number(1, 120, 1, time_for_reactivationg / 60 / 60 / 24, context.getResources().getString(R.string.einheit_tag));
            ((TextView)alert.findViewById(R.id.info_tv)).setText(slider_para.value +" "+context.getResources().getString(R.string.einheit_tag));

            alert.findViewById(R.id.info_layout).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.slieder_farme_layout).setVisibility(View.VISIBLE);
        }

        // Pushes the new settings into the slider view and redraws its background, so the bar
        // matches the unit just chosen.
        final View slider_view_1 = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, slider_view_1, 5);
        Custom_Slider.setBackgroundResource(2, ((SeekBar) slider_view_1.findViewById(R.id.seekBar)), context);

    }

    /**
     * Builds the unit button text from the aufloseung field only, so that field must already hold
     * the unit to show. NONE gets the nie string, and every other unit gets the aufloesung string
     * followed by one of that unit.
     */
    private String get_aufloseungs_text(int aufloesung){

        get_aufloesung(aufloesung);
        String temp = "";
        if(aufloseung == NONE){
            temp =context.getResources().getString(R.string.nie);
        }else if(aufloseung == SECONDS){
            temp = context.getResources().getString(R.string.aufloesung) + ":\n 1 "+context.getResources().getString(R.string.einheit_sek);
        }else if(aufloseung == MINUTES){
            temp = context.getResources().getString(R.string.aufloesung) + ":\n 1 "+context.getResources().getString(R.string.einheit_min);
        }else if(aufloseung == HOURS){
            temp = context.getResources().getString(R.string.aufloesung) + ":\n 1 "+context.getResources().getString(R.string.einheit_std);
        }else if(aufloseung == DAYS){
            temp = context.getResources().getString(R.string.aufloesung) + ":\n 1 "+context.getResources().getString(R.string.einheit_tag);
        }else{
            Log.e("ws1000","unbekannt auflosung");
        }

        return temp;
    }

    /**
     * Maps seconds to a starting unit: 0 gives NONE, up to 120 gives SECONDS, below 7200 gives
     * MINUTES, below 432000 gives HOURS, and the rest gives DAYS. Negative values also fall under
     * SECONDS. For example, 7200 gives HOURS and 432000 gives DAYS.
     */
    private int get_aufloesung(int time_for_reactivationg) {

        int temp = 0;

        if(time_for_reactivationg == 0){
            temp = NONE;
        }else if(time_for_reactivationg <= 120){
            temp = SECONDS;
        }else if(time_for_reactivationg < 7200){
            temp = MINUTES;
        }else if(time_for_reactivationg < 432000){
            temp = HOURS;
        }else{
            temp = DAYS;
        }

        return temp;
    }
}
