/*
 * Edits one time-switch entry (a Zeitschaltuhr at position index) in a modal dialog: its name, a
 * start and an end time in 24-hour format, and seven weekday flags. The constructor only stores
 * the entry and the index; show builds the dialog, fills the controls from the entry and installs
 * the handlers. The toggle buttons and pickers hold the edited state until OK. OK writes
 * everything into the same Zeitschaltuhr object, sends cag_parameter through the Api application
 * object and reports the index and the entry to the callback set by register_callback. Cancel
 * closes without changes, and Reset only clears the controls.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

public class Zeitschaltuhr_Ereignis_Dialog extends Alert_Window {
    /**
     * The constructor replaces this with the caller's reference, so OK edits the caller's object
     * in place.
     */
    Zeitschaltuhr zeitschaltuhr = new Zeitschaltuhr();
    int index;//die Ereignisnummer
/**
 * Must be set through register_callback before OK is pressed, because the OK handler calls it
 * without a null check.
 */
public Interface_Callback interface_callback=null;

    /**
     * Only stores the entry and its index; nothing is displayed until show is called.
     */
    public Zeitschaltuhr_Ereignis_Dialog(final Context context,final Zeitschaltuhr zeitschaltuhr,final int index) {
       this.index=index;
       this.zeitschaltuhr=zeitschaltuhr;
    }




    /**
     * The entry is changed in place on OK; cag_parameter is passed to the Api as given.
     */
    public void show(final Context context,final CAG_Parameter cag_parameter) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_alarm_white_18dp);
        builder.setView(R.layout.zeitschaltuhr);
        builder.setTitle(context.getResources().getString(R.string.zeitschaltuhr_ereignis));
        alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // In this dialog the reset button is made visible and the zeit_bis_ll row is hidden.
        final Button reset = alert.findViewById(R.id.reset);
        reset.setVisibility(View.VISIBLE);
        alert.findViewById(R.id.zeit_bis_ll).setVisibility(View.GONE);
        ((TextView) alert.findViewById(R.id.zeitschlatuhr_uhrzeit)).setText(context.getResources().getString(R.string.uhrzeit));
        final EditText editText = alert.findViewById(R.id.editText);
        editText.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editText.setSingleLine(true);
        // The name is capped at 24 characters. The current name appears only as a hint, so an
        // untouched field stays empty.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        editText.setHint(zeitschaltuhr.Zeitschaltuhr_Name);

        final TimePicker timePicker_von = alert.findViewById(R.id.zeit_picker_von);
        // Blocking descendant focus keeps the picker's inner fields from taking keyboard focus.
        timePicker_von.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_von.setIs24HourView(true);

        final TimePicker timePicker_bis = alert.findViewById(R.id.zeit_picker_bis);
        timePicker_bis.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_bis.setIs24HourView(true);

        // setHour and setMinute exist from API 23 on. Older versions use setCurrentHour and
        // setCurrentMinute, which take Integer, hence the int casts of the byte fields.
        if (Build.VERSION.SDK_INT > 22) {
            timePicker_von.setHour(zeitschaltuhr.Zeitraum_Beginn_Stunde);
            timePicker_von.setMinute(zeitschaltuhr.Zeitraum_Beginn_Minute);
            timePicker_bis.setHour(zeitschaltuhr.Zeitraum_Ende_Stunde);
            timePicker_bis.setMinute(zeitschaltuhr.Zeitraum_Ende_Minute);

        } else {
            timePicker_von.setCurrentHour((int) zeitschaltuhr.Zeitraum_Beginn_Stunde);
            timePicker_von.setCurrentMinute((int) zeitschaltuhr.Zeitraum_Beginn_Minute);
            timePicker_bis.setCurrentHour((int) zeitschaltuhr.Zeitraum_Ende_Stunde);
            timePicker_bis.setCurrentMinute((int) zeitschaltuhr.Zeitraum_Ende_Minute);
        }

        final Button mo = alert.findViewById(R.id.montag);
        final Button di = alert.findViewById(R.id.dienstag);
        final Button mi = alert.findViewById(R.id.mittwoch);
        final Button don = alert.findViewById(R.id.donnerstag);
        final Button fr = alert.findViewById(R.id.freitag);
        final Button sa = alert.findViewById(R.id.samstag);
        final Button so = alert.findViewById(R.id.sonntag);

        // Wochentag index 0 goes to the montag button and index 6 to sonntag; any non-zero byte
        // counts as active.
        boolean aktiv = zeitschaltuhr.Wochentag[0] != 0;
        // All seven buttons share onClickListener, which only flips the activated state; that
        // state is the day flag read on OK.
        mo.setOnClickListener(onClickListener);
        mo.setActivated(aktiv);

        aktiv = zeitschaltuhr.Wochentag[1] != 0;
        di.setOnClickListener(onClickListener);
        di.setActivated(aktiv);

        aktiv = zeitschaltuhr.Wochentag[2] != 0;
        mi.setOnClickListener(onClickListener);
        mi.setActivated(aktiv);

        aktiv = zeitschaltuhr.Wochentag[3] != 0;
        don.setOnClickListener(onClickListener);
        don.setActivated(aktiv);

        aktiv = zeitschaltuhr.Wochentag[4] != 0;
        fr.setOnClickListener(onClickListener);
        fr.setActivated(aktiv);

        aktiv = zeitschaltuhr.Wochentag[5] != 0;
        sa.setOnClickListener(onClickListener);
        sa.setActivated(aktiv);

        aktiv = zeitschaltuhr.Wochentag[6] != 0;
        so.setOnClickListener(onClickListener);
        so.setActivated(aktiv);

        alert.findViewById(R.id.abbrechen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // Reset only changes the controls, setting both pickers to 00:00 and turning off all days;
        // the entry changes only if OK follows. The name field is left as it is.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (Build.VERSION.SDK_INT > 22) {
                    timePicker_von.setHour(0);
                    timePicker_von.setMinute(0);
                    timePicker_bis.setHour(0);
                    timePicker_bis.setMinute(0);
                } else {
                    timePicker_von.setCurrentHour(0);
                    timePicker_von.setCurrentMinute(0);
                    timePicker_bis.setCurrentHour(0);
                    timePicker_bis.setCurrentMinute(0);
                }

                mo.setActivated(false);
                di.setActivated(false);
                mi.setActivated(false);
                don.setActivated(false);
                fr.setActivated(false);
                sa.setActivated(false);
                so.setActivated(false);
            }

        });


        alert.findViewById(R.id.OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the old name, since that name was shown only as a hint.
                if (!editText.getText().toString().equals("")) zeitschaltuhr.Zeitschaltuhr_Name = editText.getText().toString();
                if (Build.VERSION.SDK_INT > 22) {
                    // Hours 0 to 23 and minutes 0 to 59 all fit in a byte, so these casts never
                    // change the value.
                    zeitschaltuhr.Zeitraum_Beginn_Stunde = (byte) timePicker_von.getHour();
                    zeitschaltuhr.Zeitraum_Beginn_Minute = (byte) timePicker_von.getMinute();
                    zeitschaltuhr.Zeitraum_Ende_Stunde = (byte) timePicker_bis.getHour();
                    zeitschaltuhr.Zeitraum_Ende_Minute = (byte) timePicker_bis.getMinute();
                } else {
                    zeitschaltuhr.Zeitraum_Beginn_Stunde = timePicker_von.getCurrentHour().byteValue();
                    zeitschaltuhr.Zeitraum_Beginn_Minute = timePicker_von.getCurrentMinute().byteValue();
                    zeitschaltuhr.Zeitraum_Ende_Stunde = timePicker_bis.getCurrentHour().byteValue();
                    zeitschaltuhr.Zeitraum_Ende_Minute = timePicker_bis.getCurrentMinute().byteValue();
                }

                // Active buttons become 1 and the others 0; for example, only mo and fr active
                // gives Wochentag 1,0,0,0,1,0,0.
                zeitschaltuhr.Wochentag[0] = mo.isActivated() ? (byte) 1 : (byte) 0;
                zeitschaltuhr.Wochentag[1] = di.isActivated() ? (byte) 1 : (byte) 0;
                zeitschaltuhr.Wochentag[2] = mi.isActivated() ? (byte) 1 : (byte) 0;
                zeitschaltuhr.Wochentag[3] = don.isActivated() ? (byte) 1 : (byte) 0;
                zeitschaltuhr.Wochentag[4] = fr.isActivated() ? (byte) 1 : (byte) 0;
                zeitschaltuhr.Wochentag[5] = sa.isActivated() ? (byte) 1 : (byte) 0;
                zeitschaltuhr.Wochentag[6] = so.isActivated() ? (byte) 1 : (byte) 0;

                ((Api) context.getApplicationContext()).set_CAG_Parameter(cag_parameter);

                // The callback receives the index given to the constructor and the entry that was
                // just written.
                interface_callback.Zeitraum_geaendert(index, zeitschaltuhr);
                alert.cancel();
            }
        });
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * show attaches it to the day buttons.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setActivated(!v.isActivated());
        }
    };


    /**
     * Implemented by the caller to learn which entry changed and what its new content is.
     */
    public interface Interface_Callback {
        void Zeitraum_geaendert(int index,Zeitschaltuhr zeitschaltuhr);
    }

    public void register_callback(final Interface_Callback interface_callback){
this.interface_callback=interface_callback;
    }


//zum testen

    public void test(){
        // Sends a fresh entry with only Wochentag[1] set to the callback under the current index,
        // without opening the dialog; a callback must already be registered.
        Zeitschaltuhr dummy = new Zeitschaltuhr();
        dummy.Wochentag[1] = 1;
        interface_callback.Zeitraum_geaendert(index,dummy);
    }




}
