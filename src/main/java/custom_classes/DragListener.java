package custom_classes;

import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Reorders ListView rows while a row is dragged and auto-scrolls when the pointer is in the top or
 * bottom twentieth of the list. Every event goes through i_list, so register_callback must be
 * called before a drag starts.
 */
public class DragListener implements View.OnDragListener {
    /**
     * Holds one of the SCROLLING_* values. scrollRunnable is posted only while this is STOPPED, so
     * it is never queued twice.
     */
    int scrollingstate;
    //variables for dragging
    public static final int SCROLLING_UP = 1;
    public static final int SCROLLING_DOWN = 2;
    public static final int SCROLLING_STOPPED = 0;
    public static final int SCROLLDUARTION_INITIAL_MS = 400;
    /**
     * Used both as the smooth-scroll duration and as the delay before the next step. It is reset
     * to 400 whenever scrolling starts and drops by 25 per step to a floor of 100.
     */
    int scrollduartion = SCROLLDUARTION_INITIAL_MS;
    // variable to know what i position the view is originally came from.
    int actualSwappedPosition = 0;
    public Inerface_Drag_Listener i_list = null;
    /**
     * Binds to the looper of the constructing thread, so both runnables run there. Build this
     * listener on the UI thread.
     */
    Handler handler = new Handler();

    public void register_callback(Inerface_Drag_Listener in) {
        this.i_list = in;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Defines a variable to store the action type for the incoming event
        final int action = event.getAction();
        // Handles each of the expected events
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                // get position of dragged element in list
                actualSwappedPosition = i_list.getListView_in().getPositionForView(i_list.getDraggedView());
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                //ignored
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                //ignored
                break;
            case DragEvent.ACTION_DROP:
                // The scroll loop stays queued after a drop. scroll() does nothing while STOPPED,
                // and DRAG_ENDED removes the callbacks.
                scrollingstate = SCROLLING_STOPPED;
                onDragEnded();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // Stops the self-reposting scroll loop. A swapRunnable still queued returns early
                // because the state is set to STOPPED next.
                handler.removeCallbacks(scrollRunnable);
                scrollingstate = SCROLLING_STOPPED;
                onDragEnded();
                break;
            // Scroll zones are the bottom and top twentieth of the list height. With a height of
            // 800, y >= 760 scrolls down and y <= 40 scrolls up.
            case DragEvent.ACTION_DRAG_LOCATION:
                // Determine if we are at a scroll, area
                if (event.getY() >= (i_list.getListView_in().getHeight() - i_list.getListView_in().getHeight() / 20)) {
                    // At bottom select scrollview to bottom
                    if (scrollingstate == SCROLLING_STOPPED) {
                        // A loop that is already running keeps its sped-up duration, because this
                        // branch only runs while stopped.
                        scrollduartion = SCROLLDUARTION_INITIAL_MS;
                        scrollingstate = SCROLLING_DOWN;
                        // post runnable to tell view to scroll.
                        handler.post(scrollRunnable);
                    }
                } else if (event.getY() <= (i_list.getListView_in().getHeight() / 20)) {
                    //At top, scroll view to top
                    if (scrollingstate == SCROLLING_STOPPED) {
                        scrollduartion = SCROLLDUARTION_INITIAL_MS;
                        scrollingstate = SCROLLING_UP;

                        handler.post(scrollRunnable);
                    }
                } else {
                    // not inside a scrollable area
                    // remove any pending requests for scroll and reset
                    // scroll state variable, so if we get a hit later
                    // we get the scroll immediately and not wait.
                    handler.removeCallbacks(scrollRunnable);
                    scrollingstate = SCROLLING_STOPPED;

                    // finds the nearest view in the grid and take its number
                    View nearestView = findNearestView(event);
                    // if there is a nearest view, proceed
                    if (nearestView != null) {
                        // A failed swap is logged and the drag carries on.
                        try {
                            // get position of view
                            int nearestView_pos = i_list.getListView_in().getPositionForView(nearestView);
                            // check if the actual swapped position is different from the nearest View position. If true:
                            // (- Is needed with the threading, becourse only has the actual nearest View to be swapped. We don't need mor)
                            if (actualSwappedPosition != nearestView_pos) {
                                Log.v("ws1000","nearestView_pos: " + nearestView_pos);
                                Log.v("ws1000","actualSwappedPosition: " + actualSwappedPosition);
                                // swap the drawables
                                onDragEntered(i_list.getDraggedView(), nearestView);
                                Log.v("ws1000","5");
                                // set the dragged view to the new view
                                i_list.setDraggedView(nearestView);
                                Log.v("ws1000","6");
                                // actualize the actual swapped position
                                actualSwappedPosition = nearestView_pos;
                            }
                        } catch (Exception e) {
                            Log.e("ws1000", "fehler 1" + e.toString());
                        }
                    }


                }
                break;
            default:
                // An unknown action type was received.
                break;
        }
        // Returning true for every action, including DRAG_STARTED, keeps this view receiving the
        // rest of the drag's events.
        return true;
    }

    // method for scrolling, until the drag is up in a scrollable window
    public void scroll(int scroll_state) {
        // scroll the listView
        if (scroll_state == SCROLLING_DOWN) {
            // apply scroll
            // scroll only a fifth of the listview height per scroll iteration
            i_list.getListView_in().smoothScrollBy(i_list.getListView_in().getHeight() / 5, scrollduartion);

        } else if (scroll_state == SCROLLING_UP) {
            // A negative offset scrolls toward the top. Each step is a fifth of the height, so 160
            // px for an 800 px list.
            i_list.getListView_in().smoothScrollBy(-i_list.getListView_in().getHeight() / 5, scrollduartion);
        }
    }

    /**
     * Reposts itself until removed. The delays run 400, 375, … and reach 100 after 12 steps. Each
     * step also schedules a swap 50 ms later.
     */
    final Runnable scrollRunnable = new Runnable() {

        public void run() {
            Log.v("ws1000","scrollingstate" + scrollingstate);
            // scroll the view
            scroll(scrollingstate);
            // repeat the scrolling after the current scroll duration
            handler.postDelayed(this, scrollduartion);
            // speed up the scrolling with every iteration, down to a minimum of 100ms
            scrollduartion = Math.max(100, scrollduartion - 25);

            // swap 50ms later, giving the scroll time to proceed
            handler.postDelayed(swapRunnable, 50);
        }
    };

    /**
     * Moves the dragged item to the first or last visible row, depending on direction, so it
     * travels with the scroll. Does nothing once scrolling has stopped.
     */
    final Runnable swapRunnable = new Runnable() {
        @Override
        public void run() {
            int nearestView_pos = 0;
            View viewToBeSwapped_In = null;
            // chose the view we want to swap (the top or bottom view on screen)
            if (scrollingstate == SCROLLING_UP) {
                // get the view on top, which is to be swapped
                viewToBeSwapped_In = i_list.getViewByPosition_in(i_list.getListView_in().getFirstVisiblePosition());
                // get the first view
                nearestView_pos = i_list.getListView_in().getFirstVisiblePosition();
                // (for the position of the dragged view, see below)
            } else if (scrollingstate == SCROLLING_DOWN) {
                // get the view on bottom, which is to be swapped
                viewToBeSwapped_In = i_list.getViewByPosition_in(i_list.getListView_in().getLastVisiblePosition());
                // get the last View
                nearestView_pos = i_list.getListView_in().getLastVisiblePosition();
                // (for the position of the dragged view, see below)
            } else {
                return;
            }
            // check if the swipe view is not null and the dragged view is not null;
            if (viewToBeSwapped_In != null && i_list.getDraggedView() != null) {
                try {
                    // swap the drawables
                    i_list.swapElementsInList(i_list.getDraggedView(), viewToBeSwapped_In);
                    // set the dragged view to the new view
                    i_list.setDraggedView(viewToBeSwapped_In);
                    // set the new position of the dragged view:
                    actualSwappedPosition = nearestView_pos;

                } catch (Exception e) {
                    Log.v("ws1000", e.toString());
                }
            }
        }
    };

    public void onDragEntered(View draggedView, View view) {
        i_list.swapElementsInList(draggedView, view);
    }

    /**
     * The dragged view must be non-null here. It is made visible again before the callback is told
     * the drag ended.
     */
    public void onDragEnded() {
        i_list.getDraggedView().setVisibility(View.VISIBLE);
        Log.v("ws1000", "on drag ended");
        i_list.Dragging_ended();
    }

    // Starting at the first visible view, checks up to six views and returns the first one whose inner area contains the cursor

    private View findNearestView(DragEvent event) {
        // Only rows in the inner three quarters of their height match. With getScrollY() 0, a row
        // at y 0 and 80 px high matches y 10..70. A pointer on a row border matches no row, so no
        // swap happens there.
        int current_visible_position = i_list.getListView_in().getFirstVisiblePosition();
        int view_y_position = 0;
        int event_y = (int) event.getY();
        int list_offset = i_list.getListView_in().getScrollY();
        for (int x = 0; x < 6; x++) {
            // null pointer check
            if (i_list.getViewByPosition_in(current_visible_position) == null){
                // The scan stops at the first position that has no view.
                break;
            }
            // set y position
            view_y_position = (int) i_list.getViewByPosition_in(current_visible_position).getY() + list_offset;


            // check if the cursor is within the view or in the view below the actual view
            if (event_y >= (view_y_position + (i_list.getViewByPosition_in(current_visible_position).getHeight() / 8)) && event_y <= ((view_y_position + i_list.getViewByPosition_in(current_visible_position).getHeight())- (i_list.getViewByPosition_in(current_visible_position).getHeight() / 8)) ) {
                // return this view
                return i_list.getViewByPosition_in(current_visible_position);

            }
            current_visible_position++;
        }
        return null;
    }

    /**
     * Implemented by the list owner. getViewByPosition_in may return null, and every caller checks
     * for it.
     */
    public interface Inerface_Drag_Listener {
        View getViewByPosition_in(int pos);
        ListView getListView_in();
        View getDraggedView();
        void setDraggedView(View View);
        void swapElementsInList(View draggedView, View swap_to);
        void Dragging_ended();
    }
}
