/*
 * Asks for confirmation before removing the radio link of one IG parameter slot, then clears that
 * slot and related slots. A confirmed delete with Slot_Super_Typ 3221 resets every other slot that
 * shares the slot's original node address. With Slot_Sub_Typ 3350, it clears the modified address
 * of each slot named in the slot's router array. Finally it resets the slot itself, saves each
 * changed slot through set_IG_Parameter, redraws the fragment's list, and closes the dialog.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

public class Funkverbindung_loeschen extends Alert_Window {
    public Funkverbindung_loeschen(Context context, IG_Parameter ig_para, SystemFragment systemFragment) {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alt_bld.setIcon(R.drawable.ic_visibility_white_18dp);
        alt_bld.setView(R.layout.bestaetigung);
        alt_bld.setTitle(context.getResources().getString(R.string.loeschen));
        alert = alt_bld.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        final TextView tv = alert.findViewById(R.id.eins_tv);
        // The message names the slot as it is before deletion; the slot is changed only in the OK
        // handler.
        tv.setText(context.getResources().getString(R.string.funkverbindung_zum_teilnehmer) +" '"+ig_para.knx_field_type_specific.slot_name+"' " + context.getResources().getString(R.string.wirklich_loeschen) + "?");
        final Button abbrechen = alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });
        final Button ok = alert.findViewById(R.id.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Api api = (Api) context.getApplicationContext();

                // This check and the router loop must run before the slot's own fields are reset
                // further down, because both compare against its current Node_Adress_original and
                // type values.
                if (ig_para.Slot_Super_Typ == 3221) {
                    for (int i = 0; i < api.server_info.Max_Slots; i++) {
                        if (api.get_IG_parameter(i).Node_Adress_original == ig_para.Node_Adress_original) {
                            // Reference check, so the slot being deleted is skipped here and reset
                            // last.
                            if (api.get_IG_parameter(i) != ig_para) {
                                // Each matching slot gets the same reset as the deleted slot:
                                // addresses set to 0, both display flags off, super and sub type
                                // set to 3001, then saved.
                                api.get_IG_parameter(i).Node_Adress_original = 0;
                                api.get_IG_parameter(i).Node_Adress_modified = 0;
                                api.get_IG_parameter(i).Start_seite_Display_Enabled = false;
                                api.get_IG_parameter(i).Man_Display_Enabled = false;
                                api.get_IG_parameter(i).Slot_Super_Typ = 3001;
                                api.get_IG_parameter(i).Slot_Sub_Typ = 3001;
                                ((Api) context.getApplicationContext()).set_IG_Parameter(api.get_IG_parameter(i));
                            }
                        }
                    }
                }
                if (ig_para.Slot_Sub_Typ == 3350) {
                    // reset the modified address of every slot listed in the router array
                    for (int i = 0; i < 16; i++) {
                        for (int i2 = 0; i2 < api.server_info.Max_Slots; i2++) {
                            if (ig_para.Router_Arrray_original[i] != 0) {
                                if (ig_para.Router_Arrray_original[i] == api.get_IG_parameter(i2).Node_Adress_original) {

                                    // Only the modified address is cleared here; the slot keeps
                                    // its original address and types.
                                    api.get_IG_parameter(i2).Node_Adress_modified = 0;
                                    ((Api) context.getApplicationContext()).set_IG_Parameter(api.get_IG_parameter(i2));
                                }
                            }
                        }
                    }
                }


                // The deleted slot is reset after the related slots, so the comparisons above
                // still saw its old address.
                ig_para.Node_Adress_original = 0;
                ig_para.Node_Adress_modified = 0;
                ig_para.Start_seite_Display_Enabled = false;
                ig_para.Man_Display_Enabled = false;
                ig_para.Slot_Super_Typ = 3001;
                ig_para.Slot_Sub_Typ = 3001;
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                // The fragment redraws so the cleared slot shows its new state before the dialog
                // closes.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }
}
