/*
 * One test starts remote maintenance from the service menu and checks that the device received the
 * start frame. It then presses back until the start page is showing, and ends remote maintenance
 * from the action-bar item after confirming the dialog. maintenance() scans every frame the device
 * received for a command frame carrying the system command with the given on/off value.
 */
package de.renrivia.startpage;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_ServiceFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service.Config_Fernwartung;
import de.renrivia.system.setup.Setup2Path;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11: remote maintenance started in the service menu is ended from the start page's action bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class RemoteMaintenanceTest extends Setup2Path {

    @Test
    public void remoteMaintenanceIsEndedFromTheStartPage() {
        openEntry(WS1000SettingsFragment.ID_SERVICE);
        click(R.id.master_fragment, WS_ServiceFragment.ID_FERNWARTUNG);
        master(Config_Fernwartung.class);
        click(R.id.master_fragment, Config_Fernwartung.START_TEAMVIEWER);
        assertTrue(host.runUntil(() -> maintenance(1), 5000));
        // Between back presses, 200 ms of scheduled work runs so that each activity change settles
        // before the loop checks host.current again.
        while (!(host.current instanceof StartpageActivity)) {        // back to the start page
            host.current.onBackPressed();
            host.runUntil(() -> false, 200);
        }
        StartpageActivity page = (StartpageActivity) host.current;
        // page.menu stays null until the options menu has been created, so it is checked before
        // the item is read.
        assertTrue(host.runUntil(() -> page.menu != null && page.menu.findItem(R.id.fernwartung).isVisible(), 5000));

        page.menu.performIdentifierAction(R.id.fernwartung, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> maintenance(0), 5000));            // system command 2, 0
        assertFalse(page.menu.findItem(R.id.fernwartung).isVisible());
    }

    private boolean maintenance(int on) {
        // A match needs a command frame whose byte 19 is 0x33, whose byte 21 is 2 and whose byte
        // 22 equals `on`.
        return device.received().stream().anyMatch(f -> f.length > 22 && f[2] == 1 && (f[19] & 0xFF) == 0x33 && f[21] == 2 && f[22] == on);
    }
}
