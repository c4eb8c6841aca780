/*
 * Builds the start-page menu rows from a list of Manuell_Parameter entries. getView inflates a new
 * row for each position, and setRowLayout then sets its background, text, height and icon. Entries
 * whose is_clickable is false are dimmed to 20% opacity. Row heights come from the total pixel
 * height given to the constructor, shared among VISIBLE_ROWS rows. When editMode is true, each row
 * shows its move handle; touching the handle starts a drag of the whole row, hides that row and
 * stores it in dragggedView.
 */
package de.renrivia.startpage;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom_classes.CustomDragShadowBuilder;
import custom_classes.Tools;

import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class ListMainArrayAdapter extends ArrayAdapter<Manuell_Parameter> {
	
	/**
	 * Used to get the layout inflater and to read the divider dimension in setRowHeight.
	 */
	private final Context context;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so entries changed here appear
     * after notifyDataSetChanged.
     */
    public final ArrayList<Manuell_Parameter>  manu_para_list;
	/**
	 * Total height in pixels the rows must fill; setRowHeight divides it by VISIBLE_ROWS.
	 */
	private int size;
	
	/**
	 * setRowHeight treats position 4, the fifth row, as the last one, which has no divider.
	 */
	final public static int VISIBLE_ROWS=5;
	
	/**
	 * getView, setBackground and setImage read this each time a row is built, so a change only
	 * reaches rows rebuilt afterwards.
	 */
	public  boolean editMode=false;
	
	/**
	 * Holds the row whose handle was last touched in edit mode and stays null until the first
	 * drag.
	 */
	public View dragggedView;
	
	/*
	 * Gleicher Konstruktor wie die Std. ArrayAdpter
	 */
    public ListMainArrayAdapter(Context context, int textViewResourceId, ArrayList<Manuell_Parameter>  objects, int size) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.manu_para_list=objects;
        this.size=size;
    }

    /*
     * Hier werden Hintergrund, Name, Zeilenhöhe
     * und Icon jeder Menüzeile gesetzt.
	 */
    public void setRowLayout(View v, int position) {
    		// setImage sizes the icon from the row's layout height, so it is called after
    		// setRowHeight.
    		setBackground(v,position);
    		setText(v,position);
    		setRowHeight(v,position);
    		setImage(v,position);
    }
    
    /* (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	View rowView;
    	LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    	// convertView is ignored and each call inflates a new row, so listeners, alpha and
    	// visibility never carry over from another position.
    	if(editMode==true){
    		rowView=inflater.inflate(R.layout.row_layout_start, parent, false);
    		rowView.findViewById(R.id.move).setVisibility(View.VISIBLE);
    		
    		/*
        	 * Schleppfunktion anmelden
        	 */
    		rowView.findViewById(R.id.move).setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
						// The ClipData carries only empty text. The dragged row travels as the
						// drag's local state, and the shadow is built from the whole row, which is
						// the handle's parent.
						Log.v("WS1000","item getouched gg");
						// Create a new ClipData.
				        ClipData data = ClipData.newPlainText("", "");

				        // Instantiates the drag shadow builder.
				        CustomDragShadowBuilder shadowBuilder = new CustomDragShadowBuilder((View)v.getParent());

				        // Horizontal centre of the handle within its parent; for example, a handle
				        // at x 400 with width 60 gives 430.
				        shadowBuilder.touch_x=(int) rowView.findViewById(R.id.move).getX()+(rowView.findViewById(R.id.move).getWidth()/2);

				        Point size = new Point(); 

				        Log.v("WS1000","x button:   "+(int) (rowView.findViewById(R.id.move).getX()));
				        // Called directly with an empty size Point and a touch point of half the
				        // handle's x and a y of 500; a handle at x 400 gives (200, 500).
				        shadowBuilder.onProvideShadowMetrics( size,  new Point ((int) (rowView.findViewById(R.id.move).getX())/2,500));

				        // Starts the drag

				        ((View)v.getParent()).startDrag(
				                  data,  // the data to be dragged
				                shadowBuilder,  // the drag shadow builder
				                v.getParent(),      // local state: the dragged row
				                0          		  // flags (not currently used, set to 0)
				        );
				        
				        /*
				        * Das Item unsichtbar machen
				        */
				        ((View)v.getParent()).setVisibility(View.INVISIBLE);
				        // The row is hidden rather than removed, so it keeps its slot while its
				        // shadow moves. The reference is kept so the row can be found again after
				        // the drop.
				        dragggedView=(View) v.getParent();
					
					return true;
				}
			});
    		
    		rowView.findViewById(R.id.move).setFocusable(true);
    	}
    	else{
    		rowView=inflater.inflate(R.layout.row_layout_start, parent, false);
    	}
    	
    	// The layout is applied first so that the dimming below only changes alpha and touch
    	// handling.
    	setRowLayout(rowView,position);
    	
    	// A row that is itself clickable takes taps, so the ListView's item-click listener is not
    	// reached for these entries. Removing focus keeps keyboard navigation off them, and alpha
    	// 0.2 marks them as unavailable.
    	if(manu_para_list.get(position).is_clickable==false){
			rowView.setFocusable(false);
			rowView.setFocusableInTouchMode(false);
			rowView.setClickable(true);
			
			rowView.setAlpha(0.2f);
		}

    
  
    return rowView;
    }


	 /**
	  * Edit mode uses the selected_state drawable; normal mode uses selected_state_left.
	  */
	 public void setBackground(View rowView, int position){
		 if(editMode==true){
		 rowView.setBackgroundResource(R.drawable.selected_state);
		}
		else{
		 	rowView.setBackgroundResource(R.drawable.selected_state_left);
		}
	 }
     
	 public void setText(View rowView, int position)
	 {

    	TextView text= (TextView) rowView.findViewById(R.id.textView_row);
 		// Only the first double space becomes a line break, so "Raum  Küche  2" shows as "Raum"
 		// over "Küche  2". A null name ends up as empty text.
 		if(manu_para_list.get(position).name!=null){
 	    	text.setText(manu_para_list.get(position).name.replaceFirst("  ", "\n"));
 		}else{
 	    	text.setText(manu_para_list.get(position).name);
 		}
	 }
	 
    public void setImage(View rowView, int position)
    {
    	ImageView imageView=(ImageView) rowView.findViewById(R.id.icon);
    	
    	if(editMode){
    		LinearLayout.LayoutParams bildparams;
    		// Integer math multiplies before dividing. Two thirds of the row height in 52..76
    		// gives a fixed 64x64 icon, so a height of 90 gives 60 and then 64. Otherwise the icon
    		// scales, so a height of 150 gives 100x100.
    		if(rowView.getLayoutParams().height*2/3 >= 52 &&  rowView.getLayoutParams().height*2/3 <= 76){
    		 bildparams=new LinearLayout.LayoutParams(64,64);
    		}else{
    		 bildparams=new LinearLayout.LayoutParams(rowView.getLayoutParams().height*2/3,rowView.getLayoutParams().height*2/3);
    		}
       		bildparams.gravity=Gravity.CENTER;
     		imageView.setLayoutParams(bildparams);
    	}else{
    		// Outside edit mode only the 52..76 band is changed; any other height keeps the icon
    		// size from the inflated layout.
    		if(rowView.getLayoutParams().height*2/3 >= 52 &&  rowView.getLayoutParams().height*2/3<=76){
    			  LinearLayout.LayoutParams bildparams;
    		  		 bildparams=new LinearLayout.LayoutParams(64,64);
    				 bildparams.gravity=Gravity.CENTER;
    				imageView.setLayoutParams(bildparams);
    			}
    		
    	}
    	
    	// Types 0 to 3 pick the hand, automatic, drive and explorer icons; any other value leaves
    	// the inflated icon and is logged as an unknown list type.
    	switch(manu_para_list.get(position).type){
         case 0:
        	 imageView.setImageResource(R.drawable.hand_selector);
        	 break;
         case 1:
           imageView.setImageResource(R.drawable.automatik_selector);
           break;
         case 2:
         	 setAntriebsIcon(manu_para_list.get(position).ig_parameter, imageView);	
           break;
         case 3:
           imageView.setImageResource(R.drawable.explorer_selector);
           break;
         default:
       	  	Log.e("ws_1000", this.getClass().getSimpleName() + "at: "
       	  			+ Thread.currentThread().getStackTrace()[2].getLineNumber() + ": unbekannter listentyp");
         	break;
         }
         
         // The layout params may have been replaced above, so a new layout pass is requested.
         imageView.requestLayout();
    }
    
    /**
     * The drive icon comes from the entry's sub-type and symbol id.
     */
    private void setAntriebsIcon(IG_Parameter in, ImageView view){

		int img_id=Tools.getImage(in.Slot_Sub_Typ,
				in.knx_field_type_specific.symbol_id,context);

		// A negative id means no image was found. The icon is made INVISIBLE rather than GONE, so
		// the row keeps its icon space.
		if(img_id<0){
			view.setVisibility(View.INVISIBLE);
		}else{
			view.setVisibility(View.VISIBLE);
			view.setImageResource(img_id);
		}
		
	}
    
    /**
     * Rows before position 4 subtract the divider so that five rows and four dividers fill size
     * exactly. With size 1000 and divider 2, rows 0 to 3 are 198 each and row 4 is 200, and
     * 4*198+200+4*2 is 1000.
     */
    private void setRowHeight(View rowView, int position)
    {
        ViewGroup.LayoutParams params = rowView.findViewById(R.id.row_start).getLayoutParams();
		
		///  ################################################
		/// Maximale Zeilenzahl ist = 5
		
		if(position==4){
			  // letzte Zeile ohne Trennlinie
			  params.height=size/VISIBLE_ROWS;
			}else{
				// size is divided as an int before subtracting, so size 1003 gives 200 minus the
				// divider; getDimension's float is truncated.
				params.height=(int) size/VISIBLE_ROWS-(int) context.getResources().getDimension(R.dimen.divider_height2);
			}
		
			// The modified params are set again so the new height takes effect.
			rowView.findViewById(R.id.row_start).setLayoutParams(params);
    }

	
} // End Class
