/*
 * Runs the manual-control screen, which lets the user switch between a weather list, a favourites
 * list and a drive list, and opens a control page for the chosen entry. Tools.isTablet picks the
 * layout. On a tablet the list sits in list_fragment and details in master_fragment. On a phone
 * list_fragment holds either the list or the page, and a back bar swaps between them. Callbacks
 * from UpdateAbleActivity are passed to whichever fragment is visible, found by tag. A drive page
 * opens in two steps: Reload_State is requested and the index stored, then a matching
 * Status_Received or a 500 ms timeout draws it. The group levels are stacked in manuell_liste and
 * history.
 */
package de.renrivia.manuell.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.manuell.fragment.ListFragmentManuell;
import de.renrivia.manuell.fragment.ManuellFragment;
import de.renrivia.manuell.fragment.Manuell_List_Fragment;
import de.renrivia.manuell.fragment.Weather_Frgament_List;
import de.renrivia.splashscreen.activities.SplashscreenActivity;
import de.renrivia.startpage.activities_fragments.MyWebViewFragment;
import de.renrivia.startpage.activities_fragments.WeatherFragment;
import de.renrivia.startpage.window_alerts.Alarmmeldungen_Window;
import de.renrivia.startpage.window_alerts.Dummy;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Data_Package;
import de.renrivia.ws1000_connect.Interface_Backend.Server_Info;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Aufbau;
import de.renrivia.ws1000_connect.parameter_saetze.Gruppen_Zuordnungen;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;
import de.renrivia.ws1000_connect.parameter_saetze.State_Wetterdaten;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetter_Parameter_List;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterparameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the list's click callback (callback_left) and the web view callback, and receives
 * every device callback of UpdateAbleActivity, most of which it leaves empty.
 */
public class ManuellActivity extends UpdateAbleActivity implements ListFragmentManuell.callback_lefts, MyWebViewFragment.Interface_Callback {
    /**
     * These tags are the only handles used to add and find fragments, so each constant must stay
     * unique; several fragment kinds can share one container and are told apart only by tag.
     */
    public final String TAG_MANUELL = "TAG_MENUE", TAG_MANUELL_ANZEIGE_LISTE = "TAG_MANUELL_ANZEIGE_LISTE", TAG_LIST_ANTRIEBE = "TAG_LIST_ANTRIEBE", TAG_WEBVIEW = "TAG_WEBVIWE", TAG_WEATHER_LIST = "TAG_WETTER_LIST", TAG_WEATHER_MAIN = "TAG_WETTER_MAIN", TAG_DUMMY = "TAG_DUMMY";
    /**
     * The single dialog this screen tracks. tag_alert records what it shows: 10 for failed arming,
     * 11 for successful arming, 12 for the alarm window, and -1 before any was shown. A later ping
     * compares it so it does not replace a dialog of the same kind.
     */
    AlertDialog alert = null;
    public Menu menu;
    int tag_alert = -1;
    /**
     * Filled in callback_left for a type 5 group on a tablet, then handed to Manuell_List_Fragment
     * by show_manuell_list_fragment.
     */
    public ArrayList<Manuell_Parameter> manuell_parameter_list_eingaenge_group = new ArrayList<>();
    /**
     * The list level currently shown. Every loader clears and refills this same instance instead
     * of assigning a new list, and the public getter hands out this instance.
     */
    public ArrayList<Manuell_Parameter> manuell_parameter_list = new ArrayList<>();
    /**
     * Rebuilt by load_wetter_paramter_list before the phone weather list is shown.
     */
    public ArrayList<Wetter_Parameter_List> wetter_paramter_list = new ArrayList<>();
    ListPopupWindow popupWindow;

    /**
     * Index whose state is awaited before a drive page is drawn; 65535 means nothing is pending.
     * It is set before Reload_State and reset by Status_Received, by show_manuell_fragment and in
     * practice by the timeout path.
     */
    int waiting_for_state_to_draw_new_manual = 65535;
    /**
     * True while manuell_parameter_list holds the full flat drive list.
     */
    boolean flat_drive_list_loaded = false;
    /**
     * Phone only: the list's scroll offset and selected row, saved when a page or web view
     * replaces the list and handed to the new ListFragmentManuell on the way back. selected_item
     * is -99 until a page was opened.
     */
    int last_scroll_postion = 0;
    int selected_item = -99;
    /**
     * Map keys for the SimpleAdapter rows of the phone selector popup.
     */
    public final static String TITLE = "TITLE", ICON = "ICON";
    /**
     * Stack of shallow snapshots of manuell_parameter_list, one per navigation level, with the
     * root set by load_antriebe_list or cleared for favourites. history holds the names of the
     * entered levels alongside it.
     */
    public ArrayList<ArrayList<Manuell_Parameter>> manuell_liste = new ArrayList<>();
    public ArrayList<String> history = new ArrayList<String>();
    /**
     * True when the next ACTION_UP on the selector may build a new popup. It goes false when a
     * popup is shown and returns to true only through runnable_dismiss_popupwindow after a
     * dismissal, or directly in show_manuell_fragment and onPause.
     */
    boolean popupwindow_dismmissed = true;
    boolean popupwindow_allowed = false;
    /**
     * Set while a finger rests on the phone selector; runnable_dismiss_popupwindow keeps
     * postponing itself as long as this is true.
     */
    boolean Tool_Bar_is_Touched = false;

    @Override
    public void TCP_State_Changed(int state) {
        if (state == 1) {
            Log.v("ws1000","connected with device");
        }  else if(state==2){
            Log.v("ws1000","connection aborted");
            this.switching_activity=true;
            ((Api)getApplicationContext()).stop_all_runnables();

            startActivity(new Intent(this,SplashscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) ;
            overridePendingTransition(0, 0);
            finish();

        }else{
            Log.v("ws1000","connection abort else");
        }
    }

    @Override
    public void Ereignisspeicher_Received(ArrayList<Ereignisspeicher> received) {
        // getVisibleFragmentRight looks up TAG_MANUELL first, and on a phone the page also carries
        // that tag inside list_fragment, so this reaches the page on both layouts.
        Fragment fragmentRight=getVisibleFragmentRight();
        if(fragmentRight instanceof ManuellFragment) {
            ((ManuellFragment)fragmentRight).ReceivedNewEreignisspeicher();
        }
    }

    @Override
    public void Status_Received(State data_package, int index) {
        if (data_package instanceof State_Status) {
            if (index == waiting_for_state_to_draw_new_manual) {
                waiting_for_state_to_draw_new_manual = 65535;
                // The timeout is removed so it cannot draw the same page a second time with the
                // error flag.
                handler.removeCallbacks(runnable_timeout_page_loading);
                show_manuell_fragment(index, false);
            } else {
                Fragment fragmentRight = getVisibleFragmentRight();
                if (fragmentRight instanceof ManuellFragment) {
                    ((ManuellFragment) fragmentRight).ReceivedNewState(index);
                }else if (fragmentRight instanceof Manuell_List_Fragment) {
                    ((Manuell_List_Fragment)fragmentRight).ReceivedNewState(index);
                }
            }
        } else if (data_package instanceof State_Wetterdaten) {

        }


    }

    @Override
    public void PING_Received() {
        Api api = (Api) getApplicationContext();
        Server_Info server_info = api.get_Server_Info();
        if (server_info.error_scharfschaltung != 0 && api.allow_scharfschaltungswindow_in_foreground) {
            Log.v("ws1000", "tag cancel alert: x 1" + tag_alert);
            // The condition reduces to "no dialog of kind 10 is showing now": it is false only
            // when alert is showing and tag_alert is already 10.
            if (alert == null || (alert.isShowing() && tag_alert != 10) || !alert.isShowing()) {
                // A dialog of another kind that is still open is closed first. Cancelling it also
                // runs that dialog's own cancel listener, if it has one.
                if (alert != null && alert.isShowing() && tag_alert != 10) {
                    Log.v("ws1000", "tag alert: " + tag_alert);
                    alert.cancel();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                String title = getResources().getString(R.string.sicherheitsmodul);
                String text = "\n" + getResources().getString(R.string.scharfschaltung_fehlgeschlagen) + "!";

                builder.setTitle(title).setMessage(text);
                // OK and cancel both clear allow_scharfschaltungswindow_in_foreground, so later
                // pings stop reopening the dialog until that flag is set again. Both also call
                // set_screensaver_mode(0), undoing the 5 set once the dialog is shown.
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                alert = builder.create();
                alert.show();
                // With cancel on outside touch enabled, tapping beside the dialog goes through the
                // cancel listener below and resets the same flags as OK.
                alert.setCanceledOnTouchOutside(true);
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                api.set_screensaver_mode((byte) 5);
                tag_alert = 10;
                Log.v("ws1000", "tag alert: show " + tag_alert);
            }
        } else if (server_info.scharfschlatquittierung != 0 && api.allow_scharfschaltungswindow_in_foreground) {
            Log.v("ws1000", "tag cancel alert: x1" + tag_alert);
            if (alert == null || (alert.isShowing() && tag_alert != 11) || !alert.isShowing()) {
                if (alert != null && alert.isShowing() && tag_alert != 11) {
                    Log.v("ws1000", "tag cancel alert: " + tag_alert);
                    // The old dialog's cancel listener is removed before cancelling. Otherwise
                    // that listener would clear allow_scharfschaltungswindow_in_foreground and
                    // reset the screensaver mode just as this new dialog opens.
                    alert.setOnCancelListener(null);
                    alert.cancel();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                String title = getResources().getString(R.string.sicherheitsmodul);
                String text = "\n" + getResources().getString(R.string.scharfschaltung_erfolgreich) + "!";
                builder.setTitle(title).setMessage(text);
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(true);
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Api api = (Api) getApplicationContext();
                        api.allow_scharfschaltungswindow_in_foreground = false;
                        api.set_screensaver_mode((byte) 0);
                    }
                });
                api.set_screensaver_mode((byte) 5);
                tag_alert = 11;
            }

        } else if (api.show_alarm_window && server_info.Alarm_Number_Alarms_Active != 0) {
            api.show_alarm_window = false;

            if (alert == null || (alert.isShowing() && tag_alert != 12) || !alert.isShowing()) {
                if (alert != null && alert.isShowing() && tag_alert != 12) {
                    alert.cancel();
                }

                show_alam_wind();
            }
        }
    }


    /**
     * Builds the alarm window and adopts its dialog as alert with tag 12, so the ping logic can
     * detect it or cancel it when an arming dialog takes over.
     */
    public void show_alam_wind() {
        Api api = (Api) getApplicationContext();
        Alarmmeldungen_Window alarmWindow = new Alarmmeldungen_Window(this, 0);
        alert = alarmWindow.alert;
        api.set_screensaver_mode((byte) 5);
        tag_alert = 12;
    }

    @Override
    public void Wetter_Daten_Recieved(Wetterdaten_Global wetterdaten_global) {
        if(Tools.isTablet(this)){

            Fragment fragmentRight=getVisibleFragmentRight();
            if(fragmentRight!=null){
                if(fragmentRight instanceof WeatherFragment){
                    ((WeatherFragment)fragmentRight).set_new_wetterdaten(wetterdaten_global);
                }
            }

        }else{
            Fragment fragmentMain=getVisibleFragmentMain();
            if(fragmentMain!=null) {
                if (fragmentMain instanceof Weather_Frgament_List) {
                    ((Weather_Frgament_List)fragmentMain).Wetterdaten_Received(wetterdaten_global);
                }
            }
        }
    }

    @Override
    public void Automatic_Falgs_OF_All_Slots_Received(short[] automatic_flags) {
        if(Tools.isTablet(this)){
            Fragment fragmentLeft=getVisibleFragmentLeft();
            if(fragmentLeft!=null){
                if(fragmentLeft instanceof ListFragmentManuell){
                    (( ListFragmentManuell)fragmentLeft).Automatic_Flags_received(automatic_flags);
                }
            }

        } else {
            Fragment fragmentMain=getVisibleFragmentMain();
            if(fragmentMain!=null) {
                if (fragmentMain instanceof ListFragmentManuell) {
                    ((ListFragmentManuell)fragmentMain).Automatic_Flags_received(automatic_flags);
                }
            }
        }

    }


    /**
     * Shows the input entries of one group in master_fragment under TAG_MANUELL_ANZEIGE_LISTE. It
     * expects manuell_parameter_list_eingaenge_group to be filled already. Off a tablet it only
     * logs an error and carries on.
     */
    private void show_manuell_list_fragment(){
        Api api = (Api) getApplicationContext();

        if(!Tools.isTablet(this)){
            Log.e("ws1000", "Achtung es ist kein Layout vorgewehn fuer das Tablet");
        }

        Manuell_List_Fragment manuell_list_fragment=new Manuell_List_Fragment();
        manuell_list_fragment.setParams(manuell_parameter_list_eingaenge_group);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.master_fragment, manuell_list_fragment, TAG_MANUELL_ANZEIGE_LISTE);
        fragmentTransaction.commit();
        manuell_list_fragment.ReceivedNewState(-1);

    }

    /**
     * Draws the control page for the state index received_index. error_in_writung is true only
     * when called from the timeout, i.e. the state did not arrive within 500 ms. The matching
     * entry is found by comparing each entry's ig_parameter with
     * api.get_IG_parameter(received_index).
     */
    private void show_manuell_fragment(int received_index, boolean error_in_writung) {

        Api api = (Api) getApplicationContext();

        waiting_for_state_to_draw_new_manual = 65535;


        if(Tools.isTablet(this)){
            int position=0;
            ManuellFragment manuellFragment = new ManuellFragment();
            for (int i = 0; i < manuell_parameter_list.size(); i++) {
                // The comparison uses ==, so only the same IG_Parameter instance held by Api
                // matches. If none matches, the fragment gets no parameters and position stays 0.
                if (manuell_parameter_list.get(i).ig_parameter == api.get_IG_parameter(received_index)) {
                    manuellFragment.setParams(manuell_parameter_list.get(i));
                    manuellFragment.setError(error_in_writung);
                    position=i;
                    break;
                }
            }

            // Marks the list row of the shown entry so the tablet's left list and the detail page
            // agree.
            Fragment fragmentLeft = getVisibleFragmentLeft();
            if(fragmentLeft!=null){
                if(fragmentLeft instanceof ListFragmentManuell){
                    ((ListFragmentManuell) fragmentLeft).setCheckedItem_and_mark(position);
                }
            }

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.master_fragment, manuellFragment, TAG_MANUELL);
            fragmentTransaction.commit();
            manuellFragment.ReceivedNewState(received_index);

        }else{


            // Opening a page closes the selector popup. The pending dismiss runnable is removed
            // and the flag is set directly, so the selector can open again once the list is back.
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupwindow_dismmissed = true;
                popupwindow_allowed = true;
                handler.removeCallbacks(runnable_dismiss_popupwindow);
            }

            Fragment fragmentMain = getVisibleFragmentMain();
            if (fragmentMain != null) {
                if (fragmentMain instanceof ListFragmentManuell) {

                    // Taken before the page replaces the list, so returning can restore the same
                    // scroll offset.
                    last_scroll_postion = ((ListFragmentManuell) fragmentMain).get_Actual_scroll_postion();
                }
            }

            ManuellFragment manuellFragment = new ManuellFragment();
            for (int i = 0; i < manuell_parameter_list.size(); i++) {
                if (manuell_parameter_list.get(i).ig_parameter == api.get_IG_parameter(received_index)) {
                    manuellFragment.setParams(manuell_parameter_list.get(i));
                    selected_item = i;
                     ((TextView) findViewById (R.id.zurueck_Text)).setText(manuell_parameter_list.get(i).ig_parameter.knx_field_type_specific.slot_name);
                    manuellFragment.setError(error_in_writung);
                    break;
                }
            }

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.list_fragment, manuellFragment, TAG_MANUELL);
            fragmentTransaction.commit();
            manuellFragment.ReceivedNewState(received_index);


            final View zurueck=findViewById (R.id.zurueck_Layout);

            // The back bar turns grey on press and, on release, swaps the page back for a fresh
            // list that restores scroll and selection. It returns true for every event because a
            // view that does not consume ACTION_DOWN receives no ACTION_UP.
            zurueck.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            zurueck.setBackgroundColor(Color.GRAY);

                            break;
                        case MotionEvent.ACTION_UP:
                            zurueck.setBackgroundColor(Color.TRANSPARENT);
                            zurueck.setVisibility(View.GONE);
                            findViewById(R.id.list_chooose).setVisibility(View.VISIBLE);
                            ListFragmentManuell listFragmentManuell=new ListFragmentManuell();
                            listFragmentManuell.set_Actual_scroll_postion(last_scroll_postion);
                            listFragmentManuell.animate_last_item_checked(selected_item);
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE);
                            fragmentTransaction.commit();
                            break;
                    }
                    return true;
                }
            });


            // The back bar and the selector share the toolbar; only one is visible at a time.
            zurueck.setVisibility(View.VISIBLE);
            findViewById(R.id.list_chooose).setVisibility(View.GONE);
        }
    }


    /**
     * The three tablet navigation buttons act as a radio group: all are cleared before the chosen
     * one is activated.
     */
    private void daectivate_All_Buttons() {
        ((Button) findViewById(R.id.wetter_button)).setActivated(false);
        ((Button) findViewById(R.id.favoriten_button)).setActivated(false);
        ((Button) findViewById(R.id.antriebe_button)).setActivated(false);
    }


    /**
     * Tablet navigation. Each button stores its choice in Api through set_selected_List_Item (0
     * weather, 1 favourites, 2 drives), where onCreate reads it to rebuild the same view.
     * Favourites and drives load the list and then open a detail view for the first entry when the
     * list is not empty.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            daectivate_All_Buttons();
            switch (v.getId()) {
                case R.id.wetter_button:
                    // Weather empties the drive list, removes the left list fragment and shows
                    // weather in the detail container.
                    manuell_parameter_list.clear();
                    (findViewById(R.id.wetter_button)).setActivated(true);
                    Fragment fragmentLeft = getVisibleFragmentLeft();
                    FragmentTransaction fragmentTransactionLeft = getFragmentManager().beginTransaction();
                    ((Api) getApplicationContext()).set_selected_List_Item(0);
                    if (fragmentLeft != null) {
                        getFragmentManager().beginTransaction().remove(fragmentLeft).commit();
                        fragmentTransactionLeft.commit();
                    }
                    showMainWeather();
                    break;

                case R.id.favoriten_button:
                    (findViewById(R.id.favoriten_button)).setActivated(true);
                    (findViewById(R.id.list_background_layout)).setVisibility(View.VISIBLE);
                    ((Api) getApplicationContext()).set_selected_List_Item(1);
                    ListFragmentManuell listFragmentManuell = new ListFragmentManuell();

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE);

                    // The list is filled before the commit. Commits run asynchronously, so the new
                    // fragment is created only after manuell_parameter_list is ready.
                    load_favoriten_paramterlist();
                    fragmentTransaction.commit();

                    if (Tools.isTablet(ManuellActivity.this)) {
                        if (manuell_parameter_list.size() != 0) {


                            // The first favourite decides the detail view: type 2 opens its
                            // control page through a state request, type 3 opens its web page. Any
                            // other type leaves the detail container as it was.
                            if (manuell_parameter_list.get(0).type == 2) {


                                addManuellFragmnet(0);


                            } else if (manuell_parameter_list.get(0).type == 3) {
                                showWebView(manuell_parameter_list.get(0).webViewPara);
                            }


                        }
                    }
                    break;

                case R.id.antriebe_button:
                    (findViewById(R.id.antriebe_button)).setActivated(true);
                    (findViewById(R.id.list_background_layout)).setVisibility(View.VISIBLE);
                    ((Api) getApplicationContext()).set_selected_List_Item(2);

                    ListFragmentManuell antriebeListFragmentManuell = new ListFragmentManuell();
                    FragmentTransaction fragmentTransactionAntriebe = getFragmentManager().beginTransaction();
                    fragmentTransactionAntriebe.replace(R.id.list_fragment, antriebeListFragmentManuell, TAG_LIST_ANTRIEBE);
                    load_antriebe_list();
                    fragmentTransactionAntriebe.commit();

                    if (Tools.isTablet(ManuellActivity.this)) {
                        // An empty drive list removes the detail fragment. Otherwise the first
                        // entry's state is requested and the page follows through Status_Received
                        // or the timeout.
                        if (manuell_parameter_list.size() == 0) {
                            Fragment fragmentRight = getVisibleFragmentRight();
                            FragmentTransaction fragmentTransactionRight = getFragmentManager().beginTransaction();

                            if (fragmentRight != null) {
                                getFragmentManager().beginTransaction().remove(fragmentRight).commit();
                                fragmentTransactionRight.commit();
                            }
                        } else {
                            addManuellFragmnet(0);
                        }
                    }


                    break;

            }
        }
    };

    Handler handler = new Handler();

    /**
     * Fires 500 ms after a state request. If the state has not arrived by then, the page is drawn
     * anyway with the error flag set; if it did arrive, the index is back at 65535 and nothing
     * happens.
     */
    Runnable runnable_timeout_page_loading = new Runnable() {
        @Override
        public void run() {
            if (waiting_for_state_to_draw_new_manual != 65535) {
                show_manuell_fragment(waiting_for_state_to_draw_new_manual, true);
            }
        }
    };


    /**
     * Re-arms the selector only once the finger is off it. While Tool_Bar_is_Touched is true it
     * re-posts itself every 250 ms, removing itself first so only one copy stays queued.
     */
    Runnable runnable_dismiss_popupwindow = new Runnable() {
        @Override
        public void run() {
            if (Tool_Bar_is_Touched) {
                handler.removeCallbacks(runnable_dismiss_popupwindow);
                handler.postDelayed(runnable_dismiss_popupwindow, 250);
            } else {
                popupwindow_dismmissed = true;
            }
        }
    };

    /**
     * Phone selector in the toolbar. Press greys it; release restores the colour and, if no popup
     * is open, builds a popup of the two views not currently shown. Example: with favourites (1)
     * shown the rows are weather and drives; tapping row 1 gives 1 >= 1, so position becomes 2 and
     * the drive list opens.
     */
    View.OnTouchListener list_choose_touch_listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:


                    View actionBar = findViewById(R.id.toolbar);
                    View actual = actionBar.findViewById(R.id.list_chooose);
                    actual.setBackgroundColor(ContextCompat.getColor(ManuellActivity.this, R.color.gray));
                    Tool_Bar_is_Touched = true;

                    break;


                case MotionEvent.ACTION_UP:
                    View actionBar2 = findViewById(R.id.toolbar);
                    View actual2 = actionBar2.findViewById(R.id.list_chooose);
                    actual2.setBackgroundColor(Color.TRANSPARENT);
                    Tool_Bar_is_Touched = false;
                    if (popupwindow_dismmissed) {


                        popupWindow = new ListPopupWindow(ManuellActivity.this);

                        List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();

                        HashMap<String, Object> hm = new HashMap<String, Object>();
                        hm.put(TITLE, getResources().getString(R.string.wetter));
                        hm.put(ICON, R.drawable.jalousie_aus);
                        aList.add(hm);

                        HashMap<String, Object> hm2 = new HashMap<String, Object>();
                        hm2.put(TITLE, getResources().getString(R.string.favoriten));
                        hm2.put(ICON, R.drawable.markise_aus_w);
                        aList.add(hm2);

                        HashMap<String, Object> hm3 = new HashMap<String, Object>();
                        hm3.put(TITLE, getResources().getString(R.string.antriebe_sensoren));
                        hm3.put(ICON, R.drawable.markise_aus_w);
                        aList.add(hm3);

                        // Removes by index the row of the view currently shown, leaving two rows.
                        aList.remove(((Api) getApplicationContext()).get_selected_List_Item());

                        String[] from = {TITLE, ICON};
                        int[] to = {R.id.list_select_text, R.id.list_select_icon};

                        SimpleAdapter simpleAdpt = new SimpleAdapter(ManuellActivity.this, aList, R.layout.popup_menu_manul, from, to);
                        popupWindow.setAnchorView(actual2);

                        popupWindow.setAdapter(simpleAdpt);
                        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                // Dismissal re-arms the selector 25 ms later through
                                // runnable_dismiss_popupwindow, not at once. An ACTION_UP arriving
                                // while the dismissal is still pending therefore does not open
                                // another popup.
                                handler.postDelayed(runnable_dismiss_popupwindow, 25);
                            }
                        });
                        // Cleared before show, so further releases cannot stack a second popup on
                        // top of this one.
                        popupwindow_dismmissed = false;

                        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                TextView actual_view_text = (TextView) findViewById(R.id.actual_view_info);

                                Api api = (Api) getApplicationContext();
                                // the currently selected entry is not in the popup list
                                if (position >= api.get_selected_List_Item())
                                    position += 1;

                                switch (position) {
                                    // Weather: the list is rebuilt and a new weather list fragment
                                    // is added. It is handed the latest global weather data
                                    // straight away instead of waiting for the next update.
                                    case 0:
                                        popupWindow.dismiss();
                                        api.set_selected_List_Item(0);
                                        actual_view_text.setText(getResources().getString(R.string.wetter));

                                        load_wetter_paramter_list();
                                        FragmentTransaction fragmentTransactionWeather = getFragmentManager().beginTransaction();
                                        Weather_Frgament_List weather_Frgament_List = new Weather_Frgament_List();
                                        fragmentTransactionWeather.replace(R.id.list_fragment, weather_Frgament_List, TAG_WEATHER_LIST);
                                        fragmentTransactionWeather.commit();

                                        /*Send last wetherdaten to list*/
                                        Wetterdaten_Global wetterdaten_global = api.get_Wetterdaten_global();
                                        ((Weather_Frgament_List) weather_Frgament_List).Wetterdaten_Received(wetterdaten_global);

                                        break;


                                    // Favourites: load_favoriten_paramterlist also clears the
                                    // navigation stack and history.
                                    case 1:
                                        popupWindow.dismiss();
                                        api.set_selected_List_Item(1);
                                        actual_view_text.setText(getResources().getString(R.string.favoriten));
                                        load_favoriten_paramterlist();
                                        ListFragmentManuell listFragmentManuell = new ListFragmentManuell();

                                        FragmentTransaction fragmentTransactionFav = getFragmentManager().beginTransaction();
                                        fragmentTransactionFav.replace(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE);
                                        fragmentTransactionFav.commit();
                                        if (Tools.isTablet(ManuellActivity.this)) {
                                            listFragmentManuell.setCheckedItem(0);
                                        }

                                        break;

                                    // Drives: load_antriebe_list resets the stack to the root
                                    // level of the drive list.
                                    case 2:
                                        popupWindow.dismiss();
                                        api.set_selected_List_Item(2);
                                        actual_view_text.setText(getResources().getString(R.string.antriebe_sensoren));

                                        load_antriebe_list();
                                        ListFragmentManuell listFragmentManuellantriebe = new ListFragmentManuell();
                                        FragmentTransaction fragmentTransactionantriebe = getFragmentManager().beginTransaction();
                                        fragmentTransactionantriebe.replace(R.id.list_fragment, listFragmentManuellantriebe, TAG_LIST_ANTRIEBE);
                                        fragmentTransactionantriebe.commit();
                                        break;

                                }
                                popupWindow.dismiss();

                            }

                        });
                        popupWindow.show();

                    }


                    break;

                default:
                    break;

            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        registerSDCardStateChangeListener();
        Api api = (Api) getApplicationContext();

        if (Tools.isTablet(ManuellActivity.this)) {
            setContentView(R.layout.manual_main);

            // The tablet layout uses the side navigation bar instead of the bottom one.
            findViewById(R.id.navibar_bottom).setVisibility(View.GONE);
            findViewById(R.id.naviBar).setVisibility(View.VISIBLE);
            (findViewById(R.id.list_background_layout)).setVisibility(View.VISIBLE);
            (manuell_parameter_list).clear();


            daectivate_All_Buttons();
            findViewById(R.id.wetter_button).setOnClickListener(onClickListener);
            findViewById(R.id.favoriten_button).setOnClickListener(onClickListener);
            findViewById(R.id.antriebe_button).setOnClickListener(onClickListener);


            // Restores the tablet view: weather shows the detail fragment; favourites and drives
            // add the list and request the first entry's page. For drives the request comes before
            // the list is added, and the page follows later through Status_Received or the
            // timeout.
            switch (api.get_selected_List_Item()) {
                case 0:
                    (findViewById(R.id.wetter_button)).setActivated(true);
                    showMainWeather();
                    break;
                case 1:
                    (findViewById(R.id.favoriten_button)).setActivated(true);
                    load_favoriten_paramterlist();
                    addListFragmentMain(0);
                    if (manuell_parameter_list.size() != 0) {

                        if (manuell_parameter_list.get(0).type == 2) {
                            addManuellFragmnet(0);
                        } else if (manuell_parameter_list.get(0).type == 3) {
                            showWebView(manuell_parameter_list.get(0).webViewPara);
                        }


                    }
                    break;
                case 2:
                    (findViewById(R.id.antriebe_button)).setActivated(true);
                    load_antriebe_list();
                    addManuellFragmnet(0);
                    addListFragmentMain(0);

                    break;

            }


        } else {
            // The phone layout has one container. The selector text and the list type follow the
            // stored choice.
            setContentView(R.layout.drive_list_smartphone);
            TextView actual_view_info = (TextView) findViewById(R.id.actual_view_info);

            switch (api.get_selected_List_Item()) {
                case 0:
                    actual_view_info.setText(getResources().getString(R.string.wetter));
                    break;

                case 1:
                    actual_view_info.setText(getResources().getString(R.string.favoriten));
                    break;

                case 2:
                    actual_view_info.setText(getResources().getString(R.string.antriebe_sensoren));
                    break;
            }

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            View actual_view = toolbar.findViewById(R.id.actual_view_info);
            View list_choose = toolbar.findViewById(R.id.list_chooose);
            list_choose.setVisibility(View.VISIBLE);
            list_choose.setOnTouchListener(list_choose_touch_listener);
            (manuell_parameter_list).clear();
            switch (api.get_selected_List_Item()) {
                case 0:
                    load_wetter_paramter_list();
                    addListWeather_Fragment();
                    break;
                case 1:
                    load_favoriten_paramterlist();
                    // -1 is passed for the checked row; addListFragmentMain applies it only on a
                    // tablet anyway.
                    addListFragmentMain(-1);
                    break;
                case 2:
                    load_antriebe_list();
                    addListFragmentMain(-1);
                    break;

            }


        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menue_actionbar_small, menu);
        MenuItem item = menu.findItem(R.id.notbetrieb);

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Api api = (Api) getApplicationContext();
                if (api.get_Wetterdaten_global().Notbetrieb_Akiv != 0) {
                    api.get_Wetterdaten_global().Notbetrieb_Akiv = 0;
                    api.set_flag_for_mode(false, (byte) 1);
                } else {
                    show_emergeny_op_window();
                }
                // Returning false lets the framework continue with its normal handling of the menu
                // item after this listener.
                return false;
            }
        });
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Restarts the screen with its own intent. switching_activity is set before the new start.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        switching_activity = true;
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Requests the state of entry position and arms the 500 ms timeout; the page itself is drawn
     * later. A negative position shows the Dummy placeholder in the detail container instead.
     * position must be below the list size, since only an empty list is checked.
     */
    private void addManuellFragmnet(int position) {
        if (position >= 0) {
            if (manuell_parameter_list.size() > 0) {
                Api api = (Api) getApplicationContext();
                waiting_for_state_to_draw_new_manual = api.getIndexOffArray(manuell_parameter_list.get(position).ig_parameter);
                api.Reload_State(waiting_for_state_to_draw_new_manual);
                handler.postDelayed(runnable_timeout_page_loading, 500);
            } else {
                Log.v("ws1000", "fehler liste ist gleich null!!!!!!!");
            }
        } else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Dummy dummy = new Dummy();
            fragmentTransaction.replace(R.id.master_fragment, dummy, TAG_DUMMY);
            fragmentTransaction.commit();
        }


    }

    /**
     * Shows the weather detail seeded with the latest global data. Later updates find it through
     * TAG_WEATHER_MAIN in Wetter_Daten_Recieved.
     */
    private void showMainWeather() {
        Api api = (Api) getApplicationContext();
        WeatherFragment master_details_Fragmet = new WeatherFragment();
        master_details_Fragmet.set_new_wetterdaten(api.get_Wetterdaten_global());
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment, master_details_Fragmet, TAG_WEATHER_MAIN);
        fragmentTransaction.commit();


    }

    /**
     * The weather list is built in a fixed display order: indices 0 to 2, then 7 to 10, then 3 to
     * 6.
     */
    private void load_wetter_paramter_list() {
        wetter_paramter_list.clear();
        wetter_paramter_list.add(new Wetter_Parameter_List(0));
        wetter_paramter_list.add(new Wetter_Parameter_List(1));
        wetter_paramter_list.add(new Wetter_Parameter_List(2));

        wetter_paramter_list.add(new Wetter_Parameter_List(7));
        wetter_paramter_list.add(new Wetter_Parameter_List(8));
        wetter_paramter_list.add(new Wetter_Parameter_List(9));
        wetter_paramter_list.add(new Wetter_Parameter_List(10));

        wetter_paramter_list.add(new Wetter_Parameter_List(3));
        wetter_paramter_list.add(new Wetter_Parameter_List(4));
        wetter_paramter_list.add(new Wetter_Parameter_List(5));
        wetter_paramter_list.add(new Wetter_Parameter_List(6));
    }

    /**
     * Builds the room level of group gruppe. For each position p from 0 upward it takes the first
     * j with displ_order[j] == p and adds group j if the parent's enthaltene_slots[j] is nonzero.
     * Example: displ_order {2,0,1} yields the order j = 1, 2, 0. An entry is clickable only if
     * group j itself has a nonzero slot.
     */
    private void load_raume_list(int gruppe) {
        Log.v("ws1000", "HGruppperung Raum------");
        flat_drive_list_loaded = false;
        (manuell_parameter_list).clear();
        Api api = (Api) getApplicationContext();
        Gruppen_Aufbau gruppen_aufbau = api.get_GruppenAufbau_Parameter();

        Gruppen_Zuordnungen gruppen_zuordnungen = api.get_GruppeZurodung_Parameter(gruppe);

        int position = 0;
        for (int i = 0; i < gruppen_zuordnungen.displ_order.length; i++) {
            for (int j = 0; j < gruppen_zuordnungen.displ_order.length; j++) {

                if (gruppen_zuordnungen.displ_order[j] == position) {
                    if (gruppen_zuordnungen.enthaltene_slots[j] != 0) {
                        Gruppen_Zuordnungen insert = api.get_GruppeZurodung_Parameter(j);
                        Manuell_Parameter new_param=new Manuell_Parameter(insert, j);
                        boolean is_clickable=false;
                        for(int k=0;k<insert.enthaltene_slots.length;k++){
                            if(insert.enthaltene_slots[k]!=0){
                                is_clickable=true;
                                break;
                            }
                        }

                        new_param.is_clickable=is_clickable;
                        (manuell_parameter_list).add(new_param);
                    }

                    // Only the first j holding this position is used; a position with no match
                    // adds nothing.
                    break;
                }
            }
            position++;
        }


    }

    /**
     * Fills manuell_parameter_list with one grouping level. -1 builds the top overview in
     * gruppen_aufbau.displ_order; 1 to 5 list the groups of that grouping type in their stored
     * order. 0 yields an empty list. 6, 10 and unknown types log an error and leave the list
     * empty.
     */
    private void load_gruppen_list(int gruppenTyp) {
        (manuell_parameter_list).clear();
        flat_drive_list_loaded = false;
        Api api = (Api) getApplicationContext();
        Gruppen_Aufbau gruppen_aufbau = api.get_GruppenAufbau_Parameter();
        if (gruppenTyp < 0) {
            for (int i = 0; i < gruppen_aufbau.displ_order.length; i++) {
                ArrayList<Gruppen_Zuordnungen> gruppenparameter = api.get_GruppeZurodung_Parameter();

                boolean shouldinsert = false;
                boolean clickable = false;
                Manuell_Parameter manuell_parameter = null;
                // Each top-level entry is added only when its *_enabled flag is nonzero. It is
                // clickable when at least one group of that type has feld_anzeigen set.
                // displ_order values outside 0 to 5 add nothing.
                switch (gruppen_aufbau.displ_order[i]) {

                    case 1:
                        shouldinsert = gruppen_aufbau.zentralfunktion_enabled != 0;
                        manuell_parameter = new Manuell_Parameter(gruppen_aufbau, getResources().getString(R.string.zentralfunktionen_2), 1);
                        for (int j = 0; j < gruppenparameter.size(); j++) {

                            if (gruppenparameter.get(j).gruppierungs_type == 1) {
                                if (gruppenparameter.get(j).feld_anzeigen != 0) {
                                    clickable = true;
                                    break;
                                }
                            }
                        }
                        break;

                    case 2:
                        shouldinsert = gruppen_aufbau.temperatur_enabled != 0;
                        manuell_parameter = new Manuell_Parameter(gruppen_aufbau, getResources().getString(R.string.einzelraumregelungen_2), 2);
                        for (int j = 0; j < gruppenparameter.size(); j++) {

                            if (gruppenparameter.get(j).gruppierungs_type == 2) {
                                if (gruppenparameter.get(j).feld_anzeigen != 0) {
                                    clickable = true;
                                    break;
                                }
                            }
                        }
                        break;

                    case 3:
                        shouldinsert = gruppen_aufbau.stockwerke_enabled != 0;
                        manuell_parameter = new Manuell_Parameter(gruppen_aufbau, getResources().getString(R.string.stockwerke), 3);
                        for (int j = 0; j < gruppenparameter.size(); j++) {

                            if (gruppenparameter.get(j).gruppierungs_type == 3) {
                                if (gruppenparameter.get(j).feld_anzeigen != 0) {
                                    clickable = true;
                                    break;
                                }
                            }
                        }
                        break;

                    case 4:
                        shouldinsert = gruppen_aufbau.ausgaenge_enabled != 0;
                        manuell_parameter = new Manuell_Parameter(gruppen_aufbau, getResources().getString(R.string.ausgaenge), 4);
                        for (int j = 0; j < gruppenparameter.size(); j++) {

                            if (gruppenparameter.get(j).gruppierungs_type == 4) {
                                if (gruppenparameter.get(j).feld_anzeigen != 0) {
                                    clickable = true;
                                    break;
                                }
                            }
                        }
                        break;


                    case 5:

                        shouldinsert = gruppen_aufbau.eingaenge_enabled != 0;

                        manuell_parameter = new Manuell_Parameter(gruppen_aufbau, getResources().getString(R.string.eingaenge), 5);

                        for (int j = 0; j < gruppenparameter.size(); j++) {
                            if (gruppenparameter.get(j).gruppierungs_type == 5) {
                                if (gruppenparameter.get(j).feld_anzeigen != 0) {
                                    clickable = true;
                                    break;
                                }
                            }
                        }
                        break;

                    // The entry for all drives is built with 10, the value callback_left checks to
                    // open the flat list instead of a grouping level. It is clickable if any IG
                    // parameter of list type 617 has Man_Display_Enabled.
                    case 0:

                        shouldinsert = gruppen_aufbau.alle_enabled != 0;
                        manuell_parameter = new Manuell_Parameter(gruppen_aufbau, getResources().getString(R.string.alle), 10);
                        ArrayList<IG_Parameter> ig_parameters = api.get_IG_Parameter_List_By_List_Type(617);
                        for (int j = 0; j < ig_parameters.size(); j++) {
                            if (ig_parameters.get(j).Man_Display_Enabled) {
                                clickable = true;
                                break;
                            }
                        }
                        break;

                }


                if (shouldinsert) {
                    manuell_parameter.is_clickable = clickable;
                    (manuell_parameter_list).add(manuell_parameter);
                }

            }
        } else {
            // Stays empty for type 0, so the ordering loop below adds nothing.
            byte[] reihenfolge = new byte[0];

            switch (gruppenTyp) {
                case 0:
                    break;

                case 1:
                    reihenfolge = gruppen_aufbau.dipl_reihenfolge_zentral;
                    break;

                case 2:
                    reihenfolge = gruppen_aufbau.dipl_reihenfolge_temperatur;
                    break;

                case 3:
                    reihenfolge = gruppen_aufbau.dipl_reihenfolge_stckwerke;

                    break;

                case 4:
                    reihenfolge = gruppen_aufbau.dipl_reihenfolge_ausgaenge;
                    break;


                case 5:
                    reihenfolge = gruppen_aufbau.dipl_reihenfolge_eingaenge;
                    break;

                case 10:
                    Log.e("ws1000", "Achtung GRUPPIERUNG_ALLE ungültig: " + gruppenTyp);
                    return;

                case 6:
                    Log.e("ws1000", "Achtung GRUPPIERUNG_RAUM ungültig: " + gruppenTyp);
                    return;

                default:
                    Log.e("ws1000", "Achtung unbekannter gruppierungstype: " + gruppenTyp);
                    return;
            }


            ArrayList<Manuell_Parameter> buffer_list = new ArrayList<>();

            // Collects every group of the requested type in index order, skipping null entries;
            // clickable means the group holds at least one nonzero slot.
            for (int i = 0; i < gruppen_aufbau.max_grupppierung; i++) {

                Gruppen_Zuordnungen gruppen_zuordnungen = api.get_GruppeZurodung_Parameter(i);
                boolean clickable = false;

                if (gruppen_zuordnungen != null) {
                    if (gruppen_zuordnungen.gruppierungs_type == gruppenTyp) {
                        Manuell_Parameter manuell_parameter = new Manuell_Parameter(gruppen_zuordnungen, i);
                        for (int j = 0; j < gruppen_zuordnungen.enthaltene_slots.length; j++) {
                            if (gruppen_zuordnungen.enthaltene_slots[j] != 0) {
                                clickable = true;
                                break;
                            }
                        }
                        manuell_parameter.is_clickable = clickable;

                        buffer_list.add(manuell_parameter);
                    }
                } else {
                    Log.e("ws1000", "fehler: gruppenzuordung gleich null");
                }
            }

            // A length mismatch is only logged. Positions with no slot in reihenfolge drop their
            // group, and j values past the buffer are skipped in the loop below.
            if (reihenfolge.length != buffer_list.size()) {
                Log.e("ws1000", "Fehler ungleiche laenge : dipl_reihenfolge.length != buffer_list.size()" + reihenfolge.length + "!=" + buffer_list.size());
            }

            // reihenfolge[j] is the display position of the j-th collected group. Example: groups
            // A, B, C with reihenfolge {1,2,0} give position 0 → C, 1 → A, 2 → B. Groups with
            // feld_anzeigen 0 are left out.
            int position = 0;
            for (int i = 0; i < buffer_list.size(); i++) {
                for (int j = 0; j < reihenfolge.length; j++) {
                    if (reihenfolge[j] == position) {
                        if (j < buffer_list.size() && buffer_list.get(j).gruppen_zuordnungen.feld_anzeigen != 0)
                            (manuell_parameter_list).add(buffer_list.get(j));


                        break;
                    }
                }
                position++;
            }

        }


    }

    /**
     * The drive list starts at the group overview when the device has groups, otherwise at the
     * full drive list. It is the bottom level of manuell_liste.
     */
    private void load_antriebe_list() {
        load_gruppen_list(-1);
        // An empty group overview means the device has no enabled groupings, so the flat list
        // becomes the root instead.
        if (manuell_parameter_list.size() == 0) {
            load_manual_paramterlist();
        }
        history.clear();
        manuell_liste.clear();
        // ArrayList.clone makes a shallow copy. The stack needs its own list object because
        // manuell_parameter_list is cleared and refilled by every later loader; the entries
        // themselves stay shared.
        manuell_liste.add((ArrayList<Manuell_Parameter>) (manuell_parameter_list).clone());
    }

    /**
     * Loads every drive in mode 1 and marks the list as flat. IG_Parameter_Recieved reloads the
     * drive list only while this flag is set.
     */
    private void load_manual_paramterlist() {
        Api api = (Api) getApplicationContext();
        flat_drive_list_loaded = true;
        (manuell_parameter_list).clear();
        api.get_Manual_List_Parameter(manuell_parameter_list, 1, null);
    }

    /**
     * Loads the drives of one group in mode 5. The flag is cleared, so parameter updates do not
     * replace this level with the flat list.
     */
    private void load_manual_paramterlist(int gruppe) {
        Api api = (Api) getApplicationContext();
        flat_drive_list_loaded = false;
        (manuell_parameter_list).clear();
        api.get_Manual_List_Parameter(manuell_parameter_list, 5, null, gruppe);
    }


    /**
     * Clears the navigation stack, so favourites have no group levels to go back through. Api is
     * called first in mode 1 with a throwaway list and then in mode 2 into manuell_parameter_list;
     * only the second call's entries are kept here.
     */
    private void load_favoriten_paramterlist() {
        (manuell_parameter_list).clear();
        history.clear();
        manuell_liste.clear();
        Api api = (Api) getApplicationContext();
        ArrayList<Lesezeichen> lesezeichen_list = api.get_Lesezeichen_List();
        api.get_Manual_List_Parameter(new ArrayList<Manuell_Parameter>(), 1, lesezeichen_list);
        api.get_Manual_List_Parameter(manuell_parameter_list, 2, lesezeichen_list);
    }


    /**
     * Returns the live list, not a copy, so callers see every later reload.
     */
    public ArrayList<Manuell_Parameter> Get_Manuell_Parameter_List() {
        return manuell_parameter_list;
    }

    public ArrayList<Wetter_Parameter_List> Get_Wetter_Paramter_List() {
        return wetter_paramter_list;
    }


    /**
     * Adds rather than replaces, so it is meant for an empty list container, as in onCreate. The
     * checked row is applied only on a tablet.
     */
    private void addListFragmentMain(int checked_item) {
        ListFragmentManuell listFragmentManuell = new ListFragmentManuell();

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE).commit();
        if (Tools.isTablet(ManuellActivity.this))
            listFragmentManuell.setCheckedItem(checked_item);
    }

    /**
     * Reuses the list fragment already visible and redraws it so it shows the refilled
     * manuell_parameter_list; no new fragment is created. If no list fragment is visible, it only
     * logs.
     */
    private void replaceListFragmentMain(int checked_item) {
        Fragment fragmentLeft=getVisibleFragmentLeft();
        if(fragmentLeft!=null && fragmentLeft instanceof ListFragmentManuell){
            ListFragmentManuell listFragmentManuell = (ListFragmentManuell)fragmentLeft;
            listFragmentManuell.redrawListView();
            Log.v("ws1000", "replaceListFragmentMain: " + checked_item);
            if (Tools.isTablet(ManuellActivity.this)) {
                listFragmentManuell.setCheckedItem_and_mark(checked_item);
            }

            listFragmentManuell.redrawListView();
        }else{
            Log.v("ws1000", "replaceListFragmentMain: null!!");
        }


    }

    /**
     * Adds the phone weather list and hands it the last known weather data at once, so it is
     * filled before the next update arrives.
     */
    private void addListWeather_Fragment() {
        Weather_Frgament_List listFragmentWeather = new Weather_Frgament_List();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.list_fragment, listFragmentWeather, TAG_WEATHER_LIST).commit();

        /*Send last wetherdaten to list*/
        Api api = (Api) getApplicationContext();
        Wetterdaten_Global wetterdaten_global = api.get_Wetterdaten_global();
        listFragmentWeather.Wetterdaten_Received(wetterdaten_global);

    }


    @Override
    protected void onResume() {
        // Reset so a touch cut short by a pause cannot keep the popup dismiss runnable postponing
        // itself.
        Tool_Bar_is_Touched = false;
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
        unregisterSDCardStateChangeListener();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable_dismiss_popupwindow);
        handler.removeCallbacks(runnable_timeout_page_loading);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupwindow_dismmissed = true;
        popupwindow_allowed = true;
        overridePendingTransition(0, 0);
        super.onPause();

    }


    /**
     * Goes up one list level. The newest history name is dropped, and if more than one snapshot
     * exists the top one is removed. The new top is copied entry by entry into the existing
     * manuell_parameter_list. Example: stack [root, group] becomes [root] and the list shows the
     * root entries again. The root snapshot is never popped.
     */
    private void jump_back_in_list_view() {
        Log.v("ws1000", "manuellloiste jump back");
        if (history.size() > 0) {
            history.remove(history.size() - 1);
            actualize_Toolbar();
        }

        if (manuell_liste.size() > 1) {
            Log.v("ws1000", "manuellloiste jump back > 1: " + manuell_liste.size());
            manuell_liste.remove(manuell_liste.size() - 1);
            (manuell_parameter_list).clear();
            flat_drive_list_loaded = false;

            Log.v("ws1000", "manuellloiste jump back ->: " + manuell_liste.get(manuell_liste.size() - 1).size());
            for (int i = 0; i < manuell_liste.get(manuell_liste.size() - 1).size(); i++) {
                Log.v("ws1000", "manuellloiste add i" + i);
                (manuell_parameter_list).add(manuell_liste.get(manuell_liste.size() - 1).get(i));
            }
            replaceListFragmentMain(-1);
        }
    }


    /**
     * Returns whether the default back handling should still run. Web view history is consumed
     * first on both layouts, then the page (phone) and the group levels of the list.
     */
    private boolean back_button_function() {
        boolean call_super=true;
        Api api = (Api) getApplicationContext();
        // On a phone, back first closes a control page, then climbs group levels, then steps back
        // in the web view history or returns from the web view to the list.
        if (!Tools.isTablet(ManuellActivity.this)) {
            Fragment fragmentMain = getVisibleFragmentMain();


            if (fragmentMain != null) {
                if (fragmentMain instanceof ManuellFragment) {
                    final View zurueck = findViewById(R.id.zurueck_Layout);
                    zurueck.setBackgroundColor(Color.TRANSPARENT);
                    zurueck.setVisibility(View.GONE);
                    findViewById(R.id.list_chooose).setVisibility(View.VISIBLE);
                    // Rebuilds the list with the saved scroll offset and selected row, the same as
                    // releasing the back bar.
                    ListFragmentManuell listFragmentManuell=new ListFragmentManuell();
                    listFragmentManuell.set_Actual_scroll_postion(last_scroll_postion);
                    listFragmentManuell.animate_last_item_checked(selected_item);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE);
                    fragmentTransaction.commit();
                    call_super = false;
                } else if (fragmentMain instanceof ListFragmentManuell && manuell_liste.size() > 1) {
                    jump_back_in_list_view();
                    call_super = false;
                } else if (fragmentMain instanceof MyWebViewFragment) {
                    MyWebViewFragment myWebViewFragment = (MyWebViewFragment) fragmentMain;
                    if (myWebViewFragment.getWebView().canGoBack()) {
                        myWebViewFragment.getWebView().goBack();
                        // A page step inside the web view consumes the press without touching the
                        // list.
                        return false;
                    }
                    final View zurueck = findViewById(R.id.zurueck_Layout);
                    zurueck.setBackgroundColor(Color.TRANSPARENT);
                    zurueck.setVisibility(View.GONE);
                    findViewById(R.id.list_chooose).setVisibility(View.VISIBLE);
                    ListFragmentManuell listFragmentManuell=new ListFragmentManuell();
                    listFragmentManuell.set_Actual_scroll_postion(last_scroll_postion);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE);
                    fragmentTransaction.commit();
                    call_super = false;
                }
            }
        } else {
                // On a tablet the web view history goes first, then one group level. At the root
                // with no web history the default back handling runs.
                Fragment fragmentRight=getVisibleFragmentRight();
                if(fragmentRight!=null){
                    if(fragmentRight instanceof  MyWebViewFragment){
                        MyWebViewFragment myWebViewFragment = (MyWebViewFragment)fragmentRight;
                        if (myWebViewFragment.getWebView().canGoBack()) {
                            myWebViewFragment.getWebView().goBack();
                            call_super=false;
                        }
                    }
                }
                if (call_super && manuell_liste.size() > 1) {
                    jump_back_in_list_view();
                    call_super = false;
                }

            }
        return call_super;
    }


    @Override
    public void onBackPressed() {


        if (back_button_function()) {
            super.onBackPressed();
        }
    }

    /**
     * Checks the detail-type tags in a fixed order and returns the first visible match, or null.
     * On a phone the control page and web view live in list_fragment and are still found here by
     * tag.
     */
    public Fragment getVisibleFragmentRight(){
        Fragment manuellFragment =getFragmentManager().findFragmentByTag(TAG_MANUELL);
        if (manuellFragment != null && manuellFragment.isVisible()) {
            return manuellFragment;
        }

        Fragment webViewFragment = getFragmentManager().findFragmentByTag(TAG_WEBVIEW);

        if (webViewFragment != null && webViewFragment.isVisible()) {
            return webViewFragment;
        }

        Fragment weatherFragment = getFragmentManager().findFragmentByTag(TAG_WEATHER_MAIN);
        if (weatherFragment != null && weatherFragment.isVisible()) {
            return weatherFragment;
        }

        Fragment manuell_List_Fragment= getFragmentManager().findFragmentByTag(TAG_MANUELL_ANZEIGE_LISTE);
        if(manuell_List_Fragment!=null && manuell_List_Fragment.isVisible()){
            return manuell_List_Fragment;
        }
        return null;
    }

    /**
     * Only the drive list counts as the left fragment; the weather list is not returned here.
     */
    public Fragment getVisibleFragmentLeft(){
        Fragment listFragment =  getFragmentManager().findFragmentByTag(TAG_LIST_ANTRIEBE);

        if (listFragment != null && listFragment.isVisible()) {
            return listFragment;
        }
        return null;

    }


    /**
     * Phone lookup for the one main container. The control page wins over the drive list, then the
     * web view, then the weather list; null if none is visible.
     */
    public Fragment getVisibleFragmentMain(){
        Fragment manuellFragment =getFragmentManager().findFragmentByTag(TAG_MANUELL);
        if (manuellFragment != null && manuellFragment.isVisible()) {
            return manuellFragment;
        }
        else {
            Fragment listFragment =  getFragmentManager().findFragmentByTag(TAG_LIST_ANTRIEBE);

            if (listFragment != null && listFragment.isVisible()) {
                Log.v("ws_100_app", "webview frag is visible"+listFragment.getTag());
                return listFragment;
            }

            Fragment webViewFragment = getFragmentManager().findFragmentByTag(TAG_WEBVIEW);

            if (webViewFragment != null && webViewFragment.isVisible()) {
                Log.v("ws_100_app", "webview frag is visible"+webViewFragment.getTag());
                return webViewFragment;
            }


            Fragment wetterFragment = getFragmentManager().findFragmentByTag(TAG_WEATHER_LIST);

            if (wetterFragment != null && wetterFragment.isVisible()) {
                Log.v("ws_100_app", "wether list is visible");
                return wetterFragment;
            }

        }
        return null;
    }

    /**
     * Device callbacks that this screen does not react to are left with empty bodies.
     */
    @Override
    public void Lesezeichen_Recieved(Lesezeichen lesezeichen, int lesezeichen_index) {


    }

    @Override
    public void Display_Mapping_Order_Received(short[] display_mapping_order, short[] display_group_enable) {

    }

    @Override
    public void Grupppen_Zuordnungen_Received(int gruppenzuordnungs_index_recevied) {


    }

    @Override
    public void Server_Info_received() {


    }

    @Override
    public void Grupenaufbau_received() {

    }

    @Override
    public void System_Pramter_Received(System_Parameter system_parameter) {


    }

    @Override
    public void Time_Received(Calendar calendar_stmp) {


    }

    @Override
    public void AG_Parameter_Recieved(AG_Parameter ag_parameter, int ag_index) {


    }

    @Override
    public void Client_Info_Received(int client_info) {

    }

    @Override
    public void Client_State_Ack_Received(int client_state, short[] ack) {

    }

    @Override
    public void RecievedFrom_KNX_Bridge_UDP_Message(Data_Package data_package) {

    }

    @Override
    public void UDP_Socket_State_Changed(int state) {

    }

    @Override
    public void IG_Parameter_Recieved(IG_Parameter parameter, int index) {
        int selected_ist = ((Api) getApplicationContext()).get_selected_List_Item();

        if (Tools.isTablet(ManuellActivity.this)) {

            Fragment fragmentLeft=getVisibleFragmentLeft();
            if(fragmentLeft!=null){
                if(fragmentLeft instanceof ListFragmentManuell) {
                    boolean changed = false;
                    for (int i = 0; i < manuell_parameter_list.size(); i++) {
                        if (manuell_parameter_list.get(i).type == 2) {
                            changed = true;
                            break;
                        }
                    }
                    if (changed) {

                        if (selected_ist == 1) {
                            load_favoriten_paramterlist();
                        } else if (selected_ist == 2 && flat_drive_list_loaded) {
                            load_manual_paramterlist();
                        }

                        ListFragmentManuell listFragmentManuell = (ListFragmentManuell) fragmentLeft;
                        listFragmentManuell.redrawListView();

                    }
                }
            }

        } else {
            Fragment fragmentMain=getVisibleFragmentMain();
            if(fragmentMain!=null){
                if(fragmentMain instanceof ListFragmentManuell){
                    if (selected_ist == 1) {
                        load_favoriten_paramterlist();
                    } else if (selected_ist == 2 && flat_drive_list_loaded) {
                        load_manual_paramterlist();
                    }
                    ListFragmentManuell listFragmentManuell = (ListFragmentManuell) fragmentMain;
                    listFragmentManuell.redrawListView();
                }
            }



        }


    }


    @Override
    public void callback_left(Manuell_Parameter manuell_parameter, int position_in_list, int position_in_group) {

        Log.v("ws1000", "callback left manuell activity 1: ");
        Api api = (Api) getApplicationContext();
        if (manuell_parameter.type == 3) {
            if(manuell_parameter.webViewPara!=null){
                showWebView(manuell_parameter.webViewPara);
            }
            // While a web page is shown on the tablet, the navigation back button is dimmed and
            // made inert.
            if (Tools.isTablet(ManuellActivity.this)) {
                ImageButton backbuton = (ImageButton) findViewById(R.id.navi_bar_back);
                backbuton.setAlpha((float) 0.3);
                backbuton.setOnClickListener(null);
            }
        } else if (manuell_parameter.type == 4) {

            history.add(manuell_parameter.name);
            if (Tools.isTablet(ManuellActivity.this)) {
                ImageButton backbuton = (ImageButton) findViewById(R.id.navi_bar_back);
                backbuton.setAlpha(1);

                backbuton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ManuellActivity.this.back_button_function();
                        Log.v("ws1000", "back button on Click");
                    }
                });
            }

            // 10 marks the entry for all drives. The flat list is shown with row 0 marked, and the
            // first drive's state is requested so its page opens through Status_Received or the
            // timeout.
            if (manuell_parameter.index_gruppe == 10) {
                load_manual_paramterlist();
                replaceListFragmentMain(0);
                // The snapshot is taken after loading, so the top of the stack always equals the
                // list on screen.
                manuell_liste.add((ArrayList<Manuell_Parameter>) (manuell_parameter_list).clone());
                if (manuell_parameter_list.size() > 0) {
                    waiting_for_state_to_draw_new_manual = api.getIndexOffArray(manuell_parameter_list.get(0).ig_parameter);
                    Log.v("ws1000", "waiting_for_state_to_draw_new_manual: " + waiting_for_state_to_draw_new_manual);
                    api.Reload_State(waiting_for_state_to_draw_new_manual);
                    handler.postDelayed(runnable_timeout_page_loading, 500);
                }

            } else {
                load_gruppen_list(manuell_parameter.index_gruppe);
                replaceListFragmentMain(-1);
                manuell_liste.add((ArrayList<Manuell_Parameter>) (manuell_parameter_list).clone());
            }
        } else if (manuell_parameter.type == 5) {


            if (manuell_parameter.gruppen_zuordnungen != null) {

                // Grouping type 3 opens the room level of that group. The back button is wired
                // here without a tablet check.
                if (manuell_parameter.gruppen_zuordnungen.gruppierungs_type == 3) {

                    ImageButton backbuton = (ImageButton) findViewById(R.id.navi_bar_back);
                    backbuton.setAlpha(1);

                    backbuton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManuellActivity.this.back_button_function();
                            Log.v("ws1000", "back button on Click");
                        }
                    });

                    history.add(manuell_parameter.name);
                    Log.v("ws1000", "HGruppperung ebene");
                    load_raume_list(manuell_parameter.index_gruppe);
                    replaceListFragmentMain(-1);
                    manuell_liste.add((ArrayList<Manuell_Parameter>) (manuell_parameter_list).clone());
                } else if (manuell_parameter.gruppen_zuordnungen.gruppierungs_type == 5 && Tools.isTablet(ManuellActivity.this)) {

                    manuell_parameter_list_eingaenge_group.clear();
                    api.get_Manual_List_Parameter(manuell_parameter_list_eingaenge_group, 5, null, manuell_parameter.index_gruppe);
                    for (int i = 0; i < manuell_parameter_list_eingaenge_group.size(); i++) {
                        manuell_parameter_list_eingaenge_group.get(i).status.CMD_FB_In_Out_Value_State = 1;
                        manuell_parameter_list_eingaenge_group.get(i).status.CMD_FB_In_Out_Text_State = 1;
                    }
                    if (manuell_parameter_list_eingaenge_group.size() > 0) {
                        show_manuell_list_fragment();
                    }


                } else {
                    history.add(manuell_parameter.name);

                    if (Tools.isTablet(ManuellActivity.this)) {
                        ImageButton backbuton = (ImageButton) findViewById(R.id.navi_bar_back);
                        backbuton.setAlpha(1);

                        backbuton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ManuellActivity.this.back_button_function();
                                Log.v("ws1000", "back button on Click");
                            }
                        });
                    }
                    // Any other grouping shows the drives of that group, pushes the level, marks
                    // row 0 and requests the first drive's page.
                    load_manual_paramterlist(manuell_parameter.index_gruppe);
                    manuell_liste.add((ArrayList<Manuell_Parameter>) (manuell_parameter_list).clone());
                    replaceListFragmentMain(0);
                    if (manuell_parameter_list.size() > 0) {
                        waiting_for_state_to_draw_new_manual = api.getIndexOffArray(manuell_parameter_list.get(0).ig_parameter);
                        Log.v("ws1000", "waiting_for_state_to_draw_new_manual: " + waiting_for_state_to_draw_new_manual);
                        api.Reload_State(waiting_for_state_to_draw_new_manual);
                        handler.postDelayed(runnable_timeout_page_loading, 500);
                    }
                }
            } else {
                Log.e("ws1000", "Fehler gruppenzuordung gleich null");
            }
        } else {
            if (!Tools.isTablet(ManuellActivity.this)) {
                // slot sub types without a manual view on phones
                switch (manuell_parameter.ig_parameter.Slot_Sub_Typ) {

                    case 4400:
                    case 4500:
                    case 4501:

                    case 4008:
                    case 4009:
                    case 4010:

                    case 4503:
                    case 4504:
                    case 4505:
                    case 4506:
                    case 4507:
                    case 4508:
                    case 4509:
                    case 4510:
                    case 4511:
                    case 4512:

                    case 4600:
                    case 4601:
                    case 4602:
                    case 4603:
                    case 4604:
                    case 4605:
                    case 4606:
                    case 4607:
                    case 4608:
                    case 4609:
                    case 4610:
                    case 4611:
                    case 4612:
                        Toast.makeText(this, getResources().getString(R.string.unter_konstruktion), Toast.LENGTH_LONG).show();


                        break;

                    default:
                        // The assignment inside the argument stores the awaited index and requests
                        // its state in one step.
                        api.Reload_State(waiting_for_state_to_draw_new_manual = api.getIndexOffArray(manuell_parameter.ig_parameter));
                        // A pending timeout is removed first, so quick successive taps leave only
                        // one timeout queued.
                        handler.removeCallbacks(runnable_timeout_page_loading);
                        handler.postDelayed(runnable_timeout_page_loading, 500);

                        actualize_Toolbar();
                        return;
                }


            } else {
                // On a tablet every other entry requests its state; the page follows in
                // master_fragment.
                api.Reload_State(waiting_for_state_to_draw_new_manual = api.getIndexOffArray(manuell_parameter.ig_parameter));
                handler.postDelayed(runnable_timeout_page_loading, 500);
            }

        }
        actualize_Toolbar();
    }

    private void home_button_function() {

    }

    private void actualize_Toolbar() {

    }

    @Override
    public void CAG_Parameter_Recieved(CAG_Parameter cag_parameter) {

    }

    @Override
    public void Wetterparameter_Received(Wetterparameter wetterparameter) {

    }

    @Override
    public void webview_closed() {

    }


    /**
     * Opens the bookmark's page in a MyWebViewFragment. The URL, start scroll and zoom are passed
     * as arguments, with the key " page" written as shown, including its leading space. The
     * activity registers as its callback. On a tablet it fills the detail container; on a phone it
     * replaces the list and shows the back bar.
     */
    public void showWebView(Lesezeichen lesezeichen){
        Log.d("ws_1000_app", "Height listview: ");
        MyWebViewFragment myWebViewFragment = new MyWebViewFragment();
        Bundle args = new Bundle();
        args.putString(" page", lesezeichen.url);
        args.putInt("scroll_x_on_start", lesezeichen.x);
        args.putInt("scroll_y_on_start", lesezeichen.y);
        args.putInt("zoom_in_percent_on_start", lesezeichen.zommfactor_in_percent);
        myWebViewFragment.setArguments(args);
        myWebViewFragment.register_callback(ManuellActivity.this);
        if(Tools.isTablet(this)) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.master_fragment, myWebViewFragment, TAG_WEBVIEW);
            fragmentTransaction.commit();
        }
        else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.list_fragment, myWebViewFragment, TAG_WEBVIEW);
            fragmentTransaction.commit();

            // The commit is asynchronous, so the old list is still visible here and its scroll
            // offset can still be saved.
            Fragment fragmentMain=getVisibleFragmentMain();
            if(fragmentMain!=null){
                if(fragmentMain instanceof ListFragmentManuell){
                    last_scroll_postion=((ListFragmentManuell)fragmentMain).get_Actual_scroll_postion();
                }
            }

            // The back bar shows the generic back label instead of a slot name.
            final TextView text_main = ((TextView) findViewById (R.id.zurueck_Text));
            text_main.setText(getResources().getString(R.string.zurueck));


            final View zurueck=findViewById (R.id.zurueck_Layout);

                // Releasing the back bar restores the list with its saved scroll offset but no
                // selection animation. True is returned for every event so ACTION_UP is delivered
                // after ACTION_DOWN.
                zurueck.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                zurueck.setBackgroundColor(Color.GRAY);

                                break;
                            case MotionEvent.ACTION_UP:
                                zurueck.setBackgroundColor(Color.TRANSPARENT);
                                zurueck.setVisibility(View.GONE);
                                findViewById(R.id.list_chooose).setVisibility(View.VISIBLE);
                                ListFragmentManuell listFragmentManuell=new ListFragmentManuell();
                                listFragmentManuell.set_Actual_scroll_postion(last_scroll_postion);
                                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.list_fragment, listFragmentManuell, TAG_LIST_ANTRIEBE);
                                fragmentTransaction.commit();
                                break;
                        }
                        return true;
                    }
                });

            zurueck.setVisibility(View.VISIBLE);
            findViewById(R.id.list_chooose).setVisibility(View.GONE);
        }

    }


}
