/*
 * Shows a list of manual-control parameters and keeps their states fresh by polling one entry at a
 * time through Api.Reload_State on a Handler loop. The loop starts in onResume and stops in
 * onPause. Each state that arrives goes to ReceivedNewState, which redraws the adapter (throttled
 * after the first full round) and lowers the poll counter that slows the loop down. Refresh_Views
 * fills the upper, middle and lower status fields from the first entry of the list, with a
 * separate branch for each Slot_Sub_Typ. setParams replaces the list that both the poller and the
 * adapter read.
 */
package de.renrivia.manuell.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import custom_classes.KNX_DPT_Converter;
import custom_classes.Tools;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class Manuell_List_Fragment extends Fragment {
    ArrayAdapterAnzeigeList arrayadapter;
    View mainVew;
    /**
     * Counts polls sent; the poll loop raises it by one per run and ReceivedNewState lowers it by
     * one per received state, so it roughly tracks polls still waiting for an answer.
     */
    public int state_poller_speed_controller=0;
    /**
     * Stays true until the poll index first wraps back to 0; while true, every received state
     * redraws the list at once.
     */
    public boolean firstround=true;
    /**
     * Counts received states after the first round, so the list is redrawn only when this count
     * times ACTUALIZATION_INTERVALL reaches 1000 (every 10th state at 100).
     */
    public int counter_refresh_counter=0;


    /**
     * Set through setError and cleared whenever a new state arrives.
     */
    boolean laden_time_out=false;

    /**
     * Sentinel 32767*2+1 = 65535 meaning no entry has been polled yet; the first poll turns it
     * into 0.
     */
    int update_index=Short.MAX_VALUE*2+1;

    /**
     * Normal delay in ms between two polls; it also scales the redraw throttle in ReceivedNewState
     * and the 30-fold back-off.
     */
    public static final int ACTUALIZATION_INTERVALL=100;
    /**
     * Both runnables of this fragment are posted here, so removeCallbacks on this handler stops
     * them.
     */
    Handler handler=new Handler();
    /**
     * Last value from the scroll listener; 0 is the idle state, and only then does
     * ReceivedNewState redraw the list.
     */
    int scrollState=0;



    /**
     * Polls one list entry per run and re-posts itself. Index trace for 3 entries: 65535 -> 0,
     * then 1, 2, then (2+1) < 3 fails, so it goes back to 0 and firstround becomes false.
     */
    Runnable runnable_actualisation_status =new Runnable() {
        @Override
        public void run() {


            int intervall=ACTUALIZATION_INTERVALL;

            // With a null or empty list no entry is polled, but the loop keeps rescheduling
            // itself.
            if(manuell_parameter_list!=null) {

                Api application = (Api) getActivity().getApplicationContext();

                if(manuell_parameter_list.size() > 0) {

                    if( update_index==Short.MAX_VALUE*2+1){
                        update_index=0;
                    }else if( update_index>=0 && (update_index+1) < manuell_parameter_list.size()) {
                        update_index++;
                    }else {
                        update_index = 0;
                        firstround = false;
                    }

                    // The entry's ig_parameter is mapped to its index in the application's array,
                    // and that index is reloaded.
                    application.Reload_State(application.getIndexOffArray(manuell_parameter_list.get(update_index).ig_parameter));

                    // poll the next entry right away if it has to be refreshed in the list
                    if((update_index+1) < manuell_parameter_list.size()) {
                        if(manuell_parameter_list.get(update_index+1).status.have_to_refresh_in_list){
                            intervall=1;
                        }
                    }

                }
            }

            // Back-off: when more than 10 polls are counted, the counter is reset and the next
            // poll waits 100 * 30 = 3000 ms. For example, 11 polls without an answer give 11 > 10.
            if(state_poller_speed_controller>10){
                Log.v("ws1000","state_poller_speed_controller delay counter: "+state_poller_speed_controller);
                state_poller_speed_controller=0;
                handler.postDelayed(runnable_actualisation_status,ACTUALIZATION_INTERVALL* 30);
            }else {
                handler.postDelayed(runnable_actualisation_status,intervall);
            }
            // Raised after scheduling, so the count includes the poll just sent.
            state_poller_speed_controller++;
        }
    };

    /**
     * 1 while the fragment is touched; reset to 0 in onCreateView, in onResume and 100 ms after a
     * release.
     */
    int fragment_is_touched=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_is_touched=0;

        if(Tools.isTablet(getActivity())) {
            mainVew = inflater.inflate(R.layout.anzeige_list, container, false);
        }else {
            Log.e("ws1000","es gibt nich ken Layout fuer Smartphone");
        }


        // The adapter is given the list object the field holds at this point.
        arrayadapter = new ArrayAdapterAnzeigeList(getContext(),manuell_parameter_list);

        ListView lisview = (ListView) mainVew.findViewById(R.id.list_anzeige);
        lisview.setAdapter(arrayadapter);
        // Only the scroll state is recorded; ReceivedNewState uses it to skip redraws while the
        // user scrolls or flings.
        lisview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                Log.v("ws1000","scrollstat changed: "+scrollState);
                Manuell_List_Fragment.this.scrollState=scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        return mainVew;
    }

    private void Fragment_On_Hit() {

        fragment_is_touched=1;

    }

    /**
     * Removing the pending reset first means a new release restarts the 100 ms delay instead of
     * adding a second reset.
     */
    private void Fragment_On_Release() {

        handler.removeCallbacks(runnable_block_refresh);
        handler.postDelayed(runnable_block_refresh,100);

    }

    Runnable runnable_block_refresh =new Runnable() {
        @Override
        public void run() {
            fragment_is_touched=0;
        }
    };


    /**
     * removeCallbacks before posting keeps a single poll loop running even if one is already
     * queued. The delay of 0 starts polling at once, and update_index continues from where it
     * stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragment_is_touched=0;

        handler.removeCallbacks(runnable_actualisation_status);
        handler.postDelayed(runnable_actualisation_status,0);
    }

    /**
     * Stops the poll loop and the pending touch reset, so no poll runs while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable_actualisation_status);
        handler.removeCallbacks(runnable_block_refresh);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //Anzeigefenster schwarz
        View preview= getActivity().findViewById(R.id.main_left_side);

        if(preview!=null) {
            preview.setBackgroundColor(Color.BLACK);
        }



    }


        /**
         * year_status selects the output: 0 leaves the text unchanged, 1 writes the value with one
         * decimal, a '.' separator and the unit right-aligned to 3 characters, and -1 writes the
         * unknown-error string. Example: 21.46f with "°C" gives "21.5" + " " + " °C".
         */
        public void set_Sensor_Text(float val_wert_Umrechnung, String einheit, short year_status, TextView textview){
            DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalformat = new DecimalFormat("0.0");
            dfSymbols.setDecimalSeparator('.');
            decimalformat.setDecimalFormatSymbols(dfSymbols);


            if(year_status == 0){

            }else if(year_status == 1){


                textview.setText(decimalformat.format(val_wert_Umrechnung) + " " + String.format("%3s",einheit));

            } else if(year_status == -1){
                textview.setText(getResources().getString(R.string.fehler_unbek));


            }else{
                Log.e("ws1000","Fehler unbekannter status");
            }

        }

        /**
         * Needs a list with at least one entry, because every branch reads get(0). The six status
         * fields are first emptied and made visible, then the first entry's Slot_Sub_Typ picks the
         * branch.
         */
        public void Refresh_Views() {

        Api application = (Api) getActivity().getApplicationContext();

        if (manuell_parameter_list == null) {
            Log.e("ws1000", "error mnulel prameter in fragment == null");
            return;
        }



        ((TextView) mainVew.findViewById(R.id.Status_oben_info)).setText("");
        ((TextView) mainVew.findViewById(R.id.Status_oben_val)).setText("");
        ((TextView) mainVew.findViewById(R.id.Status_mitte_info)).setText("");
        ((TextView) mainVew.findViewById(R.id.Status_mitte_val)).setText("");
        ((TextView) mainVew.findViewById(R.id.Status_unten_info)).setText("");
        ((TextView) mainVew.findViewById(R.id.Status_unten_val)).setText("");

        mainVew.findViewById(R.id.Status_oben_info).setVisibility(TextView.VISIBLE);
        mainVew.findViewById(R.id.Status_mitte_info).setVisibility(TextView.VISIBLE);
        mainVew.findViewById(R.id.Status_unten_info).setVisibility(TextView.VISIBLE);

        mainVew.findViewById(R.id.Status_oben_val).setVisibility(TextView.VISIBLE);
        mainVew.findViewById(R.id.Status_mitte_val).setVisibility(TextView.VISIBLE);
        mainVew.findViewById(R.id.Status_unten_val).setVisibility(TextView.VISIBLE);


        switch (manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ) {



            // The symbol follows the value: a nonzero state and a nonzero value take symbol_on and
            // set the button text to name_text_on_A. A nonzero state with a zero value takes
            // symbol_off. A zero state leaves the resource at 0, so no image is loaded.
            case 4500:

                Drawable drawable= null;


                int get_image_resource = 0;

                ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setTextColor(Tools.colorStateList_color);


                if (manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value_State != 0) {
                    if (manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value != 0) {
                        get_image_resource = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.symbol_on, getActivity(), 2);

                        ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setText(manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.name_text_on_A);

                    } else {
                        get_image_resource = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.symbol_off, getActivity(), 2);
                    }
                }


                // Resource id 0 means no symbol was found; any exception while loading the
                // drawable is only logged.
                try {
                    if(get_image_resource!=0) {
                        drawable = ContextCompat.getDrawable(getActivity(), get_image_resource);
                        // Bounds 0,15,60,75 give a 60 x 60 px box shifted 15 px down.
                        drawable.setBounds(0,15,60,75);
                        Log.v("ws1000","male image");
                    }else{
                        Log.e("ws1000","unbekanntes image");

                    }

                } catch (Exception e) {
                    Log.e("ws1000","unbelanntes Image");
                }


                break;

            // Only evaluated when the state is nonzero; without a valid state no symbol is looked
            // up.
            case 4501:

                if(manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value_State != 0) {

                    int image_resource_on=0;
                    boolean symbol_found=false;

                    // find the symbol whose value range contains the current value
                    for (int i = 0; i < 10; i++) {

                        // Ranges are inclusive and the first matching index of the ten wins.
                        // Example: ranges [0,49] and [50,100] with value 50 pick index 1. Each of
                        // the three arrays must hold at least 10 entries.
                        if (manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value >= manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.feld_symbol.startbereich[i] && manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value <= manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.feld_symbol.endbereich[i]) {

                            image_resource_on = Tools.get_Symbol_For_ETS_Zuordung(manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.feld_symbol.symbol_fuer_wert[i], getActivity(), 2);
                            symbol_found = true;
                            break;
                        }
                    }

                    try {
                        if (symbol_found) {
                            if (image_resource_on != 0) {
                                ContextCompat.getDrawable(getActivity(), image_resource_on).setBounds(0,15,60,75);
                                Log.v("ws1000"," yyy male image");
                            } else {
                                Log.e("ws1000","yyy unbekanntes image");
                            }
                        } else {
                            Log.v("ws1000","yyy loesche drawable");
                        }
                    } catch (Exception e) {
                        Log.e("ws1000","yyy unbelanntes Image");
                    }

                }


                break;

            case 4503:
            case 4504:
            case 4505:
            case 4506:
            case 4507:
            case 4509:
            case 4510: {

                long cur_wert = manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value;
                long start_wert = manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.Startwert;
                long minimal_wert = manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.Minimalwert;
                long maximal_wert = manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.Maximalwert;

                // 4504 values go through knx_conv_255_to_100 and 4505 values through
                // knx_conv_byte_to_360; the other sub types in this group skip conversion.
                if (manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ == 4604 || manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ == 4504) {
                    KNX_DPT_Converter.knx_conv_255_to_100((int) manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value);
                } else if (manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ == 4605 || manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ == 4505) {
                    KNX_DPT_Converter.knx_conv_byte_to_360((int) manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value);
                }

                String einheit = manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.name_text_einheit;

                ((Button) mainVew.findViewById(R.id.an_taster_manu_menue)).setTextColor(Tools.colorStateList_color);

            } break;

            case 4508:
            case 4511:


                float current_wert17=0;
                if( manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ ==  4608  || manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ ==  4508 ) {
                    // For 4508 only the low 16 bits count, split into two bytes for the DPT 9
                    // decoder. Example: 0x0C1A gives eds_high 0x0C and eds_low 0x1A.
                    int eds_high = (int) ((manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value & 0xFF00L) >> 8);
                    int eds_low = (int) (manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value & 0x00FFL);
                    current_wert17 = (float) KNX_DPT_Converter.knx_knxDpt9ToFloat(eds_high, eds_low);

                }else if(  manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ ==  4611 || manuell_parameter_list.get(0).ig_parameter.Slot_Sub_Typ ==  4511  ) {

                    // For 4511 the low 32 bits are read as IEEE 754 float bits. Example:
                    // 0x41A80000 gives 21.0f.
                    current_wert17 = Float.intBitsToFloat((int) manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value);
                }

                Log.v("ws1000","umrechungsfaktor_a: "+(int) manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a +"umrechungsfaktor_b: "+manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);

                // The decoded value and the field's two conversion factors a and b are passed to
                // knx_unscaleDouble.
                float unscaled_float14 = KNX_DPT_Converter.knx_unscaleDouble(current_wert17, manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_a, manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.float_field.Umrechnungsfaktor_b);


                // "#.#" drops a zero fraction, and the symbols force '.' in any locale: 21.0 gives
                // "21", 21.46 gives "21.5".
                DecimalFormat znf = new DecimalFormat("#.#");
                DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols(java.util.Locale.ENGLISH);
                dfSymbols.setDecimalSeparator('.');
                znf.setDecimalFormatSymbols(dfSymbols);

                // The value is formatted only when a valid state has been received.
                if (manuell_parameter_list.get(0).status.CMD_FB_In_Out_Value_State != 0) {

                    String wert_text = znf.format(unscaled_float14);
                    String einheit = manuell_parameter_list.get(0).ig_parameter.knx_field_type_specific.default_field.name_text_einheit;

                }


                break;
            case 4512: {
                byte tatsatctmode = manuell_parameter_list.get(0).status.CMD_FB_In_Out_Text_State;

            } break;

            default:
                Log.e("ws1000","unbkannter Slottyp");

                break;



        }
        }


    @Override
    public void onStop() {
        super.onStop();




    }


    /**
     * May be given null; the poll loop and ReceivedNewState then do nothing with it, and
     * Refresh_Views returns early.
     */
    public void setParams(ArrayList<Manuell_Parameter> list) {
        this.manuell_parameter_list =list;
    }



    /**
     * Starts empty, so the poll loop has nothing to poll until setParams supplies entries.
     */
    private ArrayList<Manuell_Parameter> manuell_parameter_list=new ArrayList<>();




    /**
     * In WITHOUT_SERVER mode the flag stays as it is.
     */
    public void setError(boolean laden_Time_Out) {
        if(Api.DEVICE_TYPE==Api.WITHOUT_SERVER){

        }else {
            this.laden_time_out = laden_Time_Out;
        }
    }


    /**
     * Does nothing once the fragment has no activity. The poll counter is lowered only when the
     * list is idle, so polls sent while scrolling still count toward the 3000 ms back-off.
     */
    public void ReceivedNewState(int active_page) {


        Activity act=getActivity();

        if(act!=null){


        Api application = (Api) act.getApplicationContext();

            laden_time_out=false;

            if(manuell_parameter_list==null){
                return;
            }

              if(arrayadapter!=null && scrollState==0) {
                  if(state_poller_speed_controller>0){
                      state_poller_speed_controller--;
                  }
                  if(firstround){
                      arrayadapter.notifyDataSetChanged();
                  }else {
                      counter_refresh_counter++;
                      // With ACTUALIZATION_INTERVALL 100, the 10th state after the last redraw
                      // gives 10 * 100 = 1000 and redraws the list.
                      if (counter_refresh_counter * ACTUALIZATION_INTERVALL>=1000) {
                          counter_refresh_counter=0;
                          arrayadapter.notifyDataSetChanged();
                      }
                  }
              }


        }
    }



}
