package ui.common;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.g0_2;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.i0_2;

public final class CenterSnapHelper extends b0_2 {
    public h0_2 verticalHelper;
    public g0_2 horizontalHelper;

    @Override
    public final int[] b(RecyclerView.l_2 layoutManager, View view) {
        // Axes for which p() or q() is false stay 0.
        int[] iArr = new int[2];
        if (layoutManager.p()) {
            // Helpers are created on first use and then reused on later calls.
            if (this.horizontalHelper == null) {
                this.horizontalHelper = new g0_2(layoutManager);
            }
            g0_2 helper = this.horizontalHelper;
            // The offset on each axis is e(view) minus k(), and the added 0 changes nothing.
            iArr[0] = helper.e(view) - helper.k() + 0;
        }
        if (layoutManager.q()) {
            if (this.verticalHelper == null) {
                this.verticalHelper = new h0_2(layoutManager);
            }
            h0_2 helper = this.verticalHelper;
            iArr[1] = helper.e(view) - helper.k() + 0;
        }
        return iArr;
    }

    @Override
    public final View d(RecyclerView.l_2 layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids are handled here too. Other
        // managers use the superclass.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.p()) {
                if (this.horizontalHelper == null) {
                    this.horizontalHelper = new g0_2(layoutManager);
                }
                return findCenterView(layoutManager, this.horizontalHelper);
            }
            // A linear manager for which p() is false is treated as vertical.
            if (this.verticalHelper == null) {
                this.verticalHelper = new h0_2(layoutManager);
            }
            return findCenterView(layoutManager, this.verticalHelper);
        }
        return super.d(layoutManager);
    }

    public final View findCenterView(RecyclerView.l_2 layoutManager, i0_2 orientationHelper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.d(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.c1();
        int lastPosition = linearLayoutManager.d1();
        int itemCount = linearLayoutManager.M();
        // No snap view when c1() is -1 or d1() equals the last index. With 10 items, d1() of 9
        // gives null.
        if (firstPosition == -1 || lastPosition == itemCount - 1) {
            return null;
        }
        View firstView = linearLayoutManager.C(firstPosition);
        // Keep the first view when at least half of it is visible, otherwise snap to the next row
        if (orientationHelper.b(firstView) >= orientationHelper.c(firstView) / 2 && orientationHelper.b(firstView) > 0) {
            return firstView;
        }
        // Steps ahead by F in a grid, else by 1. For example, F of 3 from position 6 gives
        // position 9.
        return linearLayoutManager.C(firstPosition + (layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).F : 1));
    }
}
