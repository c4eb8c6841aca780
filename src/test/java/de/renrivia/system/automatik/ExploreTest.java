package de.renrivia.system.automatik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ExploreTest extends AutomatikPath {
    @Test
    public void explore() {
        openAutomatik();
        System.out.println("LEFT: " + texts(leftList()));
        host.runUntil(() -> right().getListView().getAdapter() != null, 5000);
        System.out.println("RIGHT: " + texts(right().getListView()));
        System.out.println("TEXTS: " + host.texts());
    }
}
