package de.renrivia.manuell.fragment;

import android.app.Fragment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.startpage.window_alerts.Alarmmeldungen_Window;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

/**
 * Manual control screen.
 */
public class ManuellFragment extends Fragment implements
        HVAC_Mode_Buttons.Interface_Callback,
        RGB_Slider_Field.Interface_Callback,
        Input_Key.Interface_Callback,
        Symbol_Input_Buttons.Interface_Callback,
        Passworteingabe.Interface_PW {

    public static final String TAG_RED = "RED";
    public static final String TAG_GREEN = "GREEN";
    public static final String TAG_BLUE = "BLUE";
    public static final String TAG_WHITE = "WHITE";
    public static final String TAG_RGB_HELL = "RGB_HELLIGKEIT";
    public static final String TAG_INPUT_SLIDER = "input_slider";
    public static final String TAG_AUS = "Aus";
    public static final String TAG_AUF = "Auf";
    public static final String TAG_STOP = "Stop";
    public static final String TAG_AN = "An";
    public static final String TAG_AB = "Ab";
    public static final String TAG_INPUT_AN = "input_an";
    public static final String TAG_INPUT_AUS = "input_aus";
    public static final String TAG_LAM_POS = "Lamellenpostion";
    public static final String TAG_FAHR_POS = "Fahrposition";

    private static final String TAG_1 = "1";
    private static final String TAG_2 = "2";
    private static final String TAG_3 = "3";
    private static final String TAG_4 = "4";
    private static final String TAG_5 = "5";
    private static final String TAG_6 = "6";
    private static final String TAG_7 = "7";
    private static final String TAG_8 = "8";
    private static final String TAG_ALARMMELDUNGEN = "Alarmmeldungen";
    private static final String TAG_EREIGNISSPEICHER = "Ereignisspeciher";
    private static final String TAG_EXTERN_SCHARF = "EXTERN_SCHARF";
    private static final String TAG_INTERN_SCHARF = "INTERN SCHARF";
    private static final String TAG_OFFENE_MELDER = "Offene_Mellder";
    private static final String TAG_UNSCHARF = "UNSCHARF";

    public static final String Auto_Button = "Auto_Button";
    public static final String Auto_Reset_Button = "Auto_Reset_Button";
    public static final String Auto_Sperre_Button = "Auto_Sperre_Button";
    public static final String Fan_Auto = "Fan_Auto";
    public static final String Frost_Alarm_Button = "Frost_Alrm_Button";
    public static final String HCL_On_Off_Button = "HCL_ON_Off_Button";
    public static final String HVAC_Mdous = "HVAC_Modus";
    public static final String Manuell_Button = "Manuell_Button";

    /**
     * Delays are in milliseconds, as used with Handler.postDelayed. The status loop here uses the
     * 500 ms value.
     */
    public static final int ACTUALIZATION_INTERVALL = 250;
    public static final int ACTUALIZATION_INTERVALL_MOBILE = 500;
    public static final int LONG_CLICK_INTERVALL_SCENE = 3000;
    public static final int BLOCK_TIME_AFTER_TOUCH = 100;
    public static final int FARBTEMPERATUR_SCHIEBERELER_AUFLOESUNG = 10;


    /**
     * Display states for a field, ordered from disabled (0) to alarm (3).
     */
    public static final int GUI_DF_DISABLED = 0;
    public static final int GUI_DF_VISIBLE = 1;
    public static final int GUI_DF_HIGHLIGHLITED = 2;
    public static final int GUI_DF_ALARM = 3;


    Alarmmeldungen_Window alarmmeldungen_window;
    Alert_Window input_key_window;

    private Manuell_Parameter manuell_parameter;
    View mainVew;
    boolean waiting_for_ereignisspeicher = false;
    boolean laden_time_out = false;
    boolean is_basisverschiebung_slider_visible = false;
    /**
     * Hauptrefreshschleife
     */

    Handler handler = new Handler();

    /**
     * Reposts itself after every run, so the status of this slot is reloaded every 500 ms until
     * the runnable is removed from the handler. It keeps rescheduling even while manuell_parameter
     * is null and no reload happens.
     */
    Runnable runnable_actualisation_status = new Runnable() {
        @Override
        public void run() {
            if (manuell_parameter != null) {
                // Needs the fragment to be attached, because getActivity() is dereferenced without
                // a check.
                Api api = ((Api) getActivity().getApplicationContext());
                api.Reload_State(api.getIndexOffArray(manuell_parameter.ig_parameter));
            }
            handler.postDelayed(runnable_actualisation_status, ACTUALIZATION_INTERVALL_MOBILE);

        }
    };

    /**
     * Only sets the flag. The actual reload of the other slot is left to whoever reads
     * refresh_state_of_another_slot.
     */
    Runnable runnable_actualisation_statusof_another_slot = new Runnable() {
        @Override
        public void run() {
            refresh_state_of_another_slot = true;
        }
    };

    /**
     * Ends the touched state by resetting fragment_is_touched to 0 whenever it runs.
     */
    Runnable runnable_block_refresh = new Runnable() {
        @Override
        public void run() {
            fragment_is_touched = 0;
        }
    };

    /**
     * Runs on the handler's looper. It marks the scene as long-clicked and sends command 134 for
     * this slot with only the input value valid.
     */
    Runnable runnable_long_click_runnable = new Runnable() {
        @Override
        public void run() {
            scene_long_clicked = 1;
            Api api = ((Api) getActivity().getApplicationContext());
            // The array index is narrowed to short, so slot indices above 32767 would wrap.
            short slot_index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);
            Manual_Commands manual_commands = new Manual_Commands(slot_index);
            manual_commands.Operation_Command = 134;
            manual_commands.input_valid = 3;
            // Sets bit 7 on top of the scene number, so scene 5 is sent as 0x85 (133). The same
            // value goes into the local status before Refresh_Views, so the view shows it without
            // waiting for the next reload.
            manual_commands.input_value = manuell_parameter.ig_parameter.knx_field_type_specific.scene.scenennummer | 0x80;
            api.Set_WS1000_Manuell_Command(manual_commands);
            manuell_parameter.status.CMD_FB_In_Out_Value = manual_commands.input_value;
            Log.v("ws1000", "send value: " + manual_commands.input_value);
            Refresh_Views();
        }
    };


    /**
     * Flags kept as int 0/1 rather than boolean. The runnables above only ever set them to 0 or 1.
     */
    int disable_Command_Buttons = 0;
    int fragment_is_touched = 0;
    int scene_long_clicked = 0;
    int long_clicked = 0;
    boolean refresh_state_of_another_slot = true;
    byte new_scharfschalt_state_after_pw_eingabe = 0;
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only changes made by the user's finger are handled. Progress set from code during a
            // refresh does not feed back into seekBaralueChanged.
            if (fromUser) {
                seekBaralueChanged(seekBar);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            Fragment_On_Hit();
            Api api = ((Api) getActivity().getApplicationContext());
            api.playSoundeffect(mainVew, 0);
            seekBaralueChanged(seekBar);
            api.getIndexOffArray(manuell_parameter.ig_parameter);
        }

        // Commands are sent only when the touch is released, never while dragging.
        // seekBaralueChanged runs first so that the status target values read below already hold
        // the final slider position.
        public void onStopTrackingTouch(SeekBar seekBar) {
            Fragment_On_Release();
            seekBaralueChanged(seekBar);
            Api api = ((Api) getActivity().getApplicationContext());
            short slot_index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);
            // Sub-types 4008 and 4009 send command 82 with all colour fields filled. Only the
            // field group whose valid flag is 3 matches the slider that moved: RGB for
            // Fahrposition, white for Lamellenpostion, and position percentage for the brightness
            // slider.
            if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008 || manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009) {

                // Every SeekBar using this listener needs a String tag. getTag() is dereferenced
                // directly, and a null tag throws here.
                if (seekBar.getTag().equals(TAG_FAHR_POS)) {

                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 82;
                    manual_commands.set_rgb(manuell_parameter.status.sh_target_rgb_red,
                            manuell_parameter.status.sh_target_rgb_green,
                            manuell_parameter.status.sh_target_rgb_blue, (byte) 3);
                    manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red,
                            manuell_parameter.status.sh_target_rgb_green,
                            manuell_parameter.status.sh_target_rgb_blue
                    );
                    manual_commands.white_valid = 0;
                    manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
                    manual_commands.Position_Percentage_Valid = 0;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                } else if (seekBar.getTag().equals(TAG_LAM_POS)) {

                    Log.v("ws1000", "sende neues weiss: " + (int) manuell_parameter.status.SH_Target_Position_Percentage);
                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 82;
                    manual_commands.set_rgb(manuell_parameter.status.sh_target_rgb_red,
                            manuell_parameter.status.sh_target_rgb_green,
                            manuell_parameter.status.sh_target_rgb_blue, (byte) 0);
                    manual_commands.white_valid = 3;
                    manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
                    manual_commands.Position_Percentage_Valid = 0;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }
                else if(seekBar.getTag().equals(TAG_RGB_HELL))
                {
                    Log.v("ws1000", "sende neue Helligkeit: " + (int) manuell_parameter.status.SFB_Position_In_Percent);
                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 82;
                    manual_commands.set_rgb(manuell_parameter.status.sh_target_rgb_red,
                            manuell_parameter.status.sh_target_rgb_green,
                            manuell_parameter.status.sh_target_rgb_blue, (byte) 0);
                    manual_commands.white_valid = 0;
                    manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
                    manual_commands.Position_Percentage_Valid = 3;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }

            }
            else  if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4010){
                if (seekBar.getTag().equals(TAG_FAHR_POS)) {
                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 70;
                    manual_commands.color_temperature_valid = 3;
                    manual_commands.color_temperature = manuell_parameter.status.sh_target_Farbtemperatur;
                    manual_commands.Position_Percentage_Valid = 0;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    api.Set_WS1000_Manuell_Command(manual_commands);

                } else if (seekBar.getTag().equals(TAG_LAM_POS)) {

                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 70;
                    manual_commands.color_temperature_valid = 0;
                    manual_commands.color_temperature = manuell_parameter.status.sh_target_Farbtemperatur;
                    manual_commands.Position_Percentage_Valid = 3;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }

            }
            else  if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400) {
                if (seekBar.getTag().equals(TAG_FAHR_POS)) {

                    Temperaturregler temperaturregler = new Temperaturregler(manuell_parameter, getActivity());


                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 75;
                    manual_commands.Operation_CMD_NST = 32;
                    // With einstellungsart 1, the absolute setpoint is sent together with the
                    // current mode. Otherwise the mode depends on which slider is shown: 2 for the
                    // shift value while the base-shift slider is visible, and 1 for the standard
                    // value.
                    if (manuell_parameter.ig_parameter.knx_field_type_specific.temperaturnebenstelle.einstellungsart == 1) {
                        manual_commands.Nst_Modus = temperaturregler.actual_values.actual_modus;
                        manual_commands.Temperatursollwert_valid = 3;
                        manual_commands.Temperatursollwert = temperaturregler.actual_values.actual_soll_value_in_deci;

                    } else {
                         if (is_basisverschiebung_slider_visible) {
                             manual_commands.Temperatursollwert = temperaturregler.actual_values.additional_value_in_deci;
                             manual_commands.Temperatursollwert_valid = 3;
                             manual_commands.Nst_Modus = 2;
                         } else {
                             manual_commands.Temperatursollwert_valid = 3;
                             manual_commands.Temperatursollwert = temperaturregler.actual_values.std_value_in_deci;
                             manual_commands.Nst_Modus = 1;
                         }
                    }
                    api.Set_WS1000_Manuell_Command(manual_commands);
                } else if (seekBar.getTag().equals(TAG_LAM_POS)) {


                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 75;
                    manual_commands.Operation_CMD_NST = 48;
                    manual_commands.Nst_Modus = 0;
                    manual_commands.Lueftungsstaerke_valid = 3;
                    manual_commands.Lueftungsstaerke = manuell_parameter.status.SH_Target_Blind_Percentage;

                     api.Set_WS1000_Manuell_Command(manual_commands);

                }
            }
            else {
                // Every other sub-type is handled here. The input slider goes to the input-key
                // handler, and every other tag sends a blind position command.
                if (seekBar.getTag().equals(TAG_INPUT_SLIDER)) {
                    input_key_slider_valued_changed();
                } else {
                    Manual_Commands command = new Manual_Commands(slot_index);

                    // A target position of 255 is treated as "no target". In that case the
                    // reported SFB_Position_In_Percent is sent in its place. Both branches send
                    // command 66, and both take the blind percentage from the target.
                    if (manuell_parameter.status.SH_Target_Position_Percentage != 255) {
                        command.Operation_Command = 66;
                        command.Position_Percentage_Valid = 3;
                        command.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                        command.Blind_Percentage_Valid = 3;

                        command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                    } else {
                        command.Operation_Command = 66;
                        command.Position_Percentage_Valid = 3;
                        command.Position_Percentage = manuell_parameter.status.SFB_Position_In_Percent;
                        command.Blind_Percentage_Valid = 3;

                        command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;

                    }

                    api.Set_WS1000_Manuell_Command(command);
                }
            }


        }
    };


}
