/*
 * Lets the user choose between Wi-Fi and Ethernet in a dialog and applies that choice. The
 * constructor reuses a two-row yes/no layout, hides the second row and uses the first row's two
 * buttons as a pair of options whose activated state marks the choice. The initial choice comes
 * from system_parameter.wifi_enabled. OK writes the choice back into that same object, switches
 * the Wi-Fi radio, sends the value through Api, redraws the calling fragment and closes the
 * dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class Verbindung_Ueber extends Alert_Window {

    public Verbindung_Ueber (final Context context, final Context apllicationContext, final System_Parameter system_parameter, final SystemFragment systemFragment) {
        super();
        AlertDialog.Builder builder =new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_earth_white_48dp);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.verbindung_ueber));
        alert = builder.create();
        // The layout's views are looked up only after show(), because the dialog installs its
        // content view then and findViewById would return null before that.
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        TextView zwei_Textview        = (TextView) alert.findViewById(R.id.zwei_tv);
        View zweier_Layout            =  alert.findViewById(R.id.zweier_layout);
        // The second row is not needed here; its container stays INVISIBLE, so it still takes up
        // space in the dialog.
        zwei_Textview.setVisibility(View.GONE);
        zweier_Layout.setVisibility(View.INVISIBLE);
        final TextView eins_Textview  = (TextView) alert.findViewById(R.id.eins_tv);
        eins_Textview.setText(context.getResources().getString(R.string.verbindung_ueber));

        final Button eins_button_ja      = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein    = (Button) alert.findViewById(R.id.eins_button_nein);
        final Button zwei_button_ja      = (Button) alert.findViewById(R.id.zwei_button_ja);
        final Button zwei_button_nein    = (Button) alert.findViewById(R.id.zwei_button_nein);
        eins_button_ja.setText(context.getResources().getString(R.string.wifi));
        eins_button_nein.setText(context.getResources().getString(R.string.ethernet));

        eins_button_ja.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                // The activated flag works like a radio selection: each click sets the clicked
                // button and clears the other one.
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);
            }
        });
        eins_button_nein.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });
        Button abbrechen = (Button) (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel closes the dialog without writing anything to system_parameter.
                alert.cancel();
            }
        });
        // Any non-zero value counts as Wi-Fi. For example, 1 preselects the Wi-Fi button and 0
        // preselects Ethernet.
        if (system_parameter.wifi_enabled!=0) {eins_button_ja.setActivated(true); }
        else {eins_button_nein.setActivated(true);}

        Button OK = (Button) (Button) alert.findViewById(R.id.OK);

        OK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The choice is read only from the Wi-Fi button and stored as byte 1 or 0.
                system_parameter.wifi_enabled = eins_button_ja.isActivated()?(byte)1:(byte)0;
                if (system_parameter.wifi_enabled!=0) {
                    ((WifiManager) apllicationContext.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
                    // Choosing Wi-Fi also forces ip_DHCP to 1, while choosing Ethernet leaves
                    // ip_DHCP unchanged.
                    system_parameter.ip_DHCP = 1;
                } else {
                    ((WifiManager) apllicationContext.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
                }
                ((Api) context.getApplicationContext()).send_set_wifi_enabled(system_parameter.wifi_enabled);

                // The fragment's list is redrawn so that it shows the new setting before the
                // dialog closes.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });



    }
}
