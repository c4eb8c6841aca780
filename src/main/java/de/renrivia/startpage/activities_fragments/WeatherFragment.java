/*
 * Shows live weather-station readings on a two-page screen: a main panel with the rounded outdoor
 * temperature, a weather icon and a priority-ordered status banner, plus a paged area whose views
 * are shared by both pages. refresh_view is the single redraw path; it recomputes the page count
 * from the slot configuration held by the Api application object, then calls
 * refresh_Main_Window_weather and exactly one page method. New readings arrive through
 * set_new_wetterdaten, which swaps the wetterdaten_global reference and redraws. A static Handler,
 * started in onResume and stopped in onPause, asks Api to reload the global weather data every
 * 2500 ms. Because page 1 and page 2 write into the same view ids, each page method must itself
 * set every label, image, size and visibility it relies on.
 */
package de.renrivia.startpage.activities_fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WeatherFragment extends Fragment {
    public static final int ACTUALIZATION_INTERVALL = 1000;
    /**
     * Delay in milliseconds between two reload requests posted by runnble_actualization.
     */
    public static final int ACTUALIZATION_INTERVALL_MOBILE = 2500;
    public static byte State = 0;
    /**
     * Number of pages the arrow buttons cycle through, 1 or 2. refresh_view recomputes it from
     * get_number_of_pages on each redraw, and both button listeners read it to wrap page_number.
     */
    public int max_pages = 1;
    /**
     * Static, so one Handler is shared by every instance of this fragment. Each place that posts
     * runnble_actualization removes it first, so each fragment instance has at most one reload
     * post pending on it.
     */
    private static Handler handler = new Handler();
    /**
     * Root view inflated in onCreateView and null until then; set_new_wetterdaten checks it before
     * redrawing, and every refresh method looks its widgets up through it.
     */
    private View view;
    /**
     * Current readings that every refresh method draws from; set_new_wetterdaten replaces the
     * reference.
     */
    private Wetterdaten_Global wetterdaten_global = new Wetterdaten_Global();
    /**
     * Snapshot that has_weather_data_changed compares the current readings against and updates
     * field by field; it starts as a freshly constructed Wetterdaten_Global.
     */
    private Wetterdaten_Global wetterdaten_global_copy = new Wetterdaten_Global();
    /**
     * Index of the visible page, 0 or 1. The arrow listeners wrap it, and refresh_view resets it
     * to 0 whenever it is not below max_pages.
     */
    int page_number = 0;
    boolean client_state_delay_ok = true;
    boolean error_delay_message_runnable_post_dealyed_started = false;
    /**
     * Icon category last chosen by refresh_Main_Window_weather. Missing sensor statuses or a smoke
     * alarm set it to SUN.
     */
    weatherStatus weather_state = weatherStatus.SUN;
    /**
     * Each run asks the application object to reload the global weather data, then reschedules
     * itself after ACTUALIZATION_INTERVALL_MOBILE ms. The chain keeps running until onPause
     * removes the pending post.
     */
    Runnable runnble_actualization = new Runnable() {
        @Override
        public void run() {
            // Reads the application object through getActivity(), so this runs only while the
            // fragment is attached. onPause removes the post before that stops being true.
            Api app_state = (Api) (getActivity().getApplicationContext());
            app_state.Reload_Wetter_Data_Global();
            // Removing any pending copy before posting keeps a single chain, even if onResume
            // posted the same runnable in between.
            handler.removeCallbacks(runnble_actualization);
            handler.postDelayed(runnble_actualization, ACTUALIZATION_INTERVALL_MOBILE);

        }
    };

    /**
     * Icon category chosen from the outdoor temperature and the rain flag.
     */
    public enum weatherStatus {
        RAIN,SNOW,SUN
    }

    /**
     * A slot counts as configured only when its number is neither 0 nor 65535, the Api object
     * returns an IG_Parameter for it, and that parameter's Slot_Super_Typ is not 901; if any check
     * fails the result is false. Every page-layout decision below goes through this check, and the
     * lookup runs on each call, so a configuration change shows on the next redraw.
     */
    private boolean Slot_Configured(int slot) {
        if (slot == 0 || slot == 65535) return false; else{
            IG_Parameter IG_parameter = ((Api) getActivity().getApplicationContext()).get_IG_parameter(slot);
            if (IG_parameter == null) return false; else{
                if(IG_parameter.Slot_Super_Typ != 901)
                    return true;else
                    return false;
            }
        }

    }

    /**
     * Returns 2 when any of the eleven slots in the first condition is configured, or when more
     * than one of the three humidity slots is; otherwise 1. Example: with only relative humidity
     * and absolute humidity in g/kg configured, none of the eleven slots is set, but the humidity
     * count is 2, so the result is 2.
     */
    private int get_number_of_pages(){
        Api app_state = (Api) (getActivity().getApplicationContext());
        Wetterparameter wetterparameter = app_state.get_Wetter_Parameter();
        if(Slot_Configured(wetterparameter.Aussensensor_UVI) ||
                Slot_Configured(wetterparameter.VOC_in_ppm_Slot)  ||
                Slot_Configured(wetterparameter.Aussenluftpartikel_in_ppm_Slot) ||
                Slot_Configured(wetterparameter.Aussensensor_Lichtfarbe) ||
                Slot_Configured(wetterparameter.Luftdruck_in_kPa_Slot) ||
                Slot_Configured(wetterparameter.Waermestrahlung_1_Slot_W_m2) ||
                Slot_Configured(wetterparameter.Waermestrahlung_2_Slot_W_m2) ||
                Slot_Configured(wetterparameter.Waermestrahlung_3_Slot_W_m2) ||
                Slot_Configured(wetterparameter.Waermestrahlung_4_Slot_W_m2) ||
                Slot_Configured(wetterparameter.Aussensensor_Wind_Richtung) ||
                Slot_Configured(wetterparameter.Aussensensor_Regen_In_mm) )
            return 2;
        else{
            // Page 1 shows just one humidity value under the outdoor temperature, so only a second
            // humidity slot makes another page necessary.
            int number_of_slots = 0;

            if( Slot_Configured(wetterparameter.Aussensensor_Luftfeuchtigkeit_promill))
                number_of_slots++;
            if( Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg))
                number_of_slots++;
            if( Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3))
                number_of_slots++;

            if(number_of_slots > 1)
                return 2;else
                return 1;
        }
    }


    /**
     * Inflates the layout and writes the fixed labels. It hides the four side-row names until a
     * page method shows them by sensor status, blanks the indoor box, wires the two arrow buttons
     * and draws once. view must be assigned before refresh_view runs.
     */
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.weather_main_fragment, container, false);
        TextView tv;
        // Side rows 2 to 5 hold wind stations 1 to 4 on page 1 and Waermestrahlung 1 to 4 on page
        // 2; each page method rewrites these labels.
        tv = (TextView) view.findViewById(R.id.windsensor_2_name);
        tv.setText(getActivity().getResources().getString(R.string.windstation) + " 1: ");
        tv.setVisibility(View.INVISIBLE);

        tv = (TextView) view.findViewById(R.id.windsensor_3_name);
        tv.setText(getActivity().getResources().getString(R.string.windstation) + " 2: ");
        tv.setVisibility(View.INVISIBLE);

        tv = (TextView) view.findViewById(R.id.windsensor_4_name);
        tv.setText(getActivity().getResources().getString(R.string.windstation) + " 3: ");
        tv.setVisibility(View.INVISIBLE);

        tv = (TextView) view.findViewById(R.id.windsensor_5_name);
        tv.setText(getActivity().getResources().getString(R.string.windstation) + " 4: ");
        tv.setVisibility(View.INVISIBLE);

        // The richtung and hoehe labels get a colon here; page 1 later overwrites them with the
        // plain strings, and page 2 with other texts.
        tv = (TextView) view.findViewById(R.id.richtung_name);
        tv.setText(getActivity().getResources().getString(R.string.horizont) + ": ");

        tv = (TextView) view.findViewById(R.id.hoehe_name);
        tv.setText(getActivity().getResources().getString(R.string.hoehe) + ": ");

        Api app_state = (Api) (getActivity().getApplicationContext());
        Wetterparameter wetterparameter = app_state.get_Wetter_Parameter();

        // The indoor box starts empty. Page 1 fills it from indoor sensor 0, and page 2 fills it
        // from humidity and rain values.
        tv = (TextView) view.findViewById(R.id.innenraumsensor_title);
        tv.setText("");

        tv = (TextView) view.findViewById(R.id.innentemp_klein );
        tv.setText("");

        tv = (TextView) view.findViewById(R.id.innentemp_unit );
        tv.setText("");

        tv = (TextView) view.findViewById(R.id.luftfeuchtigkeit_klein );
        tv.setText("");

        tv = (TextView) view.findViewById(R.id.luftfeuchtigkeit_unit );
        tv.setText("");

        tv = (TextView) view.findViewById(R.id.co2_klein );
        tv.setText("");

        tv = (TextView) view.findViewById(R.id.co2_unit );
        tv.setText("");

        // Moves one page back and wraps: from page 0 it jumps to max_pages - 1. With two pages, 0
        // goes to 1; with one page it stays 0.
        view.findViewById(R.id.button_left ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (page_number == 0){
                    page_number = max_pages - 1;
                }else{
                    page_number--;

                }
                refresh_view();
            }
        });

        // Moves one page forward and wraps. With two pages, 1 goes to 0; with one page, max_pages
        // - 1 is 0, so page_number stays 0.
        view.findViewById(R.id.button_right ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(page_number ==  max_pages - 1){
                    page_number = 0;
                }else{
                    page_number++;
                }
                refresh_view();
            }
        });

        // The first draw uses whatever wetterdaten_global holds at this point, which may still be
        // the freshly constructed object.
        refresh_view();

        return view;
    }


    /**
     * Entry point for new readings. It stores the reference, not a copy, and redraws only when the
     * view exists; data that arrives before onCreateView is drawn by that method's own
     * refresh_view call.
     */
    public void set_new_wetterdaten(Wetterdaten_Global _wetterdaten_global) {
        this.wetterdaten_global = _wetterdaten_global;

        if(view != null)
            refresh_view();
    }

    /**
     * Redraws in a fixed order: the page count first so page_number can be clamped, then the main
     * panel, the page content and the arrow visibility. Example: on page 1, if the configuration
     * drops to one page, max_pages becomes 1, page_number is reset to 0, page 1 is drawn and both
     * arrows are hidden.
     */
    private void refresh_view(){
        max_pages = get_number_of_pages();
        if(page_number >= max_pages)
            page_number = 0;

        refresh_Main_Window_weather();

        // Only indices 0 and 1 are drawn, matching the at most two pages get_number_of_pages
        // returns.
        if(page_number == 0)
            refresh_text_Views_page_1();else
        if(page_number == 1)
            refresh_text_Views_page_2();

        // With a single page the arrows become INVISIBLE, so they keep their layout space instead
        // of collapsing.
        if(max_pages == 1){
            view.findViewById(R.id.button_left ).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.button_right ).setVisibility(View.INVISIBLE);

        }else{
            view.findViewById(R.id.button_left ).setVisibility(View.VISIBLE);
            view.findViewById(R.id.button_right ).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false for null data, or when any of Aussentemp_Status, Regen_Alarm_Status,
     * Wind_Status or Wind_1 to Wind_4 status is -1. A status of 0 still counts as valid here. It
     * is static, so it needs no fragment instance; refresh_Main_Window_weather uses it to pick the
     * error banner.
     */
    public static boolean system_critical_sensor_values_valid(Wetterdaten_Global _wetterdaten_global){
        if(_wetterdaten_global == null)
            return false;else if(
                    _wetterdaten_global.Aussentemp_Status == -1 ||
                        _wetterdaten_global.Regen_Alarm_Status == -1 ||
                        _wetterdaten_global.Wind_Status == -1 ||
                        _wetterdaten_global.Wind_1_Status == -1 ||
                        _wetterdaten_global.Wind_2_Status == -1 ||
                        _wetterdaten_global.Wind_3_Status == -1 ||
                        _wetterdaten_global.Wind_4_Status == -1
            )
            return false;else return true;
    }

    /**
     * Compares each listed reading and status in the snapshot with the current data, copies every
     * differing value into the snapshot, and returns true if at least one differed. The snapshot
     * is updated during the check, so a second call without new data returns false. Of the indoor
     * sensors, only index 0 is compared.
     */
    private boolean has_weather_data_changed(){

        boolean weather_values_changed = false;

        // Status and value are compared separately, so a status change with an unchanged value
        // still counts as a change.
        if (wetterdaten_global_copy.innensenor[0].temp_status != wetterdaten_global.innensenor[0].temp_status) {
            wetterdaten_global_copy.innensenor[0].temp_status = wetterdaten_global.innensenor[0].temp_status;
            weather_values_changed = true;
        }

        if(wetterdaten_global_copy.innensenor[0].tempInDeeziGradMitOffset != wetterdaten_global.innensenor[0].tempInDeeziGradMitOffset){
            wetterdaten_global_copy.innensenor[0].tempInDeeziGradMitOffset = wetterdaten_global.innensenor[0].tempInDeeziGradMitOffset;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.innensenor[0].LuftfeuchteStatus != wetterdaten_global.innensenor[0].LuftfeuchteStatus) {
            wetterdaten_global_copy.innensenor[0].LuftfeuchteStatus = wetterdaten_global.innensenor[0].LuftfeuchteStatus;
            weather_values_changed = true;
        }

        if(wetterdaten_global_copy.innensenor[0].luftFruchteInPromillMitOffset != wetterdaten_global.innensenor[0].luftFruchteInPromillMitOffset){
            wetterdaten_global_copy.innensenor[0].luftFruchteInPromillMitOffset = wetterdaten_global.innensenor[0].luftFruchteInPromillMitOffset;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.innensenor[0].CO2Status != wetterdaten_global.innensenor[0].CO2Status) {
            wetterdaten_global_copy.innensenor[0].CO2Status = wetterdaten_global.innensenor[0].CO2Status;
            weather_values_changed = true;
        }

        if(wetterdaten_global_copy.innensenor[0].CO2_In_ppm != wetterdaten_global.innensenor[0].CO2_In_ppm){
            wetterdaten_global_copy.innensenor[0].CO2_In_ppm = wetterdaten_global.innensenor[0].CO2_In_ppm;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Aussentemp_Status != wetterdaten_global.Aussentemp_Status) {
            wetterdaten_global_copy.Aussentemp_Status = wetterdaten_global.Aussentemp_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Aussentemp_mit_Offset_in_deziGrad != wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad) {
            wetterdaten_global_copy.Aussentemp_mit_Offset_in_deziGrad = wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Helligkeit_Status != wetterdaten_global.Helligkeit_Status) {
            wetterdaten_global_copy.Helligkeit_Status = wetterdaten_global.Helligkeit_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Helligkeit_in_Lux != wetterdaten_global.Helligkeit_in_Lux) {
            wetterdaten_global_copy.Helligkeit_in_Lux = wetterdaten_global.Helligkeit_in_Lux;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Tag_Nacht_Flag != wetterdaten_global.Tag_Nacht_Flag) {
            wetterdaten_global_copy.Tag_Nacht_Flag = wetterdaten_global.Tag_Nacht_Flag;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Regen_Alarm_Status != wetterdaten_global.Regen_Alarm_Status) {
            wetterdaten_global_copy.Regen_Alarm_Status = wetterdaten_global.Regen_Alarm_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Regen_Alarm_Flag != wetterdaten_global.Regen_Alarm_Flag) {
            wetterdaten_global_copy.Regen_Alarm_Flag = wetterdaten_global.Regen_Alarm_Flag;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Regen_in_deci_l_h_Status != wetterdaten_global.Regen_in_deci_l_h_Status) {
            wetterdaten_global_copy.Regen_in_deci_l_h_Status = wetterdaten_global.Regen_in_deci_l_h_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Regen_In_deci_l_h != wetterdaten_global.Regen_In_deci_l_h) {
            wetterdaten_global_copy.Regen_In_deci_l_h = wetterdaten_global.Regen_In_deci_l_h;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Luftfeuchtigkkei_Status != wetterdaten_global.Luftfeuchtigkkei_Status) {
            wetterdaten_global_copy.Luftfeuchtigkkei_Status = wetterdaten_global.Luftfeuchtigkkei_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Luftfeuchigkeit_mit_Offset_in_Promill != wetterdaten_global.Luftfeuchigkeit_mit_Offset_in_Promill) {
            wetterdaten_global_copy.Luftfeuchigkeit_mit_Offset_in_Promill = wetterdaten_global.Luftfeuchigkeit_mit_Offset_in_Promill;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Luftfeuchtigkeit_Absolut_Status_deci_g_kg != wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg) {
            wetterdaten_global_copy.Luftfeuchtigkeit_Absolut_Status_deci_g_kg = wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Luftfeuchtigkeit_Absolut_deci_g_kg != wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg) {
            wetterdaten_global_copy.Luftfeuchtigkeit_Absolut_deci_g_kg = wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Taupunkt_Remperatur_Status != wetterdaten_global.Taupunkt_Remperatur_Status) {
            wetterdaten_global_copy.Taupunkt_Remperatur_Status = wetterdaten_global.Taupunkt_Remperatur_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Taupunkt_Temperatur_In_Dezi_Grad != wetterdaten_global.Taupunkt_Temperatur_In_Dezi_Grad) {
            wetterdaten_global_copy.Taupunkt_Temperatur_In_Dezi_Grad = wetterdaten_global.Taupunkt_Temperatur_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_Status != wetterdaten_global.Wind_Status) {
            wetterdaten_global_copy.Wind_Status = wetterdaten_global.Wind_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_in_deziMpro_Sek != wetterdaten_global.Wind_in_deziMpro_Sek) {
            wetterdaten_global_copy.Wind_in_deziMpro_Sek = wetterdaten_global.Wind_in_deziMpro_Sek;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Windrichtung_Status != wetterdaten_global.Windrichtung_Status) {
            wetterdaten_global_copy.Windrichtung_Status = wetterdaten_global.Windrichtung_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_Richtung_In_Dezi_Grad != wetterdaten_global.Wind_Richtung_In_Dezi_Grad) {
            wetterdaten_global_copy.Wind_Richtung_In_Dezi_Grad = wetterdaten_global.Wind_Richtung_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.UV_Index_Status != wetterdaten_global.UV_Index_Status) {
            wetterdaten_global_copy.UV_Index_Status = wetterdaten_global.UV_Index_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.UV_Index != wetterdaten_global.UV_Index) {
            wetterdaten_global_copy.UV_Index = wetterdaten_global.UV_Index;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Lichtfarbe_Status != wetterdaten_global.Lichtfarbe_Status) {
            wetterdaten_global_copy.Lichtfarbe_Status = wetterdaten_global.Lichtfarbe_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Lichtfarbe != wetterdaten_global.Lichtfarbe) {
            wetterdaten_global_copy.Lichtfarbe = wetterdaten_global.Lichtfarbe;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Sonnenstand_Status != wetterdaten_global.Sonnenstand_Status) {
            wetterdaten_global_copy.Sonnenstand_Status = wetterdaten_global.Sonnenstand_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Azimut_In_Dezi_Grad != wetterdaten_global.Azimut_In_Dezi_Grad) {
            wetterdaten_global_copy.Azimut_In_Dezi_Grad = wetterdaten_global.Azimut_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Elevation_In_Dezi_Grad != wetterdaten_global.Elevation_In_Dezi_Grad) {
            wetterdaten_global_copy.Elevation_In_Dezi_Grad = wetterdaten_global.Elevation_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Koordinaten_Status != wetterdaten_global.Koordinaten_Status) {
            wetterdaten_global_copy.Koordinaten_Status = wetterdaten_global.Koordinaten_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Laenge_In_Dezi_Grad != wetterdaten_global.Laenge_In_Dezi_Grad) {
            wetterdaten_global_copy.Laenge_In_Dezi_Grad = wetterdaten_global.Laenge_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Breite_In_Dezi_Grad != wetterdaten_global.Breite_In_Dezi_Grad) {
            wetterdaten_global_copy.Breite_In_Dezi_Grad = wetterdaten_global.Breite_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Laenge_In_Dezi_Grad != wetterdaten_global.Laenge_In_Dezi_Grad) {
            wetterdaten_global_copy.Laenge_In_Dezi_Grad = wetterdaten_global.Laenge_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Breite_In_Dezi_Grad != wetterdaten_global.Breite_In_Dezi_Grad) {
            wetterdaten_global_copy.Breite_In_Dezi_Grad = wetterdaten_global.Breite_In_Dezi_Grad;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_1_Status != wetterdaten_global.Wind_1_Status) {
            wetterdaten_global_copy.Wind_1_Status = wetterdaten_global.Wind_1_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_1_In_dezi_Mpro_Sek != wetterdaten_global.Wind_1_In_dezi_Mpro_Sek) {
            wetterdaten_global_copy.Wind_1_In_dezi_Mpro_Sek = wetterdaten_global.Wind_1_In_dezi_Mpro_Sek;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_2_Status != wetterdaten_global.Wind_2_Status) {
            wetterdaten_global_copy.Wind_2_Status = wetterdaten_global.Wind_2_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_2_In_dezi_Mpro_Sek != wetterdaten_global.Wind_2_In_dezi_Mpro_Sek) {
            wetterdaten_global_copy.Wind_2_In_dezi_Mpro_Sek = wetterdaten_global.Wind_2_In_dezi_Mpro_Sek;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_3_Status != wetterdaten_global.Wind_3_Status) {
            wetterdaten_global_copy.Wind_3_Status = wetterdaten_global.Wind_3_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_3_In_dezi_Mpro_Sek != wetterdaten_global.Wind_3_In_dezi_Mpro_Sek) {
            wetterdaten_global_copy.Wind_3_In_dezi_Mpro_Sek = wetterdaten_global.Wind_3_In_dezi_Mpro_Sek;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_4_Status != wetterdaten_global.Wind_4_Status) {
            wetterdaten_global_copy.Wind_4_Status = wetterdaten_global.Wind_4_Status;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Wind_4_In_dezi_Mpro_Sek != wetterdaten_global.Wind_4_In_dezi_Mpro_Sek) {
            wetterdaten_global_copy.Wind_4_In_dezi_Mpro_Sek = wetterdaten_global.Wind_4_In_dezi_Mpro_Sek;
            weather_values_changed = true;
        }

        if (wetterdaten_global_copy.Rauchalarm != wetterdaten_global.Rauchalarm) {
            wetterdaten_global_copy.Rauchalarm = wetterdaten_global.Rauchalarm;
            weather_values_changed = true;
        }

        // There is no early return, so one call syncs every listed field, even after the first
        // difference is found.
        return weather_values_changed;
    }

    /**
     * Paints the hosting activity's main_left_side view black. The lookup goes through the
     * activity, so nothing happens when its layout has no such view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View background_view = getActivity().findViewById(R.id.main_left_side);
        if(background_view !=null)
            background_view.setBackgroundColor(Color.BLACK);
    }



    /**
     * Overload that uses the localised fehler_unbek string as the text for a faulty reading. It
     * reads resources through getActivity(), so the fragment must be attached.
     */
    public int set_Value(byte status, String value, String unit, View value_view, View unit_view){
        return set_Value(status, value, unit, value_view, unit_view, getActivity().getResources().getString(R.string.fehler_unbek));
    }

    /**
     * Writes one reading according to its status byte and returns the status it handled. Status 0
     * blanks value and unit; 1 shows the value and unit; -1 puts fault_message in the value field
     * and blanks the unit. Any other status leaves both views untouched and returns 0. unit_view
     * may be null; value_view must be a TextView.
     */
    public static int set_Value(byte status, String value, String unit, View value_view, View unit_view, String fault_message){
        if(status == 0){
            ((TextView)value_view).setText("");
            if(unit_view != null)
                ((TextView)unit_view).setText("");
            return 0;
        }else if(status == 1){
            // The %-1s pattern left-justifies to a minimum width of one. Non-empty strings pass
            // unchanged, an empty string becomes a single space, and a null value becomes the text
            // null.
            String text_zs = String.format("%-1s", value);
            ((TextView)value_view).setText(text_zs);
            if(unit_view != null)
                ((TextView)unit_view).setText(unit);
            return 1;
        }else if (status == -1){
            ((TextView)value_view).setText(fault_message);
            if(unit_view != null)
                ((TextView)unit_view).setText("");
            return -1;
        }
        return 0;
    }

    /**
     * Shows a label or icon for status 1 and -1, so a faulty sensor keeps its name beside the
     * fault text, and hides it for 0. INVISIBLE keeps the space, and any other status leaves the
     * visibility as it was.
     */
    public void show_Value_names(byte status, View view_name){

        if(status == 0){
            view_name.setVisibility(View.INVISIBLE);
        }else if(status == 1){
            view_name.setVisibility(View.VISIBLE);
        }else if (status == -1){
            view_name.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Draws the part that stays the same on both pages: the large outdoor temperature, the weather
     * icon, the status banner with its optional left-hand fault list and, last, the smoke-alarm
     * override of the icon.
     */
    public void refresh_Main_Window_weather()
    {
        DecimalFormat decimalFormat = null; //Objekt zum Formatieren der Ausgabe
        decimalFormat = new DecimalFormat("0.0");
        // English symbols with '.' as separator make numbers read like 23.5 on any device locale.
        // The pattern is then switched per value with applyPattern; the page methods set up the
        // same formatter.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        // Tenths of a degree become degrees, e.g. 235 becomes 23.5. The result is then clamped so
        // at most two integer digits reach the large display: 100.0 or above shows 99, and -100.0
        // or below shows -99.
        float sensor_temperatur = (float) (wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad/(double)10.0);

        if (sensor_temperatur >= 100)
            sensor_temperatur = 99;

        if (sensor_temperatur <= -100)
            sensor_temperatur = -99;

        // Rounded to whole degrees with Math.round, which rounds halves upward: 23.5 shows 24,
        // while -23.5 shows -23.
        decimalFormat.applyPattern("#");
        sensor_temperatur = Math.round(sensor_temperatur);
        set_Value(wetterdaten_global.Aussentemp_Status, decimalFormat.format(sensor_temperatur), getActivity().getResources().getString(R.string.einheit_temperatur) ,
                view.findViewById(R.id.aussentemp_gross), view.findViewById(R.id.textView_einheit_wetter_main));


        // Raw brightness in lux, compared with fixed thresholds while the icon is picked.
        int Luximpulse = wetterdaten_global.Helligkeit_in_Lux;


        // The icon is shown only when outdoor temperature, rain alarm and brightness all report
        // status 1. Otherwise it is hidden and the state falls back to SUN.
        if(wetterdaten_global.Aussentemp_Status == 1 && wetterdaten_global.Regen_Alarm_Status == 1 && wetterdaten_global.Helligkeit_Status == 1){
            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setVisibility(View.VISIBLE);

            // Snow needs Regen_Alarm_Flag equal to 1 and a temperature of -10 tenths or colder,
            // i.e. -1.0 degrees or below. With rain at -0.9 degrees the next branch picks rain
            // instead.
            if(wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad <= -10 && wetterdaten_global.Regen_Alarm_Flag == 1){
                weather_state = weatherStatus.SNOW;

                if(wetterdaten_global.Tag_Nacht_Flag != 0)
                    ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.wolken_schnee_180); else
                if(Luximpulse < 55000)
                    ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.wolken_schnee_180); else
                    ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.wolken_schnee_180);

                }else{
                    // Rain flag set above -1.0 degrees gives the rain category and the
                    // wolken_regen_180 image.
                    if(wetterdaten_global.Regen_Alarm_Flag == 1){
                        weather_state = weatherStatus.RAIN;

                        if(wetterdaten_global.Tag_Nacht_Flag != 0)
                            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.wolken_regen_180);else
                        if(Luximpulse < 55000)
                            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.wolken_regen_180);else
                            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.wolken_regen_180);
                    }else{
                        // No rain: a non-zero Tag_Nacht_Flag selects the moon image with
                        // adjustViewBounds enabled so the view follows the image's aspect ratio; a
                        // zero flag selects the sun image.
                        weather_state = weatherStatus.SUN;

                        if(wetterdaten_global.Tag_Nacht_Flag != 0) {
                            ((ImageView) view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.ws1000connected_mond_transp_w);
                            ((ImageView) view.findViewById(R.id.wetterAnzeige_image)).setAdjustViewBounds(true);

                        }else
                        if(Luximpulse < 65000) {
                            ((ImageView) view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.ws1000connected_sonne_w_transp_w);
                        }else
                            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.ws1000connected_sonne_w_transp_w);
                    }
                }

        }else{
            weather_state = weatherStatus.SUN;
            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setVisibility(View.INVISIBLE);

        }

        // System Critical Messages ----
        Api app_state = (Api) (getActivity().getApplicationContext());
        // Client indexes come from server_info. A negative index means that module is not listed;
        // its ok and error_free flags then stay true, so an absent module raises no fault.
        int anschlussplatine_index = app_state.server_info.get_funk_modul_client_number();
        boolean anschlussplatine_ok = true;
        boolean anschlussplatine_error_free = true;
        if(anschlussplatine_index >= 0){
            // A module counts as connected only when both its TCP state and its serial state equal
            // 2.
            anschlussplatine_ok = (app_state.server_info.clients[anschlussplatine_index].State_TCP == 2) &&
                    (app_state.server_info.clients[anschlussplatine_index].State_Serial == 2);

            // A counter_error_state above 30 marks the module as erroring: 30 is still error free,
            // 31 is not. The fault texts further down are added only when a module is both
            // disconnected and erroring.
            anschlussplatine_error_free = (app_state.server_info.clients[anschlussplatine_index].counter_error_state <= 30) ? true: false;

        }

        // The connection-board module gets the same two checks. Its ok flag also decides which
        // text the invalid-readings banner shows.
        int anschlussplatine_modul_index = app_state.server_info.get_anschlussplatine_modul_client_number();
        boolean anschlussplatine_modul_ok = true;
        boolean anschlussplatine_modul_error_free = true;
        if(anschlussplatine_modul_index >= 0){
            anschlussplatine_modul_ok = (app_state.server_info.clients[anschlussplatine_modul_index].State_TCP == 2) &&
                    (app_state.server_info.clients[anschlussplatine_modul_index].State_Serial == 2);
            anschlussplatine_modul_error_free = (app_state.server_info.clients[anschlussplatine_modul_index].counter_error_state <= 30) ? true: false;
        }

        // knx_sensors_ok only records whether a KNX module is listed at all. It starts false and
        // becomes true with a valid index, while KNX_ok tracks that module's connection.
        int KNX_Modul_index = app_state.server_info.get_knx_modul_client_number();
        boolean KNX_ok = true;
        boolean knx_sensors_ok = false;
        boolean KNX_error_free = true;
        boolean KNX_Sperrobjekt = false;
        if(KNX_Modul_index >= 0){
            knx_sensors_ok = true;

            KNX_ok = (app_state.server_info.clients[KNX_Modul_index].State_TCP == 2) &&
                    (app_state.server_info.clients[KNX_Modul_index].State_Serial == 2);

            // sperrobjekt_ausgang equal to 1 is one of the conditions that open the alarm list.
            // Unless a KNX connection fault is listed, it also adds the
            // alle_ausgehenden_kommunikatoinsobjekte_sind_ges text.
            KNX_Sperrobjekt = (app_state.server_info.clients[KNX_Modul_index].sperrobjekt_ausgang == 1) ? true: false;
            KNX_error_free = (app_state.server_info.clients[KNX_Modul_index].counter_error_state <= 30) ? true: false;
        }

        // The banner follows a strict priority: Notbetrieb, then invalid critical readings, then
        // Rauchalarm, then the alarm and fault lists; if none applies, both fields are hidden.
        // Only the first matching case is drawn.
        boolean wetterwerte_gueltig = system_critical_sensor_values_valid(wetterdaten_global);

        // Any non-zero Notbetrieb_Akiv wins over every other message. It shows a centred red text
        // built from two strings, and the left info field is removed.
        if(wetterdaten_global.Notbetrieb_Akiv != 0){
            Log.v("ws1000","wetterdaten_global.Notbetrieb_Akiv != 0");
            view.findViewById(R.id.technical_dysfuntion).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(getResources().getString(R.string.achtung_notbetrieb_aktiv) + " " + getResources().getString(R.string.achtung_keine_schutzfunktionen));
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextColor(Color.RED);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setGravity(Gravity.CENTER);

            ((TextView) view.findViewById(R.id.info_field_left)).setVisibility(View.GONE);
        }else
        if( wetterwerte_gueltig == false){
            // Invalid critical readings. With the connection-board module connected and no KNX
            // module listed, the text asks the user to contact service. With that module
            // disconnected, it reports the missing board connection whatever the KNX state. With a
            // KNX module listed and the board connected, it only says that not all weather data is
            // received.
            view.findViewById(R.id.technical_dysfuntion).setVisibility(View.VISIBLE);
            if(anschlussplatine_modul_ok && knx_sensors_ok == false){
                ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(getResources().getString(R.string.nicht_alle_wetterdaten_werden_korrekt_empfangen) + " " + getResources().getString(R.string.bitte_wenden_sie_sich_sich_an_unseren_tehnischen_service));
            }else if(anschlussplatine_modul_ok == false){
                ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(getResources().getString(R.string.fehler_keine_verbindung) + " zur Anschlussplatine. " + getResources().getString(R.string.bitte_wenden_sie_sich_sich_an_unseren_tehnischen_service));
            }else if(knx_sensors_ok){
                ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(getResources().getString(R.string.nicht_alle_wetterdaten_werden_korrekt_empfangen));
            }else if(knx_sensors_ok == false){
                ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(getResources().getString(R.string.fehler_keine_verbindung) + " zum KNX Bus." + "\n" + getResources().getString(R.string.nicht_alle_wetterdaten_werden_korrekt_empfangen));
            }
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextColor(Color.RED);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setGravity(Gravity.CENTER);
            ((TextView) view.findViewById(R.id.info_field_left)).setVisibility(View.GONE);

        }else
        if(wetterdaten_global.Rauchalarm != 0){
            // Rauchalarm with valid readings shows the red centred feueralarm text and removes the
            // left field. The icon is replaced separately at the end of the method.
            view.findViewById(R.id.technical_dysfuntion).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(getResources().getString(R.string.feueralarm));
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextColor(Color.RED);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setGravity(Gravity.CENTER);
            ((TextView) view.findViewById(R.id.info_field_left)).setVisibility(View.GONE);

        }else if( (wetterdaten_global.Frostalarm_aktiv != 0) ||
                (wetterdaten_global.Nachtrueckkuehlung_Aktiv != 0) ||
                (wetterdaten_global.Fensterfahrbegrenzung_Aktiv != 0) ||
                (wetterdaten_global.Bewegungsmelder_Aktiv != 0) ||
                (app_state.time_and_date_ok == false) ||
                (anschlussplatine_modul_ok == false) ||
                (anschlussplatine_ok == false) ||
                (KNX_ok == false) ||
                (KNX_Sperrobjekt))
        {
            // Both fields become visible even if their texts end up empty. For example, a KNX
            // disconnect whose error counter is still 30 or less enters this branch but adds no
            // KNX line.
            view.findViewById(R.id.technical_dysfuntion).setVisibility(View.VISIBLE);
            view.findViewById(R.id.info_field_left).setVisibility(View.VISIBLE);

            // Alarms collect in the right-hand field. Each text after the first is preceded by a
            // newline, so frost plus Nachtrueckkuehlung gives two lines.
            String meldungstext_alarme = "";
            if(wetterdaten_global.Frostalarm_aktiv != 0){
                meldungstext_alarme += getResources().getString(R.string.frostalarm);

            }

            if(wetterdaten_global.Nachtrueckkuehlung_Aktiv != 0){
                if(meldungstext_alarme.equals("") == false){
                    meldungstext_alarme += "\n";
                }
                meldungstext_alarme += getResources().getString(R.string.nachtruekkuehlung);

            }

            if(wetterdaten_global.Fensterfahrbegrenzung_Aktiv != 0){
                if(meldungstext_alarme.equals("") == false){
                    meldungstext_alarme += "\n";
                }
                meldungstext_alarme += getResources().getString(R.string.fensterfahrbegrenzung);

            }

            // Faults collect in the left-hand field in a fixed order: bewegungsmelder_alarm,
            // bitte_uhr_stellen, funkmodul_defekt, anschlussplatine_antwortet_nicht, then one KNX
            // text.
            String meldungstext_stoerungen = "";
            if(wetterdaten_global.Bewegungsmelder_Aktiv != 0){
                meldungstext_stoerungen += getResources().getString(R.string.bewegungsmelder_alarm);

            }

            // time_and_date_ok is read from the Api object; when it is false, the
            // bitte_uhr_stellen text is listed.
            if((app_state.time_and_date_ok == false)){
                if(meldungstext_stoerungen.equals("") == false){
                    meldungstext_stoerungen += "\n";
                }

                meldungstext_stoerungen += getResources().getString(R.string.bitte_uhr_stellen);
            }

            // Module texts need both a lost connection and an error counter above 30, so a
            // disconnect while the counter is 30 or less adds no line.
            if((anschlussplatine_ok == false) && (anschlussplatine_error_free == false)) {
                if(meldungstext_stoerungen.equals("") == false){
                    meldungstext_stoerungen += "\n";
                }
                meldungstext_stoerungen += getResources().getString(R.string.funkmodul_defekt);
            }


            if(anschlussplatine_modul_ok == false && (anschlussplatine_modul_error_free == false)) {
                if(meldungstext_stoerungen.equals("") == false){
                    meldungstext_stoerungen += "\n";
                }
                meldungstext_stoerungen += getResources().getString(R.string.anschlussplatine_antwortet_nicht);
            }


            // The KNX connection text takes precedence over the Sperrobjekt text; only one of the
            // two is listed.
            if((KNX_ok == false) && (KNX_error_free == false)) {
                if(meldungstext_stoerungen.equals("") == false){
                    meldungstext_stoerungen += "\n";
                }
                meldungstext_stoerungen += getResources().getString(R.string.keine_verbindung_zum_knx_bus);
            }else if((KNX_Sperrobjekt == true)){
                if(meldungstext_stoerungen.equals("") == false){
                    meldungstext_stoerungen += "\n";
                }
                meldungstext_stoerungen += getResources().getString(R.string.alle_ausgehenden_kommunikatoinsobjekte_sind_ges);
            }

            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setText(meldungstext_alarme);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextColor(Color.WHITE);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            ((TextView) view.findViewById(R.id.technical_dysfuntion)).setGravity(Gravity.RIGHT);


            ((TextView) view.findViewById(R.id.info_field_left)).setGravity(Gravity.RIGHT);
            ((TextView) view.findViewById(R.id.info_field_left)).setText(meldungstext_stoerungen);
            ((TextView) view.findViewById(R.id.info_field_left)).setTextColor(Color.WHITE);
            ((TextView) view.findViewById(R.id.info_field_left)).setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            ((TextView) view.findViewById(R.id.info_field_left)).setGravity(Gravity.LEFT );

        }else{
            ((TextView) view.findViewById(R.id.info_field_left)).setVisibility(View.GONE);
            // No condition applies, so both fields are removed with GONE and take no layout space.
            view.findViewById(R.id.technical_dysfuntion).setVisibility(View.GONE);
        }


        // Runs after the banner, whichever case applied. A smoke alarm replaces the chosen weather
        // icon with gui_df_fire_alarm tinted red and resets the state to SUN. Without an alarm the
        // colour filter is cleared, so the red tint is removed once the alarm ends.
        if(wetterdaten_global.Rauchalarm != 0){
            weather_state = weatherStatus.SUN;

            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setImageResource(R.drawable.gui_df_fire_alarm);
            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).setColorFilter(Color.RED);

        }else{
            ((ImageView)view.findViewById(R.id.wetterAnzeige_image)).clearColorFilter();
        }
    }


    /**
     * Second page. The middle field shows the UV index, the side rows show Waermestrahlung 1 to 4,
     * and the outer fields show Windrichtung, pressure in hPa, VOC, particles and Lichtfarbe. A
     * box holds absolute humidity and rain values. It writes into the same views page 1 uses, so
     * labels, images, units and sizes are reset here on every call.
     */
    public void refresh_text_Views_page_2(){

        DecimalFormat decimalFormat = null; //Objekt zum Formatieren der Ausgabe
        decimalFormat = new DecimalFormat("0.0");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        Api app_state = (Api) (getActivity().getApplicationContext());
        Wetterparameter wetterparameter = app_state.get_Wetter_Parameter();

        // The middle icon and name follow the UV status only when a UVI text slot or UVI sensor
        // slot is configured; otherwise both are hidden.
        if( Slot_Configured(wetterparameter.UVI_Text_Slot) ||
                Slot_Configured(wetterparameter.Aussensensor_UVI )){
            show_Value_names(wetterdaten_global.UV_Index_Status, view.findViewById(R.id.windImageView));
            show_Value_names(wetterdaten_global.UV_Index_Status, view.findViewById(R.id.name_o_m));
        }else{
            show_Value_names((byte)0, view.findViewById(R.id.windImageView));
            show_Value_names((byte)0, view.findViewById(R.id.name_o_m));
        }

        // With a UVI text slot and UVI_Text_Status equal to 1, the label is the uvi string, a
        // colon and UVI_Text; in every other case it is the uvi string alone.
        if(Slot_Configured(wetterparameter.UVI_Text_Slot)){
            if(wetterdaten_global.UVI_Text_Status == 1){
                ((TextView) view.findViewById(R.id.name_o_m)).setText(getResources().getString(R.string.uvi) + ": " +  wetterdaten_global.UVI_Text);
            }else{
                ((TextView) view.findViewById(R.id.name_o_m)).setText(getResources().getString(R.string.uvi));
            }
        }else
            ((TextView) view.findViewById(R.id.name_o_m)).setText(getResources().getString(R.string.uvi) );

        ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.sonne_weiss);
        // The UV index is shown with pattern # (no decimals, no unit), using DecimalFormat's
        // half-even rounding, so a fractional 4.5 would show 4. The pattern returns to 0.0 right
        // after for the radiation values.
        decimalFormat.applyPattern("#");
        set_Value(wetterdaten_global.UV_Index_Status,  decimalFormat.format( wetterdaten_global.UV_Index) ,"" , view.findViewById(R.id.windstaerke_klein), view.findViewById(R.id.textView_einheit_wind));
        decimalFormat.applyPattern("0.0");

        // Side rows 2 to 5 take Waermestrahlung 1 to 4, and each name follows its own value's
        // status.
        show_Value_names(wetterdaten_global.Waermestrahlung_1_Status_W_m2_Status, view.findViewById(R.id.windsensor_2_name));
        show_Value_names(wetterdaten_global.Waermestrahlung_2_Status_W_m2_Status, view.findViewById(R.id.windsensor_3_name));
        show_Value_names(wetterdaten_global.Waermestrahlung_3_Status_W_m2_Status, view.findViewById(R.id.windsensor_4_name));
        show_Value_names(wetterdaten_global.Waermestrahlung_4_Status_W_m2_Status, view.findViewById(R.id.windsensor_5_name));

        ((TextView) view.findViewById(R.id.windsensor_2_name)).setText(getResources().getString(R.string.waeermestrahlung) + " 1:");
        ((TextView) view.findViewById(R.id.windsensor_3_name)).setText(getResources().getString(R.string.waeermestrahlung) + " 2:");
        ((TextView) view.findViewById(R.id.windsensor_4_name)).setText(getResources().getString(R.string.waeermestrahlung) + " 3:");
        ((TextView) view.findViewById(R.id.windsensor_5_name)).setText(getResources().getString(R.string.waeermestrahlung) + " 4:");

        // Values arrive in tenths of W/m², so 1234 shows 123.4 W/m².
        set_Value(wetterdaten_global.Waermestrahlung_1_Status_W_m2_Status, decimalFormat.format((float)wetterdaten_global.Waermestrahlung_1_deci_W_m2 / (float)10.0) ,"W/m\u00B2"                              , view.findViewById(R.id.wind_2), view.findViewById(R.id.wind_2_unit));
        set_Value(wetterdaten_global.Waermestrahlung_2_Status_W_m2_Status, decimalFormat.format((float)wetterdaten_global.Waermestrahlung_2_deci_W_m2 / (float)10.0) ,"W/m\u00B2"                              , view.findViewById(R.id.wind_3), view.findViewById(R.id.wind_3_unit));
        set_Value(wetterdaten_global.Waermestrahlung_3_Status_W_m2_Status, decimalFormat.format((float)wetterdaten_global.Waermestrahlung_3_deci_W_m2 / (float)10.0) ,"W/m\u00B2"                              , view.findViewById(R.id.wind_4), view.findViewById(R.id.wind_4_unit));
        set_Value(wetterdaten_global.Waermestrahlung_4_Status_W_m2_Status, decimalFormat.format((float)wetterdaten_global.Waermestrahlung_4_deci_W_m2 / (float)10.0) ,"W/m\u00B2"                              , view.findViewById(R.id.wind_5), view.findViewById(R.id.wind_5_unit));


        // The outer right field, used for Aussentemperatur on page 1, shows Windrichtung here.
        // Tenths of a degree are divided by 10 and capped at 360, so 2705 shows 270.5 and 3700
        // shows 360.0.
        show_Value_names(wetterdaten_global.Windrichtung_Status, view.findViewById(R.id.imageview_o_r));
        show_Value_names(wetterdaten_global.Windrichtung_Status, view.findViewById(R.id.name_o_r));
        ((TextView) view.findViewById(R.id.name_o_r)).setText(getResources().getString(R.string.windrichtung) );
        ((ImageView) view.findViewById(R.id.imageview_o_r)).setImageResource(R.drawable.windrichtung_weiss);

        double value = wetterdaten_global.Wind_Richtung_In_Dezi_Grad;
        value = value / 10;
        float sensor_temperatur = (float) value;

        if (sensor_temperatur > 360)
            sensor_temperatur = 360;

        decimalFormat.applyPattern("0.0");
        set_Value(wetterdaten_global.Windrichtung_Status,  decimalFormat.format(sensor_temperatur) , "\u00B0" , view.findViewById(R.id.aussentemp_klein), view.findViewById(R.id.aussentemp_klein_einheit) );

        ((TextView) view.findViewById(R.id.aussentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
        ((TextView) view.findViewById(R.id.aussentemp_klein_einheit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
        // Page 2 has no outdoor CO2 line and clears the humidity row under the outer field,
        // undoing what page 1 may have shown there.
        view.findViewById(R.id.co2_aussen_line ).setVisibility(View.GONE);
        set_Value((byte) 0,  "" , "", view.findViewById(R.id.luftfeuchtigkeit_aussen_klein), view.findViewById(R.id.luftfeuchtigkeit_aussen_unit));

        // The outer left field, used for brightness on page 1, shows Luftdruck here.
        // Luftdruck_in_deca_Pa is divided by 10, so 10132 shows 1013.2 hPa.
        show_Value_names(wetterdaten_global.Luftdruck_Status, view.findViewById(R.id.image_o_l));
        show_Value_names(wetterdaten_global.Luftdruck_Status, view.findViewById(R.id.name_o_l));
        ((TextView) view.findViewById(R.id.name_o_l)).setText(getResources().getString(R.string.luftdruck) );
        ((ImageView) view.findViewById(R.id.image_o_l)).setImageResource(R.drawable.luftdruck);
        decimalFormat.applyPattern("0.0");
        set_Value(wetterdaten_global.Luftdruck_Status,  decimalFormat.format(wetterdaten_global.Luftdruck_in_deca_Pa / 10.0), "hPa"  , view.findViewById(R.id.sonnenhelligkeit_klein),view.findViewById(R.id.einheit_licht) );

        // The three lower rows, which hold Horizont and Hoehe on page 1, carry VOC, particles and
        // Lichtfarbe; each row is shown or hidden by its own status.
        show_Value_names(wetterdaten_global.VOC_in_ppm_Status, view.findViewById(R.id.richtung_name));
        show_Value_names(wetterdaten_global.Aussenluftpartikel_in_ppm_Status, view.findViewById(R.id.hoehe_name));
        show_Value_names(wetterdaten_global.Lichtfarbe_Status, view.findViewById(R.id.farbtemperatur_name));
        ((TextView) view.findViewById(R.id.richtung_name)).setText(getResources().getString(R.string.voc) );
        ((TextView) view.findViewById(R.id.hoehe_name)).setText(getResources().getString(R.string.partikel));
        ((TextView) view.findViewById(R.id.farbtemperatur_name)).setText(getResources().getString(R.string.farbtemperatur));

        // Whole-number pattern for the ppm and kelvin values in these three rows.
        decimalFormat.applyPattern("#");
        set_Value(wetterdaten_global.VOC_in_ppm_Status, decimalFormat.format(wetterdaten_global.VOC_in_ppm)  ,"ppm" , view.findViewById(R.id.richtung_value), view.findViewById(R.id.richtung_unit));
        decimalFormat.applyPattern("#");
        set_Value(wetterdaten_global.Aussenluftpartikel_in_ppm_Status, decimalFormat.format(wetterdaten_global.Aussenluftpartikel_in_ppm) ,"ppm" , view.findViewById(R.id.hoehe_value), view.findViewById(R.id.hoehe_unit));
        decimalFormat.applyPattern("#");
        set_Value(wetterdaten_global.Lichtfarbe_Status, decimalFormat.format(wetterdaten_global.Lichtfarbe) ,"K" , view.findViewById(R.id.farbtemperatur_value), view.findViewById(R.id.farbtemperatur_unit));


        // The same humidity slot count that get_number_of_pages uses. With more than one humidity
        // slot or a configured rain slot, the box shows humidity and rain values in place of the
        // indoor sensor.
        int number_of_slots_luftfeuchte = 0;

        if( Slot_Configured(wetterparameter.Aussensensor_Luftfeuchtigkeit_promill))
            number_of_slots_luftfeuchte++;
        if( Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg))
            number_of_slots_luftfeuchte++;
        if( Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3))
            number_of_slots_luftfeuchte++;

        if(number_of_slots_luftfeuchte > 1 || Slot_Configured(wetterparameter.Aussensensor_Regen_In_mm)){
            view.findViewById(R.id.innentemp_layout).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.innentemp_img)).setImageResource(R.drawable.x_0166_n);

            // All three humidity slots plus rain: three rows in small text with the co2 line
            // visible. g/kg goes in the luftfeuchtigkeit row, g/m³ in the innentemp row and rain
            // in l/h in the co2 row. Relative humidity is not shown in this box.
            if(number_of_slots_luftfeuchte == 3 && Slot_Configured(wetterparameter.Aussensensor_Regen_In_mm)){
                ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                view.findViewById(R.id.co2_line ).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                ((TextView) view.findViewById(R.id.luftfeuchtigkeit_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                ((TextView) view.findViewById(R.id.luftfeuchtigkeit_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));

                decimalFormat.applyPattern("0.0");
                set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg, decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg/10.0) ,"g/kg" , view.findViewById(R.id.luftfeuchtigkeit_klein), view.findViewById(R.id.luftfeuchtigkeit_unit));
                decimalFormat.applyPattern("0.0");
                set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status, decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3/10.0) ,"g/m\u00B3" , view.findViewById(R.id.innentemp_klein), view.findViewById(R.id.innentemp_unit));
                decimalFormat.applyPattern("0.0");
                // Rain arrives in tenths of l/h, so 25 shows 2.5 l/h.
                set_Value(wetterdaten_global.Regen_in_deci_l_h_Status, decimalFormat.format(wetterdaten_global.Regen_In_deci_l_h/10.0) , "l/h", view.findViewById(R.id.co2_klein), view.findViewById(R.id.co2_unit));

                ((TextView) view.findViewById(R.id.innenraumsensor_title)).setText( getResources().getString(R.string.regenmenge) );

                // The box is hidden only when all three statuses are 0. A faulty value with status
                // -1 keeps it visible with the fault text.
                if(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg == 0 &&
                        wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status == 0 &&
                        wetterdaten_global.Regen_in_deci_l_h_Status == 0 )
                    view.findViewById(R.id.innentemp_layout).setVisibility(View.INVISIBLE);

            }else{
                // Rain configured with fewer than three humidity slots. Rain goes in the innentemp
                // row and at most one absolute humidity value goes in the luftfeuchtigkeit row,
                // with g/kg preferred over g/m³. The co2 row is cleared and its line removed.
                if(Slot_Configured(wetterparameter.Aussensensor_Regen_In_mm)){
                    ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
                    ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
                    view.findViewById(R.id.co2_line ).setVisibility(View.GONE);

                    // Set when the chosen humidity value has a non-zero status; if it stays false
                    // and the rain status is 0, the box is hidden.
                    boolean luftfeuchte_data_available = false;
                    if(Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg)){

                        decimalFormat.applyPattern("0.0");
                        set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg, decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg/10.0) ,"g/kg" , view.findViewById(R.id.luftfeuchtigkeit_klein), view.findViewById(R.id.luftfeuchtigkeit_unit));

                        if(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg != 0)
                            luftfeuchte_data_available = true;
                    }else
                    if(Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3)){
                        decimalFormat.applyPattern("0.0");
                        set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status, decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3/10.0) ,"g/m\u00B3" , view.findViewById(R.id.luftfeuchtigkeit_klein), view.findViewById(R.id.luftfeuchtigkeit_unit));
                        if(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status != 0)
                            luftfeuchte_data_available = true;
                    }else{
                        set_Value((byte)0,  "", "" , view.findViewById(R.id.luftfeuchtigkeit_klein), view.findViewById(R.id.luftfeuchtigkeit_unit));
                    }

                    decimalFormat.applyPattern("0.0");
                    // The rows end up in the medium size set a few lines below, which replaces the
                    // normal size set when this branch was entered.
                    set_Value(wetterdaten_global.Regen_in_deci_l_h_Status, decimalFormat.format(wetterdaten_global.Regen_In_deci_l_h/10.0) , "l/h", view.findViewById(R.id.innentemp_klein), view.findViewById(R.id.innentemp_unit));
                    set_Value((byte)0,  "" , "" , view.findViewById(R.id.co2_klein), view.findViewById(R.id.co2_unit));

                    ((TextView) view.findViewById(R.id.innenraumsensor_title)).setText( getResources().getString(R.string.regenmenge) );

                    ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                    ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                    ((TextView) view.findViewById(R.id.luftfeuchtigkeit_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                    ((TextView) view.findViewById(R.id.luftfeuchtigkeit_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));


                    if(luftfeuchte_data_available == false && wetterdaten_global.Regen_in_deci_l_h_Status == 0 )
                        view.findViewById(R.id.innentemp_layout).setVisibility(View.INVISIBLE);

                }else{
                    // Reached with two or three humidity slots and no rain slot. One absolute
                    // humidity value, g/kg preferred, goes in the innentemp row, the other rows
                    // are cleared and the title becomes luftfeuchtigkeit. Example: three humidity
                    // slots without a rain slot land here, so only the g/kg value appears.
                    Log.v("ws1000","male luftfeuchtigkeit: ");

                    boolean luftfeuchte_data_available = false;
                    ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
                    ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
                    view.findViewById(R.id.co2_line ).setVisibility(View.GONE);

                    set_Value((byte)0,  "" , "" , view.findViewById(R.id.luftfeuchtigkeit_klein), view.findViewById(R.id.luftfeuchtigkeit_unit));

                    if(Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg)){

                        decimalFormat.applyPattern("0.0");
                        set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg, decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg/10.0) ,"g/kg" , view.findViewById(R.id.innentemp_klein), view.findViewById(R.id.innentemp_unit));

                        if(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg != 0)
                            luftfeuchte_data_available = true;
                    }else
                    if(Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3)){
                        decimalFormat.applyPattern("0.0");
                        set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status, decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3/10.0) ,"g/m\u00B3" , view.findViewById(R.id.innentemp_klein), view.findViewById(R.id.innentemp_unit));

                        if(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status != 0)
                            luftfeuchte_data_available = true;
                    }else{
                        luftfeuchte_data_available = false;
                    }

                    set_Value((byte)0,  "" , "" , view.findViewById(R.id.co2_klein), view.findViewById(R.id.co2_unit));

                    ((TextView) view.findViewById(R.id.innenraumsensor_title)).setText( getResources().getString(R.string.luftfeuchtigkeit) );
                    ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                    ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                    ((TextView) view.findViewById(R.id.luftfeuchtigkeit_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                    ((TextView) view.findViewById(R.id.luftfeuchtigkeit_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));


                    // Hidden when the chosen absolute value has status 0, or when neither absolute
                    // slot is configured.
                    if(luftfeuchte_data_available == false) {
                        view.findViewById(R.id.innentemp_layout).setVisibility(View.INVISIBLE);

                    }
                }
            }
        }else{
            // Neither more than one humidity slot nor a rain slot: the box stays hidden on page 2.
            view.findViewById(R.id.innentemp_layout).setVisibility(View.INVISIBLE);
        }


    }

    /**
     * First page. The side rows show wind stations 1 to 4 and the middle field the main wind value
     * with an icon. The outer fields show brightness and Aussentemperatur with outdoor CO2 and one
     * humidity value; below them come the indoor sensor box and the Elevation and Azimut values.
     */
    public void refresh_text_Views_page_1() {

        DecimalFormat decimalFormat = null; //Objekt zum Formatieren der Ausgabe
        decimalFormat = new DecimalFormat("0.0");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        String weather_unit = getActivity().getResources().getString(R.string.einheit_geschwindigkeit);
        // Each side-row name follows its wind station's status, so a station reporting 0 keeps its
        // row hidden.
        show_Value_names(wetterdaten_global.Wind_1_Status, view.findViewById(R.id.windsensor_2_name));
        show_Value_names(wetterdaten_global.Wind_2_Status, view.findViewById(R.id.windsensor_3_name));
        show_Value_names(wetterdaten_global.Wind_3_Status, view.findViewById(R.id.windsensor_4_name));
        show_Value_names(wetterdaten_global.Wind_4_Status, view.findViewById(R.id.windsensor_5_name));

        ((TextView) view.findViewById(R.id.windsensor_2_name)).setText(getResources().getString(R.string.windstation) + " 1:");
        ((TextView) view.findViewById(R.id.windsensor_3_name)).setText(getResources().getString(R.string.windstation) + " 2:");
        ((TextView) view.findViewById(R.id.windsensor_4_name)).setText(getResources().getString(R.string.windstation) + " 3:");
        ((TextView) view.findViewById(R.id.windsensor_5_name)).setText(getResources().getString(R.string.windstation) + " 4:");

        // Wind values arrive in tenths, so 57 shows 5.7 with the einheit_geschwindigkeit unit.
        set_Value(wetterdaten_global.Wind_1_Status,      decimalFormat.format((float) wetterdaten_global.Wind_1_In_dezi_Mpro_Sek/ (float) 10)  , weather_unit, view.findViewById(R.id.wind_2),             view.findViewById(R.id.wind_2_unit));
        set_Value(wetterdaten_global.Wind_2_Status,      decimalFormat.format((float) wetterdaten_global.Wind_2_In_dezi_Mpro_Sek/ (float) 10)  , weather_unit, view.findViewById(R.id.wind_3),             view.findViewById(R.id.wind_3_unit));
        set_Value(wetterdaten_global.Wind_3_Status,      decimalFormat.format((float) wetterdaten_global.Wind_3_In_dezi_Mpro_Sek/ (float) 10)  , weather_unit, view.findViewById(R.id.wind_4),             view.findViewById(R.id.wind_4_unit));
        set_Value(wetterdaten_global.Wind_4_Status,      decimalFormat.format((float) wetterdaten_global.Wind_4_In_dezi_Mpro_Sek/ (float) 10)  , weather_unit, view.findViewById(R.id.wind_5),             view.findViewById(R.id.wind_5_unit));


        // Status 1 is passed directly, so the middle icon and name are visible on this page even
        // if page 2 hid them by UV status.
        show_Value_names((byte)1, view.findViewById(R.id.windImageView));
        show_Value_names((byte)1, view.findViewById(R.id.name_o_m));
        ((TextView) view.findViewById(R.id.name_o_m)).setText(getResources().getString(R.string.windstaerke) );
        set_Value(wetterdaten_global.Wind_Status, decimalFormat.format((float)wetterdaten_global.Wind_in_deziMpro_Sek/(float)10) ,weather_unit  , view.findViewById(R.id.windstaerke_klein), view.findViewById(R.id.textView_einheit_wind));
        float windstaerke =  (wetterdaten_global.Wind_in_deziMpro_Sek/(float)10);

        // With status 1, the icon follows the speed: up to 1.9 gives windstille_weiss, 2.0 to 9.9
        // gives schwacher_wind_weiss, and 10 or more gives wind_stark_weiss. For example, 57
        // tenths gives 5.7 and schwacher_wind_weiss. Any other status shows wind_stark_weiss.
        if(wetterdaten_global.Wind_Status == 1){
            if(windstaerke <= 1.9){
                ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.windstille_weiss);
            }else if(windstaerke >= 2.0 && windstaerke <= 9.9) {
                ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.schwacher_wind_weiss);
            }else if(windstaerke >= 10) {
                ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.wind_stark_weiss);
            }else
                ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.wind_stark_weiss);
        }else
            ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.wind_stark_weiss);

        // A non-zero Windalarm replaces the speed icon with windalarm_weiss.
        if(wetterdaten_global.Windalarm != 0){
            ((ImageView) view.findViewById(R.id.windImageView)).setImageResource(R.drawable.windalarm_weiss);
        }

        // From 999 lux the value is divided by 1000 and shown with one decimal using
        // einheit_licht_gross, so 45300 shows 45.3 and 999 shows 1.0. Below 999 the raw integer is
        // shown with einheit_licht_klein.
        int Luximpulse = wetterdaten_global.Helligkeit_in_Lux;
        String klein_helligkeit = "";
        if(Luximpulse >= 999){
            float helligkeit = (float)Luximpulse/(float)1000;
            klein_helligkeit = String.valueOf(decimalFormat.format(helligkeit));
            weather_unit = getActivity().getResources().getString(R.string.einheit_licht_gross);
        }else{
            klein_helligkeit = String.valueOf(Luximpulse);
            weather_unit = getActivity().getResources().getString(R.string.einheit_licht_klein);
        }

        // Forced visible like the middle field, since page 2 may have hidden these names and icons
        // by pressure status.
        show_Value_names((byte)1, view.findViewById(R.id.image_o_l));
        show_Value_names((byte)1, view.findViewById(R.id.name_o_l));
        ((TextView) view.findViewById(R.id.name_o_l)).setText(getResources().getString(R.string.helligkeit) );
        ((ImageView) view.findViewById(R.id.image_o_l)).setImageResource(R.drawable.sonne_weiss);

        set_Value(wetterdaten_global.Helligkeit_Status,  klein_helligkeit ,weather_unit  , view.findViewById(R.id.sonnenhelligkeit_klein),view.findViewById(R.id.einheit_licht) );

        show_Value_names((byte)1, view.findViewById(R.id.imageview_o_r));
        show_Value_names((byte)1, view.findViewById(R.id.name_o_r));
        ((TextView) view.findViewById(R.id.name_o_r)).setText(getResources().getString(R.string.aussentemperatur) );
        ((ImageView) view.findViewById(R.id.imageview_o_r)).setImageResource(R.drawable.aussentemp_weiss);
        // Tenths of a degree become degrees with one decimal, e.g. 235 shows 23.5. Values above
        // 100.0 become 99.0 and values below -100.0 become -99.0, so exactly 100.0 or -100.0 pass
        // unchanged here, unlike the main panel's inclusive limits.
        weather_unit = getResources().getString(R.string.einheit_temperatur);
        double Aussentemp = wetterdaten_global.Aussentemp_mit_Offset_in_deziGrad;
        Aussentemp = Aussentemp / 10;
        float sensor_temperatur = (float) Aussentemp;

        if (sensor_temperatur > 100)
            sensor_temperatur = 99;

        if (sensor_temperatur < -100)
            sensor_temperatur = -99;

        decimalFormat.applyPattern("0.0");
        set_Value(wetterdaten_global.Aussentemp_Status,  decimalFormat.format(sensor_temperatur) ,weather_unit , view.findViewById(R.id.aussentemp_klein), view.findViewById(R.id.aussentemp_klein_einheit) );

        decimalFormat.applyPattern("#");
        set_Value(wetterdaten_global.Aussen_CO2_In_ppm_Status,  decimalFormat.format(wetterdaten_global.Aussen_CO2_IN_ppm) ,"ppm" , view.findViewById(R.id.co2_aussen_klein), view.findViewById(R.id.co2_aussen_unit));

        Api app_state = (Api) (getActivity().getApplicationContext());
        Wetterparameter wetterparameter = app_state.get_Wetter_Parameter();

        // Only one humidity value fits under the temperature. Relative humidity is preferred, then
        // g/m³, then g/kg, which is the reverse of page 2's g/kg-first order. Per mille divided by
        // 10 gives percent, so 456 shows 45.6 %rF. With no humidity slot configured the row keeps
        // its earlier contents.
        decimalFormat.applyPattern("0.0");
        if(Slot_Configured(wetterparameter.Aussensensor_Luftfeuchtigkeit_promill)){
            set_Value(wetterdaten_global.Luftfeuchtigkkei_Status,  decimalFormat.format(wetterdaten_global.Luftfeuchigkeit_mit_Offset_in_Promill/10.0) ,"%rF" , view.findViewById(R.id.luftfeuchtigkeit_aussen_klein), view.findViewById(R.id.luftfeuchtigkeit_aussen_unit));
        }else
        if(Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_m3)){
            set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3_Status,  decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_m3/10.0) ,"g/m\u00B3" , view.findViewById(R.id.luftfeuchtigkeit_aussen_klein), view.findViewById(R.id.luftfeuchtigkeit_aussen_unit));
        }else
        if(Slot_Configured(wetterparameter.Luftfeuchigkeit_Absolut_deci_g_Kg)){
            set_Value(wetterdaten_global.Luftfeuchtigkeit_Absolut_Status_deci_g_kg,  decimalFormat.format(wetterdaten_global.Luftfeuchtigkeit_Absolut_deci_g_kg/10.0) ,"g/kg" , view.findViewById(R.id.luftfeuchtigkeit_aussen_klein), view.findViewById(R.id.luftfeuchtigkeit_aussen_unit));

        }

        // With outdoor CO2 status 0, the CO2 line is removed and temperature and humidity use
        // larger sizes; otherwise all three rows use the small size so they fit.
        if(wetterdaten_global.Aussen_CO2_In_ppm_Status == 0){
            ((TextView) view.findViewById(R.id.aussentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
            ((TextView) view.findViewById(R.id.aussentemp_klein_einheit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
            ((TextView) view.findViewById(R.id.luftfeuchtigkeit_aussen_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
            ((TextView) view.findViewById(R.id.luftfeuchtigkeit_aussen_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));

            view.findViewById(R.id.co2_aussen_line ).setVisibility(View.GONE);
        }else{
            ((TextView) view.findViewById(R.id.aussentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
            ((TextView) view.findViewById(R.id.aussentemp_klein_einheit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
            ((TextView) view.findViewById(R.id.luftfeuchtigkeit_aussen_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
            ((TextView) view.findViewById(R.id.luftfeuchtigkeit_aussen_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));

            view.findViewById(R.id.co2_aussen_line ).setVisibility(View.VISIBLE);
        }



        // Innentemp, Luftfeuchte, CO2 ----
        ((ImageView) view.findViewById(R.id.innentemp_img)).setImageResource(R.drawable.innentemp_weiss);

        // Slot number of indoor sensor 0; 65535 or a negative number hides the indoor box.
        int dynamic_slot_index_temperatur = wetterparameter.Innen_Sensor_Slot_Nummer[0];
        if(dynamic_slot_index_temperatur != 65535 && dynamic_slot_index_temperatur >= 0){
            view.findViewById(R.id.innentemp_layout).setVisibility(View.VISIBLE);
            IG_Parameter IG_parameter = app_state.get_IG_parameter(dynamic_slot_index_temperatur);
            String iaq_sensor_name = "";
            // The title is the slot's own name, or Tools.get_default_Name for its Slot_Sub_Typ
            // when that name is empty. Without an IG_Parameter the title is blank, but the values
            // are still drawn.
            if(IG_parameter != null){
                String iaq_sensor_name_zs = IG_parameter.knx_field_type_specific.slot_name;
                if (iaq_sensor_name_zs.equals("")) {
                    iaq_sensor_name = Tools.get_default_Name(getActivity(), IG_parameter.Slot_Sub_Typ, -1);
                } else {
                    iaq_sensor_name = iaq_sensor_name_zs;
                }

                ((TextView) view.findViewById(R.id.innenraumsensor_title)).setText( iaq_sensor_name );
            }else{
                ((TextView) view.findViewById(R.id.innenraumsensor_title)).setText( "" );
            }

            // Indoor temperature in tenths, clamped to plus or minus 99.9 degrees: 1005 gives
            // 100.5 and shows 99.9.
            float temp = (float)(wetterdaten_global.innensenor[0].tempInDeeziGradMitOffset/(float)10);

            if(temp >= 100){
                temp = (float)99.9;
            }else if(temp <= -100){
                temp = (float)-99.9;
            }
            decimalFormat.applyPattern("0.0");
            set_Value(wetterdaten_global.innensenor[0].temp_status, decimalFormat.format(temp) ,getActivity().getResources().getString(R.string.einheit_temperatur) , view.findViewById(R.id.innentemp_klein), view.findViewById(R.id.innentemp_unit));

            // Humidity in per mille divided by 10 and clamped to 0 to 100, so 1050 shows 100.0 and
            // -5 shows 0.0.
            float feuchte = (float)wetterdaten_global.innensenor[0].luftFruchteInPromillMitOffset/(float)10;

            if(feuchte >= 100){
                feuchte = (float)100;
            }else if(feuchte <= 0){
                feuchte = (float)0;
            }
            set_Value(wetterdaten_global.innensenor[0].LuftfeuchteStatus,  decimalFormat.format(feuchte) ,getActivity().getResources().getString(R.string.einheit_rel_feuchte)  , view.findViewById(R.id.luftfeuchtigkeit_klein), view.findViewById(R.id.luftfeuchtigkeit_unit));


            // CO2 in ppm with pattern #. Its status also sets the layout below: status 0 removes
            // the CO2 line and enlarges the other two rows, any other status shrinks all three.
            float co2 = (float)wetterdaten_global.innensenor[0].CO2_In_ppm;
            String einheit =  getActivity().getResources().getString(R.string.einheit_co2);
            decimalFormat.applyPattern("#");
            set_Value(wetterdaten_global.innensenor[0].CO2Status,  decimalFormat.format(co2) ,einheit  , view.findViewById(R.id.co2_klein), view.findViewById(R.id.co2_unit));


            if(wetterdaten_global.innensenor[0].CO2Status == 0){
                ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
                ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value));
                ((TextView) view.findViewById(R.id.luftfeuchtigkeit_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));
                ((TextView) view.findViewById(R.id.luftfeuchtigkeit_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_medium));

                view.findViewById(R.id.co2_line ).setVisibility(View.GONE);
            }else{
                ((TextView) view.findViewById(R.id.luftfeuchtigkeit_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                ((TextView) view.findViewById(R.id.luftfeuchtigkeit_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));

                ((TextView) view.findViewById(R.id.innentemp_klein)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));
                ((TextView) view.findViewById(R.id.innentemp_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getActivity().getResources().getDimension(R.dimen.textsize_weatherfield_value_small));

                view.findViewById(R.id.co2_line ).setVisibility(View.VISIBLE);
            }
        }else {
            ((TextView) view.findViewById(R.id.innenraumsensor_title)).setText("");
            view.findViewById(R.id.innentemp_layout).setVisibility(View.INVISIBLE);
        }


        // Horizont and Hoehe rows are shown, and the Lichtfarbe row that page 2 uses is hidden and
        // cleared.
        show_Value_names((byte)1, view.findViewById(R.id.richtung_name));
        show_Value_names((byte)1, view.findViewById(R.id.hoehe_name));
        show_Value_names((byte)0, view.findViewById(R.id.farbtemperatur_name));
        ((TextView) view.findViewById(R.id.richtung_name)).setText(getResources().getString(R.string.horizont) );
        ((TextView) view.findViewById(R.id.hoehe_name)).setText(getResources().getString(R.string.hoehe));

        // Elevation_In_Dezi_Grad goes in the hoehe row and Azimut_In_Dezi_Grad in the richtung
        // row. Both are tenths divided by 10 with the gradcelsius string as unit, so 452 shows
        // 45.2, and both follow Sonnenstand_Status.
        float acimut = (float)wetterdaten_global.Elevation_In_Dezi_Grad/(float)10;
        String hoehe_unit = getActivity().getResources().getString(R.string.gradcelsius);

        decimalFormat.applyPattern("0.0");

        set_Value(wetterdaten_global.Sonnenstand_Status, decimalFormat.format(acimut) ,hoehe_unit  , view.findViewById(R.id.hoehe_value), view.findViewById(R.id.hoehe_unit));
        acimut = (float)wetterdaten_global.Azimut_In_Dezi_Grad/(float)10;



        set_Value(wetterdaten_global.Sonnenstand_Status, decimalFormat.format(acimut) ,hoehe_unit  , view.findViewById(R.id.richtung_value), view.findViewById(R.id.richtung_unit));
        set_Value((byte) 0,  "" , "" , view.findViewById(R.id.farbtemperatur_value), view.findViewById(R.id.farbtemperatur_unit));
    }

    /**
     * Starts the reload chain at once on every resume; removing any pending post first stops a
     * second resume from starting a parallel chain.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(runnble_actualization);
        handler.postDelayed(runnble_actualization, 0);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the reload chain, so no further reloads are requested until onResume posts it
        // again.
        handler.removeCallbacks(runnble_actualization);
    }


    private void refresh_animation(){
    }
}
