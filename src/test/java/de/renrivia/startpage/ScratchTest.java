package de.renrivia.startpage;

import android.view.Menu;
import android.view.MenuItem;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.WithDevice;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.startpage.activities_fragments.ListFragmentMain;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ScratchTest extends WithDevice {

    @Test
    public void explore() {
        host.start();
        assertTrue(host.reaches(StartpageActivity.class, 30000));
        host.runUntil(() -> false, 4000);
        StartpageActivity a = (StartpageActivity) host.current;
        System.out.println("TEXTS " + host.texts());
        Menu m = a.menu;
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            System.out.println("MENU " + a.getResources().getResourceEntryName(it.getItemId()) + " vis=" + it.isVisible() + " title=" + it.getTitle());
        }
        for (int i = 0; i < ListFragmentMain.listview.getAdapter().getCount(); i++) {
            de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter p = (de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter) ListFragmentMain.listview.getAdapter().getItem(i);
            System.out.println("LIST " + i + " type=" + p.type + " name=" + p.name + " click=" + p.is_clickable);
        }
        System.out.println("LISTCHILDREN " + ListFragmentMain.listview.getChildCount() + " h=" + ListFragmentMain.listview.getHeight());
    }
}
