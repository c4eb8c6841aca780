/*
 * Shows a dialog that follows a radio module client while devices are being learned, and lists the
 * devices that appear during that time. The constructor takes a snapshot of the IG parameters of
 * list type 621, builds the dialog, and starts a handler loop. The loop calls actualizeView after
 * 2 s and then every 1 s until the dialog is dismissed. client_state_received stores a state array
 * from outside and runs the same refresh. Each refresh compares the current list-type-621
 * parameters with the snapshot by reference and shows the new entries, newest first. The finish
 * button sends a client-state request whose first byte is 2 and cancels the dialog, which stops
 * the loop.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Funkverbindung_Lernen extends Alert_Window {

    Context context;
    Api api;
    AlertDialog.Builder alt_bld;
    /**
     * Snapshot of the list-type-621 parameters seen so far. actualizeView appends each newly seen
     * object here, so an entry is reported only once.
     */
    private ArrayList<IG_Parameter> olg_ig_para_list = new ArrayList<IG_Parameter>();
    /**
     * Entries learned while this dialog is open, newest at index 0. The count text and the row
     * list are built from this list.
     */
    private ArrayList<IG_Parameter> new_learned_Slots = new ArrayList<IG_Parameter>();
    /**
     * Last state array received through client_state_received. Only element 0 is read: it is
     * compared against 1, and the refresh branch overwrites it with 0.
     */
    short[]state=new short[6];
    private final boolean debug_learning=false;

    public Funkverbindung_Lernen(Context c) {

        new_learned_Slots.clear();;
        olg_ig_para_list.clear();
        context=c;

        api = (Api) context.getApplicationContext();
        // handler and the runnable are declared further down, but as field initializers they are
        // already set before this constructor body runs. This first refresh comes after 2 s, and
        // the runnable then posts itself every 1 s.
        handler.postDelayed(runnable_refresh_status_funk, 2000);
        // Baseline for detecting new slots. Anything returned later that is not one of these exact
        // objects counts as newly learned.
        olg_ig_para_list=api.get_IG_Parameter_List_By_List_Type(621);

        alt_bld = new AlertDialog.Builder(context, R.style.PopupThemeDark);
        alt_bld.setIcon(R.drawable.ic_settings_input_antenna_white_18dp);

        alt_bld.setView(R.layout.lenen_layout);
        alt_bld.setTitle(R.string.lernen);
        alert = alt_bld.create();
        alert.show();

        // Outside touches are ignored, so the dialog closes only through the finish button or a
        // back cancel. Either way the dismiss listener below stops polling.
        alert.setCanceledOnTouchOutside(false);

        final LinearLayout new_slot_layer=alert.findViewById(R.id.scorlloview_layer);

        // Without removing the callbacks, the runnable would keep reposting itself and calling
        // actualizeView on the closed dialog every second.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                        Log.v("ws1000","dialog dismissed");
                handler.removeCallbacks(runnable_refresh_status_funk);
            }
        });


        // The list area stays hidden until actualizeView finds at least one new slot.
        new_slot_layer.setVisibility(View.GONE);

        // The button reuses the zeit_info_button id from the layout. It opens a separate info
        // dialog whose only button just closes it.
        final ImageButton funk_info_button=alert.findViewById(R.id.zeit_info_button);
        funk_info_button.setVisibility(View.VISIBLE);
        funk_info_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder3 = new AlertDialog.Builder(context, R.style.PopupTheme);
                builder3.setIcon(R.drawable.licht_ein);
                builder3.setMessage(context.getResources().getString(R.string.info_funk));
                builder3.setPositiveButton(context.getResources().getString(R.string.weiter),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        });
                builder3.setTitle(context.getResources().getString(R.string.info_funk_titel));
                AlertDialog alert3 = builder3.create();
                alert3.show();
                alert3.setCanceledOnTouchOutside(false);
            }
        });

        final int slot_client_number=api.server_info.get_funk_modul_client_number();
        // The client index must be non-negative and inside clients, and both its TCP and serial
        // states must equal 2. Otherwise the not-connected text is shown and the second text line
        // is blanked.
        if(slot_client_number>=0&&slot_client_number<api.server_info.clients.length&&api.server_info.clients[slot_client_number].State_TCP==2&&api.server_info.clients[slot_client_number].State_Serial==2)
        {
            //Text der Anleitung ausgeben
            TextView tv = alert.findViewById(R.id.lernen_text1);
            tv.setText(context.getResources().getString(R.string.die_steuerung_befindet_sich_in));
            tv=alert.findViewById(R.id.lernen_text2);
            tv.setText(context.getResources().getString(R.string.bitte_folgen_sie_der_anleitung_des_));
            tv.setVisibility(View.VISIBLE);
        }
        else
        {
            TextView tv = alert.findViewById(R.id.lernen_text1);
            tv.setText(context.getResources().getString(R.string.steuerung_ist_nicht_angschlossen));
            tv=alert.findViewById(R.id.lernen_text2);
            tv.setText("");
        }
        // The second layout button stays hidden until actualizeView detects the learnmode 254
        // case.
        alert.findViewById(R.id.abbrechen).setVisibility(View.INVISIBLE);
        final Button OK = alert.findViewById(R.id.OK);
        OK.setText(context.getString(R.string.beenden));
        OK.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                byte buffer[]=new byte[6];
                // Six-byte payload for send_Set_Client_State with first byte 2 and the rest 0. The
                // reactivation button in actualizeView sends the same layout with first byte 1.
                buffer[0]=2;
                final int slot_client_number=api.server_info.get_funk_modul_client_number();
                // The index is re-read on click because it may have changed since the dialog
                // opened. Only a negative index is rejected here, and in that case the dialog is
                // still cancelled.
                if(slot_client_number>=0)
                {
                        api.send_Set_Client_State((short) 1, api.server_info.clients[slot_client_number].MAC_Adresse, buffer);
                }

                // Cancelling triggers the dismiss listener, which removes the pending refresh
                // callbacks.
                alert.cancel();
            }
        });
    }
    /**
     * slot is not used; the array is kept by reference and the view is refreshed right away. The
     * refresh branch later sets element 0 to 0 in this same array.
     */
    public void client_state_received(int slot, short state[])
    {
        this.state=state;
        actualizeView();
    }

    public void actualizeView()
    {
        // Guards against calls that arrive before the constructor has set api.
        if(api==null)return;
        final int slot_client_number=api.server_info.get_funk_modul_client_number();
        alert.findViewById(R.id.abbrechen).setVisibility(View.INVISIBLE);
        // Same connection check as in the constructor, repeated on every refresh. When learnmode
        // equals 254 and state[0] is not 1, the deactivated text and the reactivation button are
        // shown. Otherwise the new-slot scan runs.
        if(slot_client_number>=0&&slot_client_number<api.server_info.clients.length&&api.server_info.clients[slot_client_number].State_TCP==2&&api.server_info.clients[slot_client_number].State_Serial==2) {
            //Suche nach neuen Slots
            //überprüfen ob der Lernmodus beendet wurde von extern
            if((api.server_info.clients[slot_client_number].learnmode==254)&&(state[0]!=1))
            {
                //Lernmodus wurde beendet
                final TextView tv2 = alert.findViewById(R.id.lernen_text2);
                // The listener is assigned again on every one-second refresh while this case
                // holds. Each click handler reads the current client index itself.
                tv2.setVisibility(View.VISIBLE);
                TextView tv = alert.findViewById(R.id.lernen_text1);
                tv.setText(R.string.der_lernmodus_wurde_deaktiviert);
                final Button ack = alert.findViewById(R.id.abbrechen);
                ack.setVisibility(View.VISIBLE);
                ack.setText(R.string.lernmodus_aktivieren);
                ack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        byte buffer[] = new byte[6];
                        buffer[0] = 1;
                        final int slot_client_number = api.server_info.get_funk_modul_client_number();
                        if (slot_client_number >= 0) {
                            // Remove then post again so that only one refresh chain runs. The next
                            // refresh then comes after 2 s instead of 1 s.
                            handler.removeCallbacks(runnable_refresh_status_funk);
                            handler.postDelayed(runnable_refresh_status_funk, 2000);
                            api.send_Set_Client_State((short) 1, api.server_info.clients[slot_client_number].MAC_Adresse, buffer);
                            TextView tv = alert.findViewById(R.id.lernen_text1);
                            tv.setText(context.getResources().getString(R.string.die_steuerung_befindet_sich_in));
                            tv = alert.findViewById(R.id.lernen_text2);
                            tv.setText(context.getResources().getString(R.string.bitte_folgen_sie_der_anleitung_des_));
                            tv.setVisibility(View.VISIBLE);
                            //ack gedrückt, verstecken
                            v.setVisibility(View.GONE);
                        }
                    }
                });
                tv2.setText("");
            }else {
                // Clearing element 0 means a later learnmode of 254 shows the deactivated case,
                // unless a newer state with element 0 equal to 1 arrives first.
                state[0]=0;
                TextView tv = alert.findViewById(R.id.lernen_text1);
                tv.setText(context.getResources().getString(R.string.die_steuerung_befindet_sich_in));
                final TextView tv2 = alert.findViewById(R.id.lernen_text2);
                tv2.setVisibility(View.VISIBLE);


                // The scan runs only when the count differs from the snapshot. For example, a
                // snapshot of 3 and a current list of 4 with one unseen object adds that object to
                // both lists and sets the found flag.
                ArrayList<IG_Parameter> nls = api.get_IG_Parameter_List_By_List_Type(621);
                int new_slot_gefunden=0;
                if (nls.size() != olg_ig_para_list.size()) {
                    //neuer Slot Gefunden
                    for (int i = 0; i < nls.size(); i++) {
                        boolean new_slot=true;
                        for (int i2 = 0; i2 < olg_ig_para_list.size(); i2++) {
                            // Reference comparison: an entry counts as known only if it is the
                            // same object as one already in the snapshot.
                            if(olg_ig_para_list.get(i2)==nls.get(i)) {
                                new_slot=false;
                            }
                        }
                        if(new_slot)
                        {
                            olg_ig_para_list.add(nls.get(i));
                            // Inserting at 0 puts the most recently learned slot at the top of the
                            // rows built below.
                            new_learned_Slots.add(0, nls.get(i));
                            new_slot_gefunden=1;
                        }
                    }
                }

                if(new_slot_gefunden==1)
                {
                    final LinearLayout new_slot_layer=alert.findViewById(R.id.scorlloview_layer);
                    new_slot_layer.setVisibility(View.VISIBLE);
                    final LinearLayout lenen_layer_liste_neuer_slots=alert.findViewById(R.id.liste_neuer_slots);
                    lenen_layer_liste_neuer_slots.setVisibility(View.VISIBLE);
                    // The whole list is rebuilt from new_learned_Slots on each change, so old rows
                    // are cleared first.
                    lenen_layer_liste_neuer_slots.removeAllViews();

                    if(alert!=null) {


                        // A count of 1 uses the singular string; 0 never reaches here because a
                        // new slot was just added.
                        if (new_learned_Slots.size()==1) {
                            tv2.setText(new_learned_Slots.size() + " " + context.getString(R.string.geraet_eingelernt));
                        } else {
                            tv2.setText(new_learned_Slots.size() + " " + context.getString(R.string.geraete_eingelernt));
                        }
                    }

                    for (int i = 0; i < new_learned_Slots.size(); i++) {
                        TableRow r = new TableRow(alert.getContext());

                        r.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
                        // Row ids are the list positions 0, 1, 2, … of new_learned_Slots.
                        r.setId(i);
                        r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        TextView txbnew = new TextView(context);
                        txbnew.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics()));
                        txbnew.setTextColor(Color.WHITE);
                        // The address is masked with 0x1ffffffL, so only its low 25 bits appear in
                        // brackets after the slot name.
                        txbnew.setText("- " + new_learned_Slots.get(i).knx_field_type_specific.slot_name + " (" + (new_learned_Slots.get(i).Node_Adress_original& 0x1ffffffL) + ")");
                        r.addView(txbnew);

                        lenen_layer_liste_neuer_slots.addView(r);
                    }

                }
                else
                {
                    // When nothing new is found, the instruction text is restored only if nothing
                    // was learned before. Otherwise the earlier count text remains.
                    if(new_learned_Slots.size() ==0) {
                        tv2.setText(context.getResources().getString(R.string.bitte_folgen_sie_der_anleitung_des_));
                    }
                }

            }
        }
        else
        {
            // Not connected: the same texts as in the constructor's failure case. Any list of new
            // slots stays as it was.
            TextView tv = alert.findViewById(R.id.lernen_text1);
            tv.setText(context.getResources().getString(R.string.steuerung_ist_nicht_angschlossen));
            tv=alert.findViewById(R.id.lernen_text2);
            tv.setText("");
        }
    }

    /**
     * Created on the thread that constructs this object, so actualizeView runs on that thread's
     * looper.
     */
    public Handler handler = new Handler();
    public Runnable runnable_refresh_status_funk = new Runnable()
    {
        public void run()
        {
            Log.v("ws1000", "aktualiseren eingelernte geraete.....");
            actualizeView();

            // Reposting after each run keeps a 1 s refresh cycle until removeCallbacks is called
            // on dismiss or before the reactivation restart.
            handler.postDelayed(runnable_refresh_status_funk, 1000);
        }
    };

}
