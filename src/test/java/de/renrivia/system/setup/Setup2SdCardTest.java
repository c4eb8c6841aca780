package de.renrivia.system.setup;

import android.app.Dialog;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SD_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte.Konfiguation_List;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 53: SD card - configurations save / load / delete / restore, single picture, slide show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2SdCardTest extends Setup2Path {

    /** The display's SD card: a short folder on this machine (the record holds 20 bytes). */
    private final File card = new File("/tmp/sd" + ProcessHandle.current().pid());

    @After
    public void removeCard() throws IOException {
        // Deletes the card folder after each test. Sorting the paths in reverse order puts files
        // before the folders that contain them, since File.delete does not remove a folder that
        // still has content.
        if (card.exists()) {
            Files.walk(card.toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void savesLoadsRestoresAndDeletesAConfigurationAndStartsTheSlideShow() throws IOException {
        File backup = new File(card, "ws1000connect_savepoint/Sommer");
        // mkdirs must create the folder anew, so an earlier test's card must not still exist.
        assertTrue(backup.mkdirs());
        // The files hold one byte each; the test needs their names, not their content.
        Files.write(new File(backup, "System_Para").toPath(), new byte[]{1});
        Files.write(new File(backup, "IG_Para_0").toPath(), new byte[]{1});
        Files.write(new File(card, "bild.png").toPath(), new byte[]{1});
        // Robolectric then reports external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device.setSdCardPath(card.getPath());

        openEntry(WS1000SettingsFragment.ID_SD_CARD);
        // Opening the entry already sends a 0x13 frame with action 8 at offset 21.
        assertEquals(8, command(0x13)[21]);
        master(WS_SD_Fragment.class);

        click(R.id.master_fragment, WS_SD_Fragment.ID_KONFIG_SPEICHERN);
        master(Konfiguation_List.class);
        click(R.id.master_fragment, Konfiguation_List.ID_NEUER_NAME);
        type(dialog(), R.id.editKeyword, "Sommer");
        tap(dialog(), R.id.OK);
        // Action bytes as this test expects them: 1 save, 2 load, 10 restore, 3 delete.
        assertKonfig(1, "Sommer", text(R.string.gesichert));

        back();
        click(R.id.master_fragment, WS_SD_Fragment.ID_KONFIG_LADEN);
        click(R.id.master_fragment, "Sommer");
        assertKonfig(2, "Sommer", text(R.string.geladen));

        back();
        // After loading, the first row of the SD page ends with the loaded name on a line of its
        // own.
        assertTrue(host.runUntil(() -> rows(R.id.master_fragment).get(0).endsWith(":\nSommer"), 5000));
        click(R.id.master_fragment, WS_SD_Fragment.ID_SICHERUNG_WIEDERHERSTELLEN);
        click(R.id.master_fragment, "Sommer");
        assertKonfig(10, "Sommer", text(R.string.geladen));

        back();
        click(R.id.master_fragment, WS_SD_Fragment.ID_KONFIG_LOESCHEN);
        click(R.id.master_fragment, "Sommer");
        // Deleting asks for confirmation first.
        tap(dialog(), R.id.OK);
        assertKonfig(3, "Sommer", text(R.string.gelöscht));
        // The list is empty afterwards because "Sommer" was its only entry.
        assertTrue(host.runUntil(() -> rows(R.id.master_fragment).isEmpty(), 5000));

        back();
        click(R.id.master_fragment, WS_SD_Fragment.ID_EINZELBILD);
        click(R.id.master_fragment, "bild.png");
        // Byte 27 of the 0x11 frame is 3 when a picture is shown.
        assertEquals(3, command(0x11)[27]);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.image_single_fullscreen) != null);

        back();
        // Counting first tells the slide show's new 0x11 frame apart from the single-picture
        // frame, which also has 3 at byte 27.
        int sent = count(0x11);
        click(R.id.master_fragment, WS_SD_Fragment.ID_DIASHOW);
        assertTrue(host.runUntil(() -> count(0x11) > sent, 5000));
        assertEquals(3, command(0x11)[27]);
        Dialog show = ShadowDialog.getLatestDialog();
        assertTrue(show.isShowing() && show.findViewById(R.id.image_single_fullscreen) != null);
    }

    /** The app sent that SD action for that name, and shows the device's answer. */
    private void assertKonfig(int action, String name, String result) {
        // The inner command(0x13) waits on its own and returns the latest 0x13 frame. The outer
        // loop polls for up to 5 s until its action byte at 21 and its 20-byte name at 30 match.
        assertTrue(host.runUntil(() -> {
            byte[] f = command(0x13);
            return f[21] == action && str(f, 30, 20).equals(name);
        }, 5000));
        // The expected toast is name, a space, then the result. String.valueOf turns a missing
        // toast into the text "null", so the comparison fails instead of throwing.
        assertTrue(host.runUntil(() -> (name + " " + result).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        // Clears the toasts so the next check cannot match this step's message.
        ShadowToast.reset();
    }
}
