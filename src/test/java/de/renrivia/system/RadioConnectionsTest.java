/*
 * Checks the radio-connection menu end to end. Opening learn mode must list a found drive in the
 * dialog, and the on and off commands must arrive in that order. Deleting that drive's connection
 * must rewrite the device's radio slot and empty the overview.
 */
package de.renrivia.system;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import de.renrivia.Host;
import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Funkverbindung_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Funkverbindung_Uebersicht;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: radio connections (Funkverbindung_*): learn, status, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class RadioConnectionsTest extends SystemPath {

    @Test
    public void learnsADeviceAndDeletesItsConnection() {
        openSystem();
        tab(R.id.installation_button);
        click(R.id.list_fragment, SetupFragment.ID_FUNKVERBINDUNG);
        master(Funkverbindung_Menue.class);

        click(R.id.master_fragment, Funkverbindung_Menue.ID_LERNEN);          // learn mode on (client state 1)
        Dialog learn = dialog();
        // The learn dialog is a plain view tree, so its texts are collected and searched for the
        // found drive's line for up to 10 s.
        assertTrue(host.runUntil(() -> Host.texts(learn.getWindow().getDecorView()).contains("- Funk Antrieb (19088743)"), 10000));
        learn.findViewById(R.id.OK).performClick();                            // "end": learn mode off (2)
        // Both commands are awaited first, so the order check below never sees only half the
        // sequence.
        assertTrue(host.runUntil(() -> learnCommands().size() == 2, 3000));
        // learnCommands has no module filter, so any other state command sent here would also
        // break this exact list.
        assertEquals(List.of(1, 2), learnCommands());

        click(R.id.master_fragment, Funkverbindung_Menue.ID_LOESCHEN);
        master(Funkverbindung_Uebersicht.class);
        click(R.id.master_fragment, "Funk Antrieb");
        Dialog confirm = dialog();
        confirm.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, WS1000StandIn.SLOT_RADIO)).getInt(21) == 3001, 5000));
        assertEquals(0, ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, WS1000StandIn.SLOT_RADIO)).getInt(4));
        // rows reads the adapter, so an empty result means the overview no longer offers any
        // connection.
        assertTrue(rows(R.id.master_fragment).isEmpty());
    }

    /** Data byte [21] of every set-client-state command (7) the device received. */
    private List<Integer> learnCommands() {
        List<Integer> out = new ArrayList<>();
        for (byte[] f : device.received()) if (f[2] == 1 && f[19] == 7) out.add((int) f[21]);
        return out;
    }
}
