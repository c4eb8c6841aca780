/*
 * Shows the start-page menu as a ListFragment and passes item clicks to the host activity through
 * Callbacks, choosing the call by the entry's type. The list is built once, after the first global
 * layout, because ListMainArrayAdapter needs the measured list height to size its rows.
 * buildListView takes the entries from StartpageActivity and installs a new adapter. The list
 * view, adapter and entry list are static, so redrawListView can refresh the current list from
 * anywhere. mActivatedPosition carries the checked row into each adapter rebuild.
 */
package de.renrivia.startpage.activities_fragments;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import de.renrivia.startpage.ListMainArrayAdapter;
import de.renrivia.ws1000_connect.Api;
import de.renrivia.ws1000_connect.R;
import de.renrivia.ws1000_connect.parameter_saetze.Manuell_Parameter;

import java.util.ArrayList;

public class ListFragmentMain extends ListFragment implements AdapterView.OnItemClickListener
{
	/**
	 * Tag for the verbose log helpers.
	 */
	private static final String TAG = ListFragmentMain.class
			.getSimpleName();

	/**
	 * The fragment's current callback object, which is notified of list item
	 * clicks.
	 */
	private static Callbacks mCallbacks = new Callbacks() 
	{
		public void showWebView(int idRessource) 
		{
		}

		public void showAntrieb(int idRessource) 
		{
		}

		public void goToSystem(int idRessource) 
		{
		}

		@Override
		public void goToManuell() 
		{
		}
	};

	/**
	 * Empty callbacks used while no activity is attached.
	 */
	private static final Callbacks sDummyCallbacks = mCallbacks;

	/**
	 * The current activated item position.
	 */
	private int mActivatedPosition = ListView.INVALID_POSITION;

	/**
	 * Static so redrawListView and other classes can reach the current list without an instance.
	 */
	public static ListView listview;
	
	/**
	 * Replaced each time buildListView runs; null before the first build and after onDestroyView.
	 */
	static ListMainArrayAdapter adapter;
	
	/**
	 * Replaced by the activity's list in buildListView, and onItemClick reads it, so click
	 * positions map to the entries the adapter shows.
	 */
	public static ArrayList<Manuell_Parameter> mauell_parameter_list = new ArrayList<Manuell_Parameter>();
	
	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public ListFragmentMain()
	{
	}

	/**
	 * Both helpers log at verbose level under TAG.
	 */
	private static void log(String message, int value)
	{
		Log.v(TAG, message + ": " + value);
	}

	private static void log(String message)
	{
		Log.v(TAG, message);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.ListFragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity)
	{
		// On newer platforms the framework's onAttach(Context) also calls this variant, so both
		// checks run and assign the same activity.
		super.onAttach(activity);

		// Activities containing this fragment must implement its callbacks.
		if (activity instanceof Callbacks)
		{
			mCallbacks = (Callbacks) activity;
		}
		else
		{
			throw new IllegalStateException(
					"Activity must implement fragment's callbacks.");
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.ListFragment#onAttach(android.content.Context)
	 */
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// Activities containing this fragment must implement its callbacks.
		if (context instanceof Callbacks)
		{
			// The host must implement Callbacks; otherwise attaching fails with
			// IllegalStateException.
			mCallbacks = (Callbacks) context;
		}
		else
		{
			throw new IllegalStateException(
					"Activity must implement fragment's callbacks.");
		}
	}

	@Override
	public void onDestroyView()
	{
		// Drop the shared references only if this instance built them.
		if (listview == getListView())
		{
			// Another instance may have replaced these statics with its own list; clearing them
			// only when they still point at this view keeps that list refreshable.
			listview = null;
			adapter = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		// On a configuration change isFinishing is false, so the old activity stays the callback
		// until the next onAttach replaces it.
		if (mCallbacks == getActivity() && getActivity().isFinishing())
		{
			mCallbacks = sDummyCallbacks;
		}
		super.onDetach();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.ListFragment#onResume()
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Fragment#onCreateView(android.view.
	 * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// ListFragment needs this layout to contain a ListView with the id android.R.id.list.
		return inflater.inflate(R.layout.list_fragment, container, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.ListFragment#onViewCreated(android
	 * .view.View, android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState)
	{
		super.onViewCreated(v, savedInstanceState);

		// getListView only works once super.onViewCreated has found the list.
		setActivateOnItemClick(true);
		log("onViewCreated");
	}
	
	/* (non-Javadoc)
	 * @see android.app.ListFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The list height is 0 before layout, so building waits for the first global layout.
		getListView().getViewTreeObserver().addOnGlobalLayoutListener(this.onGlobalLayoutListener);
	}
	
	ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            ListView listView = getListView();
            ViewTreeObserver vto = listView.getViewTreeObserver();

            // Removing the listener before building means later layouts, including those the new
            // adapter causes, never rebuild the list.
            vto.removeOnGlobalLayoutListener(this);
            vto.removeOnGlobalLayoutListener(onGlobalLayoutListener);

            // The measured height becomes the adapter's size, so 1000 px gives rows of about 200
            // px.
            buildListView(listView.getHeight());
        }
    };

	public void buildListView(int height)
	{
		// activity nur manuell type wird erwartet
		Activity activity = getActivity();
		// Only StartpageActivity supplies the entry list; other hosts keep whatever list is
		// currently held.
		if (activity instanceof StartpageActivity)
		{
			listview = getListView();

			mauell_parameter_list = ((StartpageActivity) activity).Get_Manuell_Parameter_List();
			
			adapter = new ListMainArrayAdapter(getActivity(),android.R.layout.simple_list_item_1, mauell_parameter_list,height);
			
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(this);
			// Before any click this is INVALID_POSITION, so no real row ends up checked.
			listview.setItemChecked(mActivatedPosition, true);
		}
		else
		{
			Log.e("ws1000", "falsche insatance manulell activity");
		}

		// This second setup runs for any host and replaces the adapter above with a new one over
		// the same mauell_parameter_list and height.
		ListView l = getListView();

		final Api api_intern = (Api) this.getActivity().getApplicationContext();
		
		adapter = new ListMainArrayAdapter(getActivity(),android.R.layout.simple_list_item_1, mauell_parameter_list,height);
		
		l.setAdapter(adapter);
		l.setOnItemClickListener(this);
		l.setItemChecked(mActivatedPosition, true);
	}
	
	/**
	 * Does nothing before the first build or after the view is destroyed, because adapter is null
	 * then.
	 */
	public static void redrawListView()
	{
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Marks the item at the given position as activated.
	 */
	public void activateItem(int position)
	{
		// In single-choice mode, checking -1 first clears the previous check before the new row is
		// checked.
		getListView().setItemChecked(-1, true);
		getListView().setItemChecked(position, true);
		mActivatedPosition = position;
	}

	/**
	 * The host activity implements these; the static no-op instance stands in while none is
	 * attached.
	 */
	public static interface Callbacks
	{
		/**
		 * Callback for when an item has been selected.
		 */
		public void showWebView(int pos);

		public void showAntrieb(int pos);

		public void goToSystem(int pos);
		
		public void goToManuell();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
    	// The types match the adapter's icons: 0 goes to goToManuell, 1 to goToSystem, 2 to
    	// showAntrieb and 3 to showWebView.
    	switch(mauell_parameter_list.get(position).type){
        case 0:
        	 	mActivatedPosition = position;
        	 	mCallbacks.goToManuell();
            break;
        case 1:
              	// goToSystem gets the previously active row; with row 2 active, tapping a system
              	// row at 0 calls goToSystem(2) and makes 0 active.
              	int alt_pos = mActivatedPosition;
            	mActivatedPosition = position;
                mCallbacks.goToSystem(alt_pos);
            break;
        case 2:
               	mActivatedPosition = position;
               	mCallbacks.showAntrieb(position);
            break;
        case 3:
        		mActivatedPosition = position;
        		mCallbacks.showWebView(position);
            break;
        default:
        	// An unknown type is only logged, and mActivatedPosition stays unchanged.
        	Log.e("ws_1000", this.getClass().getSimpleName() + "at: "
        			+ Thread.currentThread().getStackTrace()[2].getLineNumber() + ": unbekannter listentyp: ");
            break;
        }
	}

	/**
	 * Passing false turns off checking entirely.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick)
	{
		// When setting CHOICE_MODE_SINGLE, ListView will automatically
		// give items the 'activated' state when touched.
		getListView().setChoiceMode(
				activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
						: ListView.CHOICE_MODE_NONE);
	}
}
