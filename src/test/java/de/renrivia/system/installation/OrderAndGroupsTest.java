/*
 * Covers two installation pages whose changes reach the device only when the page is left: the
 * start-page channel order and the channel assignment of an output group. Each test walks the
 * setup menus by fixed row ids, changes the list, presses the navigation bar's back button and
 * then polls the device's stored record, reading big-endian 16-bit entries with ByteBuffer. The
 * order test also returns to the start page to see the new order applied, and the group test
 * reopens its page to see the assignment again.
 */
package de.renrivia.system.installation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.List;

import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Gruppenzuordungen_Einstellungen;
import de.renrivia.system.fragments.ws1000right.menues.installation.Gruppenzuordungen_Kanalzuordungen;
import de.renrivia.system.fragments.ws1000right.menues.installation.Gruppenzuordungen_Liste;
import de.renrivia.system.fragments.ws1000right.menues.installation.Gruppenzuordungen_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Kanal_reihenfolge_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Manuellseite_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Startseite_Menue;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.WS1000StandIn.BOOKMARKS;
import static stubs.WS1000StandIn.DT_DISPLAY_ORDER;
import static stubs.WS1000StandIn.DT_GROUP;
import static stubs.WS1000StandIn.SLOTS;
import static stubs.WS1000StandIn.SLOT_LIGHT;

/** Job 29: start-page order (parameter put 6) and group channels (parameter put 10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class OrderAndGroupsTest extends InstallPath {

    @Test
    public void swapsTheFirstTwoStartPageChannels() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_STARTSEITE);
        master(Startseite_Menue.class);
        click(R.id.master_fragment, Startseite_Menue.ID_REIHENFOLGE);
        Kanal_reihenfolge_Parameter order = master(Kanal_reihenfolge_Parameter.class);
        ListView list = listOf(R.id.master_fragment);
        // The rows must be laid out before getChildAt can return the two views to swap.
        assertTrue(host.runUntil(() -> list.getChildCount() > 1, 10000));
        order.swapElementsInList(list.getChildAt(0), list.getChildAt(1));   // what dragging row 0 onto row 1 does
        // Dragging_ended follows the swap as it would after a real drag.
        order.Dragging_ended();

        host.current.findViewById(R.id.navi_bar_back).performClick();      // leaving the page sends the order
        // Each entry is a 2-byte short, so the start-page order begins after SLOTS + BOOKMARKS
        // entries of the first half.
        int start = 2 * (SLOTS + BOOKMARKS);                                // start-page half of the record
        // After the swap the first entry holds slot 1 and the second holds slot 0.
        assertTrue(host.runUntil(() -> ByteBuffer.wrap(device.record(DT_DISPLAY_ORDER, 0)).getShort(start) == 1, 10000));
        assertEquals(0, ByteBuffer.wrap(device.record(DT_DISPLAY_ORDER, 0)).getShort(start + 2));

        host.current.onBackPressed();                                       // back to the start page
        assertTrue(host.reaches(StartpageActivity.class, 10000));
        // The start page must now list Rollladen Kueche before Jalousie Wohnen.
        assertTrue(host.runUntil(() -> before(host.texts(), "Rollladen Kueche", "Jalousie Wohnen"), 10000));
    }

    @Test
    public void assignsALightToTheDevicesOutputGroup() {
        openInstallation();
        click(R.id.list_fragment, SetupFragment.ID_MANUELL_SEITE);
        master(Manuellseite_Menue.class);
        click(R.id.master_fragment, Manuellseite_Menue.ID_GRUPPENZUORDNUNGEN);
        master(Gruppenzuordungen_Uebersicht.class);
        click(R.id.master_fragment, Gruppenzuordungen_Uebersicht.ID_AUSGANG);
        master(Gruppenzuordungen_Liste.class);
        click(R.id.master_fragment, "Lichter");                              // the device's output group 4
        master(Gruppenzuordungen_Einstellungen.class);
        click(R.id.master_fragment, Gruppenzuordungen_Einstellungen.ID_ZURODNUNG);
        master(Gruppenzuordungen_Kanalzuordungen.class);

        ListView list = listOf(R.id.master_fragment);
        assertTrue(host.runUntil(() -> list.findViewById(SLOT_LIGHT) != null, 10000));
        View row = list.findViewById(SLOT_LIGHT);                            // rows carry the channel's slot as id
        row.findViewById(R.id.checkBox_use).performClick();
        host.current.findViewById(R.id.navi_bar_back).performClick();      // leaving the page sends the group

        int output = 4;
        // The record is absent until the group is sent, hence the null check; each slot's flag is
        // a short at 24 + 2 * slot.
        assertTrue(host.runUntil(() -> device.record(DT_GROUP, output) != null
                && ByteBuffer.wrap(device.record(DT_GROUP, output)).getShort(24 + 2 * SLOT_LIGHT) == 1, 10000));
        click(R.id.master_fragment, Gruppenzuordungen_Einstellungen.ID_ZURODNUNG);
        master(Gruppenzuordungen_Kanalzuordungen.class);
        assertTrue(host.runUntil(() -> listOf(R.id.master_fragment).findViewById(SLOT_LIGHT) != null, 10000));
        // Reopening the page must show the light's row checked.
        assertTrue(((CheckBox) listOf(R.id.master_fragment).findViewById(SLOT_LIGHT).findViewById(R.id.checkBox)).isChecked());
    }

    /**
     * True only when both texts occur and the first occurrence of first precedes the first
     * occurrence of second; a missing text gives false.
     */
    static boolean before(List<String> texts, String first, String second) {
        return texts.contains(first) && texts.contains(second) && texts.indexOf(first) < texts.indexOf(second);
    }
}
