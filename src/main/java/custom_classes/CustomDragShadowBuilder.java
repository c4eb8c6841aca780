package custom_classes;

import android.graphics.Canvas;
import android.graphics.Point;
import android.util.Log;
import android.view.View;

public class CustomDragShadowBuilder extends  View.DragShadowBuilder {

    public int touch_x;
    public int touch_y;
    View v;

    public CustomDragShadowBuilder(View v) {
        super(v);
        this.v = v;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        super.onDrawShadow(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        // calculates and sets anchorPoint (the actual finger position)
        // and correct height and width of the shadow

        shadowSize.set(v.getWidth(), v.getHeight());
        // Anchors the shadow under touch_x horizontally but always at mid-height. touch_x must be
        // set before the drag starts, otherwise it stays 0.
        shadowTouchPoint.set(touch_x, (v.getHeight()/2));
        Log.v("WS1000","touch point x: " + shadowTouchPoint.x);

    }

}
