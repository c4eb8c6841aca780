package de.renrivia.system.setup;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

/** splash -> start page -> "System" -> SystemActivity (WS1000 tab) -> a settings page -> its dialogs. */
public abstract class Setup1Path extends WithDevice {

    /** Runs the program from its start to the system screen, which opens on the WS1000 tab. */
    protected SystemActivity openSystem() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> systemLink() >= 0, 10000));
        int system = systemLink();
        ListView start = ListFragmentMain.listview;
        start.performItemClick(start.getAdapter().getView(system, null, start), system, system);
        assertTrue(host.reaches(SystemActivity.class, 10000));
        assertTrue(host.runUntil(() -> adapterOf(R.id.list_fragment) != null, 5000));
        return (SystemActivity) host.current;
    }

    /** Taps the row with that id in the list of that container (R.id.list_fragment / master_fragment). */
    protected void click(int container, int id) {
        ListView list = listOf(container);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.getId() == id) {
                list.performItemClick(row, i, adapter.getItemId(i));
                idle(200);
                return;
            }
        }
        throw new AssertionError("no row " + id + " in " + rows(container));
    }

    /** Waits for the right-hand fragment of that type with its list built. */
    protected <T extends Fragment> T master(Class<T> type) {
        assertTrue("master " + fragment(R.id.master_fragment), host.runUntil(() -> type.isInstance(fragment(R.id.master_fragment))
                && adapterOf(R.id.master_fragment) != null, 5000));
        return type.cast(fragment(R.id.master_fragment));
    }

    /** "title | detail" of each row of the list in that container. */
    protected List<String> rows(int container) {
        List<String> out = new ArrayList<>();
        ListView list = listOf(container);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.textView_row);
            TextView state = row.findViewById(R.id.stateView);
            out.add((title == null ? "" : title.getText()) + " | " + (state == null ? "" : state.getText()));
        }
        return out;
    }

    /** The row "title | detail" of that title, or null. */
    protected String row(int container, String title) {
        for (String r : rows(container)) {
            if (r.startsWith(title + " | ")) {
                return r;
            }
        }
        return null;
    }

    /** The latest dialog, which must be showing. */
    protected Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d;
    }

    protected void idle(long ms) {
        host.runUntil(() -> false, ms);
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

    protected Fragment fragment(int container) {
        return host.current.getFragmentManager().findFragmentById(container);
    }

    protected ListView listOf(int container) {
        Fragment f = fragment(container);
        if (f == null || f.getView() == null) {
            return null;
        }
        View list = f.getView().findViewById(android.R.id.list);
        return list instanceof ListView ? (ListView) list : null;
    }

    private ListAdapter adapterOf(int container) {
        ListView list = listOf(container);
        return list == null ? null : list.getAdapter();
    }

    /** The visible texts inside that view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int systemLink() {
        if (ListFragmentMain.listview == null || ListFragmentMain.listview.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < ListFragmentMain.mauell_parameter_list.size(); i++) {
            if (ListFragmentMain.mauell_parameter_list.get(i).type == 1) {
                return i;
            }
        }
        return -1;
    }
}
