/*
 * Walks every row of the general settings list and of one slot of each channel kind, opening each
 * row's dialog and pressing OK, and gathers every failure into one list instead of stopping at the
 * first. tapEveryRow compares the shown-dialog count and the number of AG and CAG puts before and
 * after each tap. This tells sub-lists, placeholder rows and dialogs apart and proves OK sent a
 * record.
 */
package de.renrivia.system.automatik;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.renrivia.system.SystemList;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static stubs.WS1000StandIn.DT_AG;
import static stubs.WS1000StandIn.DT_CAG;

/** Every row of every kind's settings list opens its dialog with a working layout, and OK sends the record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class EveryDialogTest extends AutomatikPath {

    @Test
    public void everyDialogOfTheAutomaticSettingsOpensAndOkSendsTheRecord() {
        openAutomatik();
        List<String> faults = new ArrayList<>();
        tapEveryRow("Allgemein", faults);
        // kinds and slots are paired by index and must keep the same length; the light kind
        // appears three times because three different light slots are walked.
        int[] kinds = {R.string.jalousie, R.string.rolladen, R.string.fenster, R.string.lueftung, R.string.heizung, R.string.klimagerät,
                R.string.temperaturregler, R.string.licht, R.string.licht, R.string.licht, R.string.dachrinne, R.string.alarm};
        String[] slots = {"Jalousie Wohnen", "Rollladen Kueche", "Fenster Bad", "Luefter Bad", "Heizung Keller", "Klima Buero",
                "Heizung Wohnen", "Dimmer Essen", "LED Streifen", "Lichtfarbe Buero", "Dachrinne Nord", "Alarmausgang"};
        for (int k = 0; k < kinds.length; k++) {
            // Each round returns to the automatic tab first, since the previous slot's list is
            // still showing.
            tab(R.id.automatic_button);
            openSlot(kinds[k], slots[k]);
            if (kinds[k] == R.string.jalousie) {                                        // shade by the sun: its rows apply
                tap(R.string.lichtstaerke);
                press(R.id.helligkeitsabhaengig);
                confirm(DT_AG);
            }
            tapEveryRow(slots[k], faults);
        }
        // Comparing with an empty list makes a failure print every collected fault at once.
        assertEquals(new ArrayList<String>(), faults);
    }

    private void tapEveryRow(String where, List<String> faults) {
        // Waits up to 3000 for the list and its adapter to exist before counting rows.
        host.runUntil(() -> masterList() != null && masterList().getAdapter() != null, 3000);
        Fragment screen = fragment(R.id.master_fragment);
        ListAdapter adapter = masterList().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SystemList row = (SystemList) adapter.getItem(i);
            // Counts taken before the click are the baseline that the checks below compare
            // against.
            int dialogs = ShadowDialog.getShownDialogs().size();
            int puts = device.receivedPuts(DT_AG).size() + device.receivedPuts(DT_CAG).size();
            try {
                ListView list = masterList();
                View view = list.getAdapter().getView(i, null, list);
                list.performItemClick(view, i, i);
                // A condition that is never true makes runUntil run the app for the whole 100
                // before the click's effect is examined.
                host.runUntil(() -> false, 100);
                if (fragment(R.id.master_fragment) != screen) {                          // a sub-list (timers, HCL): back
                    host.current.findViewById(R.id.navi_bar_back).performClick();
                    host.runUntil(() -> false, 200);
                    continue;
                }
                if (ShadowDialog.getShownDialogs().size() == dialogs) {
                    continue;                                                           // placeholder row
                }
                Dialog d = dialog();
                d.findViewById(R.id.OK).performClick();
                // runUntil may give up after 2000, so the count is checked again below.
                host.runUntil(() -> device.receivedPuts(DT_AG).size() + device.receivedPuts(DT_CAG).size() > puts, 2000);
                if (device.receivedPuts(DT_AG).size() + device.receivedPuts(DT_CAG).size() == puts) {
                    faults.add(where + "/" + row.name + ": OK sent nothing");
                }
                if (d.isShowing()) {
                    d.dismiss();
                }
            } catch (Throwable e) {
                // Any error, including a failed assertion for this row, is recorded, and every
                // dialog still showing is closed so the next row starts from the plain list.
                faults.add(where + "/" + row.name + ": " + e);
                for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
            }
        }
    }
}
