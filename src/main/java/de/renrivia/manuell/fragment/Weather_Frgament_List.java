/*
 * Shows the weather parameters of ManuellActivity in a list whose adapter needs the list's pixel
 * height. So the list is built on the first global layout pass, when the height is known. While
 * resumed, a Handler loop asks the application to reload global weather data every 2500 ms.
 * Wetterdaten_Received stores each result and triggers a redraw. The list view, data list and
 * adapter are static and shared by all instances; onDestroyView clears them only if this instance
 * built them.
 */
package de.renrivia.manuell.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import de.renrivia.manuell.ListWetterArrayAdapter;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Wetter_Parameter_List;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;

import java.util.ArrayList;

public class Weather_Frgament_List extends ListFragment {

    /**
     * Static, so they outlive this fragment and are reachable through redrawListView without an
     * instance.
     */
    public static ListView listview;
    public static  ArrayList<Wetter_Parameter_List> wetterlist = new ArrayList<>();
    private static ListWetterArrayAdapter adapter;
    Wetterdaten_Global wetterdaten_global;


    private int mActivatedPosition = ListView.INVALID_POSITION;
    int selction_postion=0;
    int animated_item=-99;

    Handler handler=new Handler();


    /**
     * Delay between two weather reloads.
     */
    public static final int ACTUALIZATION_INTERVALL=2500;  // angaben in ms

    /**
     * Re-posts itself after every reload until onPause removes it.
     */
    Runnable runnable_actualisation_status =new Runnable() {
        @Override
        public void run() {

            Api application=(Api)getActivity().getApplicationContext();



            application.Reload_Wetter_Data_Global();

            Log.v("ws1000","aktualisere wetterdaten");

            handler.postDelayed(runnable_actualisation_status,ACTUALIZATION_INTERVALL);

        }
    };




    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public Weather_Frgament_List() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.list_fragment,
                container, false);

        return v;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getListView requires the layout from onCreateView to contain a ListView with the id
        // android.R.id.list.
        setActivateOnItemClick(true);
    }

    /**
     * Does nothing until some instance has built the adapter, or after that instance's view was
     * destroyed.
     */
    public static void redrawListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listview = getListView();
        listview.setDivider(null);
        ViewTreeObserver vto = listview.getViewTreeObserver();
        // Before layout the list has no height, so building waits for the first global layout
        // pass.
        vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }



    /**
     * Only a ManuellActivity host provides the data. The adapter gets the height and the weather
     * data held now, which is still null if none has arrived yet.
     */
    public void buildListView(int listViewHeight){

        Activity act =getActivity();

        if(act instanceof ManuellActivity){
            listview = getListView();
            wetterlist= ((ManuellActivity) act).Get_Wetter_Paramter_List();

            adapter = new ListWetterArrayAdapter(getActivity(),
                    android.R.layout.simple_list_item_1,
                    wetterlist,
                    listViewHeight,
                    wetterdaten_global
            );
            listview.setAdapter(adapter);
        }else{
            Log.e("ws1000","falsche insatance manulell activity");
        }

    }

    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // items never get the 'activated' state, whatever is passed
        getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
    }



    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            ListView list = getListView();

            ViewTreeObserver observer = list.getViewTreeObserver();
            // Removing the listener on its first call builds the list only once per registration.
            observer.removeOnGlobalLayoutListener(this);
            observer.removeOnGlobalLayoutListener(onGlobalLayoutListener);

            int listViewHeight = list.getHeight();

            buildListView(listViewHeight);

        }
    };

    /**
     * Keeps the latest data on this instance and redraws the shared adapter.
     */
    public void Wetterdaten_Received(Wetterdaten_Global wetterdaten) {
        this.wetterdaten_global=wetterdaten;
        redrawListView();

    }


    /**
     * removeCallbacks keeps a single reload loop; the first reload runs at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(runnable_actualisation_status);
        handler.postDelayed(runnable_actualisation_status,0);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable_actualisation_status);
    }

    @Override
    public void onDestroyView() {
        // Drop the shared references only if this instance built them.
        if (listview == getListView()) {
            listview = null;
            adapter = null;
        }
        super.onDestroyView();
    }

}
