/*
 * Shows full-screen images from the folder in the system parameter SD_Card_Path inside a dialog.
 * It runs either as a slideshow that advances every DIASHOW_INTERVALL milliseconds or as a single
 * picture chosen by index or by file-name prefix. Each constructor sets index, single_View and
 * image_name before calling show. show lists the folder's image files and opens the dialog only
 * when at least one exists and index is below their count. The slideshow is a Runnable that
 * reposts itself on handler; cancelling the dialog, tapping the image or finish_diashow removes
 * it.
 */
package de.renrivia.startpage.activities_fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

import java.io.File;
import java.io.FilenameFilter;

public class Diashow extends Alert_Window {
	/**
	 * Created with the object, so it runs the slideshow on the looper of the constructing thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Each picture stays for 5000 ms, that is five seconds.
	 */
	static public final int DIASHOW_INTERVALL=5000;
	/**
	 * Stays null unless external storage is mounted and SD_Card_Path names a directory.
	 */
	File [] image_files;
	/**
	 * True shows one picture and posts no slideshow runnable.
	 */
	boolean single_View=false;
	/**
	 * Index of the next picture; -1 means the picture is picked by image_name.
	 */
	int index = 0;
	/**
	 * Empty means pictures are selected by index.
	 */
	String image_name = "";
	/**
	 * Slideshow starting with the first file found.
	 */
	public Diashow(Context context){
		super();
		index=0;
		single_View = false; 
		image_name = "";
		show(context);	
	}
	
	/**
	 * With singlev true only file i is shown; with false the slideshow starts at i.
	 */
	public Diashow(Context context, boolean singlev, int i){
		super();
		index= i;
		single_View = singlev;
		image_name = "";
		show(context);
	}
	
	/**
	 * In single view the first file whose name starts with image_name is shown; in a slideshow the
	 * runnable turns index -1 into 0.
	 */
	public Diashow(Context context, boolean singlev, String image_name){
		super();
		index= -1;
		this.image_name = image_name;
		single_View = singlev;
		show(context);
	}
	
	private Runnable myRunnable_diashow = new Runnable() {
	    public void run() {
	    	Log.v("ws1000","myRunnable Diashow");
			// Without a dialog there is nothing to draw, and returning here also stops the
			// reposting.
			if(alert == null){
				return; // view wird nicht mehr benötigt Abbruch
			}
	        try {
	        	if(index < 0){
	        		index = 0;
	        	}
	        	// Guards the decode; an index past the end draws nothing and is wrapped below.
	        	if(image_files != null && image_files.length > 0 && index < image_files.length){
		        	Log.v("ws1000","imgFile: "+image_files[index].toString());
					Bitmap bmImg = BitmapFactory.decodeFile(image_files[index].getAbsolutePath());
					((ImageView)alert.findViewById(R.id.image_single_fullscreen)).setImageBitmap(bmImg);
	        	}
	        	// Index wraps after the last file, so three files show in the order 0, 1, 2, 0.
	        	index++;
	        	if(index >= image_files.length){
	        		index=0;
	        	}
	        }catch (Exception e) {
	        	Log.e("ws1000","Achtung bei der Diashow ist ein Fehler aufgetetretn!!!!");
            }
	        // Reposting follows the catch, so a failed decode skips one picture but the show keeps
	        // running until removeCallbacks.
	        handler.postDelayed(myRunnable_diashow, DIASHOW_INTERVALL);
	    }
	};
	
	/**
	 * cancel() also triggers the cancel listener set in show, which resets the screensaver mode.
	 */
	public void finish_diashow(){
		if(myRunnable_diashow != null){
			handler.removeCallbacks(myRunnable_diashow);
		}
		if(alert != null)
			alert.cancel();
	}
	
	public void show(final Context context) {
				
		//export_sdcard
		String SD_Card_Path = ((Api)context.getApplicationContext()).get_System_Parameter().SD_Card_Path;
	    
		
		// Without mounted storage or a path, image_files stays null and no dialog opens.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		    if(SD_Card_Path==null || SD_Card_Path.equals("")) {
		    }
		    else {
		    	File myDir = new File(SD_Card_Path);
		    	
		    		    // Extension matching ignores case, so "IMG_01.JPG" is accepted and
		    		    // "notes.txt" is not.
		    		    FilenameFilter filename_filter = new FilenameFilter() {
		    		        @Override 
		    		        public boolean accept(File dir, String current_filename) { 

		    		        	  return current_filename.toLowerCase().endsWith(".jpeg") || 
			    		    			  current_filename.toLowerCase().endsWith(".jpg") ||
			    		    			  current_filename.toLowerCase().endsWith(".bmp")  ||
			    		    			  current_filename.toLowerCase().endsWith(".gif")  ||
			    		    			  current_filename.toLowerCase().endsWith(".png");
		    		        }
		    		    };
		    		    
		    		    // listFiles returns null when the path is not a readable directory.
		    		    image_files= myDir.listFiles(filename_filter);
		    	}
		    }

		// For the name-based constructor, index -1 passes this check against any non-empty file
		// list.
		if(image_files != null && image_files.length > 0 && index < image_files.length){
			// A full-screen theme without a title bar covers the whole screen.
			AlertDialog.Builder builder=new AlertDialog.Builder(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			builder.setView(R.layout.einzelbild_fullscreen);
			
			alert=builder.create();
			alert.show();
			
			// A touch outside the image area cancels the dialog.
			alert.setCanceledOnTouchOutside(true);
			
			// Any cancel, whether by touch, tap or finish_diashow, stops the runnable and sets the
			// screensaver mode back to 0.
			alert.setOnCancelListener(new DialogInterface.OnCancelListener(){
				public void onCancel(DialogInterface arg) {
					
					Log.v("ws1000","my Runnable canceled");
					
					final Api api_intern = (Api)context.getApplicationContext();
					
					/*
					 *Lokale Runable beenden, keine Diashow mehr 
					 */
					api_intern.get_System_Parameter();
					handler.removeCallbacks(myRunnable_diashow);
					
		      		api_intern.set_screensaver_mode((byte) 0);
		      		
				}
			});
			
			// keine Navileiste
			LinearLayout navi=(LinearLayout)alert.findViewById(R.id.navi_layout);
			// The navigation bar of the shared layout is not used here.
			navi.setVisibility(View.GONE);
			
			
			((ImageView)alert.findViewById(R.id.image_single_fullscreen)).setOnClickListener(new View.OnClickListener(){
				// Tapping the image stops the slideshow and closes the dialog.
				public void onClick(View v) {
					if(handler!=null)
					{
						handler.removeCallbacks(myRunnable_diashow);
					}
					alert.cancel();
				}
			});
			
			
			// Single view posts nothing, so the chosen picture stays until the dialog is closed.
			if(single_View){
				try {
		        	// An index is used only when no name is given; a given name takes the prefix
		        	// search.
		        	if(image_name.equals("") && index >= 0){
		        		if(image_files != null && image_files.length > 0 && index < image_files.length){
				        	Log.v("ws1000","imgFile: "+image_files[index].toString());
							Bitmap bmImg = BitmapFactory.decodeFile(image_files[index].getAbsolutePath());
							((ImageView)alert.findViewById(R.id.image_single_fullscreen)).setImageBitmap(bmImg);
		        		}
		        	}else if(!image_name.equals("")){
		        		// The first prefix match in listFiles order wins, and that order is not
		        		// guaranteed; with no match the image view keeps its layout content.
		        		for(int i = 0;i<image_files.length;i++){
		        			if(image_files[i].getName().startsWith(image_name)){
		        				Bitmap bmImg = BitmapFactory.decodeFile(image_files[i].getAbsolutePath());
		    					((ImageView)alert.findViewById(R.id.image_single_fullscreen)).setImageBitmap(bmImg);
		    					// Returning only ends show, because the dialog is already set up.
		    					return;
		        			}
		        		}
		        	}
		        }catch (Exception e) {
		        	Log.e("ws1000","Achtung bei der Diashow ist ein Fehler aufgetetretn!!!!");
	            }
				
			}else{
				// A delay of 0 shows the first picture as soon as the handler runs, then one every
				// DIASHOW_INTERVALL.
				handler.postDelayed(myRunnable_diashow, 0);
			}
			
		}
	}
}
