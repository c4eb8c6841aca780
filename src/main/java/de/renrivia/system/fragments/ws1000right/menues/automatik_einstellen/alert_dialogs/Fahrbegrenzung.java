/*
 * Shows a yes/no dialog that switches the travel limit flag Fahrbegrenzung_Enabled of an
 * AG_Parameter set. Only the first row of the ja_nein layout is used. Its two buttons form a pair
 * where a click activates one and deactivates the other, and the pair starts from the stored flag.
 * OK saves the activated state of the yes button through the Api application object and redraws
 * the fragment's list. Abbrechen closes without saving.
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

public class Fahrbegrenzung extends Alert_Window {



    public Fahrbegrenzung(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment) {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alert_builder.setIcon(R.drawable.stop);
        alert_builder.setView(R.layout.ja_nein);
        String title = context.getResources().getString(R.string.fahrbegrenzung);
        alert_builder.setTitle(title);
        alert = alert_builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // zwei_tv is made visible to carry a note, while zweier_layout below is set INVISIBLE,
        // which still keeps its space in the layout, unlike GONE.
        TextView one_tv = (TextView) alert.findViewById(R.id.zwei_tv);
        one_tv.setVisibility(View.VISIBLE);
        title = context.getResources().getString(R.string.einstellung_der_fahrbegrenzung_siehe);
        one_tv.setText(title);

        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        title = context.getResources().getString(R.string.fahrbereich_bei_niedriger_außentemp);
        TextView eins_tv = (TextView) alert.findViewById(R.id.eins_tv);
        eins_tv.setText(title);

        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);

        Button zwei_button_ja = (Button)alert.findViewById(R.id.zwei_button_ja);
        Button zwei_button_nein = (Button)alert.findViewById(R.id.zwei_button_nein);


        // Each click sets both buttons, so exactly one of the pair is activated after any click,
        // and the yes button's state alone gives the choice.
        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);

            }
        });

        eins_button_nein.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });


        Button button_abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        button_abbrechen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });


        // Initial state from the stored flag: true activates yes and false activates no, so one
        // button is activated from the start.
        eins_button_ja.setActivated(ag_para.Fahrbegrenzung_Enabled);
        eins_button_nein.setActivated(!ag_para.Fahrbegrenzung_Enabled);


        Button button_ok = (Button) alert.findViewById(R.id.OK);
        button_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is read from the yes button only, which relies on the pair staying
                // mutually exclusive; nothing is stored before OK.
                ag_para.Fahrbegrenzung_Enabled =eins_button_ja.isActivated();
                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }




}
