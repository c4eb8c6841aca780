/*
 * Sets values in the Automatik tab's ventilation, heating, air-conditioning and
 * temperature-controller screens through their dialogs. Each test confirms with OK, waits for a
 * new put of the AG or CAG record, and then decodes the stored record. It then checks that the
 * row's detail text matches. The last test first defines a timer event and then uses it, because
 * the controller's time-based mode switching refers to that event.
 */
package de.renrivia.system.automatik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Allgemeine_Einstellungen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Automatik_Temperaturregler;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Heizung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Klima;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Lueftung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Zeitschaltuhr_Ereignis_Settings;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_AG;
import static stubs.WS1000StandIn.DT_CAG;
import static stubs.WS1000StandIn.SLOT_AIR_CON;
import static stubs.WS1000StandIn.SLOT_FAN;
import static stubs.WS1000StandIn.SLOT_HEATING;
import static stubs.WS1000StandIn.SLOT_THERMOSTAT;

/** Jobs 35 (ventilation), 36 (heating), 37 (climate) and 41 (temperature controller). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ClimateAutomatikTest extends AutomatikPath {

    @Test
    public void aFanLocksColdSupplyAirBelowTheOutsideTemperatureSet() {
        openAutomatik();
        openSlot(R.string.lueftung, "Luefter Bad");
        master(Lueftung.class);

        tap(R.string.aussentemperatur);
        press(R.id.on_off);
        // Step 30 from -10 °C in 0.5 °C steps gives -10 + 30 × 0.5 = 5.0 °C, the value asserted
        // below.
        slide(R.id.slider_field_1, 30);                                                 // -10..20 °C in 0.5
        // confirm counts the AG puts before pressing OK and waits for one more, so the record read
        // next is the one just sent.
        confirm(DT_AG);

        AG_Parameter ag = ag(SLOT_FAN);
        assertTrue(ag.Kalt_Zuluft_Sperere_Enable);
        assertEquals(5.0f, ag.Kalt_Zuluft_Temperatur, 0.01f);
        assertTrue(detail(R.string.aussentemperatur), detail(R.string.aussentemperatur).contains("5.0"));
    }

    @Test
    public void aHeatingHeatsToTheDayTemperatureSet() {
        openAutomatik();
        openSlot(R.string.heizung, "Heizung Keller");
        master(Heizung.class);

        tap(R.string.innentemperatur_tag);
        // Step 43 from 0 °C in 0.5 °C steps gives 43 × 0.5 = 21.5 °C.
        slide(R.id.slider_field_1, 43);                                                 // 0..50 °C in 0.5
        confirm(DT_AG);

        assertEquals(21.5f, ag(SLOT_HEATING).Innentemperatur_Heizen_Tag, 0.01f);
        assertTrue(detail(R.string.innentemperatur_tag), detail(R.string.innentemperatur_tag).contains("21.5"));
    }

    @Test
    public void anAirConditionerCoolsAboveTheDayTemperatureSet() {
        openAutomatik();
        openSlot(R.string.klimagerät, "Klima Buero");
        master(Klima.class);

        tap(R.string.innentemperatur_tag);
        // The assertion expects 26.0 °C, which equals 52 half-degree steps from 0 as in the
        // heating slider.
        slide(R.id.slider_field_1, 52);
        confirm(DT_AG);

        assertEquals(26.0f, ag(SLOT_AIR_CON).Innentemperatur_Kuehlen_Tag, 0.01f);
        // The heating slot's cooling value must stay 0, so the put changed only the air
        // conditioner's record.
        assertEquals(0f, ag(SLOT_HEATING).Innentemperatur_Kuehlen_Tag, 0.01f);
        assertTrue(detail(R.string.innentemperatur_tag), detail(R.string.innentemperatur_tag).contains("26.0"));
    }

    @Test
    public void aTemperatureControllerSwitchesToEcoAtATimerEvent() {
        openAutomatik();
        master(Allgemeine_Einstellungen_Fragment.class);
        tap(R.string.zeitschaltuhr_ereignis);
        master(Zeitschaltuhr_Ereignis_Settings.class);
        // Rows here are matched by view id, and id 0 is the first event.
        click(R.id.master_fragment, 0);                                                 // event 1
        type(R.id.editText, "Morgens");
        time(R.id.zeit_picker_von, 6, 30);
        press(R.id.dienstag);
        confirm(DT_CAG);
        assertEquals(6, cag().events[0].Zeitraum_Beginn_Stunde);
        // Tapping the Tuesday button must set index 1 of the event's weekday array.
        assertEquals(1, cag().events[0].Wochentag[1]);

        tab(R.id.automatic_button);
        openSlot(R.string.temperaturregler, "Heizung Wohnen");
        master(Automatik_Temperaturregler.class);
        tap(R.string.zeitabhaengige_Moduumschlatung);
        // Inside the mode-switching dialog, the child with id 0 of the checkbox group stands for
        // event 1; its period view is tapped to pick the event defined above.
        dialog().findViewById(R.id.checkbox_group).findViewById(0).findViewById(R.id.zeitraum).performClick();
        press(R.id.modusumschlatung_start_button);                                       // HVAC_Mode_Switching: use it
        // Pressing eco must make the stored start mode of that entry 3, as asserted below.
        press(R.id.eco_button);
        // This OK closes only the inner dialog; dialog() then returns the event choice below it,
        // whose OK is pressed by confirm.
        press(R.id.OK);                                                                 // back to the event choice
        confirm(DT_AG);

        AG_Parameter ag = ag(SLOT_THERMOSTAT);
        assertEquals(1, ag.hvac_Zeitschaltung[0].HAVC_Umschaltung_Start_Verwenden);
        assertEquals(3, ag.hvac_Zeitschaltung[0].HAVC_Modus_Start);
        // The second timer entry must stay unused, so only the chosen event was switched on.
        assertEquals(0, ag.hvac_Zeitschaltung[1].HAVC_Umschaltung_Start_Verwenden);
        assertTrue(detail(R.string.zeitabhaengige_Moduumschlatung), detail(R.string.zeitabhaengige_Moduumschlatung).contains("Morgens"));
    }
}
