/*
 * Shows a dialog that assigns parameter sets of list type 630 to one scene and opens editors for
 * each set's value in that scene. A set counts as assigned when its scene_mapping entry at
 * scenennummer equals the Api index of the scene's own parameter set. The flags in active_list,
 * kept in the same order as antriebe_auswahl, are what each row's toggle button changes, and
 * draw_table rebuilds every row from them, so toggles survive a redraw. OK writes back and saves
 * only the rows whose flag differs from the stored mapping. The row editors are
 * Scene_HVAC_Mode_Buttons, Scenen_Text or Scenen_Postion, chosen by Slot_Sub_Typ, and each calls
 * back into this class to redraw the table.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Scenenauswahl extends Alert_Window implements Scenen_Postion.Interface_Scene, Scene_HVAC_Mode_Buttons.Interface_Callback, Scenen_Text.Interface_Scene_Text {
    /**
     * Index into the per-scene arrays of each set (scene_mapping, scene_val, scene_hvac_mode and
     * others).
     */
    int scenennummer;
    /**
     * One flag per entry of antriebe_auswahl, at the same position; it holds unsaved choices until
     * OK.
     */
    ArrayList<Boolean> active_list = new ArrayList<>();
    ArrayList<IG_Parameter> antriebe_auswahl = new ArrayList<>();
    Context context;
    /**
     * Last Scenen_Postion opened; it is used only to stop a second editor from opening while that
     * one is showing.
     */
    Scenen_Postion sp;

    public Scenenauswahl(final Context context, final IG_Parameter ig_para_scene, final int scenennummer, final SystemFragment systemFragment) {
        this.context = context;
        this.scenennummer = scenennummer;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        builder.setView(R.layout.scenen_auswahl);
        builder.setIcon(R.drawable.scene);
        builder.setTitle(ig_para_scene.knx_field_type_specific.slot_name);

        final Api api = (Api) context.getApplicationContext();

        antriebe_auswahl = api.get_IG_Parameter_List_By_List_Type(630);
        active_list.clear();

        for (int listennummer = 0; listennummer < antriebe_auswahl.size(); listennummer++) {
            // Example: the scene's set sits at Api index 7; a set whose
            // scene_mapping[scenennummer] is 7 starts active, while one holding 65535 or any other
            // value starts inactive.
            active_list.add((antriebe_auswahl.get(listennummer).scene_mapping[scenennummer] == api.getIndexOffArray(ig_para_scene)));
        }

        alert = builder.create();
        alert.show();

        alert.setCanceledOnTouchOutside(false);

        final View neu_zeit_in = alert.findViewById(R.id.zeit_info_button);
        neu_zeit_in.setVisibility(View.GONE);

        // Needs the dialog to be shown first, because it looks up checkbox_group in the dialog's
        // views.
        draw_table();

        final Button OK = (Button) alert.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (int i = 0; i < active_list.size(); i++) {
                    // Compares the toggled flag with the stored mapping; rows the user left
                    // unchanged, or toggled twice, are neither written nor saved.
                    if (active_list.get(i) != (antriebe_auswahl.get(i).scene_mapping[scenennummer] == api.getIndexOffArray(ig_para_scene))) {
                        if (active_list.get(i)) {
                            antriebe_auswahl.get(i).scene_mapping[scenennummer] = api.getIndexOffArray(ig_para_scene);
                        } else {
                            // Any value other than the scene's index makes the row read as
                            // inactive next time; 65535 is the value written on deselection.
                            antriebe_auswahl.get(i).scene_mapping[scenennummer] = 65535;
                        }
                        api.set_IG_Parameter(antriebe_auswahl.get(i));
                    }
                }
                // Runs even when no row changed, so the fragment's list is always redrawn on OK.
                systemFragment.redrawListView();
                alert.cancel();
            }
        });

        final Button abbrechen = (Button) alert.findViewById(R.id.abbrechen);
        abbrechen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });
    }


    /**
     * Rebuilds every row from scratch. The sub-editors edit the same IG_Parameter objects held in
     * antriebe_auswahl, so a redraw shows their new values, while the toggle state comes from
     * active_list.
     */
    private void draw_table() {
        final LinearLayout checkbox_group = (LinearLayout) alert.findViewById(R.id.checkbox_group);
        // Clearing first keeps repeated redraws from callbacks from stacking duplicate rows.
        checkbox_group.removeAllViews();

        for (int listennummer = 0; listennummer < active_list.size(); listennummer++) {
            final TableRow tr = new TableRow(alert.getContext());
            tr.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));

            tr.setId(listennummer);

            final String txt = antriebe_auswahl.get(listennummer).knx_field_type_specific.slot_name;

            View inflatedLayout = alert.getLayoutInflater().inflate(R.layout.scene_detail, null);
            final View Btn_aendern = inflatedLayout.findViewById(R.id.aendern);
            // The tag records the row index but is not read by this listener, which uses the
            // captured para_num instead.
            Btn_aendern.setTag(listennummer);

            final TextView postion = (TextView) inflatedLayout.findViewById(R.id.postion);
            final TextView automatik_sperre = (TextView) inflatedLayout.findViewById(R.id.automatiksperre);
            automatik_sperre.setText(Detail_Texte.get_scene_value_auto_sperre(context, antriebe_auswahl.get(listennummer), scenennummer));

            // Rows of sub type 4400 whose scene_auto_mode has both bit 1 and bit 2 clear show an
            // HVAC symbol and a priority instead of the position text. Example: scene_auto_mode 2
            // has bit 2 set, so such a row takes the else branch and shows the combined text.
            if ((antriebe_auswahl.get(listennummer).Slot_Sub_Typ == 4400) && ((antriebe_auswahl.get(listennummer).scene_auto_mode[scenennummer] & 2) == 0) && (((antriebe_auswahl.get(listennummer).scene_auto_mode[scenennummer] & 1) == 0))) {
                postion.setVisibility(View.INVISIBLE);
                inflatedLayout.findViewById(R.id.temp_info).setVisibility(View.VISIBLE);
                inflatedLayout.findViewById(R.id.temp_info).setVisibility(View.VISIBLE);

                final ImageView hvac_symbol_image = (ImageView) inflatedLayout.findViewById(R.id.hvac_symbol_image);
                final TextView prio_text = (TextView) inflatedLayout.findViewById(R.id.prio_text);
                prio_text.setVisibility(View.VISIBLE);

                // When temperaturnebenstelle.modus is 1 the priority stays hidden; otherwise prio
                // values 1, 2 and 3 show as "1", "2" and "1->2", and any other value hides it.
                if (antriebe_auswahl.get(listennummer).knx_field_type_specific.temperaturnebenstelle.modus == 1) {
                    prio_text.setVisibility(View.INVISIBLE);
                } else {
                    if (antriebe_auswahl.get(listennummer).scene_hvac_prio[scenennummer] == 1) {
                        prio_text.setText("1");
                    } else if (antriebe_auswahl.get(listennummer).scene_hvac_prio[scenennummer] == 2) {
                        prio_text.setText("2");
                    } else if (antriebe_auswahl.get(listennummer).scene_hvac_prio[scenennummer] == 3) {
                        prio_text.setText("1->2");
                    } else {
                        prio_text.setVisibility(View.INVISIBLE);
                    }
                }

                hvac_symbol_image.setVisibility(View.VISIBLE);

                switch (antriebe_auswahl.get(listennummer).scene_hvac_mode[scenennummer]) {
                    case 1:
                        hvac_symbol_image.setImageResource(R.drawable.x_0260_h);
                        break;
                    case 2:
                        hvac_symbol_image.setImageResource(R.drawable.x_0266_h);
                        break;
                    case 3:
                        hvac_symbol_image.setImageResource(R.drawable.x_0272_h);
                        break;
                    case 4:
                        hvac_symbol_image.setImageResource(R.drawable.x_0278_h);
                        break;
                    // Modes outside 1 to 4 hide the symbol but still set an image, so the view
                    // keeps its size in the row.
                    default:
                        hvac_symbol_image.setVisibility(View.INVISIBLE);
                        hvac_symbol_image.setImageResource(R.drawable.x_0260_h);
                }

                // Inactive rows are drawn at 0.2 alpha; the toggle listener below applies the same
                // rule when the flag changes.
                if (active_list.get(listennummer)) {
                    automatik_sperre.setAlpha(1);
                    hvac_symbol_image.setAlpha(1);
                    prio_text.setAlpha(1);
                } else {
                    automatik_sperre.setAlpha((float) 0.2);
                    hvac_symbol_image.setAlpha((float) 0.2);
                    prio_text.setAlpha((float) 0.2);
                }
            } else {
                postion.setText(Detail_Texte.get_scene_value_combined(context, antriebe_auswahl.get(listennummer), scenennummer));
                if (active_list.get(listennummer)) {
                    postion.setAlpha(1);
                    automatik_sperre.setAlpha(1);
                } else {
                    postion.setAlpha((float) 0.2);
                    automatik_sperre.setAlpha((float) 0.2);
                }
            }

            tr.addView(inflatedLayout);

            checkbox_group.addView(tr);

            // Final copy of the loop index so the listener can capture it.
            final int para_num = listennummer;
            Btn_aendern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new editor only when no Scenen_Postion was opened yet or the last
                    // one is closed; HVAC and text editors are not tracked, so they do not block
                    // this check.
                    if ((sp == null) || (!sp.alert.isShowing())) {
                        if (antriebe_auswahl.get(para_num).Slot_Sub_Typ == 4400) {
                            new Scene_HVAC_Mode_Buttons(context, antriebe_auswahl.get(para_num), scenennummer).register_callback(Scenenauswahl.this);
                        } else if (antriebe_auswahl.get(para_num).Slot_Sub_Typ == 4612) {
                            new Scenen_Text(context, antriebe_auswahl.get(para_num), scenennummer).register_callback(Scenenauswahl.this);
                        } else {
                            sp = new Scenen_Postion(context, antriebe_auswahl.get(para_num), scenennummer);
                            sp.register_callback(Scenenauswahl.this);
                            sp.show();
                        }
                    }
                }
            });

            // Sub type 4602 rows get scene_val forced to 1 in memory on every draw and lose the
            // change button and its listener. The value is saved only if OK writes that row
            // because its flag changed.
            if (antriebe_auswahl.get(listennummer).Slot_Sub_Typ == 4602) {
                antriebe_auswahl.get(listennummer).scene_val[scenennummer] = 1;
                Btn_aendern.setVisibility(View.INVISIBLE);
                Btn_aendern.setOnClickListener(null);
            }


            final Button btn = (Button) inflatedLayout.findViewById(R.id.zeitraum);
            btn.setTag(listennummer);
            btn.setText(txt);
            // The activated state mirrors the row's flag and is the visual on/off state of the
            // toggle.
            btn.setActivated(active_list.get(listennummer));

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the row index set above; the null check skips buttons without
                    // one.
                    if (v.getTag() != null) {
                        final int listennummer = (int) v.getTag();
                        v.setActivated(!v.isActivated());
                        active_list.set((int) v.getTag(), v.isActivated());
                        // The toggle and the value views share the inflated row layout, so they
                        // are found through the button's parent. All four views get the alpha
                        // change, including ones hidden for this kind of row.
                        final View view_parent = (View) v.getParent();

                        final TextView postion = (TextView) view_parent.findViewById(R.id.postion);
                        final TextView automatik_sperre = (TextView) view_parent.findViewById(R.id.automatiksperre);
                        final ImageView hvac_symbol_image = (ImageView) view_parent.findViewById(R.id.hvac_symbol_image);
                        final TextView prio_text = (TextView) view_parent.findViewById(R.id.prio_text);

                        if (active_list.get(listennummer)) {
                            hvac_symbol_image.setAlpha(1);
                            prio_text.setAlpha(1);
                            postion.setAlpha(1);
                            automatik_sperre.setAlpha(1);
                        } else {
                            hvac_symbol_image.setAlpha((float) 0.2);
                            prio_text.setAlpha((float) 0.2);
                            postion.setAlpha((float) 0.2);
                            automatik_sperre.setAlpha((float) 0.2);
                        }
                    }
                }
            });
        }
    }

    /**
     * All three callbacks ignore their arguments and just redraw, since the editors already wrote
     * into the shared objects.
     */
    @Override
    public void Positon_geaendert(int listennummer, int positon) {
        draw_table();
    }

    @Override
    public void HVAC_Mode_changed(int positon) {
        draw_table();
    }

    @Override
    public void Text_geaendert(String name) {
        draw_table();
    }

}
