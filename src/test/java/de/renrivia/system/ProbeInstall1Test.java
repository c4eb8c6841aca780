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

    @Test
    public void probe() {
        openSystem();
        tab(R.id.installation_button);
        host.runUntil(() -> false, 500);
        click(R.id.list_fragment, "Mutlif ausgang");
        host.runUntil(() -> false, 500);
        System.out.println("PROBE out list " + rows(R.id.master_fragment));
        click(R.id.master_fragment, "Ausgang 1");
        host.runUntil(() -> false, 500);
        probeRows("out");
        click(R.id.list_fragment, "Multif eingang");
        host.runUntil(() -> false, 500);
        System.out.println("PROBE in list " + rows(R.id.master_fragment));
        click(R.id.master_fragment, "Sicherheitskontakt Tuer");
        host.runUntil(() -> false, 1500);
        probeRows("in");
        device.setKeyState(stubs.WS1000StandIn.SLOT_WIRED_CONTACT, 1);
        host.runUntil(() -> false, 2500);
        for (String r : rows(R.id.master_fragment)) System.out.println("PROBE in after row " + r);
    }
}
