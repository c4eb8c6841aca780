/*
 * A single test opens the parameters of the wired drive "Jalousie Buero". It holds and releases
 * motor button A, checking that the device receives a run command and then a stop command. It
 * types a travel time whose extra decimal is refused, and checks the value in thousandths in the
 * drive's record. It also chooses a safety contact whose slot index lands in the record. The
 * helpers read the drive's last manual command and its DT_IG record.
 */
package de.renrivia.system;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000right.menues.installation.Antriebe_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Antriebe_Uebersicht;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 23: the analog board's drives (Antriebe_Uebersicht / Antriebe_Parameter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class DrivesTest extends SystemPath {

    @Test
    public void motorTestTravelTimeAndSafetyContactReachTheDevice() {
        openSystem();
        tab(R.id.installation_button);
        master(Antriebe_Uebersicht.class);
        click(R.id.master_fragment, "Jalousie Buero");
        master(Antriebe_Parameter.class);

        // output type dialog: holding motor button A runs the output ('M'), releasing stops it ('s')
        click(R.id.master_fragment, Antriebe_Parameter.ID_ART_DES_AUSGANGS);
        Dialog type = dialog();
        View a = type.findViewById(R.id.radioMotorA);
        // Raw down and up events are used instead of a click, because the output runs only while
        // the button is held: down must yield 'M' and up 's'.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(host.runUntil(() -> op(WS1000StandIn.SLOT_WIRED_DRIVE) == 'M', 3000));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(host.runUntil(() -> op(WS1000StandIn.SLOT_WIRED_DRIVE) == 's', 3000));
        // The dialog is cancelled so the output type stays unchanged before the next dialog opens.
        type.findViewById(R.id.abbrechen).performClick();

        // travel time: at most three decimals are accepted
        click(R.id.master_fragment, Antriebe_Parameter.ID_FAHRZEIT);
        Dialog times = dialog();
        EditText down = times.findViewById(R.id.fahrzeit1_edit);
        down.setText("");
        // The text is appended piece by piece so that the field's input check sees each step.
        // "12.5" plus "77" gives three decimals, and the "9" that would be a fourth is refused.
        down.append("12.5");
        down.append("77");
        down.append("9");
        assertEquals("12.577", down.getText().toString());
        times.findViewById(R.id.OK).performClick();
        // The value is stored as an int at offset 45 in thousandths, so 12.577 becomes 12577.
        assertTrue(host.runUntil(() -> igInt(45) == 12577, 5000));

        // safety contact: the wired input's slot index goes into the drive's record
        click(R.id.master_fragment, Antriebe_Parameter.ID_ZUKONTAKT);
        Dialog contact = dialog();
        chooseRadio(contact, "Sicherheitskontakt Tuer");
        contact.findViewById(R.id.OK).performClick();
        // Bytes 58 and 59 are read as an unsigned short and must equal the slot index of the
        // chosen contact.
        assertTrue(host.runUntil(() -> (ig().getShort(58) & 0xFFFF) == WS1000StandIn.SLOT_WIRED_CONTACT, 5000));
        assertEquals("Sicherheitskontakt Tuer", detailOf(Antriebe_Parameter.ID_ZUKONTAKT));
    }

    private int op(int slot) {
        byte[] m = device.lastManualCommand(slot);
        // This returns -1 while no manual command exists yet. Otherwise it returns the signed
        // first byte, which compares directly with 'M' or 's'.
        return m == null ? -1 : m[0];
    }

    private ByteBuffer ig() {
        return ByteBuffer.wrap(device.record(WS1000StandIn.DT_IG, WS1000StandIn.SLOT_WIRED_DRIVE));
    }

    private int igInt(int offset) {
        return ig().getInt(offset);
    }
}
