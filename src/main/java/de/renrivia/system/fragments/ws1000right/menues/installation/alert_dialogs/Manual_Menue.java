/*
 * Shows a dialog with two yes/no questions about one slot, quoting
 * knx_field_type_specific.slot_name in both question texts, and stores the answers in
 * Man_Display_Enabled and Start_seite_Display_Enabled. Each question has its own button pair whose
 * click handlers keep exactly one button active. Both pairs are preset from the stored flags after
 * the handlers are attached. OK copies both answers back together, passes the parameter set to the
 * Api and redraws the fragment's list; Abbrechen closes without writing either flag.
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

public class Manual_Menue extends Alert_Window {

    public Manual_Menue(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder4.setIcon(R.drawable.ic_visibility_white_18dp);
        builder4.setView(R.layout.ja_nein);
        builder4.setTitle(context.getResources().getString(R.string.Man_Display_Enabled));
        alert = builder4.create();
        // The dialog must be shown before its views are looked up, since the content view is
        // installed on first show.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ((TextView) alert.findViewById(R.id.eins_tv)).setText(context.getResources().getString(R.string.soll) + " '" + ig_para.knx_field_type_specific.slot_name + "' " + context.getResources().getString(R.string.im_manuell_menue_angezeigt_werden));
        ((TextView) alert.findViewById(R.id.zwei_tv)).setText(context.getResources().getString(R.string.soll) + " '" + ig_para.knx_field_type_specific.slot_name + "' " + context.getResources().getString(R.string.im_startmenue_angezeigt_werden));
        // The first pair answers the manual-menu question and the second pair answers the
        // start-page question.
        final Button eins_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_nein = (Button) alert.findViewById(R.id.eins_button_nein);

        final Button zwei_ja = (Button) alert.findViewById(R.id.zwei_button_ja);
        final Button zwei_nein = (Button) alert.findViewById(R.id.zwei_button_nein);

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

        zwei_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                zwei_ja.setActivated(true);
                zwei_nein.setActivated(false);

            }
        });
        zwei_nein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                zwei_ja.setActivated(false);
                zwei_nein.setActivated(true);
            }
        });

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                alert.cancel();
            }
        });
        // Each row is preset from its flag and the flag's negation, so it opens with exactly one
        // active button, and the click handlers preserve that.
        eins_ja.setActivated(ig_para.Man_Display_Enabled);
        eins_nein.setActivated(!ig_para.Man_Display_Enabled);
        zwei_ja.setActivated(ig_para.Start_seite_Display_Enabled);
        zwei_nein.setActivated(!ig_para.Start_seite_Display_Enabled);


        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Both flags are taken from the ja buttons only. Because each pair is exclusive,
                // an inactive ja stands for nein, and confirming without any click stores the
                // flags unchanged.
                ig_para.Man_Display_Enabled = eins_ja.isActivated();
                ig_para.Start_seite_Display_Enabled = zwei_ja.isActivated();

                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();

            }
        });

    }

}
