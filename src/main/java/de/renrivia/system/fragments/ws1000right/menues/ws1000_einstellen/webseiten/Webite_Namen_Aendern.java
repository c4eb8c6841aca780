/*
 * Opens a dialog for renaming one bookmark as soon as it is constructed, and writes the result
 * back through the application's Api object. The constructor builds and shows the dialog and wires
 * three inputs: OK and the keyboard's Enter/Done action both call save_changes, and abbrechen only
 * closes the dialog. save_changes changes the name on the passed bookmark object itself and stores
 * it at the given index. It then asks the owning SystemFragment to redraw and closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;

public class Webite_Namen_Aendern extends Alert_Window {

    Lesezeichen lesezeichen;
    Context context;
    int position = 0;
    EditText editKeyword;
    SystemFragment systemFragment;


    /**
     * The dialog appears as soon as this constructor runs; there is no separate show step, so
     * creating an instance is enough to open it.
     */
    public Webite_Namen_Aendern(Context context, Lesezeichen lesezeichen, SystemFragment systemFragment, int position){

        this.lesezeichen = lesezeichen;
        this.position = position;
        this.context = context;
        this.systemFragment = systemFragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        builder.setTitle(R.string.bitte_namen_eingeben);
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        Button ok_button = (Button)alert.findViewById(R.id.OK);
        ok_button.setText(context.getResources().getString(R.string.bestaetigen));
        editKeyword = (EditText)alert.findViewById(R.id.editKeyword);

        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        // The current name is only a hint. The field starts empty, and confirming without typing
        // keeps the current name.
        editKeyword.setHint(lesezeichen.name);

        // Input is capped at 20 characters, so a name entered through this dialog never exceeds
        // that length.
        editKeyword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});  // Max 20 Eingabezeichen
        editKeyword.setText("");
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Posted so the cursor move runs after the field has been laid out; with the empty text
        // set above, the cursor lands at position 0.
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });


        editKeyword.setSingleLine(true);

        ((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });


        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               save_changes();
            }
        });

        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Hardware Enter (when an event is given) and the soft keyboard's Done action both
                // save; any other action returns false and is left to default handling.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    return save_changes();
                }
                return false;
            }
        });

    }

    private boolean save_changes() {


        Api api = (Api)context.getApplicationContext();
        // An empty field leaves the name untouched, but the bookmark is still stored and the list
        // is still redrawn below.
        if (editKeyword.getText().length() > 0) {
            lesezeichen.name = editKeyword.getText().toString();
        }

        // Position is the bookmark's index in the Api list, not the visible row number, which
        // matches how Webseiten_Uebersicht assigns its row ids.
        api.set_Lesezeichen_Parameter(lesezeichen,position);

        systemFragment.redrawListView();


        alert.cancel();

        // Always false, so the editor action is reported as not consumed even after saving.
        return false;
    }
}
