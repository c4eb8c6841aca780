/*
 * Shows the bookmark settings menu with two entries, rename and delete, and opens a bookmark
 * overview in the chosen mode. getList reads the bookmark list from the Api and checks whether any
 * slot holds a URL. It builds the two entries accordingly and sets the navigation bar title and
 * the back button. onItemClick maps the clicked entry to a Webseiten_Uebersicht carrying
 * ACTION_NAMEN_AENDERN or ACTION_LOESCHEN under ACTION_TAG, and hands it to the right-pane
 * callback.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import java.util.ArrayList;

public class Webseiten_Fragment extends SystemFragment {


    private Api api;
    private ArrayList<Lesezeichen> lesezeichen_liste;


    /**
     * Row ids given to the SystemList entries and compared with the clicked view's id in
     * onItemClick; ID_DEFAULT is not given to any entry built here.
     */
    public static final int ID_DEFAULT = 0,
            ID_WEBSEITEN_CHANGE_NAME = 1,
            ID_WEBSEITEN_LOESCHEN = 2;

    ArrayList<SystemList> list = new ArrayList<SystemList>();



    /**
     * Clears and refills the shared list field on each call, so repeated calls do not pile up
     * duplicate entries.
     */
    private ArrayList<SystemList> getList(){

        Context context = getActivity();

        api = (Api)getActivity().getApplicationContext();
        lesezeichen_liste = api.get_Lesezeichen_List();

        list.clear();

        boolean keine_gespeicherte_webseiten = true;

        // A slot counts as a saved website only if its url is non-null and non-empty; the loop
        // stops at the first such slot.
        for (int i = 0;i < lesezeichen_liste.size();i++){
            if ((lesezeichen_liste.get(i).url != null) && (!lesezeichen_liste.get(i).url.equals(""))){
                keine_gespeicherte_webseiten = false;
                break;
            }
        }

        //wenn keine Webseiten vorhanden sind, werden die Einträge mit false angelegt
        if (keine_gespeicherte_webseiten) {
            // These use the constructor with a leading false; the else branch uses the shorter
            // constructor for the same two entries.
            list.add(new SystemList(false, context.getString(R.string.neuerName), ID_WEBSEITEN_CHANGE_NAME, true, true, "", 0));
            list.add(new SystemList(false, context.getResources().getString(R.string.lesezeichen_loeschen), ID_WEBSEITEN_LOESCHEN, true, true, "", 0));

        } else {

            list.add(new SystemList(context.getString(R.string.neuerName),ID_WEBSEITEN_CHANGE_NAME,true,true,"",0));
            list.add(new SystemList(context.getResources().getString(R.string.lesezeichen_loeschen),ID_WEBSEITEN_LOESCHEN,true,true,"",0));
        }

        TextView title_tv = (TextView) getActivity().findViewById(R.id.navigation_bar_text);
        title_tv.setText(getActivity().getResources().getString(R.string.lesezeichen_speicher));

        Button back_button = (Button) getActivity().findViewById(R.id.backButton);
        back_button.setVisibility(View.VISIBLE);
        return list;

    }


    @Override
    public void buildListView(int position) {

        final ListView list = (ListView) getListView();
        Api api = (Api) getActivity().getApplicationContext();

        this.list = getList();


        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, this.list, position);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment newFragment;

        Log.v("name","id:" + view.getId());

        // The clicked view's id is compared, not the row position, so the order of entries in
        // getList does not matter here.
        switch (view.getId()){

            case ID_DEFAULT:

                newFragment = null;
                break;

            case ID_WEBSEITEN_CHANGE_NAME:

                // Both actions open the same overview class; only the ACTION_TAG value decides
                // whether a click there renames or deletes.
                newFragment = new Webseiten_Uebersicht();
                Bundle args = new Bundle(); //Argumentenliste
                args.putInt(Webseiten_Uebersicht.ACTION_TAG, Webseiten_Uebersicht.ACTION_NAMEN_AENDERN);
                newFragment.setArguments(args);

                break;

            case ID_WEBSEITEN_LOESCHEN:


                newFragment = new Webseiten_Uebersicht();
                Bundle args_ = new Bundle(); //Argumentenliste
                args_.putInt(Webseiten_Uebersicht.ACTION_TAG, Webseiten_Uebersicht.ACTION_LOESCHEN);
                newFragment.setArguments(args_);

                break;



            // An unknown id still reaches the callback, with a null fragment.
            default:
                newFragment = null;
                break;

        }

        mcallback_right.callback_right(newFragment,"");

        Log.v("id ws 1000 fragment"," :" + view.getId());

    }

}
