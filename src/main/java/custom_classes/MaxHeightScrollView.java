/*
 * A ScrollView whose height never exceeds a maximum read from XML, so it grows with its content
 * until that cap and scrolls beyond it.
 */
package custom_classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import de.renrivia.ws1000_connect.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Pixel fallback used when the attribute is absent from the XML.
     */
    private final int defaultHeight = 200;
    private int maxHeight;

    // Constructor
    public MaxHeightScrollView(Context context) {
        // Skips init, so maxHeight stays 0 and onMeasure limits the view to zero height. The same
        // happens in the layout editor.
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            // Index 0 is the first attribute of the MaxHeightScrollView styleable.
            this.maxHeight = a.getDimensionPixelSize(0, defaultHeight);
            a.recycle();
        }
    }

    /**
     * The incoming height spec is discarded outright, so the cap holds even when the parent offers
     * more or less room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On vérifie la taille max de la vue
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        // et l'on ré-applique les WrapContent / MatchParent
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
