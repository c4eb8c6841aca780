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
        long t0 = System.currentTimeMillis();
        openAutomatik();
        System.out.println("TIME open " + (System.currentTimeMillis() - t0));
        System.out.println("LEFT: " + rows(R.id.list_fragment));
        String[][] kinds = {{"Fenster", "Fenster Bad"}, {"Lueftung", "Luefter Bad"}, {"Heizung", "Heizung Keller"},
                {"Klimagerät", "Klima Buero"}, {"Licht", "Lichtfarbe Buero"}, {"Dachrinne", "Dachrinne Nord"}, {"Alarm", "Alarmausgang"},
                {"Temperaturregler", "Heizung Wohnen"}};
        for (String[] k : kinds) {
            try {
                click(R.id.list_fragment, k[0]);
                System.out.println("KIND " + k[0] + ": " + rows(R.id.master_fragment));
                click(R.id.master_fragment, k[1]);
                host.runUntil(() -> false, 300);
                System.out.println("SLOT " + k[1] + ": " + rows(R.id.master_fragment));
            } catch (Throwable e) {
                System.out.println("FAIL " + k[0] + ": " + e);
            }
        }
        System.out.println("TIME all " + (System.currentTimeMillis() - t0));
    }
}
