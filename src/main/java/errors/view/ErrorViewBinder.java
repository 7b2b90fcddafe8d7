/*
 * Fills a shared error panel with an illustration, title, subtitle and an optional retry button,
 * chosen by the kind of failure. Screens that hold an ErrorBinding call bind. bind hides the panel
 * when there is no error. Otherwise it hands the throwable to showThrowableError, which picks a
 * fixed set of resources for each exception class and passes them to showError to apply to the
 * view.
 */
package errors.view;

import android.accounts.NetworkErrorException;
import android.view.View;

import errors.ErrorBinding;

import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.promotions.impl.domain.model.PromotionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

import ui.click.DefaultClickListener;

public final class ErrorViewBinder {
    /**
     * Makes the panel visible and looks up the title and subtitle through the view's own Context.
     * A null buttonTextRes means there is no button: the text and click listener are set only when
     * it is present, and the visibility flag uses the same null check. A listener attached by an
     * earlier call therefore stays on a button that is now hidden.
     */
    public static final void showError(
            DesignErrorWithButtonView designErrorWithButtonView,
            int iconRes,
            int titleRes,
            int subtitleRes,
            Integer buttonTextRes,
            Function0<Unit> onRetry
    ) {
        designErrorWithButtonView.setVisibility(View.VISIBLE);
        designErrorWithButtonView.setIcon(iconRes);
        designErrorWithButtonView.setTitle(designErrorWithButtonView.getContext().getString(titleRes));
        designErrorWithButtonView.setSubTitle(designErrorWithButtonView.getContext().getString(subtitleRes));
        if (buttonTextRes != null) {
            int intValue = buttonTextRes.intValue();
            designErrorWithButtonView.setButtonText(designErrorWithButtonView.getContext().getString(intValue));
            designErrorWithButtonView.setButtonOnClickListener(new DefaultClickListener(4, onRetry));
        }
        designErrorWithButtonView.setButtonVisible(buttonTextRes != null);
    }

    public static final void showThrowableError(DesignErrorWithButtonView designErrorWithButtonView, Throwable throwable, Function0<Unit> onRetry) {
        // A NetworkErrorException gets the offline illustration and a retry button. A
        // PromotionException gets a business-error text with null button text, so onRetry is never
        // attached. Every other throwable falls back to a generic error that still offers retry.
        if (throwable instanceof NetworkErrorException) {
            showError(
                    designErrorWithButtonView,
                    R.drawable.ds_ill_256_no_wifi,
                    R.string.core_no_internet_title,
                    R.string.core_no_internet_desc,
                    R.string.core_retry,
                    onRetry
            );
        } else if (throwable instanceof PromotionException) {
            showError(
                    designErrorWithButtonView,
                    R.drawable.ds_ill_256_construction_site,
                    R.string.error_business_title,
                    R.string.error_business_desc,
                    null,
                    onRetry
            );
        } else {
            showError(
                    designErrorWithButtonView,
                    R.drawable.ds_ill_256_construction_site,
                    R.string.error_dialog_title,
                    R.string.sale_conditions_error_desc,
                    R.string.core_retry,
                    onRetry
            );
        }
    }

    /**
     * Shows the panel for a present error, with onRetry on its button, and hides it when there is
     * none. The panel has no back control of its own: onBack is what the screen's back press
     * does, and it is kept here for the screen that passes both actions.
     */
    public static final void bind(ErrorBinding errorBinding, Throwable throwable, Function0<Unit> onRetry, Function0<Unit> onBack) {
        DesignErrorWithButtonView errorView = errorBinding.getRoot();
        // A null throwable is the no-error state, and returning early leaves the previous texts in
        // place while the panel is gone.
        if (throwable == null) {
            errorView.setVisibility(View.GONE);
            return;
        }
        showThrowableError(errorView, throwable, onRetry);
        errorView.setVisibility(View.VISIBLE);
    }
}
