/*
 * Shows a modal dialog for editing the Zugangscode_Entschaerfen field of the sicherungsmodul
 * inside the IG parameter set, prefilled with the current code. The confirm button and the
 * keyboard's enter/done action both go through ondone. ondone writes the text back, hands the
 * whole parameter set to the application-wide Api object and redraws the system list. Cancelling
 * closes the dialog and leaves the parameters unchanged.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class SM_Code_Deaktivierung extends Alert_Window {
    IG_Parameter ig_parameter;
    SystemFragment systemFragment;
    /**
     * Kept as a field because ondone is a separate method and needs it to reach the application
     * object.
     */
    Context context;

    public SM_Code_Deaktivierung(final Context context, final IG_Parameter ig_parameter, final SystemFragment systemFragment) {
        AlertDialog.Builder b = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        b.setIcon(R.drawable.ic_lock_white_18dp);
        b.setView(R.layout.enter_name);
        b.setTitle(R.string.code_für_deaktivierung);
        alert = b.create();
        // show() must come before the findViewById calls, because an AlertDialog only installs its
        // content view once it is shown; earlier lookups of OK or editKeyword would return null.
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        Button done = alert.findViewById(R.id.OK);
        done.setText(context.getString(R.string.bestaetigen));
        this.ig_parameter = ig_parameter;
        this.systemFragment = systemFragment;
        this.context = context;


        final EditText editKeyword = alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        editKeyword.setText(ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen);

        // Place the cursor behind the existing code
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than called directly, so it runs from the view's message queue
                // after the current setup work and uses the text length at that moment.
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });

        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this fires for an event carrying the enter key, or
                // for action id 6 (EditorInfo.IME_ACTION_DONE) even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == 6)
                {
                    ondone(editKeyword);
                    return true;
                }
                return false;
            }
        });

        // At most eight characters are accepted, and the numeric password input type masks what is
        // typed.
        editKeyword.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(8) });
        editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ondone(editKeyword);
            }
        });
        Button cancel = alert.findViewById(R.id.abbrechen);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

    }

    private void ondone(EditText editKeyword) {
        // The text is stored exactly as typed, so an empty field saves an empty code. It is
        // assigned before set_IG_Parameter so the handed-over set already holds the new code, and
        // the list is redrawn afterwards to show it.
        ig_parameter.knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen = editKeyword.getText().toString();
        ((Api)context.getApplicationContext()).set_IG_Parameter(ig_parameter);
        systemFragment.redrawListView();
        alert.cancel();
    }
}
