/*
 * Shows the five state texts of the single parameter set with slot type 159 as a list, one row per
 * state. The texts come from its knx_field_type_specific.scharfschalttexte fields, and tapping a
 * row opens an SM_Editable_Texte_Name dialog to edit that text. buildListView fills the field list
 * through getList and hands it to a ListRightArrayAdapter, and redrawListView refills that same
 * list object before the base class redraws. onItemClick indexes the field list, so buildListView
 * has to have run first. When the slot-type lookup does not return exactly one set, getList yields
 * an empty list and onItemClick logs and returns.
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

public class SM_Textmeldungen_Scharfschalttexte extends SystemFragment {
    /**
     * Row ids for the five states. getList gives its rows the same values 0 to 4 in this order,
     * and onItemClick compares the clicked row view's id against them.
     */
    public static final int	ID_UNSCHARF_NICHT_SCHLATBEREI	= 0;
    public static final int ID_UNSCHARF_UND_SCHALTBEREIT	= 1;
    public static final int ID_EXTERN_SCHARF				= 2;
    public static final int ID_INTERN_SCHARF				= 3;
    public static final int ID_VERZOEGERUNG_AKTIV			= 4;
    /**
     * The rows currently shown. getList clears and refills this instance, and onItemClick looks
     * rows up in it by the clicked position.
     */
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public SM_Textmeldungen_Scharfschalttexte(){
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

        // getList returns this.list itself, so this assignment keeps the same object that
        // redrawListView later refills in place.
        list 						= getList();
        adapter 					= new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,position_in_list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }
    @Override
    public void redrawListView(){
        // The return value is ignored because getList refills the field list and also resets the
        // title and back button before the base redraw.
        getList();
        super.redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Here list is still the field of rows, since the local list declared below only shadows
        // it from that point on. Rows not marked clickable are ignored.
        if(!list.get(position).isClickable)
            return;

        Context c						= getActivity();
        // The parameter sets are fetched afresh on each click, and from here on list means these
        // sets, not the rows.
        ArrayList<IG_Parameter> list    = ((Api) c.getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(159);
        int id_clicked                  = view.getId();

        // With zero or several matching sets there is no single set to edit. The click only logs
        // and returns, without reaching the right-hand callback.
        if(list.size() != 1){
            Log.e("ws1000", "Error: einbruchmelder ungleich 1: " + list.size());
            return;
        }

        // Each case builds a prompt from the new-text resource, the quoted state name and a colon,
        // and passes the bare state name separately. It also passes the one set, this fragment and
        // an integer of its own: 3, 2, 4, 5 and 6 in case order.
        switch (id_clicked){
            case ID_UNSCHARF_NICHT_SCHLATBEREI:
                IG_Parameter p 				= list.get(0);
                String prompt				= getActivity().getResources().getString(R.string.neuer_text_fuer_zusatand) + " \"" + getActivity().getResources().getString(R.string.unscharf_und_nicht_schaltbereit) + "\":";
                String p2                   = getActivity().getResources().getString(R.string.unscharf_und_nicht_schaltbereit);
                new SM_Editable_Texte_Name(
                                    getActivity(),
                                    p,
                                    this,
                                    3,
                                    prompt,
                                    p2
                                );
                break;
            case ID_UNSCHARF_UND_SCHALTBEREIT:
                p 				= (IG_Parameter) list.get(0);
                prompt			= getActivity().getResources().getString(R.string.neuer_text_fuer_zusatand) + " \"" + getActivity().getResources().getString(R.string.unscharf_und_schaltbereit) + "\":";
                p2              = getActivity().getResources().getString(R.string.unscharf_und_schaltbereit);
                new SM_Editable_Texte_Name(
                                getActivity(),
                                p,
                                this,
                                2,
                                prompt,
                                p2
                            );
                break;
            case ID_EXTERN_SCHARF:
                p 				= (IG_Parameter) list.get(0);
                prompt			= getActivity().getResources().getString(R.string.neuer_text_fuer_zusatand) + " \"" + getActivity().getResources().getString(R.string.extern_scharf) + "\":";
                p2              = getActivity().getResources().getString(R.string.extern_scharf);
                new SM_Editable_Texte_Name(getActivity(), p, this,4, prompt, p2);
                break;
            case ID_INTERN_SCHARF:
                p 				= (IG_Parameter) list.get(0);
                prompt			= getActivity().getResources().getString(R.string.neuer_text_fuer_zusatand) + " \"" + getActivity().getResources().getString(R.string.intern_scharf) + "\":";
                p2              = getActivity().getResources().getString(R.string.intern_scharf);
                new SM_Editable_Texte_Name(getActivity(), p, this,5, prompt, p2);
                break;
            case ID_VERZOEGERUNG_AKTIV:
                p 				= (IG_Parameter) list.get(0);
                prompt			= getActivity().getResources().getString(R.string.neuer_text_fuer_zusatand) + " \"" + getActivity().getResources().getString(R.string.verzoegerungszeit_aktiv) + "\":";
                p2              = getActivity().getResources().getString(R.string.verzoegerungszeit_aktiv);
                new SM_Editable_Texte_Name(getActivity(), p, this,6, prompt, p2);
                break;
        }
        // Runs after every click that passed both checks, including one whose id matched no case,
        // and passes no fragment.
        mcallback_right.callback_right(null,"");
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

    private ArrayList<SystemList> getList(){
        Context c						= getActivity();
        Resources res					= c.getResources();
        // Clearing first stops rows from piling up when redrawListView calls this method again.
        this.list.clear();
        ArrayList<IG_Parameter> list    = ((Api) c.getApplicationContext()).get_IG_Parameter_List_By_Slot_Type(159);
        IG_Parameter p;

        // Zero or several sets leave the list empty. The title and back button below are set
        // either way.
        if(list.size() != 1){
            Log.e("ws1000", "Error: einbruchmelder ungleich 1: " + list.size());
        } else {
            p 					= (IG_Parameter) list.get(0);

            // A null set also leaves the list empty. Otherwise each row's label comes from
            // resources and its value from the matching text field of p, and the ids 0 to 4 line
            // up with the ID_ constants used by onItemClick.
            if(p != null) {
                String s1           = p.knx_field_type_specific.scharfschalttexte.unscharf_nicht_bereit;
                this.list.add(new SystemList(res.getString(R.string.unscharf_und_nicht_schaltbereit), 0, true, true, s1, position_in_der_liste));
                s1 = p.knx_field_type_specific.scharfschalttexte.unscharf_bereit;
                this.list.add(new SystemList(res.getString(R.string.unscharf_und_schaltbereit), 1, true, true, s1, position_in_der_liste));
                s1 = p.knx_field_type_specific.scharfschalttexte.extern_scharf;
                this.list.add(new SystemList(res.getString(R.string.extern_scharf), 2, true, true, s1, position_in_der_liste));
                s1 = p.knx_field_type_specific.scharfschalttexte.intern_scharf;
                this.list.add(new SystemList(res.getString(R.string.intern_scharf), 3, true, true, s1, position_in_der_liste));
                s1 = p.knx_field_type_specific.scharfschalttexte.verzoegerung_aktiv;
                this.list.add(new SystemList(res.getString(R.string.verzoegerungszeit_aktiv), 4, true, true, s1, position_in_der_liste));
            }
        }

        // The navigation bar title becomes the path
        // sicherheitsmodul/textmeldungen/scharfschalttexte, joined with "/" from three resource
        // strings, and the back button is made visible.
        TextView title_text = ((TextView)getActivity().findViewById(R.id.navigation_bar_text));
        title_text.setText(getActivity().getResources().getString(R.string.sicherheitsmodul)+"/"+getActivity().getResources().getString(R.string.textmeldungen)+"/"+getActivity().getResources().getString(R.string.scharfschalttexte));
        Button back_button = ((Button)getActivity().findViewById(R.id.backButton));
        back_button.setVisibility(View.VISIBLE);

        return this.list;
    }
}
