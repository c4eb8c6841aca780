package de.renrivia.manuell.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import custom_classes.KNX_DPT_Converter;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.startpage.window_alerts.Alarmmeldungen_Window;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

/**
 * Fragment for one manual control field. It turns HVAC, input key, RGB slider, symbol and password
 * callbacks into Manual_Commands sent through Api, and refreshes its views from incoming state for
 * its own slot.
 */
public class ManuellFragment extends Fragment implements
        HVAC_Mode_Buttons.Interface_Callback,
        RGB_Slider_Field.Interface_Callback,
        Input_Key.Interface_Callback,
        Symbol_Input_Buttons.Interface_Callback,
        Passworteingabe.Interface_PW {


    View mainVew;
    Alarmmeldungen_Window alarmmeldungen_window;
    /**
     * While set, a new event store for Slot_Sub_Typ 4350 opens the alarm window.
     */
    boolean waiting_for_ereignisspeicher = false;
    boolean laden_time_out = false;
    Handler handler = new Handler();
    Alert_Window input_key_window;
    private Manuell_Parameter manuell_parameter;
    /**
     * While nonzero, incoming state does not refresh the views.
     */
    int fragment_is_touched = 0;
    int scene_long_clicked = 0;

    public void setError(boolean tmp_laden_time_out){
        // With DEVICE_TYPE 4, the timeout flag is never set from here.
        if(Api.DEVICE_TYPE!=4)this.laden_time_out = tmp_laden_time_out;
    }

    public void ReceivedNewEreignisspeicher() {

        if (
                manuell_parameter != null &&
                        manuell_parameter.ig_parameter.Slot_Sub_Typ == 4350 &&
                        waiting_for_ereignisspeicher
                ) {


            // A new alarm window is created only when none is showing. The waiting flag is cleared
            // only in that case, so an event arriving while a window is open leaves it set for the
            // next one.
            if ((alarmmeldungen_window == null) || (!alarmmeldungen_window.alert.isShowing())) {
                alarmmeldungen_window = new Alarmmeldungen_Window(getActivity(), 2);

                this.waiting_for_ereignisspeicher = false;
            }
        }
    }

    public void ReceivedNewState(int index) {

        // getActivity returns null while the fragment is detached. The update is then dropped
        // entirely, including the timeout reset.
        Activity tmp_activity = getActivity();

        if (tmp_activity != null) {

            Api api = (Api) tmp_activity.getApplicationContext();

            // The load timeout is cleared by any incoming state, even when manuell_parameter is
            // still null and the method returns below.
            this.laden_time_out = false;

            if (manuell_parameter == null) {
                return;
            }

            if (manuell_parameter.ig_parameter == null) {
                Log.e("ws1000", "ig_parameter wurrden nicht initilisiert!!!");
                return;
            }

            int tmp = api.getIndexOffArray(manuell_parameter.ig_parameter);

            // Views are redrawn only for the state slot that belongs to this fragment's parameter,
            // and only while fragment_is_touched is 0. An update arriving during a touch is not
            // redrawn.
            if (mainVew != null && tmp == index && this.fragment_is_touched == 0) {

                Refresh_Views();
            }
        }
    }

    //****************************************** HVAC *****************************

    @Override
    public void HVAC_Mode_changed(int prio) {

        Api api = (Api) getActivity().getApplicationContext();
        Manual_Commands manual_commands;
        // Manual_Commands takes the slot index as a short, so the array index is narrowed here.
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

            // While prio 1 is still set, prio 2 deselects it with NST 3, the same command as prio
            // 3. It sends NST 2 only once mode_1 is 0.
            if (manuell_parameter.status.sfb_hvac_mode_1 != 0) {
                //Abwählen von Prio 1
                manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 75;
                manual_commands.Operation_CMD_NST = 3;
                manual_commands.HVAC_Valid = 0x03;

                manual_commands.HVAC_Mode = this.manuell_parameter.status.sfb_hvac_mode_2;
                // mode_1 is cleared locally right after the command is built, so the next prio 2
                // press takes the NST 2 branch without waiting for feedback.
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
            manual_commands.Operation_CMD_NST = 3;
            manual_commands.HVAC_Valid = 0x03;

            manual_commands.HVAC_Mode = this.manuell_parameter.status.sfb_hvac_mode_2;
            this.manuell_parameter.status.sfb_hvac_mode_1=0;

            api.Set_WS1000_Manuell_Command(manual_commands);


        }
        Log.v("ws1000", "neuer HVAC Modus: 1:" + this.manuell_parameter.status.sfb_hvac_mode_1);
        Log.v("ws1000", "neuer HVAC Modus: 2:" + this.manuell_parameter.status.sfb_hvac_mode_2);


            this.Refresh_Views();

    }

    //****************************************** INPUT_KEY *****************************
    private void input_key_touched(int value) {

        byte send_vale = 0;
        boolean send=false;

        switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {

            case 4600:

                // Touch handling for 4600 only sends for modes 0 and 1 (value 1) and modes 10 and
                // 11 (value 0). Together with input_key_pressed this gives: mode 0 sends 1 then 0,
                // mode 10 sends 0 then 1, and modes 1 and 11 send only on touch. Any other mode
                // sends nothing here.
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

                    this.manuell_parameter.status.CMD_FB_In_Out_Value=manual_commands.input_value ;//Antizipation value
                }


                this.Refresh_Views();

                break;

            case 4602:
                this.scene_long_clicked=0;

                // Szenenspeicherung per langem Druck nach 3 s
                if (manuell_parameter.ig_parameter.knx_field_type_specific.scene.scenenspeicherung != 0) {
                    // Removing the callback before posting keeps repeated touches from stacking
                    // several 3000 ms runnables.
                    handler.removeCallbacks(runnable_long_click_runnable);
                    handler.postDelayed(runnable_long_click_runnable, 3000L);
                }


                break;
        }

    }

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
               // value 0 selects alarm number 65 and marks state A locally. Any other value
               // selects 66 and marks state B.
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

                switch (manuell_parameter.ig_parameter.knx_field_type_specific.default_field.sendeverhalten_bei_on_off) {
                    // Mode 20 toggles on press, based on the locally held value rather than on the
                    // touch step.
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
                    // Mode 1 already sent on touch. Here the local value is only set to 0, without
                    // sending.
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
                    // Mode 11 already sent 0 on touch. Here nothing is sent and the local value is
                    // set to 0.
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

            case 4601:

                Symbol_Input_Buttons symbol_input_buttons;
                // Nothing is sent here. The symbol buttons report back through the registered
                // callback.
                symbol_input_buttons = new Symbol_Input_Buttons(getActivity(), manuell_parameter);
                symbol_input_buttons.register_callback(this);

                break;

            case 4602:

                // The pending long-press runnable is cancelled on every press. scene_long_clicked
                // was reset to 0 on touch, so a nonzero value here means it was set since then. In
                // that case no scene number is sent and only the flag is cleared.
                this.handler.removeCallbacks(this.runnable_long_click_runnable);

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

                boolean editierbar;
                // For 4608 and 4611, editability is read from float_field, and for all others from
                // default_field.
                if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4608
                        || manuell_parameter.ig_parameter.Slot_Sub_Typ == 4611) {
                    editierbar = manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Wert_Einstellbar != 0;
                } else {
                    editierbar = manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Wert_Einstellbar != 0;
                }

                // Editable fields open the input dialog. Non-editable ones immediately send their
                // configured start value, converted per Slot_Sub_Typ.
                if (editierbar) {
                    // Only one Input_Key window is kept. A new one opens only when none exists or
                    // the previous one is no longer showing.
                    if (input_key_window == null || input_key_window.alert == null || !input_key_window.alert.isShowing()) {
                        Input_Key input_key = new Input_Key(getActivity(), manuell_parameter.ig_parameter, manuell_parameter.status, this);
                        input_key_window = input_key;
                        input_key.register_callback(this);
                    }


                } else {

                    Api api = (Api) getActivity().getApplicationContext();
                    short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 134;
                    manual_commands.input_valid=0x03;

                    switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {

                        case 4603:
                            manual_commands.input_value=manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert;
                            break;
                        case 4604:
                            manual_commands.input_value=KNX_DPT_Converter.knx_conv_100_to_255((byte)manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert);
                            break;
                        case 4605:
                            manual_commands.input_value=KNX_DPT_Converter.knx_conv_360_to_byte((byte)manuell_parameter.ig_parameter.knx_field_type_specific.default_field.Startwert);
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

                            // The start value is scaled with Umrechnungsfaktor_a and
                            // Umrechnungsfaktor_b before encoding, so the logs above and below
                            // show it before and after scaling.
                            tmp_stellwert = KNX_DPT_Converter.knx_scaleFloat(tmp_stellwert
                                    ,manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a
                                    ,manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                            Log.v("ws1000","sende value float: "+  tmp_stellwert);

                            short[] conv = KNX_DPT_Converter.flotToKnxDpt9(tmp_stellwert);
                            if (conv != null) {
                                // The two shorts from flotToKnxDpt9 are packed high byte first.
                                // For example, {0x0C, 0x1A} gives 0x0C1A = 3098.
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

                            // Unlike 4608, the scaled float goes out as its raw 32-bit pattern.
                            // For example, 1.0f gives 0x3F800000.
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
     * Sends whatever is already in CMD_FB_In_Out_Value, so the caller must store the new value in
     * status before calling.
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

        Api api = (Api) getActivity().getApplicationContext();
        short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

        Manual_Commands manual_commands = new Manual_Commands(index);
        manual_commands.Operation_Command = 82;
        // set_rgb receives the colour values from before the switch updates status, and
        // set_rgb_new_value below receives them after. Moving this call below the switch would
        // pass the same values to both.
        manual_commands.set_rgb(manuell_parameter.status.sh_target_rgb_red
                ,manuell_parameter.status.sh_target_rgb_green
                ,manuell_parameter.status.sh_target_rgb_blue
                ,(byte)0x00); //Todo: Weiß implementieren

        switch (type) {
            case 0: //RED
                // The state bits are only ever ORed in here, never cleared: red 8, green 4, blue
                // 2. Changing red and then blue leaves 8|2 = 10.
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

        // White and position are filled from status but flagged 0x00, unlike the 0x03 set on the
        // colour that changed.
        manual_commands.white_valid = 0x00;
        manual_commands.white = this.manuell_parameter.status.sh_target_rgb_white;

        manual_commands.Position_Percentage_Valid = 0x00;
        manual_commands.Position_Percentage = this.manuell_parameter.status.SH_Target_Position_Percentage;

        api.Set_WS1000_Manuell_Command(manual_commands);

        Refresh_Views();

    }

}
