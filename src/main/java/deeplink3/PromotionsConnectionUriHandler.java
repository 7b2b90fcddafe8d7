/*
 * Availability check registered for the "promotionsConnection" host: matches ignores the Uri and
 * answers from promotionsSource.getPromotionsConnectionDeepLink on the view model.
 */
package deeplink3;

import android.net.Uri;

import app.deeplink2.DeeplinkMatcher;

public final class PromotionsConnectionUriHandler implements DeeplinkMatcher {
    public final DeepLinkViewModel viewModel;

    public PromotionsConnectionUriHandler(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean matches(Uri uri) {
        return this.viewModel.promotionsSource.getPromotionsConnectionDeepLink();
    }
}
