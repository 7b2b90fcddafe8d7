package app.briritia.task;

import android.view.View;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import runner.ContextRunner;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;
import ru.pellalor.platform.clickstream.interactor.ClickstreamProxyMediator;

/**
 * One runnable serves three unrelated jobs. kind picks the branch, and each branch casts the three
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
                RecyclerView.ViewHolder holder = recyclerView.H(viewPager2.getCurrentItem());
                View fallbackView = null;
                View itemView = holder != null ? holder.itemView : null;
                if (itemView == null) {
                    // Fall back to the first laid out page
                    RecyclerView.ViewHolder firstHolder = recyclerView.I(0, false);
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
            case 1:
                GetSelectionQuery task = (ContextRunner.Call.Task) this.firstArg;
                GetSelectionQuery callback = (GetSelectionQuery) this.secondArg;
                Throwable th = (Throwable) this.thirdArg;
                // Only the callback gets the error.
                callback.onError(th);
                return;
            // Every kind other than 0 and 1 lands here.
            default:
                ClickstreamProxyMediator mediator = (ClickstreamProxyMediator) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                Runnable nextRunnable = (Runnable) this.thirdArg;
                ClickstreamProxyMediator.runTasks(mediator, runnable, nextRunnable);
                return;
        }
    }
}
