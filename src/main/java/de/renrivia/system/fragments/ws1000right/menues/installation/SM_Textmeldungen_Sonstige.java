/*
 * Lists three message texts of the single parameter set with slot type 4350 and opens an
 * SM_Editable_Texte_Name dialog to edit the tapped one. The texts come from the keine_melder,
 * knx_reset and steuerung_reset fields of its knx_field_type_specific.sicherungsmodul.
 * buildListView fills the field list through getList and gives it to a ListRightArrayAdapter, and
 * redrawListView refills that same object before the base redraw. onItemClick indexes the field
 * list by position, so buildListView must have run before any click. If the lookup does not return
 * exactly one set, getList leaves the list empty and onItemClick logs and returns.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Sicherheitsmodul.SM_Editable_Texte_Name;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class SM_Textmeldungen_Sonstige extends SystemFragment {
    /**
     * Row ids compared with the clicked view's id. getList assigns its three rows 0, 1 and 2 in
     * this order.
     */
    public static final int	ID_KEINE_OFFENEN_MELDER	= 0;
    public static final int ID_KNX_BUS_RESET		= 1;
    public static final int ID_RESET			    = 2;

    /**
     * The rows on screen. getList clears and refills this same instance, which is also the one
     * passed to the adapter.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public SM_Textmeldungen_Sonstige(){
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void buildListView(int position_in_list) {
        ListView lv 				= getListView();

        list 						= getList();
        adapter 					= new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,position_in_list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }
    @Override
    public void redrawListView(){
        // The result is not needed because getList refills the field list in place and resets the
        // title and back button.
        getList();
        super.redrawListView();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // This reads the field list of rows. The local list declared below holds parameter sets
        // instead.
        if(!list.get(position).isClickable)
            return;

        Context c						= getActivity();
        ArrayList<IG_Parameter> list    = ((Api) c.getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(4350);
        int id_clicked                  = view.getId();

        // Only a single set can be edited. With zero or several, the method returns before the
        // right-hand callback.
        if(list.size() != 1){
            Log.e("ws1000", "Error: einbruchmelder ungleich 1: " + list.size());
            return;
        }

        // The cases differ only in the resource naming the text and in the integer handed to the
        // dialog: 7, 8 and 9 in case order. Each prompt is the new-text resource followed by the
        // quoted name and a colon.
        switch (id_clicked){
            case ID_KEINE_OFFENEN_MELDER:
                IG_Parameter p 				= list.get(0);
                String prompt				= getActivity().getResources().getString(R.string.neuer_text_fuer) + " \"" + getActivity().getResources().getString(R.string.kein_ausgelöster_melder) + "\":";
                String p2                   = getActivity().getResources().getString(R.string.kein_ausgelöster_melder);
                new SM_Editable_Texte_Name(getActivity(), p, this, 7, prompt, p2);
                break;
            case ID_KNX_BUS_RESET:
                p 				= (IG_Parameter) list.get(0);
                prompt			= getActivity().getResources().getString(R.string.neuer_text_fuer) + " \"" + getActivity().getResources().getString(R.string.spannungsausfall_bus) + "\":";
                p2              = getActivity().getResources().getString(R.string.spannungsausfall_bus);
                new SM_Editable_Texte_Name(
                    getActivity(),
                 p,
                 this,
                    8,
                 prompt,
                 p2
            );
                break;
            case ID_RESET:
                p 				= (IG_Parameter) list.get(0);
                prompt			= getActivity().getResources().getString(R.string.neuer_text_fuer) + " \"" + getActivity().getResources().getString(R.string.neustart) + "\":";
                p2              = getActivity().getResources().getString(R.string.neustart);
                new SM_Editable_Texte_Name(getActivity(), p, this,9, prompt, p2);
                break;
        }
        // Called with a null fragment once the checks pass, whatever the switch did.
        mcallback_right.callback_right(null,"");
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

    private ArrayList<SystemList> getList(){
        Context c						= getActivity();
        Resources res					= c.getResources();
        // Cleared before refilling so that repeated redraws do not append duplicate rows.
        this.list.clear();
        ArrayList<IG_Parameter> list    = ((Api) c.getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(4350);
        IG_Parameter p;

        if(list.size() != 1){
            Log.e("ws1000", "Error: einbruchmelder ungleich 1: " + list.size());
        } else {
            p 					= (IG_Parameter) list.get(0);
            // The three rows take their values from the one set in the order of the ID_ constants,
            // each labelled by its resource string.
            String s1           = p.knx_field_type_specific.sicherungsmodul.keine_melder;
            this.list.add(new SystemList(res.getString(R.string.kein_ausgelöster_melder), 0,true,true,s1,position_in_der_liste));

            s1 = p.knx_field_type_specific.sicherungsmodul.knx_reset;
            this.list.add(new SystemList(res.getString(R.string.spannungsausfall_bus), 1,true,true,s1,position_in_der_liste));

            s1 = p.knx_field_type_specific.sicherungsmodul.steuerung_reset;
            this.list.add(new SystemList(res.getString(R.string.neustart), 2,true,true,s1,position_in_der_liste));
        }

        // The title becomes sicherheitsmodul/textmeldungen/sonstige, and the back button is made
        // visible.
        TextView title_text = ((TextView)getActivity().findViewById(R.id.navigation_bar_text));
        title_text.setText(getActivity().getResources().getString(R.string.sicherheitsmodul)+"/"+getActivity().getResources().getString(R.string.textmeldungen)+"/"+getActivity().getResources().getString(R.string.sonstige));
        Button back_button = ((Button)getActivity().findViewById(R.id.backButton));
        back_button.setVisibility(View.VISIBLE);

        return this.list;
    }
}
