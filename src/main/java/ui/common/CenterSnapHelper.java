package ui.common;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public final class CenterSnapHelper extends LinearSnapHelper {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        // Axes that the layout manager can't scroll stay 0.
        int[] iArr = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Helpers are created on first use and then reused on later calls.
            if (this.horizontalHelper == null) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper helper = this.horizontalHelper;
            // The offset on each axis is the view's decorated start minus the start after padding, and the added 0 changes nothing.
            iArr[0] = helper.getDecoratedStart(view) - helper.getStartAfterPadding() + 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper helper = this.verticalHelper;
            iArr[1] = helper.getDecoratedStart(view) - helper.getStartAfterPadding() + 0;
        }
        return iArr;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here too. Other
        // managers use the superclass.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (this.horizontalHelper == null) {
                    this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findCenterView(layoutManager, this.horizontalHelper);
            }
            // A linear manager that can't scroll horizontally is treated as vertical.
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return findCenterView(layoutManager, this.verticalHelper);
        }
        return super.findSnapView(layoutManager);
    }

    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = linearLayoutManager.getItemCount();
        // No snap view when no item is visible or the last item is fully visible. With 10 items, a last position of 9
        // gives null.
        if (firstPosition == -1 || lastPosition == itemCount - 1) {
            return null;
        }
        View firstView = linearLayoutManager.findViewByPosition(firstPosition);
        // Keep the first view when at least half of it is visible, otherwise snap to the next row
        if (orientationHelper.getDecoratedEnd(firstView) >= orientationHelper.getDecoratedMeasurement(firstView) / 2 && orientationHelper.getDecoratedEnd(firstView) > 0) {
            return firstView;
        }
        // Steps ahead by the span count in a grid, else by 1. For example, 3 spans from position 6 give
        // position 9.
        return linearLayoutManager.findViewByPosition(firstPosition + (layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1));
    }
}
