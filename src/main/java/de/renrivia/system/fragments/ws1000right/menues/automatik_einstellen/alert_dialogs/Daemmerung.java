/*
 * Shows a yes/no dialog that turns the dusk function of an AG_Parameter set on or off. It reuses a
 * two-row yes/no layout, hides the second row, and labels the first row with a question plus the
 * night-closing brightness taken from a CAG_Parameter set. The yes and no buttons act as a pair
 * through their activated state, preset from Daemmerung_Enabled. OK saves the yes state, sends the
 * set through the Api application and refreshes the list; cancel changes nothing.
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
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;

public class Daemmerung extends Alert_Window {


    public Daemmerung(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, CAG_Parameter cag_para) {


        //Builder:
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.sun2);

        //layout und titel:
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.daemmerung));

        //anzeigen:
        alert = builder.create();
        alert.show();

        //nix schliesst:
        alert.setCanceledOnTouchOutside(false);

        //eins voll, zweiter weg:
        TextView tv_zwei = alert.findViewById(R.id.zwei_tv);
        // Only the first question is used, so the second question's text is removed along with its
        // row below.
        tv_zwei.setVisibility(View.GONE);

        //text aendern:
        TextView tv_eins = alert.findViewById(R.id.eins_tv);
        // The brightness is cast to int, which drops any fraction. For example, a value of 12.7
        // shows as "12Lux" in the appended " (… 12Lux)".
        String str_add = " (" +context.getResources().getString(R.string.unterhalb_von);
        str_add = str_add +" " + (int)(cag_para.Helligkeit_Nachtschliessen_Lux) + "Lux)";
        tv_eins.setText(context.getResources().getString(R.string.soll_das_licht_bei_nacht_einschalten) + str_add);
        //zweier hiden:
        View view2 = alert.findViewById(R.id.zweier_layout);
        view2.setVisibility(View.GONE);



        //knoepfe:
        final Button eins_button_ja = alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = alert.findViewById(R.id.eins_button_nein);
        final Button zwei_button_ja = alert.findViewById(R.id.zwei_button_ja);
        final Button zwei_button_nein = alert.findViewById(R.id.zwei_button_nein);


        // Yes and no exclude each other: each click activates its own button and deactivates the
        // other. Together with the preset below, this leaves exactly one of the pair active.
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



        //abbrechen knopf:
        Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without changing ag_para, leaving Daemmerung_Enabled as it was.
                alert.cancel();
            }
        });




        // Presets the pair from the stored flag. On OK, the choice is read back only from the yes
        // button's activated state.
        eins_button_ja.setActivated(ag_para.Daemmerung_Enabled);
        eins_button_nein.setActivated(!ag_para.Daemmerung_Enabled);


        //OK knopf:
        Button OK = alert.findViewById(R.id.OK);
        // Writes the yes state into the caller's ag_para, sends the set through the application's
        // Api, redraws the list in systemFragment and closes the dialog.
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //setzen:
                ag_para.Daemmerung_Enabled = (eins_button_ja.isActivated());

                //senden:
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                //screen neu malen:
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }
}
