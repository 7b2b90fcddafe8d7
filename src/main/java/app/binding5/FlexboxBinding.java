package app.binding5;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import z4.a_2;

/**
 * The root is primaryFlexLayout. secondaryFlexLayout is kept as a separate field and plays no part
 * in getRoot.
 */
public final class FlexboxBinding implements a_2 {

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

    @SuppressWarnings({"unused"})
    public final FlexboxLayout secondaryFlexLayout;
}
