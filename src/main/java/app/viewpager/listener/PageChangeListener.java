package app.viewpager.listener;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the int passed to c to the callback, boxed as Integer.
 */
public final class PageChangeListener extends ViewPager2.e {
    public final Function1<Integer, Unit> callback;

    public PageChangeListener(Function1<? super Integer, Unit> function1) {
        // The cast holds because a function accepting any supertype of Integer accepts Integer.
        this.callback = (Function1<Integer, Unit>) function1;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.e
    public final void c(int i) {
        this.callback.invoke(Integer.valueOf(i));
    }
}
