/*
 * Checks every screen-saver kind end to end: chosen in the display settings, opened on the start
 * page when the device requests it, and closed by a touch. The test writes two PNGs of different
 * widths to a folder, points the device's SD path at it and starts the host. For each kind,
 * chooseAndRequest sets the saver, waits for the system record to store it, returns to the start
 * page, has the device request the saver and returns the dialog that opens. touch taps that dialog
 * and waits until it closes and a mode-0 display frame reaches the device. For the clock kind, the
 * test also checks that changes to the device's clock and outdoor sensor show up.
 */
package de.renrivia.system.setup;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;

import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Analog_Clock;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 60: the screen saver chosen in the display settings opens on the start page when the device
 * asks for it, the clock-and-weather one follows the device, and a touch ends each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ScreenSaverTest extends Setup1Path {

    @Test
    public void eachChosenScreenSaverOpensOnTheDevicesRequestAndEndsOnATouch() throws Exception {
        // The process id in the folder name keeps concurrent test JVMs apart. The finally block
        // deletes whatever files are there and then the folder.
        File pictures = new File("/tmp/ssp" + ProcessHandle.current().pid());
        pictures.mkdirs();
        // Widths 4 and 8 make the pictures distinguishable, so the single-picture case can prove
        // which file was shown.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "garten.png"));
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "haus.png"));
        try {
            // The SD path and the mounted storage state are set before host.start, so the app
            // starts with pictures available.
            device.setSdCardPath(pictures.getPath());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            host.start();

            Dialog saver = chooseAndRequest(1, null);                           // dark screen
            // Kind 1 has no analog clock view, which tells the dark screen apart from the clock
            // kind.
            assertTrue(saver.findViewById(R.id.analog_clock) == null);
            touch(saver, saver.getWindow().getDecorView());

            device.setClock(new GregorianCalendar(2026, 11, 24, 18, 30));
            saver = chooseAndRequest(2, null);                                  // clock and weather
            // saver is reassigned later, so the lambdas below need this separate reference, which
            // is never reassigned.
            Dialog clock = saver;
            assertTrue(host.runUntil(() -> time(clock).equals("18:30"), 5000));
            assertEquals("20.5", text(clock, R.id.innentemp));
            assertEquals("12.3", text(clock, R.id.aussentemp));
            device.setClock(new GregorianCalendar(2026, 11, 24, 19, 45));
            device.setOutdoorSensorFault(true);
            // The new minute and the fault text must both hold in the same poll. Once the outdoor
            // sensor reports a fault, the outdoor temperature field shows fehler_unbek.
            assertTrue(host.runUntil(() -> time(clock).equals("19:45")
                    && text(clock, R.id.aussentemp).equals(res(R.string.fehler_unbek)), 10000));
            touch(saver, saver.getWindow().getDecorView());

            saver = chooseAndRequest(3, null);                                  // slide show
            ImageView picture = saver.findViewById(R.id.image_single_fullscreen);
            // The slide show loads its picture after opening, so the test polls until the image
            // view has a drawable.
            assertTrue(host.runUntil(() -> picture.getDrawable() != null, 5000));
            touch(saver, picture);

            saver = chooseAndRequest(3, "haus.png");                            // the single picture
            ImageView single = saver.findViewById(R.id.image_single_fullscreen);
            // A width of 8 px can only come from haus.png, because garten.png is 4 px wide.
            assertEquals(8, ((BitmapDrawable) single.getDrawable()).getBitmap().getWidth());
            touch(saver, single);
        } finally {
            for (File f : pictures.listFiles()) f.delete();
            pictures.delete();
        }
    }

    /**
     * Start page -> System -> Einstellungen -> Bildschirm: chooses the screen saver (and the
     * slide show or that single picture), back to the start page; then the device starts its
     * screen saver. Returns the screen saver that opens.
     */
    private Dialog chooseAndRequest(int kind, String singlePicture) {
        enterSystem();
        master(WS_SetupFragment.class);
        click(R.id.master_fragment, WS_SetupFragment.ID_BILDSCHIRM);
        Dialog settings = dialog();
        settings.findViewById(R.id.ruleButton).performClick();
        chooseAndConfirm((AlertDialog) ShadowDialog.getLatestDialog(), kind);
        // The slide-show/single choice only applies to kind 3. A file is picked only when
        // singlePicture is given, and the callers pass one only with kind 3.
        if (kind == 3) {
            settings.findViewById(singlePicture == null ? R.id.diashow : R.id.einzelbild).performClick();
        }
        if (singlePicture != null) {
            settings.findViewById(R.id.einzelbild_auswahl).performClick();
            AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = files.getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The loop keeps going after a match, so with duplicate names each match would be
                // chosen and confirmed in turn.
                if (singlePicture.equals(list.getAdapter().getItem(i))) chooseAndConfirm(files, i);
            }
        }
        settings.findViewById(R.id.okButton).performClick();
        // Byte 133 of the system record holds the chosen kind, for example 3 for pictures. Waiting
        // here makes sure the device has stored the choice before it is asked to start the saver.
        assertTrue(host.runUntil(() -> device.record(WS1000StandIn.DT_SYSTEM, 0)[133] == kind, 5000));
        host.current.onBackPressed();
        assertTrue(host.reaches(StartpageActivity.class, 10000));
        // The previous latest dialog is remembered so the wait below only accepts a newly opened,
        // showing dialog, not the saver from the last round.
        Dialog before = ShadowDialog.getLatestDialog();
        device.startScreenSaver();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks entry `which` of a single-choice dialog and confirms it. */
    private void chooseAndConfirm(AlertDialog d, int which) {
        choose(d, which);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** A touch on the screen saver ends it, and the device is told: screen-saver mode 0. */
    private void touch(Dialog saver, View where) {
        // Counting mode-0 frames before the touch means the check below needs a new frame, not one
        // left over from an earlier saver.
        long ended = modeZeroCount();
        long t = SystemClock.uptimeMillis();
        where.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, where.getWidth() / 2f, where.getHeight() / 2f, 0));
        where.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, where.getWidth() / 2f, where.getHeight() / 2f, 0));
        assertTrue(host.runUntil(() -> !saver.isShowing() && modeZeroCount() > ended, 5000));
    }

    /** Screen-saver mode 0 frames (display command 0x11 with id 0) that reached the device. */
    private long modeZeroCount() {
        // A frame counts only if it is longer than 27 bytes, byte 2 is 1, byte 19 is 0x11, and
        // bytes 21 and 27 are both 0. The byte-2 and byte-19 tests are the same ones lastCommand
        // uses to recognise command frames.
        return device.received().stream().filter(f -> f.length > 27 && f[2] == 1 && f[19] == 0x11 && f[21] == 0 && f[27] == 0).count();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The time that the screen saver's analog clock shows, as HH:mm. */
    private static String time(Dialog d) {
        try {
            // The shown time lives in Analog_Clock's private Calendar field c, which is read by
            // reflection. If that field is renamed, this throws and the catch rethrows it as
            // IllegalStateException.
            Field c = Analog_Clock.class.getDeclaredField("c");
            c.setAccessible(true);
            Calendar shown = (Calendar) c.get(d.findViewById(R.id.analog_clock));
            // Returns "" while the clock has no calendar yet, so the runUntil polls simply keep
            // waiting. For example, hour 18 and minute 30 give "18:30".
            return shown == null ? "" : String.format("%02d:%02d", shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
