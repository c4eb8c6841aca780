/*
 * Robolectric test for the thermostat page: it picks the HVAC mode in a dialog, raises the set
 * point, moves the shift and fan sliders and switches fan auto. After each action it waits until
 * the change shows in the last manual command for the thermostat slot or in that slot's status
 * bytes. Every check polls with host.runUntil, because commands reach the device asynchronously.
 */
package de.renrivia.manuell;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.renrivia.WithDevice;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.SLOT_THERMOSTAT;

/** Job 18: thermostat 4400 - HVAC mode dialog, set point, fan speed, fan auto. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ThermostatTest extends WithDevice {

    /**
     * Returns the last manual command sent to the thermostat slot, or five zero bytes before any
     * has been sent, so the polled index checks read 0 instead of dereferencing null.
     */
    private byte[] cmd() {
        byte[] r = device.lastManualCommand(SLOT_THERMOSTAT);
        return r == null ? new byte[5] : r;
    }

    @Test
    public void modeSetPointFanSpeedAndFanAutoReachTheDevice() {
        openPage(host, true, "Heizung Wohnen");
        assertTrue(host.texts().contains("21.0  °C"));

        tap(view(host, R.id.hvac_modus_button));
        host.runUntil(() -> false, 300);
        Dialog hvac = ShadowDialog.getLatestDialog();
        assertTrue(hvac.isShowing());
        hvac.findViewById(R.id.eco_button).performClick();
        hvac.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> cmd()[0] == 75 && cmd()[1] == 1 && device.status(SLOT_THERMOSTAT)[107] == 3, WAIT));

        tap(view(host, R.id.auf_taster_manu_menue));
        assertTrue(host.runUntil(() -> host.texts().contains("21.5  °C"), WAIT));

        // the shift slider runs from -3.0 to +3.0 in steps of 0.1: progress 50 is +2.0
        drag(view(host, R.id.slider_manu_pos), 50);
        // Progress 50 in steps of 0.1 from -3.0 gives +2.0, which the command must carry as 20 in
        // byte 5 alongside 0x20 in byte 1. Byte 5 is read only after the checks before it match,
        // since the zero fallback is just five bytes long.
        assertTrue(host.runUntil(() -> cmd()[1] == 0x20 && cmd()[2] == 2 && cmd()[5] == 20, WAIT));
        assertTrue(host.runUntil(() -> host.texts().contains("2.0  °C"), WAIT));

        drag(view(host, R.id.slider_manu_Lamelle), 60);
        assertTrue(host.runUntil(() -> cmd()[1] == 0x30 && device.status(SLOT_THERMOSTAT)[57] == 60, WAIT));

        tap(view(host, R.id.auto_luefter));
        assertTrue(host.runUntil(() -> device.status(SLOT_THERMOSTAT)[37] == 2, WAIT));
        assertTrue(host.runUntil(() -> view(host, R.id.auto_luefter).isActivated(), WAIT));
    }
}
