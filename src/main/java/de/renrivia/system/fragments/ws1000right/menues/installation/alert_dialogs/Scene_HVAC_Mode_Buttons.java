/*
 * Shows a dialog for editing the HVAC settings of one scene in an IG_Parameter set: the HVAC mode,
 * its priority and the scene_auto_mode bit flags. The constructor copies the three values for the
 * given scene index into fields and wires buttons that change only those copies; draw_Buttons
 * redraws the dialog from them after each change. Which mode buttons are visible, clickable and
 * how they look comes from a Temperaturregler built from the parameters and the current mode and
 * priority. Confirming writes the copies back into the arrays and, if a callback was registered,
 * sends the parameter set through the Api and notifies the callback.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

public class Scene_HVAC_Mode_Buttons  extends Alert_Window{


    /**
     * Called after a confirmed change; it receives prio_mode as its argument.
     */
    public interface Interface_Callback {
         void HVAC_Mode_changed( int newmode);
    }

    /**
     * Stays null until register_callback is called; with no callback, confirming still writes the
     * scene arrays but neither sends them nor notifies anyone.
     */
    public Interface_Callback interface_callback = null;

    Button automatikdsperre_button;
    Button verwendungsart_button;

    Context context;


    IG_Parameter ig_parameter;

    /**
     * Working copies that the buttons edit; they reach ig_para only on confirm, so cancelling
     * discards them.
     */
    private int hvac_mode = 0;
    private int prio_mode = 0;

    /**
     * Bit flags: bits 1 and 2 drive verwendungsart_button, bits 4 and 8 drive
     * automatikdsperre_button, and all other bits are kept as read.
     */
    private int scene_auto_mode;




    // -------------------------------------------------------------------------------------------------
    //  Registriert den Callback
    // -------------------------------------------------------------------------------------------------
    public void register_callback(Scene_HVAC_Mode_Buttons.Interface_Callback callback) {
        this.interface_callback = callback;
    }







    /**
     * scenennummer must be a valid index into the scene_hvac_mode, scene_hvac_prio and
     * scene_auto_mode arrays of ig_para.
     */
    public Scene_HVAC_Mode_Buttons(Context context, final IG_Parameter ig_para, final int scenennummer)
    {



        // Erstelle einen Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder( context,R.style.PopupThemeDark);



        // Lade das Layout des Dialogs
        builder.setView(R.layout.hvac_button_window);



        builder.setTitle(ig_para.knx_field_type_specific.slot_name);

        // Masking with 0xff reads the byte as unsigned, so a stored 0x83 becomes 131 rather than
        // -125 and matches the 0x83 case in draw_Buttons.
        hvac_mode = ig_para.scene_hvac_mode[scenennummer] & 0xff;
        prio_mode = ig_para.scene_hvac_prio[scenennummer];

        this.context = context;


        scene_auto_mode = ig_para.scene_auto_mode[scenennummer];

        ig_parameter = ig_para;

        // When temperaturnebenstelle.modus is 1 the priority is always forced to 2; otherwise any
        // stored value outside 1 to 3, such as 0 or a negative byte, falls back to 2.
        if(ig_para.knx_field_type_specific.temperaturnebenstelle.modus == 1)
        {
            prio_mode = 2;
        }
        else
        {
            if ((prio_mode != 1) && (prio_mode != 2) && (prio_mode != 3))
            {
                prio_mode = 2;
            }
        }


        // Alert erstellen
        alert = builder.create();

        // Zeige dieses Fenster
        alert.show();
        alert.setCanceledOnTouchOutside(false);


        // Lookups start only here because the layout's views exist only after show().
        alert.findViewById(R.id.automatikmodus).setVisibility(View.VISIBLE);
        alert.findViewById(R.id.automatiksperre).setVisibility(View.VISIBLE);

         verwendungsart_button = (Button)alert.findViewById(R.id.verwendungsart_button);

         automatikdsperre_button = (Button)alert.findViewById(R.id.automatik_sperre_button);
        automatikdsperre_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Cycles bits 4 and 8 and keeps every other bit: neither set gives 4, 4 gives 8, 8
                // gives neither. Example: 0 → 4 → 8 → 0, and 5 (bits 1 and 4) → 9. If both 4 and 8
                // are set, the bit-4 branch wins and leaves only 8.
                Log.v("ws1000","auto sperre aktiveren y " + scene_auto_mode);
                //aktiveren
                if((scene_auto_mode & 4) == 4)
                {

                    scene_auto_mode = scene_auto_mode & (~((int) 4));
                    scene_auto_mode = scene_auto_mode | (int)(8);

                }
                else
                {//deaktiveren
                    if((scene_auto_mode & 8) == 8)
                    {
                        scene_auto_mode = scene_auto_mode & (~((int)8));
                        scene_auto_mode = scene_auto_mode & (~((int) 4));
                        Log.v("ws1000","auto sperre deaktiveren d: " + scene_auto_mode);
                    }
                    else //nix
                    {
                        scene_auto_mode = scene_auto_mode | (int) 4;
                        Log.v("ws1000","auto sperre deaktiveren e: " + scene_auto_mode);
                    }

                }



                draw_Buttons();

            }
        });



        verwendungsart_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



                // Cycles bits 1 and 2: neither set gives 1, 1 gives 2, 2 gives neither; if both
                // are set, the bit-1 branch leaves only 2. Example: 8 → 9 → 10 → 8, with the bit-8
                // flag kept throughout.
                if((scene_auto_mode & 1) != 0) //wenn  auto aktiveren
                {
                    //mache auto deaktiveren
                    scene_auto_mode = scene_auto_mode & (~((int)1));
                    scene_auto_mode = scene_auto_mode | (int)(2);

                }
                else
                {
                    if((scene_auto_mode & 2) != 0) //wenn  auto deaktiveren
                    {
                        //mache fahrbefehl
                        scene_auto_mode = scene_auto_mode & (~((int)2));

                    }
                    else
                    {//mache auto aktvieren
                        scene_auto_mode = scene_auto_mode | (int)1;
                    }



                }


                draw_Buttons();

                }
        });



        View komfort_button= alert.findViewById(R.id.komfort_button);
        komfort_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Each mode button only sets hvac_mode and redraws (1 to 4 on these four buttons,
                // 131 on komfortverlaengerung_button); whether it can be tapped is decided in
                // draw_Buttons.
                hvac_mode = 1;
                draw_Buttons();
            }
        });

        View standby_button= alert.findViewById(R.id.standby_button);
        standby_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                hvac_mode = 2;
                draw_Buttons();
            }
        });


        View eco_button= alert.findViewById(R.id.eco_button);
        eco_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                hvac_mode = 3;
                draw_Buttons();
            }
        });


        View gebaudeschutz_button= alert.findViewById(R.id.gebaudeschutz_button);
        gebaudeschutz_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                hvac_mode = 4;
                draw_Buttons();
            }
        });


        View komfortverlaengerung_button= alert.findViewById(R.id.komfortverlaengerung_button);
        komfortverlaengerung_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // 131 is 0x83, which draw_Buttons shows by lighting both komfort_button and
                // komfortverlaengerung_button.
                hvac_mode = 131;
                draw_Buttons();
            }
        });

        Button prioritat_button= (Button)alert.findViewById(R.id.prioritat_button);
        prioritat_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Cycles 2 → 1 → 3 → 2; any other value goes to 2.
                if(prio_mode == 2)
                {
                    prio_mode = 1;
                }
                else
                {
                    if(prio_mode == 1)
                    {
                        prio_mode = 3;
                    }
                    else
                    {
                        prio_mode = 2;
                    }

                }






                draw_Buttons();
            }
        });


        Button abbrechen_button= (Button)alert.findViewById(R.id.abbrechen);
        abbrechen_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                // Cancel closes without touching ig_para, so all edits are dropped.
                alert.cancel();
            }
        });

        Button ok_button= (Button)alert.findViewById(R.id.OK);
        ok_button.setText(context.getResources().getString(R.string.bestaetigen));
        ok_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                    // These writes happen whether or not a callback exists. The byte casts narrow
                    // the values again, so 131 is stored as 0x83, and scene_auto_mode goes back as
                    // a short.
                    ig_para.scene_hvac_mode[scenennummer] = (byte) hvac_mode;
                    ig_para.scene_hvac_prio[scenennummer] = (byte) prio_mode;

                    ig_para.scene_auto_mode[scenennummer] = (short)scene_auto_mode;


                if (interface_callback != null) {


                    Api api = (Api) context.getApplicationContext();
                    // The parameter set is sent through the Api only in this branch, before the
                    // callback is told.
                    api.set_IG_Parameter(ig_para);

                    // Passes prio_mode to the callback.
                    interface_callback.HVAC_Mode_changed(prio_mode);


                }
                else
                {
                    Log.e("ws1000","Error interface callback not registered");
                }

                alert.cancel();
            }
        });




        // Prio info button steurn

        ImageButton prio_info_buton= (ImageButton)alert.findViewById(R.id.prio_info_button);

        // The info button opens a separate message dialog; the local alert in its handler hides
        // the field of the same name.
        prio_info_buton.setVisibility(View.VISIBLE);

        prio_info_buton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder( context,R.style.PopupTheme);
                builder.setIcon( R.drawable.licht_ein);

                builder.setMessage(
                        context.getResources().getString(R.string.der_modus_kann_ueber_zwei_acht_bit_objekte)
                );
                // The empty handler still closes the message, because AlertDialog buttons dismiss
                // the dialog after their listener runs.
                builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });


                builder.setTitle(context.getResources().getString(R.string.information));
                AlertDialog alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(false);



            }
        });

        // Runs last, after verwendungsart_button and automatikdsperre_button are assigned, because
        // draw_Buttons uses both.
        draw_Buttons();
    }


    /**
     * Redraws from scene_auto_mode, hvac_mode and prio_mode. If bit 1 or bit 2 is set, it only
     * relabels verwendungsart_button and hides hvac_start_field. Only when neither bit is set are
     * the lock label, the mode buttons and the priority button redrawn.
     */
    private void draw_Buttons()
    {

        if((scene_auto_mode & 1) == 1)
        {
            verwendungsart_button.setText(context.getResources().getString(R.string.automatik_aktivieren));

            alert.findViewById(R.id.hvac_start_field).setVisibility(View.GONE);
        }
        else
        {
            if((scene_auto_mode & 2) ==2)
            {
                verwendungsart_button.setText(context.getResources().getString(R.string.automatik_deaktivieren));

                alert.findViewById(R.id.hvac_start_field).setVisibility(View.GONE);
            }
            else
            {
                // With neither bit 1 nor bit 2 set, the lock label is chosen by bit 4 first, then
                // bit 8, and otherwise shows wert_beibehalten.
                verwendungsart_button.setText(context.getResources().getString(R.string.fahrbefehl));


                // aktivdierung aufgrund der auto sperre
                if((scene_auto_mode & 4) == 4)
                {
                    automatikdsperre_button.setText(context.getResources().getString(R.string.aktivieren));
                }
                else
                {
                    if((scene_auto_mode & 8) == 8)
                    {
                        automatikdsperre_button.setText(context.getResources().getString(R.string.deaktivieren));
                    }
                    else
                    {
                        automatikdsperre_button.setText(context.getResources().getString(R.string.wert_beibehalten));
                    }
                }

                alert.findViewById(R.id.hvac_start_field).setVisibility(View.VISIBLE);



                Temperaturregler temp_regler;

                // A new Temperaturregler is built on every redraw from the current parameters,
                // mode and priority; its hvac flags set the visibility, clickability, images and
                // priority text below.
                temp_regler = new Temperaturregler(ig_parameter,hvac_mode,prio_mode);


                if(temp_regler.hvac.Button_Komfort_Is_Visible)
                {
                    alert.findViewById(R.id.komfort_button).setVisibility(View.VISIBLE);
                }
                else
                {
                    alert.findViewById(R.id.komfort_button).setVisibility(View.INVISIBLE);
                }

                if(temp_regler.hvac.Button_Standby_Is_Visible)
                {
                    alert.findViewById(R.id.standby_button).setVisibility(View.VISIBLE);
                }
                else
                {
                    alert.findViewById(R.id.standby_button).setVisibility(View.INVISIBLE);
                }
                if(temp_regler.hvac.Button_Eco_Is_Visible)
                {
                    alert.findViewById(R.id.eco_button).setVisibility(View.VISIBLE);
                }
                else
                {
                    alert.findViewById(R.id.eco_button).setVisibility(View.INVISIBLE);
                }

                if(temp_regler.hvac.Button_Gebaeudeschutz_Is_Visible)
                {
                    alert.findViewById(R.id.gebaudeschutz_button).setVisibility(View.VISIBLE);
                }
                else
                {
                    alert.findViewById(R.id.gebaudeschutz_button).setVisibility(View.INVISIBLE);
                }
                if(temp_regler.hvac.Button_Komfortverlaengerung_Is_Visible)
                {
                    alert.findViewById(R.id.komfortverlaengerung_button).setVisibility(View.VISIBLE);
                }
                else
                {
                    alert.findViewById(R.id.komfortverlaengerung_button).setVisibility(View.INVISIBLE);
                }

                if(temp_regler.hvac.Button_Priroität_Is_Visible)
                {
                    alert.findViewById(R.id.prioritat_button).setVisibility(View.VISIBLE);
                }
                else
                {
                    alert.findViewById(R.id.prioritat_button).setVisibility(View.INVISIBLE);
                }



                // setOnClickListener has already made these views clickable, so passing false here
                // is what stops taps on a mode or priority button.
                alert.findViewById(R.id.komfort_button).setClickable(temp_regler.hvac.Button_Komfort_Is_Clickable);
                alert.findViewById(R.id.standby_button).setClickable(temp_regler.hvac.Button_Standby_Is_Clickable);
                alert.findViewById(R.id.eco_button).setClickable(temp_regler.hvac.Button_Eco_Is_Clickable);
                alert.findViewById(R.id.gebaudeschutz_button).setClickable(temp_regler.hvac.Button_Gebaeudeschutz_Is_Clickable);
                alert.findViewById(R.id.komfortverlaengerung_button).setClickable(temp_regler.hvac.Button_Komfortverlaengerung_Is_Clickable);
                alert.findViewById(R.id.prioritat_button).setClickable(temp_regler.hvac.Button_Priorität_Is_Clickable);


                ((ImageButton) alert.findViewById(R.id.komfort_button)).setImageResource(temp_regler.hvac.Button_Komfort_Imge_Id);
                ((ImageButton) alert.findViewById(R.id.standby_button)).setImageResource(temp_regler.hvac.Button_Standby_Imge_Id);
                ((ImageButton) alert.findViewById(R.id.eco_button)).setImageResource(temp_regler.hvac.Button_Eco_Imge_Id);
                ((ImageButton) alert.findViewById(R.id.gebaudeschutz_button)).setImageResource(temp_regler.hvac.Button_Gebaeudeschutz_Imge_Id);
                ((ImageButton) alert.findViewById(R.id.komfortverlaengerung_button)).setImageResource(temp_regler.hvac.Button_Komfortverlaengerung_Imge_Id);


                ((Button) alert.findViewById(R.id.prioritat_button)).setText(context.getResources().getString(R.string.prioritaet) + "\n" + temp_regler.hvac.Button_Priorität_Text );
                ((Button) alert.findViewById(R.id.prioritat_button)).setAllCaps(false);

                // Alle Buttons ausschalten
                alert.findViewById(R.id.komfort_button).setActivated(false);
                alert.findViewById(R.id.standby_button).setActivated(false);
                alert.findViewById(R.id.eco_button).setActivated(false);
                alert.findViewById(R.id.gebaudeschutz_button).setActivated(false);
                alert.findViewById(R.id.komfortverlaengerung_button).setActivated(false);

                // After all five mode buttons are cleared, only the button matching hvac_mode is
                // lit; a value with no case, such as 0, leaves all of them unlit.
                switch (hvac_mode)
                {
                    default:break;
                    case 0x01:alert.findViewById(R.id.komfort_button).setActivated(true);break;
                    case 0x02:alert.findViewById(R.id.standby_button).setActivated(true);break;
                    case 0x03:alert.findViewById(R.id.eco_button).setActivated(true);break;
                    case 0x04:alert.findViewById(R.id.gebaudeschutz_button).setActivated(true);break;

                    //komfortverlaengerung
                    case 0x83:
                    {
                        // 0x83 (131) lights komfort_button as well as komfortverlaengerung_button.
                        alert.findViewById(R.id.komfort_button).setActivated(true);
                        alert.findViewById(R.id.komfortverlaengerung_button).setActivated(true);break;
                    }
                }


            }
        }
    }

}
