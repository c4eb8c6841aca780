/*
 * Shows the configured devices for one drive type and opens the automatic-settings screen for the
 * one that is tapped. onCreateView reads the drive-type ID from the fragment arguments. getList
 * then asks Api for the parameter sets of the matching type code, sets the navigation bar title
 * and turns each set into one row. onItemClick indexes the same parameter list by the tapped
 * position, so it needs getList to have run first. It hands a detail fragment carrying the set's
 * array index to the right-hand callback, or opens a time-range dialog for one alarm sub-type.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.alert_dialogs.Zeitraumauswahl;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine.Detail_Texte_AG;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;
import java.util.List;

//endet mit einem fremenent
//startet mit einem Dialog, oder mit weiteren interen abfragen
public class Antrieb_Auswahl_Fragment extends SystemFragment {
/**
 * Argument key under which the caller stores the drive-type ID that onCreateView reads.
 */
public static final String TAG_ID = "TAG_ID";

    /**
     * Drive-type ID that chooses both the parameter query in getList and the detail fragment in
     * onItemClick; 99 is kept when no ID could be read, and both switches only log for it.
     */
    private int Antriebs_ID = 99;
    /**
     * Parameter sets shown as rows, in row order; getList replaces it and onItemClick reads it by
     * position, so entry i must stay the source of row i.
     */
    List<IG_Parameter> list_IG_Parameter = new ArrayList<IG_Parameter>();//Wird für Antribsauswahl verwendet
    /**
     * Row list given to the adapter; getList clears and refills this same object instead of
     * creating a new one.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    /**
     * Loads the parameter sets for the current drive type and rebuilds one row per set, using the
     * set's Slot_Sub_Typ as row id. For IDs 11 and 99 and for unknown IDs only a log line is
     * written, so list_IG_Parameter keeps its earlier contents (empty on the first call) and the
     * title is left as it was.
     */
    private ArrayList<SystemList> getList()
    {
        Api api = (Api) getActivity().getApplicationContext();
        TextView actionBarTitle = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        // Drive-type IDs do not follow the Api type codes in order: ID 2 queries 600, while ID 8
        // queries 604 and ID 7 queries 605, so each case carries its own code.
        switch (Antriebs_ID)
        {
            case 2 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 600);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.fenster));
                break;
            case 4 :

                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 601);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.rolladen));
                break;
            case 1 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 602);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.markise));
                break;
            case 3 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 603);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.jalousie));
                break;
            case 5 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 607);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.lueftung));
                break;
            case 6 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 608);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.heizung));
                break;
            case 7 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 605);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.klimagerät));
                break;
            case 8 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 604);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.licht));
                break;
            case 9 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 609);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.dachrinne));
                break;
            case 10 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 610);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.alarm));
                break;
            case 11 :

                Log.e("ws1000","allg einstelllungen sollte eigentlich direkt aufegrufen werden...");

                break;
            case 12 :
                list_IG_Parameter  =  api.get_IG_Parameter_List_Sorted_Antriebstyp( 631);
                actionBarTitle.setText(getActivity().getResources().getString(R.string.temperaturregler));
                break;
            case 99 :
                Log.e("ws1000","ID beim Auswahl Frag,ent muss zuerst defineirt werden bevor es aufgerufen wird");
                break;
            default:
                Log.e("ws1000","unkbekannte ID fuer antreibstyp");
                break;
        }
        // Clearing first keeps rows from piling up when redrawListView calls this again.
        list.clear();



        for(int i=0; i<list_IG_Parameter.size(); i++)
        {
            // Only alarm entries (ID 10) of sub-type 103 get a detail text, built from the
            // Zeitschaltuhr_Alarm value of the AG set at the entry's array index together with the
            // CAG set; every other row gets an empty detail.
            if(list_IG_Parameter.get(i).Slot_Sub_Typ == 103  && Antriebs_ID == 10 ) {
                // Zeitschaltalarm: Detailtext zeigt den gewählten Zeitraum
                int index_ag = api.getIndexOffArray(list_IG_Parameter.get(i));
                list.add(new SystemList(list_IG_Parameter.get(i).knx_field_type_specific.slot_name, list_IG_Parameter.get(i).Slot_Sub_Typ, true, true, Detail_Texte_AG.zeitraum_auswahl(getActivity(),api.get_AG_Parameter(index_ag).Zeitschaltuhr_Alarm,api.get_CAG_Parameter()),0));
            }
            else
            {
                list.add(new SystemList(list_IG_Parameter.get(i).knx_field_type_specific.slot_name, list_IG_Parameter.get(i).Slot_Sub_Typ, true, true, "",0));
            }
        }
        return list;
    }

    @Override
    public void buildListView(int position) {
        ListView list_system = getListView();
        // getList returns the list field itself, so the adapter works on the object that later
        // redraws refill.
        ArrayList<SystemList> list2 = getList();
        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list2,position);
        list_system.setAdapter(adapter);

        list_system.setOnItemClickListener(this);
    }

    @Override
    public void redrawListView() {
        //set values
        getList();
        // The rows have been refilled in place before the base class redraws.
        super.redrawListView();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // With no arguments, getInt is called on a null bundle and throws, and the catch leaves
        // Antriebs_ID at 99; a bundle without TAG_ID yields 0, which reaches the default branches.
        try {
            Antriebs_ID = bundle.getInt(TAG_ID);
        }
        catch (Exception e)
        {
            Log.v("ws1000", "keine position in der Liste gefrfunden");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        SystemFragment systemfragmet = null;
        Api api = (Api) getActivity().getApplicationContext();


        switch (Antriebs_ID)
        {
            case 2:

                systemfragmet = new Fenster();
                Bundle arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;

            // IDs 4, 1 and 3 all open Beschattung and differ only in beschattungstyp: ID 4 passes
            // 2, ID 1 passes 1 and ID 3 passes 3.
            case 4:
                systemfragmet = new Beschattung();
                arguments = new Bundle();
                arguments.putInt("beschattungstyp", 2);
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 1:
                systemfragmet = new Beschattung();
                arguments = new Bundle();
                arguments.putInt("beschattungstyp", 1);
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 3:
                systemfragmet = new Beschattung();
                arguments = new Bundle();
                arguments.putInt("beschattungstyp", 3);
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 5:
                systemfragmet = new Lueftung();
                arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 6:
                systemfragmet = new Heizung();
                arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 7:
                systemfragmet = new Klima();
                arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 8:
                systemfragmet = new Licht();
                arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 9:
                systemfragmet = new Dachrinne();
                arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;
            case 10:

                // A sub-type 103 alarm row opens the Zeitraumauswahl dialog on the AG set at the
                // entry's index, with this fragment as listener. systemfragmet stays null, so
                // nothing is forwarded and the else branch below logs. Other alarm rows open Alarm
                // like the other drive types.
                if(list_IG_Parameter.get(position).Slot_Sub_Typ == 103)
                {

                    int index_ag = api.getIndexOffArray(list_IG_Parameter.get(position));
                    alert_window =  new Zeitraumauswahl(getActivity(),api.get_AG_Parameter(index_ag), api.get_CAG_Parameter(),this,7);
                }
                else {
                    systemfragmet = new Alarm();
                    arguments = new Bundle();
                    arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                    systemfragmet.setArguments(arguments);
                    break;
                }
                break;
            case 11:

                Log.e("ws1000","allg einstelllungen sollte eigentlich direkt aufegrufen werden...");
                break;

            case 12:
                systemfragmet = new Automatik_Temperaturregler();
                arguments = new Bundle();
                arguments.putInt("POITION_TAG", api.getIndexOffArray(list_IG_Parameter.get(position)));
                systemfragmet.setArguments(arguments);
                break;

            case 99:
                Log.e("ws1000","ID beim Auswahl Frag,ent muss zuerst defineirt werden bevor es aufgerufen wird");
                break;
            default:
                Log.e("ws1000","unbekannte ID");
                break;
        }

        // A built fragment goes to the right-hand callback with an empty string; IDs 11 and 99,
        // unknown IDs and the sub-type 103 alarm row reach the else branch instead.
        if(systemfragmet != null) {

            mcallback_right.callback_right(systemfragmet,"");
        }
        else
        {
            Log.e("ws1000","systemfragmet == null");
        }



    }


}
