package de.renrivia.system.setup;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Predicate;

import de.renrivia.system.SystemPath;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

/** splash -> start page -> "System" -> SystemActivity (WS1000 tab) -> an entry of the WS1000 list -> its pages and dialogs. */
public abstract class Setup2Path extends SystemPath {

    /** Runs the program from its start to the WS1000 tab and opens its entry with that row id (WS1000SettingsFragment.ID_*). */
    protected SystemActivity openEntry(int id) {
        SystemActivity activity = openSystem();
        click(R.id.list_fragment, id);
        return activity;
    }

    /** Types the text into the dialog's field with that id, as a user would. */
    protected void type(Dialog dialog, int field, String text) {
        EditText edit = dialog.findViewById(field);
        edit.setText(text);
    }

    /** Taps the view with that id in the dialog. */
    protected void tap(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        host.runUntil(() -> false, 200);
    }

    /** Taps the view with that id in the activity (tool bar buttons). */
    protected void tap(int button) {
        host.current.findViewById(button).performClick();
        host.runUntil(() -> false, 200);
    }

    /** The navigation bar's back arrow: one page back on the right-hand side. */
    protected void back() {
        tap(R.id.navi_bar_back);
    }

    protected String text(int resource) {
        return host.current.getString(resource);
    }

    /** Waits for a command-protocol frame with that command id from the app and returns the last one. */
    protected byte[] command(int id) {
        assertTrue("no command " + id, host.runUntil(() -> last(id) != null, 5000));
        return last(id);
    }

    /** Waits for a command-protocol frame with that command id that matches and returns the last such one. */
    protected byte[] command(int id, Predicate<byte[]> which) {
        byte[][] found = new byte[1][];
        assertTrue("no such command " + id, host.runUntil(() -> {
            for (byte[] f : device.received()) {
                if (f.length > 20 && f[2] == 1 && (f[19] & 0xFF) == id && which.test(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /**
     * Waits until the app has fetched that parameter set again after its last command with that id
     * (the device raised the set's counter) and has applied it.
     */
    protected void reloadedAfter(int commandId, int dataType) {
        reloaded(f -> f[2] == 1 && (f[19] & 0xFF) == commandId, dataType);
    }

    /** Waits until the app has fetched that parameter set again after its last put of it, and has applied it. */
    protected void reloadedAfterPut(int dataType) {
        reloaded(f -> f[2] == 0 && f[21] == 2 && f[23] == dataType, dataType);
    }

    private void reloaded(Predicate<byte[]> change, int dataType) {
        assertTrue("no reload of " + dataType, host.runUntil(() -> {
            boolean changed = false, fetched = false;
            for (byte[] f : device.received()) {
                if (f.length >= 24 && change.test(f)) {
                    changed = true;
                    fetched = false;
                } else if (changed && f.length >= 24 && f[2] == 0 && f[21] == 4 && f[23] == dataType) {
                    fetched = true;
                }
            }
            return fetched;
        }, 5000));
        host.runUntil(() -> false, 500);
    }

    /** How many command-protocol frames with that command id the app has sent. */
    protected int count(int id) {
        int n = 0;
        for (byte[] f : device.received()) {
            if (f.length > 20 && f[2] == 1 && (f[19] & 0xFF) == id) {
                n++;
            }
        }
        return n;
    }

    private byte[] last(int id) {
        List<byte[]> frames = device.received();
        for (int i = frames.size() - 1; i >= 0; i--) {
            byte[] f = frames.get(i);
            if (f.length > 20 && f[2] == 1 && (f[19] & 0xFF) == id) {
                return f;
            }
        }
        return null;
    }

    /** Waits for the n-th parameter put of that data type and returns it. */
    protected byte[] put(int dataType, int n) {
        assertTrue("no put " + dataType + " #" + n, host.runUntil(() -> device.receivedPuts(dataType).size() >= n, 5000));
        return device.receivedPuts(dataType).get(n - 1);
    }

    /** The zero-terminated ISO-8859-1 text of len bytes at off. */
    protected static String str(byte[] b, int off, int len) {
        int end = off;
        while (end < off + len && b[end] != 0) {
            end++;
        }
        return new String(b, off, end - off, StandardCharsets.ISO_8859_1);
    }

    protected static int int32(byte[] b, int off) {
        return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | (b[off + 3] & 0xFF);
    }
}
