/*
 * Robolectric tests that drive the security module page and check each step against the device's
 * security slot status and the dialogs that appear. Both tests open the page with the ManuellPath
 * helpers and tap its buttons. They then poll with host.runUntil until the status byte or the UI
 * reaches the expected state, because commands and status polls arrive asynchronously. Dialogs are
 * read through ShadowDialog.getLatestDialog, so each new one is told apart from the previous one
 * by object identity.
 */
package de.renrivia.manuell;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

import de.renrivia.Host;
import de.renrivia.WithDevice;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DISARM_CODE;
import static stubs.WS1000StandIn.SLOT_ALARM;
import static stubs.WS1000StandIn.SLOT_SECURITY;

/** Job 20: security module - arm external / internal, disarm with the code, event log, open detectors. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends WithDevice {

    /**
     * Reads byte 173 of the security slot status. The tests expect 3 while the "Extern scharf"
     * text shows, then 2 and 1 after the later taps.
     */
    private int armed() {
        return device.status(SLOT_SECURITY)[173];
    }

    /**
     * Fills the dialog's keyword field and confirms with OK. The dialog must contain both views,
     * otherwise findViewById returns null and the cast or the click throws.
     */
    private void typeCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.editKeyword)).setText(code);
        dialog.findViewById(R.id.OK).performClick();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void armsDisarmsWithTheCodeAndShowsTheEventLog() {
        openPage(host, true, "Sicherungsmodul");
        assertTrue(host.texts().contains("Unscharf und schaltbereit"));

        tap(view(host, R.id.aus_taster_manu_menue));
        assertTrue(host.runUntil(() -> armed() == 3 && "Extern scharf".equals(
                ((TextView) view(host, R.id.Status_oben_val)).getText().toString()), WAIT));

        // leaving "extern" needs the module's code: a wrong one is refused and nothing is sent
        tap(view(host, R.id.stop_button));
        // A condition that is never true just lets 300 ms of looper time pass, so the code dialog
        // is shown before getLatestDialog is read.
        host.runUntil(() -> false, 300);
        Dialog code = ShadowDialog.getLatestDialog();
        typeCode(code, "9999");
        // A full second passes after the wrong code, so any command it caused would reach the
        // status before the two asserts check it.
        host.runUntil(() -> false, 1000);
        assertTrue(code.isShowing());
        assertEquals(3, armed());
        typeCode(code, DISARM_CODE);
        assertTrue(host.runUntil(() -> armed() == 2, WAIT));
        assertTrue(host.runUntil(() -> view(host, R.id.stop_button).isActivated(), WAIT));

        tap(view(host, R.id.an_taster_manu_menue));
        assertTrue(host.runUntil(() -> armed() == 1, WAIT));

        tap(view(host, R.id.auf_taster_manu_menue));
        // Only a new, showing dialog counts, because getLatestDialog keeps returning the old code
        // dialog until another one opens.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != code
                && ShadowDialog.getLatestDialog().isShowing(), WAIT));
    }

    @Test
    public void phoneArmsAndShowsOpenDetectorsAndAlarms() {
        openPage(host, false, "Sicherungsmodul");
        tap(view(host, R.id.manu_taster_manue_menue));
        assertTrue(host.runUntil(() -> armed() == 3, WAIT));

        tap(view(host, R.id.offene_melder));
        host.runUntil(() -> false, 300);
        Dialog detectors = ShadowDialog.getLatestDialog();
        assertTrue(detectors.isShowing());
        detectors.dismiss();

        // a detector raises an alarm: the app opens the alarm window by itself; closed, the
        // "Alarmmeldungen" button opens it again
        device.setClock(new GregorianCalendar(2024, 2, 5, 10, 15));   // a Tuesday
        device.setAlarm(SLOT_ALARM, false, true);
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != detectors
                && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        Dialog alarms = ShadowDialog.getLatestDialog();
        alarms.findViewById(R.id.OK).performClick();
        tap(view(host, R.id.auto_reset_taster_manu_menue));
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != alarms
                && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        // The rows are built straight from the adapter, so the test reads the text of row 1
        // without laying out or scrolling the list.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.list_v);
        // Row 1 must hold the weekday string R.string.di and the clock set above; the calendar's
        // month argument is zero-based, hence the 03 in the expected text.
        assertTrue(Host.texts(rows.getAdapter().getView(1, null, rows)).contains(host.current.getString(R.string.di) + ", 05.03.2024,  10:15"));
    }
}
