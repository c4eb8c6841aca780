/*
 * Two Robolectric tests check the start page's alarm window and the security module's event log
 * against the simulated `device`. The first test plants two alarms at different device times and
 * waits for the window to open by itself. It then checks the rows by position, acknowledges one
 * alarm, and disarms the other through a code dialog, verifying the bytes the device received. The
 * second test opens the event log by pressing a tagged view. The private helpers find the latest
 * dialog's list and build its rows through the adapter.
 */
package de.renrivia.startpage;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10: the alarm window (active alarms with their times, acknowledge, disarm with the code) and the event log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class AlarmWindowTest extends StartpageBase {

    @Test
    public void alarmWindowShowsActiveAlarmsAcknowledgesAndDisarmsWithTheCode() {
        openStartPage();
        // The clock is set before each alarm so that the alarm takes that time. GregorianCalendar
        // months are zero-based, so 2 is March and row 3 later reads 05.03.2024 at 10:15.
        device.setClock(new GregorianCalendar(2024, 2, 5, 10, 15));   // a Tuesday
        device.setAlarm(WS1000StandIn.SLOT_ALARM, true, true);      // channel B, module type 0: general alarm
        // Month 5 is June, so this alarm's row shows 07.06.2025 at 18:40.
        device.setClock(new GregorianCalendar(2025, 5, 7, 18, 40));   // a Saturday
        device.setAlarm(WS1000StandIn.SLOT_ALARM, false, true);     // channel A, module type 1: burglary
        // the device's PING reports them; the window opens by itself with the two groups
        assertTrue(host.runUntil(() -> alarmList() != null && alarmList().getAdapter().getCount() == 4, 8000));
        assertTrue(page.menu.findItem(R.id.alarmmeldung).isVisible());
        assertEquals("2 / 2", page.menu.findItem(R.id.alarmmeldung).getTitle().toString());
        assertEquals("Einbruch", text(row(0), R.id.kanal_name));
        assertEquals("Tuer offen", text(row(1), R.id.alarmmeldung));
        assertEquals("Allgemeine Alarme", text(row(2), R.id.kanal_name));
        // The expected text is the localized weekday string followed by the date and time. It must
        // match exactly, including the two spaces before the time.
        assertEquals(page.getString(R.string.sa) + ", 07.06.2025,  18:40", text(row(1), R.id.event_time));
        assertEquals(page.getString(R.string.di) + ", 05.03.2024,  10:15", text(row(3), R.id.event_time));

        row(3).findViewById(R.id.quuttierung).performClick();     // acknowledge the general alarm (B)
        // The command is sent asynchronously, so the test polls for it. The & 0xFF turns the
        // signed first byte into 0–255 before it is compared with 119.
        assertTrue(host.runUntil(() -> device.lastManualCommand(WS1000StandIn.SLOT_ALARM) != null, 5000));
        assertEquals(119, device.lastManualCommand(WS1000StandIn.SLOT_ALARM)[0] & 0xFF);
        assertEquals(1, device.status(WS1000StandIn.SLOT_ALARM)[150]);             // B acknowledged

        Dialog window = dialog();
        Button disarm = (Button) row(0).findViewById(R.id.quuttierung);
        assertEquals(page.getString(R.string.entschaerfen), disarm.getText().toString());
        disarm.performClick();                                    // asks for the security module's code
        Dialog code = dialog();
        ((EditText) code.findViewById(R.id.editKeyword)).setText(WS1000StandIn.DISARM_CODE);
        code.findViewById(R.id.OK).performClick();
        // Disarming is sent to the security module's slot, not to the alarm slot that received the
        // acknowledgement.
        assertTrue(host.runUntil(() -> device.lastManualCommand(WS1000StandIn.SLOT_SECURITY) != null, 5000));
        assertEquals(116, device.lastManualCommand(WS1000StandIn.SLOT_SECURITY)[0] & 0xFF);
        assertFalse(window.isShowing());
    }

    @Test
    public void eventLogOfTheSecurityModuleShowsTheDeviceEvents() {
        openStartPage();
        tapEntry("Sicherungsmodul");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof ManuellFragment, 5000));
        press(page.getVisibleFragmentMain().getView().findViewWithTag("Ereignisspeciher"));
        // Waiting needs both conditions: the event data get must have reached the device, and the
        // log dialog must list at least one row.
        assertTrue(host.runUntil(() -> !dataGets(WS1000StandIn.DT_EVENTS).isEmpty() && alarmList() != null
                && alarmList().getAdapter().getCount() > 0, 5000));
        assertEquals("Neustart", text(row(0), R.id.kanal_name));                  // the device's restart event
    }

    /**
     * This returns null while no dialog exists or the latest one is hidden, so runUntil conditions
     * can poll safely before the window opens.
     */
    private ListView alarmList() {
        Dialog d = dialog();
        return d != null && d.isShowing() ? (ListView) d.findViewById(R.id.list_v) : null;
    }

    /**
     * The adapter is given a null convertView, so it builds a fresh row view. Clicks on that view
     * still run the listeners the adapter attaches.
     */
    private View row(int position) {
        ListView list = alarmList();
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * This sends a down event and then an up event 100 ms later, instead of calling performClick,
     * to imitate a real finger press.
     */
    private void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
