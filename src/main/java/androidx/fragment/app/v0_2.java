package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A runnable whose kind picks the job; the tree constructs kind 8 only (DispatchTask's case 0):
 * the pager takes the height of its current page, measured at the page's width.
 */
public final class v0_2 implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public v0_2(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 8:
                View page = (View) this.firstArg;
                ViewPager2 pager = (ViewPager2) this.secondArg;
                int widthSpec = View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                page.measure(widthSpec, heightSpec);
                int height = page.getMeasuredHeight();
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                // The layout is requested again only when the height changes.
                if (params.height != height) {
                    params.height = height;
                    pager.setLayoutParams(params);
                }
                return;
        }
    }
}
