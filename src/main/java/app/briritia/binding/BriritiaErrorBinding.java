/*
 * Binds an error screen: an error view with a button, a toolbar and a top guideline inside a
 * ConstraintLayout root. bind looks up each child by ID in a fixed order. The first child that is
 * missing ends the chain with a NullPointerException naming that ID. The root passed in is cast to
 * ConstraintLayout.
 */
package app.briritia.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import inv.design.view.errors.DesignErrorWithButtonView;

import ru.melrano.investor.R;

public final class BriritiaErrorBinding implements ViewBinding {
    /**
     * Controls how getRoot returns root: 0 returns it as is, and any other value casts it to
     * ConstraintLayout. bind always passes 1.
     */
    public final int rootType;
    public final View root;
    public final View errorView;
    public final ViewGroup toolbar;
    public final View guideline;

    public BriritiaErrorBinding(int rootType, View root, View errorView, View guideline, ViewGroup toolbar) {
        this.rootType = rootType;
        this.root = root;
        this.errorView = errorView;
        this.toolbar = toolbar;
        this.guideline = guideline;
    }

    public static BriritiaErrorBinding bind(View view) {
        // i always holds the ID being looked up, so the exception after the chain names exactly
        // the child that was not found.
        int i = R.id.briritia_error;
        View errorView = ViewBindings.findChildViewById(view, i);
        if ((DesignErrorWithButtonView) errorView != null) {
            i = R.id.briritia_error_toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, i);
            if ((Toolbar) toolbarView != null) {
                i = R.id.top;
                View guidelineView = ViewBindings.findChildViewById(view, i);
                if ((Guideline) guidelineView != null) {
                    // The constructor takes the guideline before the toolbar, the reverse of the
                    // field order.
                    return new BriritiaErrorBinding(1, (ConstraintLayout) view, errorView, (Guideline) guidelineView, (Toolbar) toolbarView);
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the numeric ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.rootType) {
            case 0:
                return this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
