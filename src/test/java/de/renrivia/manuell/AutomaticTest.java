package de.renrivia.manuell;

import android.widget.ListView;
import android.widget.TextView;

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
import static stubs.WS1000StandIn.SLOT_SHUTTER;
import static stubs.WS1000StandIn.SLOT_WINDOW;

/** Job 17: manual, auto, auto lock, auto reset, frost-alarm reset (automatic flag puts, DT 23). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class AutomaticTest extends WithDevice {

    /**
     * Reads the automatic label in the list row of the named drive. ListView only holds child
     * views for the rows on screen, so the adapter position is shifted by the first visible
     * position. A row scrolled out of view gives a null child.
     */
    private String listLabel(String name) {
        ListView list = list(host);
        int pos = position(list, name) - list.getFirstVisiblePosition();
        return ((TextView) list.getChildAt(pos).findViewById(R.id.textView_row_auto)).getText().toString();
    }

    @Test
    public void manualAutoLockResetAndFrostResetReachTheDeviceAndShowOnPageAndList() {
        openPage(host, true, "Rollladen Kueche");
        assertTrue(view(host, R.id.auto_taster_auto_menue).isActivated());
        assertEquals("AUTO", listLabel("Rollladen Kueche"));

        tap(view(host, R.id.manu_taster_manue_menue));
        // A manual tap is expected to set the shutter's automatic flag to 0, and an automatic tap
        // to set it to 2.
        assertTrue(host.runUntil(() -> device.automaticFlag(SLOT_SHUTTER) == 0, WAIT));
        assertTrue(host.runUntil(() -> "MANUELL".equals(listLabel("Rollladen Kueche")), WAIT));
        assertTrue(view(host, R.id.manu_taster_manue_menue).isActivated());

        tap(view(host, R.id.auto_taster_auto_menue));
        assertTrue(host.runUntil(() -> device.automaticFlag(SLOT_SHUTTER) == 2, WAIT));
        assertTrue(host.runUntil(() -> "AUTO".equals(listLabel("Rollladen Kueche")), WAIT));

        tap(view(host, R.id.manu_taster_auto_sperre_menue));
        assertTrue(host.runUntil(() -> device.status(SLOT_SHUTTER)[33] == 2, WAIT));
        // Idles one more second so that the page takes in the device's new status before the
        // button's activated state is checked.
        host.runUntil(() -> false, 1000);
        assertTrue(view(host, R.id.manu_taster_auto_sperre_menue).isActivated());

        tap(view(host, R.id.manu_taster_manue_menue));
        assertTrue(host.runUntil(() -> device.automaticFlag(SLOT_SHUTTER) == 0, WAIT));
        // The reset is expected to restore automatic mode on both the shutter slot and the blind
        // slot, so the wait checks both.
        tap(view(host, R.id.auto_reset_taster_manu_menue));
        assertTrue(host.runUntil(() -> device.automaticFlag(SLOT_SHUTTER) == 2 && device.automaticFlag(SLOT_BLIND) == 2, WAIT));
        assertTrue(host.runUntil(() -> view(host, R.id.auto_taster_auto_menue).isActivated(), WAIT));

        switchPage(host, "Fenster Bad");
        // The long press is only attempted once the frost alarm image accepts clicks, which it
        // does after the window's status has arrived.
        assertTrue(host.runUntil(() -> view(host, R.id.frostalarm_img).isClickable(), WAIT));
        longPress(view(host, R.id.frostalarm_img));
        assertTrue(host.runUntil(() -> device.status(SLOT_WINDOW)[3] == 0, WAIT));
        assertTrue(host.runUntil(() -> !view(host, R.id.frostalarm_img).isShown(), WAIT));
    }
}
