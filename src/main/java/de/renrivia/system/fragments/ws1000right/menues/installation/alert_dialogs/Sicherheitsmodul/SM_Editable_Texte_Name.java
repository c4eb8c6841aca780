/*
 * Shows a modal text input dialog that edits one of nine texts in the security module parameter
 * set, selected by name_id from the ID_ constants. The constructor reads the current text for that
 * id into a single-line field limited to 14 typed characters. The OK button or the keyboard's
 * Enter or Done action calls name_changed. It writes the text back to the same field, pushes the
 * parameter set through the application's Api, redraws the system list and closes the dialog. The
 * constructor's switch and name_changed's switch map each id to the same field.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul;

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
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class SM_Editable_Texte_Name  extends Alert_Window {

    /**
     * Selectors for which parameter text the dialog edits; the constructor and name_changed both
     * switch on them, so adding an id needs a case in both.
     */
    public final static int ID_NAME = 1,
    ID_NAME_UNSCHARF_UND_BEREIT=2,
    ID_NAME_UNSCHARF_NICHT_BEREIT=3,
    ID_NAME_EXTERN_SCHARF=4,
    ID_NAME_INTERN_SCHARF=5,
    ID_NAME_VERZOEGERUNG_ACTIVE=6,
    ID_KEINE_MELDER=7,
    ID_KNX_RESET = 8,
    ID_SPANNUNG_RESET = 9;

    EditText editKeyword;
    int name_id =0;
    /**
     * Text loaded for editing; stays empty if name_id matches no case.
     */
    String name = "";
    String description = "";
    String title ="";
    IG_Parameter ig_para;

    public SM_Editable_Texte_Name(final Context context, final IG_Parameter ig_para,final SystemFragment systemFragment, int name_id, String description, String title){
        this.description = description;
        this.title = title;
        this.ig_para = ig_para;
        this.name_id = name_id;

        // An unknown name_id leaves the field empty, and name_changed then writes nothing but
        // still sends the parameter set and redraws.
        switch (name_id){
            case ID_NAME:
                name = ig_para.knx_field_type_specific.slot_name;
                break;
            case ID_NAME_UNSCHARF_UND_BEREIT:
                name = ig_para.knx_field_type_specific.scharfschalttexte.unscharf_bereit;
                break;
            case ID_NAME_UNSCHARF_NICHT_BEREIT:
                name = ig_para.knx_field_type_specific.scharfschalttexte.unscharf_nicht_bereit;
                break;
            case ID_NAME_EXTERN_SCHARF:
                name = ig_para.knx_field_type_specific.scharfschalttexte.extern_scharf;
                break;
            case ID_NAME_INTERN_SCHARF:
                name = ig_para.knx_field_type_specific.scharfschalttexte.intern_scharf;
                break;
            case ID_NAME_VERZOEGERUNG_ACTIVE:
                name = ig_para.knx_field_type_specific.scharfschalttexte.verzoegerung_aktiv;
                break;
            case ID_KEINE_MELDER:
                name = ig_para.knx_field_type_specific.sicherungsmodul.keine_melder;
                break;
            case ID_KNX_RESET:
                name = ig_para.knx_field_type_specific.sicherungsmodul.knx_reset;
                break;
            case ID_SPANNUNG_RESET:
                name = ig_para.knx_field_type_specific.sicherungsmodul.steuerung_reset;
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        //set the icon
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        //set View
        builder.setView(R.layout.enter_name);
        //set title
        builder.setTitle(title);

        // The dialog is shown before any findViewById call, because its views exist only after the
        // layout has been inflated.
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        //set Infokontent
        ImageButton info = (ImageButton)alert.findViewById(R.id.zeit_info_button);
        // The info button is hidden and the description text is shown directly above the field
        // instead, with the spacer between them removed.
        info.setVisibility(View.GONE);

        TextView infoConent =(TextView)alert.findViewById(R.id.title_description);
        infoConent.setVisibility(View.VISIBLE);
        infoConent.setText(description);

        View space_View = alert.findViewById(R.id.space_betwen_description_edit_tesxt_field);
        space_View.setVisibility(View.GONE);

        Button OK_Button = (Button)alert.findViewById(R.id.OK);
        OK_Button.setText(context.getResources().getString(R.string.bestaetigen));

        editKeyword = (EditText)alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);//deactivate the action mode (Copy, Paste etc...)
        editKeyword.setText(name);
        // Applies only to what is typed from now on; it limits the field to 14 characters.
        editKeyword.setFilters(new InputFilter[] { new InputFilter.LengthFilter(14) });
// Set the cursor at the end of the text
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });
        editKeyword.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);

        Button ets_name = (Button)alert.findViewById(R.id.ets_name);
        // The layout's ETS name button has no use in this dialog and is hidden.
        ets_name.setVisibility(View.GONE);

        //Cancel
        (alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without changing ig_para.
                alert.cancel();
            }
        });

        OK_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            name_changed(systemFragment,context);
            }
        });

        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the Done action triggers on its own, while the
                // Enter key counts only when a key event is present; returning true marks the
                // action as handled.
                if (event!=null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId==EditorInfo.IME_ACTION_DONE)) {
                    name_changed(systemFragment,context);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores the current field text into the parameter selected by name_id, using the same mapping
     * as the constructor's switch. Empty text is stored as it is, because no check rejects it.
     */
    private void name_changed( SystemFragment systemFragment, Context context){
        switch (name_id){
            case ID_NAME:
                ig_para.knx_field_type_specific.slot_name = editKeyword.getText().toString();
                break;
            case ID_NAME_UNSCHARF_UND_BEREIT:
                ig_para.knx_field_type_specific.scharfschalttexte.unscharf_bereit = editKeyword.getText().toString();
                break;
            case ID_NAME_UNSCHARF_NICHT_BEREIT:
                ig_para.knx_field_type_specific.scharfschalttexte.unscharf_nicht_bereit = editKeyword.getText().toString();
                break;
            case ID_NAME_EXTERN_SCHARF:
                ig_para.knx_field_type_specific.scharfschalttexte.extern_scharf = editKeyword.getText().toString();
                break;
            case ID_NAME_INTERN_SCHARF:
                ig_para.knx_field_type_specific.scharfschalttexte.intern_scharf = editKeyword.getText().toString();
                break;
            case ID_NAME_VERZOEGERUNG_ACTIVE:
                ig_para.knx_field_type_specific.scharfschalttexte.verzoegerung_aktiv = editKeyword.getText().toString();
                break;
            case ID_KEINE_MELDER:
                ig_para.knx_field_type_specific.sicherungsmodul.keine_melder = editKeyword.getText().toString();
                break;
            case ID_KNX_RESET:
                ig_para.knx_field_type_specific.sicherungsmodul.knx_reset  = editKeyword.getText().toString();
                break;
            case ID_SPANNUNG_RESET:
                ig_para.knx_field_type_specific.sicherungsmodul.steuerung_reset  = editKeyword.getText().toString();
                break;
        }
        Api api = (Api) context.getApplicationContext();
        // Sends the whole parameter set through the application-wide Api before the list is
        // redrawn, so the list is redrawn after the edited text has been stored in ig_para.
        api.set_IG_Parameter( ig_para);

        systemFragment.redrawListView();
        alert.cancel();
    }
}
