/*
 * A fragment that hosts a WebView, opens the page, scroll offset and zoom passed in its arguments,
 * and keeps the activity's URL field and progress spinner in step with page loads. In onCreateView
 * it sets up a WS1000_WebViewClient and registers itself as that client's callback, through which
 * it receives onPageStarted, onPageFinished and onScaleChanged. The start scroll offset is applied
 * on the first finished page and then cleared, while the latest zoom is tracked so
 * get_Values_Of_View can pack URL, scroll and zoom into a Lesezeichen. The WebView is torn down in
 * onDestroy or destroy_webView, which leave webView null. MyChrome shows fullscreen video views
 * over the activity window.
 */
package de.renrivia.startpage.activities_fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewFragment;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.startpage.WS1000_WebViewClient;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;

/**
 * JavaScript is switched on for the page in onCreateView, which this annotation silences the lint
 * warning for.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MyWebViewFragment extends WebViewFragment implements WS1000_WebViewClient.Interface_Weviewclient {

    /**
     * Argument keys read in onCreateView; callers must use these constants, since TAG_PAGE's value
     * includes its leading space.
     */
    public static final String TAG_SCROLL_X = "scroll_x_on_start";
    public static final String TAG_SCROLL_Y = "scroll_y_on_start";
    public static final String TAG_ZOOM = "zoom_in_percent_on_start";
    public static final String TAG_PAGE = " page";
    /**
     * Set from getWebView() in onCreateView and set back to null by either destroy path.
     */
    public WebView webView;
    public interface Interface_Callback{
        public void webview_closed();
    }
    /**
     * Listener stored by register_callback; null until one is registered.
     */
    public Interface_Callback interface_callback = null;
    private WebView mWebView;
    private Menu menu;
    public String url;

    /**
     * Start scroll offset from the arguments, used once by onPageFinished and then reset to 0.
     */
    private int scroll_x_on_start;
    private int scroll_y_on_start;
    private int zoom_in_percent_on_start;
    /**
     * Last zoom reported by onScaleChanged, in percent; stays 0 until the first scale change.
     */
    private int zoom_in_percen_actual;

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

        // Scale to percent with truncation, e.g. 1.337 becomes 133.
        zoom_in_percen_actual = (int) (newScale * 100f);

        Log.v("WS1000", "onScaleChanged: " + newScale);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // The restore scroll runs only on the first finished page because the offsets are zeroed
        // right after; later navigations keep their own position. Example: arguments x=0, y=800
        // give scrollTo(0, 800) once.
        if (view != null) {
            if (scroll_x_on_start != 0 || scroll_y_on_start != 0) view.scrollTo(scroll_x_on_start, scroll_y_on_start);
            scroll_x_on_start = 0;
            scroll_y_on_start = 0;
            zoom_in_percent_on_start = 100;
            // The URL field belongs to the activity layout, not this fragment's view; the cursor
            // is moved to the end so the tail of a long address stays visible.
            EditText url_edittext = (EditText) getActivity().findViewById(R.id.url_adresse);
            if (url_edittext != null) {
                url_edittext.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
                url_edittext.setText(url);
                url_edittext.setSelection(url_edittext.getText().length());
            }
        }

        // The spinner is hidden even when view is null.
        ProgressBar progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_spinner);
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.v("WS1000", "onPageStarted:");
        // Shows the address being loaded before it finishes; onPageFinished writes the final URL
        // after redirects.
        EditText url_edittext = (EditText) getActivity().findViewById(R.id.url_adresse);
        if (url_edittext != null) {
            url_edittext.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
            url_edittext.setText(url);
        }

        ProgressBar progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_spinner);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public void register_callback(Interface_Callback new_callback){
        interface_callback = new_callback;
    }

    @Override
    public void onStop() {
        // Hides the activity's spinner so it is not left visible when the fragment stops mid-load.
        ProgressBar progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_spinner);
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        String url = getArguments().getString(TAG_PAGE);

        // Missing int arguments read as 0, which means no scroll restore.
        scroll_x_on_start = getArguments().getInt(TAG_SCROLL_X);
        scroll_y_on_start = getArguments().getInt(TAG_SCROLL_Y);
        zoom_in_percent_on_start = getArguments().getInt(TAG_ZOOM);

        String url_on_start = "";

        // A null or empty page argument falls back to the default start page.
        if (url != null && !url.equals("")) {
            url_on_start = url;
        } else url_on_start = "https://startpage.example";

        this.url = url_on_start;
        Log.v("ws1000", "url: " + url_on_start);

        webView = getWebView();

        if (webView == null) Log.e("ws_1000_app","konnte keine Webview laden");
        else{

            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            // The client receives the activity through its field c, and registering this fragment
            // routes its page and scale events into the methods above.
            WS1000_WebViewClient mywebviewclient = new WS1000_WebViewClient();
            mywebviewclient.c = getActivity();
            webView.setWebViewClient(mywebviewclient);
            webView.setWebChromeClient(new MyChrome());
            mywebviewclient.register_callback(this);
            // setInitialScale takes percent; 100 is skipped as the normal scale, while a missing
            // zoom argument reads as 0 and is passed on as well.
            if (zoom_in_percent_on_start != 100) webView.setInitialScale(zoom_in_percent_on_start);

            try {
                webView.loadUrl(url_on_start);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.v("WS1000", "scroll_y_1: " + scroll_y_on_start);
            Log.v("WS1000", "scroll_x_1: " + scroll_x_on_start);

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
        }


        // The address field, if the activity layout has one, is wired to load whatever the user
        // types.
        final EditText url_edit = (EditText) getActivity().findViewById(R.id.url_adresse);
        if (url_edit != null) {
            url_edit.setCustomSelectionActionModeCallback(Tools.actionmodeedittext);
            url_edit.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
            url_edit.setText(url_on_start);

            // load the typed address when the done key is pressed
            url_edit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the IME done action loads, passing the text as typed; returning false
                    // lets the default editor handling continue.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (webView != null) {
                            Log.v("ws1000", "KEYCODE_ENTER");
                            webView.loadUrl(url_edit.getText().toString());
                        } else {
                            Log.e("ws1000", "webview == null");
                            textView.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });

        }

        // The delete button resets the field to the scheme prefix, puts the cursor after it and
        // opens the soft keyboard for typing.
        ImageView delete_button = (ImageView)getActivity().findViewById(R.id.delete_url);
        if (delete_button != null) {

            delete_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url_edit != null) {
                        url_edit.setText("https://");
                        url_edit.setSelection(url_edit.getText().length());
                        url_edit.requestFocus();
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(url_edit, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }


        return root;
    }

    /**
     * Requires a live webView; after either destroy path this throws. The zoom is the last
     * onScaleChanged value, 0 if the scale never changed.
     */
    public Lesezeichen get_Values_Of_View() {
        Lesezeichen lesezeichen = new Lesezeichen();
        lesezeichen.url = webView.getUrl();
        lesezeichen.x = webView.getScrollX();
        lesezeichen.y = webView.getScrollY();
        lesezeichen.zommfactor_in_percent = zoom_in_percen_actual;
        return lesezeichen;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);
        // Paints the activity's left panel black behind the page.
        View main_left_side = getActivity().findViewById(R.id.main_left_side);
        if (main_left_side != null) main_left_side.setBackgroundColor(0xff000000);
    }

    /**
     * Tears down the fragment's own WebView and clears the field so later calls and onDestroy skip
     * it.
     */
    public void destroy_webView(){
        Log.v("ws1000","destry webview xxx");
        destroy_webView(webView);
        webView = null;
    }

    /**
     * Fullscreen handler: a video's custom view is laid full size over the window's decor view,
     * and the orientation in force before is remembered for when it is hidden.
     */
    private class MyChrome extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {}

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is supplied only while a custom view is showing.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout)getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getActivity().setRequestedOrientation(mOriginalOrientation);

            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one is visible hides the current view instead of
            // stacking another.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            paramView.setBackgroundColor(0xff000000);
            mOriginalOrientation = getActivity().getRequestedOrientation();

            mCustomViewCallback = paramCustomViewCallback;
            // -1 is MATCH_PARENT, so the video view fills the window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            ((FrameLayout)getActivity().getWindow().getDecorView()).addView(this.mCustomView, params);

        }
    }


    /**
     * Null-safe teardown: clears the cache, loads a blank page, removes child views, and only then
     * destroys the WebView.
     */
    public static void destroy_webView(WebView mWebview){
            if (mWebview != null) {

                Log.v("ws1000","static destroy_webView mWebview != null");
                mWebview.clearCache(true);
                mWebview.loadUrl("about:blank");
                mWebview.removeAllViews();
                mWebview.destroyDrawingCache();
                mWebview.destroy();
        }
    }

    @Override
    public void onDestroy() {


        Log.v("ws1000","onDestroy wetaher");
        // Same teardown as destroy_webView(); the field is cleared so no later code touches the
        // destroyed view.
        destroy_webView(webView);
        webView = null;

        super.onDestroy();
    }

}
