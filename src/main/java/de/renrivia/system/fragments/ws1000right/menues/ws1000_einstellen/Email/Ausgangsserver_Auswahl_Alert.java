/*
 * Shows a dialog in which the user picks the outgoing mail server from a fixed list of presets or
 * types host and port by hand, then writes the result into the passed System_Parameter. The
 * constructor fills predefined_email_list and asks Ausgangsserver.get_position_in_list which entry
 * matches the stored host and port. It then builds one radio button per entry and presets the two
 * edit fields from that entry. Entry 0 is the free entry: the fields are editable only while it is
 * checked, and any other choice copies its preset into the fields and locks them. OK stores the
 * field contents, hands the parameters to Api and redraws the fragment's list.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Email;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Ausgangsserver_Auswahl_Alert extends Alert_Window {

    /**
     * Entry 0 is the editable entry, and its url and port are overwritten by get_position_in_list
     * when the stored settings match no preset; each entry's position is also its radio button id.
     */
    private ArrayList<Ausgangsserver> predefined_email_list = new ArrayList<Ausgangsserver>();

    public Ausgangsserver_Auswahl_Alert(final Context context, final SystemFragment systemFragment, final System_Parameter system_parameter) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);/*Einen AlertDialog bauen*/
        builder.setIcon(android.R.drawable.ic_dialog_email);
        builder.setView(R.layout.list_email_provider);
        String s = context.getResources().getString(R.string.emailanbieter);
        builder.setTitle(s);
        alert = builder.create();

        // show() comes before the findViewById lookups below because the dialog's layout is only
        // installed once it is shown; earlier lookups would find no views.
        alert.show();
        // Outside touches do not close the dialog, so the two buttons below are the way to end it.
        alert.setCanceledOnTouchOutside(false);

        // After clear() the list holds exactly the six entries added below, with the free entry
        // first so that its index is 0.
        predefined_email_list.clear();
        // Free entry with empty url and port 0, until get_position_in_list copies unmatched stored
        // settings into it.
        predefined_email_list.add(new Ausgangsserver(context.getResources().getString(R.string.benutzerdefiniert), "", 0));
        predefined_email_list.add(new Ausgangsserver("Mail.de", "smtp.mail.de", 587));
        predefined_email_list.add(new Ausgangsserver("Gmail", "smtp.gmail.com", 587, context.getResources().getString(R.string.gmail_hinweis)));
        predefined_email_list.add(new Ausgangsserver("AOL", "smtp.de.aol.com", 587, context.getResources().getString(R.string.aol_hinweis)));
        predefined_email_list.add(new Ausgangsserver("GMX", "mail.gmx.net", 587));
        predefined_email_list.add(new Ausgangsserver("Web.de", "smtp.web.de", 587));


        // Ausgangsserver is an inner class, so this instance is used only to reach
        // get_position_in_list, which searches the outer list; email_host_src must be non-null
        // because equals is called on it. Example: host smtp.gmail.com with port 587 gives 2, and
        // a host not in the list with port 465 gives 0 and moves those two values into entry 0.
        Ausgangsserver ausgangsserver = new Ausgangsserver();
        int position_in_list = ausgangsserver.get_position_in_list(system_parameter.email_host_src,system_parameter.email_host_port_src);

        final RadioGroup rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);

        // One layout params object with a 5 dp bottom margin, converted to pixels for the screen
        // density, is shared by all radio buttons.
        final RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(context, null);
        rprms.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

        for (int i = 0; i < predefined_email_list.size(); i++) {
            RadioButton r = new RadioButton(context);
            r.setLayoutParams(rprms);
            r.setText(predefined_email_list.get(i).provider);
            // The id equals the list index, so the change listener can use checkedId directly as
            // an index into predefined_email_list.
            r.setId(i);
            r.setTextColor(Tools.colorStateList);
            r.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            r.setButtonTintList(Tools.colorStateList);
            rg.addView(r);
        }

        // No change event fires for this check because the listener is only attached below, which
        // is why the starting field state is set up by hand further down.
        rg.check(ausgangsserver.get_position_in_list(system_parameter.email_host_src,system_parameter.email_host_port_src));

        // Each label is underlined over its full length by spanning from 0 to the text length.
        SpannableString content = new SpannableString(context.getResources().getString(R.string.postausgangsserver) + ":");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) alert.findViewById(R.id.postausgangsserver_tv)).setText(content);

        content = new SpannableString(context.getResources().getString(R.string.port) + ":");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) alert.findViewById(R.id.port_label)).setText(content);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                EditText tx = ((EditText) alert.findViewById(R.id.server_edit));
                tx.setSelection(tx.getText().length());
                EditText tx1 = ((EditText) alert.findViewById(R.id.port_text));
                tx1.setSelection(tx1.getText().length());

                ((TextView) alert.findViewById(R.id.hinweise_text)).setText(predefined_email_list.get(checkedId).hinweis);

                // Only presets overwrite the fields; going back to entry 0 keeps whatever the
                // fields show, so the user edits from there.
                if(checkedId != 0) {
                    tx.setText(predefined_email_list.get(checkedId).url);
                    tx1.setText("" + predefined_email_list.get(checkedId).port);
                }

                // Same rule as the starting state below: editable and white for entry 0, locked
                // and light grey for any preset.
                if (checkedId == 0) {
                    tx.setFocusable(true);
                    tx.setEnabled(true);
                    tx.setFocusableInTouchMode(true);
                    tx.setCursorVisible(true);
                    tx.setTextColor(Color.WHITE);

                    tx1.setFocusable(true);
                    tx1.setEnabled(true);
                    tx1.setFocusableInTouchMode(true);
                    tx1.setCursorVisible(true);
                    tx1.setTextColor(Color.WHITE);

                } else {
                    tx.setFocusable(false);
                    tx.setFocusableInTouchMode(false);
                    tx.setEnabled(false);
                    tx.setCursorVisible(false);
                    tx.setTextColor(Color.LTGRAY);

                    tx1.setFocusable(false);
                    tx1.setFocusableInTouchMode(false);
                    tx1.setEnabled(false);
                    tx1.setCursorVisible(false);
                    tx1.setTextColor(Color.LTGRAY);
                }
            }
        });

        // Starting contents come from the entry found above; for entry 0 these are the stored
        // custom values that get_position_in_list wrote into it.
        final EditText editText = (EditText) alert.findViewById(R.id.server_edit);
        editText.setText(predefined_email_list.get(position_in_list).url);
        editText.setSelection(editText.getText().length());
        editText.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        // Hides the soft keyboard as soon as the host field loses focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        final EditText portnumber = (EditText) alert.findViewById(R.id.port_text);
        portnumber.setText(""+ predefined_email_list.get(position_in_list).port);
        portnumber.setSelection(portnumber.getText().length());
        portnumber.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        // Same keyboard hiding for the port field.
        portnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });


        // Applies the listener's lock rule to the starting selection, since rg.check ran before
        // the listener existed.
        if (position_in_list == 0) {

            editText.setFocusable(true);
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.setCursorVisible(true);
            editText.setTextColor(Color.WHITE);

            portnumber.setFocusable(true);
            portnumber.setEnabled(true);
            portnumber.setFocusableInTouchMode(true);
            portnumber.setCursorVisible(true);
            portnumber.setTextColor(Color.WHITE);

        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setEnabled(false);
            editText.setCursorVisible(false);
            editText.setTextColor(Color.LTGRAY);

            portnumber.setFocusable(false);
            portnumber.setFocusableInTouchMode(false);
            portnumber.setEnabled(false);
            portnumber.setCursorVisible(false);
            portnumber.setTextColor(Color.LTGRAY);

        }

        ((TextView) alert.findViewById(R.id.hinweise_text)).setText(predefined_email_list.get(position_in_list).hinweis);


        Button b = (Button) alert.findViewById(R.id.OK);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int checkedRadioButtonId = rg.getCheckedRadioButtonId();

                // The host is stored exactly as typed, and empty text becomes an empty host.
                system_parameter.email_host_src = ((EditText) alert.findViewById(R.id.server_edit)).getText().toString();
                // Port text that is not an int, such as an empty field or letters, is only logged;
                // the previous port then stays while the new host is still saved.
                try{
                    Log.v("ws1000", "port text: " + ((EditText) alert.findViewById(R.id.port_text)).getText().toString());
                    int portnummer = Integer.parseInt(((EditText) alert.findViewById(R.id.port_text)).getText().toString());
                    system_parameter.email_host_port_src = portnummer;
                }
                catch(Exception e){
                    Log.e("ws1000", "error wronfg numberformat in protnumber");
                }

                ((Api) context.getApplicationContext()).set_System_Parameter(system_parameter);
                // The parameters are handed to Api before the redraw so the list shows the new
                // server, and only then is the dialog closed.
                systemFragment.redrawListView();

                alert.cancel();
            }
        });

        // Cancel leaves system_parameter untouched and drops any edits in the fields.
        b = (Button) alert.findViewById(R.id.abbrechen);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

    }



    /**
     * One preset: the name shown on the radio button, host in url, port, and an optional hinweis
     * text shown below the list when the entry is checked.
     */
    public class Ausgangsserver {

        public String provider = "";
        public String url = "";
        public int port = 0;
        public String hinweis = "";

        public Ausgangsserver() {

        }

        public Ausgangsserver(String provider, String url, int port) {
            this.provider = provider;
            this.url = url;
            this.port = port;
        }

        public Ausgangsserver(String provider, String url, int port, String hinweis) {
            this.provider = provider;
            this.hinweis = hinweis;
            this.url = url;
            this.port = port;
        }

        /**
         * Returns the index of the first entry whose url and port both equal the arguments. With
         * no match it stores the arguments in entry 0 and returns 0, so the caller always gets an
         * index inside predefined_email_list.
         */
        public int get_position_in_list(String url, int port){

            for (int i = 0; i < predefined_email_list.size(); i++) {

                if (url.equals(predefined_email_list.get(i).url) && (port == predefined_email_list.get(i).port) ) {
                    return i;
                }
            }

            predefined_email_list.get(0).url = url;
            predefined_email_list.get(0).port = port;

            return 0;
       }
}


}
