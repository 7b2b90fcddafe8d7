/*
 * Forwards each page position that ViewPager2 selects, zero-based and boxed as Integer, to the
 * given function.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnPageSelectedListener extends ViewPager2.OnPageChangeCallback {
    public final Function1<Integer, Unit> listener;

    public OnPageSelectedListener(Function1<? super Integer, Unit> listener) {
        // The cast fits the ? super Integer bound, since only Integer values are ever passed in.
        this.listener = (Function1<Integer, Unit>) listener;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        this.listener.invoke(Integer.valueOf(position));
    }
}
