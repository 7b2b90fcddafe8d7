/*
 * Pairs two error-with-button views for view binding; getRoot returns errorView, while
 * retryButtonView is only stored as it was passed to the constructor.
 */
package app.design.holders;

import android.view.View;

import inv.design.view.errors.DesignErrorWithButtonView;

public final class ErrorWithButtonViewHolder implements androidx.viewbinding.ViewBinding {

    public final DesignErrorWithButtonView errorView;

    public final DesignErrorWithButtonView retryButtonView;

    public ErrorWithButtonViewHolder(
            DesignErrorWithButtonView errorView,
            DesignErrorWithButtonView retryButtonView
    ) {
        this.errorView = errorView;
        this.retryButtonView = retryButtonView;
    }

    @Override
    public View getRoot() {
        return errorView;
    }
}
