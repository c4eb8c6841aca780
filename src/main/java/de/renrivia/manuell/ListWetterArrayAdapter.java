/*
 * Shows one row per weather measurement, where each entry's type from 0 to 10 chooses a label, an
 * icon and a value text. getView inflates a new row and calls setRowLayout for background, label,
 * icon and height. It then fills the value text from the Wetterdaten_Global snapshot passed to the
 * constructor. For each measurement, status fields decide between a formatted value, an empty
 * text, "---", or, for indoor and wind-station types, replacing the whole row with the row_null
 * layout. Numbers arrive in tenths (deci units) and are divided by ten and printed with one
 * fraction digit and a '.' separator.
 */
package de.renrivia.manuell;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Wetter_Parameter_List;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ListWetterArrayAdapter extends ArrayAdapter<Wetter_Parameter_List> {
    public final ArrayList<Wetter_Parameter_List> wetterparamter_list;
    private final Context context;
    private View rowView;
    /**
     * Snapshot read by setImage and getView on every row. It may be null, and every branch tests
     * for null before reading it; the && short-circuit keeps innensenor[0] from being touched when
     * it is null.
     */
    Wetterdaten_Global wetterdaten_global;
    public static final int VISIBLE_ROWS = 5;
    /**
     * Total height divided by five in setRowHeight.
     */
    private int size;
    public int position_in_der_liste;
    public boolean editMode;

    public ListWetterArrayAdapter(Context context, int textViewResourceId, ArrayList<Wetter_Parameter_List> wetterparamterlist, int size, Wetterdaten_Global wetterdaten_global) {
        super(context, textViewResourceId, wetterparamterlist);
        this.context = context;
        this.wetterparamter_list = wetterparamterlist;
        this.size = size;
        this.wetterdaten_global = wetterdaten_global;
    }

    /*
     *  hier wird die Ansicht für die Liste festgelegt, bestehend aus Hintergrund, Bildern und Text
     */
    public void setRowLayout(View rowView, int position) {
        // Unlike the drive list, height is set last here, because setImage does not read it.
        setBackground(rowView, position);
        setText(rowView, position);
        setImage(rowView, position);
        setRowHeight(rowView, position);
    }


    public void setBackground(View rowView, int position) {
        rowView.setBackgroundResource(R.drawable.selected_state);
    }

    public void setText(View rowView, int position) {
        TextView textView = (TextView) rowView.findViewById(R.id.textView_row);
        // Both branches use 30sp, so device type does not change the label size.
        if (!Tools.isTablet(context)) {

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else {


            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }

        // Types outside 0..10 match no case and keep the layout's default label. Types 7–10 append
        // the station number with spaces, e.g. the windstation string followed by " 1 ".
        switch (wetterparamter_list.get(position).type) {
            case 0: { // Regen
                textView.setText(context.getResources().getString(R.string.regen));
                break;
            }
            case 1: { // Helligkeit
                textView.setText(context.getResources().getString(R.string.helligkeit));
                break;
            }
            case 2: { // Windstärke
                textView.setText(context.getResources().getString(R.string.windstaerke));
                break;
            }
            case 3: { // Außentemperatur
                textView.setText(context.getResources().getString(R.string.aussentemperatur));
                break;
            }
            case 4: { // Innentemperatur
                textView.setText(context.getResources().getString(R.string.innentemperatur));
                break;
            }
            case 5: { // Luftfeuchtigkeit
                textView.setText(context.getResources().getString(R.string.luftfeuchtigkeit));
                break;
            }
            case 6: { // CO2
                textView.setText(context.getResources().getString(R.string.co2));
                break;
            }

            case 7: { // Windstation 1
                textView.setText(context.getResources().getString(R.string.windstation) + " 1 ");
                break;
            }
            case 8: { // Windstation 2
                textView.setText(context.getResources().getString(R.string.windstation) + " 2 ");
                break;
            }
            case 9: { // Windstation 3
                textView.setText(context.getResources().getString(R.string.windstation) + " 3 ");
                break;
            }
            case 10: { // Windstation 4
                textView.setText(context.getResources().getString(R.string.windstation) + " 4 ");
                break;
            }
        }

    }

    public void setImage(View rowView, int position) {
        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
        switch (wetterparamter_list.get(position).type) {
            default:
                break;

            case 0: {
                // The "no rain" icon only appears when status is 1 and flag is 0. Every other
                // case, including a null snapshot, shows regen_ja.
                if ((wetterdaten_global != null) && (wetterdaten_global.Regen_Alarm_Status == 1) && wetterdaten_global.Regen_Alarm_Flag == 1) {
                    imageView.setImageResource(R.drawable.regen_ja);
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Regen_Alarm_Status == 1) && wetterdaten_global.Regen_Alarm_Flag == 0) {
                    imageView.setImageResource(R.drawable.regen_nein);
                } else {
                    imageView.setImageResource(R.drawable.regen_ja);
                }
                break;
            }
            case 1: {

                imageView.setImageResource(R.drawable.sonne_96);
                break;
            }
            case 2: {
                imageView.setImageResource(R.drawable.wind_96);
                break;
            }
            case 3: {
                imageView.setImageResource(R.drawable.aussentemp_96);
                break;
            }
            case 4: {
                imageView.setImageResource(R.drawable.innentemp_96);
                break;
            }
            case 5: {
                imageView.setImageResource(R.drawable.gui_df_indoor_rh);
                break;
            }
            case 6: {
                imageView.setImageResource(R.drawable.co2);
                break;
            }
            case 7: {
                imageView.setImageResource(R.drawable.wind_96);
                break;
            }
            case 8: {
                imageView.setImageResource(R.drawable.wind_96);
                break;
            }
            case 9: {
                imageView.setImageResource(R.drawable.wind_96);
                break;
            }
            case 10: {
                imageView.setImageResource(R.drawable.wind_96);
                break;
            }
        }
        // Every icon, including one from a type without a case, is tinted with backgroundColor.
        imageView.setColorFilter(getContext().getResources().getColor(R.color.backgroundColor));
    }

    /*
     * setzt die Zeilenhöhe anhand der Anzahl sichtbarer Zeilen (5)
     */

    private void setRowHeight(View rowView, int position) {

        ViewGroup.LayoutParams layoutParams = rowView.findViewById(R.id.row_start).getLayoutParams();
        // Both branches give size / 5, e.g. size 1000 makes every row 200 high; no divider is
        // subtracted here.
        if (position == 4) {


            layoutParams.height = size / 5;
        } else {


            layoutParams.height = (size / 5);
        }

        rowView.findViewById(R.id.row_start).setLayoutParams(layoutParams);


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row per call, so a row_null replacement never leaks into another position.
        rowView = inflater.inflate(R.layout.row_layout_wetter_list, parent, false);
        setRowLayout(rowView, position);
        ((TextView) rowView.findViewById(R.id.textView_row_auto)).setVisibility(View.VISIBLE);
        ((TextView) rowView.findViewById(R.id.textView_row_auto)).setAlpha(1);

        // "0.0" prints at least one integer digit and exactly one fraction digit. The English
        // symbols plus '.' keep the separator a dot whatever the device locale is, e.g. 1.234
        // prints "1.2".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);

        switch (wetterparamter_list.get(position).type) {
            // Status 1 with flag 1 or 0 gives yes/no text, and status -1 gives "---". Anything
            // else, including a null snapshot, clears the text.
            case 0: {
                if ((wetterdaten_global != null) && (wetterdaten_global.Regen_Alarm_Status == 1) && wetterdaten_global.Regen_Alarm_Flag == 1) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(context.getResources().getString(R.string.ja));
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Regen_Alarm_Status == 1) && wetterdaten_global.Regen_Alarm_Flag == 0) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(context.getResources().getString(R.string.nein));
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Regen_Alarm_Status == -1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("");
                }
                break;
            }
            case 1: {
                if (wetterdaten_global != null) {
                    String einheit, rest_text = "";
                    String wert;
                    // Values from 999 lux up are shown in thousands with the large unit, e.g. 999
                    // gives "1.0" and 45000 gives "45.0". Smaller values print as whole numbers
                    // with the small unit, e.g. 500.
                    if (wetterdaten_global.Helligkeit_in_Lux >= 999) {


                        wert = String.valueOf(decimalFormat.format((float) wetterdaten_global.Helligkeit_in_Lux / (float) 1000));
                        einheit = context.getResources().getString(R.string.einheit_licht_gross);
                    } else {
                        wert = String.valueOf(wetterdaten_global.Helligkeit_in_Lux);
                        einheit = context.getResources().getString(R.string.einheit_licht_klein);
                    }
                    // With a valid sun position, azimuth and elevation in tenths are appended with
                    // the gradcelsius string after each. Example: 1805 and 302 give "
                    // (180.5<unit>, 30.2<unit>)".
                    if ((wetterdaten_global != null) && (wetterdaten_global.Sonnenstand_Status == 1)) {

                        rest_text = context.getResources().getString(R.string.gradcelsius);

                        float a, e;
                        a = (float) wetterdaten_global.Azimut_In_Dezi_Grad / (float) 10;
                        e = (float) wetterdaten_global.Elevation_In_Dezi_Grad / (float) 10;
                        rest_text = " (" + decimalFormat.format(a) + rest_text + ", " + decimalFormat.format(e) + rest_text + ")";
                    } else {
                        rest_text = "";
                    }

                    // A valid brightness shows value, unit and sun suffix. A zero lux reading with
                    // invalid status shows only the suffix. Otherwise "---" precedes the suffix.
                    if ((wetterdaten_global != null) && (wetterdaten_global.Helligkeit_Status == 1)) {

                        ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(wert + " " + einheit + rest_text);
                    } else if ((wetterdaten_global != null) && (wetterdaten_global.Helligkeit_in_Lux == 0)) {

                        ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("" + rest_text);
                    } else {
                        ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---" + rest_text);
                    }
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("");
                }
                break;
            }
            case 2: {
                // Wind in tenths of m/s, e.g. 123 gives "12.3 m/s". Status 0 clears the text, and
                // any other status or a null snapshot gives "---".
                if ((wetterdaten_global != null) && (wetterdaten_global.Wind_Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.Wind_in_deziMpro_Sek / (float) 10) + " m/s");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Wind_Status == 0)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("");
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 3: {
                // Outdoor temperature in tenths, e.g. -55 gives "-5.5 °C". Status 0 clears the
                // text.
                if ((wetterdaten_global != null) && (wetterdaten_global.Aussentemp_Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad / (float) 10) + " " + "°C");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Aussentemp_Status == 0)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("");
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 4: {
                // Status 0 swaps the whole row for row_null, discarding the label, icon and height
                // just applied. Any status other than 0 or 1, or a null snapshot, shows "---".
                if ((wetterdaten_global != null) && (wetterdaten_global.innensenor[0].temp_status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.innensenor[0].tempInDeeziGradMitOffset / (float) 10) + " " + "°C");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.innensenor[0].temp_status == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 5: {
                String einheit;
                einheit = context.getResources().getString(R.string.einheit_rel_feuchte);
                // Humidity arrives in tenths and is shown divided by ten, e.g. 456 gives "45.6"
                // and the unit string. Status 0 swaps in row_null.
                if ((wetterdaten_global != null) && (wetterdaten_global.innensenor[0].LuftfeuchteStatus == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.innensenor[0].luftFruchteInPromillMitOffset / (float) 10) + " " + einheit);
                } else if ((wetterdaten_global != null) && (wetterdaten_global.innensenor[0].LuftfeuchteStatus == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 6: {
                String einheit;
                einheit = context.getResources().getString(R.string.einheit_co2);
                // CO2 is formatted without scaling, so 800 ppm shows "800.0" and the unit. Status
                // 0 swaps in row_null.
                if ((wetterdaten_global != null) && (wetterdaten_global.innensenor[0].CO2Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format(wetterdaten_global.innensenor[0].CO2_In_ppm) + " " + einheit);
                } else if ((wetterdaten_global != null) && (wetterdaten_global.innensenor[0].CO2Status == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 7: {
                // Wind stations 1–4 repeat this pattern: tenths of m/s on status 1, row_null on
                // status 0, "---" otherwise.
                if ((wetterdaten_global != null) && (wetterdaten_global.Wind_1_Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.Wind_1_In_dezi_Mpro_Sek / (float) 10) + " " + "m/s");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Wind_1_Status == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }

            case 8: {
                if ((wetterdaten_global != null) && (wetterdaten_global.Wind_2_Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.Wind_2_In_dezi_Mpro_Sek / (float) 10) + " " + "m/s");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Wind_2_Status == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 9: {
                if ((wetterdaten_global != null) && (wetterdaten_global.Wind_3_Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.Wind_3_In_dezi_Mpro_Sek / (float) 10) + " " + "m/s");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Wind_3_Status == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }
            case 10: {
                if ((wetterdaten_global != null) && (wetterdaten_global.Wind_4_Status == 1)) {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(decimalFormat.format((float) wetterdaten_global.Wind_4_In_dezi_Mpro_Sek / (float) 10) + " " + "m/s");
                } else if ((wetterdaten_global != null) && (wetterdaten_global.Wind_4_Status == 0)) {
                    rowView = inflater.inflate(R.layout.row_null, null);
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText("---");
                }
                break;
            }

        }


        // Applied to whichever view is returned, including a row_null replacement.
        rowView.setFocusable(false);
        rowView.setFocusableInTouchMode(false);
        rowView.setClickable(true);
        return rowView;


    }


}
