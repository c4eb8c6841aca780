/*
 * Shows a dialog where the user picks a heating/cooling operating mode for a manual-control entry
 * and confirms it into the shared Manuell_Parameter status. The constructor reads the current mode
 * and which of two status slots applies, builds the dialog and wires every button. Each mode or
 * priority click only updates hvac_mode or prio_mode and calls draw_Buttons, which builds a new
 * Temperaturregler from both fields to set visibility, clickability, images and the highlight.
 * Nothing is written to the status until OK, which stores the mode in the slot chosen by prio_mode
 * and then reports prio_mode through the registered callback, so register_callback must be called
 * before the user confirms.
 */
package de.renrivia.manuell;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;

public class HVAC_Mode_Buttons extends Alert_Window {
    /**
     * Kept for resource lookups in draw_Buttons and in the info dialog.
     */
    Context context;
    /**
     * Mode being edited: 1, 2, 3, 4 or 131, matching the komfort, standby, eco, gebaudeschutz and
     * komfortverlaengerung buttons; it starts from the stored status and is only written back on
     * OK.
     */
    private int hvac_mode=0;
    public Interface_Callback interface_callback = null;
    /**
     * Which status slot is in use: 1 means sfb_hvac_mode_1 and 2 means sfb_hvac_mode_2. The
     * priority button moves 1 to 3, and 3 is saved like 2 into sfb_hvac_mode_2.
     */
    private int prio_mode=0;
    Manuell_Parameter manuell_parameter;

    /**
     * Receives the final prio_mode after OK has stored the mode, so the listener can tell which
     * slot changed.
     */
    public interface Interface_Callback {
        public void HVAC_Mode_changed(int prio);
    }

    /**
     * Replaces any earlier listener; without one, OK still stores the mode but only logs an error.
     */
    public void register_callback(Interface_Callback callback) {
        this.interface_callback = callback;
    }

    public HVAC_Mode_Buttons(final Context context, final Manuell_Parameter manuell_parameter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        this.context=context;

        // The icon follows the current heating/cooling state: 1 selects the heating icon, any
        // other value the climate icon.
        if (manuell_parameter.status.sfb_state_heizen_1_kuehlen_0 == 1) {
            builder.setIcon(R.drawable.heizung_weiss);
        } else {
            builder.setIcon(R.drawable.klima_weiss);
        }

        builder.setView(R.layout.hvac_button_window);
        builder.setTitle(R.string.hvac);

        // Slot choice: when the field's modus is 1, only slot 2 is used; otherwise slot 1 wins
        // whenever it holds a nonzero mode, with slot 2 as the fallback. Example: sfb_hvac_mode_1
        // = 3 gives hvac_mode 3 and prio_mode 1; sfb_hvac_mode_1 = 0 with sfb_hvac_mode_2 = 2
        // gives hvac_mode 2 and prio_mode 2.
        if(manuell_parameter.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == 1) {
            Log.v("ws1000","neuer : XXX : MODUSUMSCHALTUNG_DREI_BIT_OBJEKT");
            prio_mode=2;
            hvac_mode=manuell_parameter.status.sfb_hvac_mode_2;
        }
        else {
            if(manuell_parameter.status.sfb_hvac_mode_1 != 0) {
                Log.v("ws1000","neuer : XXX :manuell_parameter.status.sfb_hvac_mode_1 != 0");
                hvac_mode = manuell_parameter.status.sfb_hvac_mode_1;
                prio_mode = 1;
            }
            else {
                Log.v("ws1000","neuer : XXX :manuell_parameter.status.sfb_hvac_mode_1 == 0");
                hvac_mode = manuell_parameter.status.sfb_hvac_mode_2;
                prio_mode = 2;
            }
        }
        this.manuell_parameter=manuell_parameter;
        // The dialog must be shown before findViewById can find the inflated layout views and
        // before its window can be resized, so all wiring below comes after show().
        alert = builder.create();
        alert.show();
        // Touching outside does not dismiss the dialog, which leaves the buttons (or back) to
        // close it.
        alert.setCanceledOnTouchOutside(false);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = alert.getWindow().getAttributes().height;
        // The width is five sevenths of the screen width, e.g. 1400 px gives 1000 px; the height
        // keeps the window's current value.
        alert.getWindow().setLayout(5*width/7, height);
        // Mode buttons only change the local selection and redraw; the status is left untouched
        // until OK.
        alert.findViewById(R.id.komfort_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hvac_mode=1;
                draw_Buttons();
            }
        });
        alert.findViewById(R.id.standby_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hvac_mode=2;
                draw_Buttons();
            }
        });
        alert.findViewById(R.id.eco_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hvac_mode=3;
                draw_Buttons();
            }
        });
        alert.findViewById(R.id.gebaudeschutz_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hvac_mode=4;
                draw_Buttons();
            }
        });
        alert.findViewById(R.id.komfortverlaengerung_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 131 is the komfortverlaengerung value; draw_Buttons marks both the komfort and
                // komfortverlaengerung buttons for it.
                hvac_mode = 131;
                draw_Buttons();
            }
        });

        // Moving from slot 1 to 3 redirects the later OK save to sfb_hvac_mode_2; a press while at
        // 3 keeps 3.
        alert.findViewById(R.id.prioritat_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prio_mode 2 stays unchanged
                if(prio_mode == 1) {
                    prio_mode = 3;
                }
                draw_Buttons();
            }
        });

        final Button cancel= (Button) alert.findViewById(R.id.abbrechen);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards any hvac_mode and prio_mode changes; the status and callback are
                // not touched.
                alert.cancel();
            }
        });

        final Button ok= (Button) alert.findViewById(R.id.OK);
        ok.setText(context.getResources().getString(R.string.bestaetigen));
        ok.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      // Any prio_mode other than 1, including 3, writes slot 2.
                                      // The int is narrowed to short, which keeps the values 1 to
                                      // 4 and 131 unchanged.
                                      if(prio_mode==1) manuell_parameter.status.sfb_hvac_mode_1=(short)hvac_mode;
                                      else manuell_parameter.status.sfb_hvac_mode_2=(short)hvac_mode;

                                      if (interface_callback != null) {
                                          interface_callback.HVAC_Mode_changed(prio_mode);
                                      }
                                      else {
                                          Log.e("ws1000","Error interface callback not registered");
                                      }

                                      // Closes only after storing and notifying, so the listener
                                      // already sees the new status value.
                                      alert.cancel();
                                  }
                              }
        );

        // Opens a separate message dialog; its only button has an empty handler, so pressing it
        // just closes that dialog.
        final ImageButton info= (ImageButton) alert.findViewById(R.id.prio_info_button);
        // Made visible here, but draw_Buttons at the end of the constructor sets it again from the
        // priority-button visibility flag.
        info.setVisibility(View.VISIBLE);
        info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                                        builder.setIcon(R.drawable.licht_ein);
                                        builder.setMessage(context.getResources().getString(R.string.der_modus_kann_ueber_zwei_acht_bit_objekte));
                                        builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {


                                                    }
                                                }
                                        );
                                        builder.setTitle(context.getResources().getString(R.string.information));
                                        AlertDialog alertDialog2 = builder.create();
                                        alertDialog2.show();
                                        alertDialog2.setCanceledOnTouchOutside(false);

                                    }
                                }
        );
        // Initial draw so the buttons reflect the stored mode and slot before any click.
        draw_Buttons();
    }

    /**
     * Recomputes the whole button state from scratch on each call. A new Temperaturregler built
     * from the parameters, hvac_mode and prio_mode supplies the hvac flags for visibility,
     * clickability and images. The priority label, the slot-1 hint and the highlight are then set
     * from prio_mode and hvac_mode.
     */
    private void draw_Buttons() {
        Temperaturregler regler = new Temperaturregler(manuell_parameter,hvac_mode,prio_mode);

        Log.v("ws1000","neuer: prio: "+prio_mode);

        // Hidden buttons use INVISIBLE rather than GONE, so the layout keeps their space.
        alert.findViewById(R.id.komfort_button).setVisibility(regler.hvac.Button_Komfort_Is_Visible?View.VISIBLE:View.INVISIBLE);
        alert.findViewById(R.id.standby_button).setVisibility(regler.hvac.Button_Standby_Is_Visible?View.VISIBLE:View.INVISIBLE);
        alert.findViewById(R.id.eco_button).setVisibility(regler.hvac.Button_Eco_Is_Visible?View.VISIBLE:View.INVISIBLE);
        alert.findViewById(R.id.gebaudeschutz_button).setVisibility(regler.hvac.Button_Gebaeudeschutz_Is_Visible?View.VISIBLE:View.INVISIBLE);
        alert.findViewById(R.id.komfortverlaengerung_button).setVisibility(regler.hvac.Button_Komfort_Is_Visible?View.VISIBLE:View.INVISIBLE);
        alert.findViewById(R.id.prioritat_button).setVisibility(regler.hvac.Button_Priroität_Is_Visible?View.VISIBLE:View.INVISIBLE);
        alert.findViewById(R.id.prio_info_button).setVisibility(regler.hvac.Button_Priroität_Is_Visible?View.VISIBLE:View.INVISIBLE);

        alert.findViewById(R.id.komfort_button).setClickable(regler.hvac.Button_Komfort_Is_Clickable);
        alert.findViewById(R.id.standby_button).setClickable(regler.hvac.Button_Standby_Is_Clickable);
        alert.findViewById(R.id.eco_button).setClickable(regler.hvac.Button_Eco_Is_Clickable);
        alert.findViewById(R.id.gebaudeschutz_button).setClickable(regler.hvac.Button_Gebaeudeschutz_Is_Clickable);
        alert.findViewById(R.id.komfortverlaengerung_button).setClickable(regler.hvac.Button_Komfortverlaengerung_Is_Clickable);
        alert.findViewById(R.id.prioritat_button).setClickable(regler.hvac.Button_Priorität_Is_Clickable);

        ((ImageButton) alert.findViewById(R.id.komfort_button)).setImageResource(regler.hvac.Button_Komfort_Imge_Id);
        ((ImageButton) alert.findViewById(R.id.standby_button)).setImageResource(regler.hvac.Button_Standby_Imge_Id);
        ((ImageButton) alert.findViewById(R.id.eco_button)).setImageResource(regler.hvac.Button_Eco_Imge_Id);
        ((ImageButton) alert.findViewById(R.id.gebaudeschutz_button)).setImageResource(regler.hvac.Button_Gebaeudeschutz_Imge_Id);
        ((ImageButton) alert.findViewById(R.id.komfortverlaengerung_button)).setImageResource(regler.hvac.Button_Komfortverlaengerung_Imge_Id);

        // At prio_mode 3 the label ends with the regler text alone; at 1 or 2 the aktiv string is
        // appended after it.
        if(prio_mode==3) ((Button) alert.findViewById(R.id.prioritat_button)).setText(context.getResources().getString(R.string.prioritaet)+"\n"+regler.hvac.Button_Priorität_Text);
        else ((Button) alert.findViewById(R.id.prioritat_button)).setText(context.getResources().getString(R.string.prioritaet)+"\n"+regler.hvac.Button_Priorität_Text+" "+context.getResources().getString(R.string.aktiv));
        ((Button) alert.findViewById(R.id.prioritat_button)).setAllCaps(false);

        // The hint row appears only while slot 1 is in use and is removed from the layout (GONE)
        // otherwise.
        if(prio_mode == 1) {
            alert.findViewById(R.id.hinweis_prio_1_ll).setVisibility(View.VISIBLE);
        } else {
            alert.findViewById(R.id.hinweis_prio_1_ll).setVisibility(View.GONE);
        }


        // All five are cleared first, so only the switch below decides the highlight; an hvac_mode
        // matching no case, such as 0, leaves none active.
        alert.findViewById(R.id.komfort_button).setActivated(false);
        alert.findViewById(R.id.standby_button).setActivated(false);
        alert.findViewById(R.id.eco_button).setActivated(false);
        alert.findViewById(R.id.gebaudeschutz_button).setActivated(false);
        alert.findViewById(R.id.komfortverlaengerung_button).setActivated(false);

        Log.v("ws1000","neuer hvac mode: "+hvac_mode);
        switch (hvac_mode) {
            case 1:
                alert.findViewById(R.id.komfort_button).setActivated(true);
                break;
            case 2:
                alert.findViewById(R.id.standby_button).setActivated(true);
                break;
            case 3:
                alert.findViewById(R.id.eco_button).setActivated(true);
                break;
            case 4:
                alert.findViewById(R.id.gebaudeschutz_button).setActivated(true);
                break;
            case 131:

                alert.findViewById(R.id.komfort_button).setActivated(true);
                alert.findViewById(R.id.komfortverlaengerung_button).setActivated(true);
                break;
        }

    }
}
