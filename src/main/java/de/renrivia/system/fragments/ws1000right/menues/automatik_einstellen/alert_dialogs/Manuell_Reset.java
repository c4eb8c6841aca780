/*
 * Shows a yes/no dialog for the KNX_Switch_To_Man_By_Positon_CMD_Enabled flag of an AG_Parameter.
 * It uses only the first question row of a two-row layout and keeps the choice in the activated
 * state of the ja and nein buttons rather than in a field. Cancel closes without saving. OK reads
 * the ja button, stores the flag in ag_para, hands it to the application's Api and redraws the
 * SystemFragment list.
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

public class Manuell_Reset extends Alert_Window
{


    public Manuell_Reset(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.restart);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.manuell_reset));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // The layout has two question rows; only the first is used, so the second row and its text
        // are made INVISIBLE and keep their space.
        TextView zwei_tv = (TextView)alert.findViewById(R.id.zwei_tv);
        zwei_tv.setVisibility(View.INVISIBLE);
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        TextView eins_tv = (TextView)alert.findViewById(R.id.eins_tv);
        eins_tv.setText(context.getResources().getString(R.string.soll_positionsmeldung_vom_antrieb));



        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        final Button zwei_button_ja = (Button) alert.findViewById(R.id.zwei_button_ja);
        final Button zwei_button_nein = (Button) alert.findViewById(R.id.zwei_button_nein);

        // Ja and nein work as a pair: each click activates one and deactivates the other, so after
        // any click exactly one of them is active.
        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);
            }
        });

        eins_button_nein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });

        final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // Sets the initial choice from the stored flag; setActivated fires no click listener, so
        // doing this after wiring them changes nothing.
        eins_button_ja.setActivated(ag_para.KNX_Switch_To_Man_By_Positon_CMD_Enabled);
        eins_button_nein.setActivated(!ag_para.KNX_Switch_To_Man_By_Positon_CMD_Enabled);



        final Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the ja button's state is read; nein matters only through the pairing that
                // keeps it opposite to ja.
                ag_para.KNX_Switch_To_Man_By_Positon_CMD_Enabled = eins_button_ja.isActivated();
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();

                alert.cancel();
            }
        });


    }


}
