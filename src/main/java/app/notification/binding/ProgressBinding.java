/*
 * Wraps a ProgressBar that is its own layout root. The binding holds no other view, and getRoot
 * returns that bar.
 */
package app.notification.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final ProgressBar progressBar;

    public ProgressBinding(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.progressBar;
    }
}
