/*
 * Fills a DesignErrorWithButtonView for a failure. showError picks the illustration, texts and
 * button by error type, and showErrorWithButton shows the view, sets those resources and wires the
 * button through a kind-0 DelegatingClickListener.
 */
package errorview;

import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.stories.impl.presentation.utils.StoryNotAvailableException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

public final class ErrorViewUtils {
    public static final void showError(DesignErrorWithButtonView errorView, Throwable error, Function0<Unit> onRetry, Function0<Unit> onGoToPortfolio) {
        boolean z = error instanceof StoryNotAvailableException;
        // Only StoryNotAvailableException gets the not-found screen whose button calls
        // onGoToPortfolio. Every other error gets the retry screen calling onRetry, and so does a
        // null error, since instanceof is false for null.
        if (z) {
            showErrorWithButton(errorView, R.drawable.ds_ill_256_not_found, R.string.stories_nothing_was_found, R.string.stories_link_broke, Integer.valueOf(R.string.stories_go_to_portfolio), onGoToPortfolio);
        } else {
            showErrorWithButton(errorView, R.drawable.ds_ill_256_construction_site, R.string.error_message_default, R.string.warning_try_again_message, Integer.valueOf(R.string.core_retry), onRetry);
        }
    }

    public static final void showErrorWithButton(DesignErrorWithButtonView errorView, int iconRes, int titleRes, int subtitleRes, Integer buttonTextRes, Function0<Unit> onButtonClick) {
        // 0 is View.VISIBLE.
        errorView.setVisibility(0);
        errorView.setIcon(iconRes);
        errorView.setTitle(errorView.getContext().getString(titleRes));
        errorView.setSubTitle(errorView.getContext().getString(subtitleRes));
        // A null buttonTextRes leaves the button text and listener untouched, and the last line
        // hides the button. With text but a null callback, no listener is installed here.
        if (buttonTextRes != null) {
            errorView.setButtonText(errorView.getContext().getString(buttonTextRes.intValue()));
            if (onButtonClick != null) {
                errorView.setButtonOnClickListener(new DelegatingClickListener(0, onButtonClick));
            }
        }
        errorView.setButtonVisible(buttonTextRes != null);
    }
}
