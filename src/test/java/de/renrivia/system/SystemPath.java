package de.renrivia.system;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

/** The way into the system screen: splash -> start page -> "System" -> SystemActivity, and its lists. */
public abstract class SystemPath extends WithDevice {

    /** Runs the program from its start to the system screen (WS1000 tab). */
    protected SystemActivity openSystem() {
        host.start();
        return enterSystem();
    }

    /** Start page -> "System" -> the system screen (WS1000 tab). */
    protected SystemActivity enterSystem() {
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> positionOfType(1) >= 0, 10000));
        int system = positionOfType(1);
        ListView start = ListFragmentMain.listview;
        start.performItemClick(start.getAdapter().getView(system, null, start), system, system);
        assertTrue(host.reaches(SystemActivity.class, 10000));
        assertTrue(host.runUntil(() -> adapterOf(R.id.list_fragment) != null, 5000));
        return (SystemActivity) host.current;
    }

    /** Taps a tab button of the system screen's tool bar and waits for its left list. */
    protected void tab(int buttonId) {
        host.current.findViewById(buttonId).performClick();
        host.runUntil(() -> false, 200);
        assertTrue(host.runUntil(() -> adapterOf(R.id.list_fragment) != null, 5000));
    }

    /** Taps the row of the list in that container (R.id.list_fragment / master_fragment) with that id. */
    protected void click(int container, int id) {
        host.runUntil(() -> hasRow(container, row -> row.getId() == id), 5000);
        ListView list = listOf(container);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.getId() == id) {
                list.performItemClick(row, i, adapter.getItemId(i));
                host.runUntil(() -> false, 200);
                return;
            }
        }
        throw new AssertionError("no row " + id + " in " + fragment(container));
    }

    /** True once the list in that container has a row that matches (lists redraw as the device answers). */
    private boolean hasRow(int container, java.util.function.Predicate<View> match) {
        ListView list = listOf(container);
        if (list == null || list.getAdapter() == null) {
            return false;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (match.test(list.getAdapter().getView(i, null, list))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row of the list in that container whose title is that text. */
    protected void click(int container, String title) {
        host.runUntil(() -> hasRow(container, row -> row.findViewById(R.id.textView_row) != null
                && title.contentEquals(((TextView) row.findViewById(R.id.textView_row)).getText())), 5000);
        ListView list = listOf(container);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row.findViewById(R.id.textView_row);
            if (text != null && title.contentEquals(text.getText())) {
                list.performItemClick(row, i, adapter.getItemId(i));
                host.runUntil(() -> false, 200);
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + fragment(container) + ": " + rows(container));
    }

    /** The row view the list shows for that position (scrolled into view), for taps inside a row. */
    protected View shownRow(int container, int position) {
        ListView list = listOf(container);
        list.setSelection(position);
        host.runUntil(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition(), 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Title and detail text of each row of that list. */
    protected java.util.List<String> rows(int container) {
        java.util.List<String> out = new java.util.ArrayList<>();
        ListView list = listOf(container);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.textView_row);
            TextView state = row.findViewById(R.id.stateView);
            out.add((title == null ? "" : title.getText()) + (state == null ? "" : " | " + state.getText()));
        }
        return out;
    }

    /** The list entry with that id in the list of that container. */
    protected SystemList listEntry(int container, int id) {
        ListAdapter adapter = listOf(container).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((SystemList) adapter.getItem(i)).id == id) return (SystemList) adapter.getItem(i);
        }
        throw new AssertionError("no row " + id + " in " + fragment(container));
    }

    /** The detail text (second line) of the right-hand row with that id. */
    protected String detailOf(int id) {
        return listEntry(R.id.master_fragment, id).type;
    }

    /** Checks the radio button with that text in the dialog's radio group. */
    protected static void chooseRadio(Dialog dialog, String text) {
        RadioGroup group = dialog.findViewById(R.id.radioGroup_Antriebsarten);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (b.getText().toString().equals(text)) {
                group.check(b.getId());
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** Taps the tool bar's back arrow. */
    protected void backArrow() {
        host.current.findViewById(R.id.navi_bar_back).performClick();
        host.runUntil(() -> false, 300);
    }

    protected void idle(long ms) {
        host.runUntil(() -> false, ms);
    }

    protected String res(int id) {
        return host.current.getString(id);
    }

    /** Waits for the right-hand fragment of that type with its list built. */
    protected <T extends Fragment> T master(Class<T> type) {
        assertTrue("master " + fragment(R.id.master_fragment), host.runUntil(() -> type.isInstance(fragment(R.id.master_fragment))
                && adapterOf(R.id.master_fragment) != null, 15000));
        return type.cast(fragment(R.id.master_fragment));
    }

    /** The dialog showing now (appcompat AlertDialog), or fails. */
    protected Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d;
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

    private static int positionOfType(int type) {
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
