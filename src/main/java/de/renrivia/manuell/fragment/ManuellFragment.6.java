package de.renrivia.manuell.fragment;
import android.app.Fragment;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import custom_classes.Tools;

import de.renrivia.manuell.HVAC_Mode_Buttons;
import de.renrivia.manuell.Input_Key;
import de.renrivia.manuell.RGB_Slider_Field;
import de.renrivia.manuell.Symbol_Input_Buttons;
import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

public class ManuellFragment extends Fragment implements HVAC_Mode_Buttons.Interface_Callback,
        RGB_Slider_Field.Interface_Callback, Input_Key.Interface_Callback, Symbol_Input_Buttons.Interface_Callback, Passworteingabe.Interface_PW
{

    View mainVew;

    int disable_Command_Buttons = 0;

    /**
     * Mirrors three 8-bit masks onto buttons one to eight, with bit i driving button i+1; bits
     * above 7 are ignored. Example: an enable mask of 0x05 activates buttons one and three. Needs
     * setParams and mainVew to be set first, since neither is null-checked here.
     */
    public void set_sequence_button() {
        //gesamte Sequenz
        int mum_seq = manuell_parameter.status.hcl_sequence_enable_mask;
        mainVew.findViewById(R.id.one_button).setActivated(((mum_seq >>> 0) & 1) != 0);
        mainVew.findViewById(R.id.two_button).setActivated(((mum_seq >>> 1) & 1) != 0);
        mainVew.findViewById(R.id.three_button).setActivated(((mum_seq >>> 2) & 1) != 0);
        mainVew.findViewById(R.id.four_button).setActivated(((mum_seq >>> 3) & 1) != 0);
        mainVew.findViewById(R.id.five_button).setActivated(((mum_seq >>> 4) & 1) != 0);
        mainVew.findViewById(R.id.six_button).setActivated(((mum_seq >>> 5) & 1) != 0);
        mainVew.findViewById(R.id.seven_button).setActivated(((mum_seq >>> 6) & 1) != 0);
        mainVew.findViewById(R.id.eight_button).setActivated(((mum_seq >>> 7) & 1) != 0);

        // Resets every background to the frame before the yellow pass below, so a sequence that is
        // no longer active loses its highlight.
        mainVew.findViewById(R.id.one_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.two_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.three_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.four_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.five_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.six_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.seven_button).setBackgroundResource(R.drawable.button_frame);
        mainVew.findViewById(R.id.eight_button).setBackgroundResource(R.drawable.button_frame);

        int mum_seq_visible = manuell_parameter.status.hcl_sequence_valid_mask;
        // INVISIBLE rather than GONE, so invalid sequences keep their slot and the remaining
        // buttons don't shift position.
        mainVew.findViewById(R.id.one_button).setVisibility(((mum_seq_visible >>> 0) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.two_button).setVisibility(((mum_seq_visible >>> 1) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.three_button).setVisibility(((mum_seq_visible >>> 2) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.four_button).setVisibility(((mum_seq_visible >>> 3) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.five_button).setVisibility(((mum_seq_visible >>> 4) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.six_button).setVisibility(((mum_seq_visible >>> 5) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.seven_button).setVisibility(((mum_seq_visible >>> 6) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);
        mainVew.findViewById(R.id.eight_button).setVisibility(((mum_seq_visible >>> 7) & 1) != 0 ? View.VISIBLE : View.INVISIBLE);

        //aktive Sequenz
        int act_seq = manuell_parameter.status.hcl_sequence_active_mask;
        // Must run after the frame reset; a plain colour replaces the frame drawable on active
        // sequences.
        if (((act_seq >>> 0) & 1) != 0)
            mainVew.findViewById(R.id.one_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 1) & 1) != 0)
            mainVew.findViewById(R.id.two_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 2) & 1) != 0)
            mainVew.findViewById(R.id.three_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 3) & 1) != 0)
            mainVew.findViewById(R.id.four_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 4) & 1) != 0)
            mainVew.findViewById(R.id.five_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 5) & 1) != 0)
            mainVew.findViewById(R.id.six_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 6) & 1) != 0)
            mainVew.findViewById(R.id.seven_button).setBackgroundColor(Color.YELLOW);
        if (((act_seq >>> 7) & 1) != 0)
            mainVew.findViewById(R.id.eight_button).setBackgroundColor(Color.YELLOW);
    }

    //Subfunktion suche Wert in Array
    int is_scene_index_used(IG_Parameter ig, int index) {
        for (int i = 0; i < ig.scene_mapping.length; i++) {
            if (ig.scene_mapping[i] == index)
                return i;
        }
        return -1;
    }

    /**
     * Flag meanings: 0 hides the view (GONE), 1 shows it grey, 2 white, 3 red. Returns 0 for 0–2,
     * 3 for red, and -1 for a null view or an unknown flag. An unknown flag leaves the view
     * unchanged. Flags 1–3 cast to ImageView, so passing any other view type with those flags
     * throws ClassCastException.
     */
    public int Show_Hide_Image_View(byte flag, View v) {
        if (v == null)
            return -1;

        if (flag == 0) {
            v.setVisibility(View.GONE);
            return 0;
        }

        if (flag == 1) {
            v.setVisibility(View.VISIBLE);
            ((ImageView) v).setColorFilter(Color.argb(0xFF, 0x73, 0x73, 0x73));
            return 0;
        }

        if (flag == 2) {
            v.setVisibility(View.VISIBLE);
            ((ImageView) v).setColorFilter(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            return 0;
        }

        if (flag == 3) {
            v.setVisibility(View.VISIBLE);
            ((ImageView) v).setColorFilter(Color.argb(0xFF, 0xFF, 0x00, 0x00));
            // Sticky: nothing in this class sets it back to 0 once a red flag has been seen.
            disable_Command_Buttons = 1;
            return 3;
        }

        Log.e("ws1000", "unbekanntes Flag");
        return -1;
    }

    /**
     * On tablets, the sequence, colour, HCL, HVAC and fan controls are removed entirely (GONE). On
     * every device the drive, slat and command buttons are only made INVISIBLE, so the layout
     * keeps their space.
     */
    private void hide_control_fieldss() {
        if (Tools.isTablet(getActivity())) {

            mainVew.findViewById(R.id.sequenz_button_left).setVisibility(View.GONE);
            mainVew.findViewById(R.id.sequenz_button_right).setVisibility(View.GONE);

            mainVew.findViewById(R.id.color_button_layout_left).setVisibility(View.GONE);
            mainVew.findViewById(R.id.color_button_layout_right).setVisibility(View.GONE);

            mainVew.findViewById(R.id.hcl_on_off).setVisibility(View.GONE);

            mainVew.findViewById(R.id.hvac_modus_button).setVisibility(View.GONE);
            mainVew.findViewById(R.id.auto_luefter).setVisibility(View.GONE);

        }


        mainVew.findViewById(R.id.fahrposition_layout_manu).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.lamellenstellung_layout_manu).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.an_taster_manu_menue).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.aus_taster_manu_menue).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.ab_taster_manu_menue).setVisibility(View.INVISIBLE);
        mainVew.findViewById(R.id.auf_taster_manu_menue).setVisibility(View.INVISIBLE);

        // Only the value 2 hides the value fields; the 1 set by a red flag does not.
        if (disable_Command_Buttons == 2) {
            mainVew.findViewById(R.id.value_text_fields).setVisibility(View.INVISIBLE);
            mainVew.findViewById(R.id.auto_reset_taster_manu_menue).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes every status icon from manuell_parameter.status. Uses getActivity() for drawables,
     * so the fragment must be attached when this is called.
     */
    public void Show_Hide_Image_View() {
        byte warning;

        if (mainVew == null) {
            Log.e("ws1000", "mainVew in manual fragment ist null");
            return;
        }

        //Regenalarm
        warning = 3;

        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Rain_Alarm, mainVew.findViewById(R.id.regenalarm_img));
        //Wind
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Wind_Alarm, mainVew.findViewById(R.id.windalarm_img));
        //Frost
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Frost_Alarm, mainVew.findViewById(R.id.frostalarm_img));
        // Interactive state and the framed background are switched together. Background resource 0
        // removes the frame when there is no red frost flag.
        if (manuell_parameter.status.GUI_DF_Frost_Alarm == warning) {
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.drawable_rect));
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setClickable(true);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setEnabled(true);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setFocusableInTouchMode(true);
        } else {
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setClickable(false);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setEnabled(false);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setFocusableInTouchMode(false);
            ((ImageView) mainVew.findViewById(R.id.frostalarm_img)).setBackgroundResource(0);
        }

        //Aussentemp
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Outdoor_Temp, mainVew.findViewById(R.id.auusentempok_img));

        //Innentemp
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_Temp, mainVew.findViewById(R.id.innentemp_img));

        //Windrichtung
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Wind_Direction, mainVew.findViewById(R.id.windrichtung_img));
        // Symbole für Öffnungs- und Schliesszeit je nach Slot-Subtyp
        switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {
            case 4002:
            case 2012:
            case 3207:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_3));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_keep_close_time_2));
                break;
            }
            case 4003:
            case 2011:
            case 3202:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_4));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_keep_close_time_3));
                break;
            }
            case 4004:
            case 2013:
            case 3206:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_2));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_keep_close_time_1));
                break;
            }
            case 4005:
            case 2010:
            case 2017:
            case 3203:
            {
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_opening_time_1));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_fenster_zeitschliessen));
                break;
            }
            default:
                ((ImageView) mainVew.findViewById(R.id.zetoeffen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.uhr_weiss));
                ((ImageView) mainVew.findViewById(R.id.zeitschliessen_img)).setImageDrawable(getActivity().getDrawable(R.drawable.uhr_weiss));
                break;
        }
        // A flag of 0 hides the icon regardless of which drawable was picked above.
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Opening_Time, mainVew.findViewById(R.id.zetoeffen_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Keep_Close_Time, mainVew.findViewById(R.id.zeitschliessen_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Night_Cooling, mainVew.findViewById(R.id.nachtrueckkuehlung_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Smoke_Alarm, mainVew.findViewById(R.id.rauchalarm_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Motion_Alarm, mainVew.findViewById(R.id.bewegungsalarm_img));
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Driving_Limit, mainVew.findViewById(R.id.fahrbegrenzung_img));

        //Dämmerung
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Night, mainVew.findViewById(R.id.daemmerung_img));

        //NotBetriebAktive
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_NOTBETRIEB_ACTIVE, mainVew.findViewById(R.id.notbetrieb));

        //Warte
        if (manuell_parameter.status.GUI_DF_Sun_Cloud_Wait == 2 && manuell_parameter.status.GUI_DF_Cloud == 2)
        {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_sun_cloud_wait));
            // Precedence: wait with cloud, then wait with sun, then sun alone, then cloud alone,
            // then wait alone, else the raw cloud flag. At most one of the three weather icons is
            // left visible.
            Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Sun_Cloud_Wait, mainVew.findViewById(R.id.status_warte_img));
            // Explicit 0 hides the other icons, so an icon from a previous refresh does not stay
            // visible.
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
        } else if (manuell_parameter.status.GUI_DF_Sun_Cloud_Wait == 2 && manuell_parameter.status.GUI_DF_Sun == 2) {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.gui_df_sun_cloud_wait_2));
            Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Sun_Cloud_Wait, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
        } else if (manuell_parameter.status.GUI_DF_Sun == 2) {
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_warte_img));
            // Literal 2 forces the white state, whatever the flag's own value.
            Show_Hide_Image_View((byte) 2, mainVew.findViewById(R.id.status_sonne_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
        } else if (manuell_parameter.status.GUI_DF_Cloud == 2) {
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
            Show_Hide_Image_View((byte) 2, mainVew.findViewById(R.id.status_wolke_img));
        } else if (manuell_parameter.status.GUI_DF_Sun_Cloud_Wait == 2) {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.warte_weiss));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_wolke_img));
            Show_Hide_Image_View((byte) 2, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
        } else {
            ((ImageView) mainVew.findViewById(R.id.status_warte_img)).setImageDrawable(getActivity().getDrawable(R.drawable.warte_weiss));
            // Here GUI_DF_Cloud is never 2, so the cloud icon can only end up hidden, grey or red.
            Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Cloud, mainVew.findViewById(R.id.status_wolke_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_warte_img));
            Show_Hide_Image_View((byte) 0, mainVew.findViewById(R.id.status_sonne_img));
        }

        //Sonnenstand
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Solar_Position, mainVew.findViewById(R.id.status_sonnenwinkel_img));

        //Windspaltica
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Wind_Gap, mainVew.findViewById(R.id.windspalt_img));

        //Klimaaktive
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Air_Condition, mainVew.findViewById(R.id.klima_img));

        //Zuluft
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Fresh_Air, mainVew.findViewById(R.id.zulueften_ok_img));

        //CO2
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_CO2, mainVew.findViewById(R.id.indoor_co2));

        //RH
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_RH, mainVew.findViewById(R.id.indoor_rh));

        //Sicherheit
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Safety, mainVew.findViewById(R.id.indoor_safety));

        //Sensor error
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Sensor_Error, mainVew.findViewById(R.id.indoor_error));

        //Clock Timer
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Clock_Timer, mainVew.findViewById(R.id.clock_timer));

        //Block Hot
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_OutdoorTemp_BlockHot, mainVew.findViewById(R.id.outdoortemp_blockhot));

        //Block Cold
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_OutdoorTemp_BlockCold, mainVew.findViewById(R.id.outdoortemp_blockcold));

        //Automatik Delay
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Automtic_Delay, mainVew.findViewById(R.id.automatik_delay));

        //Indoor Temp Block cold
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Indoor_Temp_BlockCold, mainVew.findViewById(R.id.indoor_block_temp_cold));

        //Umluft Waermegewinnung aktiv
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Umluft_Waermegewinn, mainVew.findViewById(R.id.umluft_waermegewinn));

        //Umluft Kondenswasserrduzierung
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Umluft_Kondenswasserreduzierung, mainVew.findViewById(R.id.umluft_kondenswasserreduzierung));

        //Aktor Sperre Info
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Akor_Sperre_Info, mainVew.findViewById(R.id.aktor_sperre_info));

        //Luftqualität BLock
        Show_Hide_Image_View(manuell_parameter.status.GUI_DF_Air_Quality_Block, mainVew.findViewById(R.id.air_quality_block));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Keeps the reference, not a copy, so later changes to p show up on the next refresh. Must be
     * called before any refresh; otherwise manuell_parameter is null and the status reads throw.
     */
    public void setParams(Manuell_Parameter p) {
        manuell_parameter = p;
    }

    private Manuell_Parameter manuell_parameter;
}
