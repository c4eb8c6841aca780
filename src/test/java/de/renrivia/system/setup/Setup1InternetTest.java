/*
 * Tests the WS1000 tab's internet page. openInternet first makes the host report a disconnected
 * Wi-Fi network, then opens the page. Each step works through a dialog and then checks three
 * things: outgoing command frames (0x2F for the connection type, 0x23 carrying SSID and password),
 * the host's WifiManager state, and the master rows. scan supplies fake scan results, including a
 * duplicate network name, and broadcasts SCAN_RESULTS_AVAILABLE so the app builds its network
 * list. The second test repeats the scan after a pause and resume to check that the list dialog
 * still opens.
 */
package de.renrivia.system.setup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import de.renrivia.Host;
import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Internet;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 50: the WS1000 tab's internet page: Wi-Fi / Ethernet, SSID from a scan, password, connect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup1InternetTest extends Setup1Path {

    /**
     * The master pane that holds the page's rows. Every row lookup and row click in this class
     * goes through it.
     */
    private static final int MASTER = R.id.master_fragment;

    private WifiManager wifi() {
        return (WifiManager) host.current.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private String string(int id) {
        return host.current.getString(id);
    }

    private void openInternet() {
        // The active network is set before the page opens, so the page starts out on no network.
        ConnectivityManager net = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));   // the display is on no network yet
        openSystem();
        click(R.id.list_fragment, WS1000SettingsFragment.ID_INTERNET);
        master(WS_Internet.class);
    }

    private static ScanResult network(String ssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        return result;
    }

    /** Taps Scan in the SSID dialog; the host's Wi-Fi then reports its scan results. */
    private void scan(Dialog ssid) {
        ssid.findViewById(R.id.reset).performClick();
        // HomeNet is listed twice, at -50 and -80 dBm. The dialog later shows two rows, so names
        // are merged to one row each.
        shadowOf(wifi()).setScanResults(Arrays.asList(network("HomeNet", -50), network("Nachbar", -92), network("HomeNet", -80)));
        // The broadcast carries EXTRA_RESULTS_UPDATED set to true, which marks these as fresh scan
        // results.
        host.current.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        idle(300);
    }

    /**
     * Reads a fixed-width text field. It stops at the first zero byte or after len bytes, and
     * decodes with ISO-8859-1 so each byte is one character. For example, "HomeNet" followed by
     * zeros in a 32-byte field gives "HomeNet".
     */
    private static String str(byte[] b, int off, int len) {
        int end = off;
        while (end < off + len && b[end] != 0) end++;
        return new String(b, off, end - off, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void job50_wifiOrEthernetSsidFromTheScanPasswordAndConnect() {
        openInternet();
        String over = string(R.string.verbindung_ueber);
        assertEquals(over + " | " + string(R.string.wifi), row(MASTER, over));

        // The same row toggles the connection type. The "nein" button picks Ethernet, which must
        // send 0 at byte 21 of command 0x2F and switch the host's Wi-Fi off.
        click(MASTER, WS_Internet.ID_WIFI);                                        // Ethernet
        Dialog d = dialog();
        d.findViewById(R.id.eins_button_nein).performClick();
        d.findViewById(R.id.OK).performClick();
        assertTrue(waitCommand(0x2F, 5000));
        assertEquals(0, lastCommand(0x2F)[21]);
        assertFalse(wifi().isWifiEnabled());
        assertTrue(host.runUntil(() -> (over + " | " + string(R.string.ethernet)).equals(row(MASTER, over)), 3000));
        // With Ethernet chosen the SSID row disappears, so row returns null.
        assertNull(row(MASTER, string(R.string.ssid)));

        click(MASTER, WS_Internet.ID_WIFI);                                        // back to Wi-Fi
        d = dialog();
        d.findViewById(R.id.eins_button_ja).performClick();
        d.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> lastCommand(0x2F)[21] == 1, 5000));
        assertTrue(wifi().isWifiEnabled());
        assertTrue(host.runUntil(() -> row(MASTER, string(R.string.ssid)) != null, 3000));

        click(MASTER, WS_Internet.ID_SSID);                                        // SSID from the scan
        Dialog ssid = dialog();
        scan(ssid);
        Dialog networks = ShadowDialog.getLatestDialog();
        ListView list = networks.findViewById(R.id.list_v);
        assertEquals(2, list.getAdapter().getCount());                             // one row per name
        // Row 1 is Nachbar at -92 dBm, labelled as a weak signal, so the merged HomeNet entry
        // comes first.
        assertEquals(Arrays.asList("Nachbar", string(R.string.signalstaerke) + ": " + string(R.string.schlecht) + " (-92dBm)"),
                Host.texts(list.getAdapter().getView(1, null, list)));
        // Tapping row 0 and pressing OK copies that name into the SSID dialog's edit field.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        networks.findViewById(R.id.OK).performClick();
        assertEquals("HomeNet", ((EditText) ssid.findViewById(R.id.editKeyword)).getText().toString());
        ssid.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> lastCommand(0x23) != null, 5000));
        // The SSID travels in 32 bytes at offset 38 of command 0x23. The password field starts at
        // byte 70, right after it.
        assertEquals("HomeNet", str(lastCommand(0x23), 38, 32));
        assertTrue(host.runUntil(() -> (string(R.string.ssid) + " | HomeNet").equals(row(MASTER, string(R.string.ssid))), 3000));

        host.current.findViewById(R.id.connectbutton).performClick();             // password and connect
        Dialog password = dialog();
        ((EditText) password.findViewById(R.id.editKeyword)).setText("geheim123");
        password.findViewById(R.id.OK).performClick();
        // A non-zero byte 70 shows the password field has been filled. The next line requires that
        // field not to contain the typed text.
        assertTrue(host.runUntil(() -> lastCommand(0x23)[70] != 0, 5000));         // the password goes out (hidden)
        assertFalse(str(lastCommand(0x23), 70, 64).contains("geheim123"));
        // The host also ends up with exactly one configured network. Its SSID and key are wrapped
        // in double quotes, as WifiConfiguration expects for text values.
        List<WifiConfiguration> configured = wifi().getConfiguredNetworks();
        assertEquals(1, configured.size());
        assertEquals("\"HomeNet\"", configured.get(0).SSID);
        assertEquals("\"geheim123\"", configured.get(0).preSharedKey);
        String state = string(R.string.verbindungssstatus);
        // The connection status row must begin with the authentication state once the connect
        // attempt has started.
        assertTrue(host.runUntil(() -> row(MASTER, state).startsWith(state + " | " + string(R.string.authentifizierung)), 3000));
    }

    @Test
    public void scanStillListsTheNetworksAfterTheScreenWasPausedAndResumed() {
        openInternet();
        // The page is paused and resumed before the scan, so the scan results broadcast must still
        // reach the page afterwards.
        host.pauseAndResume();
        idle(300);
        click(MASTER, WS_Internet.ID_SSID);
        Dialog ssid = dialog();
        scan(ssid);
        Dialog networks = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new, showing dialog that contains the network list, not the
        // SSID dialog itself.
        assertTrue(networks != ssid && networks.isShowing() && networks.findViewById(R.id.list_v) != null);
    }
}
