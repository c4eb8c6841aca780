/*
 * Shows the weather display settings as a short list with an outside temperature row and an indoor
 * temperature row, and opens a dialog when a row is tapped. getList rebuilds the rows from the Api
 * application object each time the list is built or redrawn. It also sets the navigation bar title
 * and hides the back button. Received_State forwards incoming states to an open Justieren dialog
 * and then triggers a redraw. A status refresh runnable from SystemFragment is scheduled on resume
 * and removed on pause.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Innenraum_Sensor_Auswahl;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Justieren;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;

import java.util.ArrayList;

public class Wetterdaten_Parameter extends SystemFragment{
    /**
     * Row IDs that onItemClick switches on; ID_DEFAULT (4) marks the outdoor row when no station
     * is listed and matches neither case in that switch, so tapping it does nothing.
     */
    public static final int ID_DEFAULT = 4;
    public static final int ID_WETTERSTATION = 0;
    public static final int ID_WETTERANZEIGE = 1;
    public static final int INDEX_DER_WETTERSTATION_IN_DER_LISTE = 0;
    /**
     * Refilled by every getList call; Received_State and onItemClick only act when it is
     * non-empty, so both depend on the list having been built first.
     */
    ArrayList<IG_Parameter> wetterstation_list = new ArrayList<>();
    ArrayList<SystemList> system_list = new ArrayList<>();
    Justieren justieren;
    /**
     * Assigned in getList rather than in the constructor, so onItemClick can use it only after
     * buildListView or redrawListView has run.
     */
    private Api api;


    public Wetterdaten_Parameter() {
    }


    /**
     * Clears and refills the same system_list instance instead of creating a new one, so an
     * adapter already holding that list sees the new rows; the returned value is that same
     * instance.
     */
    private ArrayList<SystemList> getList(){
        system_list.clear();
        Context context = getActivity();

        api = (Api)getActivity().getApplicationContext();
        wetterstation_list = api.get_IG_Parameter_List_By_List_Type(625);
        int wetterstation_aussensensor_id=api.get_Wetter_Parameter().Aussensensor_Temp;
        IG_Parameter ig_parameter =api.get_IG_parameter(wetterstation_aussensensor_id);


        // With no IG parameter for the outdoor sensor ID, no outdoor row is added at all and the
        // indoor row is left alone at position 0.
        if (ig_parameter !=null) {
            if (wetterstation_list.size()>0 ){
                // A known outdoor sensor plus at least one station gives a row with
                // ID_WETTERSTATION labelled with the sensor's slot name; the loop below requests
                // each station's status slot and does not use the returned state.
                system_list.add(new SystemList(true,getActivity().getResources().getString(R.string.aussentemperatur) ,ID_WETTERSTATION,true,true, ig_parameter.knx_field_type_specific.slot_name,0));
                for (int i =0; i<wetterstation_list.size();i++){
                    api.get_Status_Slot(wetterstation_list.get(i));
                }
            } else {
                // If the sensor is known but there is no list-type-625 station, the row gets
                // ID_DEFAULT, an empty slot name and false as its first argument.
                system_list.add(new SystemList(false,context.getResources().getString(R.string.aussentemperatur) ,ID_DEFAULT,true,true,"",0));
            }
            // Only one station is supported; with more than one, the rows are still built and only
            // a warning is logged.
            if (wetterstation_list.size()>1) Log.e("ws1000","Achtung es wird aktuell nur eine Wetterstation unterstuertz!!!!");
        } else Log.e("ws1000","keine Wetterstation vorhanden");

        // Only the first entry of Innen_Sensor_Slot_Nummer is read; when that slot has no IG
        // parameter, the row shows the kein_sensor text.
        int innenraum_sensor_slot = api.get_Wetter_Parameter().Innen_Sensor_Slot_Nummer[0];
        String slot_name=context.getString(R.string.kein_sensor);
        ig_parameter =api.get_IG_parameter(innenraum_sensor_slot);
        if (ig_parameter !=null) slot_name = ig_parameter.knx_field_type_specific.slot_name;

        system_list.add(new SystemList(getActivity().getResources().getString(R.string.innentemperatur) ,ID_WETTERANZEIGE,true,true, slot_name,0));

        // This also runs on every redraw, so the title and the hidden back button are reapplied
        // whenever the list is rebuilt.
        TextView textview = (TextView)getActivity().findViewById(R.id.navigation_bar_text);
        textview.setText(getActivity().getResources().getString(R.string.wetteranzeige));
        Button backbutton = (Button)getActivity().findViewById(R.id.backButton);
        backbutton.setVisibility(View.GONE);
        return system_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable_refresh_status);
    }

    @Override
    public void onResume() {
        // Removing before posting keeps a single pending run of runnable_refresh_status from this
        // method, even if onResume repeats without an onPause; the first run comes about 10 ms
        // later.
        handler.removeCallbacks(runnable_refresh_status);
        handler.postDelayed(runnable_refresh_status,10);
        super.onResume();
    }

    public void buildListView(int touch_offset){
        ListView lv = getListView();
        system_list=getList();
        // touch_offset is passed to the adapter unchanged; the fragment registers itself as click
        // listener, so taps reach onItemClick.
        adapter = new ListRightArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,system_list,touch_offset);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener( this);
    }

    /**
     * super handles the state first, and nothing more happens while wetterstation_list is empty.
     * Both state types carry temperature and humidity with status fields. A status counts as OK
     * only when it equals 1, so a status of 0 or 2 passes false. Values go to Justieren only if
     * one was created, but the list is redrawn in either case.
     */
    public void Received_State(State state,int slot_request){
        super.Received_State(state,slot_request);
        Api api = (Api)getActivity().getApplicationContext();
        boolean status_ok;
        if (wetterstation_list.size()>0){
            if (state instanceof State_Wetterdaten){
                if (justieren !=null){
                    State_Wetterdaten state_wetterdaten = (State_Wetterdaten)state;
                    status_ok =false;
                    if (state_wetterdaten.Aussentemp_Status==1) status_ok=true;
                    boolean status_ok_rh =false;
                    if (state_wetterdaten.Luftfeuchtigkkei_Status==1) status_ok_rh=true;
                    // The IG parameter is looked up from slot_request, the slot this state
                    // answered, not from the configured outdoor sensor.
                    justieren.refresh_values(state_wetterdaten.Aussentemp_In_Dezi_Grad,status_ok,state_wetterdaten.Luftfeuchigkeit_in_Promill, status_ok_rh, api.get_IG_parameter(slot_request));
                }
                redrawListView();
            } else if (state instanceof State_Status){
                if (justieren !=null) {
                    State_Status state_status = (State_Status) state;
                    status_ok = false;
                    if (state_status.GUI_Temp_Status == 1) status_ok = true;
                    boolean status_ok_rh = false;
                    if (state_status.GUI_RH_Status == 1) status_ok_rh = true;
                    justieren.refresh_values(state_status.GUI_Temp_In_Dezi_Degree, status_ok, state_status.GUI_RH_In_Promill, status_ok_rh, api.get_IG_parameter(slot_request));
                }
                redrawListView();
            }
        }
    }

    public void redrawListView(){
        // getList's result is dropped because it refills the list the adapter already holds; the
        // call also rereads wetterstation_list before SystemFragment redraws.
        getList();
        super.redrawListView();
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The branch is chosen by the clicked view's ID, not by the position i.
        int id = view.getId();
        int rh_value = 0;
        boolean rh_status2 = false;

        switch (id){
            case ID_WETTERSTATION:
                if (wetterstation_list.size()>0) {
                    // A new Justieren is built only when none exists or its dialog is not showing,
                    // so repeated taps do not stack dialogs.
                    if (justieren == null || justieren.alert == null || !justieren.alert.isShowing()){
                        int wetterstation_aussensensor_temp_id = api.get_Wetter_Parameter().Aussensensor_Temp;
                        int wetterstation_aussensensor_rh_id = api.get_Wetter_Parameter().Aussensensor_Luftfeuchtigkeit_promill;
                        // Temperature and humidity come from separate slots, and each may hold
                        // either state type; a null or other type leaves the defaults of 0 and not
                        // OK. For example, a State_Status temperature slot with GUI_Temp_Status 1
                        // gives status_ok2 true and GUI_Temp_In_Dezi_Degree as the value.
                        IG_Parameter ig_parameter_temp = api.get_IG_parameter(api.get_Wetter_Parameter().Aussensensor_Temp);
                        State slot_state_temp = api.get_Status_Slot(wetterstation_aussensensor_temp_id);
                        State slot_state_rh = api.get_Status_Slot(wetterstation_aussensensor_rh_id);
                        boolean status_ok2 = false;
                        int temp_value =0 ;

                        if (slot_state_temp !=null && slot_state_temp instanceof State_Wetterdaten){
                            State_Wetterdaten state_wetterdaten = (State_Wetterdaten)slot_state_temp;
                            status_ok2 = false;
                            if (state_wetterdaten.Aussentemp_Status == 1) status_ok2 = true;
                            temp_value = state_wetterdaten.Aussentemp_In_Dezi_Grad;
                        } else if (slot_state_temp !=null && slot_state_temp instanceof State_Status){
                            State_Status state_status = (State_Status) slot_state_temp;
                            status_ok2 = false;
                            if (state_status.GUI_Temp_Status == 1) status_ok2 = true;
                            temp_value = state_status.GUI_Temp_In_Dezi_Degree;
                        }
                        if (slot_state_rh !=null && slot_state_rh instanceof State_Wetterdaten){
                            State_Wetterdaten state_wetterdaten = (State_Wetterdaten)slot_state_rh;
                            rh_status2 = true;
                            if (state_wetterdaten.Luftfeuchtigkkei_Status !=1) rh_status2=false;
                            rh_value = state_wetterdaten.Luftfeuchigkeit_in_Promill;
                        } else if (slot_state_rh !=null && slot_state_rh instanceof State_Status){
                            State_Status state_status = (State_Status) slot_state_rh;
                            rh_status2 = true;
                            if (state_status.GUI_RH_Status !=1) rh_status2=false;
                            rh_value = state_status.GUI_RH_In_Promill;
                        }
                        // Both values are cast to short before they reach the dialog, so only the
                        // low 16 bits of each int are passed.
                        justieren = new Justieren(getActivity(), ig_parameter_temp, this, (short) temp_value, status_ok2, (short)rh_value, rh_status2,false, true);
                    }
                } else {
                    Log.v("ws1000","wetterstationlist size == 0");
                }
                break;
            case ID_WETTERANZEIGE:
                // This is the same one-dialog guard for the indoor sensor choice, using the
                // alert_window field inherited from SystemFragment.
                if (alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())alert_window = new Innenraum_Sensor_Auswahl(getActivity(), api.get_Wetter_Parameter(), this);
                break;
        }
    }
}
