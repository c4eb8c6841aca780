/*
 * Edits the types of two hand-button inputs, stored in ig_para.Handtaster_Typ at indexes taster_1
 * and taster_2, as either one dual button or two single buttons with code 2, 3 or 4 each. The
 * dialog keeps a working choice in doppel_button_active and handtatster_typ_1/2. Every click
 * changes one of these fields and calls actualizeViews, which redraws the activated state,
 * visibility, clickability and labels of all eight buttons. OK reads those button states rather
 * than the fields and writes the codes. Whenever a stored code changes, it first clears every
 * connection that points at this parameter set. It then hands the set to the Api application
 * object, redraws the fragment's list and closes.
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

import java.util.ArrayList;

public class Tastertyp extends Alert_Window {
    private Button doppel_button;
    private Button einzelbutton;
    private Button left_button_type_1;
    private Button middle_button_type_1;
    private Button right_button_type_1;
    private Button left_button_type_2;
    private Button middle_button_type_2;
    private Button right_button_type_2;
    /**
     * The dual-mode choice made in the dialog. actualizeViews mirrors it into doppel_button's
     * activated state, which is what OK checks.
     */
    private boolean doppel_button_active;
    /**
     * Working type codes for the first and second input; a click sets them to 2, 3 or 4. Only
     * actualizeViews reads them, and OK reads the button states they produce.
     */
    private int handtatster_typ_1;
    private int handtatster_typ_2;

    /**
     * Does nothing when no dialog exists; otherwise it overwrites the two header texts.
     */
    public void set_Title_Button(String button_1_type, String button_2_type) {
        if (alert == null) return;
        ((TextView) alert.findViewById(R.id.erster_button)).setText(button_1_type);
        ((TextView) alert.findViewById(R.id.zweiter_button)).setText(button_2_type);
    }

    /**
     * Unlike set_Title_Button, this does not check alert first. ll_eins is removed with GONE and
     * frees its space, while ll_drei is hidden with INVISIBLE and keeps its space.
     */
    public void set_Single_Type(String button_1_type) {
        ((TextView) alert.findViewById(R.id.erster_button)).setText(button_1_type);
        alert.findViewById(R.id.ll_eins).setVisibility(View.GONE);
        alert.findViewById(R.id.ll_drei).setVisibility(View.INVISIBLE);
    }

    /**
     * taster_1 and taster_2 index ig_para.Handtaster_Typ. Both entries are read at start, and OK
     * writes only these two.
     */
    public Tastertyp(final Context context, final IG_Parameter ig_para, final SystemFragment systemFragment, final int taster_1, final int taster_2) {
        AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alterDialogBuilder.setIcon(R.drawable.ic_visibility_white_18dp);
        alterDialogBuilder.setView(R.layout.tastertyp);
        alterDialogBuilder.setTitle(context.getResources().getString(R.string.tastertyp));
        alert = alterDialogBuilder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        doppel_button = (Button) alert.findViewById(R.id.doppel_button);
        einzelbutton = (Button) alert.findViewById(R.id.einzelbutton);

        left_button_type_1 = (Button) alert.findViewById(R.id.left_button_type_1);
        middle_button_type_1 = (Button) alert.findViewById(R.id.middle_button_type_1);
        right_button_type_1 = (Button) alert.findViewById(R.id.right_button_type_1);
        left_button_type_2 = (Button) alert.findViewById(R.id.left_button_type_2);
        middle_button_type_2 = (Button) alert.findViewById(R.id.middle_button_type_2);
        right_button_type_2 = (Button) alert.findViewById(R.id.right_button_type_2);
        // Type 1: dual button, 0: deactivated, 2/3/4: left/middle/right
        doppel_button_active = (ig_para.Handtaster_Typ[taster_1] == 1);

        // In dual mode the second entry is normally 0, which matches none of the single-mode
        // branches in actualizeViews.
        handtatster_typ_1 = ig_para.Handtaster_Typ[taster_1];
        handtatster_typ_2 = ig_para.Handtaster_Typ[taster_2];
        // Renders the initial state once. Each click handler below changes a field and calls
        // actualizeViews again, so every click redraws all eight buttons from the fields.
        actualizeViews(context);

        doppel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doppel_button_active = true;
                actualizeViews(context);
            }
        });
        einzelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doppel_button_active = false;
                actualizeViews(context);
            }
        });

        // The three buttons of each input map to codes 2, 3 and 4, the same codes OK writes for
        // that input.
        left_button_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handtatster_typ_1 = 2;
                actualizeViews(context);
            }
        });
        middle_button_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handtatster_typ_1 = 3;
                actualizeViews(context);
            }
        });
        right_button_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handtatster_typ_1 = 4;
                actualizeViews(context);
            }
        });

        left_button_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handtatster_typ_2 = 2;
                actualizeViews(context);
            }
        });
        middle_button_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handtatster_typ_2 = 3;
                actualizeViews(context);
            }
        });
        right_button_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handtatster_typ_2 = 4;
                actualizeViews(context);
            }
        });

        Button cancel_button = (Button) alert.findViewById(R.id.abbrechen);
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without writing, so any clicks made in the dialog are discarded.
                alert.cancel();
            }
        });
        Button ok_button = (Button) alert.findViewById(R.id.OK);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Setting up Taster_Typ_1 and Typ_2
                if (doppel_button.isActivated()) {
                    // Connections are cleared only if the stored pair is not already 1 and 0, so
                    // confirming an unchanged dual setup keeps them.
                    if ((ig_para.Handtaster_Typ[taster_1] != 1) || (ig_para.Handtaster_Typ[taster_2] != 0)) {
                        deltete_all_connected_Slots(context, ig_para);
                    }
                    ig_para.Handtaster_Typ[taster_1] = 1;
                    ig_para.Handtaster_Typ[taster_2] = 0;
                } else {
                    //Setting the alert-param for the first Button
                    if (left_button_type_1.isActivated()) {
                        // Each single-mode branch clears connections only when the stored code
                        // differs. For example, with 3 stored and left chosen, 3 != 2, so the
                        // slots are cleared and 2 is written. If none of the three buttons is
                        // activated, the entry stays as stored.
                        if (ig_para.Handtaster_Typ[taster_1] != 2) {
                            deltete_all_connected_Slots(context, ig_para);
                        }
                        ig_para.Handtaster_Typ[taster_1] = 2;

                    } else if (middle_button_type_1.isActivated()) {
                        if (ig_para.Handtaster_Typ[taster_1] != 3) {
                            deltete_all_connected_Slots(context, ig_para);
                        }
                        ig_para.Handtaster_Typ[taster_1] = 3;
                    } else if (right_button_type_1.isActivated()) {
                        if (ig_para.Handtaster_Typ[taster_1] != 4) {
                            deltete_all_connected_Slots(context, ig_para);
                        }
                        ig_para.Handtaster_Typ[taster_1] = 4;
                    }
                    //Adding the Alert-Parameter to the second Button

                    if (left_button_type_2.isActivated()) {
                        // Checked separately from the first input, so changes on both inputs run
                        // the clearing twice.
                        if (ig_para.Handtaster_Typ[taster_2] != 2) {
                            deltete_all_connected_Slots(context, ig_para);
                        }
                        ig_para.Handtaster_Typ[taster_2] = 2;

                    } else if (middle_button_type_2.isActivated()) {
                        if (ig_para.Handtaster_Typ[taster_2] != 3) {
                            deltete_all_connected_Slots(context, ig_para);
                        }
                        ig_para.Handtaster_Typ[taster_2] = 3;
                    } else if (right_button_type_2.isActivated()) {
                        if (ig_para.Handtaster_Typ[taster_2] != 4) {
                            deltete_all_connected_Slots(context, ig_para);
                        }
                        ig_para.Handtaster_Typ[taster_2] = 4;
                    }
                }
                ((Api) context.getApplicationContext()).set_IG_Parameter(ig_para);
                systemFragment.redrawListView();
                alert.cancel();
            }
        });
    }

    /**
     * Walks the parameter sets returned for list type 617. Every Handtaster_Eingaenge entry equal
     * to this parameter set's index in the Api array is set to 0xFFFF, its matching CSel entry to
     * 0, and that set is saved. A set with two matching entries is therefore saved twice, and an
     * empty list changes nothing.
     */
    private void deltete_all_connected_Slots(Context context, IG_Parameter ig_para) {
        Api api = (Api) context.getApplicationContext();
        ArrayList<IG_Parameter> all_lts = api.get_IG_Parameter_List_By_List_Type(617);
        // Connections refer to the button by this index, and this is the value the inner
        // comparison matches against.
        int button_slot_index = api.getIndexOffArray(ig_para);
        for (int i = 0; i < all_lts.size(); i++) {
            //Searching for all taster_Eingäng connected to the button and removing them
            for (int j = 0; j < all_lts.get(0).Handtaster_Eingaenge.length; j++) {
                if (all_lts.get(i).Handtaster_Eingaenge[j] == button_slot_index) {
                    all_lts.get(i).Handtaster_Eingaenge[j] = 0xFFFF;
                    all_lts.get(i).Handtaster_EingaengeCSel[j] = 0;
                    api.set_IG_Parameter(all_lts.get(i));
                }
            }
        }
    }

    /**
     * Checks what button where pushed and actualize the Views
     */
    private void actualizeViews(Context context) {
        // Dual mode pins both left buttons as activated and not clickable, with the auf and ab
        // labels. It hides the middle and right buttons with INVISIBLE, which keeps the layout
        // spacing.
        doppel_button.setActivated(doppel_button_active);
        einzelbutton.setActivated(!doppel_button_active);
        if (doppel_button_active) {
            left_button_type_1.setVisibility(View.VISIBLE);
            left_button_type_1.setActivated(true);
            left_button_type_1.setClickable(false);
            left_button_type_1.setText(context.getString(R.string.auf));
            middle_button_type_1.setVisibility(View.INVISIBLE);
            right_button_type_1.setVisibility(View.INVISIBLE);
            left_button_type_2.setVisibility(View.VISIBLE);
            left_button_type_2.setActivated(true);
            left_button_type_2.setClickable(false);
            left_button_type_2.setText(context.getString(R.string.ab));
            middle_button_type_2.setVisibility(View.INVISIBLE);
            right_button_type_2.setVisibility(View.INVISIBLE);
        } else {
            // Single mode restores clickability and the um_taster label on the left buttons. The
            // clickability of the middle and right buttons is never changed in this method.
            left_button_type_1.setVisibility(View.VISIBLE);
            middle_button_type_1.setVisibility(View.VISIBLE);
            right_button_type_1.setVisibility(View.VISIBLE);
            left_button_type_1.setClickable(true);
            left_button_type_1.setText(context.getString(R.string.um_taster));
            left_button_type_2.setVisibility(View.VISIBLE);
            middle_button_type_2.setVisibility(View.VISIBLE);
            right_button_type_2.setVisibility(View.VISIBLE);
            left_button_type_2.setClickable(true);
            left_button_type_2.setText(context.getString(R.string.um_taster));

            // For a code outside 2 to 4 no branch runs, and the three buttons keep their previous
            // activated states. For example, after switching from dual mode with code 0,
            // left_button_type_2 is still activated from the dual branch, so OK would write 2.
            if (handtatster_typ_1 == 2) {
                left_button_type_1.setActivated(true);
                middle_button_type_1.setActivated(false);
                right_button_type_1.setActivated(false);
            } else if (handtatster_typ_1 == 3) {
                left_button_type_1.setActivated(false);
                middle_button_type_1.setActivated(true);
                right_button_type_1.setActivated(false);
            } else if (handtatster_typ_1 == 4) {
                left_button_type_1.setActivated(false);
                middle_button_type_1.setActivated(false);
                right_button_type_1.setActivated(true);
            }
            if (handtatster_typ_2 == 2) {
                left_button_type_2.setActivated(true);
                middle_button_type_2.setActivated(false);
                right_button_type_2.setActivated(false);
            } else if (handtatster_typ_2 == 3) {
                left_button_type_2.setActivated(false);
                middle_button_type_2.setActivated(true);
                right_button_type_2.setActivated(false);
            } else if (handtatster_typ_2 == 4) {
                left_button_type_2.setActivated(false);
                middle_button_type_2.setActivated(false);
                right_button_type_2.setActivated(true);
            }
        }
    }
}
