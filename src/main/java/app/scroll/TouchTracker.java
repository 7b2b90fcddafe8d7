/*
 * Keeps drag-tracking state. Only the device-scaled touch slop and the reusable down point are set
 * at construction.
 */
package app.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.view.ViewConfiguration;

public final class TouchTracker {
    public final PointF downPoint;
    public boolean isDragging;
    public int scrollOffset;
    public final int touchSlop;

    public TouchTracker(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.downPoint = new PointF();
    }
}
