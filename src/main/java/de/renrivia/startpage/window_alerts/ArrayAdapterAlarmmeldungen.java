/*
 * An ArrayAdapter that renders each Alarm_Info_Block as one of two row layouts: a title row (slot
 * name, optional event time and a labelled button) or an alarm row (slot and message names,
 * channel name, two icons, event time or a no-reception text, dimmed once acknowledged). In both
 * layouts the button carries its list position as a tag and forwards clicks and touches to the
 * single listener registered through register_callback, so the owner can map a press back to
 * getItem(position). Rows are inflated fresh on every call; convertView is not reused.
 */
package de.renrivia.startpage.window_alerts;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class ArrayAdapterAlarmmeldungen extends ArrayAdapter<Alarmmeldungen_Window.Alarm_Info_Block> {

    /**
     * qutitbuttonpressed receives the button view, whose tag is the row position;
     * qutitbuttontouched gets on_down false only for ACTION_CANCEL and true for every other touch
     * action, including up and move.
     */
    public interface Inerface_ArrayAdapterAlarmmeldungen {
        public void qutitbuttonpressed(final View v);
        public void qutitbuttontouched(final View v, boolean on_down);
    }

    /**
     * Shared by every row's listeners, which check it for null at event time, so registering after
     * rows exist still works.
     */
    public Inerface_ArrayAdapterAlarmmeldungen interface_array_adapter = null;

    public ArrayAdapterAlarmmeldungen(Context context, ArrayList<Alarmmeldungen_Window.Alarm_Info_Block> Alarm_infos) {
        // Resource id 0 is passed because getView inflates its own layouts and never uses the
        // adapter's default one.
        super(context, 0, Alarm_infos);
    }

    public void register_callback(Inerface_ArrayAdapterAlarmmeldungen paramatamereweiterung){
        interface_array_adapter =  paramatamereweiterung;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Get the data item for this position

            final Alarmmeldungen_Window.Alarm_Info_Block Alarm_Info_View = getItem(position);

            View view;

        Log.v("ws1000","get view position: " + position);

            // The title flag alone picks the layout and which fields of the block are read.
            if (Alarm_Info_View.title == true){

                view = LayoutInflater.from(getContext()).inflate(R.layout.alarmmelungen_list_item_title, parent, false);
                // Lookup view for data population
                TextView kanal_name = (TextView) view.findViewById(R.id.kanal_name);
                Button quutittenknopf = (Button) view.findViewById(R.id.quuttierung);

                // Populate the data into the template view using the data object
                kanal_name.setText(Alarm_Info_View.Slotname);



                TextView event_time = (TextView) view.findViewById(R.id.event_time);
                quutittenknopf.setText(Alarm_Info_View.title_button);

                // The time is shown only when requested and present; otherwise the event_time view
                // keeps its layout default.
                if (Alarm_Info_View.with_event_time && Alarm_Info_View.event_time != null){
                    event_time.setVisibility(View.VISIBLE);
                    // Month is stored zero-based, hence the +1 (2 shows as 03); fields are
                    // zero-padded, so hour 7 and minute 5 give 07:05.
                    String event_time_string = Alarm_Info_View.event_time.getWeekday_String(getContext(),Alarm_Info_View.event_time.weekday) + ", " +
                            String.format("%02d", Alarm_Info_View.event_time.day) + "." + String.format("%02d", (int)Alarm_Info_View.event_time.month + 1) +
                            "." + String.format("%04d", Alarm_Info_View.event_time.year) + ",  " + String.format("%02d", Alarm_Info_View.event_time.hour) + ":" +
                            String.format("%02d", Alarm_Info_View.event_time.minute);
                    event_time.setText(event_time_string);
                }

                // The position tag is how the listener learns which row's button was pressed.
                quutittenknopf.setTag(position);
                quutittenknopf.setAllCaps(false);

                quutittenknopf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (interface_array_adapter != null) interface_array_adapter.qutitbuttonpressed(v);
                    }
                });

                // Returning false lets the button still handle the touch, so the click listener
                // fires as well.
                quutittenknopf.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {
                        if (interface_array_adapter != null) {
                            if (event.getAction() == MotionEvent.ACTION_CANCEL) interface_array_adapter.qutitbuttontouched(v,false);
                            else interface_array_adapter.qutitbuttontouched(v,true);
                        }
                        return false;
                    }
                });

                // BUTTON_VISIBLE shows at full opacity, BUTTON_DARK at half, and BUTTON_HIDE and
                // BUTTON_GONE both use INVISIBLE, which keeps the button's space in the row; any
                // other value leaves the button as inflated.
                if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_VISIBLE){
                    quutittenknopf.setAlpha(1.0f);
                    quutittenknopf.setVisibility(View.VISIBLE);
                }else if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_DARK){
                    quutittenknopf.setAlpha(0.5f);
                    quutittenknopf.setVisibility(View.VISIBLE);
                } else if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_HIDE){
                    quutittenknopf.setVisibility(View.INVISIBLE);
                }else if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_GONE){
                    quutittenknopf.setVisibility(View.INVISIBLE);
                }
            } else{
                view = LayoutInflater.from(getContext()).inflate(R.layout.alarmmelungen_list_item, parent, false);
                // Lookup view for data population
                TextView kanal_name = (TextView) view.findViewById(R.id.kanal_name);
                TextView alarmmeldungname = (TextView) view.findViewById(R.id.alarmmeldungsname);

                ImageView kanal_symbol = (ImageView) view.findViewById(R.id.kanalsymbol);
                TextView alarmmeldung = (TextView) view.findViewById(R.id.alarmmeldung);
                TextView event_time = (TextView) view.findViewById(R.id.event_time);

                ImageView alarmsymbol = (ImageView)  view.findViewById(R.id.alarmsymbol);

                Button buttonimListviewButton_Bar = (Button) view.findViewById(R.id.quuttierung);

                String event_time_string = "";

                // A timed-out block shows the no-reception string; otherwise event_time is read
                // without a null check, so it must be set.
                if (Alarm_Info_View.timeout){
                    event_time_string = getContext().getString(R.string.kein_empfang);
                }
                else event_time_string = Alarm_Info_View.event_time.getWeekday_String(getContext(),Alarm_Info_View.event_time.weekday) + ", " + String.format("%02d", Alarm_Info_View.event_time.day) + "." +
                        String.format("%02d", (int)Alarm_Info_View.event_time.month + 1) + "." + String.format("%04d", Alarm_Info_View.event_time.year) + ",  " +
                        String.format("%02d", Alarm_Info_View.event_time.hour) + ":" + String.format("%02d", Alarm_Info_View.event_time.minute);

                event_time.setText(event_time_string);
                // Alarm_Message_Name must be non-null; when empty, the message line is removed and
                // the slot name gets two lines to fill the space.
                if (Alarm_Info_View.Alarm_Message_Name.equals("")){
                    alarmmeldungname.setVisibility(View.GONE);
                    kanal_name.setText(Alarm_Info_View.Slotname);
                    kanal_name.setLines(2);
                }else{
                    alarmmeldungname.setVisibility(View.VISIBLE);
                    alarmmeldungname.setText(Alarm_Info_View.Alarm_Message_Name);
                    kanal_name.setText(Alarm_Info_View.Slotname);
                    kanal_name.setLines(1);
                }
                // The middle text shows the channel name, and both icons come from resource ids
                // stored in the block.
                alarmmeldung.setText(Alarm_Info_View.Alarm_Channel_Name);
                alarmsymbol.setImageResource(Alarm_Info_View.img_resource_id_alarm);
                kanal_symbol.setImageResource(Alarm_Info_View.img_resource_id_kanal);
                // Same position tag as in title rows, so the listener handles both row types
                // alike.
                buttonimListviewButton_Bar.setTag(position);

                // Acknowledged alarms are dimmed to 30% opacity across every element, the button
                // included; the else branch restores full opacity.
                if (Alarm_Info_View.alarm_quitt){
                    kanal_name.setAlpha (0.3f);
                    alarmmeldung.setAlpha(0.3f);
                    alarmsymbol.setAlpha(0.3f);
                    kanal_symbol.setAlpha(0.3f);
                    event_time.setAlpha(0.3f);
                    buttonimListviewButton_Bar.setAlpha(0.3f);
                }else {
                    kanal_name.setAlpha (1.0f);
                    alarmmeldung.setAlpha(1.0f);
                    alarmsymbol.setAlpha(1.0f);
                    kanal_symbol.setAlpha(1.0f);
                    event_time.setAlpha(1.0f);
                    buttonimListviewButton_Bar.setAlpha(1.0f);
                }


                buttonimListviewButton_Bar.setAllCaps(false);
                buttonimListviewButton_Bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interface_array_adapter != null) interface_array_adapter.qutitbuttonpressed(v);
                    }
                });

                // Same touch forwarding as title rows; false keeps the click working.
                buttonimListviewButton_Bar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (interface_array_adapter != null) {
                            if (event.getAction() == MotionEvent.ACTION_CANCEL) interface_array_adapter.qutitbuttontouched(v,false);
                            else interface_array_adapter.qutitbuttontouched(v,true);
                        }
                        return false;

                    }
                });
                // Alarm rows show the button for BUTTON_VISIBLE and make it INVISIBLE for
                // BUTTON_HIDE and BUTTON_GONE; other values leave its inflated visibility.
                if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_VISIBLE){
                    buttonimListviewButton_Bar.setVisibility(View.VISIBLE);
                }
                else if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_HIDE) {
                    buttonimListviewButton_Bar.setVisibility(View.INVISIBLE);
                }else if (Alarm_Info_View.button_visible == Alarmmeldungen_Window.Alarm_Info_Block.BUTTON_GONE) {
                    buttonimListviewButton_Bar.setVisibility(View.INVISIBLE);
                }

            }
        // Return the completed view to render on screen
        return view;
    }

}
