/*
 * Answers isEnabled by passing the TextResolver a FeatureFlag keyed "jalnoZoSection", with true as
 * the second argument, and returning its boolean result.
 */
package jalnozo;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class JalnoZoFeatureImpl implements JalnoZoFeature {
    public final TextResolver remoteConfig;

    public JalnoZoFeatureImpl(TextResolver remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final boolean isEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("jalnoZoSection", false, "2.5", "VelnoTro", null), true);
    }
}
