/*
 * A three-row menu that only navigates: each row opens a sub-fragment for one group of texts, and
 * no dialog is involved. getList refills the shared list, writes the
 * sicherheitsmodul/textmeldungen path into the navigation bar and shows the back button;
 * buildListView and redrawListView call it before drawing. onItemClick maps the tapped view's id
 * to a newly created fragment and hands it to mcallback_right.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class SM_Textmeldungen extends SystemFragment {

    /**
     * Row ids compared with the tapped view's id; the third row uses the sonstige label together
     * with ID_EREIGNISSPEICHER_MELDER and opens SM_Textmeldungen_Sonstige.
     */
    public static final int ID_SCHARFSCHLATTEXTE = 0;
    public static final int ID_ALARMTEXTE = 1;
    public static final int ID_EREIGNISSPEICHER_MELDER = 2;


    ArrayList<SystemList> list = new ArrayList<SystemList>();

    public void onResume() {
        super.onResume();
    }

    /**
     * All three rows have empty details; clearing first means repeated calls never duplicate rows.
     */
    private ArrayList<SystemList> getList() {
        Context context = getActivity();

        list.clear();
        Api api = (Api)getActivity().getApplicationContext();

        list.add(new SystemList(context.getResources().getString(R.string.scharfschalttexte), ID_SCHARFSCHLATTEXTE, true, true, "", position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.alarmtexte), ID_ALARMTEXTE, true, true, "", position_in_der_liste));
        list.add(new SystemList(context.getResources().getString(R.string.sonstige), ID_EREIGNISSPEICHER_MELDER, true, true, "", position_in_der_liste));


        TextView navigation_bar_text = (TextView)getActivity().findViewById(R.id.navigation_bar_text);
        navigation_bar_text.setText(getActivity().getResources().getString(R.string.sicherheitsmodul)+"/"+getActivity().getResources().getString(R.string.textmeldungen));


        Button backButton = (Button) getActivity().findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);

        return list;
    }

    public void redrawListView( ){
        getList();
        super.redrawListView();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void buildListView(int list_pos) {
        ListView liste = (ListView)getListView();
        // Same object as the field, so positions in onItemClick match the adapter's rows.
        list = getList();

        adapter = new ListRightArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list, list_pos);

        liste.setAdapter(adapter);

        liste.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Rows flagged not clickable are ignored; position indexes the list from the last getList
        // call.
        if(!list.get(position).isClickable) return;

        SystemFragment temp_fragment = null;

        // A fresh fragment is created on each tap; a view id outside 0 to 2 leaves temp_fragment
        // null for the callback.
        switch (v.getId()) {

            case ID_SCHARFSCHLATTEXTE:
                temp_fragment = new SM_Textmeldungen_Scharfschalttexte();
                break;

            case ID_ALARMTEXTE:
                temp_fragment = new SM_Textmeldungen_Alarmtexte();
                break;

            case ID_EREIGNISSPEICHER_MELDER:
                temp_fragment = new SM_Textmeldungen_Sonstige();
                break;
        }

        mcallback_right.callback_right(temp_fragment, "");

        Log.v("id ws 1000 fragment", " :" + v.getId());
    }
}
