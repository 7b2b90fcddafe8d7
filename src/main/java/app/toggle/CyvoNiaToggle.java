/*
 * Answers isEnabled by asking the injected TextResolver to accept a FeatureFlag named "cyvoNia",
 * with true as the second argument.
 */
package app.toggle;

import androidx.annotation.NonNull;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class CyvoNiaToggle implements ToggleSource {

    @NonNull
    public final TextResolver mFeatureChecker;

    public CyvoNiaToggle(@NonNull TextResolver featureChecker) {
        mFeatureChecker = featureChecker;
    }

    @Override
    public final boolean isEnabled() {
        // A new flag object is built on every call, and nothing is cached between calls.
        final FeatureFlag flagCyvoNia = new FeatureFlag("cyvoNia",
                false, "2.2", "PushService", "cyvoNia");
        return mFeatureChecker.accept(flagCyvoNia, true);
    }
}
