/*
 * Shows the shared Manuell_Parameter list from ManuellActivity in a single-choice ListView and
 * reports taps to the host activity, which must implement callback_lefts. The adapter is built
 * once, after the first layout pass, because it needs the list's height. Adapter, list view and
 * data list are static, so the static redrawListView can refresh the list from anywhere while a
 * view exists. While the fragment is resumed, a handler asks Api to reload the automatic flags
 * every 2000 ms, and the results come back through Automatic_Flags_received, which updates entries
 * and redraws.
 */
package de.renrivia.manuell.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import de.renrivia.manuell.ListAntriebeArrayAdapter;
import de.renrivia.manuell.activities.ManuellActivity;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class ListFragmentManuell extends ListFragment implements AdapterView.OnItemClickListener {

	/**
	 * The host receives the tapped parameter plus the first and last visible positions at tap
	 * time.
	 */
	public interface callback_lefts {
		void callback_left(Manuell_Parameter manuell_Parameter, int first_visible_item, int last_Visible_item);
	}

	/**
	 * The no-op default keeps onItemClick from failing before attach. onDetach puts a no-op back
	 * when the activity finishes, so it does not keep the finished activity.
	 */
	protected static callback_lefts mcallback_lefts = new callback_lefts() {
		@Override
		public void callback_left(Manuell_Parameter manuell_Parameter, int first_visible_item,
								  int last_Visible_item) {
		}
	};

	/**
	 * The checked row, re-applied in buildListView. INVALID_POSITION means no row is checked.
	 */
	private int mActivatedPosition = ListView.INVALID_POSITION;
	/**
	 * Static and shared by every instance. onDestroyView clears these fields only when this
	 * fragment still owns them.
	 */
	private static ListAntriebeArrayAdapter adapter;
	public static ListView listview;
	public static ArrayList<Manuell_Parameter> manuell_list = new ArrayList<Manuell_Parameter>();

	/**
	 * Scroll position set from outside and applied the next time the list is built.
	 */
	int selction_postion = 0;
	public static final int ACTUALIZATION_INTERVALL = 2000;
	/**
	 * -99 means no row is waiting to be unchecked.
	 */
	int animated_item = -99;

	Handler handler = new Handler();

	/**
	 * Reposts itself, so polling continues until onPause removes it.
	 */
	Runnable runnable_actualisation_status = new Runnable() {
		@Override
		public void run() {
			((Api) getActivity().getApplicationContext()).Reload_Automatic_Flags();
			handler.postDelayed(runnable_actualisation_status, ACTUALIZATION_INTERVALL);
		}
	};

	/**
	 * Unchecks the row marked by animate_last_item_checked once the delay has passed.
	 */
	Runnable runnable_animation_last_selected = new Runnable() {
		@Override
		public void run() {
			listview.setItemChecked(animated_item, false);
			animated_item = -99;

		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both onAttach overloads enforce the same rule, so the check holds whichever one the
		// platform version calls.
		if (!(activity instanceof callback_lefts)) {
			throw new IllegalStateException("Activity must implement fragment's callback_lefts.");
		}

		mcallback_lefts = (callback_lefts) activity;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if (!(activity instanceof callback_lefts)) {
			throw new IllegalStateException("Activity must implement fragment's callback_lefts.");
		}

		mcallback_lefts = (callback_lefts) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Placed here because getListView needs the inflated view.
		setActivateOnItemClick(true);
	}

	/**
	 * Does nothing when no list has been built or the view was destroyed.
	 */
	public static void redrawListView() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

	}

	// The list is built once its height is known after the first layout pass
	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			ListView listView = getListView();
			ViewTreeObserver obs = listView.getViewTreeObserver();
			// Removing the listener on its first call keeps buildListView from running on every
			// later layout pass.
			obs.removeOnGlobalLayoutListener(this);
			obs.removeOnGlobalLayoutListener(onGlobalLayoutListener);

			buildListView(listView.getHeight());
		}
	};

	/**
	 * Needs the host to be ManuellActivity, which supplies the data list that the adapter and
	 * onItemClick share.
	 */
	public void buildListView(int height) {
		Activity activity = getActivity();

		if (activity instanceof ManuellActivity) {
			listview = getListView();

			manuell_list = ((ManuellActivity) activity).Get_Manuell_Parameter_List();

			adapter = new ListAntriebeArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, manuell_list,
					height);

			// The scroll state is saved before setAdapter and restored after it, and then
			// setSelection moves the list to selction_postion.
			Parcelable state = listview.onSaveInstanceState();
			listview.setAdapter(adapter);
			listview.onRestoreInstanceState(state);
			listview.setOnItemClickListener(this);
			listview.setItemChecked(mActivatedPosition, true);
			listview.setSelection(selction_postion);
			listview.setSelection(selction_postion);

		} else {
			// Any other host leaves the list without an adapter.
			Log.e("ws1000", "falsche insatance manulell activity");
		}
	}

	public void setCheckedItem(int position) {
		mActivatedPosition = position;

	}

	/**
	 * Requires buildListView to have run, since listview is used directly.
	 */
	public void setCheckedItem_and_mark(int position) {
		this.mActivatedPosition = position;

		listview.setItemChecked(position, true);

	}

	@Override
	public void onItemClick(AdapterView<?> arraylist, View view, int positon, long id) {
		mActivatedPosition = positon;
		getListView().setItemChecked(positon, true);
		int first_visible = listview.getFirstVisiblePosition();
		int last_visible = listview.getLastVisiblePosition();
		// The position indexes manuell_list directly, because it is the same list given to the
		// adapter.
		Manuell_Parameter manuell_Parameter = manuell_list.get(positon);

		// Notify the active callbacks interface (the activity, if the
		// fragment is attached to one) that an item has been selected.
		mcallback_lefts.callback_left(manuell_Parameter, first_visible, last_visible);
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
		// When setting CHOICE_MODE_SINGLE, ListView will automatically
		// give items the 'activated' state when touched.
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}

	/**
	 * Only entries with type 2 take a flag, at the index that Api.getIndexOffArray gives for their
	 * ig_parameter. The list is redrawn once, and only if some value changed, for example auto 0
	 * with flag 1 is stored and triggers one redraw.
	 */
	public void Automatic_Flags_received(short[] automatic_flags) {

		if ((manuell_list != null) && (manuell_list.size() > 0)) {

			Api api_object = (Api) getActivity().getApplicationContext();
			boolean redraw_list = false;
			for (int i = 0; i < manuell_list.size(); i++) {
				if (manuell_list.get(i).type == 2) {

					int index_Of_Array_to_find = api_object.getIndexOffArray(manuell_list.get(i).ig_parameter);
					if (manuell_list.get(i).auto != automatic_flags[index_Of_Array_to_find]) {
						manuell_list.get(i).auto = (byte) (automatic_flags[index_Of_Array_to_find]);
						redraw_list = true;
					}
				}
			}
			if (redraw_list == true) {
				redrawListView();
			}
		}

	}

	/**
	 * Returns the first visible row and needs a built list.
	 */
	public int get_Actual_scroll_postion() {
		return listview.getFirstVisiblePosition();
	}

	public void set_Actual_scroll_postion(int wert) {
		selction_postion = wert;
	}

	/**
	 * A second call within the interval cancels the pending run, so only the latest row is
	 * unchecked, 2000 ms after the last call.
	 */
	public void animate_last_item_checked(int wert) {
		animated_item = wert;
		handler.removeCallbacks(runnable_animation_last_selected);
		handler.postDelayed(runnable_animation_last_selected, ACTUALIZATION_INTERVALL);
	}

	@Override
	public void onDestroyView() {
		// A pending uncheck would otherwise touch a list whose view has been destroyed.
		handler.removeCallbacks(runnable_animation_last_selected);
		// Another instance may already have replaced the static fields, and those must not be
		// cleared.
		if (listview == getListView()) {
			listview = null;
			adapter = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		// The no-op replaces the callback only when the host is finishing. After a configuration
		// change the next attach sets a new host anyway.
		if (mcallback_lefts == getActivity() && getActivity().isFinishing()) {
			mcallback_lefts = new callback_lefts() {
				@Override
				public void callback_left(Manuell_Parameter manuell_Parameter, int first_visible_item,
										  int last_Visible_item) {
				}
			};
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Removing before posting keeps repeated resumes from running two polling loops. The first
		// poll runs at once.
		handler.removeCallbacks(runnable_actualisation_status);
		handler.postDelayed(runnable_actualisation_status, 0);

	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(runnable_actualisation_status);
	}

}
