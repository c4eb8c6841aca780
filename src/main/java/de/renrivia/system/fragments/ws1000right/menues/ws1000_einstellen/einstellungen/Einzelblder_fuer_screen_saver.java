/*
 * Shows a dialog that lists the image files in the SD card folder named in the system parameters
 * and lets the user pick one. A file is listed when its lower-cased name ends in .jpeg, .jpg,
 * .bmp, .gif or .png. Each call to show() builds a new dialog, clears chosen_picture, fills the
 * list and preselects the first entry. The row click listener and the OK button share
 * chosen_picture. OK hands the bare file name to the Interface_Bilder callback, so
 * register_callback must be called before the user confirms.
 */
package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class Einzelblder_fuer_screen_saver extends Alert_Window
{
	List<ScanResult> results;
	/**
	 * Name of the selected file, without its folder; it stays "" when the list is empty, and OK
	 * then passes "".
	 */
	String chosen_picture = "";
	Context context;

	
	/**
	 * INTERFACE_CALLBACK
	 */
	/**
	 * Bild Chosen
	 */
	public interface Interface_Bilder
	{
		public void Bild_Chosen(String pic_name);
	}
	/**
	 * Set through register_callback; the OK handler calls it directly.
	 */
	public Interface_Bilder interface_bilder = null;
	public void register_callback(Interface_Bilder abteilung)
	{
		this.interface_bilder = abteilung;
	}
	/**
	 * INTERFACE_CALLBACK_ENDE
	 */
	
	public Einzelblder_fuer_screen_saver(Context context) 
	{
		this.context = context;
	}
	
	public void show()
	{
		// Without a context no dialog can be built, so show() returns without doing anything.
		if (context == null)
			return;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.PopupThemeDark);
		builder.setIcon(R.drawable.ic_earth_white_48dp); 
		builder.setView(R.layout.ssid_list);
		// Cleared on every show so a choice from an earlier opening cannot reach the callback.
		chosen_picture = "";
		builder.setTitle(R.string.einzelbild);
	  	alert = builder.create();
		alert.show();
		alert.setCanceledOnTouchOutside(false);
		
		// The dialog's views can be found only after alert.show() above has installed the layout.
		final ListView list_view = (ListView) alert.findViewById(R.id.list_v);
		list_view.setVisibility(ListView.VISIBLE);
	  	
	  	//Verzeichnis lesen
		List<String> values = new ArrayList<String>();
		
		// Bildverzeichnis auf der SD Karte
		File[] pictures_from_sd  = null;
		String sdPath = "";
    try
    {
      // The cast expects the application object to be Api; a failure here is caught below and
      // shows the toast.
      sdPath = ((Api) context.getApplicationContext()).get_System_Parameter().SD_Card_Path;
      Log.v("ws1000", "MEdia Mounted:mountedpath" + sdPath);
      // wenn SD Karte eingelegt
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
          && sdPath != null && !sdPath.equals(""))
      {
        // Fehlt der Ordner, liefert listFiles null und der catch-Block greift
        pictures_from_sd = new File(sdPath).listFiles(new FilenameFilter() {
                       @Override
									public boolean accept(File dir, String filename)
										 { 
									         // The suffix is compared in lower case, so "Foto.JPG"
									         // matches; the file's content is not checked.
									         return filename.toLowerCase().endsWith(".jpeg") ||
									        		 filename.toLowerCase().endsWith(".jpg") || 
									        		 filename.toLowerCase().endsWith(".bmp") ||
									        		 filename.toLowerCase().endsWith(".gif") ||
									        		 filename.toLowerCase().endsWith(".png"); }
									} );

          for (int i = 0; i < pictures_from_sd.length; i++)
            {
              if (pictures_from_sd.length > 0)
              {

                // Only the name is kept, so the callback must resolve it against the SD path
                // itself.
                values.add(pictures_from_sd[i].getName());
              }
            }
      }
    }
      catch(Exception e)
      {
        // Any failure in the block shows this toast, and the dialog still opens with whatever
        // names were added before the failure, possibly none.
        Toast.makeText(context, context.getResources().getString(R.string.kein_zugriff_auf_sd_karte), Toast.LENGTH_LONG).show();
      }

		
			 
		ArrayAdapter<String> catArrayAdapter = new ArrayAdapter<String>(context,R.layout.ssid_text_list_item,R.id.list_item_aktienliste_textview,values);		  
	  	list_view.setAdapter(catArrayAdapter);
		list_view.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Preselecting the first row means OK without a click returns that file instead of "".
		if (values.size() > 0)
		{
		    list_view.setItemChecked(0, true);			  // Den  ersten Eintrag vorwählen
		    chosen_picture = values.get(0);
		}
		
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
			 			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		        		{
							list_view.setItemChecked(position, true);			 			
							TextView item = (TextView) view;
							// The clicked row is read as a TextView, which holds only while the
							// root of ssid_text_list_item is a TextView.
							chosen_picture = item.getText().toString(); 		       
		        		}
			}); // ClickListener	
		
		final Button button = (Button) alert.findViewById(R.id.OK);
		button.setText(context.getResources().getString(R.string.bestaetigen));
		
    	Button abort = (Button) alert.findViewById(R.id.abbrechen);
    	
    	abort.setOnClickListener(new View.OnClickListener()
    	{					
			@Override
			public void onClick(View v) 
			{
				alert.cancel();
			}
		});
		
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
				public void onClick(View v)
					{
							// The callback runs before the dialog closes.
							interface_bilder.Bild_Chosen(chosen_picture);
							alert.cancel();
					}
		});
	}
	
	
	/**
	 * Linear search with equals; returns true on the first match and false for an empty list.
	 */
	private boolean is_in_list(List<String> liste,String ssid)
	{
		for (int t=0;t<liste.size();t++)
		{
			if(liste.get(t).equals(ssid))
				return true;
		}
		return false;
	}
}
