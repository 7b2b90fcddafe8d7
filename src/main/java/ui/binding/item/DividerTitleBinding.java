/*
 * Binds a FrameLayout row holding a divider and a title TextView; bind looks both up under the
 * given root and throws if either is absent.
 */
package ui.binding.item;

import androidx.viewbinding.ViewBinding;

public final class DividerTitleBinding implements ViewBinding {
    public DividerTitleBinding(android.widget.FrameLayout rootView, android.widget.TextView title) {
        super();
        this.rootView = rootView;
        this.title = title;
    }

    public final android.widget.FrameLayout rootView;

    public final android.widget.TextView title;

    @java.lang.Override
    public android.view.View getRoot() {
        return this.rootView;
    }

    public static ui.binding.item.DividerTitleBinding bind(android.view.View rootView) {
        // id always holds the id being searched, so the error names the first view not found; the
        // divider is checked but not stored.
        int id = ru.melrano.investor.R.id.divider;
        android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.divider);
        if (divider != null) {
            id = ru.melrano.investor.R.id.title;
            android.widget.TextView title = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.title);
            if (title != null) {
                // The root itself is cast to FrameLayout, so a root of another view type fails
                // with ClassCastException.
                return new ui.binding.item.DividerTitleBinding(((android.widget.FrameLayout) (rootView)), title);
            }
        }
        java.lang.String missingId = rootView.getResources().getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
