/*
 * Shows a single-choice list of parameter sets for picking which scene a central alarm parameter
 * set calls, on activation when value is 1 and on deactivation for any other value. Each radio
 * button's id is its index in auswahl_liste, so the checked id maps straight back to the list. OK
 * stores the chosen set's Api array index, cast to short, in scenennummer_bei_1 or
 * scenennummer_bei_0, or stores -1 when nothing is checked. It then saves through Api and redraws
 * the fragment's list. Cancel stops the fragment's runnables and closes without saving.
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

import java.util.ArrayList;

public class Scenen_Verknuepfung extends Alert_Window {
    /**
     * Holds the preselected row index during construction and the checked row on OK; -1 means no
     * row.
     */
    int checked_id = -1;
    public final static int MOTOR_TEST_NONE = 0;
    public final static int MOTOR_TEST_SINGLE = 1;
    public final static int MOTOR_TEST_DUAL = 2;
    public Scenen_Verknuepfung( final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final ArrayList<IG_Parameter> auswahl_liste, final int value) {

        final AlertDialog.Builder builder3 = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder3.setIcon(R.drawable.scene);
        builder3.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);
        if (value == 1) {
            builder3.setTitle(context.getResources().getString(R.string.aufruf_scene_bei_aktivierung));
        } else {
            builder3.setTitle(context.getResources().getString(R.string.aufruf_scene_bei_deaktivierung));
        }
        alert = builder3.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // This dialog hides the layout's motor test area and shows the keine_ll row with the
        // button that clears the choice.
        alert.findViewById(R.id.motortest_layout).setVisibility(View.GONE);
        alert.findViewById(R.id.keine_ll).setVisibility(View.VISIBLE);

        final Api api = (Api) context.getApplicationContext();

        final RadioGroup rg = (RadioGroup) (alert.findViewById(R.id.radioGroup_Antriebsarten));
        // One LayoutParams instance is shared by all buttons and gives each a 5 dp bottom margin.
        RadioGroup.LayoutParams rprms= new RadioGroup.LayoutParams(context, null);
        rprms.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

        for(int i=0; i < auswahl_liste.size(); i++){
            final RadioButton rdbtn = new RadioButton(context);
            rdbtn.setLayoutParams(rprms);
            rdbtn.setText(auswahl_liste.get(i).knx_field_type_specific.slot_name);
            // Using the list index as id lets getCheckedRadioButtonId on OK be used directly as an
            // index into auswahl_liste.
            rdbtn.setId(i);
            rdbtn.setTextColor(Tools.colorStateList);
            rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            rdbtn.setButtonTintList(Tools.colorStateList);
            rg.addView(rdbtn);

            // Preselects the row whose Api index equals the stored scene number. If several rows
            // match, the last one wins. If none matches, checked_id stays -1. Example:
            // scenennummer_bei_1 is 3 and auswahl_liste.get(2) sits at Api index 3, so checked_id
            // becomes 2.
            if (value == 1) {
                if(ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_1 == api.getIndexOffArray(auswahl_liste.get(i))){
                    checked_id = i;
                }
            } else {
                if(ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_0 == api.getIndexOffArray(auswahl_liste.get(i))){
                    checked_id = i;
                }
            }
        }

        // With checked_id still -1, check clears the group, so no button starts checked.
        rg.check(checked_id);

        ((Button) (alert.findViewById(R.id.abbrechen))).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                systemFragment.cancel_all_ruunables();
                alert.cancel();
            }
        });

        ((Button) (alert.findViewById(R.id.keine_button))).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only clears the selection; nothing is stored until OK, which then writes -1.
                rg.check(-1);
            }
        });

        ((Button) (alert.findViewById(R.id.OK))).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checked_id = rg.getCheckedRadioButtonId();
                Api api = (Api) (context).getApplicationContext();
                if (value == 1) {
                    if (checked_id >=0) {
                        // Example: the button with id 1 is checked and auswahl_liste.get(1) sits
                        // at Api index 12, so 12 is stored.
                        ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_1 = (short)api.getIndexOffArray(auswahl_liste.get(checked_id));
                    }else {
                        ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_1 = -1;
                    }
                } else {
                    if (checked_id >=0 ) {
                        ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_0 = (short)api.getIndexOffArray(auswahl_liste.get(checked_id));
                    }else {
                        ig_para.knx_field_type_specific.zentral_alarm.scenennummer_bei_0 = -1;
                    }
                }
                ((Api) (context.getApplicationContext())).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

    }
}
