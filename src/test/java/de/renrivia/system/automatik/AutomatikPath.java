package de.renrivia.system.automatik;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import de.renrivia.system.SystemList;
import de.renrivia.system.SystemPath;
import de.renrivia.system.activities.SystemActivity;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.fail;

/** The user's path to the automatic settings: start page -> System -> Automatik tab, and the taps below it. */
abstract class AutomatikPath extends SystemPath {

    /** Runs the program from its start to the Automatik tab (general settings on the right). */
    SystemActivity openAutomatik() {
        SystemActivity system = openSystem();
        tab(R.id.automatic_button);
        return system;
    }

    /** Taps a kind in the left list, then the slot of that name in the list of that kind. */
    void openSlot(String kind, String slot) {
        click(R.id.list_fragment, kind);
        host.runUntil(() -> rows(R.id.master_fragment).stream().anyMatch(r -> r.startsWith(slot)), 5000);
        click(R.id.master_fragment, slot);
    }

    /** Taps the row with that title in the right list. */
    void tap(String title) {
        click(R.id.master_fragment, title);
    }

    /** The detail text of the right list's row with that title. */
    String detail(String title) {
        ListView list = listOf(R.id.master_fragment);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            SystemList item = (SystemList) adapter.getItem(i);
            if (title.equals(item.name)) {
                return item.spannableStringBuilder != null ? item.spannableStringBuilder.toString() : item.type;
            }
        }
        fail("no row " + title + " in " + rows(R.id.master_fragment));
        return null;
    }

    String string(int id) {
        return host.current.getString(id);
    }

    /** Drags the slider inside that dialog view (a slider_field) to that progress. */
    static void slide(View sliderField, int progress) {
        SeekBar bar = sliderField.findViewById(R.id.seekBar);
        bar.setProgress(progress);
    }

    /** Taps the view of that id in the dialog showing now. */
    void press(int id) {
        Dialog d = dialog();
        d.findViewById(id).performClick();
        host.runUntil(() -> false, 200);
    }
}
