/*
 * Shows and drives the manual-control page of one WS1000 slot. onCreateView inflates a tablet or
 * phone layout, tags the buttons and sliders, and wires them to one shared click, touch,
 * long-click and seek-bar listener each; every handler picks its action by comparing the view's
 * tag string. An action writes the new target into manuell_parameter.status, then sends a
 * Manual_Commands or Automatik_Flag through the application's Api, addressed by the index
 * getIndexOffArray returns for the slot. From onResume a Handler loop asks Api every 500 ms to
 * reload this slot, and ReceivedNewState redraws through Refresh_Views only for the matching index
 * and only while no touch is in progress. setParams must run before the view is created, or the
 * page stays invisible with no listener attached.
 */
package de.renrivia.manuell.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.Custom_Slider;
import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.startpage.window_alerts.Alarmmeldungen_Window;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.Interface_Backend.Automatik_Flag;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.HCL_Steuerung;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.KNX_Field;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Manual control screen.
 * <p>
 * Manual-control screen for one device, identified by manuell_parameter.ig_parameter. It receives
 * callbacks from the HVAC mode, RGB slider, key input, symbol input and password dialogs.
 * <p>
 * Manual control screen for one device. Long presses on the buttons send manual commands or flags
 * through Api, or show an HCL sequence.
 * <p>
 * Manual operation screen for one slot. Slider and button callbacks write target values into
 * manuell_parameter.status, and a refresh is blocked for 250 ms after touch release.
 * <p>
 * Fragment for one manual control field. It turns HVAC, input key, RGB slider, symbol and password
 * callbacks into Manual_Commands sent through Api, and refreshes its views from incoming state for
 * its own slot.
 * <p>
 * Manual operation screen for one parameter. Each callback builds a Manual_Commands for that
 * parameter's global index, sends it, mirrors the value into the local status and redraws.
 */
public class ManuellFragment extends Fragment implements
        HVAC_Mode_Buttons.Interface_Callback,
        RGB_Slider_Field.Interface_Callback,
        Input_Key.Interface_Callback,
        Symbol_Input_Buttons.Interface_Callback,
        Passworteingabe.Interface_PW {

    /**
     * Public tag strings given to views by onCreateView and Refresh_Views. The listeners compare
     * getTag() against string literals of the same text, not against these constants, so a value
     * changed here must also be changed in every literal that matches it, or the button silently
     * falls into the listeners' unknown-tag branches.
     */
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

    /**
     * Tags of the eight HCL sequence buttons. In the click listener each selects one bit of
     * hcl_sequence_enable_mask, "1" the lowest (0x01) up to "8" the highest (0x80). In the
     * long-click listener "1" maps to ag_parameter.hcl[0] and "8" to hcl[7]. set_sequence_button
     * uses the same bit order to highlight them.
     */
    private static final String TAG_1 = "1";
    private static final String TAG_2 = "2";
    private static final String TAG_3 = "3";
    private static final String TAG_4 = "4";
    private static final String TAG_5 = "5";
    private static final String TAG_6 = "6";
    private static final String TAG_7 = "7";
    private static final String TAG_8 = "8";
    /**
     * Security-module tags. For a 4350 slot Refresh_Views puts them on the reused buttons and
     * replaces the tags onCreateView set, so that the touch and click listeners reach the arming,
     * event-log, alarm and open-detector branches. Their text must match the literals in those
     * listeners exactly.
     */
    private static final String TAG_ALARMMELDUNGEN = "Alarmmeldungen";
    private static final String TAG_EREIGNISSPEICHER = "Ereignisspeciher";
    private static final String TAG_EXTERN_SCHARF = "EXTERN_SCHARF";
    private static final String TAG_INTERN_SCHARF = "INTERN SCHARF";
    private static final String TAG_OFFENE_MELDER = "Offene_Mellder";
    private static final String TAG_UNSCHARF = "UNSCHARF";

    /**
     * Tags of the automatic, lock, reset, fan, frost, HCL, HVAC and manual buttons, matched as
     * literals by the click and long-click listeners. The frost tag value "Frost_Alrm_Button" and
     * the HCL value "HCL_ON_Off_Button" are the strings actually compared, whatever the constant
     * names suggest.
     */
    public static final String Auto_Button = "Auto_Button";
    public static final String Auto_Reset_Button = "Auto_Reset_Button";
    public static final String Auto_Sperre_Button = "Auto_Sperre_Button";
    public static final String Fan_Auto = "Fan_Auto";
    public static final String Frost_Alarm_Button = "Frost_Alrm_Button";
    public static final String HCL_On_Off_Button = "HCL_ON_Off_Button";
    public static final String HVAC_Mdous = "HVAC_Modus";
    public static final String Manuell_Button = "Manuell_Button";

    /**
     * Timings in milliseconds. runnable_actualisation_status reposts itself with
     * ACTUALIZATION_INTERVALL_MOBILE, so this slot's state is reloaded every 500 ms while the
     * fragment is resumed.
     */
    public static final int ACTUALIZATION_INTERVALL = 250;
    public static final int ACTUALIZATION_INTERVALL_MOBILE = 500;
    /**
     * A scene input (4602) counts as a long press after 3000 ms; input_key_touched posts
     * runnable_long_click_runnable with the same literal delay, so both must change together.
     */
    public static final int LONG_CLICK_INTERVALL_SCENE = 3000;
    public static final int BLOCK_TIME_AFTER_TOUCH = 100;
    /**
     * Step of the colour-temperature slider in Refresh_Views. seekBaralueChanged builds its
     * Slider_Para_Number with the literal step 10, so the same progress maps back to the same
     * Kelvin value only while both agree.
     */
    public static final int FARBTEMPERATUR_SCHIEBERELER_AUFLOESUNG = 10;


    /**
     * Display-flag values as Show_Hide_Image_View(byte, View) reads them: 0 removes the icon
     * (GONE), 1 shows it grey, 2 white, 3 red. Value 3 also sets disable_Command_Buttons to 1 and
     * makes that method return 3 instead of 0.
     */
    public static final int GUI_DF_DISABLED = 0;
    public static final int GUI_DF_VISIBLE = 1;
    public static final int GUI_DF_HIGHLIGHLITED = 2;
    public static final int GUI_DF_ALARM = 3;


    /**
     * Last alarm or event-log window opened. ReceivedNewEreignisspeicher opens a new event-log
     * window only when this is null or its alert is no longer showing, so a reload arriving twice
     * does not stack two windows.
     */
    Alarmmeldungen_Window alarmmeldungen_window;
    /**
     * Last value-input dialog. input_key_pressed checks this reference, its alert and isShowing
     * before creating another Input_Key, so repeated taps while it is open do not create a second
     * dialog.
     */
    Alert_Window input_key_window;

    /**
     * Slot configuration (ig_parameter, ag_parameter) plus live status, given by setParams. The
     * listeners, seekBaralueChanged and Refresh_Views dereference it without a null check, so it
     * must be set before onCreateView; only the poll runnable and ReceivedNewState test it.
     */
    private Manuell_Parameter manuell_parameter;
    /**
     * Root of the inflated layout; every findViewById in this class goes through it. It is null
     * before onCreateView, which ReceivedNewState and Show_Hide_Image_View() check before drawing.
     */
    View mainVew;
    /**
     * True between the event-log button's reload request to Api (server mode) and the moment
     * ReceivedNewEreignisspeicher opens the window. Calls that arrive while it is false are
     * ignored.
     */
    boolean waiting_for_ereignisspeicher = false;
    /**
     * Set by setError, which never sets it without a server; cleared on every ReceivedNewState,
     * whatever the index. While true, Refresh_Views replaces the first status value with the
     * no-reception text.
     */
    boolean laden_time_out = false;
    /**
     * Recomputed by Refresh_Views for thermostats (4400). seekBaralueChanged reads it to choose
     * which limits map the slider, and the stop-tracking handler to choose Nst_Modus 2 with the
     * additional value or Nst_Modus 1 with the standard value, so it must reflect the slider
     * currently shown.
     */
    boolean is_basisverschiebung_slider_visible = false;
    /**
     * Hauptrefreshschleife
     */

    Handler handler = new Handler();

    /**
     * Status poll. Asks Api to reload this slot's state, then reposts itself after
     * ACTUALIZATION_INTERVALL_MOBILE (500 ms). onResume starts it at once and onPause removes it;
     * without that removal the loop would keep reposting, even while manuell_parameter is null,
     * because the repost sits outside the null check.
     */
    Runnable runnable_actualisation_status = new Runnable() {
        @Override
        public void run() {
            // The slot index is looked up on every tick instead of being cached, so the reload
            // always targets the current parameter set.
            if (manuell_parameter != null) {
                Api api = ((Api) getActivity().getApplicationContext());
                api.Reload_State(api.getIndexOffArray(manuell_parameter.ig_parameter));
            }
            handler.postDelayed(runnable_actualisation_status, ACTUALIZATION_INTERVALL_MOBILE);

        }
    };

    /**
     * Only raises refresh_state_of_another_slot. onPause removes any pending post of it together
     * with the other runnables.
     */
    Runnable runnable_actualisation_statusof_another_slot = new Runnable() {
        @Override
        public void run() {
            refresh_state_of_another_slot = true;
        }
    };

    /**
     * Ends the touch block by clearing fragment_is_touched, after which ReceivedNewState redraws
     * again. Fragment_On_Release schedules it 250 ms after each release, so a status arriving just
     * after the finger lifts cannot throw a slider back to an older value.
     */
    Runnable runnable_block_refresh = new Runnable() {
        @Override
        public void run() {
            fragment_is_touched = 0;
        }
    };

    /**
     * Runs when a scene input (4602) is held for 3 s and storing is configured. It sets
     * scene_long_clicked so the following release sends nothing, then sends the scene number with
     * bit 7 set as input command 134; for scene number 5 that is 5 | 0x80 = 133.
     */
    Runnable runnable_long_click_runnable = new Runnable() {
        @Override
        public void run() {
            scene_long_clicked = 1;
            Api api = ((Api) getActivity().getApplicationContext());
            short slot_index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);
            Manual_Commands manual_commands = new Manual_Commands(slot_index);
            manual_commands.Operation_Command = 134;
            manual_commands.input_valid = 3;
            manual_commands.input_value = manuell_parameter.ig_parameter.knx_field_type_specific.scene.scenennummer | 0x80;
            api.Set_WS1000_Manuell_Command(manual_commands);
            // Mirrors the sent value locally so Refresh_Views shows it before the next status
            // arrives.
            manuell_parameter.status.CMD_FB_In_Out_Value = manual_commands.input_value;
            Log.v("ws1000", "send value: " + manual_commands.input_value);
            Refresh_Views();
        }
    };


    /**
     * Show_Hide_Image_View sets this to 1 when any flag it draws is in alarm state 3.
     * hide_control_fieldss hides the value fields and the auto-reset button only when it equals 2.
     */
    int disable_Command_Buttons = 0;
    /**
     * 1 from ACTION_DOWN on a button or the start of a slider drag until 250 ms after the release;
     * while 1, ReceivedNewState skips Refresh_Views so incoming state does not move a control
     * under the finger. onCreateView and onResume clear it.
     */
    int fragment_is_touched = 0;
    /**
     * Set to 1 by the 3 s scene runnable; input_key_pressed then skips the normal scene send on
     * release and clears it. input_key_touched also clears it at the start of each press.
     */
    int scene_long_clicked = 0;
    /**
     * While nonzero, taps on the sequence buttons "1" to "8" are ignored, so a long press does not
     * also toggle a sequence.
     * Set to 1 by every long press.
     */
    int long_clicked = 0;
    boolean refresh_state_of_another_slot = true;
    /**
     * Target arming state remembered while the password dialog is open: 2 from the "INTERN SCHARF"
     * button, 1 from "UNSCHARF". Passwort_eingegeben picks the command from it and stores it as
     * SH_SM_Target_Scharfschaltzustand.
     */
    byte new_scharfschalt_state_after_pw_eingabe = 0;
    /**
     * Shared by every slider and told apart by the SeekBar tag. A user change, the start of a drag
     * and its end all run seekBaralueChanged, which writes the target into status and redraws;
     * only onStopTrackingTouch sends a command, so a drag produces one command per gesture.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic changes, such as Refresh_Views placing the thumb from the status,
            // arrive with fromUser false and are skipped, so a redraw cannot write back into the
            // target fields.
            if (fromUser) {
                seekBaralueChanged(seekBar);
            }
        }

        // Blocks incoming redraws for the whole drag and plays the click sound before the first
        // value is applied.
        public void onStartTrackingTouch(SeekBar seekBar) {
            Fragment_On_Hit();
            Api api = ((Api) getActivity().getApplicationContext());
            api.playSoundeffect(mainVew, 0);
            seekBaralueChanged(seekBar);
            api.getIndexOffArray(manuell_parameter.ig_parameter);
        }

        // Starts the 250 ms unblock timer, applies the final thumb position once more, then builds
        // the command for the slot type from the status fields seekBaralueChanged has just
        // written.
        public void onStopTrackingTouch(SeekBar seekBar) {
            Fragment_On_Release();
            seekBaralueChanged(seekBar);
            Api api = ((Api) getActivity().getApplicationContext());
            short slot_index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);
            // RGB(W) lights. All three sliders send operation 82 carrying colour, white and
            // brightness together; the *_valid fields set to 3 mark the part this slider changed
            // and the others stay 0. set_rgb's last argument gives the valid value for the colour
            // channels.
            if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008 || manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009) {

                // Hue slider: colour valid (3), white and brightness carried but marked 0.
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

                    // White slider: only white_valid is 3, taking sh_target_rgb_white written by
                    // the "Lamellenpostion" branch of seekBaralueChanged.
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
                    // Tablet brightness slider: only Position_Percentage_Valid is 3, taking the
                    // position target the "RGB_HELLIGKEIT" branch of seekBaralueChanged just
                    // clamped.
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
                // Colour-temperature lights (4010) use operation 70: the "Fahrposition" slider
                // marks the colour temperature valid, the "Lamellenpostion" slider the brightness
                // held in SH_Target_Position_Percentage.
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
                // Thermostat (4400) set point, operation 75 with NST subcommand 32. For the
                // "Lamellenpostion" slider the fan speed is sent instead with subcommand 48.
                if (seekBar.getTag().equals(TAG_FAHR_POS)) {

                    // Built after seekBaralueChanged has run for the final thumb position, so its
                    // actual_values are read at the moment of release.
                    Temperaturregler temperaturregler = new Temperaturregler(manuell_parameter, getActivity());


                    Manual_Commands manual_commands = new Manual_Commands(slot_index);
                    manual_commands.Operation_Command = 75;
                    manual_commands.Operation_CMD_NST = 32;
                    // With einstellungsart 1 the actual mode and actual set point are sent.
                    // Otherwise the mode number tells which value is meant: 2 with the additional
                    // value when that slider is the one shown, 1 with the standard value.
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


                    // Fan speed on a thermostat: the value is SH_Target_Blind_Percentage, which
                    // the "Lamellenpostion" branch of seekBaralueChanged fills for 4400 without
                    // clamping.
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
                // Input sliders send the value seekBaralueChanged has already encoded into
                // CMD_FB_In_Out_Value for the field type.
                if (seekBar.getTag().equals(TAG_INPUT_SLIDER)) {
                    input_key_slider_valued_changed();
                } else {
                    // Drives and other types: operation 66 with position and slat both marked
                    // valid, so one command carries both sliders' targets.
                    Manual_Commands command = new Manual_Commands(slot_index);

                    // A position target of 255 means none is set, for example when only the slat
                    // slider was moved on a fresh page; the reported position
                    // SFB_Position_In_Percent is sent in its place so the command still carries a
                    // real percentage.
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


	// Handles the buttons of the manual-control screen, dispatched by the view's tag:
	// automatic/manual mode, HCL, fan, RGB colour presets and sequence toggles.
	View.OnClickListener onClickListener = new View.OnClickListener() {
		// Click order matters for the sequence and colour buttons: the touch listener runs first
		// on ACTION_DOWN and resets long_clicked, and a long press sets it again before this click
		// arrives on release.
		@Override
		public void onClick(View view) {


			// Each click looks the slot index up again. The Automatik_Flag is fresh per click and
			// only the one field belonging to the clicked button is set before it is sent.
			Api api = (Api) getActivity().getApplicationContext();
			short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);
			Automatik_Flag automatik_flag = new Automatik_Flag();

			if (view.getTag().equals("Manuell_Button")) {

				// The security module (4350) ignores the manual and automatic buttons. Flag 2
				// selects manual and 1 automatic; the local mirror GUI_DF_Automatic_Mode becomes 0
				// or 2, the values Refresh_Views highlights from.
				if (manuell_parameter.ig_parameter.Slot_Sub_Typ != 4350) {
					automatik_flag.automatic_flag = 2;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.auto_taster_auto_menue).setActivated(false);
					mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(true);
					// Stored locally so later redraws keep the new highlight until the device's
					// own status replaces it.
					manuell_parameter.status.GUI_DF_Automatic_Mode = 0;
				}

			} else if (view.getTag().equals("Auto_Button")) {
				if (manuell_parameter.ig_parameter.Slot_Sub_Typ != 4350) {
					automatik_flag.automatic_flag = 1;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.auto_taster_auto_menue).setActivated(true);
					mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(false);
					manuell_parameter.status.GUI_DF_Automatic_Mode = 2;
				}
			} else if (view.getTag().equals("Auto_Sperre_Button")) {
				// Lock toggle keyed on the display flag: from 2 (locked) it sends automatik_sperre
				// 2 and shows 0, from any other value it sends 1 and shows 2.
				if (manuell_parameter.status.GUI_DF_Automatiksperre == 2) {
					automatik_flag.automatik_sperre = 2;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setActivated(false);
					manuell_parameter.status.GUI_DF_Automatiksperre = 0;
				} else {
					automatik_flag.automatik_sperre = 1;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
					mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setActivated(true);
					manuell_parameter.status.GUI_DF_Automatiksperre = 2;
				}

			} else if (view.getTag().equals("HVAC_Modus")) {
				(new HVAC_Mode_Buttons(getActivity(), manuell_parameter)).register_callback(ManuellFragment.this);


			} else if (view.getTag().equals("Auto_Reset_Button")) {
				// Automatic reset sends automatic_flag 3; nothing is mirrored locally, so the page
				// only changes with the next received state.
				automatik_flag.automatic_flag = 3;
				api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);


			} else if (view.getTag().equals("HCL_ON_Off_Button")) {
				Log.v("ws1000", "hcl on off button");
				// HCL toggle: display flag 2 means running, so a click sends hcl_on_off 2 and
				// shows 0; from any other value it sends 1 and shows 2. Refresh_Views then
				// highlights the button from the flag.
				if (manuell_parameter.status.GUI_DF_HCL_Start_Stopp == 2) {
					manuell_parameter.status.GUI_DF_HCL_Start_Stopp = 0;
					automatik_flag.hcl_on_off = 2;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
				} else {
					manuell_parameter.status.GUI_DF_HCL_Start_Stopp = 2;
					automatik_flag.hcl_on_off = 1;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
				}
				Refresh_Views();

			} else if (view.getTag().equals("Fan_Auto")) {
				Log.v("ws1000", "fan on off button");
				// Fan-auto toggle with the same 2/0 mirror and 2/1 flag values as the HCL button.
				if (manuell_parameter.status.GUI_DF_Fancoil_Auto == 2) {
					manuell_parameter.status.GUI_DF_Fancoil_Auto = 0;
					automatik_flag.fan_auto = 2;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);

				} else {
					manuell_parameter.status.GUI_DF_Fancoil_Auto = 2;
					automatik_flag.fan_auto = 1;
					api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
				}
				Refresh_Views();

			} else if (view.getTag().equals("Frost_Alrm_Button")) {
				// Frost alarm reset sends frostflag 2; the long-click listener sends the same
				// flag, and Show_Hide_Image_View enables the frost icon only while the alarm flag
				// is 3.
				automatik_flag.frostflag = 2;
				api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);

			} else if (view.getTag().equals("Alarmmeldungen")) {
				Log.v("ws1000", "TAG_ALARMMELDUNGEN");
				// The alarm window is opened by the hosting activity; any other host leaves the
				// click without effect.
				if (getActivity() instanceof StartpageActivity) {
					((StartpageActivity) getActivity()).show_alam_wind();
				} else if(getActivity() instanceof ManuellActivity) {
					((ManuellActivity) getActivity()).show_alam_wind();
				}


			} else if (view.getTag().equals("RED")) {

				// Colour presets set all three channels, mark red, green and blue as changed in
				// sh_target_rgbw_state (0xE is the bits 8, 4 and 2 RGB_Value_Changed uses per
				// channel, leaving the white bit 1 alone) and send operation 0x52, which is 82 as
				// in the colour sliders, with white and brightness not valid.
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0xFF;
				manuell_parameter.status.sh_target_rgb_green = 0x00;
				manuell_parameter.status.sh_target_rgb_blue = 0x00;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("GREEN")) {
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0x00;
				manuell_parameter.status.sh_target_rgb_green = 0xff;
				manuell_parameter.status.sh_target_rgb_blue = 0x00;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("BLUE")) {
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0x00;
				manuell_parameter.status.sh_target_rgb_green = 0x00;
				manuell_parameter.status.sh_target_rgb_blue = 0xFF;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("WHITE")) {
				// "WHITE" sets the three colour channels to full; the separate white channel
				// sh_target_rgb_white is only carried, with white_valid 0.
				manuell_parameter.status.sh_target_rgbw_state |= 0xE;
				manuell_parameter.status.sh_target_rgb_red = 0xFF;
				manuell_parameter.status.sh_target_rgb_green = 0xff;
				manuell_parameter.status.sh_target_rgb_blue = 0xFF;

				Manual_Commands manual_commands = new Manual_Commands(index);
				manual_commands.Operation_Command = 0x52;
				manual_commands.set_rgb_new_value(manuell_parameter.status.sh_target_rgb_red, manuell_parameter.status.sh_target_rgb_green, manuell_parameter.status.sh_target_rgb_blue);
				manual_commands.white_valid = 0;
				manual_commands.white = manuell_parameter.status.sh_target_rgb_white;
				manual_commands.Position_Percentage_Valid = 0;
				manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
				api.Set_WS1000_Manuell_Command(manual_commands);

				Refresh_Views();
			} else if (view.getTag().equals("1")) {

				// A tap flips one bit of the enable mask and sends the whole mask with operation
				// 0x5A (90). With mask 0x05 a tap on "2" gives 0x05 ^ 0x02 = 0x07 and a second tap
				// gives 0x05 again. When the press was a long one, long_clicked is 1 and nothing
				// is toggled, because the long press already showed the sequence details.
				if (long_clicked == 0) {
					Log.v("ws1000", "sende sequenz nummer: 1");
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x01;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("2")) {
				if (long_clicked == 0) {

					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x02;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("3")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x04;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("4")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x08;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("5")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x10;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("6")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x20;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("7")) {
				if (long_clicked == 0) {
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x40;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			} else if (view.getTag().equals("8")) {
				if (long_clicked == 0) {
					// Button "8" flips bit 7 (0x80), the highest bit of the mask
					// set_sequence_button reads.
					manuell_parameter.status.hcl_sequence_enable_mask ^= 0x80;
					Manual_Commands manual_commands = new Manual_Commands(index);
					manual_commands.Operation_Command = 0x5A;
					manual_commands.sequence_valid = 0x03;
					manual_commands.sequence = manuell_parameter.status.hcl_sequence_enable_mask;
					api.Set_WS1000_Manuell_Command(manual_commands);

					Refresh_Views();
				}

			}


		}
	};

    // Turns touch, release and cancel events on the manual control buttons into WS1000 manual commands.
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Codes sent for the movement tags, by event: "Auf"/"An" press 85, long press 0x50 (80),
        // release 117 or 112 after a long press; "Ab"/"Aus" press 68, long 0x4E (78), release 100
        // or 110; "Stop" press 83, long 0x54 (84), release 115 or 116. Thermostats use operation
        // 75 with NST 16/17/18/19 up and 20/21/22/23 down instead.
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Decides whether the common command built at the end of the case is sent; branches
            // that open a window, a dialog or an input handler clear it. ACTION_CANCEL relies on
            // its initial true.
            boolean do_command = true;

            // The listener returns false, so the view's click and long-click listeners still fire.
            // ACTION_DOWN resets long_clicked, onLongClick may set it during the hold, and
            // ACTION_UP and ACTION_CANCEL pick the long or short end command from it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Starts the 250 ms unblock timer before anything else, so the block also ends
                    // for tags that send nothing.
                    Fragment_On_Release();

                    Api connect_global_app_fields = (Api) getActivity().getApplicationContext();
                    short index_off = (short) connect_global_app_fields.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_command = null;

                    int operation_command = 0;
                    int operation_command_nst = 0; // keine parameter gesetzt
                    byte nst_modus = 0;

                    Log.v("ws1000", "action up" + view.getTag());
                    if (view.getTag().equals("Auf")) {
                        // Sub-Typ 4400: Temperaturregler, sendet NST-Kommandos
                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400) {
                            Temperaturregler regler = new Temperaturregler(manuell_parameter, getActivity());

                            // Thermostat "Auf": NST 19 after a long press, 18 after a short one,
                            // with the controller's actual mode.
                            if (long_clicked == 1) {
                                operation_command_nst = 19;
                            } else {
                                operation_command_nst = 18;
                            }

                            operation_command = 75;
                            nst_modus = regler.actual_values.actual_modus;
                        } else {
                            // Other types end with 112 after a long press and 117 after a short
                            // one, the pair "An" also uses; the 75 set first is replaced.
                            operation_command = 75;
                            // Any manual movement shows manual mode at once; the redraw happens
                            // before the command is sent.
                            manuell_parameter.status.GUI_DF_Automatic_Mode = 0;

                            Refresh_Views();

                            if (long_clicked == 1) {
                                operation_command = 112;
                            } else {
                                operation_command = 117;
                            }
                        }
                    } else if (view.getTag().equals("An")) {
                        // "An" records SH_Target_Operation_Command 2, and "Aus" 10, the values
                        // Refresh_Views highlights from; the opposite button is switched off
                        // directly.
                        operation_command_nst = 0;
                        operation_command = 75;
                        manuell_parameter.status.GUI_DF_Automatic_Mode = 0;

                        Refresh_Views();
                        if (long_clicked == 1) {
                            operation_command = 112;
                        } else {
                            operation_command = 117;
                        }

                        mainVew.findViewById(R.id.aus_taster_manu_menue).setActivated(false);
                        manuell_parameter.status.SH_Target_Operation_Command = 2;

                        // Types 4152 and 3600 never keep "An" highlighted; Refresh_Views applies
                        // the same exclusion, so the highlight stays consistent after a redraw.
                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4152 ||
                                manuell_parameter.ig_parameter.Slot_Sub_Typ == 3600)
                            view.setActivated(false);
                        else
                            view.setActivated(true);
                    } else if (view.getTag().equals("Ab")) {
                        // Thermostat "Ab": NST 23 after a long press, 22 after a short one.
                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400) {
                            Temperaturregler regler = new Temperaturregler(manuell_parameter, getActivity());

                            if (long_clicked == 1) {
                                operation_command_nst = 23;
                            } else {
                                operation_command_nst = 22;
                            }

                            nst_modus = regler.actual_values.actual_modus;
                            operation_command = 75;
                        } else {
                            operation_command_nst = 0;
                            operation_command = 75;
                            manuell_parameter.status.GUI_DF_Automatic_Mode = 0;

                            Refresh_Views();

                            // Other types end with 110 after a long press and 100 after a short
                            // one, the pair "Aus" also uses.
                            if (long_clicked == 1) {
                                operation_command = 110;
                            } else {
                                operation_command = 100;
                            }
                        }
                    } else if (view.getTag().equals("Aus")) {
                        operation_command_nst = 0;
                        operation_command = 75;
                        manuell_parameter.status.GUI_DF_Automatic_Mode = 0;

                        Refresh_Views();
                        if (long_clicked == 1) {
                            operation_command = 110;
                        } else {
                            operation_command = 100;
                        }

                        manuell_parameter.status.SH_Target_Operation_Command = 10;
                        mainVew.findViewById(R.id.an_taster_manu_menue).setActivated(false);
                        view.setActivated(true);
                    } else if (view.getTag().equals("Stop")) {
                        // "Stop" ends with 116 after a long press and 115 after a short one.
                        operation_command_nst = 0;
                        operation_command = 75;

                        if (long_clicked == 1) {
                            operation_command = 116;
                        } else {
                            operation_command = 115;
                        }
                    } else if (view.getTag().equals("EXTERN_SCHARF")) {
                        // Extern arming: records target state 3 and sends the "An" end codes
                        // 112/117.
                        operation_command_nst = 0;
                        operation_command = 75;

                        manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 3;
                        if (long_clicked == 1) {
                            operation_command = 112;
                        } else {
                            operation_command = 117;
                        }

                        // Without a server the local status is the only source, so Refresh_Views
                        // draws from it. With a server only the buttons standing for extern on
                        // this layout (tablet "Aus", phone manual button) are highlighted by hand
                        // until the next received state redraws.
                        if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                            Refresh_Views();
                        } else {
                            if (Tools.isTablet(getActivity())) {
                                ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(true);
                                ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(false);
                            } else {
                                ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(true);
                            }
                        }
                    } else if (view.getTag().equals("INTERN SCHARF")) {
                        operation_command_nst = 0;
                        operation_command = 75;

                        // From extern-armed (3), switching to intern needs the disarm code. When
                        // Zugangscode_Entschaerfen is the empty string the change is sent at once;
                        // otherwise the password dialog opens and the command waits for
                        // Passwort_eingegeben.
                        if (manuell_parameter.status.SH_SM_Target_Scharfschaltzustand == 3) {
                            if (manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen.equals("")) {
                                // Intern target is state 2 with the "Aus" end codes 110/100.
                                manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 2;
                                if (long_clicked == 1) {
                                    operation_command = 110;
                                } else {
                                    operation_command = 100;
                                }

                                if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                                    Refresh_Views();
                                } else {
                                    if (Tools.isTablet(getActivity())) {
                                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(true);
                                    } else {
                                        ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(true);
                                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);
                                    }
                                }
                            } else {
                                // Passworteingabe öffnen, Kommando erst nach Eingabe
                                new_scharfschalt_state_after_pw_eingabe = 2;

                                // The dialog checks the entered code against the stored one;
                                // do_command becomes false so nothing is sent on this release.
                                Passworteingabe passworteingabe = new Passworteingabe(getActivity(), manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen);
                                passworteingabe.action = Passworteingabe.UEBRPRÜFEN;
                                passworteingabe.register_callback(ManuellFragment.this);

                                passworteingabe.show();

                                do_command = false;
                            }
                        } else {
                            // From any state other than 3, intern arming needs no code.
                            manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 2;
                            if (long_clicked == 1) {
                                operation_command = 110;
                            } else {
                                operation_command = 100;
                            }

                            if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                                Refresh_Views();
                            } else {
                                if (Tools.isTablet(getActivity())) {
                                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                    ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(true);
                                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                } else {
                                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(true);
                                    ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);
                                }
                            }
                        }

                    } else if (view.getTag().equals("UNSCHARF")) {
                        operation_command_nst = 0;
                        operation_command = 75;

                        // Disarming follows the same rule: from state 3 it needs the code unless
                        // the code is empty, and otherwise it records target state 1 with the
                        // "Stop" end codes 116/115.
                        if (manuell_parameter.status.SH_SM_Target_Scharfschaltzustand == 3) {
                            if (manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen.equals("")) {
                                manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 1;

                                if (long_clicked == 1) {
                                    operation_command = 116;
                                } else {
                                    operation_command = 115;
                                }

                                if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                                    Refresh_Views();
                                } else {
                                    if (Tools.isTablet(getActivity())) {
                                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);
                                        ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(false);
                                    } else {
                                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);
                                        ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);
                                    }
                                }
                            } else {
                                // Passworteingabe öffnen, Kommando erst nach Eingabe
                                new_scharfschalt_state_after_pw_eingabe = 1;

                                // The dialog reports to this fragment;
                                // new_scharfschalt_state_after_pw_eingabe 1 tells
                                // Passwort_eingegeben to disarm.
                                Passworteingabe passworteingabe = new Passworteingabe(getActivity(), manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen);
                                passworteingabe.action = Passworteingabe.UEBRPRÜFEN;
                                passworteingabe.register_callback(ManuellFragment.this);

                                passworteingabe.show();

                                do_command = false;
                            }
                        } else {
                            // From any state other than 3, disarming needs no code.
                            manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 1;

                            if (long_clicked == 1) {
                                operation_command = 116;
                            } else {
                                operation_command = 115;
                            }

                            if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                                Refresh_Views();
                            } else {
                                if (Tools.isTablet(getActivity())) {
                                    ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(false);
                                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);
                                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                } else {
                                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);
                                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                    ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);
                                }
                            }
                        }
                    } else if (view.getTag().equals("Ereignisspeciher")) {
                        // Event log. Without a server the window opens at once (mode 2); with a
                        // server Api reloads the event memory first and
                        // ReceivedNewEreignisspeicher opens the window when it arrives.
                        do_command = false;

                        if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                            alarmmeldungen_window = new Alarmmeldungen_Window(getActivity(), 2);
                        } else {
                            waiting_for_ereignisspeicher = true;
                            connect_global_app_fields.Reload_Ereignisspeicher();
                        }

                    } else if (view.getTag().equals("Offene_Mellder")) {
                        do_command = false;

                        // Open detectors open directly in the window's mode 1; no command is sent.
                        alarmmeldungen_window = new Alarmmeldungen_Window(getActivity(), 1);
                    }
                    // INPUT
                    else if (view.getTag().equals("input_an")) {
                        // Input keys hand over to input_key_pressed: "input_an" with value 1,
                        // "input_aus" with value 0; any command is sent there.
                        do_command = false;
                        input_key_pressed(1);
                    } else if (view.getTag().equals("input_aus")) {
                        do_command = false;
                        input_key_pressed(0);
                    } else {
                        // Any other tag, such as the colour or sequence buttons, sends nothing on
                        // release; their action runs in the click listener.
                        do_command = false;

                        Log.v("ws1000", "action up tag unbelannt");
                    }

                    // Common command: the chosen operation and NST subcommand, the controller
                    // mode, the current position and slat targets and zero steps.
                    if (do_command) {
                        manual_command = new Manual_Commands(index_off);
                        manual_command.Operation_Command = operation_command;
                        manual_command.Operation_CMD_NST = (byte) operation_command_nst;
                        manual_command.Nst_Modus = nst_modus;

                        manual_command.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                        manual_command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                        manual_command.Steps = 0;
                        connect_global_app_fields.Set_WS1000_Manuell_Command(manual_command);
                    }

                    break;

                // Press: blocks redraws, plays the click sound, clears long_clicked and sends the
                // start code. The security tags reuse the press codes of the buttons whose place
                // they take.
                case MotionEvent.ACTION_DOWN:
                    Fragment_On_Hit();

                    do_command = false;

                    connect_global_app_fields = (Api) getActivity().getApplicationContext();
                    index_off = (short) connect_global_app_fields.getIndexOffArray(manuell_parameter.ig_parameter);

                    manual_command = null;

                    operation_command = 0;
                    operation_command_nst = 0; // keine parameter gesetzt
                    nst_modus = 0;

                    connect_global_app_fields.playSoundeffect(view, 0);
                    // Cleared on every press so that a tap after an earlier long press counts as
                    // short and the sequence buttons toggle again.
                    long_clicked = 0;

                    if (view.getTag().equals("Auf") || view.getTag().equals("An")) {
                        do_command = true;

                        // Thermostats send NST 16 (up) or 20 (down) with the actual mode instead
                        // of a drive start.
                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400) {
                            Temperaturregler regler = new Temperaturregler(manuell_parameter, getActivity());

                            operation_command_nst = 16;
                            nst_modus = regler.actual_values.actual_modus;
                            operation_command = 75;
                        } else {
                            operation_command = 85;
                        }

                    } else if (view.getTag().equals("Ab") || view.getTag().equals("Aus")) {
                        do_command = true;

                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400) {
                            Temperaturregler regler = new Temperaturregler(manuell_parameter, getActivity());

                            operation_command_nst = 20;
                            nst_modus = regler.actual_values.actual_modus;
                            operation_command = 75;
                        } else {
                            operation_command = 68;
                        }

                    } else if (view.getTag().equals("Stop")) {
                        do_command = true;
                        operation_command = 83;
                    } else if (view.getTag().equals("EXTERN_SCHARF")) {
                        do_command = true;
                        operation_command = 85;
                    } else if (view.getTag().equals("INTERN SCHARF")) {
                        do_command = true;
                        operation_command = 68;
                    } else if (view.getTag().equals("UNSCHARF")) {
                        do_command = true;
                        operation_command = 83;
                    }
                    // input
                    else if (view.getTag().equals("input_an")) {
                        // Input keys call input_key_touched on press; it may send by itself, so no
                        // common command is built here.
                        input_key_touched(1);
                    } else if (view.getTag().equals("input_aus")) {
                        input_key_touched(0);
                    } else {
                        do_command = false;
                    }

                    if (do_command) {
                        manual_command = new Manual_Commands(index_off);
                        manual_command.Operation_Command = operation_command;
                        manual_command.Operation_CMD_NST = (byte) operation_command_nst;
                        manual_command.Nst_Modus = nst_modus;

                        manual_command.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                        manual_command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                        manual_command.Steps = 0;

                        connect_global_app_fields.Set_WS1000_Manuell_Command(manual_command);
                    }

                    break;

                // Cancel (the system takes the gesture away) ends a movement with the same codes
                // as a release, so every start sent on ACTION_DOWN for "Auf", "An", "Ab" and "Aus"
                // is followed by an end command.
                case MotionEvent.ACTION_CANCEL:
                    Fragment_On_Release();

                    connect_global_app_fields = (Api) getActivity().getApplicationContext();
                    index_off = (short) connect_global_app_fields.getIndexOffArray(manuell_parameter.ig_parameter);

                    operation_command = 0;

                    if (view.getTag().equals("Auf") || view.getTag().equals("An")) {
                        if (long_clicked == 1) {
                            operation_command = 112;
                        } else {
                            operation_command = 117;
                        }
                    } else if (view.getTag().equals("Ab") || view.getTag().equals("Aus")) {
                        if (long_clicked == 1) {
                            operation_command = 110;
                        } else {
                            operation_command = 100;
                        }
                    } else {
                        // Other tags send nothing on cancel; "Stop" and the security tags
                        // included.
                        Log.e("ws1000", "unkbelannter Tag im Touchlistener");
                        do_command = false;
                    }

                    if (do_command) {
                        // Cleared before sending, so a later release of the same press cannot
                        // count as long.
                        long_clicked = 0;

                        manual_command = new Manual_Commands(index_off);
                        manual_command.Operation_Command = operation_command;

                        manual_command.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                        manual_command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                        manual_command.Steps = 0;

                        connect_global_app_fields.Set_WS1000_Manuell_Command(manual_command);
                    }

                    break;
            }

            // Not consuming the event keeps the button's pressed state and the click and
            // long-click callbacks working.
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clears a touch block left over from an earlier view of this fragment.
        fragment_is_touched = 0;
        // Tablet and phone layouts differ; ids present in only one, such as stop_button,
        // offene_melder, the colour and sequence buttons and hcl_on_off, are looked up behind the
        // same isTablet test here and in Refresh_Views.
        if (Tools.isTablet(getActivity())) mainVew = inflater.inflate(R.layout.manuell_menue_layout, container, false);
        else mainVew = inflater.inflate(R.layout.manuell_menue_layout_smartphone, container, false);
        // Without parameters the page stays invisible and no listener is wired, so nothing below
        // can dereference a null manuell_parameter.
        if (manuell_parameter == null) {
            (mainVew.findViewById(R.id.manuell_fragment_layout)).setVisibility(View.INVISIBLE);
            return mainVew;
        }
        ((SeekBar) mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar)).setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The "Fahrposition" slider starts as 0..100 % at the reported position; Refresh_Views
        // replaces range and value for the slot type right after.
        if(Tools.isTablet(getActivity()))Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar),getActivity());
        else Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar),getActivity());
        ((SeekBar) mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar)).setTag("Fahrposition");
        Custom_Slider.setParameter_manuell(new Slider_Para_Number(0,100,1, manuell_parameter.status.SFB_Position_In_Percent,"%"), mainVew.findViewById(R.id.slider_manu_pos));

        ((SeekBar) mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar)).setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The "Lamellenpostion" slider is set up the same way and shares the seek-bar listener,
        // which tells the two apart by tag.
        if(Tools.isTablet(getActivity())) Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar),getActivity());
        else Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar),getActivity());
        ((SeekBar) mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar)).setTag("Lamellenpostion");
        Custom_Slider.setParameter_manuell(new Slider_Para_Number(0,100, 1, manuell_parameter.status.SFB_Position_In_Percent,"%"), mainVew.findViewById(R.id.slider_manu_Lamelle));

        // Tablet only: the "RGB_HELLIGKEIT" brightness slider, the four colour presets and the
        // eight sequence buttons.
        if(Tools.isTablet(getActivity())) {
            ((SeekBar) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.seekBar)).setOnSeekBarChangeListener(onSeekBarChangeListener);
            ((ImageView) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.symbol_oben)).setImageDrawable(getActivity().getDrawable(R.drawable.dimmer_an));
            ((ImageView) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.symbol_unten)).setImageDrawable(getActivity().getDrawable(R.drawable.dimmer_aus));
            Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.seekBar), getActivity());
            ((SeekBar) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.seekBar)).setTag("RGB_HELLIGKEIT");
            Custom_Slider.setParameter_manuell(new Slider_Para_Number(0, 100, 1, manuell_parameter.status.SFB_Position_In_Percent, "%"), mainVew.findViewById(R.id.rgb_slider_layout));

            // A long press on red, green or blue opens the RGB_Slider_Field of this slot. The
            // number buttons below show the HCL toast on a long press.
            mainVew.findViewById(R.id.red_button).setTag("RED");
            mainVew.findViewById(R.id.greeen_button).setTag("GREEN");
            mainVew.findViewById(R.id.blue_button).setTag("BLUE");
            mainVew.findViewById(R.id.white_button).setTag("WHITE");

            // Colour presets act in the click listener; the touch listener sends nothing for their
            // tags but blocks redraws and resets long_clicked on each press.
            mainVew.findViewById(R.id.red_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.greeen_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.blue_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.white_button).setOnClickListener(onClickListener);

            mainVew.findViewById(R.id.red_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.greeen_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.blue_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.white_button).setOnTouchListener(onTouchListener);

            // Only red, green and blue open the channel dialog on a long press; white has no
            // long-click listener.
            mainVew.findViewById(R.id.red_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.greeen_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.blue_button).setOnLongClickListener(onLongClickListener);

            // Sequence buttons toggle on click and show the sequence details on a long click; the
            // touch listener resets long_clicked between presses.
            mainVew.findViewById(R.id.one_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.two_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.three_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.four_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.five_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.six_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.seven_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.eight_button).setOnClickListener(onClickListener);

            mainVew.findViewById(R.id.one_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.two_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.three_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.four_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.five_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.six_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.seven_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.eight_button).setOnTouchListener(onTouchListener);

            mainVew.findViewById(R.id.one_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.two_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.three_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.four_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.five_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.six_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.seven_button).setOnLongClickListener(onLongClickListener);
            mainVew.findViewById(R.id.eight_button).setOnLongClickListener(onLongClickListener);

            // The tags are set after the listeners, which is safe because the listeners only read
            // them when an event arrives.
            mainVew.findViewById(R.id.one_button).setTag("1");
            mainVew.findViewById(R.id.two_button).setTag("2");
            mainVew.findViewById(R.id.three_button).setTag("3");
            mainVew.findViewById(R.id.four_button).setTag("4");
            mainVew.findViewById(R.id.five_button).setTag("5");
            mainVew.findViewById(R.id.six_button).setTag("6");
            mainVew.findViewById(R.id.seven_button).setTag("7");
            mainVew.findViewById(R.id.eight_button).setTag("8");
        }


        //taster

        mainVew.findViewById(R.id.an_taster_manu_menue).setTag("An");
        // "An"/"Auf" and "Aus"/"Ab" use only touch and long-click listeners: start, long and end
        // commands all come from those two.
        mainVew.findViewById(R.id.auf_taster_manu_menue).setTag("Auf");
        mainVew.findViewById(R.id.an_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.auf_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.an_taster_manu_menue).setOnLongClickListener(onLongClickListener);
        mainVew.findViewById(R.id.auf_taster_manu_menue).setOnLongClickListener(onLongClickListener);

        // The tablet has a stop button, the phone the open-detectors button in its place;
        // Refresh_Views hides both until a slot type needs one.
        if(Tools.isTablet(getActivity())) {
            Button stopbutton = (Button) mainVew.findViewById(R.id.stop_button);
            stopbutton.setTag("Stop");
            stopbutton.setOnTouchListener(onTouchListener);
            stopbutton.setOnLongClickListener(onLongClickListener);
        }else {
            Button offene_button = (Button) mainVew.findViewById(R.id.offene_melder);
            offene_button.setTag("Offene_Mellder");
            offene_button.setOnTouchListener(onTouchListener);
            offene_button.setOnLongClickListener(onLongClickListener);
        }

        mainVew.findViewById(R.id.aus_taster_manu_menue).setTag("Aus");
        mainVew.findViewById(R.id.ab_taster_manu_menue).setTag("Ab");
        mainVew.findViewById(R.id.aus_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.ab_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.aus_taster_manu_menue).setOnLongClickListener(onLongClickListener);
        mainVew.findViewById(R.id.ab_taster_manu_menue).setOnLongClickListener(onLongClickListener);

        // Lock, manual, automatic and reset buttons act in the click listener; their touch
        // listener only blocks redraws, because these tags fall into its unknown-tag branches.
        mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setOnClickListener(onClickListener);
        ((Button) mainVew.findViewById(R.id.manu_taster_auto_sperre_menue)).setAllCaps(false);
        //HVAC Hier

        if(Tools.isTablet(getActivity())) {
            // HVAC mode, fan auto and HCL buttons exist only in the tablet layout.
            mainVew.findViewById(R.id.hvac_modus_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.hvac_modus_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.hvac_modus_button).setTag("HVAC_Modus");
            ((Button) mainVew.findViewById(R.id.hvac_modus_button)).setAllCaps(false);

            mainVew.findViewById(R.id.auto_luefter).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.auto_luefter).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.auto_luefter).setTag("Fan_Auto");
            //Ende HVAC

            /**********HCL**********************/
            mainVew.findViewById(R.id.hcl_on_off).setOnClickListener(onClickListener);
            ((Button) mainVew.findViewById(R.id.hcl_on_off)).setAllCaps(false);
            mainVew.findViewById(R.id.hcl_on_off).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.hcl_on_off).setTag("HCL_ON_Off_Button");
        }

        mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setTag("Auto_Sperre_Button");

        mainVew.findViewById(R.id.manu_taster_manue_menue).setOnClickListener(onClickListener);
        ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setAllCaps(false);
        mainVew.findViewById(R.id.manu_taster_manue_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.manu_taster_manue_menue).setTag("Manuell_Button");

        mainVew.findViewById(R.id.auto_taster_auto_menue).setOnClickListener(onClickListener);
        ((Button) mainVew.findViewById(R.id.auto_taster_auto_menue)).setAllCaps(false);
        mainVew.findViewById(R.id.auto_taster_auto_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.auto_taster_auto_menue).setTag("Auto_Button");

        mainVew.findViewById(R.id.auto_reset_taster_manu_menue).setOnClickListener(onClickListener);
        ((Button) mainVew.findViewById(R.id.auto_reset_taster_manu_menue)).setAllCaps(false);
        mainVew.findViewById(R.id.auto_reset_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.auto_reset_taster_manu_menue).setTag("Auto_Reset_Button");

        // The frost icon starts non-clickable; Show_Hide_Image_View enables it only while the
        // frost flag is 3, and the long press then sends the reset.
        mainVew.findViewById(R.id.frostalarm_img).setOnLongClickListener(onLongClickListener);
        ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setClickable(false);
        mainVew.findViewById(R.id.frostalarm_img).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.frostalarm_img).setTag("Frost_Alrm_Button");


        Log.v("ws1000","onCreateview manuell fragment");
        // First drawing from the current status; later drawings come from ReceivedNewState and the
        // handlers.
        Refresh_Views();
        return mainVew;
    }


    /*********Long Click Listener***********************/
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Marks the press as long so ACTION_UP and ACTION_CANCEL send the long end codes and
            // the click listener skips the sequence toggle.
            long_clicked = 1;
            Api api = ((Api)getActivity().getApplicationContext());
            short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

            api.playSoundeffect(view, 0);

            // Thermostat "Auf": NST 17, between press 16 and release 18/19; other types send 0x50
            // (80) with the current targets.
            if (view.getTag().equals("Auf")) {
                //Bei Sub_Typ 4400 werden die Taster umfunktioniert und es wird der ausgewählte HVAC Modus an den Regler gesendet
                if (manuell_parameter.ig_parameter.Slot_Sub_Typ==4400){
                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 0x4B;
                    manual_commands.Operation_CMD_NST = Byte.parseByte("17");//11
                    manual_commands.Nst_Modus =  new Temperaturregler(manuell_parameter,getActivity()).actual_values.actual_modus;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }
                else {
                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 0x50;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                    manual_commands.Steps = 0x00000000;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }
            } else if (view.getTag().equals("An")) {
                // "An" sends the same long-press code 0x50 as "Auf" on non-thermostat types.
                Manual_Commands manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 0x50;
                manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                manual_commands.Steps = 0x00000000;
                api.Set_WS1000_Manuell_Command(manual_commands);

            } else if (view.getTag().equals("Ab")) {
                //Bei Sub_Typ 4400 werden die Taster umfunktioniert und es wird der ausgewählte HVAC Modus an den Regler gesendet
                if (manuell_parameter.ig_parameter.Slot_Sub_Typ==4400) {
                    // Thermostat "Ab": NST 21; other types send 0x4E (78).
                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 0x4B;
                    manual_commands.Operation_CMD_NST = Byte.parseByte("21");
                    manual_commands.Nst_Modus = new Temperaturregler(manuell_parameter, getActivity()).actual_values.actual_modus;
                    api.Set_WS1000_Manuell_Command(manual_commands);

                }else{
                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 0x4E;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                    manual_commands.Steps = 0x00000000;
                    api.Set_WS1000_Manuell_Command(manual_commands);

                }
            } else if (view.getTag().equals("Aus")) {
                Manual_Commands manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 0x4E;
                manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                manual_commands.Steps = 0x00000000;
                api.Set_WS1000_Manuell_Command(manual_commands);
            } else if (view.getTag().equals("Stop")) {
                // "Stop" long press sends 0x54 (84).
                Manual_Commands manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 0x54;
                manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                manual_commands.Steps = 0x00000000;
                api.Set_WS1000_Manuell_Command(manual_commands);
            } else if (view.getTag().equals("RED") || view.getTag().equals("GREEN") || view.getTag().equals("BLUE")) {
                // Consumed, so the release does not also send the colour preset.
                new RGB_Slider_Field(getActivity(), manuell_parameter).register_callback(ManuellFragment.this);
                // Returning true makes Android skip the click on release, so the colour preset is
                // not applied after the dialog opens.
                return true;
            } else if (view.getTag().equals("Frost_Alrm_Button")) {
                // Same frostflag 2 reset as a click on the frost icon.
                Log.v("ws1000", "sende Frsotalarm reset..");
                Automatik_Flag automatik_flag = new Automatik_Flag();
                automatik_flag.frostflag = 2;
                api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
            } else if (view.getTag().equals("1") ||view.getTag().equals("2") ||view.getTag().equals("3") ||view.getTag().equals("4") ||view.getTag().equals("5") ||view.getTag().equals("6") ||view.getTag().equals("7") ||view.getTag().equals("8")) {
                // Shows the sequence details for tags "1" to "8"; "2" selects index 1 of
                // ag_parameter.hcl and is labelled "2".
                long_clicked = 1 ;
                HCL_Steuerung hcl_steuerung = new HCL_Steuerung();
                int count=0;
                if(view.getTag().equals("1"))count =0;
                else if(view.getTag().equals("2"))count =1;
                else if(view.getTag().equals("3"))count =2;
                else if(view.getTag().equals("4"))count =3;
                else if(view.getTag().equals("5"))count =4;
                else if(view.getTag().equals("6"))count =5;
                else if(view.getTag().equals("7"))count =6;
                else if(view.getTag().equals("8"))count =7;
                else count=0;
                hcl_steuerung=manuell_parameter.ag_parameter.hcl[count];

                String text = getResources().getString(R.string.teilsequence)+" "+(count+1)+"\n";

                // "##00" pads to at least two digits: hour 7 and minute 5 show as "07:05", 13
                // stays "13".
                DecimalFormat f = new DecimalFormat("##00");
                text += f.format(hcl_steuerung.start_time_hour) + ":" + f.format(hcl_steuerung.start_time_minute) + " - " +f.format(hcl_steuerung.end_time_hour) + ":" + f.format(hcl_steuerung.end_time_minute)+" "+getResources().getString(R.string.uhr)+"\n";

                text+= getResources().getString(R.string.helligkeit)+": "+ (int) hcl_steuerung.end_brightness + " %\n";

                text+= getResources().getString(R.string.farbtemperatur)+": "+ (int) hcl_steuerung.end_colorTemp + " K";
                // A toast only; nothing is sent for a long press on a sequence button.
                Toast toast =  Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
                toast.show();

            }
            else if (view.getTag().equals("input_an")) {
                Log.v("ws1000","TAG_INPUT_AN long clicked");
            } else if (view.getTag().equals("input_aus")) {
                Log.v("ws1000","TAG_INPUT_AUS long clicked");
            }

            else {
                // Unknown tags are not consumed. Every other branch also returns false, so Android
                // still delivers the click on release; the sequence toggle is stopped by
                // long_clicked instead.
                Log.e("ws1000", "unkbelannter Tag im Touchlistener");
                return false;
            }
            return false;
        }
    };

    /**
     * Starts the redraw block; it is cleared only by runnable_block_refresh.
     */
    private void Fragment_On_Hit() {
        fragment_is_touched = 1;
    }
    private void Fragment_On_Release() {
        // A pending unblock is removed first, so the 250 ms always count from the latest release.
        handler.removeCallbacks(runnable_block_refresh);
        handler.postDelayed(runnable_block_refresh, 250);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment_is_touched = 0;
        // Removing before posting keeps a single poll loop when onResume runs repeatedly; delay 0
        // reloads at once.
        handler.removeCallbacks(runnable_actualisation_status);
        handler.postDelayed(runnable_actualisation_status, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the poll loop and every pending timer, including a scene store that has not fired,
        // so nothing runs against a paused page.
        handler.removeCallbacks(runnable_actualisation_status);
        handler.removeCallbacks(runnable_block_refresh);
        handler.removeCallbacks(runnable_actualisation_statusof_another_slot);
        handler.removeCallbacks(runnable_long_click_runnable);
    }


    /**
     * Clamps slider progress for the slot type. Dimmers (3260, 4007) use
     * min_dimmwert..max_dimmwert: with limits 10 and 90, 95 gives 90 and 4 gives 10. Other types
     * use 0..100, and in-range values pass through unchanged.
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





    public void seekBaralueChanged(SeekBar seekbar) {
        // Any slider movement highlights the manual button at once.
        mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(true);
        if (seekbar.getTag().equals("Fahrposition")) {
            if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008)
                    || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009)) {
                // Hue slider: RGB.shortToRGB splits the slider position into red, green and blue;
                // 0xE marks those three channels as changed.
                short[] rgb = RGB.shortToRGB((short)seekbar.getProgress());
                manuell_parameter.status.sh_target_rgbw_state |= 0xe;
                manuell_parameter.status.sh_target_rgb_red = rgb[0];
                manuell_parameter.status.sh_target_rgb_green = rgb[1];
                manuell_parameter.status.sh_target_rgb_blue = rgb[2];
            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4010) {
                // Maps progress to Kelvin between the configured limits with step 10, matching the
                // slider Refresh_Views builds with FARBTEMPERATUR_SCHIEBERELER_AUFLOESUNG.
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Maximalwert,10,0,"");
                slider_para.progress = seekbar.getProgress();
                Log.v("ws1000", "progress. fahrpos " + slider_para.progress);
                manuell_parameter.status.sh_target_Farbtemperatur = (Custom_Slider.progressToValue(slider_para));


            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4051) {
                // Fan (4051): position is set to 1 and the clamped value goes into the slat
                // percentage, from which Refresh_Views draws the slider and the stop handler
                // builds operation 66.
                manuell_parameter.status.SH_Target_Position_Percentage = (short) 1;
                byte progress = check_intervall(seekbar.getProgress());
                Log.v("ws1000", "progress: " + progress);
                manuell_parameter.status.SH_Target_Blind_Percentage = progress;
                Log.v("ws1000", "prozent: " + manuell_parameter.status.SH_Target_Blind_Percentage);
            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400){
                // Thermostat: the limits are kept in tenths of a degree and the slider works in
                // degrees. With limits 150 and 300 the range is 15.0..30.0 °C, and a value of 21.5
                // is passed back as 215.
                Temperaturregler temperaturregler = new Temperaturregler(manuell_parameter, getActivity());
                if(is_basisverschiebung_slider_visible){
                    Slider_Para_Float slider_para_float = new Slider_Para_Float(temperaturregler.actual_values.additional_grenzwert_min_in_deci / 10.0f,
                            temperaturregler.actual_values.additional_grenzwert_max_in_deci / 10.0f,
                            0.1f, 0f,"°C");
                    slider_para_float.progress = seekbar.getProgress();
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

                // Drives and other types: the clamped progress becomes the position target.
                byte progress =check_intervall(seekbar.getProgress());
                manuell_parameter.status.SH_Target_Position_Percentage = (short) progress;
            }

            Refresh_Views();
        } else if (seekbar.getTag().equals("Lamellenpostion")) {
            if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008)
                    || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009)) {
                // White slider: bit 1 marks white as changed, the bit the colour presets leave
                // alone.
                manuell_parameter.status.sh_target_rgbw_state |= 0x1;
                manuell_parameter.status.sh_target_rgb_white = (short) seekbar.getProgress();
            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4010) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.farbtemperatur.Maximalwert,10,0,"");
                slider_para.progress = seekbar.getProgress();
                Log.v("ws1000", "progress. lamm " + slider_para.progress);
                // Colour-temperature lights keep brightness in the position target, which the stop
                // handler sends with Position_Percentage_Valid 3.
                manuell_parameter.status.SH_Target_Position_Percentage = (short)seekbar.getProgress();
            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400){
                // Thermostat fan speed, stored unclamped.
                manuell_parameter.status.SH_Target_Blind_Percentage = (short)seekbar.getProgress();
            } else {
                byte progress =check_intervall(seekbar.getProgress());
                manuell_parameter.status.SH_Target_Blind_Percentage = (short) progress;
            }

            Refresh_Views();
        } else if (seekbar.getTag().equals("RGB_HELLIGKEIT")) {
            if ((manuell_parameter.ig_parameter.Slot_Sub_Typ == 4008)
                    || (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4009)) {
                // Tablet brightness slider, clamped like the other dimmer values.
                byte progress =check_intervall(seekbar.getProgress());
                manuell_parameter.status.SH_Target_Position_Percentage = (short) progress;
            }
            Refresh_Views();

        } else if (seekbar.getTag().equals("input_slider")) {
            // Marks the value as valid so Refresh_Views shows it as text, then encodes the slider
            // value for the field type.
            manuell_parameter.status.CMD_FB_In_Out_Value_State = (short) 1;
            /**
             * 4604: scaling (percent)
             * 4605: angle
             */
            if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4604) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert,0,"");

                slider_para.progress = seekbar.getProgress();

                // The 0..100 value goes through knx_conv_100_to_255, and Refresh_Views reverses it
                // with knx_conv_255_to_100.
                manuell_parameter.status.CMD_FB_In_Out_Value = KNX_DPT_Converter.knx_conv_100_to_255(Custom_Slider.progressToValue(slider_para));

            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4605) {
                Slider_Para_Number slider_para = new Slider_Para_Number(manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert,
                        manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert,0,"");
                slider_para.progress = seekbar.getProgress();
                // The angle goes through knx_conv_360_to_byte, and Refresh_Views reverses it with
                // knx_conv_byte_to_360.
                manuell_parameter.status.CMD_FB_In_Out_Value = KNX_DPT_Converter.knx_conv_360_to_byte(Custom_Slider.progressToValue(slider_para));

            } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4608) {

                float schritt;
                // Step 1 for ranges wider than 1000000, else 0.1; the limits are divided by 10, as
                // in the slider Refresh_Views builds, so progress and value stay aligned.
                if (manuell_parameter.ig_parameter.knx_field_type_specific.float_field.
                        Maximalwert - manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Minimalwert > 1000000){
                    schritt = 1;
                }else{
                    schritt = 0.1f;
                }

                Slider_Para_Float slider_para = new Slider_Para_Float((int) manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Minimalwert / 10.0f,
                        (int) manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Maximalwert / 10.0f, schritt, 0.0f, "");

                slider_para.progress = seekbar.getProgress();

                // Applies Umrechnungsfaktor_a and _b before encoding; Refresh_Views removes the
                // scaling with knx_unscaleDouble.
                Float value = KNX_DPT_Converter.knx_scaleFloat(Custom_Slider.progressToValue(slider_para),
                        manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a,
                        manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                // Values beyond ±670760.96 are pulled to ±670760.94 before flotToKnxDpt9 encodes
                // them.
                if (value > 670760.96f){
                    value = 670760.94f;
                }else if(value < -670760.96f){
                    value = -670760.94f;
                }


                short[] dpt_9_data = KNX_DPT_Converter.flotToKnxDpt9(value);
                if (dpt_9_data != null) {
                    // The two encoded bytes are packed high byte first: 0x0C and 0x1A give 0x0C1A
                    // = 3098. A null result leaves the previous value.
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

                // Type 4611 keeps the raw 32-bit float pattern, which Refresh_Views turns back
                // with Float.intBitsToFloat.
                int x = Float.floatToIntBits(value);

                manuell_parameter.status.CMD_FB_In_Out_Value = x;


            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4607){

                    // Signed 16-bit field: limits and result are cast to short, so the value
                    // matches the sign Refresh_Views gives it.
                    short low = (short) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert;
                    short high = (short) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert;
                    Slider_Para_Number slider_para_number = new Slider_Para_Number(low,high, 0,"");
                    slider_para_number.progress = seekbar.getProgress();
                short i = (short)(int) Custom_Slider.progressToValueLong(slider_para_number);
                    manuell_parameter.status.CMD_FB_In_Out_Value = i;

            } else if(manuell_parameter.ig_parameter.Slot_Sub_Typ == 4610){
                // Signed 32-bit field: limits and result are cast to int.
                int low = (int) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Minimalwert;
                int high = (int) manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Maximalwert;
                Slider_Para_Number slider_para_number = new Slider_Para_Number(low,high, 0,"");
                slider_para_number.progress = seekbar.getProgress();
                long value =  Custom_Slider.progressToValueLong(slider_para_number);

                manuell_parameter.status.CMD_FB_In_Out_Value = (int) value;
                Log.v("ws1000", "progress: " + slider_para_number.progress + " val: " + value);
            } else {


                // Every other field uses the full long range of its limits.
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
            // Logs unknown tags without changing the status or redrawing.
            Log.e("ws1000", "error unknown TAG 2");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paints the host activity's left pane black when it has one.
        View main = getActivity().findViewById(R.id.main_left_side);
        if(main != null){
            main.setBackgroundColor(Color.BLACK);
        }

    }

    /**
     * Status 1 shows the value and the unit, right-aligned in three characters: 450 with "ppm"
     * gives "450 ppm", 45 with "%" gives "45   %". Status -1 shows the error text; 0 leaves the
     * text Refresh_Views cleared.
     */
    public void set_Sensor_Text(short sensor_value, String unit_string, short sensor_status, TextView textView) {
        switch (sensor_status) {
            case 0:

                break;
            case 1:     //normal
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
        // One decimal with a dot whatever the device locale: 21.46 shows as "21.5".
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
     * Drive status text. 255 means unknown, a non-zero status shows the moving text, and otherwise
     * the position is shown with the slat in 0..100 appended: 40 and 70 with "%" give "40 %, 70
     * %". Passing -1 as slat omits it.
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
     * Fan text: 255 and any non-zero status both show unknown; otherwise the value with a fixed "
     * %".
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
     * Heating stage text: 255 is unknown, 0..100 shows with " %", and anything else logs and
     * returns "ERROR".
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

    public void set_sequence_button() {
        //gesamte Sequenz
        int mum_seq = manuell_parameter.status.hcl_sequence_enable_mask;
        // Bit n of the enable mask highlights button n+1: mask 0x05 highlights "1" and "3".
        mainVew.findViewById(R.id.one_button).setActivated(((mum_seq >>> 0) & 1) != 0);
        mainVew.findViewById(R.id.two_button).setActivated(((mum_seq >>> 1) & 1) != 0);
        mainVew.findViewById(R.id.three_button).setActivated(((mum_seq >>> 2) & 1) != 0);
        mainVew.findViewById(R.id.four_button).setActivated(((mum_seq >>> 3) & 1) != 0);
        mainVew.findViewById(R.id.five_button).setActivated(((mum_seq >>> 4) & 1) != 0);
        mainVew.findViewById(R.id.six_button).setActivated(((mum_seq >>> 5) & 1) != 0);
        mainVew.findViewById(R.id.seven_button).setActivated(((mum_seq >>> 6) & 1) != 0);
        mainVew.findViewById(R.id.eight_button).setActivated(((mum_seq >>> 7) & 1) != 0);

        // Backgrounds are reset to the frame first, so a sequence that is no longer active loses
        // its yellow fill.
        mainVew.findViewById(R.id.one_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.two_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.three_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.four_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.five_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.six_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.seven_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.eight_button).setBackgroundResource(R.drawable.button_frame);

        int mum_seq_visible = manuell_parameter.status.hcl_sequence_valid_mask;
        // Invalid sequences become INVISIBLE and keep their place in the layout.
        mainVew.findViewById(R.id.one_button).setVisibility(((mum_seq_visible >>> 0) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.two_button).setVisibility(((mum_seq_visible >>> 1) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.three_button).setVisibility(((mum_seq_visible >>> 2) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.four_button).setVisibility(((mum_seq_visible >>> 3) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.five_button).setVisibility(((mum_seq_visible >>> 4) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.six_button).setVisibility(((mum_seq_visible >>> 5) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.seven_button).setVisibility(((mum_seq_visible >>> 6) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.eight_button).setVisibility(((mum_seq_visible >>> 7) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);

        //aktive Sequenz
        int act_seq = manuell_parameter.status.hcl_sequence_active_mask;
        // Active sequences get a yellow background over the frame set above.
        if (((act_seq >>> 0) & 1) != 0)
            mainVew.findViewById(R.id.one_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 1) & 1) != 0)
            mainVew.findViewById(R.id.two_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 2) & 1) != 0)
            mainVew.findViewById(R.id.three_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 3) & 1) != 0)
            mainVew.findViewById(R.id.four_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 4) & 1) != 0)
            mainVew.findViewById(R.id.five_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 5) & 1) != 0)
            mainVew.findViewById(R.id.six_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 6) & 1) != 0)
            mainVew.findViewById(R.id.seven_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 7) & 1) != 0)
            mainVew.findViewById(R.id.eight_button).setBackgroundColor(Color.YELLOW);
    }

    //Subfunktion suche Wert in Array
    int is_scene_index_used(IG_Parameter ig, int index) {
        // Returns the first position of index in scene_mapping, or -1 when this scene does not map
        // the slot.
        for (int i = 0; i < ig.scene_mapping.length; i++) {
            if (ig.scene_mapping[i] == index)
                return i;
        }
        return -1;
    }

    public int Show_Hide_Image_View(byte flag, View v) {
        // Returns -1 for a missing view or an unknown flag, 0 after drawing, and 3 for an alarm.
        // Flags 1 to 3 cast the view to ImageView, so callers must pass image views.
        if (v == null)
            return -1;

        // GONE removes the icon and frees its space in the row.
        if (flag == 0) {
            v.setVisibility(View.GONE);
            return 0;
        }

        if (flag == 1) {
            v.setVisibility(View.VISIBLE);
            ((ImageView) v).setColorFilter(Color.argb(0xFF, 0x73, 0x73, 0x73));
            return 0;
        }

        if (flag == 2) {
            v.setVisibility(View.VISIBLE);
            ((ImageView) v).setColorFilter(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            return 0;
        }

        if (flag == 3) {
            v.setVisibility(View.VISIBLE);
            ((ImageView) v).setColorFilter(Color.argb(0xFF, 0xFF, 0x00, 0x00));
            // Every alarm flag sets the command-button marker; nothing here clears it.
            disable_Command_Buttons = 1;
            return 3;
        }

        Log.e("ws1000", "unbekanntes Flag");
        return -1;
    }

    /**
     * Resets the type-specific controls to hidden; Refresh_Views calls it before its switch, which
     * then shows only what the slot type needs. INVISIBLE keeps the layout from shifting.
     */
    private void hide_control_fieldss() {
        if (Tools.isTablet(getActivity())) {

            mainVew.findViewById(R.id.sequenz_button_left).setVisibility(View.GONE);
            mainVew.findViewById(R.id.sequenz_button_right).setVisibility(View.GONE);

            mainVew.findViewById(R.id.color_button_layout_left).setVisibility(View.GONE);
            mainVew.findViewById(R.id.color_button_layout_right).setVisibility(View.GONE);

            mainVew.findViewById(R.id.hcl_on_off).setVisibility(View.GONE);

            mainVew.findViewById(R.id.hvac_modus_button).setVisibility(View.GONE);
            mainVew.findViewById(R.id.auto_luefter).setVisibility(View.GONE);

        }


        mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.lamellenstellung_layout_manu).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.an_taster_manu_menue).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.aus_taster_manu_menue).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.ab_taster_manu_menue).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.auf_taster_manu_menue).setVisibility(View.INVISIBLE);

        // The value fields and auto-reset button are hidden only when the marker is 2.
        if (disable_Command_Buttons == 2) {
            mainVew.findViewById(R.id.value_text_fields).setVisibility(View.INVISIBLE);
            mainVew.findViewById(R.id.auto_reset_taster_manu_menue).setVisibility(View.INVISIBLE);
        }
    }

    public void Show_Hide_Image_View() {
        byte warning;

        // Skips drawing before onCreateView has inflated the view.
        if (mainVew == null) {
            Log.e("ws1000", "mainVew in manual fragment ist null");
            return;
        }

        //Regenalarm
        warning = 3;

        // Each status icon follows its own flag; an icon missing from the current layout is
        // skipped by the null check.
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Rain_Alarm, mainVew.findViewById(R.id.regenalarm_img));
        //Wind
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Wind_Alarm, mainVew.findViewById(R.id.windalarm_img));
        //Frost
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Frost_Alarm, mainVew.findViewById(R.id.frostalarm_img));
        // The frost icon is clickable, enabled and framed only in alarm state 3, so the long-press
        // reset is offered only then.
        if (manuell_parameter.status.GUI_DF_Frost_Alarm == warning) {
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.drawable_rect));
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setClickable(true);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setEnabled(true);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setFocusableInTouchMode(true);
        } else {
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setClickable(false);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setEnabled(false);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setFocusableInTouchMode(false);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setBackgroundResource(0);
        }

        //Aussentemp
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Outdoor_Temp, mainVew.findViewById(R.id.auusentempok_img));

        //Innentemp
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_Temp, mainVew.findViewById(R.id.innentemp_img));

        //Windrichtung
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Wind_Direction, mainVew.findViewById(R.id.windrichtung_img));
        // Symbole für Öffnungs- und Schliesszeit je nach Slot-Subtyp
        switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {
            // Sub types grouped by the time icons they show; the groups match the drive types
            // Refresh_Views handles.
            case 4002:
            case 2012:
            case 3207:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_3));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_keep_close_time_2));
                break;
            }
            case 4003:
            case 2011:
            case 3202:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_4));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_keep_close_time_3));
                break;
            }
            case 4004:
            case 2013:
            case 3206:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_2));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_keep_close_time_1));
                break;
            }
            case 4005:
            case 2010:
            case 2017:
            case 3203:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_1));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_fenster_zeitschliessen));
                break;
            }
            default:
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.uhr_weiss));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.uhr_weiss));
                break;
        }
        // The icons chosen above are then shown or hidden by their own flags.
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Opening_Time, mainVew.findViewById(R.id.zetoeffen_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Keep_Close_Time, mainVew.findViewById(R.id.zeitschliessen_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Night_Cooling, mainVew.findViewById(R.id.nachtrueckkuehlung_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Smoke_Alarm, mainVew.findViewById(R.id.rauchalarm_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Motion_Alarm, mainVew.findViewById(R.id.bewegungsalarm_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Driving_Limit, mainVew.findViewById(R.id.fahrbegrenzung_img));

        //Dämmerung
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Night, mainVew.findViewById(R.id.daemmerung_img));

        //NotBetriebAktive
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_NOTBETRIEB_ACTIVE, mainVew.findViewById(R.id.notbetrieb));

        //Warte
        if (manuell_parameter.status.GUI_DF_Sun_Cloud_Wait == 2 && manuell_parameter.status.GUI_DF_Cloud == 2)
        {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_sun_cloud_wait));
            // Sun, cloud and wait icons are mutually exclusive: wait with cloud or sun shows a
            // combined wait icon and hides both, sun or cloud alone show white, wait alone shows
            // the plain wait icon.
            Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Sun_Cloud_Wait, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
        } else if (manuell_parameter.status.GUI_DF_Sun_Cloud_Wait == 2 && manuell_parameter.status.GUI_DF_Sun == 2) {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_sun_cloud_wait_2));
            Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Sun_Cloud_Wait, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
        } else if (manuell_parameter.status.GUI_DF_Sun == 2) {
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 2, mainVew.findViewById(R.id.status_sonne_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
        } else if (manuell_parameter.status.GUI_DF_Cloud == 2) {
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
            Show_Hide_Image_View((byte) 2, mainVew.findViewById(R.id.status_wolke_img));
        } else if (manuell_parameter.status.GUI_DF_Sun_Cloud_Wait == 2) {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.warte_weiss));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
            Show_Hide_Image_View((byte) 2, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
        } else {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.warte_weiss));
            // None of the above: only the cloud flag is drawn and the wait and sun icons are
            // hidden.
            Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Cloud, mainVew.findViewById(R.id.status_wolke_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
        }

        //Sonnenstand
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Solar_Position, mainVew.findViewById(R.id.status_sonnenwinkel_img));

        //Windspaltica
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Wind_Gap, mainVew.findViewById(R.id.windspalt_img));

        //Klimaaktive
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Air_Condition, mainVew.findViewById(R.id.klima_img));

        //Zuluft
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Fresh_Air, mainVew.findViewById(R.id.zulueften_ok_img));

        //CO2
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_CO2, mainVew.findViewById(R.id.indoor_co2));

        //RH
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_RH, mainVew.findViewById(R.id.indoor_rh));

        //Sicherheit
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Safety, mainVew.findViewById(R.id.indoor_safety));

        //Sensor error
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Sensor_Error, mainVew.findViewById(R.id.indoor_error));

        //Clock Timer
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Clock_Timer, mainVew.findViewById(R.id.clock_timer));

        //Block Hot
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_OutdoorTemp_BlockHot, mainVew.findViewById(R.id.outdoortemp_blockhot));

        //Block Cold
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_OutdoorTemp_BlockCold, mainVew.findViewById(R.id.outdoortemp_blockcold));

        //Automatik Delay
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Automtic_Delay, mainVew.findViewById(R.id.automatik_delay));

        //Indoor Temp Block cold
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_Temp_BlockCold, mainVew.findViewById(R.id.indoor_block_temp_cold));

        //Umluft Waermegewinnung aktiv
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Umluft_Waermegewinn, mainVew.findViewById(R.id.umluft_waermegewinn));

        //Umluft Kondenswasserrduzierung
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Umluft_Kondenswasserreduzierung, mainVew.findViewById(R.id.umluft_kondenswasserreduzierung));

        //Aktor Sperre Info
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Akor_Sperre_Info, mainVew.findViewById(R.id.aktor_sperre_info));

        //Luftqualität BLock
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Air_Quality_Block, mainVew.findViewById(R.id.air_quality_block));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Must be called before the view is created; onCreateView keeps the page invisible when it is
     * missing.
     */
    public void setParams(Manuell_Parameter p) {
        manuell_parameter = p;
    }

    public void setError(boolean tmp_laden_time_out){
        // Ignored without a server, where no reception error is shown.
        if(Api.DEVICE_TYPE!=Api.WITHOUT_SERVER)this.laden_time_out = tmp_laden_time_out;
    }

    public void ReceivedNewEreignisspeicher() {

        // Only the security module reacts, and only after its event-log button asked for the data.
        if (
                manuell_parameter != null &&
                        manuell_parameter.ig_parameter.Slot_Sub_Typ == 4350 &&
                        waiting_for_ereignisspeicher
                ) {


            // When a window is still showing nothing opens and the flag stays set, so the next
            // arrival can open the window.
            if ((alarmmeldungen_window == null) || (!alarmmeldungen_window.alert.isShowing())) {
                alarmmeldungen_window = new Alarmmeldungen_Window(getActivity(), 2);

                this.waiting_for_ereignisspeicher = false;
            }
        }
    }

    public void ReceivedNewState(int index) {

        // A detached fragment has no activity; the call is then ignored.
        Activity tmp_activity = getActivity();

        if (tmp_activity != null) {

            Api api = (Api) tmp_activity.getApplicationContext();

            // Cleared for any slot's state, so the no-reception text disappears with the next
            // arrival.
            this.laden_time_out = false;

            if (manuell_parameter == null) {
                return;
            }

            if (manuell_parameter.ig_parameter == null) {
                Log.e("ws1000", "ig_parameter wurrden nicht initilisiert!!!");
                return;
            }

            int tmp = api.getIndexOffArray(manuell_parameter.ig_parameter);

            // Redraws only for this slot and only when no touch block is active; otherwise the
            // next state after the block ends draws the page.
            if (mainVew != null && tmp == index && this.fragment_is_touched == 0) {

                Refresh_Views();
            }
        }
    }

    //****************************************** HVAC *****************************

    @Override
    public void HVAC_Mode_changed(int prio) {

        // Sends the HVAC choice from the dialog with operation 75. Priority 1 uses NST 1 with
        // sfb_hvac_mode_1.
        Api api = (Api) getActivity().getApplicationContext();
        Manual_Commands manual_commands;
        short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);


        new Temperaturregler(manuell_parameter, getActivity());

        if (prio == 1) {

            Log.v("ws1000", "prio 1");

            manual_commands = new Manual_Commands(index);
            manual_commands.Operation_Command = 75;
            manual_commands.Operation_CMD_NST = 1;
            manual_commands.HVAC_Valid = 0x03;

            manual_commands.HVAC_Mode = this.manuell_parameter.status.sfb_hvac_mode_1;

            api.Set_WS1000_Manuell_Command(manual_commands);

        }

        if (prio == 2) {
            Log.v("ws1000", "prio 2");

            // Priority 2: when a priority-1 mode is set, NST 3 deselects it, sends mode 2 and
            // clears mode 1 locally; otherwise NST 2 selects mode 2.
            if (manuell_parameter.status.sfb_hvac_mode_1 != 0) {
                //Abwählen von Prio 1
                manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 75;
                manual_commands.Operation_CMD_NST = 3;
                manual_commands.HVAC_Valid = 0x03;

                manual_commands.HVAC_Mode = this.manuell_parameter.status.sfb_hvac_mode_2;
                this.manuell_parameter.status.sfb_hvac_mode_1=0;

                api.Set_WS1000_Manuell_Command(manual_commands);

            } else {
                //Auswählen von Prio 2
                manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 75;
                manual_commands.Operation_CMD_NST = 2;
                manual_commands.HVAC_Valid = 0x03;

                manual_commands.HVAC_Mode = this.manuell_parameter.status.sfb_hvac_mode_2;

                api.Set_WS1000_Manuell_Command(manual_commands);
            }

        }

        if (prio == 3) {
            Log.v("ws1000", "prio 3");

            manual_commands = new Manual_Commands(index);
            manual_commands.Operation_Command = 75;
            // Priority 3 deselects priority 1 the same way as the first case of priority 2.
            manual_commands.Operation_CMD_NST = 3;
            manual_commands.HVAC_Valid = 0x03;

            manual_commands.HVAC_Mode = this.manuell_parameter.status.sfb_hvac_mode_2;
            this.manuell_parameter.status.sfb_hvac_mode_1=0;

            api.Set_WS1000_Manuell_Command(manual_commands);


        }
        Log.v("ws1000", "neuer HVAC Modus: 1:" + this.manuell_parameter.status.sfb_hvac_mode_1);
        Log.v("ws1000", "neuer HVAC Modus: 2:" + this.manuell_parameter.status.sfb_hvac_mode_2);


            // Redraws so the HVAC button shows the new mode text and icon.
            this.Refresh_Views();

    }

    //****************************************** INPUT_KEY *****************************
    private void input_key_touched(int value) {

        // Press handling of input keys; only 4600 and 4602 react here, other input types act on
        // release.
        byte send_vale = 0;
        boolean send=false;

        switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {

            case 4600:

                // Behaviours 0 and 1 send 1 on press, 10 and 11 send 0; behaviour 20 and others
                // send nothing on press and act on release.
                if((manuell_parameter.ig_parameter.knx_field_type_specific.default_field.sendeverhalten_bei_on_off == 0) ||
                        (manuell_parameter.ig_parameter.knx_field_type_specific.default_field.sendeverhalten_bei_on_off == 1)){

                    send_vale = 1;
                    send=true;
                    manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                    manuell_parameter.status.CMD_FB_In_Out_Value=1;

                }else{

                    if(manuell_parameter.ig_parameter.knx_field_type_specific.default_field.sendeverhalten_bei_on_off == 10 ||
                            manuell_parameter.ig_parameter.knx_field_type_specific.default_field.sendeverhalten_bei_on_off == 11){

                        send_vale = 0;
                        send=true;
                        manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                        manuell_parameter.status.CMD_FB_In_Out_Value=0;

                    }
                }

                if(send){
                    Api api = (Api) getActivity().getApplicationContext();
                    short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 134;
                    manual_commands.input_valid=0x03;
                    manual_commands.input_value=send_vale;
                    api.Set_WS1000_Manuell_Command(manual_commands);

                    // Anticipates the echo so the text shows the sent value at once.
                    this.manuell_parameter.status.CMD_FB_In_Out_Value=manual_commands.input_value ;//Antizipation value
                }


                this.Refresh_Views();

                break;

            case 4602:
                // A scene press starts with the long-press marker cleared, so an earlier store
                // does not suppress this send.
                this.scene_long_clicked=0;

                // Szenenspeicherung per langem Druck nach 3 s
                if (manuell_parameter.ig_parameter.knx_field_type_specific.scene.scenenspeicherung != 0) {
                    handler.removeCallbacks(runnable_long_click_runnable);
                    // The store runs only when the scene allows storing; the release removes it
                    // when it comes earlier.
                    handler.postDelayed(runnable_long_click_runnable, 3000L);
                }


                break;
        }

    }

    /**
     * Release handling of input keys; value is 1 for "input_an" and 0 for "input_aus".
     */
    private void input_key_pressed(int value) {
        byte send_vale = 0;
        boolean send=true;


        switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {

            case 4680:

                Api api_sh_motion = (Api) getActivity().getApplicationContext();


                short index_sh_motion = (short) api_sh_motion.getIndexOffArray(manuell_parameter.ig_parameter);

                Manual_Commands manual_commands_sh_motion = new Manual_Commands(index_sh_motion);
                manual_commands_sh_motion.Operation_Command = 119;
                manual_commands_sh_motion.alarmnumber_valid=0x03;
               // Alarm input: "input_aus" (0) sends alarm number 65 and sets state A, "input_an"
               // sends 66 and sets state B.
               if(value==0){
                   Log.v("ws1000","on != 1");
                   manual_commands_sh_motion.alarmnumber=65;
                   this.manuell_parameter.status.SH_Alarm_State_A=1;
               }else{
                   Log.v("ws1000","on != 0");
                   manual_commands_sh_motion.alarmnumber=66;
                   this.manuell_parameter.status.SH_Alarm_State_B=1;
               }

                api_sh_motion.Set_WS1000_Manuell_Command(manual_commands_sh_motion);

                Log.v("ws1000","send value: " +manual_commands_sh_motion.input_value);
                this.Refresh_Views();

                break;

            case 4600:

                // Send behaviour on release: 20 toggles and sends the new value, 0 sends 0, 10
                // sends 1, 1 and 11 only reset the shown value to 0, other values do nothing. With
                // behaviour 0 a press sends 1 and the release 0.
                switch (manuell_parameter.ig_parameter.knx_field_type_specific.default_field.sendeverhalten_bei_on_off) {
                    case 20:
                        if (manuell_parameter.status.CMD_FB_In_Out_Value == 0) {
                            send_vale = 1;
                            this.manuell_parameter.status.CMD_FB_In_Out_Value = 1;
                        } else {
                            send_vale = 0;
                            this.manuell_parameter.status.CMD_FB_In_Out_Value = 0;
                        }
                        manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                        break;
                    case 0:
                        send_vale = 0;
                        manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                        manuell_parameter.status.CMD_FB_In_Out_Value=0;
                        break;
                    case 1:
                        send_vale = 0;
                        send=false;
                        manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                        manuell_parameter.status.CMD_FB_In_Out_Value=0;
                        break;
                    case 10:
                        send_vale = 1;
                        manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                        manuell_parameter.status.CMD_FB_In_Out_Value=1;
                        break;
                    case 11:
                        send_vale = 0;
                        send=false;
                        manuell_parameter.status.CMD_FB_In_Out_Value_State=1;
                        manuell_parameter.status.CMD_FB_In_Out_Value=0;
                        break;
                    default:
                        send=false;

                }

                if(send){
                    Api api = (Api) getActivity().getApplicationContext();
                    short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 134;
                    manual_commands.input_valid=0x03;
                    manual_commands.input_value=send_vale;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                    this.manuell_parameter.status.CMD_FB_In_Out_Value=manual_commands.input_value ;//Antizipation value
                }

                this.Refresh_Views();

                break;

            // Symbol inputs open the selection dialog; Input_Symbol_changed sends the choice.
            case 4601:

                Symbol_Input_Buttons symbol_input_buttons;
                symbol_input_buttons = new Symbol_Input_Buttons(getActivity(), manuell_parameter);
                symbol_input_buttons.register_callback(this);

                break;

            case 4602:

                // Removes the pending store, so a release before 3 s sends the scene number
                // instead.
                this.handler.removeCallbacks(this.runnable_long_click_runnable);

                // Without a completed long press the scene number is sent as input command 134;
                // after one the release only clears the marker.
                if(this.scene_long_clicked ==0){
                    Api api = (Api) getActivity().getApplicationContext();
                    short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 134;
                    manual_commands.input_valid=0x03;
                    manual_commands.input_value=manuell_parameter.ig_parameter.knx_field_type_specific.scene.scenennummer;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                    this.manuell_parameter.status.CMD_FB_In_Out_Value=manual_commands.input_value ;//Antizipation value


                    Log.v("ws1000","send value: " +manual_commands.input_value);
                }else{
                    this.scene_long_clicked=0;
                }

                this.Refresh_Views();


                break;

            default:

                // Editable fields open the value dialog; the flag comes from the float field for
                // 4608 and 4611 and the default field otherwise.
                boolean editierbar;
                if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4608
                        || manuell_parameter.ig_parameter.Slot_Sub_Typ == 4611) {
                    editierbar = manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Wert_Einstellbar != 0;
                } else {
                    editierbar = manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Wert_Einstellbar != 0;
                }

                if (editierbar) {
                    if (input_key_window == null || input_key_window.alert == null || !input_key_window.alert.isShowing()) {
                        Input_Key input_key = new Input_Key(getActivity(), manuell_parameter.ig_parameter, manuell_parameter.status, this);
                        input_key_window = input_key;
                        input_key.register_callback(this);
                    }


                } else {

                    // Fixed fields send their start value, encoded per type like the slider and
                    // Value_Changed.
                    Api api = (Api) getActivity().getApplicationContext();
                    short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 134;
                    manual_commands.input_valid=0x03;

                    switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {

                        // 4603, 4606 and 4609 send the start value unchanged, 4607 and 4610 cast
                        // it to signed 16 or 32 bits.
                        case 4603:
                            manual_commands.input_value=manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;
                            break;
                        case 4604:
                            manual_commands.input_value=KNX_DPT_Converter.knx_conv_100_to_255((byte)manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert);
                            break;
                        case 4605:
                            manual_commands.input_value=KNX_DPT_Converter.knx_conv_360_to_byte((int)manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert);
                            break;
                        case 4606:
                            manual_commands.input_value=manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;
                            break;
                        case 4607:
                            manual_commands.input_value=(short)manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;
                            break;
                        case 4608:
                            float tmp_stellwert = manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Startwert;

                            Log.v("ws1000","sende value float: "+  tmp_stellwert);

                            tmp_stellwert = KNX_DPT_Converter.knx_scaleFloat(tmp_stellwert
                                    ,manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a
                                    ,manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                            Log.v("ws1000","sende value float: "+  tmp_stellwert);

                            // Two-byte float: scaled, encoded and packed high byte first; a null
                            // conversion shows the invalid-input toast.
                            short[] conv = KNX_DPT_Converter.flotToKnxDpt9(tmp_stellwert);
                            if (conv != null) {
                                manual_commands.input_value = (conv[0] << 8) | (conv[1]);
                                Log.v("ws1000","sende value float: "+  manual_commands.input_value);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.ungueltige_eingabe), Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 4609:
                            manual_commands.input_value=manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Startwert;
                            break;
                        case 4610:
                            manual_commands.input_value=(int)manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;
                            break;
                        case 4611:
                            float tmp_float = KNX_DPT_Converter.knx_scaleFloat(manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Startwert
                                    ,manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a
                                    ,manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                            Log.v("ws1000","sende value float: "+  tmp_float);

                            // 4611 sends the scaled value's raw 32-bit float pattern.
                            manual_commands.input_value=Float.floatToIntBits(tmp_float);
                            break;
                        default:
                            break;
                    }
                    api.Set_WS1000_Manuell_Command(manual_commands);
                    Log.v("ws1000","send value: " +manual_commands.input_value);

                }

                break;

        }//switch
    }

    /**
     * Sends the slider's already encoded value as input command 134; called from
     * onStopTrackingTouch.
     */
    private void input_key_slider_valued_changed() {

        Api api = (Api) getActivity().getApplicationContext();
        short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

        Manual_Commands manual_commands = new Manual_Commands(index);
        manual_commands.Operation_Command = 134;
        manual_commands.input_valid=0x03;
        manual_commands.input_value=manuell_parameter.status.CMD_FB_In_Out_Value;
        api.Set_WS1000_Manuell_Command(manual_commands);
        Log.v("ws1000","send value: " +manual_commands.input_value);
    }


    //****************************************** RGB_Slider_Field *****************************
    @Override
    public void RGB_Value_Changed(int type, int value) {

        // Channel dialog callback: type 0 red, 1 green, 2 blue. The value and its rgbw bit are
        // stored, the channel is marked valid with 3, and all three targets are sent with
        // operation 82; type 1 with 128 sets green to 128 and bit 4.
        Api api = (Api) getActivity().getApplicationContext();
        short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

        Manual_Commands manual_commands = new Manual_Commands(index);
        manual_commands.Operation_Command = 82;
        manual_commands.set_rgb(manuell_parameter.status.sh_target_rgb_red
                ,manuell_parameter.status.sh_target_rgb_green
                ,manuell_parameter.status.sh_target_rgb_blue
                ,(byte)0x00); //Todo: Weiß implementieren

        // Another type leaves every channel unmarked but still sends the current colour.
        switch (type) {
            case 0: //RED
                this.manuell_parameter.status.sh_target_rgbw_state|=8;
                this.manuell_parameter.status.sh_target_rgb_red = (short) value;
                manual_commands.red_valid=0x03;
                break;
            case 1: //GREEN
                this.manuell_parameter.status.sh_target_rgbw_state|=4;
                this.manuell_parameter.status.sh_target_rgb_green = (short) value;
                manual_commands.green_valid=0x03;
                break;
            case 2: //BLUE
                this.manuell_parameter.status.sh_target_rgbw_state|=2;
                this.manuell_parameter.status.sh_target_rgb_blue = (short) value;
                manual_commands.blue_valid=0x03;
                break;

        }

        manual_commands.set_rgb_new_value(this.manuell_parameter.status.sh_target_rgb_red
                ,this.manuell_parameter.status.sh_target_rgb_green
                ,this.manuell_parameter.status.sh_target_rgb_blue);

        // White and brightness are carried with valid 0.
        manual_commands.white_valid = 0x00;
        manual_commands.white = this.manuell_parameter.status.sh_target_rgb_white;

        manual_commands.Position_Percentage_Valid = 0x00;
        manual_commands.Position_Percentage = this.manuell_parameter.status.SH_Target_Position_Percentage;

        api.Set_WS1000_Manuell_Command(manual_commands);

        Refresh_Views();

    }

    @Override
    public void Value_Changed(double value) {
        // Value dialog callback: encodes the number for the field type, sends it as operation 134
        // and mirrors the sent value.
        final Api app_instance = (Api) (getActivity().getApplicationContext());
        short parameter_global_array_index;
        Manual_Commands manual_commands;

        parameter_global_array_index = (short) app_instance.getIndexOffArray(manuell_parameter.ig_parameter);

        manual_commands = new Manual_Commands(parameter_global_array_index);
        manual_commands.Operation_Command = 0b10000110;       //Value Send
        manual_commands.input_valid = 3;
        // 4604 converts 0..100 to the 0..255 KNX range, 4605 converts the angle.
        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4604) {        //ist ein 1 Byte KNX Datentyp
            manual_commands.input_value = KNX_DPT_Converter.knx_conv_100_to_255((int) value);        //KNX Format nach 255

        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4605) {
            manual_commands.input_value = KNX_DPT_Converter.knx_conv_360_to_byte((int) value);        //KNX Format nach 360
        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4608) { //KNX Float Wert
            // Two-byte float: scaled, encoded, packed high byte first; a null conversion shows the
            // invalid-input toast.
            float toSend = (float) value;

            Log.v("ws1000", "sende value float: " + toSend);

            toSend = KNX_DPT_Converter.knx_scaleFloat(toSend, manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a, manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

            Log.v("ws1000", "sende value float: " + toSend);

            short[] toSend2 = KNX_DPT_Converter.flotToKnxDpt9(toSend);

            if (toSend2 != null) {
                manual_commands.input_value = (toSend2[0] << 8) | toSend2[1];
                Log.v("ws1000", "sende value float: " + manual_commands.input_value);
            } else {
                Toast.makeText(
                        getActivity(),
                        getResources().getString(R.string.ungueltige_eingabe),
                        Toast.LENGTH_LONG).show();
            }


        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4611) { //KNX Float Wert skaliert mit Umrechnungsfaktor

            float toSend = KNX_DPT_Converter.knx_scaleFloat((float) value, manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a, manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

            Log.v("ws1000", "sende value float: " + toSend);
            // 4611 sends the raw float bits of the scaled value.
            manual_commands.input_value = Float.floatToIntBits(toSend);
        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4607) {        //Signed
            // Signed fields truncate to their width: -5 stays -5 in 16 bits, while -40000 becomes
            // 25536 as a short.
            if (((long) value) < 0) {
                manual_commands.input_value = (short) ((long) value);
            } else {
                manual_commands.input_value = ((long) value);
            }

        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4610) {
            if (((long) value) < 0) {
                manual_commands.input_value = (int) ((long) value);
            } else {
                manual_commands.input_value = ((long) value);
            }
        } else {
            // Other fields send the value truncated to long: 12.9 becomes 12.
            manual_commands.input_value = ((long) value);
        }
        app_instance.Set_WS1000_Manuell_Command(manual_commands);
        // Mirrored locally so the redraw shows the sent value.
        manuell_parameter.status.CMD_FB_In_Out_Value = manual_commands.input_value;
        Refresh_Views();
        Log.v("ws1000", "send value: " + manual_commands.input_value);
    }

    @Override
    public void Text_Changed_Changed(String new_text) {
        final Api app_instance = (Api) (getActivity().getApplicationContext());
        short parameter_global_array_index;
        Manual_Commands manual_commands;

        parameter_global_array_index = (short) app_instance.getIndexOffArray(manuell_parameter.ig_parameter);

        manual_commands = new Manual_Commands(parameter_global_array_index);
        // Text fields use operation 0b01110110 (118) with input_text.
        manual_commands.Operation_Command = 0b01110110;       //Value Send (nur Strings)
        manual_commands.input_text_valid = 3;
        manual_commands.input_text = new_text;
        app_instance.Set_WS1000_Manuell_Command(manual_commands);
        // The text is marked valid and mirrored, which Refresh_Views shows for field 12.
        manuell_parameter.status.CMD_FB_In_Out_Text_State = 1;
        manuell_parameter.status.CMD_FB_In_Out_Text = manual_commands.input_text;
        Refresh_Views();
        Log.v("ws1000", "send value: " + manual_commands.input_value);
    }

    @Override
    public void Input_Symbol_changed(int new_symbol_index) {

        final Api app_instance = (Api) (getActivity().getApplicationContext());
        short parameter_global_array_index;
        Manual_Commands manual_commands;

        parameter_global_array_index = (short) app_instance.getIndexOffArray(manuell_parameter.ig_parameter);

        manual_commands = new Manual_Commands(parameter_global_array_index);
        manual_commands.Operation_Command = 0b10000110;       //Value Send
        manual_commands.input_valid = 3;

        // Sends the output value configured for the chosen symbol and mirrors it as valid.
        manual_commands.input_value = manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[new_symbol_index];

        app_instance.Set_WS1000_Manuell_Command(manual_commands);
        manuell_parameter.status.CMD_FB_In_Out_Value_State = 1;
        manuell_parameter.status.CMD_FB_In_Out_Value = manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[new_symbol_index];
        Refresh_Views();
        Log.v("ws1000", "send value: " + manual_commands.input_value);
    }

    @Override
    public void Passwort_eingegeben(boolean eingabe_ok, String passwort) {
        // A correct code finishes the arming change held in
        // new_scharfschalt_state_after_pw_eingabe: 2 sends 110, 1 sends 116.
        if (eingabe_ok) {
            int new_command = 0;
            Manual_Commands manual_commands;
            short parameter_global_array_index;
            final Api app_instance = (Api) (getActivity().getApplicationContext());


            if (new_scharfschalt_state_after_pw_eingabe == 2) {

                new_command = 110;
                // The tablet highlights "Stop" for intern, the phone "Aus", the same buttons the
                // touch listener highlights.
                if (Tools.isTablet(getActivity())) {
                    ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(true);
                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                } else {
                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(true);   //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);    //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                }

            } else if (new_scharfschalt_state_after_pw_eingabe == 1) {
                new_command = 116;
                if (Tools.isTablet(getActivity())) {
                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(false);  //Zwischenstop
                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true); //Buttons Manu, An und Aus zur Auswahl

                } else {
                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);    //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                }
            }


            parameter_global_array_index = (short) app_instance.getIndexOffArray(manuell_parameter.ig_parameter);      //Index des Parameters im Array aller Parameter

            manual_commands = new Manual_Commands(parameter_global_array_index);        //Commmands mit Index für Parameter in Array erzeugen

            manual_commands.Operation_Command = new_command;
            manual_commands.Operation_CMD_NST = 0x00;
            manual_commands.Nst_Modus = 0x00;
            manual_commands.Position_Percentage = 0x00;
            manual_commands.Blind_Percentage = 0x00;
            manual_commands.Steps = 0x00;

            app_instance.Set_WS1000_Manuell_Command(manual_commands);
            // Only now is the new target stored, so a cancelled dialog leaves the old state.
            manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = new_scharfschalt_state_after_pw_eingabe;
            // With a server the highlight set above stands until the next received state redraws.
            if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER)
            {
                Refresh_Views();
            }
        } else {
            // A wrong or cancelled code redraws from the unchanged status.
            Refresh_Views();
        }

    }

    /**
     * Draws the page from manuell_parameter: the status icons, the automatic buttons, the controls
     * of the Slot_Sub_Typ with the tags the listeners test, and the three status lines. Sliders
     * show the target values (SH_Target_*), so a refresh while a slider is dragged keeps the thumb
     * under the finger.
     */
    public void Refresh_Views() {
        // Reads all views fresh on each call, so it must run only after onCreateView and with
        // manuell_parameter set.
        boolean tablet = Tools.isTablet(getActivity());
        Api api = (Api) getActivity().getApplicationContext();
        IG_Parameter ig = manuell_parameter.ig_parameter;
        KNX_Field knx = ig.knx_field_type_specific;
        State_Status status = manuell_parameter.status;
        Button an = (Button) mainVew.findViewById(R.id.an_taster_manu_menue);
        Button aus = (Button) mainVew.findViewById(R.id.aus_taster_manu_menue);
        Button auf = (Button) mainVew.findViewById(R.id.auf_taster_manu_menue);
        Button ab = (Button) mainVew.findViewById(R.id.ab_taster_manu_menue);
        View slider_pos = mainVew.findViewById(R.id.slider_manu_pos);
        View slider_lamelle = mainVew.findViewById(R.id.slider_manu_Lamelle);
        TextView[] info = {(TextView) mainVew.findViewById(R.id.Status_oben_info), (TextView) mainVew.findViewById(R.id.Status_mitte_info), (TextView) mainVew.findViewById(R.id.Status_unten_info)};
        TextView[] wert = {(TextView) mainVew.findViewById(R.id.Status_oben_val), (TextView) mainVew.findViewById(R.id.Status_mitte_val), (TextView) mainVew.findViewById(R.id.Status_unten_val)};
        // All three lines start empty so a type that fills fewer lines leaves no stale text.
        for (int i = 0; i < 3; i++) {
            info[i].setText("");
            wert[i].setText("");
        }

        // Only outputs have the automatic buttons. Auto is GUI_DF_Automatic_Mode 2 and the lock
        // GUI_DF_Automatiksperre 2, as the click listener stores them.
        int automatik = IG_Parameter.isOutput(ig) ? View.VISIBLE : View.INVISIBLE;
        mainVew.findViewById(R.id.manu_taster_manue_menue).setVisibility(automatik);
        mainVew.findViewById(R.id.auto_taster_auto_menue).setVisibility(automatik);
        mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setVisibility(automatik);
        mainVew.findViewById(R.id.auto_reset_taster_manu_menue).setVisibility(automatik);
        mainVew.findViewById(R.id.manu_taster_manue_menue).setActivated(status.GUI_DF_Automatic_Mode != 2);
        mainVew.findViewById(R.id.auto_taster_auto_menue).setActivated(status.GUI_DF_Automatic_Mode == 2);
        mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setActivated(status.GUI_DF_Automatiksperre == 2);
        // The stop and open-detector buttons are hidden and shown again only by the drive and
        // security branches.
        mainVew.findViewById(tablet ? R.id.stop_button : R.id.offene_melder).setVisibility(View.INVISIBLE);
        // Hide first, then the icons, then the switch shows the controls the slot type needs; the
        // switch must come last.
        hide_control_fieldss();
        Show_Hide_Image_View();

        // The touch listener records target command 2 for "An" and 10 for "Aus".
        an.setActivated(status.SH_Target_Operation_Command == 2 && ig.Slot_Sub_Typ != 4152 && ig.Slot_Sub_Typ != 3600);
        aus.setActivated(status.SH_Target_Operation_Command == 10);

        switch (ig.Slot_Sub_Typ) {
            // Drives: up and down (and stop on tablets), the position, and the slats of blinds.
            case 2000: case 2001: case 2010: case 2011: case 2012: case 2013: case 2017:
            case 3200: case 3201: case 3202: case 3203: case 3206: case 3207: case 3220: case 3221:
            case 4002: case 4003: case 4004: case 4005: {
                // Only these jalousie types get the slat slider and slat text.
                boolean jalousie = ig.Slot_Sub_Typ == 2012 || ig.Slot_Sub_Typ == 3207 || ig.Slot_Sub_Typ == 4002;
                auf.setVisibility(View.VISIBLE);
                ab.setVisibility(View.VISIBLE);
                if (tablet) mainVew.findViewById(R.id.stop_button).setVisibility(View.VISIBLE);
                mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                // A target of 255 means "no target"; the reported position stands in for it.
                Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Position_Percentage != 255 ? status.SH_Target_Position_Percentage : status.SFB_Position_In_Percent), slider_pos);
                if (jalousie) {
                    mainVew.findViewById(R.id.lamellenstellung_layout_manu).setVisibility(View.VISIBLE);
                    Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Blind_Percentage), slider_lamelle);
                }
                info[0].setText(getString(R.string.position) + ":");
                // -1 keeps get_Antrieb_Text from appending the slat.
                wert[0].setText(get_Antrieb_Text(status.SFB_Position_In_Percent, jalousie ? status.SFB_Blind_In_Percent : -1, status.GUI_SH_Key_State, "%"));
                break;
            }

            // Switched outputs, scenes and the central function: on and off. The KNX alarm 4151
            // only shows its state, a scene the outputs it drives.
            case 1010: case 1011: case 1012: case 1013: case 1014: case 1015: case 1016:
            case 3110: case 3111: case 3112: case 3113: case 3114: case 3115: case 3116:
            case 3250: case 3251: case 3252: case 3255: case 3256: case 3257:
            case 3600: case 4006: case 4151: case 4152:
                // 4151 shows only its state; no on/off buttons.
                if (ig.Slot_Sub_Typ != 4151) {
                    an.setVisibility(View.VISIBLE);
                    aus.setVisibility(View.VISIBLE);
                }
                if (ig.Slot_Sub_Typ == 3600) {
                    String kanaele = "";
                    // Lists the names of the output scenes whose scene_mapping contains this
                    // slot's index, separated by ", ".
                    for (IG_Parameter kanal : api.get_IG_Parameter_List_By_List_Type(IG_Parameter.LIST_OF_OUTPUT_SCENES)) {
                        if (is_scene_index_used(kanal, api.getIndexOffArray(ig)) >= 0) {
                            kanaele += (kanaele.equals("") ? "" : ", ") + kanal.knx_field_type_specific.slot_name;
                        }
                    }
                    info[0].setText(getString(R.string.kanaele_zurordnen) + ":");
                    wert[0].setText(kanaele);
                } else if (ig.Slot_Sub_Typ != 4152) {
                    info[0].setText(getString(ig.Slot_Sub_Typ == 4151 ? R.string.alarm : R.string.zustand_an_aus) + ":");
                    // 255 shows "---"; any non-zero value shows on.
                    wert[0].setText(status.SFB_Position_In_Percent == 255 ? "---" : getString(status.SFB_Position_In_Percent != 0 ? R.string.an : R.string.aus));
                }
                break;

            // Lights: on, off and the brightness. Dimmers add the brightness slider, RGB(W) the hue
            // (and white) slider, colour temperature its slider, the brightness and HCL.
            case 3260: case 4007: case 4008: case 4009: case 4010:
                an.setVisibility(View.VISIBLE);
                aus.setVisibility(View.VISIBLE);
                mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                info[0].setText(getString(R.string.helligkeit) + ":");
                // Status 0 and slat -1 show the brightness alone.
                wert[0].setText(get_Antrieb_Text(status.SFB_Position_In_Percent, (short) -1, (short) 0, "%"));
                // Plain dimmers show the brightness target.
                if (ig.Slot_Sub_Typ == 3260 || ig.Slot_Sub_Typ == 4007) {
                    Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Position_Percentage), slider_pos);
                } else if (ig.Slot_Sub_Typ == 4010) {
                    Custom_Slider.setBackgroundResource(Custom_Slider.ID_FARBTEMPERATUR, slider_pos.findViewById(R.id.seekBar), getActivity());
                    Custom_Slider.setParameter_manuell_invers(new Slider_Para_Number(knx.farbtemperatur.Minimalwert, knx.farbtemperatur.Maximalwert,
                            FARBTEMPERATUR_SCHIEBERELER_AUFLOESUNG, status.sh_target_Farbtemperatur, "K"), slider_pos);
                    mainVew.findViewById(R.id.lamellenstellung_layout_manu).setVisibility(View.VISIBLE);
                    Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Position_Percentage), slider_lamelle);
                    info[1].setText(getString(R.string.farbtemperatur) + ":");
                    wert[1].setText(status.sfb_Farbtemperatur + " K");
                    if (tablet && knx.farbtemperatur.hcl_verwenden != 0) {
                        mainVew.findViewById(R.id.hcl_on_off).setVisibility(View.VISIBLE);
                        mainVew.findViewById(R.id.hcl_on_off).setActivated(status.GUI_DF_HCL_Start_Stopp == 2);
                        mainVew.findViewById(R.id.sequenz_button_left).setVisibility(View.VISIBLE);
                        mainVew.findViewById(R.id.sequenz_button_right).setVisibility(View.VISIBLE);
                        set_sequence_button();
                    }
                } else {
                    Custom_Slider.setBackgroundResource(Custom_Slider.ID_RGB_BACKGROUND, slider_pos.findViewById(R.id.seekBar), getActivity());
                    // Hue slider position from RGB.rgbToshort of the targets, the counterpart of
                    // the shortToRGB used when dragging.
                    Custom_Slider.setParameter_manuell(new Slider_Para_Number(0, RGB.MAX_RGB_VALUE_IN_SLIDER, 1,
                            RGB.rgbToshort(status.sh_target_rgb_red, status.sh_target_rgb_green, status.sh_target_rgb_blue), ""), slider_pos);
                    // Only RGBW (4009) adds the white slider, 0..255.
                    if (ig.Slot_Sub_Typ == 4009) {
                        mainVew.findViewById(R.id.lamellenstellung_layout_manu).setVisibility(View.VISIBLE);
                        Custom_Slider.setParameter_manuell(new Slider_Para_Number(0, 255, 1, status.sh_target_rgb_white, ""), slider_lamelle);
                    }
                    if (tablet) {
                        mainVew.findViewById(R.id.color_button_layout_left).setVisibility(View.VISIBLE);
                        mainVew.findViewById(R.id.color_button_layout_right).setVisibility(View.VISIBLE);
                        // The tablet's brightness slider appears only when brightness is
                        // adjustable.
                        mainVew.findViewById(R.id.rgb_slider_layout).setVisibility(knx.default_field.helligkeit_einstellbar != 0 ? View.VISIBLE : View.INVISIBLE);
                        Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Position_Percentage), mainVew.findViewById(R.id.rgb_slider_layout));
                    }
                }
                break;

            // Heating stages: the stage as a percentage.
            case 3270: case 3271:
                mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Position_Percentage), slider_pos);
                info[0].setText(getString(R.string.heizung) + ":");
                wert[0].setText(get_Heiung_Text(status.SFB_Position_In_Percent, (short) 0, "%"));
                break;

            // Fan: a slider when dimmable, else up and down steps. seekBaralueChanged keeps its
            // value in the blind percentage.
            case 4051:
                // A dimmable fan gets the slider, otherwise up and down buttons.
                if (knx.luefter.luefteransteuerung_dimmbar != 0) {
                    mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                    Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Blind_Percentage), slider_pos);
                } else {
                    auf.setVisibility(View.VISIBLE);
                    ab.setVisibility(View.VISIBLE);
                }
                info[0].setText(getString(R.string.luefter) + ":");
                wert[0].setText(get_Antrieb_Luefter_Text(status.SFB_Blind_In_Percent, status.GUI_SH_Key_State, "%"));
                break;

            // Thermostat: set point up/down and slider (base or shift), fan speed and fan auto,
            // the HVAC mode button on tablets.
            case 4400: {
                Temperaturregler regler = new Temperaturregler(manuell_parameter, getActivity());
                // Up and down buttons appear only when the controller uses them.
                if (regler.actual_values.use_up_down_button) {
                    auf.setVisibility(View.VISIBLE);
                    ab.setVisibility(View.VISIBLE);
                }
                // The additional slider is shown only when the standard one is not used.
                is_basisverschiebung_slider_visible = regler.actual_values.use_additional_slider && !regler.actual_values.use_std_slider;
                if (is_basisverschiebung_slider_visible) {
                    mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                    Custom_Slider.setParameter_Three(new Slider_Para_Float(regler.actual_values.additional_grenzwert_min_in_deci / 10.0f, regler.actual_values.additional_grenzwert_max_in_deci / 10.0f,
                            0.1f, regler.actual_values.additional_value_in_deci / 10.0f, "°C"), slider_pos);
                } else if (regler.actual_values.use_std_slider) {
                    mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                    Custom_Slider.setParameter_Three(new Slider_Para_Float(regler.actual_values.std_grenzwert_min_in_deci / 10.0f, regler.actual_values.std_grenzwert_max_in_deci / 10.0f,
                            0.1f, regler.actual_values.std_value_in_deci / 10.0f, "°C"), slider_pos);
                }
                // Fan control adds the fan slider and, on tablets, the fan-auto button.
                if (knx.temperaturnebenstelle.fancoil_steuerung_verwenden != 0) {
                    mainVew.findViewById(R.id.lamellenstellung_layout_manu).setVisibility(View.VISIBLE);
                    Custom_Slider.setParameter_manuell(new Slider_Para_Number(status.SH_Target_Blind_Percentage), slider_lamelle);
                    if (tablet) {
                        mainVew.findViewById(R.id.auto_luefter).setVisibility(View.VISIBLE);
                        mainVew.findViewById(R.id.auto_luefter).setActivated(status.GUI_DF_Fancoil_Auto == 2);
                    }
                }
                // HVAC mode button shows the controller's icon and priority text.
                if (tablet && knx.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden != 0) {
                    Button hvac = (Button) mainVew.findViewById(R.id.hvac_modus_button);
                    hvac.setVisibility(View.VISIBLE);
                    hvac.setCompoundDrawablesWithIntrinsicBounds(0, regler.actual_values.HVAC_Mode_Img_ID, 0, 0);
                    hvac.setText(regler.actual_values.HVAC_MODE_Prio);
                }
                info[0].setText(getString(R.string.temperatur) + ":");
                // Temperature arrives in tenths: 215 shows as "21.5".
                set_Sensor_Text(status.GUI_Temp_In_Dezi_Degreee_With_Offset / 10.0f, getString(R.string.einheit_temperatur), status.GUI_Temp_Status, wert[0]);
                info[1].setText(getString(R.string.soll) + ":");
                set_Sensor_Text(regler.actual_values.actual_soll_value_in_deci / 10.0f, getString(R.string.einheit_temperatur), regler.actual_values.actual_soll_state, wert[1]);
                // The third line shows the controller's extra text, else the fan speed when fan
                // control is on.
                if (regler.actual_values.additional_state_line) {
                    info[2].setText(regler.actual_values.additional_info_text);
                    wert[2].setText(regler.actual_values.additional_value_text);
                } else if (regler.actual_values.lueftung_state_line && knx.temperaturnebenstelle.fancoil_steuerung_verwenden != 0) {
                    info[2].setText(getString(R.string.lueftungsstufe) + ":");
                    wert[2].setText(get_Antrieb_Luefter_Text(status.SFB_Blind_In_Percent, (short) 0, "%"));
                }
                break;
            }

            // Sensors: temperature, humidity, CO2 or VOC.
            case 3300: case 3301: case 3302: case 3500: case 4200: case 4201: case 4202: case 4203:
                info[0].setText(getString(R.string.temperatur) + ":");
                set_Sensor_Text(status.GUI_Temp_In_Dezi_Degreee_With_Offset / 10.0f, getString(R.string.einheit_temperatur), status.GUI_Temp_Status, wert[0]);
                if (ig.Slot_Sub_Typ != 3300 && ig.Slot_Sub_Typ != 4200) {
                    info[1].setText(getString(R.string.luftfeuchtigkeit) + ":");
                    // Humidity arrives in tenths of a percent: 455 shows as "45.5".
                    set_Sensor_Text(status.GUI_RH_in_Promill_With_Offset / 10.0f, "%", status.GUI_RH_Status, wert[1]);
                }
                // 3302, 4202 and 4203 add CO2 or VOC in ppm.
                if (ig.Slot_Sub_Typ == 3302 || ig.Slot_Sub_Typ == 4202 || ig.Slot_Sub_Typ == 4203) {
                    info[2].setText(getString(ig.Slot_Sub_Typ == 4203 ? R.string.voc : R.string.co2) + ":");
                    set_Sensor_Text(status.GUI_CO2_in_ppm, getString(R.string.ppm), status.GUI_CO2_in_Status, wert[2]);
                }
                break;

            // Security module. Tablet: extern on "Aus", intern on "Stop", disarm on "An"; phone:
            // extern on "Manuell", intern on "Aus", disarm on "An" - the buttons the touch listener
            // and Passwort_eingegeben highlight. "Auf" opens the event log, the reset button the
            // alarm window, the phone's offene_melder the open detectors.
            case 4350: {
                // Security buttons are retagged here, so the touch and click listeners reach the
                // arming branches; the labels change with them.
                View extern = mainVew.findViewById(tablet ? R.id.aus_taster_manu_menue : R.id.manu_taster_manue_menue);
                View intern = mainVew.findViewById(tablet ? R.id.stop_button : R.id.aus_taster_manu_menue);
                View alarme = mainVew.findViewById(R.id.auto_reset_taster_manu_menue);
                extern.setTag(TAG_EXTERN_SCHARF);
                intern.setTag(TAG_INTERN_SCHARF);
                an.setTag(TAG_UNSCHARF);
                auf.setTag(TAG_EREIGNISSPEICHER);
                alarme.setTag(TAG_ALARMMELDUNGEN);
                ((Button) extern).setText(R.string.extern_scharf);
                ((Button) intern).setText(R.string.intern_scharf);
                an.setText(R.string.aus);
                auf.setText(R.string.ereignisspeicher);
                ((Button) alarme).setText(R.string.alarmmeldungen);
                // Each arming button is highlighted from the recorded target state.
                extern.setActivated(status.SH_SM_Target_Scharfschaltzustand == State_Status.SM_TARGET_SCHARFSCHALTZUSTAND_EXTERN_SCHARF);
                intern.setActivated(status.SH_SM_Target_Scharfschaltzustand == State_Status.SM_TARGET_SCHARFSCHALTZUSTAND_INTERN_SCHARF);
                an.setActivated(status.SH_SM_Target_Scharfschaltzustand == State_Status.SM_TARGET_SCHARFSCHALTZUSTAND_UNSCHARF);
                extern.setVisibility(View.VISIBLE);
                intern.setVisibility(View.VISIBLE);
                an.setVisibility(View.VISIBLE);
                auf.setVisibility(View.VISIBLE);
                alarme.setVisibility(View.VISIBLE);
                if (!tablet) mainVew.findViewById(R.id.offene_melder).setVisibility(View.VISIBLE);
                // The state line shows extern or intern when armed, else whether arming is ready.
                int zustand = status.SH_SM_Extern_Scharfschaltbereit != 0 ? R.string.unscharf_und_schaltbereit : R.string.unscharf_und_nicht_schaltbereit;
                if (status.SH_SM_Target_Scharfschaltzustand == State_Status.SM_TARGET_SCHARFSCHALTZUSTAND_EXTERN_SCHARF) zustand = R.string.extern_scharf;
                else if (status.SH_SM_Target_Scharfschaltzustand == State_Status.SM_TARGET_SCHARFSCHALTZUSTAND_INTERN_SCHARF) zustand = R.string.intern_scharf;
                info[0].setText(getString(R.string.scharfschaltung) + ":");
                wert[0].setText(zustand);
                break;
            }

            // KNX displays (45xx) and inputs (46xx) share the field number in the last two digits.
            // "An" shows the value and symbol; only inputs react to it.
            case 4500: case 4501: case 4503: case 4504: case 4505: case 4506: case 4507: case 4508:
            case 4509: case 4510: case 4511: case 4512: case 4600: case 4601: case 4602: case 4603:
            case 4604: case 4605: case 4606: case 4607: case 4608: case 4609: case 4610: case 4611:
            case 4612: {
                // Field number is the last two digits: 4608 and 4508 give 8, a two-byte float; 8
                // and 11 are floats.
                int feld = ig.Slot_Sub_Typ % 100;
                boolean gleitkomma = feld == 8 || feld == 11;
                long wert_long = status.CMD_FB_In_Out_Value;
                float wert_float = 0;
                String text = "";
                int symbol = 0;
                if (feld == 4) {
                    // Converts the stored raw value back for display with the inverse of the
                    // encoders used when sending.
                    wert_long = KNX_DPT_Converter.knx_conv_255_to_100((int) wert_long);
                } else if (feld == 5) {
                    wert_long = KNX_DPT_Converter.knx_conv_byte_to_360((int) wert_long);
                } else if (feld == 7) {
                    wert_long = (short) wert_long;
                } else if (feld == 10) {
                    wert_long = (int) wert_long;
                } else if (feld == 8) {
                    // Two-byte float: high and low bytes split, decoded, then unscaled with the
                    // field factors.
                    wert_float = KNX_DPT_Converter.knx_unscaleDouble((float) KNX_DPT_Converter.knx_knxDpt9ToFloat((int) ((wert_long & 0xFF00) >> 8), (int) (wert_long & 0xFF)),
                            knx.float_field.Umrechnungsfaktor_a, knx.float_field.Umrechnungsfaktor_b);
                } else if (feld == 11) {
                    wert_float = KNX_DPT_Converter.knx_unscaleDouble(Float.intBitsToFloat((int) wert_long),
                            knx.float_field.Umrechnungsfaktor_a, knx.float_field.Umrechnungsfaktor_b);
                }
                // Scenes show a fixed label, text fields (12) their text when valid; the others
                // need a valid value.
                if (feld == 2) {
                    text = getString(R.string.szene);
                } else if (feld == 12) {
                    if (status.CMD_FB_In_Out_Text_State != 0) text = status.CMD_FB_In_Out_Text;
                } else if (status.CMD_FB_In_Out_Value_State != 0) {
                    if (feld == 0) {
                        // Switch fields show the on or off name and symbol.
                        text = wert_long != 0 ? knx.default_field.name_text_on_A : knx.default_field.name_text_off_B;
                        symbol = Tools.get_Symbol_For_ETS_Zuordung(wert_long != 0 ? knx.default_field.symbol_on : knx.default_field.symbol_off, getActivity(), 2);
                    } else if (feld == 1) {
                        // Symbol fields take the first range that contains the value.
                        for (int i = 0; i < knx.feld_symbol.startbereich.length; i++) {
                            if (wert_long >= knx.feld_symbol.startbereich[i] && wert_long <= knx.feld_symbol.endbereich[i]) {
                                symbol = Tools.get_Symbol_For_ETS_Zuordung(knx.feld_symbol.symbol_fuer_wert[i], getActivity(), 2);
                                break;
                            }
                        }
                    } else if (gleitkomma) {
                        // "#.#" shows at most one decimal: 21.0 gives "21", 21.46 gives "21.5".
                        text = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH)).format(wert_float) + " " + knx.float_field.name_text_einheit;
                    } else {
                        text = wert_long + " " + knx.default_field.name_text_einheit;
                    }
                }
                an.setVisibility(View.VISIBLE);
                // Only inputs (46xx) can be pressed; displays show the value on a disabled button.
                an.setEnabled(ig.Slot_Sub_Typ >= 4600);
                // Retagged so the touch and long-click listeners route it to the input handlers.
                an.setTag(TAG_INPUT_AN);
                an.setText(text);
                an.setCompoundDrawablesWithIntrinsicBounds(0, symbol, 0, 0);
                // Editable numbers also get the slider, with the ranges seekBaralueChanged uses.
                if (ig.Slot_Sub_Typ >= 4603 && ig.Slot_Sub_Typ <= 4611
                        && (gleitkomma ? knx.float_field.Wert_Einstellbar : knx.default_field.Wert_Einstellbar) != 0) {
                    mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.VISIBLE);
                    slider_pos.findViewById(R.id.seekBar).setTag(TAG_INPUT_SLIDER);
                    if (gleitkomma) {
                        // Float slider uses the same limits and step as seekBaralueChanged.
                        Custom_Slider.setParameter_Three(new Slider_Para_Float((int) knx.float_field.Minimalwert / 10.0f, (int) knx.float_field.Maximalwert / 10.0f,
                                knx.float_field.Maximalwert - knx.float_field.Minimalwert > 1000000 ? 1 : 0.1f, wert_float, knx.float_field.name_text_einheit), slider_pos);
                    } else {
                        long min = knx.default_field.Minimalwert;
                        long max = knx.default_field.Maximalwert;
                        // Limits are cast like the value so signed fields get signed ranges.
                        if (feld == 7) {
                            min = (short) min;
                            max = (short) max;
                        } else if (feld == 10) {
                            min = (int) min;
                            max = (int) max;
                        }
                        Custom_Slider.setParameter_manuell(new Slider_Para_Number(min, max, wert_long, knx.default_field.name_text_einheit), slider_pos);
                    }
                }
                break;
            }

            // Alarm message: "Aus" acknowledges alarm A, "An" alarm B (input_key_pressed); each is
            // highlighted while its alarm is pending.
            case 4680:
                an.setVisibility(View.VISIBLE);
                aus.setVisibility(View.VISIBLE);
                an.setTag(TAG_INPUT_AN);
                aus.setTag(TAG_INPUT_AUS);
                an.setText(knx.alarm.name_text_on_B);
                aus.setText(knx.alarm.name_text_on_A);
                // A button stays highlighted while its alarm is above the acknowledged state.
                an.setActivated(status.SH_Alarm_State_B > State_Status.SM_ALARM_STATE_QUITTIERT);
                aus.setActivated(status.SH_Alarm_State_A > State_Status.SM_ALARM_STATE_QUITTIERT);
                break;

            default:
                // Unknown types keep only the icons and automatic buttons.
                Log.e("ws1000", "unbekannter Slottyp: " + ig.Slot_Sub_Typ);
                break;
        }

        // Set by setError when the page opened without a fresh state.
        if (laden_time_out) wert[0].setText(R.string.kein_empfang);
    }
}
