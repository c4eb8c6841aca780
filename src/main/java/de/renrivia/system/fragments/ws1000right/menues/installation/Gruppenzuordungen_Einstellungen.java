/*
 * Builds the settings menu for one group entry, picked by gruppen_index from the shared Api
 * application object. onCreateView copies the bundle arguments into fields before the base view is
 * created. buildListView then calls getList, which fills the shared list with rows chosen by type,
 * sets the navigation title and shows the back button. onItemClick maps the clicked view's id to
 * one of the row-id constants and either opens the Name_Gruppe dialog or builds the next fragment
 * with a fresh Bundle and hands it to mcallback_right.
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
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name_Gruppe;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class Gruppenzuordungen_Einstellungen extends SystemFragment
{
    /**
     * Selects in getList which rows are built and is passed on unchanged to the follow-up
     * fragments; it comes from the "TYPE" argument and stays 0 when no arguments were given.
     */
    int type;
    /**
     * One instance is shared by getList, the adapter and onItemClick; getList clears and refills
     * it in place, so the adapter holding it sees the new rows after each redraw.
     */
    ArrayList<SystemList> list = new ArrayList<>();
    /**
     * Passed on to follow-up fragments; in type 6 it is also used as a second group index whose
     * entry name is read.
     */
    int stockwerk_index = 0;
    String title_name = "";
    int gruppen_index = 0;
    /**
     * Set by getList as "title/groupname" and sent as TAG_TITLE to the next fragments, so getList
     * must have run before any click.
     */
    String navigationtitle_name = "";


    /**
     * Gruppenzuordungen_Kanalreihenfolge reads and writes these keys as the literals "TAG_TITLE"
     * and "TAG_INDEX", so their values must stay equal to those strings.
     */
    public static final String TAG_TITLE = "TAG_TITLE";
    public static final String TAG_INDEX = "TAG_INDEX";

    /**
     * Row ids matched against view.getId() in onItemClick; getList only creates rows with ID_NAME,
     * ID_SYMBOL, ID_ZURODNUNG and ID_REIHENFOLGE.
     */
    public static final int ID_ANZEIGEN = 0;
    public static final int ID_NAME = 1;
    public static final int ID_SYMBOL = 2;
    public static final int ID_ZURODNUNG = 3;
    public static final int ID_REIHENFOLGE = 4;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Rebuilds the row list for the current type from the group entry at gruppen_index, updates
     * navigationtitle_name and the activity's navigation bar, and returns the same list field it
     * filled.
     */
    private ArrayList<SystemList> getList()
    {
        getActivity();
        // Clearing first keeps rows from piling up, because redrawListView calls this method again
        // on every redraw.
        list.clear();

        Api ws1000_connect = (Api) getActivity().getApplicationContext();
        Gruppen_Aufbau gruppen_aufbau = ws1000_connect.get_GruppenAufbau_Parameter();

        String text_name = "", text_enthaltene_slots = "", text_kanalzuordnung = "";

        String anzeigen_text = "";
        Gruppen_Zuordnungen gruppen_zuordnungen;

        switch (type)
        {
            // Type 0 adds no rows, so the list stays empty, which is also the result when the
            // arguments were missing.
            case 0:
                Log.e("ws10000", "unbekannte Grupppeirung...");
                break;

            // Type 3 gets only name, symbol and one assignment row labelled with the
            // raeume_zuordnen string; no order row is added.
            case 3:
                gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
                text_name = gruppen_zuordnungen.name;
                text_enthaltene_slots = getResources().getString(R.string.raeume_zuordnen);
                anzeigen_text = getResources().getString(R.string.anzeigen);

                list.add(new SystemList(getResources().getString(R.string.name), ID_NAME, true, true, text_name, 0));
                SystemList symbol_list = new SystemList(getResources().getString(R.string.symbol), ID_SYMBOL, true, true, "", 0);
                symbol_list.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_zuordnungen.symbol_id, getActivity());
                // A symbol_id of 999 hides the symbol column for this row; any other value shows
                // the looked-up image.
                if (gruppen_zuordnungen.symbol_id == 999)
                {
                    symbol_list.show_symbol = View.GONE;
                } else
                {
                    symbol_list.show_symbol = View.VISIBLE;
                }
                list.add(symbol_list);

                list.add(new SystemList(text_enthaltene_slots, ID_ZURODNUNG, true, true, "", 0));
                navigationtitle_name = title_name + "/" + gruppen_zuordnungen.name;
                break;

            // These four types add two channel rows whose selectability depends on whether any
            // manual parameter matches the type.
            case 1:
            case 2:
            case 4:
            case 5:
                gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
                text_name = gruppen_zuordnungen.name;
                anzeigen_text = getResources().getString(R.string.anzeigen);

                list.add(new SystemList(getResources().getString(R.string.name_), ID_NAME, true, true, text_name, 0));
                SystemList symbol_list_t2 = new SystemList(getResources().getString(R.string.symbol), ID_SYMBOL, true, true, "", 0);
                symbol_list_t2.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_zuordnungen.symbol_id, getActivity());
                if (gruppen_zuordnungen.symbol_id == 999)
                {
                    symbol_list_t2.show_symbol = View.GONE;
                } else
                {
                    symbol_list_t2.show_symbol = View.VISIBLE;
                }
                list.add(symbol_list_t2);

                // channel entries are only selectable if a matching parameter exists
                ArrayList<Manuell_Parameter> manuell_parameters = new ArrayList<>();
                ws1000_connect.get_Manual_List_Parameter(manuell_parameters, 1, null);
                boolean is_parameter_included = false;
                // Stops at the first match, so with three parameters where only the second
                // matches, the loop breaks at i = 1 with true; with an empty parameter list the
                // flag stays false.
                for (int i = 0; i < manuell_parameters.size(); i++)
                {
                    is_parameter_included = Gruppen_Aufbau.is_type_of_list_included(type, manuell_parameters.get(i).ig_parameter.Slot_Sub_Typ);
                    if (is_parameter_included == true)
                    {
                        break;
                    }
                }

                // Both channel rows share the one flag computed above.
                list.add(new SystemList(is_parameter_included, getResources().getString(R.string.kanaele_zurordnen), ID_ZURODNUNG, true, true, "", 0));
                list.add(new SystemList(is_parameter_included, getResources().getString(R.string.kanalreihenfolge), ID_REIHENFOLGE, true, true, "", 0));

                navigationtitle_name = title_name + "/" + gruppen_zuordnungen.name;
                break;

            // Type 6 adds both channel rows without the parameter check done for types 1, 2, 4 and
            // 5.
            case 6:
                gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
                text_name = gruppen_zuordnungen.name;
                text_kanalzuordnung = getResources().getString(R.string.in);
                // Looks up a second group entry through stockwerk_index, not gruppen_index.
                String stockwerk_text = ws1000_connect.get_GruppeZurodung_Parameter(stockwerk_index).name;
                anzeigen_text = getResources().getString(R.string.anzeigen);
                list.add(new SystemList(getResources().getString(R.string.name_), ID_NAME, true, true, text_name, 0));
                SystemList symbol_list_t4 = new SystemList(getResources().getString(R.string.symbol), ID_SYMBOL, true, true, "", 0);
                symbol_list_t4.symbol_id = Tools.get_Symbol_For_Grupppenzuordung(gruppen_zuordnungen.symbol_id, getActivity());
                if (gruppen_zuordnungen.symbol_id == 999)
                {
                    symbol_list_t4.show_symbol = View.GONE;
                } else
                {
                    symbol_list_t4.show_symbol = View.VISIBLE;
                }
                list.add(symbol_list_t4);
                list.add(new SystemList(getResources().getString(R.string.kanaele_zurordnen), ID_ZURODNUNG, true, true, "", 0));
                list.add(new SystemList(getResources().getString(R.string.kanalreihenfolge), ID_REIHENFOLGE, true, true, "", 0));

                navigationtitle_name = title_name + "/" + gruppen_zuordnungen.name;
                break;

            // Type 10 adds no rows and uses the plain title without a group name.
            case 10:
                navigationtitle_name = title_name;
                Log.e("ws1000", "fehler GRuppierung alle");
                break;

            // Any other type leaves navigationtitle_name as it was, initially the empty string.
            default:
                break;
        }
        // The navigation bar and back button belong to the host activity's layout, so this runs
        // only while the fragment is attached.
        TextView navigation_bar_text = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        navigation_bar_text.setText(navigationtitle_name);
        Button back_button = (Button) getActivity().findViewById(R.id.backButton);
        back_button.setVisibility(View.VISIBLE);
        return list;
    }

    @Override
    public void redrawListView()
    {
        // The list has to be refilled before the base redraw so that the adapter shows current
        // values.
        getList();
        super.redrawListView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle arguments = getArguments();
        // With null arguments getInt throws, the catch only logs, and all fields keep their
        // defaults; a missing int key yields 0 rather than an exception.
        try
        {
            type = arguments.getInt("TYPE");
            title_name = arguments.getString(TAG_TITLE);
            gruppen_index = arguments.getInt(TAG_INDEX);
            stockwerk_index = arguments.getInt("STOCKWERK");

        } catch (Exception ex)
        {
            Log.e("ws1000", "kein liste type gefunden");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void buildListView(int type)
    {
        ListView listView = getListView();
        list = getList();
        adapter = new ListRightArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, list, type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Api ws1000_connect = (Api) getActivity().getApplicationContext();
        // Rows built as not clickable are ignored before any dispatch.
        if (list.get(position).isClickable == false)
        {
            return;
        }

        // Dispatch uses the row view's id rather than the position, so the id constants must match
        // the ids the rows carry.
        int element_id = view.getId();
        SystemFragment fragment;
        Bundle args;
        switch (element_id)
        {
            case ID_NAME:
                // A new name dialog is created only when none exists or the current one is not
                // showing, so repeated taps don't stack dialogs.
                if ((alert_window == null) || (alert_window.alert == null) || (alert_window.alert.isShowing() == false))
                {
                    Gruppen_Zuordnungen gruppen_zuordnung = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
                    alert_window = new Name_Gruppe(getActivity(), gruppen_zuordnung, this, gruppen_index);
                }
                fragment = null;
                break;

            case ID_SYMBOL:
                if (list.get(position).isClickable == false)
                {
                    return;
                }

                fragment = new Gruppenzuordungen_Symbole_Kategorie();
                args = new Bundle();
                args.putInt("TYPE", type);
                args.putString(TAG_TITLE, navigationtitle_name);
                args.putInt(TAG_INDEX, gruppen_index);
                args.putInt("STOCKWERK", stockwerk_index);
                fragment.setArguments(args);
                break;

            case ID_ZURODNUNG:
                // For type 3 the assignment row opens Gruppenzuordungen_Liste with TYPE 6 and the
                // current group as STOCKWERK, which is how the type 6 branch of getList later gets
                // its second index; no title is passed here.
                if (type == 3)
                {
                    fragment = new Gruppenzuordungen_Liste();
                    args = new Bundle();
                    args.putInt("TYPE", 6);
                    args.putInt("STOCKWERK", gruppen_index);
                    fragment.setArguments(args);
                    break;

                } else
                {
                    if (list.get(position).isClickable == false)
                    {
                        return;
                    }
                }

                Gruppen_Zuordnungen gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
                fragment = new Gruppenzuordungen_Kanalzuordungen();
                args = new Bundle();
                args.putInt("TYPE", type);
                args.putString(TAG_TITLE, navigationtitle_name);
                args.putInt(TAG_INDEX, gruppen_index);
                args.putInt("STOCKWERK", stockwerk_index);
                fragment.setArguments(args);
                break;

            case ID_REIHENFOLGE:
                // Type 3 yields no fragment here, matching getList, which builds no order row for
                // type 3.
                if (type == 3)
                {
                    fragment = null;
                    break;
                } else
                {
                    if (list.get(position).isClickable == false)
                    {
                        return;
                    }
                }

                gruppen_zuordnungen = ws1000_connect.get_GruppeZurodung_Parameter(gruppen_index);
                fragment = new Gruppenzuordungen_Kanalreihenfolge();
                args = new Bundle();
                args.putInt("TYPE", type);
                args.putString(TAG_TITLE, navigationtitle_name);
                args.putInt(TAG_INDEX, gruppen_index);
                args.putInt("STOCKWERK", stockwerk_index);
                fragment.setArguments(args);

                break;

            default:
                fragment = null;
                break;
        }
        // Called for every clickable row, including the name and default cases where fragment is
        // null.
        mcallback_right.callback_right(fragment, "");
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

}
