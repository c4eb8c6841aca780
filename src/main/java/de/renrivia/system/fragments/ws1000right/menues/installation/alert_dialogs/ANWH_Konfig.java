package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import custom_classes.Custom_Slider;

import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;

import java.util.ArrayList;

/**
 * Extends Alert_Window, whose inherited alert field holds the main dialog that every method here
 * looks up views in, and implements RGB_Slider_Field.Interface_Callback so the colour picker
 * opened from the RGB sub-dialog can report each channel change back through RGB_Value_Changed
 * while that sub-dialog is still open.
 */
public class ANWH_Konfig extends Alert_Window implements RGB_Slider_Field.Interface_Callback {
    /**
     * Sub-dialog most recently opened from a main-dialog button. Each opener checks that it is
     * null or no longer showing before creating another, so repeated taps cannot stack dialogs. It
     * becomes null when show_postion_alert returns no dialog, which the two value buttons use to
     * decide whether to show their toast.
     */
    AlertDialog alertDialog = null;
    /**
     * Slider settings shared by the brightness and delay sub-dialogs. Their resolution button
     * replaces the whole object, and their OK handler reads value from whichever instance is
     * current, so the listeners read this field each time instead of holding on to one instance.
     */
    Slider_Para_Number slider_para;
    /**
     * Slot index of the parameter set being edited, handed in by the caller; create_eventauswahl
     * uses it to leave that slot out of the event list it offers.
     */
    int event_index = 0;
    /**
     * Working copy of the presence_sim values. Every sub-dialog reads its starting values from
     * here and writes its results back here; the caller's object is only changed when the main OK
     * is pressed.
     */
    AG_Parameter ag_parameter_l = new AG_Parameter();
    /**
     * Position in the slot list of list type 638 that is checked in the selection dialog; -1 means
     * no entry is checked, and confirming with -1 leaves Control_Slot_Number unchanged.
     */
    int chosen_antrieb = 0;
    /**
     * Start condition picked in the single-choice list, kept apart from ag_parameter_l until the
     * confirm button copies it over; it is reset to the stored value each time that list opens.
     */
    int chosen_start_bedingung;
    /**
     * End condition picked in its single-choice list, copied to End_Condition only on confirm and
     * reloaded from the working copy each time the list opens.
     */
    int chosen_end_bedingung;
    /**
     * Position in the filtered event list that is checked, -1 when the stored event slot is not in
     * that list.
     */
    int chosen_eventauswahl;
    /**
     * Step mode of the open brightness dialog (0 to 3) or delay dialog (0 to 2); it decides the
     * slider range and the factor between the slider's value and the stored value.
     */
    int resolution;
    /**
     * Values edited by the sliders of the light-colour, RGB and position dialogs; each dialog
     * reloads them from the start or end fields of the working copy when it opens and writes them
     * back only on its own OK.
     */
    int helligkeit;
    int helligkeit_rgb;
    int lamellenposition;
    int fahrposition;
    int lichtfarbe;
    /**
     * On/off state of the on/off dialog: loaded from the start or end position when it opens, and
     * set on OK to 100 when the an button is active, else 0.
     */
    int on = 0;
    /**
     * Colour being edited in the RGB dialog, filled from Start_RGBW or End_RGBW when that dialog
     * opens, then changed by the white slider and by RGB_Value_Changed until OK copies it back.
     */
    RGB rgb = new RGB();
    /**
     * Colour bar of the most recently opened RGB dialog, kept so RGB_Value_Changed can repaint it;
     * null until the first RGB dialog opens.
     */
    SeekBar rgb_seekbar = null;

    /**
     * Context used for string resources, for reaching the Api application object and as parent of
     * every sub-dialog.
     */
    Context context;

    /**
     * Builds and shows the main dialog at once, titled with the slot name of entity.
     * ag_parameter_pointer is the caller's object that is updated only on OK, event_index
     * identifies this parameter set among the slots, and system is asked to redraw its list after
     * saving.
     */
    public ANWH_Konfig(final Context context, final IG_Parameter entity, AG_Parameter ag_parameter_pointer, int event_index, final SystemFragment system) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.x_0222_h);
        builder.setView(R.layout.anwesenheit);
        builder.setTitle(entity.knx_field_type_specific.slot_name);
        // The dialog is created and shown before any findViewById below, so the layout is already
        // in place when its views are looked up.
        alert = builder.create();
        alert.show();
        // A touch outside the main dialog does not close it, so a stray tap cannot throw away the
        // edits held in the working copy.
        alert.setCanceledOnTouchOutside(false);
        this.event_index = event_index;
        this.context = context;
        // Field-by-field copy into the working object, down to each RGBW channel, so the
        // sub-dialogs can change values freely without touching the caller's object until OK.
        ag_parameter_l.presence_sim.Start_Brightness_in_lux = ag_parameter_pointer.presence_sim.Start_Brightness_in_lux;
        ag_parameter_l.presence_sim.Start_Condition = ag_parameter_pointer.presence_sim.Start_Condition;
        ag_parameter_l.presence_sim.Start_from_Time_Hour = ag_parameter_pointer.presence_sim.Start_from_Time_Hour;
        ag_parameter_l.presence_sim.Start_from_Time_Minute = ag_parameter_pointer.presence_sim.Start_from_Time_Minute;
        ag_parameter_l.presence_sim.Start_to_Time_Hour = ag_parameter_pointer.presence_sim.Start_to_Time_Hour;
        ag_parameter_l.presence_sim.Start_to_Time_Minute = ag_parameter_pointer.presence_sim.Start_to_Time_Minute;
        ag_parameter_l.presence_sim.Start_Post_Event_Slot_Number = ag_parameter_pointer.presence_sim.Start_Post_Event_Slot_Number;
        ag_parameter_l.presence_sim.Start_min_Delay_in_sec = ag_parameter_pointer.presence_sim.Start_min_Delay_in_sec;
        ag_parameter_l.presence_sim.Start_max_Delay_in_sec = ag_parameter_pointer.presence_sim.Start_max_Delay_in_sec;
        ag_parameter_l.presence_sim.Control_Slot_Number = ag_parameter_pointer.presence_sim.Control_Slot_Number;
        ag_parameter_l.presence_sim.Start_Position = ag_parameter_pointer.presence_sim.Start_Position;
        ag_parameter_l.presence_sim.Start_Lamelle = ag_parameter_pointer.presence_sim.Start_Lamelle;
        ag_parameter_l.presence_sim.Start_RGBW.red = ag_parameter_pointer.presence_sim.Start_RGBW.red;
        ag_parameter_l.presence_sim.Start_RGBW.green = ag_parameter_pointer.presence_sim.Start_RGBW.green;
        ag_parameter_l.presence_sim.Start_RGBW.blue = ag_parameter_pointer.presence_sim.Start_RGBW.blue;
        ag_parameter_l.presence_sim.Start_RGBW.white = ag_parameter_pointer.presence_sim.Start_RGBW.white;
        ag_parameter_l.presence_sim.Start_Farbtemp_in_Kelvin = ag_parameter_pointer.presence_sim.Start_Farbtemp_in_Kelvin;
        ag_parameter_l.presence_sim.End_Brightness_in_lux = ag_parameter_pointer.presence_sim.End_Brightness_in_lux;
        ag_parameter_l.presence_sim.End_Condition = ag_parameter_pointer.presence_sim.End_Condition;
        ag_parameter_l.presence_sim.End_Time_Hour = ag_parameter_pointer.presence_sim.End_Time_Hour;
        ag_parameter_l.presence_sim.End_Time_Minute = ag_parameter_pointer.presence_sim.End_Time_Minute;
        ag_parameter_l.presence_sim.End_min_Delay_in_sec = ag_parameter_pointer.presence_sim.End_min_Delay_in_sec;
        ag_parameter_l.presence_sim.End_max_Delay_in_sec = ag_parameter_pointer.presence_sim.End_max_Delay_in_sec;
        ag_parameter_l.presence_sim.End_Position = ag_parameter_pointer.presence_sim.End_Position;
        ag_parameter_l.presence_sim.End_Lamelle = ag_parameter_pointer.presence_sim.End_Lamelle;
        ag_parameter_l.presence_sim.End_RGBW.red = ag_parameter_pointer.presence_sim.End_RGBW.red;
        ag_parameter_l.presence_sim.End_RGBW.green = ag_parameter_pointer.presence_sim.End_RGBW.green;
        ag_parameter_l.presence_sim.End_RGBW.blue = ag_parameter_pointer.presence_sim.End_RGBW.blue;
        ag_parameter_l.presence_sim.End_RGBW.white = ag_parameter_pointer.presence_sim.End_RGBW.white;
        ag_parameter_l.presence_sim.End_Farbtemp_in_Kelvin = ag_parameter_pointer.presence_sim.End_Farbtemp_in_Kelvin;

        // Each button keeps its label's case as written instead of the theme's upper case; its
        // listener opens the matching sub-dialog.
        Button tv = (Button) alert.findViewById(R.id.start_bedingungs_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.start_bedingungs_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the start-condition list only if no sub-dialog from this screen is
                // showing, so a double tap opens just one.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = create_strartbedinung_alert();
                }
            }
        });

        // Opens the end-condition list under the same one-dialog-at-a-time check.
        tv = (Button) alert.findViewById(R.id.endbedingungs_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.endbedingungs_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = create_endtbedinung_alert();
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.ereignis_1_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.ereignis_1_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start_Condition 1 takes one start time; any other value opens the dialog with a
                // from and a till picker. redraw_table hides this button for conditions 0 and 3,
                // so in practice the second branch serves condition 2.
                if (ag_parameter_l.presence_sim.Start_Condition == 1) {
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = create_startime_alert_alert();
                }
                else {
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = create_starttime_from_till_alert_alert();
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.ereignis_2_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.ereignis_2_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Condition 3 lets the user choose the event slot; otherwise the button opens the
                // brightness threshold dialog, which redraw_table shows for condition 2 and hides
                // for conditions 0 and 1.
                if (ag_parameter_l.presence_sim.Start_Condition == 3) {
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = create_eventauswahl();
                }
                else {
                    if (alertDialog == null || !alertDialog.isShowing())
                        alertDialog = create_starttime_from_brightness_alert();
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.von_verz_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.von_verz_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    // The two flags pick which delay field is edited: start with von is
                    // Start_min_Delay_in_sec, start without von is Start_max_Delay_in_sec, and
                    // with start false the same pair of End fields is used.
                    alertDialog = craete_time_Alert(true, true);
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.verz_anfang_bis_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.verz_anfang_bis_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = craete_time_Alert(true, false);
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.verzoegung_ende_von);
        tv.setAllCaps(false);
        alert.findViewById(R.id.verzoegung_ende_von).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = craete_time_Alert(false, true);
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.verz_ende_bis_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.verz_ende_bis_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = craete_time_Alert(false, false);
                }
            }
        });

        // Opens the end time picker; redraw_table shows this button only for End_Condition 1.
        tv = (Button) alert.findViewById(R.id.ereignis_1_ende);
        tv.setAllCaps(false);
        alert.findViewById(R.id.ereignis_1_ende).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = create_endtime_alert_alert();
                }
            }
        });

        // Opens the list of slots of list type 638; the confirmed entry becomes
        // Control_Slot_Number, which in turn decides which value dialog the two position buttons
        // open.
        tv = (Button) alert.findViewById(R.id.Antriebs_button);
        tv.setAllCaps(false);
        alert.findViewById(R.id.Antriebs_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = create_antriebauswahl();
                }

            }
        });

        tv = (Button) alert.findViewById(R.id.start_position);
        tv.setAllCaps(false);
        alert.findViewById(R.id.start_position).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog for the start value depends on the slot stored in
                // Control_Slot_Number; if Api finds no slot for that number, the tap does nothing.
                Api api = (Api) context.getApplicationContext();
                IG_Parameter parameter_pointer = api.get_IG_parameter(ag_parameter_l.presence_sim.Control_Slot_Number);
                if (parameter_pointer != null) {
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        alertDialog = show_postion_alert(true, parameter_pointer);
                    }
                    // alertDialog is null here only when show_postion_alert found no dialog for
                    // the slot's sub-type, because a dialog that was already showing leaves the
                    // field set; the toast reports exactly that case.
                    if (alertDialog == null) {
                        Toast.makeText(context, "Ungültiger Antrieb", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        tv = (Button) alert.findViewById(R.id.position_ende);
        tv.setAllCaps(false);
        alert.findViewById(R.id.position_ende).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the start button, but the dialog opened writes the End_ fields instead
                // of the Start_ fields.
                Api api = (Api) context.getApplicationContext();
                IG_Parameter parameter_pointer = api.get_IG_parameter(ag_parameter_l.presence_sim.Control_Slot_Number);
                if (parameter_pointer != null) {
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        alertDialog = show_postion_alert(false, parameter_pointer);
                    }
                    if (alertDialog == null) {
                        Toast.makeText(context, "Ungültiger Antrieb", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        alert.findViewById(R.id.abbrechen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here drops the working copy; the caller's object was never changed.
                alert.cancel();
            }
        });

        // Main OK: every working value is copied into the caller's object, which is then handed to
        // the Api and the fragment list is redrawn.
        alert.findViewById(R.id.OK).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Api api = (Api) context.getApplicationContext();
                ag_parameter_pointer.presence_sim.Start_RGBW = ag_parameter_l.presence_sim.Start_RGBW;
                ag_parameter_pointer.presence_sim.Start_Brightness_in_lux = ag_parameter_l.presence_sim.Start_Brightness_in_lux;
                ag_parameter_pointer.presence_sim.Start_Condition = ag_parameter_l.presence_sim.Start_Condition;
                ag_parameter_pointer.presence_sim.Start_from_Time_Hour = ag_parameter_l.presence_sim.Start_from_Time_Hour;
                ag_parameter_pointer.presence_sim.Start_from_Time_Minute = ag_parameter_l.presence_sim.Start_from_Time_Minute;
                ag_parameter_pointer.presence_sim.Start_to_Time_Hour = ag_parameter_l.presence_sim.Start_to_Time_Hour;
                ag_parameter_pointer.presence_sim.Start_to_Time_Minute = ag_parameter_l.presence_sim.Start_to_Time_Minute;
                ag_parameter_pointer.presence_sim.Start_Post_Event_Slot_Number = ag_parameter_l.presence_sim.Start_Post_Event_Slot_Number;
                ag_parameter_pointer.presence_sim.Start_min_Delay_in_sec = ag_parameter_l.presence_sim.Start_min_Delay_in_sec;
                ag_parameter_pointer.presence_sim.Start_max_Delay_in_sec = ag_parameter_l.presence_sim.Start_max_Delay_in_sec;
                ag_parameter_pointer.presence_sim.Control_Slot_Number = ag_parameter_l.presence_sim.Control_Slot_Number;
                ag_parameter_pointer.presence_sim.Start_Position = ag_parameter_l.presence_sim.Start_Position;
                ag_parameter_pointer.presence_sim.Start_Lamelle = ag_parameter_l.presence_sim.Start_Lamelle;
                ag_parameter_pointer.presence_sim.Start_RGBW.red = ag_parameter_l.presence_sim.Start_RGBW.red;
                ag_parameter_pointer.presence_sim.Start_RGBW.green = ag_parameter_l.presence_sim.Start_RGBW.green;
                ag_parameter_pointer.presence_sim.Start_RGBW.blue = ag_parameter_l.presence_sim.Start_RGBW.blue;
                ag_parameter_pointer.presence_sim.Start_RGBW.white = ag_parameter_l.presence_sim.Start_RGBW.white;
                ag_parameter_pointer.presence_sim.Start_Farbtemp_in_Kelvin = ag_parameter_l.presence_sim.Start_Farbtemp_in_Kelvin;
                ag_parameter_pointer.presence_sim.End_Brightness_in_lux = ag_parameter_l.presence_sim.End_Brightness_in_lux;
                ag_parameter_pointer.presence_sim.End_Condition = ag_parameter_l.presence_sim.End_Condition;
                ag_parameter_pointer.presence_sim.End_Time_Hour = ag_parameter_l.presence_sim.End_Time_Hour;
                ag_parameter_pointer.presence_sim.End_Time_Minute = ag_parameter_l.presence_sim.End_Time_Minute;
                ag_parameter_pointer.presence_sim.End_min_Delay_in_sec = ag_parameter_l.presence_sim.End_min_Delay_in_sec;
                ag_parameter_pointer.presence_sim.End_max_Delay_in_sec = ag_parameter_l.presence_sim.End_max_Delay_in_sec;
                ag_parameter_pointer.presence_sim.End_Position = ag_parameter_l.presence_sim.End_Position;
                ag_parameter_pointer.presence_sim.End_Lamelle = ag_parameter_l.presence_sim.End_Lamelle;
                ag_parameter_pointer.presence_sim.End_RGBW.red = ag_parameter_l.presence_sim.End_RGBW.red;
                ag_parameter_pointer.presence_sim.End_RGBW.green = ag_parameter_l.presence_sim.End_RGBW.green;
                ag_parameter_pointer.presence_sim.End_RGBW.blue = ag_parameter_l.presence_sim.End_RGBW.blue;
                ag_parameter_pointer.presence_sim.End_RGBW.white = ag_parameter_l.presence_sim.End_RGBW.white;
                ag_parameter_pointer.presence_sim.End_Farbtemp_in_Kelvin = ag_parameter_l.presence_sim.End_Farbtemp_in_Kelvin;
                // set_AG_Parameter receives the updated caller object; redrawListView refreshes
                // the fragment's list before the main dialog closes.
                api.set_AG_Parameter(ag_parameter_pointer);
                system.redrawListView();
                Log.v("ws1000", "getListview 1");
                alert.cancel();
            }
        });

        // Fills labels and visibilities once from the copied values, before the user touches
        // anything.
        redraw_table();
    }

    /**
     * Opens a single-choice list of the four start conditions, where an entry's position equals
     * the stored Start_Condition value; the pending choice is copied into the working copy only on
     * confirm, which then redraws the main dialog. The negative button does nothing, and the
     * pending choice is reloaded on the next open.
     */
    private AlertDialog create_strartbedinung_alert() {
        // Order matters: index 0 keine, 1 uhrzeit, 2 uhrzeit with helligkeit, 3 event X, matching
        // the cases that redraw_table handles.
        final String[] bedingungen = {context.getResources().getString(R.string.keine), context.getResources().getString(R.string.uhrzeit), context.getResources().getString(R.string.uhrzeit) + " & " + context.getResources().getString(R.string.helligkeit), context.getResources().getString(R.string.event) + " X"};
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark_2);
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // The chosen index 0 to 3 is stored as a byte.
                ag_parameter_l.presence_sim.Start_Condition = (byte) chosen_start_bedingung;
                redraw_table();
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.bedingung) + " " + context.getResources().getString(R.string.beginn));
        // A stored value of 4 or more is reset to 0 in the working copy, so the preselected index
        // is always inside the four-entry list; for example a stored 7 opens with keine checked
        // and stays 0 in the working copy even if this list is then cancelled.
        if (ag_parameter_l.presence_sim.Start_Condition >= 0x04) {
            ag_parameter_l.presence_sim.Start_Condition = 0x00;
        }
        // Starts the pending choice at the current value, so confirming without tapping an entry
        // keeps it.
        chosen_start_bedingung = ag_parameter_l.presence_sim.Start_Condition;
        alertDialogBuilder.setSingleChoiceItems(bedingungen, ag_parameter_l.presence_sim.Start_Condition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosen_start_bedingung = (byte) which;
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    private AlertDialog create_endtbedinung_alert() {
        // Three end conditions, where an entry's position equals End_Condition: 0 keine, 1
        // uhrzeit, 2 verzoegeung, the same order redraw_table uses.
        final String[] bedingungen = {context.getResources().getString(R.string.keine), context.getResources().getString(R.string.uhrzeit), context.getResources().getString(R.string.verzoegeung)};
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark_2);

        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                ag_parameter_l.presence_sim.End_Condition = (byte) chosen_end_bedingung;
                redraw_table();
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.bedingung) + " " + context.getResources().getString(R.string.ende));
        // Values of 3 or more fall back to 0 in the working copy before the list is built, so the
        // checked index is always valid; this reset stays even if the list is cancelled.
        if (ag_parameter_l.presence_sim.End_Condition >= 0x03) {
            ag_parameter_l.presence_sim.End_Condition = 0x00;
        }
        chosen_end_bedingung = ag_parameter_l.presence_sim.End_Condition;
        alertDialogBuilder.setSingleChoiceItems(bedingungen, ag_parameter_l.presence_sim.End_Condition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosen_end_bedingung = (byte) which;
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Lists the slots of list type 637 except the one at event_index, lets the user pick one and
     * stores the index that api.getIndexOffArray gives for it as Start_Post_Event_Slot_Number.
     */
    private AlertDialog create_eventauswahl() {
        Api api = (Api) context.getApplicationContext();
        final ArrayList<IG_Parameter> ig_para_list = api.get_IG_Parameter_List_By_List_Type(637);
        // Removes the entry that is the same object as the slot at event_index; the loop stops at
        // the first match, since removing shifts every later index down by one.
        for (int i = 0; i < ig_para_list.size(); i++) {
            if (ig_para_list.get(i) == api.get_IG_parameter(event_index)) {
                ig_para_list.remove(i);
                break;
            }
        }
        // Names are built after the removal, so each position in elemente matches the same
        // position in ig_para_list used on confirm.
        final String[] elemente = new String[ig_para_list.size()];
        for (int i = 0; i < ig_para_list.size(); i++) {
            elemente[i] = ig_para_list.get(i).knx_field_type_specific.slot_name;
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark_2);
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                int slot = 0;
                Api api = (Api) context.getApplicationContext();
                // If nothing was checked, chosen_eventauswahl is -1 and get throws an
                // IndexOutOfBoundsException, which is only logged; the stored event slot stays as
                // it was and redraw_table runs either way.
                try {
                    slot = api.getIndexOffArray(ig_para_list.get(chosen_eventauswahl));
                    ag_parameter_l.presence_sim.Start_Post_Event_Slot_Number = slot;
                } catch (IndexOutOfBoundsException e) {
                    Log.e("ws1000", "indexout of bounds excepetion");
                }
                redraw_table();
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.event) + " " + context.getResources().getString(R.string.beginn));
        // Preselects the entry of the stored event slot; indexOf gives -1 when that slot is not in
        // the filtered list, and -1 shows the list with no entry checked.
        IG_Parameter tmp = api.get_IG_parameter(ag_parameter_l.presence_sim.Start_Post_Event_Slot_Number);
        if (tmp != null) {
            for (IG_Parameter para_pointer : ig_para_list) {
                if (para_pointer == para_pointer) {
                    chosen_eventauswahl = ig_para_list.indexOf(tmp);
                }
            }
        }
        else {
            chosen_eventauswahl = -1;
        }
        alertDialogBuilder.setSingleChoiceItems(elemente, chosen_eventauswahl, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosen_eventauswahl = (byte) which;
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Same pattern as the event list, for slots of list type 638 and without any exclusion; the
     * confirmed entry's index from getIndexOffArray becomes Control_Slot_Number.
     */
    private AlertDialog create_antriebauswahl() {
        Api api = (Api) context.getApplicationContext();
        final ArrayList<IG_Parameter> list_jalo = api.get_IG_Parameter_List_By_List_Type(638);
        final String[] elemente = new String[list_jalo.size()];

        for (int i = 0; i < list_jalo.size(); i++) {
            elemente[i] = list_jalo.get(i).knx_field_type_specific.slot_name;
        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark_2);
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                int slot = 0;
                Api api = (Api) context.getApplicationContext();
                try {
                    // With -1 checked, get throws; the exception is logged and Control_Slot_Number
                    // keeps its previous value.
                    slot = api.getIndexOffArray(list_jalo.get(chosen_antrieb));
                    ag_parameter_l.presence_sim.Control_Slot_Number = slot;
                } catch (IndexOutOfBoundsException e) {
                    Log.e("ws1000", "indexout of bouds excepetion");
                }
                redraw_table();
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.auswaehlen));
        // Preselection follows the stored control slot; -1 when no slot exists for that number, so
        // the list opens with nothing checked.
        IG_Parameter control_parameter_pointer = api.get_IG_parameter(ag_parameter_l.presence_sim.Control_Slot_Number);
        if (control_parameter_pointer != null) {
            for (IG_Parameter list_jalo_pointer : list_jalo) {
                if (list_jalo_pointer == list_jalo_pointer) {
                    chosen_antrieb = list_jalo.indexOf(control_parameter_pointer);
                }
            }
        }
        else {
            chosen_antrieb = -1;
        }
        alertDialogBuilder.setSingleChoiceItems(elemente, chosen_antrieb, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosen_antrieb = (byte) which;
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Single 24-hour time picker used for Start_Condition 1; it reads and writes the same
     * Start_from_Time fields that the from/till dialog uses for its first picker, so switching
     * conditions keeps the time.
     */
    private AlertDialog create_startime_alert_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.calendarclock);
        builder.setView(R.layout.zeit_einfach);
        builder.setTitle(context.getResources().getString(R.string.zeit) + " " + context.getResources().getString(R.string.beginn));
        final AlertDialog alert = builder.create();
        alert.show();
        final TimePicker timePicker = (TimePicker) alert.findViewById(R.id.zeit_picker);
        // Blocks focus for the picker's child fields, so hours and minutes are changed by
        // scrolling rather than typed in.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(true);

        timePicker.setCurrentMinute((int) ag_parameter_l.presence_sim.Start_from_Time_Minute);
        timePicker.setCurrentHour((int) ag_parameter_l.presence_sim.Start_from_Time_Hour);

        // One listener serves both buttons and tells them apart by view id; OK stores hour 0 to 23
        // and minute 0 to 59 as bytes, closes this picker and redraws.
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;

                    case R.id.OK:

                        int hour = timePicker.getCurrentHour();
                        int min = timePicker.getCurrentMinute();
                        ag_parameter_l.presence_sim.Start_from_Time_Hour = (byte) hour;
                        ag_parameter_l.presence_sim.Start_from_Time_Minute = (byte) min;
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        };
        alert.findViewById(R.id.abbrechen).setOnClickListener(listener);
        alert.findViewById(R.id.OK).setOnClickListener(listener);

        return alert;
    }

    /**
     * End time picker for End_Condition 1, writing End_Time_Hour and End_Time_Minute; otherwise it
     * works like the single start time picker.
     */
    private AlertDialog create_endtime_alert_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.calendarclock);
        builder.setView(R.layout.zeit_einfach);
        builder.setTitle(context.getResources().getString(R.string.zeit) + " " + context.getResources().getString(R.string.ende));
        final AlertDialog alert = builder.create();
        alert.show();
        final TimePicker timePicker = (TimePicker) alert.findViewById(R.id.zeit_picker);
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentMinute((int) ag_parameter_l.presence_sim.End_Time_Minute);
        timePicker.setCurrentHour((int) ag_parameter_l.presence_sim.End_Time_Hour);

        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;

                    case R.id.OK:

                        int hour = timePicker.getCurrentHour();
                        int min = timePicker.getCurrentMinute();
                        ag_parameter_l.presence_sim.End_Time_Hour = (byte) hour;
                        ag_parameter_l.presence_sim.End_Time_Minute = (byte) min;
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        };
        alert.findViewById(R.id.abbrechen).setOnClickListener(listener);
        alert.findViewById(R.id.OK).setOnClickListener(listener);
        return alert;
    }

    /**
     * Time window for Start_Condition 2: the layout's second picker and its von and bis labels are
     * switched visible here, the first picker edits Start_from_Time and the second Start_to_Time.
     */
    private AlertDialog create_starttime_from_till_alert_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.calendarclock);
        builder.setView(R.layout.zeit_einfach);
        builder.setTitle(context.getResources().getString(R.string.zeit) + " " + context.getResources().getString(R.string.beginn));
        final AlertDialog alert = builder.create();
        alert.show();
        final TimePicker timePicker = (TimePicker) alert.findViewById(R.id.zeit_picker);
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentMinute((int) ag_parameter_l.presence_sim.Start_from_Time_Minute);
        timePicker.setCurrentHour((int) ag_parameter_l.presence_sim.Start_from_Time_Hour);

        final TimePicker timePicker_2 = (TimePicker) alert.findViewById(R.id.zeit_picker2);
        timePicker_2.setVisibility(View.VISIBLE);
        alert.findViewById(R.id.von).setVisibility(View.VISIBLE);
        alert.findViewById(R.id.bis).setVisibility(View.VISIBLE);
        timePicker_2.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker_2.setIs24HourView(true);
        timePicker_2.setCurrentMinute((int) ag_parameter_l.presence_sim.Start_to_Time_Minute);
        timePicker_2.setCurrentHour((int) ag_parameter_l.presence_sim.Start_to_Time_Hour);

        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;

                    // All four values are read before any is stored; redraw_table later shows them
                    // as two HH:MM times joined by the und string, for example 18:05 and 22:30.
                    case R.id.OK:
                        int start_hour = timePicker.getCurrentHour();
                        int start_min = timePicker.getCurrentMinute();
                        int end_hour = timePicker_2.getCurrentHour();
                        int end_min = timePicker_2.getCurrentMinute();
                        ag_parameter_l.presence_sim.Start_from_Time_Hour = (byte) start_hour;
                        ag_parameter_l.presence_sim.Start_from_Time_Minute = (byte) start_min;
                        ag_parameter_l.presence_sim.Start_to_Time_Hour = (byte) end_hour;
                        ag_parameter_l.presence_sim.Start_to_Time_Minute = (byte) end_min;
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        };
        alert.findViewById(R.id.abbrechen).setOnClickListener(listener);
        alert.findViewById(R.id.OK).setOnClickListener(listener);
        return alert;
    }

    /**
     * Maps the controlled slot's Slot_Sub_Typ to its value dialog: 1010, 3113, 3116 and 4006 get
     * on/off; 2012, 2013, 3206, 3207, 3260, 4002, 4004 and 4007 get the position slider; 4008 and
     * 4009 get RGB; 4010 gets brightness with colour temperature. Any other sub-type returns null
     * and nothing is shown.
     */
    private AlertDialog show_postion_alert(boolean start, IG_Parameter entity) {
        switch (entity.Slot_Sub_Typ) {
            case 1010:
            case 3113:
            case 3116:
            case 4006:
                return create_On_Off_alert(start, entity);
            case 2012:
            case 2013:
            case 3206:
            case 3207:
            case 3260:
            case 4002:
            case 4004:
            case 4007:
                return create_postion_alert(start, entity);
            case 4008:
            case 4009:
                return create_RGB_alert(start, entity);
            case 4010:
                return create_lichtfarbe_alert(start, entity);

            default:
                break;
        }

        return null;
    }


    /**
     * Edits brightness and colour for sub-types 4008 and 4009. Brightness and RGBW are loaded from
     * the start or end fields into helligkeit_rgb and rgb, changed through sliders or the colour
     * picker, and written back to the same side only on OK.
     */
    private AlertDialog create_RGB_alert(final boolean start, final IG_Parameter entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.x_0017_h);
        builder.setView(R.layout.three_slider);

        String helligkeits_name = context.getResources().getString(R.string.helligkeit);
        if (start) {
            // The start brightness lives in Start_Position, the same field the on/off and position
            // dialogs use for their value.
            helligkeit_rgb = ag_parameter_l.presence_sim.Start_Position;
            rgb.red = ag_parameter_l.presence_sim.Start_RGBW.red;
            rgb.green = ag_parameter_l.presence_sim.Start_RGBW.green;
            rgb.blue = ag_parameter_l.presence_sim.Start_RGBW.blue;
            rgb.white = ag_parameter_l.presence_sim.Start_RGBW.white;
            builder.setTitle(helligkeits_name + " " + context.getResources().getString(R.string.beginn));
        }
        else {
            helligkeit_rgb = ag_parameter_l.presence_sim.End_Position;
            rgb.red = ag_parameter_l.presence_sim.End_RGBW.red;
            rgb.green = ag_parameter_l.presence_sim.End_RGBW.green;
            rgb.blue = ag_parameter_l.presence_sim.End_RGBW.blue;
            rgb.white = ag_parameter_l.presence_sim.End_RGBW.white;
            builder.setTitle(helligkeits_name + " " + context.getResources().getString(R.string.ende));
        }

        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // The brightness slider is shown only when the slot allows brightness; otherwise
        // helligkeit_rgb keeps the loaded value and OK writes it back unchanged.
        if (entity.knx_field_type_specific.default_field.helligkeit_einstellbar != 0) {
            alert.findViewById(R.id.field_1).setVisibility(View.VISIBLE);
            int progress = helligkeit_rgb;
            // 0 to 100 percent in steps of 1, starting at the loaded brightness.
            Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, progress, "%");
            View slider_view = alert.findViewById(R.id.slider_field_1);
            Custom_Slider.setParamter(slider_para, slider_view, 0);
            Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view.findViewById(R.id.seekBar), context);
            // 0 is shown as the aus string, any other value as a percentage, for example 40 %.
            if (helligkeit_rgb != 0) {
                ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.helligkeit) + ": " + helligkeit_rgb + "%");
            }
            else {
                ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
            }
            ((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is turned into a value through the slider parameters and kept in
                    // helligkeit_rgb, which OK stores; the label follows the same zero-means-aus
                    // rule.
                    slider_para.progress = progress;
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    helligkeit_rgb = (short) slider_para.value;
                    if (helligkeit_rgb != 0) {
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.helligkeit) + ": " + helligkeit_rgb + "%");
                    }
                    else {
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Reads the progress as a touch begins and applies the same update as
                    // onProgressChanged.
                    slider_para.progress = seekBar.getProgress();
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    helligkeit_rgb = (short) slider_para.value;
                    if (helligkeit_rgb != 0) {
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.helligkeit) + ": " + helligkeit_rgb + "%");
                    }
                    else {
                        ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        else {
            alert.findViewById(R.id.field_1).setVisibility(View.GONE);
        }

        // The middle bar shows the colour rather than a value: its position comes from
        // RGB.rgbToshort and its background is painted with the current colour.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 120, 1, RGB.rgbToshort(rgb), "");
        View slider_view_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para, slider_view_2, 0);
        Custom_Slider.setBackgroundResource(5, (SeekBar) slider_view_2.findViewById(R.id.seekBar), context);

        rgb_seekbar = (SeekBar) alert.findViewById(R.id.slider_field_2).findViewById(R.id.seekBar);
        // Packs an opaque ARGB int: alpha 255 in the top byte, then red, green and blue; for
        // example red 255, green 128, blue 0 gives 0xFFFF8000.
        int color = 255 << 24 | //alpha
                rgb.red << 16 | //red
                rgb.green << 8 | //green
                rgb.blue << 0;  //blue

        View slider_view = alert.findViewById(R.id.slider_field_1);

        Custom_Slider.setBackgroundResource_with_color(color, rgb_seekbar, context);
        // The thumb is made fully transparent so the bar shows only the colour.
        rgb_seekbar.getThumb().setAlpha(0);
        ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.rgb));

        // releasing the touch opens the RGB picker
        alert.findViewById(R.id.slider_field_2).findViewById(R.id.seekBar).setOnTouchListener(new OnTouchListener() {
            // Returns true for every event, so the bar consumes all touches and its position never
            // changes. Pressing dims it to half alpha; releasing restores it and opens
            // RGB_Slider_Field with the current red, green and blue, registering this object for
            // its callbacks. A cancelled touch only restores alpha.
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.5f);
                        break;   // Pressed
                    case MotionEvent.ACTION_UP:
                        RGB_Slider_Field auffruf = new RGB_Slider_Field(context, rgb.red, rgb.green, rgb.blue);
                        auffruf.register_callback(ANWH_Konfig.this);
                        v.setAlpha(1.0f);
                        break;     // Released
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                    default:
                        break;
                }
                return true;
            }
        });

        View slider_view_3 = alert.findViewById(R.id.field_3);
        // White slider only for sub-type 4009, range 0 to 255, writing straight into rgb.white;
        // for 4008 white keeps its loaded value and OK stores it unchanged.
        if (entity.Slot_Sub_Typ == 4009) {
            slider_view_3.setVisibility(View.VISIBLE);
            ((TextView) alert.findViewById(R.id.info_tv_3)).setText(context.getResources().getString(R.string.weiss));
            final Slider_Para_Number slider_para_3 = new Slider_Para_Number(0, 255, 1, rgb.white, "");
            View slider_view_3_super = alert.findViewById(R.id.slider_field_3);
            Custom_Slider.setParamter(slider_para_3, slider_view_3_super, 0);
            Custom_Slider.setBackgroundResource(6, (SeekBar) slider_view_3_super.findViewById(R.id.seekBar), context);
            ((SeekBar) slider_view_3_super.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    slider_para_3.progress = progress;
                    slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);
                    rgb.white = (short) slider_para_3.value;

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    slider_para_3.progress = seekBar.getProgress();
                    slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);
                    rgb.white = (short) slider_para_3.value;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        else {
            slider_view_3.setVisibility(View.GONE);
        }

        // Closes without writing; the changed rgb and helligkeit_rgb are thrown away because the
        // next RGB dialog reloads them from the working copy.
        Button button_1 = (Button) alert.findViewById(R.id.abbrechen);
        button_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;
                }
            }
        });

        Button button_2 = (Button) alert.findViewById(R.id.OK);
        button_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.OK:
                        // Writes brightness and all four channels to the start or end side of the
                        // working copy, then refreshes the main dialog.
                        if (start) {
                            ag_parameter_l.presence_sim.Start_Position = (byte) helligkeit_rgb;
                            ag_parameter_l.presence_sim.Start_RGBW.red = rgb.red;
                            ag_parameter_l.presence_sim.Start_RGBW.green = rgb.green;
                            ag_parameter_l.presence_sim.Start_RGBW.blue = rgb.blue;
                            ag_parameter_l.presence_sim.Start_RGBW.white = rgb.white;
                        }
                        else {
                            ag_parameter_l.presence_sim.End_Position = (byte) helligkeit_rgb;
                            ag_parameter_l.presence_sim.End_RGBW.red = rgb.red;
                            ag_parameter_l.presence_sim.End_RGBW.green = rgb.green;
                            ag_parameter_l.presence_sim.End_RGBW.blue = rgb.blue;
                            ag_parameter_l.presence_sim.End_RGBW.white = rgb.white;
                        }
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        });
        return alert;
    }


    /**
     * On/off value dialog for sub-types 1010, 3113, 3116 and 4006, built on the two-question
     * layout with only its first yes/no row in use.
     */
    private AlertDialog create_On_Off_alert(final boolean start, IG_Parameter entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.x_0017_h);
        builder.setView(R.layout.ja_nein);
        String helligkeits_name = context.getResources().getString(R.string.helligkeit);
        if (start) {
            on = ag_parameter_l.presence_sim.Start_Position;
            builder.setTitle(helligkeits_name + " " + context.getResources().getString(R.string.beginn));
        }
        else {
            on = ag_parameter_l.presence_sim.End_Position;
            builder.setTitle(helligkeits_name + " " + context.getResources().getString(R.string.ende));
        }

        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        ((TextView) alert.findViewById(R.id.zwei_tv)).setVisibility(View.INVISIBLE);
        alert.findViewById(R.id.zweier_layout).setVisibility(View.INVISIBLE);
        ((TextView) alert.findViewById(R.id.eins_tv)).setText(context.getResources().getString(R.string.zustand_an_aus));

        final Button eins_button_ja = (Button) alert.findViewById(R.id.eins_button_ja);
        final Button eins_button_nein = (Button) alert.findViewById(R.id.eins_button_nein);
        eins_button_ja.setText(context.getResources().getString(R.string.an));
        eins_button_nein.setText(context.getResources().getString(R.string.aus));
        // The an and aus buttons act as a pair: tapping one activates it and deactivates the
        // other, and the activated state is what OK reads.
        eins_button_ja.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                eins_button_ja.setActivated(true);
                eins_button_nein.setActivated(false);
            }
        });
        eins_button_nein.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                eins_button_ja.setActivated(false);
                eins_button_nein.setActivated(true);
            }
        });

        Button button_1 = (Button) alert.findViewById(R.id.abbrechen);
        button_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;
                }
            }
        });
        // Preselects an for any nonzero stored position and aus for 0.
        eins_button_ja.setActivated((on != 0 ? true : false));
        eins_button_nein.setActivated((on == 0 ? true : false));

        Button button_2 = (Button) alert.findViewById(R.id.OK);
        button_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.OK:
                        // Stores 100 for an and 0 for aus; for example a loaded 45 shows an and is
                        // saved as 100 after OK.
                        on = eins_button_ja.isActivated() == true ? 100 : 0;
                        if (start) {
                            ag_parameter_l.presence_sim.Start_Position = (byte) on;
                        }
                        else {
                            ag_parameter_l.presence_sim.End_Position = (byte) on;
                        }
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        });
        return alert;
    }

    /**
     * Position dialog for the sub-types routed here. 4007 and 3260 label it with the helligkeit
     * string and show 0 as aus; the others use the fahrposition string and always show a
     * percentage. A second slider for the lamella appears only for 4002, 3207 and 2012.
     */
    private AlertDialog create_postion_alert(final boolean start, IG_Parameter entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.fahrposition);
        builder.setView(R.layout.frage_zwei_slider);
        String fahrpositions_name;
        String helligkeits_name = "";
        final boolean helligkeits_type;
        if (entity.Slot_Sub_Typ == 4007 || entity.Slot_Sub_Typ == 3260) {
            helligkeits_type = true;
            helligkeits_name = context.getResources().getString(R.string.helligkeit);
            fahrpositions_name = helligkeits_name;
        }
        else {
            helligkeits_type = false;
            fahrpositions_name = context.getResources().getString(R.string.fahrposition);
        }
        // Both position and lamella are loaded into the shared fields whether or not the second
        // slider is shown, so OK always has both to write back.
        if (start) {
            fahrposition = ag_parameter_l.presence_sim.Start_Position;
            lamellenposition = ag_parameter_l.presence_sim.Start_Lamelle;
            builder.setTitle(fahrpositions_name + " " + context.getResources().getString(R.string.beginn));
        }
        else {
            fahrposition = ag_parameter_l.presence_sim.End_Position;
            lamellenposition = ag_parameter_l.presence_sim.End_Lamelle;
            builder.setTitle(fahrpositions_name + " " + context.getResources().getString(R.string.ende));
        }

        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.findViewById(R.id.on_off).setVisibility(View.GONE);
        if (fahrposition == 0 && helligkeits_type == true) {
            ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
        }
        else {
            ((TextView) alert.findViewById(R.id.info_tv)).setText(fahrpositions_name + ": " + fahrposition + " %");
        }
        alert.findViewById(R.id.verwenden_ja_nein_ll).setVisibility(View.GONE);
        // 0 to 100 percent in steps of 1, starting at the loaded position.
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, fahrposition, "%");
        View slider_view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, slider_view, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view.findViewById(R.id.seekBar), context);
        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrposition = (int) slider_para.value;
                if (fahrposition == 0 && helligkeits_type == true) {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
                }
                else {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(fahrpositions_name + ": " + fahrposition + " %");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrposition = (int) slider_para.value;
                if (fahrposition == 0 && helligkeits_type == true) {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
                }
                else {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(fahrpositions_name + ": " + fahrposition + " %");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Lamella slider only for these three sub-types; for the others lamellenposition keeps its
        // loaded value and OK stores it unchanged.
        if (entity.Slot_Sub_Typ == 4002
                || entity.Slot_Sub_Typ == 3207
                || entity.Slot_Sub_Typ == 2012) {
            alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.slider_field_2).setVisibility(View.VISIBLE);
            ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.lamellenstellung) + ": " + lamellenposition + " %");
            final Slider_Para_Number slider_para_2 = new Slider_Para_Number(0, 100, 1, lamellenposition, "%");
            View slider_view_2 = alert.findViewById(R.id.slider_field_2);
            Custom_Slider.setParamter(slider_para_2, slider_view_2, 5);
            Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view_2.findViewById(R.id.seekBar), context);
            ((SeekBar) slider_view_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    slider_para_2.progress = progress;
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                    lamellenposition = (int) slider_para_2.value;
                    ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.lamellenstellung) + ": " + lamellenposition + " %");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    slider_para_2.progress = seekBar.getProgress();
                    slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                    lamellenposition = (int) slider_para_2.value;
                    ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.lamellenstellung) + ": " + lamellenposition + " %");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        else {
            alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            alert.findViewById(R.id.slider_field_2).setVisibility(View.INVISIBLE);
        }

        alert.findViewById(R.id.on_off).setVisibility(View.GONE);

        Button button_1 = (Button) alert.findViewById(R.id.abbrechen);
        button_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;
                }
            }
        });

        Button button_2 = (Button) alert.findViewById(R.id.OK);
        button_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.OK:
                        // Stores position and lamella as bytes into the start or end fields of the
                        // working copy, then refreshes the main dialog.
                        if (start) {
                            ag_parameter_l.presence_sim.Start_Position = (byte) fahrposition;
                            ag_parameter_l.presence_sim.Start_Lamelle = (byte) lamellenposition;
                        }
                        else {
                            ag_parameter_l.presence_sim.End_Position = (byte) fahrposition;
                            ag_parameter_l.presence_sim.End_Lamelle = (byte) lamellenposition;
                        }
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        });
        return alert;
    }

    /**
     * Brightness and colour temperature dialog for sub-type 4010; brightness goes to
     * Start_Position or End_Position and the temperature to the matching Farbtemp_in_Kelvin field.
     */
    private AlertDialog create_lichtfarbe_alert(final boolean start, final IG_Parameter entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.x_0017_h);
        builder.setView(R.layout.frage_zwei_slider);
        final String fahrpositions_name = context.getResources().getString(R.string.helligkeit);

        if (start) {
            helligkeit = ag_parameter_l.presence_sim.Start_Position;
            lichtfarbe = ag_parameter_l.presence_sim.Start_Farbtemp_in_Kelvin;
            builder.setTitle(fahrpositions_name + " " + context.getResources().getString(R.string.beginn));
        }
        else {
            helligkeit = ag_parameter_l.presence_sim.End_Position;
            lichtfarbe = ag_parameter_l.presence_sim.End_Farbtemp_in_Kelvin;
            builder.setTitle(fahrpositions_name + " " + context.getResources().getString(R.string.ende));
        }
        // the brightness slider below works on fahrposition
        fahrposition = helligkeit;

        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.findViewById(R.id.on_off).setVisibility(View.GONE);
        if (fahrposition == 0) {
            ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
        }
        else {
            ((TextView) alert.findViewById(R.id.info_tv)).setText(fahrpositions_name + ": " + fahrposition + " %");
        }
        alert.findViewById(R.id.verwenden_ja_nein_ll).setVisibility(View.GONE);
        final Slider_Para_Number slider_para = new Slider_Para_Number(0, 100, 1, fahrposition, "%");
        View slider_view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, slider_view, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view.findViewById(R.id.seekBar), context);
        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrposition = (int) slider_para.value;
                if (fahrposition == 0) {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
                }
                else {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(fahrpositions_name + ": " + fahrposition + " %");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para.progress = seekBar.getProgress();
                slider_para.value = Custom_Slider.progressToValue(slider_para);
                fahrposition = (int) slider_para.value;
                if (fahrposition == 0) {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(context.getResources().getString(R.string.aus));
                }
                else {
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(fahrpositions_name + ": " + fahrposition + " %");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
        alert.findViewById(R.id.slider_field_2).setVisibility(View.VISIBLE);
        ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.farbtemperatur) + ": " + lichtfarbe);
        // The temperature slider takes its bounds from the slot's farbtemperatur minimum and
        // maximum, moves in steps of 100 K and starts at the stored value.
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(entity.knx_field_type_specific.farbtemperatur.Minimalwert, entity.knx_field_type_specific.farbtemperatur.Maximalwert, 100, lichtfarbe, "K");
        View slider_view_2 = alert.findViewById(R.id.slider_field_2);
        Custom_Slider.setParamter(slider_para_2, slider_view_2, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view_2.findViewById(R.id.seekBar), context);
        ((SeekBar) slider_view_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para_2.progress = progress;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                lichtfarbe = (int) slider_para_2.value;
                ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.farbtemperatur) + ": " + lichtfarbe + " K");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                lichtfarbe = (int) slider_para_2.value;
                ((TextView) alert.findViewById(R.id.info_tv_2)).setText(context.getResources().getString(R.string.farbtemperatur) + ": " + lichtfarbe + " K");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        alert.findViewById(R.id.on_off).setVisibility(View.GONE);

        Button button_1 = (Button) alert.findViewById(R.id.abbrechen);
        button_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;
                }
            }
        });

        Button button_2 = (Button) alert.findViewById(R.id.OK);
        button_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked_view) {
                switch (clicked_view.getId()) {
                    case R.id.OK:
                        // Brightness goes into the Position field and the temperature, held as an
                        // int, is cast to short for Farbtemp_in_Kelvin.
                        if (start) {
                            ag_parameter_l.presence_sim.Start_Position = (byte) fahrposition;
                            ag_parameter_l.presence_sim.Start_Farbtemp_in_Kelvin = (short) lichtfarbe;
                        }
                        else {
                            ag_parameter_l.presence_sim.End_Position = (byte) fahrposition;
                            ag_parameter_l.presence_sim.End_Farbtemp_in_Kelvin = (short) lichtfarbe;
                        }
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        });
        return alert;
    }

    /**
     * Threshold dialog for Start_Brightness_in_lux. The on_off button cycles a resolution that
     * sets the slider range and step, while slider_para.value always holds lux and is what OK
     * stores.
     */
    private AlertDialog create_starttime_from_brightness_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.sonne_96);

        builder.setView(R.layout.frage_zwei_slider);
        builder.setTitle(context.getResources().getString(R.string.helligkeit) + " " + context.getResources().getString(R.string.beginn));
        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // Initial resolution from the stored value: below 100 uses 0 to 100 lx in steps of 1,
        // below 1000 uses 0 to 1000 in steps of 10, below 10000 uses 0 to 10000 in steps of 100,
        // and anything higher uses 0 to 100 klx. For example 450 lx starts at resolution 1.
        if (ag_parameter_l.presence_sim.Start_Brightness_in_lux < 100) {
            resolution = 0;
            slider_para = new Slider_Para_Number(0, 100, 1, ag_parameter_l.presence_sim.Start_Brightness_in_lux, "lx");
            ((Button) alert.findViewById(R.id.on_off)).setText("1 lx");
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " lx");
        }
        else if (ag_parameter_l.presence_sim.Start_Brightness_in_lux < 1000) {
            resolution = 1;
            slider_para = new Slider_Para_Number(0, 1000, 10, ag_parameter_l.presence_sim.Start_Brightness_in_lux, "lx");
            ((Button) alert.findViewById(R.id.on_off)).setText("10 lx");
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " lx");
        }
        else if (ag_parameter_l.presence_sim.Start_Brightness_in_lux < 10000) {
            resolution = 2;
            slider_para = new Slider_Para_Number(0, 10000, 100, ag_parameter_l.presence_sim.Start_Brightness_in_lux, "lx");
            ((Button) alert.findViewById(R.id.on_off)).setText("100 lx");
            ((TextView) alert.findViewById(R.id.info_tv)).setText(slider_para.value + " lx");
        }
        else {
            resolution = 3;
            // In klx mode the slider counts thousands and value is scaled back to lux, so 25000 lx
            // gives slider 25, value 25000 and the label 25 klx.
            slider_para = new Slider_Para_Number(0, 100, 1, (ag_parameter_l.presence_sim.Start_Brightness_in_lux) / 1000, "klx");
            slider_para.value = slider_para.value * 1000;
            ((Button) alert.findViewById(R.id.on_off)).setText("1 klx");
            ((TextView) alert.findViewById(R.id.info_tv)).setText((slider_para.value / 1000) + " klx");
        }

        View slider_view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, slider_view, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view.findViewById(R.id.seekBar), context);

        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.aufloesung));
        Button on_off_button = ((Button) alert.findViewById(R.id.on_off));
        on_off_button.setAllCaps(false);
        // Cycles 0, 1, 2, 3 and back to 0, rebuilding the slider from the current value. For
        // example 450 lx at resolution 1 becomes resolution 2 with range 0 to 10000, and the next
        // step to resolution 3 gives 450 / 1000 = 0 klx, so the value becomes 0.
        on_off_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resolution == 3) {
                    resolution = 0;
                }
                else {
                    resolution++;
                }
                switch (resolution) {
                    case 0:
                        ((Button) alert.findViewById(R.id.on_off)).setText("" + 1 + " lx");
                        slider_para = new Slider_Para_Number(0, 100, 1, (int) slider_para.value, "lx");
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        break;
                    case 1:
                        ((Button) alert.findViewById(R.id.on_off)).setText("" + 10 + " lx");
                        slider_para = new Slider_Para_Number(0, 1000, 10, (int) slider_para.value, "lx");
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        break;
                    case 2:
                        ((Button) alert.findViewById(R.id.on_off)).setText(String.format("%,d", 100) + " lx");
                        slider_para = new Slider_Para_Number(0, 10000, 100, (int) slider_para.value, "lx");
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        break;
                    case 3:
                        ((Button) alert.findViewById(R.id.on_off)).setText("" + 1 + " klx");
                        slider_para = new Slider_Para_Number(0, 100, 1, (int) slider_para.value / 1000, "klx");
                        slider_para.value = slider_para.value * 1000;
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        break;
                }
            }
        });

        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                // In resolution 3 the converted value is multiplied by 1000 so value keeps holding
                // lux; the label divides by 1000 again to show klx.
                if (resolution == 3) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 1000;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText((slider_para.value / 1000) + " klx");
                }
                else {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(String.format("%,d", slider_para.value) + " lx");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para.progress = seekBar.getProgress();
                if (resolution == 3) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 1000;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText((slider_para.value / 1000) + " klx");
                }
                else {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(String.format("%,d", slider_para.value) + " lx");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        OnClickListener clickListener = new OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.abbrechen:
                        alert.cancel();
                        break;

                    case R.id.OK:
                        // Stores the value in lux whatever resolution is active, then closes and
                        // redraws.
                        ag_parameter_l.presence_sim.Start_Brightness_in_lux = (int) slider_para.value;
                        alert.cancel();
                        redraw_table();
                        break;
                }
            }
        };

        alert.findViewById(R.id.abbrechen).setOnClickListener(clickListener);
        alert.findViewById(R.id.OK).setOnClickListener(clickListener);
        return alert;
    }

    /**
     * Delay dialog; start and von pick which of the four min/max fields is edited. The slider
     * shows seconds, minutes or hours depending on resolution, while slider_para.value is kept in
     * seconds, which is what OK stores.
     */
    private AlertDialog craete_time_Alert(boolean start, boolean von) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.gui_df_clock_timer);
        builder.setView(R.layout.frage_zwei_slider);
        int timer_value = 0;
        if (start && von) {
            timer_value = (int) ag_parameter_l.presence_sim.Start_min_Delay_in_sec;
            builder.setTitle(context.getResources().getString(R.string.verzoegeung) + " " + context.getResources().getString(R.string.von) + " " + context.getResources().getString(R.string.beginn));
        }
        else if (start && !von) {
            timer_value = (int) ag_parameter_l.presence_sim.Start_max_Delay_in_sec;
            builder.setTitle(context.getResources().getString(R.string.verzoegeung) + " " + context.getResources().getString(R.string.bis) + " " + context.getResources().getString(R.string.beginn));
        }
        else if (!start && von) {
            timer_value = (int) ag_parameter_l.presence_sim.End_min_Delay_in_sec;
            builder.setTitle(context.getResources().getString(R.string.verzoegeung) + " " + context.getResources().getString(R.string.von) + " " + context.getResources().getString(R.string.ende));
        }
        else if (!start && !von) {
            timer_value = (int) ag_parameter_l.presence_sim.End_max_Delay_in_sec;
            builder.setTitle(context.getResources().getString(R.string.verzoegeung) + " " + context.getResources().getString(R.string.bis) + " " + context.getResources().getString(R.string.ende));
        }
        final AlertDialog alert = builder.create();
        alert.show();
        // Initial resolution: below 100 s uses seconds 0 to 100; below 6000 s uses minutes 0 to
        // 100; otherwise hours 0 to 12. The integer divisions drop remainders, so 150 s starts the
        // slider at 150 / 60 = 2 minutes.
        if (timer_value < 100) {
            resolution = 0;
            slider_para = new Slider_Para_Number(0, 100, 1, (int) (timer_value), context.getResources().getString(R.string.einheit_sek));
            ((Button) alert.findViewById(R.id.on_off)).setText("1 " + context.getResources().getString(R.string.einheit_sek));
            ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
        }
        else if (timer_value < 6000) {
            resolution = 1;
            slider_para = new Slider_Para_Number(0, 100, 1, (int) (timer_value / 60), context.getResources().getString(R.string.einheit_min));
            // value is recomputed from the slider settings and scaled back to seconds by 60, so it
            // follows the whole-minute setting rather than the raw stored seconds.
            slider_para.value = ((Custom_Slider.progressToValue(slider_para))) * 60;
            ((Button) alert.findViewById(R.id.on_off)).setText("1 " + context.getResources().getString(R.string.einheit_min));
            ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
        }
        else {
            resolution = 2;
            slider_para = new Slider_Para_Number(0, 12, 1, (int) (timer_value / 3600), context.getResources().getString(R.string.einheit_std));
            slider_para.value = ((Custom_Slider.progressToValue(slider_para))) * 3600;
            ((Button) alert.findViewById(R.id.on_off)).setText("1 " + context.getResources().getString(R.string.einheit_std));
            ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value / 3600 + " " + context.getResources().getString(R.string.einheit_std));
        }
        View slider_view = alert.findViewById(R.id.slider_field_1);
        Custom_Slider.setParamter(slider_para, slider_view, 5);
        Custom_Slider.setBackgroundResource(2, (SeekBar) slider_view.findViewById(R.id.seekBar), context);
        ((TextView) alert.findViewById(R.id.frage_ja_nein)).setText(context.getResources().getString(R.string.aufloesung));
        Button on_off_button = ((Button) alert.findViewById(R.id.on_off));
        on_off_button.setAllCaps(false);
        // Cycles 0, 1, 2 and back to 0; each switch resets to a fixed midpoint instead of
        // converting the current value: 50 s, 50 min (3000 s) or 6 h (21600 s), with the bar moved
        // to match.
        on_off_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resolution == 2) {
                    resolution = 0;
                }
                else {
                    resolution++;
                }
                switch (resolution) {
                    case 0:
                        ((Button) alert.findViewById(R.id.on_off)).setText("1 " + context.getResources().getString(R.string.einheit_sek));
                        slider_para.value = 50;
                        slider_para = new Slider_Para_Number(0, 100, 1, (int) (50), context.getResources().getString(R.string.einheit_sek));
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setProgress(50);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                        break;
                    case 1:
                        ((Button) alert.findViewById(R.id.on_off)).setText("1 " + context.getResources().getString(R.string.einheit_min));
                        slider_para = new Slider_Para_Number(0, 100, 1, (int) (50), context.getResources().getString(R.string.einheit_min));
                        slider_para.value = 3000;
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setProgress(50);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                        break;
                    case 2:
                        ((Button) alert.findViewById(R.id.on_off)).setText(String.format("%,d", 1) + " " + context.getResources().getString(R.string.einheit_std));
                        slider_para = new Slider_Para_Number(0, 12, 1, (6), context.getResources().getString(R.string.einheit_std));
                        slider_para.value = 21600;
                        Custom_Slider.setParamter(slider_para, slider_view, 5);
                        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setProgress(6);
                        ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value / 3600 + " " + context.getResources().getString(R.string.einheit_std));
                        break;
                }
            }
        });

        ((SeekBar) slider_view.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slider_para.progress = progress;
                // Each mode converts progress to a value and scales it to seconds by 1, 60 or
                // 3600; for example a slider value of 3 in hour mode becomes 10800 s.
                if (resolution == 0) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 1;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                }
                else if (resolution == 1) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 60;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                }
                else {
                    Log.v("ws1000", "stds: progrss" + slider_para.progress);
                    Log.v("ws1000", "stds: value " + slider_para.value);
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 3600;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(String.format("%,d", (slider_para.value / 3600)) + " " + context.getResources().getString(R.string.einheit_std));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para.progress = seekBar.getProgress();
                if (resolution == 0) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value + " " + context.getResources().getString(R.string.einheit_sek));
                }
                else if (resolution == 1) {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 60;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText("" + slider_para.value / 60 + " " + context.getResources().getString(R.string.einheit_min));
                }
                else {
                    slider_para.value = Custom_Slider.progressToValue(slider_para);
                    slider_para.value = slider_para.value * 3600;
                    ((TextView) alert.findViewById(R.id.info_tv)).setText(String.format("%,d", (slider_para.value / 3600)) + " " + context.getResources().getString(R.string.einheit_std));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        alert.findViewById(R.id.abbrechen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        alert.findViewById(R.id.OK).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // After storing, the min and max of the same pair are kept in order: raising the
                // min above the max lifts the max, and lowering the max below the min pulls the
                // min down. For example setting min to 120 s while max is 30 s leaves both at 120.
                if (start && von) {
                    ag_parameter_l.presence_sim.Start_min_Delay_in_sec = (int) slider_para.value;

                    if (ag_parameter_l.presence_sim.Start_max_Delay_in_sec < ag_parameter_l.presence_sim.Start_min_Delay_in_sec) {
                        ag_parameter_l.presence_sim.Start_max_Delay_in_sec = ag_parameter_l.presence_sim.Start_min_Delay_in_sec;
                    }
                }
                else if (start && !von) {
                    ag_parameter_l.presence_sim.Start_max_Delay_in_sec = (int) slider_para.value;
                    if (ag_parameter_l.presence_sim.Start_max_Delay_in_sec < ag_parameter_l.presence_sim.Start_min_Delay_in_sec) {
                        ag_parameter_l.presence_sim.Start_min_Delay_in_sec = ag_parameter_l.presence_sim.Start_max_Delay_in_sec;
                    }
                }
                else if (!start && von) {
                    ag_parameter_l.presence_sim.End_min_Delay_in_sec = (int) slider_para.value;
                    if (ag_parameter_l.presence_sim.End_max_Delay_in_sec < ag_parameter_l.presence_sim.End_min_Delay_in_sec) {
                        ag_parameter_l.presence_sim.End_max_Delay_in_sec = ag_parameter_l.presence_sim.End_min_Delay_in_sec;
                    }
                }
                else if (!start && !von) {
                    ag_parameter_l.presence_sim.End_max_Delay_in_sec = (int) slider_para.value;
                    if (ag_parameter_l.presence_sim.End_max_Delay_in_sec < ag_parameter_l.presence_sim.End_min_Delay_in_sec) {
                        ag_parameter_l.presence_sim.End_min_Delay_in_sec = ag_parameter_l.presence_sim.End_max_Delay_in_sec;
                    }
                }
                alert.cancel();
                redraw_table();
            }
        });
        return alert;
    }

    /**
     * Rebuilds the main dialog's labels and visibilities from the working copy; the constructor
     * and every sub-dialog's OK call it. The two condition switches run before the slot part, so
     * when no control slot is found the value buttons end up hidden even if a condition made them
     * visible.
     */
    public void redraw_table() { //hier audruck erneuerung
        switch (ag_parameter_l.presence_sim.Start_Condition) {
            // Condition 0 hides every start detail row, including both delay rows and the start
            // value button.
            case 0x00:
                ((Button) alert.findViewById(R.id.start_bedingungs_button)).setText(context.getResources().getString(R.string.keine));
                ((Button) alert.findViewById(R.id.ereignis_1_button)).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.zeit_start).setVisibility(View.INVISIBLE);
                ((TextView) alert.findViewById(R.id.bedingung_2)).setText(context.getResources().getString(R.string.helligkeit));
                ((TextView) alert.findViewById(R.id.bedinung_zwei_start)).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.ereignis_2_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.bedingung_2).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.von_verz).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.von_verz_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.verz_anfang_bis).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.verz_anfang_bis_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.start_position).setVisibility(View.INVISIBLE);
                break;
            // Condition 1 shows one time as HH:MM after the um string, plus the delays and start
            // value; the brightness row stays hidden.
            case 0x01:
                ((Button) alert.findViewById(R.id.start_bedingungs_button)).setText(context.getResources().getString(R.string.uhrzeit));
                ((Button) alert.findViewById(R.id.ereignis_1_button)).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.zeit_start).setVisibility(View.VISIBLE);
                ((TextView) alert.findViewById(R.id.zeit_start)).setText(context.getResources().getString(R.string.um));
                ((Button) alert.findViewById(R.id.ereignis_1_button)).setText(String.format("%02d", (ag_parameter_l.presence_sim.Start_from_Time_Hour)) + ":" + String.format("%02d", (ag_parameter_l.presence_sim.Start_from_Time_Minute)));
                ((TextView) alert.findViewById(R.id.bedingung_2)).setText(context.getResources().getString(R.string.helligkeit));
                ((TextView) alert.findViewById(R.id.bedinung_zwei_start)).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.ereignis_2_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.bedingung_2).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.von_verz).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.von_verz_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_anfang_bis).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_anfang_bis_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.start_position).setVisibility(View.VISIBLE);
                break;
            // Condition 2 shows the time window after the zwischen string and the brightness
            // threshold after the unter string, plus delays and start value.
            case 0x02:
                ((Button) alert.findViewById(R.id.start_bedingungs_button)).setText(context.getResources().getString(R.string.uhrzeit) + " & " + context.getResources().getString(R.string.helligkeit));
                ((Button) alert.findViewById(R.id.ereignis_1_button)).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.zeit_start).setVisibility(View.VISIBLE);
                ((TextView) alert.findViewById(R.id.zeit_start)).setText(context.getResources().getString(R.string.zwischen));
                String start = (String.format("%02d", (ag_parameter_l.presence_sim.Start_from_Time_Hour)) + ":" + String.format("%02d", (ag_parameter_l.presence_sim.Start_from_Time_Minute)));
                String bis = String.format("%02d", (ag_parameter_l.presence_sim.Start_to_Time_Hour)) + ":" + String.format("%02d", (ag_parameter_l.presence_sim.Start_to_Time_Minute));
                ((Button) alert.findViewById(R.id.ereignis_1_button)).setText(start + " " + context.getResources().getString(R.string.und) + " " + bis);
                ((TextView) alert.findViewById(R.id.bedingung_2)).setText(context.getResources().getString(R.string.helligkeit));
                ((TextView) alert.findViewById(R.id.bedinung_zwei_start)).setVisibility(View.VISIBLE);
                ((TextView) alert.findViewById(R.id.bedinung_zwei_start)).setText(context.getResources().getString(R.string.unter));
                alert.findViewById(R.id.ereignis_2_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.bedingung_2).setVisibility(View.VISIBLE);
                // Below 2000 lx the threshold is shown in lux, otherwise in whole klx by integer
                // division, so 2500 shows as 2 klx.
                if (ag_parameter_l.presence_sim.Start_Brightness_in_lux < 2000) {
                    ((TextView) alert.findViewById(R.id.ereignis_2_button)).setText(ag_parameter_l.presence_sim.Start_Brightness_in_lux + " lx");
                }
                else {
                    ((TextView) alert.findViewById(R.id.ereignis_2_button)).setText(ag_parameter_l.presence_sim.Start_Brightness_in_lux / 1000 + " klx");
                }
                alert.findViewById(R.id.von_verz).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.von_verz_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_anfang_bis).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_anfang_bis_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.start_position).setVisibility(View.VISIBLE);
                break;
            // Condition 3 reuses the second row for the event; its name appears only if the stored
            // slot exists and has Slot_Sub_Typ 300, otherwise the label reads ---.
            case 0x03:
                ((Button) alert.findViewById(R.id.start_bedingungs_button)).setText(context.getResources().getString(R.string.event) + " X");
                ((Button) alert.findViewById(R.id.ereignis_1_button)).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.zeit_start).setVisibility(View.INVISIBLE);
                ((TextView) alert.findViewById(R.id.bedingung_2)).setText(context.getResources().getString(R.string.event));
                ((TextView) alert.findViewById(R.id.bedinung_zwei_start)).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.ereignis_2_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.bedingung_2).setVisibility(View.VISIBLE);
                Api api = (Api) context.getApplicationContext();
                IG_Parameter tmp_parameter_pointer = api.get_IG_parameter(ag_parameter_l.presence_sim.Start_Post_Event_Slot_Number);
                if (tmp_parameter_pointer != null && tmp_parameter_pointer.Slot_Sub_Typ == 300) {
                    ((TextView) alert.findViewById(R.id.ereignis_2_button)).setText(tmp_parameter_pointer.knx_field_type_specific.slot_name);
                }
                else {
                    ((TextView) alert.findViewById(R.id.ereignis_2_button)).setText("---");
                }
                alert.findViewById(R.id.von_verz).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.von_verz_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_anfang_bis).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_anfang_bis_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.start_position).setVisibility(View.VISIBLE);
                break;
            // Any other value only resets the label to keine; the visibilities stay as they were.
            default:
                ((Button) alert.findViewById(R.id.start_bedingungs_button)).setText(context.getResources().getString(R.string.keine));
                break;
        }

        // Delays are shown in the unit their size calls for, using integer division: under 100 in
        // seconds, under 6000 in minutes, otherwise in hours. So 150 s shows as 2 with the
        // einheit_min string and 7200 s as 2 with einheit_std, the same thresholds
        // craete_time_Alert uses for its starting resolution.
        String von_verz = "";
        if (ag_parameter_l.presence_sim.Start_min_Delay_in_sec < 100) {
            von_verz = ag_parameter_l.presence_sim.Start_min_Delay_in_sec + " " + context.getResources().getString(R.string.einheit_sek);
        }
        else if (ag_parameter_l.presence_sim.Start_min_Delay_in_sec < 6000) {
            von_verz = (ag_parameter_l.presence_sim.Start_min_Delay_in_sec / 60) + " " + context.getResources().getString(R.string.einheit_min);
        }
        else {
            von_verz = (ag_parameter_l.presence_sim.Start_min_Delay_in_sec / 3600) + " " + context.getResources().getString(R.string.einheit_std);
        }
        ((Button) alert.findViewById(R.id.von_verz_button)).setText(von_verz);

        String anfang_bis_verz = "";
        if (ag_parameter_l.presence_sim.Start_max_Delay_in_sec < 100) {
            anfang_bis_verz = ag_parameter_l.presence_sim.Start_max_Delay_in_sec + " " + context.getResources().getString(R.string.einheit_sek);
        }
        else if (ag_parameter_l.presence_sim.Start_max_Delay_in_sec < 6000) {
            anfang_bis_verz = (ag_parameter_l.presence_sim.Start_max_Delay_in_sec / 60) + " " + context.getResources().getString(R.string.einheit_min);
        }
        else {
            anfang_bis_verz = (ag_parameter_l.presence_sim.Start_max_Delay_in_sec / 3600) + " " + context.getResources().getString(R.string.einheit_std);
        }
        ((Button) alert.findViewById(R.id.verz_anfang_bis_button)).setText(anfang_bis_verz);

        // End condition 0 hides every end row, 1 shows the time, delays and end value, and 2 shows
        // delays and end value without the time.
        switch (ag_parameter_l.presence_sim.End_Condition) {
            case 0x00:
                ((Button) alert.findViewById(R.id.endbedingungs_button)).setText(context.getResources().getString(R.string.keine));
                alert.findViewById(R.id.zeit_ende).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.ereignis_1_ende).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.oder_ereignis_2).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.verzoegung_ende_von).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.verz_ende_bis).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.verz_ende_bis_button).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.position_ende).setVisibility(View.INVISIBLE);
                break;
            case 0x01:
                ((Button) alert.findViewById(R.id.endbedingungs_button)).setText(context.getResources().getString(R.string.uhrzeit));
                alert.findViewById(R.id.zeit_ende).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.ereignis_1_ende).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.oder_ereignis_2).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verzoegung_ende_von).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_ende_bis).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_ende_bis_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.position_ende).setVisibility(View.VISIBLE);
                String tmp = String.format("%02d", (ag_parameter_l.presence_sim.End_Time_Hour)) + ":" + String.format("%02d", (ag_parameter_l.presence_sim.End_Time_Minute));
                ((Button) alert.findViewById(R.id.ereignis_1_ende)).setText(tmp);
                break;
            case 0x02:
                ((Button) alert.findViewById(R.id.endbedingungs_button)).setText(context.getResources().getString(R.string.verzoegeung));
                alert.findViewById(R.id.zeit_ende).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.ereignis_1_ende).setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.oder_ereignis_2).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verzoegung_ende_von).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_ende_bis).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.verz_ende_bis_button).setVisibility(View.VISIBLE);
                alert.findViewById(R.id.position_ende).setVisibility(View.VISIBLE);
                break;
            default:
                ((Button) alert.findViewById(R.id.endbedingungs_button)).setText(context.getResources().getString(R.string.keine));
                break;
        }

        // End delays follow the same unit thresholds and integer division as the start delays
        // above.
        String verz_von = "";
        if (ag_parameter_l.presence_sim.End_min_Delay_in_sec < 100) {
            verz_von = ag_parameter_l.presence_sim.End_min_Delay_in_sec + " " + context.getResources().getString(R.string.einheit_sek);
        }
        else if (ag_parameter_l.presence_sim.End_min_Delay_in_sec < 6000) {
            verz_von = (ag_parameter_l.presence_sim.End_min_Delay_in_sec / 60) + " " + context.getResources().getString(R.string.einheit_min);
        }
        else {
            verz_von = (ag_parameter_l.presence_sim.End_min_Delay_in_sec / 3600) + " " + context.getResources().getString(R.string.einheit_std);
        }
        ((Button) alert.findViewById(R.id.verzoegung_ende_von)).setText(verz_von);

        String verz_bis_ende = "";
        if (ag_parameter_l.presence_sim.End_max_Delay_in_sec < 100) {
            verz_bis_ende = ag_parameter_l.presence_sim.End_max_Delay_in_sec + " " + context.getResources().getString(R.string.einheit_sek);
        }
        else if (ag_parameter_l.presence_sim.End_max_Delay_in_sec < 6000) {
            verz_bis_ende = (ag_parameter_l.presence_sim.End_max_Delay_in_sec / 60) + " " + context.getResources().getString(R.string.einheit_min);
        }
        else {
            verz_bis_ende = (ag_parameter_l.presence_sim.End_max_Delay_in_sec / 3600) + " " + context.getResources().getString(R.string.einheit_std);
        }
        ((Button) alert.findViewById(R.id.verz_ende_bis_button)).setText(verz_bis_ende);

        // With both conditions at 0, the slot button and the delay heading rows are hidden; any
        // other combination shows them.
        if (ag_parameter_l.presence_sim.Start_Condition == 0x00 && ag_parameter_l.presence_sim.End_Condition == 0x00) {
            alert.findViewById(R.id.Antriebs_button).setVisibility(View.INVISIBLE);
            alert.findViewById(R.id.zeit).setVisibility(View.INVISIBLE);
            alert.findViewById(R.id.zufaellige_Verzoegerung).setVisibility(View.INVISIBLE);
        }
        else {
            alert.findViewById(R.id.Antriebs_button).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.zeit).setVisibility(View.VISIBLE);
            alert.findViewById(R.id.zufaellige_Verzoegerung).setVisibility(View.VISIBLE);
        }

        Api api = (Api) context.getApplicationContext();
        // The start and end value labels depend on the control slot's sub-type, grouped as in
        // show_postion_alert.
        IG_Parameter antrieb_pointer = api.get_IG_parameter(ag_parameter_l.presence_sim.Control_Slot_Number);
        if (antrieb_pointer != null) {
            ((Button) alert.findViewById(R.id.Antriebs_button)).setText(antrieb_pointer.knx_field_type_specific.slot_name);

            switch (antrieb_pointer.Slot_Sub_Typ) {
                case 1010:
                case 3113:
                case 3116:
                case 4006:
                    // On/off sub-types show the an string for any nonzero position and aus for 0.
                    if (ag_parameter_l.presence_sim.Start_Position != 0) {
                        ((Button) alert.findViewById(R.id.start_position)).setText(context.getResources().getString(R.string.an));
                    }
                    else {
                        ((Button) alert.findViewById(R.id.start_position)).setText(context.getResources().getString(R.string.aus));
                    }
                    if (ag_parameter_l.presence_sim.End_Position != 0) {
                        ((Button) alert.findViewById(R.id.position_ende)).setText(context.getResources().getString(R.string.an));
                    }
                    else {
                        ((Button) alert.findViewById(R.id.position_ende)).setText(context.getResources().getString(R.string.aus));
                    }
                    break;
                case 3260:
                case 4007:
                    // Brightness sub-types 3260 and 4007 show a percentage, with 0 shown as aus.
                    if (ag_parameter_l.presence_sim.Start_Position != 0) {
                        ((Button) alert.findViewById(R.id.start_position)).setText(ag_parameter_l.presence_sim.Start_Position + " %");
                    }
                    else {
                        ((Button) alert.findViewById(R.id.start_position)).setText(context.getResources().getString(R.string.aus));
                    }
                    if (ag_parameter_l.presence_sim.End_Position != 0) {
                        ((Button) alert.findViewById(R.id.position_ende)).setText(ag_parameter_l.presence_sim.End_Position + " %");
                    }
                    else {
                        ((Button) alert.findViewById(R.id.position_ende)).setText(context.getResources().getString(R.string.aus));
                    }
                    break;
                // Position and lamella are shown together, for example 60 %, 30 %.
                case 2012:
                case 3207:
                case 4002:
                    String tmp_start_pos = ag_parameter_l.presence_sim.Start_Position + " %";
                    String tmp_end_pos = ag_parameter_l.presence_sim.End_Position + " %";
                    tmp_start_pos = tmp_start_pos + ", " + ag_parameter_l.presence_sim.Start_Lamelle + " %";
                    tmp_end_pos = tmp_end_pos + ", " + ag_parameter_l.presence_sim.End_Lamelle + " %";
                    ((Button) alert.findViewById(R.id.start_position)).setText(tmp_start_pos);
                    ((Button) alert.findViewById(R.id.position_ende)).setText(tmp_end_pos);
                    break;
                case 2013:
                case 3206:
                case 4004:
                    // Plain position sub-types show the position as a percentage, with 0 shown as
                    // 0 %.
                    String start_text = ag_parameter_l.presence_sim.Start_Position + " %";
                    String ende_text = ag_parameter_l.presence_sim.End_Position + " %";
                    ((Button) alert.findViewById(R.id.start_position)).setText(start_text);
                    ((Button) alert.findViewById(R.id.position_ende)).setText(ende_text);
                    break;
                case 4010:
                    String start_position_text = "";
                    String end_position_text = "";
                    if (ag_parameter_l.presence_sim.Start_Position != 0) {
                        start_position_text = ag_parameter_l.presence_sim.Start_Position + " %";
                    }
                    else {
                        start_position_text = context.getResources().getString(R.string.aus);
                    }
                    if (ag_parameter_l.presence_sim.End_Position != 0) {
                        end_position_text = ag_parameter_l.presence_sim.End_Position + " %";
                    }
                    else {
                        end_position_text = context.getResources().getString(R.string.aus);
                    }
                    // Brightness and temperature go on two lines, for example 80 % and then 3000
                    // K.
                    start_position_text = start_position_text + "\n" + ag_parameter_l.presence_sim.Start_Farbtemp_in_Kelvin + " K";
                    end_position_text = end_position_text + "\n" + ag_parameter_l.presence_sim.End_Farbtemp_in_Kelvin + " K";
                    ((Button) alert.findViewById(R.id.start_position)).setText(start_position_text);
                    ((Button) alert.findViewById(R.id.position_ende)).setText(end_position_text);
                    break;
                case 4008:
                case 4009:
                    String start_position_text_hell = "";
                    String end_position_text_hell = "";

                    // The brightness line is added only when the slot allows brightness, matching
                    // the RGB dialog that shows its brightness slider under the same check.
                    if (antrieb_pointer.knx_field_type_specific.default_field.helligkeit_einstellbar != 0) {
                        if (ag_parameter_l.presence_sim.Start_Position != 0) {
                            start_position_text_hell = ag_parameter_l.presence_sim.Start_Position + " %\n";
                        }
                        else {
                            start_position_text_hell = context.getResources().getString(R.string.aus) + "\n";
                        }
                        if (ag_parameter_l.presence_sim.End_Position != 0) {
                            end_position_text_hell = ag_parameter_l.presence_sim.End_Position + " %\n";
                        }
                        else {
                            end_position_text_hell = context.getResources().getString(R.string.aus) + "\n";
                        }
                    }
                    else {
                        start_position_text_hell = "";
                        end_position_text_hell = "";
                    }
                    // Channels are shown as percent of 255 with integer division: red 128 gives
                    // 128 * 100 / 255 = 50, so the text starts r: 50%.
                    String start_position_text_rgb = start_position_text_hell + "r: " + (ag_parameter_l.presence_sim.Start_RGBW.red * (100) / 255) + "%,g: " + (ag_parameter_l.presence_sim.Start_RGBW.green * (100) / 255) + "%,b: " + (ag_parameter_l.presence_sim.Start_RGBW.blue * (100) / 255) + "%";
                    String end_position_text_rgb = end_position_text_hell + "r: " + (ag_parameter_l.presence_sim.End_RGBW.red * (100) / 255) + "%,g: " + (ag_parameter_l.presence_sim.End_RGBW.green * (100) / 255) + "%,b: " + (ag_parameter_l.presence_sim.End_RGBW.blue * (100) / 255) + "%";
                    // White is appended only for sub-type 4009, the one whose RGB dialog shows the
                    // white slider.
                    if (antrieb_pointer.Slot_Sub_Typ == 4009) {
                        start_position_text_rgb = start_position_text_rgb + ",w: " + (ag_parameter_l.presence_sim.Start_RGBW.white * (100) / 255) + "%";
                        end_position_text_rgb = end_position_text_rgb + ",w: " + (ag_parameter_l.presence_sim.End_RGBW.white * (100) / 255) + "%";
                    }
                    ((Button) alert.findViewById(R.id.start_position)).setText(start_position_text_rgb);
                    ((Button) alert.findViewById(R.id.position_ende)).setText(end_position_text_rgb);
                    break;

                // A sub-type not listed is shown like a missing slot: the auswaehlen label on the
                // slot button and both value buttons hidden.
                default:
                    ((Button) alert.findViewById(R.id.Antriebs_button)).setText(context.getResources().getString(R.string.auswaehlen));
                    ((Button) alert.findViewById(R.id.start_position)).setVisibility(View.INVISIBLE);
                    ((Button) alert.findViewById(R.id.position_ende)).setVisibility(View.INVISIBLE);
                    break;
            }//ende switch
        }//ende if
        else {
            ((Button) alert.findViewById(R.id.Antriebs_button)).setText(context.getResources().getString(R.string.auswaehlen));
            ((Button) alert.findViewById(R.id.start_position)).setVisibility(View.INVISIBLE);
            ((Button) alert.findViewById(R.id.position_ende)).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Callback from RGB_Slider_Field while the RGB dialog is open: x 0, 1 and 2 set red, green and
     * blue; any other x leaves rgb as it is but still repaints the bar.
     */
    @Override
    public void RGB_Value_Changed(int x, int value) {
        switch (x) {
            case 0:
                rgb.red = (short) value;
                break;
            case 1:
                rgb.green = (short) value;
                break;
            case 2:
                rgb.blue = (short) value;
                break;
        }
        // Same opaque ARGB packing as when the RGB dialog opened, so the bar shows the colour OK
        // would store.
        int color = 255 << 24 | //alpha
                rgb.red << 16 | //red
                rgb.green << 8 | //green
                rgb.blue << 0;  //blue

        // The bar is repainted only once an RGB dialog has been opened; any failure while
        // repainting is logged and not rethrown.
        try {
            if (rgb_seekbar != null) {
                Custom_Slider.setBackgroundResource_with_color(color, rgb_seekbar, context);
                rgb_seekbar.getThumb().setAlpha(0);
            }
        } catch (Exception e) {
            Log.e("ws1000", "fehler rgb: " + e);
        }
    }
}
