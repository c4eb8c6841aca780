/*
 * Acts as the base for screens that take part in the app-wide connection: onResume registers the
 * activity with the Api application object and onPause removes it. onStop ends the connection
 * through Api.Finsh_Api() unless the stop comes from a switch between the app's own screens or a
 * language change. Subclasses implement the abstract callbacks for connection state, parameters,
 * weather, status and bridge data. It also offers an SD-card listener that debounces media events
 * before sending a configuration request, and a confirmation dialog that toggles emergency
 * operation.
 */
package de.renrivia.ws1000_connect.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class UpdateAbleActivity extends AppCompatActivity {
	protected boolean switching_activity = false;  /* solange activities im selber programm gewechselt werden darf
                                             * die verbindung niht getrennt werden */
	public boolean language_changed = false;
	public boolean wait_min_one_ping_for_changing_screensaver = false;  /*
                                                                    * let Bildschirmschoner starten blockierung muss aufgehoen werden wenn
                                                                    * min ein mal Ping empfangen wurde
                                                                    */
	private Handler updateable_handler = new Handler();
	
	public static final int TYPE_EDIT_OPEN_WEBSITE = 0x01;
	public static final int TYPE_ADD_WEBVIEW_TO_STARTLIST = 0x02;
	public static final int TYPE_NOTBETRIEB_AKTIVIEREN = 0x03;
	public static final int TYPE_FERNWARTUNG_DEAKTIVEREN = 0x04;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		
			// Masking leaves only the size class, so both LARGE and XLARGE screens are locked to
			// landscape.
			if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
	
	}
	
 	protected void onResume() {
 	    super.onResume();
 
 	    Log.v("ws1000", "onResume from updateable activity");
 	    
 	    switching_activity = false;
 	    ((Api) getApplication()).setUpdatable(this);
 	    
 	   // On resume with no TCP socket, and a device type that uses a server, the subclass is told
 	   // state 2 directly.
 	   if((((Api)getApplicationContext()).tcp_socket == null) && (Api.DEVICE_TYPE != Api.WITHOUT_SERVER)){
 		  TCP_State_Changed(2);
 	   }
 	    
 	}
 	
 	protected void onPause() {
 	    super.onPause();
 	    ((Api) getApplication()).setUpdatable(null);
 	}
 	
 	protected void onStop() {
 	    super.onStop();
 	    Log.v("ws1000", "finish api from updateable activity onStop");
 	    
 	    // Drops a pending SD-card refresh so it cannot fire after the activity has stopped.
 	    updateable_handler.removeCallbacks(Get_SD_Card_Folder);
 	    
 	   // A language change consumes its flag here and keeps the connection open for this one stop
 	   // only.
 	   if(language_changed){
 		   language_changed = false;
 		   
 	   }else if(!switching_activity){
 		   Log.v("ws1000", "switching activity false");
 		  ((Api)getApplicationContext()).Finsh_Api();
 	   }else{
 		   Log.v("ws1000", "switching activity true");
 	   }
 	    
 	}
 	
 	/**
 	 * switching_activity is set after finish() but before the old instance reaches onStop, so that
 	 * stop skips Finsh_Api().
 	 */
 	private void restartActivity(){
 	    Intent intent = getIntent();
                finish();    
                switching_activity = true;
                startActivity(intent);
	}
	
 	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 	    super.onConfigurationChanged(newConfig); 
 	}
	
	//BroadCast Änderung der SD Karte
 	BroadcastReceiver mSDCardStateChangeListener;
 	
 	/**
 	 * Clears the savepoint flag and sends a configuration request over the TCP socket; it runs 1.5
 	 * s after the last media event.
 	 */
 	Runnable Get_SD_Card_Folder = new Runnable() {
		
		public void run() {
			Api api = (Api) getApplicationContext();
			api.own_savepoint_avalable = false;
			api.send_set_Konfig(api.tcp_socket, 8, "", 0, (byte) 0);
			
		}
	};

 	protected void registerSDCardStateChangeListener(){
 		mSDCardStateChangeListener = new BroadcastReceiver() {
 			public void onReceive(Context context, Intent intent) {
 				String action = intent.getAction();
 				
 				if(action.equalsIgnoreCase(Intent.ACTION_MEDIA_REMOVED) || action.equalsIgnoreCase(Intent.ACTION_MEDIA_UNMOUNTED) || action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED) ){
 					Log.v("ws1000", "Media mounted: "+action);
 					updateable_handler.removeCallbacks(Get_SD_Card_Folder);
 					// Debounce: each event cancels the pending run and schedules a new one, so
 					// events at 0 ms, 400 ms and 900 ms lead to a single run at 2400 ms.
 					updateable_handler.postDelayed(Get_SD_Card_Folder, 1500);
 				}
 			}
 		};
 		
 		IntentFilter filter = new IntentFilter();
 		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
 		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
 		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
 		// Media intents carry a file: URI as data, and an IntentFilter without a matching data
 		// scheme would not match them.
 		filter.addDataScheme("file");
 		registerReceiver(mSDCardStateChangeListener, filter);
 	}
 	
 	protected void unregisterSDCardStateChangeListener(){
 		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
 		// registered; the field is not cleared, so a repeated call ends up in this catch.
 		try{
 		 if(mSDCardStateChangeListener != null){
 			 unregisterReceiver(mSDCardStateChangeListener);
 		 }
 		}catch(Exception e){
 			Log.v("ws1000", "fehler unregisterSDCardStateChangeListener");
 			e.printStackTrace();
 		}
 	}
	
	//TCP Verbindung
	public abstract void TCP_State_Changed(int state);
	public abstract void UDP_Socket_State_Changed(int state);
	public abstract void Client_State_Ack_Received(int requested_UID,short data[]);
	public abstract void Display_Mapping_Order_Received(short disply_Order[],short display_location_mapping[]);
	public abstract void Automatic_Falgs_OF_All_Slots_Received(short flags[]);
	
	//Zeit
	public abstract void Time_Received(Calendar aCalendar);
	
	//Parameter
	public abstract void System_Pramter_Received(System_Parameter system_parameter);
	public abstract void IG_Parameter_Recieved(IG_Parameter IG_Parameter,int Num);
	public abstract void AG_Parameter_Recieved(AG_Parameter AG_Parameter,int Num);
	public abstract void Lesezeichen_Recieved(Lesezeichen lesezeichen,int Num);
	public abstract void Grupenaufbau_received();
	public abstract void Grupppen_Zuordnungen_Received(int event_id);
	public abstract void PING_Received();
	
	//Wetter (inkl. CAG)
	public abstract void Wetterparameter_Received(Wetterparameter wetterparameter);
	public abstract void CAG_Parameter_Recieved(CAG_Parameter CAG_Parameter);
	public abstract void Wetter_Daten_Recieved(Wetterdaten_Global Wetterdaten_global);
	
	//Status, Eregnis, Udp
	public abstract void Status_Received(State state,int lenght);
	public abstract void Server_Info_received();
	public abstract void Ereignisspeicher_Received(ArrayList<Ereignisspeicher> Ereignis_speicher_liste);
	public abstract void RecievedFrom_KNX_Bridge_UDP_Message(Data_Package udp_data_receive);
	public abstract void Client_Info_Received(int lenght_readed);
	
	protected void show_emergeny_op_window(){
	    
	   LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setPadding(30, 0, 30, 0);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        // The dialog is built from the builder and shown at once; the title is the question and
        // the message the explanatory text.
        AlertDialog.Builder alert = new  AlertDialog.Builder(this,R.style.MyDialogTheme);
        
        String titel;
        String msg;
       
		msg = getResources().getString(R.string.schutzfunktonen_von_div_antrieben);
        titel =getResources().getString(R.string.moechten_sie_den_notbetrieb_aktivieren);
        
       

        alert.setTitle(titel);
        alert.setMessage(msg);
        

        
        alert.setPositiveButton(getResources().getString(R.string.bestaetigen),
                new DialogInterface.OnClickListener() {
               
                public void onClick(DialogInterface dialog, int whichButton) {

                	Api api = (Api) getApplicationContext();
                	  
                    // Notbetrieb umschalten
                    if (api.get_Wetterdaten_global().Notbetrieb_Akiv == 0) {
                    	api.get_Wetterdaten_global().Notbetrieb_Akiv = 1;
                    } else {
                    	api.get_Wetterdaten_global().Notbetrieb_Akiv = 0;
                    }

                    // Sent after the toggle, so it goes out with the new emergency-operation value
                    // already in place.
                    api.set_flag_for_mode(true, (byte) 1);
   
                }
              });

        // Cancel does nothing; because setCanceledOnTouchOutside(false) is set, a tap outside does
        // not close the dialog either.
        alert.setNegativeButton(getResources().getString(R.string.abbrechen),
              new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int whichButton) {
               }
              });
        
        AlertDialog alert_dialog = alert.show();
        alert_dialog.setCanceledOnTouchOutside(false);
	}

}
