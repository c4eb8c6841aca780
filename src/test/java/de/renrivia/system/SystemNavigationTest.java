/*
 * Walks the system screen's navigation. Each tool-bar tab must put its own list on the left and a
 * default fragment on the right. Opening a drive must light the back arrow, which dims again once
 * the step is undone. A system back press with nothing stacked must leave for the start page.
 */
package de.renrivia.system;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.fragments.ws1000_left.menues.AutomaticFragment;
import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Allgemeine_Einstellungen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Antriebe_Parameter;
import de.renrivia.system.fragments.ws1000right.menues.installation.Antriebe_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Einstellungen_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: the system screen's tabs, left lists, right fragments, back button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class SystemNavigationTest extends SystemPath {

    @Test
    public void tabsOpenTheirListsAndTheBackButtonStepsBackToTheStartPage() {
        openSystem();
        // Without any tab tap the screen opens on the WS1000 tab, so its settings list and setup
        // fragment come first.
        assertTrue(fragment(R.id.list_fragment) instanceof WS1000SettingsFragment);
        master(WS_SetupFragment.class);

        tab(R.id.installation_button);
        assertTrue(fragment(R.id.list_fragment) instanceof SetupFragment);
        // Choosing the installation tab alone shows the drive overview on the right before any row
        // is tapped.
        master(Antriebe_Uebersicht.class);                          // the analog board's drives come first
        click(R.id.list_fragment, SetupFragment.ID_KNX_EINSTELLUNGEN);
        master(KNX_Einstellungen_Uebersicht.class);

        // Tapping the tab again brings the drive overview back, which the next tap by row title
        // needs.
        tab(R.id.installation_button);
        click(R.id.master_fragment, "Jalousie Buero");
        master(Antriebe_Parameter.class);
        assertTrue(host.texts().contains("Jalousie Buero"));       // title bar
        View back = host.current.findViewById(R.id.navi_bar_back);
        // The arrow is fully opaque while a step can be undone; after going back it drops to 0.3.
        assertEquals(1.0f, back.getAlpha(), 0.01);
        back.performClick();
        // The always-false predicate only idles 300 ms so the back step can finish before the
        // fragment check.
        host.runUntil(() -> false, 300);
        master(Antriebe_Uebersicht.class);
        assertEquals(0.3f, back.getAlpha(), 0.01);

        tab(R.id.automatic_button);
        assertTrue(fragment(R.id.list_fragment) instanceof AutomaticFragment);
        master(Allgemeine_Einstellungen_Fragment.class);

        // This is the activity's own back press, not the tool-bar arrow, and it is expected to
        // close the system screen.
        host.current.onBackPressed();                               // nothing stacked: back to the start page
        assertTrue(host.reaches(StartpageActivity.class, 10000));
    }
}
