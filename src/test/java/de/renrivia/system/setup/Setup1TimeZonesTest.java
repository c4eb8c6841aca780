package de.renrivia.system.setup;

import org.junit.Test;

import java.util.TimeZone;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen.TimeZones;

import static org.junit.Assert.assertEquals;

/** Job 47: the device stores time-zone indices, so the lists' order is part of the protocol. */
public class Setup1TimeZonesTest {

    @Test
    public void theDeviceDefaultsMeanEuropeBerlinAndEveryEntryIsAZone() {
        assertEquals("Europe/Berlin", TimeZones.getAndroidSettingString(7, 5));   // System_Parameter defaults
        assertEquals("Etc/GMT-1", TimeZones.getAndroidSettingString(11));          // UTC+1
        for (int i = 0; i < TimeZones.getGmtArray().length; i++) {                // UTC-10 ... UTC+13 in steps of an hour
            TimeZone zone = TimeZone.getTimeZone(TimeZones.getAndroidSettingString(i));
            assertEquals(TimeZones.getAndroidSettingString(i), zone.getID());
            assertEquals((i - 10) * 3600000, zone.getRawOffset());
        }
        for (int r = 0; r < TimeZones.getRegionsArray().length; r++) {
            for (int c = 0; c < TimeZones.getCitiesArray(r).length; c++) {
                String id = TimeZones.getAndroidSettingString(r, c);
                assertEquals(id, TimeZone.getTimeZone(id).getID());
            }
        }
    }
}
