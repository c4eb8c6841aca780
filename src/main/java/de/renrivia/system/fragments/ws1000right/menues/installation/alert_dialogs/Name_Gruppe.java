/*
 * Shows a modal text-entry dialog for renaming one group held in a Gruppen_Zuordnungen object. The
 * field is prefilled with gruppe.name and limited to 20 characters, and an info button always
 * shows the two-spaces hint. Confirming with OK or with the keyboard's Enter or Done stores the
 * text in gruppe.name and calls set_Grupppen_zuordung with index on the Api. It then redraws the
 * SystemFragment list and closes the dialog; cancel leaves the name unchanged.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;

public class Name_Gruppe extends Alert_Window {

    /**
     * index plays no part in the dialog itself; it is only passed on to set_Grupppen_zuordung when
     * saving.
     */
    public Name_Gruppe(final Context context, final Gruppen_Zuordnungen gruppe, final SystemFragment systemFragment, final int index){
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        builder.setTitle(R.string.name_);

        alert = builder.create();
        // The view lookups below come after show(), once the layout's views have been inflated.
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        ImageButton zeit_info_button = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        // Unlike the Name dialog, the info button is always shown here, and its message is only
        // the two-spaces hint.
        zeit_info_button.setVisibility(View.VISIBLE);
        zeit_info_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                    builder.setIcon(R.drawable.licht_ein);
                    builder.setMessage(context.getResources().getString(R.string.zwei_aufeinanderfolgende_leerzeichen));
                    // The button has no action; pressing it closes only the info dialog.
                    builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    builder.setTitle(context.getResources().getString(R.string.information));
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                }
            });

        final Button OK = (Button) alert.findViewById(R.id.OK);
        OK.setText(context.getResources().getString(R.string.bestaetigen));
        final EditText editKeyword = (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));
        // Group names take up to 20 characters. That is more than the 14 allowed for Name's other
        // texts and fewer than its 24 for slot names.
        editKeyword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editKeyword.setText(gruppe.name);
        // Posted so the cursor lands at the end of the prefilled name once the setup has finished.
        editKeyword.post(new Runnable(){
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }});
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);

        ((Button)alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is written into the passed gruppe object before the Api call, which
                // receives only index.
                gruppe.name = editKeyword.getText().toString();
                ((Api) context.getApplicationContext()).set_Grupppen_zuordung(index);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

        // Repeats the OK save for Enter or Done from the keyboard; the two must be changed
        // together.
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event may be null for soft-keyboard actions, so it is checked before its key
                // code is read.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) ) {
                    gruppe.name = editKeyword.getText().toString();
                    ((Api) context.getApplicationContext()).set_Grupppen_zuordung(index);
                    systemFragment.redrawListView();
                    alert.cancel();
                    // Returning true consumes the handled action; other actions return false and
                    // keep default handling.
                    return true;
                }
                return false;
            }
        });

    }

}
