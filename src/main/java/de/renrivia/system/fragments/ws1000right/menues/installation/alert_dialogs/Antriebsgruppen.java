/*
 * Builds and shows a dialog that assigns one button-input slot to drive groups from the list for
 * list_type. The slot is the index of ig_para in the Api array. With mehrfach_auswahl it shows
 * checkboxes; otherwise it shows radio buttons led by a "no drive" entry. Each group keeps
 * parallel arrays: Handtaster_Eingaenge holds slot numbers, with 0xFFFF marking a free entry, and
 * Handtaster_EingaengeCSel holds bit masks. Entries whose mask has BitWert for this slot are
 * preselected, and groups with neither this slot nor a free entry are greyed out. On OK,
 * has_state_changed edits each group's arrays in place, and only changed groups are written back
 * through Api.set_IG_Parameter.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.ViewSwitcher;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Antriebsgruppen extends Alert_Window
{

    /**
     * Passes BitWert -1, which has all bits set, so any nonzero mask stored for the slot counts as
     * a match.
     */
    public Antriebsgruppen(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int list_type, final boolean mehrfach_auswahl)
    {
        show(context, ig_para, systemFragment, list_type, mehrfach_auswahl,-1);
    }

    public Antriebsgruppen(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int list_type, final boolean mehrfach_auswahl, final int BitWert)
    {
        show(context, ig_para, systemFragment, list_type, mehrfach_auswahl, BitWert);
    }

    public void show(final Context context, final IG_Parameter ig_para,final SystemFragment systemFragment, final int list_type, final boolean mehrfach_auswahl, final int BitWert)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.ic_add_circle_white_18dp);

        builder.setView(R.layout.list_checkbox_radiobutton_with_motot_test_layout);  /*ToDO: Warum genügt hier nicht einfach "list_checkbox_layout" anzugeben ??*/
        final Api api = (Api) context.getApplicationContext();
        builder.setTitle(context.getResources().getString(R.string.antriebsgruppen_zuordnen));  /*ToDO: Richtigen Text setzen*/

        final ArrayList<IG_Parameter> zuordnungsliste = api.get_IG_Parameter_List_By_List_Type(list_type);

        // The dialog is created and shown before any findViewById call, because the views of the
        // set layout can only be looked up once the dialog is shown.
        alert = builder.create();
        alert.show();

        alert.setCanceledOnTouchOutside(false);

        final View motor_test_layout = alert.findViewById(R.id.motortest_layout);
        // INVISIBLE hides the motor test controls of the shared layout but keeps their space.
        motor_test_layout.setVisibility(View.INVISIBLE);

        // This index is the value the drive groups store in Handtaster_Eingaenge to refer to this
        // button.
        final int slotnummer_des_Tasters = api.getIndexOffArray(ig_para);

        if (mehrfach_auswahl)
        {
            ViewSwitcher vs = (ViewSwitcher) alert.findViewById(R.id.viewswitcher);
            // Advances the switcher to its next child in the multi-select case only; the
            // single-select branch keeps the default child showing.
            vs.showNext();

            LinearLayout CheckBoxGroup = (LinearLayout) alert.findViewById(R.id.checkbox_group);


            // Indexed in step with zuordnungsliste, so the OK handler can pair cb[i] with entry i.
            CheckBox[] cb = new CheckBox[zuordnungsliste.size()];


            for (int i = 0; i < zuordnungsliste.size(); i++)
            {
                TableRow row = new TableRow(this.alert.getContext());
                row.setPadding(0,0,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
                row.setId(i);
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                cb[i] = new CheckBox(context);
                cb[i].setId(i);

                cb[i].setTextColor(Tools.colorStateList);
                cb[i].setButtonTintList(Tools.colorStateList);  /*ToDo Check for LEGACY*/
                cb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
                cb[i].setText(zuordnungsliste.get(i).knx_field_type_specific.slot_name);
                row.addView(cb[i]);
                CheckBoxGroup.addView(row);

                // check_bit means this group already carries the slot with BitWert; slot_vergeben
                // means the group can take the slot, either because it already holds it or because
                // it has a free 0xFFFF entry.
                boolean check_bit = false;
                int slot_vergeben = 0;
                // Example: entries {3, 0xFFFF}, slot 3, CSel[0] = 0b10 and BitWert 0b01 give
                // check_bit false and slot_vergeben 1, so the box is enabled and unchecked.
                for (int ii = 0; ii < zuordnungsliste.get(i).Handtaster_Eingaenge.length; ii++)
                {
                    if (zuordnungsliste.get(i).Handtaster_Eingaenge[ii] == slotnummer_des_Tasters)/*Dem Antrieb ist die Taste TastenNummer  zugewiesen*/
                    {
                        if((zuordnungsliste.get(i).Handtaster_EingaengeCSel[ii] & BitWert) != 0) check_bit = true;
                        slot_vergeben = 1;
                        break;
                    }
                    else if (zuordnungsliste.get(i).Handtaster_Eingaenge[ii] == (65535))/*Der Antrieb hat noch freie Tastenplätze*/
                    {
                        slot_vergeben = 1;
                    }
                }

                if (check_bit == true)
                {
                    cb[i].setChecked(true);
                }
                else
                {
                    // A group filled with other slots is disabled, so it is never checked into a
                    // state where has_state_changed would find no free entry.
                    if (slot_vergeben == 0)
                    {
                        cb[i].setEnabled(false);
                        cb[i].setTextColor(Color.LTGRAY);
                        cb[i].setButtonTintList(Tools.colorStateList_disabled);
                    }
                }
            }
            Button ok = (Button) alert.findViewById(R.id.OK);
            ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Every group is compared with its checkbox, but only groups whose arrays
                    // actually changed are sent to Api.
                    for (int i = 0; i < zuordnungsliste.size(); i++)
                    {
                        if (has_state_changed(slotnummer_des_Tasters,zuordnungsliste.get(i), cb[i], BitWert))
                        {
                            ((Api) context.getApplicationContext()).set_IG_Parameter(zuordnungsliste.get(i));
                        }
                    }
                    // The list is redrawn before the dialog closes so it shows the new
                    // assignments.
                    systemFragment.redrawListView();
                    alert.cancel();
                }
            });
        }
        else
        {
            //Einfügen:
            IG_Parameter kein_antrieb = new IG_Parameter();
            kein_antrieb.knx_field_type_specific.slot_name = context.getResources().getString(R.string.kein_antrieb);
            kein_antrieb.Handtaster_Eingaenge[0] = 0xFFFF;
            // The placeholder is placed at index 0 with a free first entry, so it always stays
            // enabled; the real groups move to indexes 1..n.
            zuordnungsliste.add(0, kein_antrieb);  /*vorrangestellt*/

            RadioGroup rg = (RadioGroup) alert.findViewById(R.id.radioGroup_Antriebsarten);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
            params.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

            RadioButton[] rb = new RadioButton[zuordnungsliste.size()];
            // 0xFFFF serves as "nothing preselected" because radio ids run from 0 to size-1.
            int checked_id = 0xFFFF;
            for (int i = 0; i < zuordnungsliste.size(); i++)
            {
                rb[i] = new RadioButton(context);
                rb[i].setLayoutParams(params);
                rb[i].setText(zuordnungsliste.get(i).knx_field_type_specific.slot_name);
                rb[i].setId(i);
                rb[i].setTextColor(Tools.colorStateList);
                rb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.radio_button_text_size));
                rb[i].setButtonTintList(Tools.colorStateList);  /*ToDo Check for LEGACY*/

                int vergeben = 0;
                for (int ii = 0; ii < zuordnungsliste.get(i).Handtaster_Eingaenge.length; ii++)
                {
                    if (zuordnungsliste.get(i).Handtaster_Eingaenge[ii] == slotnummer_des_Tasters)/*Dem Antrieb ist die Taste TastenNummer  zugewiesen*/
                    {
                        // No break: if several entries hold the slot with BitWert, the last one is preselected.
                        if ((zuordnungsliste.get(i).Handtaster_EingaengeCSel[ii] & BitWert) != 0) checked_id = i;
                        vergeben = 1;
                    }
                    else if (zuordnungsliste.get(i).Handtaster_Eingaenge[ii] == (65535))/*Der Antrieb hat noch freie Tastenplätze*/
                    {
                        vergeben = 1;
                    }
                }
                if (vergeben == 0)
                {
                    rb[i].setEnabled(false);
                    rb[i].setTextColor(Color.LTGRAY);
                }
                rg.addView(rb[i]);
            }

            if (checked_id != 0xFFFF)
            {
                rg.check(checked_id);
            }
            else
            {
                // No group carries this slot with BitWert, so the placeholder is selected.
                rg.check(0);/*falls Antrieb gelöscht, "Kein Antrieb" auf aktiv schalten*/
            }

            Button ok = (Button) alert.findViewById(R.id.OK);
            ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Starts at 1 to skip the placeholder. The group that lost the selection is
                    // cleared and the group that gained it is set, so both are written.
                    for (int i = 1; i < zuordnungsliste.size(); i++)
                    {
                        RadioButton rb = (RadioButton) rg.findViewById(i);
                        if (has_state_changed(slotnummer_des_Tasters,zuordnungsliste.get(i), rb.isChecked(), BitWert))
                        {
                            ((Api) context.getApplicationContext()).set_IG_Parameter(zuordnungsliste.get(i));
                        }
                    }
                    systemFragment.redrawListView();

                    alert.cancel();
                }
            });
        }
        // Cancel discards all choices, since the parameter arrays are only edited inside the OK
        // handlers.
        Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alert.cancel();
            }
        });
    }


    /**
     * Adapts a checkbox to the boolean overload by reading its checked state.
     */
    private boolean has_state_changed(final int slot_number, IG_Parameter ig_element, final CheckBox cb, final int BitWert)
    {
        return has_state_changed(slot_number, ig_element, cb.isChecked(), BitWert);
    }

    /**
     * found records the last entry holding slot_number with a BitWert bit set. On deselect, that
     * entry's mask is XORed with BitWert, and the entry is freed to 0xFFFF once its mask reaches
     * 0. On select, the bit is ORed into the first entry that already holds the slot, or else into
     * the first free entry. Returns false when nothing changed or no free entry exists. Example:
     * slot 5, entries {5, 0xFFFF}, CSel {0b01, 0}, BitWert 0b10 checked gives found 0 and old_ps
     * 0, so CSel[0] becomes 0b11 and the method returns true.
     */
    private boolean has_state_changed(final int slot_number, IG_Parameter ig_element, final boolean new_selection_state, final int BitWert)
    {
        int found = 0;
        int used_position = 0;

        for(int i= 0; i<ig_element.Handtaster_Eingaenge.length; i++ )
        {
            if((slot_number ==  ig_element.Handtaster_Eingaenge[i]) && ((ig_element.Handtaster_EingaengeCSel[i] & BitWert) != 0))
            {
                found = 1;
                used_position = i;
            }
        }
        if((found != 0) && (new_selection_state == false ))/*Zuordnung von CheckBox-Platz gelöscht*/
        {
            // found guarantees that BitWert shares a bit with this mask; for a single-bit BitWert
            // the XOR clears exactly that bit. Example: 0b11 ^ 0b01 = 0b10, so the entry stays in
            // use.
            ig_element.Handtaster_EingaengeCSel[used_position] = ig_element.Handtaster_EingaengeCSel[used_position] ^ BitWert;

            if(ig_element.Handtaster_EingaengeCSel[used_position] == 0)
            {
                 ig_element.Handtaster_Eingaenge[used_position] = 0xFFFF;
            }
            return true;
        }
        else if ((found == 0) && (new_selection_state == true ))/*Zuordnung von CheckBox-Platz hinzugefügt*/
        {
            int old_ps = get_used_position_for_slot(ig_element, slot_number);

            if (old_ps == -1)/* Slot noch nicht in dieser Antriebsgruppe markiert */
            {
                int indexA = get_free_handtaster_nummer(ig_element);
                if (indexA != -1)
                {
                    ig_element.Handtaster_Eingaenge[indexA] = slot_number;
                    ig_element.Handtaster_EingaengeCSel[indexA] =  ig_element.Handtaster_EingaengeCSel[indexA] | BitWert;
                }
                else return false; /*Last element in list already used - should not be reached -> List is full*/
            }
            else
            {
                ig_element.Handtaster_EingaengeCSel[old_ps] =  ig_element.Handtaster_EingaengeCSel[old_ps] | BitWert;
            }
            return true;
        }
        return false;
    }


    /**
     * Returns the index of the first entry equal to 0xFFFF, or -1 when every entry is taken.
     */
    private int get_free_handtaster_nummer(IG_Parameter ig_element)
    {
        for(int ii = 0; ii < ig_element.Handtaster_Eingaenge.length; ii++)
        {
            if (ig_element.Handtaster_Eingaenge[ii] == 0xFFFF)/*FREE*/
            {
                return (ii);
            }
        }
        return (-1);
    }

    /**
     * Returns the first entry holding slot_number whatever its mask is, so a new bit is merged
     * into an existing entry rather than taking a second one.
     */
    private int get_used_position_for_slot(IG_Parameter ig_element, final int slot_number)
    {
        for(int ii = 0; ii < ig_element.Handtaster_Eingaenge.length; ii++)
        {
            if (ig_element.Handtaster_Eingaenge[ii] == slot_number)
            {
                return (ii);
            }
        }
        return (-1);
    }
}
