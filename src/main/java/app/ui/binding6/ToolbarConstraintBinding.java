/*
 * Gathers a ConstraintLayout screen with a Toolbar, a header FrameBinding, a ContentBinding and a
 * tabs MixedViewBinding, all set once in the constructor; getRoot returns the ConstraintLayout.
 */
package app.ui.binding6;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.FrameBinding;
import app.binding.views.MixedViewBinding;

import androidx.viewbinding.ViewBinding;

public final class ToolbarConstraintBinding implements ViewBinding {

    public final FrameBinding header;
    /**
     * ContentBinding has no import, so by Java name resolution it is a type in this same package.
     */
    public final ContentBinding content;
    public final ConstraintLayout root;
    public final MixedViewBinding tabs;
    public final Toolbar toolbar;

    public ToolbarConstraintBinding(ConstraintLayout constraintLayout, FrameBinding frameBinding, ContentBinding contentBinding, MixedViewBinding mixedViewBinding, Toolbar toolbar) {
        this.root = constraintLayout;
        this.header = frameBinding;
        this.content = contentBinding;
        this.tabs = mixedViewBinding;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
