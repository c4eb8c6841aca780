/*
 * Shows a dialog that lists alarm rows in one of three modes (active alarms, open detectors or the
 * event memory) and rebuilds that list from the Api application object on a repeating Handler
 * timer. Each rebuild clears array_of_alarm and refills it with Alarm_Info_Block rows. In the two
 * alarm modes these are header rows (title=true) for group slots, each followed by its detector
 * rows; in event-memory mode there is one row per stored event. The list adapter reports button
 * presses through qutitbuttonpressed and finger-down state through qutitbuttontouched, and the
 * timer skips rebuilding while a button is held. An acknowledgement sends a Manual_Commands with
 * operation 119 and also patches the cached State_Status, so the next rebuild already shows it.
 * Disarming group 151 runs through Passworteingabe into Passwort_eingegeben, which sends operation
 * 116; dismissing the dialog stops the timer and resets the foreground flag and the screensaver
 * mode.
 */
package de.renrivia.startpage.window_alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import custom_classes.Tools;

import de.renrivia.system.activities.Passworteingabe;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Manual_Commands;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Ereignisspeicher;
import de.renrivia.ws1000_connect.parameter_saetze.Event_Time;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.State_Status;

import java.util.ArrayList;

/**
 * The dialog itself lives in the inherited alert field. The class also acts as the adapter's
 * button callback and the password dialog's callback.
 */
public class Alarmmeldungen_Window extends Alert_Window  implements  ArrayAdapterAlarmmeldungen.Inerface_ArrayAdapterAlarmmeldungen , Passworteingabe.Interface_PW {

    /**
     * The same list object is handed to the adapter in the constructor, and every builder clears
     * and refills this object in place rather than assigning a new list. The int tag of a row
     * button indexes into it.
     */
    ArrayList<Alarm_Info_Block> array_of_alarm = new ArrayList<Alarm_Info_Block>();

    /**
     * One list row. The second constructor makes header or plain-text rows (title=true); the first
     * makes detector or event rows (title=false).
     */
    public class Alarm_Info_Block
    {
        public State_Status state_status=new State_Status();
        public IG_Parameter ig_parameter;
        /**
         * Slot index used with api.get_Status_Slot and as the Manual_Commands target (cast to
         * short). Event-memory rows store the event's message number here instead.
         */
        public int Slotindex;
        public String Slotname;
        /**
         * 65 marks channel A and 66 marks channel B, as checked when acknowledging. Event-memory
         * rows built with the first constructor pass 0, and header rows leave the default 0.
         */
        public int alarmnumber_a_b;
        /**
         * True once the channel counts as acknowledged: it comes from channel state 1 during a
         * scan or is set directly after a press. Group 150 headers read it to decide whether
         * "acknowledge all" is shown.
         */
        public boolean alarm_quitt;
        public boolean title=false;
        /**
         * True when the channel state equals 4 at scan time.
         */
        public boolean timeout;
        public String title_button;
        /**
         * Button display modes 0 to 3 stored in button_visible. The builders pick HIDE for
         * detector rows, VISIBLE, DARK or HIDE for headers, and GONE for all event-memory rows.
         */
        public static final int BUTTON_VISIBLE=0;
        public static final int BUTTON_HIDE=1;
        public int button_visible;
        public static final int BUTTON_GONE=2;
        public static final int BUTTON_DARK=3;
        /**
         * Always true from the first constructor. The second constructor takes it as an argument:
         * event rows pass true and group headers pass false.
         */
        public boolean with_event_time=false;
        /**
         * Each row owns its Event_Time, and both constructors copy the fields across one by one.
         * Later changes to the source object therefore do not alter a row that has already been
         * built.
         */
        public Event_Time event_time=new Event_Time();
        public String Alarm_Channel_Name;
        public int img_resource_id_kanal;
        /**
         * Stays empty except for event-memory rows of types other than 1 and 2, which set it after
         * construction.
         */
        public String Alarm_Message_Name="";
        public int img_resource_id_alarm;

        /**
         * Builds a detector-style row with slot name, channel name and both symbol resource ids. A
         * null event_time leaves the default Event_Time in place.
         */
        public Alarm_Info_Block(IG_Parameter ig_parameter,int off_array, String Slotname, int img_resource_id_kanal, String Alarm_Channel_Name, int img_resource_id_alarm, int alarmnumber_a_b, boolean alarm_quitt, boolean timeout,int button_visible,  Event_Time event_time)
        {
            this.with_event_time=true;
            this.title=false;
            this.ig_parameter=ig_parameter;
            this.Slotindex=off_array;
            this.Slotname=Slotname;
            this.img_resource_id_kanal=img_resource_id_kanal;
            this.Alarm_Channel_Name=Alarm_Channel_Name;
            this.img_resource_id_alarm=img_resource_id_alarm;
            this.alarmnumber_a_b=alarmnumber_a_b;
            this.alarm_quitt=alarm_quitt;
            this.timeout=timeout;
            this.button_visible=button_visible;
            if(event_time!=null) {
                this.event_time.hour = event_time.hour;
                this.event_time.minute = event_time.minute;
                this.event_time.seconds = event_time.seconds;
                this.event_time.weekday = event_time.weekday;
                this.event_time.day = event_time.day;
                this.event_time.month = event_time.month;
                this.event_time.year = event_time.year;
            }
        }

        /**
         * Builds a header-style row whose button text and mode come from the caller. Event-memory
         * types 1 and 2 also use it, with empty button text and BUTTON_GONE.
         */
        public Alarm_Info_Block(IG_Parameter ig_parameter,int off_array, String slotname, String title_button, int button_visible,boolean with_event_time,  Event_Time event_time)
        {
            this.with_event_time=with_event_time;
            this.title=true;
            this.ig_parameter=ig_parameter;
            this.Slotindex=off_array;
            this.Slotname=slotname;
            this.title_button=title_button;
            this.button_visible=button_visible;
            if(event_time!=null) {
                this.event_time.hour = event_time.hour;
                this.event_time.minute = event_time.minute;
                this.event_time.seconds = event_time.seconds;
                this.event_time.weekday = event_time.weekday;
                this.event_time.day = event_time.day;
                this.event_time.month = event_time.month;
                this.event_time.year = event_time.year;
            }
        }

    }

    Context context;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so runnable_alarm
     * runs on that thread. The constructor therefore has to run on a thread with a looper.
     */
    protected Handler handler = new Handler();
    ArrayAdapterAlarmmeldungen arrayadapter;
    /**
     * Holds one of the TYPE_ constants and selects the title, the list builder and the refresh
     * interval. Any other value builds no list, and the timer stops after its first run.
     */
    int meldungstype;
    public static final int TYPE_ALARM_WINDOW=0;
    public static final int TYPE_OFFENE_MELDER_WINDOW=1;
    public static final int TYPE_EREIGNISSPEICHER_WINDOW=2;
    /**
     * Set while the adapter reports a pressed button. runnable_alarm then skips the rebuild but
     * still reschedules, so row indices stay stable until qutitbuttonpressed reads the tag.
     */
    boolean quitbutton_touched;

    /**
     * The order matters here. The dialog is created and shown first, because the window size and
     * the views found by findViewById are only available after show(); the list is filled before
     * the adapter is created.
     */
    public Alarmmeldungen_Window(final Context  c_context, int meldungstype) {
        Log.v("ws1000", "runnable alarmwindows in Alarmmeldungen_Window");

        context=c_context;
        this.meldungstype=meldungstype;

        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
        builder.setView(R.layout.alarmmeldungen_list);
        // The later setView call replaces the earlier one, so tablets get alarmmeldungen_list and
        // other devices get the smartphone layout.
        if (Tools.isTablet(context)) builder.setView(R.layout.alarmmeldungen_list);
        else builder.setView(R.layout.alarmmeldungen_list_smartphone);


        // The title and icon depend on meldungstype; an unknown type leaves the dialog without
        // either.
        if(meldungstype==TYPE_ALARM_WINDOW)
        {
            builder.setTitle(R.string.alarm);
            builder.setIcon(R.drawable.sirene_weiss);
        }
        else if(meldungstype==TYPE_EREIGNISSPEICHER_WINDOW)
        {
            builder.setTitle(R.string.ereignisspeicher);
            builder.setIcon(R.drawable.x_0218_h);
        }
        else if(meldungstype==TYPE_OFFENE_MELDER_WINDOW)
        {
            builder.setTitle(R.string.offene_melder);
            builder.setIcon(R.drawable.x_0045_h);
        }

        alert = builder.create();
        alert.show();
        // Width is set after show(). On a tablet it is 5/7 of the screen, for example 1400 px
        // gives 1400*5/7 = 1000 px; phones use the full width. The height is kept from the current
        // window attributes.
        int device_width = context.getResources().getDisplayMetrics().widthPixels;
        int alert_window_height=alert.getWindow().getAttributes().height;
        if (Tools.isTablet(context)) alert.getWindow().setLayout(device_width*5/7, alert_window_height);
        else alert.getWindow().setLayout(device_width, alert_window_height);

        // A tap outside does not close the dialog; the close button, which calls cancel(), does.
        alert.setCanceledOnTouchOutside(false);
        // Dialog.cancel() and dismiss() both end here, so every path that closes the window stops
        // the timer and resets the two Api settings.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        // Without this the self-reposting runnable would keep rebuilding and
                        // polling after the window is gone.
                        handler.removeCallbacks(runnable_alarm);
                        Log.v("ws1000","alert dismissed");
                        ((Api) context.getApplicationContext()).allow_scharfschaltungswindow_in_foreground=false;
                        ((Api) context.getApplicationContext()).set_screensaver_mode((byte)0);
                    }
        });

        // Filled before the adapter exists so the first frame already shows rows. In alarm mode an
        // empty result can dismiss the freshly shown dialog at once.
        Alarmmeldung_get_list();
        arrayadapter = new ArrayAdapterAlarmmeldungen(context, array_of_alarm);
        // Routes the adapter's button callbacks to qutitbuttonpressed and qutitbuttontouched.
        arrayadapter.register_callback(this);
        ListView listView = (ListView) alert.findViewById(R.id.list_v);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(arrayadapter);

        Button button =(Button) alert.findViewById(R.id.OK);
        button.setText(context.getResources().getString(R.string.schliessen));
        Button button_alle= (Button) alert.findViewById(R.id.abbrechen);
        button_alle.setText(context.getResources().getString(R.string.alle_quittieren));
        // INVISIBLE keeps the "acknowledge all" button's space in the layout without showing it.
        button_alle.setVisibility(View.INVISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() triggers the dismiss listener registered above.
                alert.cancel();
            }
        });
        // Removing first guarantees that only one copy of runnable_alarm is queued; the first
        // refresh comes after one second.
        handler.removeCallbacks(runnable_alarm);
        handler.postDelayed(runnable_alarm, 1000);
    }

    /**
     * Rebuilds the list and notifies the adapter unless a button is held, then re-posts itself:
     * every 1000 ms for alarms and open detectors, every 5000 ms for the event memory. Any other
     * type is not re-posted.
     */
    protected Runnable runnable_alarm = new Runnable() {
        @Override
        public void run() {
            Log.v("ws1000", "runnable alarmwindows");
            if(!quitbutton_touched) {

                Log.v("ws1000", "runnable alarmwindows redraw");
                Alarmmeldung_get_list();
                arrayadapter.notifyDataSetChanged();
            }

            if(meldungstype==TYPE_ALARM_WINDOW) {
                // Each branch removes pending copies before posting, so the loop never holds more
                // than one queued run.
                handler.removeCallbacks(runnable_alarm);
                handler.postDelayed(runnable_alarm, 1000);
            }
            else if(meldungstype==TYPE_EREIGNISSPEICHER_WINDOW) {
                //nun hohlen wir reif die daten vom wirklich _Ereignisspeicher
                ((Api) context.getApplicationContext()).Reload_Ereignisspeicher();
                // The reload is requested after the list was already built from the current
                // contents, so its result shows up at the next run at the earliest.
                handler.removeCallbacks(runnable_alarm);
                handler.postDelayed(runnable_alarm, 5000);
            }
            else if(meldungstype==TYPE_OFFENE_MELDER_WINDOW) {
                handler.removeCallbacks(runnable_alarm);
                handler.postDelayed(runnable_alarm, 1000);
            }
        }
    };

    /**
     * Dispatches to the builder for meldungstype; each builder clears array_of_alarm itself.
     */
    public void Alarmmeldung_get_list() {

        if(meldungstype==TYPE_ALARM_WINDOW)Alarmmeldung_get_list_alarmwindow();
        else if(meldungstype==TYPE_EREIGNISSPEICHER_WINDOW)Alarmmeldung_get_list_ereignisspeicher();
        else if(meldungstype==TYPE_OFFENE_MELDER_WINDOW)Alarmmeldung_get_list_offene_melder();
    }

    /**
     * Turns each entry of the Api event list into one row, in list order. Event types 1 and 2
     * become title-style rows showing meldung_text. Every other type becomes a detector-style row
     * with slot name, channel name, both symbols and the message text. All rows get BUTTON_GONE
     * and keep the entry's time.
     */
    public void Alarmmeldung_get_list_ereignisspeicher()
    {
        ArrayList<Ereignisspeicher> event_list=new ArrayList<>();
        array_of_alarm.clear();
        event_list=((Api) context.getApplicationContext()).get_Ereignisspeicher_list();
        for (int i=0;i<event_list.size();i++)
        {
            Ereignisspeicher eregistry=event_list.get(i);
            // Types 1 and 2 build identical rows.
            if(eregistry.ereignis == 1)
            {
                Alarm_Info_Block alarm_info_block;
                alarm_info_block = new Alarm_Info_Block(null, eregistry.alarmmledungsnmmer, eregistry.meldung_text, "", Alarm_Info_Block.BUTTON_GONE, true, eregistry.event_time);
                array_of_alarm.add(alarm_info_block);
            }
            else if(eregistry.ereignis == 2)
            {
                Alarm_Info_Block alarm_info_block;
                alarm_info_block = new Alarm_Info_Block(null, eregistry.alarmmledungsnmmer, eregistry.meldung_text, "", Alarm_Info_Block.BUTTON_GONE, true, eregistry.event_time);
                array_of_alarm.add(alarm_info_block);
            }
            else
            {
                Alarm_Info_Block alarm_info_block;
                // alarmnumber_a_b is 0 and alarm_quitt and timeout are false, so these rows never
                // count as a channel A or B alarm.
                alarm_info_block = new Alarm_Info_Block(null, eregistry.alarmmledungsnmmer, eregistry.slot_name, Tools.get_Symbol_For_ETS_Zuordung(eregistry.symbol_id_slot, context, 0), eregistry.meldung_name_channel_melder, Tools.get_Symbol_For_ETS_Zuordung(eregistry.symbol_id_channel, context, 0), 0, false, false, Alarm_Info_Block.BUTTON_GONE, eregistry.event_time);
                // Set after construction because the detector constructor has no parameter for the
                // message text.
                alarm_info_block.Alarm_Message_Name = eregistry.meldung_text;
                array_of_alarm.add(alarm_info_block);
            }
        }
    }

    /**
     * Scans alarm slots in the same way as the alarm window, but keeps a channel when its state
     * (SH_Alarm_State) is nonzero. Rows go into buckets by configured module type. Under a single
     * header from slot type 153, only buckets 20, 1/2, 10, 40 and 30 are appended, in that order.
     */
    public void Alarmmeldung_get_list_offene_melder()
    {
        int i=0;
        ArrayList<Alarm_Info_Block> Melder_Sub_Subtyp_1_2 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_10 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_40 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_30 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_20 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_60 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_61 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_0 = new ArrayList<Alarm_Info_Block>();


        array_of_alarm.clear();
        Api api =(Api) context.getApplicationContext();

        //Bus Sensors durchsuchen und listen erzeugen
        ArrayList<IG_Parameter> ig_bus_sensor = new ArrayList<IG_Parameter>();
        get_busalarm_groups:
        {
            // The list is used only for its size; each slot is then fetched by the loop index, and
            // that index becomes the row's Slotindex.
            ig_bus_sensor = api.get_IG_Parameter_List_By_List_Type(617);

            for (i = 0; i < ig_bus_sensor.size(); i++)
            {
                IG_Parameter ig_parameter = api.get_IG_parameter(i);
                // Only slots whose sub type is 4680 produce rows.
                if (ig_parameter.Slot_Sub_Typ== 4680)
                {
                    State ig_state = api.get_Status_Slot(i);

                    // Slots without a State_Status are skipped, which keeps the casts below valid.
                    if (ig_state instanceof State_Status) {
                        State_Status state_status = ((State_Status) ig_state);

                        // In WITHOUT_SERVER mode, both channel states are forced to 2 in the
                        // cached State_Status. The kind of alarm is derived from the configured
                        // type through get_sm_type_state, for example type 20 gives 4. Every 4680
                        // slot then shows both channels.
                        if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                            state_status.SH_Alarm_State_A = 2;  //za define welche alarm meldungen vorhanden sind
                            state_status.SH_Alarm_State_B = 2;  //za define welche alarm meldungen vorhanden sind
                            state_status.SH_Alarm_Art_A = (byte) get_sm_type_state(ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A);  //za define welche alarm meldungen vorhanden sind
                            state_status.SH_Alarm_Art_B = (byte) get_sm_type_state(ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B);  //za define welche alarm meldungen vorhanden sind
                        }

                        // State 1 shows the acknowledged text and state 4 sets the timeout flag;
                        // state 2, for example, sets neither.
                        if (state_status.SH_Alarm_State_A != 0)//alarm aufgetaucht
                        {
                            boolean quitt_text_visibile=false;
                            boolean timeout_button=false;
                            if(state_status.SH_Alarm_State_A==1)quitt_text_visibile=true;
                            if(state_status.SH_Alarm_State_A==4)timeout_button=true;

                            // 65 tags channel A. Detector rows start with BUTTON_HIDE, which the
                            // bucket step raises to VISIBLE for type 0.
                            Alarm_Info_Block alarm_block_a = new Alarm_Info_Block(ig_parameter, i, ig_parameter.knx_field_type_specific.slot_name, Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.symbol_id, context, 0)
                                    , ig_parameter.knx_field_type_specific.alarm.name_text_on_A
                                    , Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.alarm.symbol_A, context, 0)
                                    , 65
                                    , quitt_text_visibile
                                    , timeout_button
                                    , Alarm_Info_Block.BUTTON_HIDE
                                    ,state_status.event_time_a);
                            // The bucket is chosen by the configured module type of channel A, not
                            // by its current state.
                            add_alarm_in_subalarm_list(Melder_Sub_Subtyp_1_2, Sub_Subtyp_10, Sub_Subtyp_40, Sub_Subtyp_30, Sub_Subtyp_20, Sub_Subtyp_60, Sub_Subtyp_61, Sub_Subtyp_0, alarm_block_a, ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A);
                        }

                        // Same as channel A, using the B fields and tag 66.
                        if (state_status.SH_Alarm_State_B != 0)//alarm aufgetaucht
                        {
                            boolean timeout_button=false;
                            boolean quitt_text_visibile=false;
                            if(state_status.SH_Alarm_State_B==4)timeout_button=true;
                            if(state_status.SH_Alarm_State_B==1)quitt_text_visibile=true;

                            Alarm_Info_Block alarm_block_b = new Alarm_Info_Block(ig_parameter, i, ig_parameter.knx_field_type_specific.slot_name, Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.symbol_id, context, 0)
                                    , ig_parameter.knx_field_type_specific.alarm.name_text_on_B
                                    , Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.alarm.symbol_B, context, 0)
                                    , 66
                                    , quitt_text_visibile
                                    , timeout_button
                                    , Alarm_Info_Block.BUTTON_HIDE
                                    ,state_status.event_time_b);
                            add_alarm_in_subalarm_list(Melder_Sub_Subtyp_1_2, Sub_Subtyp_10, Sub_Subtyp_40, Sub_Subtyp_30, Sub_Subtyp_20, Sub_Subtyp_60, Sub_Subtyp_61, Sub_Subtyp_0, alarm_block_b, ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B);
                        }
                    }
                }
            }
        }

        //alle sensoren die alarm haben sind in listen

        ArrayList<IG_Parameter> ig_header_list = new ArrayList<IG_Parameter>();
        add_first_block:
        {
            // Exactly one header slot of type 153 is expected. Otherwise only an error is logged
            // and the list stays empty.
            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(153);  //Busalarmgruppen bearbeiten und listen erzeugen

            if (ig_header_list.size() != 1)
            {
                Log.e("ws1000", "ig_header_list.size() != 1: " + ig_header_list.size());
            }
            else
            {
                IG_Parameter ig_parameter = ig_header_list.get(0);
                // The localized "open detectors" title is written into the header slot's slot_name
                // before the header row is built from it.
                ig_parameter.knx_field_type_specific.slot_name=context.getResources().getString(R.string.offene_melder);
                int index_off_list = api.getIndexOffArray(ig_header_list.get(0));
                String button_string = "";
                int hide_button=Alarm_Info_Block.BUTTON_HIDE;


                // The header is added even when no detector bucket has entries, with empty button
                // text and BUTTON_HIDE.
                Alarm_Info_Block head_Block= new Alarm_Info_Block(ig_parameter, index_off_list ,ig_parameter.knx_field_type_specific.slot_name, button_string,hide_button,false,null );
                array_of_alarm.add(head_Block);//headblock adden

                // Closure detectors (type 20) come first, then 1/2, 10, 40 and 30.
                for(i=0;i<Sub_Subtyp_20.size();i++)array_of_alarm.add(Sub_Subtyp_20.get(i));
                for(i=0;i<Melder_Sub_Subtyp_1_2.size();i++)array_of_alarm.add(Melder_Sub_Subtyp_1_2.get(i));
                for(i=0;i<Sub_Subtyp_10.size();i++)array_of_alarm.add(Sub_Subtyp_10.get(i));
                for(i=0;i<Sub_Subtyp_40.size();i++)array_of_alarm.add(Sub_Subtyp_40.get(i));
                for(i=0;i<Sub_Subtyp_30.size();i++)array_of_alarm.add(Sub_Subtyp_30.get(i));

            }
        }
    }

    /**
     * Scans alarm slots (list type 617, sub type 4680) and keeps a channel whose alarm kind
     * (SH_Alarm_Art) is nonzero, bucketing it by configured module type. Each bucket is then
     * attached under its group header slot. The list is ordered 1/2, 10, 40, 30, 60, 61, then 0.
     * The dialog closes when nothing is left to show.
     */
    public void Alarmmeldung_get_list_alarmwindow()
    {
        int i=0;
        ArrayList<Alarm_Info_Block> Melder_Sub_Subtyp_1_2 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_10 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_40 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_30 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_20 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_60 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_61 = new ArrayList<Alarm_Info_Block>();
        ArrayList<Alarm_Info_Block> Sub_Subtyp_0 = new ArrayList<Alarm_Info_Block>();


        array_of_alarm.clear();
        Api api =(Api) context.getApplicationContext();

        //Bus Sensors durchsuchen und listen erzeugen
        ArrayList<IG_Parameter> ig_bus_sensor = new ArrayList<IG_Parameter>();
        get_busalarm_groups:
        {
            // As in the open-detector scan, the loop index is the slot index for both lookups and
            // becomes the row's Slotindex.
            ig_bus_sensor = api.get_IG_Parameter_List_By_List_Type(617);

            for (i = 0; i < ig_bus_sensor.size(); i++)
            {
                IG_Parameter ig_parameter = api.get_IG_parameter(i);
                if (ig_parameter.Slot_Sub_Typ== 4680)
                {
                    State ig_state = api.get_Status_Slot(i);

                    if (ig_state instanceof State_Status) {
                        State_Status state_status = ((State_Status) ig_state);

                        // Forces both states to 2 and derives the alarm kinds from configuration
                        // in WITHOUT_SERVER mode; an unknown configured type yields kind 0 and
                        // hides that channel.
                        if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER) {
                            state_status.SH_Alarm_State_A = 2;  //za define welche alarm meldungen vorhanden sind
                            state_status.SH_Alarm_State_B = 2;  //za define welche alarm meldungen vorhanden sind
                            state_status.SH_Alarm_Art_A = (byte) get_sm_type_state(ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A);  //za define welche alarm meldungen vorhanden sind
                            state_status.SH_Alarm_Art_B = (byte) get_sm_type_state(ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B);  //za define welche alarm meldungen vorhanden sind
                        }

                        // Presence is decided by the alarm kind, while the state still decides
                        // whether the row shows as acknowledged (1) or timed out (4).
                        if (state_status.SH_Alarm_Art_A != 0)//alarm aufgetaucht
                        {
                            boolean quitt_text_visibile=false;
                            boolean timeout_button=false;
                            if(state_status.SH_Alarm_State_A==1)quitt_text_visibile=true;
                            if(state_status.SH_Alarm_State_A==4)timeout_button=true;

                            Alarm_Info_Block alarm_block_a = new Alarm_Info_Block(ig_parameter, i, ig_parameter.knx_field_type_specific.slot_name, Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.symbol_id, context, 0)
                                    , ig_parameter.knx_field_type_specific.alarm.name_text_on_A
                                    , Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.alarm.symbol_A, context, 0)
                                    , 65
                                    , quitt_text_visibile
                                    , timeout_button
                                    , Alarm_Info_Block.BUTTON_HIDE
                                    ,state_status.event_time_a);
                            // Routes by configured type A; types outside 0, 1, 2, 10, 20, 30, 40,
                            // 60 and 61 are dropped by the router.
                            add_alarm_in_subalarm_list(Melder_Sub_Subtyp_1_2, Sub_Subtyp_10, Sub_Subtyp_40, Sub_Subtyp_30, Sub_Subtyp_20, Sub_Subtyp_60, Sub_Subtyp_61, Sub_Subtyp_0, alarm_block_a, ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_A);
                        }

                        // Channel B follows the same rules as A, tagged 66.
                        if (state_status.SH_Alarm_Art_B != 0)//alarm aufgetaucht
                        {
                            boolean timeout_button=false;
                            boolean quitt_text_visibile=false;
                            if(state_status.SH_Alarm_State_B==4)timeout_button=true;
                            if(state_status.SH_Alarm_State_B==1)quitt_text_visibile=true;

                            Alarm_Info_Block alarm_block_b = new Alarm_Info_Block(ig_parameter, i, ig_parameter.knx_field_type_specific.slot_name, Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.symbol_id, context, 0)
                                    , ig_parameter.knx_field_type_specific.alarm.name_text_on_B
                                    , Tools.get_Symbol_For_ETS_Zuordung(ig_parameter.knx_field_type_specific.alarm.symbol_B, context, 0)
                                    , 66
                                    , quitt_text_visibile
                                    , timeout_button
                                    , Alarm_Info_Block.BUTTON_HIDE
                                    ,state_status.event_time_b);
                            add_alarm_in_subalarm_list(Melder_Sub_Subtyp_1_2, Sub_Subtyp_10, Sub_Subtyp_40, Sub_Subtyp_30, Sub_Subtyp_20, Sub_Subtyp_60, Sub_Subtyp_61, Sub_Subtyp_0, alarm_block_b, ig_parameter.knx_field_type_specific.alarm.sicherheitsmodul_Typ_B);
                        }
                    }
                }
            }
        }

        ArrayList<IG_Parameter> ig_header_list = new ArrayList<IG_Parameter>();
        // Pairs each bucket with the one group slot of its type: 151 takes 1/2, 152 takes 10, 155
        // takes 40, 154 takes 30, 156 takes 60, 157 takes 61 and 150 takes 0. The call order fixes
        // the row order. Bucket 20 has no pairing here.
        add_sub_subtypes_into_sublist:
        {
            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(151);
            add_alarm_in_mainalarm_list(Melder_Sub_Subtyp_1_2,ig_header_list);

            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(152);
            add_alarm_in_mainalarm_list(Sub_Subtyp_10,ig_header_list);

            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(155);
            add_alarm_in_mainalarm_list(Sub_Subtyp_40,ig_header_list);

            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(154);
            add_alarm_in_mainalarm_list(Sub_Subtyp_30,ig_header_list);

            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(156);
            add_alarm_in_mainalarm_list(Sub_Subtyp_60,ig_header_list);

            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(157);
            add_alarm_in_mainalarm_list(Sub_Subtyp_61,ig_header_list);

            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(150);
            add_alarm_in_mainalarm_list(Sub_Subtyp_0,ig_header_list);

        }

        // Closes the dialog when no rows were produced and Data_Status_Info is 0. This fires the
        // dismiss listener, which stops the timer.
        if (array_of_alarm.size() == 0 && api.Data_Status_Info == 0
                && alert != null
                && (alert.isShowing())) {
            alert.dismiss();
        }
    }

    /**
     * Marks every row acknowledged and updates the cached channel state of its slot. A channel at
     * state 4 (timeout) drops to 0, any other state becomes 1. Rows tagged 65 use channel A
     * fields; all others use channel B.
     */
    private void quit_all_alarmmeldungen(int menue)
    {
        for(int i=0;i<array_of_alarm.size();i++) {
            Api api = (Api) context.getApplicationContext();
            final short slot_index = (short) array_of_alarm.get(i).Slotindex;
            Manual_Commands write_cmd = new Manual_Commands(slot_index);
            // Operation 119 with alarmnumber_valid 3 is the same acknowledgement command that
            // qutitbuttonpressed sends.
            write_cmd.Operation_Command = 119;
            write_cmd.alarmnumber_valid = 3;
            if (array_of_alarm.get(i).alarmnumber_a_b == 65)// A
            {
                write_cmd.alarmnumber = 65;

                if (((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_A == 4) {
                    ((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_A = 0;
                } else {
                    ((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_A = 1; // quitt text zeigen
                }

                array_of_alarm.get(i).alarm_quitt = true;

            } else {
                write_cmd.alarmnumber = 66;
                if (((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_B == 4) {
                    ((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_B = 0;

                } else {
                    ((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_B = 1;
                }
                array_of_alarm.get(i).alarm_quitt = true;
            }
        }
        // Redraws the adapter from the updated rows.
        if (arrayadapter != null)arrayadapter.notifyDataSetChanged();
    }

    /**
     * The tag on the pressed view is unboxed as the int row index, so it has to be an Integer
     * within array_of_alarm. A header of group 151 starts the disarm flow, which sends its own
     * command from Passwort_eingegeben. Other headers send operation 119 with alarmnumber 0 and
     * set the group alert state to 1. Detector rows send 119 with 65 or 66 and set that channel's
     * state to 1.
     */
    @Override
    public void qutitbuttonpressed(View v) {

        int index_in_list = (int) v.getTag();

        Log.v("ws1000", "alarm nutton qutit pressed number:" + index_in_list + "index: " + array_of_alarm.get(index_in_list).Slotindex);
        Api api = (Api) context.getApplicationContext();
        final short slot_index = (short) array_of_alarm.get(index_in_list).Slotindex;
        Manual_Commands write_cmd = new Manual_Commands(slot_index);

        write_cmd.Operation_Command = 119;
        write_cmd.alarmnumber_valid = 3;

        if (array_of_alarm.get(index_in_list).title)//gesamtalarmgruppe
        {
            // Group 151 needs the security module's access code before anything is sent; the
            // command prepared above is not used on this path.
            if (array_of_alarm.get(index_in_list).ig_parameter.Slot_Sub_Typ == 151)
            {
                write_cmd.alarmnumber = 0;

                Passworteingabe passwortentscharfen=null;
                // Exactly one slot of type 4350 is expected. Otherwise only an error is logged and
                // nothing happens.
                ArrayList<IG_Parameter> ig_parameter_list = api.get_IG_Parameter_List_By_Slot_Type(4350);
                if(ig_parameter_list.size()==1)
                {
                    // A non-empty code opens the password dialog, whose answer arrives later in
                    // Passwort_eingegeben. An empty code disarms at once.
                    if(!ig_parameter_list.get(0).knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen.equals(""))
                    {

                        passwortentscharfen= new Passworteingabe(context, ig_parameter_list.get(0).knx_field_type_specific.sicherungsmodul.Zugangscode_Entschaerfen);
                        passwortentscharfen.action=Passworteingabe.UEBRPRÜFEN;
                        passwortentscharfen.register_callback(this);
                        passwortentscharfen.show();
                    }
                    else
                    {
                        Passwort_eingegeben(true,"");
                    }
                }
                else Log.e("ws1000","es big mehere Slots fuer das Sicherungsmodul");

                // Clears the hold flag so the periodic rebuild resumes.
                quitbutton_touched=false;
            }
            else //normale alarmgruppme ohne jedem sensor oder technische alarabe
            {
                write_cmd.alarmnumber = 0;

                ((State_Status) api.get_Status_Slot(slot_index)).SH_SM_Group_Alert_State = 1;
                api.Set_WS1000_Manuell_Command(write_cmd);
                Log.v("ws1000", "quit group of  " + array_of_alarm.get(index_in_list).ig_parameter.Slot_Super_Typ + ", sub: " + array_of_alarm.get(index_in_list).ig_parameter.Slot_Sub_Typ);

                if (arrayadapter != null)arrayadapter.notifyDataSetChanged();
                quitbutton_touched=false;
            }
        }
        else// alarmt quittiern
        {
            // Rows tagged 65 acknowledge channel A; every other row goes to channel B.
            if (array_of_alarm.get(index_in_list).alarmnumber_a_b == 65)// A
            {
                write_cmd.alarmnumber = 65;
                ((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_A = 1;
                array_of_alarm.get(index_in_list).alarm_quitt = true;

            } else {
                write_cmd.alarmnumber = 66;
                ((State_Status) api.get_Status_Slot(slot_index)).SH_Alarm_State_B = 1;
                array_of_alarm.get(index_in_list).alarm_quitt = true;
            }

            // Sent after the cache has been updated, using the slot index taken from the row.
            api.Set_WS1000_Manuell_Command(write_cmd);

            Log.v("ws1000", "send value: " + write_cmd.input_value + ", " + array_of_alarm.get(index_in_list).alarmnumber_a_b);
            if (arrayadapter != null)arrayadapter.notifyDataSetChanged();
            quitbutton_touched=false;
        }
    }

    @Override
    public void qutitbuttontouched(View v, boolean pressed) {
        if(pressed)
        {
            Log.v("ws1000","quitbuton touched 1");
            quitbutton_touched = true;
        }
        else
        {
            Log.v("ws1000","quitbuton touched 0");
            quitbutton_touched = false;
        }
    }

    /**
     * Appends the block to the bucket matching sm_typ, with 1 and 2 sharing one bucket. Type 0
     * rows have their button raised to BUTTON_VISIBLE so each can be acknowledged alone. Any other
     * type adds nothing. The result is always 0.
     */
    private int add_alarm_in_subalarm_list(ArrayList<Alarm_Info_Block> Melder_Sub_Subtyp_1_2, ArrayList<Alarm_Info_Block> Sub_Subtyp_10, ArrayList<Alarm_Info_Block> Sub_Subtyp_40, ArrayList<Alarm_Info_Block> Sub_Subtyp_30, ArrayList<Alarm_Info_Block> Sub_Subtyp_20,ArrayList<Alarm_Info_Block> Sub_Subtyp_60,ArrayList<Alarm_Info_Block> Sub_Subtyp_61,ArrayList<Alarm_Info_Block> Sub_Subtyp_0, Alarm_Info_Block alarm_block, int sm_typ)
    {
        switch (sm_typ)
        {
            case 1:
            case 2:
                Melder_Sub_Subtyp_1_2.add(alarm_block);
                break;
            case 10:
                Sub_Subtyp_10.add(alarm_block);
                break;
            case 40:
                Sub_Subtyp_40.add(alarm_block);
                break;
            case 30:
                Sub_Subtyp_30.add(alarm_block);
                break;
            case 20:
                Log.v("ws1000", "verschlussmleder geaddet");
                Sub_Subtyp_20.add(alarm_block);
                break;
            case 60:
                Sub_Subtyp_60.add(alarm_block);
                break;
            case 61:
                Sub_Subtyp_61.add(alarm_block);
                break;
            case 0:
                alarm_block.button_visible = Alarm_Info_Block.BUTTON_VISIBLE;
                Sub_Subtyp_0.add(alarm_block);
                break;
        }
        return 0;
    }

    /**
     * Adds a group header plus its bucket to array_of_alarm, provided exactly one header slot was
     * found. With rows present, the header button follows the group type and the cached group
     * alert state. With no rows, a header appears only if the group state is nonzero; it is then
     * followed by the single detector the state names.
     */
    private void add_alarm_in_mainalarm_list(ArrayList<Alarm_Info_Block> Melder_Sub_Subtyp, ArrayList<IG_Parameter> ig_list)
    {
        Api api = (Api) context.getApplicationContext();
        String button_string_all = "";
        // DARK is the fallback that stays in place when no branch below changes it.
        int hide_button = Alarm_Info_Block.BUTTON_DARK;

        if (ig_list.size() != 1)
        {
            Log.e("ws1000", "listsize != null");
        }
        else {
            int k=0;
            IG_Parameter ig_parameter = ig_list.get(0);
            int index_off_list = api.getIndexOffArray(ig_parameter);


            if(Melder_Sub_Subtyp.size()!=0)
            {
                // Groups other than 151 and 150 use the default branch: state 0 hides the button,
                // state 1 shows "deaktivieren" darkened and any other state shows it active. 151
                // offers "entschaerfen" for any nonzero state.
                switch (ig_parameter.Slot_Sub_Typ)
                {
                    default:

                        // WITHOUT_SERVER forces state 3, so the button is always active in that
                        // mode.
                        if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER)
                            ((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State = 3;

                        if (((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State == 0) {
                            button_string_all = null;
                            hide_button = Alarm_Info_Block.BUTTON_HIDE;
                        } else if (((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State == 1) {
                            button_string_all = context.getResources().getString(R.string.deaktivieren);
                            hide_button = Alarm_Info_Block.BUTTON_DARK;
                        } else {
                            button_string_all = context.getResources().getString(R.string.deaktivieren);
                            hide_button = Alarm_Info_Block.BUTTON_VISIBLE;
                        }
                        break;
                    case 151:

                        if (Api.DEVICE_TYPE == Api.WITHOUT_SERVER)
                            ((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State = 3;

                        if (((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State == 0) {
                            button_string_all = null;
                            hide_button = Alarm_Info_Block.BUTTON_HIDE;
                        } else {
                            button_string_all = context.getResources().getString(R.string.entschaerfen);
                            hide_button = Alarm_Info_Block.BUTTON_VISIBLE;
                        }
                        break;
                    case 150:
                        //alarm quittieren button
                        if (Melder_Sub_Subtyp.size() <= 1) {
                            button_string_all = null;
                            hide_button = Alarm_Info_Block.BUTTON_HIDE;
                        } else {
                            boolean activ=false;
                        for(k=0;k<Melder_Sub_Subtyp.size();k++)
                        {
                            if(!Melder_Sub_Subtyp.get(k).alarm_quitt)
                            {
                                activ=true;
                            }
                        }

                            if(activ) {
                                button_string_all = context.getResources().getString(R.string.alle_quittieren);
                                hide_button = Alarm_Info_Block.BUTTON_VISIBLE;
                            }
                            else button_string_all = context.getResources().getString(R.string.alle_quittieren);
                        }
                        break;
                }
                Alarm_Info_Block head_Block = new Alarm_Info_Block(ig_parameter, index_off_list, ig_parameter.knx_field_type_specific.slot_name, button_string_all, hide_button,false,null);
                array_of_alarm.add(head_Block);//headblock adden

                for (k=0; k < Melder_Sub_Subtyp.size(); k++) array_of_alarm.add(Melder_Sub_Subtyp.get(k));
            }
            else
            {
                // An empty bucket with a nonzero group state still shows the header with an active
                // "deaktivieren" button.
                if (((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State != 0)
                {
                    button_string_all = context.getResources().getString(R.string.deaktivieren);
                    hide_button = Alarm_Info_Block.BUTTON_VISIBLE;
                    Alarm_Info_Block head_Block = new Alarm_Info_Block(ig_parameter, index_off_list, ig_parameter.knx_field_type_specific.slot_name, button_string_all, hide_button,false,null);
                    array_of_alarm.add(head_Block);


                    // The group state's alert number serves as a slot index for the row's
                    // Slotindex, for get_IG_parameter and for the event-time lookup. A null
                    // parameter adds no detector row.
                    int alarm_number = ((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_AlertNumber;
                    IG_Parameter live_ig_parameter = api.get_IG_parameter(((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_AlertNumber);
                    if (live_ig_parameter != null)
                    {
                        // SH_SM_Group_AlertChannel chooses channel A (65) or B (66); any other
                        // value leaves just the header.
                        if (((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_AlertChannel == 65) {
                            // This row is always shown as acknowledged and never as timed out,
                            // with the button hidden.
                            Alarm_Info_Block alarm_block_a = new Alarm_Info_Block(live_ig_parameter, alarm_number, live_ig_parameter.knx_field_type_specific.slot_name, Tools.get_Symbol_For_ETS_Zuordung(live_ig_parameter.knx_field_type_specific.symbol_id, context, 0)
                                    , live_ig_parameter.knx_field_type_specific.alarm.name_text_on_A
                                    , Tools.get_Symbol_For_ETS_Zuordung(live_ig_parameter.knx_field_type_specific.alarm.symbol_A, context, 0)
                                    , 65
                                    , true
                                    , false
                                    , Alarm_Info_Block.BUTTON_HIDE
                                    ,((State_Status) api.get_Status_Slot(alarm_number)).event_time_a);

                            array_of_alarm.add(alarm_block_a);
                        } else if (((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_AlertChannel == 66) {
                            Alarm_Info_Block alarm_block_b = new Alarm_Info_Block(live_ig_parameter, alarm_number, live_ig_parameter.knx_field_type_specific.slot_name, Tools.get_Symbol_For_ETS_Zuordung(live_ig_parameter.knx_field_type_specific.symbol_id, context, 0)
                                    , live_ig_parameter.knx_field_type_specific.alarm.name_text_on_B
                                    , Tools.get_Symbol_For_ETS_Zuordung(live_ig_parameter.knx_field_type_specific.alarm.symbol_B, context, 0)
                                    , 66
                                    , true
                                    , false
                                    , Alarm_Info_Block.BUTTON_HIDE
                                    ,((State_Status) api.get_Status_Slot(alarm_number)).event_time_b);
                            array_of_alarm.add(alarm_block_b);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void Passwort_eingegeben(boolean access_granted, String value) {

        if (access_granted) {
            Api api = (Api) context.getApplicationContext();

            ArrayList<IG_Parameter> ig_header_list = new ArrayList<IG_Parameter>();
            ig_header_list = api.get_IG_Parameter_List_By_Slot_Type(4350);

            // Without exactly one 4350 slot only an error is logged, and the dialog stays open.
            if (ig_header_list.size() == 1) {
                int index_off_list = api.getIndexOffArray(ig_header_list.get(0));
                Manual_Commands write_cmd = new Manual_Commands(index_off_list);
                write_cmd.Operation_Command = 116;
                write_cmd.Operation_CMD_NST = 0;
                write_cmd.Nst_Modus = 0;
                write_cmd.Position_Percentage = 0;
                write_cmd.Blind_Percentage = 0;
                write_cmd.Steps = 0;
                api.Set_WS1000_Manuell_Command(write_cmd);
                ((State_Status) api.get_Status_Slot(index_off_list)).SH_SM_Group_Alert_State = 1;
                if (arrayadapter != null) arrayadapter.notifyDataSetChanged();
                // Dismissing also runs the dismiss listener, which stops the refresh timer.
                alert.dismiss();
                Log.v("ws1000", "entsch\u00e4rfe sicherheitsmodul");
            } else {
                Log.e("ws1000", "Error: einbruchmelder ungleich 1: " + ig_header_list.size());
            }
        }
        else
        {
            Toast.makeText(context, context.getResources().getString(R.string.zugriff_verweigert), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Maps a configured module type to the alarm-kind value written into the cached status in
     * WITHOUT_SERVER mode. 0 gives 1, 1 and 2 give 2, 10 gives 3, 20 gives 4, 40 gives 5, 30 gives
     * 6, 60 gives 7 and 61 gives 8. Any other type gives 0, which the alarm-window scan treats as
     * no alarm.
     */
    private int get_sm_type_state(int alarmtype)//alarmtyp wird umgewandelt in den zustand fuer die statusdaten
    {
        // Starts at 2 so that types 1 and 2 can simply break and keep it.
        int state = 2;

        switch (alarmtype)
        {
            case 0:
                state = 1;
                break;
            case 1:
            case 2:
                break;
            case 10:
                state = 3;
                break;
            case 20:
                state = 4;
                break;
            case 30:
                state = 6;
                break;
            case 40:
                state = 5;
                break;
            case 60:
                state = 7;
                break;
            case 61:
                state = 8;
                break;
            default:
                state = 0;
                break;
        }

        return state;
    }


}
