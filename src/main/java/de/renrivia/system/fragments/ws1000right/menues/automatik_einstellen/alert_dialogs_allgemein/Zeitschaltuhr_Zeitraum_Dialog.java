/*
 * Shows an editing dialog for one time-switch period: a name field, start and end times in 24-hour
 * pickers, and seven weekday toggle buttons, all preloaded from the Zeitschaltuhr given to the
 * constructor. Nothing is written back while the dialog is open. OK copies the widget values into
 * that same object, hands the CAG_Parameter to the application's Api, and reports the object with
 * its index through the registered Interface_Callback. Reset only clears the widgets, and Cancel
 * closes without copying anything. register_callback has to run before OK is pressed, because OK
 * calls the callback without a check.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

public class Zeitschaltuhr_Zeitraum_Dialog extends Alert_Window
{

    /**
     * Position given to the constructor and passed back unchanged with each Zeitraum_geaendert
     * call.
     */
    int index;
    /**
     * Receives the index and the edited object once OK has copied the widget values into it.
     */
    public interface Interface_Callback
    {
        void Zeitraum_geaendert(int index, Zeitschaltuhr zeitschaltuhr);
    }
    public Interface_Callback interface_callback = null;

    /**
     * The constructor replaces this default instance with its argument, so the dialog edits the
     * caller's object itself rather than a copy.
     */
    Zeitschaltuhr zeitschaltuhr = new Zeitschaltuhr();

    /**
     * Only keeps the references; the widgets are built and filled later, in show.
     */
    public Zeitschaltuhr_Zeitraum_Dialog(Context context, Zeitschaltuhr zeitschaltuhr, int index)
    {
        this.index = index;
        this.zeitschaltuhr = zeitschaltuhr;
    }

    /**
     * Builds the dialog, then wires the widgets. The application context must be an Api, because
     * the OK listener casts it to one.
     */
    public void show(final Context context, final CAG_Parameter cag_parameter)
    {
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        dlgAlert.setIcon(R.drawable.ic_alarm_white_18dp);
        dlgAlert.setView(R.layout.zeitschaltuhr);
        String title = context.getResources().getString(R.string.zeitschaltuhr_zeitraum);
        dlgAlert.setTitle(title);
        // alert is the field inherited from Alert_Window. The views are looked up only after
        // show(), because the layout passed by id to setView is inflated when the dialog is shown.
        alert = dlgAlert.create();
        alert.show();
        // Taps outside the dialog are ignored, so it closes through its buttons or the back key.
        alert.setCanceledOnTouchOutside(false);

        final Button reset = (Button) alert.findViewById(R.id.reset);
        // Made visible here; its listener is attached further down.
        reset.setVisibility(View.VISIBLE);

        final EditText editText = (EditText) alert.findViewById(R.id.editText);
        editText.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
        editText.setSingleLine(true);

        // Caps the typed name at 24 characters. The current name appears only as a hint, so a
        // field left untouched stays empty and OK keeps the old name.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(24);
        editText.setFilters(filters);


        editText.setHint(zeitschaltuhr.Zeitschaltuhr_Name);

        final TimePicker timePicker_von = (TimePicker) alert.findViewById(R.id.zeit_picker_von);
        // Keeps the pickers' inner fields from taking focus, so values are changed by scrolling
        // rather than typed.
        timePicker_von.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_von.setIs24HourView(true);
        final TimePicker timePicker_bis = (TimePicker) alert.findViewById(R.id.zeit_picker_bis);
        timePicker_bis.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_bis.setIs24HourView(true);

        // setHour and setMinute exist from API 23 on; older devices use setCurrentHour and
        // setCurrentMinute, which take Integer.
        if(Build.VERSION.SDK_INT > 22)
        {
            timePicker_von.setHour(zeitschaltuhr.Zeitraum_Beginn_Stunde);
            timePicker_von.setMinute(zeitschaltuhr.Zeitraum_Beginn_Minute);
            timePicker_bis.setHour(zeitschaltuhr.Zeitraum_Ende_Stunde);
            timePicker_bis.setMinute(zeitschaltuhr.Zeitraum_Ende_Minute);
        }
        else
        {
            timePicker_von.setCurrentHour(Integer.valueOf(zeitschaltuhr.Zeitraum_Beginn_Stunde));
            timePicker_von.setCurrentMinute(Integer.valueOf(zeitschaltuhr.Zeitraum_Beginn_Minute));
            timePicker_bis.setCurrentHour(Integer.valueOf(zeitschaltuhr.Zeitraum_Ende_Stunde));
            timePicker_bis.setCurrentMinute(Integer.valueOf(zeitschaltuhr.Zeitraum_Ende_Minute));
        }

        // The buttons Mo to So map to Wochentag[0] to Wochentag[6], and the OK listener writes
        // them back in the same order.
        final Button mo = (Button) alert.findViewById(R.id.montag);
        final Button di = (Button) alert.findViewById(R.id.dienstag);
        final Button mi = (Button) alert.findViewById(R.id.mittwoch);
        final Button don = (Button) alert.findViewById(R.id.donnerstag);
        final Button fr = (Button) alert.findViewById(R.id.freitag);
        final Button sa = (Button) alert.findViewById(R.id.samstag);
        final Button so = (Button) alert.findViewById(R.id.sonntag);

        // A nonzero byte means the day is selected. While the dialog is open, each button's
        // activated state holds the selection, and the shared onClickListener flips it.
        boolean tmp = (zeitschaltuhr.Wochentag[0] == 0 ? false : true);
        mo.setOnClickListener(onClickListener );
        mo.setActivated(tmp);
        tmp = (zeitschaltuhr.Wochentag[1] == 0 ? false : true);
        di.setOnClickListener(onClickListener);
        di.setActivated(tmp);
        tmp = (zeitschaltuhr.Wochentag[2] == 0 ? false : true);
        mi.setOnClickListener(onClickListener);
        mi.setActivated(tmp);
        tmp = (zeitschaltuhr.Wochentag[3] == 0 ? false : true);
        don.setOnClickListener(onClickListener);
        don.setActivated(tmp);
        tmp = (zeitschaltuhr.Wochentag[4] == 0 ? false : true);
        fr.setOnClickListener(onClickListener);
        fr.setActivated(tmp);
        tmp = (zeitschaltuhr.Wochentag[5] == 0 ? false : true);
        sa.setOnClickListener(onClickListener );
        sa.setActivated(tmp);
        tmp = (zeitschaltuhr.Wochentag[6] == 0 ? false : true);
        so.setOnClickListener(onClickListener);
        so.setActivated(tmp);

        final Button abrechen = (Button) alert.findViewById(R.id.abbrechen);
        // Closes without touching the object, so it keeps its previous values.
        abrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                alert.cancel();
            }
        });

        View.OnClickListener resetListener;
        // Sets both pickers to 00:00 and clears all seven days in the widgets only. The name field
        // and the Zeitschaltuhr stay as they are until OK.
        reset.setOnClickListener(resetListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // beide Zeitraumeinstellungen zurücksetzen

                if(Build.VERSION.SDK_INT > 22)
                {
                    timePicker_von.setHour(0);
                    timePicker_von.setMinute(0);
                    timePicker_bis.setHour(0);
                    timePicker_bis.setMinute(0);
                }
                else
                {
                    timePicker_von.setCurrentHour(Integer.valueOf(0));
                    timePicker_von.setCurrentMinute(Integer.valueOf(0));
                    timePicker_bis.setCurrentHour(Integer.valueOf(0));
                    timePicker_bis.setCurrentMinute(Integer.valueOf(0));
                }

                // Wochentage zurücksetzen
                mo.setActivated(false);
                di.setActivated(false);
                mi.setActivated(false);
                don.setActivated(false);
                fr.setActivated(false);
                sa.setActivated(false);
                so.setActivated(false);

            }
        });

        View.OnClickListener okListener;
        final Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(okListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // daten übernehmen
                if(!(editText.getText().toString().equals("")))
                {
                    zeitschaltuhr.Zeitschaltuhr_Name = editText.getText().toString();
                }
                if(Build.VERSION.SDK_INT > 22)
                {
                    // The byte casts cannot overflow, because hours are 0 to 23 and minutes 0 to
                    // 59.
                    zeitschaltuhr.Zeitraum_Beginn_Stunde = (byte) timePicker_von.getHour();
                    zeitschaltuhr.Zeitraum_Beginn_Minute = (byte) timePicker_von.getMinute();
                    zeitschaltuhr.Zeitraum_Ende_Stunde = (byte) timePicker_bis.getHour();
                    zeitschaltuhr.Zeitraum_Ende_Minute = (byte) timePicker_bis.getMinute();
                }
                else
                {
                    zeitschaltuhr.Zeitraum_Beginn_Stunde = (byte) timePicker_von.getCurrentHour().byteValue();
                    zeitschaltuhr.Zeitraum_Beginn_Minute = (byte) timePicker_von.getCurrentMinute().byteValue();
                    zeitschaltuhr.Zeitraum_Ende_Stunde = (byte) timePicker_bis.getCurrentHour().byteValue();
                    zeitschaltuhr.Zeitraum_Ende_Minute = (byte) timePicker_bis.getCurrentMinute().byteValue();
                }

                // Stores each selection as 1 or 0, in the same 0 to 6 order that was used when
                // loading.
                zeitschaltuhr.Wochentag[0] = (mo.isActivated() ? (byte) 0x1 : (byte) 0x0);
                zeitschaltuhr.Wochentag[1] = (di.isActivated() ? (byte) 0x1 : (byte) 0x0);
                zeitschaltuhr.Wochentag[2] = (mi.isActivated() ? (byte) 0x1 : (byte) 0x0);
                zeitschaltuhr.Wochentag[3] = (don.isActivated() ? (byte) 0x1 : (byte) 0x0);
                zeitschaltuhr.Wochentag[4] = (fr.isActivated() ? (byte) 0x1 : (byte) 0x0);
                zeitschaltuhr.Wochentag[5] = (sa.isActivated() ? (byte) 0x1 : (byte) 0x0);
                zeitschaltuhr.Wochentag[6] = (so.isActivated() ? (byte) 0x1 : (byte) 0x0);

                ((Api)context.getApplicationContext()).set_CAG_Parameter(cag_parameter);
                // Aufrufer über die Änderung informieren
                interface_callback.Zeitraum_geaendert(index, zeitschaltuhr);

                // The dialog closes last, after the object, the Api and the callback have been
                // updated.
                alert.cancel();
            }
        });
    }

    /**
     * Holds a single callback; a later call replaces the earlier one. It must run before OK is
     * pressed.
     */
    public void register_callback(Interface_Callback interface_callback)
    {
        this.interface_callback = interface_callback;
    }

    /**
     * Without showing the dialog, sends a new Zeitschaltuhr whose only change is Wochentag[1] set
     * to 1 through the callback with the current index. A callback must already be registered.
     */
    public void test()
    {
        Zeitschaltuhr zeitschaltuhr = new Zeitschaltuhr();
        zeitschaltuhr.Wochentag[1] = 1;

        interface_callback.Zeitraum_geaendert(index, zeitschaltuhr);
    }

    /**
     * Shared by the seven day buttons; each click inverts the clicked button's activated state. As
     * a field initializer, it is set at construction, before show attaches it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            v.setActivated(!v.isActivated());
        }
    };
}
