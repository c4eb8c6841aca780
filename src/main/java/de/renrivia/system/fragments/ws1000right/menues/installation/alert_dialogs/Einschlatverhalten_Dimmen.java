/*
 * Dialog that lets the user pick one of two switch-on behaviours for dimming and stores the choice
 * in the boolean einschaltverhalten_auf_an_dimmwert of the given IG_Parameter. The prompt reads as
 * a sentence: a first text part, a pair of buttons acting as a radio pair set from the flag, and a
 * second text part. OK writes button A's activated state into the flag, passes the set to the Api,
 * redraws the fragment's list and closes. Cancel closes without writing.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Einschlatverhalten_Dimmen extends Alert_Window {

    public Einschlatverhalten_Dimmen(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.licht_weiss);
        builder.setView(R.layout.ja_nein_aufgesplittet);
        builder.setTitle(context.getResources().getString(R.string.einschaltverhalten));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ((TextView) alert.findViewById(R.id.text_first_part)).setText(context.getString(R.string.beim_einschalten_auf));

        final Button button_A = (Button) alert.findViewById(R.id.button_a);
        button_A.setText(context.getResources().getString(R.string.an_dimmwert));
        final Button button_B = (Button) alert.findViewById(R.id.button_b);
        button_B.setText(context.getResources().getString(R.string.letzten_wert));

        ((TextView) alert.findViewById(R.id.text_second_part)).setText(context.getString(R.string.dimmen_));

        // Clicking either button activates it and deactivates the other, so once set below exactly
        // one stays active.
        button_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_A.setActivated(true);
                button_B.setActivated(false);
            }
        });

        button_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_A.setActivated(false);
                button_B.setActivated(true);
            }
        });


        // A true flag activates A and a false one activates B, so exactly one starts active.
        button_A.setActivated(ig_para.einschaltverhalten_auf_an_dimmwert);
        button_B.setActivated(!ig_para.einschaltverhalten_auf_an_dimmwert);


        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });


        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only A is read: because exactly one button is active, A being inactive means B
                // was chosen, and the flag becomes false.
                ig_para.einschaltverhalten_auf_an_dimmwert = button_A.isActivated();

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
