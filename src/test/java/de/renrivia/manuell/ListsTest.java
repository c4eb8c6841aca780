package de.renrivia.manuell;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.renrivia.WithDevice;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import static de.renrivia.manuell.ManuellPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.GROUP_ROOM;
import static stubs.WS1000StandIn.SLOT_BLIND;
import static stubs.WS1000StandIn.SLOT_INPUT_PERCENT;
import static stubs.WS1000StandIn.SLOT_INPUT_SWITCH;
import static stubs.WS1000StandIn.SLOT_THERMOSTAT;

/** Job 14: weather, favourites, drive list, groups / floors / rooms; tablet and phone; back. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends WithDevice {

    private static final int GROUP_INPUTS = 5;   // the stand-in's input group "Taster"

    /**
     * Returns true only if every name has a row in the current list. Calling it with no names
     * returns true.
     */
    private boolean listShows(String... names) {
        for (String name : names) {
            if (position(list(host), name) < 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletListsGroupsAndBack() {
        // Sets group members before openManuell starts the app, so the room and input group
        // contents arrive with the device's first parameters.
        device.setGroupMembers(GROUP_ROOM, SLOT_BLIND, SLOT_THERMOSTAT);
        device.setGroupMembers(GROUP_INPUTS, SLOT_INPUT_SWITCH, SLOT_INPUT_PERCENT);
        ManuellActivity activity = openManuell(host);
        assertTrue(host.runUntil(() -> host.texts().contains("Windstärke"), WAIT));   // weather page

        activity.findViewById(R.id.favoriten_button).performClick();
        assertTrue(host.runUntil(() -> listShows("Jalousie Wohnen", "Heizung Wohnen", "Startseite", "Hilfe"), WAIT));
        // "Schalter Garten" is an input, not a favourite, so favourites must not list it.
        assertFalse(listShows("Schalter Garten"));

        activity.findViewById(R.id.antriebe_button).performClick();
        assertTrue(host.runUntil(() -> listShows("Alle", "Stockwerke", "Eingänge"), WAIT));
        clickRow(host, "Stockwerke");
        assertTrue(host.runUntil(() -> listShows("Erdgeschoss", "Obergeschoss"), WAIT));
        clickRow(host, "Erdgeschoss");
        assertTrue(host.runUntil(() -> listShows("Wohnzimmer"), WAIT));
        clickRow(host, "Wohnzimmer");
        // The room list must hold its own drives and not others, and the first drive's page must
        // be open.
        assertTrue(host.runUntil(() -> listShows("Jalousie Wohnen", "Heizung Wohnen")
                && !listShows("Licht Flur") && page(host) != null, WAIT));
        // a parameter record arriving now leaves the room's drives in the list
        ((Api) activity.getApplication()).IG_Parameter_Recieved(SLOT_BLIND);
        // Running the looper for 500 ms while "Licht Flur" never appears shows that the room
        // filter survives a parameter record for one of its members.
        assertFalse(host.runUntil(() -> listShows("Licht Flur"), 500));

        View back = activity.findViewById(R.id.navi_bar_back);
        back.performClick();
        assertTrue(host.runUntil(() -> listShows("Wohnzimmer"), WAIT));
        // Two more back presses step up from the floor's rooms, through the floors, to the top
        // overview with "Alle" and "Stockwerke".
        back.performClick();
        back.performClick();
        assertTrue(host.runUntil(() -> listShows("Alle", "Stockwerke"), WAIT));

        // inputs of a group: their values in the detail pane
        clickRow(host, "Eingänge");
        assertTrue(host.runUntil(() -> listShows("Taster"), WAIT));
        clickRow(host, "Taster");
        assertTrue(host.runUntil(() -> host.texts().contains("Schalter Garten")
                && host.texts().contains("Pumpe Leistung"), WAIT));

        activity.findViewById(R.id.wetter_button).performClick();
        assertTrue(host.runUntil(() -> host.texts().contains("Windstärke"), WAIT));
    }

    /**
     * Has no qualifiers, so it runs in Robolectric's default configuration, which here gives the
     * phone layout with the list chooser.
     */
    @Test
    public void phoneListsAndBack() {
        ManuellActivity activity = openManuell(host);
        assertTrue(host.runUntil(() -> host.texts().contains("Windstärke") && host.texts().contains("3.2 m/s"), WAIT));

        chooseList(host, "Favoriten");
        assertTrue(host.runUntil(() -> listShows("Jalousie Wohnen", "Startseite"), WAIT));

        showDriveList(host, false);
        assertFalse(activity.isFinishing());
        // The phone has no page for thermostats, so clicking one shows a toast and leaves the list
        // in place.
        clickRow(host, "Heizung Wohnen");                       // no phone page for thermostats
        assertEquals("Unter Konstruktion", ShadowToast.getTextOfLatestToast());

        switchPage(host, "Rollladen Kueche");
        assertTrue(host.texts().contains("Rollladen Kueche"));   // the back bar names the page
        View zurueck = activity.findViewById(R.id.zurueck_Layout);
        // The back bar reacts to touch events, not to performClick, so a press and release are
        // dispatched to it.
        touch(zurueck, MotionEvent.ACTION_DOWN);
        touch(zurueck, MotionEvent.ACTION_UP);
        // Back on the phone removes the page and shows the list again, with the chooser visible.
        assertTrue(host.runUntil(() -> page(host) == null && listShows("Rollladen Kueche"), WAIT));
        assertTrue(activity.findViewById(R.id.list_chooose).isShown());
    }
}
