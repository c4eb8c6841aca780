/*
 * Shows a yes/no dialog that switches the alarm tone of channel A or B, stored as bit 4 of that
 * channel's alarm_signal_mask. The constructor reads the bit into the toggle button's activated
 * state, and each tap flips that state and its label. OK sets or clears only that bit, hands the
 * parameter set to the application and redraws the list, while cancel changes nothing.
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

public class Alarmton extends Alert_Window {

    /**
     * The starting state read from the mask; it stays false if the channel is neither 'A' nor 'B'.
     */
    private boolean alarmton_enabled = false;
    Button button_verwenden;

    public Alarmton(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final char channel) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.sirene_weiss);
        alert_builder.setView(R.layout.toggle_button);
        alert_builder.setTitle(context.getResources().getString(R.string.alarmton_ausgeben));

        alert = alert_builder.create();
        alert.show();

        alert.setCanceledOnTouchOutside(false);

        if(channel == 'A'){
            // Tests bit 4 alone, for example a mask of 0x13 gives true and 0x03 gives false.
            alarmton_enabled = (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A  & (1 << 4)) != 0;
        }else if(channel == 'B'){
            alarmton_enabled = (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B & (1 << 4))!= 0;
        }

        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.alarmton_ausgeben)+" "+context.getResources().getString(R.string.bei_alarmmeldung)+" "+channel);

        button_verwenden = (Button) alert.findViewById(R.id.on_off);
        if(alarmton_enabled){
            button_verwenden.setText(context.getResources().getString(R.string.ja));
            button_verwenden.setActivated(true);
        }else{
            button_verwenden.setText(context.getResources().getString(R.string.nein));
            button_verwenden.setActivated(false);
        }

        button_verwenden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activated state is the toggle's only store, and the OK handler reads it back
                // from button_verwenden.
                v.setActivated(!v.isActivated());
                if(v.isActivated()){
                    ((Button) v).setText(context.getResources().getString(R.string.ja));
                }else{
                    ((Button) v).setText(context.getResources().getString(R.string.nein));
                }
            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching either mask.
                alert.cancel();
            }
        });

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(channel == 'A'){
                    // Sets or clears bit 4 and keeps all other bits: 0x03 becomes 0x13 when on,
                    // and 0x13 becomes 0x03 when off. The int result is narrowed back to byte.
                    ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A  = (byte) (button_verwenden.isActivated() ? (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A | (1 << 4)) : (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_A & (~(1<< 4))));
                }else if(channel == 'B'){
                    ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B =  (byte) (button_verwenden.isActivated() ? (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B | (1 << 4)) : (ig_para.knx_field_type_specific.alarm.alarm_signal_mask_B & (~(1<< 4))));
                }else{
                    // For an unknown channel no mask changes, but the set is still handed on and
                    // the list redrawn below.
                    Log.e("ws1000", "alarmnumber unknown: " + channel);
                }

                ((Api) (context.getApplicationContext())).set_IG_Parameter(ig_para);
                // The list is redrawn after the changed set has gone to the application object.
                systemFragment.redrawListView();
                alert.cancel();

            }
        });
    }

}
