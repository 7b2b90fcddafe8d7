/*
 * Holds a primary and a secondary FlexboxLayout. getRoot returns the primary, and
 * getSecondaryLayout gives access to the secondary.
 */
package app.binding5;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;

public final class FlexboxBinding implements ViewBinding {

    public final FlexboxLayout primaryFlexLayout;

    public FlexboxBinding(
            FlexboxLayout primaryFlexLayout,
            FlexboxLayout secondaryFlexLayout
    ) {
        this.primaryFlexLayout = primaryFlexLayout;
        this.secondaryFlexLayout = secondaryFlexLayout;
    }

    @Override
    public View getRoot() {
        return primaryFlexLayout;
    }

    /**
     * Public and final, so reading it directly or through getSecondaryLayout yields the same
     * constructor argument.
     */
    @SuppressWarnings({"unused"})
    public final FlexboxLayout secondaryFlexLayout;

    /** secondaryFlexLayout, as the buttons list cell reads it (secondaryLayout). */
    public final FlexboxLayout getSecondaryLayout() {
        return secondaryFlexLayout;
    }
}
