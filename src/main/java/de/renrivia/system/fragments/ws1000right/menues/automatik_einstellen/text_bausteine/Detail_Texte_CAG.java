/*
 * Builds the localized summary texts for the automatic settings by joining string resources with
 * formatted numbers. Temperatures use one decimal place with a '.' separator, whatever the device
 * locale. The combined methods join the single-sentence methods, and several of them substitute a
 * "not set" resource when the feature is not selected. The two time-switch detail methods return
 * styled text: a time line followed by weekday labels, with unselected days painted transparent,
 * or "---" when the entry is not active. All methods are static and keep no state between calls.
 */
package de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.text_bausteine;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Detail_Texte_CAG
{
    /**
     * English symbols plus an explicit '.' separator format the value with exactly one decimal,
     * for example 3f gives "3.0" and -2.5f gives "-2.5", on any device locale. The result is the
     * lead text, the value with " °C " and the closing text.
     */
    static public String frost_1(Context context, float soll)
    {
        DecimalFormatSymbols dfsTemp = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat decimalFT = new DecimalFormat("0.0");
        dfsTemp.setDecimalSeparator('.');
        decimalFT.setDecimalFormatSymbols(dfsTemp);

        return context.getResources().getString(R.string.starte_den_frostalarm_wenn) + " " +
                decimalFT.format(soll) + " \u00B0C "+
                context.getResources().getString(R.string.unterschritten_wird);
    }

    /**
     * Inserts the whole number of hours as is, for example 12 gives the lead text, then "12", then
     * the hours unit resource.
     */
    static public String frost_2(Context context, int temp)
    {
        return context.getResources().getString(R.string.waehrend_oder_bis_zu) + " " +
                temp + " " + context.getResources().getString(R.string.stunden);
    }

    /**
     * Uses the same one-decimal format as frost_1, but the text ends at " °C" with no closing
     * resource.
     */
    static public String  frost_3(Context context, float temp)
    {

        DecimalFormatSymbols dfsTemp = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat decimalFT = new DecimalFormat("0.0");
        dfsTemp.setDecimalSeparator('.');
        decimalFT.setDecimalFormatSymbols(dfsTemp);

        return context.getResources().getString(R.string.nach_einem_niederschlag_und_beende) + " " +
                decimalFT.format(temp) + " \u00B0C";
    }

    /**
     * Places the hours value between the laenger_als and ueberschritten_wird resources, with the
     * hours unit after the number.
     */
    static public String  frost_4(Context context, int temp)
    {
        return context.getResources().getString(R.string.laenger_als) + " " +
                temp + " " + context.getResources().getString(R.string.stunden) + " " +
                context.getResources().getString(R.string.ueberschritten_wird);
    }

    /**
     * If selected, returns frost_1 for temp followed by " ..."; otherwise returns only the
     * kein_frostalarm resource.
     */
    static public String frost_combined(Context context, boolean selected, float temp, float temp_difference, int delay, int max_delay)
    {
        String string;

        if(selected)
        {
            string = frost_1(context, temp) + " ...";
        }
        else
        {
            string = context.getResources().getString(R.string.kein_frostalarm);
        }

        return string;
    }

    /**
     * Puts the minutes value on a second line after the question text, joined by "\n".
     */
    static public String Windverzoegerung(Context context, int delay)
    {
        return context.getResources().getString(R.string.wie_lange_soll_automatik_nach_windalarm) + "\n" +
                delay + " " + context.getResources().getString(R.string.minuten);
    }

    /**
     * The "##00" pattern pads to at least two digits, so hour 7 and minute 5 give "07:05"; values
     * with three digits are not cut.
     */
    static public String Auto_Reset_1(Context context, int hour, int minute)
    {
        String string = "";
        DecimalFormat decimalFormat_0 = new DecimalFormat("##00");
        string += context.getResources().getString(R.string.der_taegliche_automatikreset_findet_um) + " " ;
        string += decimalFormat_0.format(hour) ;
        string += ":";
        string += decimalFormat_0.format(minute) ;
        string += " ";
        string += context.getResources().getString(R.string.uhr);
        string += " ";
        string += context.getResources().getString(R.string.statt);

        return string;
    }

    /**
     * Appends the period in minutes and ends the sentence with ".".
     */
    static public String Auto_Reset_2(Context context, int period)
    {
        String string = "";

        string += context.getResources().getString(R.string.die_zeitspanne_fuer_den_automatikreset) + " " ;
        string += period + " ";
        string += context.getResources().getString(R.string.minuten);
        string += ".";

        return string;
    }

    /**
     * Joins the reset time sentence and the period sentence with one space.
     */
    static public String Auto_Reset_Combined(Context context, int hour, int minute, int period)
    {
        String string = "";

        String string_1 = Detail_Texte_CAG.Auto_Reset_1(context, hour, minute);
        String string_2 = Detail_Texte_CAG.Auto_Reset_2(context, period);

        string = string_1 + " " + string_2;

        return string;
    }

    /**
     * "%1$3d" right-aligns the value to at least three characters, so 50 gives " 50" and 1200
     * stays "1200". The unit "Lux" is a literal, not a resource.
     */
    static public String Daemmerung(Context context, int dawn)
    {
        String string = "";

        string = String.format("%1$3d", dawn);
        string = context.getResources().getString(R.string.unterhalb_von) + " " + string + " " + "Lux" + " " + context.getResources().getString(R.string.wird_nacht_erkannt);

        return string;
    }

    /**
     * "%1$3s" pads the integer's text the same way, so 5 gives "  5". The value is followed by the
     * minutes unit and the closing resource.
     */
    static public String Lueftungsssperrre(Context context, int period)
    {
        String string = "";

        string = String.format("%1$3s", period);
        string = context.getResources().getString(R.string.lueftung_durch_fenster_oder_luefter_fuer) + " " +
                context.getResources().getString(R.string.fuer) + " " +
                string + " " +
                context.getResources().getString(R.string.minuten) + " " +
                context.getResources().getString(R.string.nach_abschalten_des_klimageraetes_sperren);

        return string;
    }

    /**
     * Uses the same one-decimal, '.'-separated format as frost_1, followed by " °C " and the
     * unterschreitet resource.
     */
    static public String Fahrbegrenzung_1_CAG(Context context, float soll)
    {
        DecimalFormatSymbols dfsTemp = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat decimalFT = new DecimalFormat("0.0");
        dfsTemp.setDecimalSeparator('.');
        decimalFT.setDecimalFormatSymbols(dfsTemp);

        return context.getResources().getString(R.string.begrenze_den_fahrbereich_der_fenster) + " " +
                decimalFT.format(soll) + " \u00B0C "+
                context.getResources().getString(R.string.unterschreitet);
    }

    /**
     * Places the hours value between the lead resource, the hours unit and the ueberschreitet
     * resource.
     */
    static public String Fahrbegrenzung_2_CAG(Context context, int temp)
    {
        return context.getResources().getString(R.string.beende_die_begrenzung_wenn_die_aussentemp) + " " +
                temp + " " + context.getResources().getString(R.string.stunden) + " " +
                context.getResources().getString(R.string.ueberschreitet);
    }

    /**
     * If selected, returns part 1 for soll followed by " ..."; otherwise returns the
     * keine_fahrbegrenzung_eingestellt resource.
     */
    static public String Fahrbegrenzung_combined_CAG(Context context, boolean selected, float soll, int temp)
    {
        String string;

        if(selected)
        {
            string = Fahrbegrenzung_1_CAG(context, soll) + " ...";
        }
        else
        {
            string = context.getResources().getString(R.string.keine_fahrbegrenzung_eingestellt);
        }

        return string;
    }

    /**
     * If selected, builds the start condition with soll in one-decimal format; otherwise returns
     * the keine_nrk_eingestellt resource.
     */
    static public String Nachtrueckkuehlung_1_CAG(Context context, boolean selected, float soll, int temp)
    {
        String string = "";

        DecimalFormatSymbols dfsTemp = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat decimalFT = new DecimalFormat("0.0");
        dfsTemp.setDecimalSeparator('.');
        decimalFT.setDecimalFormatSymbols(dfsTemp);

        if(selected)
        {
            string = context.getResources().getString(R.string.starte_die_nrk_wenn_aussentemp) + " " +
                    context.getResources().getString(R.string.von_klein) + " " +
                    decimalFT.format(soll) + " \u00B0C ";
        }
        else
        {
            string = context.getResources().getString(R.string.keine_nrk_eingestellt);
        }

        return string;
    }

    /**
     * Returns an empty string when not selected, so only the selected case adds the hours
     * condition.
     */
    static public String Nachtrueckkuehlung_2_CAG(Context context, boolean selected, float soll, int temp)
    {
        String string = "";

        if(selected)
        {
            string = context.getResources().getString(R.string.laenger_als) + " " +
                    temp + " " + context.getResources().getString(R.string.stunden) + " " +
                    context.getResources().getString(R.string.ueberschritten_wird);
        }

        return string;
    }

    /**
     * Joins both parts with one space. When not selected, part 2 is empty, so the result is
     * keine_nrk_eingestellt followed by a trailing space.
     */
    static public String Nachtrueckkuehlung_combined_CAG(Context context, boolean selected, float soll, int temp)
    {
        String string = "";

        String string_1 = Nachtrueckkuehlung_1_CAG(context, selected, soll, temp);
        String string_2 = Nachtrueckkuehlung_2_CAG(context, selected, soll, temp);

        string = string_1 + " " + string_2;

        return string;
    }

    /**
     * Appends the extension delay in minutes, using the einheit_min resource as the unit.
     */
    static public String Fahrverzoegerung_1(Context context, int temp)
    {
        String string = "";

        string += context.getResources().getString(R.string.ausfahrverzoegerung) + " " +
                temp + " " + context.getResources().getString(R.string.einheit_min);

        return string;
    }

    /**
     * Same layout as Fahrverzoegerung_1, but with the retraction delay resource.
     */
    static public String Fahrverzoegerung_2(Context context, int temp)
    {
        String string = "";

        string += context.getResources().getString(R.string.einfahrverzoegerung) + " " +
                temp + " " + context.getResources().getString(R.string.einheit_min);

        return string;
    }

    /**
     * Joins both delays with ", ", extension delay first.
     */
    static public String Fahrverzoegerung_combined(Context context, int temp_1, int temp_2)
    {
        String string = "";

        string += Fahrverzoegerung_1(context, temp_1) + ", " + Fahrverzoegerung_2(context, temp_2);

        return string;
    }

    /**
     * A null or empty name falls back to the period resource plus the index counted from one, so
     * index 0 gives the resource followed by "1". Any other name is returned as is.
     */
    static public String Zeitschaltuhr_Zeitraum_name(Context context, Zeitschaltuhr zeitschaltuhr, int zeitschaltuhr_index)
    {
        String name = zeitschaltuhr.Zeitschaltuhr_Name;
        String empty_name = context.getResources().getString(R.string.zeitschaltuhr_zeitraum) + " " + (zeitschaltuhr_index + 1);

        if((name == null) || (name.equals("")))
        {
            name = empty_name;
        }

        return name;
    }

    /**
     * Same fallback as Zeitschaltuhr_Zeitraum_name, but built from the event resource.
     */
    static public String Zeitschaltuhr_Ereignis_name(Context context, Zeitschaltuhr zeitschaltuhr, int zeitschaltuhr_index)
    {
        String name = zeitschaltuhr.Zeitschaltuhr_Name;
        String empty_name = context.getResources().getString(R.string.zeitschaltuhr_ereignis) + " " + (zeitschaltuhr_index + 1);

        if((name == null) || (name.equals("")))
        {
            name = empty_name;
        }

        return name;
    }

    /**
     * Returns styled text, not a String: if Zeitschaltuhr.isActive is true, a time line followed
     * by a weekday row; otherwise "---".
     */
    static public SpannableStringBuilder Zeitschaltuhr_Zeitrum_Detail(Context context , Zeitschaltuhr zeitschaltuhr)
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String empty_spannable = " ";
        SpannableString spannableString_empty = new SpannableString(empty_spannable);
        // Every separator space is painted transparent.
        spannableString_empty.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, spannableString_empty.length(), 0);

        if(Zeitschaltuhr.isActive(zeitschaltuhr))
        {
            // The time text comes from Detail_Texte_AG.Zeit_raum_Uhrzeit and is drawn in
            // detail_textcolor.
            String zeit_raum = Detail_Texte_AG.Zeit_raum_Uhrzeit(context, zeitschaltuhr);
            SpannableString spannableString_w = new SpannableString(zeit_raum);
            spannableString_w.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_textcolor))   , 0, zeit_raum.length(), 0);
            ssb.append(spannableString_w);
            ssb.append(spannableString_empty);
            ssb.append("\n");

            // The wochentage array is indexed in step with Wochentag, so it needs at least as many
            // entries. Unselected days are painted transparent rather than left out, so each label
            // keeps its width and the selected days stay in the same position in the row.
            String[] wochentage = context.getResources().getStringArray(R.array.wochentage);
            for (int wochentag =0; wochentag < zeitschaltuhr.Wochentag.length; wochentag ++)
            {
                String tag = wochentage[wochentag];
                SpannableString spannableString_t = new SpannableString(tag);
                int color_schwarz_weiss;
                if (zeitschaltuhr.Wochentag[wochentag] != 0)
                {
                    color_schwarz_weiss = context.getResources().getColor(R.color.detail_textcolor);
                }
                else
                {
                    color_schwarz_weiss = Color.TRANSPARENT;
                }
                spannableString_t.setSpan(new ForegroundColorSpan(color_schwarz_weiss), 0, tag.length(), 0);
                ssb.append(spannableString_t);
                ssb.append(spannableString_empty);
            }
        }
        else
        {
            // An inactive entry shows only "---", with no time line and no weekday row.
            String string = "---";
            SpannableString spannableString_t = new SpannableString(string);
            spannableString_t.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_textcolor)), 0, string.length(), 0);
            ssb.append(spannableString_t);
        }

        return ssb;
    }

    /**
     * Same layout as Zeitschaltuhr_Zeitrum_Detail, but the time text comes from
     * Detail_Texte_AG.Zeit_Ereignis_Uhrzeit.
     */
    static public SpannableStringBuilder Zeitschaltuhr_Ereignis_Detail(Context context , Zeitschaltuhr zeitschaltuhr)
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String empty_spannable = " ";
        SpannableString spannableString_empty = new SpannableString(empty_spannable);
        spannableString_empty.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, spannableString_empty.length(), 0);

        if(Zeitschaltuhr.isActive(zeitschaltuhr))
        {
            String zeit_raum = Detail_Texte_AG.Zeit_Ereignis_Uhrzeit(context, zeitschaltuhr);
            SpannableString spannableString_w = new SpannableString(zeit_raum);
            spannableString_w.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_textcolor))   , 0, zeit_raum.length(), 0);
            ssb.append(spannableString_w);
            ssb.append(spannableString_empty);
            ssb.append("\n");

            String[] wochentage = context.getResources().getStringArray(R.array.wochentage);
            for (int wochentag = 0; wochentag < zeitschaltuhr.Wochentag.length; wochentag ++)
            {
                String tag = wochentage[wochentag];
                SpannableString spannableString_t = new SpannableString(tag);
                int color_schwarz_weiss;
                if (zeitschaltuhr.Wochentag[wochentag] != 0)
                {
                    color_schwarz_weiss = context.getResources().getColor(R.color.detail_textcolor);
                }
                else
                {
                    color_schwarz_weiss = Color.TRANSPARENT;
                }
                spannableString_t.setSpan(new ForegroundColorSpan(color_schwarz_weiss), 0, tag.length(), 0);
                ssb.append(spannableString_t);
                ssb.append(spannableString_empty);
            }
        }
        else
        {
            String string = "---";
            SpannableString spannableString_t = new SpannableString(string);
            // The fixed end 3 equals the length of "---", so the whole string is coloured.
            spannableString_t.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_textcolor)) , 0, 3, 0);
            ssb.append(spannableString_t);
        }

        return ssb;
    }
}
