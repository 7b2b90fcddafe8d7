/*
 * Reports the first and last adapter positions that are at least partly on screen in a
 * RecyclerView driven by a LinearLayoutManager. Queries return real positions only between attach
 * and release; otherwise both return RecyclerView.NO_POSITION.
 */
package app.scroll3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class VisibleRangeTracker implements VisibleRange {
    
    public LinearLayoutManager layoutManager;
    
    @Override
    public final void attach(RecyclerView recyclerView) {
        // The cast throws ClassCastException for a layout manager that is not a
        // LinearLayoutManager. A null manager keeps both queries at NO_POSITION.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }
    
    @Override
    public final int getFirstVisiblePosition() {
        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }
    
    @Override
    public final int getLastVisiblePosition() {
        return layoutManager != null ? layoutManager.findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
    }
    
    @Override
    public final void release() {
        layoutManager = null;
    }
}
