/*
 * Shows the settings of the scene parameter set held in the inherited ig_para: its name, its
 * manual-menu setting and the channels mapped to it. Tapping a row opens the matching edit dialog,
 * and each dialog receives this fragment. onCreateView reads the scene index from the fragment
 * arguments before the base class builds the view. buildListView then fills the field list through
 * getList, and redrawListView refills that same object before the base redraw.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Manual_Menue;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Name;
import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Scenenauswahl;
import de.renrivia.system.fragments.ws1000right.menues.installation.text_bausteine.Detail_Texte;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;

import java.util.ArrayList;

public class Scenen_Parameter extends SystemFragment {
    /**
     * Row ids compared with the clicked view's id. getList gives its three rows ID_NAME,
     * ID_MANUELL_MENUE and ID_ZUORDNUNG.
     */
    public static final int ID_NAME                 = 1;
    public static final int ID_MANUELL_MENUE        = 2;
    public static final int ID_ZUORDNUNG	        = 3;
    public static final int ID_DEFAULT	            = 4;

    /**
     * Row position taken from the INEDX_SCENE argument. It stays 0 when no such argument is found.
     */
    private int index_scene = 0;
    private ArrayList<SystemList> list              = new ArrayList<SystemList>();

    @Override
    public void buildListView(int position_in_list) {
        ListView lv 				= getListView();

        list = getList();
        adapter 					= new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1,list,position_in_list);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void redrawListView(){
        getList();
        super.redrawListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int clicke_id = view.getId();

        switch (clicke_id){
            case ID_NAME:
                 // A new dialog is created only when none exists or the current one is no longer
                 // showing, so repeated taps do not stack dialogs.
                 if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
                    alert_window 				= new Name(getActivity(), ig_para,this);
                break;
            case ID_MANUELL_MENUE:
                if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
                    alert_window 				= new Manual_Menue(getActivity(), ig_para,this);
                break;
            case ID_ZUORDNUNG:
                if(alert_window == null || alert_window.alert == null || !alert_window.alert.isShowing())
                    alert_window 				= new Scenenauswahl(getActivity(), ig_para,Math.max(0, ig_para.index_Slot_Antriebsgruppe-1),this);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Without arguments b is null, and the exception from getInt is caught and logged. An
        // absent key makes getInt return 0, so index_scene is 0 in both cases.
        try{
            index_scene =b.getInt("INEDX_SCENE") ;
        }catch (Exception e){
            Log.v("ws1000", "keine index position in der Liste gefrfunden");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private ArrayList<SystemList> getList(){
        Context c						= getActivity();
        Resources res					= c.getResources();

        this.list.clear();

        // The name row shows the slot name. The manual-menu row shows a text that Detail_Texte
        // derives from the same set.
        this.list.add(new SystemList(res.getString(R.string.name_),ID_NAME,true,true,ig_para.knx_field_type_specific.slot_name,position_in_der_liste));
        this.list.add(new SystemList(res.getString(R.string.Man_Display_Enabled),ID_MANUELL_MENUE,true,true, Detail_Texte.get_Manuell_Menue(c,ig_para),position_in_der_liste));
        Api api							= (Api) getActivity().getApplicationContext();
        // Parameter sets of list type 630, each carrying a scene_mapping array. This local list
        // shadows the field, so the rows are added through this.list.
        ArrayList<IG_Parameter> list 	= api.get_IG_Parameter_List_By_List_Type(630);
        // The scene_mapping entries are compared against this scene's index in the Api's array.
        int index_in_der_l				= api.getIndexOffArray(ig_para);
        String built					="";
        String add						="";

        // collect the names of all channels mapped to this scene
        for(int i = 0; i< list.size();i++){
            // Every matching entry appends the channel's slot name, with ", " between names. For
            // example, channels A and B both mapped give "A, B". A channel that holds this index
            // twice appears twice, and no matches leave the value empty.
            for(int y = 0; y < list.get(i).scene_mapping.length;y++){
                if(list.get(i).scene_mapping[y] == index_in_der_l) {
                    if(!built.equals("")){
                        built				+= ", ";
                    }
                    add						= list.get(i).knx_field_type_specific.slot_name;
                    built					+=add;
                }
            }
        }
        this.list.add(new SystemList(res.getString(R.string.kanaele_zurordnen),ID_ZUORDNUNG,true,true,built,position_in_der_liste));


        TextView title_text = ((TextView)getActivity().findViewById(R.id.navigation_bar_text));
        // The title becomes the scene's own slot name, and the back button is shown.
        title_text.setText(ig_para.knx_field_type_specific.slot_name);
        Button back_button = ((Button)getActivity().findViewById(R.id.backButton));
        back_button.setVisibility(View.VISIBLE);

        return this.list;
    }
}
