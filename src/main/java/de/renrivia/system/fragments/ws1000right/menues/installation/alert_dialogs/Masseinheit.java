/*
 * Shows a single-line text dialog for editing the unit text of the slot's default field,
 * default_field.name_text_einheit. The field is prefilled with the current text and limited to 14
 * characters. The OK button and an Enter or Done key on the keyboard run the same steps: copy the
 * text into the parameter set, hand it to the Api, redraw the fragment's list and close. Abbrechen
 * closes without saving.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Masseinheit extends Alert_Window {

    public Masseinheit(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder2.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder2.setView(R.layout.enter_name);
        builder2.setTitle(R.string.masseinheit);
        alert = builder2.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        final Button okayButton = (Button) alert.findViewById(R.id.OK);
        okayButton.setText(context.getResources().getString(R.string.bestaetigen));
        //EDIT TEXT//
        final EditText editKeyword = (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));

        InputFilter[] FilterArray = new InputFilter[1];
        // Input is capped at 14 characters. Because setText runs after the filter is installed, a
        // stored unit longer than that is also cut to 14 when prefilled.
        FilterArray[0] = new InputFilter.LengthFilter(14);
        editKeyword.setFilters(FilterArray);

        editKeyword.setText(ig_para.knx_field_type_specific.default_field.name_text_einheit);
        // Moving the cursor to the end is posted to the UI thread so it runs after the current
        // dialog setup, once the prefilled text is in place.
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });
        editKeyword.setSingleLine(true);

        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                alert.cancel();
            }
        });
        okayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The text is stored exactly as typed, with no trimming and no check for an empty
                // entry.
                ig_para.knx_field_type_specific.default_field.name_text_einheit = editKeyword.getText().toString();
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // For IME actions such as Done, the event can be null, hence the null check before
                // reading its key code. Either a hardware Enter or the Done action saves.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    ig_para.knx_field_type_specific.default_field.name_text_einheit = editKeyword.getText().toString();
                    ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                    systemFragment.redrawListView();
                    alert.cancel();
                    return true;
                }

                // Returning false for any other action lets the editor apply its default handling.
                return false;
            }
        });
    }
}
