package de.renrivia.manuell.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import custom_classes.Custom_Slider;
import custom_classes.KNX_DPT_Converter;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Manual operation screen for one slot. Slider and button callbacks write target values into
 * manuell_parameter.status, and a refresh is blocked for 250 ms after touch release.
 */
public class ManuellFragment extends Fragment implements HVAC_Mode_Buttons.Interface_Callback, RGB_Slider_Field.Interface_Callback, Input_Key.Interface_Callback, Symbol_Input_Buttons.Interface_Callback, Passworteingabe.Interface_PW {
    View mainVew;
    private Manuell_Parameter manuell_parameter;

    boolean is_basisverschiebung_slider_visible = false;

    Handler handler = new Handler();
    Runnable runnable_actualisation_statusof_another_slot = new Runnable() {
        @Override
        public void run() {
            refresh_state_of_another_slot = true;
        }
    };

    Runnable runnable_block_refresh = new Runnable() {
        @Override
        public void run() {
            fragment_is_touched = 0;
        }
    };
    int fragment_is_touched = 0;
    private void Fragment_On_Hit() {
        fragment_is_touched = 1;
    }
    private void Fragment_On_Release() {
        // Each release restarts the 250 ms window instead of stacking resets. The flag stays at 1
        // until 250 ms after the last release.
        handler.removeCallbacks(runnable_block_refresh);
        handler.postDelayed(runnable_block_refresh, 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause drops any pending reset, so without this the flag could stay at 1 after the
        // fragment comes back.
        fragment_is_touched = 0;
        // Removing first prevents a second pending copy. A delay of 0 still defers the run until
        // after onResume returns.
        handler.removeCallbacks(runnable_actualisation_status);
        handler.postDelayed(runnable_actualisation_status, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every scheduled runnable so none of them runs against the views while the fragment
        // is paused.
        handler.removeCallbacks(runnable_actualisation_status);
        handler.removeCallbacks(runnable_block_refresh);
        handler.removeCallbacks(runnable_actualisation_statusof_another_slot);
        handler.removeCallbacks(runnable_long_click_runnable);
    }


    /**
     * Clamps a slider value into the allowed range. Sub types 3260 and 4007 use the configured
     * dimming limits. All others use 0..100, so 150 gives 100 and -5 gives 0. A value equal to the
     * maximum returns the maximum.
     */
    public byte check_intervall(int i) {
        if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 3260) || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4007)) {
            if (i >= manuell_parameter.ig_parameter.max_dimmwert) {
                return (byte) manuell_parameter.ig_parameter.max_dimmwert;
            } else if (i < manuell_parameter.ig_parameter.min_dimmwert) {
                return (byte) manuell_parameter.ig_parameter.min_dimmwert;
            }
        } else {
            if (i >= 100) {
                return 100;
            } else if (i < 0) {
                return 0;
            }
        }

        return (byte) i;
    }





    /**
     * Translates a slider move into the target fields of the status, according to the slider tag
     * and the slot sub type, then redraws.
     */
    public void seekBaralueChanged(SeekBar seekbar) {
        mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(true);
        // Every seekbar passed in must carry a tag, because a null tag throws here. Unknown tags
        // only log an error.
        if (seekbar.getTag().equals("Fahrposition")) {
            if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008)
                    || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009)) {
                short[] rgb = RGB.shortToRGB((short)seekbar.getProgress());
                // 0xe sets bits 1 to 3 to flag the three colour channels written below. Bit 0 is
                // left to the white value set in the Lamellenpostion branch, and existing bits are
                // kept by the OR.
                manuell_parameter.status.sh_target_rgbw_state |= 0xe;
                manuell_parameter.status.sh_target_rgb_red = rgb[0];
                manuell_parameter.status.sh_target_rgb_green = rgb[1];
                manuell_parameter.status.sh_target_rgb_blue = rgb[2];
            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4010) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Maximalwert,10,0,"");
                slider_para.progress = seekbar.getProgress();
                Log.v("ws1000", "progress. fahrpos " + slider_para.progress);
                manuell_parameter.status.sh_target_Farbtemperatur = (Custom_Slider.progressToValue(slider_para));


            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4051) {
                // For 4051 the slider value goes into SH_Target_Blind_Percentage, while
                // SH_Target_Position_Percentage is set to 1. The default branch does the reverse
                // and writes the value into the position field.
                manuell_parameter.status.SH_Target_Position_Percentage = (short) 1;
                byte progress = check_intervall(seekbar.getProgress());
                Log.v("ws1000", "progress: " + progress);
                manuell_parameter.status.SH_Target_Blind_Percentage = progress;
                Log.v("ws1000", "prozent: " + manuell_parameter.status.SH_Target_Blind_Percentage);
            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400){
                Temperaturregler temperaturregler = new Temperaturregler(manuell_parameter, getActivity());
                if(is_basisverschiebung_slider_visible){
                    // The limits are kept in tenths of a degree. For example 160 and 300 give a
                    // slider from 16.0 to 30.0 °C in 0.1 steps.
                    Slider_Para_Float slider_para_float = new Slider_Para_Float(temperaturregler.actual_values.additional_grenzwert_min_in_deci / 10.0f,
                            temperaturregler.actual_values.additional_grenzwert_max_in_deci / 10.0f,
                            0.1f, 0f,"°C");
                    slider_para_float.progress = seekbar.getProgress();
                    // Stores the setpoint in tenths of a degree, so 21.5 °C becomes 215. The cast
                    // truncates, so 21.49999 gives 214.
                    short sollwert = (short) (int)( Custom_Slider.progressToValue(slider_para_float) * 10);
                    temperaturregler.set_new_Sollwert(manuell_parameter, sollwert, is_basisverschiebung_slider_visible);
                }else
                {
                    Slider_Para_Float slider_para_float = new Slider_Para_Float(temperaturregler.actual_values.std_grenzwert_min_in_deci / 10.0f,
                            temperaturregler.actual_values.std_grenzwert_max_in_deci/ 10.0f,
                            0.1f, 0f,"°C");
                    slider_para_float.progress = seekbar.getProgress();
                    short sollwert = (short) (int)( Custom_Slider.progressToValue(slider_para_float) * 10);
                    temperaturregler.set_new_Sollwert(manuell_parameter, sollwert, is_basisverschiebung_slider_visible);
                }

            } else {

                byte progress =check_intervall(seekbar.getProgress());
                manuell_parameter.status.SH_Target_Position_Percentage = (short) progress;
            }

            Refresh_Views();
        } else if (seekbar.getTag().equals("Lamellenpostion")) {
            if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008)
                    || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009)) {
                manuell_parameter.status.sh_target_rgbw_state |= 0x1;
                manuell_parameter.status.sh_target_rgb_white = (short) seekbar.getProgress();
            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4010) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Maximalwert,10,0,"");
                slider_para.progress = seekbar.getProgress();
                Log.v("ws1000", "progress. lamm " + slider_para.progress);
                manuell_parameter.status.SH_Target_Position_Percentage = (short)seekbar.getProgress();
            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400){
                manuell_parameter.status.SH_Target_Blind_Percentage = (short)seekbar.getProgress();
            } else {
                byte progress =check_intervall(seekbar.getProgress());
                manuell_parameter.status.SH_Target_Blind_Percentage = (short) progress;
            }

            Refresh_Views();
        } else if (seekbar.getTag().equals("RGB_HELLIGKEIT")) {
            if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008)
                    || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009)) {
                byte progress =check_intervall(seekbar.getProgress());
                manuell_parameter.status.SH_Target_Position_Percentage = (short) progress;
            }
            Refresh_Views();

        } else if (seekbar.getTag().equals("input_slider")) {
            // The state is set before the value on every input_slider path, including the DPT 9
            // path that may leave the value unchanged.
            manuell_parameter.status.CMD_FB_In_Out_Value_State = (short) 1;
            /**
             * 4604: scaling (percent)
             * 4605: angle
             */
            if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4604) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert,0,"");

                slider_para.progress = seekbar.getProgress();

                manuell_parameter.status.CMD_FB_In_Out_Value = KNX_DPT_Converter.knx_conv_100_to_255(Custom_Slider.progressToValue(slider_para));

            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4605) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert,0,"");
                slider_para.progress = seekbar.getProgress();
                manuell_parameter.status.CMD_FB_In_Out_Value = KNX_DPT_Converter.knx_conv_360_to_byte(Custom_Slider.progressToValue(slider_para));

            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4608) {

                float schritt;
                // Wide ranges use whole steps to keep the slider position count small. A span of
                // 2,000,000 at 0.1 would need 20,000,000 positions.
                if (manuell_parameter.ig_parameter.knx_field_type_specific.float_field.
                        Maximalwert - manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Minimalwert > 1000000){
                    schritt = 1;
                }else{
                    schritt = 0.1f;
                }

                Slider_Para_Float slider_para = new Slider_Para_Float((int) manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Minimalwert / 10.0f,
                        (int) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert / 10.0f, schritt, 0.0f, "");

                slider_para.progress = seekbar.getProgress();

                Float value = KNX_DPT_Converter.knx_scaleFloat(Custom_Slider.progressToValue(slider_para),
                        manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a,
                        manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                // Clamps to the KNX DPT 9 two-byte float range, whose largest magnitude is
                // 670760.96, using a value just inside it so that rounding during encoding cannot
                // push it past the limit.
                if (value > 670760.96f){
                    value = 670760.94f;
                }else if(value < -670760.96f){
                    value = -670760.94f;
                }


                short[] dpt_9_data = KNX_DPT_Converter.flotToKnxDpt9(value);
                if (dpt_9_data != null) {
                    // Packs the two encoded bytes high byte first. For example {0x0C, 0x1A} gives
                    // 0x0C1A. Nothing is written when the encoder returns null, so the previous
                    // value stays.
                    manuell_parameter.status.CMD_FB_In_Out_Value = (dpt_9_data[0] << 8) | dpt_9_data[1];
                }
            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4611) {

                float schritt;
                if (manuell_parameter.ig_parameter.knx_field_type_specific.float_field.
                        Maximalwert - manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Minimalwert > 1000000){
                    schritt = 1;
                }else{
                    schritt = 0.1f;
                }

                Slider_Para_Float slider_para = new Slider_Para_Float((int) manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Minimalwert / 10.0f,
                       (int) manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Maximalwert / 10.0f, schritt, 0.0f, "");
                slider_para.progress = seekbar.getProgress();
                Float value = KNX_DPT_Converter.knx_scaleFloat(Custom_Slider.progressToValue(slider_para),
                        manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a,
                        manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                // Stores the raw IEEE 754 bit pattern of the scaled float rather than its numeric
                // value. For example 1.0f becomes 0x3F800000.
                int x = Float.floatToIntBits(value);

                manuell_parameter.status.CMD_FB_In_Out_Value = x;


            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4607){

                    short low = (short) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert;
                    short high = (short) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert;
                    Slider_Para_Number slider_para_number = new Slider_Para_Number(low,high, 0,"");
                    slider_para_number.progress = seekbar.getProgress();
                // Narrowing to short wraps anything outside -32768..32767. For example 40000 would
                // become -25536.
                short i = (short)(int) Custom_Slider.progressToValueLong(slider_para_number);
                    manuell_parameter.status.CMD_FB_In_Out_Value = i;

            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4610){
                int low = (int) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert;
                int high = (int) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert;
                Slider_Para_Number slider_para_number = new Slider_Para_Number(low,high, 0,"");
                slider_para_number.progress = seekbar.getProgress();
                long value =  Custom_Slider.progressToValueLong(slider_para_number);

                // Casting to int keeps only the low 32 bits of the long result.
                manuell_parameter.status.CMD_FB_In_Out_Value = (int) value;
                Log.v("ws1000", "progress: " + slider_para_number.progress + " val: " + value);
            } else {


                long value;
                long low = manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert;
                long high = manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert;
                Slider_Para_Number slider_para_number = new Slider_Para_Number(low,high, 0,"");
                slider_para_number.progress = seekbar.getProgress();
                value =  Custom_Slider.progressToValueLong(slider_para_number);

                manuell_parameter.status.CMD_FB_In_Out_Value = value;
                Log.v("ws1000","para min: " + slider_para_number.min);
                Log.v("ws1000","slider value: " + manuell_parameter.status.CMD_FB_In_Out_Value);
            }

            Refresh_Views();

        } else {
            Log.e("ws1000", "error unknown TAG 2");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only applies when the hosting activity contains that view.
        View main = getActivity().findViewById(R.id.main_left_side);
        if(main != null){
            main.setBackgroundColor(Color.BLACK);
        }

    }

    public void set_Sensor_Text(short sensor_value, String unit_string, short sensor_status, TextView textView) {
        switch (sensor_status) {
            // Status 0 leaves the current text unchanged.
            case 0:

                break;
            case 1:     //normal
                // %3s left-pads the unit to three characters, so "C" shows as "  C".
                textView.setText(sensor_value + " " + String.format("%3s", unit_string));
                break;
            case -1:    //fehler
                textView.setText(getResources().getString(R.string.fehler_unbek));
                break;
            default:
                Log.e("ws1000", "Fehler unbekannter status");
                break;
        }
    }

    public void set_Sensor_Text(float sensor_value, String unit_string, short sensor_status, TextView textView) {
        // Always formats with one decimal and a dot, whatever the device locale, so 21.46 shows as
        // "21.5".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat f = new DecimalFormat("0.0");
        otherSymbols.setDecimalSeparator('.');
        f.setDecimalFormatSymbols(otherSymbols);
        switch (sensor_status) {
            case 0:

                break;
            case 1:     //normal
                textView.setText(f.format(sensor_value) + " " + String.format("%3s", unit_string));
                break;
            case -1:    //fehler
                textView.setText(getResources().getString(R.string.fehler_unbek));
                break;
            default:
                Log.e("ws1000", "Fehler unbekannter status");
                break;
        }
    }

    /**
     * 255 in the up position means unknown and takes precedence over the moving state. A down
     * position outside 0..100 shows only the up value. For example 40 and 70 with "%" give "40 %,
     * 70 %".
     */
    public String get_Antrieb_Text(short antrieb_pos_up, short antrieb_pos_down, short antrieb_status, String eh) {
        if (antrieb_pos_up == 255) {
            return getResources().getString(R.string.unbekannt);
        } else if (antrieb_status != 0) {
            return getResources().getString(R.string.faehrt);
        } else if ((antrieb_pos_up >= 0) && (antrieb_pos_up <= 100)) {
            if ((antrieb_pos_down >= 0) && (antrieb_pos_down <= 100)) {
                return antrieb_pos_up + " " + eh + ", " + antrieb_pos_down + " " + eh;
            } else {
                return antrieb_pos_up + " " + eh;
            }
        } else {
            Log.e("ws1000", "unbeannte fahrpositon");
            return "ERROR";
        }
    }

    /**
     * Unlike get_Antrieb_Text, a nonzero status also shows as unknown here, and the unit is always
     * "%" whatever is passed as eh.
     */
    public String get_Antrieb_Luefter_Text(short antrieb_pos_up, short antrieb_status, String eh) {
        if (antrieb_pos_up == 255) {
            return getResources().getString(R.string.unbekannt);
        } else if (antrieb_status != 0) {
            return getResources().getString(R.string.unbekannt);
        } else if ((antrieb_pos_up >= 0) && (antrieb_pos_up <= 100)) {
                return antrieb_pos_up + " %";
        } else {
            Log.e("ws1000", "unbeannte fahrpositon");
            return "ERROR";
        }
    }

    /**
     * 255 means unknown. Values from 0 to 100 are shown as a percentage, and anything else yields
     * "ERROR".
     */
    public String get_Heiung_Text(short heizung_hauptstufe, short heizung_general_status, String eh) {
        if (heizung_hauptstufe == 255) {
            return getResources().getString(R.string.unbekannt);
        } else if ((heizung_hauptstufe >= 0) && (heizung_hauptstufe <= 100)) {
                return heizung_hauptstufe + " %";
        } else {
            Log.e("ws1000", "unbeannte fahrpositon");
            return "ERROR";
        }
    }
}
