/*
 * View binding whose root is a plain View with a LinearLayout for content; getRoot returns
 * rootView, not contentLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final View rootView;

    public FrameLinearBinding(View rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
