/*
 * Shows a modal yes/no dialog for one flag in an AG_Parameter set, Spaltoeffnen_Enabled, using a
 * layout with two question rows of which only the first is shown. The yes and no buttons in that
 * row act as a pair: pressing one activates it and deactivates the other. Their activated state
 * starts from the stored flag. OK stores whether the yes button is activated, saves the set
 * through the Api application object and redraws the SystemFragment list, while Abbrechen closes
 * without writing.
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

public class Spaltlueftung extends Alert_Window{

    public Spaltlueftung (final Context context,final AG_Parameter ag_para,final SystemFragment systemFragment){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        alertBuilder.setIcon(R.drawable.windyyy);
        alertBuilder.setView(R.layout.ja_nein);
        alertBuilder.setTitle(context.getResources().getString(R.string.spaltlueftung));

        alert = alertBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        //Erstes Frage
        //Info Text anpassen
        ((TextView)alert.findViewById(R.id.zwei_tv)).setVisibility(View.INVISIBLE);
        // INVISIBLE hides the second question row but, unlike GONE, keeps its space in the layout.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);
        TextView tv_ = (TextView)alert.findViewById(R.id.eins_tv);
        tv_.setText(context.getResources().getString(R.string.bei_regen_spalt_offen_lassen));

        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        //Buttons zweite Frage
        final Button zweiButtonJa =(Button)alert.findViewById(R.id.zwei_button_ja);
        final Button zweiButtonNein =(Button)alert.findViewById(R.id.zwei_button_nein);

        //Button ja1
        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activated state serves as the selection, so after any click exactly one
                // button of the pair is activated.
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);
            }
        });
        //Button nein1
        eins_button_nein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });

        Button abbruch_button =  (Button) alert.findViewById(R.id.abbrechen);
        abbruch_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves ag_para unchanged; the button states are not kept anywhere else.
                alert.cancel();
            }
        });

        // Initial selection comes from the stored flag: true activates yes and false activates no,
        // so one button is active before any click.
        eins_button_ja.setActivated(ag_para.Spaltoeffnen_Enabled);
        eins_button_nein.setActivated(!(ag_para.Spaltoeffnen_Enabled));

        //Daten bestätigen
        Button ok_button =  (Button) alert.findViewById(R.id.OK);
        // The choice is read from the yes button's activated state only at this point. It is
        // written into ag_para, the set is saved and the list is redrawn before the dialog closes.
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //AG Parameter übernehmen
                ag_para.Spaltoeffnen_Enabled = eins_button_ja.isActivated();

                //Neuen Parametersatz speichern
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();

                alert.cancel();
            }
        });
    }
}
