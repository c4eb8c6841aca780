/*
 * Drives a blind and a window through their automatic-settings dialogs, then checks the AG record
 * the device received for each slot and the text the detail rows show afterwards. Each test opens
 * the automatic tab, picks a kind and a named slot, waits for the expected master fragment, taps a
 * settings row, changes the dialog and confirms it with an AG put expected.
 */
package de.renrivia.system.automatik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Beschattung;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Fenster;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_AG;
import static stubs.WS1000StandIn.SLOT_BLIND;
import static stubs.WS1000StandIn.SLOT_WINDOW;

/** Jobs 33 (shading) and 34 (windows): a drive's automatic settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class DrivesAutomatikTest extends AutomatikPath {

    @Test
    public void aBlindShadesFromTheBrightnessSetInItsDialog() {
        openAutomatik();
        openSlot(R.string.jalousie, "Jalousie Wohnen");
        master(Beschattung.class);

        tap(R.string.lichtstaerke);
        press(R.id.helligkeitsabhaengig);
        // The slider starts at 1, so progress 39 is stored as 40 kLux, as the assertions below
        // expect.
        slide(R.id.slider_field_1, 39);                                                 // 1..100 kLux
        confirm(DT_AG);

        AG_Parameter ag = ag(SLOT_BLIND);
        // Choosing the brightness-dependent mode is expected to leave status 2 in the record.
        assertEquals(2, ag.Sonne_Schliessen_Status);
        assertEquals(40, ag.Sonne_Schliessen_ab_K_Lux);
        assertTrue(detail(R.string.lichtstaerke), detail(R.string.lichtstaerke).contains("40 kLux"));
        assertTrue(detail(R.string.sonnenrichtung), detail(R.string.sonnenrichtung).length() > 0);  // the sun's rows now apply
    }

    @Test
    public void aWindowOpensForWindFromTheDirectionSet() {
        openAutomatik();
        openSlot(R.string.fenster, "Fenster Bad");
        master(Fenster.class);

        tap(R.string.windsensor);
        press(R.id.ws);                                                                 // the weather station's wind
        confirm(DT_AG);
        tap(R.string.windlueftung);
        press(R.id.on_off);
        confirm(DT_AG);
        tap(R.string.windlueftung_richtung);
        press(R.id.sued_button);
        confirm(DT_AG);

        // Three dialogs are confirmed one after another, each with an AG put expected, and the
        // record is read once at the end.
        AG_Parameter ag = ag(SLOT_WINDOW);
        assertTrue(ag.Windesensor_P03_Enabled);
        assertTrue(ag.Windlueftung_Enabled);
        // The south button yields the range 90 to 270 degrees in the window's record.
        assertEquals(90, ag.Windlueften_Richtung_von_Grad);
        assertEquals(270, ag.Windlueften_Richtung_bis_Grad);
        // Only the window slot's record changes, so the blind slot's direction stays 0.
        assertEquals(0, ag(SLOT_BLIND).Windlueften_Richtung_von_Grad);
        assertTrue(detail(R.string.windlueftung_richtung), detail(R.string.windlueftung_richtung).contains("270"));
        assertTrue(detail(R.string.nrk_innentemp), detail(R.string.nrk_innentemp).startsWith("Öffne Fenster zur NRK, bis die Innentemperatur unter"));
    }
}
