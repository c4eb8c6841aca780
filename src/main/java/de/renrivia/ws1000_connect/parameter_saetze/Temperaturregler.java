/*
 * Turns the temperaturnebenstelle parameters and live status of a KNX temperature controller into
 * display state: which HVAC mode buttons are visible and clickable, which drawables they show,
 * which setpoint is current with its slider limits, and the formatted base and shift texts. The
 * constructor chosen decides the work. An IG_Parameter alone gives plain button states through
 * init_buttons, a Manuell_Parameter with mode and priority gives status-aware buttons through
 * init_buttons_with_prio_check, and a Manuell_Parameter with a Context fills actual_values through
 * init_values and get_Actual_image. Every method takes the current HVAC mode from sfb_hvac_mode_1
 * when it is non-zero, else from sfb_hvac_mode_2, and the controller type from regelungsart
 * through the static is_* helpers. set_new_Sollwert writes a setpoint back into the same status
 * field that init_values reads for that case, so the two mappings must be changed together.
 */
package de.renrivia.ws1000_connect.parameter_saetze;

import android.content.Context;
import android.util.Log;

import de.renrivia.ws1000_connect.R;

public class Temperaturregler {

    /**
     * Marks a setpoint that could not be chosen. At 65535 it lies above the upper bound of 500
     * checked at the end of init_values, so actual_soll_state becomes -1 whenever this value is
     * assigned.
     */
    public static final int ERROR_TEMEPRATURE = 0xFFFF;


    //Modus der Temeraturbedieneinheit
    public static final int MODUSUMSCHALTUNG_UNBEKANNT = 0;
    /**
     * Values of temperaturnebenstelle.modus. The 3-bit value hides the priority button and text,
     * the HVAC value shows them, and any other value, including 0, only writes an error log and
     * leaves the priority fields unchanged.
     */
    public static final int MODUSUMSCHALTUNG_DREI_BIT_OBJEKT= 1;
    public static final int MODUSUMSCHALTUNG_HVAC= 2;

    //Einstellungsart der Temeraturbedieneinheit
    public static final int EINSTELLUNG_DER_SOLLWERTE_UNBEKANNT = 0;
    /**
     * Values of einstellungsart. Separate setpoints use one field per HVAC mode and
     * heating/cooling direction, while the comfort-as-base value uses a base setpoint plus a
     * shift; any other value makes init_values and set_new_Sollwert skip straight past both
     * branches.
     */
    public static final int EINSTELLUNG_DER_SOLLWERTE_SEPERAT = 1;
    public static final int EINSTELLUNG_DER_SOLLWERTE_KOMFORT_ALS_BASIS = 2;

    //Sollwertverstellung
    public static final int VERWENDE_SOLLWERT_BASISVERSCHIEBUNG_MASK =0x08;
    public static final int VERWENDE_SOLLWERT_BASIS_MASK = 0x04;
    public static final int VERWENDE_SOLLWERT_KOMFORT_MASK = 0x04;
    public static final int VERWENDE_SOLLWERT_STANDBY_MASK = 0x08;
    public static final int VERWENDE_SOLLWERT_ECO_MASK = 0x10;
    public static final int VERWENDE_SOLLWERT_SCHUTZ_MASK = 0x20;

    //Modusumschaltung
    public static final int VERWENDE_MODUSUMSCHALTUNG_KOMFORT_MASK = 0x1;
    /**
     * Bits of Temperatur_Modi_Umschaltung_Verwenden, one per mode button, tested by both
     * init_buttons methods; none of these masks uses 0x08. Example: 0x15 enables Komfort, Standby
     * and Eco, while Komfortverlaengerung and Gebaeudeschutz stay off.
     */
    public static final int VERWENDE_MODUSUMSCHALTUNG_KOMFORTVERLAENGERUNG_MASK = 0x2;
    public static final int VERWENDE_MODUSUMSCHALTUNG_STANDBY_MASK = 0x4;
    public static final int VERWENDE_MODUSUMSCHALTUNG_ECO_MASK = 0x10;
    public static final int VERWENDE_MODUSUMSCHALTUNG_SCHUTZ_MASK = 0x20;

    //Artder Regelung
    public static final int ART_DER_REGELUNG_UNBEKANNT = 0;
    /**
     * Values of regelungsart. 1 and 2 count as heating only, 3 as cooling only and 4 to 6 as dual
     * in the static is_* helpers; 0 or any other value matches none of them, and init_values then
     * reports ERROR_TEMEPRATURE.
     */
    public static final int ART_DER_REGELUNG_1H = 1;
    public static final int ART_DER_REGELUNG_2H = 2;
    public static final int ART_DER_REGELUNG_1K = 3;
    public static final int ART_DER_REGELUNG_1H_1K = 4;
    public static final int ART_DER_REGELUNG_2H_1K = 5;
    public static final int ART_DER_REGELUNG_2H_2K = 6;

    //KNX HVAC Modus
    public static final int HVAC_Auto = 0;
    /**
     * HVAC mode numbers, as read from sfb_hvac_mode_1/2 and passed in as hvac_modus. HVAC_Auto and
     * unlisted numbers get no setpoint and no image; HVAC_Economy_With_Komfortverlaengerung uses
     * the comfort setpoint fields but gets its own image.
     */
    public static final int HVAC_Comfort = 1;
    public static final int HVAC_Standby = 2;
    public static final int HVAC_Economy = 3;
    public static final int HVAC_Building_Protection = 4;
    public static final int HVAC_Economy_With_Komfortverlaengerung = 131;

    /**
     * Setpoint, slider and text state. Only the Context constructor fills it, through init_values
     * and get_Actual_image; the other two constructors leave its defaults.
     */
    public Actual_Values actual_values = new Actual_Values();
    /**
     * Mode button state, filled by init_buttons or init_buttons_with_prio_check. The Context
     * constructor leaves every button at its defaults: invisible, not clickable, image 0.
     */
    public HVAC_Mode_Auswahl hvac = new HVAC_Mode_Auswahl();

    /**
     * Reads only configuration, not live status, so enabled buttons get their neutral images and
     * disabled ones the disabled images. prio only affects the priority button text.
     */
    public Temperaturregler(IG_Parameter parameter_einer_ig, int hvac_modus, int prio)
    {
        init_buttons(parameter_einer_ig, hvac_modus,prio);
    }
    /**
     * Status-aware button setup. Only the 3-bit branch changes anything before the work is handed
     * to init_buttons_with_prio_check; the HVAC and unknown branches only log.
     */
    public Temperaturregler(Manuell_Parameter parameter_einer_ig, int hvac_modus, int prio)
    {
        if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_HVAC)
        {
            Log.v("ws1000", "modumsumschlatung MODUSUMSCHALTUNG_HVAC");
        }
        else if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_DREI_BIT_OBJEKT))
        {
            Log.v("ws1000", "modumsumschlatung 3 bit objekt");
            // init_buttons_with_prio_check makes buttons clickable only for prio 2 or 3, so
            // forcing 2 lets the enable bits alone decide in 3-bit mode. The priority button is
            // hidden in this mode, so the overridden value is never shown.
            prio = 2;
        }
        else
        {
            Log.v("ws1000", "modumsumschlatung unbekannt");
        }

        init_buttons_with_prio_check(parameter_einer_ig,hvac_modus,prio);
    }
    /**
     * init_values and get_Actual_image write disjoint fields of actual_values, so their order here
     * does not change the result. context is used only to load string resources in the
     * base-setpoint branch of init_values.
     */
    public Temperaturregler(Manuell_Parameter parameter_einer_ig, Context context)
    {
        init_values(parameter_einer_ig,context);
        get_Actual_image(parameter_einer_ig);
    }

    /**
     * Picks the drawable for the active HVAC mode, with one variant each for
     * sfb_heating_cooling_active values 1 and 2 and a third for any other value, then sets the
     * priority text. It writes only HVAC_Mode_Img_ID and HVAC_MODE_Prio.
     */
    public void get_Actual_image(Manuell_Parameter parameter_einer_ig)
    {
        int hvac_modus = 0;
        // A non-zero mode_1 wins over mode_2. If both are 0 the mode is HVAC_Auto and the image
        // becomes 0.
        if (parameter_einer_ig.status.sfb_hvac_mode_1 != 0)
        {
            hvac_modus =parameter_einer_ig.status.sfb_hvac_mode_1;
        }
        else
        {
            hvac_modus = parameter_einer_ig.status.sfb_hvac_mode_2;
        }

        Log.v("ws1000","aktueller hvac modus. " + hvac_modus);
        switch (hvac_modus)
        {
            case Temperaturregler.HVAC_Comfort:
                // Values 1 and 2 pick distinct images. Any other value, e.g. 0, gets the same
                // image that get_img_for_mode returns for this mode; the Standby, Economy and
                // protection cases below follow the same pattern.
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0262_selector_color;
                }
                else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0261_selector_color;
                }
                else {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0260_selector_color;
                }
                break;
            case Temperaturregler.HVAC_Standby:
                // Same three-way split as Comfort, with the Standby set of images.
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0268_selector_color;
                }
                else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0267_selector_color;
                }
                else {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0266_selector_color;
                }
                break;
            case Temperaturregler.HVAC_Economy:
                // Same three-way split, with the Economy set of images.
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0274_selector_color;
                }
                else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0273_selector_color;
                }
                else {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0272_selector_color;
                }
                break;
            case Temperaturregler.HVAC_Building_Protection:
                // Same three-way split, with the building-protection set of images.
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0280_selector_color;
                }
                else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2)
                {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0279_selector_color;
                }
                else {
                    actual_values.HVAC_Mode_Img_ID = R.drawable.x_0278_selector_color;
                }
                break;
            case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                // One image regardless of sfb_heating_cooling_active; it is the image init_buttons
                // gives an enabled Komfortverlaengerung button.
                actual_values.HVAC_Mode_Img_ID = R.drawable.x_0286_selector_color;
                break;
            case Temperaturregler.HVAC_Auto: //fall through
            default:
                // Android never generates 0 as a resource id, so no mode image is set for Auto or
                // unknown modes.
                actual_values.HVAC_Mode_Img_ID = 0;
                break;
        }

        Log.v("ws1000","aab ueberpruefe prio text");
        // The priority text follows modus, not the status. In 3-bit mode it is empty.
        if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_DREI_BIT_OBJEKT) {
            Log.v("ws1000","aab ueberpruefe prio text ertse");
            actual_values.HVAC_MODE_Prio = "";
        }
        else if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_HVAC) {
            Log.v("ws1000","aab ueberpruefe prio text zweite");
            // Shows which mode object is in effect: "1" when sfb_hvac_mode_1 is non-zero, else
            // "2", even when mode_2 is 0 as well. The conditional can only yield 1 or 2.
            int prio_button = (parameter_einer_ig.status.sfb_hvac_mode_1 != 0) ? 1 : 2;
                switch (prio_button) {
                    case 1:
                    case 2:
                        actual_values.HVAC_MODE_Prio = "" + prio_button;
                        break;
                    default:
                        actual_values.HVAC_MODE_Prio = "-";
                }
        }
        else
        {
            // An unknown modus leaves HVAC_MODE_Prio at its previous value, which is "" on a fresh
            // instance.
            Log.e("ws1000","fehler unbekannte modusumschaltung");
        }
    }

    /**
     * Stores a setpoint in deci-degrees into the status field that init_values reads for the same
     * einstellungsart, regelungsart, direction and HVAC mode; it only assigns fields. Example:
     * separate setpoints, regelungsart 1H, mode Economy and 205 write 205 into
     * sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad. An unknown einstellungsart or regelungsart writes
     * nothing.
     */
    public void set_new_Sollwert(Manuell_Parameter parameter_einer_ig, short aktuelle_sollwert_deci, boolean is_basisverschiebung)
    {
        if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.einstellungsart == Temperaturregler.EINSTELLUNG_DER_SOLLWERTE_SEPERAT)
        {
            // These are the same flag values init_values sets for separate setpoints, so
            // actual_values stays consistent after a write.
            actual_values.use_additional_slider = false;
            actual_values.lueftung_state_line = true;

            int hvac_modus = 0;
            // The mode is chosen exactly as in init_values, so the field written is the one that
            // was shown.
            if (parameter_einer_ig.status.sfb_hvac_mode_1 != 0)
            {
                hvac_modus = parameter_einer_ig.status.sfb_hvac_mode_1;
            }
            else
            {
                hvac_modus = parameter_einer_ig.status.sfb_hvac_mode_2;
            }
            // The branches match init_values; at most one helper is true for a given regelungsart.
            if (Temperaturregler.is_only_heating(parameter_einer_ig.ig_parameter)) {
                switch (hvac_modus) {
                    case Temperaturregler.HVAC_Standby:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    case Temperaturregler.HVAC_Economy:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    case Temperaturregler.HVAC_Building_Protection:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    // Comfort extension writes the comfort field, the same field init_values shows
                    // for this mode.
                    case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                    case Temperaturregler.HVAC_Comfort:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    // Auto and unknown modes have no setpoint field, so the value is dropped.
                    case Temperaturregler.HVAC_Auto: //fall through
                    default:
                        break;
                }
            } else if (Temperaturregler.is_only_cooling(parameter_einer_ig.ig_parameter)) {
                // Cooling-only controllers write the cooling fields, with the same mode mapping as
                // heating.
                switch (hvac_modus) {
                    case Temperaturregler.HVAC_Standby:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    case Temperaturregler.HVAC_Economy:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    case Temperaturregler.HVAC_Building_Protection:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                    case Temperaturregler.HVAC_Comfort:
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                        break;
                    case Temperaturregler.HVAC_Auto: //fall through
                    default:
                        break;
                }
            } else if (Temperaturregler.is_dual_controller(parameter_einer_ig.ig_parameter)) {
                // For dual controllers, exactly 1 in sfb_state_heizen_1_kuehlen_0 means the
                // heating fields. Every other value, not just 0, writes the cooling fields, as in
                // init_values.
                if (parameter_einer_ig.status.sfb_state_heizen_1_kuehlen_0 == 1) {
                    switch (hvac_modus) {
                        case Temperaturregler.HVAC_Standby:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Economy:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Building_Protection:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                        case Temperaturregler.HVAC_Comfort:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Heizen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Auto: //fall through
                        default:
                            break;
                    }
                } else {
                    switch (hvac_modus) {
                        case Temperaturregler.HVAC_Standby:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Economy:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Building_Protection:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                        case Temperaturregler.HVAC_Comfort:
                            parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Kuehlen_in_Deci_Grad = aktuelle_sollwert_deci;
                            break;
                        case Temperaturregler.HVAC_Auto: //fall through
                        default:
                            break;
                    }
                }
            }
        }

        else if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.einstellungsart ==Temperaturregler.EINSTELLUNG_DER_SOLLWERTE_KOMFORT_ALS_BASIS)
                {
                    // The flag picks the shift field or the base field, matching the additional
                    // slider and the standard slider that init_values sets up in base mode.
                    if (is_basisverschiebung)
                    {
                        parameter_einer_ig.status.sfb_cmd_Basissollwertverschiebung_in_Deci_Grad = aktuelle_sollwert_deci;
                    }
                    else
                    {
                        parameter_einer_ig.status.sfb_cmd_Soll_Temp_Basiswert_in_Deci_Grad = aktuelle_sollwert_deci;
                    }
                }
    }

    /**
     * Fills the main setpoint, slider limits, enable flags and, in base mode, the texts, then
     * rates the setpoint's range. use_up_down_button and use_std_slider are only ever set to true,
     * apart from one reset of use_up_down_button in base mode. On an instance reused across calls,
     * flags that earlier calls set to true therefore remain true.
     */
    public void init_values(Manuell_Parameter parameter_einer_ig, Context context){
        if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.einstellungsart == Temperaturregler.EINSTELLUNG_DER_SOLLWERTE_SEPERAT)
        {
            Log.v("ws1000","temperaturrgegler basis:" + parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden);
            // Separate setpoints never use the shift slider.
            actual_values.use_additional_slider = false;
            actual_values.lueftung_state_line = true;

            int hvac_modus = 0;
            // A non-zero mode_1 wins, as in get_Actual_image.
            if (parameter_einer_ig.status.sfb_hvac_mode_1 != 0)
            {
                hvac_modus = parameter_einer_ig.status.sfb_hvac_mode_1;
            }
            else
            {
                hvac_modus = parameter_einer_ig.status.sfb_hvac_mode_2;
            }
            // An unknown regelungsart falls to the final else, which sets actual_modus 0 and
            // ERROR_TEMEPRATURE.
            if (Temperaturregler.is_only_heating(parameter_einer_ig.ig_parameter)) {
                switch (hvac_modus) {
                    case Temperaturregler.HVAC_Standby:
                        // Each mode case copies the live setpoint, takes the slider range from the
                        // configured min and max for the same mode and direction, and starts the
                        // slider at the live value.
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Heizen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Standby_Heizen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Standby_Heizen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        // Slider and up/down buttons are offered only when the mode's bit is set.
                        // With 0x10, only Eco setpoints are adjustable.
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_STANDBY_MASK) == VERWENDE_SOLLWERT_STANDBY_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        // actual_modus is a code per mode and direction: heating and cooling use
                        // different numbers for the same HVAC mode, e.g. Standby is 5 when heating
                        // and 6 when cooling.
                        actual_values.actual_modus = 5;
                        break;
                    case Temperaturregler.HVAC_Economy:
                        // Same steps as Standby, with the Eco fields and the ECO mask.
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Eco_Heizen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Eco_Heizen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_ECO_MASK) == VERWENDE_SOLLWERT_ECO_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 7; //Eco
                        break;
                    case Temperaturregler.HVAC_Building_Protection:
                        // Same steps, with the building-protection fields and the SCHUTZ mask.
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Heizen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Heizen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Heizen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_SCHUTZ_MASK) == VERWENDE_SOLLWERT_SCHUTZ_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 9; //Heizen Geb. Schutz
                        break;
                    case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                    case Temperaturregler.HVAC_Comfort:
                        // Comfort and its extension share the comfort fields and the KOMFORT bit
                        // 0x04.
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Heizen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Komfort_Heizen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Komfort_Heizen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_KOMFORT_MASK) == VERWENDE_SOLLWERT_KOMFORT_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 3; //Komfort Modus
                        break;
                    case Temperaturregler.HVAC_Auto: //fall through
                    default:
                        // For Auto or an unknown mode only the setpoint is marked invalid. Slider
                        // limits, flags and actual_modus keep their earlier values, which are 0 or
                        // false on a fresh instance.
                        actual_values.actual_soll_value_in_deci = ERROR_TEMEPRATURE;
                        break;
                }
            } else if (Temperaturregler.is_only_cooling(parameter_einer_ig.ig_parameter)) {
                // Cooling-only controllers use the cooling fields and the cooling codes 6, 8, 16
                // and 4.
                switch (hvac_modus) {
                    case Temperaturregler.HVAC_Standby:
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Kuehlen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Standby_Kuehlen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Standby_Kuehlen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_STANDBY_MASK) == VERWENDE_SOLLWERT_STANDBY_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 6; //Standby
                        break;
                    case Temperaturregler.HVAC_Economy:
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Kuehlen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Eco_Kuehlen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Eco_Kuehlen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_ECO_MASK) == VERWENDE_SOLLWERT_ECO_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 8; //Eco
                        break;
                    case Temperaturregler.HVAC_Building_Protection:
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Kuehlen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Kuehlen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Kuehlen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_SCHUTZ_MASK) == VERWENDE_SOLLWERT_SCHUTZ_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 16; //Kühlen Geb. Schutz
                        break;
                    case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                    case Temperaturregler.HVAC_Comfort:
                        actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Kuehlen_in_Deci_Grad;
                        actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Komfort_Kuehlen;
                        actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Komfort_Kuehlen;
                        actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_KOMFORT_MASK) == VERWENDE_SOLLWERT_KOMFORT_MASK) {
                            actual_values.use_up_down_button = true;
                            actual_values.use_std_slider = true;
                        }
                        actual_values.actual_modus = 4; //Komfort Modus
                        break;
                    case Temperaturregler.HVAC_Auto: //fall through
                    default:
                        actual_values.actual_soll_value_in_deci = ERROR_TEMEPRATURE;
                        break;
                }
            } else if (Temperaturregler.is_dual_controller(parameter_einer_ig.ig_parameter)) {
                // Exactly 1 selects heating; any other value selects cooling, as in
                // set_new_Sollwert.
                if (parameter_einer_ig.status.sfb_state_heizen_1_kuehlen_0 == 1) {
                    switch (hvac_modus) {
                        case Temperaturregler.HVAC_Standby:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Heizen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Standby_Heizen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Standby_Heizen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_STANDBY_MASK) == VERWENDE_SOLLWERT_STANDBY_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 5; //Standby
                            break;
                        case Temperaturregler.HVAC_Economy:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Heizen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Eco_Heizen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Eco_Heizen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_ECO_MASK) == VERWENDE_SOLLWERT_ECO_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 7; //Eco
                            break;
                        case Temperaturregler.HVAC_Building_Protection:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Heizen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Heizen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Heizen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_SCHUTZ_MASK) == VERWENDE_SOLLWERT_SCHUTZ_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 9;//Heizen Geb. Schutz
                            break;
                        case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                        case Temperaturregler.HVAC_Comfort:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Heizen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Komfort_Heizen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Komfort_Heizen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_KOMFORT_MASK) == VERWENDE_SOLLWERT_KOMFORT_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 3; //Komfort
                            break;
                        case Temperaturregler.HVAC_Auto: //fall through
                        default:
                            actual_values.actual_soll_value_in_deci = ERROR_TEMEPRATURE;
                            break;
                    }
                } else {
                    // The cooling side of a dual controller uses the same fields and codes as a
                    // cooling-only one.
                    switch (hvac_modus) {
                        case Temperaturregler.HVAC_Standby:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Standby_Kuehlen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Standby_Kuehlen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Standby_Kuehlen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_STANDBY_MASK) == VERWENDE_SOLLWERT_STANDBY_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 6; //Standby
                            break;
                        case Temperaturregler.HVAC_Economy:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Eco_Kuehlen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Eco_Kuehlen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Eco_Kuehlen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_ECO_MASK) == VERWENDE_SOLLWERT_ECO_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 8; //Eco
                            break;
                        case Temperaturregler.HVAC_Building_Protection:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Gebaudeschutz_Kuehlen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Gebaudeschutz_Kuehlen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Gebaeudschutz_Kuehlen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_SCHUTZ_MASK) == VERWENDE_SOLLWERT_SCHUTZ_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 16; //Kühlen Geb. Schutz
                            break;
                        case Temperaturregler.HVAC_Economy_With_Komfortverlaengerung:
                        case Temperaturregler.HVAC_Comfort:
                            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Komfort_Kuehlen_in_Deci_Grad;
                            actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Temp_Komfort_Kuehlen;
                            actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Temp_Komfort_Kuehlen;
                            actual_values.std_value_in_deci = actual_values.actual_soll_value_in_deci;
                            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_KOMFORT_MASK) == VERWENDE_SOLLWERT_KOMFORT_MASK) {
                                actual_values.use_up_down_button = true;
                                actual_values.use_std_slider = true;
                            }
                            actual_values.actual_modus = 4; //Komfort
                            break;
                        case Temperaturregler.HVAC_Auto: //fall through
                        default:
                            actual_values.actual_soll_value_in_deci = ERROR_TEMEPRATURE;
                            break;
                    }
                }
            } else {
                // No helper matched regelungsart, e.g. 0.
                actual_values.actual_modus = 0;
                actual_values.actual_soll_value_in_deci = ERROR_TEMEPRATURE;
            }

        }
        else if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.einstellungsart == Temperaturregler.EINSTELLUNG_DER_SOLLWERTE_KOMFORT_ALS_BASIS)
        {
            // Both texts are reset first, because the base part and the shift part below append to
            // them.
            actual_values.additional_info_text = "";
            actual_values.additional_value_text = "";
            // In base mode actual_modus is 1 whatever the HVAC mode.
            actual_values.actual_modus = 1;

            Log.v("ws1000","temperaturrgegler basis:" + parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden);
            // Masks with BASIS and compares with KOMFORT. Both are 0x04, so the test is true
            // exactly when bit 0x04 is set.
            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_BASIS_MASK) == VERWENDE_SOLLWERT_KOMFORT_MASK)
            {
                actual_values.additional_state_line = true;
                actual_values.use_up_down_button = true;
                actual_values.use_std_slider = true;
                // The slider range comes from the base range parameters, and the slider starts at
                // the live base setpoint.
                actual_values.std_grenzwert_min_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Basis_in_deci_grad;
                actual_values.std_grenzwert_max_in_deci = parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Basis_in_deci_grad;
                actual_values.std_value_in_deci= parameter_einer_ig.status.sfb_cmd_Soll_Temp_Basiswert_in_Deci_Grad;
                // This is the only use of context.
                actual_values.additional_info_text = context.getResources().getString(R.string.basis);

                short temperatur_tmp = parameter_einer_ig.status.sfb_cmd_Soll_Temp_Basiswert_in_Deci_Grad;
                Log.v("ws1000", "Temepatur: " + parameter_einer_ig.status.sfb_cmd_Soll_Temp_Basiswert_in_Deci_Grad );
                // Formats the base setpoint in degrees with one decimal: 215 becomes "21.5".
                // Values of 1000 or more become "99.9" and values of -1000 or less become "-99.9".
                // The two marker values give an empty text or "--".
                if (temperatur_tmp == 0x7FFF)  //kein sinnvoller Wert
                {
                    actual_values.additional_value_text = "";
                }
                else if (temperatur_tmp == 0x7FFE)  //kein  Wert
                {
                    actual_values.additional_value_text = "--";
                }
                else if (temperatur_tmp >= 1000)
                {
                    actual_values.additional_value_text =( ""+ (((float)(999)) / 10.0f));
                }
                else if (temperatur_tmp <= -1000)
                {
                    actual_values.additional_value_text =( ""+ (((float)(-999)) / 10.0f));
                }
                else
                {
                    actual_values.additional_value_text =( ""+ (((float)(temperatur_tmp)) / 10.0f));
                }

                Log.v("ws1000","Temperatur_Sollwerte_Umschaltung_Verwenden: VERWENDE_SOLLWERT_BASIS_MASK");
            }
            else
            {
                // Without the base bit, use_std_slider and additional_state_line keep their
                // earlier values and the base texts stay empty.
                actual_values.use_up_down_button = false;
            }

            // The shift part is independent of the base part and appends to its texts.
            if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Sollwerte_Umschaltung_Verwenden & VERWENDE_SOLLWERT_BASISVERSCHIEBUNG_MASK) == VERWENDE_SOLLWERT_BASISVERSCHIEBUNG_MASK)
            {
                actual_values.additional_state_line = true;
                actual_values.use_additional_slider = true;
                // The minimum is negated, so parameters of 30 and 20 give a shift range from -30
                // to 20 deci-degrees.
                actual_values.additional_grenzwert_min_in_deci = (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Min_Basisverschiebung_in_deci_grad * -1);
                actual_values.additional_grenzwert_max_in_deci = (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Max_Basisverschiebung_in_deci_grad);
                actual_values.additional_value_in_deci = parameter_einer_ig.status.sfb_cmd_Basissollwertverschiebung_in_Deci_Grad;

                // A separator is added only when the base part produced text, so with the base bit
                // clear only the shift label appears.
                if (actual_values.additional_info_text.equals("")  == false) {
                    actual_values.additional_info_text += "/";
                }
                actual_values.additional_info_text += context.getResources().getString(R.string.verschiebung);

                // Example: base text "21.5" and a shift of 15 end up as "21.5 / 1.5".
                if (actual_values.additional_value_text.equals("") == false) {
                    actual_values.additional_value_text += " / ";
                }

                short aktuelle_verschiebung_tmp = parameter_einer_ig.status.sfb_cmd_Basissollwertverschiebung_in_Deci_Grad;

                // Same formatting as the base value, appended after any separator. For this marker
                // nothing is appended.
                if (aktuelle_verschiebung_tmp == 0x7FFF)  //kein sinnvoller Wert
                {
                    actual_values.additional_value_text = "" + actual_values.additional_value_text;
                }
                else if (aktuelle_verschiebung_tmp == 0x7FFE)  //kein  Wert
                {
                    actual_values.additional_value_text +="--";
                }
                else if (aktuelle_verschiebung_tmp >= 1000)
                {
                    actual_values.additional_value_text +=(""+ (((float)(999)) / 10.0f));
                }
                else if (aktuelle_verschiebung_tmp <= -1000)
                {
                    actual_values.additional_value_text +=(""+ (((float)(-999)) / 10.0f));
                }
                else if (aktuelle_verschiebung_tmp <= 1000)
                {
                    actual_values.additional_value_text +=(""+ (((float)(aktuelle_verschiebung_tmp)) / 10.0f));
                }


                Log.v("ws1000","Temperatur_Sollwerte_Umschaltung_Verwenden: VERWENDE_SOLLWERT_BASISVERSCHIEBUNG_MASK");
            }
            // In base mode the main value is sfb_Sollwert_Aktueller_Modus_in_Deci_Grad, not a
            // per-mode setpoint.
            actual_values.actual_soll_value_in_deci = parameter_einer_ig.status.sfb_Sollwert_Aktueller_Modus_in_Deci_Grad;

            if (actual_values.additional_value_text.equals("") == false) {
                // %3s pads "°C" to three characters, so two spaces precede the unit: "21.5"
                // becomes "21.5  °C". The unit is added only when some value text exists.
                actual_values.additional_value_text +=" "+ String.format("%3s","°C");
            }

            // This is the only place lueftung_state_line is cleared; separate mode sets it to
            // true.
            if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.fancoil_steuerung_verwenden == 0)
            {
                actual_values.lueftung_state_line = false;
            }
        }

        // Applies to every branch: -200 to 500 inclusive gives state 1, anything else -1.
        // ERROR_TEMEPRATURE (65535) always fails, while an unknown einstellungsart leaves the
        // value at 0 on a fresh instance, and 0 passes.
        if (actual_values.actual_soll_value_in_deci < -200 || actual_values.actual_soll_value_in_deci > 500) //Sollwert ausserhalb des gueltigen Bereichs
        {
            actual_values.actual_soll_state = -1;
        }
        else
        {
            actual_values.actual_soll_state = 1;
        }
    }

    /**
     * True for regelungsart 1H or 2H. This and the next two helpers never overlap, so the else-if
     * chains that use them do not depend on their order.
     */
    public static boolean is_only_heating(IG_Parameter parameter_einer_ig)
    {
        return  (parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.regelungsart == Temperaturregler.ART_DER_REGELUNG_1H ||
                parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.regelungsart == Temperaturregler.ART_DER_REGELUNG_2H);
    }
    /**
     * True only for 1K.
     */
    public static boolean is_only_cooling(IG_Parameter parameter_einer_ig)
    {
        return (parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.regelungsart == Temperaturregler.ART_DER_REGELUNG_1K);
    }
    /**
     * True for 1H_1K, 2H_1K and 2H_2K; the direction then comes from sfb_state_heizen_1_kuehlen_0.
     */
    public static boolean is_dual_controller(IG_Parameter parameter_einer_ig)
    {
        return (parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.regelungsart == Temperaturregler.ART_DER_REGELUNG_1H_1K ||
                parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.regelungsart == Temperaturregler.ART_DER_REGELUNG_2H_1K ||
                parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.regelungsart == Temperaturregler.ART_DER_REGELUNG_2H_2K);
    }

    /**
     * Sets every mode button from its enable bit alone, without live status, then sets the
     * priority button from modus and prio.
     */
    public void init_buttons(IG_Parameter parameter_einer_ig, int hvac_modus, int prio)
    {
        // A disabled mode button stays visible but not clickable and switches to a separate image.
        if ((parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORT_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORT_MASK) {
            //Button aktiviert lassen
            hvac.Button_Komfort_Is_Visible = true;
            hvac.Button_Komfort_Is_Clickable = true;
            hvac.Button_Komfort_Imge_Id = R.drawable.x_0260_selector_color;
        }
        else  {
            //Button nicht klickbar
            hvac.Button_Komfort_Is_Visible = true;
            hvac.Button_Komfort_Is_Clickable = false;
            hvac.Button_Komfort_Imge_Id = R.drawable.x_0263_selector_color;
        }

        // Komfortverlaengerung is the only button that is hidden when its bit is clear.
        if ((parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORTVERLAENGERUNG_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORTVERLAENGERUNG_MASK) {
            hvac.Button_Komfortverlaengerung_Is_Visible = true;
            hvac.Button_Komfortverlaengerung_Is_Clickable = true;
            hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0286_selector_color;
        }
        else {
            //Button nicht sichtbar machen
            hvac.Button_Komfortverlaengerung_Is_Visible = false;
            hvac.Button_Komfortverlaengerung_Is_Clickable = false;
            hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0287_selector_color;
        }

        // Standby follows the Komfort pattern with bit 0x04.
        if ((parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_STANDBY_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_STANDBY_MASK) {
            //Button aktiviert lassen
            hvac.Button_Standby_Is_Visible = true;
            hvac.Button_Standby_Is_Clickable = true;
            hvac.Button_Standby_Imge_Id = R.drawable.x_0266_selector_color;
        }
        else {
            //Button nicht klickbar
            hvac.Button_Standby_Is_Visible = true;
            hvac.Button_Standby_Is_Clickable = false;
            hvac.Button_Standby_Imge_Id = R.drawable.x_0269_selector_color;
        }

        // Eco uses bit 0x10.
        if ((parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_ECO_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_ECO_MASK) {
            //Button aktiviert lassen
            hvac.Button_Eco_Is_Visible = true;
            hvac.Button_Eco_Is_Clickable = true;
            hvac.Button_Eco_Imge_Id = R.drawable.x_0272_selector_color;
        }
        else {
            //Button nicht klickbar
            hvac.Button_Eco_Is_Visible = true;
            hvac.Button_Eco_Is_Clickable = false;
            hvac.Button_Eco_Imge_Id = R.drawable.x_0275_selector_color;
        }
        // Gebaeudeschutz uses bit 0x20.
        if ((parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_SCHUTZ_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_SCHUTZ_MASK) {
            //Button aktiviert lassen
            hvac.Button_Gebaeudeschutz_Is_Visible = true;
            hvac.Button_Gebaeudeschutz_Is_Clickable = true;
            hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0278_selector_color;
        }
        else {
            //Button nicht klickbar
            hvac.Button_Gebaeudeschutz_Is_Visible = true;
            hvac.Button_Gebaeudeschutz_Is_Clickable = false;
            hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0282_selector_color;
        }
        // The priority button is hidden in 3-bit mode and shown in HVAC mode.
        if (parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_DREI_BIT_OBJEKT) {
            hvac.Button_Priorität_Is_Clickable = false;
            hvac.Button_Priroität_Is_Visible = false;
            hvac.Button_Priorität_Text = "";
        }
        else if (parameter_einer_ig.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_HVAC) {
            hvac.Button_Priorität_Is_Clickable = true;
            hvac.Button_Priroität_Is_Visible = true;
            switch (prio)
            {
                case 1:
                case 2:
                    hvac.Button_Priorität_Text = ""+prio;
                    break;
                // prio 3 shows "1->2". Values outside 1 to 3 show "-".
                case 3:
                    hvac.Button_Priorität_Text = "1->2";
                    break;
                default:
                    hvac.Button_Priorität_Text = "-";
            }
        }
        else
        {
            Log.e("ws1000","Fehler unbekannte Einstellungsart im Temperaturregler");
        }
    }
    /**
     * Like init_buttons, but a mode button is clickable only when its enable bit is set and prio
     * is 2 or 3, and every image also depends on sfb_heating_cooling_active (1, 2 or other).
     * Example: prio 1 leaves all mode buttons visible but not clickable, with their disabled
     * images.
     */
    public void init_buttons_with_prio_check(Manuell_Parameter parameter_einer_ig, int hvac_modus, int prio)
    {
        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORT_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORT_MASK) {
            hvac.Button_Komfort_Is_Visible = true;
            // With the bit set but prio 1 or unknown, the button stays visible and takes the same
            // disabled images as a cleared bit.
            if (prio == 2 || prio == 3) {
                hvac.Button_Komfort_Is_Clickable = true;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)  {
                    hvac.Button_Komfort_Imge_Id = R.drawable.x_0262_selector_color;
                }
                else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2)  {
                    hvac.Button_Komfort_Imge_Id = R.drawable.x_0261_selector_color;
                }
                else
                {
                    hvac.Button_Komfort_Imge_Id = R.drawable.x_0260_selector_color;
                }
            }
            else
            {
                hvac.Button_Komfort_Is_Clickable = false;
                // Disabled images also vary by heating/cooling state.
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Komfort_Imge_Id = R.drawable.x_0265_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Komfort_Imge_Id = R.drawable.x_0264_selector_color;
                } else {
                    hvac.Button_Komfort_Imge_Id = R.drawable.x_0263_selector_color;
                }
            }
        }
        else {
            //Button nicht klickbar
            hvac.Button_Komfort_Is_Visible = true;
            hvac.Button_Komfort_Is_Clickable = false;
            if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
            {
                hvac.Button_Komfort_Imge_Id = R.drawable.x_0265_selector_color;
            }
            else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2 )
            {
                hvac.Button_Komfort_Imge_Id = R.drawable.x_0264_selector_color;
            }
            else
            {
                hvac.Button_Komfort_Imge_Id = R.drawable.x_0263_selector_color;
            }
        }

        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORTVERLAENGERUNG_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_KOMFORTVERLAENGERUNG_MASK) {
            hvac.Button_Komfortverlaengerung_Is_Visible = true;
            // Komfortverlaengerung also needs the current mode to be Economy or Economy with
            // Komfortverlaengerung. In every other mode it is not clickable and takes its disabled
            // image.
            if (prio == 2 || prio == 3) {
                switch (hvac_modus)
                {
                    case HVAC_Economy:
                    {
                        hvac.Button_Komfortverlaengerung_Is_Clickable = true;
                        hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0286_selector_color;
                    }
                    break;
                    case HVAC_Economy_With_Komfortverlaengerung:
                    {
                        hvac.Button_Komfortverlaengerung_Is_Clickable = true;
                        hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0286_selector_color;
                    }
                    break;
                    case HVAC_Auto: /*Fall through*/
                    case HVAC_Comfort: /*Fall through*/
                    case HVAC_Standby:
                    case HVAC_Building_Protection:
                    default:
                    {
                        hvac.Button_Komfortverlaengerung_Is_Clickable = false;
                        hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0287_selector_color;
                    }
                }
            }
            else{
                hvac.Button_Komfortverlaengerung_Is_Clickable = false;
                hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0287_selector_color;
            }
        }
        else
        {
            //Button nicht klickbar
            hvac.Button_Komfortverlaengerung_Is_Visible = true;
            // Unlike init_buttons, a cleared Komfortverlaengerung bit keeps the button visible
            // here.
            hvac.Button_Komfortverlaengerung_Is_Clickable = false;
            hvac.Button_Komfortverlaengerung_Imge_Id = R.drawable.x_0287_selector_color;
        }

 // Standby, Eco and Gebaeudeschutz below follow the Komfort pattern, each with its own image set.
 if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_STANDBY_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_STANDBY_MASK) {
            hvac.Button_Standby_Is_Visible = true;
            if (prio == 2 || prio == 3) {
                hvac.Button_Standby_Is_Clickable = true;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Standby_Imge_Id = R.drawable.x_0268_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Standby_Imge_Id = R.drawable.x_0267_selector_color;
                } else {
                    hvac.Button_Standby_Imge_Id = R.drawable.x_0266_selector_color;
                }
            }
            else{
                hvac.Button_Standby_Is_Clickable = false;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Standby_Imge_Id = R.drawable.x_0271_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Standby_Imge_Id = R.drawable.x_0270_selector_color;
                } else {
                    hvac.Button_Standby_Imge_Id = R.drawable.x_0269_selector_color;
                }
            }
        }
        else {
            //Button nicht klickbar
            hvac.Button_Standby_Is_Visible = true;
            hvac.Button_Standby_Is_Clickable = false;
            if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
            {
                hvac.Button_Standby_Imge_Id = R.drawable.x_0271_selector_color;
            }
            else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2 )
            {
                hvac.Button_Standby_Imge_Id = R.drawable.x_0270_selector_color;
            }
            else
            {
                hvac.Button_Standby_Imge_Id = R.drawable.x_0269_selector_color;
            }
        }

        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_ECO_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_ECO_MASK) {
            hvac.Button_Eco_Is_Visible = true;
            if (prio == 2 || prio == 3) {
                hvac.Button_Eco_Is_Clickable = true;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Eco_Imge_Id = R.drawable.x_0274_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Eco_Imge_Id = R.drawable.x_0273_selector_color;
                } else {
                    hvac.Button_Eco_Imge_Id = R.drawable.x_0272_selector_color;
                }
            }
            else {
                hvac.Button_Eco_Is_Clickable = false;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Eco_Imge_Id = R.drawable.x_0277_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Eco_Imge_Id = R.drawable.x_0276_selector_color;
                } else {
                    hvac.Button_Eco_Imge_Id = R.drawable.x_0275_selector_color;
                }
            }
        }
        else {
            //Button nicht klickbar
            hvac.Button_Eco_Is_Visible = true;
            hvac.Button_Eco_Is_Clickable = false;
            if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
            {
                hvac.Button_Eco_Imge_Id = R.drawable.x_0277_selector_color;
            }
            else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2 )
            {
                hvac.Button_Eco_Imge_Id = R.drawable.x_0276_selector_color;
            }
            else
            {
                hvac.Button_Eco_Imge_Id = R.drawable.x_0275_selector_color;
            }
        }

        if ((parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.Temperatur_Modi_Umschaltung_Verwenden & Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_SCHUTZ_MASK) == Temperaturregler.VERWENDE_MODUSUMSCHALTUNG_SCHUTZ_MASK) {
            hvac.Button_Gebaeudeschutz_Is_Visible = true;
            if (prio == 2 || prio == 3) {
                hvac.Button_Gebaeudeschutz_Is_Clickable = true;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0280_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0279_selector_color;
                } else {
                    hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0278_selector_color;
                }
            }
            else{
                hvac.Button_Gebaeudeschutz_Is_Clickable = false;
                if (parameter_einer_ig.status.sfb_heating_cooling_active == 1) {
                    hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0284_selector_color;
                } else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2) {
                    hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0283_selector_color;
                } else {
                    hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0282_selector_color;
                }
            }
        }
        else {
            //Button nicht klickbar
            hvac.Button_Gebaeudeschutz_Is_Visible = true;
            hvac.Button_Gebaeudeschutz_Is_Clickable = false;
            if (parameter_einer_ig.status.sfb_heating_cooling_active == 1)
            {
                hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0284_selector_color;
            }
            else if (parameter_einer_ig.status.sfb_heating_cooling_active == 2 )
            {
                hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0283_selector_color;
            }
            else
            {
                hvac.Button_Gebaeudeschutz_Imge_Id = R.drawable.x_0282_selector_color;
            }
        }


        // Same priority handling as init_buttons. In 3-bit mode the constructor's override to 2 is
        // never shown.
        if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_DREI_BIT_OBJEKT) {
            hvac.Button_Priorität_Is_Clickable = false;
            hvac.Button_Priroität_Is_Visible = false;
            hvac.Button_Priorität_Text = "";
        }
        else if (parameter_einer_ig.ig_parameter.knx_field_type_specific.temperaturnebenstelle.modus == Temperaturregler.MODUSUMSCHALTUNG_HVAC) {
            hvac.Button_Priorität_Is_Clickable = true;
            hvac.Button_Priroität_Is_Visible = true;
            switch (prio)
            {
                case 1:
                case 2:
                    hvac.Button_Priorität_Text = ""+prio;
                    break;
                case 3:
                    hvac.Button_Priorität_Text = "1->2";
                    break;
                default:
                    hvac.Button_Priorität_Text = "-";
            }
        }
        else
        {
            Log.e("ws1000","Fehler unbekannte Einstellungsart im Temperaturregler");
        }
    }

    /**
     * Static, so it needs no instance. It maps a mode to the image shown for it when
     * sfb_heating_cooling_active is neither 1 nor 2; these are also the images init_buttons gives
     * enabled buttons.
     */
    public static int get_img_for_mode(int hvac_modus)
    {
        // HVAC_Auto, HVAC_Economy_With_Komfortverlaengerung and any unknown number return 0.
        int drawable = 0;
        switch (hvac_modus)
        {
            case Temperaturregler.HVAC_Comfort:
                drawable = R.drawable.x_0260_selector_color;
                break;
            case Temperaturregler.HVAC_Standby:
                drawable = R.drawable.x_0266_selector_color;
                break;
            case Temperaturregler.HVAC_Economy:
                drawable =  R.drawable.x_0272_selector_color;
                break;
            case Temperaturregler.HVAC_Building_Protection:
                drawable = R.drawable.x_0278_selector_color;
                break;
            default:
                break;
        }


        return drawable;
    }

    /**
     * A non-static inner class, so each instance belongs to a Temperaturregler. Each button has a
     * visibility flag, a clickability flag and a drawable id.
     */
    public class HVAC_Mode_Auswahl
    {
        /**
         * Defaults mean hidden, not clickable and image 0 until an init_buttons method runs.
         */
        public boolean Button_Komfort_Is_Visible = false;
        public boolean Button_Komfort_Is_Clickable = false;
        public int Button_Komfort_Imge_Id = 0;

        public boolean Button_Standby_Is_Visible = false;
        public boolean Button_Standby_Is_Clickable = false;
        public int Button_Standby_Imge_Id = 0;

        public boolean Button_Eco_Is_Visible = false;
        public boolean Button_Eco_Is_Clickable = false;
        public int Button_Eco_Imge_Id = 0;

        public boolean Button_Gebaeudeschutz_Is_Visible = false;
        public boolean Button_Gebaeudeschutz_Is_Clickable = false;
        public int Button_Gebaeudeschutz_Imge_Id = 0;

        /**
         * This button is the only one init_buttons can leave invisible.
         */
        public boolean Button_Komfortverlaengerung_Is_Visible = false;
        public boolean Button_Komfortverlaengerung_Is_Clickable = false;
        public int Button_Komfortverlaengerung_Imge_Id = 0;

        public boolean Button_Priroität_Is_Visible = false;
        public boolean Button_Priorität_Is_Clickable = false;
        /**
         * Holds "", "1", "2", "1->2" or "-", depending on modus and prio.
         */
        public String Button_Priorität_Text = "";
    }

    /**
     * Non-static inner class holding the results of init_values and get_Actual_image; temperatures
     * are in deci-degrees.
     */
    public class Actual_Values
    {
        /**
         * Written only in base mode: the label from string resources and the formatted values,
         * e.g. "21.5 / 1.5  °C".
         */
        public String additional_info_text = "";
        public String additional_value_text = "";

        public boolean use_up_down_button = false;

        /**
         * Set to true in base mode when the base bit or the shift bit is set.
         */
        public boolean additional_state_line = false;
        /**
         * Starts true; init_values clears it only in base mode when fancoil_steuerung_verwenden is
         * 0.
         */
        public boolean lueftung_state_line = true;

        /**
         * Shift slider, used only in base mode with bit 0x08; its minimum is the negated
         * parameter.
         */
        public boolean use_additional_slider = false;
        public int additional_grenzwert_min_in_deci = 0;
        public int additional_grenzwert_max_in_deci = 0;
        public int additional_value_in_deci = 0;

        /**
         * Main slider: the per-mode setpoint range in separate mode, the base range in base mode.
         */
        public boolean use_std_slider = false;
        public int std_grenzwert_min_in_deci = 0;
        public int std_grenzwert_max_in_deci = 0;
        public int std_value_in_deci = 0;

        /**
         * 1 when actual_soll_value_in_deci lies within -200 to 500, else -1.
         */
        public byte actual_soll_state = 1;
        /**
         * ERROR_TEMEPRATURE when no setpoint applies; in base mode it holds the current-mode
         * setpoint.
         */
        public int actual_soll_value_in_deci = 0;

        /**
         * Drawable id from get_Actual_image, 0 for Auto or unknown modes.
         */
        public int HVAC_Mode_Img_ID = 0;
        public String HVAC_MODE_Prio = "";

        /**
         * Code set by init_values: per mode and direction with separate setpoints, 1 in base mode,
         * and 0 for an unknown regelungsart or when never set.
         */
        public byte actual_modus = 0;
    }
}
