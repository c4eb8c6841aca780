/*
 * Shows a modal yes/no dialog that asks whether to close at night below the brightness threshold
 * from cag_para, and stores the answer in ag_para.Daemmerung_Enabled. It uses only the first row
 * of the two-row ja_nein layout, where the yes and no buttons work as a toggle pair through their
 * activated state. The pair starts from the stored flag. OK saves whether yes is active, sends the
 * set through the Api application object and redraws the system list; Abbrechen closes without
 * saving.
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

public class Nachtschliessen extends Alert_Window {


    int type;

    public Nachtschliessen(final Context context, final AG_Parameter ag_para, CAG_Parameter cag_para, final SystemFragment systemFragment, int type) {

        //Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.night);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.nachtschliessen));
        alert = builder.create();




        //Grafische Elemente anordnen
        alert.show();
        // A tap outside the dialog does not close it, so the user leaves through OK or Abbrechen.
        alert.setCanceledOnTouchOutside(false);



        TextView zwei_tv = alert.findViewById(R.id.zwei_tv);
        // The second question row is not needed here; INVISIBLE hides it but keeps its space.
        zwei_tv.setVisibility(View.INVISIBLE);
        this.type = type;
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        TextView eins_tv = alert.findViewById(R.id.eins_tv);
        // The threshold comes from cag_para, which this dialog only reads, and is shown as a whole
        // number of lux through the int cast.
        eins_tv.setText(context.getResources().getString(R.string.bei_nacht_schließen) + " (" + context.getResources().getString(R.string.unterhalb_von) + " " + (int) cag_para.Helligkeit_Nachtschliessen_Lux + " Lux)?");
        final Button eins_button_ja = alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = alert.findViewById(R.id.eins_button_nein);
        final Button zwei_button_ja = alert.findViewById(R.id.zwei_button_ja);
        final Button zwei_button_nein = alert.findViewById(R.id.zwei_button_nein);


        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button turns itself on and the other off, so exactly one of the pair is
                // active after any click.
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




        Button abbrechen = alert.findViewById(R.id.abbrechen);

        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });








        // Seeds the toggle from the stored flag; without it neither button would start active, and
        // OK would save false.
        eins_button_ja.setActivated(ag_para.Daemmerung_Enabled);
        eins_button_nein.setActivated(!ag_para.Daemmerung_Enabled);

        Button OK = alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the yes button is read, so the flag is true exactly when yes is active.
                ag_para.Daemmerung_Enabled = eins_button_ja.isActivated();
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });





    }



}
