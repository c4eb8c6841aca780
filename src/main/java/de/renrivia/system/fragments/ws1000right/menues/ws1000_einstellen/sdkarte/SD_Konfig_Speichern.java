/*
 * Dialog that asks for a configuration name, filters each typed character and then saves the
 * configuration under that name. If a slot already holds the name, it asks through Bestaetigung
 * whether to overwrite it; otherwise it fills the first empty slot. In either case it sends the
 * save request through Api, redraws the calling fragment and closes. The constructor builds and
 * shows the alert before looking up its views, because the layout set with setView is only
 * inflated when the dialog is shown. Both the OK button and the keyboard's Enter or Done key lead
 * to save_changes.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.regex.Pattern;

public class SD_Konfig_Speichern extends Alert_Window implements Bestaetigung.Interface_Bestaetigung {
    System_Parameter system_parameter;
    Context context;
    SystemFragment systemFragment;
    EditText editKeyword;

    public SD_Konfig_Speichern(final Context c, System_Parameter system_parameter, final SystemFragment systemFragment) {


        // The parameter set and the fragment are kept for save_changes and for the overwrite
        // callback.
        this.system_parameter=system_parameter;
        this.context=c;
        this.systemFragment=systemFragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(c,R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_keyboard_white_18dp);
        builder.setView(R.layout.enter_name);
        builder.setTitle(R.string.bitte_namen_eingeben);
        alert = builder.create();
        alert.show();

        // Only the buttons close the dialog, not a tap outside it.
        alert.setCanceledOnTouchOutside(false);

        Button okay=(Button)alert.findViewById(R.id.OK);
        okay.setText(c.getResources().getString(R.string.bestaetigen));

        editKeyword = (EditText) alert.findViewById(R.id.editKeyword);
        editKeyword.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editKeyword.setHint(c.getResources().getString(R.string.bitte_namen_eingeben));
        //Filter
        InputFilter LENGTH_FILTER = new InputFilter.LengthFilter(19);
        // Each character is tested on its own against a whitelist of ASCII letters, digits,
        // underscore and hyphen.
        final Pattern ps = Pattern.compile("^[a-zA-Z0-9_-]+$");
        InputFilter NAME_FILTER =  new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // If any character fails, "" is returned, which drops the whole inserted chunk;
                // pasting "ab c" inserts nothing and shows the toast. Returning null keeps the
                // input as typed.
                for (int i = start; i < end; i++) {
                    if (!ps.matcher(String.valueOf(Character.toString(source.charAt(i)))).matches()) {
                        String nur_folgende_zeichen_sind_eralubt=c.getResources().getString(R.string.nur_folgende_zeichen_sind_eralubt);

                        Toast.makeText(c,nur_folgende_zeichen_sind_eralubt,Toast.LENGTH_LONG).show();
                        return "";
                    }
                }
                return null;
            }
        };
        // The filters run in array order, so the length cut happens before the character check.
        editKeyword.setFilters(new InputFilter[] { LENGTH_FILTER,NAME_FILTER });

        editKeyword.setText("");
        // The password variation masks the typed characters.
        editKeyword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The cursor is moved after the view is laid out, at the end of the text.
        editKeyword.post(new Runnable() {
            public void run() {
                editKeyword.setSelection(editKeyword.getText().length());
            }
        });

        editKeyword.setSingleLine(true);

        Button cancel=(Button)alert.findViewById(R.id.abbrechen);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        //ok button

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_changes();
            }
        });

        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this reads as (event present and Enter) or the Done
                // action.
                if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)||actionId==EditorInfo.IME_ACTION_DONE) {
                    return save_changes();
                }
                return false;
            }
        });


    }
    /**
     * Rejects an empty name, a name containing "/" or one starting with ".". Returns true only
     * when the overwrite confirmation is shown; a direct save or a rejected name returns false,
     * which the editor listener reports as not handled.
     */
    private boolean save_changes() {
        //namen pruefen
        if (!(editKeyword.getText().toString().equals(""))&&!editKeyword.getText().toString().contains("/")&&!editKeyword.getText().toString().startsWith(".")) {
            //neue config
            //suche ob config mit dem namen vorhanden ist, und überschreibe
            int config_mit_gleichem_namen_gefunden=-1;
            // Exact, case-sensitive match; the first matching slot wins.
            for(int i=0;i<system_parameter.konfigurationen.length;i++) {
                if(system_parameter.konfigurationen[i].equals( editKeyword.getText().toString())) {
                    config_mit_gleichem_namen_gefunden = i;
                    break;
                }

            }
            //---config gefunden, frage user ob überschreiben
            if(config_mit_gleichem_namen_gefunden!=-1) {
                // The name dialog stays open while the overwrite confirmation is shown;
                // bestaetigung_erfolgt finishes the save.
                Bestaetigung bestaetigung=new Bestaetigung(context,system_parameter,Konfiguation_List.ACTION_SPEICHERN,config_mit_gleichem_namen_gefunden);
                bestaetigung.ueberschrieben_flag=true;
                bestaetigung.register_callback(this);
                bestaetigung.show();
                return true;
            }
            //----config nicht gefunden----------
            else {
                //erste freie Konfiguration finden
                for(int i=0;i<system_parameter.konfigurationen.length;i++) {
                    // The first empty slot takes the name, so in ["A","","",...] slot 1 is
                    // written. If no slot is free, nothing is sent, but the list is still redrawn
                    // and the dialog closes.
                    if(system_parameter.konfigurationen[i].equals("")) {
                        //keyword setzen und speichern
                        system_parameter.konfigurationen[i]= editKeyword.getText().toString();
                        final Api api=(Api) context.getApplicationContext();
                        api.send_set_Konfig(api.tcp_socket,1,system_parameter.konfigurationen[i],i,(byte)0);
                        break;
                    }
                }
                // The fragment is redrawn before the dialog closes, so the new name shows up at
                // once.
                systemFragment.redrawListView();
                alert.cancel();
            }
        }
        else {
            // An invalid name only shows a toast and keeps the dialog open for correction.
            Toast.makeText(context,context.getString(R.string.ungueltige_eingabe),Toast.LENGTH_SHORT).show();
        }
        return false;
    }
    //falls überschrieben
    @Override
    public void bestaetigung_erfolgt(boolean bestaetigt,int action, int position,System_Parameter system_parameter) {
        // On confirmation the existing slot's name, which equals the typed one, is sent again for
        // that slot. If declined, the naming dialog stays open so another name can be entered.
        if(bestaetigt) {
            final Api api=(Api) context.getApplicationContext();
            api.send_set_Konfig(api.tcp_socket,1,system_parameter.konfigurationen[position],position,(byte)0);
            systemFragment.redrawListView();
            alert.cancel();
        }
    }


}
