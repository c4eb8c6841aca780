/*
 * Sets a colour light's HCL sub-sequence, an alarm output's rain alarm and a gutter heater's
 * temperature range through their dialogs, then checks the AG record of each slot and the row
 * texts. The HCL test reads the brightness and colour the dialog displays before confirming, so it
 * needs no knowledge of the sliders' scales. It compares those texts with the saved values plus
 * their units.
 */
package de.renrivia.system.automatik;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Alarm;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Dachrinne;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.HCL_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Licht;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.DT_AG;
import static stubs.WS1000StandIn.SLOT_ALARM_OUTPUT;
import static stubs.WS1000StandIn.SLOT_COLOUR_TEMP;
import static stubs.WS1000StandIn.SLOT_GUTTER;

/** Jobs 38 (light with HCL), 39 (alarm) and 40 (gutter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class LightAlarmGutterTest extends AutomatikPath {

    @Test
    public void aColourLightRunsTheHclSequenceSetInItsDialog() {
        openAutomatik();
        openSlot(R.string.licht, "Lichtfarbe Buero");
        master(Licht.class);
        tap(R.string.hcl_steuerung);
        master(HCL_Uebersicht.class);

        // Rows of the HCL overview are found by their text, the sub-sequence label followed by its
        // number.
        click(R.id.master_fragment, host.current.getString(R.string.teilsequence) + " 1");
        press(R.id.button_verwenden);
        time(R.id.zeit_picker_von, 7, 0);
        time(R.id.zeit_picker_bis, 9, 30);
        slide(R.id.slider_1, 40);
        slide(R.id.slider_2, 10);
        String brightness = ((TextView) dialog().findViewById(R.id.helligkeits_value)).getText().toString();
        String colour = ((TextView) dialog().findViewById(R.id.farbtemperatur_value)).getText().toString();
        confirm(DT_AG);

        AG_Parameter ag = ag(SLOT_COLOUR_TEMP);
        assertEquals(1, ag.hcl[0].valid);
        assertEquals(7, ag.hcl[0].start_time_hour);
        assertEquals(9, ag.hcl[0].end_time_hour);
        assertEquals(30, ag.hcl[0].end_time_minute);
        // The displayed text must equal the stored end value with % or K appended.
        assertEquals(brightness, ag.hcl[0].end_brightness + "%");
        assertEquals(colour, ag.hcl[0].end_colorTemp + "K");
        // Only sub-sequence 1 was used, so sub-sequence 2 stays invalid.
        assertEquals(0, ag.hcl[1].valid);
        // The row shows the start time with two-digit hours, as 07:00.
        assertTrue(rows(R.id.master_fragment).get(0), rows(R.id.master_fragment).get(0).contains("07:00"));
    }

    @Test
    public void anAlarmOutputSwitchesOnRainOnceSetInItsDialog() {
        openAutomatik();
        openSlot(R.string.alarm, "Alarmausgang");
        master(Alarm.class);

        tap(R.string.regenalarm);
        press(R.id.eins_button_ja);
        confirm(DT_AG);

        assertEquals(1, ag(SLOT_ALARM_OUTPUT).Regenalarm);
        // The row must no longer show the deactivated text.
        assertTrue(detail(R.string.regenalarm), !detail(R.string.regenalarm).equals(host.current.getString(R.string.deaktiviert)));
    }

    @Test
    public void aGutterIsHeatedInTheOutsideTemperatureRangeSet() {
        openAutomatik();
        openSlot(R.string.dachrinne, "Dachrinne Nord");
        master(Dachrinne.class);

        tap(R.string.temperaturbereich);
        // From -18 in steps of 0.1, progress 200 gives -18 + 20 = 2.0 as the upper limit.
        slide(R.id.slider_field_1, 200);                                                // -18..10 °C in 0.1
        // From -20, progress 100 gives -20 + 10 = -10.0 as the lower limit.
        slide(R.id.slider_field_2, 100);                                                // -20..8 °C in 0.1
        confirm(DT_AG);

        AG_Parameter ag = ag(SLOT_GUTTER);
        assertEquals(2.0f, ag.Aussentemp_Ober_Grenzwert, 0.01f);
        assertEquals(-10.0f, ag.Aussentemp_Unter_Grenzwert, 0.01f);
        assertTrue(detail(R.string.temperaturbereich), detail(R.string.temperaturbereich).contains("-10.0"));
    }
}
