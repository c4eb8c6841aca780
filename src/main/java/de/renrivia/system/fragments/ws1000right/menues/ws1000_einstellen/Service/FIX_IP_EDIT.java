/*
 * Lets the user type in a server IP address by hand, using a name-entry dialog layout. The text
 * field starts with an address prefix and accepts at most 24 characters. Tapping OK, pressing
 * Enter or choosing the keyboard's Done action all do the same three things: they set
 * api.fix_ip_adress_for_debuging, store the text in Debug_IP and pass it to send_set_server_ip.
 * Only OK closes the dialog afterwards; the keyboard path leaves it open.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service;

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

public class FIX_IP_EDIT extends Alert_Window {

    public FIX_IP_EDIT(final Context context, final SystemFragment fragment) {
        super();
        AlertDialog.Builder builder =new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        builder.setTitle("IP-Adresse");
        alert = builder.create();
        // show() must come before the findViewById calls, because the content view is installed
        // only when the dialog is shown.
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        //nicht benötigte icons ausblenden
        final ImageButton info                = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        // The info button from the shared layout is hidden because this dialog has no use for it.
        info.setVisibility(View.GONE);

        final Button ok = (Button) (Button) alert.findViewById(R.id.OK);
        ok.setText(context.getResources().getString(R.string.bestaetigen));
        final EditText editKeyword            = (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));
        // The field is prefilled with a 10-character prefix. The posted runnable runs after layout
        // and puts the cursor at position 10, so typing continues after the prefix.
        editKeyword.setText("203.0.113.");
        // The entry is capped at 24 characters.
        editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });

        // The visible-password variation keeps the keyboard from suggesting or autocorrecting the
        // typed digits and dots.
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);


        Button abbrechen = (Button) (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.cancel();
            }
        });

        ok.setOnClickListener  (new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {

                Api api = (Api) context.getApplicationContext();
               // The flag is set before the address is stored and sent, and the text is passed on
               // exactly as entered.
               api.fix_ip_adress_for_debuging = true;
               api.Debug_IP=editKeyword.getText().toString();
               api.send_set_server_ip(editKeyword.getText().toString());


                alert.cancel();
            }
        });
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key delivers both a down and an up event. The event that is not
                // a key-down is consumed without doing anything, so each key press sends the
                // address once.
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return true;
                }
                // An Enter key-down or the IME Done action sends the address, but the dialog stays
                // open, unlike with OK.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))||actionId == EditorInfo.IME_ACTION_DONE) {

                    Api api = (Api) context.getApplicationContext();
                    api.fix_ip_adress_for_debuging = true;
                    api.Debug_IP = editKeyword.getText().toString();
                    api.send_set_server_ip(editKeyword.getText().toString());

                    return true;
                }
                // Any other action returns false, so the default editor handling still applies.
                return false;
            }
        });

    }

}
