/*
 * Binds a layout whose root is a plain FrameLayout with no named children; getRoot returns that
 * frame.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

    public final FrameLayout frame;

    public FrameContainerBinding(FrameLayout frameLayout) {
        this.frame = frameLayout;
    }

    @Override
    public final View getRoot() {
        return frame;
    }
}
