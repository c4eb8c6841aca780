/*
 * Lists the channels whose slot sub-type fits the list type given in the arguments, and lets the
 * user tick which of them belong to one group assignment. getList loads the group structure, the
 * manual parameter list and the assignment for gruppen_index from the Api application object. It
 * then builds one checkbox row per matching channel, ticked when that channel's slot entry is
 * non-zero. Ticking a box edits the assignment's enthaltene_slots array in place and sets
 * checkbox_clicked, and onDetach writes the assignment back only when that flag is set. Clicking a
 * row opens Gruppenzuordungen_Einstellungen with the type, title, computed index and floor index.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class Gruppenzuordungen_Kanalzuordungen extends SystemFragment implements DragListener.Inerface_Drag_Listener, ListRightArrayAdapter.Inerface_Right_Array_Adapter
{

    public final static int ID_ANZEIGEN = 0;
    public final static int ID_LISTE = 1;

    DragListener dragListener;

    /**
     * List type from the arguments; getList filters channels by slot sub-type against it, and
     * onItemClick uses it to decide whether a leading row is skipped.
     */
    int type = 0;

    ArrayList<SystemList> list = new ArrayList<>();

    public final static String TAG_TYPE = "TYPE";
    public final static String TAG_STOCKWERK_INDEX = "STOCKWERK";

    int stockwerk_index = 0;

    int gruppen_index = 0;

    String title_name = "";

    /**
     * Added to the adjusted row position in onItemClick to form the assignment index handed to the
     * next fragment.
     */
    int offset = 0;

    /**
     * Set by checkbox_selected and cleared in onDetach after the write-back, so an assignment with
     * no checkbox changes is not sent.
     */
    boolean checkbox_clicked = false;

    public void onResume()
    {
        super.onResume();
    }



    ArrayList<Manuell_Parameter> manuell_parameter_list = new ArrayList<>();

    private ArrayList<SystemList> getList() {

        Activity activity = getActivity();

        // The list field is cleared and refilled in place rather than replaced, so the adapter
        // built in buildListView keeps seeing the current rows after each redraw.
        list.clear();
        manuell_parameter_list.clear();
        Api api = (Api) getActivity().getApplicationContext();

        // The group structure is requested before the assignment for gruppen_index is read;
        // checkbox_selected keeps the same order.
        api.get_GruppenAufbau_Parameter();
        api.get_Manual_List_Parameter(manuell_parameter_list, 1, null);

        Gruppen_Zuordnungen zuordnungen = api.get_GruppeZurodung_Parameter(gruppen_index);

        for (int i = 0; i < manuell_parameter_list.size(); i++) {
            if (Gruppen_Aufbau.is_type_of_list_included(type, manuell_parameter_list.get(i).ig_parameter.Slot_Sub_Typ)) {
                // The channel's array index is stored in the row and also selects its entry in
                // enthaltene_slots for the checkbox state.
                int index = api.getIndexOffArray(manuell_parameter_list.get(i).ig_parameter);
                SystemList elem = new SystemList(false, manuell_parameter_list.get(i).ig_parameter.knx_field_type_specific.slot_name, index, false, true, "", 0);
                elem.checkbox_selected = zuordnungen.enthaltene_slots[index]!=0;
                elem.show_checkbox = true;
                elem.show_move = false;
                elem.show_symbol = 0;
                elem.show_pen_if_clickable = false;
                elem.symbol_id = Tools.getImage(manuell_parameter_list.get(i).ig_parameter.Slot_Sub_Typ, manuell_parameter_list.get(i).ig_parameter.knx_field_type_specific.symbol_id, getActivity());
                list.add(elem);
            }
        }

        // For example, a title of "Wohnen" gives "Wohnen/" followed by the kanaele_zurordnen
        // string.
        String name = title_name + "/" + getString(R.string.kanaele_zurordnen);
        ((TextView) activity.findViewById(R.id.navigation_bar_text)).setText(name);
        (activity.findViewById(R.id.backButton)).setVisibility(View.VISIBLE);

        return list;
    }


    @Override
    public void redrawListView() {
        // Rows are rebuilt from the Api before the base class redraws, so edits made through
        // enthaltene_slots become visible.
        getList();
        super.redrawListView();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        if(checkbox_clicked)
        {
            Api api = (Api) getActivity().getApplicationContext();
            // The edited assignment for gruppen_index is written back through the Api only after
            // at least one checkbox has changed.
            api.set_Grupppen_zuordung(gruppen_index);
            checkbox_clicked = false;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        Bundle bundle = getArguments();

        // A missing arguments bundle throws inside this block; the error is logged and the fields
        // keep their defaults, for example type 0 and both indexes 0.
        try {
            type = bundle.getInt(TAG_TYPE);
            title_name = bundle.getString("TAG_TITLE");
            gruppen_index = bundle.getInt("TAG_INDEX");
            stockwerk_index = bundle.getInt(TAG_STOCKWERK_INDEX);
        } catch (Exception e) {
            Log.e("ws1000", "kein liste type gefunden");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void buildListView(int checkbox_visibility) {

        ListView lv = getListView();

        // getList returns the list field itself, so the adapter and this fragment share one list
        // object.
        list = getList();

        // Binding resources Array to ListAdapter
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, checkbox_visibility);
        adapter.register_callback(this);
        dragListener = new DragListener();
        dragListener.register_callback(this);
        lv.setOnDragListener(dragListener);

        // Edit mode clears the activated row and turns off activate-on-click; it also calls
        // redrawListView, which runs getList a second time.
        setEditMode(true);

        lv.setAdapter(adapter);

        // registers the onItemClickListener of this Fragment to the ListView
        lv.setOnItemClickListener(this);


    }

    public void setEditMode(boolean mode) {
        adapter.editMode = mode;
        if(mode) {
            getListView().setItemChecked(-1, true);
            mActivatedPosition = -1;
        }
        setActivateOnItemClick(!mode);

        redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        if (!list.get(position).isClickable) return;

        int offset_position = position;
        if (type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 5) {
            offset_position--; // these list types have a leading entry
        }

        // For example, type 3 with offset 0 and a tap on position 4 gives index 3.
        int index = offset_position + offset;

        Api api = (Api) getActivity().getApplicationContext();

        api.get_GruppeZurodung_Parameter(index);

        SystemFragment fragment = new Gruppenzuordungen_Einstellungen();

        Bundle bundle = new Bundle();
        bundle.putInt(Gruppenzuordungen_Kanalzuordungen.TAG_TYPE, type);
        bundle.putString("TAG_TITLE", title_name);
        // Sent under TAG_INDEX, the same key onCreateView reads into gruppen_index.
        bundle.putInt("TAG_INDEX", index);
        bundle.putInt(TAG_STOCKWERK_INDEX, stockwerk_index);

        fragment.setArguments(bundle);

        mcallback_right.callback_right(fragment, "");
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

    @Override
    public ListView getListView_in() {
        return getListView();
    }


    @Override
    public void swapElementsInList(View index1, View index2) {

    }

    @Override
    public View getDraggedView()
    {
        return adapter.dragggedView;
    }

    @Override
    public View getViewByPosition_in(int index)
    {
        return getViewByPosition(index);
    }

    @Override
    public void setDraggedView(View view)
    {
        adapter.dragggedView = view;
    }

    @Override
    public void Dragging_ended()
    {
        // Only refreshes the adapter; the order of the rows in the list is not changed here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkbox_selected(View view, boolean checkbox_selected)
    {
        checkbox_clicked = true;

        // The row position comes from the view's place in the list, while the slot index below
        // comes from the view's id; both must refer to the same channel.
        int position = getListView().getPositionForView(view);
        list.get(position).checkbox_selected = checkbox_selected;

        Api api = (Api) getActivity().getApplicationContext();

        api.get_GruppenAufbau_Parameter();
        Gruppen_Zuordnungen zuordnungen = api.get_GruppeZurodung_Parameter(gruppen_index);

        int index = view.getId();

        // The assignment object is changed in place to 1 or 0, and the change is sent to the Api
        // only in onDetach.
        zuordnungen.enthaltene_slots[index] = (short) (checkbox_selected ? 1 : 0);

        // The redraw reloads the rows from that same object, so the checkbox shows the value now
        // stored.
        redrawListView();
    }
}
