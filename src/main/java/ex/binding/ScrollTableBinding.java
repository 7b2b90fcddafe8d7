/*
 * Holds a HorizontalScrollView and a FeedCompositeTable for view binding; the scroll view is the
 * root from getRoot, and the table is exposed separately through its own field.
 */
package ex.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import inv.feature.feed.composite.impl.presentation.view.FeedCompositeTable;

public final class ScrollTableBinding implements androidx.viewbinding.ViewBinding {
    public final HorizontalScrollView scroll;
    public final FeedCompositeTable table;

    public ScrollTableBinding(
        HorizontalScrollView scroll,
        FeedCompositeTable table
    ) {
        this.scroll = scroll;
        this.table = table;
    }

    @Override
    public View getRoot() {
        return this.scroll;
    }
}
