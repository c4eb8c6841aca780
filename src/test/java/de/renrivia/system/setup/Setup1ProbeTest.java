package de.renrivia.system.setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup1ProbeTest extends Setup1Path {
    @Test
    public void probe() {
        openSystem();
        master(WS_SetupFragment.class);
        idle(1500);
        System.out.println("ROWS " + rows(R.id.master_fragment));
        System.out.println("LEFT " + rows(R.id.list_fragment));
        int[] ids = {1, 2, 3, 5, 6};
        for (int id : ids) {
            try {
                click(R.id.master_fragment, id);
                System.out.println("DIALOG " + id + " " + texts(dialog().getWindow().getDecorView()));
                dialog().cancel();
                idle(100);
            } catch (Throwable t) {
                System.out.println("FAIL " + id + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
