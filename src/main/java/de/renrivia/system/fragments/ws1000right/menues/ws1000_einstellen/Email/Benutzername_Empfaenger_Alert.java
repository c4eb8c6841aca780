/*
 * Shows a single-line text dialog for one entry of the email_user_name_dst array, chosen by index,
 * with an extra button that sends a test mail using the field's current text. Confirm and the
 * keyboard's Enter or Done both write the text into that array slot, hand the parameters to Api,
 * close the dialog and redraw the fragment's list. The test mail uses the outgoing settings
 * already held in system_parameter and does not save the field, while cancel changes nothing.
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
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class Benutzername_Empfaenger_Alert extends Alert_Window {

    /**
     * Slot in email_user_name_dst that this dialog edits; it must lie inside that array, because
     * both the prefill and the save index it directly.
     */
    int index = 0;

    public Benutzername_Empfaenger_Alert(final Context context, final System_Parameter system_parameter, final SystemFragment systemFragment, int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);/*Einen AlertDialog bauen*/
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        String s = context.getResources().getString(R.string.emailaddresse) + " " + context.getResources().getString(R.string.eingang);
        builder.setTitle(s);
        alert = builder.create();

        alert.show();
        alert.setCanceledOnTouchOutside(false);

        this.index = index;

        ImageButton ib = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        ib.setVisibility(View.INVISIBLE);

        final Button bestaetigen = (Button) alert.findViewById(R.id.OK);
        bestaetigen.setText(context.getResources().getString(R.string.bestaetigen));

        final EditText editKeyword = ((EditText) alert.findViewById(R.id.editKeyword));

        Button ets_name = (Button) alert.findViewById(R.id.ets_name);
        // Unlike the sender dialog, this layout's extra button is kept visible and relabelled as
        // the test-mail trigger.
        ets_name.setText(context.getResources().getString(R.string.testmail_versenden));
        ets_name.setVisibility(View.VISIBLE);
        // Sends with the host, port, user name and password from the _src fields as currently held
        // in system_parameter. It passes the field text before it is confirmed, so a test needs no
        // save first.
        ets_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api api = (Api) context.getApplicationContext();
                // The app name from Api ends the message body, placed after the
                // gesendet_von_meiner text and a space.
                String from = api.app_name;
                api.send_test_mail(system_parameter.email_host_src,
                        system_parameter.email_host_port_src,
                        system_parameter.email_user_name_src,
                        system_parameter.email_password_src,
                        editKeyword.getText().toString(),
                        context.getResources().getString(R.string.testnachricht),
                        context.getResources().getString(R.string.gesendet_von_meiner) + " " + from);

                // The toast appears right after the call, without waiting for or checking any
                // outcome of the send.
                Toast.makeText(context, context.getResources().getString(R.string.testmail_wird_gesendet), Toast.LENGTH_LONG).show();

            }
        });


        // Widens the field to about twenty characters.
        editKeyword.setEms(20);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));
        // Input is capped at 100 characters, and the filter also applies to the prefill from the
        // array, so a longer stored entry is shown cut.
        editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        editKeyword.setText(system_parameter.email_user_name_dst[index]);
        // The cursor is moved to the end in a posted runnable, which runs later on the UI thread.
        editKeyword.post(new Runnable() {
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });

        // Same readable single-line input as the sender dialog, where keyboards usually offer no
        // suggestions or auto-correction.
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);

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
                // Only the slot at index changes; the other entries of email_user_name_dst stay as
                // they are, and empty text stores an empty string.
                system_parameter.email_user_name_dst[index] = editKeyword.getText().toString();
                ((Api) context.getApplicationContext()).set_System_Parameter(system_parameter);
                alert.cancel();
                systemFragment.redrawListView();
            }
        });


        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // An Enter key event or the Done action saves exactly like the confirm button;
                // returning true consumes the event, and false leaves other actions to default
                // handling.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    system_parameter.email_user_name_dst[index] = editKeyword.getText().toString();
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
