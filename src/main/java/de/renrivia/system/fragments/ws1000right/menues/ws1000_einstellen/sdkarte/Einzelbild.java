/*
 * Lists the image files in the SD card folder stored in System_Parameter.SD_Card_Path and starts a
 * slideshow at the tapped image. buildListView calls getList, which refills the list field, sets
 * the navigation title and shows the back button. buildListView then wraps that list in a
 * ListRightArrayAdapter, so adapter positions match list indexes. An unmounted card or an empty
 * path gives an empty list, and an exception while reading shows a toast instead.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.sdkarte;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.startpage.activities_fragments.Diashow;
import de.renrivia.system.SystemList;
import de.renrivia.system.fragments.ws1000right.ListRightArrayAdapter;
import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.activities.UpdateAbleActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class Einzelbild extends SystemFragment {




    /**
     * Marks the rows of this list; onItemClick acts only on views whose id equals this value.
     */
    public final static int ID_EINZELBILD = 5;
	ArrayList<SystemList> list = new ArrayList<SystemList>();

    private Api api;

    private ArrayList<SystemList> getList(){
        api = (Api) getActivity().getApplicationContext();

        // A new list is built on every call, so each rebuild shows the folder's current contents.
        list = new ArrayList<SystemList>();
        list.clear();




        // reading files from sd card
        try {
            String mounted_path = ((Api)getActivity().getApplicationContext()).get_System_Parameter().SD_Card_Path;
            Log.v("ws1000", "MEdia Mounted:mountedpath" + mounted_path);


            // Reading is skipped unless external storage is mounted and a non-empty path is
            // configured.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !(mounted_path == null || mounted_path.equals(""))){

                File searchPath = new File(mounted_path);
				
				// The match ignores case, so PHOTO.JPG and photo.jpg both pass; any other name is
				// left out.
				File[] files = searchPath.listFiles(new FilenameFilter() {
									public boolean accept(File dir, String name) {
									    return  (name.toLowerCase().endsWith(".jpeg") ||
                                                name.toLowerCase().endsWith(".jpg") ||
								                name.toLowerCase().endsWith(".bmp") ||
                                                name.toLowerCase().endsWith(".gif") ||
                                                 name.toLowerCase().endsWith(".png"));
									  }
                    }
				);
				
				// If listFiles returns null, for instance for a path that is not a readable
				// folder, the loop throws and the catch shows the toast.
				for( int i=0; i<files.length; i++)
				{
					if (files.length > 0){
                        final String name = files[i].getName();
						list.add(new SystemList(name, Einzelbild.ID_EINZELBILD , true , true , "",0));
                    }
				}
				
			}
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.kein_zugriff_auf_sd_karte), Toast.LENGTH_LONG).show();
        }

        ((TextView) getActivity().findViewById(R.id.navigation_bar_text)).setText(getActivity().getResources().getString(R.string.einzelbild));
        ((Button) getActivity().findViewById(R.id.backButton)).setVisibility(View.VISIBLE);


        return list;
    }

    /*
    builds the list of image files on the sd card
     */
    @Override
    public void buildListView(int new_list_start_position){
        ListView listView = getListView();
        // getList refills the list field that onItemClick indexes, so it has to run before the
        // adapter is built from that list.
        getList();
        adapter = new ListRightArrayAdapter(getActivity() , android.R.layout.simple_list_item_1 , list,new_list_start_position);
		
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    /*
    Startet die Diashow mit dem angeklickten Bild
     */
    @Override
    public  void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Rows not marked clickable are ignored.
        if(!list.get(position).isClickable)
            return;

        if (view.getId() == Einzelbild.ID_EINZELBILD){
            // The slideshow starts at the tapped position. An UpdateAbleActivity is told to wait
            // for at least one ping before changing the screensaver, and then screensaver mode 3
            // is set through Api.
            new Diashow(getActivity() , true , position);
            Activity a = getActivity();
            if (a instanceof UpdateAbleActivity)
                ((UpdateAbleActivity) a).wait_min_one_ping_for_changing_screensaver= true ;
            ((Api)getActivity().getApplicationContext()).set_screensaver_mode((byte) 3);
        }
    }
	
	
	
}
