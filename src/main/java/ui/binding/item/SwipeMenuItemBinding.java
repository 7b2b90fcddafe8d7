/*
 * Binds a list item whose root is a SwipeMenuLayout containing an icon, a status line and six text
 * views. bind finds nine child views by id in a fixed order and builds the binding only when every
 * one is present; otherwise it throws a NullPointerException naming the first id that was missing.
 * The root is stored twice, as rootView and as swipeMenu.
 */
package ui.binding.item;

import androidx.viewbinding.ViewBinding;

public final class SwipeMenuItemBinding implements ViewBinding {
    /**
     * bind passes the same root for rootView and swipeMenu; the constructor itself accepts any two
     * layouts.
     */
    public SwipeMenuItemBinding(inv.design.view.swipe.SwipeMenuLayout rootView, android.widget.ImageView icon, android.view.View statusLine, inv.design.view.swipe.SwipeMenuLayout swipeMenu, android.widget.TextView comment, android.widget.TextView primary, android.widget.TextView primaryRight, android.widget.TextView secondary, android.widget.TextView secondaryRight, android.widget.TextView tertiary) {
        super();
        this.rootView = rootView;
        this.icon = icon;
        this.statusLine = statusLine;
        this.swipeMenu = swipeMenu;
        this.comment = comment;
        this.primary = primary;
        this.primaryRight = primaryRight;
        this.secondary = secondary;
        this.secondaryRight = secondaryRight;
        this.tertiary = tertiary;
    }

    public final inv.design.view.swipe.SwipeMenuLayout rootView;

    public final android.widget.ImageView icon;

    public final android.view.View statusLine;

    /**
     * Refers to the same SwipeMenuLayout as rootView when built by bind.
     */
    public final inv.design.view.swipe.SwipeMenuLayout swipeMenu;

    public final android.widget.TextView comment;

    public final android.widget.TextView primary;

    public final android.widget.TextView primaryRight;

    public final android.widget.TextView secondary;

    public final android.widget.TextView secondaryRight;

    public final android.widget.TextView tertiary;

    @java.lang.Override
    public android.view.View getRoot() {
        // Returns the SwipeMenuLayout root as a plain View.
        return this.rootView;
    }

    public static ui.binding.item.SwipeMenuItemBinding bind(android.view.View rootView) {
        // id is advanced before each lookup, so at the throw it equals the lookup that returned
        // null: if tv_comment is absent, the nested checks stop there and the message names
        // tv_comment, not a later id.
        int id = ru.melrano.investor.R.id.divider;
        // divider must exist for binding to succeed, yet it is not kept in any field.
        android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.divider);
        if (divider != null) {
            id = ru.melrano.investor.R.id.iv_logo;
            // The iv_logo view becomes the icon field; field names differ from the layout ids
            // throughout.
            android.widget.ImageView icon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.iv_logo);
            if (icon != null) {
                id = ru.melrano.investor.R.id.status_line;
                // statusLine is kept as a plain View, so any view type under that id passes.
                android.view.View statusLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.status_line);
                if (statusLine != null) {
                    id = ru.melrano.investor.R.id.tv_comment;
                    android.widget.TextView comment = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.tv_comment);
                    if (comment != null) {
                        id = ru.melrano.investor.R.id.tv_primary;
                        android.widget.TextView primary = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.tv_primary);
                        if (primary != null) {
                            id = ru.melrano.investor.R.id.tv_primary_right;
                            android.widget.TextView primaryRight = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.tv_primary_right);
                            if (primaryRight != null) {
                                id = ru.melrano.investor.R.id.tv_secondary;
                                android.widget.TextView secondary = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.tv_secondary);
                                if (secondary != null) {
                                    id = ru.melrano.investor.R.id.tv_secondary_right;
                                    android.widget.TextView secondaryRight = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.tv_secondary_right);
                                    if (secondaryRight != null) {
                                        id = ru.melrano.investor.R.id.tv_tertiary;
                                        android.widget.TextView tertiary = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ru.melrano.investor.R.id.tv_tertiary);
                                        if (tertiary != null) {
                                            // Both the rootView and swipeMenu arguments are the
                                            // cast root; a root that is not a SwipeMenuLayout
                                            // throws ClassCastException here even after all
                                            // children are found.
                                            return new ui.binding.item.SwipeMenuItemBinding(((inv.design.view.swipe.SwipeMenuLayout) (rootView)), icon, statusLine, ((inv.design.view.swipe.SwipeMenuLayout) (rootView)), comment, primary, primaryRight, secondary, secondaryRight, tertiary);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric id into its
        // resource name for the message.
        java.lang.String missingId = rootView.getResources().getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
