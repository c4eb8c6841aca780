package de.renrivia.splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.StartpageActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StartTest extends WithDevice {

    @Test
    public void syncsFromTheDeviceAndOpensTheStartPageWithItsSlots() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> host.texts().contains("Jalousie Wohnen"), 5000));
        assertTrue(host.texts().contains("Heizung Wohnen"));
    }
}
