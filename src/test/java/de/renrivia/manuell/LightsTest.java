package de.renrivia.manuell;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import de.renrivia.WithDevice;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.SLOT_COLOUR_TEMP;
import static stubs.WS1000StandIn.SLOT_DIMMER;
import static stubs.WS1000StandIn.SLOT_LIGHT;
import static stubs.WS1000StandIn.SLOT_RGB;
import static stubs.WS1000StandIn.SLOT_RGBW;
import static stubs.WS1000StandIn.SLOT_SHUTTER;

/**
 * Job 16: lights - on / off, dimmer, RGB(W) presets, hue, white, brightness and the RGB channel
 * dialog, colour temperature, HCL on / off and sequences 1-8; the sliders' scales (also job 15).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class LightsTest extends WithDevice {

    /**
     * Returns the command code of the last manual command to the slot as 0-255, or -1 if none has
     * arrived yet.
     */
    private int op(int slot) {
        byte[] r = device.lastManualCommand(slot);
        return r == null ? -1 : r[0] & 0xFF;
    }

    /**
     * Returns one raw, signed byte of the last command. Unlike op() it assumes a command has
     * arrived, and a null record throws.
     */
    private byte cmd(int slot, int i) {
        return device.lastManualCommand(slot)[i];
    }


    /**
     * Drags each slider to both ends and checks that the end values sent to the device match the
     * labels shown at the ends of its scale.
     */
    @Test
    public void slidersShowAtEachEndTheValueTheySendThere() {
        openPage(host, true, "Lichtfarbe Buero");
        View slider = view(host, R.id.slider_manu_pos);
        drag(slider, 0);
        assertTrue(host.runUntil(() -> op(SLOT_COLOUR_TEMP) == 70 && kelvin() == 2700, WAIT));
        // Drags to the SeekBar's own maximum, whatever range the page gave it, rather than to a
        // fixed number.
        drag(slider, ((SeekBar) slider.findViewById(R.id.seekBar)).getMax());
        assertTrue(host.runUntil(() -> kelvin() == 6500, WAIT));
        // The middle label 4.6 kK is the mean of 2700 K and 6500 K, which is 4600 K.
        assertEquals(Arrays.asList("2.7 kK", "4.6 kK", "6.5 kK"), scale(slider));

        switchPage(host, "Rollladen Kueche");
        View drive = view(host, R.id.slider_manu_pos);
        drag(drive, 0);
        assertTrue(host.runUntil(() -> op(SLOT_SHUTTER) == 66 && cmd(SLOT_SHUTTER, 1) == 0, WAIT));
        drag(drive, 100);
        assertTrue(host.runUntil(() -> cmd(SLOT_SHUTTER, 1) == 100, WAIT));
        assertEquals(Arrays.asList("0 %", "50 %", "100 %"), scale(drive));
    }

    /**
     * Combines bytes 2 and 3 of the colour-temperature command as a big-endian unsigned 16-bit
     * value. For example, 2700 = 0x0A8C, sent as 0x0A and 0x8C; 0x8C is -116 as a byte, so the
     * 0xFF mask is needed.
     */
    private int kelvin() {
        byte[] r = device.lastManualCommand(SLOT_COLOUR_TEMP);
        return r == null ? -1 : (r[2] & 0xFF) << 8 | (r[3] & 0xFF);
    }

    /** The slider's scale labels from left to right, as they stand on the screen. */
    private static List<String> scale(View slider) {
        // A zero width means the slider has not been laid out, and the screen positions the sort
        // relies on would then mean nothing.
        assertTrue(slider.getWidth() > 0);
        List<TextView> labels = new ArrayList<>();
        for (int id : new int[]{R.id.minValue_three, R.id.nullValue_three, R.id.maxValue_three}) {
            labels.add(slider.findViewById(id));
        }
        // Sorts by on-screen x position, so the check follows what the user sees and not the order
        // of the ids.
        labels.sort(Comparator.comparingInt(label -> {
            int[] xy = new int[2];
            label.getLocationOnScreen(xy);
            return xy[0];
        }));
        List<String> texts = new ArrayList<>();
        for (TextView label : labels) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    @Test
    public void switchesDimsColoursAndRunsHclSequences() {
        openPage(host, true, "Licht Flur");
        tap(view(host, R.id.an_taster_manu_menue));
        assertTrue(host.runUntil(() -> op(SLOT_LIGHT) == 117 && host.texts().contains("An"), WAIT));
        tap(view(host, R.id.aus_taster_manu_menue));
        assertTrue(host.runUntil(() -> op(SLOT_LIGHT) == 100 && device.status(SLOT_LIGHT)[56] == 0, WAIT));

        switchPage(host, "Dimmer Essen");
        drag(view(host, R.id.slider_manu_pos), 60);
        assertTrue(host.runUntil(() -> op(SLOT_DIMMER) == 66 && host.texts().contains("60 %"), WAIT));

        switchPage(host, "LED Streifen");
        tap(view(host, R.id.red_button));
        // The red preset is expected to send code 0x52 and to leave the device's RGB status with
        // 255 in byte 87 and 0 in byte 88.
        assertTrue(host.runUntil(() -> op(SLOT_RGB) == 0x52 && device.status(SLOT_RGB)[88] == 0, WAIT));
        assertEquals((byte) 255, device.status(SLOT_RGB)[87]);
        drag(view(host, R.id.rgb_slider_layout), 30);
        // Dragging the RGB slider is expected to put 3 into byte 9. The later brightness drag puts
        // 3 into byte 1 and resets byte 9 to 0.
        assertTrue(host.runUntil(() -> cmd(SLOT_RGB, 9) == 3 && host.texts().contains("30 %"), WAIT));
        drag(view(host, R.id.slider_manu_pos), 40);
        assertTrue(host.runUntil(() -> cmd(SLOT_RGB, 1) == 3 && cmd(SLOT_RGB, 9) == 0, WAIT));
        longPress(view(host, R.id.greeen_button));
        // The long press on the green button opens the RGB channel dialog, which is looked up as
        // the latest dialog.
        Dialog rgb = ShadowDialog.getLatestDialog();
        assertTrue(rgb.isShowing());
        drag(rgb.findViewById(R.id.slider_field_gruen), 128);
        // 128 does not fit a signed byte, so the cast makes the comparison against -128, which is
        // how the byte reads back.
        assertTrue(host.runUntil(() -> cmd(SLOT_RGB, 4) == (byte) 128, WAIT));
        rgb.findViewById(R.id.OK).performClick();

        switchPage(host, "RGBW Bad");
        drag(view(host, R.id.slider_manu_Lamelle), 200);
        assertTrue(host.runUntil(() -> op(SLOT_RGBW) == 0x52 && cmd(SLOT_RGBW, 7) == 3 && cmd(SLOT_RGBW, 8) == (byte) 200, WAIT));

        switchPage(host, "Lichtfarbe Buero");
        drag(view(host, R.id.slider_manu_pos), 200);
        assertTrue(host.runUntil(() -> op(SLOT_COLOUR_TEMP) == 70 && host.texts().contains("4700 K"), WAIT));
        drag(view(host, R.id.slider_manu_Lamelle), 80);
        assertTrue(host.runUntil(() -> cmd(SLOT_COLOUR_TEMP, 4) == 3 && cmd(SLOT_COLOUR_TEMP, 5) == 80, WAIT));
        tap(view(host, R.id.hcl_on_off));
        // Tapping HCL on is expected to set the device's status byte 36 to 2. Tapping the third
        // sequence button is expected to set byte 100 to 4.
        assertTrue(host.runUntil(() -> device.status(SLOT_COLOUR_TEMP)[36] == 2, WAIT));
        tap(view(host, R.id.three_button));
        assertTrue(host.runUntil(() -> device.status(SLOT_COLOUR_TEMP)[100] == 4, WAIT));
        assertTrue(host.runUntil(() -> view(host, R.id.three_button).isActivated(), WAIT));
        // a long press shows the sequence and leaves the selection as it is
        View two = view(host, R.id.two_button);
        longPress(two);
        host.runUntil(() -> false, 500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Teilsequenz 2"));
        // Byte 100 still holds 4 after the long press on button two, and HCL stays on.
        assertEquals(4, device.status(SLOT_COLOUR_TEMP)[100]);
        assertTrue(view(host, R.id.hcl_on_off).isActivated());
    }
}
