package de.renrivia.system.installation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ProbeInstall2Test extends InstallPath {

    @Test
    public void probe() {
        openInstallation();
        System.out.println("LEFT " + rows(R.id.list_fragment));
        System.out.println("MASTER " + fragment(R.id.master_fragment) + " " + host.texts());
    }
}
