/*
 * A view binding around one ConstraintLayout. Only the first constructor argument is stored, and
 * getRoot returns that layout.
 */
package ui.binding9;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintRootBinding(ConstraintLayout constraintLayout, ConstraintLayout rootLayout) {
        this.root = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
