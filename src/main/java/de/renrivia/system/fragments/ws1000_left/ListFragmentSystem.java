/*
 * Base list fragment for the left menu panels. It shows a single-choice ListView and waits for a
 * global layout pass in which the list is no more than 500dp shorter than the root view. It then
 * passes the measured list height to buildListView, which subclasses override to install their
 * adapter. Subclasses forward taps to a callback_lefts kept in a static field shared by every
 * instance, and the attaching activity must implement that interface.
 */
package de.renrivia.system.fragments.ws1000_left;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import de.renrivia.system.fragments.ws1000right.SystemFragment;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;

public class ListFragmentSystem extends ListFragment implements AdapterView.OnItemClickListener{

	private int mActivatedPosition = ListView.INVALID_POSITION;
	
	
	/**
	 * Set by subclasses in buildListView and null until then, so redrawListView needs the list to
	 * have been built first.
	 */
	public ListSystemArrayAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Older platform versions call only the Activity overload and newer ones only the Context
		// overload. Both therefore repeat the same type check and store the activity as the
		// callback.
		if( !(activity instanceof callback_lefts)){
			throw new IllegalStateException("Activity must implement fragment's callback_lefts.");
		}
		mcallback_lefts = (callback_lefts) activity;
	}


	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if( !(activity instanceof callback_lefts)){
			throw new IllegalStateException("Activity must implement fragment's callback_lefts.");
		}
		mcallback_lefts = (callback_lefts) activity;
	}

	@Override
	public void onDetach() {
		// The callback is swapped for a no-op only when it is this fragment's own activity and
		// that activity is finishing. The static field then stops pointing at the finished
		// activity, while a detach during a configuration change keeps it.
		if (mcallback_lefts == getActivity() && getActivity().isFinishing()) {
			mcallback_lefts = new callback_lefts() {
				@Override
				public void callback_left(SystemFragment fragment, String tag) {}
			};
		}
		super.onDetach();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setActivateOnItemClick(true);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	@Override
	public void onDestroyView() {
		getListView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
		super.onDestroyView();
	}

	public static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
	}
	
	public interface callback_lefts{
		void callback_left(SystemFragment fragment, String tag);
	}
	
	/**
	 * Static, so all instances share one callback. The no-op default keeps callback_left callable
	 * before any activity attaches.
	 */
	protected static callback_lefts mcallback_lefts = new callback_lefts() {
		
		@Override
		public void callback_left(SystemFragment fragment, String tag) {}
	};
	
	public void activateItem(int position){
		getListView().setItemChecked(-1, true);
		getListView().setItemChecked(position, true);
		mActivatedPosition = position;
		
		Log.v("ws1000", "position: " +position);
	}
	
	public void redrawListView(){
		adapter.notifyDataSetChanged(); 
	}
	
	public void IG_Parameter_Received(){
		
	}
	
	public void buildListView(int this_height){}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		view.getId();
	}

	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			try{
				// Example with density 2.0: a 1600px root and an 1100px list leave a 500px gap,
				// which is not above 1000px, so the list is built with height 1100. A 300px list
				// leaves a 1300px gap and keeps waiting.
				final int contentViewTop = getListView().getRootView().getHeight();
				final int lv_height = getListView().getHeight();

				// build the list once the list view is within 500dp of the root view's height
				if( !(contentViewTop - lv_height > dpToPx(getActivity(),500))){
					final ListView listView = getListView();
					final int this_height = listView.getHeight();
					ViewTreeObserver obs = listView.getViewTreeObserver();
					obs.removeOnGlobalLayoutListener(this);
					obs.removeOnGlobalLayoutListener(onGlobalLayoutListener);

					buildListView(this_height);
				}
			}catch (IllegalStateException e){
				// getListView throws IllegalStateException while the content view is not ready.
				// This pass is skipped and a later layout pass tries again.
				Log.v("ws1000", "contenview noch nicht geladen");
			}

			// These run on every layout pass that reaches the listener, whether or not the list
			// was built in this pass.
			final Api api = (Api) getActivity().getApplicationContext();
			api.get_System_Parameter();
			activateItem(0);
		}
	};



	public void setActivateOnItemClick(boolean activateOnItemClick){
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
