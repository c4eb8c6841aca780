package de.renrivia.manuell;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.time.Duration;

import de.renrivia.WithDevice;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.WS1000StandIn.SLOT_ALARM;
import static stubs.WS1000StandIn.SLOT_INPUT_PERCENT;
import static stubs.WS1000StandIn.SLOT_INPUT_SCENE;
import static stubs.WS1000StandIn.SLOT_INPUT_SWITCH;
import static stubs.WS1000StandIn.SLOT_INPUT_SYMBOL;
import static stubs.WS1000StandIn.SLOT_INPUT_TEXT;

/**
 * Job 19: KNX inputs 4600-4612 and alarm 4680 - switch, symbol buttons, scene short / long press,
 * value entry, text, slider, alarm acknowledge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class InputsTest extends WithDevice {

    /** Value of the last input command (134) to the slot, -1 if the last command is another. */
    private long value(int slot) {
        // Reads the four bytes at offsets 2-5 as a big-endian int, ByteBuffer's default. For
        // example, the bytes 00 00 00 80 there give 128.
        byte[] r = device.lastManualCommand(slot);
        return r == null || (r[0] & 0xFF) != 134 ? -1 : ByteBuffer.wrap(r).getInt(2);
    }

    /**
     * Types into the latest shown dialog and confirms it. The caller must first run the looper
     * long enough for the dialog to exist, or the latest dialog may be an older one.
     */
    private Dialog enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editKeyword)).setText(text);
        dialog.findViewById(R.id.OK).performClick();
        return dialog;
    }

    @Test
    public void inputsSendTheirValuesAndShowTheFeedback() {
        openPage(host, true, "Schalter Garten");
        touch(view(host, R.id.an_taster_manu_menue), MotionEvent.ACTION_DOWN);
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_SWITCH) == 1, WAIT));
        touch(view(host, R.id.an_taster_manu_menue), MotionEvent.ACTION_UP);
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_SWITCH) == 0 && host.texts().contains("Aus"), WAIT));

        switchPage(host, "Pumpe Leistung");
        assertTrue(host.texts().contains("16 %"));   // 40 of 255
        drag(view(host, R.id.slider_manu_pos), 50);
        // The expected 128 here and 64 below equal 50 % and 25 % of 255, rounded to the nearest
        // whole number (127.5 and 63.75).
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_PERCENT) == 128, WAIT));
        tap(view(host, R.id.an_taster_manu_menue));
        // Gives the value-entry dialog time to open before enter() looks it up.
        host.runUntil(() -> false, 300);
        enter("25");
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_PERCENT) == 64 && host.texts().contains("25 %"), WAIT));

        switchPage(host, "Wetterlage Symbol");
        tap(view(host, R.id.an_taster_manu_menue));
        host.runUntil(() -> false, 300);
        Dialog symbols = ShadowDialog.getLatestDialog();
        symbols.findViewById(R.id.third_button).performClick();
        symbols.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_SYMBOL) == 2, WAIT));

        switchPage(host, "Szene Kino");
        tap(view(host, R.id.an_taster_manu_menue));
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_SCENE) == 5, WAIT));
        touch(view(host, R.id.an_taster_manu_menue), MotionEvent.ACTION_DOWN);
        // Holding the press for 3.1 s of looper time makes it a long press of the scene button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        touch(view(host, R.id.an_taster_manu_menue), MotionEvent.ACTION_UP);
        // The long press sends the same scene number 5 with the high bit set, 5 | 0x80 = 133.
        assertTrue(host.runUntil(() -> value(SLOT_INPUT_SCENE) == (5 | 0x80), WAIT));

        switchPage(host, "Anzeige Text");
        tap(view(host, R.id.an_taster_manu_menue));
        host.runUntil(() -> false, 300);
        enter("Hallo");
        assertTrue(host.runUntil(() -> device.lastManualCommand(SLOT_INPUT_TEXT) != null && host.texts().contains("Hallo"), WAIT));
        // Text input uses command code 0x76 rather than 134, so value() cannot read it and the
        // first byte is checked directly.
        assertEquals(0x76, device.lastManualCommand(SLOT_INPUT_TEXT)[0]);

        device.setAlarm(SLOT_ALARM, false, true);
        switchPage(host, "Alarm Terrasse");
        assertTrue(host.runUntil(() -> view(host, R.id.aus_taster_manu_menue).isActivated(), WAIT));
        tap(view(host, R.id.aus_taster_manu_menue));
        // Acknowledging is expected to change the device's status byte 149 to 1 and to put 65 into
        // byte 2 of the last command.
        assertTrue(host.runUntil(() -> device.status(SLOT_ALARM)[149] == 1, WAIT));
        assertEquals(65, device.lastManualCommand(SLOT_ALARM)[2]);
        assertTrue(host.runUntil(() -> !view(host, R.id.aus_taster_manu_menue).isActivated(), WAIT));
    }
}
