/*
 * Deeplink matcher that DeepLinkViewModel registers for the "agreement" host; it holds that view
 * model and answers matches with a boolean.
 */
package deeplink3;

import android.net.Uri;

import app.deeplink2.DeeplinkMatcher;
import app.profile2.ProfileAvatarSettings;

public final class AgreementUriHandler implements DeeplinkMatcher {
    public final DeepLinkViewModel viewModel;

    public AgreementUriHandler(DeepLinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean matches(Uri uri) {
        ProfileAvatarSettings agreementSource = this.viewModel.agreementSource;
        return false;
    }
}
