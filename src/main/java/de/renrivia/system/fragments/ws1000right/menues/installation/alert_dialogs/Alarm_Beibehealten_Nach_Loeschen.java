/*
 * Dialog that sets, for alarm channel 'A' or 'B' of one IG parameter, whether the alarm message
 * stays active after the alarm ends. The stored byte is read into a Ja/Nein toggle button. Only OK
 * writes the toggle back as 1 or 0, sends the parameter through Api.set_IG_Parameter and redraws
 * the calling fragment. Abbrechen closes the dialog without writing.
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

public class Alarm_Beibehealten_Nach_Loeschen extends Alert_Window {
    /**
     * Starts false, so a letter other than 'A' or 'B' opens the toggle as Nein.
     */
    private boolean alarmton_enabled=false;
    Button button_verwenden;

    public Alarm_Beibehealten_Nach_Loeschen(Context context, IG_Parameter ig_para, SystemFragment systemFragment,char alarmnumber) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.sirene_weiss);
        builder.setView(R.layout.toggle_button);
        builder.setTitle(context.getResources().getString(R.string.alarmierung_nach_beendigung) + " " + context.getResources().getString(R.string.alarmmeldung) +" " + alarmnumber);

        alert = builder.create();
        // The dialog is shown before the lookups below because the views from setView exist only
        // once the dialog content has been installed.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        if (alarmnumber =='A'){
            // Any nonzero stored byte counts as enabled (for example, 2 shows Ja), while OK always
            // writes back exactly 1 or 0.
            alarmton_enabled=(ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A !=0);
        } else if (alarmnumber =='B'){
            alarmton_enabled=(ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B !=0);
        }

        TextView textview = (TextView)alert.findViewById(R.id.frage_ja_nein);
        textview.setLines(3);
        textview.setText(context.getResources().getString(R.string.soll_die_alarmmeldung_weiterhin_aktiv_sein));

        button_verwenden = (Button)alert.findViewById(R.id.on_off);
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
                // The activated flag is the only place the choice is kept until OK reads it; the
                // label just follows it.
                view.setActivated(!view.isActivated());
                if (view.isActivated()) {
                    ((Button) view).setText(context.getResources().getString(R.string.ja));
                } else ((Button) view).setText(context.getResources().getString(R.string.nein));
            }
        });

        Button abbrechen = (Button)alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling leaves ig_para unchanged because nothing was written while toggling.
                alert.cancel();
            }
        });

        Button ok = (Button)alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarmnumber =='A'){
                    ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_A = (button_verwenden.isActivated() ? (byte)1:(byte)0);
                } else if (alarmnumber =='B'){
                    ig_para.knx_field_type_specific.alarm.SM_Meldung_Bleibt_Nach_Beendigung_Erhalten_B = (button_verwenden.isActivated() ? (byte)1:(byte)0);
                } else Log.e("ws1000","alarmnumber unknown: " + alarmnumber);

                Api api = (Api)context.getApplicationContext();
                api.set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
