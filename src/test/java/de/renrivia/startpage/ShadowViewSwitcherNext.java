package de.renrivia.startpage;

import android.view.View;
import android.widget.ViewSwitcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Host fix: Robolectric's ShadowViewAnimator keeps the displayed child in a field of its own, so
 * the framework's ViewSwitcher.getNextView() (which reads mWhichChild) always answers as if child 0
 * were shown. This answers from the displayed child, as ViewSwitcher does on a device.
 */
@Implements(ViewSwitcher.class)
public class ShadowViewSwitcherNext extends ShadowViewAnimator {
    @RealObject
    private ViewSwitcher realSwitcher;

    @Implementation
    protected View getNextView() {
        return realSwitcher.getChildAt(getDisplayedChild() == 0 ? 1 : 0);
    }
}
