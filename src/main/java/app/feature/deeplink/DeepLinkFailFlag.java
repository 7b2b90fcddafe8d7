/*
 * Answers whether the deep-link failure screen is enabled by giving the TextResolver a fixed
 * FeatureFlag description keyed "deepLinkFailScreen".
 */
package app.feature.deeplink;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class DeepLinkFailFlag implements DeepLinkFlag {

    public final TextResolver provider;

    public DeepLinkFailFlag(TextResolver provider) {
        this.provider = provider;
    }

    @Override
    public boolean isEnabled() {
        // A fresh flag object is built on every isEnabled call.
        FeatureFlag flag = new FeatureFlag("deepLinkFailScreen", false, "2.2", "Platform" , null);
        return provider.accept(flag, true);
    }

}
