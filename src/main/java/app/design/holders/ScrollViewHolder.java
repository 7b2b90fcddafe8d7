/*
 * Binding holder for a scrolling layout with a content column, title, subtitle and action button,
 * all passed in by the caller and exposed as public final fields.
 */
package app.design.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewHolder implements androidx.viewbinding.ViewBinding {

    public final NestedScrollView scrollView;

    public final LinearLayout contentLayout;
    public final TextView     titleView;
    public final TextView     subtitleView;
    public final Button       actionButton;


    public ScrollViewHolder(
            NestedScrollView scrollView,
            LinearLayout contentLayout,
            TextView titleView,
            TextView subtitleView,
            Button actionButton
    ) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }

    /**
     * The scroll view is the root; the other four views are only held as fields and are never
     * returned here.
     */
    @Override
    public View getRoot() {
        return scrollView;
    }
}
