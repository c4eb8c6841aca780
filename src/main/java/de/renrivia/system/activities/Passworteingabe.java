/*
 * Shows a modal dialog that asks for a masked numeric code of at most eight digits and reports the
 * outcome through Interface_PW. The value of action decides how ondone judges a submission: check
 * against one code, check against a list, a two-step change of the code, or deletion. The
 * constructor taking a list switches action to the list check; otherwise it stays at the
 * single-code check unless the caller changes the public field before show(). A callback must be
 * registered before show(), since both a successful entry and the cancel button call it. A wrong
 * entry only clears the field and shows a denial hint, so the dialog stays open for another try.
 */
package de.renrivia.system.activities;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Passworteingabe extends Alert_Window {
    // Klasse für die Eingabe von Passwörtern
    // Vor der Verwendung muss im Projekt das Interface Interface_PW registiert werden

    public static final int UEBRPRÜFEN=0;
    public static final int CODE_AENDEERN=1;
    public static final int CODE_LOESCHEN=3;
    public static final int INTERNER_BEREICH=4;
    /**
     * Accepted in place of Code in check and delete modes, and only after allow_default_key(true).
     */
    public static final String STANDARD_CODE_SYSTEM = "123";

    Context context;

    public interface Interface_PW {
        void Passwort_eingegeben(boolean eigabe_richtig_oder_gewaehlt, String code);
    }

    public Interface_PW interface_callback = null;

    /**
     * An empty string means no code is set; change mode overwrites it during the dialog, so the
     * object's state changes between submissions.
     */
    String Code="";
    /**
     * Read only when action is INTERNER_BEREICH.
     */
    ArrayList<String> code_list = new ArrayList<>();

    private boolean enbale_default_key=false; // wird genutzt um den Standard Code mit zu prüfen

    /**
     * Selects the branch of ondone; the constant values are compared directly, so any other value
     * makes a submission do nothing.
     */
    public int action = UEBRPRÜFEN;

    public Passworteingabe(Context context, String Code_zum_pruefen){
        this.context = context;
        this.Code = Code_zum_pruefen;
    }

    public void register_callback(Interface_PW interface_callback){
        this.interface_callback = interface_callback;
    }

    /**
     * Switches to list mode, in which any one entry of the list unlocks.
     */
    public Passworteingabe(Context context, ArrayList<String> code_array){
        this.context = context;
        this.code_list = code_array;
        this.action = INTERNER_BEREICH;
    }

    public void allow_default_key(boolean allow){
        enbale_default_key = allow;
    }

    /**
     * Builds, shows and sizes the dialog, then wires the keyboard action and both buttons to the
     * shared input field.
     */
    public void show(){

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_lock_white_18dp);
        if (Tools.isTablet(context)){
            builder.setView(R.layout.enter_name);
            builder.setTitle(R.string.zugangscode_eingeben);
            alert = builder.create();

            alert.show();
            int width_screen = context.getResources().getDisplayMetrics().widthPixels;
            int hight_screen = alert.getWindow().getAttributes().height;
            // Tablet width is 5/7 of the screen, multiplied before dividing: 1400 px gives
            // 5*1400/7 = 1000 px; the height is taken from the window's own attributes.
            alert.getWindow().setLayout(5 * width_screen / 7, hight_screen);
        } else {
            builder.setView(R.layout.enter_name_smartphone);
            builder.setTitle(R.string.zugangscode_eingeben);
            alert = builder.create();

            alert.show();
            int width_screen = context.getResources().getDisplayMetrics().widthPixels;
            int hight_screen = alert.getWindow().getAttributes().height;
            // Phone width is 7/8 of the screen: 1080 px gives 7*1080/8 = 945 px.
            alert.getWindow().setLayout(7 * width_screen / 8, hight_screen);
        }

        // Taps outside don't dismiss the dialog, so leaving it goes through a correct code or the
        // cancel button.
        alert.setCanceledOnTouchOutside(false);

        // The views come from the layout passed to setView, so they are looked up only after
        // show() has created them.
        Button btn_ok = alert.findViewById(R.id.OK);
        btn_ok.setText(context.getString(R.string.bestaetigen));

        final EditText editKeyword = alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(context.getString(R.string.bitte_code_eingeben));
        // EditText als erkennen soll als Fertig gedrückt wurd
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // && binds tighter than ||, so this is (non-null event with Enter) or IME Done,
                // and Done with a null event also submits.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    ondone(editKeyword);
                    return true;
                }
                return false;
            }
        });
        // At most eight characters; longer input is cut off by the filter.
        editKeyword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)}); //8 max length

        // Every mode gets the same digits-only masked input type.
        if (action==UEBRPRÜFEN) {
            Log.v("ws1000", "set input tpype: "+1);
            editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }else{
            Log.v("ws1000", "set input tpype: "+2);
            editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        // Creating ClickListener
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ondone(editKeyword);
            }
        });

        Button btn_cancel = alert.findViewById(R.id.abbrechen);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports false with whatever was typed, then closes the dialog.
                interface_callback.Passwort_eingegeben(false,editKeyword.getText().toString()); // Eingabe abgebrochen
                alert.cancel();
            }
        });
    }

    /**
     * Judges the current text by mode; on success it closes the dialog before calling the callback
     * with true.
     */
    private void ondone(EditText editKeyword){
        if(action== INTERNER_BEREICH){   // Interner bereich

            // Empty input is refused without scanning; otherwise the first equal list entry
            // unlocks and ends the loop.
            if (!editKeyword.getText().toString().isEmpty()) {
                boolean code_passed=false;
                for (String code : code_list) {
                    if (editKeyword.getText().toString().equals(code)){
                        alert.cancel();
                        interface_callback.Passwort_eingegeben(true,editKeyword.getText().toString());
                        code_passed=true;
                        break;
                    }
                }
                if (!code_passed){
                    editKeyword.getText().clear();
                    editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
                }
            }else{
                editKeyword.getText().clear();
                editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
            }

        }else if(action==UEBRPRÜFEN) { // Überprüfen des Eigegebenen Passwortes:
            // Empty input with a stored code is refused; with Code empty, "" equals Code in the
            // next branch, so an empty entry passes when no code is set.
            if (editKeyword.getText().toString().isEmpty() && !Code.equals("")) {
                editKeyword.getText().clear();
                editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
            } else if ((editKeyword.getText().toString().equals(Code)) || ((enbale_default_key) && (editKeyword.getText().toString().equals(STANDARD_CODE_SYSTEM)))){
                alert.cancel();
                interface_callback.Passwort_eingegeben(true,editKeyword.getText().toString()); // ist die eingabe dem aktuellem code gleich
            } else {
                editKeyword.getText().clear();
                editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
            }
        }else if (action==CODE_AENDEERN) {
            // With no current code, any non-empty entry is returned as the new code.
            if (Code.equals("")) {
                if (editKeyword.getText().toString().isEmpty()) {
                    editKeyword.getText().clear();
                    editKeyword.setHint(context.getString(R.string.neuen_zugangscode_eingeben)); // es ist kein code vorhanden und soll kein code gesetzt werden
                }
                else{
                    alert.cancel();
                    interface_callback.Passwort_eingegeben(true,editKeyword.getText().toString()); // das eingegebene Passwort als neuen Code übernehmen
                }
            } else {
                if (editKeyword.getText().toString().isEmpty()) {
                    editKeyword.getText().clear();
                    editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
                }
                else{
                    // The default code is not accepted here; after a correct old code, Code is
                    // cleared so the next submission goes through the no-code branch and delivers
                    // the new code.
                    if (editKeyword.getText().toString().equals(Code)){ // alter Code korrekt, danach den neuen Code abfragen
                        Code="";
                        editKeyword.getText().clear();
                        editKeyword.setHint(context.getString(R.string.neuen_zugangscode_eingeben));
                    }
                    else{
                        editKeyword.getText().clear();
                        editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
                    }
                }
            }
        } else if (action==CODE_LOESCHEN) {

            // Empty input is refused even when no code is stored.
            if (editKeyword.getText().toString().isEmpty()) {
                editKeyword.getText().clear();
                editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
            }else if ((editKeyword.getText().toString().equals(Code)) || ((enbale_default_key) && (editKeyword.getText().toString().equals(STANDARD_CODE_SYSTEM)))){
                alert.cancel();
                // Passes an empty string so the receiver can store "no code".
                interface_callback.Passwort_eingegeben(true, ""); // Code löschen
            }else {
                editKeyword.getText().clear();
                editKeyword.setHint(context.getString(R.string.zugriff_verweigert));
            }
        }
    }
}
