/*
 * Shows a dialog for adjusting a sensor's offsets: temperature from -7 to +7 in 0.1 steps, and
 * humidity from -20 to +20 in steps of 1. Each side shows the measured value next to the corrected
 * one. The two seek bars write into slider_para_float and slider_para_int, and each progress
 * change or touch start calls refresh_values, which rebuilds the value texts from the stored
 * readings and the current offsets. In outdoor mode the dialog also lists candidate sensors as
 * radio buttons; picking one swaps ig_para, loads that sensor's readings and offsets, and moves
 * the sliders. OK writes the offsets back into ig_para in tenths, stores it through Api (in
 * outdoor mode it first stores the chosen sensor in the weather parameters), redraws the
 * fragment's list and closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;
import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class Justieren extends Alert_Window {

    /**
     * Created only in the outdoor branch when there are sensors to choose from; the OK handler
     * uses null here to tell the plain path from the sensor-choice path.
     */
    RadioGroup rg = null;
    /**
     * Holds the input-trigger entries followed by the sensors; each radio button's id is its index
     * in this list.
     */
    ArrayList<IG_Parameter> list_sensors = null;
    /**
     * List index of the selected sensor. It stays 0xffff when no entry matches the configured
     * outdoor sensor, and then the size check in refresh_values no longer filters calls.
     */
    int visible_sensor_of_sensor_list = 0;

    String einheit_temp = "";
    String einheit_rh = "%";
    /**
     * Status flags of the current readings; when one is false its measured value shows "---" and
     * its target shows only the signed offset.
     */
    boolean temp_ok = false;
    boolean rh_ok = false;
    DecimalFormat df = new DecimalFormat("0.0");
    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
    int sensor_nummer = 0;

    /**
     * Parameter set whose offsets are edited and saved; in outdoor mode a radio selection replaces
     * it.
     */
    IG_Parameter ig_para;
    float actual_temperature_in_degree;
    Slider_Para_Float slider_para_float;
    SeekBar temp_seekbar;
    /**
     * Whole percent, cut from tenths of a percent by integer division, so 455 becomes 45.
     */
    int actual_rh_in_percent;
    Slider_Para_Number slider_para_int;

    public Justieren(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int actual_temperature_in_dezi_degree, final boolean temp_ok, final int actual_rh_in_promill, final boolean rh_ok, final boolean with_rh_slider, final boolean outdoors) {

        // Forces '.' as the decimal separator so the "0.0" pattern gives "21.5" in every locale.
        otherSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(otherSymbols);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.cloud);
        builder.setView(R.layout.justage);
        if (outdoors) {
            builder.setTitle(context.getResources().getString(R.string.aussentemperatur));
        } else {
            builder.setTitle(context.getResources().getString(R.string.justieren));
        }
        alert = builder.create();
        // The layout's views are only found after the dialog is shown, so show must come before
        // every findViewById below.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        this.ig_para = ig_para;
        final Api api = (Api) context.getApplicationContext();


        this.temp_ok = temp_ok;
        this.rh_ok = rh_ok;

        // Converts tenths of a degree to degrees, e.g. 215 becomes 21.5.
        actual_temperature_in_degree = actual_temperature_in_dezi_degree / 10f;
        einheit_temp = context.getResources().getString(R.string.einheit_temperatur);
        TextView field1_ist = alert.findViewById(R.id.fieldl_1_val_soll);
        // The initial slider value is the stored offset in degrees, e.g. a Temp_Offset_in_deziGrad
        // of 15 starts the slider at 1.5.
        slider_para_float = new Slider_Para_Float(-7f, 7f, 0.1f, this.ig_para.Temp_Offset_in_deziGrad / 10f, einheit_temp);
        View view1 = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para_float, view1);
        Custom_Slider.setBackgroundResource(1, (SeekBar) view1.findViewById(R.id.seekBar), context);
        temp_seekbar = (SeekBar) view1.findViewById(R.id.seekBar);
        temp_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw progress and derives the offset from it, so refresh_values and
                // the OK handler read the current value from slider_para_float.
                slider_para_float.progress = progress;
                slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                // The humidity argument is multiplied back to tenths because refresh_values
                // divides by 10 again.
                refresh_values((int) (actual_temperature_in_degree * 10), Justieren.this.temp_ok, actual_rh_in_percent * 10, Justieren.this.rh_ok, Justieren.this.ig_para);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_float.progress = seekBar.getProgress();
                slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                refresh_values((int) (actual_temperature_in_degree * 10), Justieren.this.temp_ok, actual_rh_in_percent * 10, Justieren.this.rh_ok, Justieren.this.ig_para);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The humidity row is shown only when the caller asks for it, but its slider and texts are
        // still set up below.
        if (with_rh_slider) {
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
        } else {
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
        }
        actual_rh_in_percent = actual_rh_in_promill / 10;
        TextView feld_2_ist = alert.findViewById(R.id.fieldl_2_val_ist);
        feld_2_ist.setText(actual_rh_in_percent + " " + einheit_rh);
        TextView field2_soll = alert.findViewById(R.id.fieldl_2_val_soll);
        // Initial target text, e.g. 45 % measured with an RH_Offset_in_Promill of 30 shows "48 %".
        field2_soll.setText((actual_rh_in_percent + ig_para.RH_Offset_in_Promill / 10) + " " + einheit_rh);
        slider_para_int = new Slider_Para_Number(-20, 20, 1, ig_para.RH_Offset_in_Promill / 10, einheit_rh);
        View view2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_int, view2);
        Custom_Slider.setBackgroundResource(3, (SeekBar) view2.findViewById(R.id.seekBar), context);
        ((SeekBar) view2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_int.progress = progress;
                slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                refresh_values((int) (actual_temperature_in_degree * 10), Justieren.this.temp_ok, actual_rh_in_percent * 10, Justieren.this.rh_ok, Justieren.this.ig_para);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_int.progress = seekBar.getProgress();
                slider_para_int.value = Custom_Slider.progressToValue(slider_para_int);
                refresh_values((int) (actual_temperature_in_degree * 10), Justieren.this.temp_ok, actual_rh_in_percent * 10, Justieren.this.rh_ok, Justieren.this.ig_para);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Only outdoor mode builds the sensor choice; list types 626 and 625 supply the sensors
        // and the input triggers.
        if (outdoors) {
            int checked_sensor_id = 0xffff;
            list_sensors = api.get_IG_Parameter_List_By_List_Type(626);

            ArrayList<IG_Parameter> list_input_trigger = api.get_IG_Parameter_List_By_List_Type(625);

            // The choice is shown when there is at least one sensor or more than one input
            // trigger.
            if ((list_sensors.size() > 0) || (list_input_trigger.size() > 1)) {
                alert.findViewById(R.id.sensor_auswahl).setVisibility(View.VISIBLE);

                TextView sensor_auswahl_titel = (TextView) alert.findViewById(R.id.sensorauswahl_title);
                sensor_auswahl_titel.setText(context.getResources().getString(R.string.sensor_auswahl) + ":");

                for (int i = 0; i < list_input_trigger.size(); i++) {
                    // Inserting at position 0 in reverse order puts the triggers ahead of the
                    // sensors in their own order: triggers [A,B] and sensors [S] give [B,S], then
                    // [A,B,S].
                    list_sensors.add(0, list_input_trigger.get(list_input_trigger.size() - 1 - i));
                }


                rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId equals the list index because each button's id is set to its
                        // position.
                        visible_sensor_of_sensor_list = checkedId;

                        // Only sub types 901 and 4300 show the temperature row; for any other
                        // entry the row is hidden and the offsets stay as they are.
                        if ((list_sensors.get(checkedId).Slot_Sub_Typ == 901) || (list_sensors.get(checkedId).Slot_Sub_Typ == 4300)) {
                            alert.findViewById(R.id.field_1).setVisibility(View.VISIBLE);
                            Justieren.this.ig_para = list_sensors.get(visible_sensor_of_sensor_list);
                            // Replaces the humidity slider data with the new sensor's offset; the
                            // seek bar listener reads the field, so later moves update this new
                            // object.
                            slider_para_int = new Slider_Para_Number(-20, 20, 1, Justieren.this.ig_para.RH_Offset_in_Promill / 10, einheit_rh);
                            Custom_Slider.setParamter(slider_para_int, alert.findViewById(R.id.slider_field_2));

                            // Readings are reloaded only when the slot's status is weather data;
                            // otherwise the old readings and sliders remain.
                            if (api.get_Status_Slot(list_sensors.get(checkedId)) instanceof State_Wetterdaten) {
                                Justieren.this.temp_ok = ((State_Wetterdaten) api.get_Status_Slot(list_sensors.get(checkedId))).Aussentemp_Status == 1;
                                Justieren.this.actual_temperature_in_degree = ((State_Wetterdaten) api.get_Status_Slot(list_sensors.get(checkedId))).Aussentemp_In_Dezi_Grad / 10f;
                                Justieren.this.rh_ok = ((State_Wetterdaten) api.get_Status_Slot(list_sensors.get(checkedId))).Luftfeuchtigkkei_Status == 1;
                                Justieren.this.actual_rh_in_percent = ((State_Wetterdaten) api.get_Status_Slot(list_sensors.get(checkedId))).Luftfeuchigkeit_in_Promill / 10;
                                // A temporary slider object holding the new sensor's temperature
                                // offset is used only to work out the matching seek bar position.
                                Slider_Para_Float slider_temp = new Slider_Para_Float(-7f, 7f, 0.1f, Justieren.this.ig_para.Temp_Offset_in_deziGrad / 10f, einheit_temp);
                                refresh_values((int) (actual_temperature_in_degree * 10), Justieren.this.temp_ok, actual_rh_in_percent * 10, Justieren.this.rh_ok, Justieren.this.ig_para);
                                // setProgress fires onProgressChanged, which copies the position
                                // into slider_para_float and refreshes the texts again with the
                                // new offset.
                                temp_seekbar.setProgress(Custom_Slider.ValueToProgress(slider_temp));
                            }
                        } else {
                            alert.findViewById(R.id.field_1).setVisibility(View.INVISIBLE);
                        }
                    }
                });
                RadioGroup.LayoutParams layout_params = new RadioGroup.LayoutParams(context, null);
                int margin_bottom_dp = 5; // margin in dips
                // Converts 5 dp to pixels for the current screen, e.g. 10 px at a density of 2.
                int margin_bottom_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_bottom_dp, context.getResources().getDisplayMetrics());
                layout_params.setMargins(0, 0, 0, margin_bottom_px); // bottom margin

                for (int i = 0; i < list_sensors.size(); i++) {
                    RadioButton rdbtn = new RadioButton(context);
                    rdbtn.setLayoutParams(layout_params);
                    rdbtn.setText(list_sensors.get(i).knx_field_type_specific.slot_name);
                    rdbtn.setId(i);
                    rdbtn.setTextColor(Tools.colorStateList);
                    // Size is given in raw pixels, so it does not scale with screen density.
                    rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                    rdbtn.setButtonTintList(Tools.colorStateList);
                    rg.addView(rdbtn);

                    // Remembers the entry whose slot index matches the outdoor temperature sensor
                    // currently configured in the weather parameters.
                    if (api.get_Wetter_Parameter().Aussensensor_Temp == api.getIndexOffArray(list_sensors.get(i))) {
                        checked_sensor_id = i;
                    }
                }
                if (checked_sensor_id != 0xffff) {
                    // Checking a button runs the listener above, which loads that sensor's
                    // readings and offsets.
                    rg.check(checked_sensor_id);
                }
                visible_sensor_of_sensor_list = checked_sensor_id;
            } else {
                Log.v("ws1000", "liste sensoren gleich null : ");
            }
        } else {
            Log.v("ws1000", "keine P04. : " + this.ig_para.Slot_Sub_Typ);
        }

        if (outdoors) {
            // Visibility of the temperature row follows the sensor already configured, using the
            // same sub types as the radio listener.
            if ((api.get_IG_parameter(api.get_Wetter_Parameter().Aussensensor_Temp).Slot_Sub_Typ == 901) || (api.get_IG_parameter(api.get_Wetter_Parameter().Aussensensor_Temp).Slot_Sub_Typ == 4300)) {
                alert.findViewById(R.id.field_1).setVisibility(View.VISIBLE);
            } else {
                alert.findViewById(R.id.field_1).setVisibility(View.INVISIBLE);
            }
        }
        // Final refresh with the caller's readings, so the texts are filled even when no radio
        // selection ran.
        refresh_values(actual_temperature_in_dezi_degree, temp_ok, actual_rh_in_promill, this.rh_ok, this.ig_para);


        Button abrechnen = (Button) alert.findViewById(R.id.abbrechen);
        abrechnen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With a sensor choice, the checked entry becomes the outdoor temperature sensor
                // before any offsets are stored.
                if (rg != null) {

                    Log.v("ws1000", "bestimmer slotnummer");
                    int index = rg.getCheckedRadioButtonId();
                    // The checked id is the list index, which Api maps to a slot number.
                    int slot_nr = api.getIndexOffArray(list_sensors.get(index));
                    Log.v("ws1000", "checked id: " + index);

                    Wetterparameter st = api.get_Wetter_Parameter();
                    st.Aussensensor_Temp = slot_nr;

                    // These sub types also supply humidity, so the same slot becomes the humidity
                    // source; any other sub type sets it to 0xffff instead.
                    if ((api.get_IG_parameter(slot_nr).Slot_Sub_Typ == 3301) || (api.get_IG_parameter(slot_nr).Slot_Sub_Typ == 3302) || (api.get_IG_parameter(slot_nr).Slot_Sub_Typ == 4201) || (api.get_IG_parameter(slot_nr).Slot_Sub_Typ == 4202) || (api.get_IG_parameter(slot_nr).Slot_Sub_Typ == 4203)) {
                        Log.v("ws1000", "er hat zusaetzlich leftfeuchte: ");
                        st.Aussensensor_Luftfeuchtigkeit_promill = slot_nr;
                    } else {
                        st.Aussensensor_Luftfeuchtigkeit_promill = 0xffff;
                    }

                    ((Api) context.getApplicationContext()).set_Wetterparameter(st);

                    if (api.get_Status_Slot(api.get_IG_parameter(st.Aussensensor_Temp)) instanceof State_Status) {
                        Log.v("ws1000", "aktuelle Temperatur: " + ((State_Status) api.get_Status_Slot(api.get_IG_parameter(st.Aussensensor_Temp))).GUI_Temp_In_Dezi_Degree);
                    }

                    // Offsets are saved only for sub types 901 and 4300, the same ones for which
                    // the temperature row is shown.
                    if ((api.get_IG_parameter(st.Aussensensor_Temp).Slot_Sub_Typ == 901) || (api.get_IG_parameter(st.Aussensensor_Temp).Slot_Sub_Typ == 4300)) {
                        if (slider_para_float != null) {
                            // Stores the offset in tenths, e.g. a slider value of 1.5 becomes 15.
                            Justieren.this.ig_para.Temp_Offset_in_deziGrad = (int) (slider_para_float.value * 10);
                        }
                        if (slider_para_int != null) {
                            // Stores the humidity offset in tenths of a percent, e.g. 5 becomes
                            // 50.
                            Justieren.this.ig_para.RH_Offset_in_Promill = (short) (slider_para_int.value * 10);
                        }
                        ((Api) context.getApplicationContext()).set_IG_Parameter(Justieren.this.ig_para);
                    }

                } else {
                    // Without a sensor choice, the offsets go straight into the parameter set
                    // passed to the constructor.
                    if (slider_para_float != null) {
                        Justieren.this.ig_para.Temp_Offset_in_deziGrad = (int) (slider_para_float.value * 10);
                    }
                    if (slider_para_int != null) {
                        Justieren.this.ig_para.RH_Offset_in_Promill = (short) (slider_para_int.value * 10);
                    }
                    ((Api) context.getApplicationContext()).set_IG_Parameter(Justieren.this.ig_para);
                }
                // Redraws the list so it shows the stored values, then closes the dialog.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Rebuilds the measured and target texts for temperature and humidity from the given readings,
     * which come in tenths, and the current slider offsets. It also keeps the given status flags.
     */
    public void refresh_values(int actual_temperature_in_deziDegree, boolean temp_ok, int actual_rh_in_promill, boolean rh_ok, IG_Parameter ig_para) {
        // Does nothing once no dialog exists.
        if (alert == null) {
            return;
        }
        if (list_sensors != null) {
            // Drops calls whose parameter set is not the one selected in the list, so readings for
            // another sensor never overwrite the shown values.
            if ((list_sensors.size() > visible_sensor_of_sensor_list) && (list_sensors.get(visible_sensor_of_sensor_list) != ig_para)) {
                Log.v("ws1000", "falscher paramter");
                return;
            }
        }
        this.temp_ok = temp_ok;
        this.rh_ok = rh_ok;


        if (slider_para_float != null) {
            // Keeps the reading in degrees so that later slider events can pass it back in tenths.
            actual_temperature_in_degree = actual_temperature_in_deziDegree / 10f;
            TextView field1_ist = alert.findViewById(R.id.fieldl_1_val_ist);
            TextView field1_soll = alert.findViewById(R.id.fieldl_1_val_soll);
            if (temp_ok) {
                field1_ist.setText(df.format(actual_temperature_in_degree) + " " + einheit_temp);
                // The target is the reading plus the offset, e.g. 21.5 with 1.5 gives "23.0".
                field1_soll.setText(df.format(actual_temperature_in_degree + slider_para_float.value) + " " + einheit_temp);
            } else {
                field1_ist.setText("---");
                // With no valid reading, only the offset is shown with an explicit sign, e.g. -1.5
                // gives "- 1.5" followed by the unit.
                if (slider_para_float.value < 0) {
                    field1_soll.setText("- " + df.format(Math.abs(slider_para_float.value)) + " " + einheit_temp);
                } else {
                    field1_soll.setText("+ " + df.format(slider_para_float.value) + " " + einheit_temp);
                }
            }
        }

        if (slider_para_int != null) {
            actual_rh_in_percent = actual_rh_in_promill / 10;
            TextView feld_2_ist = alert.findViewById(R.id.fieldl_2_val_ist);
            TextView field2_soll = alert.findViewById(R.id.fieldl_2_val_soll);

            if (rh_ok) {
                feld_2_ist.setText(actual_rh_in_percent + " " + einheit_rh);
                // Whole-percent target, e.g. 45 with an offset of 3 gives "48".
                field2_soll.setText((actual_rh_in_percent + slider_para_int.value) + " " + einheit_rh);
            } else {
                feld_2_ist.setText("---");
                if (slider_para_int.value < 0) {
                    field2_soll.setText("- " + df.format(Math.abs(slider_para_int.value)) + " " + einheit_rh);
                } else {
                    field2_soll.setText("+ " + df.format(slider_para_int.value) + " " + einheit_rh);
                }
            }
        }
    }
}
