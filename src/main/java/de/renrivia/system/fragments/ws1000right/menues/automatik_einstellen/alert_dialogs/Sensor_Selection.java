/*
 * Dialog that chooses which sensor an AG_Parameter set uses as Sensor_1_Nummer. The constructor
 * prepends a no-sensor entry to the given list and adds one radio button per entry, using the
 * entry's position as its id. It then checks the button whose array index matches the stored
 * sensor number. OK maps the checked id back to a sensor number, with 0xFFFF for the placeholder,
 * sends the set via Api.set_AG_Parameter and redraws the fragment's list. OK, Abbrechen and the
 * back key all call cancel_all_ruunables on the fragment.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Sensor_Selection extends Alert_Window {
    public static final int MOTOR_TEST_NONE = 0;
    public static final int MOTOR_TEST_SINGLE = 1;
    public static final int MOTOR_TEST_DUAL = 2;

    /**
     * 0xFFFF marks that no list entry matched the stored sensor; in that case the selection falls
     * back to 0, the placeholder.
     */
    int checked_id = 0xFFFF;


    public Sensor_Selection(final Context context, final AG_Parameter ag_para, final SystemFragment systemFragment, final ArrayList<IG_Parameter> auswahl_liste) {
        //Dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_settings_input_antenna_white_18dp);
        builder.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);
        builder.setTitle(R.string.sensor_auswahl);//Setzt den Titel
        alert = builder.create();//Create AlertDialog
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        final Api api = (Api) context.getApplicationContext();

        (alert.findViewById(R.id.motortest_layout)).setVisibility(View.INVISIBLE);


        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves the back key to the dialog's default handling once the
                // fragment's runnables have been stopped.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    systemFragment.cancel_all_ruunables();
                }
                return false;
            }
        });


        //Create Liste
        //-------------------------------------------------
        IG_Parameter null_param = new IG_Parameter();
        null_param.knx_field_type_specific.slot_name = context.getResources().getString(R.string.kein_sensor);
        // Inserted at index 0 of the caller's list, so that list is changed and every real sensor
        // moves up one position; radio id 0 therefore always means no sensor.
        auswahl_liste.add(0, null_param);

        final RadioGroup rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);
        final RadioGroup.LayoutParams params_rb1 = new RadioGroup.LayoutParams(context, null);
        // 5 dp converted to pixels for the current screen, e.g. 10 px at density 2.0. One
        // LayoutParams object is shared by all buttons.
        final int bottom_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        params_rb1.setMargins(0, 0, 0, bottom_margin);

        for (int i = 0; i < auswahl_liste.size(); i++) {
            final RadioButton rb = new RadioButton(context);
            rb.setLayoutParams(params_rb1);
            rb.setText(auswahl_liste.get(i).knx_field_type_specific.slot_name);
            // The button id equals the list position, which OK relies on to index auswahl_liste.
            rb.setId(i);
            rb.setTextColor(Tools.colorStateList);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            rb.setButtonTintList(Tools.colorStateList);

            rg.addView(rb);
            // If several entries match the stored number, the last one wins.
            if (ag_para.Sensor_1_Nummer == api.getIndexOffArray(auswahl_liste.get(i))) {
                checked_id = i;
            }
        }
        if (checked_id == 0xFFFF) checked_id = 0;
        rg.check(checked_id);


        //Performs action on click
        ((Button) alert.findViewById(R.id.abbrechen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });


        ((Button) alert.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked_id = rg.getCheckedRadioButtonId();
                // When the placeholder is chosen, 0xFFFF is stored instead of an array index.
                if (checked_id == 0) {
                    ag_para.Sensor_1_Nummer = 0xFFFF;
                } else {
                    ag_para.Sensor_1_Nummer = ((Api) context.getApplicationContext()).getIndexOffArray(auswahl_liste.get(checked_id));
                }

                ((Api) context.getApplicationContext()).set_AG_Parameter(ag_para);
                systemFragment.redrawListView();
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });
    }//Ende Construktor
}
