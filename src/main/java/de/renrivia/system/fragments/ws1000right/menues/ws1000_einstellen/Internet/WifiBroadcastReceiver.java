/*
 * Turns Wi-Fi supplicant-state broadcasts into simple integer codes for one registered listener.
 * ASSOCIATING reports AUTHENZIFIZIERUNG at once, and DISCONNECTED reports DISCONNETCED at once.
 * COMPLETED reports CONNETCED only after a 2500 ms delay, through a Handler. The listener field is
 * shared by onReceive and the delayed runnable, and it is set by register_callback and cleared by
 * deregister_callback. Whenever the field is null, no report is made.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

public class WifiBroadcastReceiver extends BroadcastReceiver {


    /**
     * These are the codes passed to wifi_changed; onReceive sends only the last three of them.
     */
    public final static  int UNKNOWN = 0;
    public final static  int DISCONNETCED = 1;
    public final static  int CONNETCED = 2;
    public final static  int AUTHENZIFIZIERUNG = 3;


    public interface Interface_Boradcast_Receiver {
        void wifi_changed(int state);
    }
    public Interface_Boradcast_Receiver interface_Boradcast_Receiver = null;

    public  void deregister_callback () {

        interface_Boradcast_Receiver = null;
    }
    public void register_callback(Interface_Boradcast_Receiver interface_Boradcast_Receiver ) {

        this.interface_Boradcast_Receiver = interface_Boradcast_Receiver;
    }
    @Override
    public void onReceive(Context context, Intent intent) {


        // Broadcasts with any other action are ignored.
        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // Only the COMPLETED, ASSOCIATING and DISCONNECTED states lead to a report; every
            // other state is dropped.
            if (SupplicantState.isValidState(state)
                    && state == SupplicantState.COMPLETED ) {
               checkConnectedToDesiredWifi(context);
                if (interface_Boradcast_Receiver!=null)
                {
                        // A runnable is posted for every COMPLETED broadcast and none is ever
                        // removed, so repeated broadcasts can produce several CONNETCED reports.
                        handler.postDelayed(runnable_calbback,2500);

                }

            }

            else if (SupplicantState.isValidState(state)
                    && state == SupplicantState.ASSOCIATING ) {

                if (interface_Boradcast_Receiver!=null)
                    interface_Boradcast_Receiver.wifi_changed(AUTHENZIFIZIERUNG);
            }
            else if (SupplicantState.isValidState(state)
                    && state == SupplicantState.DISCONNECTED ) {


               checkConnectedToDesiredWifi(context);
                if (interface_Boradcast_Receiver!=null)
                    interface_Boradcast_Receiver.wifi_changed(DISCONNETCED);
            }

        }
    }

    Runnable runnable_calbback = new Runnable() {
        @Override
        public void run() {
            // The listener is checked again when the runnable runs, so deregistering during the
            // 2500 ms delay suppresses the report.
            if (interface_Boradcast_Receiver!=null)
                interface_Boradcast_Receiver.wifi_changed(CONNETCED);

        }
    };
    /**
     * A Handler built without a Looper argument binds to the thread that creates the receiver;
     * that thread needs a Looper, and the delayed report runs on it.
     */
    Handler handler  = new Handler();

    /**
     * Returns true only when the current connection's BSSID equals the fixed string, and false
     * when there is no connection info.
     */
    private boolean checkConnectedToDesiredWifi(Context context) {
        WifiManager manager =(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        return wifiInfo != null ? "router mac address".equals(wifiInfo.getBSSID()) : false;
    }
}
