/*
 * Runs the system settings screen as two panes: a left menu in R.id.list_fragment and a content
 * page in R.id.master_fragment. The three top buttons each clear the fragment back stack and load
 * a fresh menu and page pair. Picks from the left menu replace the right page without history,
 * while pages opened from the right pane are pushed onto the back stack and turn on the on-screen
 * back button. Messages from the device connection are passed to whichever fragment sits in a
 * pane, if its type handles them. A dropped TCP connection sends the user back to the splash
 * screen.
 */
package de.renrivia.system.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.startpage.activities_fragments.StartpageActivity;
import de.renrivia.system.fragments.ws1000_left.ListFragmentSystem;
import de.renrivia.system.fragments.ws1000_left.menues.AutomaticFragment;
import de.renrivia.system.fragments.ws1000_left.menues.SetupFragment;
import de.renrivia.system.fragments.ws1000_left.menues.WS1000SettingsFragment;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.automatik_einstellen.Allgemeine_Einstellungen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.Antriebe_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.Funkverbindung_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.Int_Taster_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.installation.KNX_Einstellungen_Uebersicht;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Geraeteinformationen_Fragment;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.Service.Hidden_Config_Development;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_Internet;
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.WS_SetupFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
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
import java.util.List;

/****************************************************************************************
 * Activity fuer die Ansicht Systemeinstellungen
 */
public class SystemActivity extends UpdateAbleActivity implements ListFragmentSystem.callback_lefts, SystemFragment.callback_right, Passworteingabe.Interface_PW {

    /**
     * Section identifiers that Passwort_eingegeben switches on to decide which show_ method to
     * run.
     */
    private static final int INSTALLATION=1;
    private static final int WS1000_SETTINGS=0;
    private static final int AUTOMATIC_SETTTINGS=2;

    /**
     * Application object, cast to Api and set in onCreate; it supplies the cached parameter sets,
     * the server info and the runnables stopped on disconnect.
     */
    private Api api;
    AlertDialog alert = null;

    int tag_alert = -1;

    /**
     * The three section buttons, assigned in onCreate; the current section is marked by
     * setActivated(true) on exactly one of them.
     */
    Button installationButton;
    Button automaticbutton;
    Button ws1000button;

    /**
     * Section opened after a successful password entry; it starts at the WS1000 settings section.
     */
    private int next_window_to_show = WS1000_SETTINGS;

    /**
     * Fragment tags passed to replace(); TAG_ANTRIEB is used for every installation page,
     * whichever overview class show_installation picks.
     */
    public static final String TAG_EINSTELLUNGEN ="TAG_EINSTELLUNGEN";
    public static final String TAG_INSTALLATION ="TAG_INSTALLATION";
    public static final String TAG_AUTOMATIC ="TAG_AUTOMATIC";
    public static final String TAG_ALLGEMEINE_EINSTELLUNGEN ="TAG_ALLGEMEINE_EINSTELLUNGEN";
    public static final String TAG_ANTRIEB ="TAG_ANTRIEB";
    public static final String TAG_WS1000_SETUP ="TAG_WS1000_SETUP";

    /**
     * Fetched once in onCreate; the click listener reads its Zugangscode, so it must be set before
     * any button can be clicked.
     */
    System_Parameter system_parameter;

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // One listener serves all three section buttons, told apart by view id; each section
            // method resets the back stack itself.
            switch(v.getId()){
                case R.id.installation_button:{
                    if(system_parameter.Zugangscode.equals("")){
                        // Passwortabfrage überspringen
                        show_installation();
                    }else{
                        show_installation();
                    }
                    break;
                }
                case R.id.automatic_button:{
                    if(system_parameter.Zugangscode.equals("")){
                        // Passwortabfrage überspringen
                        show_Automatik();
                    }else{
                        show_Automatik();
                    }
                    break;
                }
                case R.id.ws1000_button:{
                    show_WS1000_Settings();
                    break;
                }
            }

        }
    };
    /**
     * Reacts to TCP connection changes: state 1 and any value other than 2 are only logged, while
     * 2 (aborted) tears the screen down.
     */
    @Override
    public void TCP_State_Changed(int state) {
        if (state == 1) {
            Log.v("ws1000","connected with device");
        } else if(state == 2){
            Log.v("ws1000","connection aborted");
            // Set before starting the next activity, the same way the other exits in this class do
            // before leaving on purpose.
            this.switching_activity = true;
            // Runnables stoppen
            ((Api) getApplicationContext()).stop_all_runnables();
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing splash screen instance,
            // so the back key cannot return to this screen.
            Intent splashscreen_activity_intent = new Intent(this,SplashscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(splashscreen_activity_intent);
            // Turns off the transition animation for the activity switch; finish() then removes
            // this activity.
            overridePendingTransition(0, 0);
            finish();
        }else{
            Log.v("ws1000","connection abort else");
        }
    }

    /***************************************************************************
     * Methoden für Callback des UDP Sockets
     **************************************************************************/
    @Override
    public void UDP_Socket_State_Changed(int state) {

    }

    /**
     * Empty: UDP messages from the KNX bridge are ignored on this screen.
     */
    @Override
    public void RecievedFrom_KNX_Bridge_UDP_Message(Data_Package data_package) {

    }

    @Override
    public void Time_Received(Calendar received_time) {
        // Each forwarder looks up the fragment in the right pane and checks its type; instanceof
        // is false for null, so nothing happens if the pane is empty or holds another page.
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if (f instanceof WS_SetupFragment) {
            ((WS_SetupFragment) f).time_received(received_time);
        }
    }

    @Override
    public void Server_Info_received() {
        // Server info can be shown by three different right-pane pages; only the one currently
        // present is notified.
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof Geraeteinformationen_Fragment){
            Geraeteinformationen_Fragment m = (Geraeteinformationen_Fragment) f;
            m.Server_Info_received();
        }else if(f instanceof WS_Internet){
            WS_Internet m = (WS_Internet) f;
            m.Server_Info_received();
        }else if(f instanceof Hidden_Config_Development){
            Hidden_Config_Development m = (Hidden_Config_Development) f;
            m.Server_Info_received();
        }
    }

    @Override
    public void PING_Received() {

    }

    @Override
    public void Client_State_Ack_Received(int client_number, short[] client_status) {

        // Client status acknowledgements matter only to the radio connection page, which gets the
        // client number and the raw status words.
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof Funkverbindung_Menue) {
            Funkverbindung_Menue m = (Funkverbindung_Menue) f;
            m.Status_Received(client_number,client_status);
        }

    }

    @Override
    public void Client_Info_Received(int client_number) {

    }

    @Override
    public void System_Pramter_Received(System_Parameter system_parameter) {
        // The instanceof check on SystemFragment also matches its subclasses, so any right-pane
        // page of that type gets the new system parameters.
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof SystemFragment){
            SystemFragment m = (SystemFragment) f;
            m.System_Parameter_received(system_parameter);
        }
    }

    @Override
    public void IG_Parameter_Recieved(IG_Parameter ig_parameter,int what_group) {
        // Both panes are told about IG parameters: the right page gets the data and the left menu
        // only a notification, for example to refresh its entries.
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof SystemFragment){
            SystemFragment m = (SystemFragment) f;
            m.Received_IG_Parameter(ig_parameter);
        }

        f = getFragmentManager().findFragmentById(R.id.list_fragment);
        if(f instanceof ListFragmentSystem){
            ListFragmentSystem m = (ListFragmentSystem) f;
            m.IG_Parameter_Received();
        }

    }

    @Override
    public void Status_Received(State status, int what_group) {
        // Status, AG and CAG parameters go only to a SystemFragment in the right pane; the group
        // number is passed on only with the status.
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof SystemFragment){
            SystemFragment m = (SystemFragment) f;
            m.Received_State(status,what_group);
        }
    }

    @Override
    public void AG_Parameter_Recieved(AG_Parameter ag_parameter,int what_group) {
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof SystemFragment){
            SystemFragment m = (SystemFragment) f;
            m.Received_AG_Parameter(ag_parameter);
        }
    }

    @Override
    public void CAG_Parameter_Recieved(CAG_Parameter cag_parameter) {
        Fragment f = getFragmentManager().findFragmentById(R.id.master_fragment);
        if(f instanceof SystemFragment){
            SystemFragment m = (SystemFragment) f;
            m.Received_CAG_Parameter(cag_parameter);
        }
    }

    /**
     * These callbacks have empty bodies, so bookmarks, event logs, weather data, group layout and
     * mapping messages are dropped while this screen is active.
     */
    @Override
    public void Lesezeichen_Recieved(Lesezeichen lesezeichen, int what) {

    }

    @Override
    public void Ereignisspeicher_Received(ArrayList<Ereignisspeicher> ereignisspeicher_list) {

    }

    @Override
    public void Wetter_Daten_Recieved(Wetterdaten_Global wetter_daten) {

    }

    @Override
    public void Wetterparameter_Received(Wetterparameter wetterparameter) {

    }

    @Override
    public void Grupenaufbau_received() {

    }

    @Override
    public void Display_Mapping_Order_Received(short[] group_order_1, short[] group_order_2) {

    }

    @Override
    public void Automatic_Falgs_OF_All_Slots_Received(short[] device_types) {

    }

    @Override
    public void Grupppen_Zuordnungen_Received(int offset) {

    }

    /***************************************************************************
     * On Create
     **************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before the findViewById calls, and the
        // buttons must be assigned before show_WS1000_Settings, which dereferences all three.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_main);
        // With ADJUST_NOTHING, the soft keyboard covers the window without resizing or panning the
        // two panes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        /** Einladen der Bediengeberflächenelemente und setzen des OnClick-Listeners,
         * übergabe der View*/
        api = (Api) getApplicationContext();
        system_parameter = api.get_System_Parameter();
        // Listeners are attached via fresh lookups; the same views are looked up again below and
        // kept in fields for setActivated.
        findViewById(R.id.installation_button).setOnClickListener(onClickListener);
        findViewById(R.id.automatic_button).setOnClickListener(onClickListener);
        findViewById(R.id.ws1000_button).setOnClickListener(onClickListener);

        installationButton = (Button) findViewById(R.id.installation_button);
        automaticbutton = (Button) findViewById(R.id.automatic_button);
        ws1000button = (Button) findViewById(R.id.ws1000_button);

        // The WS1000 settings section is the start state each time the activity is created.
        show_WS1000_Settings();

    }

    /**
     * Clears all three highlights so that the caller's following setActivated(true) leaves exactly
     * one button marked.
     */
    private void daectivate_All_Buttons(){
        installationButton.setActivated(false);

        ws1000button.setActivated(false);
        automaticbutton.setActivated(false);
    }

    private void home_button_function(){
        Intent startpage_activity = new Intent(this,StartpageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switching_activity = true;
        startActivity(startpage_activity);
        overridePendingTransition(0, 0);

        finish();
    }
    /**
     * Returns false in both branches, so onBackPressed never falls through to the default
     * handling. With an empty back stack, it leaves for the start page; otherwise it pops one
     * entry.
     */
    private boolean back_button_function(){
        /** Prüfen ob im Backstack ein Eintrag ist,
         * wenn nich eintrag im Backstack ist, wird zur Startpage gewechselt*/
        if(getFragmentManager().getBackStackEntryCount() == 0 ) {
            Intent startpage_activity = new Intent(this,StartpageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            switching_activity = true;
            startActivity(startpage_activity);
            overridePendingTransition(0, 0);

            finish();
            return false;
        }else{

            /**Buton ausgrauen, wenn nur ein Eintrag im Backstack ist, die erste Ebene wird als reine anzeige Ebene angesehen*/
            if(getFragmentManager().getBackStackEntryCount() <= 1){
                ImageButton back_button = (ImageButton) findViewById(R.id.navi_bar_back);
                back_button.setAlpha(0.3f);
                back_button.setOnClickListener(null);
            }
            // popBackStack is asynchronous; the right pane changes after this method returns, not
            // during it.
            getFragmentManager().popBackStack();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Both back-key paths, hardware and on-screen, go through back_button_function, so they
        // behave the same.
        if (back_button_function()) super.onBackPressed();
    }

    /****************************************************************************
     * Methode zum darstellen des Fragmetns für den Linken Fragment-Container
     ***************************************************************************/
    private void show_WS1000_Settings(){

        /** Alle Fragmente im BackStack löschen*/
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        daectivate_All_Buttons();
        ws1000button.setActivated(true);

        /**Button ausgrauen*/
        ImageButton back_button = (ImageButton) findViewById(R.id.navi_bar_back);
        back_button.setAlpha(0.3f);
        back_button.setOnClickListener(null);


        // The left and right panes are set in two separate commits, and neither is added to the
        // back stack, so back from this section leaves for the start page.
        WS1000SettingsFragment lf_system = new WS1000SettingsFragment();
        FragmentTransaction fragmentTransaction_lf = getFragmentManager().beginTransaction();
        fragmentTransaction_lf.replace(R.id.list_fragment, lf_system, TAG_WS1000_SETUP);
        fragmentTransaction_lf.commit();

        WS_SetupFragment mf_system = new WS_SetupFragment();
        FragmentTransaction fragmentTransaction_mf = getFragmentManager().beginTransaction();
        fragmentTransaction_mf.replace(R.id.master_fragment, mf_system, TAG_EINSTELLUNGEN);
        fragmentTransaction_mf.commit();

    }

    /**
     * Loads the installation menu on the left and chooses the right page from the modules the
     * server reports; the back stack and button are reset as in the other sections.
     */
    private void show_installation(){



        /** Alle Fragmente im BackStack löschen*/
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        daectivate_All_Buttons();
        installationButton.setActivated(true);

        /**Button ausgrauen*/
        ImageButton back_button = (ImageButton) findViewById(R.id.navi_bar_back);
        back_button.setAlpha(0.3f);
        back_button.setOnClickListener(null);

        SetupFragment lf_system = new SetupFragment();
        FragmentTransaction fragmentTransaction_lf = getFragmentManager().beginTransaction();
        fragmentTransaction_lf.replace(R.id.list_fragment,lf_system,TAG_INSTALLATION);
        fragmentTransaction_lf.commit();

        // A module client number of -1 means the server reports no such module; these values
        // decide which overview page opens first.
        int analog_modul = api.get_Server_Info().get_anschlussplatine_modul_client_number();
        int funk_modul = api.get_Server_Info().get_funk_modul_client_number();
        int knx_modul = api.get_Server_Info().get_knx_modul_client_number();

        // Sorted IG parameters, fetched with the raw value 606; the list is only checked in the
        // third branch, where a non-empty list also selects the KNX page.
        List<IG_Parameter> in_group_order = api.get_IG_Parameter_List_Sorted_Antriebstyp(606);
        FragmentTransaction fragmentTransaction_mf;
        // Priority runs analog, radio, KNX, then internal buttons. Example: analog -1, radio 3,
        // KNX 5 opens the radio page, because the earlier match wins.
        if(analog_modul != -1){
            Antriebe_Uebersicht ant_uebersicht = new Antriebe_Uebersicht();
            fragmentTransaction_mf = getFragmentManager().beginTransaction();
            fragmentTransaction_mf.replace(R.id.master_fragment,ant_uebersicht,TAG_ANTRIEB);
            fragmentTransaction_mf.commit();
        }else if(funk_modul != -1){
            Funkverbindung_Menue ant_uebersicht = new Funkverbindung_Menue();
            fragmentTransaction_mf = getFragmentManager().beginTransaction();
            fragmentTransaction_mf.replace(R.id.master_fragment,ant_uebersicht,TAG_ANTRIEB);
            fragmentTransaction_mf.commit();
        }else if(knx_modul != -1 || in_group_order.size() > 0 ){
            KNX_Einstellungen_Uebersicht ant_uebersicht = new KNX_Einstellungen_Uebersicht();
            fragmentTransaction_mf = getFragmentManager().beginTransaction();
            fragmentTransaction_mf.replace(R.id.master_fragment,ant_uebersicht,TAG_ANTRIEB);
            fragmentTransaction_mf.commit();
        }else {
            Int_Taster_Uebersicht ant_uebersicht = new Int_Taster_Uebersicht();
            fragmentTransaction_mf = getFragmentManager().beginTransaction();
            fragmentTransaction_mf.replace(R.id.master_fragment, ant_uebersicht, TAG_ANTRIEB);
            fragmentTransaction_mf.commit();
        }

    }

    /**
     * Same reset sequence as the other sections, then the automatic menu on the left and the
     * general settings page on the right.
     */
    private void show_Automatik(){

        /** Alle Fragmente im BackStack löschen*/
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        daectivate_All_Buttons();
        automaticbutton.setActivated(true);

        /**Button ausgrauen*/
        ImageButton back_button = (ImageButton) findViewById(R.id.navi_bar_back);
        back_button.setAlpha(0.3f);
        back_button.setOnClickListener(null);


        AutomaticFragment lf_system = new AutomaticFragment();
        FragmentTransaction fragmentTransaction_lf = getFragmentManager().beginTransaction();
        fragmentTransaction_lf.replace(R.id.list_fragment,lf_system,TAG_AUTOMATIC);
        fragmentTransaction_lf.commit();

        Allgemeine_Einstellungen_Fragment mf_system = new Allgemeine_Einstellungen_Fragment();
        FragmentTransaction fragmentTransaction_mf = getFragmentManager().beginTransaction();
        fragmentTransaction_mf.replace(R.id.master_fragment, mf_system, TAG_ALLGEMEINE_EINSTELLUNGEN);
        fragmentTransaction_mf.commit();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }
    /** On Pause wird aufgerufen, wenn ein zweites Fenster, wie zB ein Popup oder Kommando Bar des Betriebsystems oder eine neue Activity
     * geöffnet wird*/
    @Override
    protected void onPause() {
        /**
         * Kein Übergang für die Hintergrund Activity
         */
        overridePendingTransition(0,0);
        // Animation override above comes before super.onPause so that no transition plays when
        // another window or activity comes to the front.
        super.onPause();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // SD card listener is registered in onStart and unregistered in onStop, so it is active
        // only while the screen is visible; both methods are inherited.
        registerSDCardStateChangeListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterSDCardStateChangeListener();
    }

    /**
     * Called when the left menu picks a page: the history is cleared first, so the chosen page
     * becomes the new root of the right pane and the back button is disabled.
     */
    @Override
    public void callback_left(SystemFragment fragment,String tag) {
        if (fragment == null){
            Log.e("ws1000", "fragment == null");
        }else {
            // Clearing before the replace keeps older pushed pages from coming back when the user
            // later presses back.
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.master_fragment, fragment, tag);
            fragmentTransaction.commit();

            /**Button ausgrauen*/
            ImageButton back_button = (ImageButton) findViewById(R.id.navi_bar_back);
            back_button.setAlpha(0.3f);
            back_button.setOnClickListener(null);

        }
    }

    /**
     * Called when a right-pane page opens a sub page. A null fragment is only logged, with no
     * transaction and no change to the back button.
     */
    @Override
    public void callback_right(Fragment fragment, String tag){
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack

        if (fragment == null){
            Log.e("ws1000", "fragment == null");
        }else {

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.replace(R.id.master_fragment, fragment, tag);
            // A null back stack name is enough here, since pops are always one entry or the whole
            // stack and never by name.
            fragmentTransaction.addToBackStack(null);

            /**Buton anschalten*/
            ImageButton back_button = (ImageButton) findViewById(R.id.navi_bar_back);
            // Full opacity plus a new listener turns the on-screen back button on; each push
            // replaces the listener, which always calls back_button_function.
            back_button.setAlpha(1.0f);
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back_button_function();
                    Log.v("ws1000","back button on Click");
                }
            });

            // Committed after the button is set up; the replace runs asynchronously, so the new
            // page appears after this method returns.
            fragmentTransaction.commit();
        }

    }


    @Override
    public void Passwort_eingegeben(boolean eingabezustand, String passwort) {
        if(eingabezustand){
            switch(next_window_to_show){
                case WS1000_SETTINGS:{
                    show_WS1000_Settings();
                    break;
                }
                case INSTALLATION:{
                    show_installation();
                    break;
                }
                case AUTOMATIC_SETTTINGS:{
                    show_Automatik();
                    break;
                }
            }
        }
    }


}
