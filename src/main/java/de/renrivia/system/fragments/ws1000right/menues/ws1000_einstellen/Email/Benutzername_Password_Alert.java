/*
 * Shows a dialog for changing the sender password stored in System_Parameter.email_password_src.
 * The field starts with the stored value masked. The eye icon that switches between masked and
 * readable text is enabled only while the field is empty, so a stored value can be replaced but
 * not shown. Confirming with the OK button, or with Enter or Done on the keyboard, writes the text
 * into the passed parameter object, hands that object to the Api application object, closes the
 * dialog and asks the fragment to redraw its list.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

public class Benutzername_Password_Alert extends Alert_Window {

    public Benutzername_Password_Alert(final Context context, final System_Parameter system_parameter, final SystemFragment systemFragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);

        builder.setIcon(R.drawable.ic_keyboard_white_18dp);

        builder.setView(R.layout.enter_name);

        String title = context.getResources().getString(R.string.password);
        builder.setTitle(title);
        alert=builder.create();
        // show() must come before the findViewById calls below, because the layout given to
        // setView is inflated only when the dialog is shown; earlier lookups would return null.
        alert.show();
        // Taps outside the dialog do not dismiss it, so it closes only through cancel, OK or the
        // keyboard action.
        alert.setCanceledOnTouchOutside(false);
        ImageButton zeit_info_button = (ImageButton)alert.findViewById(R.id.zeit_info_button);

        // The info button has no role in this dialog; INVISIBLE hides it but keeps its space in
        // the layout.
        zeit_info_button.setVisibility(View.INVISIBLE);

        final Button OK_button = (Button)alert.findViewById(R.id.OK);

        OK_button.setText(context.getResources().getString(R.string.bestaetigen));

        final EditText editKeyword = (EditText) alert.findViewById(R.id.editKeyword);

        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);

        String hint = context.getResources().getString(R.string.bitte_namen_eingeben);
        editKeyword.setHint(hint);
        // The 30-character cap also applies to the setText call below, so a stored value longer
        // than 30 characters appears cut to its first 30.
        editKeyword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        editKeyword.setText(system_parameter.email_password_src);
        // Setting the selection is posted so it runs after the text has been laid out, which puts
        // the cursor at the end, e.g. after the 8th character of an 8-character password.
        editKeyword.post(new Runnable() {
            @Override
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });
        // Masking comes from PasswordTransformationMethod; the eye toggle below swaps only the
        // transformation method and leaves this input type as it is.
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editKeyword.setSingleLine(true);
        editKeyword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        final ImageView eye_img = (ImageView)alert.findViewById(R.id.eye);
        eye_img.setVisibility(View.VISIBLE);

        // The tag holds the masking state: "close" means masked and "open" means readable; the
        // click handler reads it to decide which way to switch.
        eye_img.setTag("close");
        // While the icon is clickable it is dimmed on press and restored on release or cancel;
        // returning false leaves the event unconsumed, so the click listener still fires.
        eye_img.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    if(eye_img.isClickable()){

                        eye_img.setColorFilter(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));

                    }


                }else {

                        if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||motionEvent.getAction()==MotionEvent.ACTION_UP) {

                            if(eye_img.isClickable()) {

                                        eye_img.setColorFilter(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));

                            }

                        }

                }


                return false;
            }
        });

        eye_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // An "open" tag switches back to masking; any other tag, including the initial
                // "close", switches to plain text. In both branches the cursor is moved to the end
                // after the transformation method is replaced.
                String newValue = view.getTag().toString();

                if(newValue != null) {

                    if (newValue.equals("open")) {

                        eye_img.setTag("close");

                        eye_img.setImageResource(R.drawable.eye_close);

                        editKeyword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                        editKeyword.setSelection(editKeyword.getText().length());

                    } else {

                        eye_img.setTag("open");

                        eye_img.setImageResource(R.drawable.eye_open);

                        editKeyword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                        editKeyword.setSelection(editKeyword.getText().length());

                    }
                    eye_img.setColorFilter(Color.argb(255, 255, 255, 255));
                }

            }
        });

        // An existing password must not be revealed; the eye only works once the field is empty
        if(editKeyword.getText().toString().length() == 0) {

            eye_img.setColorFilter(Color.argb(255, 255,255, 255));

            eye_img.setClickable(true);

        }else{

            // A prefilled field gets a half-transparent icon (alpha 125 of 255) and is not
            // clickable, so neither the press dimming nor the toggle runs until the text is
            // cleared.
            eye_img.setColorFilter(Color.argb(125, 255,255, 255));

            eye_img.setClickable(false);

        }

        final Button ets_btn = (Button) alert.findViewById(R.id.ets_name);
        // The ETS button is removed with GONE, so it takes no space in this dialog.
        ets_btn.setVisibility(View.GONE);

        final Button abbrechen_button = (Button)alert.findViewById(R.id.abbrechen);

        abbrechen_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; email_password_src keeps its previous value.
                alert.cancel();
            }
        });

        OK_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The parameter object passed to the constructor is updated in place and then
                // handed to set_System_Parameter; the keyboard handler below repeats these same
                // steps.
                system_parameter.email_password_src  = editKeyword.getText().toString();

                Api api_intern = (Api)context.getApplicationContext();
                api_intern.set_System_Parameter(system_parameter);

                alert.cancel();

                // The redraw comes after storing, so the fragment rebuilds its rows from the saved
                // parameters.
                systemFragment.redrawListView();

            }
        });


        editKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {



            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {





            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clearing the field enables the eye for the rest of the dialog; typing again does
                // not disable it, so a newly typed password can be revealed.
                if(editable.toString().length() == 0) {

                    eye_img.setClickable(true);

                    eye_img.setColorFilter(Color.argb(255, 255, 255, 255));

                }

            }
        });

        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Enter from a hardware key (event not null) or the IME Done action saves exactly
                // as OK does; returning true consumes the action, while other actions return false
                // and keep their default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    system_parameter.email_password_src = editKeyword.getText().toString();

                    Api api_intern = (Api) context.getApplicationContext();
                    api_intern.set_System_Parameter(system_parameter);

                    alert.cancel();

                    systemFragment.redrawListView();

                    return true;
                }

                return false;
            }
        });

    }

}
