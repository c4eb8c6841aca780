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
        click(R.id.list_fragment, "Funkverbindung");
        host.runUntil(() -> false, 1500);
        System.out.println("PROBE radio menu " + rows(R.id.master_fragment));
        click(R.id.master_fragment, "Lernen");
        host.runUntil(() -> false, 500);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("PROBE learn texts " + texts(d.getWindow().getDecorView()));
        host.runUntil(() -> false, 6000);
        System.out.println("PROBE learn texts after " + texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.OK).performClick();
        host.runUntil(() -> false, 1500);
        for (byte[] f : device.received()) if (f[2] == 1 && f[19] == 7) System.out.println("PROBE cmd7 " + f[21]);
        System.out.println("PROBE radio menu " + rows(R.id.master_fragment));
        click(R.id.master_fragment, "Status");
        host.runUntil(() -> false, 1000);
        System.out.println("PROBE status list " + rows(R.id.master_fragment));
        click(R.id.master_fragment, "Funk Antrieb");
        host.runUntil(() -> false, 1000);
        probeRows("radio");
    }
}
