/*
 * Shows a single-choice dialog that links the router channel Router_Arrray_original[BitWert] of
 * ig_para to one radio channel from the list for list_type. The list is led by a "no radio
 * channel" entry. The channel whose Node_Adress_original equals the stored router value is
 * preselected, and other channels with a nonzero Node_Adress_modified are greyed out as already
 * taken. On OK, the chosen channel gets a modified address from
 * IG_Parameter_Calculate_Modified_Adress, and both it and ig_para are saved through
 * Api.set_IG_Parameter. A channel that lost the selection has its modified address reset to 0.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.graphics.Color;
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

public class Antriebsgruppen_RF_Router extends Alert_Window
{

    public Antriebsgruppen_RF_Router(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int list_type, final boolean mehrfach_auswahl, final int BitWert)
    {
        show(context, ig_para, systemFragment, list_type, mehrfach_auswahl, BitWert);
    }

    public void show(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int list_type, final boolean mehrfach_auswahl, final int BitWert)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_add_circle_white_18dp);

        builder.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);  /*ToDO: Warum genügt hier nicht einfach "list_checkbox_layout" anzugeben ??*/
        final Api api = (Api) context.getApplicationContext();
        builder.setTitle(context.getResources().getString(R.string.antriebsgruppen_zuordnen));  /*ToDO: Richtigen Text setzen*/

        final ArrayList<IG_Parameter> zuordnungsliste = api.get_IG_Parameter_List_By_List_Type(list_type);

        // The dialog is shown before the lookups below, because its views only exist once it is
        // shown.
        alert = builder.create();
        alert.show();

        alert.setCanceledOnTouchOutside(false);

        final View motor_test_layout = alert.findViewById(R.id.motortest_layout);
        motor_test_layout.setVisibility(View.INVISIBLE);

        api.getIndexOffArray(ig_para);

        //Einfügen:
        IG_Parameter kein_funkkanal = new IG_Parameter();
        kein_funkkanal.knx_field_type_specific.slot_name = context.getResources().getString(R.string.kein_funkkanal);
        kein_funkkanal.Handtaster_Eingaenge[0] = 0xFFFF;
        // The placeholder is placed at index 0, which moves the real channels to ids 1..n;
        // choosing it writes 0 into both router arrays.
        zuordnungsliste.add(0, kein_funkkanal);  /*vorrangestellt*/

        final RadioGroup rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
        params.setMargins(0, 0, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

        final RadioButton[] rb = new RadioButton[zuordnungsliste.size()];
        // 0xFFFF marks "no current channel found", since the radio ids run from 0 to size-1.
        int checked_id = 0xFFFF;
        for (int i = 0; i < zuordnungsliste.size(); i++)
        {
            rb[i] = new RadioButton(context);
            rb[i].setLayoutParams(params);
            rb[i].setText(zuordnungsliste.get(i).knx_field_type_specific.slot_name);
            rb[i].setId(i);
            rb[i].setTextColor(Tools.colorStateList);
            rb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
            rb[i].setButtonTintList(Tools.colorStateList);

            // Here BitWert is an index into the router arrays, not a bit mask. The channel
            // currently linked stays enabled even though its own modified address is nonzero.
            if (ig_para.Router_Arrray_original[BitWert] == zuordnungsliste.get(i).Node_Adress_original)
            {
                checked_id = i;
            }
            else
            {
                // A nonzero modified address means another owner already uses the channel.
                if (zuordnungsliste.get(i).Node_Adress_modified != 0)/*Kanlal ist im System schon vergeben*/
                {
                    rb[i].setEnabled(false);
                    rb[i].setTextColor(Color.LTGRAY);
                }
            }
            rg.addView(rb[i]);
        }

        // No channel matches the stored router value, so the placeholder is selected.
        if (checked_id == 0xFFFF)
        {
            checked_id = 0;/*falls Funkkanal gelöscht, "Kein Funkkanal" auf aktiv schalten*/
        }
        rg.check(checked_id);

        Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });

        // Copies the starting choice into a final variable so the OK handler can tell a confirmed
        // choice from a changed one.
        final int original_checked_id = checked_id;
        Button ok = (Button) alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               RadioButton rb = (RadioButton) rg.findViewById(original_checked_id);
                // The starting choice was kept: its modified address is recalculated and both
                // records are saved again, or, for the placeholder, the router entry is zeroed.
                if (rb.isChecked())/* Ausgangswert wird mit > ok< bestätigt*/
                {
                    if(original_checked_id != 0)
                    {
                        zuordnungsliste.get(original_checked_id).Node_Adress_modified = IG_Parameter.IG_Parameter_Calculate_Modified_Adress(zuordnungsliste.get(original_checked_id).Node_Adress_original);
                        ((Api) context.getApplicationContext()).set_IG_Parameter(zuordnungsliste.get(original_checked_id));
                        ig_para.Router_Arrray_original[BitWert] = zuordnungsliste.get(original_checked_id).Node_Adress_original;
                        ig_para.Router_Array_modified[BitWert] = zuordnungsliste.get(original_checked_id).Node_Adress_modified;
                        ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                    }
                    else
                    {
                        ig_para.Router_Arrray_original[BitWert] = 0;
                        ig_para.Router_Array_modified[BitWert] = 0;
                        ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                    }
                }
                else
                {
                    // The choice changed, so the old channel is released first by zeroing its
                    // modified address.
                    if(original_checked_id != 0)
                    {
                        zuordnungsliste.get(original_checked_id).Node_Adress_modified = 0;
                        ((Api) context.getApplicationContext()).set_IG_Parameter(zuordnungsliste.get(original_checked_id));
                    }

                    // Example: starting id 2 and chosen id 4 mean channel 2 was saved with
                    // modified 0 above, and this loop gives channel 4 a computed address and
                    // copies its addresses into Router_Arrray_original[BitWert] and
                    // Router_Array_modified[BitWert].
                    for (int i = 0; i < zuordnungsliste.size(); i++)
                    {
                        rb = (RadioButton) rg.findViewById(i);
                        if(rb.isChecked())
                        {
                            if(i != 0)/*ToDo: weiter vereinfachen*/
                            {
                                zuordnungsliste.get(i).Node_Adress_modified = IG_Parameter.IG_Parameter_Calculate_Modified_Adress(zuordnungsliste.get(i).Node_Adress_original);
                                ((Api) context.getApplicationContext()).set_IG_Parameter(zuordnungsliste.get(i));
                                ig_para.Router_Arrray_original[BitWert] = zuordnungsliste.get(i).Node_Adress_original;
                                ig_para.Router_Array_modified[BitWert] = zuordnungsliste.get(i).Node_Adress_modified;
                                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                            }
                            else
                            {
                                ig_para.Router_Arrray_original[BitWert] = 0;
                                ig_para.Router_Array_modified[BitWert] = 0;
                                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                            }
                        }
                    }
                }
                // The list is redrawn before the dialog closes so it shows the new link.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
