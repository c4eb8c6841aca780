/*
 * Shows a dialog that picks which of two movement directions the drive takes when the button is
 * pressed, and stores the choice in ig_para.manuell_richtung_enabled. The two button labels are
 * chosen from Slot_Sub_Typ first. The dialog then reuses the ja_nein layout with only its first
 * button pair in use. Abbrechen, OK and the back key each call
 * systemFragment.cancel_all_ruunables. OK also writes the flag, sends the parameter set to the Api
 * and redraws the list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Manuell_Richtung extends Alert_Window {

    public Manuell_Richtung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        String eins = "";
        String zwei = "";
        // The subtype sets the order of the two direction labels. 2017 gives oeffnen then
        // schliessen, the 2010 group gives the reverse order, and the 2011 group gives einfahren
        // then ausfahren. Any other subtype leaves both labels as empty strings.
        switch (ig_para.Slot_Sub_Typ) {
            case 2017:
                eins = context.getResources().getString(R.string.oeffnen);
                zwei = context.getResources().getString(R.string.schliessen);
                break;

            case 2011:
            case 2012:
            case 2013:
            case 3202:
            case 3206:
            case 3207:
            case 4002:
            case 4003:
            case 4004:
                eins = context.getResources().getString(R.string.einfahren);
                zwei = context.getResources().getString(R.string.ausfahren);
                break;

            case 2010:
            case 3203:
            case 4005:
                eins = context.getResources().getString(R.string.schliessen);
                zwei = context.getResources().getString(R.string.oeffnen);
                break;

        }
        AlertDialog.Builder builder2 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder2.setIcon(R.drawable.ic_autorenew_white_18dp);
        builder2.setView(R.layout.ja_nein);
        builder2.setTitle(context.getResources().getString(R.string.manuellrichtung));
        alert = builder2.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { // For check the back button.
                    systemFragment.cancel_all_ruunables();
                }
                // Returning false leaves the key unconsumed, so the dialog still handles back
                // normally and closes after the runnables are cancelled.
                return false;
            }
        });


        ((TextView) alert.findViewById(R.id.eins_tv)).setText(context.getResources().getString(R.string.beim_druecken_der_taste) + " " + context.getResources().getString(R.string.soll_der_antrieb));
        (alert.findViewById(R.id.zwei_tv)).setVisibility(View.VISIBLE);
        // The second button row is hidden but keeps its space, leaving one direction pair to
        // choose from.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        final Button eins_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        eins_ja.setText(eins);
        final Button eins_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        eins_nein.setText(zwei);
        eins_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                eins_ja.setActivated(true);
                eins_nein.setActivated(false);

            }
        });
        eins_nein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                eins_ja.setActivated(false);
                eins_nein.setActivated(true);
            }
        });


        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                systemFragment.cancel_all_ruunables();
                alert.cancel();

            }
        });
        // The flag is inverted relative to the buttons: false activates the first button and true
        // activates the second. For example, subtype 2010 with the flag true opens with oeffnen
        // selected.
        eins_ja.setActivated(!ig_para.manuell_richtung_enabled);
        eins_nein.setActivated(ig_para.manuell_richtung_enabled);


        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Reading eins_nein keeps the same inversion when saving, so confirming without a
                // click stores the flag unchanged.
                ig_para.manuell_richtung_enabled = eins_nein.isActivated();

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                systemFragment.cancel_all_ruunables();
                alert.cancel();

            }
        });

    }
}
