/*
 * Availability check registered for the "qualeno" host: matches ignores the Uri and answers from
 * the view model's qualeNoSource.isDeepLinks.
 */
package deeplink3;

import android.net.Uri;

import app.deeplink2.DeeplinkMatcher;

public final class QualeNoUriHandler implements DeeplinkMatcher {
    public final DeepLinkViewModel viewModel;

    public QualeNoUriHandler(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean matches(Uri uri) {
        return this.viewModel.qualeNoSource.isDeepLinks();
    }
}
