/*
 * Robolectric test that walks the display's production test dialog from its start to the factory
 * reset. It prepares a temporary folder as the SD card holding one sound file, a media player that
 * reports 60 s for any source, and a device that reports the test as not done and has no KNX
 * module. It then confirms each step, changing storage state, brightness and Wi-Fi scan results
 * where a step waits for them. Finally it checks, per command byte, which frames the app sent and
 * with which two argument bytes. The test field holds the dialog that every helper searches.
 */
package de.renrivia.splashscreen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 59: the display's production test, opened when the device reports it as not done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ProductionTest extends WithDevice {

    /**
     * A folder name taken from nanoTime keeps repeated runs apart. removeCard deletes the sound
     * file first, because File.delete only removes an empty folder.
     */
    private final File sdCard = new File("/tmp/sd" + (System.nanoTime() % 1000000));
    private Dialog test;

    @After
    public void removeCard() {
        new File(sdCard, "test_sound.mp3").delete();
        sdCard.delete();
    }

    @Test
    public void sequenceWalksThroughItsStepsAndEndsWithTheFactoryReset() throws Exception {
        assertTrue(sdCard.mkdir());
        Files.write(new File(sdCard, "test_sound.mp3").toPath(), new byte[]{0});
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Storage starts as removed, so the later card-in step sees a change to mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        device.setProductionTestDone(false);
        device.setKnxModule(false);                                       // the variant connection board + radio
        device.setSdCardPath(sdCard.getPath());
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        test = productionDialog();
        assertNotNull(test);
        // Any alert dialog still showing is confirmed so it no longer covers the production
        // dialog; the loop copes with none, one or several.
        for (Dialog d : ShadowDialog.getShownDialogs()) {                 // the notice when no Bluetooth was found: OK
            if (d instanceof android.app.AlertDialog && d.isShowing()) {
                ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }

        click(R.id.start_1);                                              // both corners touched
        click(R.id.start_2);
        assertEquals(View.VISIBLE, test.findViewById(R.id.label_1).getVisibility());
        ok();                                                             // Ethernet cable
        assertEquals("Bestätigt", text(R.id.value_1));
        click(R.id.anschlussplatine_button);
        click(R.id.elsner_funk_button);
        ok();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // card in
        // Mounting the card must turn value_2 to OK within 3 s. Removing it afterwards is what
        // completes the USB step below.
        assertTrue(host.runUntil(() -> "OK".equals(text(R.id.value_2)), 3000));
        ok();                                                             // sound centre, left, right
        ok();
        ok();
        assertEquals("Center_OK, L_OK, R_OK", text(R.id.value_3));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);   // card out
        assertTrue(host.runUntil(() -> "OK".equals(text(R.id.value_4)), 3000));
        ok();                                                             // USB socket
        Api api = (Api) RuntimeEnvironment.getApplication();
        device.setBrightness(300, 400);                                   // light sensor: bright, covered, bright
        // Waits until the app's server info holds the infrared reading 400, then lets 300 ms pass
        // before the covered reading is set, so the sensor step sees bright, dark and bright in
        // that order.
        assertTrue(host.runUntil(() -> api.get_Server_Info().helligkeit_infrared == 400, 3000));
        host.runUntil(() -> false, 300);
        device.setBrightness(5, 100);
        assertTrue(host.runUntil(() -> "OK".equals(text(R.id.value_6)), 5000));
        device.setBrightness(300, 400);
        assertTrue(host.runUntil(() -> test.findViewById(R.id.label_7).getVisibility() == View.VISIBLE, 5000));
        ok();                                                             // screen dark and bright again
        assertEquals("Anschluss OK", text(R.id.value_8));
        ok();                                                             // connection board; radio learns a drive
        assertTrue(host.runUntil(() -> "OK".equals(text(R.id.value_9)), 5000));
        ok();                                                             // KNX: not used
        assertTrue(host.runUntil(() -> "OK".equals(text(R.id.value_10)), 5000));   // Ethernet IP
        // A ProgressDialog must appear before the scan results are supplied. The single network at
        // level -50 must then be rated with a text starting "Empfang: sehr gut".
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 10000));
        ScanResult network = new ScanResult();
        network.SSID = "PRODUKTION";
        network.level = -50;
        shadowOf((WifiManager) api.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(network));
        api.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        assertTrue(host.runUntil(() -> text(R.id.value_11).startsWith("Empfang: sehr gut"), 5000));
        assertTrue(text(R.id.label_12).startsWith("Test erfolgreich"));
        ok();                                                             // factory settings

        assertEquals(View.VISIBLE, test.findViewById(R.id.label_13).getVisibility());
        assertEquals(View.INVISIBLE, test.findViewById(R.id.abbrechen).getVisibility());
        assertTrue(host.runUntil(() -> !commands(0x0D).isEmpty(), 3000));
        // Frames are listed in the order received, so each string checks the order of the commands
        // as well as their argument values.
        assertEquals("[[6, 2], [6, 1], [7, 3]]", args(commands(0x33), 21));   // modules: board on, radio on, KNX off
        assertEquals("[[1, 0], [2, 0]]", args(commands(0x07), 21));          // radio learn mode on, off
        assertEquals("[[2, 0], [80, 1]]", args(commands(0x11), 22));     // brightness 2 without, 80 with automatic
        // The expected Bluetooth byte is taken from Api.bluetooth_available, so the assert holds
        // whether or not an adapter was found.
        int bluetooth = Api.bluetooth_available == Api.Bluetooth_Available.AVAILABLE ? 1 : 0;
        assertEquals("[[3, " + bluetooth + "], [2, 1]]", args(commands(0x27), 21)); // Bluetooth found or not, test passed
    }

    private Dialog productionDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.start_1) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Asserts that the click reached a listener, then lets 100 ms pass so handlers posted by the
     * click run before the next check.
     */
    private void click(int id) {
        assertTrue(test.findViewById(id).performClick());
        host.runUntil(() -> true, 100);
    }

    /**
     * The abbrechen button confirms each step here. It must be visible before every confirmation,
     * and after the last step it is expected to be invisible.
     */
    private void ok() {
        assertEquals(View.VISIBLE, test.findViewById(R.id.abbrechen).getVisibility());
        click(R.id.abbrechen);
    }

    private String text(int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    /**
     * Collects every received frame with 1 in byte 2 and the given command in byte 19. Byte 19 is
     * read unsigned, so commands above 127 also match.
     */
    private List<byte[]> commands(int command) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : device.received()) {
            if (f[2] == 1 && (f[19] & 0xFF) == command) {
                out.add(f);
            }
        }
        return out;
    }

    /** Two bytes of each frame from the given offset. */
    private static String args(List<byte[]> frames, int from) {
        List<String> out = new ArrayList<>();
        for (byte[] f : frames) {
            out.add("[" + (f[from] & 0xFF) + ", " + (f[from + 1] & 0xFF) + "]");
        }
        return out.toString();
    }
}
