/*
 * Base list fragment for the right-hand pane. It loads the parameter sets of one list entry when
 * its view is created, waits until the list has a usable height before building the list, and
 * redraws through its adapter when new parameter sets arrive. onCreateView reads the position
 * argument and pulls the CAG, IG, state and AG data from the application's Api. onActivityCreated
 * then registers a layout listener that calls buildListView once, and subclasses override
 * buildListView to fill the adapter. A static callback shared by all instances is bound to the
 * hosting activity on attach, and two self-reposting runnables on the fragment's handler are
 * stopped in onPause.
 */
package de.renrivia.system.fragments.ws1000right;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import de.renrivia.system.fragments.ws1000right.menues.installation.alert_dialogs.Alert_Window;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.Interface_Backend.Automatik_Flag;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.AG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.CAG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.IG_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.State;
import de.renrivia.ws1000_connect.parameter_saetze.System_Parameter;
import de.renrivia.ws1000_connect.parameter_saetze.Wetterdaten_Global;

public class SystemFragment extends ListFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Implemented by the hosting activity; both onAttach overloads refuse any other host.
	 */
	public interface callback_right {
		public void  callback_right(Fragment fragment,String position);
	  }
	public static final String INEDX_SCENE="INEDX_SCENE";
	public static final String POSITION_TAG="POITION_TAG";
	/**
	 * Stays -1 until onCreateView reads the position argument; subclasses pass it into their rows.
	 */
	public int position_in_der_liste=-1;
	/**
	 * Repost interval in milliseconds for both runnables below.
	 */
	public static final int INTERVALL_TEST_MODE_MS=1000;
	public ListRightArrayAdapter adapter;
	
	 
	protected Alert_Window alert_window;
	/**
	 * Pending selection that set_postion applies once; -1 means none is pending.
	 */
	protected int selected_positon=-1;
	/**
	 * Static, so every instance shares the callback of the last attached activity; it starts as a
	 * no-op so calls made before attach do nothing.
	 */
	protected static callback_right mcallback_right= new callback_right() {
		
		@Override
		public void callback_right(Fragment fragment,String position) {		}};
	
	protected int mActivatedPosition = ListView.INVALID_POSITION;
	
	protected Handler handler=new Handler();
	public IG_Parameter ig_para;
	public CAG_Parameter para_cag;
	public AG_Parameter para_ag;
	public Wetterdaten_Global wetterdaten;
	public State status;
	public String objekt_name;

	
	
	/**
	 * Scrolls to the pending selection and then clears it to -1, so each request is applied only
	 * once.
	 */
	public void set_postion(){
		ListView lv=getListView();
		if(lv!=null){
			if(selected_positon>=0){
				lv.setSelection(selected_positon);
				selected_positon=-1;
			}
		}
		
	}
	
	public void dismiss_alert(){
		if(alert_window!=null){
			if(alert_window.alert!=null){
				alert_window.alert.dismiss();
			}
		}
	}
	
	public void System_Parameter_received(System_Parameter parameter){}
	/**
	 * Each received parameter set only triggers a redraw; subclasses that override redrawListView
	 * refresh their rows first.
	 */
	public void Received_AG_Parameter(AG_Parameter parameter){
		redrawListView();
	}
	public void Received_IG_Parameter(IG_Parameter parameter){
		redrawListView();
	}
	public void Received_CAG_Parameter(CAG_Parameter parameter){
		redrawListView();
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops both repeating runnables so they do not keep calling the Api while the fragment is
		// paused.
		cancel_all_ruunables();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both overloads perform the same check and binding.
		if (!(activity instanceof callback_right)) {
			throw new IllegalStateException(
					"Activity must implement fragment's callback_lefts.");
		}
		mcallback_right = (callback_right) activity;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (!(context instanceof callback_right)) {
			throw new IllegalStateException(
					"Activity must implement fragment's callback_lefts.");
		}
		mcallback_right = (callback_right) context;
	}
	
	@Override
	public void onDetach() {
		// The shared callback is reset to a no-op only when it still points at this activity and
		// that activity is finishing, so a callback rebound by another instance is kept.
		if(mcallback_right == getActivity() && getActivity().isFinishing()){
			mcallback_right= new callback_right() {
				@Override
				public void callback_right(Fragment fragment,String position) {		}};
		}
		super.onDetach();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.list_fragment_right_system, container, false);
		Log.v("id ws fragment","ok");
		Button bc = (Button) view.findViewById(R.id.backButton);
		
		 bc.setOnClickListener(new View.OnClickListener(){
		  
		    @Override  
		    public void onClick(View v) {   
		       
		    	getFragmentManager().popBackStack();
		     
		    }  
		});

		Bundle arguments = getArguments();
		// The application object is the Api through which all parameter sets are read.
		Api api=(Api)getActivity().getApplicationContext();
		try{
			para_cag=api.get_CAG_Parameter();
			// getInt returns 0 when the key is absent; a missing arguments bundle throws here and
			// is caught below, leaving ig_para, status and para_ag null while para_cag is already
			// set.
			position_in_der_liste=arguments.getInt(POSITION_TAG);
			if(position_in_der_liste>=0){
				ig_para=api.get_IG_parameter(position_in_der_liste);
				if(ig_para!=null){
					// The slot name becomes objekt_name, which subclasses such as Alarm show as
					// the title.
					objekt_name= ig_para.knx_field_type_specific.slot_name;
					status= api.get_Status_Slot(ig_para);
					para_ag= api.get_AG_Parameter(ig_para);
				}
			}
			}catch(Exception e){
				Log.v("ws1000", "keine position in der Liste gefrfunden");
			}	
		// Hidden by default; Alarm makes the activity's back button visible again when it builds
		// its rows.
		bc.setVisibility(View.GONE);

		return view;
	}
	
	@Override 
	public void onViewCreated(View view, Bundle savedInstanceState) { 
		super.onViewCreated(view, savedInstanceState);
	} 
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView listView = getListView();
		ViewTreeObserver vto = listView.getViewTreeObserver(); 
		// The list height is not known yet at this point, so building is deferred to the layout
		// listener.
		vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
		}
	// Baut die Liste erst auf, wenn die Listenhoehe feststeht
	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener= new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			try{
			
			// While the root view is more than 500 dp taller than the list, the listener stays
			// registered and waits for a later layout pass. Example: a 1920 px root and a 1200 px
			// list at density 3 leave a 720 px gap against a 1500 px limit, so the list is built.
			if (((getListView().getRootView().getHeight()
						- getListView().getHeight()) > dpToPx(getActivity(), 500)))
			{
			
	        }else{
	        	ListView listView = getListView();
		    	ViewTreeObserver obs = listView.getViewTreeObserver();
			    // The listener is removed before building so that buildListView runs only once,
			    // even though later layout passes keep firing.
			    obs.removeOnGlobalLayoutListener(this);
			    obs=listView.getViewTreeObserver();
			    obs.removeOnGlobalLayoutListener(onGlobalLayoutListener);
			    buildListView(listView.getHeight());
	        	};
	        	
			}catch( IllegalStateException e ) {
				Log.v("ws1000", "contenview noch nicht geladen");
			}
	        }};
	/**
	 * Scales by the display density, e.g. 500 dp at density 2 gives 1000 px.
	 */
	public static float dpToPx(Context context, float valueInDp) {
	    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
	}
		
		
		

	/**
	 * The base version only applies the pending selection; subclasses replace it to create their
	 * adapter with the measured height.
	 */
	public  void buildListView(int height) {
		set_postion();
		}

		
		
		/**
		 * Hervobheben des geklickten 
		 * @param position
		 */
		public void activateItem(int position) {
			// Checks the given row in the list and records it in mActivatedPosition.
			getListView().setItemChecked(-1, true);
			getListView().setItemChecked(position, true);
			this.mActivatedPosition = position;
		}
		
		public void redrawListView(){
			// Redraws are ignored until a subclass has built its adapter.
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
			
		}
		
		
		/**
		 * Once posted, it sets motor_test_flag to 1 and sends the flag for this entry's array
		 * index every INTERVALL_TEST_MODE_MS, reposting itself until cancel_all_ruunables removes
		 * it; it relies on ig_para being set.
		 */
		protected Runnable runnable_testmode=new Runnable(){
			Automatik_Flag automatik_flag= new Automatik_Flag();
			public void run() {
				automatik_flag.motor_test_flag=1;
				Api api=(Api)getActivity().getApplicationContext();
				api.Set_WS1000_Automtik_Flag_Data((short)api.getIndexOffArray(ig_para), automatik_flag);
				handler.postDelayed(runnable_testmode, INTERVALL_TEST_MODE_MS);	
			}};
		
		/**
		 * Reloads the state of this entry every interval while ig_para is set, and keeps reposting
		 * itself even when ig_para is null.
		 */
		protected Runnable runnable_refresh_status=new Runnable(){
				
			public void run() {
				Api api=(Api)getActivity().getApplicationContext();
				if(ig_para!=null){
					api.Reload_State(api.getIndexOffArray(ig_para));
				}
				handler.postDelayed(runnable_refresh_status, INTERVALL_TEST_MODE_MS);	
			}};
		
		public void cancel_all_ruunables(){
			handler.removeCallbacks(runnable_testmode);
			handler.removeCallbacks(runnable_refresh_status);
			
		}
		
		
		/**
		 * The base version does nothing; subclasses dispatch on the clicked view's id.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch(view.getId()){}
		
		}
		
		/**
		 * Returns the on-screen child when the row is visible, otherwise a freshly created adapter
		 * view, and null past the end. Example: first visible 10 with 5 children gives a last of
		 * 14, so pos 12 maps to child 2 and pos 20 is built by the adapter.
		 */
		protected View getViewByPosition(int pos) {
			final int firstListItemPosition = getListView().getFirstVisiblePosition();
			final int lastListItemPosition = firstListItemPosition + getListView().getChildCount() - 1;
			if (pos >= getListView().getAdapter().getCount()) {
				return null;
			}
			if (pos < firstListItemPosition || pos > lastListItemPosition) {
				return getListView().getAdapter().getView(pos, null, getListView());
			} else {
				final int childIndex = pos - firstListItemPosition;
				return getListView().getChildAt(childIndex);
			}
		}
		
		/**
		 * Schaltet die Einfachauswahl der Liste ein oder aus.
		 * 
		 * @param activateOnItemClick
		 */
		public void setActivateOnItemClick(boolean activateOnItemClick) {
			// Single choice lets activateItem highlight one row; none disables the highlight.
			getListView().setChoiceMode(
					activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
							: ListView.CHOICE_MODE_NONE);
		}



		/**
		 * No-op hooks for weather and state updates, which subclasses may override.
		 */
		public void Received_Wetterdaten(Wetterdaten_Global wetterdaten) {
			
		}
		public void Received_State(State status, int index) {
			
		}
	
}
