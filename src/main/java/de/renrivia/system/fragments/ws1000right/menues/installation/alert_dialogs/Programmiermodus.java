/*
 * Shows a dialog for switching a client's learnmode on or off, and keeps the toggle label in step
 * with that value. The constructor builds and shows the dialog, then starts a handler loop that
 * calls actualizeView every 500 ms until the dialog is dismissed. The toggle sends a
 * set-client-state command through the application's Api and at once writes the new learnmode into
 * the shared client object. Both closing buttons write the value that prg_on stands for back into
 * the client and ask the SystemFragment to redraw its list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;

public class Programmiermodus extends Alert_Window{

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the dialog, so
     * the refresh runnable posted here runs on that same thread.
     */
    public Handler handler = new Handler();

    Server_Info.Client_Info client;
    Context context;
    /**
     * Mirrors what the toggle currently shows, true meaning active; the closing buttons turn it
     * back into learnmode 1 or 0xfe.
     */
    boolean prg_on = false;


    /**
     * Field initializers for handler and the runnable have already run when this body starts, so
     * both can be used below.
     */
    public Programmiermodus(final Context context, final SystemFragment systemFragment, Server_Info.Client_Info client)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder( context,R.style.PopupThemeDark);
        builder.setIcon( R.drawable.ic_settings_input_antenna_white_18dp);
        builder.setView(R.layout.frage_zwei_slider);
        builder.setTitle(context.getResources().getString(R.string.programmiermodus));
        alert = builder.create();

        // Zeige dieses Fenster
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        this.client = client;
        this.context = context;

        // Dismissal, including the cancel() from either closing button, stops the refresh loop;
        // without this the runnable would keep reposting itself after the dialog is gone.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("ws1000","dialog dismissed");

                handler.removeCallbacks(runnable_refresh_status_funk);
            }

        });




        // The views of the layout set on the builder exist only after show(), so every
        // findViewById here depends on the dialog already being shown.
        TextView tv = (TextView)alert.findViewById(R.id.frage_ja_nein);
        tv.setText(context.getResources().getString(R.string.programmiermodus));
        actualizeView();

        // Hides the slider and info parts of the layout, which this dialog does not use.
        alert.findViewById(R.id.slieder_farme_layout).setVisibility(View.GONE);
        alert.findViewById(R.id.info_layout).setVisibility(View.GONE);



        final Api api = (Api) context.getApplicationContext();

        // Runnable zur Statusabfrage starten
        handler.removeCallbacks(runnable_refresh_status_funk);
        handler.postDelayed(runnable_refresh_status_funk, 500); // Starte 500 mili sekunden später


        actualizeView();


        final Button eins_button_ja = (Button)alert.findViewById(R.id.on_off);
        eins_button_ja.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first of the six bytes is set below; the other five stay zero.
                byte[] data = new byte[6];

                int state = client.learnmode;


                // Both 0xfe and 0xff count as inactive, so a click from either sends command 1 and
                // marks the client as learnmode 1; any other value sends 2 and marks it 0xfe.
                // Example: learnmode 0xff gives data[0] = 1 and the label aktiviert.
                if((state == 0xfe)||(state == 0xff))
                {


                    data[0] = (byte)1;
                    client.learnmode = 1;
                    eins_button_ja.setText(context.getString(R.string.aktiviert));
                    prg_on = true;

                }
                else
                {
                    data[0] = (byte)2;
                    client.learnmode = 0xfe;
                    eins_button_ja.setText(context.getString(R.string.deaktiviert));
                    prg_on = false;


                }


                // Runnable zur Statusabfrage neu starten
                handler.removeCallbacks(runnable_refresh_status_funk);
                // Removing and reposting replaces any pending refresh, so the next actualizeView
                // runs 1.5 s after the click instead of within 500 ms.
                handler.postDelayed(runnable_refresh_status_funk, 1500); // Starte 1,5 sekunden später



                Log.v("ws1000","kommando: " + data[0]);

                // führe den befehl aus
                api.send_Set_Client_State((short)3,client.MAC_Adresse,data);
            }
        });






        Button eins_button_nein = (Button)alert.findViewById(R.id.abbrechen);
        // The cancel button is hidden but keeps the same handler as the close button.
        eins_button_nein.setVisibility(View.INVISIBLE);
        eins_button_nein.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Writes back the learnmode that matches the last shown state before the list is
                // redrawn and the dialog is closed.
                if(prg_on)
                {
                    client.learnmode = (short)1;
                }
                else
                {
                    client.learnmode = (short)0xfe;
                }

                systemFragment.redrawListView();

                alert.cancel();
            }
        });


        Button zwei_button_ja = (Button)alert.findViewById(R.id.OK);
        zwei_button_ja.setText(context.getResources().getString(R.string.fenster_schliesssen));
        zwei_button_ja.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if(prg_on)
                {
                    client.learnmode = (short)1;
                }
                else
                {
                    client.learnmode = (short)0xfe;
                }

                systemFragment.redrawListView();

                alert.cancel();
            }
        });




    }

    /**
     * Sets the toggle label and prg_on from client.learnmode with the same rule as the click
     * handler: 0xfe or 0xff means inactive, anything else means active. Does nothing while client
     * or context is null.
     */
    public void actualizeView()
    {


        if((client != null)&&(context != null))
        {

            short state = client.learnmode;

            Button eins_button_ja = (Button) alert.findViewById(R.id.on_off);


            if ((state == 0xfe) || (state == 0xff)) {


                Log.v("ws1000", "test... prg deaktiviert" + state);

                eins_button_ja.setText(context.getString(R.string.deaktiviert));
                prg_on = false;

            } else {
                Log.v("ws1000", "test... prg aktiviert: " + state);

                eins_button_ja.setText(context.getString(R.string.aktiviert));
                prg_on = true;

            }
        }
    }



    // -------------------------------------------------------------------------------------------------
    // Runnable zum aktualisieren
    public Runnable runnable_refresh_status_funk = new Runnable() {
        // Refreshes the label and then reposts itself, giving a 500 ms loop that only
        // removeCallbacks stops or restarts.
        public void run() {

            Log.v("ws1000","aktualiseren eingelernte geraete.....");
            actualizeView();

            // wiederhole alle 500 mili sekunden
            handler.postDelayed(runnable_refresh_status_funk, 500);

        }
    };


}
