/*
 * Shows the KNX parameter slots of one function block as a list in the right-hand pane and opens
 * the parameter editor for a tapped slot. onCreateView reads the block type from the arguments.
 * buildListView then calls getSystem_list, which fetches the sorted IG_Parameter list for that
 * type from the Api application object, turns each entry into a SystemList row and sets the
 * navigation bar text and back button. ig_para_list and navigation_name are kept as fields so that
 * onItemClick can map the tapped row back to its parameter and pass the path on. The type must be
 * set before buildListView runs, since it decides which list is loaded.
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

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class KNX_Antriebe_Uebersicht extends SystemFragment {

    /**
     * Argument key under which callers put the block type; both other KNX menus use this constant
     * when they open this fragment.
     */
    public static final String BUNDLE_BLOCK = "Bundle_Block";

    /**
     * Parameters of the selected block, filled by getSystem_list; row positions in system_list
     * match the indices here one to one, which onItemClick relies on.
     */
    private ArrayList<IG_Parameter> ig_para_list;

    /**
     * IDs für die KNX Funktionsblöcke
     */
    public static final int ID_ALARM = 1;
    public static final int ID_ZENTRAL = 2;
    public static final int ID_ANTRIEBE = 3;
    public static final int ID_LICHTER = 4;
    public static final int ID_BEDIEN_UND_ANZEIGE = 5;
    public static final int ID_SENSOREN = 6;
    public static final int ID_ALARMMELDUNGEN = 7;
    /**
     * Block C: the KNX settings overview opens this fragment with this type directly, and its
     * navigation text ends at the function block C title with no sub-item.
     */
    public static final int ID_TEMPERATURREGLER = 8;


    String navigation_name = "";

    /**
     * Block type from the arguments, one of the ID_ constants above; stays 0 when no usable
     * argument was given.
     */
    private int antriebs_type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() returns null when the fragment was created without arguments, so getInt
        // throws; the catch logs it and leaves antriebs_type at 0. A Bundle without the key also
        // yields 0.
        Bundle args = getArguments();
        try {
            /**
             * Type des Funktionsblocks einlesen
             */
            this.antriebs_type = args.getInt(BUNDLE_BLOCK);
        } catch (Exception e) {
            Log.e("ws1000", "kein liste type gefunden");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Backing list for the adapter; it is cleared and refilled on each build rather than
     * reallocated.
     */
    ArrayList<SystemList> system_list = new ArrayList<SystemList>();

    /**
     * Builds the rows for the current block type. The ifs are not chained with else, but the ID
     * values are distinct, so at most one matches. Each branch picks a fixed value for
     * get_IG_Parameter_List_Sorted_Antriebstyp and builds the navigation path. Example: type 3
     * gives the knx_einstellungen text + "/" + the funktionsblock text + " A/" + the antriebe
     * text.
     */
    private ArrayList<SystemList> getSystem_list() {

        Api my_api = (Api) getActivity().getApplicationContext();
        /*
         * Hier werden die verschiednen Funktionsblöcke aus der array liste
         * genommen und erzeugt. Anzeige name Nav leiste
         */
        String knx_string = getActivity().getResources().getString(R.string.knx_einstellungen);
        final TextView textView_nav = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        if (this.antriebs_type == ID_ALARM) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(640);
            this.navigation_name = knx_string + "/"
                    + getActivity().getResources().getString(R.string.alarm);
        }
        if (this.antriebs_type == ID_ZENTRAL) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(641);
            this.navigation_name = knx_string + "/"
                    + getActivity().getResources().getString(R.string.zentralfunktion);
        }

        if (this.antriebs_type == ID_ANTRIEBE) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(645);
            this.navigation_name = knx_string
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.funktionsblock)
                    + " A"
                    + "/"
                    + getActivity().getResources().getString(R.string.antriebe);
        }
        if (this.antriebs_type == ID_LICHTER) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(646);
            this.navigation_name = knx_string
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.funktionsblock)
                    + " A"
                    + "/"
                    + getActivity().getResources().getString(R.string.lichter);
        }

        if (this.antriebs_type == ID_BEDIEN_UND_ANZEIGE) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(647);
            this.navigation_name = knx_string
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.funktionsblock)
                    + " B"
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.bedien_anazeige_elemente);
        }
        if (this.antriebs_type == ID_SENSOREN) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(648);
            this.navigation_name = knx_string
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.funktionsblock)
                    + " B"
                    + "/"
                    + getActivity().getResources().getString(R.string.sensoren);
        }
        if (this.antriebs_type == ID_ALARMMELDUNGEN) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(649);

            this.navigation_name = knx_string
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.funktionsblock)
                    + " B"
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.alarmmeldungen);
        }
        if (this.antriebs_type == ID_TEMPERATURREGLER) {
            ig_para_list = my_api.get_IG_Parameter_List_Sorted_Antriebstyp(644);

            this.navigation_name = knx_string
                    + "/"
                    + getActivity().getResources().getString(
                    R.string.funktionsblock) + " C";
        }

        // Cleared first so that a second build does not append the rows again. Each parameter
        // gives one row, labelled with its slot_name and identified by its Slot_Sub_Typ, in the
        // order of ig_para_list.
        system_list.clear();
        for (int i = 0; i < ig_para_list.size(); i++) {
            system_list.add(new SystemList(ig_para_list.get(i).knx_field_type_specific.slot_name, ig_para_list.get(i).Slot_Sub_Typ, true, true, "", 0));
        }

        // This is a sub-menu level, so the navigation path is updated and the back button is made
        // visible.
        textView_nav.setText(navigation_name);
        final Button back_arrang = getActivity().findViewById(R.id.backButton);
        back_arrang.setVisibility(View.VISIBLE);

        return system_list;
    }


    @Override
    public void buildListView(int list_expand_mode) {
        // getSystem_list is called here, so every build also refreshes the navigation bar and the
        // back button. The adapter is attached and this fragment is registered as click listener
        // before the base class finishes the setup.
        final ListView listView = getListView();

        final ArrayList<SystemList> tempSystem_lists = getSystem_list();
        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, tempSystem_lists, list_expand_mode);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        super.buildListView(list_expand_mode);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {

        final Api my_api = (Api) getActivity().getApplicationContext();

        final ListView listView = getListView();
        if (listView != null) {
            // Remembers the first visible row in selected_positon before leaving this list.
            this.selected_positon = listView.getFirstVisiblePosition();
        }

        KNX_Parameter my_fragment = new KNX_Parameter();
        Bundle args = new Bundle();
        // position indexes ig_para_list directly because the rows were added in the same order.
        // getIndexOffArray turns the parameter into its index in the Api's array, and
        // KNX_Parameter receives that index under POITION_TAG together with the navigation path.
        args.putInt("POITION_TAG", my_api.getIndexOffArray(ig_para_list.get(position)));
        args.putString("NAVIGATION_NAME_TAG", this.navigation_name);
        my_fragment.setArguments(args);
        // Hands the new fragment to the host through the right-pane callback.
        mcallback_right.callback_right(my_fragment, "");
    }


}
