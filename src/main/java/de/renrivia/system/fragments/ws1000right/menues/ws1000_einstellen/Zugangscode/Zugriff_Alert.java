/*
 * Builds and shows a dialog for choosing the app-access mode in System_Parameter.zugriff_per_app:
 * 0 for the immer button, 1 for the code-protected button, 2 for the nie button. The constructor
 * does all the work. It shows the dialog and mirrors the current mode and code in three radio
 * buttons and a numeric code field. It also wires listeners that show the field only while the
 * code option is selected. OK, or Enter/Done in the field, writes the mode (and for mode 1 the
 * code) back through Api.set_System_Parameter, redraws the calling fragment and closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

//Diese Klasse zeigt ein Auswahldialog an, indem der Zugriff auf nie, immer oder passwortgeschützt geändert werden kann.
public class Zugriff_Alert extends Alert_Window {

    /**
     * Kept for the listeners, which need it for the input method service, toasts, strings and the
     * Api object.
     */
    Context context;

    /**
     * The dialog opens as a side effect of construction; the fragments only keep the instance in
     * alert_window.
     */
    public Zugriff_Alert(Context _context, final SystemFragment fragment)
    {
        this.context = _context;

        final Api api = (Api) context.getApplicationContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_lock_white_18dp);
        builder.setView(R.layout.radio_button_3_layout);
        builder.setTitle(context.getResources().getString(R.string.externer_zugriff));
        alert = builder.create();
        // show() must come before the findViewById calls, because the layout given to setView is
        // only inflated into the dialog once it is shown.
        alert.show();
        // Touches outside no longer dismiss the dialog, leaving OK, abbrechen or the back key.
        alert.setCanceledOnTouchOutside(false);

        TextView title = (TextView) alert.findViewById(android.support.coreui.R.id.title);


        final RadioButton radioButton_nie = (RadioButton) alert.findViewById(R.id.radiobutton_1);
        final RadioButton radioButton_immer = (RadioButton) alert.findViewById(R.id.radiobutton_2);
        final RadioButton radioButton_pw_geschuettz = (RadioButton)  alert.findViewById(R.id.radiobutton_3);


        final Api callApi = (Api) context.getApplicationContext();

        // Save paths modify this object in place and pass it to set_System_Parameter; abbrechen
        // leaves it untouched.
        final System_Parameter system_paramter = callApi.get_System_Parameter();


        // The mode check below checks exactly one button for the values 0, 1 and 2, and shows the
        // code field only for 1. Any other value leaves the buttons and field as the layout
        // defines them.
        final EditText editKeyword = (EditText) alert.findViewById(R.id.zugangscode);

        //Setze den Zugriff
        if(system_paramter.zugriff_per_app == 0)
        {
            radioButton_immer.setChecked(true);
            radioButton_pw_geschuettz.setChecked(false);
            radioButton_nie.setChecked(false);
            editKeyword.setVisibility(View.INVISIBLE);
        }
        else if(system_paramter.zugriff_per_app == 1)
        {
            radioButton_immer.setChecked(false);
            radioButton_pw_geschuettz.setChecked(true);
            radioButton_nie.setChecked(false);
            editKeyword.setVisibility(View.VISIBLE);

        }
        else if(system_paramter.zugriff_per_app == 2)
        {
            radioButton_immer.setChecked(false);
            radioButton_pw_geschuettz.setChecked(false);
            radioButton_nie.setChecked(true);
            editKeyword.setVisibility(View.INVISIBLE);
        }


        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        // Losing focus hides the soft keyboard.
        editKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });


        // Each of the three listeners acts only when its button becomes checked, so every change
        // of selection sets the field's visibility once and uncheck events are ignored.
        radioButton_nie.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    editKeyword.setVisibility(View.INVISIBLE);
                }
            }
        });

        radioButton_pw_geschuettz.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    editKeyword.setVisibility(View.VISIBLE);
                }
            }
        });


        radioButton_immer.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    editKeyword.setVisibility(View.INVISIBLE);
                }
            }
        });

        //Wenn das Passwort leer ist.
        if(system_paramter.code_fuer_App_Zugriff.equals(""))
        {
            // An empty stored code gets a prompt hint; otherwise the current code is prefilled, so
            // OK with the code option keeps it.
            editKeyword.setHint(context.getString(R.string.bitte_code_eingeben));
        }
        else
        {
            editKeyword.setText(system_paramter.code_fuer_App_Zugriff);
        }
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // A hardware Enter key or the IME Done action saves like OK with the code option,
                // forcing mode 1 whichever radio button is checked.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // An empty field shows a toast and keeps the dialog open.
                    if(editKeyword.getText().toString().equals(""))
                    {
                        Toast.makeText(context, context.getString(R.string.bitte_code_eingeben), Toast.LENGTH_LONG).show();
                        editKeyword.setHint(context.getString(R.string.bitte_code_eingeben));
                    }
                    else {
                        system_paramter.zugriff_per_app = 1;
                        system_paramter.code_fuer_App_Zugriff = editKeyword.getText().toString();
                        Api callApi = (Api) context.getApplicationContext();
                        callApi.set_System_Parameter(system_paramter);
                        fragment.redrawListView();
                        alert.cancel();
                    }
                    // Returning true consumes the action even for an empty field, so TextView's
                    // default handling for it does not run.
                    return true;
                }
                return false;
            }
        });

        // The eight-character limit is installed after the stored code was put into the field, so
        // it restricts later edits but not that prefilled text.
        InputFilter filter = new InputFilter.LengthFilter(8);
        editKeyword.setFilters(new InputFilter[]{filter});

        // The number class with the visible-password variation asks for a digit keyboard and shows
        // the typed characters.
        editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


        Button button_OK = (Button) alert.findViewById(R.id.OK);

        button_OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Immer and nie only change the mode and keep any stored code; only the code
                // option needs a non-empty field.
                if(radioButton_immer.isChecked())
                {
                    system_paramter.zugriff_per_app = 0;
                    Api callApi = (Api) context.getApplicationContext();
                    callApi.set_System_Parameter(system_paramter);
                    fragment.redrawListView();
                    alert.cancel();
                }
                else if(radioButton_nie.isChecked())
                {
                    system_paramter.zugriff_per_app = 2;
                    Api callApi = (Api) context.getApplicationContext();
                    callApi.set_System_Parameter(system_paramter);
                    fragment.redrawListView();
                    alert.cancel();
                }
                else if( radioButton_pw_geschuettz.isChecked())
                {
                    if(editKeyword.getText().toString().equals(""))
                    {
                        Toast.makeText(context, context.getString(R.string.bitte_code_eingeben), Toast.LENGTH_LONG).show();
                        editKeyword.setHint(context.getString(R.string.bitte_code_eingeben));
                    }
                    else {
                        system_paramter.zugriff_per_app = 1;
                        system_paramter.code_fuer_App_Zugriff = editKeyword.getText().toString();
                        Api callApi = (Api) context.getApplicationContext();
                        callApi.set_System_Parameter(system_paramter);
                        fragment.redrawListView();
                        alert.cancel();
                    }
                }
            }
        });


        Button button_abbrechen = (Button) alert.findViewById(R.id.abbrechen);

        button_abbrechen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            // Closes without writing anything back.
            alert.cancel();
            }
        });

    }

}
