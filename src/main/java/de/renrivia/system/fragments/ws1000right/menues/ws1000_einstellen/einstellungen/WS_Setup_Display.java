/*
 * Runs a modal display-settings dialog that sets the brightness (with a minimum of 5), automatic
 * brightness, a raised brightness after touch, a night switch-off flag and a screen-saver mode,
 * which can use a single picture from the SD card path. The constructor copies the stored values
 * from System_Parameter into working fields and wires the widgets so that edits change only those
 * fields. While a seek bar is dragged, a Handler runnable sends a live preview to the device
 * through set_display_helligkeit_without_storing every 250 ms. OK writes the fields back, sends
 * them, stores them through Api and asks the parent to redraw. Abort resends the stored values if
 * any preview went out. Two helper dialogs, one for the mode and one for the picture, write their
 * choices back into the same fields.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog to configure Brightness and Screen saver
 */


public class WS_Setup_Display {


    /**
     * Mode codes for the first argument of send_set_display_brightness. Previews and abort pass
     * SET_BRIGHTNESS, and OK passes the literal 1, which equals SET_AND_SEND_ON_BUS.
     */
    public static final int SET_BRIGHTNESS = 0;
    public static final int SET_AND_SEND_ON_BUS = 1;
    public static final int RESET_BRIIGFHTNESS = 2;

    /**
     * Screen-saver mode values. They double as indexes into the label array built in
     * createAutoSelectorDialog, so their order must match it: ohne, dunkler_bildschrim,
     * uhrzeit_und_wetter, bilder_anzeigen.
     */
    public static final int ABSCHALTAUTOMTIK_AUS = 0;
    public static final int ABSCHALTAUTOMTIK_AN_BLACK_SCREEN = 1;
    public static final int ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP = 2;
    public static final int ABSCHALTAUTOMTIK_AN_DIASHOW = 3;

    /**
     * Set once any preview has been sent to the device. Abort checks it to decide whether the
     * stored values must be sent back.
     */
    private boolean something_was_changed = false;
    /**
     * Last brightness values sent by a preview. The repeating preview compares against them and
     * sends only after a slider has moved. Both start at 0, so the first check always sends,
     * because both values are at least 5 after clamping.
     */
    private int last_send_helligkeit=0;
    private int last_send_helligkeit_wenn_Active=0;

    private Context context;
    private Api api;
    private CAG_Parameter para;
    private System_Parameter system_parameter;

    /**
     * Working copies of the stored settings. Dialog edits change only these fields, and they reach
     * system_parameter only when OK is pressed.
     */
    private byte Abschalt_Automatik;
    /**
     * only_einzelbilder follows the single-picture radio button. chosen_einzelbild is the picture
     * name, cut to 20 characters when it is set through the picture selector.
     */
    boolean only_einzelbilder = false;
    String chosen_einzelbild = "";
    /**
     * The mode selector is built once. The picture selector is rebuilt on each button click so
     * that its file list is current.
     */
    private AlertDialog autoSelectorDialog;
    private AlertDialog einzelbilder_selector;

    /**
     * Used only to redraw the parent's list after OK.
     */
    final WS_SetupFragment parent;

    private boolean Helligkeits_Automatik;
    private boolean Nachtabschaltung;
    private byte Helligkeit;
    private byte Helligkeit_Wenn_Active;
    private boolean Helliegkeit_OnTouch_Change;

    /**
     * Views found in the constructor from the bildschirm layout. The listeners and update methods
     * use them directly, so those must run only after the lookups.
     */
    private Button ruleButton;

    private Switch nachtabschaltung_switch;
    private Switch autoBrightnessSwitch;
    private Switch helligkeit_on_touch_switch;
    private TextView title_text_helligkeit_enable;
    private TextView info_text_helligkeit_enable;

    private TextView autoBrightnessText;

    private TextView nachtabschaltung_text;
    RadioGroup radioGroup_dia_or_single;
    private Button einzelbild_auswahl;

    private TextView statusText;
    private TextView statusValue;
    private SeekBar statusSeekBar;

    private TextView statusValue_Wenn_Active;
    private SeekBar seekbar_helligkeit_active;
    LinearLayout nachtabslchatung_ll;
    /**
     * A no-argument Handler posts to the looper of the thread that creates this object. It
     * schedules brightness_runnable.
     */
    public Handler handler = new Handler();
    /**
     * Preview loop: it sends the current values if they changed, then reposts itself after 250 ms.
     * Either bar's onStartTrackingTouch starts it. The first bar's onStopTrackingTouch and the
     * dialog's cancel listener remove it. OK and abort both call alert.cancel(), so closing
     * through them stops the loop.
     */
    protected Runnable brightness_runnable = new Runnable() {
        @Override
        public void run() {

            // Passing true skips the send when both brightness values equal the last ones sent, so
            // a still slider causes no traffic.
            set_display_helligkeit_without_storing(true);
            handler.postDelayed(brightness_runnable, 250);
        }
    };


    /**
     * The item highlighted in the mode selector. It is copied to Abschalt_Automatik only on
     * confirm, so the negative button leaves the mode unchanged.
     */
    int chosen_abschlatautomatik_in_selector = 0;

    /**
     * Shows the dialog first, then reads the settings and wires the widgets. The findViewById
     * calls need the dialog shown first, because its layout is inflated when the dialog is shown.
     */
    public WS_Setup_Display(Context cxt, WS_SetupFragment m_parent) {
        parent=m_parent;
        context= cxt;
        // The application object, cast to Api, supplies the parameter sets, the server info and
        // all send methods.
        api = (Api) context.getApplicationContext();
        para = api.get_CAG_Parameter();
        system_parameter = api.get_System_Parameter();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.application);
        builder.setView(R.layout.bildschirm);
        builder.setTitle(context.getResources().getString(R.string.bildschirm));
        final AlertDialog alert = builder.create();
        alert.show();
        // Taps outside cannot close the dialog. The cancel handler stops the preview loop whenever
        // the dialog is cancelled.
        alert.setCanceledOnTouchOutside(false);
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.v("ws1000", "my Runnable canceled");
                handler.removeCallbacks(brightness_runnable);
            }
        });
        // The sensor error view is shown when the server reports a nonzero
        // ambient_light_sensor_error, and hidden otherwise.
        if (api.get_Server_Info().ambient_light_sensor_error!=0){
            (alert.findViewById(R.id.fehler_ambient_sensor)).setVisibility(View.VISIBLE);
        }
        else{
            (alert.findViewById(R.id.fehler_ambient_sensor)).setVisibility(View.GONE);
        }
        // Byte flags from the parameter set become booleans by comparing them with 0.
        Abschalt_Automatik = (byte) system_parameter.Bildschirmschoner_Auswahl;
        chosen_einzelbild = system_parameter.einzelbild_name_screen_saver;
        only_einzelbilder = system_parameter.nur_einzelbild_bei_screen_saver != 0;

        Helligkeits_Automatik = system_parameter.Bildschirm_Helligkeitsautomatik != 0;
        Nachtabschaltung = system_parameter.abschaltung_bei_nacht != 0;
        Helligkeit = (byte) system_parameter.Bildschirm_Helligkeit;
        Helligkeit_Wenn_Active = system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit;
        Helliegkeit_OnTouch_Change = system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln != 0;
        // Both selectors are built after the fields are loaded. The mode selector uses
        // Abschalt_Automatik as its checked item and clamps values of 4 or more to 0. The picture
        // selector preselects using chosen_einzelbild.
        autoSelectorDialog = createAutoSelectorDialog();
        einzelbilder_selector = createEinzelbilder_Selector();


        Button abortButton = (Button) alert.findViewById(R.id.abortButton);
        Button okButton = (Button) alert.findViewById(R.id.okButton);
        ruleButton = (Button) alert.findViewById(R.id.ruleButton);
        nachtabschaltung_switch = (Switch) alert.findViewById(R.id.raum_dunkel_switch);

        autoBrightnessSwitch = (Switch) alert.findViewById(R.id.helligkeits_autom_switch);
        helligkeit_on_touch_switch = (Switch) alert.findViewById(R.id.helligkeit_on_touch_switch);
        title_text_helligkeit_enable = (TextView) alert.findViewById(R.id.helligkeit_min_wenn_aktive);
        info_text_helligkeit_enable = (TextView) alert.findViewById(R.id.helligkeit_on_touch);

        autoBrightnessText = (TextView) alert.findViewById(R.id.helligkeits_autom_status_text);
        nachtabschaltung_text = (TextView) alert.findViewById(R.id.raum_dunkel_status);
        radioGroup_dia_or_single = (RadioGroup) alert.findViewById(R.id.radio_group);
        einzelbild_auswahl = (Button) alert.findViewById(R.id.einzelbild_auswahl);

        statusText = (TextView) alert.findViewById(R.id.helligkeit_status_text);
        statusValue = (TextView) alert.findViewById(R.id.helligkeit_status);
        statusSeekBar = (SeekBar) alert.findViewById(R.id.helligkeit_seekbar);

        statusValue_Wenn_Active = (TextView) alert.findViewById(R.id.helligkeit_wenn_aktiv_tv);
        seekbar_helligkeit_active = (SeekBar) alert.findViewById(R.id.helligkeit_wenn_aktiv_seekbar);

        nachtabslchatung_ll = (LinearLayout) alert.findViewById(R.id.nachtabschaltung_lay);



        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoSelectorDialog.show();
            }
        });


        // Sets the screen-saver controls from the stored mode value, not from the clamped field.
        // Only black-screen mode hides the night row, using INVISIBLE, so its space stays
        // reserved. A stored value outside 0 to 3 matches no branch and leaves ruleButton with its
        // layout text.
        nachtabslchatung_ll.setVisibility(View.VISIBLE);

        if (system_parameter.Bildschirmschoner_Auswahl == ABSCHALTAUTOMTIK_AUS) {
            radioGroup_dia_or_single.setVisibility(View.GONE);
            einzelbild_auswahl.setVisibility(View.GONE);
            ruleButton.setText(context.getResources().getString(R.string.ohne));
        } else if (system_parameter.Bildschirmschoner_Auswahl == ABSCHALTAUTOMTIK_AN_BLACK_SCREEN) {
            radioGroup_dia_or_single.setVisibility(View.GONE);
            einzelbild_auswahl.setVisibility(View.GONE);
            nachtabslchatung_ll.setVisibility(View.INVISIBLE);
            ruleButton.setText(context.getResources().getString(R.string.dunkler_bildschrim));
        } else if (system_parameter.Bildschirmschoner_Auswahl == ABSCHALTAUTOMTIK_AN_CLOCK_AND_TEMP) {
            radioGroup_dia_or_single.setVisibility(View.GONE);
            einzelbild_auswahl.setVisibility(View.GONE);
            ruleButton.setText(context.getResources().getString(R.string.uhrzeit_und_wetter));
        } else if (system_parameter.Bildschirmschoner_Auswahl == ABSCHALTAUTOMTIK_AN_DIASHOW) {

            radioGroup_dia_or_single.setVisibility(View.VISIBLE);

            // In picture mode, the picture button appears only when the stored single-picture flag
            // is set.
            if (system_parameter.nur_einzelbild_bei_screen_saver != 0) {
                einzelbild_auswahl.setVisibility(View.VISIBLE);
            } else {
                einzelbild_auswahl.setVisibility(View.GONE);
            }
            ruleButton.setText(context.getResources().getString(R.string.bilder_anzeigen));
        }


        // The radio state is set before the listener is attached, so these setChecked calls do not
        // run it.
        if (only_einzelbilder) {
            ((RadioButton) alert.findViewById(R.id.diashow)).setChecked(false);
            ((RadioButton) alert.findViewById(R.id.einzelbild)).setChecked(true);
        } else {
            ((RadioButton) alert.findViewById(R.id.diashow)).setChecked(true);
            ((RadioButton) alert.findViewById(R.id.einzelbild)).setChecked(false);

        }

        ((RadioButton) alert.findViewById(R.id.einzelbild)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The listener sits on the single-picture button alone. Its checked state drives
                // both only_einzelbilder and the visibility of the picture button.
                if (b) {
                    einzelbild_auswahl.setVisibility(View.VISIBLE);
                    only_einzelbilder = true;
                } else {
                    einzelbild_auswahl.setVisibility(View.GONE);
                    only_einzelbilder = false;
                }
            }
        });

        // An empty name shows the bild_waehlen prompt instead of a file name.
        if (chosen_einzelbild.equals("")) {
            einzelbild_auswahl.setText(context.getResources().getString(R.string.bild_waehlen));
        } else {
            einzelbild_auswahl.setText(chosen_einzelbild);
        }


        einzelbild_auswahl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a configuration message over api.tcp_socket, then rebuilds the selector so
                // it lists the files currently in SD_Card_Path.
                api.send_set_Konfig(api.tcp_socket, 8, "",0,(byte)0);
                einzelbilder_selector = createEinzelbilder_Selector();
                einzelbilder_selector.show();
            }
        });


        // Clamps to the range 5 to 100. A stored 0 becomes 5 and 120 becomes 100. The earlier byte
        // cast wraps values above 127, so 200 becomes -56 and is then raised to 5.
        Helligkeit= (byte) Math.max(5,Helligkeit);
        Helligkeit= (byte) Math.min(100,Helligkeit);

        // The progress is set before the listener is attached, so onProgressChanged does not run
        // for these initial values.
        statusSeekBar.setProgress(Helligkeit);
        statusValue.setText(String.format("%d%%", Helligkeit));

        Helligkeit_Wenn_Active=(byte)Math.max(5,Helligkeit_Wenn_Active);
        Helligkeit_Wenn_Active=(byte)Math.min(100,Helligkeit_Wenn_Active);

        seekbar_helligkeit_active.setProgress(Helligkeit_Wenn_Active);
        statusValue_Wenn_Active.setText(String.format("%d%%", Helligkeit_Wenn_Active));

        statusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pro_value, boolean fromUser) {
                // The bar can go below 5, but the shown and stored value is floored at 5. A bar
                // position of 3 shows "5%" and sets Helligkeit to 5.
                int progress=0;
                if(pro_value<5)
                    progress=5;
                else
                    progress=pro_value;

                statusValue.setText(String.format("%d%%", progress));
                Helligkeit = (byte) progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Removing any pending run before posting with delay 0 keeps a single loop
                // running. The first run previews at once, then the loop repeats every 250 ms
                // while dragging.
                handler.removeCallbacks(brightness_runnable);
                handler.postDelayed(brightness_runnable, 0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Ending a drag on the main bar stops the preview loop.
                handler.removeCallbacks(brightness_runnable);

                handler.removeCallbacks(brightness_runnable);
            }

        });

        seekbar_helligkeit_active.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pro_value, boolean fromUser) {
                int progress=0;
                if(pro_value<5)
                    progress=5;
                else
                    progress=pro_value;
                statusValue_Wenn_Active.setText(String.format("%d%%", progress) );
                Helligkeit_Wenn_Active = (byte) progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(brightness_runnable);
                handler.postDelayed(brightness_runnable, 0);
                // Reads the bar at drag start, floored at 5, so the field and label match the bar
                // even if the thumb never moves.
                statusValue_Wenn_Active.setText(String.format("%d%%", Math.max(5, seekBar.getProgress())));
                Helligkeit_Wenn_Active = (byte) Math.max(5, seekBar.getProgress());


            }

            // Nothing happens here. The loop started by this bar keeps running until the dialog is
            // cancelled or a drag on the first bar ends.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        // Each create method attaches a switch listener. The final call sets the touch switch and
        // always sends one preview, so opening the dialog already sends the current values and
        // sets something_was_changed.
        createAutoBrightnessSwitch();
        create_Nachtabschlatung_Switch();
        createHelligkeit_ON_Touch_Switch();
        updateHelligkeit_Wenn_Active_Swicth();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies every working field back into the parameter set, with booleans written as
                // byte 1 or 0.
                system_parameter.Bildschirm_Helligkeitsautomatik = Helligkeits_Automatik ? (byte) 1 : (byte) 0;
                system_parameter.Bildschirm_Helligkeit = Helligkeit;
                system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit = Helligkeit_Wenn_Active;
                system_parameter.Bildschirmschoner_Auswahl = Abschalt_Automatik;
                system_parameter.abschaltung_bei_nacht = Nachtabschaltung ? (byte) 1 : (byte) 0;
                system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln = Helliegkeit_OnTouch_Change ? (byte) 1 : (byte) 0;
                system_parameter.einzelbild_name_screen_saver = chosen_einzelbild;
                system_parameter.nur_einzelbild_bei_screen_saver = only_einzelbilder ? (byte) 1 : (byte) 0;

                Log.v("ws1000", "abschaltautomtik:" + system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln);


                // damit beim speichern auch auf wand gespeichert wird
                Api ap = (Api) context.getApplicationContext();
                // Sends the saved values. Here the automatic flag goes as 1 or 0, while previews
                // send 100 or 0. The switch-off time comes from the stored parameters, because
                // this dialog does not edit it.
                ap.send_set_display_brightness(1, Helligkeit, Helligkeits_Automatik ? 1 : 0,
                        Abschalt_Automatik, system_parameter.Bildschirm_Abschaltzeit, (byte) 0, system_parameter.abschaltung_bei_nacht,
                        system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln, system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit);


                // Stores the updated parameter set through Api after the send, then refreshes the
                // parent list.
                ap.set_System_Parameter(system_parameter);

                parent.redrawListView();


                // cancel() rather than dismiss(), so the cancel listener runs and the preview loop
                // stops.
                alert.cancel();
            }
        });


        abortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Setting back
                if(something_was_changed==true)
                {
                    Api ap = (Api) context.getApplicationContext();

                  int day_value_of_nachtabschaltung=system_parameter.abschaltung_bei_nacht;

                    Log.v("ws1000","hochregeln aktiv: " +  system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln +
                            "um helligkeit: " + system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit );

                    ap.send_set_display_brightness(SET_BRIGHTNESS, (byte) system_parameter.Bildschirm_Helligkeit, system_parameter.Bildschirm_Helligkeitsautomatik,
                            (byte) system_parameter.Bildschirmschoner_Auswahl, system_parameter.Bildschirm_Abschaltzeit, (byte) 0, (byte) day_value_of_nachtabschaltung,
                            system_parameter.Bildschirm_Helligkeit_Nach_Touch_Hochregeln, system_parameter.Bildschirm_Helligkeit_Nach_Touch_Auf_Helligkeit);
                }
                alert.cancel();
            }
        });

    }



    /**
     * Sends the working values to the device without changing system_parameter. With true, it
     * skips the send when both brightness values equal the last ones sent, which is how the
     * repeating loop uses it. With false it always sends, which is how the touch-switch update
     * uses it. Only the two brightness values are compared, so a change to another flag alone does
     * not trigger a send in the true case.
     */
    public void set_display_helligkeit_without_storing(boolean only_send_when_help_brightness_is_not_changed)
    {
        if(last_send_helligkeit==Helligkeit && last_send_helligkeit_wenn_Active==Helligkeit_Wenn_Active && only_send_when_help_brightness_is_not_changed ==true)
        {
            // do nothing
        }
        else
        {
            Api ap = (Api) context.getApplicationContext();
        // Automatic brightness is sent as 100 or 0. The night flag is sent as 1 or 0.
        int day_value_automatik=Helligkeits_Automatik?100:0;
        int day_value_of_nachtabschaltung=Nachtabschaltung ? 1 : 0;

        Log.v("ws1000", "Helligekit ON touch changed: " + Helliegkeit_OnTouch_Change + "erhohe Helligketi um:  " +  Helligkeit_Wenn_Active);
        ap.send_set_display_brightness(SET_BRIGHTNESS, Helligkeit, day_value_automatik,
                Abschalt_Automatik, system_parameter.Bildschirm_Abschaltzeit, (byte) 0, (byte) day_value_of_nachtabschaltung,
                (byte) (Helliegkeit_OnTouch_Change?1:0), Helligkeit_Wenn_Active);

            // Records what was sent for the next comparison and marks that the device now differs
            // from the stored state.
            last_send_helligkeit = Helligkeit;
            last_send_helligkeit_wenn_Active = Helligkeit_Wenn_Active;
            something_was_changed=true;
        }
    }

    /**
     * Builds the single-choice mode dialog. Array positions equal the ABSCHALTAUTOMTIK_* values,
     * so choosing item 3 sets mode 3 (DIASHOW).
     */
    private AlertDialog createAutoSelectorDialog() {
        final String choose[] = {context.getResources().getString(R.string.ohne),
                context.getResources().getString(R.string.dunkler_bildschrim),
                context.getResources().getString(R.string.uhrzeit_und_wetter),
                context.getResources().getString(R.string.bilder_anzeigen)};

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark_2);

        builder.setPositiveButton(context.getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the highlighted index becomes the mode, and the button text and
                // dependent rows are updated.
                ruleButton.setText(choose[chosen_abschlatautomatik_in_selector]);

                Abschalt_Automatik = (byte) chosen_abschlatautomatik_in_selector;
                if (Abschalt_Automatik == ABSCHALTAUTOMTIK_AN_DIASHOW) {
                    radioGroup_dia_or_single.setVisibility(View.VISIBLE);
                    // In picture mode, the picture button follows the stored single-picture flag,
                    // not the current radio state.
                    einzelbild_auswahl.setVisibility(View.VISIBLE);
                    if (system_parameter.nur_einzelbild_bei_screen_saver != 0) {
                        einzelbild_auswahl.setVisibility(View.VISIBLE);
                    } else {
                        einzelbild_auswahl.setVisibility(View.GONE);
                    }
                } else {
                    radioGroup_dia_or_single.setVisibility(View.GONE);
                    einzelbild_auswahl.setVisibility(View.GONE);
                }
                // Black-screen mode hides the night row and every other mode shows it.
                if (Abschalt_Automatik == ABSCHALTAUTOMTIK_AN_BLACK_SCREEN) {
                    nachtabslchatung_ll.setVisibility(View.INVISIBLE);
                } else {
                    nachtabslchatung_ll.setVisibility(View.VISIBLE);
                }
            }
        });


        // The negative button only closes the dialog. Abschalt_Automatik is untouched, although
        // the highlighted index keeps the last click.
        builder.setNegativeButton(context.getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setTitle(context.getResources().getString(R.string.bildschirmschoner));
        if (Abschalt_Automatik >= 4)
            Abschalt_Automatik = 0;


        // Starting the highlight at the current mode means confirming without a click keeps that
        // mode.
        chosen_abschlatautomatik_in_selector=Abschalt_Automatik;

        builder.setSingleChoiceItems(choose, Abschalt_Automatik, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen_abschlatautomatik_in_selector = which;
                    }
                });
        return builder.create();
    }


/**
 * Holds the highlighted picture name until confirm. Each rebuild resets it to the preselected
 * entry.
 */
String chosen_einzelbild_buffer = "";
    /**
     * Lists image files ending in jpeg, jpg, bmp, gif or png, in any case, directly in
     * SD_Card_Path. It lists only when external storage is mounted and the path is non-null and
     * non-empty. Any exception, including a null result from listFiles for a missing or
     * non-directory path, shows a toast and leaves the list empty.
     */
    private AlertDialog createEinzelbilder_Selector() {

        File[] files;
        final List<String> paths = new ArrayList<String>();
        try {
            String mountedPath = ((Api) context.getApplicationContext()).get_System_Parameter().SD_Card_Path;
            Log.v("ws1000", "MEdia Mounted:" + "mountedpath" + mountedPath);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !(mountedPath == null) && !(mountedPath.equals(""))) {
                files = new File(mountedPath).listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return (name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".gif") || name.toLowerCase().endsWith(".png"));
                    }
                });
                for (int i = 0; i < files.length; i++) {
                    if (files.length > 0) {

                        paths.add(files[i].getName());

                    }
                }
            }
        } catch (Exception e) {
            Toast toast = Toast.makeText(context, context.getResources().getString(R.string.kein_zugriff_auf_sd_karte), Toast.LENGTH_LONG);
            toast.show();
        }

        // The preselected entry is the last name that starts with chosen_einzelbild. Prefix
        // matching finds names stored cut to 20 characters. A stored "sommerbild_nummer_zw"
        // matches "sommerbild_nummer_zwei.png".
        final String[] choose = new String[paths.size()];

        int new_index = -1;
        for (int i = 0; i < choose.length; i++) {
            Log.v("ws1000", "name..");
            choose[i] = paths.get(i);
            if (choose[i].startsWith(chosen_einzelbild))
                new_index = i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark_2);
        builder.setNegativeButton(context.getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setTitle(context.getResources().getString(R.string.einzelbild));
        // With files present, the list and a confirm button are shown, and the first entry is used
        // when no name matched. With no files, only a message and the cancel button appear.
        if (choose.length > 0) {
            if (new_index < 0)
                new_index = 0;

            chosen_einzelbild_buffer=choose[new_index];
            builder.setSingleChoiceItems(choose, new_index, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int which) {
                            chosen_einzelbild_buffer = choose[which];
                        }
                    });

            builder.setPositiveButton(context.getResources().getString(R.string.bestaetigen), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Names longer than 20 characters are cut. "sommerbild_nummer_zwei.png" (26
                    // characters) is stored as "sommerbild_nummer_zw".
                    if (chosen_einzelbild_buffer.length() > 20) {
                        chosen_einzelbild = chosen_einzelbild_buffer.substring(0, 20);

                    } else
                        chosen_einzelbild = chosen_einzelbild_buffer;

                    einzelbild_auswahl.setText(chosen_einzelbild);
                }
            });

        } else {
            builder.setMessage(context.getResources().getString(R.string.keine_bilder_vorhanden));
        }

                return builder.create();
    }

    /**
     * The listener updates the field and then refreshes the related views.
     */
    private void createAutoBrightnessSwitch() {
        autoBrightnessSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            Helligkeits_Automatik = true;
                        } else {
                            Helligkeits_Automatik = false;
                        }
                        updateAutoBrightnessSwitch();
                    }
                }
        );
        // Applies the loaded state. The listener, and so updateAutoBrightnessSwitch, runs only if
        // this changes the switch's current checked state.
        autoBrightnessSwitch.setChecked(Helligkeits_Automatik);
    }

    /**
     * No initial setChecked happens here. The constructor calls
     * updateHelligkeit_Wenn_Active_Swicth afterwards to apply the loaded state.
     */
    private void createHelligkeit_ON_Touch_Switch() {
        helligkeit_on_touch_switch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            Helliegkeit_OnTouch_Change = true;
                        } else {
                            Helliegkeit_OnTouch_Change = false;
                        }
                        updateHelligkeit_Wenn_Active_Swicth();
                    }
                }
        );

    }


    /**
     * Same pattern as the automatic-brightness switch, with update_nachtabschaltung as the
     * refresh.
     */
    private void create_Nachtabschlatung_Switch() {
        nachtabschaltung_switch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            Nachtabschaltung = true;
                        } else {
                            Nachtabschaltung = false;
                        }
                        update_nachtabschaltung();
                    }
                }
        );
        // The listener runs only if this changes the switch's current checked state.
        nachtabschaltung_switch.setChecked(Nachtabschaltung);

    }

    /**
     * With automatic on, the manual label is dimmed and its value and bar are hidden. Helligkeit
     * keeps its value and is still sent.
     */
    private void updateAutoBrightnessSwitch() {
        if (Helligkeits_Automatik) {
            autoBrightnessSwitch.setChecked(true);
            autoBrightnessText.setText(R.string.an);
            statusText.setAlpha(0.25f);
            statusValue.setVisibility(View.INVISIBLE);
            statusSeekBar.setVisibility(View.INVISIBLE);
        } else {
            autoBrightnessSwitch.setChecked(false);
            autoBrightnessText.setText(R.string.aus);
            statusText.setAlpha(1.00f);
            statusValue.setVisibility(View.VISIBLE);
            statusSeekBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * setChecked re-enters the switch listener only when the state changes. That re-entry calls
     * this method once more, finds the state already set and stops. Both branches send a preview
     * without the unchanged-check, so a toggle reaches the device at once.
     */
    private void updateHelligkeit_Wenn_Active_Swicth() {
        if (Helliegkeit_OnTouch_Change) {
            helligkeit_on_touch_switch.setChecked(true);
            info_text_helligkeit_enable.setText(R.string.an);
            title_text_helligkeit_enable.setAlpha(1.00f);
            statusValue_Wenn_Active.setVisibility(View.VISIBLE);
            seekbar_helligkeit_active.setVisibility(View.VISIBLE);
            set_display_helligkeit_without_storing(false);

        } else {
            helligkeit_on_touch_switch.setChecked(false);
            info_text_helligkeit_enable.setText(R.string.aus);
            title_text_helligkeit_enable.setAlpha(0.25f);
            statusValue_Wenn_Active.setVisibility(View.INVISIBLE);
            seekbar_helligkeit_active.setVisibility(View.INVISIBLE);
            set_display_helligkeit_without_storing(false);

        }
    }

    /**
     * Updates the switch and its text only. A new night flag reaches the device with the next
     * preview or on OK.
     */
    private void update_nachtabschaltung() {
        if (Nachtabschaltung) {
            nachtabschaltung_switch.setChecked(true);
            nachtabschaltung_text.setText(R.string.an);
        } else {
            nachtabschaltung_switch.setChecked(false);
            nachtabschaltung_text.setText(R.string.aus);
        }
    }

}
