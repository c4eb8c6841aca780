/*
 * Lists the bookmarks that hold a URL and opens either a rename dialog or a delete confirmation
 * for the tapped one, depending on the mode passed in its arguments. onCreateView reads the mode
 * from ACTION_TAG before the list is built. getList copies the non-empty slots from the Api list
 * and keeps each slot's index as its row id. A confirmed delete arrives in bestaetigung_erfolgt,
 * which blanks that slot, stores it and redraws. A rename redraws through redrawListView, which
 * the rename dialog calls.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten;

import android.content.Context;
import android.os.Bundle;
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
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;

public class Webseiten_Uebersicht extends SystemFragment implements Bestaetigung_Loeschen.Interface_Bestaetigung{

    private System_Parameter system_parameter;
    /**
     * Holds ACTION_NAMEN_AENDERN or ACTION_LOESCHEN once onCreateView has run; any other value
     * leaves the title unchanged and makes clicks do nothing.
     */
    private int action = 0;
    public static final String ACTION_TAG = "ACTION_TAG";
    public static final int ACTION_LOESCHEN = 2,
        ACTION_NAMEN_AENDERN = 1;


    private Api api;
    ArrayList<SystemList> list = new ArrayList<SystemList>();



    private ArrayList<SystemList> getList(){

        Context context = getActivity();

        api = (Api) getActivity().getApplicationContext();
         ArrayList<Lesezeichen> lesezeichen_liste = api.get_Lesezeichen_List();

        list.clear();


        //die Aktuelle Liste wird kopiert
        for (int i = 0; i < lesezeichen_liste.size(); i++){
            if ((lesezeichen_liste.get(i).url == null) || (lesezeichen_liste.get(i).url.equals(""))){
                continue; //passt ungultige werden nicht zurüchgegeben
            }

            // The index i is stored both as the id and as the last argument, so rows keep their
            // slot index after empty slots are skipped; with slot 0 empty and slots 1 and 2
            // filled, the rows carry ids 1 and 2.
            list.add(new SystemList(lesezeichen_liste.get(i).name,i,true,true,lesezeichen_liste.get(i).url,i));

        }

        TextView title_tv = (TextView) getActivity().findViewById(R.id.navigation_bar_text);

        if (action == ACTION_NAMEN_AENDERN) {
            title_tv.setText(getActivity().getResources().getString(R.string.neuerName));
        } else if (action == ACTION_LOESCHEN){
            title_tv.setText(getActivity().getResources().getString(R.string.lesezeichen_loeschen));
        }

        Button back_button = (Button) getActivity().findViewById(R.id.backButton);
        back_button.setVisibility(View.VISIBLE);
        return list;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires arguments to be set, as Webseiten_Fragment does; if ACTION_TAG is absent,
        // getInt yields 0, which matches neither action.
        action = getArguments().getInt(ACTION_TAG);
        return super.onCreateView(inflater,container,savedInstanceState);

    }


    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void redrawListView(){

        // getList refills the same list object that buildListView gave the adapter, so the entries
        // are already current when the inherited redraw runs.
        getList();
        super.redrawListView();
    }



    @Override
    public void buildListView(int position) {

        final ListView list = (ListView) getListView();

        this.list = getList();


        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, this.list, position);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Api api = (Api)getActivity().getApplicationContext();
        ArrayList<Lesezeichen> lesezeichen = api.get_Lesezeichen_List();

        if (action == ACTION_NAMEN_AENDERN) {
            // view.getId() is the slot index set in getList, so it indexes the full Api list, not
            // the visible row number.
            new Webite_Namen_Aendern(getActivity(), lesezeichen.get(view.getId()),this, view.getId());
        } else if (action == ACTION_LOESCHEN){

            Bestaetigung_Loeschen bestaetigung_loeschen =
                    new Bestaetigung_Loeschen(getActivity(),lesezeichen.get(view.getId()),view.getId());

            bestaetigung_loeschen.register_callback(this);
            bestaetigung_loeschen.show();
        }
    }

    @Override
    public void bestaetigung_erfolgt(boolean bestaetigt, Lesezeichen lesezeichen, int position) {
        Api api = (Api)getActivity().getApplicationContext();
        ArrayList<Lesezeichen> lesezeichen_liste = api.get_Lesezeichen_List();

        // The slot is blanked in place rather than removed, so the other bookmarks keep their
        // indices; the empty url makes getList skip this slot afterwards.
        lesezeichen_liste.get(position).url = "";
        lesezeichen_liste.get(position).name = "";
        lesezeichen_liste.get(position).x = 0;
        lesezeichen_liste.get(position).y = 0;
        lesezeichen_liste.get(position).zommfactor_in_percent = 100;

        api.set_Lesezeichen_Parameter(lesezeichen_liste.get(position),position);
        redrawListView();

    }
}
