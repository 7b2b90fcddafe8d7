package app.ui.spans;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reacts to scroll state changes of the given list and calls onTop when scrolling stops at the
 * very top.
 */
public final class ScrollEndListener extends RecyclerView.OnScrollListener {

    public final RecyclerView recyclerView;

    public final Function0<Unit> onTop;

    public ScrollEndListener(RecyclerView recyclerView, Function0<Unit> onTop) {
        super();
        this.recyclerView = recyclerView;
        this.onTop = onTop;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        // State 0 is RecyclerView's idle state. After this check the listener removes itself
        // whether or not the list reached the top.
        if(state == 0) {
            if(recyclerView.computeVerticalScrollOffset() == 0) {
                onTop.invoke();
            }
            recyclerView.removeOnScrollListener(this);
        }
    }
}
