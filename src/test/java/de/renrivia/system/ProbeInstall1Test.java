package de.renrivia.system;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ProbeInstall1Test extends SystemPath {

    @Test
    public void probe() {
        openSystem();
        de.renrivia.ws1000_connect.Api api = (de.renrivia.ws1000_connect.Api) host.current.getApplicationContext();
        for (int i = 0; i < 4; i++) System.out.println("CLIENT " + i + " " + api.server_info.clients[i].modul_ID + " max " + api.server_info.Max_Clients + " slots " + api.server_info.Max_Slots);
        System.out.println("TEXTS1 " + host.texts());
        tab(R.id.installation_button);
        System.out.println("LEFT " + rows(R.id.list_fragment));
        host.runUntil(() -> false, 1000);
        System.out.println("MASTER " + fragment(R.id.master_fragment) + " " + host.texts());
    }
}
