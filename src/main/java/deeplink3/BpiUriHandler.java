/*
 * Availability check registered for the "bpi" host: matches ignores the Uri and answers from the
 * view model's bpiSource.isBpiEnabled.
 */
package deeplink3;

import android.net.Uri;

import app.deeplink2.DeeplinkMatcher;

public final class BpiUriHandler implements DeeplinkMatcher {
    public final DeepLinkViewModel viewModel;

    public BpiUriHandler(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean matches(Uri uri) {
        return this.viewModel.bpiSource.isBpiEnabled();
    }
}
