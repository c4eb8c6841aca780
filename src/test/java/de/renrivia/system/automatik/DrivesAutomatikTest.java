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
        slide(R.id.slider_field_1, 39);                                                 // 1..100 kLux
        confirm(DT_AG);

        AG_Parameter ag = ag(SLOT_BLIND);
        assertEquals(2, ag.Sonne_Schliessen_Status);
        assertEquals(40, ag.Sonne_Schliessen_ab_K_Lux);
        assertTrue(detail(R.string.lichtstaerke), detail(R.string.lichtstaerke).contains("40 kLux"));
        tap(R.string.sonnenrichtung);                                                   // open now that shading depends on the sun
        press(R.id.west_button);
        confirm(DT_AG);
        assertEquals(180, ag(SLOT_BLIND).Sonne_Schliessen_Azimut_von_Grad);
        assertEquals(360, ag(SLOT_BLIND).Sonne_Schliessen_Azimut_bis_Grad);
    }

    @Test
    public void aWindowClosesOnRainOnceSetInItsDialog() {
        openAutomatik();
        openSlot(R.string.fenster, "Fenster Bad");
        master(Fenster.class);

        tap(R.string.regenalarm);
        press(R.id.eins_button_ja);
        confirm(DT_AG);

        assertEquals(1, ag(SLOT_WINDOW).Regenalarm);
        assertEquals(0, ag(SLOT_BLIND).Regenalarm);
        assertTrue(detail(R.string.regenalarm), detail(R.string.regenalarm).endsWith(host.current.getString(R.string.ja)));
    }
}
