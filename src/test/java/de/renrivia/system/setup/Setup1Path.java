package de.renrivia.system.setup;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import de.renrivia.system.SystemPath;

/** splash -> start page -> "System" -> SystemActivity (WS1000 tab) -> a settings page -> its dialogs. */
public abstract class Setup1Path extends SystemPath {

    /** The row "title | detail" of that title, or null. */
    protected String row(int container, String title) {
        for (String r : rows(container)) {
            if (r.equals(title) || r.startsWith(title + " | ")) {
                return r;
            }
        }
        return null;
    }

    /** Picks entry `which` of the single-choice list of that dialog, as a tap would. */
    protected static void choose(AlertDialog d, int which) {
        ListView list = d.getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    /** The last command frame of that id that reached the device, or null. */
    protected byte[] lastCommand(int id) {
        byte[] last = null;
        for (byte[] f : device.received()) {
            if (f.length > 19 && f[2] == 1 && (f[19] & 0xFF) == id) {
                last = f;
            }
        }
        return last;
    }

    protected boolean waitCommand(int id, long ms) {
        return host.runUntil(() -> lastCommand(id) != null, ms);
    }
}
