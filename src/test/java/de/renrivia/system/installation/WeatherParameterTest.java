/*
 * Checks the weather-station parameter page: one dialog chooses the indoor sensor, another sets
 * the outdoor temperature offset. For the sensor, the test waits until the first big-endian short
 * of the weather parameter record equals SLOT_ROOM_SENSOR, then checks that the indoor-temperature
 * row names the sensor. For the offset, it moves the slider to its maximum and waits for 70 at
 * byte 29 of the weather slot's IG record. The static helpers radio and short16 are shared by
 * these steps.
 */
package de.renrivia.system.installation;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Wetterdaten_Parameter;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_IG;
import static stubs.WS1000StandIn.DT_WEATHER_PARAM;
import static stubs.WS1000StandIn.SLOT_ROOM_SENSOR;
import static stubs.WS1000StandIn.SLOT_WEATHER;

/** Job 30: weather display parameters (indoor sensor, outdoor sensor offset) -> parameter puts 7 and 1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class WeatherParameterTest extends InstallPath {

    @Test
    public void choosesTheIndoorSensorAndAdjustsTheOutdoorTemperature() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_WETTERSTATION);
        master(Wetterdaten_Parameter.class);

        click(R.id.master_fragment, Wetterdaten_Parameter.ID_WETTERANZEIGE);
        Dialog sensors = dialog();
        // radio matches the label text exactly. If no button carries this label, its
        // AssertionError fails the test instead of a null pointer.
        radio(sensors.findViewById(R.id.radioGroup_Antriebsarten), "Raumfuehler Buero").performClick();
        sensors.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> short16(device.record(DT_WEATHER_PARAM, 0), 0) == SLOT_ROOM_SENSOR, 10000));
        assertTrue(rows(R.id.master_fragment).toString(), rows(R.id.master_fragment).contains(host.current.getString(R.string.innentemperatur) + " | Raumfuehler Buero"));

        click(R.id.master_fragment, Wetterdaten_Parameter.ID_WETTERSTATION);
        Dialog adjust = dialog();
        // The caption is found as the first child of the parent of the current-value view, so this
        // relies on that layout nesting.
        assertEquals("Ist", ((TextView) ((ViewGroup) adjust.findViewById(R.id.fieldl_1_val_ist).getParent()).getChildAt(0)).getText().toString());
        SeekBar offset = adjust.findViewById(R.id.slider_field_1).findViewById(R.id.seekBar);
        // The maximum progress stands for +7.0 degrees, and the record stores it as 70, in tenths
        // of a degree.
        offset.setProgress(offset.getMax());                         // +7.0 degrees
        adjust.findViewById(R.id.OK).performClick();
        assertTrue(host.runUntil(() -> short16(device.record(DT_IG, SLOT_WEATHER), 29) == 70, 10000));
    }

    /**
     * Walks only the direct children of group, in order, and returns the first RadioButton whose
     * label equals text. contentEquals compares against the CharSequence label without converting
     * it to a String first.
     */
    static RadioButton radio(View group, String text) {
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            View v = ((ViewGroup) group).getChildAt(i);
            if (v instanceof RadioButton && text.contentEquals(((RadioButton) v).getText())) {
                return (RadioButton) v;
            }
        }
        throw new AssertionError("no radio button " + text);
    }

    /**
     * ByteBuffer's default order is big-endian, so this reads the two bytes at offset as a signed
     * short; for example, 0x00 0x46 gives 70.
     */
    static int short16(byte[] record, int offset) {
        return ByteBuffer.wrap(record).getShort(offset);
    }
}
