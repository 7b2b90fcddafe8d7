/*
 * Wraps a linear layout and two further views. getRoot consults rootSelector but returns the same
 * layout for every value, such as 0 or 7.
 */
package layout.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is picked by {@code rootSelector}; every selector returns the layout.
 */
public final class SelectableRootBinding implements ViewBinding {
    public final int rootSelector;

    public final LinearLayout layout;

    public final View firstView;

    public final View secondView;

    /**
     * firstView and secondView are stored as given and play no part in getRoot.
     */
    public SelectableRootBinding(LinearLayout rootLayout, View firstView,
                                 View secondView, int rootSelector) {
        this.rootSelector = rootSelector;
        this.layout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        switch (rootSelector) {
            default:
                return layout;
        }
    }
}
