/*
 * Adapts a LazyListState to LazyScrollable. Jumps to an item and spring-animated scrolls are
 * handed to the state, and their suspension markers are passed back so the caller suspends until
 * the scroll ends.
 */
package lazylayout;

import androidx.activity.s_2;
import androidx.compose.foundation.lazy.LazyListState;

import app.motion.SpringSpec;

import app.scroll.ScrollDirection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LazyScrollableImpl implements LazyScrollable {
    public final LazyListState listState;
    public final boolean reverseLayout;

    public LazyScrollableImpl(LazyListState listState, boolean reverseLayout) {
        this.listState = listState;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final ScrollDirection getScrollDirection() {
        // Reverse layout flips the sign of both values, so (1, -1) becomes (-1, 1).
        return reverseLayout
                ? new ScrollDirection(-1, 1)
                : new ScrollDirection(1, -1);
    }

    @Override
    public final boolean isAnimating() {
        return listState.a();
    }

    @Override
    public final float getScrollOffset() {
        LazyListState listState = this.listState;
        // For example, item index 3 with a stored value of 50000 gives 3 + 50000 / 100000 = 3.5.
        float index = listState.g();
        // The in-item offset is packed into the fractional part
        return ((Number) listState.a.b.getValue()).intValue() / 100000.0F + index;
    }

    @Override
    public final Object scrollToItem(int index, Continuation<? super Unit> continuation) {
        Object i = LazyListState.i(listState, index, continuation);
        // If the call suspends, the marker is returned unchanged so the coroutine can be resumed
        // later; otherwise the method returns Unit to report that it has finished.
        if (i == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return i;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object animateScrollBy(float px, Continuation<? super Unit> continuation) {
        SpringSpec springSpec = s_2.W(0.0F, null, 7);
        // The suspension result is passed through in the same way as in scrollToItem.
        Object a = androidx.compose.foundation.gestures.d_2.a(listState, px, springSpec, continuation);
        if (a == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return a;
        }
        return Unit.INSTANCE;
    }
}
