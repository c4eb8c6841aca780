package de.renrivia.manuell.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import custom_classes.Custom_Slider;
import custom_classes.Tools;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.Interface_Backend.Automatik_Flag;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.HCL_Steuerung;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

import java.text.DecimalFormat;

/**
 * Manual control screen for one device. Long presses on the buttons send manual commands or flags
 * through Api, or show an HCL sequence.
 */
public class ManuellFragment extends android.app.Fragment implements HVAC_Mode_Buttons.Interface_Callback, RGB_Slider_Field.Interface_Callback,Input_Key.Interface_Callback,Symbol_Input_Buttons.Interface_Callback,Passworteingabe.Interface_PW {


    View mainVew;// hauptviewfenster

    /**
     * When this is null as onCreateView runs, the screen stays hidden.
     */
    private Manuell_Parameter manuell_parameter;
    int fragment_is_touched = 0;
    /**
     * Set to 1 by every long press.
     */
    int long_clicked = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragment_is_touched = 0;
        // The tablet layout holds the RGB slider, the colour and number buttons, Stop, HVAC and
        // HCL. The smartphone layout has offene_melder instead. Every lookup of those views must
        // stay behind the same isTablet check.
        if (Tools.isTablet(getActivity())) mainVew = inflater.inflate(R.layout.manuell_menue_layout, container, false);
        else mainVew = inflater.inflate(R.layout.manuell_menue_layout_smartphone, container, false);
        // Without parameters the whole layout is hidden and no listener is wired, so none of the
        // handlers that dereference manuell_parameter can fire from this view.
        if (manuell_parameter == null) {
            (mainVew.findViewById(R.id.manuell_fragment_layout)).setVisibility(View.INVISIBLE);
            return mainVew;
        }
        ((SeekBar) mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar)).setOnSeekBarChangeListener(onSeekBarChangeListener);
        if(Tools.isTablet(getActivity()))Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar),getActivity());
        else Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar),getActivity());
        ((SeekBar) mainVew.findViewById(R.id.slider_manu_pos).findViewById(R.id.seekBar)).setTag("Fahrposition");
        // Each slider is set to a range of 0 to 100 in steps of 1, shown with a percent sign.
        Custom_Slider.setParameter_manuell(new Slider_Para_Number(0,100,1, manuell_parameter.status.SFB_Position_In_Percent,"%"), mainVew.findViewById(R.id.slider_manu_pos));

        ((SeekBar) mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar)).setOnSeekBarChangeListener(onSeekBarChangeListener);
        if(Tools.isTablet(getActivity())) Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar),getActivity());
        else Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar),getActivity());
        ((SeekBar) mainVew.findViewById(R.id.slider_manu_Lamelle).findViewById(R.id.seekBar)).setTag("Lamellenpostion");
        Custom_Slider.setParameter_manuell(new Slider_Para_Number(0,100, 1, manuell_parameter.status.SFB_Position_In_Percent,"%"), mainVew.findViewById(R.id.slider_manu_Lamelle));

        if(Tools.isTablet(getActivity())) {
            ((SeekBar) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.seekBar)).setOnSeekBarChangeListener(onSeekBarChangeListener);
            ((ImageView) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.symbol_oben)).setImageDrawable(getActivity().getDrawable(R.drawable.dimmer_an));
            ((ImageView) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.symbol_unten)).setImageDrawable(getActivity().getDrawable(R.drawable.dimmer_aus));
            Custom_Slider.setBackgroundResource(2, mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.seekBar), getActivity());
            ((SeekBar) mainVew.findViewById(R.id.rgb_slider_layout).findViewById(R.id.seekBar)).setTag("RGB_HELLIGKEIT");
            Custom_Slider.setParameter_manuell(new Slider_Para_Number(0, 100, 1, manuell_parameter.status.SFB_Position_In_Percent, "%"), mainVew.findViewById(R.id.rgb_slider_layout));

            // The colour buttons get click and touch listeners but no long-click listener. Only
            // the number buttons below show the HCL toast on a long press.
            mainVew.findViewById(R.id.red_button).setTag("RED");
            mainVew.findViewById(R.id.greeen_button).setTag("GREEN");
            mainVew.findViewById(R.id.blue_button).setTag("BLUE");
            mainVew.findViewById(R.id.white_button).setTag("WHITE");

            mainVew.findViewById(R.id.red_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.greeen_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.blue_button).setOnClickListener(onClickListener);
            mainVew.findViewById(R.id.white_button).setOnClickListener(onClickListener);

            mainVew.findViewById(R.id.red_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.greeen_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.blue_button).setOnTouchListener(onTouchListener);
            mainVew.findViewById(R.id.white_button).setOnTouchListener(onTouchListener);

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

            // These tags are compared in onLongClick to choose the HCL sequence shown in the
            // toast. Only "1" to "8" reach that branch.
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
        mainVew.findViewById(R.id.auf_taster_manu_menue).setTag("Auf");
        mainVew.findViewById(R.id.an_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.auf_taster_manu_menue).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.an_taster_manu_menue).setOnLongClickListener(onLongClickListener);
        mainVew.findViewById(R.id.auf_taster_manu_menue).setOnLongClickListener(onLongClickListener);

        if(Tools.isTablet(getActivity())) {
            Button stopbutton = (Button) mainVew.findViewById(R.id.stop_button);
            stopbutton.setTag("Stop");
            stopbutton.setOnTouchListener(onTouchListener);
            stopbutton.setOnLongClickListener(onLongClickListener);
        }else {
            Button offene_button = (Button) mainVew.findViewById(R.id.offene_melder);
            // No branch in onLongClick matches "Offene_Mellder", so a long press on this
            // smartphone button only logs the unknown-tag message and returns false.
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

        mainVew.findViewById(R.id.manu_taster_auto_sperre_menue).setOnClickListener(onClickListener);
        ((Button) mainVew.findViewById(R.id.manu_taster_auto_sperre_menue)).setAllCaps(false);
        //HVAC Hier

        if(Tools.isTablet(getActivity())) {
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

        mainVew.findViewById(R.id.frostalarm_img).setOnLongClickListener(onLongClickListener);
        ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setClickable(false);
        mainVew.findViewById(R.id.frostalarm_img).setOnTouchListener(onTouchListener);
        mainVew.findViewById(R.id.frostalarm_img).setTag("Frost_Alrm_Button");


        Log.v("ws1000","onCreateview manuell fragment");
        // Refresh_Views runs only after all tags and listeners are in place.
        Refresh_Views();
        return mainVew;
    }


    /*********Long Click Listener***********************/
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Set on every long press, including presses with unknown tags.
            long_clicked = 1;
            // The application object must be an Api, otherwise this cast throws.
            Api api = ((Api)getActivity().getApplicationContext());
            // The array index is cast to short, so only its low 16 bits reach Manual_Commands.
            // Values above 32767 wrap to negative.
            short index = (short) api.getIndexOffArray(manuell_parameter.ig_parameter);

            // The sound plays before the tag is checked, so it also plays for unknown tags.
            api.playSoundeffect(view, 0);

            // getTag() is called with no null check. Every view given this listener must have a
            // String tag set in onCreateView.
            if (view.getTag().equals("Auf")) {
                //Bei Sub_Typ 4400 werden die Taster umfunktioniert und es wird der ausgewählte HVAC Modus an den Regler gesendet
                if (manuell_parameter.ig_parameter.Slot_Sub_Typ==4400){
                    Manual_Commands manual_commands = new Manual_Commands(index);
                    manual_commands.Operation_Command = 0x4B;
                    // Byte.parseByte reads the string as decimal, so "17" gives 17, which is 0x11
                    // in hex. The Ab branch's "21" gives 21, which is 0x15.
                    manual_commands.Operation_CMD_NST = Byte.parseByte("17");//11
                    manual_commands.Nst_Modus =  new Temperaturregler(manuell_parameter,getActivity()).actual_values.actual_modus;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }
                else {
                    Manual_Commands manual_commands = new Manual_Commands(index);
                    // Auf and An send the same command 0x50, and Ab and Aus both send 0x4E. Each
                    // carries the current target position, the blind percentage and zero steps.
                    // Only sub type 4400 changes what Auf and Ab send.
                    manual_commands.Operation_Command = 0x50;
                    manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                    manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                    manual_commands.Steps = 0x00000000;
                    api.Set_WS1000_Manuell_Command(manual_commands);
                }
            } else if (view.getTag().equals("An")) {
                Manual_Commands manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 0x50;
                manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                manual_commands.Steps = 0x00000000;
                api.Set_WS1000_Manuell_Command(manual_commands);

            } else if (view.getTag().equals("Ab")) {
                //Bei Sub_Typ 4400 werden die Taster umfunktioniert und es wird der ausgewählte HVAC Modus an den Regler gesendet
                if (manuell_parameter.ig_parameter.Slot_Sub_Typ==4400) {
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
                Manual_Commands manual_commands = new Manual_Commands(index);
                manual_commands.Operation_Command = 0x54;
                manual_commands.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                manual_commands.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                manual_commands.Steps = 0x00000000;
                api.Set_WS1000_Manuell_Command(manual_commands);
            } else if (view.getTag().equals("Frost_Alrm_Button")) {
                Log.v("ws1000", "sende Frsotalarm reset..");
                // Only frostflag is set, to 2, on an otherwise fresh flag object sent for this
                // index.
                Automatik_Flag automatik_flag = new Automatik_Flag();
                automatik_flag.frostflag = 2;
                api.Set_WS1000_Automtik_Flag_Data(index, automatik_flag);
            } else if (view.getTag().equals("1") ||view.getTag().equals("2") ||view.getTag().equals("3") ||view.getTag().equals("4") ||view.getTag().equals("5") ||view.getTag().equals("6") ||view.getTag().equals("7") ||view.getTag().equals("8")) {
                long_clicked = 1 ;
                HCL_Steuerung hcl_steuerung = new HCL_Steuerung();
                // Tag "1" to "8" maps to hcl index 0 to 7. For example, tag "3" gives count 2,
                // reads hcl[2] and the toast says sequence 3. The ag_parameter.hcl array must hold
                // at least 8 entries.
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

                // "##00" pads to at least two digits. Start 6:5 and end 18:30 print as "06:05 -
                // 18:30".
                DecimalFormat f = new DecimalFormat("##00");
                text += f.format(hcl_steuerung.start_time_hour) + ":" + f.format(hcl_steuerung.start_time_minute) + " - " +f.format(hcl_steuerung.end_time_hour) + ":" + f.format(hcl_steuerung.end_time_minute)+" "+getResources().getString(R.string.uhr)+"\n";

                // The int cast drops any fractional part of the value before it is shown. For
                // example, 49.7 shows as 49.
                text+= getResources().getString(R.string.helligkeit)+": "+ (int) hcl_steuerung.end_brightness + " %\n";

                text+= getResources().getString(R.string.farbtemperatur)+": "+ (int) hcl_steuerung.end_colorTemp + " K";
                Toast toast =  Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
                toast.show();

            }
            else if (view.getTag().equals("input_an")) {
                Log.v("ws1000","TAG_INPUT_AN long clicked");
            } else if (view.getTag().equals("input_aus")) {
                Log.v("ws1000","TAG_INPUT_AUS long clicked");
            }

            else {
                Log.e("ws1000", "unkbelannter Tag im Touchlistener");
                // Returning false reports the long press as not consumed. A view with a click
                // listener, like buttons 1 to 8, can then still get its click when the finger is
                // released.
                return false;
            }
            return false;
        }
    };

}
