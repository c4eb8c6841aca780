package de.renrivia.manuell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.WithDevice;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.SLOT_BLIND;

/** Job 15: drives - up / down / stop on press, long press and release; position and slat sliders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class DrivesTest extends WithDevice {

    /**
     * Returns the command code in the first byte of the last manual command, masked to 0-255
     * because Java bytes are signed. It returns -1 while no command has reached the slot.
     */
    private int lastOperation(int slot) {
        byte[] r = device.lastManualCommand(slot);
        return r == null ? -1 : r[0] & 0xFF;
    }

    @Test
    public void upDownStopAndSlidersReachTheDeviceAndThePageShowsTheNewPosition() {
        openPage(host, true, "Jalousie Wohnen");

        touch(view(host, R.id.ab_taster_manu_menue), android.view.MotionEvent.ACTION_DOWN);
        assertTrue(host.runUntil(() -> lastOperation(SLOT_BLIND) == 68, WAIT));
        // Releasing the down button is expected to send a different code (100) from the press
        // (68), and the page then shows both values at 100 %.
        touch(view(host, R.id.ab_taster_manu_menue), android.view.MotionEvent.ACTION_UP);
        assertTrue(host.runUntil(() -> lastOperation(SLOT_BLIND) == 100, WAIT));
        assertTrue(host.runUntil(() -> host.texts().contains("100 %, 100 %"), WAIT));

        longPress(view(host, R.id.auf_taster_manu_menue));
        assertTrue(host.runUntil(() -> lastOperation(SLOT_BLIND) == 112, WAIT));

        longPress(view(host, R.id.stop_button));
        assertTrue(host.runUntil(() -> lastOperation(SLOT_BLIND) == 116, WAIT));

        drag(view(host, R.id.slider_manu_pos), 40);
        assertTrue(host.runUntil(() -> lastOperation(SLOT_BLIND) == 66, WAIT));
        assertTrue(host.runUntil(() -> host.texts().stream().anyMatch(s -> s.startsWith("40 %, ")), WAIT));
        drag(view(host, R.id.slider_manu_Lamelle), 70);
        // The slat drag puts 70 into byte 2 of the command. Byte 1 still carries the position of
        // 40 set by the earlier drag, so a slat command resends the position.
        assertTrue(host.runUntil(() -> device.lastManualCommand(SLOT_BLIND)[2] == 70, WAIT));
        assertEquals(40, device.lastManualCommand(SLOT_BLIND)[1]);
        assertTrue(host.runUntil(() -> host.texts().contains("40 %, 70 %"), WAIT));
    }
}
