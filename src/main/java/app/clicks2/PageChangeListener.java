/*
 * Forwards ViewPager2 page selections to a callback, tagging each as DRAG or CLICK, and drops
 * selections made while the pager is idle.
 */
package app.clicks2;

import androidx.viewpager2.widget.ViewPager2;

import inv.coreui.view.PageChangeManner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Function2<Integer, PageChangeManner, Unit> onPageChanged;
    public boolean dragging;
    /**
     * Starts true, so a selection that arrives before any scroll-state event is not reported.
     */
    public boolean settled = true;

    public PageChangeListener(Function2<? super Integer, ? super PageChangeManner, Unit> function2) {
        this.onPageChanged = (Function2<Integer, PageChangeManner, Unit>) function2;
    }

    // Scroll state 0 is idle, 1 is a user drag.
    @Override
    public final void onPageScrollStateChanged(int i) {
        // Settling changes neither flag set here except settled, so a fling after a drag still
        // reports DRAG, while a smooth programmatic move reports CLICK.
        this.settled = i == 0;
        if (i == 0) {
            this.dragging = false;
        } else if (i == 1) {
            this.dragging = true;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        if (this.settled) {
            return;
        }
        this.onPageChanged.invoke(Integer.valueOf(i), this.dragging ? PageChangeManner.DRAG : PageChangeManner.CLICK);
    }
}
