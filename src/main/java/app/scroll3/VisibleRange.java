package app.scroll3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Call attach before reading positions, and call release afterwards so the layout manager
 * reference is dropped.
 */
public interface VisibleRange {
    
    /**
     * Bind scroll manager to specified {@link RecyclerView}
     *
     * @param recyclerView RecyclerView
     */
    void attach(RecyclerView recyclerView);
    
    /**
     * Get position of the first visible item
     *
     * @return position
     */
    int getFirstVisiblePosition();
    
    /**
     * Get position of the last visible item
     *
     * @return position
     */
    int getLastVisiblePosition();
    
    /**
     * Unbind provider from RecyclerView when it not used anymore
     */
    void release();
}
