/*
 * Shows a dialog in which each of five alarm signal outputs is ticked for up to three states
 * (externally armed, internally armed, unarmed), and stores the ticks as bits in the three
 * alarm_signal masks of the IG_Parameter's security-module group. The constructor enables every
 * cell of the grid. Callers may then reshape the public elementsOFAlarmierung before calling
 * show(), because show() reads it only while building the table. create_row inflates one row per
 * output, tags it with its row index and ticks its boxes from the masks. The OK handler finds each
 * row by that tag, sets or clears the same bit in each mask, hands the parameters to the
 * application's Api and redraws the system fragment's list.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.KNX_Field;

public class SM_Signalgeber_Zuordnung extends Alert_Window {

    Button button_verwenden;

    /**
     * Alarm kinds numbered 0 to 5, each constant one above the previous; a value of this kind is
     * passed in as alarm_art.
     */
    public final static int EINBRUCHALARM = 0;
    public final static int SABOTAGE_ALARM = EINBRUCHALARM + 1;
    public final static int UEBERFALL = SABOTAGE_ALARM + 1;
    public final static int STOERUNG = UEBERFALL + 1;
    public final static int TECHN_STOERUNG_1 = STOERUNG + 1;
    public final static int TECHN_STOERUNG_2 = TECHN_STOERUNG_1 + 1;

    private IG_Parameter ig_para;
    private Context context;
    private String title;
    private SystemFragment systemFragment;

    private int alarm_art = EINBRUCHALARM;
    private String alarm_name ="";
    private boolean use_email =false;

    /**
     * Describes the grid of rows (outputs) and columns (states): field[row][column] says whether a
     * cell can be edited, title holds a per-column flag, and single and voralarm switch header
     * text and layout in show() and create_row.
     */
    public class ElementsOFAlarmierung {
        /**
         * Column indices 0, 1 and 2 correspond to checkbox_1, checkbox_2 and checkbox_3 of each
         * row, and so to the extern armed, intern armed and unarmed masks.
         */
        public static final int POS_COLUMN_EXT_SCHARF = 0;
        public static final int POS_COLUMN_INT_SCHARF = 1;
        public static final int POS_COLUMN_UNSCHARF = 2;
        public static final int MAX_COLUMS = 3;

        /**
         * Row indices double as the view tags of the rows and select mask bit 1 << row through the
         * calls in show(), e.g. POS_ROW_BLINKEN 3 gives bit 8.
         */
        public static final int POS_ROW_EXT_SIRENE = 0;
        public static final int POS_ROW_EXT_BLITZLICHT = 1;
        public static final int POS_ROW_INT_SIGNALGEBER = 2;
        public static final int POS_ROW_BLINKEN = 3;
        public static final int POS_ROW_ALARMTON = 4;

        public static final int MAX_ROWS = 5;

        /**
         * When true, show() replaces the header text of the unarmed column with the alarm-delay
         * text.
         */
        public boolean voralarm =false;

        public boolean[] title = new boolean[MAX_COLUMS];
        public boolean[][] field = new boolean[MAX_ROWS][MAX_COLUMS];
        /**
         * True means only the unarmed column stays meaningful: the header row is hidden, disabled
         * armed cells are removed instead of greyed, and on OK both armed masks are copied from
         * the unarmed one.
         */
        public boolean single = false;

        /**
         * Enabling every column leaves single false, and disabling every column turns single on.
         * So init(false) leaves the unarmed column as the only one shown, and it stays editable
         * because create_row never greys it in single mode.
         */
        void init(boolean value) {
            for (int a = 0; a < MAX_COLUMS; ++a) set_colum(a, value);
            single = value ? false : true;
        }

        /**
         * Does exactly what init does, but can be called from outside the class.
         */
        public void set_all(boolean value) {
            for (int a = 0; a < MAX_COLUMS; ++a) set_colum(a, value);
            single = value ? false : true;
        }

        /**
         * Leaves single untouched, so enabling or disabling one column keeps whatever mode was set
         * before.
         */
        public void set_colum(int column, boolean value) {
            title[column] = value;
            for (int row = 0; row < MAX_ROWS; ++row) field[row][column] = value;
        }
    }

    /**
     * Public so a caller can set columns, single or voralarm between construction and show();
     * changes after show() do not reach the table already built.
     */
    public ElementsOFAlarmierung elementsOFAlarmierung = new ElementsOFAlarmierung();

    /**
     * Dialog to assign the signal devices of the security module.
     */
    public SM_Signalgeber_Zuordnung(Context context, IG_Parameter ig_para, SystemFragment systemFragment, String title, int alarm_art) {
        this.ig_para = ig_para;
        this.context = context;
        this.systemFragment = systemFragment;
        this.title = title;
        this.alarm_art = alarm_art;

        // Starts with every cell editable and single false, which gives the full three-column
        // dialog unless the caller changes it.
        elementsOFAlarmierung.init(true);
    }


    /**
     * Builds and opens the dialog, then fills its table; a call to the constructor must come first
     * so that ig_para holds the masks to display.
     */
    public void show() {

        AlertDialog.Builder set_brightness = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        set_brightness.setIcon(R.drawable.sirene_weiss);
        set_brightness.setView(R.layout.signalgeber_zuordnung_empty);
        set_brightness.setTitle(title);

        // alert is kept in the field so both button handlers can close the dialog later.
        alert = set_brightness.create();
        alert.show();
        // Outside touches are ignored, so the dialog closes only through its two buttons.
        alert.setCanceledOnTouchOutside(false);

        /**
         * Adjust the Title of the AlertDialog
         * */
        TextView title_text = (TextView) alert.findViewById(android.support.coreui.R.id.title);
        // This and the following findViewById calls come after show(), because an AlertDialog
        // creates its content views only when it is shown.
        title_text.setTypeface(Typeface.DEFAULT_BOLD);

        // The title wording depends on the mode: one text for single mode and one for the
        // armed-state grid.
        if (elementsOFAlarmierung.single)
            title_text.setText(context.getResources().getString(R.string.alarmierungsart_bei) + " " + title + ":");
        else
            title_text.setText(context.getResources().getString(R.string.alarmierungsaert_des_scharfschultzustandes_bei) + " " + title + ":");



        TableLayout ll_table = (TableLayout) alert.findViewById(R.id.table_layout);

        // In single mode the column header row is hidden, since only one column of boxes remains.
        if (elementsOFAlarmierung.single)
            alert.findViewById(R.id.table_layout_header).findViewById(R.id.title_row).setVisibility(View.GONE);

        if (elementsOFAlarmierung.voralarm)
            ((TextView) alert.findViewById(R.id.table_layout_header).findViewById(R.id.unscharf_row_title)).setText(context.getResources().getString(R.string.waehrend_alarmverzoergerung));

        // Each row gets its mask bit in row order: 1, 2, 4, 8 and 16 for rows 0 to 4. The OK
        // handler uses the same bits, so reading and writing stay aligned.
        ll_table.addView(create_row(context.getResources().getString(R.string.externe_sirene),        elementsOFAlarmierung.POS_ROW_EXT_SIRENE,(byte) 1));
        ll_table.addView(create_row(context.getResources().getString(R.string.externes_blitzlicht),   elementsOFAlarmierung.POS_ROW_EXT_BLITZLICHT,(byte) 2));
        ll_table.addView(create_row(context.getResources().getString(R.string.interner_signalgeber),  elementsOFAlarmierung.POS_ROW_INT_SIGNALGEBER,(byte) 4));
        ll_table.addView(create_row(context.getResources().getString(R.string.blinken_ws1000),        elementsOFAlarmierung.POS_ROW_BLINKEN,(byte) 8));
        ll_table.addView(create_row(context.getResources().getString(R.string.alarmton_ws1000),       elementsOFAlarmierung.POS_ROW_ALARMTON,(byte) 16));


        // The variable first holds the cancel button. Cancelling writes nothing back, so ticks
        // changed in the dialog are dropped.
        Button OK = (Button) alert.findViewById(R.id.abbrechen);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // The same variable is reused for the confirm button, whose handler rebuilds all three
        // masks from the fifteen boxes.
        OK = (Button) alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Local alias for the same group object that the longer expressions below refer
                // to.
                KNX_Field.Sicherungsmodul_Gruppen sicherungsmodul_gruppen = ig_para.knx_field_type_specific.sicherungsmodul_gruppen;
                // Bit 0 of the extern armed mask follows the siren row's first box. With a mask of
                // 5, ticking sets it (5 | 1 = 5) and unticking clears it (5 & 254 = 4); other bits
                // are kept.
                sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask =  (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_EXT_SIRENE).findViewById(R.id.checkbox_1)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask | 0b00000001 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask & 0b11111110);

                // Second box of the same row maps to bit 0 of the intern armed mask.
                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_EXT_SIRENE).findViewById(R.id.checkbox_2)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask | 0b00000001 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask & 0b11111110);

                // Third box maps to bit 0 of the unarmed mask.
                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_EXT_SIRENE).findViewById(R.id.checkbox_3)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask | 0b00000001 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask & 0b11111110);

                // Flash-light row uses bit 1 (value 2) in the same three masks, in the same column
                // order.
                sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask =  (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_EXT_BLITZLICHT).findViewById(R.id.checkbox_1)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask | 0b00000010 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask & 0b11111101);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_EXT_BLITZLICHT).findViewById(R.id.checkbox_2)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask | 0b00000010 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask & 0b11111101);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_EXT_BLITZLICHT).findViewById(R.id.checkbox_3)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask | 0b00000010 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask & 0b11111101);

                // Internal signal device row uses bit 2 (value 4).
                sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask =  (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_INT_SIGNALGEBER).findViewById(R.id.checkbox_1)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask | 0b00000100 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask & 0b11111011);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_INT_SIGNALGEBER).findViewById(R.id.checkbox_2)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask | 0b00000100 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask & 0b11111011);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_INT_SIGNALGEBER).findViewById(R.id.checkbox_3)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask | 0b00000100 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask & 0b11111011);

                // Blink row uses bit 3 (value 8).
                sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask =  (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_BLINKEN).findViewById(R.id.checkbox_1)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask | 0b00001000 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask & 0b11110111);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_BLINKEN).findViewById(R.id.checkbox_2)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask | 0b00001000 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask & 0b11110111);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_BLINKEN).findViewById(R.id.checkbox_3)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask | 0b00001000 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask & 0b11110111);

                // Alarm tone row uses bit 4 (value 16). Bits 5 to 7 of every mask are never
                // touched by this dialog.
                sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_ALARMTON).findViewById(R.id.checkbox_1)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask | 0b00010000 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask & 0b11101111);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_ALARMTON).findViewById(R.id.checkbox_2)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask | 0b00010000 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask & 0b11101111);

                ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask = (byte) (((CheckBox) ll_table.findViewWithTag(elementsOFAlarmierung.POS_ROW_ALARMTON).findViewById(R.id.checkbox_3)).isChecked() ?
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask | 0b00010000 :
                        ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask & 0b11101111);

                // In single mode, only the unarmed column is shown. Both armed signal masks then
                // take the value of the unarmed signal mask.
                if (elementsOFAlarmierung.single) {
                    // The copy runs after all fifteen updates, so whatever the hidden armed boxes
                    // held has no effect in single mode.
                    ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask = ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask;
                    ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask = ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask;
                }

                ((Api)context.getApplicationContext()).set_IG_Parameter(ig_para);
                // The list is redrawn only after the parameters are handed to the Api, so it shows
                // the new masks.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Inflates one table row, labels it and ticks its three boxes from the masks using mask_bit.
     * Cells disabled in elementsOFAlarmierung are either greyed and made unclickable, or, for the
     * two armed columns in single mode, removed from the layout.
     */
    private View create_row(String title, int row, byte mask_bit) {

        View row_view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_lsit, null);
        // The row index is boxed to an Integer tag. findViewWithTag compares tags with equals, so
        // the int passed in the OK handler finds this row.
        row_view.setTag(row);
        ((TextView) row_view.findViewById(R.id.row_start_name)).setText(title);

        ((CheckBox) row_view.findViewById(R.id.checkbox_1)).setChecked((ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_extern_scharf_mask & mask_bit) != 0);
        ((CheckBox) row_view.findViewById(R.id.checkbox_2)).setChecked((ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_intern_scharf_mask & mask_bit) != 0);
        ((CheckBox) row_view.findViewById(R.id.checkbox_3)).setChecked((mask_bit & ig_para.knx_field_type_specific.sicherungsmodul_gruppen.alarm_signal_unscharf_mask) != 0);

        // A disabled column 0 cell is removed in single mode and greyed otherwise. A greyed box
        // still keeps its loaded state, so OK writes the same bit back unchanged.
        if (!elementsOFAlarmierung.field[row][0]) {
            if (elementsOFAlarmierung.single) {
                row_view.findViewById(R.id.ll_1).setVisibility(View.GONE);
                row_view.findViewById(R.id.frame_1).setVisibility(View.GONE);
            } else {
                ((CheckBox) row_view.findViewById(R.id.checkbox_1)).setClickable(false);
                ((CheckBox) row_view.findViewById(R.id.checkbox_1)).setAlpha(0.1f);
            }
        }

        // Column 1 follows the same rule as column 0, using the ll_3 and frame_3 views for
        // removal.
        if (!elementsOFAlarmierung.field[row][1]) {
            if (elementsOFAlarmierung.single) {
                row_view.findViewById(R.id.ll_3).setVisibility(View.GONE);
                row_view.findViewById(R.id.frame_3).setVisibility(View.GONE);
            } else {
                ((CheckBox) row_view.findViewById(R.id.checkbox_2)).setClickable(false);
                ((CheckBox) row_view.findViewById(R.id.checkbox_2)).setAlpha(0.1f);
            }
        }

        // The unarmed column is never removed. In single mode it stays editable even when its cell
        // is disabled.
        if (!elementsOFAlarmierung.field[row][2] && !elementsOFAlarmierung.single) {
            ((CheckBox) row_view.findViewById(R.id.checkbox_3)).setClickable(false);
            ((CheckBox) row_view.findViewById(R.id.checkbox_3)).setAlpha(0.1f);
        }
        // The caller adds the returned view to the table; its tag is what the OK handler relies
        // on.
        return row_view;
    }

}
