/*
 * Lets the user choose normal or turned direction for a button and stores the choice in
 * ig_para.manuell_richtung_enabled. Two mutually exclusive views, normal_button and
 * gedreht_button, hold the choice through their activated state, which is seeded from the stored
 * flag. OK writes gedreht_button's state, hands the parameter set to the Api application object,
 * redraws the fragment's list and closes. refresh_Arrows colours the up and down arrow images
 * green from a bit mask, swapped by the current direction choice. It only does anything after the
 * constructor has looked up the views. Cancel, OK and the back key each call the fragment's
 * cancel_all_ruunables.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Taster_Richtung extends Alert_Window {
    ImageView up_img;
    ImageView down_img;
    View normal_button;
    View gedreht_button;

    /**
     * Clears both filters first, so an arrow not named by the mask loses any earlier green. For
     * example, mask 1 with turned direction active greens only the down arrow, mask 3 greens both
     * arrows in either direction, and mask 0 leaves both plain.
     */
    public void refresh_Arrows(int button_type) {
        //Checking if the views are already initialized
        if (gedreht_button == null || up_img == null || down_img == null) {
            Log.e("ws1000", "Views wurden noch nicht initaliert");
            return;
        }
        boolean ausgewählt = (gedreht_button.isActivated());
        up_img.clearColorFilter();
        down_img.clearColorFilter();
        // Bit 1: up, bit 2: down; swapped when the direction is turned
        if ((button_type & 1) != 0) {
            if (ausgewählt) {
                down_img.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                up_img.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            }
        }
        if ((button_type & 2) != 0) {
            if (ausgewählt) {
                up_img.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                down_img.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            }
        }

    }

    public Taster_Richtung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alterDialogBuilder.setIcon(R.drawable.ic_compare_arrows_white_18dp);
        alterDialogBuilder.setView(R.layout.tasterrichtung);
        alterDialogBuilder.setTitle(R.string.tasterrichtung);
        alert = alterDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        alert.findViewById(R.id.richtung_info_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating an alertdialog
                AlertDialog.Builder info_builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                info_builder.setIcon(R.drawable.licht_ein);
                info_builder.setMessage(context.getResources().getString(R.string.betaetigen_sie_die));
                info_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                info_builder.setTitle(context.getResources().getString(R.string.information));
                AlertDialog dialog = info_builder.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }
        });


        up_img = (ImageView) alert.findViewById(R.id.arrowUp);
        down_img = (ImageView) alert.findViewById(R.id.arrowDown);
        normal_button = alert.findViewById(R.id.normal_button);
        gedreht_button = alert.findViewById(R.id.gedreht_button);

        normal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second line reads view's state after the first line has flipped it, so the
                // other button always ends up opposite. For example, normal active true becomes
                // false, and gedreht becomes !false = true. Swapping the two lines would leave
                // both buttons in the same state.
                normal_button.setActivated(!view.isActivated());
                gedreht_button.setActivated(!view.isActivated());
            }
        });
        gedreht_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order-dependent pattern as the normal_button handler, with the roles
                // swapped.
                gedreht_button.setActivated(!view.isActivated());
                normal_button.setActivated(!view.isActivated());
            }
        });

        // Seeds the pair after the listeners are attached. Turned is activated exactly when the
        // stored flag is true, and normal is its opposite.
        normal_button.setActivated(!ig_para.manuell_richtung_enabled);
        gedreht_button.setActivated(ig_para.manuell_richtung_enabled);
        //Show On_key_Listener
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Return true if it is handled by yourself, return false if you want to perform its default action.

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    systemFragment.cancel_all_ruunables();
                }
                // Returning false lets the dialog still run its default back-key handling after
                // the fragment's runnables have been cancelled.
                return false;
            }
        });
        Button cancel_button = (Button) alert.findViewById(R.id.abbrechen);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });
        Button ok_button = (Button) alert.findViewById(R.id.OK);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag comes from gedreht_button alone; normal_button's state is never
                // read here.
                ig_para.manuell_richtung_enabled = gedreht_button.isActivated();
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });
    }
}
