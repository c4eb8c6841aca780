package de.renrivia.startpage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.startpage.activities_fragments.WeatherFragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5 and 6: the weather window and the start list of the display's start page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class StartPageTest extends StartpageBase {

    @Test
    public void weatherWindowShowsTheDeviceWeatherOnPagesOneAndTwo() {
        openStartPage();
        String windStrength = page.getString(R.string.windstaerke), windDirection = page.getString(R.string.windrichtung);
        // outdoor 12.3 °C: the big field rounds to 12, page 1 shows 12.3 and wind 3.2 m/s
        assertTrue(host.runUntil(() -> !dataGets(WS1000StandIn.DT_WEATHER).isEmpty() && host.texts().contains("12"), 5000));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("12.3", windStrength, "3.2")));
        assertFalse(texts.contains(windDirection));

        tap(R.id.button_right);
        texts = host.texts();
        // page 2: wind direction 225.0° in the outdoor field, the UV index with its text instead of wind strength
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(windDirection, "225.0", page.getString(R.string.uvi) + ": mittel")));
        assertFalse(texts.contains(windStrength));

        tap(R.id.button_left);
        assertTrue(host.texts().containsAll(Arrays.asList("12.3", windStrength)));
        assertTrue(page.getVisibleFragmentMain() instanceof WeatherFragment);
    }

    @Test
    public void startListFollowsTheDeviceOrderAndOpensADriveInTheMainPane() {
        device.setStartPageOrder(WS1000StandIn.SLOTS + 1, WS1000StandIn.SLOT_THERMOSTAT);
        openStartPage();
        assertEquals(Arrays.asList("System", "Manuell", "Hilfe", "Heizung Wohnen", "Jalousie Wohnen", "Rollladen Kueche",
                "Licht Flur", "Dimmer Essen", "Sicherungsmodul", "Startseite"), listNames());

        tapEntry("Rollladen Kueche");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof ManuellFragment, 5000));
        // the drive's state was asked for first (data get 21 for its slot)
        assertTrue(dataGets(WS1000StandIn.DT_STATUS).stream().anyMatch(f -> ByteBuffer.wrap(f).getShort(19) == WS1000StandIn.SLOT_SHUTTER));
        assertTrue(host.texts().contains("Rollladen Kueche"));
    }
}
