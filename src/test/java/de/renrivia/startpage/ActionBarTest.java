/*
 * Robolectric tests of the start page's action-bar menu: the slide show from pictures on the SD
 * card, a savepoint found on the card and restored, emergency mode on and off, and the volume,
 * Bluetooth speaker and Wi-Fi state items. Each test opens the page through StartpageBase and
 * picks menu items. It then polls until the menu, a dialog or the commands sent to the device
 * reach the expected state. Only tests that need the SD card create its temporary folder, and the
 * folder is removed after each test.
 */
package de.renrivia.startpage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 9, 11 and 12: slide show, the action-bar menu and the savepoint restore from the SD card (see also RemoteMaintenanceTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class ActionBarTest extends StartpageBase {
    private File sdCard;

    /** A short folder (the system record holds 20 bytes) standing in for the mounted SD card. */
    private File sdCard() {
        // nanoTime modulo a million adds at most six digits to /tmp/sd, so the path is at most 13
        // characters and fits the record's 20 bytes.
        sdCard = new File("/tmp/sd" + (System.nanoTime() % 1_000_000));
        assertTrue(sdCard.mkdirs());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.setSdCardPath(sdCard.getPath());
        return sdCard;
    }

    @After
    public void removeSdCard() {
        if (sdCard != null) delete(sdCard);
    }

    @Test
    public void slideShowShowsThePicturesOfTheSdCardFolder() throws IOException {
        File sd = sdCard();
        for (String name : new String[]{"a.png", "b.jpg"}) {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), name.endsWith("png") ? "png" : "jpg", new File(sd, name));
        }
        openStartPage();
        assertTrue(host.runUntil(() -> page.menu.findItem(R.id.slideshow).isVisible(), 5000));
        menu(R.id.slideshow);
        Dialog show = dialog();
        assertTrue(show.isShowing());
        ImageView picture = (ImageView) show.findViewById(R.id.image_single_fullscreen);
        // Passes once the picture has a drawable and the recorded screensaver modes include 3.
        assertTrue(host.runUntil(() -> picture.getDrawable() != null && screensaverModes().contains(3), 5000));

        picture.performClick();                                   // a tap ends it
        assertFalse(show.isShowing());
        // Holds once 0 is the last entry of the recorded modes, so an earlier 0 alone does not
        // satisfy it.
        assertTrue(host.runUntil(() -> screensaverModes().lastIndexOf(0) == screensaverModes().size() - 1, 5000));
    }

    @Test
    public void savepointOfAnotherDeviceOnTheSdCardIsOfferedAndRestored() throws IOException {
        File point = new File(sdCard(), "ws1000connect_savepoint/Auto_00000007_2024");
        assertTrue(point.mkdirs());
        assertTrue(new File(point, "IG_Para").createNewFile());
        assertTrue(new File(point, "System_Para").createNewFile());
        openStartPage();
        // The offer dialog is read only after a configuration command with action 12 was sent;
        // confirming it must lead to one with action 10.
        assertTrue(host.runUntil(() -> konfig(12) != null, 5000));
        AlertDialog offer = (AlertDialog) dialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> konfig(10) != null, 5000));
        // Bytes 30 to 47 of that command must hold the folder name, which is exactly 18 ISO-8859-1
        // characters.
        assertEquals("Auto_00000007_2024", new String(konfig(10), 30, 18, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void emergencyModeIsSwitchedOnAndOff() {
        openStartPage();
        assertFalse(page.menu.findItem(R.id.notbetrieb).isVisible());
        device.setOutdoorSensorFault(true);                      // a critical sensor fails
        assertTrue(host.runUntil(() -> page.menu.findItem(R.id.notbetrieb).isVisible(), 8000));
        assertEquals(page.getString(R.string.notbetrieb_an), page.menu.findItem(R.id.notbetrieb).getTitle().toString());
        menu(R.id.notbetrieb);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> emergency(1), 5000));
        assertTrue(host.runUntil(() -> page.getString(R.string.notbetrieb_aus).equals(page.menu.findItem(R.id.notbetrieb).getTitle().toString()), 8000));

        menu(R.id.notbetrieb);                                    // off again, without asking
        assertTrue(host.runUntil(() -> emergency(0), 5000));
    }

    @Test
    public void volumeBluetoothSpeakerAndNetworkStateInTheMenu() {
        device.setAudio(true, true);
        openStartPage();
        // volume: a slider on the local music stream
        menu(R.id.lautstaerke);
        // The slider has no id here, so the first SeekBar under the dialog's decor view is used.
        // Progress 100 must put the music stream at its maximum volume.
        SeekBar slider = find((ViewGroup) dialog().getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(100);
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        dialog().dismiss();

        // Bluetooth speaker: the icon switches between external and internal speaker
        String before = page.menu.findItem(R.id.bt_lautpsrecher).getTitle().toString();
        menu(R.id.bt_lautpsrecher);
        String after = page.menu.findItem(R.id.bt_lautpsrecher).getTitle().toString();
        // The title must be one of the two speaker strings before the tap and must change after
        // it, whichever one it started as.
        assertEquals(Arrays.asList(page.getString(R.string.ext_lautsprecher), page.getString(R.string.int_lautsprecher)).contains(before), true);
        assertFalse(before.equals(after));

        // Wi-Fi on but not connected: the state icon shows, a tap opens the popup
        assertTrue(host.runUntil(() -> page.menu.findItem(R.id.wifi_state).isVisible(), 5000));
        menu(R.id.wifi_state);
        // The popup is taken from the application's shadow, which records the latest PopupWindow
        // shown.
        PopupWindow popup = Shadows.shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
    }

    /** The last SD / configuration command (0x13) with that action, or null. */
    private byte[] konfig(int action) {
        // Later matches overwrite earlier ones, so the result is the last matching frame in the
        // order received.
        byte[] last = null;
        for (byte[] f : commands(0x13)) if (f[21] == action) last = f;
        return last;
    }

    /**
     * True once any 0x27 frame so far has 1 in byte 21 and the given value in byte 22. Frames are
     * never removed, so earlier ones still count.
     */
    private boolean emergency(int on) {
        return commands(0x27).stream().anyMatch(f -> f[21] == 1 && f[22] == on);
    }

    /**
     * Depth-first search returning the first descendant of the given type, not the group itself,
     * or null if there is none.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                T t = find((ViewGroup) v, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Deletes children before the folder itself, because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
