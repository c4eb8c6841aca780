/*
 * Lists the symbol categories for a group assignment and opens the symbol list for the chosen
 * category. getList fills the shared list with nine rows whose ids are the ID_ constants 0 to 8,
 * and whose side text shows each category's range of symbol numbers. A click builds a new
 * Gruppenzuordungen_Symbole and passes it the category, group index, floor index and extended
 * navigation title through its arguments, then hands it to mcallback_right.
 */
package de.renrivia.system.fragments.ws1000right.menues.installation;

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
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class Gruppenzuordungen_Symbole_Kategorie extends SystemFragment {
	/**
	 * The switch in Gruppenzuordungen_Symbole.getList reads these category ids. ID_KLIMA_2 gets no
	 * row in this menu, because the ID_KLIMA row already covers both climate ranges.
	 */
	public static final int ID_ALLE=0;
	public static final int ID_BELEUCHTUNG=1;
	public static final int ID_ANTRIEBE=2;
	public static final int ID_BEDIENUNG=3;
	public static final int ID_KLIMA=4;
	public static final int ID_SENSOREN=5;
	public static final int ID_MULTIMAEDIA=6;
	public static final int ID_SICHERHEIT=7;
	public static final int ID_HAUS=8;
	public static final int ID_KLIMA_2=9;
	
	public static final String TAG_TITLE = "TAG_TITLE";
	public static final String TAG_INDEX = "TAG_INDEX";
	int type;
	ArrayList<SystemList> list = new ArrayList<SystemList>();


	int stockwerk_index = 0;
	String title_name="";
	int gruppen_index = 0;

	String navigationtitle_name="";

    @Override
    public void onResume() {
        super.onResume();
    }



	public Gruppenzuordungen_Symbole_Kategorie() {

	}

	private ArrayList<SystemList> getList() {
		getActivity();
	
		list.clear();
		Api api = ((Api) getActivity().getApplicationContext());
		api.get_GruppenAufbau_Parameter();
		
		// The range texts must match the bounds in Gruppenzuordungen_Symbole.getList. Rows are
		// added in id order, so each row's position equals its category id.
		SystemList item = new SystemList(getResources().getString(R.string.alle), ID_ALLE, true, true, "1 - 300", 0);
		list.add(item);
		item = new SystemList(getResources().getString(R.string.beleuchtung), ID_BELEUCHTUNG, true, true,"1 - 30", 0);
		list.add(item);
		
		item = new SystemList(getResources().getString(R.string.antriebe), ID_ANTRIEBE, true, true, "31 - 70", 0);
		list.add(item);
		
		item = new SystemList(getResources().getString(R.string.bedienung), ID_BEDIENUNG, true, true, "81 - 125", 0);
		list.add(item);
		item = new SystemList(getResources().getString(R.string.klima_kategroie), ID_KLIMA, true, true, "126 - 155, 260 - 291", 0);
		list.add(item);
		item = new SystemList(getResources().getString(R.string.sensoren), ID_SENSOREN, true, true, "156 - 185", 0);
		list.add(item);
		item = new SystemList(getResources().getString(R.string.multimedia), ID_MULTIMAEDIA, true, true, "186 - 215", 0);
		list.add(item);
		item = new SystemList(getResources().getString(R.string.sicherheit), ID_SICHERHEIT, true, true, "216 - 235", 0);
		list.add(item);
		item = new SystemList(getResources().getString(R.string.haus), ID_HAUS, true, true, "236 - 254", 0);
		list.add(item);

		// For example, title "X" gives "X/Symbol-Kategorie", which is also passed on as the next
		// screen's title.
		navigationtitle_name=title_name+"/"+"Symbol-Kategorie";
		((TextView)getActivity().findViewById(R.id.navigation_bar_text)).setText(navigationtitle_name);
		((Button)getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);
		return list;

	}

	@Override
	public void redrawListView() {
		
	
		getList();
		super.redrawListView();
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Bundle args = getArguments();
		// With no arguments the failure is logged and the defaults stay: group 0, floor 0 and an
		// empty title.
		try
		{
			type=args.getInt("TYPE");
			title_name=args.getString(Gruppenzuordungen_Symbole_Kategorie.TAG_TITLE);
			gruppen_index=args.getInt(Gruppenzuordungen_Symbole_Kategorie.TAG_INDEX);
			stockwerk_index=args.getInt("STOCKWERK");
			
		}catch(Exception e)
		{
			Log.e("ws1000","kein liste type gefunden");
		}

		return super.onCreateView(inflater, container, savedInstanceState);
		
		

	}

	@Override
	public void onPause() {

		super.onPause();
	}
	@Override
	public void buildListView(int layout) {

		ListView listview = getListView();
		// getList returns the field itself, so the adapter shares the list that redrawListView
		// later refills in place.
		list = getList();
		adapter = new ListRightArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, list, layout);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

		super.buildListView(layout);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Api api = ((Api)getActivity().getApplicationContext());
		if(!list.get(position).isClickable) return;
		ListView lv = getListView();
		if(lv!=null)
		{
			
			selected_positon=lv.getFirstVisiblePosition();
		}
		
		api.get_GruppeZurodung_Parameter(gruppen_index);
		
		// The next fragment receives the same keys this one reads, plus the category. Both classes
		// define TAG_TITLE and TAG_INDEX with identical strings, so the keys line up.
		SystemFragment frag;
		frag=new Gruppenzuordungen_Symbole();
		Bundle bundle= new Bundle();
		bundle.putInt("TYPE", type);
		bundle.putString(TAG_TITLE, navigationtitle_name);
		bundle.putInt(TAG_INDEX, gruppen_index);
		bundle.putInt("STOCKWERK",stockwerk_index);
		// The click id is passed on as the category. Unless it is one of the ID_ constants, the
		// switch falls to its default and shows all symbols with an empty category name.
		bundle.putInt(Gruppenzuordungen_Symbole.TAG_SYMBOL_KATEGRORIE,(int)id);
		frag.setArguments(bundle);
		mcallback_right.callback_right(frag, "");
		Log.v("id ws 1000 fragment","" + " :" + view.getId());


		
	}
}
