package de.renrivia.system.setup;

import android.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

/** The way to the WS1000 tab: splash -> start page -> "System" -> SystemActivity -> WS1000 list. */
public abstract class Setup2Path extends WithDevice {

    /** Runs the program from its start to the WS1000 tab of the system screen. */
    protected SystemActivity openWs1000Tab() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> positionOfType(1) >= 0, 10000));
        int system = positionOfType(1);
        ListView start = ListFragmentMain.listview;
        start.performItemClick(start.getAdapter().getView(system, null, start), system, system);
        assertTrue(host.reaches(SystemActivity.class, 10000));
        host.runUntil(() -> listOf(R.id.list_fragment) != null && listOf(R.id.list_fragment).getAdapter() != null, 5000);
        return (SystemActivity) host.current;
    }

    /** Opens the WS1000 tab's entry whose row id is the given one (WS1000SettingsFragment.ID_*). */
    protected void openEntry(int id) {
        assertTrue(click(R.id.list_fragment, id));
        host.runUntil(() -> false, 300);
    }

    /** Taps the row with that view id in the list of the fragment in that container. */
    protected boolean click(int container, int id) {
        ListView list = listOf(container);
        if (list == null || list.getAdapter() == null) {
            return false;
        }
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.getId() == id) {
                list.performItemClick(row, i, adapter.getItemId(i));
                return true;
            }
        }
        return false;
    }

    /** Waits for the right-hand fragment of that type with its list built. */
    protected <T extends Fragment> T master(Class<T> type) {
        assertTrue(host.runUntil(() -> type.isInstance(fragment(R.id.master_fragment))
                && listOf(R.id.master_fragment) != null && listOf(R.id.master_fragment).getAdapter() != null, 5000));
        return type.cast(fragment(R.id.master_fragment));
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

    private int positionOfType(int type) {
        if (ListFragmentMain.listview == null || ListFragmentMain.listview.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < ListFragmentMain.mauell_parameter_list.size(); i++) {
            if (ListFragmentMain.mauell_parameter_list.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }
}
