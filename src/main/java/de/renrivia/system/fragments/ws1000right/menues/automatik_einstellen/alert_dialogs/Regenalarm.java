/*
 * Yes/no dialog that switches the Regenalarm flag of an AG_Parameter set. The constructor shows
 * the ja_nein layout with only its first row, labels that row according to type, and preselects
 * yes or no from ag_para.Regenalarm. The two buttons form a pair whose activated state is the
 * selection. OK turns that selection into 1 or 0, sends the set via Api.set_AG_Parameter and
 * redraws the fragment's list, while Abbrechen closes without writing anything.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

public class Regenalarm extends Alert_Window {

    int type;

    public Regenalarm(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, int type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.rainy);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.regenalarm));
        alert = builder.create();//Create AlertDialog
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ((TextView)alert.findViewById(R.id.zwei_tv)).setVisibility(View.INVISIBLE);

        this.type = type;

        // INVISIBLE rather than GONE keeps the space of the unused second row in the layout.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        TextView eins_tv = (TextView)alert.findViewById(R.id.eins_tv);
        // Types 2, 1 and 7 each get their own question text; any other type keeps whatever text
        // eins_tv has in the layout.
        if(type == 2){
            eins_tv.setText(context.getResources().getString(R.string.bei_regen_einfahren));
        }else if(type == 1){
            eins_tv.setText(context.getResources().getString(R.string.bei_regen_schließen));
        }else if(type == 7){
            eins_tv.setText(context.getResources().getString(R.string.bei_regenalarm_relais_schliessen));
        }
        //Performs action on click
        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        final Button zwei_button_ja = (Button) alert.findViewById(R.id.zwei_button_ja);
        final Button zwei_button_nein = (Button) alert.findViewById(R.id.zwei_button_nein);

        // Yes and no behave like radio buttons: pressing one activates it and deactivates the
        // other. The activated state is the only record of the choice.
        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);
            }
        });

        eins_button_nein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });


        // Any nonzero Regenalarm preselects yes.
        eins_button_ja.setActivated(ag_para.Regenalarm != 0);
        eins_button_nein.setActivated(ag_para.Regenalarm == 0);

        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes back only 1 or 0, so a stored nonzero value other than 1 becomes 1 when
                // yes is confirmed.
                ag_para.Regenalarm = eins_button_ja.isActivated() ? (byte) 1 : (byte) 0;

                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();

                alert.cancel();
            }
        });
    }
}
