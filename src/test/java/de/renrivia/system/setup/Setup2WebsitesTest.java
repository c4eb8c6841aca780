package de.renrivia.system.setup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Startseite_Menue;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten.Webseiten_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten.Webseiten_Uebersicht;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;

/** Job 54: websites (bookmarks of the start page) - rename and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Setup2WebsitesTest extends Setup2Path {

    /**
     * Byte offsets in a bookmark record: the name takes 20 bytes from 4, so the URL starts at 4 +
     * 20 = 24 and takes 512 bytes.
     */
    static final int NAME = 4, URL = 24; // bookmark record (588 bytes)

    @Test
    public void renamesOneBookmarkAndDeletesAnotherOnTheDevice() {
        openSystem();
        tab(R.id.installation_button);
        click(R.id.list_fragment, SetupFragment.ID_STARTSEITE);
        master(Startseite_Menue.class);
        click(R.id.master_fragment, Startseite_Menue.ID_LESEZEICHEN);
        master(Webseiten_Fragment.class);

        click(R.id.master_fragment, Webseiten_Fragment.ID_WEBSEITEN_CHANGE_NAME);
        master(Webseiten_Uebersicht.class);
        click(R.id.master_fragment, "Hilfe");
        type(dialog(), R.id.editKeyword, "Anleitung");
        tap(dialog(), R.id.OK);
        put(WS1000StandIn.DT_BOOKMARK, 1);
        reloadedAfterPut(WS1000StandIn.DT_BOOKMARK);
        byte[] renamed = device.record(WS1000StandIn.DT_BOOKMARK, 1);
        assertEquals("Anleitung", str(renamed, NAME, 20));
        assertEquals("http://127.0.0.1/hilfe.html", str(renamed, URL, 512));
        // Each row reads "name | URL".
        assertEquals(Arrays.asList("Startseite | http://127.0.0.1/start.html", "Anleitung | http://127.0.0.1/hilfe.html"), rows(R.id.master_fragment));
        // confirmed without typing, the name stays
        click(R.id.master_fragment, "Anleitung");
        tap(dialog(), R.id.OK);
        // The number passed grows by one with each confirmed dialog: 1, 2, then 3.
        put(WS1000StandIn.DT_BOOKMARK, 2);
        assertEquals("Anleitung", str(device.record(WS1000StandIn.DT_BOOKMARK, 1), NAME, 20));

        back();
        click(R.id.master_fragment, Webseiten_Fragment.ID_WEBSEITEN_LOESCHEN);
        master(Webseiten_Uebersicht.class);
        click(R.id.master_fragment, "Startseite");
        tap(dialog(), R.id.OK);
        put(WS1000StandIn.DT_BOOKMARK, 3);
        reloadedAfterPut(WS1000StandIn.DT_BOOKMARK);
        byte[] deleted = device.record(WS1000StandIn.DT_BOOKMARK, 0);
        // The deleted bookmark's record is still served, with both name and URL empty.
        assertEquals("", str(deleted, NAME, 20));
        assertEquals("", str(deleted, URL, 512));
        assertEquals(Arrays.asList("Anleitung | http://127.0.0.1/hilfe.html"), rows(R.id.master_fragment));
    }
}
