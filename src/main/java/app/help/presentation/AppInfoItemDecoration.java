/*
 * Offsets the app info cell in a RecyclerView so it lands at the bottom of the enclosing container
 * when the rows above leave room, and then turns nested scrolling off; otherwise the cell keeps
 * its normal position and scrolling stays on.
 */
package app.help.presentation;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public final class AppInfoItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel height of the app info cell, read once from a dimension resource.
     */
    public final int appInfoHeight;

    public AppInfoItemDecoration(Context context) {
        this.appInfoHeight = context.getResources().getDimensionPixelSize(R.dimen.help_app_info_root_layout_height);
    }

    // Pushes the app info cell to the bottom of the screen while the content above it is short enough
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int bottom;
        super.getItemOffsets(outRect, view, parent, state);
        // Re-enabled on every call so that an earlier disable is undone once the content no longer
        // fits.
        parent.setNestedScrollingEnabled(true);
        if (view.getId() == R.id.app_info_cell) {
            ViewParent container = parent.getParent();
            View containerView = container instanceof View ? (View) container : null;
            if (containerView != null) {
                int measuredHeight = containerView.getMeasuredHeight();
                // The second-to-last attached child gives the bottom edge, in screen coordinates,
                // that is measured against the container height.
                int childCount = parent.getChildCount() - 2;
                View child = parent.getChildAt(childCount);
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                Point point = new Point(location[0], location[1]);
                int top = point.y;
                bottom = child.getHeight() + top;
                // Example: container 2000, child bottom 1200, cell 300 and padding 100 give 1600 ≤
                // 2000, so the top offset becomes 400.
                if (bottom + this.appInfoHeight + parent.getPaddingBottom() <= measuredHeight) {
                    outRect.top = measuredHeight - bottom - this.appInfoHeight - parent.getPaddingBottom();
                    parent.setNestedScrollingEnabled(false);
                }
            }
        }
    }
}
