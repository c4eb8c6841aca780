/*
 * Two tests on the device-information page. The first reads the rows for the device's software
 * version and serial number and for a KNX interface's software, then opens the licence dialog. The
 * second steps the update dialog through its states: up to date, searching, server connection
 * failed, and no SD card found. It checks the 0x29 frames sent along the way.
 */
package de.renrivia.system.setup;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Geraeteinformationen_Fragment;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 57 device information, job 58 software updates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2DeviceInfoTest extends Setup2Path {

    @Test
    public void showsTheDevicesSoftwareSerialModulesAndLicence() {
        openEntry(WS1000SettingsFragment.ID_GERAETE_INFO);
        master(Geraeteinformationen_Fragment.class);
        List<String> rows = rows(R.id.master_fragment);
        // Row 0 joins the update entry with the version text the device reports.
        assertEquals(text(R.string.update_uerbruefen) + " | " + text(R.string.version) + " 00.00-00/00/00", rows.get(0));
        // serial number 1234567890 of the device: its low 25 bits, as 26.60.83-38
        assertTrue(rows.get(1), rows.get(1).contains("Software: 0.0.0, " + text(R.string.seriennummer)) && rows.get(1).endsWith(" 26.60.83-38"));
        // contains needs the whole row to match exactly, title, separator and software text.
        assertTrue(rows.toString(), rows.contains(text(R.string.knx) + " - " + text(R.string.schnittstelle) + " | Software: 1.2.3"));

        click(R.id.master_fragment, Geraeteinformationen_Fragment.ID_LIZENZ);
        // The licence text is checked only by how it begins.
        assertTrue(((TextView) dialog().findViewById(R.id.werks_text)).getText().toString().startsWith("Material Design Icons"));
    }

    @Test
    public void showsTheUpdateStatesTheDeviceReports() {
        openEntry(WS1000SettingsFragment.ID_GERAETE_INFO);
        master(Geraeteinformationen_Fragment.class);
        click(R.id.master_fragment, Geraeteinformationen_Fragment.ID_UPDATE);
        Dialog update = dialog();
        assertState(update, R.string.die_software_ist_auf_de_akt_stand);
        // Opening the dialog alone already sends a 0x29 frame with 0 at offset 21.
        assertEquals(0, command(0x29)[21]);

        tap(update, R.id.OK);
        assertState(update, R.string.nach_neuen_Versionen_suchen);
        tap(update, R.id.OK);
        // With the predicate, command returns the last 0x29 frame with 1 at offset 21. In it, byte
        // 22 is 1 for a server search and the URL is a zero-terminated text of up to 512 bytes
        // starting at 23.
        byte[] check = command(0x29, f -> f[21] == 1);
        assertEquals(1, check[22]);
        assertEquals("http://firmware.vendor.example/ws1000_connect", str(check, 23, 512));
        assertState(update, R.string.verbindung_mit_server_fehlgeschlagen);

        tap(update, R.id.OK);
        assertState(update, R.string.nach_neuen_Versionen_suchen);
        tap(update, R.id.sd_karte);
        tap(update, R.id.OK);
        // Both bytes must match, so the earlier server search frame (byte 22 = 1) cannot satisfy
        // this wait for the SD card search (byte 22 = 2).
        command(0x29, f -> f[21] == 1 && f[22] == 2);
        assertState(update, R.string.keine_sd_karte_gefunden);
    }

    private void assertState(Dialog update, int text) {
        TextView state = update.findViewById(R.id.title);
        // Polls up to 5 s because the title only changes once the app has handled the device's
        // answer. The current title becomes the failure message, and contentEquals compares
        // without turning the CharSequence into a String.
        assertTrue(state.getText().toString(), host.runUntil(() -> text(text).contentEquals(state.getText()), 5000));
    }
}
