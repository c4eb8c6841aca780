/*
 * Exercises the general settings and the timer periods and events kept in the CAG record. After
 * each confirmed dialog it checks the values in the device's CAG or AG record and the text shown
 * in the settings list. One test defines a timer period and then chooses it for a blind, so the
 * period must be saved before the blind's dialog can offer it.
 */
package de.renrivia.system.automatik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Allgemeine_Einstellungen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Automatik_Temperaturregler;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Beschattung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Zeitschaltuhr_Zeitraum_Settings;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Zeitschaltuhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_AG;
import static stubs.WS1000StandIn.DT_CAG;
import static stubs.WS1000StandIn.SLOT_BLIND;

/** Jobs 42 (timer periods and their choice) and 43 (general settings: the CAG dialogs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class GeneralSettingsAndTimersTest extends AutomatikPath {

    @Test
    public void generalSettingsShowTheDevicesValuesAndSaveTheDawnThreshold() {
        openAutomatik();
        master(Allgemeine_Einstellungen_Fragment.class);
        // Values are right-aligned to three characters: zero shows as two spaces and 0, and 50
        // below as a space and 50.
        assertTrue(detail(R.string.daemmerung), detail(R.string.daemmerung).contains("  0 Lux"));   // the device's record, not the app's default 10

        tap(R.string.daemmerung);
        // Progress 49 on a scale starting at 1 gives the 50 lx asserted below.
        slide(R.id.slider_field_1, 49);                                                 // 1..200 lx
        confirm(DT_CAG);

        assertEquals(50, cag().Helligkeit_Nachtschliessen_Lux);
        assertTrue(detail(R.string.daemmerung), detail(R.string.daemmerung).contains(" 50 Lux"));
    }

    @Test
    public void aTimerPeriodIsDefinedAndChosenForClosingABlind() {
        openAutomatik();
        master(Allgemeine_Einstellungen_Fragment.class);
        tap(R.string.zeitschaltuhr_zeitraum);
        master(Zeitschaltuhr_Zeitraum_Settings.class);
        // The period dialog opens from the first row of the periods list.
        click(R.id.master_fragment, 0);                                                 // period 1
        type(R.id.editText, "Abend");
        time(R.id.zeit_picker_von, 18, 30);
        time(R.id.zeit_picker_bis, 22, 0);
        press(R.id.montag);
        press(R.id.freitag);
        confirm(DT_CAG);

        Zeitschaltuhr period = cag().zeitraum[0];
        assertEquals("Abend", period.Zeitschaltuhr_Name);
        assertEquals(18, period.Zeitraum_Beginn_Stunde);
        assertEquals(30, period.Zeitraum_Beginn_Minute);
        assertEquals(22, period.Zeitraum_Ende_Stunde);
        // Weekdays are indexed from Monday at 0: Monday and Friday are 1 at indices 0 and 4, while
        // Tuesday at 1 stays 0.
        assertEquals(1, period.Wochentag[0]);
        assertEquals(0, period.Wochentag[1]);
        assertEquals(1, period.Wochentag[4]);
        // The list row of period 1 must show its new name.
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).get(0).contains("Abend"));

        tab(R.id.automatic_button);
        openSlot(R.string.jalousie, "Jalousie Wohnen");
        master(Beschattung.class);
        tap(R.string.zeitschließen);
        // Rows of the choice are found by an id equal to their index, so 0 is period 1 and 1 is
        // period 2.
        dialog().findViewById(R.id.checkbox_group).findViewById(0).findViewById(R.id.zeitraum).performClick();
        dialog().findViewById(R.id.checkbox_group).findViewById(1).findViewById(R.id.zeitraum).performClick(); // no days set: not choosable
        confirm(DT_AG);

        assertEquals(1, ag(SLOT_BLIND).Zeitschaltuhr_Zeitschliessen[0]);
        // Period 2 has no weekdays, so tapping it leaves its flag at 0.
        assertEquals(0, ag(SLOT_BLIND).Zeitschaltuhr_Zeitschliessen[1]);
        assertTrue(detail(R.string.zeitschließen), detail(R.string.zeitschließen).contains("Abend"));
    }

    @Test
    public void theFrostAlarmKeepsTheHalfDegreesSet() {
        openAutomatik();
        master(Allgemeine_Einstellungen_Fragment.class);
        tap(R.string.frostalarm);
        press(R.id.on_off);
        slide(R.id.slider_3, 25);                                                       // end -5..10 °C in 0.5: 7.5
        // The start uses the same base of -5 and step of 0.5: 15 steps give -5 + 7.5 = 2.5.
        slide(R.id.slider_1, 15);                                                       // start: 2.5
        confirm(DT_CAG);

        CAG_Parameter cag = cag();
        assertTrue(cag.Frostalarm_Enable);
        assertEquals(2.5f, cag.Frostalarm_Start_Temperatur, 0.01f);
        assertEquals(7.5f, cag.Frostalarm_Ende_Temperatur, 0.01f);
        assertTrue(detail(R.string.frostalarm), detail(R.string.frostalarm).contains("2.5"));
    }

    @Test
    public void eventsEditedFromTheControllersEventChoiceLeaveThePeriodsAlone() {
        openAutomatik();
        openSlot(R.string.temperaturregler, "Heizung Wohnen");
        master(Automatik_Temperaturregler.class);
        tap(R.string.zeitabhaengige_Moduumschlatung);
        // Each pass opens an event from the controller's choice, adds Wednesday and confirms,
        // after which the choice dialog must be showing again for the next event.
        for (int event : new int[]{1, 17}) {                                            // events 2 and 18 (there are 16 periods, 32 events)
            dialog().findViewById(R.id.checkbox_group).findViewById(event).findViewById(R.id.aendern).performClick();
            press(R.id.mittwoch);
            confirm(DT_CAG);
        }

        CAG_Parameter cag = cag();
        // Wednesday is index 2; both events gain it, while period 2 at zeitraum[1], which shares
        // index 1 with event 2, stays untouched.
        assertEquals(1, cag.events[1].Wochentag[2]);
        assertEquals(1, cag.events[17].Wochentag[2]);
        assertEquals(0, cag.zeitraum[1].Wochentag[2]);
        assertTrue(Zeitschaltuhr.isActive(cag.events[17]));
    }
}
