/*
 * Checks the service menu. Remote maintenance is started and ended, each confirmed by a 0x11 frame
 * (byte 27 is 2 or 0) and a 0x33 frame. A device code is then set through the access-code pages.
 * The internal area turns down a wrong code, keeping its dialog open with a refusal hint, and
 * accepts the code that was set. Its first item opens the KNX tunnel dialog, which must show the
 * connecting state.
 */
package de.renrivia.system.setup;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service.Config_Fernwartung;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service.InternerBereich;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_ServiceFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Zugangscode.WS_AccessFragment_Intern;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Zugangscode_Fragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 56: service menu - remote maintenance, internal area (device code) with the KNX tunnel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2ServiceTest extends Setup2Path {

    @Test
    public void startsAndEndsRemoteMaintenanceAndOpensTheInternalAreaWithTheDeviceCode() {
        openEntry(WS1000SettingsFragment.ID_SERVICE);
        master(WS_ServiceFragment.class);
        click(R.id.master_fragment, WS_ServiceFragment.ID_FERNWARTUNG);
        master(Config_Fernwartung.class);
        click(R.id.master_fragment, Config_Fernwartung.START_TEAMVIEWER);
        // Waits for a 0x11 frame whose byte 27 is 2, sent when maintenance starts.
        command(0x11, f -> f[27] == 2);
        assertSystemCommand(2, 1);
        click(R.id.master_fragment, Config_Fernwartung.KILL_TEAMVIEWER);
        // The stop frame carries 0 at byte 27, so the earlier start frame cannot match this wait.
        command(0x11, f -> f[27] == 0);
        assertSystemCommand(2, 0);

        // the user gives the device a code (access codes -> internal access) ...
        click(R.id.list_fragment, WS1000SettingsFragment.ID_ACCESS_CODE);
        click(R.id.master_fragment, WS_Zugangscode_Fragment.ID_INTERNER_ZUGRIFF);
        master(WS_AccessFragment_Intern.class);
        click(R.id.master_fragment, WS_AccessFragment_Intern.ID_CODE_EINGEBEN);
        type(dialog(), R.id.editKeyword, "4711");
        tap(dialog(), R.id.OK);
        // Waits until the app has fetched the system set again after the 0x1D frame, so the
        // service page checks against the new code.
        reloadedAfter(0x1D, WS1000StandIn.DT_SYSTEM);

        // ... which then opens the internal area; another code does not
        click(R.id.list_fragment, WS1000SettingsFragment.ID_SERVICE);
        master(WS_ServiceFragment.class);
        click(R.id.master_fragment, WS_ServiceFragment.ID_INTERNER_BEREICH);
        Dialog code = dialog();
        type(code, R.id.editKeyword, "0815");
        tap(code, R.id.OK);
        // A wrong code keeps the dialog open and swaps the field's hint for the "access denied"
        // text.
        assertTrue(code.isShowing());
        assertEquals(text(R.string.zugriff_verweigert), ((TextView) code.findViewById(R.id.editKeyword)).getHint().toString());
        // The same dialog takes the second attempt, this time with the code set above.
        type(code, R.id.editKeyword, "4711");
        tap(code, R.id.OK);
        master(InternerBereich.class);

        click(R.id.master_fragment, InternerBereich.ID_ITEM_1);
        Dialog tunnel = dialog();
        type(tunnel, R.id.password_text, "knx-1");
        tap(tunnel, R.id.OK);
        // The state text is read right after OK and must already show that the connection is being
        // made.
        assertEquals(text(R.string.stelle_verbindung_her), ((TextView) tunnel.findViewById(R.id.knx_bridge_state_text)).getText().toString());
    }

    private void assertSystemCommand(int type, int value) {
        // Each command(0x33) inside the loop returns the latest 0x33 frame. Polling up to 5 s for
        // byte 21 = type and byte 22 = value makes the stop check wait until a newer frame has
        // replaced the start frame.
        assertTrue(host.runUntil(() -> command(0x33)[21] == type && command(0x33)[22] == value, 5000));
    }
}
