/*
 * Shows one edit dialog for a single network setting chosen by id: 3 SSID, 4 Wi-Fi password, 5 a
 * DHCP entry, 6 static IP, 7 subnet, 8 gateway and 9 DNS, with a bare dialog for any other id. OK,
 * or the keyboard's done or enter key, passes the text through read_Input_and_Store into the
 * shared System_Parameter. It then sends all network fields through the application's Api and
 * redraws the fragment. For the SSID dialog, a scan button starts a Wi-Fi scan and a DownloadTask
 * that waits for scan_results_received. That method opens an SSID_List, which reports the pick
 * back through SSID_Chosen into the text field.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Internet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;

import java.net.InetAddress;
import java.util.List;

public class Edit_Text_Field extends Alert_Window implements SSID_List.Interface_SSID_List
{
    
    /**
     * Handle of the running scan wait, kept so dismiss_async_task can cancel it; it stays null
     * until the scan button starts a scan.
     */
    AsyncTask<String, Void, String> waiting_task = null;
    /**
     * Latest scan results: cleared when a new scan starts and set by scan_results_received.
     */
    List<ScanResult> results;
    private Context ct;
    EditText editKeyword;
    WifiManager wifi;
    /**
     * The network list dialog last opened; it is checked so that a second delivery of results does
     * not open another list on top of one that is showing.
     */
    SSID_List list;
    /**
     * Set by scan_results_received to end DownloadTask's waiting loop early, then reset on the
     * background thread so a later scan waits again.
     */
    boolean stop_asnyc_task = false;
    
    public Edit_Text_Field (final Context context, final System_Parameter parameter, final int id, final SystemFragment fragment)
    {
        super();
        
        
        AlertDialog.Builder builder = new AlertDialog.Builder( context, R.style.PopupThemeDark );
        builder.setIcon( R.drawable.ic_earth_white_48dp );
        builder.setView( R.layout.enter_name );
        // Kept for scan_results_received, which needs a context to build the SSID_List outside the
        // constructor.
        ct = context;
        final InputFilter[] filterArray = new InputFilter[1];
        
        // Shared by the address dialogs: it rebuilds the text as it would look after the edit,
        // then rejects the edit by returning an empty replacement or accepts it unchanged by
        // returning null.
        filterArray[0] = new InputFilter() {
            @Override
            public CharSequence filter ( CharSequence source, int start, int end, Spanned dest, int dstart, int dend ) {
                // Pure deletions have an empty source range and always pass, so a field can always
                // be cleared.
                if ( end > start) {
                    
                    String destTxt = dest.toString();
                    String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
                    // Allows one to four groups of one to three digits, each group after the first
                    // preceded by a dot, plus a trailing dot so the next group can be typed. For
                    // example 192.168. passes, while .1, 1..2 and 1234 are rejected.
                    if (!resultingTxt.matches("^\\d{1,3}" +
                            "(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                        return "";
                    } else {
                        // The pattern cannot bound values, so each group is checked numerically:
                        // typing 6 after 25 gives 256 and is rejected. split drops the trailing
                        // empty piece of a text like 10., so every piece parsed here holds digits.
                        String[] splits = resultingTxt.split("\\.");
                        for (int i=0; i<splits.length; i++) {
                            if (Integer.valueOf(splits[i]) > 255) {
                                return "";
                            }
                        }
                    }
                }
                return null;
            }
        };
        switch ( id )
        {
            case 3: // SSID
                builder.setTitle( R.string.ssid );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(false);
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                // The password variation masks the typed SSID. The current SSID appears as hint
                // and is used as the value when the field is left empty.
                editKeyword.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                editKeyword.setHint(parameter.SSID);
                InputFilter SSID_Filter = new InputFilter.LengthFilter(32) ;
                editKeyword.setFilters(new InputFilter[]{SSID_Filter});
                
                // The layout's reset button is reused as the scan button, in this dialog only.
                Button test_button = (Button) alert.findViewById( R.id.reset );
                test_button.setVisibility( View.VISIBLE );
                test_button.setText( context.getResources().getString( R.string.scan ) );
                test_button.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick ( View view ) {
                        // Wi-Fi is switched on first if it is off. The scan request follows at
                        // once without waiting for Wi-Fi to come up, and a refused request is only
                        // logged.
                        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        
                        if (!wifi.isWifiEnabled()) {
                            wifi.setWifiEnabled(true);
                        }
                        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        boolean success = wifi.startScan();
                        if (success) {
                            results = null;
                            Toast.makeText( context, context.getResources().getString( R.string.suche_nach_netzwerke ), Toast.LENGTH_SHORT ).show();
                            // Runs on the thread pool executor so the wait is not queued behind
                            // other AsyncTasks on the default serial executor.
                            waiting_task = new DownloadTask(context).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,"Scanning");
                        } else {
                            Log.v("ws1000","fehlgeschlagen");
                        }
                    }
                });
                
                
                break;
            case 4: // Password
                builder.setTitle( R.string.password );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                editKeyword.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                InputFilter Password_Filter = new InputFilter.LengthFilter(64) ;
                editKeyword.setFilters(new InputFilter[]{Password_Filter});
                break;
            // Uses only the address filter, without the digits key listener the other address
            // dialogs set.
            case 5: // dhcp eingabe
                builder.setTitle( R.string.dhcp );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editKeyword.setFilters(filterArray);
                break;
            case 6: // static IP
                builder.setTitle( R.string.static_ip );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                // Shows the stored address as hint by turning its raw bytes into dotted text, e.g.
                // bytes 192,168,0,10 give 192.168.0.10. If the conversion throws, the error is
                // logged and no hint is set.
                InetAddress ip_address;
                try
                {
                    ip_address = InetAddress.getByAddress(parameter.ip_adress);
                    editKeyword.setHint(ip_address.getHostAddress());
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "kk"+ e.toString());
                }
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The key listener admits only digits and dots, and the filter set next checks the
                // shape of the whole address.
                editKeyword.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                editKeyword.setFilters(filterArray);
                
                break;
            case 7: // Subnetz
                builder.setTitle( R.string.subnet );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editKeyword.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                editKeyword.setFilters(filterArray);
                InetAddress ip_subnet;
                try
                {
                    ip_subnet = InetAddress.getByAddress(parameter.ip_subnet);
                    editKeyword.setHint(ip_subnet.getHostAddress());
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "kk"+ e.toString());
                }
                break;
            case 8: // Gateway
                builder.setTitle( R.string.gateway );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editKeyword.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                editKeyword.setFilters(filterArray);
                InetAddress ip_gateway;
                try
                {
                    ip_gateway = InetAddress.getByAddress(parameter.ip_gateway);
                    editKeyword.setHint(ip_gateway.getHostAddress());
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "kk"+ e.toString());
                }
                break;
            case 9: // DNS
                builder.setTitle( R.string.dns );
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                editKeyword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editKeyword.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                editKeyword.setFilters(filterArray);
                InetAddress ip_dns;
                try
                {
                    ip_dns = InetAddress.getByAddress(parameter.ip_dns);
                    editKeyword.setHint(ip_dns.getHostAddress());
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "kk"+ e.toString());
                }
                break;
            // Any other id gets the bare layout with no title, input type or filter.
            default:
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside( false );
                editKeyword = (EditText) alert.findViewById( R.id.editKeyword );
                editKeyword.setCustomSelectionActionModeCallback( Tools.actionmodeedittext );
                break;
        }
        
        // ok button
        Button ok_button = (Button) alert.findViewById( R.id.OK );
        ok_button.setText( context.getResources().getString( R.string.bestaetigen ) );
        
        // Posted so it runs after the view is laid out, placing the cursor after any text the
        // field holds by then.
        editKeyword.post( new Runnable() {
            @Override
            public void run () {
                editKeyword.setSelection( editKeyword.getText().length() );
            }
        } );
        // Single-line mode keeps enter from inserting a newline, so the editor action below can
        // treat it as confirm.
        editKeyword.setSingleLine( true );
        
        Button cancel_button = (Button) alert.findViewById( R.id.abbrechen );
        cancel_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                alert.cancel();
            }
        } );
        
        // read_Input_and_Store must run before the send, because the send reads every network
        // field back from parameter.
        ok_button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                read_Input_and_Store( id, parameter, editKeyword);
                // send new Parameter to connected Device
                ((Api)context.getApplicationContext()).send_set_internet(parameter.ip_DHCP, parameter.ip_adress, parameter.ip_subnet, parameter.ip_gateway, parameter.ip_dns, parameter.SSID, parameter.Wifi_Password, parameter.wifi_enabled);
                fragment.redrawListView();
                // For the SSID dialog, after the new SSID was sent, each network configured on
                // this phone is disconnected and removed, and the configuration is saved. A null
                // result from getConfiguredNetworks skips the loop.
                if ( id == 3 ) // forget all networks
                {
                    WifiConfiguration wifiConfig = new WifiConfiguration();
                    WifiManager wfm;
                    wfm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    List<WifiConfiguration> list = wfm.getConfiguredNetworks();
                    if (list != null)
                    {
                        for (WifiConfiguration i : list)
                        {
                            Log.v("ws1000", "name:" + i.SSID);
                            wfm.disconnect();
                            wfm.removeNetwork(i.networkId);
                            wfm.saveConfiguration();
                        }
                    }
                }
                alert.cancel();
            }
        } );
        
        // Keyboard path doing the same as OK, in the same order of store, send, redraw and SSID
        // cleanup; both copies must change together.
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for a hardware enter key or for action id 6, the IME done action.
                // Returning false for anything else leaves those keys to default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == 6))
                {
                    read_Input_and_Store( id, parameter, editKeyword);
                    // send new Parameter to connected Device
                    ((Api)context.getApplicationContext()).send_set_internet(parameter.ip_DHCP, parameter.ip_adress, parameter.ip_subnet, parameter.ip_gateway, parameter.ip_dns, parameter.SSID, parameter.Wifi_Password, parameter.wifi_enabled);
                    fragment.redrawListView();
                    if ( id == 3 ) // SSID forget all networks
                    {
                        WifiConfiguration wifiConfig = new WifiConfiguration();
                        WifiManager wfm;
                        wfm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        List<WifiConfiguration> list = wfm.getConfiguredNetworks();
                        if (list != null)
                        {
                            for (WifiConfiguration i : list)
                            {
                                Log.v("ws1000", "name:" + i.SSID);
                                wfm.disconnect();
                                wfm.removeNetwork(i.networkId);
                                wfm.saveConfiguration();
                            }
                        }
                    }
                    alert.cancel();
                    return true;
                }
                return false;
            }
        });
        
    }
    
    /**
     * Receives scan results from outside this class. It first ends the DownloadTask wait through
     * the flag. It then opens a new SSID_List only when none is showing, registering this dialog
     * so the pick lands in editKeyword.
     */
    public void scan_results_received(List<ScanResult> results)
    {
        Log.v("ws1000","abcd scan_results_received");
        this.results = results;
        stop_asnyc_task = true;
        if (list == null || list.alert == null || !list.alert.isShowing()) {
            list = new SSID_List(ct, this.results);
            // register this class as callback interface
            list.register_callback(this);
            list.show();
        }
        
    }
    
    /**
     * Cancels the pending wait with interruption; it does nothing when no scan was started.
     */
    public void dismiss_async_task()
    {
        if (waiting_task != null)
        {
            waiting_task.cancel(true);
        }
    }
    
    
    /**
     * Writes the entered value for id into parameter. Id 5 and unknown ids change nothing. An
     * empty SSID or address field keeps the value shown as hint.
     */
    private void read_Input_and_Store ( int id, System_Parameter parameter, EditText editKeyword) {
        
        switch ( id ) {
            case 3: // SSID
                if (editKeyword.getText().toString().length() != 0) {
                    parameter.SSID = editKeyword.getText().toString() ;
                } else {
                    parameter.SSID = editKeyword.getHint().toString() ;
                }
                break;
            case 4: // Password
                parameter.Wifi_Password = editKeyword.getText().toString() ;
                break;
            case 6: // static IP
                InetAddress static_ip;
                try
                {
                    static_ip = InetAddress.getByName(editKeyword.getText().length() != 0 ? editKeyword.getText().toString() : editKeyword.getHint().toString());
                    parameter.ip_adress = static_ip.getAddress();
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "unknow host exception: "+ e.toString());
                }
                break;
            case 7: // Subnet
                InetAddress subnet;
                try
                {
                    subnet = InetAddress.getByName(editKeyword.getText().length() != 0 ? editKeyword.getText().toString() : editKeyword.getHint().toString());
                    parameter.ip_subnet = subnet.getAddress();
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "unknow host exception: "+ e.toString());
                }
                break;
            case 8: // Gateway
                InetAddress gateway;
                try
                {
                    gateway = InetAddress.getByName(editKeyword.getText().length() != 0 ? editKeyword.getText().toString() : editKeyword.getHint().toString());
                    parameter.ip_gateway = gateway.getAddress();
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "unknow host exception: "+ e.toString());
                }
                break;
            case 9: // DNS
                InetAddress dns;
                try
                {
                    dns = InetAddress.getByName(editKeyword.getText().length() != 0 ? editKeyword.getText().toString() : editKeyword.getHint().toString());
                    parameter.ip_dns =dns.getAddress();
                }
                catch (Exception e )
                {
                    Log.v("ws1000", "unknow host exception: "+ e.toString());
                }
                break;
        }
    }
    
    /**
     * Callback from SSID_List: puts the chosen name into the field, where read_Input_and_Store
     * picks it up on confirm.
     */
    @Override
    public void SSID_Chosen ( String string ) {
        if (editKeyword != null) editKeyword.setText( string );
    }
    
    
    /**
     * Shows a cancelable progress dialog while polling until scan results arrive or about 15
     * seconds pass, then reports a timeout through its result string.
     */
    class DownloadTask extends AsyncTask<String, Void, String> {
        
        private Context mContext;
        private ProgressDialog mProgressDialog;
        
        public DownloadTask(Context context) {
            mContext = context;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(mContext, R.style.pd_dialog);
            mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The back key cancels the progress dialog, and that cancels the task with
            // interruption of its background thread.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            mProgressDialog.show();
        }
        
        @Override
        protected String doInBackground(String... sUrl) {
            // wait up to about 15 sec for scan results
            int delay = 150;
            
            // Polls in 100 ms steps. On timeout, delay counts from 150 down to -1, which is 151
            // sleeps or roughly 15 seconds.
            while (delay >= 0 && stop_asnyc_task == false)
            {
                try {
                    Thread.sleep(100);
                    delay--;
                } catch (Exception e) {
                    Log.e("ws1000","fehler Thread sleep");
                }
            }
            String dismis = "";
            
            // The timeout marker is returned once the counter ran out. When the flag ended the
            // loop earlier, delay is still positive and the result stays empty.
            if (delay <= 0)
            {
                dismis = "nichts gefunden";
            }
            // Reset here so the next scan's task waits again instead of ending at once.
            stop_asnyc_task = false;
            return dismis;
        }
        
        @Override
        protected void onPostExecute(String result) {
            
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            
            // Only the timeout marker produces the no-networks toast; otherwise the list dialog
            // has already been opened by scan_results_received.
            if (result != null && result.equals("nichts gefunden"))
            {
                Toast.makeText(mContext,mContext.getResources().getString( R.string.keine_netze_gefunden), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
