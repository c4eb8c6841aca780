/*
 * Asks the user to confirm overwriting or deleting the stored configuration at position in
 * system_parameter.konfigurationen, and reports the confirmation through a registered
 * Interface_Bestaetigung. The constructor only stores its arguments. show() builds the dialog and
 * picks the question from action and ueberschrieben_flag, so the flag has to be set before show()
 * is called. OK calls the callback with true and closes the dialog, while abort only closes it, so
 * the shown code never reports false.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class Bestaetigung extends Alert_Window {

    public interface Interface_Bestaetigung{
        /**
         * Receives the action, position and System_Parameter given to the constructor, so one
         * listener can serve both actions.
         */
        void bestaetigung_erfolgt(boolean ok , int aktion , int position_in_liste , System_Parameter temp_system_parameter );
    }

    System_Parameter system_parameter;
    int action ; //  Info : 2 = speichern unter / 3 = löschen
    int position ;
    Context context;
    public Interface_Bestaetigung interface_bestaetigung = null;
    /**
     * When true, the save question first states that the name already exists and then asks whether
     * to overwrite it.
     */
    public boolean ueberschrieben_flag = false;

    public void register_callback(Interface_Bestaetigung i){
        interface_bestaetigung = i;
    }

    public Bestaetigung (Context c , System_Parameter system_parameter, int action, int position){
        context = c;
        this.system_parameter = system_parameter;
        this.action = action;
        this.position = position;
    }

    public void show(){
        // Alertdialog


        final AlertDialog.Builder builder = new AlertDialog.Builder(context ,  R.style.PopupThemeDark);

        builder.setIcon(R.drawable.ic_thumbs_up_down_white_18dp);

        builder.setView(R.layout.ja_nein);

        builder.setTitle(context.getResources().getString(R.string.bestaetigen));

        // alert is inherited from Alert_Window; its views are looked up after show(), once the
        // layout is inflated.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        TextView tv1 = (TextView) alert.findViewById(R.id.zwei_tv);

        // The shared ja_nein layout is trimmed by hiding its second text and two of its sections;
        // the question goes into eins_tv.
        tv1.setVisibility(View.INVISIBLE);

        alert.findViewById(R.id.zweier_layout).setVisibility(View.GONE);
        alert.findViewById(R.id.ja_nein_layout).setVisibility(View.GONE);

        TextView eins_tv = (TextView) alert.findViewById(R.id.eins_tv);


        // Each question starts with the configuration name at position; an action other than save
        // or delete leaves eins_tv as the layout defines it.
        if (action == Konfiguation_List.ACTION_SPEICHERN){
            // hinweis : konfiguration wird überschrieben
            if (ueberschrieben_flag){
                // existiert bereits - soll existiert bereits werden überschrieben
                eins_tv.setText(system_parameter.konfigurationen[position] + " " + context.getResources().getString(R.string.existiert_bereits) + ". " + context.getResources().getString(R.string.soll) + " " + system_parameter.konfigurationen[position]+ " " + context.getResources().getString(R.string.ueberschrieben) + "?");
            }
            else{
                // soll x überschrieben werden?
                eins_tv.setText(system_parameter.konfigurationen[position] + " " + context.getResources().getString(R.string.ueberschreiben) + "?");
            }
        }
        else if (action == Konfiguation_List.ACTION_LOESCHEN){
            // konfiguration löschen?
            eins_tv.setText(system_parameter.konfigurationen[position] + " " + context.getResources().getString(R.string.konfig_loeschen_bestaetigung) + "?");
        }


        Button mButtonA = (Button) alert.findViewById(R.id.abbrechen);
        mButtonA.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        Button mButtonOK = (Button) alert.findViewById(R.id.OK);
        // With no callback registered, OK only closes the dialog.
        mButtonOK.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Bestätigung wurde erteilt
                if (interface_bestaetigung != null)
                interface_bestaetigung.bestaetigung_erfolgt(true , action , position,system_parameter);
                alert.cancel();
            }
        });
    }

}
