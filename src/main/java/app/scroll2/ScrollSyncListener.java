/*
 * Copies scroll movement from one recycler view onto a second one. When scrolling stops, it moves
 * a pager to the page that another pager is showing.
 */
package app.scroll2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ScrollSyncListener extends RecyclerView.OnScrollListener {
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final float ratio;
    public final ViewPager2 pager;
    public final ViewPager2 secondaryPager;

    public ScrollSyncListener(RecyclerView primaryList, RecyclerView secondaryList, float ratio, ViewPager2 pager, ViewPager2 secondaryPager) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.ratio = ratio;
        this.pager = pager;
        this.secondaryPager = secondaryPager;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // State 0 is RecyclerView's idle state, so movement is copied only while the primary list
        // is being dragged or is settling.
        if (this.primaryList.getScrollState() == 0) {
            return;
        }
        // The horizontal offset is scaled by the ratio and negated before truncation: a ratio of
        // 1.5 moves by -1.5 * dx.
        this.secondaryList.scrollBy((int) (-this.ratio * dx), dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // On idle, the pager moves with smooth animation to the secondary pager's current page;
        // the rv argument is not consulted.
        if (newState == 0) {
            int index = this.secondaryPager.getCurrentItem();
            this.pager.setCurrentItem(index, true);
        }
    }
}
