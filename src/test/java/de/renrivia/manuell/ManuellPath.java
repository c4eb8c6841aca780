package de.renrivia.manuell;

import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import de.renrivia.Host;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import stubs.WS1000StandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's way from the program's start to the manual pages, and the gestures on them. */
final class ManuellPath {
    /** Longest wait for the device's answer (the loop returns as soon as it is there). */
    static final long WAIT = 10000;

    private ManuellPath() {
    }

    /** Start -> start page -> "Manuell" link -> ManuellActivity. */
    static ManuellActivity openManuell(Host host) {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        assertTrue(host.runUntil(() -> position(list(host), "Manuell") >= 0, WAIT));
        clickRow(host, "Manuell");
        assertTrue(host.reaches(ManuellActivity.class, WAIT));
        // the groups arrive after the start page; the drive list shows them once they are there
        Api api = (Api) host.current.getApplicationContext();
        assertTrue(host.runUntil(() -> api.Are_All_Paramter_And_Data_Up_to_Date() == 1
                && api.get_GruppeZurodung_Parameter().size() == WS1000StandIn.GROUPS
                && api.get_GruppeZurodung_Parameter().stream().allMatch(g -> g.name != null && !g.name.isEmpty()), WAIT));
        return (ManuellActivity) host.current;
    }

    /**
     * ... -> the drive list: "Antriebe" (tablet) or the list chooser (phone) shows the device's
     * group overview, its "Alle" entry the full list and the first drive's page (on phones in
     * place of the list: back returns to the list).
     */
    static ManuellActivity openDriveList(Host host, boolean tablet) {
        openManuell(host);
        showDriveList(host, tablet);
        return (ManuellActivity) host.current;
    }

    static void showDriveList(Host host, boolean tablet) {
        ManuellActivity activity = (ManuellActivity) host.current;
        if (tablet) {
            activity.findViewById(R.id.antriebe_button).performClick();
        } else {
            chooseList(host, "Antriebe und Sensoren");
        }
        // a parameter update on the phone reloads the full list in place of the group overview
        assertTrue(host.runUntil(() -> position(list(host), "Alle") >= 0
                || (!tablet && position(list(host), "Jalousie Wohnen") >= 0), WAIT));
        if (position(list(host), "Alle") >= 0) {
            clickRow(host, "Alle");
            assertTrue(host.runUntil(() -> page(host) != null && page(host).getView() != null, WAIT));
            if (!tablet) {
                activity.onBackPressed();
            }
        }
        assertTrue(host.runUntil(() -> position(list(host), "Jalousie Wohnen") >= 0, WAIT));
    }

    /** Phone: touches the list chooser in the toolbar and picks an entry of its popup. */
    static void chooseList(Host host, String entry) {
        View chooser = host.current.findViewById(R.id.list_chooose);
        touch(chooser, MotionEvent.ACTION_DOWN);
        touch(chooser, MotionEvent.ACTION_UP);
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        host.runUntil(popup::isShowing, WAIT);
        ListAdapter adapter = popup.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().contains(entry)) {
                popup.performItemClick(i);
                host.runUntil(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no list entry " + entry);
    }

    /** Clicks a drive of the list and waits for its manual page with the device's status. */
    static ManuellFragment openPage(Host host, boolean tablet, String name) {
        openDriveList(host, tablet);
        return switchPage(host, name);
    }

    /** Clicks a row of the list and waits for its (new) page. */
    static ManuellFragment switchPage(Host host, String name) {
        ManuellFragment old = page(host);
        clickRow(host, name);
        assertTrue(host.runUntil(() -> page(host) != null && page(host) != old && page(host).getView() != null, WAIT));
        host.runUntil(() -> false, 600);
        return page(host);
    }

    static ManuellFragment page(Host host) {
        Fragment f = host.current.getFragmentManager().findFragmentByTag(
                host.current instanceof StartpageActivity ? StartpageActivity.TAG_FRAG_ANTRIEB : "TAG_MENUE");
        return f instanceof ManuellFragment && f.isVisible() ? (ManuellFragment) f : null;
    }

    static ListView list(Host host) {
        return host.current.findViewById(android.R.id.list);
    }

    static int position(ListView list, String name) {
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Manuell_Parameter && name.equals(((Manuell_Parameter) item).name)) {
                return i;
            }
        }
        return -1;
    }

    static void clickRow(Host host, String name) {
        ListView list = list(host);
        int pos = position(list, name);
        assertTrue("no row " + name, pos >= 0);
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        host.runUntil(() -> false, 200);
    }

    static View view(Host host, int id) {
        return page(host).getView().findViewById(id);
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Press and release, as a short tap. */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    /** Press, hold until the long press fires, release. */
    static void longPress(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        touch(view, MotionEvent.ACTION_UP);
    }

    /** A drag of the slider's thumb to the given progress, as the SeekBar reports it. */
    static void drag(View sliderBlock, int progress) {
        SeekBar seekBar = sliderBlock.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
    }
}
