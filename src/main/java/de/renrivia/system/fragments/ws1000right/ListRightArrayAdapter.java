/*
 * Turns SystemList items into rows for the right-hand list, choosing each row's layout and
 * controls from the item's flags. getView inflates a fresh row on every call and picks one of four
 * branches: edit mode, info field, clickable or plain. It then hides the detail area when the item
 * has no text, collapses invisible items to 1 px and runs setRowLayout. The visibility step must
 * come first because setRowHeight reads it, and setImage sizes its views from the height that
 * setRowHeight has just written. In edit mode a row also gets checkbox or radio listeners, which
 * report through the registered Inerface_Right_Array_Adapter, and a move handle that starts a drag
 * of the row.
 */
package de.renrivia.system.fragments.ws1000right;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import custom_classes.CustomDragShadowBuilder;
import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class ListRightArrayAdapter extends ArrayAdapter<SystemList> {
    private final Context context;
    /**
     * The same list instance is given to the ArrayAdapter superclass, and every position lookup in
     * this class reads it directly.
     */
    public ArrayList<SystemList> system_list;
    /**
     * Read on each getView call, so toggling it takes effect only when the list asks for rows
     * again, for example after notifyDataSetChanged.
     */
    public boolean editMode;
    /**
     * Set by the move handle's touch listener to the row being dragged. That row is left
     * INVISIBLE, and nothing in this class makes it visible again.
     */
    public View dragggedView;
    /**
     * Null until register_callback is called. Both checkbox listeners check for null, so clicks
     * made before registration only change the control.
     */
    public Inerface_Right_Array_Adapter interface_r_ = null;
    /**
     * Working fields that getView reassigns on every call; they hold the last built row, not one
     * row per position.
     */
    private View rowView;
    private TextView stateView;
    /**
     * Total pixel height shared by the rows; setRowHeight gives each row a fifth of it.
     */
    private int size;
    /**
     * Equals the divisor of five that setRowHeight writes as a literal.
     */
    public static final int VISIBLE_ROWS = 5;

    public ListRightArrayAdapter(Context context, int ressource, ArrayList<SystemList> system_list, int size) {
        super(context, ressource, system_list);
        this.context = context;
        this.system_list = system_list;
        this.size = size;
    }

    public void register_callback(Inerface_Right_Array_Adapter interface_r) {
        this.interface_r_ = interface_r;
    }

    /**
     * Order matters here: setRowHeight writes the layout height that setImage then reads to size
     * the icon and the pen. Swapping them would size both from the inflated height.
     */
    public void setRowLayout(View rowView, int position) {
        setBackground(rowView, position);
        setText(rowView, position);
        setRowHeight(rowView, position);
        setID(rowView, position);
        setImage(rowView, position);

    }

    /**
     * A checked box becomes non-focusable and an unchecked one focusable; the alpha of the text,
     * icon and state view is 1.0 in both cases. Focusability matters because a focusable child in
     * a ListView row can take clicks away from the row. The row must contain checkBox,
     * textView_row, icon and stateView, or the lookups return null.
     */
    public void setCheckbox_state(View rowView, boolean checked) {
        if (checked) {
            ((CheckBox) rowView.findViewById(R.id.checkBox)).setChecked(true);
            ((CheckBox) rowView.findViewById(R.id.checkBox)).setFocusable(false);

            rowView.findViewById(R.id.textView_row).setAlpha(1.0f);
            rowView.findViewById(R.id.icon).setAlpha(1.0f);
            rowView.findViewById(R.id.stateView).setAlpha(1.0f);
        } else {
            ((CheckBox) rowView.findViewById(R.id.checkBox)).setChecked(false);
            ((CheckBox) rowView.findViewById(R.id.checkBox)).setFocusable(true);
            rowView.findViewById(R.id.textView_row).setAlpha(1.0f);
            rowView.findViewById(R.id.icon).setAlpha(1.0f);
            rowView.findViewById(R.id.stateView).setAlpha(1.0f);
        }

    }

    /**
     * Gives the row view the item's id, so click handlers can tell rows apart through View.getId()
     * instead of by position.
     */
    public void setID(View row, int position) {
        row.setId(system_list.get(position).id);
    }

    /**
     * Uses the selected_state drawable whether editMode is set or not.
     */
    public void setBackground(View row, int position) {
        if (editMode)
        row.setBackgroundResource(R.drawable.selected_state);
        else
        row.setBackgroundResource(R.drawable.selected_state);

    }

    public void setText(View row, int position) {
        ((TextView) row.findViewById(R.id.textView_row)).setText(system_list.get(position).name);
    }

    /**
     * show_symbol 0 shows the icon, 4 keeps the icon's space but hides it, and any other value
     * removes it. The null checks let layouts without an icon or edit view pass through unchanged.
     */
    public void setImage(View row, int position) {
        ImageView image_view = row.findViewById(R.id.icon);
        if (image_view != null) {
            if (system_list.get(position).show_symbol == 0) {

                row.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams;
                // The icon side is two thirds of the row height, snapped to 64 px when it falls
                // between 52 and 76. A 90 px row gives 60, which becomes 64; a 150 px row gives
                // 100, which stays. A 1 px collapsed row gives 0.
                if (row.getLayoutParams().height * 2 / 3 >= 52 && row.getLayoutParams().height * 2 / 3 <= 76){
                    layoutParams = new LinearLayout.LayoutParams(64, 64);
                }
                else
                    layoutParams = new LinearLayout.LayoutParams(row.getLayoutParams().height * 2 / 3, row.getLayoutParams().height * 2 / 3);

                layoutParams.gravity = Gravity.CENTER | Gravity.CENTER;

                image_view.setLayoutParams(layoutParams);
                image_view.setImageResource(system_list.get(position).symbol_id);
            }
            else if (system_list.get(position).show_symbol == 4){
                row.findViewById(R.id.icon).setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(row.getLayoutParams().height * 2 / 3,
                        row.getLayoutParams().height * 2 / 3);
                layoutParams.gravity = Gravity.CENTER | Gravity.CENTER;

                image_view.setLayoutParams(layoutParams);
            }
            else {
                row.findViewById(R.id.icon).setVisibility(View.GONE);

            }
            image_view.requestLayout();
        }


        ImageView edit_button = row.findViewById(R.id.edit);
        if (edit_button != null) {
            // The pen shows only when the item is both selected and flagged show_pen_if_clickable.
            // Its side is two fifths of the row height, for example 40 px on a 100 px row, and it
            // is right-aligned with a 20 px margin.
            if (system_list.get(position).checkbox_selected && system_list.get(position).show_pen_if_clickable) {


                edit_button.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(row.getLayoutParams().height * 2 / 5,
                        row.getLayoutParams().height * 2 / 5);
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                layoutParams.rightMargin = 20;

                edit_button.setLayoutParams(layoutParams);
            } else
                edit_button.setVisibility(View.GONE);

            edit_button.requestLayout();
        }


    }


    /**
     * Hidden rows stay 1 px high. Index 4, the fifth row, gets the full size/5. Every other row
     * loses the divider_height2 dimension in pixels.
     */
    private void setRowHeight(View rowView, int position) {
        ViewGroup.LayoutParams params = rowView.getLayoutParams();

        // A row that getView collapsed keeps 1 px params here, so size never applies to it.
        if (rowView.getVisibility() == View.GONE) {
            rowView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 1
            ));
        } else {
            // Integer division drops the remainder: with size 601 the fifth row is 120 px, and if
            // divider_height2 were 2 px the other rows would be 118 px.
            if (position == 4)
                params.height = size / 5;
            else
                params.height = (size / 5) - context.getResources().getDimensionPixelSize(R.dimen.divider_height2);
            rowView.setLayoutParams(params);
        }

    }


    /**
     * convertView is not used, so every call inflates and configures a new row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**Bearbeitungsmodus*/
        if (editMode) {
            // Edit-mode rows always use the image/move layout, whatever the item's show_symbol.
            rowView = inflater.inflate(R.layout.row_layout_image_detail_move, parent, false);

            stateView = (TextView) rowView.findViewById(R.id.stateView);
            stateView.setText(system_list.get(position).type);

            if (system_list.get(position).show_move) {
                rowView.findViewById(R.id.move).setVisibility(View.VISIBLE);
                rowView.findViewById(R.id.move_divide).setVisibility(View.VISIBLE);
            }
            else {
                rowView.findViewById(R.id.move).setVisibility(View.GONE);
                rowView.findViewById(R.id.move_divide).setVisibility(View.GONE);
            }

            // Exactly one of the radio button or the checkbox is shown, chosen by single_choice.
            // When show_checkbox is false, both are removed along with their divider.
            if (system_list.get(position).show_checkbox)
            {
                if (system_list.get(position).single_choice) {

                    ((RadioButton)rowView.findViewById(R.id.radioButton)).setChecked(system_list.get(position).checkbox_selected);

                    rowView.findViewById(R.id.radioButton).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.checkbox_divider).setVisibility(View.VISIBLE);

                    rowView.findViewById(R.id.checkBox).setVisibility(View.GONE);
                }
                else {
                    setCheckbox_state(rowView, system_list.get(position).checkbox_selected);

                    rowView.findViewById(R.id.checkBox).setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.checkbox_divider).setVisibility(View.VISIBLE);

                    rowView.findViewById(R.id.radioButton).setVisibility(View.GONE);
                }
            }
            else {
                rowView.findViewById(R.id.radioButton).setVisibility(View.GONE);
                rowView.findViewById(R.id.checkBox).setVisibility(View.GONE);

                rowView.findViewById(R.id.checkbox_divider).setVisibility(View.GONE);

            }
            // For items that are not clickable, the visible control (the move handle, else the
            // radio, else the checkbox) is made focusable.
            if (!system_list.get(position).isClickable) {

                if (system_list.get(position).show_move){
                    ((ImageView) rowView.findViewById(R.id.move)).setFocusable(true);
                }
                else if (system_list.get(position).single_choice) {
                    ((RadioButton) rowView.findViewById(R.id.radioButton)).setFocusable(true);
                }
                else {
                    ((CheckBox) rowView.findViewById(R.id.checkBox)).setFocusable(true);
                }

                rowView.findViewById(R.id.textView_row).setAlpha(1.0f);
                rowView.findViewById(R.id.icon).setAlpha(1.0f);
                rowView.findViewById(R.id.stateView).setAlpha(1.0f);
            }

            // Both listeners sit on checkBox_use and reach the row through getParent. checkBox_use
            // must therefore be a direct child of the row's LinearLayout, or the cast fails.
            if (system_list.get(position).single_choice) {
                rowView.findViewById(R.id.checkBox_use).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked_view) {
                        LinearLayout row = (LinearLayout) clicked_view.getParent();
                        ((RadioButton)row.findViewById(R.id.radioButton)).setChecked(true);
                        if (interface_r_ != null)
                            interface_r_.checkbox_selected(row,true);
                    }
                });
            }

            else {

                rowView.findViewById(R.id.checkBox_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the current state and flips it through setCheckbox_state so
                        // focusability follows. It then reports the new state, read back from the
                        // box.
                        boolean checked = ((CheckBox) ((LinearLayout) view.getParent()).findViewById(R.id.checkBox)).isChecked();
                        LinearLayout row = (LinearLayout) view.getParent();
                        setCheckbox_state(row, !checked);
                        if (interface_r_ != null)
                            interface_r_.checkbox_selected(row, ((CheckBox) ((LinearLayout) view.getParent()).findViewById(R.id.checkBox)).isChecked());
                    }
                });
            }


            /**Wenn move button angeclickt wird*/
            rowView.findViewById(R.id.move).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View clickedView, MotionEvent motionEvent) {

                    // Starts a drag of the whole row, passing the row as local state, then hides
                    // the row and records it in dragggedView. Returning true consumes the touch.
                    Log.v("WS1000", "item getouched gg");
                    ClipData data = ClipData.newPlainText("", "");
                    CustomDragShadowBuilder shadowBuilder = new CustomDragShadowBuilder((View) clickedView.getParent());

                    // touch_x is the handle's horizontal centre: x 700 with width 60 gives 730. A
                    // result of 0 is replaced by 788.
                    shadowBuilder.touch_x = (int) clickedView.getX() + clickedView.getWidth() / 2;

                    if (shadowBuilder.touch_x == 0)
                        shadowBuilder.touch_x = 788;
                    Point shadowSize = new Point();
                    Log.v("WS1000","x button:   "+ (int)clickedView.getX());
                    shadowBuilder.onProvideShadowMetrics(shadowSize, new Point((int)clickedView.getX()/2, 500));
                    ((View) clickedView.getParent()).startDrag(data, shadowBuilder, clickedView.getParent(), 0);
                    ((View) clickedView.getParent()).setVisibility(View.INVISIBLE);
                    dragggedView = (View) clickedView.getParent();
                    return true;
                }
            });

        }
        else if (system_list.get(position).is_info_field) {

            // Grey backgrounds with backgroundColor text mark the row as information. Being
            // clickable but not focusable, the row consumes its own clicks, so the ListView's item
            // click listener does not fire for it.
            rowView = inflater.inflate(R.layout.row_layout_right_state, parent, false);
            stateView = (TextView) rowView.findViewById(R.id.stateView);
            TextView help_text_view;
            help_text_view = (TextView) rowView.findViewById(R.id.textView_row);
            help_text_view.setTextColor(ContextCompat.getColor(context, R.color.backgroundColor));
            help_text_view.setBackgroundColor(Color.LTGRAY);
            help_text_view = (TextView) rowView.findViewById(R.id.stateView);
            help_text_view.setTextColor(ContextCompat.getColor(context, R.color.backgroundColor));
            help_text_view.setBackgroundColor(Color.LTGRAY);
            rowView.findViewById(R.id.detail_view).setBackgroundColor(Color.LTGRAY);

            stateView.setText(system_list.get(position).type);
            rowView.setFocusable(false);
            rowView.setFocusableInTouchMode(false);
            rowView.setClickable(true);
        }


        else if (system_list.get(position).isClickable) {
            String string = system_list.get(position).type;
            if (system_list.get(position).show_symbol == 0 || system_list.get(position).show_symbol == 4){
                rowView = inflater.inflate(R.layout.row_layout_image_detail_move, parent, false);
                stateView = (TextView) rowView.findViewById(R.id.stateView);
                stateView.setText(string);

            } else if (system_list.get(position).String_as_Subtitle) {
                rowView = inflater.inflate(R.layout.row_layout_right_state, parent, false);
                stateView = (TextView) rowView.findViewById(R.id.stateView);
                stateView.setText(string);

            } else if (system_list.get(position).spannableStringBuilder != null) {
                rowView = inflater.inflate(R.layout.row_layout_right_state, parent, false);
                stateView = (TextView) rowView.findViewById(R.id.stateView);
                stateView.setText(system_list.get(position).spannableStringBuilder, TextView.BufferType.SPANNABLE);
            } else {
                rowView = inflater.inflate(R.layout.row_layout_right_state, parent, false);
                stateView = (TextView) rowView.findViewById(R.id.stateView);
                stateView.setText(string);
            }
        } else {
            // The row consumes its own clicks, so item click listeners do not fire for
            // non-clickable entries.
            rowView = inflater.inflate(R.layout.low_layout_not_clickable, parent, false);
            rowView.setFocusable(false);
            rowView.setFocusableInTouchMode(false);
            rowView.setClickable(true);

        }

        // type is checked for null before equals, so an item with neither text nor spannable just
        // drops its detail area. Layouts without a detail_view are skipped by the null check.
        if (system_list.get(position).spannableStringBuilder == null && (system_list.get(position).type==null || system_list.get(position).type.equals("")))
        {
            View detail_view = rowView.findViewById(R.id.detail_view);
            if (detail_view != null)
                detail_view.setVisibility(View.GONE);
        }

        // This must run before setRowLayout: setRowHeight sees GONE and keeps the 1 px height
        // instead of a fifth of size.
        if (!system_list.get(position).visible) {
            rowView.setVisibility(View.GONE);
            rowView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 1
            ));

        }
        setRowLayout(rowView, position);

        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {

        return true;
    }

    /**
     * Called with the row view rather than the checkbox itself, together with the state after the
     * click.
     */
    public interface Inerface_Right_Array_Adapter {

        public void checkbox_selected(View checkbox, boolean checked);
    }
}
