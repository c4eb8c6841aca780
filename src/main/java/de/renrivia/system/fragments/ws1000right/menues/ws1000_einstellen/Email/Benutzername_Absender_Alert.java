/*
 * Shows a single-line text dialog for the sender user name of the mail settings, prefilled with
 * email_user_name_src. It reuses the shared enter_name layout, so the layout's info button is
 * hidden and its extra ets_name button is removed. The confirm button and finishing input from the
 * keyboard take the same path: copy the text into system_parameter, hand it to Api, close the
 * dialog and redraw the fragment's list. Cancel leaves the parameters unchanged.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class Benutzername_Absender_Alert extends Alert_Window {

    public Benutzername_Absender_Alert(final Context context, final System_Parameter system_parameter, final SystemFragment systemFragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);/*Einen AlertDialog bauen*/
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        String s = context.getResources().getString(R.string.emailaddresse) + " " + context.getResources().getString(R.string.ausgang);
        builder.setTitle(s);
        alert = builder.create();

        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // INVISIBLE keeps the info button's space in the layout, whereas ets_name below is set
        // GONE and takes no space.
        ImageButton ib = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        ib.setVisibility(View.INVISIBLE);

        final Button bestaetigen = (Button) alert.findViewById(R.id.OK);
        bestaetigen.setText(context.getResources().getString(R.string.bestaetigen));

        final EditText editKeyword = ((EditText) alert.findViewById(R.id.editKeyword));
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));
        // Input is capped at 100 characters, and the filter also applies to the setText below, so
        // a longer stored name is shown cut to that length.
        editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        editKeyword.setText(system_parameter.email_user_name_src);
        // The cursor is moved to the end in a posted runnable, which runs later on the UI thread
        // instead of right away.
        editKeyword.post(new Runnable() {
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });

        // The visible-password variation keeps the text readable, and keyboards usually offer no
        // suggestions or auto-correction for it.
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);

        Button ets_name = (Button) alert.findViewById(R.id.ets_name);
        ets_name.setVisibility(View.GONE);

        Button b = (Button) alert.findViewById(R.id.abbrechen);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        bestaetigen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored as typed, and an empty field stores an empty string.
                system_parameter.email_user_name_src = editKeyword.getText().toString();
                ((Api) context.getApplicationContext()).set_System_Parameter(system_parameter);
                alert.cancel();
                systemFragment.redrawListView();
            }
        });

        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // An Enter key event or the Done action saves the text; returning true consumes
                // the event, and false leaves other actions to default handling.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                     system_parameter.email_user_name_src = editKeyword.getText().toString();
                    ((Api) context.getApplicationContext()).set_System_Parameter(system_parameter);
                    alert.cancel();
                    systemFragment.redrawListView();

                    return true;
                }

                return false;
            }

        });
    }

}
