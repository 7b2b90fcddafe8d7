package app.briritia.task;

import android.view.View;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * One runnable serves three unrelated jobs (case 1 and the default are in wip's DispatchTaskOutlines). kind picks the branch, and each branch casts the three
 * args to its own types, so mismatched args throw ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DispatchTask(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) this.firstArg;
                ViewPager2 viewPager2 = (ViewPager2) this.secondArg;
                StretchPageIndicator stretchPageIndicator = (StretchPageIndicator) this.thirdArg;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(viewPager2.getCurrentItem());
                View fallbackView = null;
                View itemView = holder != null ? holder.itemView : null;
                if (itemView == null) {
                    // Fall back to the first laid out page
                    RecyclerView.ViewHolder firstHolder = recyclerView.findViewHolderForLayoutPosition(0);
                    if (firstHolder != null) {
                        fallbackView = firstHolder.itemView;
                    }
                    itemView = fallbackView;
                }
                // If no item view is found at all, nothing is posted, but the indicator is still
                // refreshed.
                if (itemView != null) {
                    itemView.post(new v0_2(8, itemView, viewPager2));
                }
                stretchPageIndicator.refreshIndicator();
                return;
            // Case 1 and the default branch are in wip's DispatchTaskOutlines: nothing constructs
            // those kinds yet.
            default:
                return;
        }
    }
}
