/*
 * Adapts the ViewPager2 page-selection callback to a Kotlin function; scroll and scroll-state
 * events keep the base class behaviour.
 */
package app.viewpager.listener;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the selected page's position to the callback, boxed as Integer.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Function1<Integer, Unit> callback;

    public PageChangeListener(Function1<? super Integer, Unit> function1) {
        // The cast only narrows the wildcard type; the same function object is stored.
        this.callback = (Function1<Integer, Unit>) function1;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        this.callback.invoke(Integer.valueOf(i));
    }
}
