package de.renrivia.system.automatik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ExploreTest extends AutomatikPath {
    @Test
    public void explore() {
        openAutomatik();
        int ag = 0, cag = 0;
        for (byte[] f : device.received()) { if (f[2] == 0 && f[21] == 4 && f[23] == 2) ag++; if (f[2] == 0 && f[21] == 4 && f[23] == 3) cag++; }
        System.out.println("GETS AG " + ag + " CAG " + cag + " type " + de.renrivia.ws1000_connect.Api.DEVICE_TYPE);
        System.out.println("LEFT: " + rows(R.id.list_fragment));
        host.runUntil(() -> listOf(R.id.master_fragment) != null && listOf(R.id.master_fragment).getAdapter() != null, 5000);
        System.out.println("RIGHT: " + rows(R.id.master_fragment));
        openSlot(string(R.string.jalousie), "Jalousie Wohnen");
        host.runUntil(() -> false, 1000);
        System.out.println("JAL: " + rows(R.id.master_fragment));
    }
}
