/*
 * Turns each SystemList entry into one row of a left menu, sized so that five rows fill the height
 * measured by the hosting fragment. getView picks a clickable or non-clickable row layout from the
 * entry. setRowLayout then applies the background, text, height and the view id that the
 * fragments' onItemClick reads to choose a screen.
 */
package de.renrivia.system.fragments.ws1000_left;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import custom_classes.Tools;

import de.renrivia.system.SystemList;
import de.renrivia.ws1000_connect.R;

import java.util.ArrayList;

public class ListSystemArrayAdapter extends ArrayAdapter<SystemList>{
	
	private final Context context;
	public final ArrayList<SystemList> system_list;
	public static final int VISIBLE_ROWS = 5;
	private int size;
	public boolean editMode;

	public ListSystemArrayAdapter(Context context, int resource, ArrayList<SystemList> system_list, int heigth_list) {
		super(context, resource, system_list);
		this.context = context;
		this.system_list = system_list;
		// Height of the whole list in pixels; each row gets this divided by VISIBLE_ROWS.
		this.size = heigth_list;
	}
	
	private View rowView;

	public void setRowLayout(View rowView, int index){
		setBackground(rowView, index);
		setText(rowView, index);
		setRowHeight(rowView, index);
		setID(rowView, index);
	}
	
	public void setID(View rowView, int index){
		// The entry's id becomes the row view id. AutomaticFragment and SetupFragment switch on
		// view.getId(), so rows sharing an id open the same screen.
		rowView.setId(system_list.get(index).id);
	}
	
	public void setBackground(View rowView, int index){
		if(editMode){
			rowView.setBackgroundResource(R.drawable.selected_state_left);
		}else{
			rowView.setBackgroundResource(R.drawable.selected_state_left);
		}
	}
	
	public void setText(View rowView, int index){
		TextView textView = (TextView) rowView.findViewById(R.id.textView_row);
		textView.setText(system_list.get(index).name);
	}
	
	private void setRowHeight(View rowView, int index) {
		View viewRow = rowView.findViewById(R.id.row_start);
		ViewGroup.LayoutParams params = viewRow.getLayoutParams();

		// Every row except index 4 gives up one divider height. With size 1000 and a 2px divider,
		// rows get 198px and the fifth row gets 200px.
		if(index== 4){
			params.height = size / VISIBLE_ROWS;
		}else{
			params.height = (size / VISIBLE_ROWS) - (int) context.getResources().getDimension(R.dimen.divider_height2);
		}
		viewRow.setLayoutParams(params);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    if(system_list.get(position).isClickable){
	    	rowView = inflater.inflate(R.layout.row_layout_system, parent, false);
	    }else{
	    	rowView = inflater.inflate(R.layout.low_layout_not_clickable, parent, false);
	    	// Because this row view is itself clickable, it takes the touch, so the list's item
	    	// click listener is not reached for it.
	    	rowView.setFocusable(false);
	    	rowView.setFocusableInTouchMode(false);
	    	rowView.setClickable(true);
	    }
	    
	    setRowLayout(rowView, position);

	    return rowView;
	}


}
