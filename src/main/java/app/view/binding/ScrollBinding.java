/*
 * Holds a HorizontalScrollView as root together with a nested MultiTypeBinding for its content,
 * which is a binding object and not a view.
 */
package app.view.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding3.MultiTypeBinding;

public final class ScrollBinding implements ViewBinding {
    public final MultiTypeBinding content;
    public final HorizontalScrollView scrollView;

    public ScrollBinding(HorizontalScrollView horizontalScrollView, MultiTypeBinding multiTypeBinding) {
        this.scrollView = horizontalScrollView;
        this.content = multiTypeBinding;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
