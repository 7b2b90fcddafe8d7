/*
 * Pairs a ScrollView, which getRoot returns as the layout root, with a ConstraintLayout exposed as
 * container; the constructor takes the scroll view first.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollConstraintBinding implements ViewBinding {

    public final ConstraintLayout container;
    public final ScrollView scroll;

    public ScrollConstraintBinding(ScrollView scrollView, ConstraintLayout constraintLayout) {
        this.scroll = scrollView;
        this.container = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return scroll;
    }
}
