package de.renrivia.system.setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_EmailFragment;
import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2ProbeTest extends Setup2Path {

    @Test
    public void probe() {
        long t0 = System.currentTimeMillis();
        host.start();
        System.out.println("T start " + (System.currentTimeMillis() - t0));
        host.reaches(de.renrivia.startpage.activities_fragments.StartpageActivity.class, 30000);
        System.out.println("T startpage " + (System.currentTimeMillis() - t0));
        openEntry(WS1000SettingsFragment.ID_EMAIL);
        System.out.println("T entry " + (System.currentTimeMillis() - t0));
        host.runUntil(() -> false, 1000);
        System.out.println("FRAG " + fragment(R.id.master_fragment) + " list " + listOf(R.id.master_fragment)
                + " h " + listOf(R.id.master_fragment).getHeight() + " root " + listOf(R.id.master_fragment).getRootView().getHeight()
                + " adapter " + listOf(R.id.master_fragment).getAdapter());
        master(WS_EmailFragment.class);
        System.out.println("ROWS " + rows(R.id.master_fragment));
    }
}
