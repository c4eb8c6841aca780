package de.renrivia.manuell.fragment;

import android.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import custom_classes.Tools;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.startpage.window_alerts.Alarmmeldungen_Window;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

public class ManuellFragment extends Fragment implements HVAC_Mode_Buttons.Interface_Callback, RGB_Slider_Field.Interface_Callback, Input_Key.Interface_Callback, Symbol_Input_Buttons.Interface_Callback,
        Passworteingabe.Interface_PW {

    Alarmmeldungen_Window alarmmeldungen_window;

    View mainVew;

    boolean waiting_for_ereignisspeicher = false;

    private Manuell_Parameter manuell_parameter;

    int long_clicked = 0;

    byte new_scharfschalt_state_after_pw_eingabe = 0;

    // Turns touch, release and cancel events on the manual control buttons into WS1000 manual commands.
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean do_command = true;

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    Fragment_On_Release();

                    // getActivity() returns null once the fragment is detached, so this listener
                    // must only receive events while the fragment is attached.
                    Api connect_global_app_fields = (Api) getActivity().getApplicationContext();
                    // Narrowed to short for Manual_Commands, so an index above 32767 would wrap.
                    short index_off = (short) connect_global_app_fields.getIndexOffArray(manuell_parameter.ig_parameter);

                    Manual_Commands manual_command = null;

                    int operation_command = 0;
                    int operation_command_nst = 0; // keine parameter gesetzt
                    byte nst_modus = 0;

                    Log.v("ws1000", "action up" + view.getTag());
                    // Tags are compared as literal strings and must match the view tags exactly as
                    // written, including "INTERN SCHARF" with a space and "EXTERN_SCHARF" with an
                    // underscore. A view without a tag throws a NullPointerException here.
                    if (view.getTag().equals("Auf")) {
                        // Sub-Typ 4400: Temperaturregler, sendet NST-Kommandos
                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4400) {
                            // A fresh Temperaturregler is built from manuell_parameter so that
                            // nst_modus carries its current actual_modus. GUI_DF_Automatic_Mode
                            // and Refresh_Views are not touched for this sub-type.
                            Temperaturregler regler = new Temperaturregler(manuell_parameter, getActivity());

                            if (long_clicked == 1) {
                                operation_command_nst = 19;
                            } else {
                                operation_command_nst = 18;
                            }

                            // The value 75 survives only on the NST path; the other branches
                            // overwrite it with their own command.
                            operation_command = 75;
                            nst_modus = regler.actual_values.actual_modus;
                        } else {
                            operation_command = 75;
                            // Cleared before Refresh_Views so the refresh already shows manual
                            // mode.
                            manuell_parameter.status.GUI_DF_Automatic_Mode = 0;

                            Refresh_Views();

                            if (long_clicked == 1) {
                                operation_command = 112;
                            } else {
                                operation_command = 117;
                            }
                        }
                    } else if (view.getTag().equals("An")) {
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
                        // "An" records target command 2 and "Aus" records 10. Each one clears the
                        // activation of the opposite button.
                        manuell_parameter.status.SH_Target_Operation_Command = 2;

                        // Sub-types 4152 and 3600 never keep the "An" button activated after
                        // release.
                        if (manuell_parameter.ig_parameter.Slot_Sub_Typ == 4152 ||
                                manuell_parameter.ig_parameter.Slot_Sub_Typ == 3600)
                            view.setActivated(false);
                        else
                            view.setActivated(true);
                    } else if (view.getTag().equals("Ab")) {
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
                        operation_command_nst = 0;
                        operation_command = 75;

                        if (long_clicked == 1) {
                            operation_command = 116;
                        } else {
                            operation_command = 115;
                        }
                    } else if (view.getTag().equals("EXTERN_SCHARF")) {
                        operation_command_nst = 0;
                        operation_command = 75;

                        // EXTERN_SCHARF always sets target state 3 without a password. Only
                        // leaving state 3 can require the disarm code.
                        manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 3;
                        if (long_clicked == 1) {
                            operation_command = 112;
                        } else {
                            operation_command = 117;
                        }

                        // Device type 4 redraws through Refresh_Views. Other devices set button
                        // activation directly, where tablet layouts use stop_button in the place
                        // phone layouts use manu_taster_manue_menue.
                        if (Api.DEVICE_TYPE == 4) {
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

                        // The dialog is needed only when the current target is 3 and
                        // Zugangscode_Entschaerfen is non-empty. From any other state the switch
                        // to 2 happens directly.
                        if (manuell_parameter.status.SH_SM_Target_Scharfschaltzustand == 3) {
                            if (manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen.equals("")) {
                                manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 2;
                                if (long_clicked == 1) {
                                    operation_command = 110;
                                } else {
                                    operation_command = 100;
                                }

                                if (Api.DEVICE_TYPE == 4) {
                                    Refresh_Views();
                                } else {
                                    if (Tools.isTablet(getActivity())) {
                                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.stop_button)).setActivated(true);
                                    } else {
                                        ((Button) mainVew.findViewById(R.id.aus_taster_manu_menue)).setActivated(false);
                                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setActivated(true);
                                        ((Button) mainVew.findViewById(R.id.manu_taster_manue_menue)).setActivated(false);
                                    }
                                }
                            } else {
                                // Passworteingabe öffnen, Kommando erst nach Eingabe
                                new_scharfschalt_state_after_pw_eingabe = 2;

                                // The target state is left unchanged before the dialog opens. The
                                // state to apply later (2 here, 1 in the UNSCHARF branch) is kept
                                // in new_scharfschalt_state_after_pw_eingabe for the Interface_PW
                                // callback, and do_command is cleared so no release command goes
                                // out now.
                                Passworteingabe passworteingabe = new Passworteingabe(getActivity(), manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen);
                                passworteingabe.action = 0;
                                passworteingabe.register_callback(ManuellFragment.this);

                                passworteingabe.show();

                                do_command = false;
                            }
                        } else {
                            manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 2;
                            if (long_clicked == 1) {
                                operation_command = 110;
                            } else {
                                operation_command = 100;
                            }

                            if (Api.DEVICE_TYPE == 4) {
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

                        // Same rule as INTERN SCHARF, with target state 1.
                        if (manuell_parameter.status.SH_SM_Target_Scharfschaltzustand == 3) {
                            if (manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen.equals("")) {
                                manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 1;

                                if (long_clicked == 1) {
                                    operation_command = 116;
                                } else {
                                    operation_command = 115;
                                }

                                if (Api.DEVICE_TYPE == 4) {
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

                                Passworteingabe passworteingabe = new Passworteingabe(getActivity(), manuell_parameter.ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen);
                                passworteingabe.action = 0;
                                passworteingabe.register_callback(ManuellFragment.this);

                                passworteingabe.show();

                                do_command = false;
                            }
                        } else {
                            manuell_parameter.status.SH_SM_Target_Scharfschaltzustand = 1;

                            if (long_clicked == 1) {
                                operation_command = 116;
                            } else {
                                operation_command = 115;
                            }

                            if (Api.DEVICE_TYPE == 4) {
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
                        // The event-log and open-detector tags only open windows or request data;
                        // they never send a manual command.
                        do_command = false;

                        if (Api.DEVICE_TYPE == 4) {
                            // Device type 4 opens the window at once. Otherwise only a reload is
                            // requested, and waiting_for_ereignisspeicher records that it is
                            // pending.
                            alarmmeldungen_window = new Alarmmeldungen_Window(getActivity(), 2);
                        } else {
                            waiting_for_ereignisspeicher = true;
                            connect_global_app_fields.Reload_Ereignisspeicher();
                        }

                    } else if (view.getTag().equals("Offene_Mellder")) {
                        do_command = false;

                        alarmmeldungen_window = new Alarmmeldungen_Window(getActivity(), 1);
                    }
                    // INPUT
                    else if (view.getTag().equals("input_an")) {
                        // Input keys go to input_key_touched on press and input_key_pressed on
                        // release, with 1 for "input_an" and 0 for "input_aus". No manual command
                        // is sent for them.
                        do_command = false;
                        input_key_pressed(1);
                    } else if (view.getTag().equals("input_aus")) {
                        do_command = false;
                        input_key_pressed(0);
                    } else {
                        do_command = false;

                        Log.v("ws1000", "action up tag unbelannt");
                    }

                    // Cleared after every release so the next press starts as a short press.
                    long_clicked = 0;
                    if (do_command) {
                        manual_command = new Manual_Commands(index_off);
                        manual_command.Operation_Command = operation_command;
                        manual_command.Operation_CMD_NST = (byte) operation_command_nst;
                        manual_command.Nst_Modus = nst_modus;

                        // Every command carries the current target position and blind percentages,
                        // and Steps is always 0 on this path.
                        manual_command.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                        manual_command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                        manual_command.Steps = 0;
                        connect_global_app_fields.Set_WS1000_Manuell_Command(manual_command);
                    }

                    break;

                case MotionEvent.ACTION_DOWN:
                    Fragment_On_Hit();

                    do_command = false;

                    // Locals declared under ACTION_UP share the switch's scope, but their
                    // initializers run only in that case, so each one is reassigned here before
                    // use.
                    connect_global_app_fields = (Api) getActivity().getApplicationContext();
                    index_off = (short) connect_global_app_fields.getIndexOffArray(manuell_parameter.ig_parameter);

                    manual_command = null;

                    operation_command = 0;
                    operation_command_nst = 0; // keine parameter gesetzt
                    nst_modus = 0;

                    connect_global_app_fields.playSoundeffect(view, 0);
                    // Reset on every press and read at release. A value of 1 there selects the
                    // long-press release (112, 110, 116) instead of 117, 100, 115.
                    long_clicked = 0;

                    // Each press command pairs with a release command in ACTION_UP and
                    // ACTION_CANCEL: 85 with 117 or 112, 68 with 100 or 110, 83 with 115 or 116.
                    // Changing one side means changing the other.
                    if (view.getTag().equals("Auf") || view.getTag().equals("An")) {
                        do_command = true;

                        // Sub-type 4400 sends command 75 with an NST sub-command (16 for up, 20
                        // for down) and the regulator's current mode. The matching release sends
                        // 18 or 19 for up and 22 or 23 for down.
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

                case MotionEvent.ACTION_CANCEL:
                    Fragment_On_Release();

                    connect_global_app_fields = (Api) getActivity().getApplicationContext();
                    index_off = (short) connect_global_app_fields.getIndexOffArray(manuell_parameter.ig_parameter);

                    operation_command = 0;

                    // On cancel only the four direction tags send a release command, with
                    // do_command still true from its initializer. Stop and the security tags log
                    // an error and send nothing.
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
                        Log.e("ws1000", "unkbelannter Tag im Touchlistener");
                        do_command = false;
                    }

                    if (do_command) {
                        // On cancel, long_clicked is reset only when a command is actually sent.
                        long_clicked = 0;

                        // Only Operation_Command, the percentages and Steps are set on this path;
                        // Operation_CMD_NST and Nst_Modus are not assigned.
                        manual_command = new Manual_Commands(index_off);
                        manual_command.Operation_Command = operation_command;

                        manual_command.Position_Percentage = manuell_parameter.status.SH_Target_Position_Percentage;
                        manual_command.Blind_Percentage = manuell_parameter.status.SH_Target_Blind_Percentage;
                        manual_command.Steps = 0;

                        connect_global_app_fields.Set_WS1000_Manuell_Command(manual_command);
                    }

                    break;
            }

            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs after this listener.
            return false;
        }
    };

}
