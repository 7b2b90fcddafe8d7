/*
 * Availability check registered for the "story" host: matches ignores the Uri and answers from the
 * view model's storySource.isNewPreview.
 */
package deeplink3;

import android.net.Uri;

import app.deeplink2.DeeplinkMatcher;

public final class StoryUriHandler implements DeeplinkMatcher {
    public final DeepLinkViewModel viewModel;

    public StoryUriHandler(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean matches(Uri uri) {
        return this.viewModel.storySource.isNewPreview();
    }
}
