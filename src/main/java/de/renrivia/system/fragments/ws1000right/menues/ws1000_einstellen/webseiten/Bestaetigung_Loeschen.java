/*
 * Shows a modal yes/no dialog asking whether one bookmark should be deleted, and reports a
 * confirmed answer to a registered listener. The caller builds it with the bookmark and its list
 * index, may register a callback, then calls show(). The index is handed back unchanged, so the
 * listener knows which slot to clear. Cancelling closes the dialog without any callback.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;

public class Bestaetigung_Loeschen extends Alert_Window {

    /**
     * Optional listener; while it is null, pressing OK only closes the dialog.
     */
    public Interface_Bestaetigung interface_bestaetigung = null;
    public boolean ueberschrieben_flag = false;

    Context context;
    Lesezeichen lesezeichen;
    int position,action;

    public Bestaetigung_Loeschen(Context context, Lesezeichen lesezeichen, int position){
        this.context = context;
        this.lesezeichen = lesezeichen;
        this.position = position;
    }

    public void register_callback(Interface_Bestaetigung interface_bestaetigung){
        this.interface_bestaetigung = interface_bestaetigung;
    }

    public void show(){

        // Views are looked up only after alert.show(), because the dialog's content view is not
        // installed before that and findViewById would find nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_thumbs_up_down_white_18dp);
        builder.setView(R.layout.ja_nein);
        builder.setTitle(context.getResources().getString(R.string.bestaetigen));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        TextView zwei_tv = (TextView)alert.findViewById(R.id.zwei_tv);
        zwei_tv.setVisibility(View.INVISIBLE);
        // The shared ja_nein layout has more rows than this dialog needs; only the first text line
        // and the abbrechen/OK buttons stay visible.
        alert.findViewById(R.id.zweier_layout).setVisibility(View.GONE);
        alert.findViewById(R.id.ja_nein_layout).setVisibility(View.GONE);

        TextView eins_tv = (TextView)alert.findViewById(R.id.eins_tv);
        // For a bookmark named News the message reads News, a space, the confirmation text, then a
        // question mark.
        eins_tv.setText(lesezeichen.name + " " + context.getResources().getString(R.string.konfig_loeschen_bestaetigung)  + "?");

        ((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        ((Button)alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener always gets true here, because the cancel path never calls it.
                if (interface_bestaetigung != null) {
                    interface_bestaetigung.bestaetigung_erfolgt(true, lesezeichen, position);
                }

                alert.cancel();
            }
        });
    }

    public interface Interface_Bestaetigung {
        public void bestaetigung_erfolgt(boolean bestaetigt,Lesezeichen lesezeichen,int position);
    }
}
