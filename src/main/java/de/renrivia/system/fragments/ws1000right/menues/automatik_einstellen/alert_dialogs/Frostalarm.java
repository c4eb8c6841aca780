/*
 * Shows a yes/no dialog that switches the frost protection flag of an AG_Parameter set, with its
 * explanatory texts chosen by the type argument. The two "eins" buttons act as a radio pair
 * through their activated state, which starts from Frostschutz_Enabled. OK copies the yes button's
 * state back into the flag, sends the set through the application's Api and redraws the fragment
 * list. Abbrechen discards the choice.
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

public class Frostalarm extends Alert_Window  {

    /**
     * Copy of the constructor's type; it is read once below to pick the texts.
     */
    int type;

    public Frostalarm(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, final int type){

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.snow_);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(  context.getResources().getString(R.string.frostalarm));
        this.type=type;
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // The second text view is shown to carry the warning, while the second button row is
        // hidden because only one yes/no question is asked.
        TextView textView_zwei = (TextView) alert.findViewById(R.id.zwei_tv);
        textView_zwei.setVisibility(View.VISIBLE);
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        TextView textView_eins = (TextView) alert.findViewById(R.id.eins_tv);

        // Type selects texts only. Types 1 and 2 have different first texts but share the warning,
        // type 7 has its own text and removes the warning, and any other value leaves the layout's
        // texts as they are. Every type writes the same Frostschutz_Enabled flag.
        if(this.type==1) {
           textView_eins.setText(context.getResources().getString(R.string.bei_frost_schließen));
           textView_zwei.setText(context.getResources().getString(R.string.warnung_bei_aktivem_frostalarm));
       }
       if(this.type==2) {
           textView_eins.setText(context.getResources().getString(R.string.bei_frost_einfahren));
           textView_zwei.setText(context.getResources().getString(R.string.warnung_bei_aktivem_frostalarm));
       }

       if(this.type==7) {
           textView_eins.setText(context.getResources().getString(R.string.bei_frostalarm_relais_schliessen));
           textView_zwei.setVisibility(View.GONE);
       }


       final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
       final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        Button zwei_button_ja = (Button) alert.findViewById(R.id.zwei_button_ja);
        Button zwei_button_nein = (Button) alert.findViewById(R.id.zwei_button_nein);

       eins_button_ja.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Clicking either button activates it and deactivates the other, so one button
               // stays active from initialisation onward.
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



        Button abbrechen_button = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });



        // The initial state comes from the stored flag, and from here on the buttons' activated
        // state is the only record of the user's choice.
        eins_button_ja.setActivated(ag_para.Frostschutz_Enabled);
        eins_button_nein.setActivated(!ag_para.Frostschutz_Enabled);


        Button OK_button = (Button) alert.findViewById(R.id.OK);

        OK_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The yes button's activated state becomes the new flag: yes active means
                // Frostschutz_Enabled is true, no active means false.
                ag_para.Frostschutz_Enabled = eins_button_ja.isActivated();
                ((Api)context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();

            }
        });



    }



}
