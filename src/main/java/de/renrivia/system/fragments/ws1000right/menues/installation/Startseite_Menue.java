/*
 * Builds the start-page settings list: an info row, a channel-order row and a bookmarks row. A tap
 * opens Kanal_reihenfolge_Parameter or Webseiten_Fragment through the right-hand callback. getList
 * clears and refills the field list that buildListView hands to the adapter, and redrawListView
 * repeats this in place before the base redraw. The Api supplies the bookmark list, and from it
 * the manual parameter list whose size decides how the channel-order row is built.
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
import de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.webseiten.Webseiten_Fragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Lesezeichen;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class Startseite_Menue extends SystemFragment {
    public static final int	ID_REIHENFOLGE	= 0;
    public static final int ID_LESEZEICHEN	= 1;
    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public Startseite_Menue(){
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

        // getList returns this.list itself, so the adapter is given the object that later redraws
        // refill.
        list 						= getList();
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
        // Rows not flagged clickable are skipped before any fragment is created.
        if(!list.get(position).isClickable)
            return;

        SystemFragment sff 					= null;

        // An id with no case, such as the info row's 10, leaves sff null, and the callback below
        // still runs with that null.
        switch (view.getId()){
            case ID_REIHENFOLGE:
                // The new fragment is given menuetype 2, the same value getList passes to
                // get_Manual_List_Parameter.
                sff 						= new Kanal_reihenfolge_Parameter();
                ((Kanal_reihenfolge_Parameter) sff).menuetype = 2;
                Log.v("id ws 1000 fragment", " :" + view.getId());
                break;
            case ID_LESEZEICHEN:
                sff 						= new Webseiten_Fragment();
                break;
        }
        mcallback_right.callback_right(sff,"");
        Log.v("id ws 1000 fragment", " :" + view.getId());
    }

    private ArrayList<SystemList> getList(){
        Context c						= getActivity();
        Resources res					= c.getResources();

        this.list.clear();
        Api api							= (Api) getActivity().getApplicationContext();
        ArrayList<Lesezeichen> list		= api.get_Lesezeichen_List();
        ArrayList<Manuell_Parameter> manuell_list = new ArrayList<Manuell_Parameter>();
        // manuell_list starts empty, so its size afterwards is whatever this call adds to it from
        // the bookmark list with the value 2.
        api.get_Manual_List_Parameter(manuell_list, 2,list);
        String info_txt					= c.getResources().getString(R.string.neue_lesezeichen_koennen);
        // The info row carries id 10, which matches neither ID_ constant, and is flagged as an
        // info field.
        SystemList sl    				= new SystemList(false,this.getActivity().getResources().getString(R.string.hinweis),10,true,true,info_txt,position_in_der_liste);
        sl.is_info_field				= true;
        this.list.add(sl);

        // With more than one manual parameter, the channel-order row uses the six-argument
        // constructor with an empty value and 0. Otherwise it uses the four-argument constructor.
        if(manuell_list.size() > 1)
            this.list.add(new SystemList(res.getString(R.string.kanalreihenfolge),ID_REIHENFOLGE,true,true,"",0));
        else
            this.list.add(new SystemList(res.getString(R.string.kanalreihenfolge),ID_REIHENFOLGE,true,true));
        // The bookmarks row passes false as its third argument, where the other rows pass true.
        this.list.add(new SystemList(res.getString(R.string.lesezeichen_speicher),ID_LESEZEICHEN,false,true,"",0));

        TextView title_text = ((TextView)getActivity().findViewById(R.id.navigation_bar_text));
        title_text.setText(getActivity().getResources().getString(R.string.startseite));
        Button back_button = ((Button)getActivity().findViewById(R.id.backButton));
        // The back button is hidden on this screen.
        back_button.setVisibility(View.GONE);

        return this.list;
    }
}
