/*
 * Lets the user pick the indoor temperature sensor for a Wetterparameter set from the IG
 * parameters of list type 626. The dialog builds one radio button per entry, with a "no sensor"
 * placeholder at position 0. It preselects the entry whose array index matches
 * Innen_Sensor_Slot_Nummer[0]. On OK the chosen index, or 0xffff for no sensor, is written back,
 * saved through set_Wetterparameter, and the fragment list is redrawn.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.util.ArrayList;

public class Innenraum_Sensor_Auswahl extends Alert_Window {
    /**
     * Static, so the value is shared by every instance. Each constructor sets it again from the
     * Wetterparameter.
     */
    static int sensor_nummer;
    /**
     * 0xffff marks that no radio button matched yet. The constructor replaces it before calling
     * check, so check never receives this value.
     */
    static int checked_id = 0xffff;

    public Innenraum_Sensor_Auswahl(Context context, Wetterparameter wp, SystemFragment systemFragment) {

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alt_bld.setIcon(R.drawable.cloud);
        alt_bld.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);
        final Api api = (Api) context.getApplicationContext();
        alt_bld.setTitle(context.getResources().getString(R.string.sensor_auswahl) + " " + context.getResources().getString(R.string.innentemperatur));
        final ArrayList<IG_Parameter> sensor_list = api.get_IG_Parameter_List_By_List_Type(626);
        sensor_nummer = wp.Innen_Sensor_Slot_Nummer[0];
        checked_id = 0xffff;

        IG_Parameter ig = new IG_Parameter();
        ig.knx_field_type_specific.slot_name = context.getResources().getString(R.string.kein_sensor);
        // The placeholder takes index 0, which moves every real sensor up one position. Radio ids
        // and list positions therefore stay equal.
        sensor_list.add(0, ig);
        alert = alt_bld.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        // The motor test part of the shared layout is not used by this dialog.
        alert.findViewById(R.id.motortest_layout).setVisibility(View.INVISIBLE);
        final RadioGroup rg = alert.findViewById(R.id.radioGroup_Antriebsarten);

        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(context, null);
        lp.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

        for (int i = 0; i < sensor_list.size(); i++) {
            RadioButton rdbtn = new RadioButton(context);
            rdbtn.setLayoutParams(lp);
            rdbtn.setText(sensor_list.get(i).knx_field_type_specific.slot_name);
            // The button id equals its list index, which the OK handler uses to look the sensor up
            // again.
            rdbtn.setId(i);
            rdbtn.setTextColor(Tools.colorStateList);
            rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            rdbtn.setButtonTintList(Tools.colorStateList);
            rg.addView(rdbtn);

            // A sensor is preselected when its array index from getIndexOffArray equals the stored
            // slot number. If two match, the later one wins.
            if (sensor_nummer == api.getIndexOffArray(sensor_list.get(i))) {

                checked_id = i;
            }
        }
        // No match, for example when no sensor is stored, falls back to the "no sensor"
        // placeholder at index 0.
        if (checked_id == 0xffff) {
            checked_id = 0;
        }
        rg.check(checked_id);
        final Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });
        final Button ok = alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checked_id = rg.getCheckedRadioButtonId();
                // Choosing the placeholder stores 0xffff. Cast to short below, that becomes -1 in
                // Innen_Sensor_Slot_Nummer.
                if (checked_id == 0) {
                    sensor_nummer = 0xffff;
                } else {
                    // Any other choice maps the radio id back to its list entry and stores that
                    // entry's array index.
                    sensor_nummer = api.getIndexOffArray(sensor_list.get(checked_id));
                }
                wp.Innen_Sensor_Slot_Nummer[0] = (short) sensor_nummer;
                ((Api) context.getApplicationContext()).set_Wetterparameter(wp);
                // The fragment list is redrawn after saving, so it shows the new sensor choice.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
