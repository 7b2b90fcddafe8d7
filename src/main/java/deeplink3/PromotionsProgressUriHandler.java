/*
 * Availability check registered for the "promotionsProgress" host: matches ignores the Uri and
 * answers from promotionsSource.getPromotionsProgressDeepLink on the view model.
 */
package deeplink3;

import android.net.Uri;

import app.deeplink2.DeeplinkMatcher;

public final class PromotionsProgressUriHandler implements DeeplinkMatcher {
    public final DeepLinkViewModel viewModel;

    public PromotionsProgressUriHandler(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean matches(Uri uri) {
        return this.viewModel.promotionsSource.getPromotionsProgressDeepLink();
    }
}
