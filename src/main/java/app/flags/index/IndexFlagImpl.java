/*
 * Implements IndexFlag by passing a FeatureFlag keyed "idxs" to the TextResolver on every call;
 * nothing is cached, so each result is the resolver's current answer.
 */
package app.flags.index;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class IndexFlagImpl implements IndexFlag {
    public final TextResolver remoteConfig;

    public IndexFlagImpl(TextResolver remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override // app.flags.index.IndexFlag
    public final boolean isEnabled() {
        return this.remoteConfig.accept(new FeatureFlag("idxs", false, "1.18", "Market", "idxs"), true);
    }
}
