package de.renrivia.manuell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_STATUS;
import static stubs.WS1000StandIn.SLOT_THERMOSTAT;

/**
 * Job 21: state icons and sensor texts follow the polled slot status (GET 21 every 500 ms); here
 * on the page that a drive of the start page opens in its master pane.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StatusTest extends WithDevice {

    private long statusGets() {
        return device.received().stream().filter(f -> f.length == 26 && f[2] == 0 && f[21] == 8 && f[23] == DT_STATUS
                && f[20] == SLOT_THERMOSTAT).count();
    }

    @Test
    public void thePageFollowsTheDevicesStatus() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> position(list(host), "Heizung Wohnen") >= 0, WAIT));
        switchPage(host, "Heizung Wohnen");
        assertTrue(host.texts().contains("20.5  °C"));
        assertFalse(view(host, R.id.regenalarm_img).isShown());
        long gets = statusGets();
        assertTrue(host.runUntil(() -> statusGets() >= gets + 3, WAIT));

        device.setStatus(SLOT_THERMOSTAT, 68, (byte) 0, (byte) 230);   // room temperature 23.0 degrees
        device.setStatus(SLOT_THERMOSTAT, 1, (byte) 3);                // rain alarm (red)
        assertTrue(host.runUntil(() -> host.texts().contains("23.0  °C"), WAIT));
        assertTrue(view(host, R.id.regenalarm_img).isShown());
    }
}
