/*
 * Shows a modal yes/no dialog for one alarm channel, 'A' or 'B', that reads and writes bit value 8
 * of that channel's alarm signal mask in the given IG_Parameter. The constructor builds and shows
 * the dialog and sets the toggle button from that bit. The toggle flips its activated state and
 * its label, Cancel closes without changes, and OK writes the bit back. OK then passes the whole
 * parameter set to the application's Api with set_IG_Parameter and asks the SystemFragment to
 * redraw its list. The mask changes only on OK, so until then the toggle's activated state holds
 * the pending value.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Blinken_Hintergrundbeleuchtung extends Alert_Window {

    /**
     * Starting state of the mask bit, read once in the constructor. It stays false when channel is
     * neither 'A' nor 'B'; later toggling is tracked on the button, not here.
     */
    private boolean alarmton_enabled = false;

    /**
     * Toggle whose activated state is the pending choice; the OK handler reads it when writing the
     * mask.
     */
    Button button_verwenden;

    public Blinken_Hintergrundbeleuchtung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final char channel) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.sirene_weiss);
        builder.setView(R.layout.toggle_button);
        builder.setTitle(context.getResources().getString(R.string.blinkende_hintergundbeleuchtung));
        alert = builder.create();
        // The views are looked up only after show(), because the layout given through setView(int)
        // is inflated when the dialog is shown. Touches outside are ignored, so only the buttons
        // close the dialog.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        if (channel == 'A') {
            // Masking with 8 tests a single bit: mask 0x0C gives 0x0C & 8 = 8, so the toggle
            // starts at yes; 0x04 gives 0, so it starts at no.
            alarmton_enabled = (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A & 8) != 0;
        } else if (channel == 'B') {
            alarmton_enabled = (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B & 8) != 0;
        }


        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.blinkende_hintergundbeleuchtung) + " " + context.getResources().getString(R.string.bei_alarmmeldung) + " " + channel);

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
            public void onClick(View v) {
                // The state is flipped first and then read back, so the label always matches the
                // new state.
                v.setActivated(!v.isActivated());
                if (v.isActivated()) {
                    ((Button) v).setText(context.getResources().getString(R.string.ja));
                } else {
                    ((Button) v).setText(context.getResources().getString(R.string.nein));

                }
            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel == 'A') {
                    // OR with 8 sets the bit and AND with ~8 clears it, leaving the other bits as
                    // they are: 0x05 becomes 0x0D when activated, and 0x0D becomes 0x05 when not.
                    // The int result is cast back to byte.
                    ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A = button_verwenden.isActivated() == true ? (byte) (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A | 8) : (byte) (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A & (~8));

                } else if (channel == 'B') {
                    ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B = button_verwenden.isActivated() == true ? (byte) (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B | 8) : (byte) (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B & (~8));
                } else {
                    // For an unknown channel no mask is changed, but the set is still stored and
                    // the list redrawn below.
                    Log.e("ws1000", "alarmnumber unknown: " + channel);
                }

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);

                // Redrawing comes after storing the set, so the list shows the new value.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
