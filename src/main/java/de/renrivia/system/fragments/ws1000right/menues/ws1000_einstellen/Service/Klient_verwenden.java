/*
 * Shows a yes/no dialog asking whether module modul should be used, with the activate and
 * deactivate buttons acting as a two-way toggle that starts from activated. Only OK acts: it sends
 * a system command for the module through Api, tells a registered Interface_Callback the new
 * value, redraws the fragment's list and closes. Cancel just closes.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

/**
 * Dialog zum Aktivieren oder Deaktivieren eines Moduls
 */
public class Klient_verwenden extends Alert_Window {
    int type = 0;
    /**
     * Read when OK is pressed, so a callback set through register_callback after the constructor
     * returns is still used.
     */
    public Interface_Callback interface_callback = null;

    public Klient_verwenden(final Context context, final SystemFragment systemFragment, final int modul, int activated){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.circle_shape);

        builder.setView(R.layout.ja_nein);

        builder.setTitle("Modul verwenden");

        alert = builder.create();

        // Shown before the lookups below, since the dialog's views exist only after show().
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        TextView textview = (TextView) alert.findViewById(R.id.zwei_tv);
        textview.setVisibility(View.INVISIBLE);

        // The layout's second question row is hidden with INVISIBLE, which keeps its space, rather
        // than GONE.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);

        textview = (TextView) alert.findViewById(R.id.eins_tv);

        // Only modul values 1, 2 and 3 change the question text; any other value leaves the
        // layout's text.
        if (modul == 2){
            textview.setText("Anschlussplatine verwenden?");
        } else if (modul == 1){
            textview.setText("Elsner Funk verwenden?");
        } else if (modul == 3){
            textview.setText("KNX verwenden?");
        }

        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);

        eins_button_ja.setText(context.getResources().getString(R.string.aktivieren));
        eins_button_nein.setText(context.getResources().getString(R.string.deaktivieren));

        //enstsprechenden Button aktiv setzen
        eins_button_ja.setActivated(activated == 1);
        // activated 1 marks activate and 0 marks deactivate; any other value leaves both unmarked.
        eins_button_nein.setActivated(activated == 0);

        eins_button_ja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two buttons only change which one is marked; nothing is sent until OK.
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

        Button button = (Button) alert.findViewById(R.id.abbrechen);
        // Closes without sending a command, calling the callback or redrawing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        (alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Api api = ((Api) (context.getApplicationContext()));

                //Systembefehl: 6 aktiviert, 7 deaktiviert das Modul
                int command;
                int value;
                // Anything other than a marked activate button counts as deactivate: with
                // activated 2 and no button pressed, OK sends command 7 and reports value 0.
                if (eins_button_ja.isActivated()) {
                    command = 6;
                    value = 1;
                } else {
                    command = 7;
                    value = 0;
                }

                // Both arguments are narrowed to byte, so modul keeps only its low 8 bits; 1 to 3
                // pass unchanged.
                api.set_system_commands((byte) command, (byte) modul);

                if (interface_callback != null) interface_callback.Ativation_Changed(modul, value);

                systemFragment.redrawListView();

                alert.cancel();
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null turns notification off, because OK checks for
     * null.
     */
    public void register_callback(Interface_Callback callback){
        interface_callback = callback;
    }

    /**
     * Called only from the OK handler, with value 1 after activate and 0 after deactivate.
     */
    public interface Interface_Callback{
        //modul ist type des geänderten Moduls value ist der aktuelle wert des geänderten parameters
        public void Ativation_Changed(int modul, int value);
    }
}
