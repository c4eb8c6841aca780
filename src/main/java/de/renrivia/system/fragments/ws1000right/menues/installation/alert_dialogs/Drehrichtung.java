/*
 * Dialog for trying out and setting the drive's direction behaviour stored in the given
 * IG_Parameter. Two hold-to-run buttons send manual commands through the application's Api for
 * this set's index. Pressing sends 77 or 0x6D, and releasing or losing the touch sends 0x73. Two
 * more buttons act as a radio pair labelled by Detail_Texte and mirror drehrichtung_inv_enabled.
 * OK writes that flag back, stores the set, redraws the list and closes. OK, Cancel and the back
 * key each call cancel_all_ruunables on the fragment.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Drehrichtung extends Alert_Window {

    public Drehrichtung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {


        // Filled in place by Detail_Texte.get_Drehrichtung_name with the labels of the two
        // behaviour buttons, before the dialog is built.
        final StringBuilder name_a = new StringBuilder();
        final StringBuilder name_b = new StringBuilder();

        Detail_Texte.get_Drehrichtung_name(name_a, name_b, context, ig_para);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_autorenew_white_18dp);
        builder.setView(R.layout.drehrichtung_layout);
        builder.setTitle(context.getResources().getString(R.string.drehrichtung_inv_enabled));
        alert = builder.create();
        alert.show();


        // Returns false, so the back key still gets the dialog's default handling and closes it;
        // the listener only adds the cleanup. It is called for key down and for key up, so one
        // press can run cancel_all_ruunables twice.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    systemFragment.cancel_all_ruunables();

                }
                return false;
            }
        });

        final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);

        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });


        alert.setCanceledOnTouchOutside(false);

        // Hold-to-run. DOWN activates the button and sends 77; UP or CANCEL deactivates it and
        // sends 0x73. CANCEL is treated like UP, so 0x73 is still sent when the gesture is taken
        // away. Returning true on DOWN is needed for the later UP to be delivered to this
        // listener.
        alert.findViewById(R.id.drehrichtung_button_a).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.setActivated(true);
                        // The index is looked up from the Api on each event rather than cached,
                        // and narrowed to short for Manual_Commands.
                        short index = (short) ((Api) context.getApplicationContext()).getIndexOffArray(ig_para);
                        Manual_Commands mc_cam = new Manual_Commands(index);
                        mc_cam.Operation_Command = 77;
                        ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(mc_cam);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setActivated(false);
                        index = (short) ((Api) context.getApplicationContext()).getIndexOffArray(ig_para);
                        mc_cam = new Manual_Commands(index);
                        mc_cam.Operation_Command = 0x73;
                        ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(mc_cam);
                        return true;
                    default:
                        return false;
                }
            }
        });


        // Same pattern as button A, but pressing sends 0x6D.
        alert.findViewById(R.id.drehrichtung_button_b).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.setActivated(true);
                        short index = (short) ((Api) context.getApplicationContext()).getIndexOffArray(ig_para);
                        Manual_Commands mc_cam = new Manual_Commands(index);
                        mc_cam.Operation_Command = 0x6D;
                        ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(mc_cam);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setActivated(false);
                        index = (short) ((Api) context.getApplicationContext()).getIndexOffArray(ig_para);
                        mc_cam = new Manual_Commands(index);
                        mc_cam.Operation_Command = 0x73;
                        ((Api) context.getApplicationContext()).Set_WS1000_Manuell_Command(mc_cam);
                        return true;
                    default:
                        return false;
                }
            }
        });

        final Button drehrichtungVerhaltenButtonA = (Button) alert.findViewById(R.id.drehrichtung_verhalten_button_a);
        final Button drehrichtungVerhaltenButtonB = (Button) alert.findViewById(R.id.drehrichtung_verhalten_button_b);

        drehrichtungVerhaltenButtonA.setText(name_a.toString());

        // Radio behaviour: activating one button deactivates the other, and nothing is saved until
        // OK.
        drehrichtungVerhaltenButtonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drehrichtungVerhaltenButtonA.setActivated(true);
                drehrichtungVerhaltenButtonB.setActivated(false);

            }
        });


        drehrichtungVerhaltenButtonB.setText(name_b.toString());

        drehrichtungVerhaltenButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drehrichtungVerhaltenButtonA.setActivated(false);
                drehrichtungVerhaltenButtonB.setActivated(true);
            }
        });


        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If neither button were activated the flag would be left as it is; the setup
                // below and the click handlers keep exactly one active.
                if (drehrichtungVerhaltenButtonA.isActivated()) {
                    ig_para.drehrichtung_inv_enabled = false;
                } else if (drehrichtungVerhaltenButtonB.isActivated()) {
                    ig_para.drehrichtung_inv_enabled = true;
                }


                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);

                systemFragment.redrawListView();

                // Runnables are cancelled before closing, just as on the Cancel and back-key
                // paths.
                systemFragment.cancel_all_ruunables();

                alert.cancel();
            }
        });


        // Seeds the pair from the stored flag. False selects A and true selects B, the same
        // mapping the OK handler uses to write it back. setActivated does not fire the click
        // listeners, so doing this after wiring them is harmless.
        if (ig_para.drehrichtung_inv_enabled) {
            drehrichtungVerhaltenButtonA.setActivated(false);
            drehrichtungVerhaltenButtonB.setActivated(true);
        } else {
            drehrichtungVerhaltenButtonA.setActivated(true);
            drehrichtungVerhaltenButtonB.setActivated(false);
        }

        ((TextView) alert.findViewById(R.id.drehrichtung_text)).setText(context.getResources().getString(R.string.verhalten_des_antriebs_bei_betaetigung_der_tasten));

    }


}
