/*
 * Shows a dialog that edits the text stored for one scene of a parameter set, prefilled from
 * scene_Text at the given scene index. The constructor builds and shows the dialog at once, so
 * register_callback has to be called right after construction, before the user can confirm.
 * Confirming by the button or by Enter/Done writes the text back into the same array slot, passes
 * the whole set to Api.set_IG_Parameter, notifies the listener if one is registered, and closes
 * the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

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

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Scenen_Text extends Alert_Window {

    /**
     * Stays null until register_callback sets it; both confirm paths skip the notification while
     * it is null.
     */
    public Interface_Scene_Text interface_scene_text = null;

    public Scenen_Text(final Context context, final IG_Parameter ig_para, final int secenennummer) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);

        builder.setTitle(ig_para.knx_field_type_specific.slot_name);

       alert = builder.create();
        alert.show();
        // Touches outside the dialog do not close it, so the entered text is kept until the user
        // confirms or cancels.
        alert.setCanceledOnTouchOutside(false);

        final ImageButton neu_zeit_in = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        neu_zeit_in.setVisibility(View.INVISIBLE);

        final Button bestaetigen = (Button) alert.findViewById(R.id.OK);
        bestaetigen.setText(context.getResources().getString(R.string.bestaetigen));

        final EditText editKeyword = (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(context.getResources().getString(R.string.bitte_namen_eingeben));
        // The filter is set before setText, and TextView applies its filters to setText too, so a
        // stored text longer than 14 characters is shown cut to 14 and is saved that way on
        // confirm.
        editKeyword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(14)});
        editKeyword.setText(ig_para.scene_Text[secenennummer]);
        // Posted so the cursor is moved to the end only after the view has taken the new text.
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });

        // The visible-password variation keeps the text readable while keyboards usually offer no
        // suggestions or auto-correction for it.
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);

        final Button ets = (Button) alert.findViewById(R.id.ets_name);
        ets.setVisibility(View.GONE);

        ((Button) (alert.findViewById(R.id.abbrechen))).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });

        bestaetigen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writes into the caller's IG_Parameter object itself, so the caller's copy holds
                // the new text even before the save call returns.
                ig_para.scene_Text[secenennummer] = editKeyword.getText().toString();
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                if (interface_scene_text != null)
                    interface_scene_text.Text_geaendert(editKeyword.getText().toString());
                alert.cancel();
            }
        });


        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts a hardware Enter key event or the soft keyboard's Done action; returning
                // true consumes it, while false leaves every other action to the default handling.
                if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    ig_para.scene_Text[secenennummer] = editKeyword.getText().toString();
                    ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                    if (interface_scene_text != null)
                        interface_scene_text.Text_geaendert(editKeyword.getText().toString());
                    alert.cancel();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    public void register_callback(Interface_Scene_Text interface_scene_text) {
        this.interface_scene_text = interface_scene_text;
    }

    public interface Interface_Scene_Text {

        /**
         * Receives the confirmed text, the same string that was just stored in scene_Text.
         */
        void Text_geaendert(String name);
    }
}
