/*
 * Binds a frame layout and a material toolbar and returns the frame as root; the toolbar is
 * exposed separately, so callers can set it up without searching the frame.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarFrameBinding implements ViewBinding {
    public final FrameLayout frame;
    public final MaterialToolbar toolbar;

    public ToolbarFrameBinding(FrameLayout frame, MaterialToolbar toolbar) {
        this.frame = frame;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.frame;
    }
}
