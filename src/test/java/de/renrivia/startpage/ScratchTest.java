package de.renrivia.startpage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.renrivia.startpage.activities_fragments.MyWebViewFragment;
import de.renrivia.ws1000_connect.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class ScratchTest extends StartpageBase {

    @Test
    public void explore() {
        openStartPage();
        tapEntry("Startseite");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof MyWebViewFragment, 5000));
        for (int i = 0; i < 10; i++) {
            System.out.println("VIS " + page.findViewById(R.id.vollbild_btn).getVisibility() + " small=" + page.menu.findItem(R.id.open_browser_small).isVisible() + " menu=" + System.identityHashCode(page.menu));
            idle(300);
        }
        org.robolectric.shadows.ShadowLog.stream = System.out;
        tap(R.id.vollbild_btn);
        for (int i = 0; i < 10; i++) {
            android.widget.ViewSwitcher vs = (android.widget.ViewSwitcher) page.findViewById(R.id.view_switch_webview_normal);
            System.out.println("VS n=" + vs.getChildCount() + " next=" + vs.getNextView() + " full=" + page.findViewById(R.id.webview_full) + " c1=" + vs.getChildAt(1));
            System.out.println("VISF " + page.findViewById(R.id.vollbild_btn).getVisibility() + " small=" + page.menu.findItem(R.id.open_browser_small).isVisible() + " cur=" + ((android.widget.ViewSwitcher) page.findViewById(R.id.view_switch_webview_normal)).getDisplayedChild());
            idle(300);
        }
        idle(500);
        System.out.println("VIS2 " + page.findViewById(R.id.vollbild_btn).getVisibility() + " small=" + page.menu.findItem(R.id.open_browser_small).isVisible());
    }
}
