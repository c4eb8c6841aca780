/*
 * Shows a modal dialog where the user picks one of three slat-turning modes, and stores the choice
 * in the shared IG_Parameter as lamellenwendung_status 0, 1 or 2. The three option buttons work as
 * a radio group through their activated state: each click handler activates its own button and
 * clears the other two. The OK handler reads back whichever button is active. Confirming passes
 * the changed parameter set to the application's Api and redraws the fragment's list, while
 * Abbrechen leaves ig_para untouched.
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

public class Lamellenwendung extends Alert_Window {

    public Lamellenwendung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder4.setIcon(R.drawable.jalousie_aus_w);
        builder4.setView(R.layout.lamellenwendung_layout);

        builder4.setTitle(context.getResources().getString(R.string.lamellenwendung_status));
        alert = builder4.create();
        // The dialog is shown before any findViewById call because an AlertDialog installs its
        // content view only when it is first shown; earlier lookups would return null.
        alert.show();

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                alert.cancel();
            }
        });
        // Touches outside no longer close the dialog, so only Abbrechen, OK or the back key end
        // it.
        alert.setCanceledOnTouchOutside(false);

        final Button button_A = (Button) alert.findViewById(R.id.lamellenA);
        button_A.setText(context.getResources().getString(R.string.nie));
        final Button button_B = (Button) alert.findViewById(R.id.lamellenB);
        button_B.setText(context.getResources().getString(R.string.bei_beschattung));

        final Button button_c = (Button) alert.findViewById(R.id.lamellenC);
        button_c.setText(context.getResources().getString(R.string.nach_jeder_fahrt));

        button_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                button_A.setActivated(true);
                button_B.setActivated(false);
                button_c.setActivated(false);

            }
        });
        button_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                button_A.setActivated(false);
                button_B.setActivated(true);
                button_c.setActivated(false);
            }
        });
        button_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                button_A.setActivated(false);
                button_B.setActivated(false);
                button_c.setActivated(true);
            }
        });

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The checks run in A, B, C order and the first active button wins. If none is
                // active, for example because the stored status was outside 0 to 2 and the user
                // picked nothing, the status keeps its old value but the parameter set is still
                // sent.
                if (button_A.isActivated()) {
                    ig_para.lamellenwendung_status = 0;
                } else if (button_B.isActivated()) {
                    ig_para.lamellenwendung_status = 1;
                } else if (button_c.isActivated()) {
                    ig_para.lamellenwendung_status = 2;
                }
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

        // The preselection mirrors the stored status: 1 activates only button_B. Any value other
        // than 0, 1 or 2 leaves all three buttons inactive.
        if (ig_para.lamellenwendung_status == 0) {
            button_A.setActivated(true);
            button_B.setActivated(false);
            button_c.setActivated(false);
        } else if (ig_para.lamellenwendung_status == 1) {
            button_A.setActivated(false);
            button_B.setActivated(true);
            button_c.setActivated(false);
        } else if (ig_para.lamellenwendung_status == 2) {
            button_A.setActivated(false);
            button_B.setActivated(false);
            button_c.setActivated(true);
        }

        final TextView tv = (TextView) alert.findViewById(R.id.lamellen_text);
        tv.setText(context.getResources().getString(R.string.lamellen_wenden));


    }
}
