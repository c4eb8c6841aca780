/*
 * Shows a yes/no dialog for ig_para.tuchstraffung_enabled, using a layout with two question rows
 * of which only the first is used. The yes and no buttons form a mutually exclusive pair seeded
 * from the stored flag. OK stores the yes button's activated state, hands the parameter set to the
 * Api application object, redraws the fragment's list and closes. Cancel closes without writing.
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

public class Tuchstraffung extends Alert_Window {
    public Tuchstraffung(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alterDialogBuilder.setView(R.layout.ja_nein);
        alterDialogBuilder.setTitle(context.getResources().getString(R.string.tuchstraffung_enabled));
        alert = alterDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ((TextView) alert.findViewById(R.id.eins_tv)).setText(context.getResources().getString(R.string.soll_das_tuch_nach_erreichen));
        // The second row is hidden with INVISIBLE, so it still keeps its space in the layout.
        alert.findViewById(R.id.zwei_tv).setVisibility(View.INVISIBLE);
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);

        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler sets both states explicitly, so pressing an already active button
                // leaves the pair unchanged instead of toggling it.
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

        Button cancel_button = (Button) alert.findViewById(R.id.abbrechen);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });
        // Seeded after the listeners are attached; exactly one of the pair starts active.
        eins_button_ja.setActivated(ig_para.tuchstraffung_enabled);
        eins_button_nein.setActivated(!ig_para.tuchstraffung_enabled);

        Button OK = (Button) alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the yes button is read; the no button's state is not consulted.
                ig_para.tuchstraffung_enabled = eins_button_ja.isActivated();
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Builds no dialog and leaves the inherited alert field as it is.
     */
    public Tuchstraffung() {
    }
}
