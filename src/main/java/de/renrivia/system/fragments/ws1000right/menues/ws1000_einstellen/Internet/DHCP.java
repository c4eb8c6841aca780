/*
 * Shows a yes/no dialog asking whether the device should use DHCP, and writes the answer into the
 * shared System_Parameter. The two buttons of the first row form a pair whose activated state
 * holds the choice. That state starts from parameter.ip_DHCP and is only read back when OK is
 * pressed. OK stores the choice, hands it to the application's send_set_internet, redraws the
 * fragment and closes the dialog. Cancel closes the dialog and leaves the parameter unchanged.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class DHCP extends Alert_Window{
    
    public DHCP ( final Context context, final System_Parameter parameter ,final SystemFragment fragment ){
        super();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_earth_white_48dp);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.dhcp));
        
        // The dialog is shown before the findViewById calls below because AlertDialog only creates
        // its content view from R.layout.ja_nein when it is shown.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        
        
        TextView hinweis = (TextView) alert.findViewById(R.id.zwei_tv);
        hinweis.setVisibility(View.VISIBLE);
        hinweis.setText(context.getResources().getString(R.string.dhcp_hinweis));
        
        // Only the first question row is used; INVISIBLE, unlike GONE, keeps the hidden row's
        // space in the layout.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);
        TextView tv_eins = (TextView) alert.findViewById(R.id.eins_tv);
        tv_eins.setText(context.getResources().getString(R.string.dhcp_verwenden));
        final Button eins_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        Button zwei_ja = (Button) alert.findViewById(R.id.zwei_button_ja);
        Button zwei_nein = (Button) alert.findViewById(R.id.zwei_button_nein);
        
        // Each click activates its own button and deactivates the other, so together with the
        // initial state below exactly one of the pair is active.
        eins_ja.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                eins_ja.setActivated( true );
                eins_nein.setActivated( false );
            }
        });
        eins_nein.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                eins_ja.setActivated( false );
                eins_nein.setActivated( true );
            }
        });
        
        Button cancel_button = (Button) alert.findViewById( R.id.abbrechen );
        cancel_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                alert.cancel();
            }
        } );
        
        // Any non-zero stored value counts as DHCP on; for example 0x02 activates yes, and OK
        // later writes it back as 0x01.
        eins_ja.setActivated( parameter.ip_DHCP != 0 );
        eins_nein.setActivated( parameter.ip_DHCP == 0 );
        
        Button OK_button = (Button) alert.findViewById( R.id.OK );
        OK_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                // The send reads the value from parameter, so it must be stored first. The send
                // also requires the application context to be an Api instance, or the cast fails.
                parameter.ip_DHCP = eins_ja.isActivated() ? (byte)0x01 : (byte)0x00;
                // send new Parameter to connected Device
                ((Api)context.getApplicationContext()).send_set_internet(parameter.ip_DHCP);
                fragment.redrawListView();
                alert.cancel();
            }
        } );
    }
    
}
