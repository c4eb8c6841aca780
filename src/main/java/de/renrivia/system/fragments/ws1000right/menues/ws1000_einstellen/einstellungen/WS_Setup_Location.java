/*
 * Shows a modal location dialog where the user sets a place either by choosing a city from a
 * built-in list or by entering degrees and minutes of east longitude and north latitude. The
 * constructor copies the stored coordinates from the system parameter set into working fields,
 * matches them against the city table to preselect country and city, then wires the pickers and
 * buttons to those fields. Choosing a city copies its coordinates into the working fields, while
 * the coordinate pickers write them directly. Only the confirm button writes the working values
 * back, sends them through the Api and asks the parent to redraw; cancel drops them.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ViewFlipper;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WS_Setup_Location {

    /**
     * Parameter set obtained from the Api; the dialog reads the stored coordinates from it at
     * start and writes them back only on confirm.
     */
    System_Parameter system_parameter;

    final WS_SetupFragment parent;
    private Api api;
    private CAG_Parameter para;
    private Context context;

    private Button stadt_button, koordinaten_button;
    /**
     * True while city mode is active; it picks the view the flipper opens with, and confirm stores
     * it as coordinates_custom and sends it with the location.
     */
    private boolean stadt_button_selected;

    /**
     * Index into countries and into that country's cities list, or -1 when the working coordinates
     * match no city exactly.
     */
    private int land, stadt;
    /**
     * Working coordinates, changed by the coordinate pickers or by choosing a city, and copied to
     * system_parameter only when confirmed.
     */
    private int ost_laenge_grad;
    private int ost_laenge_minute;
    private int nord_breite_grad;
    private int nord_breite_minute;

    NumberPicker country, city, ost_laenge_1, ost_laenge_2, nord_breite_1, nord_breite_2;

    /**
     * Built by setupCountries; a position in this list is the country picker value and the value
     * of land.
     */
    private List<Country> countries;

    public WS_Setup_Location(final Context context, WS_SetupFragment parent)
    {
        this.parent = parent;
        this.context = context;
        api = (Api) context.getApplicationContext();
        para = api.get_CAG_Parameter();
        system_parameter = api.get_System_Parameter();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.PopupThemeDark);
        builder.setIcon(R.drawable.mapmarker);
        builder.setView(R.layout.standort);
        builder.setTitle(this.context.getResources().getString(R.string.standort));

        final AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);

        // Must run before mapCoordsToCity, because the coordinate lookup searches this list.
        setupCountries();
        ost_laenge_grad = system_parameter.ost_laenge_grad;
        ost_laenge_minute = system_parameter.ost_laenge_minute;
        nord_breite_grad = system_parameter.nord_breite_grad;
        nord_breite_minute = system_parameter.nord_breite_minute;

        // Example: stored 13°22' east and 52°31' north match Berlin, so land becomes 0 and stadt
        // Berlin's index in the name-sorted list; any pair that matches no city sets both to -1.
        mapCoordsToCity();

        // The dialog opens in city mode only when the stored coordinates matched a city exactly.
        if (land != -1 && stadt != -1)
            stadt_button_selected = true;
        else
            stadt_button_selected = false;

        country = (NumberPicker)alert.findViewById(R.id.country_picker);
        city = (NumberPicker) alert.findViewById(R.id.city_picker);

        country.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        country.setMinValue(0);

        // The picker maximum is inclusive, so one country gives the range 0..0; an empty list also
        // leaves it at 0.
        if (countries.size() > 0)
            country.setMaxValue(countries.size()-1);
        else
            country.setMaxValue(0);

        String[] cntries = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
           cntries[i] = countries.get(i).text;
        }

        country.setDisplayedValues(cntries);

         /* Number Picker Country */
        country.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The check also passes when oldVal equals newVal but land differs from it, for
                // example while land is still -1. The city resets to the first entry and its
                // coordinates are loaded.
                if (oldVal != newVal || land != newVal) {
                    land = newVal;
                    stadt = 0;  // Reset the city!
                    setCoordsToCity(land, stadt);
                }
            }
        });

        // -1 is outside the picker range, so an unmatched location shows the first entry.
        if (land != -1)
            country.setValue(land);
        else
            country.setValue(0);

        city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        city.setMinValue(0);

        // The city picker is filled from the first country's list; setupCountries builds exactly
        // one country.
        if (countries.size() > 0) {

            if (countries.get(0).cities.size() > 0)
                city.setMaxValue(countries.get(0).cities.size() - 1);
            else
                city.setMaxValue(0);

            String[] cts = new String[countries.get(0).cities.size()];
            for (int i = 0; i < countries.get(0).cities.size(); i++) {
                cts[i] = countries.get(0).cities.get(i).text;
            }

            city.setDisplayedValues(cts);
        }

        /* Number Picker City */
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A city can be chosen before any country; land then defaults to 0 so
                // setCoordsToCity gets a valid index.
                if (oldVal != newVal || stadt != newVal) {
                    if (land == -1)
                        land = 0;

                    stadt = newVal;
                    setCoordsToCity(land, stadt);
                }
            }
        });
        if (stadt != -1)
            city.setValue(stadt);
        else
            city.setValue(0);

        ost_laenge_1 = (NumberPicker)alert.findViewById(R.id.picker_oestliche_laenge_1);
        ost_laenge_1.setMinValue(0);
        // Degrees take 0..360 and wrap; the value itself is what is stored and sent.
        ost_laenge_1.setMaxValue(360);
        ost_laenge_1.setWrapSelectorWheel(true);
        ost_laenge_1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ost_laenge_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                ost_laenge_grad = newVal;
            }
        });
        ost_laenge_1.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Only the label changes: values from 180 up are shown minus 180, so 200 reads as
                // 20° while ost_laenge_grad keeps 200.
                if (value >= 180)
                    value -= 180;
                return String.format("%d°", value);
            }
        });
        ost_laenge_1.setValue(ost_laenge_grad);
        // The picker's first child, when present, is made invisible; the same is done for each
        // coordinate picker.
        View divider = ost_laenge_1.getChildAt(0);
        if (divider != null)
            divider.setVisibility(View.INVISIBLE);

        ost_laenge_2 = (NumberPicker)alert.findViewById(R.id.picker_oestliche_laenge_2);
        ost_laenge_2.setMinValue(0);
        ost_laenge_2.setMaxValue(59);
        ost_laenge_2.setWrapSelectorWheel(true);
        ost_laenge_2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ost_laenge_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                ost_laenge_minute = newVal;
            }
        });
        ost_laenge_2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Minutes show with two digits and a trailing double quote, so 5 reads as 05".
                return String.format("%02d\"", value);
            }
        });
        ost_laenge_2.setValue(ost_laenge_minute);
        divider = ost_laenge_2.getChildAt(0);
        if (divider != null)
            divider.setVisibility(View.INVISIBLE);

        nord_breite_1 = (NumberPicker)alert.findViewById(R.id.picker_noerdliche_breite_1);
        nord_breite_1.setMinValue(0);
        // Latitude degrees take 0..180; the label rule is the same as for longitude, so 180 reads
        // as 0°.
        nord_breite_1.setMaxValue(180);
        nord_breite_1.setWrapSelectorWheel(true);
        nord_breite_1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        nord_breite_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                nord_breite_grad = newVal;
            }
        });
        nord_breite_1.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value >= 180)
                    value -= 180;
                return String.format("%d°", value);
            }
        });
        nord_breite_1.setValue(nord_breite_grad);
        divider = nord_breite_1.getChildAt(0);
        if (divider != null)
            divider.setVisibility(View.INVISIBLE);

        nord_breite_2 = (NumberPicker)alert.findViewById(R.id.picker_noerdliche_breite_2);
        nord_breite_2.setMinValue(0);
        nord_breite_2.setMaxValue(59);
        nord_breite_2.setWrapSelectorWheel(true);
        nord_breite_2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        nord_breite_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                nord_breite_minute = newVal;
            }
        });
        nord_breite_2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d\"", value);
            }
        });
        nord_breite_2.setValue(nord_breite_minute);
        divider = nord_breite_2.getChildAt(0);
        if (divider != null)
            divider.setVisibility(View.INVISIBLE);

        /* Standort_Bestaetigen_Button */
        Button b = (Button)alert.findViewById(R.id.Standort_Bestaetigen_Button);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // In city mode without a matched city, for example when the user never moved the
                // pickers, the current picker positions are taken and that city's coordinates
                // loaded before saving. When land and stadt are already valid, the working
                // coordinates already hold the chosen city's values.
                if (stadt_button_selected && (land == -1 || stadt == -1)) {
                    land = country.getValue();
                    stadt = city.getValue();
                    setCoordsToCity(land, stadt);
                }
                // Working values go back to the shared parameter set before the send, so both hold
                // the same location.
                system_parameter.ost_laenge_grad = ost_laenge_grad;
                system_parameter.ost_laenge_minute = ost_laenge_minute;
                system_parameter.nord_breite_grad = nord_breite_grad;
                system_parameter.nord_breite_minute = nord_breite_minute;
                system_parameter.coordinates_custom = stadt_button_selected;
                // In coordinate mode land and stadt may still be -1 and are sent as they are.
                api.send_set_location(stadt_button_selected, land, stadt, ost_laenge_grad,
                        ost_laenge_minute, nord_breite_grad, nord_breite_minute);
                // The redraw comes after the parameter set is updated, so the list shows the new
                // location.
                parent.redrawListView();
                alert.cancel();
            }
        });

        /* Standort_Abbrechen_Button */
        b = (Button)alert.findViewById(R.id.Standort_Abbrechen_Button);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
            }
        });

        /* Standort Stadt Button */
        stadt_button = (Button)alert.findViewById(R.id.stadt_button);
        stadt_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Entering city mode matches the current coordinates again, so hand-entered values
                // that equal a city select it, and any others fall back to index 0 in
                // updatePickers.
                mapCoordsToCity();
                updatePickers();
                ViewFlipper flipper = (ViewFlipper)alert.findViewById(R.id.myViewFlipper);
                flipper.setDisplayedChild(flipper.indexOfChild(alert.findViewById(R.id.loc)));
                stadt_button.setActivated(true);
                koordinaten_button.setActivated(false);
                stadt_button_selected = true;
            }
        });

        /* Standort Koordinaten Button */
        koordinaten_button = (Button)alert.findViewById(R.id.koordinaten_button);
        koordinaten_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Entering coordinate mode only refreshes the pickers; land and stadt keep their
                // values.
                updatePickers();
                ViewFlipper flipper = (ViewFlipper)alert.findViewById(R.id.myViewFlipper);
                flipper.setDisplayedChild(flipper.indexOfChild(alert.findViewById(R.id.coord)));
                stadt_button.setActivated(false);
                koordinaten_button.setActivated(true);
                stadt_button_selected = false;
            }
        });

        // The starting view and button states follow the match made above.
        if (stadt_button_selected) {
            stadt_button.setActivated(true);
            koordinaten_button.setActivated(false);
            ViewFlipper flipper = (ViewFlipper)alert.findViewById(R.id.myViewFlipper);
            flipper.setDisplayedChild(flipper.indexOfChild(alert.findViewById(R.id.loc)));
        } else {
            stadt_button.setActivated(false);
            koordinaten_button.setActivated(true);
            ViewFlipper flipper = (ViewFlipper)alert.findViewById(R.id.myViewFlipper);
            flipper.setDisplayedChild(flipper.indexOfChild(alert.findViewById(R.id.coord)));
        }

    }

    /**
     * Cities are sorted by name before being added, so every picker index, and every stadt value
     * sent, follows alphabetical order; adding a city can shift the index of the cities sorted
     * after it.
     */
    private void setupCountries() {
        countries = new ArrayList<Country>();

        List<City> deutschland = new ArrayList<City>();
        deutschland.add(new City(13, 44, 51, 3, context.getResources().getString(R.string.dresden)));
        deutschland.add(new City(12, 22, 51, 20, "Leipzig"));
        deutschland.add(new City(13, 22, 52, 31, "Berlin"));
        deutschland.add(new City(12, 8, 54, 5, "Rostock"));
        deutschland.add(new City(9, 59, 53, 32, "Hamburg"));
        deutschland.add(new City(9, 26, 54, 47, "Flensburg"));
        deutschland.add(new City(8, 48, 53, 4, "Bremen"));
        deutschland.add(new City(9, 44, 52, 22, "Hannover"));
        deutschland.add(new City(9, 29, 51, 19, "Kassel"));
        deutschland.add(new City(8, 46, 50, 48, "Marburg a. d. Lahn"));
        deutschland.add(new City(9, 41, 50, 33, "Fulda"));
        deutschland.add(new City(11, 37, 52, 7, "Magdeburg"));
        deutschland.add(new City(6, 47, 51, 13, "Düsseldorf"));
        deutschland.add(new City(8, 3, 52, 16, "Osnabrück"));
        deutschland.add(new City(7, 36, 50, 21, "Koblenz"));
        deutschland.add(new City(8, 40, 50, 6, "Frankfurt am Main"));
        deutschland.add(new City(6, 59, 49, 14, "Saarbrücken"));
        deutschland.add(new City(8, 27, 49, 29, "Mannheim"));
        deutschland.add(new City(7, 51, 48, 0, "Freiburg (Breisgau)"));
        deutschland.add(new City(11, 34, 48, 8, "München"));
        deutschland.add(new City(10, 19, 47, 43, "Kempten (Allgäu)"));
        deutschland.add(new City(9, 28, 47, 39, "Friedrichshafen"));
        deutschland.add(new City(9, 59, 48, 24, "Ulm"));
        deutschland.add(new City(11, 5, 49, 26, "Nürnberg"));
        deutschland.add(new City(12, 5, 49, 0, "Regensburg"));
        deutschland.add(new City(13, 26, 48, 34, "Passau"));
        deutschland.add(new City(9, 55, 49, 47, "Würzburg"));
        deutschland.add(new City(11, 2, 50, 58, "Erfurt"));
        Collections.sort(deutschland, new CityNameComparator());
        countries.add(new Country(context.getResources().getString(R.string.deutschland), deutschland));
    }

    /**
     * Named group of cities; text is the label shown in the country picker.
     */
    class Country
    {
        public String text;
        List<City> cities;

        Country(String text, List<City> cities) {
            this.text = text;
            this.cities = cities;
        }
    }

    /**
     * Constructor order is longitude degrees and minutes, then latitude degrees and minutes, which
     * is how the table in setupCountries lists them.
     */
    class City
    {
        public String text;
        int long_degree, long_min, lat_degree, lat_min;

        City(int long_degree, int long_min, int lat_degree, int lat_min, String text) {
            this.text = text;
            this.long_degree = long_degree;
            this.long_min = long_min;
            this.lat_degree = lat_degree;
            this.lat_min = lat_min;
        }
    }

    /**
     * Uses String.compareTo, which compares char codes, so it is case sensitive and letters with
     * umlauts sort after all plain letters at the same position.
     */
    class CityNameComparator implements Comparator<City>
    {
        @Override
        public int compare(City lhs, City rhs) {
            return lhs.text.compareTo(rhs.text);
        }
    }

    /**
     * Both lookups use the same scan and stop at the same first match, so land and stadt always
     * point to one city, or both are -1.
     */
    private void mapCoordsToCity() {
        land = getCountryByCoords(ost_laenge_grad, ost_laenge_minute, nord_breite_grad, nord_breite_minute);
        stadt = getCityByCoords(ost_laenge_grad, ost_laenge_minute, nord_breite_grad, nord_breite_minute);
    }

    /**
     * An index of -1 or one out of range leaves the working coordinates unchanged.
     */
    private void setCoordsToCity(int land, int stadt) {
        if (land == -1 || stadt == -1 || land >= countries.size() || stadt >= countries.get(land).cities.size())
            return;

        ost_laenge_grad = countries.get(land).cities.get(stadt).long_degree;
        ost_laenge_minute = countries.get(land).cities.get(stadt).long_min;
        nord_breite_grad = countries.get(land).cities.get(stadt).lat_degree;
        nord_breite_minute = countries.get(land).cities.get(stadt).lat_min;
    }

    /**
     * NumberPicker.setValue does not call the change listeners, so pushing values here does not
     * reset stadt or overwrite the working coordinates.
     */
    private void updatePickers() {
        ost_laenge_1.setValue(ost_laenge_grad);
        ost_laenge_2.setValue(ost_laenge_minute);
        nord_breite_1.setValue(nord_breite_grad);
        nord_breite_2.setValue(nord_breite_minute);

        if (land != -1)
            country.setValue(land);
        else
            country.setValue(0);

        if (stadt != -1)
            city.setValue(stadt);
        else
            city.setValue(0);
    }

    /**
     * Linear scan over every country and city; a city matches only when all four values are equal,
     * and the first match wins.
     */
    private int getCountryByCoords(int long_degree, int long_min, int lat_degree, int lat_min) {
        for (int land = 0; land < countries.size(); land++) {
            for (int stadt = 0; stadt < countries.get(land).cities.size(); stadt++) {
                if (countries.get(land).cities.get(stadt).lat_degree == lat_degree &&
                        countries.get(land).cities.get(stadt).lat_min == lat_min &&
                        countries.get(land).cities.get(stadt).long_degree == long_degree &&
                        countries.get(land).cities.get(stadt).long_min == long_min) {
                    return land;
                }
            }
        }

        return -1;
    }

    /**
     * Same scan as getCountryByCoords but returns the city's position within its own country's
     * list.
     */
    private int getCityByCoords(int long_degree, int long_min, int lat_degree, int lat_min) {
        for (int land = 0; land < countries.size(); land++) {
            for (int stadt = 0; stadt < countries.get(land).cities.size(); stadt++) {
                if (countries.get(land).cities.get(stadt).lat_degree == lat_degree &&
                        countries.get(land).cities.get(stadt).lat_min == lat_min &&
                        countries.get(land).cities.get(stadt).long_degree == long_degree &&
                        countries.get(land).cities.get(stadt).long_min == long_min) {
                    return stadt;
                }
            }
        }

        return -1;
    }
}
