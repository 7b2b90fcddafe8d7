/*
 * Reports which adapter position a SnapHelper has settled on once scrolling stops. It calls
 * onPositionChanged only when that position differs from the last one reported.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SnapPositionListener extends RecyclerView.OnScrollListener {

    public final SnapHelper snapHelper;
    public final Function1<Integer, Unit> onPositionChanged;
    /**
     * Holds the last reported position. It starts at -1, so an idle list with no snapped view
     * triggers nothing at first.
     */
    public int lastPosition;


    public SnapPositionListener(SnapHelper snapHelper,
                                Function1<Integer, Unit> onPositionChanged) {
        super();

        this.snapHelper = snapHelper;
        this.onPositionChanged = onPositionChanged;

        lastPosition = -1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only state 0, RecyclerView.SCROLL_STATE_IDLE, is handled. Dragging and settling are
        // ignored.
        if (newState != 0) return;

        int position = -1;


        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager != null) {
            View snapView = snapHelper.findSnapView(layoutManager);

            if (snapView != null) {
                position = layoutManager.getPosition(snapView);
            }
        }


        // A change to -1 is reported too. For example, lastPosition 2 followed by no snap view
        // gives a callback with -1.
        if (lastPosition != position) {
            onPositionChanged.invoke(position);

            lastPosition = position;
        }
    }
}
