package de.renrivia.system.automatik;

import android.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import org.robolectric.shadows.ShadowDialog;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.SystemList;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The user's path to the automatic settings: start page -> System -> Automatik tab, and the clicks below it. */
abstract class AutomatikPath extends WithDevice {

    /** Starts the app, opens System from the start list and there the Automatik tab. */
    SystemActivity openAutomatik() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        ListFragmentMain start = (ListFragmentMain) host.current.getFragmentManager().findFragmentById(R.id.list_fragment);
        assertTrue(host.runUntil(() -> start.getListView().getAdapter() != null, 5000));
        ListView list = start.getListView();
        for (int i = 0; i < ListFragmentMain.mauell_parameter_list.size(); i++) {
            if (ListFragmentMain.mauell_parameter_list.get(i).type == 1) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                break;
            }
        }
        assertTrue(host.reaches(SystemActivity.class, 5000));
        host.current.findViewById(R.id.automatic_button).performClick();
        assertTrue(host.runUntil(() -> leftList().getAdapter() != null, 5000));
        return (SystemActivity) host.current;
    }

    ListView leftList() {
        return ((android.app.ListFragment) left()).getListView();
    }

    Fragment left() {
        return host.current.getFragmentManager().findFragmentById(R.id.list_fragment);
    }

    SystemFragment right() {
        return (SystemFragment) host.current.getFragmentManager().findFragmentById(R.id.master_fragment);
    }

    /** Clicks the row with that name in the left list (the row view carries the item's id). */
    void clickLeft(String name) {
        clickRow(leftList(), name);
    }

    /** Clicks the row with that name in the right list and waits until the list there is built again. */
    SystemFragment clickRight(String name) {
        SystemFragment before = right();
        assertTrue("right list not built", host.runUntil(() -> right().getListView().getAdapter() != null, 5000));
        clickRow(right().getListView(), name);
        host.runUntil(() -> right() != before && right().getListView().getAdapter() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        return right();
    }

    private void clickRow(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((SystemList) adapter.getItem(i)).name)) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                host.runUntil(() -> true, 200);
                return;
            }
        }
        fail("no row " + name + " in " + texts(list));
    }

    static String texts(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(((SystemList) list.getAdapter().getItem(i)).name).append(" | ");
        return b.toString();
    }

    /** The detail text the right list shows for that row. */
    String detail(String name) {
        ListAdapter adapter = right().getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SystemList item = (SystemList) adapter.getItem(i);
            if (name.equals(item.name)) {
                return item.spannableStringBuilder != null ? item.spannableStringBuilder.toString() : item.type;
            }
        }
        fail("no row " + name);
        return null;
    }

    AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue(d.isShowing());
        return d;
    }

    String string(int id) {
        return host.current.getString(id);
    }

    /** Moves the dialog's slider (in that view) to progress as a user's drag would. */
    static void slide(View field, int progress) {
        SeekBar sb = field.findViewById(R.id.seekBar);
        sb.setProgress(progress);
    }
}
