/*
 * Shows a yes/no dialog about having the drive output controlled by the MSG, and stores the answer
 * in ig_para.Dauer_Auf_Enabled. It reuses the two-row ja_nein layout with the second button row
 * hidden. The first row's two buttons form a pair whose activated state holds the answer until OK
 * copies it into the parameter set, sends it to the Api and redraws the fragment's list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class MSG_Steuerung extends Alert_Window {

    public MSG_Steuerung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder4.setIcon(R.drawable.ic_thumbs_up_down_white_18dp);
        builder4.setView(R.layout.ja_nein);

        builder4.setTitle(context.getResources().getString(R.string.msg_steuerung));
        alert = builder4.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ((TextView) alert.findViewById(R.id.eins_tv)).setText(context.getResources().getString(R.string.sollen_mit_dem_antriebsausgang_msg_gesteuert_werden));

        (alert.findViewById(R.id.zwei_tv)).setVisibility(View.VISIBLE);
        // INVISIBLE hides the second button row but keeps its space in the layout, so only the
        // first pair can be used.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);
        final Button eins_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_nein = (Button) alert.findViewById(R.id.eins_button_nein);


        eins_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                eins_ja.setActivated(true);
                eins_nein.setActivated(false);

            }
        });
        eins_nein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                eins_ja.setActivated(false);
                eins_nein.setActivated(true);
            }
        });


        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                alert.cancel();
            }
        });
        // The pair is preset from the stored flag and its negation after the listeners are
        // attached, so exactly one button starts active.
        eins_ja.setActivated(ig_para.Dauer_Auf_Enabled);
        eins_nein.setActivated(!ig_para.Dauer_Auf_Enabled);


        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Only eins_ja is read, because the handlers keep the pair mutually exclusive and
                // an inactive ja therefore means nein. Abbrechen skips this and leaves the flag as
                // it was.
                ig_para.Dauer_Auf_Enabled = eins_ja.isActivated();

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();

            }
        });

    }

}
