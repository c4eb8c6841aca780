package de.renrivia.startpage;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import static org.junit.Assert.assertTrue;

/** The start page on the display (tablet), reached from the splash screen against the stand-in. */
abstract class StartpageBase extends WithDevice {
    StartpageActivity page;

    /** Program start up to the start page with its list built. */
    StartpageActivity openStartPage() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        page = (StartpageActivity) host.current;
        assertTrue(host.runUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() > 0, 5000));
        return page;
    }

    ListView list() {
        return ((ListFragmentMain) page.getFragmentManager().findFragmentByTag(StartpageActivity.TAG_FRAG_LIST)).getListView();
    }

    /** Names of the start list's entries, in order. */
    List<String> listNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            names.add(((Manuell_Parameter) list().getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** Taps the start list's entry with that name. */
    void tapEntry(String name) {
        int position = listNames().indexOf(name);
        assertTrue(name, position >= 0);
        ListView list = list();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    void tap(int id) {
        View v = page.findViewById(id);
        assertTrue(v.isShown());
        v.performClick();
    }

    /** Selects an action-bar menu item as a tap on it does. */
    void menu(int id) {
        assertTrue(page.menu.findItem(id).isVisible());
        page.menu.performIdentifierAction(id, 0);
    }

    boolean idle(long millis) {
        return host.runUntil(() -> false, millis);
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Command-protocol frames of that command id that reached the device. */
    List<byte[]> commands(int command) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : device.received()) {
            if (f[2] == 1 && f.length > 20 && (f[19] & 0xFF) == command) out.add(f);
        }
        return out;
    }

    /** MT data gets (type 8) of that data type that reached the device. */
    List<byte[]> dataGets(int dataType) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : device.received()) {
            if (f[2] == 0 && f.length > 23 && f[21] == 8 && f[23] == dataType) out.add(f);
        }
        return out;
    }

    /** Screen-saver modes sent with the display command (0x11, mode at [27]). */
    List<Integer> screensaverModes() {
        List<Integer> out = new ArrayList<>();
        for (byte[] f : commands(0x11)) out.add((int) f[27]);
        return out;
    }
}
