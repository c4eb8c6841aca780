package de.renrivia.manuell.fragment;

import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

/**
 * Manual operation screen for one parameter. Each callback builds a Manual_Commands for that
 * parameter's global index, sends it, mirrors the value into the local status and redraws.
 */
public class ManuellFragment extends Fragment implements
        HVAC_Mode_Buttons.Interface_Callback,
        RGB_Slider_Field.Interface_Callback,
        Input_Key.Interface_Callback,
        Symbol_Input_Buttons.Interface_Callback,
        Passworteingabe.Interface_PW {
    View mainVew;
    private Manuell_Parameter manuell_parameter;
    /**
     * Read only in Passwort_eingegeben. Only 1 and 2 select a command there.
     */
    byte new_scharfschalt_state_after_pw_eingabe = 0;

    @Override
    public void Value_Changed(double value) {
        // getActivity() must be non-null, so callbacks may only arrive while the fragment is
        // attached.
        final Api app_instance = (Api) (getActivity().getApplicationContext());
        short parameter_global_array_index;
        Manual_Commands manual_commands;

        // The index is narrowed to short, so it must fit into 16 bits.
        parameter_global_array_index = (short) app_instance.getIndexOffArray(manuell_parameter.ig_parameter);

        manual_commands = new Manual_Commands(parameter_global_array_index);
        manual_commands.Operation_Command = 0b10000110;       //Value Send
        manual_commands.input_valid = 3;
        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4604) {        //ist ein 1 Byte KNX Datentyp
            // The (int) cast truncates toward zero, so 42.9 is converted as 42.
            manual_commands.input_value = KNX_DPT_Converter.knx_conv_100_to_255((int) value);        //KNX Format nach 255

        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4605) {
            manual_commands.input_value = KNX_DPT_Converter.knx_conv_360_to_byte((int) value);        //KNX Format nach 360
        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4608) { //KNX Float Wert
            float toSend = (float) value;

            Log.v("ws1000", "sende value float: " + toSend);

            toSend = KNX_DPT_Converter.knx_scaleFloat(toSend, manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a, manuell_parameter.ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

            Log.v("ws1000", "sende value float: " + toSend);

            short[] toSend2 = KNX_DPT_Converter.flotToKnxDpt9(toSend);

            if (toSend2 != null) {
                // The two bytes from DPT 9 are packed high byte first, e.g. {0x0C, 0x1A} gives
                // 0x0C1A. On null only the toast is shown, and execution continues to the send
                // below.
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
            // This type sends the raw IEEE 754 bit pattern of the scaled float, not DPT 9, e.g.
            // 1.0f gives 0x3F800000.
            manual_commands.input_value = Float.floatToIntBits(toSend);
        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4607) {        //Signed
            // The long cast drops the fraction toward zero, so -3.7 becomes -3.
            if (((long) value) < 0) {
                // Negative values are narrowed to 16 bits, e.g. -5 stays -5, but -40000 wraps to
                // 25536.
                manual_commands.input_value = (short) ((long) value);
            } else {
                manual_commands.input_value = ((long) value);
            }

        } else if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4610) {
            if (((long) value) < 0) {
                // Negative values are narrowed to 32 bits.
                manual_commands.input_value = (int) ((long) value);
            } else {
                manual_commands.input_value = ((long) value);
            }
        } else {
            manual_commands.input_value = ((long) value);
        }
        app_instance.Set_WS1000_Manuell_Command(manual_commands);
        // The value is mirrored locally so Refresh_Views shows it before any feedback arrives.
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
        manual_commands.Operation_Command = 0b01110110;       //Value Send (nur Strings)
        manual_commands.input_text_valid = 3;
        manual_commands.input_text = new_text;
        app_instance.Set_WS1000_Manuell_Command(manual_commands);
        manuell_parameter.status.CMD_FB_In_Out_Text_State = 1;
        manuell_parameter.status.CMD_FB_In_Out_Text = manual_commands.input_text;
        Refresh_Views();
        // This logs input_value, not the sent text.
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

        // new_symbol_index must lie within wert_ausgabe, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        manual_commands.input_value = manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[new_symbol_index];

        app_instance.Set_WS1000_Manuell_Command(manual_commands);
        manuell_parameter.status.CMD_FB_In_Out_Value_State = 1;
        manuell_parameter.status.CMD_FB_In_Out_Value = manuell_parameter.ig_parameter.knx_field_type_specific.feld_symbol.wert_ausgabe[new_symbol_index];
        Refresh_Views();
        Log.v("ws1000", "send value: " + manual_commands.input_value);
    }

    @Override
    public void Passwort_eingegeben(boolean eingabe_ok, String passwort) {
        if (eingabe_ok) {
            int new_command = 0;
            Manual_Commands manual_commands;
            short parameter_global_array_index;
            final Api app_instance = (Api) (getActivity().getApplicationContext());


            // State 2 maps to command 110 and state 1 to 116. Any other state leaves new_command
            // at 0, which is still sent below.
            if (new_scharfschalt_state_after_pw_eingabe == 2) {

                new_command = 110;
                // Tablet and phone layouts use different button sets, so the highlighting differs.
                if (Tools.isTablet(getActivity())) {
                    ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(true);
                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                } else {
                    ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);   //Buttons Manu, An und Aus zur Auswahl
                    ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);    //Buttons Manu, An und Aus zur Auswahl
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
            // All positioning fields are zeroed; only Operation_Command carries meaning for this
            // command.
            manual_commands.Operation_CMD_NST = 0x00;
            manual_commands.Nst_Modus = 0x00;
            manual_commands.Position_Percentage = 0x00;
            manual_commands.Blind_Percentage = 0x00;
            manual_commands.Steps = 0x00;

            app_instance.Set_WS1000_Manuell_Command(manual_commands);
            // The target state is stored even when it was neither 1 nor 2.
            manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = new_scharfschalt_state_after_pw_eingabe;
            // Only device type 4 redraws here. Other types keep the button states set above.
            if (Api.DEVICE_TYPE == 4)
            {
                Refresh_Views();
            }
        } else {
            // A failed or cancelled entry redraws, so the buttons return to the stored state.
            Refresh_Views();
        }

    }
}
