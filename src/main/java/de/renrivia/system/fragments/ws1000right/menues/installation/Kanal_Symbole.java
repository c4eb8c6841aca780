/*
 * Lets the user pick one symbol number for a single symbol slot of the current KNX field
 * parameters, and writes the choice back through the Api when the fragment is detached. The
 * arguments choose the slot (type) and the range of symbol numbers (kategorie_type). getList reads
 * the slot's current value from ig_para and builds a single-choice list: "ohne", the placeholder,
 * then each symbol number in range that has a symbol. A tick arrives through the adapter's
 * checkbox_selected callback, which stores the row id in ig_para, sets symbol_changed and rebuilds
 * the list so the tick follows the stored value.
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

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Kanal_Symbole extends SystemFragment implements ListRightArrayAdapter.Inerface_Right_Array_Adapter {
    /**
     * Row id of the "ohne" entry; a stored slot value of 999 ticks that entry.
     */
    public static final int SYMBOL_OHNE = 999;
    /**
     * Row id of the placeholder entry; a stored slot value of 0 ticks it.
     */
    public static final int SYMBOL_PLATZHALTER = 0;


    //tags um nachrichten zu übertragen
    public static final String TAG_TYPE = "TAG_TYPE";
    public static final String TAG_TITLE = "TAG_TITLE";
    public static final String TAG_SYMBOL_KATEGRORIE = "TAG_SYMBOL_KATGEORIE";
    /**
     * Category id from Kanal_Symbole_Kategorie; getList switches on it to pick the symbol number
     * ranges.
     */
    int kategorie_type;


    //id um das markierte symbol zuzuordenen
    public static final int ID_SYMBOL_KANAL = 1;
    public static final int ID_SYMBOL_A_ALARM = 2;
    public static final int ID_SYMBOL_B_ALARM = 3;
    public static final int ID_SYMBOL_A_BEDIENUNG = 6;
    public static final int ID_SYMBOL_B_BEDIENUNG = 7;
    public static final int ID_SYMBOL_A_DEFAULT_FIELD = 4;
    public static final int ID_SYMBOL_B_DEFAULT_FIELD = 5;

    /**
     * Which slot of ig_para.knx_field_type_specific is shown and edited, one of the ID_SYMBOL_*
     * values.
     */
    int type;
    /**
     * getList refills this same object in place and returns it, so the adapter built in
     * buildListView keeps seeing later refills without a new adapter.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();
    String title_name = "";
    String navigationtitle_name = "";
    /**
     * Set by every checkbox tick and read in onDetach, so ig_para is only sent back after an edit.
     */
    boolean symbol_changed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getInt returns 0 for a missing key. A missing Bundle throws inside the try and leaves
        // type at 0, which matches no slot, and kategorie_type at 0, which is ID_ALLE.
        Bundle args = getArguments();
        try {
            type = args.getInt(TAG_TYPE);
            title_name = args.getString(TAG_TITLE);
            kategorie_type = args.getInt(TAG_SYMBOL_KATEGRORIE);
        } catch (Exception ex) {
            Log.e("ws1000", "kein liste type gefunden");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private ArrayList<SystemList> getList() {
        list.clear();
        Api api = ((Api) ((getActivity()).getApplicationContext()));
        int syymbol_nummer = 1;
        String symbol_number_string;
        int symbol_id_for_group;
        // Stays 0 if type matches no case below, so the placeholder row is then the ticked one.
        short symbol_id_markiertes_symbol = 0;

        symbol_number_string = getResources().getString(R.string.symbol);


        // Reads the current value of the edited slot so the matching row can be ticked.
        switch (type) {
            case ID_SYMBOL_KANAL:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.symbol_id;
                break;
            case ID_SYMBOL_A_ALARM:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.alarm.symbol_A;
                break;
            case ID_SYMBOL_B_ALARM:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.alarm.symbol_B;
                break;
            case ID_SYMBOL_A_BEDIENUNG:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.bedienung.symbol_on;
                break;
            case ID_SYMBOL_B_BEDIENUNG:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.bedienung.symbol_off;
                break;
            case ID_SYMBOL_A_DEFAULT_FIELD:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.default_field.symbol_on;
                break;
            case ID_SYMBOL_B_DEFAULT_FIELD:
                symbol_id_markiertes_symbol = ig_para.knx_field_type_specific.default_field.symbol_off;
                break;
        }
        //fuege die OHNE hinzu
        SystemList list_entry_ohne = new SystemList(getResources().getString(R.string.ohne), 999, true, true, "", 0);
        list_entry_ohne.show_symbol = 8;
        list_entry_ohne.show_checkbox = true;
        list_entry_ohne.single_choice = true;
        // Each row is a single-choice checkbox and not clickable, so a selection reaches this
        // class only through checkbox_selected, not onItemClick.
        list_entry_ohne.isClickable = false;
        if (symbol_id_markiertes_symbol == 999)
            list_entry_ohne.checkbox_selected = true;
        else
            list_entry_ohne.checkbox_selected = false;
        list.add(list_entry_ohne);

        //füge den Platzhalter hinzu
        SystemList list_entry_platzhalter = new SystemList("000: " + getResources().getString(R.string.platzhalter), SYMBOL_PLATZHALTER, true, true, "", 0);
        list_entry_platzhalter.show_symbol = 4;
        list_entry_platzhalter.show_checkbox = true;
        list_entry_platzhalter.single_choice = true;
        list_entry_platzhalter.isClickable = false;
        if (symbol_id_markiertes_symbol == 0)
            list_entry_platzhalter.checkbox_selected = true;
        else
            list_entry_platzhalter.checkbox_selected = false;
        list.add(list_entry_platzhalter);

        // Two inclusive ranges of symbol numbers; a number is listed if it falls in either. Most
        // categories set range 2 to 0..0, which never matches because numbering starts at 1. Only
        // ID_KLIMA uses it, adding 260 to 291 on top of 126 to 155.
        int startindex_1 = 0;
        int endindex_1 = 1;
        int startindex_2 = 0;
        int endindex_2 = 1;
        String symbol_kategorie_name_ressource;
        switch (kategorie_type) {
            case Kanal_Symbole_Kategorie.ID_ALLE:
                symbol_kategorie_name_ressource = getResources().getString(R.string.alle);
                endindex_1 = 300;
                startindex_1 = 1;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_BELEUCHTUNG:
                symbol_kategorie_name_ressource = getResources().getString(R.string.beleuchtung);
                endindex_1 = 30;
                startindex_1 = 1;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_ANTRIEBE:
                symbol_kategorie_name_ressource = getResources().getString(R.string.antriebe);
                endindex_1 = 70;
                startindex_1 = 31;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_BEDIENUNG:
                symbol_kategorie_name_ressource = getResources().getString(R.string.bedienung);
                endindex_1 = 125;
                startindex_1 = 81;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_KLIMA:
                symbol_kategorie_name_ressource = getResources().getString(R.string.klima_kategroie);
                endindex_1 = 155;
                startindex_1 = 126;
                endindex_2 = 291;
                startindex_2 = 260;
                break;
            case Kanal_Symbole_Kategorie.ID_SENSOREN:
                symbol_kategorie_name_ressource = getResources().getString(R.string.sensoren);
                endindex_1 = 185;
                startindex_1 = 156;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_MULTIMAEDIA:
                symbol_kategorie_name_ressource = getResources().getString(R.string.multimedia);
                endindex_1 = 215;
                startindex_1 = 186;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_SICHERHEIT:
                symbol_kategorie_name_ressource = getResources().getString(R.string.sicherheit);
                endindex_1 = 235;
                startindex_1 = 216;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_HAUS:
                symbol_kategorie_name_ressource = getResources().getString(R.string.haus);
                endindex_1 = 254;
                startindex_1 = 236;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            case Kanal_Symbole_Kategorie.ID_KLIMA_2:
                symbol_kategorie_name_ressource = getResources().getString(R.string.klima_kategroie) + " 2";
                endindex_1 = 291;
                startindex_1 = 260;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
            // An unknown category id lists every number from 0 to 300.
            default:
                symbol_kategorie_name_ressource = "";
                endindex_1 = 300;
                startindex_1 = 0;
                endindex_2 = 0;
                startindex_2 = 0;
                break;
        }

        // Runs 298 times while syymbol_nummer goes from 1 to 298, so i only counts iterations and
        // numbers 1 to 298 are the ones tested.
        for (int i = 2; i < 300; i++) {
            StringBuffer symbol_group = new StringBuffer();
            // Returns the symbol id for this number and writes the label text into symbol_group; a
            // return of 0 drops the number from the list.
            symbol_id_for_group = Tools.get_Symbol_For_Grupppenzuordung(syymbol_nummer, symbol_group, getActivity());
            //teste ob das symbol passt oder nicht
            if ((symbol_id_for_group != 0 && syymbol_nummer >= startindex_1 && syymbol_nummer <= endindex_1) //symbolgruppen anzeigen wie von Anwender gewünscht
                    || (symbol_id_for_group != 0 && syymbol_nummer >= startindex_2 && syymbol_nummer <= endindex_2)) {//symbolgruppen anzeigen wie von Anwender gewünscht

                // The row id is the symbol number, which checkbox_selected later stores in the
                // slot. The label pads it to three digits, so 7 becomes "007: " followed by the
                // group text, and symbol_id carries the id returned by Tools.
                SystemList list_entry = new SystemList(String.format("%03d", new Integer(syymbol_nummer)) + ": " + symbol_group.toString(), syymbol_nummer, true, true, "", 0);
                list_entry.symbol_id = symbol_id_for_group;
                list_entry.show_symbol = 0;
                list_entry.show_checkbox = true;
                list_entry.single_choice = true;
                list_entry.isClickable = false;
                // Symbol numbers are unique and differ from 0 and 999, so at most one row in the
                // list is ticked. None is ticked if the stored number lies outside the chosen
                // category.
                if (symbol_id_markiertes_symbol == syymbol_nummer)
                    list_entry.checkbox_selected = true;
                else
                    list_entry.checkbox_selected = false;

                list.add(list_entry);
            }
            syymbol_nummer++;
        }
        // Extends the path passed in as title with "/" and the category name, e.g. the parent
        // title, "->Symbol-Kategorie", "/" and the category when opened from
        // Kanal_Symbole_Kategorie.
        navigationtitle_name = title_name + "/" + symbol_kategorie_name_ressource;
        ((TextView) (getActivity().findViewById(R.id.navigation_bar_text))).setText(navigationtitle_name);

        ((Button) (getActivity().findViewById(R.id.backButton))).setVisibility(View.VISIBLE);

        return list;
    }

    @Override
    public void redrawListView() {
        // Rebuilds the rows from ig_para before the base class redraws, so the ticks always
        // reflect the stored slot value.
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(int display_mode) {
        ListView listview = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, display_mode);
        // Registering this fragment makes the adapter call checkbox_selected on each tick.
        adapter.register_callback(this);
        // Must come after the adapter is created, because setEditMode writes adapter.editMode; it
        // also calls redrawListView, which builds the list once more.
        setEditMode(true);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

    }

    /**
     * Edit mode clears the activated row (position -1) and turns activate-on-click off before
     * redrawing; the adapter must already exist.
     */
    public void setEditMode(boolean edit) {
        adapter.editMode = edit;
        if (edit == true) {
            getListView().setItemChecked(-1, true);
            mActivatedPosition = -1;
        }
        setActivateOnItemClick(!edit);
        redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pisition, long id) {
        // Every row here is built with isClickable false, so this always returns.
        if (!list.get(pisition).isClickable)
            return;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        //spieher die eintsllungen
        if (symbol_changed == true) {
            Log.v("ws1000", "spiecher paramter ab");
            Api api = ((Api) ((getActivity()).getApplicationContext()));
            api.set_IG_Parameter(ig_para);
            symbol_changed = false;
        }

    }

    /**
     * Called by ListRightArrayAdapter for a tick; the row position is found from the row's view.
     */
    @Override
    public void checkbox_selected(View view, boolean selected) {
        symbol_changed = true;
        Api api = ((Api) ((getActivity()).getApplicationContext()));
        ListView listview = getListView();
        int position = listview.getPositionForView(view);
        // This value is replaced by the redraw at the end, which recomputes every tick from
        // ig_para.
        list.get(position).checkbox_selected = selected;
        // Stores the row id, cast to short, in the slot chosen by type, whatever the value of
        // selected. Row ids run from 0 to 999, so the cast keeps them unchanged. A type outside
        // the ID_SYMBOL_* values stores nothing but still sets symbol_changed.
        switch (type) {
            case ID_SYMBOL_KANAL:
                ig_para.knx_field_type_specific.symbol_id = (short) list.get(position).id;
                break;
            case ID_SYMBOL_A_ALARM:
                ig_para.knx_field_type_specific.alarm.symbol_A = (short) list.get(position).id;
                break;
            case ID_SYMBOL_B_ALARM:
                ig_para.knx_field_type_specific.alarm.symbol_B = (short) list.get(position).id;
                break;

            case ID_SYMBOL_A_BEDIENUNG:
                ig_para.knx_field_type_specific.bedienung.symbol_on = (short) list.get(position).id;
                break;
            case ID_SYMBOL_B_BEDIENUNG:
                ig_para.knx_field_type_specific.bedienung.symbol_off = (short) list.get(position).id;
                break;
            case ID_SYMBOL_A_DEFAULT_FIELD:
                ig_para.knx_field_type_specific.default_field.symbol_on = (short) list.get(position).id;
                break;
            case ID_SYMBOL_B_DEFAULT_FIELD:
                ig_para.knx_field_type_specific.default_field.symbol_off = (short) list.get(position).id;
                break;
        }
        // The rebuild moves the tick to the newly stored row and clears the old one.
        redrawListView();

    }
}
