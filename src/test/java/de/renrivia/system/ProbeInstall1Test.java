package de.renrivia.system;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.renrivia.ws1000_connect.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ProbeInstall1Test extends SystemPath {

    void probeRows(String where) {
        ListView list = listOf(R.id.master_fragment);
        int n = list.getAdapter().getCount();
        System.out.println("PROBE " + where + " ROWS " + rows(R.id.master_fragment));
        for (int i = 0; i < n; i++) {
            Object f = fragment(R.id.master_fragment);
            try {
                ListView l = listOf(R.id.master_fragment);
                android.view.View row = l.getAdapter().getView(i, null, l);
                int before = device.receivedPuts(1).size();
                l.performItemClick(row, i, i);
                host.runUntil(() -> false, 300);
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    System.out.println("PROBE row " + i + " dialog texts " + texts(d.getWindow().getDecorView()));
                    d.findViewById(R.id.OK).performClick();
                    host.runUntil(() -> false, 500);
                    System.out.println("PROBE row " + i + " OK -> puts " + (device.receivedPuts(1).size() - before) + " showing " + d.isShowing());
                    if (d.isShowing()) d.dismiss();
                } else {
                    System.out.println("PROBE row " + i + " no dialog; master " + fragment(R.id.master_fragment));
                }
                if (fragment(R.id.master_fragment) != f) {
                    host.current.findViewById(R.id.navi_bar_back).performClick();
                    host.runUntil(() -> false, 500);
                }
            } catch (Throwable t) {
                System.out.println("PROBE row " + i + " FAIL " + t);
                t.printStackTrace(System.out);
            }
        }
    }

    void back() {
        host.current.findViewById(R.id.navi_bar_back).performClick();
        host.runUntil(() -> false, 500);
    }

    @Test
    public void probe() {
        openSystem();
        tab(R.id.installation_button);
        host.runUntil(() -> false, 500);
        click(R.id.list_fragment, "Knx einstellungen");
        host.runUntil(() -> false, 1000);
        click(R.id.master_fragment, "Alarm");
        host.runUntil(() -> false, 800);
        System.out.println("PROBE alarm list " + rows(R.id.master_fragment));
        back();
        click(R.id.master_fragment, "Zentralfunktion");
        host.runUntil(() -> false, 800);
        System.out.println("PROBE zentral list " + rows(R.id.master_fragment));
        back();
        click(R.id.master_fragment, "Funktionsblock B");
        host.runUntil(() -> false, 800);
        click(R.id.master_fragment, "Bedien anazeige elemente");
        host.runUntil(() -> false, 800);
        click(R.id.master_fragment, "Pumpe Leistung");
        host.runUntil(() -> false, 800);
        probeRows("pumpe");
        back();
        back();
        click(R.id.master_fragment, "Alarmmeldungen");
        host.runUntil(() -> false, 800);
        click(R.id.master_fragment, "Alarm Terrasse");
        host.runUntil(() -> false, 800);
        click(R.id.master_fragment, 30);
        host.runUntil(() -> false, 800);
        probeRows("alarm A");
    }
}
