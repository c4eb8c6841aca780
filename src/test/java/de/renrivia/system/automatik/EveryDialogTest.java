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
        String[][] kinds = {{"jalousie", "Jalousie Wohnen"}, {"rolladen", "Rollladen Kueche"}, {"fenster", "Fenster Bad"},
                {"lueftung", "Luefter Bad"}, {"heizung", "Heizung Keller"}, {"klimagerät", "Klima Buero"},
                {"temperaturregler", "Heizung Wohnen"}, {"licht", "Dimmer Essen"}, {"licht", "LED Streifen"},
                {"licht", "Lichtfarbe Buero"}, {"dachrinne", "Dachrinne Nord"}, {"alarm", "Alarmausgang"}};
        for (String[] kind : kinds) {
            tab(R.id.automatic_button);
            openSlot(host.current.getResources().getIdentifier(kind[0], "string", host.current.getPackageName()), kind[1]);
            if (kind[0].equals("jalousie")) {                                           // shade by the sun: its rows apply
                tap(R.string.lichtstaerke);
                press(R.id.helligkeitsabhaengig);
                confirm(DT_AG);
            }
            tapEveryRow(kind[1], faults);
        }
        assertEquals(new ArrayList<String>(), faults);
    }

    private void tapEveryRow(String where, List<String> faults) {
        host.runUntil(() -> masterList() != null && masterList().getAdapter() != null, 3000);
        Fragment screen = fragment(R.id.master_fragment);
        ListAdapter adapter = masterList().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SystemList row = (SystemList) adapter.getItem(i);
            int dialogs = ShadowDialog.getShownDialogs().size();
            int puts = device.receivedPuts(DT_AG).size() + device.receivedPuts(DT_CAG).size();
            try {
                ListView list = masterList();
                View view = list.getAdapter().getView(i, null, list);
                list.performItemClick(view, i, i);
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
                System.out.println("OPENED " + where + "/" + row.name);
                d.findViewById(R.id.OK).performClick();
                host.runUntil(() -> device.receivedPuts(DT_AG).size() + device.receivedPuts(DT_CAG).size() > puts, 2000);
                if (device.receivedPuts(DT_AG).size() + device.receivedPuts(DT_CAG).size() == puts) {
                    faults.add(where + "/" + row.name + ": OK sent nothing");
                }
                if (d.isShowing()) {
                    d.dismiss();
                }
            } catch (Throwable e) {
                faults.add(where + "/" + row.name + ": " + e);
                for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
            }
        }
    }
}
