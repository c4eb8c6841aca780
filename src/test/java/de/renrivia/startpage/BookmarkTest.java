/*
 * Two tests cover the web view. The first opens the start page's "Startseite" entry, switches
 * between small and full screen, goes back and home, and stores a typed address as a new bookmark
 * on the device. It then checks the bytes of the bookmark record. The second uses Robolectric's
 * ShadowWebView to fake page loads, history and a video's full-screen custom view. fullScreen()
 * reads which child the ViewSwitcher shows, which relies on the ShadowViewSwitcherNext shadow in
 * the config.
 */
package de.renrivia.startpage;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import de.renrivia.startpage.activities_fragments.MyWebViewFragment;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.startpage.activities_fragments.WeatherFragment;
import de.renrivia.ws1000_connect.R;
import stubs.WS1000StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 7: bookmarks in the web view (small, full screen, back, home) and a new bookmark stored on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", shadows = ShadowViewSwitcherNext.class)
public class BookmarkTest extends StartpageBase {

    @Test
    public void bookmarksOpenSmallAndFullScreenAndANewOneIsStoredOnTheDevice() {
        openStartPage();
        tapEntry("Startseite");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof MyWebViewFragment, 5000));
        assertEquals("http://127.0.0.1/start.html", url());
        // While the web view shows, the display command must at some point have carried mode value
        // 4.
        assertTrue(host.runUntil(() -> screensaverModes().contains(4), 5000));

        tap(R.id.vollbild_btn);                                       // full screen
        assertTrue(host.runUntil(this::fullScreen, 5000));
        assertEquals("http://127.0.0.1/start.html", fullScreenView().webView.getUrl());
        tap(R.id.vollbild_btn);                                       // small again
        assertTrue(host.runUntil(() -> !fullScreen() && page.getVisibleFragmentMain() instanceof MyWebViewFragment, 5000));
        // The web view has no history, so back leaves the web view and shows the weather fragment
        // instead of going back a page.
        tap(R.id.navi_bar_back);                                      // no history: back to the weather
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof WeatherFragment, 5000));

        // open a web site from the menu (dialog 1, full screen preset) ...
        menu(R.id.open_browser_small);
        // The cast to the support AlertDialog gives access to getButton for the positive button.
        AlertDialog open = (AlertDialog) dialog();
        field(open).setText("http://127.0.0.1/wetter.html");
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> fullScreen() && fullScreenView() != null, 5000));
        // ... and add it to the start list (dialog 2)
        tap(R.id.lesesezeochen_erstellen_btn);
        AlertDialog add = (AlertDialog) dialog();
        field(add).setText("Wetterseite");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one bookmark put must have arrived. A second put would also fail this wait.
        assertTrue(host.runUntil(() -> device.receivedPuts(WS1000StandIn.DT_BOOKMARK).size() == 1, 5000));
        byte[] stored = device.record(WS1000StandIn.DT_BOOKMARK, 2);             // first free bookmark place
        // The record holds the name in bytes 4 to 23 and the URL in bytes 24 to 535. Each field
        // ends at its first zero byte or at its length.
        assertEquals("Wetterseite", text(stored, 4, 20));
        assertEquals("http://127.0.0.1/wetter.html", text(stored, 24, 512));
        assertTrue(listNames().contains("Wetterseite"));

        // Home leaves full screen and also returns the main pane to the weather fragment.
        tap(R.id.navi_bar_home);
        assertTrue(host.runUntil(() -> !fullScreen() && page.getVisibleFragmentMain() instanceof WeatherFragment, 5000));
    }

    @Test
    public void webViewFollowsPageLoadsTypedAddressesHistoryAndFullScreenVideo() {
        openStartPage();
        tapEntry("Hilfe");
        assertTrue(host.runUntil(() -> page.getVisibleFragmentMain() instanceof MyWebViewFragment, 5000));
        WebView web = ((MyWebViewFragment) page.getVisibleFragmentMain()).webView;
        ShadowWebView shadow = Shadows.shadowOf(web);
        // The history entry sets the shadow's current URL before the load callbacks fire, so the
        // app reads hilfe.html into the address field.
        shadow.pushEntryToHistory("http://127.0.0.1/hilfe.html");
        shadow.performSuccessfulPageLoadClientCallbacks();            // the page loads: field and spinner follow
        assertEquals("http://127.0.0.1/hilfe.html", url());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.progress_spinner).getVisibility());

        EditText field = (EditText) page.findViewById(R.id.url_adresse);
        field.setText("http://127.0.0.1/kontakt.html");                 // typed address, Done key
        // The Done action runs the field's editor-action listener, which loads the typed address.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("http://127.0.0.1/kontakt.html", shadow.getLastLoadedUrl());
        // The history entry makes a back step possible, so the back button calls goBack inside the
        // web view instead of leaving the fragment.
        shadow.pushEntryToHistory("http://127.0.0.1/kontakt.html");
        tap(R.id.navi_bar_back);                                        // one page back, web view stays
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(page.getVisibleFragmentMain() instanceof MyWebViewFragment);

        // a page's video in full screen: the custom view covers the window, with the poster image
        WebChromeClient chrome = shadow.getWebChromeClient();
        View video = new View(page);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While shown, the custom view is attached directly to the window's decor view, covering
        // the whole screen.
        assertTrue(video.getParent() == page.getWindow().getDecorView());
        assertTrue(chrome.getDefaultVideoPoster() != null);
        chrome.onHideCustomView();
        assertTrue(hidden[0] && video.getParent() == null);
    }

    private String url() {
        return ((EditText) page.findViewById(R.id.url_adresse)).getText().toString();
    }

    private boolean fullScreen() {
        // Full screen means the switcher's current child is webview_full. Without the shadow's
        // getNextView, toggling would not be reflected here.
        return ((ViewSwitcher) page.findViewById(R.id.view_switch_webview_normal)).getCurrentView() == page.findViewById(R.id.webview_full);
    }

    private MyWebViewFragment fullScreenView() {
        return (MyWebViewFragment) page.getFragmentManager().findFragmentByTag(StartpageActivity.TAG_FRAG_WEBVIEW_FULL);
    }

    private static EditText field(AlertDialog d) {
        EditText e = find(d.getWindow().getDecorView());
        assertNotNull(e);
        return e;
    }

    /**
     * This is a depth-first search that returns the first EditText found, or null when the tree
     * holds none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static String text(byte[] b, int off, int len) {
        // The scan stops at the first zero byte or after len bytes. For example, "Wetterseite"
        // followed by a 0 yields 11 characters. ISO-8859-1 maps each byte to exactly one
        // character.
        int end = off;
        while (end < off + len && b[end] != 0) end++;
        return new String(b, off, end - off, StandardCharsets.ISO_8859_1);
    }
}
