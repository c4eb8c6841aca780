/*
 * Builds a dialog from the user_group_list layout, with confirm, cancel and an "alle" button. Its
 * title is made from the e-mail address and "eingang" strings. Confirming hands the passed
 * System_Parameter object to the Api application object, closes the dialog and redraws the calling
 * fragment. Cancelling only closes the dialog. This class itself never changes the parameter
 * object.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class User_Group_Alert extends Alert_Window {
    /**
     * Holds the index given by the caller; Email_Empfaengeradressen_Chosen passes the clicked
     * view's id here.
     */
    int index = 0;

    public User_Group_Alert(Context context, System_Parameter system_parameter, SystemFragment systemFragment, int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);

        builder.setIcon(R.drawable.ic_keyboard_white_18dp);

        builder.setView(R.layout.user_group_list);

        String title;

        title = context.getResources().getString(R.string.emailaddresse)+" "+ context.getResources().getString(R.string.eingang);

        builder.setTitle(title);

        alert = builder.create();

        // The dialog is shown before the findViewById lookups, because the layout passed to
        // setView is inflated only when the dialog is shown.
        alert.show();

        // Taps outside do not dismiss the dialog, so it closes only through cancel or OK.
        alert.setCanceledOnTouchOutside(false);

        this.index = index;

        ImageButton zeit_info_button = (ImageButton)alert.findViewById(R.id.zeit_info_button);

        // The info button is hidden but keeps its space in the layout.
        zeit_info_button.setVisibility(View.INVISIBLE);

        final Button OK_button = (Button)alert.findViewById(R.id.OK);

        OK_button.setText(context.getResources().getString(R.string.bestaetigen));

        Button ets_btn = (Button)alert.findViewById(R.id.ets_name);

        ets_btn.setText(context.getResources().getString(R.string.alle));

        ets_btn.setVisibility(View.VISIBLE);

        ets_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Button abbrechen_button = (Button)alert.findViewById(R.id.abbrechen);

        abbrechen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        OK_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Api api_intern = (Api)context.getApplicationContext();

                // Stores the System_Parameter object received by the constructor, in the state it
                // had when it was passed in.
                api_intern.set_System_Parameter(system_parameter);

                alert.cancel();

                // The redraw comes after storing, so the calling fragment rebuilds its rows from
                // the saved parameters.
                systemFragment.redrawListView();

            }
        });

    }
}
