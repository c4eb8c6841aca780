package de.renrivia.system.setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2ProbeTest extends Setup2Path {

    @Test
    public void probe() {
        openWs1000Tab();
        System.out.println("TEXTS1 " + host.texts());
        int[] ids = {WS1000SettingsFragment.ID_EMAIL, WS1000SettingsFragment.ID_BLUETOOTH, WS1000SettingsFragment.ID_SD_CARD,
                WS1000SettingsFragment.ID_ACCESS_CODE, WS1000SettingsFragment.ID_SERVICE, WS1000SettingsFragment.ID_GERAETE_INFO};
        for (int id : ids) {
            try {
                System.out.println("CLICK " + id + " " + click(R.id.list_fragment, id));
                host.runUntil(() -> false, 1000);
                System.out.println("FRAG " + fragment(R.id.master_fragment) + " TEXTS " + host.texts());
            } catch (Throwable t) {
                System.out.println("FAIL " + id);
                t.printStackTrace(System.out);
            }
        }
    }
}
