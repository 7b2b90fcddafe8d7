/*
 * Reports the first and last adapter positions that are completely on screen in a RecyclerView
 * driven by a LinearLayoutManager. Queries return real positions only between attach and release;
 * before attach or after release, both return RecyclerView.NO_POSITION.
 */
package app.scroll3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CompletelyVisibleRangeTracker implements VisibleRange {
    
    public LinearLayoutManager layoutManager;
    
    @Override
    public final void attach(RecyclerView recyclerView) {
        // The cast throws ClassCastException for a layout manager that is not a
        // LinearLayoutManager. A null manager leaves the field null, so the queries return
        // NO_POSITION.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }
    
    @Override
    public final int getFirstVisiblePosition() {
        return layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : RecyclerView.NO_POSITION;
    }
    
    @Override
    public final int getLastVisiblePosition() {
        return layoutManager != null ? layoutManager.findLastCompletelyVisibleItemPosition() : RecyclerView.NO_POSITION;
    }
    
    @Override
    public final void release() {
        layoutManager = null;
    }
}
