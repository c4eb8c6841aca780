/*
 * Shows the channels assigned to one group, sorted by the group's per-slot display order, and lets
 * the user reorder them by dragging. getList keeps the manual parameters whose subtype fits the
 * type and whose slot is marked in enthaltene_slots, and inserts each one in order of displ_order.
 * During a drag, DragListener calls swapElementsInList, which swaps the two slots' displ_order
 * values in the group object and the two list entries, then sets reihenfolge_changed. On detach a
 * changed order is written back once through set_Grupppen_zuordung.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.DragListener;
import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

/**
 * Implements both callback interfaces so the drag listener and adapter can query the list view,
 * read and set the dragged view, and report swaps and checkbox changes.
 */
public class Gruppenzuordungen_Kanalreihenfolge extends SystemFragment implements  DragListener.Inerface_Drag_Listener, ListRightArrayAdapter.Inerface_Right_Array_Adapter  {
    /**
     * Same key string that Gruppenzuordungen_Einstellungen uses for the type argument.
     */
    public static final String TAG_TYPE = "TYPE";
    int type;
    ArrayList<SystemList> list = new ArrayList<>();
    int stockwerk_index = 0;
    int gruppen_index = 0;
    String title_name = "";
    public static final String TAG_STOCKWERK_INDEX = "STOCKWERK";
    /**
     * Added to the clicked position in onItemClick; nothing in this class changes it from 0.
     */
    int offset = 0;
    /**
     * Set by swaps and checkbox changes; causes a single write-back in onDetach and is then reset.
     */
    boolean reihenfolge_changed = false;

    public static final int ID_ANZEIGEN = 0;
    public static final int ID_LISTE = 1;

    /**
     * Refilled on each getList call with the full manual parameter list, which is then filtered by
     * type.
     */
    ArrayList<Manuell_Parameter> manuell_parameter_list = new ArrayList<>();
    DragListener dragListener;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the sorted channel list for the group at gruppen_index and sets the navigation
     * title to "title/" followed by the kanalreihenfolge string.
     */
    private ArrayList<SystemList> getList() {
        getActivity();
        list.clear();

        Api ws1000_connect = (Api) getActivity().getApplicationContext();
        ws1000_connect.get_GruppenAufbau_Parameter();
        manuell_parameter_list.clear();
        ws1000_connect.get_Manual_List_Parameter(manuell_parameter_list, 1, null);

        Gruppen_Zuordnungen gruppen_zuordnung = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
        for (int ii = 0; ii < manuell_parameter_list.size(); ii++) {
            if (Gruppen_Aufbau.is_type_of_list_included(type, manuell_parameter_list.get(ii).ig_parameter.Slot_Sub_Typ) == true) {
                // This array index is the slot index used for enthaltene_slots and displ_order,
                // and it also becomes the entry id.
                int ig_para_index = ws1000_connect.getIndexOffArray(manuell_parameter_list.get(ii).ig_parameter);
                // Slots with 0 in enthaltene_slots are not assigned to this group and are skipped.
                if (gruppen_zuordnung.enthaltene_slots[ig_para_index] == 0) {
                    continue;
                }
                String name = manuell_parameter_list.get(ii).ig_parameter.knx_field_type_specific.slot_name;
                // The entry id holds the slot index; the sort below and swapElementsInList both
                // use ids as indices into displ_order.
                SystemList system_list_entry = new SystemList(false, name, ig_para_index, false, true, "", 0);
                system_list_entry.show_checkbox = false;
                system_list_entry.show_move = true;
                system_list_entry.show_symbol = View.VISIBLE;
                system_list_entry.isClickable = false;
                system_list_entry.show_pen_if_clickable = true;
                int symbol_id = Tools.getImage(manuell_parameter_list.get(ii).ig_parameter.Slot_Sub_Typ, manuell_parameter_list.get(ii).ig_parameter.knx_field_type_specific.symbol_id, getActivity());

                //einsortieren
                system_list_entry.symbol_id = symbol_id;
                Log.v("ws1000", "ig_para_index: " + ig_para_index + "displayorder:" + gruppen_zuordnung.displ_order[ig_para_index]);

                // Insertion by displ_order: with slot 4 at order 2, slot 7 at 0 and slot 9 at 1,
                // processed in that sequence, the list grows [4], then [7,4], then [9] goes before
                // 4 since 1 < 2, giving [7,9,4]. The strict comparison places equal orders after
                // the entries already in the list.
                if (list.size() != 0) {
                    boolean inserted = false;
                    for (int i = 0; i < list.size(); i++) {
                        short display_order_list = gruppen_zuordnung.displ_order[list.get(i).id];
                        if (gruppen_zuordnung.displ_order[ig_para_index] < display_order_list) {
                            list.add(i, system_list_entry);
                            inserted = true;
                            break;
                        }
                    }
                    if (inserted == false) {
                        list.add(system_list_entry);
                    }
                } else {
                    list.add(system_list_entry);
                }
            }
        }
        String navigationtitle = title_name + "/" + getResources().getString(R.string.kanalreihenfolge);
        TextView navigation_bar_text = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        navigation_bar_text.setText(navigationtitle);
        Button back_button = (Button) getActivity().findViewById(R.id.backButton);
        back_button.setVisibility(View.VISIBLE);

        return list;
    }

    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();

    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Writes the group entry back only if the order or a checkbox changed, then clears the
        // flag.
        if(reihenfolge_changed == true)
        {
            Api ws1000_connect = (Api) getActivity().getApplicationContext();
            ws1000_connect.set_Grupppen_zuordung(gruppen_index);
            reihenfolge_changed = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        try {
            // With null arguments the exception is only logged and all fields keep their defaults.
            type = arguments.getInt(TAG_TYPE);
            title_name = arguments.getString("TAG_TITLE");
            gruppen_index = arguments.getInt("TAG_INDEX");
            stockwerk_index = arguments.getInt(TAG_STOCKWERK_INDEX);
        } catch (Exception ex) {
            Log.e("ws1000", "kein liste type gefunden");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void buildListView(int type) {
        ListView listView = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, type);
        adapter.register_callback(this);
        dragListener = new DragListener();
        dragListener.register_callback(this);
        listView.setOnDragListener(dragListener);
        // setEditMode ends with redrawListView, so the list is filled again before the adapter is
        // attached.
        setEditMode(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Passes the edit state to the adapter; in edit mode it clears the checked item and resets the
     * activated position, and it turns activate-on-click off while editing. It always ends with a
     * redraw.
     */
    public void setEditMode(boolean state) {
        adapter.editMode = state;
        if (state) {
            getListView().setItemChecked(-1, true);
            mActivatedPosition = ListView.INVALID_POSITION;
        }
        setActivateOnItemClick(!state);

        redrawListView();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Every entry getList builds has isClickable false, so clicks on those rows return here.
        if (this.list.get(position).isClickable == false)
        {
            return;
        } else
        {
            // For types 1 to 5 the position is shifted down by one before offset is added, so
            // position 3 with type 2 and offset 0 opens group index 2 in
            // Gruppenzuordungen_Einstellungen.
            switch (type)
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    position = position - 1;
                    break;
            }

            position += offset;
            Api ws1000_connect = (Api) getActivity().getApplicationContext();
            Gruppen_Zuordnungen gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(position);


            SystemFragment fragment = new Gruppenzuordungen_Einstellungen();
            Bundle args = new Bundle();
            args.putInt(TAG_TYPE, type);
            args.putString("TAG_TITLE", title_name);
            args.putInt("TAG_INDEX", position);
            args.putInt(TAG_STOCKWERK_INDEX, stockwerk_index);
            fragment.setArguments(args);

            mcallback_right.callback_right(fragment, "");
            Log.v("id ws 1000 fragment", " :" + view.getId());
        }
    }

    @Override
    public ListView getListView_in() {
        return getListView();
    }

    @Override
    public View getDraggedView() {
        return adapter.dragggedView;
    }

    @Override
    public View getViewByPosition_in(int position) {
        return getViewByPosition(position);
    }

    @Override
    public void setDraggedView(View new_view) {
        adapter.dragggedView = new_view;
    }

    @Override
    public void swapElementsInList(View firstView, View secondView)
    {
        // Positions are resolved from the views before anything is changed, since the list entries
        // are swapped below.
        int firstPosition = getListView().getPositionForView(firstView);
        int secondPosition = getListView().getPositionForView(secondView);
        reihenfolge_changed = true;

        Api ws1000_connect = (Api) getActivity().getApplicationContext();
        ws1000_connect.get_GruppenAufbau_Parameter();
        int span_id_1 = firstView.getId();
        int span_id_2 = secondView.getId();


        Gruppen_Zuordnungen gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
        // Swaps the two slots' display order values in the shared group object, using the view ids
        // as slot indices; the cast restores the short element type.
        int order = gruppen_zuordnungen.displ_order[span_id_1];
        gruppen_zuordnungen.displ_order[span_id_1] = gruppen_zuordnungen.displ_order[span_id_2];
        gruppen_zuordnungen.displ_order[span_id_2] = (short) order;

        SystemList element_first = list.get(firstPosition);
        SystemList secondElement = list.get(secondPosition);

        // Swaps the list entries so the list matches the swapped display orders.
        list.set(firstPosition, secondElement);
        list.set(secondPosition, element_first);

        // Each view's row layout is reapplied for the entry now at its position; the second view
        // is then hidden and the first shown.
        adapter.setRowLayout(secondView, secondPosition);
        secondView.setVisibility(View.INVISIBLE);
        firstView.setVisibility(View.VISIBLE);
        adapter.setRowLayout(firstView, firstPosition);
        secondView.requestLayout();
        firstView.requestLayout();

    }

    @Override
    public void Dragging_ended() {
        // Refreshes all rows once the drag ends, after the per-view updates made during swaps.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkbox_selected(View v, boolean is_checked) {
        // Entries built here have show_checkbox false, but any checkbox change still marks the
        // group for write-back and rebuilds the list.
        reihenfolge_changed = true;
        redrawListView();

    }
}
