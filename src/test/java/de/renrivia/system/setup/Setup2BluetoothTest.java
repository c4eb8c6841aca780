package de.renrivia.system.setup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Bluetooht_Fragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: external Bluetooth speakers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2BluetoothTest extends Setup2Path {

    /**
     * A single byte of the system record, read from the put below, where 1 means speaker use is
     * switched on.
     */
    static final int BLUETOOTH_ON = 2599; // last byte before the reserve of the system record

    @Test
    public void switchesSpeakerUseOnStoresItAndListsThePairedSpeaker() {
        device.setBluetoothAvailable(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Starting disabled means the enabled check after the click can only pass if the app
        // turned the adapter on.
        shadowOf(adapter).setEnabled(false);
        BluetoothDevice box = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(box).setName("Box");
        shadowOf(box).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded set holds just this one device, so its row can be matched by the name "Box".
        shadowOf(adapter).setBondedDevices(Collections.singleton(box));

        openEntry(WS1000SettingsFragment.ID_BLUETOOTH);
        master(WS_Bluetooht_Fragment.class);
        // The rows' toString is the failure message, so a miss prints every row the page shows.
        assertTrue(rows(R.id.master_fragment).toString(),
                rows(R.id.master_fragment).contains(text(R.string.externe_lautsprecher_verwenden) + " | " + text(R.string.nein)));

        click(R.id.master_fragment, WS_Bluetooht_Fragment.ID_ON_OFF);
        assertTrue(adapter.isEnabled());
        assertEquals(1, put(WS1000StandIn.DT_SYSTEM, 1)[BLUETOOTH_ON]);
        assertTrue(rows(R.id.master_fragment).toString(),
                rows(R.id.master_fragment).contains(text(R.string.externe_lautsprecher_verwenden) + " | " + text(R.string.ja)));
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).contains("Box | " + text(R.string.gekoppelt)));
    }
}
