/*
 * Dialog that edits the stored values of one scene of an IG_Parameter slot: the main value or
 * on/off state, a second value, RGB and white channels, colour temperature, sequence bits and
 * auto-mode flags. The constructor copies that scene's entries from the ig_out arrays into fields.
 * show() builds the dialog, adapts its visible rows, labels and slider ranges to
 * ig_out.Slot_Sub_Typ, and attaches listeners that change only these copies. Slider and RGB
 * changes call draw_window to refresh the info texts, and the mode buttons call draw_new_value to
 * relabel buttons and show or hide rows. Only the OK button writes the copies back into ig_out,
 * passes ig_out to the application's Api and reports through the Interface_Scene set by
 * register_callback, so that callback has to be registered before OK is pressed.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import custom_classes.Custom_Slider;
import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Float;
import de.renrivia.ws1000_connect.GUI_Parameter.Slider_Para_Number;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;

//Setzen von Postion/Lamelle/RGB für die Szenen
public class Scenen_Postion extends Alert_Window implements RGB_Slider_Field.Interface_Callback {
    //BITMASKEN
    //HCL
    public static final int VERWENDUNGSART_MANUELL_MASK = 0x00;
    /**
     * Bits of scene_farbtemperatur_setting_mode_mask. HCL_ON_MASK and HCL_OFF_MASK together form
     * three states that hcl_button cycles through: on, off, and neither set, which is shown as
     * "keep value".
     */
    public static final int HCL_MODE_MASK = 0x01;//gesetzt -> HCL, nicht gesetzt -> fester Wert
    public static final int HCL_ON_MASK = 0x02;
    public static final int HCL_OFF_MASK = 0x04;
    public static final int HCL_SEQUENCE_MASK = 0x08;
    //Auto Modus
    public static final int AUTO_ON_MASK = 0x01;
    /**
     * Bits of scene_auto_mode. AUTO_ON/AUTO_OFF are cycled by verwendungsart_button and
     * AUTO_SPERRE_ON/OFF by automatikdsperre_button, each pair giving three states with "neither
     * set" as the third. They share numeric values with the HCL masks but apply to a different
     * field.
     */
    public static final int AUTO_OFF_MASK = 0x02;
    public static final int AUTO_SPERRE_ON_MASK = 0x04;
    public static final int AUTO_SPERRE_OFF_MASK = 0x08;
    /**
     * Parameter set being edited; it is only read until the OK handler writes the working copies
     * into its scene arrays at scenen_nummer.
     */
    private IG_Parameter ig_out;
    private Context context;
    /**
     * Assigned in show(); draw_new_value dereferences them, so it must only run after show() has
     * found them in the dialog.
     */
    Button verwendungsart_button, automatikdsperre_button, einstellungsart_button, hcl_button, sequence_button;
    /**
     * Only one of slider_para and slider_para_float is created in show(), chosen by
     * slider_1_type_float, and the slider_1 listener uses the same flag to pick which one it
     * updates.
     */
    Slider_Para_Number slider_para;
    Slider_Para_Float slider_para_float;
    //Orginalwerte
    private long value_1;
    /**
     * Working copy of Scene_Lamelle. slider_3 always writes it, and slider_2 writes it for every
     * sub-type except 4009 and 4010; OK stores it back and passes it to the callback.
     */
    private int value_2;
    /**
     * Working RGB channels, set by the RGB colour slider, by the RGB_Slider_Field callback, and
     * stored as short on OK.
     */
    private int rgb_red;
    private int rgb_green;
    private int rgb_blue;
    /**
     * Written by slider_2 only for sub-type 4009, where that slider is shown with a 0..255 range.
     */
    private int rgb_white;
    /**
     * Written by slider_2 only for sub-type 4010, whose range comes from the field's colour
     * temperature limits.
     */
    private int farbtemperatur;
    /**
     * Eight flags in bits 0..7, toggled by the eight sequence buttons; OK stores it as a byte,
     * which holds all eight bits.
     */
    private int sequence_number;
    /**
     * Values the aus/ein buttons store into value_1. The defaults 0 and 100 are replaced for some
     * sub-types in show(), and AUS also decides which of the two buttons starts activated.
     */
    private int AUS = 0;
    private int AN = 100;
    /**
     * Loaded from ig_out only for sub-type 4010; for other sub-types it keeps its default 0, which
     * the OK handler stores unchanged.
     */
    int scene_farbtemperatur_setting_mode_mask;
    /**
     * Set in show() for sub-types 4608 and 4611, whose first slider works on float values with
     * their own encoding into value_1.
     */
    boolean slider_1_type_float = false;
    /**
     * Receives the final values from the OK handler, which calls it without a null check.
     */
    public Interface_Scene interface_scene = null;
    private int scenen_nummer;
    private String text = "";
    /**
     * Combination of the AUTO_* bits, cycled by two buttons and stored as short on OK.
     */
    private int scene_auto_mode = 0;

    //Sequenz-Tasten 1-8 schalten jeweils ein Bit der Sequenznummer um
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tags "1".."8" are set in show() for sub-type 4010, the same place where this
            // listener is attached, so every view reaching here carries one of them.
            if (v.getTag().equals("1")) {
                Log.v("ws1000", "sende sequenz nummer: 1");
                sequence_number ^= 0x01;
            } else if (v.getTag().equals("2")) {
                sequence_number ^= 0x02;
            } else if (v.getTag().equals("3")) {
                sequence_number ^= 0x04;
            } else if (v.getTag().equals("4")) {
                sequence_number ^= 0x08;
            } else if (v.getTag().equals("5")) {
                sequence_number ^= 0x10;
            } else if (v.getTag().equals("6")) {
                sequence_number ^= 0x20;
            } else if (v.getTag().equals("7")) {
                sequence_number ^= 0x40;
            } else if (v.getTag().equals("8")) {
                sequence_number ^= 0x80;
            }
            // Bit n of sequence_number drives button n+1; the shift and mask pick exactly that
            // bit.
            alert.findViewById(R.id.one_button).setActivated(((sequence_number >>> 0) & 0x01) != 0);
            alert.findViewById(R.id.two_button).setActivated(((sequence_number >>> 1) & 0x01) != 0);
            alert.findViewById(R.id.three_button).setActivated(((sequence_number >>> 2) & 0x01) != 0);
            alert.findViewById(R.id.four_button).setActivated(((sequence_number >>> 3) & 0x01) != 0);
            alert.findViewById(R.id.five_button).setActivated(((sequence_number >>> 4) & 0x01) != 0);
            alert.findViewById(R.id.six_button).setActivated(((sequence_number >>> 5) & 0x01) != 0);
            alert.findViewById(R.id.seven_button).setActivated(((sequence_number >>> 6) & 0x01) != 0);
            alert.findViewById(R.id.eight_button).setActivated(((sequence_number >>> 7) & 0x01) != 0);
        }
    };

    /**
     * Copies the scene at index scenen_nummer from each ig_out scene array into fields; the index
     * has to be valid for all of these arrays. The dialog edits only these copies until OK.
     */
    public Scenen_Postion(Context context, IG_Parameter ig_out, int scenen_nummer) {
        this.ig_out = ig_out;
        this.context = context;
        // Starts from Scene_Position; several sub-types in show() replace it with ig_out.scene_val
        // for the same scene.
        this.value_1 = ig_out.Scene_Position[scenen_nummer];
        this.value_2 = ig_out.Scene_Lamelle[scenen_nummer];
        this.rgb_red = ig_out.scene_rgb_red[scenen_nummer];
        this.rgb_green = ig_out.scene_rgb_green[scenen_nummer];
        this.rgb_blue = ig_out.scene_rgb_blue[scenen_nummer];
        this.rgb_white = ig_out.scene_rgb_white[scenen_nummer];
        this.farbtemperatur = ig_out.scene_farbtemperatur[scenen_nummer];
        this.sequence_number = ig_out.scene_sequence_number[scenen_nummer];
        this.scene_auto_mode = ig_out.scene_auto_mode[scenen_nummer];
        this.text = ig_out.scene_Text[scenen_nummer];
        this.scenen_nummer = scenen_nummer;
    }

    @Override
    public void RGB_Value_Changed(int red_office, int value) {
        switch (red_office) {
            case 0:
                rgb_red = (short) value;
                break;
            case 1:
                rgb_green = (short) value;
                break;
            case 2:
                rgb_blue = (short) value;
                break;
        }
        // Refreshes the info texts and the colour of the RGB slider for 4008/4009, but does not
        // move the RGB slider's own progress.
        draw_window(context);
    }

    /**
     * Must be called before the user presses OK, because the OK handler calls the stored interface
     * directly.
     */
    public void register_callback(Interface_Scene callback_interface) {
        this.interface_scene = callback_interface;
    }

    public interface Interface_Scene {
        /**
         * Receives value_1 cast to int and value_2 once OK has stored them in ig_out.
         */
        public void Positon_geaendert(int pos, int lamelle);
    }

    /**
     * Builds and shows the dialog, then configures it; the dialog's field rows, sliders and
     * buttons are looked up only after alert.show(), since the layout passed by resource id is
     * inflated when the dialog is shown.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setView(R.layout.fahposition_scene);
        builder.setIcon(Tools.getImage(ig_out.Slot_Sub_Typ, ig_out.knx_field_type_specific.symbol_id, context, false));
        builder.setTitle(ig_out.knx_field_type_specific.slot_name);
        alert = builder.create();
        alert.show();
        // Keeps a stray tap outside the dialog from discarding the edits.
        alert.setCanceledOnTouchOutside(false);
        final Button ein = (Button) alert.findViewById(R.id.ein);
        final Button aus = (Button) alert.findViewById(R.id.aus);
        this.verwendungsart_button = (Button) alert.findViewById(R.id.verwendungsart_button);
        this.automatikdsperre_button = (Button) alert.findViewById(R.id.automatik_sperre_button);
        this.einstellungsart_button = (Button) alert.findViewById(R.id.einstellungsar_button);
        this.hcl_button = (Button) alert.findViewById(R.id.hcl_button);
        this.sequence_button = (Button) alert.findViewById(R.id.sequence_button);
        // Both auto rows start hidden; several cases below hide them again, which has no further
        // effect.
        alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
        alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);

        // Default start value of slider 1; sub-types that read from scene_val overwrite it below.
        long initial_wert_1 = (int) value_1;
        long max = 100;
        long min = 0;
        // Sliders 2, 3 and 4 all start from the stored second value unless a case below points one
        // of them at another field.
        int initial_wert_2 = value_2;
        int initial_wert_3 = value_2;
        int initial_wert_4 = value_2;
        int max_3 = 100;
        int max_4 = 100;
        String unit_1 = "%", unit_2 = "%", unit_3 = "%", unit_4 = "%";
        int slider_2_style = 5;
        int slider_3_style = 5;
        int slider_1_style = 5;
        int slider_4_style = 5;
        int slider_1_img = 3;
        int slider_2_img = 3;
        int slider_3_img = 3;
        int slider_2_min = 0;
        int slider_2_max = 100;
        int slider_2_progress = 1;
        int scene_unter_typ = ig_out.Slot_Sub_Typ;
        // Only used when a case sets slider_1_type_float; otherwise slider 1 is built from min,
        // max and initial_wert_1.
        float float_alert_step = 0;
        float float_alert_value = 0;
        float float_alert_max = 0;
        float float_alert_min = 0;
        // Adjusts visible rows, labels, slider ranges and units to the slot's sub-type, and for
        // several sub-types re-reads value_1 from scene_val. A sub-type without a case only logs
        // an error and keeps the defaults above.
        switch (scene_unter_typ) {
            // showNext switches scenen_switcher to its other child, which holds the ein/aus
            // buttons used to set value_1.
            case 301:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                break;
            case 2010:
            case 2011:
            case 2013:
            case 3270:
            case 3271:
            case 4003:
            case 4004:
            case 4005:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                break;
            case 2012:
            case 4002:
                alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
                break;
            case 3110:
            case 3111:
            case 3112:
            case 3113:
            case 3114:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                break;
            case 3202:
            case 3203:
            case 3206:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                break;
            case 3207:
                alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
                break;
            case 3250:
            case 3252:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ;
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.betriebsart) + ":");
                ((Button) alert.findViewById(R.id.ein)).setText(context.getString(R.string.abluft));
                ((Button) alert.findViewById(R.id.aus)).setText(context.getString(R.string.umluft));
                // Here the ein and aus buttons store 70 and 72 into value_1 instead of 100 and 0.
                AN = 70;
                AUS = 72;
                break;
            case 3251:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ;
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zuluftklappe) + ":");
                ((Button) alert.findViewById(R.id.ein)).setText(context.getString(R.string.offen));
                ((Button) alert.findViewById(R.id.aus)).setText(context.getString(R.string.geschlossen));
                AN = 70;
                AUS = 72;
                break;
            case 3256:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.lueftung) + ":");
                ((Button) alert.findViewById(R.id.ein)).setText(context.getString(R.string.abluft));
                ((Button) alert.findViewById(R.id.aus)).setText(context.getString(R.string.zuluft));
                AN = 65;
                AUS = 90;
                break;
            case 3257:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.lueftung) + ":");
                ((Button) alert.findViewById(R.id.ein)).setText(context.getString(R.string.heizung));
                ((Button) alert.findViewById(R.id.aus)).setText(context.getString(R.string.frischluft));
                AN = 72;
                AUS = 70;
                break;
            case 3260:
            case 4007:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                break;
            // No break: 4008 falls through into 4009, and the check on Slot_Sub_Typ inside handles
            // the difference.
            case 4008:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
            case 4009:
                // For 4008 the second slider keeps its hidden percent setup on value_2; for 4009
                // it is shown as a 0..255 slider for the white channel.
                if (ig_out.Slot_Sub_Typ == 4008) {
                    alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                    slider_2_img = 3;
                    initial_wert_2 = value_2;
                    slider_2_max = 100;
                    unit_2 = "%";
                    slider_2_style = 5;
                } else {
                    alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
                    unit_2 = "";
                    slider_2_max = 255;
                    initial_wert_2 = rgb_white;
                    slider_2_style = 2;
                    slider_2_img = 6;
                }
                alert.findViewById(R.id.field_rgb).setVisibility(View.VISIBLE);
                // Without adjustable brightness the first slider row is hidden and value_1 keeps
                // its stored value.
                if (ig_out.knx_field_type_specific.default_field.helligkeit_einstellbar == 0) {
                    alert.findViewById(R.id.field_1).setVisibility(View.GONE);
                } else {
                    initial_wert_1 = (int) value_1;
                    slider_1_img = 2;
                }
                max_4 = 120;
                // The RGB slider starts at the RGB.rgbToshort packing of the three channels on a
                // 0..120 range; its listener unpacks with RGB.shortToRGB.
                initial_wert_4 = RGB.rgbToshort(rgb_red, rgb_green, rgb_blue);
                unit_4 = "";
                unit_1 = "%";
                unit_3 = "%";
                slider_4_style = 0;
                break;
            //Farbtemperatur mit optionalem HCL
            case 4010:
                // Slider 2 uses the field's colour temperature limits and starts at the stored
                // colour temperature.
                slider_2_min = (int) ig_out.knx_field_type_specific.farbtemperatur.Minimalwert;
                slider_2_max = (int) ig_out.knx_field_type_specific.farbtemperatur.Maximalwert;
                initial_wert_2 = farbtemperatur;
                unit_1 = "%";
                unit_2 = "K";
                unit_3 = "%";
                unit_4 = "%";
                max_3 = 100;
                alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
                scene_farbtemperatur_setting_mode_mask = ig_out.scene_farbtemperatur_setting_mode_mask[scenen_nummer];
                // The HCL rows are shown only when HCL is enabled for the field; draw_new_value
                // then decides which of them stay visible.
                if (ig_out.knx_field_type_specific.farbtemperatur.hcl_verwenden != 0) {
                    alert.findViewById(R.id.einstellungsart_ll).setVisibility(View.VISIBLE);
                    alert.findViewById(R.id.hcl_ll).setVisibility(View.VISIBLE);
                    alert.findViewById(R.id.sequence_ll).setVisibility(View.VISIBLE);
                }
                // The tags let the shared onClickListener tell the eight buttons apart.
                alert.findViewById(R.id.one_button).setTag("1");
                alert.findViewById(R.id.two_button).setTag("2");
                alert.findViewById(R.id.three_button).setTag("3");
                alert.findViewById(R.id.four_button).setTag("4");
                alert.findViewById(R.id.five_button).setTag("5");
                alert.findViewById(R.id.six_button).setTag("6");
                alert.findViewById(R.id.seven_button).setTag("7");
                alert.findViewById(R.id.eight_button).setTag("8");
                alert.findViewById(R.id.one_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.two_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.three_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.four_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.five_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.six_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.seven_button).setOnClickListener(onClickListener);
                alert.findViewById(R.id.eight_button).setOnClickListener(onClickListener);
                // Shows the stored sequence bits before any tap.
                alert.findViewById(R.id.one_button).setActivated(((sequence_number >>> 0) & 0x01) != 0);
                alert.findViewById(R.id.two_button).setActivated(((sequence_number >>> 1) & 0x01) != 0);
                alert.findViewById(R.id.three_button).setActivated(((sequence_number >>> 2) & 0x01) != 0);
                alert.findViewById(R.id.four_button).setActivated(((sequence_number >>> 3) & 0x01) != 0);
                alert.findViewById(R.id.five_button).setActivated(((sequence_number >>> 4) & 0x01) != 0);
                alert.findViewById(R.id.six_button).setActivated(((sequence_number >>> 5) & 0x01) != 0);
                alert.findViewById(R.id.seven_button).setActivated(((sequence_number >>> 6) & 0x01) != 0);
                alert.findViewById(R.id.eight_button).setActivated(((sequence_number >>> 7) & 0x01) != 0);
                initial_wert_4 = value_2;
                slider_4_style = 5;
                slider_2_style = 3;
                slider_2_img = 7;
                // Slider 2 gets 100 as third constructor argument here, where every other case
                // leaves it at 1.
                slider_2_progress = 100;
                max_4 = 100;
                slider_1_img = 3;
                break;
            case 4051:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.zwsi_tv).setVisibility(View.GONE);
                alert.findViewById(R.id.button_layout).setVisibility(View.GONE);
                // A stage count of 1..99 turns slider 3 into a stage selector with that maximum
                // and no unit; 0 or 100 and more fall back to a 0..100 percent slider.
                if (ig_out.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl > 0 && ig_out.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl < 100) {//Fancoil
                    max_3 = ig_out.knx_field_type_specific.luefter.luefter_fancoil_stufenanzahl;
                    unit_3 = "";
                } else {
                    unit_3 = "%";
                    max_3 = 100;
                }
                unit_1 = "%";
                unit_2 = "%";
                unit_4 = "%";
                max_4 = 100;
                break;
            case 4600:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                ((Button) alert.findViewById(R.id.ein)).setText(ig_out.knx_field_type_specific.default_field.name_text_on_A);
                ((Button) alert.findViewById(R.id.aus)).setText(ig_out.knx_field_type_specific.default_field.name_text_off_B);
                // The ein/aus labels come from the field configuration, while AN and AUS keep
                // their defaults of 100 and 0.
                value_1 = ig_out.scene_val[scenen_nummer];
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 4601:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                // Value comes from scene_val and slider 1 runs from 0 to 255.
                initial_wert_1 = (int) ig_out.scene_val[scenen_nummer];
                unit_1 = "%";
                value_1 = (int) ig_out.scene_val[scenen_nummer];
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                max = 255;
                min = 0;
                break;
            case 4700:
                if (ig_out.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden != 0) {
                    alert.findViewById(R.id.field_1).setVisibility(View.VISIBLE);
                } else {
                    alert.findViewById(R.id.field_1).setVisibility(View.GONE);
                }
                if (ig_out.knx_field_type_specific.bedienung.rueckmeldung_b_verwenden != 0) {
                    alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
                } else {
                    alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                }
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 4701:
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                break;
            case 4702:
                if (ig_out.knx_field_type_specific.bedienung.rueckmeldung_a_verwenden != 0) {
                    alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                } else {
                    ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                    alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                    alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                    ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                }
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 4006:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                ((ViewSwitcher) alert.findViewById(R.id.scenen_switcher)).showNext();
                alert.findViewById(R.id.field_switcher_2_1).setVisibility(View.GONE);
                ((TextView) alert.findViewById(R.id.zwsi_tv)).setText(context.getString(R.string.zustand_an_aus) + ":");
                break;
            case 4611:
                slider_1_type_float = true;
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                // The stored limits are divided by 10, and the step is 1 only when the raw span
                // exceeds 1,000,000, otherwise 0.1. For example Minimalwert -200 and Maximalwert
                // 800 give a slider from -20.0 to 80.0 in steps of 0.1.
                float_alert_min = ig_out.knx_field_type_specific.float_field.Minimalwert / 10f;
                float_alert_max = ig_out.knx_field_type_specific.float_field.Maximalwert / 10f;
                float_alert_step = ig_out.knx_field_type_specific.float_field.Maximalwert - ig_out.knx_field_type_specific.float_field.Minimalwert > 1000000 ? 1 : 0.1f;
                value_1 = ig_out.scene_val[scenen_nummer];
                // scene_val holds the bit pattern of the scaled float; Float.intBitsToFloat
                // decodes it and knx_unscaleDouble with factors a and b gives the value shown on
                // the slider. The listener applies the inverse steps.
                float_alert_value = KNX_DPT_Converter.knx_unscaleDouble(Float.intBitsToFloat((int) ig_out.scene_val[scenen_nummer]), ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_a, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_b);
                slider_1_type_float = true;
                unit_1 = ig_out.knx_field_type_specific.float_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 4612:
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 4609:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                min = ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = ig_out.knx_field_type_specific.default_field.Maximalwert;
                ;
                initial_wert_1 = ig_out.scene_val[scenen_nummer];
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                value_1 = ig_out.scene_val[scenen_nummer];
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            //DPT 9 Gleitkommawert
            case 4608:
                // DPT 9 is the standard two-byte floating point format.
                slider_1_type_float = true;
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                float_alert_min = ig_out.knx_field_type_specific.float_field.Minimalwert / 10f;
                float_alert_max = ig_out.knx_field_type_specific.float_field.Maximalwert / 10f;
                float_alert_step = ig_out.knx_field_type_specific.float_field.Maximalwert - ig_out.knx_field_type_specific.float_field.Minimalwert > 1000000 ? 1 : 0.1f;
                value_1 = ig_out.scene_val[scenen_nummer];
                // scene_val carries the two DPT 9 bytes in bits 8..15 (high) and 0..7 (low); they
                // are converted to a float and then unscaled with factors a and b for display.
                float_alert_value = KNX_DPT_Converter.knx_unscaleDouble((float) KNX_DPT_Converter.knx_knxDpt9ToFloat((int) ((ig_out.scene_val[scenen_nummer] & 0x00000000FF00L) >> 8), (int) (ig_out.scene_val[scenen_nummer] & 0x000000000000FF)), ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_a, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_b);
                slider_1_type_float = true;
                unit_1 = ig_out.knx_field_type_specific.float_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                break;
            case 4610:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                min = (int) ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = (int) ig_out.knx_field_type_specific.default_field.Maximalwert;
                initial_wert_1 = (int) ig_out.scene_val[scenen_nummer];
                value_1 = (int) ig_out.scene_val[scenen_nummer];
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            case 4603:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                min = (int) ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = (int) ig_out.knx_field_type_specific.default_field.Maximalwert;
                initial_wert_1 = (int) ig_out.scene_val[scenen_nummer];
                value_1 = (int) ig_out.scene_val[scenen_nummer];
                Log.v("ws1000", "ws1000: " + value_1 + "scene_vale: " + ig_out.scene_val[scenen_nummer]);
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            case 4604:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                min = (int) ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = (int) ig_out.knx_field_type_specific.default_field.Maximalwert;
                // The slider shows knx_conv_255_to_100 of the stored value, while value_1 keeps
                // the stored value until the slider moves and its listener converts back with
                // knx_conv_100_to_255.
                initial_wert_1 = KNX_DPT_Converter.knx_conv_255_to_100((int) ig_out.scene_val[scenen_nummer]);
                value_1 = (int) ig_out.scene_val[scenen_nummer];
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            case 4605:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                min = (int) ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = (int) ig_out.knx_field_type_specific.default_field.Maximalwert;
                // The slider shows knx_conv_360_to_byte of the stored value; slider changes
                // convert back with knx_conv_byte_to_360 before going into value_1.
                initial_wert_1 = KNX_DPT_Converter.knx_conv_360_to_byte((int) ig_out.scene_val[scenen_nummer]);
                value_1 = (int) ig_out.scene_val[scenen_nummer];
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            case 4606:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                min = (int) ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = (int) ig_out.knx_field_type_specific.default_field.Maximalwert;
                initial_wert_1 = (int) ig_out.scene_val[scenen_nummer];
                value_1 = (int) ig_out.scene_val[scenen_nummer];
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            case 4607:
                alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                // The short casts sign-extend the low 16 bits, so a stored 0xFFFF becomes -1 and
                // limits and value are handled as signed 16-bit numbers.
                min = (short) ig_out.knx_field_type_specific.default_field.Minimalwert;
                max = (short) ig_out.knx_field_type_specific.default_field.Maximalwert;
                ;
                initial_wert_1 = (short) ig_out.scene_val[scenen_nummer];
                value_1 = (short) ig_out.scene_val[scenen_nummer];
                unit_1 = ig_out.knx_field_type_specific.default_field.name_text_einheit;
                alert.findViewById(R.id.automatikmodus).setVisibility(View.GONE);
                alert.findViewById(R.id.automatiksperre).setVisibility(View.GONE);
                slider_1_style = 3;
                break;
            // Unknown sub-types keep the default 0..100 percent setup of every slider.
            default:
                Log.e("ws1000", "error unkbeaknnter Slotsubtype bei Scene");
        }

        // Float sub-types get a Slider_Para_Float with min, max, step and value; all others get a
        // Slider_Para_Number over min..max.
        View slider_1 = alert.findViewById(R.id.slider_field_1);
        if (slider_1_type_float == true) {
            this.slider_para_float = new Slider_Para_Float(float_alert_min, float_alert_max, float_alert_step, float_alert_value, unit_1);
            Log.v("ws1000", "max float: " + float_alert_max);
            Custom_Slider.setParamter(this.slider_para_float, slider_1);
            Custom_Slider.setBackgroundResource(slider_1_img, (SeekBar) slider_1.findViewById(R.id.seekBar), context);
        } else {
            this.slider_para = new Slider_Para_Number(min, max, initial_wert_1, unit_1);
            Custom_Slider.setParamter(this.slider_para, slider_1, slider_1_style);
            Custom_Slider.setBackgroundResource(slider_1_img, (SeekBar) slider_1.findViewById(R.id.seekBar), context);
        }

        // Declared final because the anonymous seek bar listeners below read and update them.
        final Slider_Para_Number slider_para_2 = new Slider_Para_Number(slider_2_min, slider_2_max, slider_2_progress, initial_wert_2, unit_2);
        View slider_2 = alert.findViewById(R.id.slider_field_2);
        final Slider_Para_Number slider_para_3 = new Slider_Para_Number(0, max_3, 1, initial_wert_3, unit_3);
        View slider_3 = alert.findViewById(R.id.slider_field_3);
        final Slider_Para_Number slider_para_4 = new Slider_Para_Number(0, max_4, 1, initial_wert_4, unit_4);
        final View slider_4 = alert.findViewById(R.id.slider_field_rgb);

        // The listener returns true for every event, so the seek bar itself never receives
        // touches; lifting the finger instead creates an RGB_Slider_Field with the current
        // channels, and its results come back through RGB_Value_Changed. The seek bar is dimmed
        // while pressed.
        alert.findViewById(R.id.slider_field_rgb).findViewById(R.id.seekBar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent touch_event) {
                if (touch_event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setAlpha(0.5f);
                } else if (touch_event.getAction() == MotionEvent.ACTION_UP) {
                    RGB_Slider_Field rgb_fenster = (RGB_Slider_Field) new RGB_Slider_Field(context, rgb_red, rgb_green, rgb_blue);
                    rgb_fenster.register_callback(Scenen_Postion.this);
                    view.setAlpha(1f);
                } else if (touch_event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setAlpha(1f);
                }
                return true;
            }
        });

        // Slider 4 gets no background here; draw_window paints it with the current colour for 4008
        // and 4009.
        Custom_Slider.setParamter(slider_para_2, slider_2, slider_2_style);
        Custom_Slider.setBackgroundResource(slider_2_img, (SeekBar) slider_2.findViewById(R.id.seekBar), context);
        Custom_Slider.setParamter(slider_para_3, slider_3, slider_3_style);
        Custom_Slider.setBackgroundResource(slider_3_img, (SeekBar) slider_3.findViewById(R.id.seekBar), context);
        Custom_Slider.setParamter(slider_para_4, slider_4, slider_4_style);

        ((SeekBar) slider_1.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change recomputes value_1 from the slider position, encoded for the
                // sub-type, and then redraws the info texts.
                if (slider_1_type_float == true) {
                    slider_para_float.progress = i;
                    slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                    // Float sub-types differ in how the scaled value is packed into value_1; any
                    // other float sub-type only logs and leaves value_1 unchanged.
                    switch (ig_out.Slot_Sub_Typ) {
                        case 4608:
                            float scaled_value = KNX_DPT_Converter.knx_scaleFloat(slider_para_float.value, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_a, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_b);
                            Log.v("ws1000", "val float: " + scaled_value);
                            //auf den Wertebereich von DPT 9 begrenzen
                            short val[] = KNX_DPT_Converter.flotToKnxDpt9(scaled_value > 670760.94f ? 670760.94f : (scaled_value < -670760.94f ? -670760.94f : scaled_value));
                            // On a null result value_1 keeps its previous value.
                            if (val != null) {
                                value_1 = (val[0] << 8) | val[1];
                                Log.v("ws1000", "value 1: " + value_1);
                            } else {
                                Log.e("ws1000", "val == null");
                            }
                            break;
                        case 4611:
                            float scaled_float = KNX_DPT_Converter.knx_scaleFloat(slider_para_float.value, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_a, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_b);
                            // Stores the float's raw bits; widening to long sign-extends, so
                            // negative floats give a negative value_1, and the cast back to int in
                            // show() restores the same bits.
                            value_1 = Float.floatToIntBits(scaled_float);
                            break;
                        default:
                            Log.e("ws1000", "unbekannter Slobsubtype");
                    }
                } else {
                    // The integer path derives the long value with progressToValueLong and
                    // converts it for sub-types that use a different stored scale.
                    slider_para.progress = i;
                    slider_para.value = Custom_Slider.progressToValueLong(slider_para);
                    switch (ig_out.Slot_Sub_Typ) {
                        case 4604:
                            value_1 = KNX_DPT_Converter.knx_conv_100_to_255((int) slider_para.value);
                            break;
                        case 4605:
                            value_1 = KNX_DPT_Converter.knx_conv_byte_to_360((int) slider_para.value);
                            break;
                        default:
                            // All other integer sub-types store the slider value directly.
                            value_1 = slider_para.value;
                            Log.v("ws1000", "slidervalue_1: " + value_1);
                    }
                }
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Repeats the value computation so that merely touching the thumb commits its
                // current position.
                if (slider_1_type_float == true) {
                    slider_para_float.progress = seekBar.getProgress();
                    slider_para_float.value = Custom_Slider.progressToValue(slider_para_float);
                    if (ig_out.Slot_Sub_Typ == 4608) {
                        float scaled_value = KNX_DPT_Converter.knx_scaleFloat(slider_para_float.value, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_a, ig_out.knx_field_type_specific.float_field.Umrechnungsfaktor_b);
                        short val[] = KNX_DPT_Converter.flotToKnxDpt9(scaled_value > 670760.94f ? 670760.94f : (scaled_value < -670760.94f ? -670760.94f : scaled_value));
                        if (val != null) {
                            value_1 = (val[0] << 8) | val[1];
                        }
                    }
                } else {
                    slider_para.progress = seekBar.getProgress();
                    slider_para.value = Custom_Slider.progressToValueLong(slider_para);
                    switch (ig_out.Slot_Sub_Typ) {
                        case 4604:
                            value_1 = KNX_DPT_Converter.knx_conv_100_to_255((int) slider_para.value);
                            break;
                        case 4605:
                            value_1 = KNX_DPT_Converter.knx_conv_byte_to_360((int) slider_para.value);
                            break;
                        default:
                            value_1 = slider_para.value;
                    }
                }
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((SeekBar) slider_2.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                slider_para_2.progress = i;
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                // Slider 2 writes the white channel for 4009, the colour temperature for 4010 and
                // value_2 for all other sub-types.
                if (ig_out.Slot_Sub_Typ == 4009) {
                    rgb_white = (int) slider_para_2.value;
                } else if (ig_out.Slot_Sub_Typ == 4010) {
                    farbtemperatur = (int) slider_para_2.value;
                } else {
                    value_2 = (int) slider_para_2.value;
                }
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same mapping as onProgressChanged, applied when the thumb is first touched.
                slider_para_2.progress = seekBar.getProgress();
                slider_para_2.value = Custom_Slider.progressToValue(slider_para_2);
                if (ig_out.Slot_Sub_Typ == 4009) {
                    rgb_white = (int) slider_para_2.value;
                } else if (ig_out.Slot_Sub_Typ == 4010) {
                    farbtemperatur = (int) slider_para_2.value;
                } else {
                    value_2 = (int) slider_para_2.value;
                }
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((SeekBar) slider_3.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                slider_para_3.progress = i;
                slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);
                // Slider 3 always writes value_2, the same field slider 2 writes for most
                // sub-types.
                value_2 = (int) slider_para_3.value;
                draw_window(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                slider_para_3.progress = seekBar.getProgress();
                slider_para_3.value = Custom_Slider.progressToValue(slider_para_3);
                value_2 = (int) slider_para_3.value;
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        ((SeekBar) slider_4.findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only changes made by the user are applied, so setting the progress from code
                // leaves the RGB channels untouched.
                if (b == true) {
                    slider_para_4.progress = i;
                    slider_para_4.value = Custom_Slider.progressToValue(slider_para_4);
                    // Unpacks the slider value into red, green and blue, the reverse of the
                    // RGB.rgbToshort packing used for the start value.
                    short val[] = RGB.shortToRGB((short) slider_para_4.value);
                    rgb_red = val[0];
                    rgb_green = val[1];
                    rgb_blue = val[2];
                    draw_window(context);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the thumb applies the current position without the user-change check
                // used in onProgressChanged.
                slider_para_4.progress = seekBar.getProgress();
                slider_para_4.value = Custom_Slider.progressToValue(slider_para_4);
                short val[] = RGB.shortToRGB((short) slider_para_4.value);
                rgb_red = val[0];
                rgb_green = val[1];
                rgb_blue = val[2];
                draw_window(context);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Stores AN, whose value depends on the sub-type, and marks this button as the active one.
        ein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value_1 = AN;
                ein.setActivated(true);
                aus.setActivated(false);
            }
        });

        // Stores AUS and marks this button as the active one.
        aus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value_1 = AUS;
                ein.setActivated(false);
                aus.setActivated(true);
            }
        });

        // Cycles the auto bits on, off, neither: for example scene_auto_mode 0x01 becomes 0x02,
        // then 0x00, then 0x01 again. The SPERRE bits are left as they are.
        verwendungsart_button.setOnClickListener(new View.OnClickListener() {//Szeneneintraguangsart bzw. Automatikmodus
            @Override
            public void onClick(View v) {
                if ((scene_auto_mode & AUTO_ON_MASK) != 0x00) {
                    scene_auto_mode &= ~AUTO_ON_MASK;
                    scene_auto_mode |= AUTO_OFF_MASK;
                } else if ((scene_auto_mode & AUTO_OFF_MASK) != 0x00) {
                    scene_auto_mode &= ~AUTO_OFF_MASK;
                } else {
                    scene_auto_mode |= AUTO_ON_MASK;
                }
                draw_new_value();
            }
        });

        // Flips HCL_MODE_MASK. For 4010 with the auto mode on or off, draw_new_value sets this bit
        // again right after, so it can only be cleared while neither auto bit is set.
        einstellungsart_button.setOnClickListener(new View.OnClickListener() {//Für Farbtemperatur fester wert bzw.HCL
            @Override
            public void onClick(View v) {
                if ((scene_farbtemperatur_setting_mode_mask & HCL_MODE_MASK) != 0x00) {
                    scene_farbtemperatur_setting_mode_mask &= ~HCL_MODE_MASK;
                } else {
                    scene_farbtemperatur_setting_mode_mask |= HCL_MODE_MASK;
                }

                draw_new_value();
            }
        });

        // Cycles HCL on, off, keep: for example bits 0x02 become 0x04, then 0x00, then 0x02 again.
        hcl_button.setOnClickListener(new View.OnClickListener() {//HCL Ein/aus/beibehalten
            @Override
            public void onClick(View v) {
                if ((scene_farbtemperatur_setting_mode_mask & HCL_ON_MASK) != 0x00) {
                    scene_farbtemperatur_setting_mode_mask &= ~HCL_ON_MASK;
                    scene_farbtemperatur_setting_mode_mask |= HCL_OFF_MASK;
                } else if ((scene_farbtemperatur_setting_mode_mask & HCL_OFF_MASK) != 0x00) {
                    scene_farbtemperatur_setting_mode_mask &= ~HCL_ON_MASK;
                    scene_farbtemperatur_setting_mode_mask &= ~HCL_OFF_MASK;
                } else {
                    scene_farbtemperatur_setting_mode_mask |= HCL_ON_MASK;
                }
                draw_new_value();
            }
        });

        // Toggles whether the scene changes the sequence number; draw_new_value shows the sequence
        // buttons only while the bit is set.
        sequence_button.setOnClickListener(new View.OnClickListener() {//Sequenz Beibehalten/ändern
            @Override
            public void onClick(View v) {
                if ((scene_farbtemperatur_setting_mode_mask & HCL_SEQUENCE_MASK) != 0x00) {
                    scene_farbtemperatur_setting_mode_mask &= ~HCL_SEQUENCE_MASK;
                } else {
                    scene_farbtemperatur_setting_mode_mask |= HCL_SEQUENCE_MASK;
                }
                draw_new_value();
            }
        });

        // Cycles the SPERRE bits on, off, keep: 0x04 becomes 0x08, then 0x00, then 0x04 again,
        // without touching the AUTO_ON/OFF bits.
        automatikdsperre_button.setOnClickListener(new View.OnClickListener() {//Autosperre bzw. eintragen
            @Override
            public void onClick(View v) {
                Log.v("ws1000", "auto sperre aktiveren y " + scene_auto_mode);
                if ((scene_auto_mode & AUTO_SPERRE_ON_MASK) == AUTO_SPERRE_ON_MASK) {
                    scene_auto_mode &= ~AUTO_SPERRE_ON_MASK;
                    scene_auto_mode |= AUTO_SPERRE_OFF_MASK;
                } else if ((scene_auto_mode & AUTO_SPERRE_OFF_MASK) == AUTO_SPERRE_OFF_MASK) {
                    scene_auto_mode &= ~AUTO_SPERRE_OFF_MASK;
                    scene_auto_mode &= ~AUTO_SPERRE_ON_MASK;
                    Log.v("ws1000", "auto sperre deaktiveren d: " + scene_auto_mode);
                } else {
                    scene_auto_mode |= AUTO_SPERRE_ON_MASK;
                    Log.v("ws1000", "auto sperre deaktiveren e: " + scene_auto_mode);
                }
                draw_new_value();
            }
        });

        // Any value other than AUS marks ein as active, so a stored value that matches neither AN
        // nor AUS still shows as ein.
        ein.setActivated(value_1 != AUS ? true : false);
        aus.setActivated(value_1 == AUS ? true : false);

        // Closing here leaves ig_out untouched, because all edits were made to the copies held in
        // fields.
        final Button cancel_button = (Button) alert.findViewById(R.id.abbrechen);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        final Button ok_Button = (Button) alert.findViewById(R.id.OK);
        ok_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value_1 is stored both as an int in Scene_Position and in full in scene_val. The
                // other casts narrow to the array types; sequence_number keeps all eight bits in a
                // byte.
                ig_out.Scene_Position[scenen_nummer] = (int) value_1;
                ig_out.Scene_Lamelle[scenen_nummer] = value_2;
                ig_out.scene_rgb_red[scenen_nummer] = (short) rgb_red;
                ig_out.scene_rgb_green[scenen_nummer] = (short) rgb_green;
                ig_out.scene_rgb_blue[scenen_nummer] = (short) rgb_blue;
                ig_out.scene_rgb_white[scenen_nummer] = (short) rgb_white;
                ig_out.scene_farbtemperatur[scenen_nummer] = (short) farbtemperatur;
                ig_out.scene_sequence_number[scenen_nummer] = (byte) sequence_number;
                ig_out.scene_auto_mode[scenen_nummer] = (short) scene_auto_mode;
                ig_out.scene_farbtemperatur_setting_mode_mask[scenen_nummer] = (byte) scene_farbtemperatur_setting_mode_mask;
                ig_out.scene_val[scenen_nummer] = value_1;
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_out);
                // Called without a null check, so register_callback must have run before OK.
                interface_scene.Positon_geaendert((int) value_1, value_2);
                // Closes the dialog after ig_out has been updated and passed on.
                alert.cancel();
            }
        });

        // Fills the info texts and the mode labels once, before any listener has fired.
        draw_window(context);
        draw_new_value();
    }

    /**
     * Refreshes the info texts for the current values; it runs from the slider listeners and
     * RGB_Value_Changed, and returns at once while no dialog exists yet.
     */
    private void draw_window(Context context) {
        if (alert == null) {
            return;
        }
        switch (ig_out.Slot_Sub_Typ) {
            // For these sub-types the displayed value is value_2, which slider 3 writes, shown in
            // the third info line.
            case 3250:
            case 3251:
            case 3252:
            case 3256:
            case 3257:
                ((TextView) alert.findViewById(R.id.info_tv_3)).setText(Detail_Texte.get_scene_value_1(context, ig_out, value_2));
                break;
            case 4008:
                ((TextView) alert.findViewById(R.id.info_tv)).setText(Detail_Texte.get_scene_value_1(context, ig_out, (int) value_1));

                ((TextView) alert.findViewById(R.id.info_tv_rgb)).setText(Detail_Texte.get_scene_value_2(context, ig_out.Slot_Sub_Typ, rgb_red, rgb_green, rgb_blue));
                // Builds an opaque ARGB colour from the channels, e.g. red 255, green 128, blue 0
                // give 0xFFFF8000, paints the RGB slider with it and hides its thumb.
                Custom_Slider.setBackgroundResource_with_color(0xff000000 | rgb_red << 16 | rgb_green << 8 | rgb_blue << 0, (SeekBar) alert.findViewById(R.id.slider_field_rgb).findViewById(R.id.seekBar), context);
                ((SeekBar) alert.findViewById(R.id.slider_field_rgb).findViewById(R.id.seekBar)).getThumb().setAlpha(0);
                break;
            // Like 4008, plus the white channel in the second info line.
            case 4009:
                ((TextView) alert.findViewById(R.id.info_tv)).setText(Detail_Texte.get_scene_value_1(context, ig_out, (int) value_1));
                ((TextView) alert.findViewById(R.id.info_tv_2)).setText(Detail_Texte.get_scene_value_3(context, ig_out.Slot_Sub_Typ, rgb_white));
                ((TextView) alert.findViewById(R.id.info_tv_rgb)).setText(Detail_Texte.get_scene_value_2(context, ig_out.Slot_Sub_Typ, rgb_red, rgb_green, rgb_blue));
                Custom_Slider.setBackgroundResource_with_color(0xff000000 | rgb_red << 16 | rgb_green << 8 | rgb_blue << 0, (SeekBar) alert.findViewById(R.id.slider_field_rgb).findViewById(R.id.seekBar), context);
                ((SeekBar) alert.findViewById(R.id.slider_field_rgb).findViewById(R.id.seekBar)).getThumb().setAlpha(0);
                break;
            // Second line shows the colour temperature instead of value_2.
            case 4010:
                ((TextView) alert.findViewById(R.id.info_tv)).setText(Detail_Texte.get_scene_value_1(context, ig_out, (int) value_1));
                ((TextView) alert.findViewById(R.id.info_tv_2)).setText(Detail_Texte.get_scene_value_2(context, ig_out.Slot_Sub_Typ, farbtemperatur));
                break;
            // value_2 from slider 3 is shown in the third info line.
            case 4051:
                ((TextView) alert.findViewById(R.id.info_tv_3)).setText(Detail_Texte.get_scene_value_1(context, ig_out, value_2));
                break;
            // Shows value_1 and value_2 in the first two info lines.
            default:
                ((TextView) alert.findViewById(R.id.info_tv)).setText(Detail_Texte.get_scene_value_1(context, ig_out, value_1));
                ((TextView) alert.findViewById(R.id.info_tv_2)).setText(Detail_Texte.get_scene_value_2(context, ig_out.Slot_Sub_Typ, value_2));
                break;
        }
    }

    //Folgende zeilen sind für die Modellanpassungen wenn sich die Texte ändern z.B. an auf ein oder Heizbetrieb
    private void draw_new_value() {

        // For colour temperature the scene switcher stays visible whatever the auto state, and
        // either auto state forces HCL_MODE_MASK; for other sub-types the switcher is hidden while
        // an auto bit is set and shown only for a direct command.
        if (ig_out.Slot_Sub_Typ == 4010) {
            if ((scene_auto_mode & AUTO_ON_MASK) == AUTO_ON_MASK) {
                verwendungsart_button.setText(context.getResources().getString(R.string.automatik_aktivieren));
                alert.findViewById(R.id.scenen_switcher).setVisibility(View.VISIBLE);
                // Forces HCL mode on, so the fixed-value sliders are hidden further down while the
                // auto mode is set.
                scene_farbtemperatur_setting_mode_mask |= HCL_MODE_MASK;
            } else if ((scene_auto_mode & AUTO_OFF_MASK) == AUTO_OFF_MASK) {
                verwendungsart_button.setText(context.getResources().getString(R.string.automatik_deaktivieren));
                alert.findViewById(R.id.scenen_switcher).setVisibility(View.VISIBLE);
                scene_farbtemperatur_setting_mode_mask |= HCL_MODE_MASK;
            } else {
                verwendungsart_button.setText(context.getResources().getString(R.string.fahrbefehl));
                alert.findViewById(R.id.scenen_switcher).setVisibility(View.VISIBLE);
            }
        } else {
            if ((scene_auto_mode & AUTO_ON_MASK) == AUTO_ON_MASK) {
                verwendungsart_button.setText(context.getResources().getString(R.string.automatik_aktivieren));
                alert.findViewById(R.id.scenen_switcher).setVisibility(View.GONE);
            } else if ((scene_auto_mode & AUTO_OFF_MASK) == AUTO_OFF_MASK) {
                verwendungsart_button.setText(context.getResources().getString(R.string.automatik_deaktivieren));
                alert.findViewById(R.id.scenen_switcher).setVisibility(View.GONE);
            } else {
                verwendungsart_button.setText(context.getResources().getString(R.string.fahrbefehl));
                alert.findViewById(R.id.scenen_switcher).setVisibility(View.VISIBLE);
            }
        }

        // Labels the SPERRE state: activate, deactivate, or keep value when neither bit is set.
        if ((scene_auto_mode & AUTO_SPERRE_ON_MASK) == AUTO_SPERRE_ON_MASK) {
            automatikdsperre_button.setText(context.getResources().getString(R.string.aktivieren));
        } else if ((scene_auto_mode & AUTO_SPERRE_OFF_MASK) == AUTO_SPERRE_OFF_MASK) {
            automatikdsperre_button.setText(context.getResources().getString(R.string.deaktivieren));
        } else {
            automatikdsperre_button.setText(context.getResources().getString(R.string.wert_beibehalten));
        }

        // The HCL rows are managed only for colour temperature fields with HCL enabled; otherwise
        // they keep the visibility show() gave them.
        if (ig_out.Slot_Sub_Typ == 4010) {
            if (ig_out.knx_field_type_specific.farbtemperatur.hcl_verwenden != 0) {
                // All HCL rows are hidden first, and only the setting-mode row is shown again,
                // before the mode decides which of the others return.
                alert.findViewById(R.id.hcl_ll).setVisibility(View.GONE);
                alert.findViewById(R.id.sequence_ll).setVisibility(View.GONE);
                alert.findViewById(R.id.einstellungsart_ll).setVisibility(View.GONE);
                alert.findViewById(R.id.einstellungsart_ll).setVisibility(View.VISIBLE);
                // In HCL mode the fixed brightness and colour temperature rows are hidden and the
                // HCL and sequence rows are shown.
                if ((scene_farbtemperatur_setting_mode_mask & HCL_MODE_MASK) == HCL_MODE_MASK) {
                    einstellungsart_button.setText(context.getResources().getString(R.string.hcl));
                    alert.findViewById(R.id.field_1).setVisibility(View.GONE);
                    alert.findViewById(R.id.field_2).setVisibility(View.GONE);
                    alert.findViewById(R.id.hcl_ll).setVisibility(View.VISIBLE);
                    alert.findViewById(R.id.sequence_ll).setVisibility(View.VISIBLE);
                    if ((scene_farbtemperatur_setting_mode_mask & HCL_ON_MASK) == HCL_ON_MASK) {
                        hcl_button.setText(context.getResources().getString(R.string.an));
                    } else if ((scene_farbtemperatur_setting_mode_mask & HCL_OFF_MASK) == HCL_OFF_MASK) {
                        hcl_button.setText(context.getResources().getString(R.string.aus));
                    } else {
                        hcl_button.setText(context.getResources().getString(R.string.wert_beibehalten));
                    }
                    // The eight sequence buttons appear only while the scene is set to change the
                    // sequence number.
                    if ((scene_farbtemperatur_setting_mode_mask & HCL_SEQUENCE_MASK) == HCL_SEQUENCE_MASK) {
                        alert.findViewById(R.id.sequence_number_field).setVisibility(View.VISIBLE);
                        sequence_button.setText(context.getResources().getString(R.string.aendern));
                    } else {
                        alert.findViewById(R.id.sequence_number_field).setVisibility(View.GONE);
                        sequence_button.setText(context.getResources().getString(R.string.wert_beibehalten));
                    }
                } else {
                    // Fixed-value mode shows the two sliders and hides every HCL and sequence row.
                    einstellungsart_button.setText(context.getResources().getString(R.string.fester_wert));
                    alert.findViewById(R.id.field_1).setVisibility(View.VISIBLE);
                    alert.findViewById(R.id.field_2).setVisibility(View.VISIBLE);
                    alert.findViewById(R.id.sequence_number_field).setVisibility(View.GONE);
                    alert.findViewById(R.id.hcl_ll).setVisibility(View.GONE);
                    alert.findViewById(R.id.sequence_ll).setVisibility(View.GONE);
                }
            }
        }
    }
}
