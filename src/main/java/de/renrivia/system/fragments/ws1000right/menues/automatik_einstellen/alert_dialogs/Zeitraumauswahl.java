/*
 * Shows a dialog for choosing which timer slots of an AG parameter set take part in one automatic
 * function, selected by a type constant. Setup reads the function's existing per-slot flags into
 * active_time_slots. For the temperature-controller type it also copies the HVAC switching entries
 * into the working copy ag_hvac. draw_table then builds one row per CAG time range or event, and
 * the row and edit buttons change that state through the dialog callbacks, each of which redraws
 * the table. OK writes the state back into ag_para, passes it to the Api and redraws the
 * SystemFragment list. Abbrechen only closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Zeitschaltuhr_Ereignis_Dialog;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs_allgemein.Zeitschaltuhr_Zeitraum_Dialog;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_CAG;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Temperaturregler;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

/**
 * Acts as the callback target for the time-range, event and HVAC-mode dialogs it opens, so every
 * edit made in those dialogs comes back here and triggers draw_table.
 */
public class Zeitraumauswahl extends Alert_Window implements  Zeitschaltuhr_Zeitraum_Dialog.Interface_Callback, HVAC_Mode_Switching.Interface_Callback, Zeitschaltuhr_Ereignis_Dialog.Interface_Callback
{
    /**
     * Type constants pick which AG array is read at setup and written on OK, and which icon and
     * title are shown; only TYPE_TEMPERATURREGLER switches the table to CAG events and the HVAC
     * working copy.
     */
    public static final int TYPE_NRK                    = 1;    //Nachtrückkühlung
    public static final int TYPE_ZEITLUEFTEN            = 2;
    public static final int TYPE_ZEITSCHLIESSEN         = 3;
    public static final int TYPE_ZEITOEFFNEN            = 4;
    public static final int TYPE_NACHTBETRIEB           = 5;
    public static final int TYPE_ZEITSCHALTEN           = 6;
    public static final int TYPE_ALARM                  = 7;
    public static final int TYPE_NACHTBETRIEB_KLIMA     = 8;
    public static final int TYPE_TEMPERATURREGLER       = 9;

    /**
     * Stays 0 only until setup runs; draw_table and every listener branch on it, so it must be set
     * before the first draw_table call.
     */
    int type = 0;
    Context context;
    /**
     * Selection per slot index, aligned with the rows drawn by draw_table; the 16 entries are
     * replaced by 32 for the temperature-controller type, and each row index must fall inside
     * whichever array is current.
     */
    boolean[] active_time_slots =  new boolean[16];
    CAG_Parameter cag_para;
    IG_Parameter ig_para;
    /**
     * Working copy of the HVAC switching entries; the HVAC mode dialog edits this object, and the
     * values reach ag_para only when OK is pressed.
     */
    AG_Parameter ag_hvac = new AG_Parameter();

    /**
     * Without an IG parameter set, ig_para stays null, so it is passed as null to
     * HVAC_Mode_Switching if the temperature-controller table is used.
     */
    public Zeitraumauswahl(Context context, AG_Parameter ag_para, CAG_Parameter cag_para, SystemFragment sf, int type)
    {
        Zeitraumauswahl(context, null, ag_para, cag_para, sf, type);
    }

    /**
     * Both constructors delegate to the ordinary method of the same name, which holds all setup.
     */
    public Zeitraumauswahl(Context context, IG_Parameter ig_para, AG_Parameter ag_para, CAG_Parameter cag_para, SystemFragment sf, int type)
    {
        Zeitraumauswahl(context, ig_para, ag_para, cag_para, sf, type);
    }


    /**
     * Called back by the time-range dialog with the edited slot. For every type except the
     * temperature controller, the new Zeitschaltuhr replaces cag_para.zeitraum[index] at once, not
     * on OK. Abbrechen therefore does not undo it.
     */
    @Override
    public void Zeitraum_geaendert(int index, Zeitschaltuhr zeit)
    {
        // Logs Wochentag[1], so zeit must be non-null with at least two weekday entries or this
        // line throws.
        Log.v("ws1000", "zeitraum: " + zeit.Wochentag[1] + " index " + index);
        if (type != TYPE_TEMPERATURREGLER)
            cag_para.zeitraum[index] = zeit;
        // Rebuilds all rows so the changed name, weekdays and time show immediately.
        draw_table();
    }

    /**
     * Saves the parameters that later callbacks need into fields. ag_para and sf are captured only
     * by the OK listener and never stored.
     */
    public void Zeitraumauswahl(Context context, IG_Parameter ig_para, AG_Parameter ag_para, CAG_Parameter cag_para, SystemFragment sf, int type)
    {
        this.context = context;
        this.ig_para = ig_para;
        this.cag_para = cag_para;
        this.type = type;

        // The dialog content comes from the zeitraum_auswahl layout; its child views can be looked
        // up only after the dialog is shown below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setView(R.layout.zeitraum_auswahl);

        // Each branch sets icon and title, then marks slot i as selected when the matching AG byte
        // is non-zero. For example, Zeitschaltuhr_NRK[3] == 2 gives active_time_slots[3] == true.
        if (type == TYPE_NRK)
        {
            builder.setIcon(R.drawable.night);
            builder.setTitle(context.getResources().getString(R.string.nachtruekkuehlung));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                // The AG array must hold at least 16 entries, because the loop reads one entry for
                // each slot.
                if (ag_para.Zeitschaltuhr_NRK[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_ZEITLUEFTEN)
        {
            builder.setIcon(R.drawable.timelapse);
            builder.setTitle(context.getResources().getString(R.string.zeitlueften));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                // TYPE_ZEITLUEFTEN reads and writes the same Zeitschaltuhr_Zeitoeffnen array as
                // TYPE_ZEITOEFFNEN; only the title differs.
                if (ag_para.Zeitschaltuhr_Zeitoeffnen[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_ZEITOEFFNEN)
        {
            builder.setIcon(R.drawable.timelapse);
            builder.setTitle(context.getResources().getString(R.string.zeitoeffnen));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                if (ag_para.Zeitschaltuhr_Zeitoeffnen[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_ZEITSCHLIESSEN)
        {
            builder.setIcon(R.drawable.timelapse);
            builder.setTitle(context.getResources().getString(R.string.zeitschließen));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                if (ag_para.Zeitschaltuhr_Zeitschliessen[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_NACHTBETRIEB)
        {
            builder.setIcon(R.drawable.night);
            builder.setTitle(context.getResources().getString(R.string.nachtbetrieb));
            //Bereits markierte Eintraege eintragen

            for (int i = 0; i < active_time_slots.length; i++)
            {
                if (ag_para.Zeitschaltuhr_Nachtbetrieb[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_NACHTBETRIEB_KLIMA)
        {
            // Shares the night icon and title with TYPE_NACHTBETRIEB but uses the separate
            // Zeitschaltuhr_Klima_Nachtbetrieb array.
            builder.setIcon(R.drawable.night);
            builder.setTitle(context.getResources().getString(R.string.nachtbetrieb));
            //Bereits markierte Eintraege eintragen

            for (int i = 0; i < active_time_slots.length; i++)
            {
                if (ag_para.Zeitschaltuhr_Klima_Nachtbetrieb[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_ZEITSCHALTEN)
        {
            builder.setIcon(R.drawable.timelapse);
            builder.setTitle(context.getResources().getString(R.string.zeitschalten));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                if (ag_para.Zeitschaltuhr_Zeitschalten[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_ALARM)
        {
            // Uses the zeitschalten title, like TYPE_ZEITSCHALTEN and TYPE_TEMPERATURREGLER, but
            // its data lives in Zeitschaltuhr_Alarm.
            builder.setIcon(R.drawable.timelapse);
            builder.setTitle(context.getResources().getString(R.string.zeitschalten));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                if (ag_para.Zeitschaltuhr_Alarm[i] != 0)
                    active_time_slots[i] = true;
                else
                    active_time_slots[i] = false;
            }
        }
        else if (type == TYPE_TEMPERATURREGLER)
        {
            // Replaces the 16-entry array before the copy loop, so the temperature-controller
            // table has 32 selectable slots.
            active_time_slots = new boolean[32];
            builder.setIcon(R.drawable.timelapse);
            builder.setTitle(context.getResources().getString(R.string.zeitschalten));
            //Bereits markierte Eintraege eintragen
            for (int i = 0; i < active_time_slots.length; i++)
            {
                // The length check runs on every pass. If the AG array is not 32 long, the error
                // is logged 32 times, every slot stays false and ag_hvac keeps its default values.
                if(ag_para.hvac_Zeitschaltung.length != active_time_slots.length)
                {
                    Log.e("ws1000", "ag_para.hvac_Zeitschaltung.length != active_time_slots.length in Zeitraumauswhal");
                }
                else
                {
                    // Copies only the three start fields into the working copy, so the HVAC dialog
                    // can change them without touching ag_para until OK.
                    ag_hvac.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden = ag_para.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden;
                    ag_hvac.hvac_Zeitschaltung[i].HAVC_Modus_Start = ag_para.hvac_Zeitschaltung[i].HAVC_Modus_Start;
                    ag_hvac.hvac_Zeitschaltung[i].HAVC_Prio_Start = ag_para.hvac_Zeitschaltung[i].HAVC_Prio_Start;

                    // Selection for this type is computed from the entry's own active state rather
                    // than from a plain byte flag.
                    if (ag_para.hvac_Zeitschaltung[i].HVAC_Zeitschlatung_Active())
                        active_time_slots[i] = true;
                    else
                        active_time_slots[i] = false;
                }
            }
        }

        // Fetched before the listeners are created, because the OK handler needs it to send the
        // changed parameter set.
        final Api api = (Api) context.getApplicationContext();

        alert = builder.create();
        // show() must come before the findViewById calls below, because an AlertDialog built with
        // setView(layout) has not yet inflated that layout before it is shown.
        alert.show();
        // Touching outside does not close the dialog; it closes only through OK or Abbrechen.
        alert.setCanceledOnTouchOutside(false);


        //Info button

        ImageButton info_button = (ImageButton) alert.findViewById(R.id.zeit_info_button);
        // Opens a separate information dialog whose single button only closes it, so the outer
        // dialog's state is not changed.
        info_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
                builder.setIcon(R.drawable.licht_ein);
                String message = context.getResources().getString(R.string.in_der_zeitschaltuhr_werden);
                builder.setMessage(message);
                builder.setPositiveButton(context.getResources().getString(R.string.weiter), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {}
                });
                builder.setTitle(context.getResources().getString(R.string.information));
                AlertDialog alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(false);
            }
        });

        // First drawing of the rows; the callbacks call draw_table again after every edit.
        draw_table();

        //OK button
        Button ok_button = (Button) alert.findViewById(R.id.OK);
        // Copies the selection back into ag_para, encoding each slot as byte 1 or 0. For example,
        // active_time_slots[5] == false gives Zeitschaltuhr_Nachtbetrieb[5] = 0 for
        // TYPE_NACHTBETRIEB.
        ok_button.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                // The loop runs over active_time_slots, so the target AG array must be at least
                // that long (16, or 32 for the temperature controller).
                for (int i = 0; i < active_time_slots.length; i++)
                {
                    if (type == TYPE_NRK)
                        ag_para.Zeitschaltuhr_NRK[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_ZEITLUEFTEN)
                        ag_para.Zeitschaltuhr_Zeitoeffnen[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_ZEITOEFFNEN)
                        ag_para.Zeitschaltuhr_Zeitoeffnen[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_ZEITSCHLIESSEN)
                        ag_para.Zeitschaltuhr_Zeitschliessen[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_NACHTBETRIEB)
                        ag_para.Zeitschaltuhr_Nachtbetrieb[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else  if (type == TYPE_NACHTBETRIEB_KLIMA)
                        ag_para.Zeitschaltuhr_Klima_Nachtbetrieb[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_ZEITSCHALTEN)
                        ag_para.Zeitschaltuhr_Zeitschalten[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_ALARM)
                        ag_para.Zeitschaltuhr_Alarm[i] = active_time_slots[i] ? (byte)1 : (byte)0;
                    else if (type == TYPE_TEMPERATURREGLER)
                    {
                        // With a length mismatch nothing is copied back for any slot, but ag_para
                        // is still sent to the Api below.
                        if(ag_para.hvac_Zeitschaltung.length != active_time_slots.length)
                            Log.e("ws1000", "ag_para.hvac_Zeitschaltung.length != active_time_slots.length in Zeitraumauswhal");
                        else
                        {
                            // Writes the edited start fields from the working copy into ag_para.
                            // The selection is then recomputed from the result, so for this type
                            // it always matches the stored entries.
                            ag_para.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden = ag_hvac.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden;
                            ag_para.hvac_Zeitschaltung[i].HAVC_Modus_Start = ag_hvac.hvac_Zeitschaltung[i].HAVC_Modus_Start;
                            ag_para.hvac_Zeitschaltung[i].HAVC_Prio_Start = ag_hvac.hvac_Zeitschaltung[i].HAVC_Prio_Start;

                            if(ag_para.hvac_Zeitschaltung[i].HVAC_Zeitschlatung_Active())
                            {
                                Log.v("ws1000", "ag_para.hvac_Zeitschaltung[i].HVAC_Zeitschlatung_Active() true");
                                active_time_slots[i] = true;
                            }
                            else
                            {
                                Log.v("ws1000", "ag_para.hvac_Zeitschaltung[i].HVAC_Zeitschlatung_Active() false");
                                active_time_slots[i] = false;
                            }
                        }
                    }
                }
                // Sends the whole parameter set, then refreshes the fragment's list so it shows
                // the new timer assignment before the dialog closes.
                api.set_AG_Parameter(ag_para);
                sf.redrawListView();
                alert.cancel();
            }
        });

        //Abbrechen button
        Button cancel_button = (Button) alert.findViewById(R.id.abbrechen);
        // Closes without copying active_time_slots or ag_hvac into ag_para, although time ranges
        // already saved by Zeitraum_geaendert remain in cag_para.
        cancel_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                alert.cancel();
            }
        });
    }

    /**
     * Rebuilds the row list from scratch. It reads events for the temperature controller and
     * zeitraum for every other type, and marks each row from active_time_slots[i]. It requires
     * alert to be shown already, because it looks up views inside it.
     */
    private void draw_table()
    {
        //Groesse abfragen und je nach Typ CAG_Parameter auslesen.
        //type zeitschaltuhr: events.length, anderes zeitraum.length

        //Zeilen einbauen in  R.id.checkbox_group
        LinearLayout checkbox_layout = (LinearLayout) alert.findViewById(R.id.checkbox_group);
        // Clearing first keeps repeated redraws after callbacks from adding duplicate rows.
        checkbox_layout.removeAllViews();


        // The number of rows comes from the CAG arrays, not from active_time_slots; every row
        // index is also used to index active_time_slots below.
        int len = 0;
        if(type == TYPE_TEMPERATURREGLER)
            len = cag_para.events.length;
        else
            len = cag_para.zeitraum.length;


        for (int i = 0; i < len; i++)
        {
            // Each row sits in a TableRow with 5 dp bottom padding, converted to pixels for the
            // current screen density.
            TableRow row = new TableRow(alert.getContext());

            //Padding: 5dp unten
            row.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics()));

            row.setId(i);

            String zeitraum_name;
            if(type == TYPE_TEMPERATURREGLER)
                zeitraum_name = Detail_Texte_CAG.Zeitschaltuhr_Ereignis_name(context, cag_para.events[i], i);
            else
                zeitraum_name = Detail_Texte_CAG.Zeitschaltuhr_Zeitraum_name(context, cag_para.zeitraum[i], i);

            // Each row is a freshly inflated zeitraum_detail view. Its buttons carry the slot
            // index as a tag, and the listeners read that tag back.
            View filled_button = alert.getLayoutInflater().inflate(R.layout.zeitraum_detail, null);

            //Aendern Button
            final View aendern_button = filled_button.findViewById(R.id.aendern);
            // The listener reads the index from the tag instead of capturing i. The edit dialog
            // receives the current CAG entry and its index, and it reports back through the
            // callbacks registered on this object.
            aendern_button.setTag(i);
            aendern_button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    if(type == TYPE_TEMPERATURREGLER)
                    {
                        // Event editing for the temperature controller is passed the whole
                        // cag_para set as well as the single event.
                        Zeitschaltuhr_Ereignis_Dialog ze = new Zeitschaltuhr_Ereignis_Dialog(context, cag_para.events[(int) aendern_button.getTag()], (int) aendern_button.getTag());
                        ze.register_callback(Zeitraumauswahl.this);
                        ze.show(context, cag_para);
                    }
                    else
                    {
                        // On return, Zeitraum_geaendert stores the edited range at the same index
                        // and redraws.
                        Zeitschaltuhr_Zeitraum_Dialog zed = new Zeitschaltuhr_Zeitraum_Dialog(context, cag_para.zeitraum[(int) aendern_button.getTag()], (int) aendern_button.getTag());
                        zed.register_callback(Zeitraumauswahl.this);
                        zed.show(context, cag_para);
                    }
                }
            });


            //Button zeitraeume
            Button raum_button = (Button) filled_button.findViewById(R.id.zeitraum);
            // The tag is set twice with the same index; the row click listener relies on it being
            // non-null.
            raum_button.setTag(i);
            raum_button.setText(zeitraum_name); //zeiten
            raum_button.setAllCaps(false);
            raum_button.setTag(i);


            //Wochentage und active
            byte[] tage = new byte[7];

            boolean active;
            if (type == TYPE_TEMPERATURREGLER)
            {
                // Copies 7 weekday bytes, index 0 to 6, in the order mo to so; the source array
                // must hold at least 7 entries.
                System.arraycopy(cag_para.events[i].Wochentag, 0, tage, 0, 7);
                active = Zeitschaltuhr.isActive(cag_para.events[i]);
            }
            else
            {
                System.arraycopy(cag_para.zeitraum[i].Wochentag, 0, tage, 0, 7);
                active = Zeitschaltuhr.isActive(cag_para.zeitraum[i]);
            }


            // A weekday label stays visible when its byte is non-zero and turns INVISIBLE
            // otherwise, so it still keeps its place in the row. For example, bytes 1,1,1,1,1,0,0
            // hide only sa and so.
            int mo = View.VISIBLE;
            if(tage[0] == 0)
                mo = View.INVISIBLE;

            filled_button.findViewById(R.id.mo).setVisibility(mo);


            int di = View.VISIBLE;
            if(tage[1] == 0)
                di = View.INVISIBLE;

            filled_button.findViewById(R.id.di).setVisibility(di);


            int mi = View.VISIBLE;
            if(tage[2] == 0)
                mi = View.INVISIBLE;

            filled_button.findViewById(R.id.mi).setVisibility(mi);

            int don = View.VISIBLE;
            if(tage[3] == 0)
                don = View.INVISIBLE;

            filled_button.findViewById(R.id.don).setVisibility(don);


            int fr = View.VISIBLE;
            if(tage[4] == 0)
                fr = View.INVISIBLE;

            filled_button.findViewById(R.id.fr).setVisibility(fr);

            int sa = View.VISIBLE;
            if(tage[5] == 0)
                sa = View.INVISIBLE;

            filled_button.findViewById(R.id.sa).setVisibility(sa);


            int so = View.VISIBLE;
            if(tage[6] == 0)
                so = View.INVISIBLE;

            filled_button.findViewById(R.id.so).setVisibility(so);


            // An active entry shows its time and, for the temperature controller, its HVAC start
            // mode; an inactive entry is greyed out and has all detail views hidden.
            if(active)
            {
                Button b = ((Button)filled_button.findViewById(R.id.zeitraum));
                b.setClickable(true);
                if(type == TYPE_TEMPERATURREGLER)
                {
                    ((TextView)filled_button.findViewById(R.id.zeit)).setText(Detail_Texte_AG.Zeit_Ereignis_Uhrzeit(context, cag_para.events[i]));
                }
                else
                    ((TextView)filled_button.findViewById(R.id.zeit)).setText(Detail_Texte_AG.Zeit_raum_Uhrzeit(context, cag_para.zeitraum[i]));

                    //view einblenden

                if(type == TYPE_TEMPERATURREGLER)
                {
                    // The mode icon and priority are shown only when the working copy has its
                    // start switching enabled (non-zero).
                    if( (ag_hvac.hvac_Zeitschaltung[i].HAVC_Umschaltung_Start_Verwenden == 0) )
                    {
                        filled_button.findViewById(R.id.hvac_mode_start).setVisibility(View.INVISIBLE);
                        filled_button.findViewById(R.id.hvac_prio).setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        filled_button.findViewById(R.id.hvac_mode_start).setVisibility(View.VISIBLE);
                        filled_button.findViewById(R.id.hvac_prio).setVisibility(View.VISIBLE);
                        // A mode without a known image returns 0, which hides both views instead
                        // of showing a wrong icon.
                        int id = Temperaturregler.get_img_for_mode(ag_hvac.hvac_Zeitschaltung[i].HAVC_Modus_Start);

                        if(id!= 0)
                        {
                            Drawable s_img = ContextCompat.getDrawable(context, id);
                            ((ImageView) (filled_button.findViewById(R.id.hvac_mode_start))).setImageDrawable(s_img);

                            // Priority codes map to labels: 1 gives "1", 2 gives "2", 3 gives
                            // "1->2", and any other value gives "-".
                            if(ag_hvac.hvac_Zeitschaltung[i].HAVC_Prio_Start == 1)
                            {
                                ((TextView)filled_button.findViewById(R.id.hvac_prio)).setText("1");
                            }
                            else if (ag_hvac.hvac_Zeitschaltung[i].HAVC_Prio_Start == 2)
                            {
                                ((TextView)filled_button.findViewById(R.id.hvac_prio)).setText("2");
                            }
                            else if(ag_hvac.hvac_Zeitschaltung[i].HAVC_Prio_Start == 3)
                            {
                                ((TextView)filled_button.findViewById(R.id.hvac_prio)).setText("1->2");
                            }
                            else
                            {
                                ((TextView)filled_button.findViewById(R.id.hvac_prio)).setText("-");
                            }

                        }
                        else
                        {
                            Log.e("ws1000", "unbekanntes image");
                            filled_button.findViewById(R.id.hvac_mode_start).setVisibility(View.INVISIBLE);
                            filled_button.findViewById(R.id.hvac_prio).setVisibility(View.INVISIBLE);
                        }
                    }
                }
                else
                {
                    // Other types have no HVAC data, so both HVAC views are hidden on active rows
                    // too.
                    filled_button.findViewById(R.id.hvac_mode_start).setVisibility(View.INVISIBLE);
                    filled_button.findViewById(R.id.hvac_prio).setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                ((Button)filled_button.findViewById(R.id.zeitraum)).setTextColor(Color.LTGRAY);
                ((Button)filled_button.findViewById(R.id.zeitraum)).setBackground(context.getDrawable(R.drawable.button_frame_deactivate));
                ((Button)filled_button.findViewById(R.id.zeitraum)).setClickable(false);

                ((TextView)filled_button.findViewById(R.id.zeit)).setVisibility(View.INVISIBLE);
                filled_button.findViewById(R.id.hvac_mode_start).setVisibility(View.INVISIBLE);
                filled_button.findViewById(R.id.hvac_prio).setVisibility(View.INVISIBLE);

            }

            // The row is added to the layout before its activated state and click listener are
            // set.
            row.addView(filled_button);


            //Layout fuellen - mit richtiger Aktivierung
            checkbox_layout.addView(row);
            // The activated state reflects the current selection, so a redraw after a callback
            // keeps the user's choices that have not yet been saved.
            if (active_time_slots[i])
            {
                raum_button.setActivated(true);
            }
            else
            {
                raum_button.setActivated(false);
            }

            //Listener checkboxen
            final boolean active_final = active;
            // setOnClickListener makes the button clickable again even after the
            // setClickable(false) above, so the active_final check is what keeps inactive rows
            // from reacting.
            raum_button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Reads the slot index back from the tag set above; a button without a tag is
                    // ignored.
                    if (v.getTag() != null)
                    {

                        if(type == TYPE_TEMPERATURREGLER)
                        {
                            if(active_final)
                            {
                                int id = (int) v.getTag();
                                // For the temperature controller a tap opens the HVAC mode dialog
                                // on the working copy for this slot. Its result arrives through
                                // HVAC_Mode_changed, which recomputes the selection.
                                HVAC_Mode_Switching hvac_table = new HVAC_Mode_Switching(context, ig_para, ag_hvac, id);
                                hvac_table.register_callback(Zeitraumauswahl.this);
                            }
                        }
                        else
                        {
                            if(active_final)
                            {
                                int id = (int) v.getTag();

                                // Other types simply toggle the activated state and mirror it into
                                // active_time_slots. The change reaches ag_para only on OK.
                                v.setActivated(!v.isActivated());
                                active_time_slots[(int) v.getTag()] = v.isActivated();
                            }
                        }

                    }
                }
            });
        }
    }


    //Wird vom MOdus einstellen zurueck gemeldet
    @Override
    public void HVAC_Mode_changed(int i)
    {
        // Called back after the HVAC mode dialog has changed ag_hvac; the selection for slot i
        // follows whether that working entry is now active.
        if(ag_hvac.hvac_Zeitschaltung[i].HVAC_Zeitschlatung_Active())
        {
            Log.v("ws1000", "HVAC_Mode_changed: " + i + " true");
            active_time_slots[i] = true;
        }
        else
        {
            Log.v("ws1000", "HVAC_Mode_changed: " + i + " false");
            active_time_slots[i] = false;
        }
        // Redraws so the row shows the new activated state, mode icon and priority.
        draw_table();
    }
}
