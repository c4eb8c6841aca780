/*
 * Lets the user reorder the channels of one display list by dragging rows, for the manual list
 * (menuetype 1) or the start page (menuetype 2). getList loads the rows through the Api. A
 * DragListener calls back into this fragment: swapElementsInList swaps two rows, both in the list
 * and in the display mapping order array obtained from the Api, and Dragging_ended refreshes the
 * adapter. On detach the Api is asked to send the display mapping order.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.DragListener;

import de.renrivia.startpage.ListMainArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class Kanal_reihenfolge_Parameter extends SystemFragment implements DragListener.Inerface_Drag_Listener {


    public static final int ID_DEFAULT = 0;


    /**
     * Created in buildListView; it reaches this fragment through the Inerface_Drag_Listener
     * methods below.
     */
    DragListener dragListener;


    ArrayList<Manuell_Parameter> list = new ArrayList<Manuell_Parameter>();

    /**
     * Bookmark entries; a bookmark row's position in this list decides its slot index in
     * swapElementsInList.
     */
    ArrayList<Lesezeichen> webViewParas_list = new ArrayList<Lesezeichen>();
    ListMainArrayAdapter main_array_adapter;

    /**
     * Set by Kanal_reihenfolge_Uebersicht before the fragment is shown; getList and
     * swapElementsInList only act for 1 or 2.
     */
    int menuetype = 1;

    /**
     * Assigned only in getList; onDetach and swapElementsInList rely on buildListView having run
     * first.
     */
    private Api api;








    private ArrayList<Manuell_Parameter> getList() {
        list.clear();
        api = ((Api) ((getActivity()).getApplicationContext()));


        webViewParas_list.clear();
        webViewParas_list = api.get_Lesezeichen_List();


        TextView navigation_text = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        if (menuetype == 1) {
            navigation_text.setText(getActivity().getResources().getString(R.string.kanalreihenfolge) + " " + getActivity().getResources().getString(R.string.manuell));
            // The manual list is loaded without bookmarks, while the start page call below passes
            // them in.
            api.get_Manual_List_Parameter(list, menuetype, null);

        } else if (menuetype == 2) {
            navigation_text.setText(getActivity().getResources().getString(R.string.kanalreihenfolge) + " " + getActivity().getResources().getString(R.string.startseite));
            api.get_Manual_List_Parameter(list, menuetype, webViewParas_list);
        }


        ((Button) (getActivity().findViewById(R.id.backButton))).setVisibility(View.VISIBLE);
        return list;


    }

    @Override
    public void buildListView(int display_mode) {
        ListView listview = getListView();
        list = getList();
        // The adapter must exist before setEditMode, which writes its editMode and notifies it.
        main_array_adapter = new ListMainArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, display_mode);
        dragListener = new DragListener();
        dragListener.register_callback(this);
        // Drag events on the whole list view go to dragListener, which calls back the methods
        // below.
        listview.setOnDragListener(dragListener);
        listview.setAdapter(main_array_adapter);
        setEditMode(true);
        getListView().setItemChecked(-1, true);
        setActivateOnItemClick(false);


    }


    @Override
    public void onDetach() {
        super.onDetach();
        api.send_Set_Display_Mapping_Order();
    }

    /**
     * Here redrawListView only notifies the adapter, so switching edit mode does not reload rows
     * from the Api.
     */
    public void setEditMode(boolean edit) {
        main_array_adapter.editMode = edit;
        if (edit == true) {
            getListView().setItemChecked(-1, true);
            mActivatedPosition = -1;
        }
        setActivateOnItemClick(!edit);
        redrawListView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void redrawListView() {
        main_array_adapter.notifyDataSetChanged();
    }

    @Override
    public ListView getListView_in() {
        return (getListView());
    }

    @Override
    public View getDraggedView() {
        return main_array_adapter.dragggedView;
    }

    @Override
    public void setDraggedView(View view) {
        main_array_adapter.dragggedView = view;
    }

    @Override
    public View getViewByPosition_in(int nPosition) {
        return getViewByPosition(nPosition);
    }

    @Override
    public void swapElementsInList(View view, View view2) {
        // Positions of the two row views in the list; the slot index of each row in the mapping
        // array is worked out next.
        int indx1 = getListView().getPositionForView(view);
        int indx2 = getListView().getPositionForView(view2);

        short[] display_mapping_order_array = null;
        if (menuetype == 1) {
            display_mapping_order_array = api.get_Display_Mapping_Order_Manuell_Array();
        } else if (menuetype == 2)
            display_mapping_order_array = api.get_Display_Mapping_Order_Startseite_Array();
        else
            return;


        // A channel row uses the Api's index of its parameter. A bookmark row sits after the
        // channel slots, so with Max_Slots of 64 and the bookmark third in webViewParas_list the
        // slot is 66. A row with neither maps to slot 0.
        short slot_index_1;
        if (list.get(indx1).ig_parameter != null) {
            int index = api.getIndexOffArray(list.get(indx1).ig_parameter);
            slot_index_1 = (short) index;
        } else {
            if (list.get(indx1).webViewPara == null) slot_index_1 = 0;
            else {
                int index = api.server_info.Max_Slots + webViewParas_list.indexOf(list.get(indx1).webViewPara);
                slot_index_1 = (short) index;
            }
        }

        short slot_index_2;
        if (list.get(indx2).ig_parameter != null) {
            int index = api.getIndexOffArray(list.get(indx2).ig_parameter);
            slot_index_2 = (short) index;
        } else {
            if (list.get(indx2).webViewPara == null) slot_index_2 = 0;
            else {
                int index = api.server_info.Max_Slots + webViewParas_list.indexOf(list.get(indx2).webViewPara);
                slot_index_2 = (short) index;
            }
        }

        // Swaps the two slots in the array returned by the Api; onDetach later asks the Api to
        // send the display mapping order.
        short buffer1 = display_mapping_order_array[slot_index_1];
        display_mapping_order_array[slot_index_1] = display_mapping_order_array[slot_index_2];
        display_mapping_order_array[slot_index_2] = buffer1;

        Manuell_Parameter param = list.get(indx1);


        Manuell_Parameter param_2 = list.get(indx2);


        // Swapping the list as well keeps the shown rows in step with the array.
        list.set(indx1, param_2);
        list.set(indx2, param);




        // Only the two affected row views are laid out again from their new data; the row at indx2
        // is hidden and the one at indx1 shown.
        main_array_adapter.setRowLayout(view2, indx2);
        view2.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        main_array_adapter.setRowLayout(view, indx1);





    }

    @Override
    public void Dragging_ended() {
        // After the drag, a full refresh redraws every row from list.
        main_array_adapter.notifyDataSetChanged();
    }
}
