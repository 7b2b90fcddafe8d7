/*
 * View binding of a FrameLayout root wrapping a ContentStateView; the constructor takes the frame
 * first, and getRoot returns the frame.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import content.ContentStateView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final ContentStateView content;
    public final FrameLayout frame;

    public FrameBinding(FrameLayout frame, ContentStateView content) {
        this.frame = frame;
        this.content = content;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.frame;
    }
}
