/*
 * Wraps a Space view that is the entire layout root. getRoot returns it, and no lookup happens.
 */
package app.notification.binding;

import android.view.View;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

public final class SpaceBinding implements ViewBinding {
    public final Space space;

    public SpaceBinding(Space space) {
        this.space = space;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.space;
    }
}
