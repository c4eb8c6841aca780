/*
 * Shows a dialog that lets the user switch "arm on close" on or off for alarm channel A or B, and
 * writes the choice back into the given IG_Parameter. The constructor builds and shows the dialog
 * and loads the channel's stored byte into a toggle button. It then wires four buttons. The toggle
 * flips its own activated state and label, and the info button opens a separate information
 * dialog. Cancel closes without writing. OK copies the toggle's state into the channel's byte,
 * hands the parameter set to the Api application object, asks the fragment to redraw its list and
 * closes.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Scharfschlaten_Beim_Schliessen extends Alert_Window {

    /**
     * Holds only the value read at construction. After that the toggle's activated state is the
     * live choice, and OK reads the toggle, not this field.
     */
    private boolean alarmton_enabled = false;
    Button button_verwenden;

    /**
     * channel selects which of the two bytes is read and written. Any other char leaves the toggle
     * off and makes OK log an error without changing either byte.
     */
    public Scharfschlaten_Beim_Schliessen(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final char channel) {
        AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alterDialogBuilder.setIcon(R.drawable.sirene_weiss);
        alterDialogBuilder.setView(R.layout.toggle_button);
        alterDialogBuilder.setTitle(context.getResources().getString(R.string.scharfschaltung_beim_schliessen) + " " + context.getResources().getString(R.string.alarmmeldung) + " " + channel);
        alert = alterDialogBuilder.create();
        // The dialog is shown before the findViewById calls below, because the layout passed to
        // setView is only inflated once the dialog is shown. Looking the views up earlier would
        // return null.
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        //Reading the actual state from the parameters
        if (channel == 'A') {
            // Any nonzero stored byte counts as enabled. For example, a stored 2 shows "ja", and
            // OK later writes it back as 1.
            alarmton_enabled = ig_para.knx_field_type_specific.alarm.Scharf_Schalten_Beim_Schliessen_A != 0;
        } else if (channel == 'B') {
            alarmton_enabled = ig_para.knx_field_type_specific.alarm.Scharf_Schalten_Beim_Schliessen_B != 0;
        }
        TextView frage_tv = ((TextView) alert.findViewById(R.id.frage_ja_nein));
        frage_tv.setText(context.getResources().getString(R.string.soll_beim_schließen_sofort_scharf_geschaltet_werden));
        button_verwenden = (Button) alert.findViewById(R.id.on_off);

        if (alarmton_enabled) {
            button_verwenden.setText(context.getResources().getString(R.string.ja));
            button_verwenden.setActivated(true);
        } else {
            button_verwenden.setText(context.getResources().getString(R.string.nein));
            button_verwenden.setActivated(false);
        }
        button_verwenden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the state first and sets the label from the new state, so activated always
                // pairs with "ja" and not activated with "nein".
                view.setActivated(!view.isActivated());
                if (view.isActivated()) {
                    ((Button) view).setText(context.getResources().getString(R.string.ja));
                } else {
                    ((Button) view).setText(context.getResources().getString(R.string.nein));
                }
            }
        });
        ImageButton info_button = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        info_button.setVisibility(View.VISIBLE);
        info_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating an alertdialog
                AlertDialog.Builder info_builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                info_builder.setIcon(R.drawable.licht_ein);
                info_builder.setMessage(context.getResources().getString(R.string.die_scharfschlatung_kann_erst_erfolgen_wenn));
                // The positive button's handler is empty, so pressing it only closes the info
                // dialog and leaves the main dialog open.
                info_builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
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

        Button cancel_button = (Button) alert.findViewById(R.id.abbrechen);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without touching ig_para, so whatever the toggle shows is discarded.
                alert.cancel();
            }
        });
        Button OK = (Button) alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channel == 'A') {
                    ig_para.knx_field_type_specific.alarm.Scharf_Schalten_Beim_Schliessen_A = button_verwenden.isActivated() ? (byte) 1 : (byte) 0;
                } else if (channel == 'B') {
                    ig_para.knx_field_type_specific.alarm.Scharf_Schalten_Beim_Schliessen_B = button_verwenden.isActivated() ? (byte) 1 : (byte) 0;
                } else {
                    // For an unknown channel no byte is written, yet the unchanged parameter set
                    // is still passed on and the list is still redrawn.
                    Log.e("ws1000", "alarmnumber unknown: " + channel);
                }
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                // Runs after the parameter set has been handed to set_IG_Parameter, so the redraw
                // sees the new byte already stored in ig_para.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }
}
