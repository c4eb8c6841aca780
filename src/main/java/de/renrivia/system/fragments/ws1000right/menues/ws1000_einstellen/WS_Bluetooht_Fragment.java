/*
 * Shows a settings list for switching Bluetooth on or off and for choosing a paired or discovered
 * audio device, and keeps that list current from system broadcasts and a polling loop. onCreate
 * registers mReceiver, fills list_devices with the bonded devices and starts discovery. The
 * receiver then adds audio-class devices found during discovery, restarts discovery while
 * endless_scann is set, and rebuilds list_devices after an unpair. While the fragment is resumed,
 * connection_check_runnable requests an A2DP proxy every second, and profileListener sets the
 * shared connected flag that getList uses to label a bonded device as connected or only paired.
 * onItemClick maps a row id back to a list_devices index through ID_FOUND_DEVICES_PLUS_I to pair
 * or unpair that device.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

/**
 *
 * Klasse für die Einstellung ob und wenn ja welcher bekannte Bluetooth Lautsprecher verwendet werden darf!
 *
 */

public class WS_Bluetooht_Fragment    extends SystemFragment {

    /**
     * Row ids, compared with view.getId() in onItemClick. Device rows start at
     * ID_FOUND_DEVICES_PLUS_I, so device i gets id 3+i, and id 2 is left free for the hint row.
     */
    public final static int ID_ON_OFF=0;
    public final static int ID_SCAN_FOR_DEVICES=1;
    public final static int ID_FOUND_DEVICES_PLUS_I=3;

    /**
     * Bound to the looper of the thread that constructs the fragment; the polling runnable runs
     * there.
     */
    Handler handler=new Handler();
    //Runnable, das jede Sekunde den A2DP Verbindungsstatus abfragt
    Runnable connection_check_runnable=new Runnable() {
        @Override
        public void run() {
            // Each poll asks for a fresh proxy. The result arrives asynchronously in
            // profileListener.onServiceConnected, which closes the proxy again after checking it.
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(getActivity(), profileListener, BluetoothProfile.A2DP);
            // Removing any pending copy before posting keeps only one poll queued, including when
            // onResume has also posted one.
            handler.removeCallbacks(connection_check_runnable);
            handler.postDelayed(connection_check_runnable, 1000);
        }
    };


    /**
     * Devices in row order: index i belongs to row id ID_FOUND_DEVICES_PLUS_I + i. It is seeded
     * with bonded devices, grows with discovered speakers and is rebuilt from bonded devices alone
     * after an unpair.
     */
    ArrayList<BluetoothDevice> list_devices=new ArrayList<>();
    /**
     * Reused by every getList call; the adapter built in buildListView holds this same instance.
     */
    ArrayList<SystemList> list=new ArrayList<>();


    /**
     * While true, the receiver restarts discovery each time it finishes. Switching Bluetooth on
     * from the list sets it to true.
     */
    private boolean endless_scann=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These five actions are all handled in mReceiver: discovery start and finish, found
        // devices, adapter power changes and bond changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        getActivity().registerReceiver(mReceiver, filter);
        list_devices.clear();
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery starts here only if the adapter is already fully on; otherwise the STATE_ON
        // broadcast starts it later.
        if (btAdapter.getState() == BluetoothAdapter.STATE_ON) {
            btAdapter.startDiscovery(); // Aktive Suche einschalten
        }



        // Bonded devices are added first, so they take the lowest device row ids.
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices(); // alle gekoppelten devices

        for (BluetoothDevice temp : pairedDevices) {
            list_devices.add(temp);
            Log.v("ws1000", "device name of known BT Devices: " + temp.getName());
        }

        // On Android 6 and later the system delivers ACTION_FOUND results only with a location
        // permission, so it is requested here with request code 3.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
        }

        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts 100 ms after resume, and run then reschedules itself every 1000 ms
        // until onPause.
        handler.removeCallbacks(connection_check_runnable);
        handler.postDelayed(connection_check_runnable, 100);
    }

    @Override
    public void buildListView(int position_in_der_liste) {
        // The rows come from getList, which also sets the navigation bar title as a side effect.
        ListView listView=getListView();
        ArrayList<SystemList> list=getList();
        adapter=new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, position_in_der_liste);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the rows in a fixed order: the hint row, then the on/off row. After that comes
     * either one row per list_devices entry, or a scan placeholder when that list is empty. When
     * the adapter is off, only the on/off row follows the hint.
     */
    public ArrayList<SystemList> getList(){
        list.clear();
        Api api=(Api) getActivity().getApplicationContext();
        boolean playstore_Verfuegbar=true;
        api.get_System_Parameter();
        String name=getActivity().getResources().getString(R.string.anstatt_den_bereits_vorinstallierten);
        // The hint row uses the unused id below the device rows and is marked as an info field.
        SystemList list_i=new SystemList(false, getActivity().getResources().getString(R.string.hinweis), ID_FOUND_DEVICES_PLUS_I-1, true, playstore_Verfuegbar, name, position_in_der_liste);
        list_i.is_info_field=true;
        list.add(list_i);

        BluetoothAdapter bluetooth_adapter=BluetoothAdapter.getDefaultAdapter();

        // TURNING_ON counts as on, so the device rows already show while the adapter is starting.
        if(bluetooth_adapter.isEnabled() || bluetooth_adapter.getState()==BluetoothAdapter.STATE_ON || bluetooth_adapter.getState()==BluetoothAdapter.STATE_TURNING_ON) {
            String value = getActivity().getResources().getString(R.string.nein);

            list.add(new SystemList(getActivity().getResources().getString(R.string.externe_lautsprecher_verwenden), ID_ON_OFF, true, playstore_Verfuegbar, getActivity().getResources().getString(R.string.ja), 0));

            boolean list_empty=true;
            //list mit bekannten devices..
            if(list_devices.size()!=0){
                list_empty=false;
                for(int i=0; i<list_devices.size(); i++) {
                    // BOND_NONE is labelled as disconnected and BOND_BONDING as connecting.
                    // BOND_BONDED shows connected or paired depending on the single connected
                    // flag, so every bonded row gets the same one of those two labels.
                    if(list_devices.get(i).getBondState()==BluetoothDevice.BOND_NONE){
                        value=getActivity().getResources().getString(R.string.getrennt);
                    }else if(list_devices.get(i).getBondState()==BluetoothDevice.BOND_BONDING){
                        value=getActivity().getResources().getString(R.string.wird_verbunden);
                    }else if(list_devices.get(i).getBondState()==BluetoothDevice.BOND_BONDED){
                        if(connected == true)
                            value=getActivity().getResources().getString(R.string.verbunden);
                        else
                            value=getActivity().getResources().getString(R.string.gekoppelt);
                    }else{
                        value="";
                    }
                    // Example: the third device (i=2) gets row id 3+2=5, which onItemClick turns
                    // back into index 2.
                    list.add(new SystemList(list_devices.get(i).getName(), ID_FOUND_DEVICES_PLUS_I + i, true, playstore_Verfuegbar, value, 0));
                }
            }

            // The scan row only appears when no device is known. It is marked as an info field and
            // its click case does nothing.
            if(list_empty) {
                SystemList scan=new SystemList(getActivity().getResources().getString(R.string.suche_nach_lautsprechern), ID_SCAN_FOR_DEVICES, true, playstore_Verfuegbar, "", 0);
                scan.is_info_field=true;
                list.add( scan);
            }

        }else{
            list.add(new SystemList(getActivity().getResources().getString(R.string.externe_lautsprecher_verwenden), ID_ON_OFF, true, playstore_Verfuegbar, getActivity().getResources().getString(R.string.nein), 0));
        }

        // Requires the activity to contain navigation_bar_text; the title is set again on every
        // rebuild.
        TextView title_view=(TextView) getActivity().findViewById(R.id.navigation_bar_text);
        title_view.setText(getActivity().getResources().getString(R.string.ext_lautsprecher));

        return list;
    }

    @Override
    public void redrawListView() {
        // getList refills the same list instance the adapter was built with, so the superclass
        // redraw shows the new rows.
        getList();
        super.redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Api api=(Api) getActivity().getApplicationContext();
        // Dispatches on the clicked view's id, which is compared against the row ids assigned in
        // getList.
        switch (view.getId()) {
            case ID_ON_OFF:

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // enable and disable work asynchronously. The immediate redraw reflects the
                // transitional state, and the STATE_CHANGED broadcasts redraw again when the
                // change completes.
                if (mBluetoothAdapter.isEnabled()) {
                    api.get_System_Parameter().bluetooth_on=false;
                    mBluetoothAdapter.disable();
                }else {
                    api.get_System_Parameter().bluetooth_on=true;
                    endless_scann=true;
                    mBluetoothAdapter.enable();
                }
                redrawListView();
                // Saves the parameters so that the updated bluetooth_on flag is stored.
                api.set_System_Parameter(api.get_System_Parameter());


                break;
            case ID_SCAN_FOR_DEVICES:
                break;
            default:

                // Turns the row id back into the list index, e.g. id 5 gives index 2. Ids outside
                // the list, such as the hint row's 2, fall through to the log below.
                final int index=view.getId()-ID_FOUND_DEVICES_PLUS_I;
                if(index>=0 && index<list_devices.size()) {
                    BluetoothAdapter btadapter = BluetoothAdapter.getDefaultAdapter();
                    // Tapping an unbonded device pairs it, but only if no other listed device is
                    // bonded; otherwise an info dialog appears. Tapping a bonded or bonding device
                    // asks for confirmation to unpair.
                    if (list_devices.get(index).getBondState() != BluetoothDevice.BOND_BONDED && list_devices.get(index).getBondState() != BluetoothDevice.BOND_BONDING) {

                        // Because the tapped device is not bonded in this branch, any BOND_BONDED
                        // entry found here is a different device.
                        boolean other_device_is_connected=false;
                        for(int i=0; i<list_devices.size(); i++){
                            if(list_devices.get(i).getBondState()==BluetoothDevice.BOND_BONDED){
                                other_device_is_connected=true;
                            }
                        }

                        if(other_device_is_connected==false){
                            pairDevice(list_devices.get(index));
                        }else{

                            // The dialog's only button is an OK with no action, and touching
                            // outside does not close it.
                            AlertDialog.Builder unpair = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                            unpair.setTitle(getResources().getString(de.renrivia.ws1000_connect.R.string.bitte_trennen_sie_zuerst_die_adneren_gekoppeltn_geraete));
                            LinearLayout ll1 = new LinearLayout(getActivity());
                            ll1.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                            ll1.setPadding(30,0,30,0);
                            ll1.setOrientation(LinearLayout.VERTICAL);
                            unpair.setView(ll1);

                            unpair.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });


                            AlertDialog alert = unpair.show();
                            alert.setCanceledOnTouchOutside(false);

                        }

                    }else{
                        // Wenn auch reingedrückt wurde um eine Verbindung mit diesem device zu trennen..
                        AlertDialog.Builder unpair = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                        unpair.setTitle(getResources().getString(de.renrivia.ws1000_connect.R.string.soll_das_gerät_wirklich_getrennt_werden));
                        LinearLayout ll = new LinearLayout(getActivity());
                        ll.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                        ll.setPadding(30,0,30,0);
                        ll.setOrientation(LinearLayout.VERTICAL);
                        unpair.setView(ll);

                        unpair.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The unpair result arrives as ACTION_BOND_STATE_CHANGED, which
                                // rebuilds list_devices and the rows.
                                unpairDevice(list_devices.get(index));
                            }
                        });
                        unpair.setNegativeButton(getResources().getString(R.string.abbrechen), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


                        AlertDialog alert = unpair.show();
                        alert.setCanceledOnTouchOutside(false);

                    }

                }else{
                    Log.v("ws1000", "index falsch: "+index);
                }


                break;

        }
        // Runs after every click, whichever case was taken, and notifies the host with no fragment
        // and an empty string.
        mcallback_right.callback_right(null,"");
        Log.v("id ws 1000 fragment", " :"+view.getId());
    }

    /**
     * createBond returns before pairing finishes; progress is reported through
     * ACTION_BOND_STATE_CHANGED to mReceiver. Exceptions are only printed.
     */
    private void pairDevice(BluetoothDevice device) {
        try {
            device.createBond();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // removeBond ist nicht öffentlich, daher Aufruf per Reflection
    private void unpairDevice(BluetoothDevice device) {
        try {
            // If the method lookup or the call fails, the exception is only printed and the bond
            // stays as it was.
            Method method = device.getClass().getMethod("removeBond", (Class[]) null);
            method.invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //Listener, der den A2DP Verbindungsstatus des ersten gekoppelten Lautsprechers prüft und die Liste bei Änderung neu zeichnet
    boolean connected=false;
    /**
     * Only the first listed device that is bonded or bonding is checked, because the loop breaks
     * after it. CONNECTED or CONNECTING sets the state to true, and the list is redrawn only when
     * the connected flag actually changes.
     */
    private BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        // Kept across callbacks; it is compared with connected on every check.
        boolean new_connection_state=false;
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.v("ws1000", "onService Connected, profile: "+profile);
            // Both proxy requests in this fragment ask for A2DP, which is why the cast to
            // BluetoothA2dp below holds.
            if (profile == BluetoothProfile.HEADSET || profile == BluetoothProfile.A2DP){

                BluetoothAdapter btadapter = BluetoothAdapter.getDefaultAdapter();

                for(BluetoothDevice device: list_devices){
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED || device.getBondState() == BluetoothDevice.BOND_BONDING) {

                    }else{
                        Log.v("ws1000", "device ist nicht verbuden");
                        continue;
                    }

                    BluetoothA2dp a2dp2 = (BluetoothA2dp) proxy;

                    if(list_devices.size()>0){
                        if(  a2dp2.getConnectionState(device)==BluetoothA2dp.STATE_CONNECTED  || a2dp2.getConnectionState(device)== BluetoothA2dp.STATE_CONNECTING){
                            new_connection_state=true;
                        }else{
                            new_connection_state=false;
                        }
                        Log.v("ws1000", "connection state x: "+a2dp2.getConnectionState(device));
                    }else{
                        new_connection_state=false;
                    }
                    Log.v("ws1000", "connection state y: "+a2dp2.getConnectionState(device));

                    if(connected!=new_connection_state){
                        connected=new_connection_state;
                        redrawListView();
                    }

                    // Whatever the first qualifying device's state is, it alone decides the flag.
                    break;
                }

            }else {
                Log.v("ws1000", "kein lautsprecher ");
                new_connection_state=false;

                if(connected!=new_connection_state){
                    connected=new_connection_state;
                    redrawListView();
                }
            }



            // Closing the proxy after each check means the one-second polling does not keep
            // proxies open.
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
        }
        @Override
        public void onServiceDisconnected(int profile) {
            Log.v("ws1000", "onService Disconnected: "+profile);

            // connected ends up false for any profile; only HEADSET or A2DP also trigger a redraw.
            if(profile == BluetoothProfile.HEADSET || profile == BluetoothProfile.A2DP){
                connected=false;
                redrawListView();
            }
            connected=false;

        }
    };



    /**
     * Delivered on the main thread because it is registered without a handler; every branch that
     * changes rows ends in redrawListView.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.v("ws1000", "Discovery started.....");

            }else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
                Log.v("ws1000", "Discovery finished.....");
                // Restarting discovery on every finish keeps the scan for speakers running as long
                // as endless_scann stays true.
                if(endless_scann==true)
                    BluetoothAdapter.getDefaultAdapter().startDiscovery(); // Aktive Suche einschalten

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Log.v("ws1000", "found device: " + device.getName()+"adress:  "+device.getAddress()+", bluetooth class: "+device.getBluetoothClass());

                // This minor-class check only writes a log; whether the device is kept is decided
                // by the major-class and service checks below.
                if(device.getBluetoothClass().getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER ||
                        device.getBluetoothClass().getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO ||
                        device.getBluetoothClass().getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO  ||
                        device.getBluetoothClass().getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET ){
                    Log.v("ws1000", "its a speaker device");
                }else{
                    Log.v("ws1000", "its not a speaker device: "+device.getBluetoothClass().getDeviceClass());
                }

                // A device counts as a speaker only if its major class is AUDIO_VIDEO and it also
                // advertises the AUDIO service; failing either check drops it.
                boolean is_speaker=true;
                if(device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO){
                    Log.v("ws1000", "its a speaker major device");
                }else{
                    is_speaker=false;
                }
                if(device.getBluetoothClass().hasService(BluetoothClass.Service.AUDIO)){
                    Log.v("ws1000", "its a speaker service");
                }else{
                    is_speaker=false;
                }

                if(is_speaker){
                    Log.v("ws1000", "finally its a speaker");
                    // Duplicates are detected by hardware address, so a device found repeatedly
                    // keeps its original index and row id.
                    boolean device_already_in_list=false;
                    for(BluetoothDevice temp:list_devices){
                        if(temp.getAddress().equals(device.getAddress())){
                            device_already_in_list=true;
                            break;
                        }
                    }

                    if(device_already_in_list==false){
                        list_devices.add(device);
                    }

                    // Redraws even if the device was already listed, which refreshes the bond
                    // labels.
                    redrawListView();

                }else{
                    return;
                }


            }else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){



                // If the extra is missing, ERROR is used and the default branch only writes a log.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch(state){
                    case BluetoothAdapter.STATE_ON:
                        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                        Log.v("ws1000", "abc bluetooth: STATE_ON: "+btAdapter.getState());

                        // Discovery may already be running from onCreate, so it is only started if
                        // it is not.
                        if (btAdapter.isDiscovering() == false) {
                            btAdapter.startDiscovery(); // Aktive Suche einschalten
                        }
                        // Bonded devices not yet in list_devices are added here.
                        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices(); // alle gekoppelten devices

                        for (BluetoothDevice
                                temp : pairedDevices) {
                            Log.v("ws1000", "device name of known device: " + temp.getName());
                            boolean known=false;
                            // Compares by address, so bonded devices already in the list keep
                            // their position.
                            for(BluetoothDevice d:list_devices){
                                if(d.getAddress().equals(temp.getAddress())) known=true;
                            }
                            if(!known) list_devices.add(temp);
                        }

                        redrawListView();


                        break;
                    case BluetoothAdapter.STATE_OFF:


                        Log.v("ws1000", "abc bluetooth: STATE_OFF: "+state);
                        redrawListView();


                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.v("ws1000", "abc bluetooth: STATE_TURNING_ON: "+state);
                        redrawListView();
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.v("ws1000", "abc bluetooth: STATE_TURNING_OFF: "+state);
                        redrawListView();
                        break;

                    default:
                        Log.v("ws1000", "abc bluetooth: default: "+state);
                        break;
                }




            }else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)){
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                // A finished pairing triggers an immediate A2DP check instead of waiting for the
                // next poll.
                if(state==BluetoothDevice.BOND_BONDED && prevState==BluetoothDevice.BOND_BONDING){
                    redrawListView();
                    Log.v("ws1000", "paired");
                    BluetoothAdapter btadapter = BluetoothAdapter.getDefaultAdapter();
                    btadapter.getProfileProxy(getActivity(), profileListener, BluetoothProfile.A2DP);

                }else if(state==BluetoothDevice.BOND_NONE && prevState==BluetoothDevice.BOND_BONDED){
                    Log.v("ws1000", "unpaired");
                    // After an unpair, discovered but unbonded speakers drop out until discovery
                    // finds them again, and the device row ids shift accordingly.
                    list_devices.clear();
                    //Build new List
                    for(BluetoothDevice temp:BluetoothAdapter.getDefaultAdapter().getBondedDevices()){
                        list_devices.add(temp);
                        Log.v("ws1000", "device name of known device: " + temp.getName());

                    }
                    redrawListView();
                }else{
                    // Other transitions, such as BONDING to NONE when pairing fails, only redraw
                    // the list.
                    Log.v("ws1000", "unknown pairing state");
                    redrawListView();
                }

            }
        }
    };


    @Override
    public void onDestroy() {

        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // the call is wrapped and any failure is only logged.
        try {
            getActivity().unregisterReceiver(mReceiver);

        }catch(Exception e){
            Log.v("ws1000", "unregister receiver");
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Polling stops while the fragment is paused; onResume starts it again.
        handler.removeCallbacks(connection_check_runnable);
        super.onPause();
    }
}
