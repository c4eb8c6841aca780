/*
 * Five tests cover the start page, using the helpers from StartpageBase. They check the weather
 * window's two pages, the start list order taken from the device, and opening a drive in the main
 * pane. They also check that the clock is polled and that a new time is sent. Finally they check
 * that the System entry asks for the access code, and that it is refused while the security module
 * is armed externally.
 */
package de.renrivia.startpage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import org.robolectric.shadows.ShadowToast;

import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.startpage.activities_fragments.WeatherFragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5, 6, 8 and 13: weather window, start list, clock and the way into the system screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class StartPageTest extends StartpageBase {

    @Test
    public void weatherWindowShowsTheDeviceWeatherOnPagesOneAndTwo() {
        openStartPage();
        String windStrength = page.getString(R.string.windstaerke), windDirection = page.getString(R.string.windrichtung);
        // outdoor 12.3 °C: the big field rounds to 12, page 1 shows 12.3 and wind 3.2 m/s
        assertTrue(host.runUntil(() -> !dataGets(WS1000StandIn.DT_WEATHER).isEmpty() && host.texts().contains("12"), 5000));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("12.3", windStrength, "3.2")));
        // Wind direction appears only on page 2, so its label must be absent from page 1.
        assertFalse(texts.contains(windDirection));

        tap(R.id.button_right);
        texts = host.texts();
        // page 2: wind direction 225.0° in the outdoor field, the UV index with its text instead of wind strength
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(windDirection, "225.0", page.getString(R.string.uvi) + ": mittel")));
        assertFalse(texts.contains(windStrength));

        tap(R.id.button_left);
        assertTrue(host.texts().containsAll(Arrays.asList("12.3", windStrength)));
        assertTrue(page.getVisibleFragmentMain() instanceof WeatherFragment);
    }

    @Test
    public void startListFollowsTheDeviceOrderAndOpensADriveInTheMainPane() {
        // The order is set on the device before start-up, because the list is read while the start
        // page is built. The expected names below follow from it.
        device.setStartPageOrder(WS1000StandIn.SLOTS + 1, WS1000StandIn.SLOT_THERMOSTAT);
        openStartPage();
        assertEquals(Arrays.asList("System", "Manuell", "Hilfe", "Heizung Wohnen", "Jalousie Wohnen", "Rollladen Kueche",
                "Licht Flur", "Dimmer Essen", "Sicherungsmodul", "Startseite"), listNames());

        tapEntry("Rollladen Kueche");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof ManuellFragment, 5000));
        // the drive's state was asked for first (data get 21 for its slot)
        assertTrue(dataGets(WS1000StandIn.DT_STATUS).stream().anyMatch(f -> ByteBuffer.wrap(f).getShort(19) == WS1000StandIn.SLOT_SHUTTER));
        assertTrue(host.texts().contains("Rollladen Kueche"));

        tapEntry("Manuell");                                                   // the link to the manual screen
        assertTrue(host.reaches(ManuellActivity.class, 5000));
    }

    @Test
    public void clockShowsTheDeviceTimeAndSetsANewOne() {
        openStartPage();
        // This counts the 0x2B polls first, so only the polls made during the 2000 ms idle are
        // counted. At 500 ms that gives about 4, and the check allows 3 for timing.
        int polls = commands(0x2B).size();
        idle(2000);
        assertTrue(commands(0x2B).size() - polls >= 3);                       // asked every 500 ms
        // The title must read as "HH:MM", a line break, then "DD.MM.YYYY".
        assertTrue(page.menu.findItem(R.id.edit_clock).getTitle().toString().matches("\\d\\d:\\d\\d\n\\d\\d\\.\\d\\d\\.\\d{4}"));

        page.onOptionsItemSelected(page.menu.findItem(R.id.edit_clock));
        Dialog d = dialog();
        ((DatePicker) d.findViewById(R.id.datum_picker)).updateDate(2030, 4, 17);
        ((TimePicker) d.findViewById(R.id.zeit_picker)).setHour(10);
        ((TimePicker) d.findViewById(R.id.zeit_picker)).setMinute(30);
        d.findViewById(R.id.Zeit_Button).performClick();
        assertTrue(host.runUntil(() -> !commands(0x17).isEmpty(), 5000));
        byte[] f = commands(0x17).get(0);
        // The year is the big-endian short at bytes 21 and 22. Bytes 23 to 26 follow with month,
        // day, hour and minute.
        assertEquals(2030, ByteBuffer.wrap(f).getShort(21));
        assertEquals(Arrays.asList(4, 17, 10, 30), Arrays.asList((int) f[23], (int) f[24], (int) f[25], (int) f[26]));
        // the device runs on the new time, and the menu clock shows it
        assertTrue(page.menu.findItem(R.id.edit_clock).getTitle().toString(), host.runUntil(() -> page.menu.findItem(R.id.edit_clock)
                .getTitle().toString().matches("10:3\\d\n17\\.05\\.2030"), 5000));
    }

    @Test
    public void systemEntryAsksForTheAccessCodeAndOpensTheSystemScreen() {
        // The code is set before start-up, so the start page reads it from the device.
        device.setSystemCode("4711");
        openStartPage();
        tapEntry("System");
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.editKeyword)).setText("4711");
        code.findViewById(R.id.OK).performClick();
        assertTrue(host.reaches(SystemActivity.class, 5000));
    }

    @Test
    public void systemEntryIsRefusedWhileTheSecurityModuleIsArmedExternally() {
        device.setSystemCode("4711");
        openStartPage();
        tapEntry("Sicherungsmodul");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof ManuellFragment, 5000));
        press(page.getVisibleFragmentMain().getView().findViewWithTag("EXTERN_SCHARF"));
        // The test waits until the device's own security status shows value 3 at byte 173.
        assertTrue(host.runUntil(() -> device.status(WS1000StandIn.SLOT_SECURITY)[173] == 3, 5000));
        idle(1500);                                                            // the page polls the new state

        tapEntry("System");
        assertEquals(page.getString(R.string.im_zustand_extern_scharf_ist_kein_zugriff_auf_das_menue_moeglich), ShadowToast.getTextOfLatestToast());
        // After the refusal, the list's selection stays on the security module instead of moving
        // to System.
        assertEquals(listNames().indexOf("Sicherungsmodul"), list().getCheckedItemPosition());
        assertFalse(host.reaches(SystemActivity.class, 1000));
    }

    /**
     * This sends a down event and an up event 100 ms apart, so the tagged view receives a real
     * touch instead of a click.
     */
    private void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
