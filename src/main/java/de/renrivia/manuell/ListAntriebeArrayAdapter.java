/*
 * Builds one list row for each Manuell_Parameter entry. getView inflates a fresh row for every
 * call and picks its layout by entry type. Type 2 entries that IG_Parameter.isOutput accepts get a
 * layout with an auto/manual label. setRowLayout then applies the background (chosen by editMode),
 * the name text, a height derived from size, and an icon chosen by entry type. Entries that are
 * not clickable are dimmed afterwards. rowView is a shared field that each getView call overwrites
 * before returning it.
 */
package de.renrivia.manuell;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class ListAntriebeArrayAdapter extends ArrayAdapter<Manuell_Parameter> {
    public final ArrayList<Manuell_Parameter> antriebe;
    private final Context context;
    private View rowView;

    public static final int VISIBLE_ROWS = 5;
    /**
     * Total height that setRowHeight divides by five to get one row's layout height.
     */
    private int size;
    public int position_in_der_liste;
    /**
     * Read by setBackground at each getView, so a change only shows on rows built after it.
     */
    public boolean editMode;

    public ListAntriebeArrayAdapter(Context context, int textViewResourceId, ArrayList<Manuell_Parameter> antriebe, int size) {
        super(context, textViewResourceId, antriebe);
        this.context = context;
        this.antriebe = antriebe;
        this.size = size;
    }

    /*
     *  hier wird die Ansicht für die Liste festgelegt, bestehend aus Hintergrund, Bildern und Text
     */
    public void setRowLayout(View rowView, int position) {
        // setRowHeight runs before setImage because setImage sizes the icon from the row's layout
        // height.
        setBackground(rowView, position);
        setText(rowView, position);
        setRowHeight(rowView, position);
        setImage(rowView, position);
    }


    public void setBackground(View rowView, int position) {
        if (editMode) {
            rowView.setBackgroundResource(R.drawable.selected_state);
        } else {
            rowView.setBackgroundResource(R.drawable.selected_state_left);
        }
    }

    public void setText(View rowView, int position) {
        TextView textView = (TextView) rowView.findViewById(R.id.textView_row);
        // Both branches set 30sp, so phones and tablets get the same text size.
        if (!Tools.isTablet(context)) {

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else {


            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }
        // The first double space becomes a line break, e.g. "Motor  Kueche" shows as "Motor" over
        // "Kueche"; a null name sets null text.
        if (antriebe.get(position).name != null) {
            textView.setText(antriebe.get(position).name.replaceFirst("  ", "\n"));
        } else {
            textView.setText(antriebe.get(position).name);
        }


    }

    public void setImage(View rowView, int position) {
        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);


        // The icon is forced to 64x64 only when two thirds of the row height falls in 52..76.
        // Example: height 90 gives 60, so the icon becomes 64x64 and centred; height 150 gives
        // 100, so the layout's icon size stays and a log line is written.
        if ((rowView.getLayoutParams().height * 2 / 3 >= 52) && (rowView.getLayoutParams().height * 2 / 3 <= 76)) {
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(64, 64);
            para.gravity = Gravity.CENTER;
            imageView.setLayoutParams(para);
        } else {
            Log.v("ws1000", "setImgae nicht auf 64 angepasst" + rowView.getLayoutParams().height * 2 / 3 + ", " + rowView.getLayoutParams().height * 2 / 3);
        }

        switch (antriebe.get(position).type) {
            case 0: { // Hand
                imageView.setImageResource(R.drawable.hand_selector);
                break;
            }
            case 1: { // Automatik
                imageView.setImageResource(R.drawable.automatik_selector);
                break;
            }
            case 2: { // IG-Parameter
                imageView.setImageResource(Tools.getImage(antriebe.get(position).ig_parameter.Slot_Sub_Typ, antriebe.get(position).ig_parameter.knx_field_type_specific.symbol_id, context));
                int res = Tools.getImage(antriebe.get(position).ig_parameter.Slot_Sub_Typ, antriebe.get(position).ig_parameter.knx_field_type_specific.symbol_id, context);
                // A negative resource id hides the icon but keeps its space (INVISIBLE).
                if (res >= 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(res);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 3: { // Explorer
                imageView.setImageResource(R.drawable.explorer_selector);
                break;
            }

            case 4: { // Gruppenname
                imageView.setImageResource(Tools.getSymbolGrupppen(antriebe.
                        get(position).index_gruppe));
                break;
            }


            case 5: { // Gruppenzuordnung
                if (antriebe.get(position).gruppen_zuordnungen != null) {
                    // Symbol 999 removes the icon and its space (GONE), and 0 hides it but keeps
                    // the space. Any other id loads a group symbol. A null gruppen_zuordnungen
                    // leaves the layout's default icon.
                    if (antriebe.get(position).gruppen_zuordnungen.symbol_id == 999) {
                        imageView.setVisibility(View.GONE);
                    } else if (antriebe.get(position).
                            gruppen_zuordnungen.symbol_id == 0) {
                        imageView.setVisibility(View.INVISIBLE);
                    } else {

                        imageView.setImageResource(Tools.get_Symbol_For_Grupppenzuordung(antriebe.
                                get(position).gruppen_zuordnungen.symbol_id, context));


                    }

                }
                break;

            }
            default: {
                Log.e("ws_1000", this.getClass().getSimpleName() + "at: " + Thread.currentThread().getStackTrace()[2].getLineNumber() + ": unbekannter listentyp");
                break;
            }
        }


    }

    /*
     * setzt die Zeilenhöhe anhand der Anzahl sichtbarer Zeilen (5)
     */

    private void setRowHeight(View rowView, int position) {

        ViewGroup.LayoutParams layoutParams = rowView.findViewById(R.id.row_start).getLayoutParams();
        // The fifth row (position 4) gets a full fifth of size, and every other row loses the
        // divider height. Example: size 1000 gives 200 for position 4 and 200 minus the divider
        // pixels, truncated to int, elsewhere.
        if (position == 4) {


            layoutParams.height = size / 5;
        } else {


              layoutParams.height = (size / 5) - (int) context.getResources().getDimension(R.dimen.divider_height2);
        }

        rowView.findViewById(R.id.row_start).setLayoutParams(layoutParams);


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so no state from an earlier row carries over.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (antriebe.get(position).type == 2) {
            if ((IG_Parameter.isOutput(antriebe.get(position).ig_parameter))) {


                rowView = inflater.inflate(R.layout.row_layout_antriebe, parent, false);
                setRowLayout(rowView, position);
                // Mode 2 makes the auto label visible and shows "AUTO". Otherwise the text becomes
                // "MANUELL"-style manual text and visibility stays as the layout defines it.
                if (antriebe.get(position).status.GUI_DF_Automatic_Mode == 2) {
                    rowView.findViewById(R.id.textView_row_auto).setVisibility(View.VISIBLE);


                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(context.getResources().getString(R.string.auto).toUpperCase());
                } else {
                    ((TextView) rowView.findViewById(R.id.textView_row_auto)).setText(context.getResources().getString(R.string.manuell).toUpperCase());
                }
            } else {
                rowView = inflater.inflate(R.layout.row_layout_start, parent, false);
                setRowLayout(rowView, position);

            }

        } else {

            rowView = inflater.inflate(R.layout.row_layout_start, parent, false);
            setRowLayout(rowView, position);
        }



        // Non-clickable entries get icon and text at 60% opacity; the null checks cover layouts
        // lacking these views.
        if (!antriebe.get(position).is_clickable) {
            View view = rowView.findViewById(R.id.icon);
            if (view != null) {
                view.setAlpha((float) 0.6);
            }
            view = rowView.findViewById(R.id.textView_row);
            if (view != null) {
                view.setAlpha((float) 0.6);
            }
            if (rowView.findViewById(R.id.textView_row) != null) {


                rowView.findViewById(R.id.textView_row).setFocusable(true);
            } else {
                Log.e("ws1000", "achtungtextView_row nicht enthalten");
            }

        }


        // The returned view is also kept in the rowView field until the next call.
        return rowView;


    }


}
