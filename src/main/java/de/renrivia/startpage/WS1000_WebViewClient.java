/*
 * Passes a WebView's scale, page-started and page-finished events to a single registered listener
 * and decides where links open. http and https URLs stay in the WebView, and any other scheme is
 * sent to the system as an ACTION_VIEW intent. Field c must hold a Context before a non-network
 * link is followed, because that path and appInstalledOrNot both use it.
 */
package de.renrivia.startpage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

// --------------------------------------------------------
// Verarbeitung jeglicher Webnachrichten
// --------------------------------------------------------
public class WS1000_WebViewClient extends WebViewClient 
{

		/**
		 * Used to start external activities, show the toast and query installed packages.
		 */
		public Context c;
	
		/**
		 * Mirrors the three WebViewClient events this class passes on.
		 */
		public static interface Interface_Weviewclient 
	    {
			void onScaleChanged(WebView view, float oldScale,float newScale);
			void onPageFinished(WebView view, String url);
			void onPageStarted(WebView view, String url, Bitmap favicon);
	    }
		
		/**
		 * While this is null, the three events are dropped; register_callback replaces any earlier
		 * listener, so only one gets events.
		 */
		public Interface_Weviewclient interface_callback = null;
	 
		public void register_callback(Interface_Weviewclient callback) 
	    {
	        interface_callback = callback;
	    }	
		
		
		@Override
		public void onScaleChanged (WebView view, float oldScale,float newScale)
		{
			if(interface_callback!=null)
			{
				interface_callback.onScaleChanged(view, oldScale, newScale);
			}
		}
		
        @Override
        public void onPageFinished (WebView view, String url)
        {
        	if(interface_callback!=null)
			{
				interface_callback.onPageFinished(view, url);
			}
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        	if(interface_callback!=null)
			{
				interface_callback.onPageStarted(view, url, favicon);
			}
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
        	// isNetworkUrl accepts http and https, and returning false lets the WebView load the
        	// page itself.
        	if (URLUtil.isNetworkUrl(url)) 
        	{
                return false;
           	}
        	else
        	{
                // Other schemes, such as mailto: or tel:, are offered to whichever app handles
                // them; if none does, the exception is logged and a toast is shown.
                try {
                     Intent intent = new Intent(Intent.ACTION_VIEW);
                     intent.setData(Uri.parse(url));
                     c.startActivity(intent);
                } 
                catch (ActivityNotFoundException e) 
                {
                        Log.e("AndroiRide", e.toString());
                        Toast.makeText(c, "No activity found", Toast.LENGTH_LONG).show();
                }
        	}
        		// Both non-network outcomes return true, so the WebView never tries to load such a
        		// URL itself.
        		return true;
        }


  	
  	/**
  	 * The argument is used as a package name: getPackageInfo throws NameNotFoundException when no
  	 * such package is installed, which gives false.
  	 */
  	private boolean appInstalledOrNot(String uri)
    {
        PackageManager pm = c.getPackageManager();
        boolean app_installed;
        try 
        {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) 
        {
            app_installed = false;
        }
        return app_installed;
    }
  	
} // end class
