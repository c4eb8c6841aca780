package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine;

import android.content.Context;
import android.util.Log;

import custom_classes.Tools;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.HCL_Steuerung;
import de.renrivia.ws1000_connect.parameter_saetze.RGB;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Diese Klasse enhält verschiedene statische Methoden mit den einzelnen Textbausteine für
 * Triggerfunktionen der Autmatik parameter (AG Einstellungen), mit denen die Details der Parameter
 * beschrieben werden.
 */
public class Detail_Texte_AG
{


    /**
     * FENSTER anwendung
     */
    public static final int FENSTER = 1;

    /**
     * BESCHATTUNG anwendung
     */
    public static final int BESCHATTUNG = 2;

    /**
     * LUEFTUNG anwendung
     */
    public static final int LUEFTUNG = 3;

    /**
     * ABLUEFTUNG anwendung
     */
    public static final int ABLUEFTUNG = 4;

    /**
     * HEIZUNG anwendung
     */
    public static final int HEIZUNG = 5;

    /**
     * KUEHLUNG anwendung
     */
    public static final int KLIMA = 6;

    /**
     * ALARM anwendung
     */
    public static final int ALARM = 7;

    /**
     * LUEFTUNG MIT HEIZUNG anwendung
     */
    public static final int LUEFTUNG_MIT_HEIZUNG = 8;

    /**
     * ABLUEFTUNG MIT KLAPPE anwendung
     */
    public static final int ABLUEFTUNG_MIT_KLAPPE = 9;

    /**
     * LUEFTUNG MIT BINAER GESTEUERTEM GERAET anwendung
     */
    public static final int LUEFTUNG_BINAER = 10;



    /*****************************************************************************************************************************************************************
     * Spaltlüftung bei Wind. Beschreibt, ab welcher Windgeschwindigkeit auf Spaltlüftung gefahren wird
     *
     *
     * @param context          Context
     * @param wind_speed       Windgeschwindigkeit in m/s
     * @param value            ob die Funktion aktiv ist
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String windlueften(Context context, float wind_speed, boolean value)
    {
        // DecimalFormat is not thread-safe, and building it inside the call gives every call its
        // own instance. Locale.ENGLISH symbols plus the explicit '.' keep a point as the decimal
        // separator whatever the device locale. "0.0" always shows exactly one decimal, e.g. 5
        // gives "5.0" and 12.34 gives "12.3".
        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);

        String text;

        if(value==true) // Aktiv
        {
            // The unit follows the number with no space between them, e.g. 5 gives "5.0m/s ".
            text= context.getResources().getString(R.string.spaltlueftung_wenn_windgeschwindigkeit)+ " " + my_double_format.format(wind_speed) + "m/s " + context.getResources().getString( R.string.ueberschritten_wird);
        }
        else  // inaktiv
        {
            text= context.getResources().getString(R.string.reagiert_nicht_auf_wind);
        }


        return text;
    }



    /**
     * Automatik reset zu einer Uhrzeit. Beschreibt, um welche Uhrzeit die Automatik wieder aktiviert wird
     *
     *
     * @param context          Context
     * @param ag_parameter        AG_Parameter Objekt des aktuellen Parameter, wird derzeit nicht verwendet
     * @param cag_parameter       CAG_Parameter Objekt
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String automtik_reset_clock(Context context,  AG_Parameter ag_parameter,  CAG_Parameter cag_parameter)
    {
        DecimalFormat my_dec_format;

        // "##00" forces at least two integer digits, so hour 7 and minute 5 print as "07:05", and
        // a value of 100 or more prints in full. This formatter takes its symbols from the
        // device's default locale, unlike the "0.0" formatters, which pin Locale.ENGLISH.
        my_dec_format = new DecimalFormat("##00");

        String info_text;  // endgültiger Text f+r die Anzeige

        info_text = context.getResources().getString(R.string.soll_um) + " ";
        info_text += my_dec_format.format(cag_parameter.Automatik_Reset_Stunden_Uhr) + ":" +  my_dec_format.format(cag_parameter.Automatik_Reset_Minuten_Uhr) + " "+ context.getResources().getString( R.string.uhr) + " " + context.getResources().getString( R.string.die_automatik_wieder_aktiviert_werden);

        return info_text;
    }





    /**
     * Automatik reset, nach Delay minuten
     *
     *
     * @param context          Context
     * @param ag_parameter        AG_Parameter Objekt des aktuellen Parameter, wird derzeit nicht verwendet
     * @param cag_parameter       CAG_Parameter Objekt
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String automtik_reset_delay(Context context,  AG_Parameter ag_parameter,  CAG_Parameter cag_parameter)
    {
        DecimalFormat my_dec_format;

        // Same "##00" formatter on a minute count: 5 prints as "05", 90 as "90", 120 as "120".
        my_dec_format = new DecimalFormat("##00");

        String info_text;  // endgültiger Text f+r die Anzeige

        info_text=context.getResources().getString(R.string.soll_) + " ";
        info_text += my_dec_format.format(cag_parameter.Automatik_Reset_Delay_in_Min) + " " + context.getResources().getString( R.string.nach_einer_manuellen_bediendung_die_automatik_wieder_aktiviert_werden);

        return info_text;
    }


    /**
     * Text für eine HCL Sequenz (Zeitbereich, Helligkeit und Farbtemperatur am Ende)
     *
     *
     * @param context          Context
     * @param hcl_steuerung    HCL_Steuerung Objekt der Sequenz
     * @param sequenz_num      Nummer der Sequenz, wird derzeit nicht verwendet
     * @param prefix           Text zwischen Uhrzeit und Helligkeit
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String Sequence_HCL(Context context,  HCL_Steuerung hcl_steuerung, int sequenz_num, String prefix)
    {
        DecimalFormat my_dec_format;

        my_dec_format = new DecimalFormat("##00");

        String info_text;

        // valid == 0 marks the group as not in use; any other value builds the time range text.
        if(hcl_steuerung.valid==0) info_text=context.getResources().getString(R.string.gruppe_wird_nicht_verwendet);
        else
        {
            info_text=my_dec_format.format(hcl_steuerung.start_time_hour) + ":" +  my_dec_format.format(hcl_steuerung.start_time_minute);
            info_text += " - ";
            info_text += my_dec_format.format(hcl_steuerung.end_time_hour) + ":" +  my_dec_format.format(hcl_steuerung.end_time_minute)+ " " + context.getResources().getString( R.string.uhr);
            // prefix is inserted verbatim, with no spaces added around it, so the caller supplies
            // the spacing. Start 6:00, end 8:30, 80 % and 4000 K give "06:00 - 08:30
            // <uhr><prefix>80 % / 4000 K".
            info_text +=prefix;
            // The casts print brightness and colour temperature as whole numbers with no decimal
            // places.
            info_text += (int)hcl_steuerung.end_brightness  + " % / " + (int)hcl_steuerung.end_colorTemp + " K";
        }

        return info_text;
    }


    /**
     * Automatik reset, nach Dealy In minuten oder nach einem zeitponkt
     *
     *
     * @param context          Context
     * @param ag_parameter        AG_Parameter Objekt des aktuellen Parameter
     * @param cag_parameter       CAG_Parameter Objekt
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String automtik_reset_combined(Context context,  AG_Parameter ag_parameter,  CAG_Parameter cag_parameter)
    {
        DecimalFormat my_dec_format;

        my_dec_format = new DecimalFormat("##00");

        String info_text;  // endgültiger Text f+r die Anzeige
        // info_text alone cannot show whether either reset is enabled, so this flag decides
        // whether the whole text is replaced by "ohne" at the end.
        boolean is_some_active=false;

        info_text=""; // erst mal leer initialisieren

        // beide parameter kombiniert darstellen
        if(ag_parameter.Automatik_Reset_Zeitpunkt_Enabled==true) // Uhrzeit reset
        {
            info_text=context.getResources().getString(R.string.um);
            // Upper-cases only the first character, using the default locale's case rules. The
            // resource must be non-empty, because substring(0, 1) throws
            // StringIndexOutOfBoundsException on an empty string.
            info_text = info_text.substring(0, 1).toUpperCase() + info_text.substring(1);
            info_text += " " + my_dec_format.format(cag_parameter.Automatik_Reset_Stunden_Uhr) + ":" + my_dec_format.format(cag_parameter.Automatik_Reset_Minuten_Uhr) + " " + context.getResources().getString( R.string.uhr);
            // With only the time reset enabled, the text ends with this "\n". With both enabled,
            // the delay line follows on the next line, e.g. "<Um> 06:30 <uhr>\n15 <minuten> <nach
            // einer manuellen Bedienung>".
            info_text += "\n";
            is_some_active=true;
        }

        if(ag_parameter.Automatik_Reset_Dealay_Enabled==true) // Alternativ delay?
        {
            info_text+=my_dec_format.format(cag_parameter.Automatik_Reset_Delay_in_Min) + " "  + context.getResources().getString(R.string.minuten) + " " + context.getResources().getString( R.string.nach_einer_manuellen_bedienung);
            is_some_active=true;
        }

        // Neither reset enabled: the result is the single word from R.string.ohne instead of "".
        if(is_some_active==false) info_text=context.getResources().getString(R.string.ohne);  // keine Daten f+r Kombination

        return info_text;
    }


    /**
     * erzeugt den Text fr das Detailfenster der Fahrposition für die Spaltöffnung
     *
     * @param context                    Application Context
     * @param windspeed_pos              derzeit eigestellte position für die Spaltöffnung
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String windlueften_postion(Context context, int windspeed_pos)
    {
        // The position is appended with no space before "%", e.g. 30 gives "… 30%".
        return(context.getResources().getString(R.string.fahrposition_fuer_spaltoeffnung) + " " + windspeed_pos + "%");
    }



    /**
     * Erzeugt den Text für das Windsensor Triggerfeld in der Listview
     *
     * @param context       Context
     * @param speed         die einezustellende Geschiwndigkeit
     * @param is_active     ob die überhaupt überschritten werden muss
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String windsensor(Context context, int speed,boolean is_active)
    {
        String text;

        // The inactive text is the same "does not react to wind" resource that windlueften uses.
        if(is_active==true) // Aktiv
        {
            text = context.getResources().getString(R.string.windalarm_wenn_windwert) + " " + speed + "s " + context.getResources().getString( R.string.ueberschritten_wird);
        }
        else  // inaktiv
        {
            text = context.getResources().getString(R.string.reagiert_nicht_auf_wind);
        }

        return text;
    }

    /**
     * bei_fahbegrenzung_bis_welche_position
     *
     * @param context                    Application Context
     * @param fahrbegrenzung_pos         maximale Position bei Fahrbegrenzung
     *
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String bis_postion(Context context, int fahrbegrenzung_pos)
    {

        String info_text; // resultierender Text f+r das Textfeld
        // Both resources are followed by the position with a percent sign, e.g. 70 gives
        // "<question> <bis maximal> 70%".
        info_text = context.getResources().getString(R.string.bis_zu_welcher_position_soll_fenster_bei_fahrbegrenzung_oeffnen) + " " + context.getResources().getString(R.string.bis_maximal)+ " " + fahrbegrenzung_pos + "%";

        return info_text;
    }

    /**
     * Erzeugt eine kommagetrennte Liste der Namen der ausgewählten und aktiven Zeiträume
     *
     * @param context           App Context ür GetResource
     * @param zeit_auswahl      byte Array mit den Zeitraum auswahlen
     * @param config_parameter  CAG_Parameter Objekt indem sind der Name etc. befindet
     *
     * @return StringObjekt
     *
     *****************************************************************************************************************************************************************/

    static public String zeitraum_auswahl(Context context, byte[] zeit_auswahl, CAG_Parameter config_parameter)
    {
        int index;
        String auswahl_text=""; // finaler auswahl text


        // The same index selects the entry in config_parameter.zeitraum and is passed as the
        // number to Zeitschaltuhr_Zeitraum_name. The two arrays must therefore be in the same
        // order, and zeitraum must be at least as long as zeit_auswahl, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for(index=0;index<zeit_auswahl.length;index++) // alle durchgehen
        {
            // Any nonzero byte counts as selected, negative values included.
            if(zeit_auswahl[index]!=0)   // wenn ausgewählt
            {
                // A selected time window that is not active is left out of the list entirely.
                if(true==(Zeitschaltuhr.isActive(config_parameter.zeitraum[index]))) // wnen zeitfenster auch aktiv
                {
                    // The separator goes before every entry except the first. Selections {1,0,1}
                    // with both windows active give "name of 0, name of 2". If nothing qualifies,
                    // the result is "".
                    if(auswahl_text.equals("")==false) auswahl_text+=", ";
                    auswahl_text+=Detail_Texte_CAG.Zeitschaltuhr_Zeitraum_name(context,config_parameter.zeitraum[index],index);
                }
            }
        }


        return auswahl_text;
    }


    /**
     * Erzeugt eine kommagetrennte Liste der Namen der ausgewählten und aktiven Zeiträume
     *
     * @param context           App Context ür GetResource
     * @param zeit_auswahl      Array mit den HVAC Zeitschaltungen
     * @param config_parameter  CAG_Parameter Objekt indem sind der Name etc. befindet
     *
     * @return StringObjekt
     *
     *****************************************************************************************************************************************************************/

    static public String zeitraum_auswahl(Context context, AG_Parameter.HVAC_Zeitschlatung[] zeit_auswahl, CAG_Parameter config_parameter)
    {
        int index;
        String auswahl_text=""; // finaler auswahl text


        // Same index coupling as the byte overload: config_parameter.zeitraum must be at least as
        // long as zeit_auswahl. Every element of zeit_auswahl must be non-null, because
        // HVAC_Zeitschlatung_Active() is called on each.
        for(index=0;index<zeit_auswahl.length;index++) // alle durchgehen
        {
            if(zeit_auswahl[index].HVAC_Zeitschlatung_Active()==true)   // wenn ausgewählt
            {
                if(true==(Zeitschaltuhr.isActive(config_parameter.zeitraum[index]))) // wnen zeitfenster auch aktiv
                {
                    if(auswahl_text.equals("")==false) auswahl_text+=", ";
                    auswahl_text+=Detail_Texte_CAG.Zeitschaltuhr_Zeitraum_name(context,config_parameter.zeitraum[index],index);
                }
            }
        }


        return auswahl_text;
    }

    /**
     * Erzeugt eine kommagetrennte Liste der Namen der ausgewählten und aktiven Ereignisse
     *
     * @param context           App Context ür GetResource
     * @param zeit_auswahl      Array mit den HVAC Zeitschaltungen
     * @param config_parameter  CAG_Parameter Objekt indem sind der Name etc. befindet
     *
     * @return StringObjekt
     *
     *****************************************************************************************************************************************************************/

    static public String event_auswahl(Context context, AG_Parameter.HVAC_Zeitschlatung[] zeit_auswahl, CAG_Parameter config_parameter)
    {
        int index;
        String auswahl_text=""; // finaler auswahl text


        // Here the index is shared with config_parameter.events instead of zeitraum. events must
        // be at least as long as zeit_auswahl, and the elements of zeit_auswahl must be non-null.
        for(index=0;index<zeit_auswahl.length;index++) // alle durchgehen
        {
            if(zeit_auswahl[index].HVAC_Zeitschlatung_Active()==true)   // wenn ausgewählt
            {
                if(true==(Zeitschaltuhr.isActive(config_parameter.events[index]))) // wnen ereignis auch aktiv
                {
                    if(auswahl_text.equals("")==false) auswahl_text+=", ";
                    auswahl_text+= Detail_Texte_CAG.Zeitschaltuhr_Ereignis_name(context, config_parameter.events[index],index);
                }
            }
        }


        return auswahl_text;
    }


    /**
     * Erzeugt einen  Text der signalisiert, ob bei Frost eingefahren bzw. geschlossen wird
     *
     * @param context           Context
     * @param frost_alarm       ob der Frostalarm aktiv ist
     * @param anwendungs_art    FENSTER/BESCHATTUNG
     *
     * @return StringObjekt
     *
     *****************************************************************************************************************************************************************/

    static public String frost_alarm(Context context, Boolean frost_alarm, int anwendungs_art)
    {

        String config_text=""; // string für die beschreibung der Einstellung

        // Only BESCHATTUNG and FENSTER have a frost text; every other application type returns "".
        if(anwendungs_art==BESCHATTUNG)
        {

            config_text=context.getResources().getString(R.string.bei_frost_einfahren) + " " + Tools.Boolean_To_String(context,frost_alarm);

        }
        else if(anwendungs_art==FENSTER)
        {
            config_text=context.getResources().getString(R.string.bei_frost_schließen) + " " + Tools.Boolean_To_String(context,frost_alarm);
        }
        else
        {
            config_text=""; // andere Anwendungen haben keinen Text
        }


        return config_text;
    }




    /**
     * Erzeugt den Text für das detailfenster (Regenautomatik)
     *
     * @param context               Context
     * @param is_valid              ob die Regenautomatik verwendet wird
     * @param first_pos             erste Position in %
     * @param second_pos            zweite Position in %
     * @param double_value          ob die zweite Position mit angezeigt wird
     *
     * @return StringObjekt
     *
     *****************************************************************************************************************************************************************/

    static public String regenautomatik(Context context, Boolean is_valid, short first_pos, short second_pos, boolean double_value)
    {




        // is_valid is a Boolean, and comparing it with false unboxes it, so a null value throws
        // NullPointerException here.
        if(is_valid==false) // regenaurtomatik wird gar nicht verwendewet (ungültig)
        {
            return (context.getResources().getString(R.string.regenautomatik_wird_nicht_verwendet));
        }

        String config_text=context.getResources().getString(R.string.bei_regen_auf_vorgegebene_position_fahren) + ":\n"; // string für die beschreibung der Einstellung


        config_text+=(int)first_pos + "%";

        // The second position is appended only on request: first 30 and second 60 give "30% /
        // 60%"; otherwise only "30%".
        if(double_value==true) config_text+=" / " + (int)second_pos + "%"; // als zeichn für zwei binäre ausgänge


        return(config_text);
    }


    /**
     * Erzeugt den Text für das detailfenster (Nachtautomatik Schließen)
     *
     * @param context               Context
     * @param night_closing         on/off
     * @param night_threshold       Helligkeitsschwelle in Lux
     *
     * @return StringObjekt
     *
     **********************************************************************************************************/

    static public String nachtschliesem(Context context, Boolean night_closing, short night_threshold)
    {
        // Example: threshold 500 gives "<bei Nacht schließen> (<unterhalb von> 500 Lux)? "
        // followed by the flag text.
        String config_text=context.getResources().getString(R.string.bei_nacht_schließen) +" (" + context.getResources().getString(R.string.unterhalb_von) + " " + (int)night_threshold + " Lux)? " + Tools.Boolean_To_String(context,night_closing); // string für die beschreibung der Einstellung

        return(config_text);
    }

    /**
     * Erzeugt den Text für das detailfenster (RegenSplatlüftung)
     *
     * @param context                   Context
     * @param rain_spalt_lueftung       on/off
     *
     * @return StringObjekt
     *
     **********************************************************************************************************/

    static public String spaltluefung(Context context, Boolean rain_spalt_lueftung)
    {

        String config_text=context.getResources().getString(R.string.bei_regen_spalt_offen_lassen) + " " + Tools.Boolean_To_String(context,rain_spalt_lueftung); // string für die beschreibung der Einstellung

        return(config_text);
    }


    /**
     * Erzeugt den Text für das Detailfenster mit den RGB Werten bei Lampe an
     *
     * @param context           Context
     * @param rgb               RGB Werte, darf null sein
     * @param with_white_value  ob der Weißanteil mit angezeigt wird
     * @return Detailtext für das jeweilige Feld
     *
     *************************************************************************************************************/

    static public String rgb_on(Context context, RGB rgb, boolean with_white_value)
    {
        String text;  // Dgültiger text fuer das Detailfenster

        text=context.getResources().getString(R.string.rgb_wert_der_lampe_wennn_lampe_an) + "\n";

        // A null rgb leaves only the header line, which still ends with "\n".
        if(rgb!=null) // Werte nur anhängen, wenn vorhanden
        {
            // Multiplying before dividing keeps precision; dividing first would give 0 for every
            // channel below 255. With integer channel values the division truncates, e.g. 128
            // gives 12800 / 255 = 50 and 255 gives 100.
            text+= context.getResources().getString(R.string.rot) + ": " + rgb.red*100 / 255 + "%, " + context.getResources().getString(R.string.gruen) + ": " + rgb.green*100/255 + "%, " + context.getResources().getString(R.string.blau) + ": " + rgb.blue*100/255+"%";
            if(with_white_value==true) text+=", "+context.getResources().getString(R.string.weiss) + ": " + rgb.white*100/255 + "%";
        }


        return text;
    }


    /**
     * Erzeugt den Text für das Detailfenster mit den RGB Werten bei Lampe aus
     *
     * @param context           Context
     * @param rgb               RGB Werte, darf null sein
     * @param with_white_value  ob der Weißanteil mit angezeigt wird
     * @return Detailtext für das jeweilige Feld
     *
     *************************************************************************************************************/

    static public String rgb_off(Context context, RGB rgb, boolean with_white_value)
    {
        String text;  // Dgültiger text fuer das Detailfenster

        text=context.getResources().getString(R.string.rgb_wert_der_lampe_wennn_lampe_aus) + "\n";

        if(rgb!=null) // Werte nur anhängen, wenn vorhanden
        {
            // Same percent scaling as in rgb_on: 128 gives 50, 255 gives 100.
            text+= context.getResources().getString(R.string.rot) + ": " + rgb.red*100/255 + "%, " + context.getResources().getString(R.string.gruen) + ": " + rgb.green*100/255 + "%, " + context.getResources().getString(R.string.blau) + ": " + rgb.blue*100/255+"%";
            if(with_white_value==true) text+=", "+context.getResources().getString( R.string.weiss) + ": " + rgb.white*100/255 + "%";
        }


        return text;
    }


    /**
     * Erzeugt den Text für das Detailfenster mit dem Weißanteil
     *
     * @param context   Context
     * @param rgb       RGB Werte, darf null sein
     * @return Detailtext für das jeweilige Feld
     *
     *************************************************************************************************************/

    static public String weissanteil(Context context, RGB rgb)
    {
        String text;  // Dgültiger text fuer das Detailfenster

        text=context.getResources().getString(R.string.weissanteil) + ": ";

        if(rgb!=null) // Wert nur anhängen, wenn vorhanden
        {
            // Same channel-to-percent scaling as in rgb_on. A null rgb leaves the label followed
            // by ": " and no value.
            text+=rgb.white*100/255 + "%";
        }



        return text;
    }


    /**
     * Erzeugt den Text für das Detailfenster Regenalarm
     *
     * @param context    Context
     * @param value      Regenalarm Einstellung
     * @param anwendung  FENSTER/BESCHATTUNG
     * @return Detailtext für das jeweilige Feld
     *
     *************************************************************************************************************/

    static public String regenalarm(Context context, byte value, int anwendung)
    {
        // For BESCHATTUNG the byte is a mode: 0 does not react, 1 retracts and 2 extends. Any
        // other value falls through to the "" at the end.
        if(anwendung==BESCHATTUNG)  // f⁊r behschattung gib es den text mit regenalarm für einfahren und ausfahren
        {

            if(value==0) return(context.getResources().getString(R.string.reagiert_nicht_auf_regen));
            if(value==1) return(context.getResources().getString(R.string.bei_regen) + " " + context.getResources().getString(R.string.einfahren));
            if(value==2) return(context.getResources().getString(R.string.bei_regen) + " " + context.getResources().getString(R.string.ausfahren));
        }
        else if(anwendung==FENSTER) // für FENSTER auswahl gibt es den text eines binären wertes
        {
            boolean active;

            // For FENSTER the byte is a flag: any nonzero value, negative included, counts as on.
            if(value==0) active=false; // nicht akitv wenn 0
            else active=true;


            return(context.getResources().getString(R.string.bei_regen_schließen) + " " + Tools.Boolean_To_String(context,active));

        }

        // Reached by BESCHATTUNG values other than 0, 1 and 2, and by every application type other
        // than BESCHATTUNG and FENSTER.
        return("");
    }




    /**
     * Text, ob die Positionsmeldung vom Antrieb verwendet wird
     *
     * @param context  Context  wird benötgt um einen String aus dem Context zu lesen
     * @param is_ok     ja/nein
     * @return StringObjekt mit dem Text
     *
     *****************************************************************************************************************************************************************/

    static public String manuell_reset_bei_knx_position(Context context,  boolean is_ok)
    {
        String info_text; // endgültiger Text fuer das Textfeld

        info_text = context.getResources().getString(R.string.soll_positionsmeldung_vom_antrieb); // anfang
        info_text += "\n"; // umbruch;

        if(is_ok==true) info_text+=context.getResources().getString(R.string.ja);
        else info_text+=context.getResources().getString(R.string.nein);

        return info_text;
    }



    /**
     * Erzeugt den Text für die Lamellenstellung in der Working map summary
     *
     * @param context          Context
     * @param lamellen_stellung  welche Art von lamelle (0 nicht, 1=POSITION, 2=Sonne)
     * @param pos       position in %
     * @param falls_mit_me_satz  bei Sonne: ob die Lamellen der Sonne folgen
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String lamellenstelllung(Context context, int lamellen_stellung, int pos, boolean falls_mit_me_satz)
    {
        String text;


        text = ""; // erst mal leer initialisieren


        // Mode 0 deliberately leaves the text "". Values other than 0, 1 and 2 also give "".
        if(lamellen_stellung==0) // Lamellen werden nicht gesteuert, kein Text
        {
        }
        else if(lamellen_stellung==1)
        {
            text = context.getResources().getString(R.string.lamellenstellung) + ": " + pos + "%";
        }
        else if(lamellen_stellung==2)
        {
            // Mode 2 without sun-following falls back to the same position text as mode 1.
            if(falls_mit_me_satz==true)
            {
                // Sonnen-Folgmodus
                text = context.getResources().getString(R.string.lamellen_folgen_der_Sonne);
            }
            else
            {
                text = context.getResources().getString(R.string.lamellenstellung) + ": " + pos + "%";
            }
        }


        return text;
    }





    /**
     * Erzeugt den Text für das Detailfenster (Einfahren bei niedriger Außentemperatur)
     *
     * @param context               Context
     * @param automatik_aktiv       ob aktiv
     *
     * @return StringObjekt
     *
     **********************************************************************************************************/

    static public String verhalten(Context context, Boolean automatik_aktiv)
    {

        String config_text=""; // string für die beschreibung der Einstellung


        config_text=context.getResources().getString(R.string.bei_unterschreiten_der_eingestellten_aussentemp_einfahren)  +" " + Tools.Boolean_To_String(context,automatik_aktiv);


        return(config_text);
    }



    /**
     * Erzeugt den Text für das Detailfenster (Fahrbegrenzung bei niedriger aussentemperatur)
     *
     * @param context               Context
     * @param automatik_aktiv       ob aktiv
     *
     * @return StringObjekt
     *
     **********************************************************************************************************/

    static public String fahrbegrenzung(Context context, Boolean automatik_aktiv)
    {

        String config_text=""; // string für die beschreibung der Einstellung


        config_text=context.getResources().getString(R.string.fahrbereich_bei_niedriger_außentemp) + " " + Tools.Boolean_To_String(context,automatik_aktiv);


        return(config_text);
    }


    /**
     * Erzeugt den Text für die postion bei der Nachtauskühlung
     *
     * @param context          Context
     * @param pos               position in %
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String postion_nrk(Context context, int pos)
    {
        return(context.getResources().getString( R.string.oeffne_fenster_zur_nrk_auf) + " " + context.getResources().getString(R.string.position) + " " + pos + "%");
    }



    /**
     * Erzeugt den Text für das Stufe Feld
     *
     * @param context          Context
     * @param stufe            Stufe
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String stufe_nrk(Context context, int stufe)
    {
        // Example: stage 2 gives "<lüfte bei NRK mit> <stufe>: 2".
        return(context.getResources().getString( R.string.luefte_bei_nrk_mit) + " " + context.getResources().getString(R.string.stufe) + ": " + stufe);
    }


    /**
     * Erzeugt den Text für das Staerke Feld
     *
     * @param context          Context
     * @param value            Stärke
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String staerke_nrk(Context context, int value)
    {
        // The colon follows the resource directly: 40 gives "<lüfte bei NRK mit>: 40%".
        return(context.getResources().getString( R.string.luefte_bei_nrk_mit) + ": " + value + "%");
    }

    /**
     * Erzeugt den Text aktiviert/deaktiviert
     *
     * @param context          Context
     * @param value            ob aktiv
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String alarm(Context context, boolean value)
    {
        if(value==true) return(context.getResources().getString(R.string.aktiviert));
        else return(context.getResources().getString(R.string.deaktiviert));
    }

    /**
     * Erzeugt den Text aktiviert/deaktiviert
     *
     * @param context          Context
     * @param value            ungleich 0 wenn aktiv
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String alarm(Context context, byte value)
    {
        // Any nonzero byte, negative included, reads as activated.
        if(value!=0) return(context.getResources().getString(R.string.aktiviert));
        else return(context.getResources().getString(R.string.deaktiviert));
    }

    /**
     * Erzeugt den Text aktiviert/deaktiviert
     *
     * @param context          Context
     * @param value            ungleich 0 wenn aktiv
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String alarm(Context context, int value)
    {
        // Any nonzero int, negative included, reads as activated.
        if(value!=0) return(context.getResources().getString(R.string.aktiviert));
        else return(context.getResources().getString(R.string.deaktiviert));
    }


    /**
     * Erzeugt den Text für den Duatauschnitt zeitgesteuerter Lütfung
     *
     * @param context          Context
     * @param stufe            Stufe
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String stufe_zeitlueften(Context context, int stufe)
    {
        return(context.getResources().getString( R.string.zeitgesteuerte_lueftung_bei_Stufe) + " " + stufe);
    }



    /**
     * Erzeugt den Text für den Duatauschnitt zeitgesteuerter Lütfung
     *
     * @param context          Context
     * @param value            Stärke
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String staerke_zeitlueften(Context context, int value)
    {
        return(context.getResources().getString( R.string.zeitgesteuerte_lueftung_bei) + " " + value + "%");
    }

    /**
     * Erzeugt den Text für die Lüftungsstärke
     *
     * @param context          Context
     * @param value            Lüftungsstärke in %
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String staerke_heizung(Context context, int value)
    {

        return(context.getResources().getString( R.string.lueftungsstaerke) + " " + value+ "%");
    }

    /**
     * Erzeugt den ersten Teil des Textes für die Dachrinnenheizung
     *
     * @param context          Context
     * @param value            Außentemperatur von
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String temperaturbereich_dachrinne_1(Context context, float value)
    {
        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);

        // The part ends with "°C ", and the combined method adds another " ", so the joined text
        // has two spaces before "bis".
        return context.getResources().getString(R.string.dachrinne_soll_bei_außentemp_von)+ " " + my_double_format.format(value) + "°C ";
    }

    /**
     * Erzeugt den zweiten Teil des Textes für die Dachrinnenheizung
     *
     * @param context          Context
     * @param value            Außentemperatur bis
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String temperaturbereich_dachrinne_2(Context context, float value)
    {
        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);

        // Two spaces separate "°C" from the closing resource.
        return context.getResources().getString( R.string.bis)+ " " + my_double_format.format(value)  + "°C  " + context.getResources().getString( R.string.beheizt_werden);
    }


    /**
     * Erzeugt den Text für die Dachrinnenheizung
     *
     * @param context          Context
     * @param temp1, temp2     Temperaturbereiche
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String temperaturbereich_dachrinne_combined(Context context, float temp1, float temp2)
    {

        // Example: 1.5 and 4 give "<von> 1.5°C  <bis> 4.0°C  <beheizt werden>".
        return (temperaturbereich_dachrinne_1(context,temp1) + " " + temperaturbereich_dachrinne_2(context,temp2));
    }

    /**
     * Erzeugt den Text für die Innentemperatur bei der Nachtauskühlung
     *
     * @param context          Context
     * @param value            Innentemperatur
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     *****************************************************************************************************************************************************************/

    static public String innentemp_nrk(Context context, float value, int anwendungs_art)
    {

        String info_text;

        // Night cooling text exists only for FENSTER and the four ventilation types. HEIZUNG,
        // KLIMA, BESCHATTUNG, ALARM and LUEFTUNG_BINAER get "".
        if(anwendungs_art==FENSTER)
        {

            DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat my_double_format;

            my_double_format=new DecimalFormat("0.0");
            custom_symbols.setDecimalSeparator('.');
            my_double_format.setDecimalFormatSymbols(custom_symbols);


            info_text=context.getResources().getString(R.string.oeffne_fenster_zur_nrk_bis);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.innentemperatur_unter);
            info_text+=" " + my_double_format.format(value);
            info_text+="°C " + context.getResources().getString( R.string.sinkt);
        }
        else if(anwendungs_art==LUEFTUNG||anwendungs_art==ABLUEFTUNG||anwendungs_art==LUEFTUNG_MIT_HEIZUNG||anwendungs_art==ABLUEFTUNG_MIT_KLAPPE)
        {
            DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat my_double_format;

            my_double_format=new DecimalFormat("0.0");
            custom_symbols.setDecimalSeparator('.');
            my_double_format.setDecimalFormatSymbols(custom_symbols);


            info_text=context.getResources().getString(R.string.luefte_bei_nrk_bis);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.innentemperatur_unter);
            info_text+=" " + my_double_format.format(value);
            info_text+="°C " + context.getResources().getString( R.string.sinkt);
        }
        else info_text="";

        return(info_text);
    }


    /***************************************************************************************************************+
     *
     * Erzeugt den Text für die Zuluftsperre nach VOC und Partikeldichte der Außenluft
     *
     * @param context          Context
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String aussenluftqualitaet_Zuluft_sperre(Context context, int value_voc, boolean is_active_voc, int value_particle, boolean is_active_particle, int anwendungs_art)
    {
        String info_text;

        // The two parts are always joined with "\n", even when one of them is "". That happens
        // while active for any type other than FENSTER and LUEFTUNG, and leaves an empty line.
        info_text=aussenluft_VOC_Zuluft_sperre(context,value_voc,is_active_voc,anwendungs_art);
        info_text+="\n";
        info_text+=aussenluft_Partikel_Zuluft_sperre(context,value_particle,is_active_particle,anwendungs_art);


        return info_text;
    }

    /*
     * Außenluftqualität VOC -Abhängige sperre zurückgeben
     *
     * @param context           App Context
     * @param value             VOC Wert
     * @param is_active         Ob aktiv
     * @param anwendungs_art    Art der Anwendung
     * @return Info_text Texbausteine
     */


    static public String aussenluft_VOC_Zuluft_sperre(Context context, int value, boolean is_active, int anwendungs_art)
    {
        String info_text;

        // The inactive check comes before the application check, so the "not considered" text is
        // returned for every application type.
        if(is_active==false)
        {
            info_text=context.getResources().getString(R.string.voc_wird_nicht_beruecksichtigt);
            return info_text;
        }


        if(anwendungs_art==Detail_Texte_AG.FENSTER)
        {
            info_text=context.getResources().getString(R.string.schliessen_wenn_voc);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + value + " ppm " + context.getResources().getString(R.string.ist);
        }

        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG)
        {
            info_text=context.getResources().getString(R.string.zuluftklappen_schliessen_wenn_voc);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + value + " ppm " + context.getResources().getString(R.string.ist);
        }

        else info_text="";

        return info_text;
    }



    /***************************************************************************************************************+
     *
     * Außenluftqualität Partikeldichte -Abhängige sperre zurückgeben
     *
     * @param context          Context
     * @param value            Partikelwert
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String aussenluft_Partikel_Zuluft_sperre(Context context, int value, boolean is_active, int anwendungs_art)
    {
        String info_text;


        // Same order as the VOC variant: inactive returns its text for every application type, and
        // active returns "" for types other than FENSTER and LUEFTUNG.
        if(is_active==false)
        {
            info_text=context.getResources().getString(R.string.partikeldichte_wird_nicht_beruecksichtigt);
            return info_text;
        }


        if(anwendungs_art==Detail_Texte_AG.FENSTER)
        {
            info_text=context.getResources().getString(R.string.schliessen_wenn_partikeldichte);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + value + " ppm " + context.getResources().getString(R.string.ist);
        }

        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG)
        {
            info_text=context.getResources().getString(R.string.zuluftklappen_schliessen_wenn_partikeldichte);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + value + " ppm " + context.getResources().getString(R.string.ist);
        }

        else info_text="";

        return info_text;
    }




    /***************************************************************************************************************+
     *
     * Erzeugt den Text für die Außentemperatur-abhängige Sperre
     *
     * @param context          Context
     * @param temp             Außentemperatur
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String aussentemp_Zuluft_sperre(Context context, float temp, boolean is_active, int anwendungs_art)
    {

        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);


        // Inactive: BESCHATTUNG has its own wording, and the five window and ventilation types
        // share one text. Any other type, e.g. HEIZUNG or KLIMA, gets "".
        if(is_active==false)  // wenn aussentemp nicht berücksichtigt wird
        {
            if(anwendungs_art==Detail_Texte_AG.BESCHATTUNG)
            {
                return context.getResources().getString(R.string.beschattung_von_der_außentemp_unabhaengig);
            }
            else if(anwendungs_art==Detail_Texte_AG.FENSTER)
            {
                return context.getResources().getString(R.string.außentemp_wird_nicht_beruecksichtigt);
            }
            else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG)
            {
                return context.getResources().getString(R.string.außentemp_wird_nicht_beruecksichtigt);
            }
            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG)
            {
                return context.getResources().getString(R.string.außentemp_wird_nicht_beruecksichtigt);
            }
            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE)
            {
                return context.getResources().getString(R.string.außentemp_wird_nicht_beruecksichtigt);
            }
            else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG)
            {
                return context.getResources().getString(R.string.außentemp_wird_nicht_beruecksichtigt);
            }

            return "";


        }



        String info_text;


        if(anwendungs_art==Detail_Texte_AG.FENSTER)
        {
            info_text=context.getResources().getString(R.string.schließen_wenn_die_außentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }

        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG)
        {
            info_text=context.getResources().getString(R.string.beende_lueftung_wenn_die_aussentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG)
        {
            info_text=context.getResources().getString(R.string.zuluftklappe_schließen_wenn_die_außentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE)
        {
            info_text=context.getResources().getString(R.string.zuluftklappe_schließen_wenn_die_außentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }

        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG)
        {
            info_text=context.getResources().getString(R.string.zuluftklappe_schließen_wenn_die_außentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.BESCHATTUNG)
        {
            // This branch inserts no comparison word before the temperature, unlike the other
            // branches.
            info_text=context.getResources().getString(R.string.beschatten_wenn_außentemp);
            info_text+=" ";
            info_text+=my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }

        else info_text="";

        return info_text;
    }


    /***************************************************************************************************************+
     *
     * Erzeugt den Text für den Windalarm
     *
     * @param context          Context
     * @param speed            Windgeschwindigkeit in m/s
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String windalarm(Context context, float speed, boolean is_active, int anwendungs_art)
    {
        // Inactive: BESCHATTUNG, FENSTER and ALARM share the "does not react to wind" text, and
        // every other type gets "".
        if(is_active==false)
        {
            if(anwendungs_art==Detail_Texte_AG.BESCHATTUNG) return context.getResources().getString(R.string.reagiert_nicht_auf_wind);
            else if(anwendungs_art==Detail_Texte_AG.FENSTER) return context.getResources().getString(R.string.reagiert_nicht_auf_wind);
            else if((anwendungs_art==Detail_Texte_AG.ALARM)) return context.getResources().getString(R.string.reagiert_nicht_auf_wind);
            else return "";
        }


        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);

        String info_text;


        if(anwendungs_art==Detail_Texte_AG.BESCHATTUNG)
        {
            info_text=context.getResources().getString(R.string.einfahren_wenn_windgeschwindigkeit_von);
            info_text+=" ";
            info_text+=my_double_format.format(speed) + "m/s " + context.getResources().getString(R.string.ueberschritten_wird);
        }
        else if(anwendungs_art==Detail_Texte_AG.FENSTER)
        {
            info_text=context.getResources().getString(R.string.schließen_wenn_windgeschwindigkeit_von);
            info_text+=" ";
            info_text+=my_double_format.format(speed) + "m/s " + context.getResources().getString(R.string.ueberschritten_wird);
        }
        else if((anwendungs_art==Detail_Texte_AG.ALARM))
        {
            // ALARM uses the same closing sentence as FENSTER.
            info_text=context.getResources().getString(R.string.schließen_wenn_windgeschwindigkeit_von);
            info_text+=" ";
            info_text+=my_double_format.format(speed) + "m/s " + context.getResources().getString(R.string.ueberschritten_wird);
        }
        else info_text="";

        return info_text;
    }





    /***************************************************************************************************************+
     *
     * Erzeugt den Text für die Innentemperatur bei Heizung/Kühlung
     *
     * @param context          Context
     * @param temp             Innentemperatur
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String innentemp_Tag_Nacht(Context context, float temp, boolean is_active, int anwendungs_art)
    {
        // The inactive text is looked up through the application context rather than
        // context.getResources(), so it follows the application's configuration. It is the same
        // heating text for every application type, KLIMA included.
        if(is_active==true)return innentemp_Tag_Nacht(context,temp,anwendungs_art);
        else return context.getApplicationContext().getString(R.string.heizung_von_innentemp_unabhaengig);
    }


    /***************************************************************************************************************+
     *
     * Erzeugt den Text für die Innentemperatur bei Heizung/Kühlung
     *
     * @param context          Context
     * @param temp             Innentemperatur
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String innentemp_Tag_Nacht(Context context, float temp, int anwendungs_art)
    {

        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);


        String info_text="";



        // HEIZUNG and LUEFTUNG_MIT_HEIZUNG share "heat when below"; KLIMA uses "cool when above".
        // Any other type returns "".
        if((anwendungs_art==Detail_Texte_AG.HEIZUNG))
        {
            info_text=context.getResources().getString(R.string.heizen_wenn_die_innentemp_kleiner);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if((anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG))
        {
            info_text=context.getResources().getString(R.string.heizen_wenn_die_innentemp_kleiner);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.kleiner_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.KLIMA)
        {
            info_text=context.getResources().getString(R.string.kuehlen_wenn_innentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }

        return info_text;
    }



    /***************************************************************************************************************+
     *
     * Erzeugt den Text für die Innentemperatur
     *
     * @param context          Context
     * @param temp             Innentemperatur
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String innentemp(Context context, float temp, boolean is_active, int anwendungs_art)
    {
        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);


        String info_text="";




        // Inactive: HEIZUNG, KLIMA and any unlisted type return "". BESCHATTUNG has its own
        // wording, and all window and ventilation types share the ventilation text.
        if(is_active==false)
        {
            if(anwendungs_art==Detail_Texte_AG.FENSTER) return context.getResources().getString(R.string.lueftung_von_innentemp_unabhaengig);
            else if(anwendungs_art==Detail_Texte_AG.BESCHATTUNG) return context.getResources().getString(R.string.beschattung_von_der_innentemp_unabhaengig);
            else if(anwendungs_art==Detail_Texte_AG.HEIZUNG) info_text= "";
            else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG) return context.getResources().getString(R.string.lueftung_von_innentemp_unabhaengig);
            else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG) return context.getResources().getString(R.string.lueftung_von_innentemp_unabhaengig);
            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG) return context.getResources().getString(R.string.lueftung_von_innentemp_unabhaengig);
            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE) return context.getResources().getString(R.string.lueftung_von_innentemp_unabhaengig);
            else if(anwendungs_art==Detail_Texte_AG.KLIMA) info_text= "";

            return info_text;
        }




        if((anwendungs_art==Detail_Texte_AG.FENSTER))
        {
            info_text=context.getResources().getString(R.string.oeffnen_wenn_innentemperatur);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if((anwendungs_art==Detail_Texte_AG.HEIZUNG)) info_text="";
        else if((anwendungs_art==Detail_Texte_AG.BESCHATTUNG))
        {
            // Like the outside temperature text for BESCHATTUNG, no comparison word is inserted
            // before the value.
            info_text=context.getResources().getString(R.string.beschatten_wenn_innentemp);
            info_text+=" " ;
            info_text+= my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG)
        {
            info_text=context.getResources().getString(R.string.starte_lueftung_wenn_innentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG)
        {
            info_text=context.getResources().getString(R.string.ablueftung_starten_wenn_innentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }

        else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE)
        {
            info_text=context.getResources().getString(R.string.ablueftung_starten_wenn_innentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }
        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG)
        {
            info_text=context.getResources().getString(R.string.starte_lueftung_wenn_innentemp);
            info_text+=" ";
            info_text+=context.getResources().getString(R.string.groesser_als);
            info_text+=" " + my_double_format.format(temp) + "°C " + context.getResources().getString(R.string.ist);
        }

        else info_text="";

        return info_text;
    }



    /***************************************************************************************************************+
     *
     * Erzeugt den Text für das automatische Abschalten der Heizung
     *
     * @param context          Context
     * @param value            Minuten bis zum Abschalten
     * @param is_active        Ob aktiv
     * @return Detailtext
     *
     **************************************************************************+++++++++++****************************/

    static public String heizung_auto_aus(Context context, int value, boolean is_active)
    {
        String info_text;



        if(is_active==false)  // ergibt nur dann sinn, in einem Commbinierten Textview zu verwenden, in dem heizung on off auch Anzeigt
        {

            info_text=context.getResources().getString(R.string.heizung_bleibt_an);
        }

        else
        {
            // The minutes are printed as a plain integer between the two sentence halves, e.g. 30
            // gives "<part 1> 30 <minuten> <part 2>".
            info_text=context.getResources().getString(R.string.heiung_wird_nach_abgeschaltet_1) + " ";
            info_text+=value + " " + context.getResources().getString(R.string.minuten)+" ";
            info_text+=context.getResources().getString(R.string.heiung_wird_nach_abgeschaltet_2);
        }

        return info_text;
    }




    /**
     * Builds the humidity threshold text, with value printed as a whole percent. Inactive returns
     * the same "independent of humidity" text for every application type. Active returns "" for
     * types other than FENSTER and the four ventilation types.
     */
    static public String rh_humidity(Context context, int value, boolean is_active, int anwendungs_art)
    {
        String info_text;


        if(is_active==true)
        {
            if(anwendungs_art==FENSTER)
            {
                info_text=context.getResources().getString(R.string.oeffnen_wenn_die_luftfeuchtigkeit);
                info_text+=" ";
                info_text+=context.getResources().getString(R.string.groesser_als);
                // Example: value 60 gives "… <groesser als> 60% <ist>".
                info_text+=" " + value + "% " + context.getResources().getString(R.string.ist);
            }
            else if(anwendungs_art==LUEFTUNG)
            {
                info_text=context.getResources().getString(R.string.starte_lueftung_wenn_luftfeuchtigkeit);
                info_text+=" ";
                info_text+=context.getResources().getString(R.string.groesser_als);
                info_text+=" " + value + "% " + context.getResources().getString(R.string.ist);
            }
            else if(anwendungs_art==LUEFTUNG_MIT_HEIZUNG)
            {
                info_text=context.getResources().getString(R.string.starte_lueftung_wenn_luftfeuchtigkeit);
                info_text+=" ";
                info_text+=context.getResources().getString(R.string.groesser_als);
                info_text+=" " + value + "% " + context.getResources().getString(R.string.ist);
            }

            else if(anwendungs_art==ABLUEFTUNG)
            {
                info_text=context.getResources().getString(R.string.starte_lueftung_wenn_luftfeuchtigkeit);
                info_text+=" ";
                info_text+=context.getResources().getString(R.string.groesser_als);
                info_text+=" " + value + "% " + context.getResources().getString(R.string.ist);
            }
            else if(anwendungs_art==ABLUEFTUNG_MIT_KLAPPE)
            {
                info_text=context.getResources().getString(R.string.starte_lueftung_wenn_luftfeuchtigkeit);
                info_text+=" ";
                info_text+=context.getResources().getString(R.string.groesser_als);
                info_text+=" " + value + "% " + context.getResources().getString(R.string.ist);
            }
            else
            {
                info_text="";
            }


        }
        else // not aktiv
        {
            info_text=context.getResources().getString(R.string.lueftung_von_rel_luftfeuchtigkeit_unabhaengig);
        }

        return info_text;
    }



    /*****************************************************************************************************************************************************************
     * Erzeugt den ersten Teil des Textes für die Sonnenrichtung
     *
     * @param context          Context
     * @param from             Richtung von in Grad
     * @param to               Richtung bis in Grad
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Sonnenrichtung_1(Context context,int from, int to)
    {
        // Two spaces follow the resource, and the part ends in "° " so the second part can be
        // appended directly.
        return (context.getResources().getString(R.string.abschattung_bei_sonne_von) + "  " + from + "° ");
    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den zweiten Teil des Textes für die Sonnenrichtung
     *
     * @param context          Context
     * @param from             Richtung von in Grad
     * @param to               Richtung bis in Grad
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Sonnenrichtung_2(Context context,int from, int to)
    {
        return (context.getResources().getString(R.string.bis)  + "  " +  to + "°");
    }

    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für die Sonnenrichtung
     *
     * @param context          Context
     * @param from             Richtung von in Grad
     * @param to               Richtung bis in Grad
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Sonnenrichtung(Context context,int from, int to)
    {
        // Joined without a separator, because the first part already ends with a space: 90 and 270
        // give "<von>  90° <bis>  270°".
        return (Sonnenrichtung_1(context, from,to) + Sonnenrichtung_2(context,from,to));
    }

    /*****************************************************************************************************************************************************************
     * Erzeugt den ersten Teil des Textes für die Windrichtung
     *
     * @param context          Context
     * @param from             Richtung von in Grad
     * @param to               Richtung bis in Grad
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Windrichtung_1(Context context,int from, int to)
    {
        // Same layout as Sonnenrichtung_1: two spaces after the resource and a trailing "° ".
        return (context.getResources().getString(R.string.spaltlueftung_bei_wind_von) + "  " + from + "° ");
    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den zweiten Teil des Textes für die Windrichtung
     *
     * @param context          Context
     * @param from             Richtung von in Grad
     * @param to               Richtung bis in Grad
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Windrichtung_2(Context context,int from, int to)
    {
        return (context.getResources().getString(R.string.bis)  + "  " +  to + "°");
    }

    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für die Windrichtung
     *
     * @param context          Context
     * @param from             Richtung von in Grad
     * @param to               Richtung bis in Grad
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Windrichtung(Context context,int from, int to)
    {
        // Joined without a separator, as in Sonnenrichtung: "<von>  45° <bis>  135°".
        return (Windrichtung_1(context, from,to) + Windrichtung_2(context,from,to));
    }





    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für das WArmegewnn Triiggerfenster
     *
     * @param context          Context
     * @param value            Innentemperatur
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String waermegwewinn_1(Context context,float value)
    {
        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);


        // Uses context.getString directly. The temperature has exactly one decimal with a point,
        // e.g. 21 gives "… 21.0°C <ist>".
        String text=context.getString(R.string.wenn_die_innentemp_kleiner);
        text+=" ";
        text+= my_double_format.format(value) + "°C " + context.getString(R.string.ist);

        return text;

    }

    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für das WArmegewnn Triiggerfenster
     *
     * @param context          Context
     * @param value            Umluft in %
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String waermegwewinn_2(Context context,int value)
    {
        String text=context.getString(R.string.mit_umluft);
        text+=" ";
        text+= value + "% " +  context.getString(R.string.lueften);
        return text;

    }

    static public String waermegewinn_combined(Context context,float temp, int value, boolean is_active)
    {
        String text;

        if(is_active==true)
        {
            // Active: the temperature sentence and the recirculation sentence are joined with a
            // single space.
            text=waermegwewinn_1(context,temp);
            text+=" ";
            text+=waermegwewinn_2(context,value);
        }
        else
        {
            // This branch runs only when is_active is false, so the flag text is always built from
            // false.
            text=context.getString(R.string.waermegewinn_durch_umluft_verwenden);
            text+=" ";
            text+=Tools.Boolean_To_String(context, is_active);
        }

        return text;
    }


    /************************************************************************************************
     *
     * Erzeugt den TexT für den UWert des Isolierglases
     *
     * @param context
     * @return Detailtext
     *
     ***********************************************************************************************/

    static public String kondenswasser_1(Context context,float value)
    {

        DecimalFormatSymbols custom_symbols=new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat my_double_format;

        my_double_format=new DecimalFormat("0.0");
        custom_symbols.setDecimalSeparator('.');
        my_double_format.setDecimalFormatSymbols(custom_symbols);

        // The U value is printed with exactly one decimal and a point separator, and no unit.
        String text= context.getString(R.string.u_wert_des_isolierglases) +  " " + my_double_format.format(value);
        return text;
    }


    /************************************************************************************************
     *
     * Erzeugt den TexT für den Umluftwert
     *
     * @param context
     * @return Detailtext
     *
     ***********************************************************************************************/

    static public String kondenswasser_2(Context context,int value)
    {
        String text= context.getString(R.string.umluft) + ": "+ value+"% ";
        return text;
    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für die Kondenswasservermeidung
     *
     * @param context          Context
     * @param temp             U-Wert des Isolierglases
     * @param value            Umluft in %
     * @param is_active        Ob aktiv
     * @return Detailtext
     ***************************************************************************************************************/

    static public String kondenswasser_combined(Context context,float temp, int value, boolean is_active)
    {
        String text;


        if(is_active==true)
        {
            text=kondenswasser_1(context,temp);
            // The parts are joined with ", ", and kondenswasser_2 ends with "% ", so the result
            // carries a trailing space.
            text+=", ";
            text+=kondenswasser_2(context,value);
        }
        else
        {
            // Runs only when is_active is false, so the flag text is always built from false.
            text=context.getString(R.string.kondenswasservermeidung_durch_umluft);
            text+=" ";
            text+=Tools.Boolean_To_String(context, is_active);
        }

        return text;
    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für den VOC Wert mit Sheißen und Entsperren Wert
     *
     * @param context          Context
     * @param werte_1          Entsperrwert
     * @param werte_2          Sperrwert
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String voc_combined(Context context,int werte_1, int werte_2, boolean is_active, int anwendungs_art)
    {

        String text="";

        if(is_active==true)
        {
            // The lock value werte_2 comes first and the unlock value werte_1 second, the reverse
            // of the parameter order; the two lines are joined by "\n". For FENSTER with werte_1 =
            // 300 and werte_2 = 600 the text reads "… 600 ppm …\n… 300 ppm …".
            text+=voc_or_partikeldichte_1(context,werte_2,is_active,anwendungs_art,true);
            text+="\n";
            text+=voc_or_partikeldichte_2(context,werte_1,is_active,anwendungs_art,true);

        }
        else
        {
            // When inactive only the first part is used, and it returns the "VOC not considered"
            // text. The second part would add nothing, since voc_or_partikeldichte_2 returns ""
            // when inactive.
            text+=voc_or_partikeldichte_1(context,werte_2,is_active,anwendungs_art,true);
        }

        return text;





    }


    /*****************************************************************************************************************************************************************
     * Gibt einen String mit de Parimeter der Partikeldichte in abhängigkeit von Art der Anwendung zurück
     *
     * @param context          Context
     * @param werte_1          Entsperrwert
     * @param werte_2          Sperrwert
     * @param is_active        Ob aktiv
     * @param anwendungs_art   Art der Anwendung
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String partikeldichte_combined(Context context,int werte_1, int werte_2, boolean is_active, int anwendungs_art)
    {

        String text="";

        if(is_active==true)
        {
            // Same layout as voc_combined: lock value werte_2 first, unlock value werte_1 second.
            // is_voc false makes both parts replace the VOC wording with the particle wording.
            text+=voc_or_partikeldichte_1(context,werte_2,is_active,anwendungs_art,false);
            text+="\n";
            text+=voc_or_partikeldichte_2(context,werte_1,is_active,anwendungs_art,false);

        }
        else
        {
            text+=voc_or_partikeldichte_1(context,werte_2,is_active,anwendungs_art,false);
        }

        return text;
    }





    /*****************************************************************************************************************************************************************
     * Gibt den Sperrtext für VOC oder Partikeldichte in abhängigkeit von Art der Anwendung zurück
     *
     * @param context          Context
     * @param is_voc      Ob sich die aufrufende Funktion auf den VOC oder den Partikelparamter bezeiht
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String voc_or_partikeldichte_1(Context context,int werte_2, boolean is_active, int anwendungs_art, boolean is_voc)
    {

        String text="";



        // Text is built only for FENSTER and the four ventilation types; any other application
        // type stays "" while active.
        if(is_active==true)
        {
            if(anwendungs_art==Detail_Texte_AG.FENSTER)
            {
                text=context.getResources().getString(R.string.schliessen_wenn_voc_wert);
                text+=" ";
                text+=context.getResources().getString(R.string.groesser_als);
                text+=" " + werte_2 + " ppm " + context.getResources().getString(R.string.ist);

            }

            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG
                    ||anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE
            )
            {
                text=context.getResources().getString(R.string.beende_lueftung_wenn_voc_wert);
                text+=" ";
                text+=context.getResources().getString(R.string.groesser_als);
                // "% 4d" adds a leading space for non-negative numbers and pads to a width of
                // four, e.g. 50 gives "  50" and 1200 gives " 1200". With the " " before it, the
                // number is set off by at least two spaces. Formatter digits follow the device's
                // default locale, unlike the FENSTER branch, which concatenates the plain value.
                text+=" " + String.format("% 4d",werte_2) + " ppm " + context.getResources().getString(R.string.ist);
            }


        }
        else
        {
            text=context.getResources().getString(R.string.voc_wird_nicht_beruecksichtigt);
        }


        // The swap runs after the sentence is complete, so it covers whichever branch built the
        // text. For an application type that built nothing, it works on "" and changes nothing.
        if(is_voc==false)
        {
            // Swaps every exact, case-sensitive occurrence of the VOC resource text for the
            // particle resource text, so the particle sentences reuse the VOC templates. The swap
            // only takes effect where the translated template contains the R.string.voc text word
            // for word. It runs on the "not considered" text of the inactive branch as well.
            text=text.replace(context.getResources().getString(R.string.voc),context.getResources().getString(R.string.partikel)); // ersetzung des toext um Volgebausteine des VOC's auch für Partikeldichte nutzen zu können
            // Logs the final particle text at verbose level under the tag "ws1000" on every call
            // with is_voc false.
            Log.v("ws1000","voc!" + text);
        }

        return text;
    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den Entsperrtext für VOC oder Partikeldichte
     *
     * @param context          Context
     * @param is_voc      Ob sich die aufrufende Funktion auf den VOC oder den Partikelparamter bezeiht
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String voc_or_partikeldichte_2(Context context,int werte_1, boolean is_active, int anwendungs_art, boolean is_voc)
    {

        String text="";




        // There is no inactive branch here, so is_active false yields "". Application types other
        // than FENSTER and the four ventilation types also yield "".
        if(is_active==true)
        {
            if(anwendungs_art==Detail_Texte_AG.FENSTER)
            {
                text=context.getResources().getString(R.string.und_entsperre_wenn_voc_wert);
                text+=" ";
                text+=context.getResources().getString(R.string.kleiner_als);
                text+=" " + werte_1 + " ppm " + context.getResources().getString(R.string.ist);
            }

            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG
                    ||anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE
            )
            {
                text=context.getResources().getString(R.string.und_entsperre_wenn_voc_wert);
                text+=" ";
                text+=context.getResources().getString(R.string.kleiner_als);
                text+=" " + werte_1 + " ppm " + context.getResources().getString(R.string.ist);
            }


        }


        if(is_voc==false)
        {
            // Same VOC-to-particle swap as in voc_or_partikeldichte_1. Here it also runs on the ""
            // returned when inactive or for an unlisted application type, where it changes
            // nothing.
            text=text.replace(context.getResources().getString(R.string.voc),context.getResources().getString(R.string.partikel)); // ersetzung des toext um Volgebausteine des VOC's auch für Partikeldichte nutzen zu können
            Log.v("ws1000","voc!" + text);
        }

        return text;
    }




    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für den co2 Wert bei der Haupttangenzeige
     *
     * @param context          Context
     * @param is_co2      Ob sich die aufrufende Funktion auf den Co2 oder VOC  paramter bezeiht
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String co2_1(Context context,int werte_1, int werte_2, boolean is_active, int anwendungs_art, boolean is_co2)
    {

        String text;


        // The inactive text is the same for every application type, and it still goes through the
        // CO2-to-VOC swap below.
        if(is_active==false)
        {
            text=context.getResources().getString(R.string.lueftung_vom_co2_unabhaengig);
        }

        else
        {
            // werte_1 is the opening or start threshold in every branch here; co2_2 uses werte_2
            // for closing or maximum speed.
            if(anwendungs_art==Detail_Texte_AG.FENSTER)
            {
                text=context.getResources().getString(R.string.oeffnen_wenn_co2);
                text+=" ";
                text+=context.getResources().getString(R.string.groesser_als);
                text+=" " + werte_1 + " ppm " + context.getResources().getString(R.string.ist);

            }

            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG
                    ||anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE
            )
            {
                text=context.getResources().getString(R.string.beginne_lueftung_mit_kleinster_vorgegebener);
                // Same "% 4d" padding: werte_1 = 400 gives " 400", so the text reads "…  400 ppm
                // …" after the preceding " ".
                text+=" " + String.format("% 4d",werte_1) + " ppm " + context.getResources().getString(R.string.uebersteigt_darunter_lueftung_aus);
            }

            else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG_BINAER)
            {
                text=context.getResources().getString(R.string.starte_lueftung);
                text+=" ";
                text+=context.getResources().getString(R.string.groesser_als);
                text+=" " + werte_1 + " ppm " + context.getResources().getString(R.string.ist);
            }

            else
            {
                text="";
            }


        }



        if(is_co2==false)
        {
            // Replaces the hard-coded literal "CO2", not a resource string. So in any language the
            // CO2 templates must spell it exactly "CO2" (upper case, plain digit) for the VOC
            // variant to read VOC. Applies to every branch above, including the inactive text.
            text=text.replace("CO2","VOC"); // ersetzung des toext um Volgebausteine des CO2 auch für VOC nutzen zu können
            Log.v("ws1000","voc!" + text);
        }

        return text;
    }

    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für den co2 Wert bei der Haupttangenzeige
     *
     * @param context          Context
     * @param is_co2      Ob sich die aufrufende Funktion auf den Co2  oder VOC parameter bezeiht
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String co2_2(Context context,int werte_1, int werte_2, boolean is_active, int anwendungs_art, boolean is_co2)
    {

        String text="";


        if(is_active==true)
        {
            if(anwendungs_art==Detail_Texte_AG.FENSTER)
            {
                text=context.getResources().getString(R.string.und_schließen_wenn_co2);
                text+=" ";
                text+=context.getResources().getString(R.string.kleiner_als);
                text+=" " + werte_2 + " ppm " + context.getResources().getString(R.string.ist);


            }

            else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG
                    ||anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG
                    ||anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE
            )
            {
                text=context.getResources().getString(R.string.luefte_mit_maximaler_drehzahl_wenn_co2);
                // Same "% 4d" padding as in co2_1: werte_2 = 1500 gives " 1500", set off by two
                // spaces in total.
                text+=" " + String.format("% 4d",werte_2) + " ppm " + context.getResources().getString(R.string.uebersteigt);
            }

            // A separate if, not else-if. LUEFTUNG_BINAER is not in the group above, so at most
            // one branch assigns the text.
            if(anwendungs_art==Detail_Texte_AG.LUEFTUNG_BINAER)
            {
                text=context.getResources().getString(R.string.beende_lueftung);
                text+=" ";
                text+=context.getResources().getString(R.string.kleiner_als);
                text+=" " + werte_2 + " ppm " + context.getResources().getString(R.string.ist);
            }


        }



        if(is_co2==false)
        {
            // Same literal "CO2" to "VOC" swap as in co2_1, without the log line.
            text=text.replace("CO2","VOC"); // ersetzung des toext um Volgebausteine des CO2 auch für VOC nutzen zu können
        }

        return text;
    }





    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für den co2= Wert
     *
     * @param context          Context
     * @param is_co2      Ob sich die aufrufende Funktion auf den Co2 oder VOC parameter bezeiht
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String co2_combined(Context context,int werte_1, int werte_2, boolean is_active, int anwendungs_art, boolean is_co2)
    {
        // The parts are always joined with " ". When co2_2 returns "" (inactive, or FENSTER-less
        // types it does not list), the result ends in a trailing space.
        return(co2_1(context,werte_1,werte_2,is_active,anwendungs_art,is_co2) + " " + co2_2(context,werte_1,werte_2,is_active,anwendungs_art,is_co2));
    }



    /*****************************************************************************************************************************************************************
     * Gibt einen String mit der Einstellung für den Zulufttemp Wert in abhängigkeit von Art der Anwendung zurück
     *
     * @param context          Context
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String zuluft_temperatur(Context context,boolean is_active, int anwendungs_art)
    {

        String text="";



        // Only FENSTER, the three ventilation types and ABLUEFTUNG_MIT_KLAPPE produce text; any
        // other application type returns "".
        if(anwendungs_art==Detail_Texte_AG.FENSTER)
        {
            text+=context.getResources().getString(R.string.schließen_wenn_zulufttemp_hoeher);
            text+=" ";
            text+=Tools.Boolean_To_String(context,is_active);

        }

        else if(anwendungs_art==Detail_Texte_AG.LUEFTUNG
                ||anwendungs_art==Detail_Texte_AG.ABLUEFTUNG
                ||anwendungs_art==Detail_Texte_AG.LUEFTUNG_MIT_HEIZUNG

        )
        {
            text+=context.getResources().getString(R.string.keine_lueftung_wenn_zulufttemp_hoeher);
            text+=" ";
            text+=Tools.Boolean_To_String(context,is_active);
        }

        else if(anwendungs_art==Detail_Texte_AG.ABLUEFTUNG_MIT_KLAPPE)
        {
            text+=context.getResources().getString(R.string.klappe_schliessen_wenn_zuluft_hoher);
            text+=" ";
            text+=Tools.Boolean_To_String(context,is_active);
        }



        return text;

    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für die Anzahl der Stufen, in denen das Fenster öffnet
     *
     * @param context          Context
     * @param anzahl_stufen    Anzahl der Stufen
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String stufenanzahl(Context context,int anzahl_stufen)
    {


        String text="";



        // Only more than one stage names a count. A count of 1, 0 or a negative value all give the
        // "ohne stufen" text.
        if(anzahl_stufen>1)
        {
            text=context.getResources().getString(R.string.fenster_oeffnet_in);
            text+=" ";
            text+=anzahl_stufen +" ";
            text+=context.getResources().getString(R.string.stufen);
        }

        else // 1 stufe oder weniger: ohne stufen
        {
            text += context.getResources().getString(R.string.ohne);
            text += " ";
            text += context.getResources().getString(R.string.stufen);

        }


        return text;

    }





    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für die Fahrpositionen
     *
     * @param context          Context
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Fahrpostion(Context context,int min, int max)
    {
        String text; // string für den ersten teil

        text=context.getResources().getString(R.string.fahrposition); // fahrposition:
        text+=":  ";
        // Example: 10 and 80 give "<fahrposition>:  10% , 80% ", ending with a space.
        text+=min + "% , " + max + "% "; // den wert anhängen

        return text;
    }




    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für die Fahrposition
     *
     * @param context          Context
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Fahrpostion(Context context,int min)
    {
        String text; // string für den ersten teil

        text=context.getResources().getString(R.string.fahrposition); // fahrposition:
        text+=":  ";
        // Example: 25 gives "<fahrposition>:  25% ", ending with a space.
        text+=min + "% "; // den wert anhängen

        return text;
    }


    /*****************************************************************************************************************************************************************
     * Erzeugt den Text, ob das Licht bei Nacht eingeschaltet wird
     *
     * @param context          Context
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Daemmerung(Context context,boolean active, int value)
    {
        String text; // string für den ersten teil

        text=context.getResources().getString(R.string.soll_das_licht_bei_nacht_einschalten);
        // No space goes before "Lux", unlike nachtschliesem: 50 gives "(<unterhalb von> 50Lux)\n"
        // followed by the flag text.
        text+=" (" + context.getResources().getString(R.string.unterhalb_von) + " " + value + "Lux)\n" + Tools.Boolean_To_String(context,active);

        return text;
    }




    /*****************************************************************************************************************************************************************
     * Erzeugt den Text für das Licht bei Alarm
     *
     * @param context          Context
     * @return Detailtext
     *
     ***************************************************************************************************************/

    static public String Alarm(Context context,boolean active)
    {
        String text; // string für den ersten teil

        text=context.getResources().getString(R.string.soll_das_licht_bei_alarm);
        text+="\n"+Tools.Boolean_To_String(context,active);

        return text;
    }

    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Dimmerparameter für lampen einstellung
     *
     * @param context   Context
     * @param value     Helligkeit in %
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Dimmwert_Ein(Context context,int value)
    {
        return (context.getResources().getString(R.string.helligkeit_der_lampe_wenn_an) +  "  " + String.valueOf(value) +"%"); //returnt text für allgemein anwendungsbereich
    }


    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Farbtemperatur bei Lampe an
     *
     * @param context   Context
     * @param value     Farbtemperatur in K
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Farbtemperatur_Ein(Context context,int value)
    {

        return  (context.getResources().getString(R.string.farbtemperatur_wenn_lampe_an) +  "  " + String.valueOf(value) + "K"); //returnt text für allgemein anwendungsbereich
    }

    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Farbtemperatur bei Lampe aus
     *
     * @param context   Context
     * @param value     Farbtemperatur in K
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Farbtemperatur_Aus(Context context,int value)
    {
        return  (context.getResources().getString(R.string.farbtemperatur_wenn_lampe_aus) +  "  " + String.valueOf(value) + "K"); //returnt text für allgemein anwendungsbereich

    }



    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für Helligkeit und Farbtemperatur bei Lampe an
     *
     * @param context          Context
     * @param helligkeit       Helligkeit in %
     * @param farbtemperatur   Farbtemperatur in K
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Dimm_und_Farbtemp_Ein(Context context,int helligkeit, int farbtemperatur)
    {
        // Brightness and colour temperature go on separate lines joined by "\n".
        return (Dimmwert_Ein(context,helligkeit) + "\n"+ Farbtemperatur_Ein(context,farbtemperatur)); //returnt text für allgemein anwendungsbereich

    }




    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Dimmerparameter für lampen einstellung
     *
     * @param context   Context
     * @param value     Helligkeit in %
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Dimmwert_Aus(Context context,int value)
    {
        // Unlike Dimmwert_Ein, the text ends with "% ", including a trailing space.
        return (context.getResources().getString(R.string.helligkeit_der_lampe_wenn_aus) +  "  " + String.valueOf(value) + "% "); //returnt text für allgemein anwendungsbereich
    }





    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für Helligkeit und Farbtemperatur bei Lampe aus
     *
     * @param context          Context
     * @param helligkeit       Helligkeit in %
     * @param farbtemperatur   Farbtemperatur in K
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Dimm_und_Farbtemp_Aus(Context context,int helligkeit, int farbtemperatur)
    {
        // Brightness and colour temperature go on separate lines; the first line keeps the
        // trailing space from Dimmwert_Aus.
        return (Dimmwert_Aus(context,helligkeit) + "\n"+Farbtemperatur_Aus(context,farbtemperatur)); //returnt text für allgemein anwendungsbereich
    }


    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die minimale Lüftung
     *
     * @param context   Context
     * @param value     Wert in %
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Min_Abluft(Context context,int value)
    {
        return ((context.getResources().getString(R.string.minimale_lueftung_mit) + ":  " + String.valueOf(value) + "% ")); //returnt text für allgemein anwendungsbereich
    }



    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die maximale Lüftung
     *
     * @param context   Context
     * @param value     Wert in %
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Max_Abluft(Context context,int value)
    {
        return ((context.getResources().getString(R.string.luefte_maximal_mit) + ":  " + String.valueOf(value) + "% ")); //returnt text für allgemein anwendungsbereich
    }




    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für den Startwert der Lüftung
     *
     * @param context      Context
     * @param value        Wert in % oder Stufe
     * @param is_percent   ob der Wert in % ist
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Staarte_Lueftung_mit(Context context,int value, boolean is_percent)
    {
        if(is_percent==true)
        {
            return (context.getResources().getString(R.string.starte_luefung_mit)+ " " + String.valueOf(value) + "%");
        }
        else
        {
            // The stage form prints the "stufe" word before the number instead of a percent sign.
            return (context.getResources().getString(R.string.starte_luefung_mit)+ " " + context.getResources().getString(R.string.stufe) + " " + String.valueOf(value));
        }




    }



    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für den Maximalwert der Lüftung
     *
     * @param context      Context
     * @param value        Wert in % oder Stufe
     * @param is_percent   ob der Wert in % ist
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Staarte_Lueftung_max(Context context,int value, boolean is_percent)
    {
        if(is_percent==true)
        {
            return (context.getResources().getString(R.string.und_erhoehe_bis_maximal) +"  " + String.valueOf(value) + "%");
        }
        else
        {
            // The non-percent form prints the bare number, without the "stufe" word that
            // Staarte_Lueftung_mit adds.
            return (context.getResources().getString(R.string.und_erhoehe_bis_maximal) +"  " + String.valueOf(value));
        }


    }



    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für Start- und Maximalwert der Lüftung
     *
     * @param context      Context
     * @param min_value    Startwert
     * @param max_value    Maximalwert
     * @param is_percent   ob die Werte in % sind
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Staarte_Lueftung_combined(Context context,int min_value, int max_value, boolean is_percent)
    {
        // Example: 20, 80 and percent give "<starte Lüftung mit> 20% <und erhöhe bis maximal>
        // 80%".
        return (Staarte_Lueftung_mit(context,min_value,is_percent) + " " + Staarte_Lueftung_max(context,max_value,is_percent)); //returnt text für allgemein anwendungsbereich
    }








    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Lamellenstellung
     *
     * @param context   Context
     * @param value     Position in %
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Lamellenpostion(Context context,int value)
    {
        return ((context.getResources().getString(R.string.lamellenstellung) + ":  " + String.valueOf(value) + "% ")); //returnt text für allgemein anwendungsbereich
    }

    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für den Sonnenhöhenbereich
     *
     * @param context   Context
     * @param from      Sonnenhöhe von in Grad
     * @param to        Sonnenhöhe bis in Grad
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Sonnenhoehe(Context context,int from, int to)
    {
        // Unlike Sonnenrichtung, only one space follows "bis", and the text ends with "° ".
        return (    (context.getResources().getString(R.string.abschattung_bei_sonne_von) + "  " + from + "° ") + context.getResources().getString(R.string.bis)  + " " + String.valueOf(to) +"° " ); //returnt text für allgemein anwendungsbereich
    }

    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Beschattung nach Lichtstärke
     *
     * @param context            Context
     * @param shadow_lux_value   Helligkeitsschwelle in kLux
     * @param shadow_by_lux      0=nie, 1=immer, 2=ab Helligkeitsschwelle
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Lichtstaerke(Context context,int shadow_lux_value, int shadow_by_lux)
    {
        // Mode 0 never shades, mode 1 always shades, and mode 2 shades from the threshold on; only
        // mode 2 prints shadow_lux_value. Any other mode returns "".
        if(shadow_by_lux==0)
        {
            return context.getResources().getString(R.string.nie_reagiert_nicht_auf_sonne);
        }
        else if(shadow_by_lux==1)
        {
            return ((context.getResources().getString(R.string.beschattet) + " " + context.getResources().getString(R.string.immer))); //returnt text für allgemein anwendungsbereich
        }
        else if(shadow_by_lux==2)
        {
            return((context.getResources().getString(R.string.beschattet) + " " + context.getResources().getString(R.string.ab_einer_helligkeit_von) + " " + shadow_lux_value + " kLux")); //returnt text für allgemein anwendungsbereich
        }
        else
            return "";
    }



    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Zeitschaltuhr Detailfentser einstellung (Zeitraum)
     *
     * @param context         Context
     * @param zeitschaltuhr   Zeitschaltuhr Objekt
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Zeit_raum_Uhrzeit(Context context,Zeitschaltuhr zeitschaltuhr)
    {
        DecimalFormat my_dec_format; // objekt für das formatieren


        // Initialisierung des Formaters
        my_dec_format=new DecimalFormat("##00");




        String text=""; // text für den rückgabewert


        // Example: 6:05 to 22:00 gives "<von>  06:05 <uhr> <bis> 22:00 <uhr> ", ending with a
        // space. Hours and minutes use the "##00" formatter.
        text+=context.getResources().getString( R.string.von); // beginn "von"
        text+="  "; // zwei leerzeichen dazwischen
        text+=my_dec_format.format(zeitschaltuhr.Zeitraum_Beginn_Stunde);
        text+=":";
        text+=my_dec_format.format(zeitschaltuhr.Zeitraum_Beginn_Minute);
        text+=" " + context.getResources().getString( R.string.uhr) + " "; // x uhr
        text+= context.getResources().getString(R.string.bis);  // bis
        text+=" ";
        text+=my_dec_format.format(zeitschaltuhr.Zeitraum_Ende_Stunde);
        text+=":";
        text+=my_dec_format.format(zeitschaltuhr.Zeitraum_Ende_Minute);
        text+=" " + context.getResources().getString( R.string.uhr) + " "; // x uhr

        return(text);
    }


    /*****************************************************************************************************************************************************************
     * Erzeigt den Text für die Zeitschaltuhr Detailfentser einstellung (Ereignis)
     *
     * @param context         Context
     * @param zeitschaltuhr   Zeitschaltuhr Objekt
     * @return Detailtext für das jeweilige Feld
     *
     ***************************************************************************************************************/

    static public String Zeit_Ereignis_Uhrzeit(Context context,Zeitschaltuhr zeitschaltuhr)
    {
        DecimalFormat my_dec_format; // objekt für das formatieren


        // Initialisierung des Formaters
        my_dec_format=new DecimalFormat("##00");

        String text=""; // text für den rückgabewert
        String temp; // "um" mit großem Anfangsbuchstaben


        temp=context.getResources().getString(R.string.um);
        // Same first-letter capitalisation as in automtik_reset_combined; it needs a non-empty
        // R.string.um and uses the default locale's case rules.
        temp = temp.substring(0, 1).toUpperCase() + temp.substring(1);

        text += temp;
        text+= "  "; // zwei leerezeichne dazwischen
        // An event has a single time, so only the Zeitraum_Beginn fields are used, e.g. 7:30 gives
        // "<Um>  07:30 <uhr> ".
        text+=my_dec_format.format(zeitschaltuhr.Zeitraum_Beginn_Stunde);
        text+=":";
        text+=my_dec_format.format(zeitschaltuhr.Zeitraum_Beginn_Minute);
        text+=" " + context.getResources().getString( R.string.uhr) + " "; // x uhr

        return(text);
    }


}
