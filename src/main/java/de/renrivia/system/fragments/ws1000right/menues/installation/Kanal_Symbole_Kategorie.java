/*
 * Shows a fixed list of symbol categories with their number ranges and, on a tap, opens
 * Kanal_Symbole for the chosen category. The slot type and title received from the caller are
 * passed on, together with the tapped row's id as the category. This screen therefore only sits
 * between its caller and the symbol picker.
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

import java.util.ArrayList;

public class Kanal_Symbole_Kategorie extends SystemFragment {

    //ids der symbol-kategorien
    public static final int ID_ALLE = 0;
    public static final int ID_BELEUCHTUNG = 1;
    public static final int ID_ANTRIEBE = 2;
    public static final int ID_BEDIENUNG = 3;
    public static final int ID_KLIMA = 4;
    public static final int ID_KLIMA_2 = 9;
    public static final int ID_SENSOREN = 5;
    public static final int ID_MULTIMAEDIA = 6;
    public static final int ID_SICHERHEIT = 7;
    public static final int ID_HAUS = 8;


    /**
     * Slot type from the caller, kept only to forward to Kanal_Symbole.
     */
    int type;
    ArrayList<SystemList> list = new ArrayList<SystemList>();
    String title_name = "";
    String navigationtitle_name = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing Bundle throws inside the try, leaving type at 0 and title_name empty.
        Bundle args = getArguments();
        try {
            type = args.getInt(Kanal_Symbole.TAG_TYPE);
            title_name = args.getString(Kanal_Symbole.TAG_TITLE);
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

        // The fifth argument is each row's range text. It mirrors the ranges Kanal_Symbole applies
        // for that id, e.g. "126 - 155, 260 - 291" for the climate category with its two ranges.
        list.add(new SystemList(getResources().getString(R.string.alle), 0, true, true, "1 - 300", 0));
        list.add(new SystemList(getResources().getString(R.string.beleuchtung), 1, true, true, "1 - 30", 0));
        list.add(new SystemList(getResources().getString(R.string.antriebe), 2, true, true, "31 - 70", 0));
        list.add(new SystemList(getResources().getString(R.string.bedienung), 3, true, true, "81 - 125", 0));
        list.add(new SystemList(getResources().getString(R.string.klima_kategroie), 4, true, true, "126 - 155, 260 - 291", 0));
        list.add(new SystemList(getResources().getString(R.string.sensoren), 5, true, true, "156 - 185", 0));
        list.add(new SystemList(getResources().getString(R.string.multimedia), 6, true, true, "186 - 215", 0));
        list.add(new SystemList(getResources().getString(R.string.sicherheit), 7, true, true, "216 - 235", 0));
        list.add(new SystemList(getResources().getString(R.string.haus), 8, true, true, "236 - 254", 0));


        // Kanal_Symbole receives this as its title and appends "/" and the category name.
        navigationtitle_name = title_name + "->Symbol-Kategorie";
        ((TextView) (getActivity().findViewById(R.id.navigation_bar_text))).setText(navigationtitle_name);
        ((Button) (getActivity().findViewById(R.id.backButton))).setVisibility(View.VISIBLE);

        return list;
    }

    @Override
    public void redrawListView() {
        getList();
        super.redrawListView();
    }

    @Override
    public void buildListView(int display_mode) {
        ListView listview = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, display_mode);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Unlike Kanal_Symbole, no edit mode is set here; the base class completes the setup.
        super.buildListView(display_mode);

    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pisition, long id) {
        Api api = ((Api) ((getActivity()).getApplicationContext()));
        if (!list.get(pisition).isClickable)
            return;


        ListView listview = getListView();
        // getListView can return null here, hence the guard before reading the first visible row.
        if (listview != null)
            selected_positon = listview.getFirstVisiblePosition();
        // The new fragment gets the slot type, this screen's navigation title as its parent title,
        // and the list view's row id as the category id; mcallback_right then shows it.
        SystemFragment fragment = new Kanal_Symbole();
        Bundle newbundle_1 = new Bundle();
        newbundle_1.putInt(Kanal_Symbole.TAG_TYPE, type);
        newbundle_1.putString(Kanal_Symbole.TAG_TITLE, navigationtitle_name);
        newbundle_1.putInt("POITION_TAG", position_in_der_liste);
        newbundle_1.putInt(Kanal_Symbole.TAG_SYMBOL_KATEGRORIE, (int) id);
        fragment.setArguments(newbundle_1);
        mcallback_right.callback_right(fragment, "");
        Log.v("id ws 1000 fragment", " :" + view.getId());


    }
}
