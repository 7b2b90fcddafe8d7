package app.sync2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps a secondary list and pager following the primary ones; all four references are held for
 * the listener's lifetime.
 */
public final class PagerSyncScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView primaryRecycler;
    public final RecyclerView secondaryRecycler;
    public final ViewPager2 primaryPager;
    public final ViewPager2 secondaryPager;

    public PagerSyncScrollListener(
            RecyclerView primaryRecycler,
            RecyclerView secondaryRecycler,
            ViewPager2 primaryPager,
            ViewPager2 secondaryPager) {
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.primaryPager = primaryPager;
        this.secondaryPager = secondaryPager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is the idle scroll state
        if (newState == 0) {
            // On reaching state 0, the secondary pager's current item is passed to primaryPager.setCurrentItem
            // together with true.
            int position = secondaryPager.getCurrentItem();
            primaryPager.setCurrentItem(position, true);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Mirror only scrolls that happen while the primary list is moving
        if (primaryRecycler.getScrollState() == 0) {
            return;
        }
        // The same pixel deltas are applied. The check above reads the primary list's state,
        // whichever list reported the scroll.
        secondaryRecycler.scrollBy(dx, dy);
    }
}
