/*
 * Reports whether the feature flag keyed "edpHistoryOperations" is on by building a FeatureFlag
 * descriptor on each call and handing it to the injected TextResolver for evaluation.
 */
package app.feature2;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class EdpHistoryFeatureFlag implements FeatureFlags {
    public final TextResolver store;

    public EdpHistoryFeatureFlag(TextResolver textResolver) {
        this.store = textResolver;
    }

    @Override // app.feature2.FeatureFlags
    public final boolean isCommonMarketEnabled() {
        FeatureFlag flag = new FeatureFlag("edpHistoryOperations", false, "1.18", "Portfolio", null);
        // The resolver's answer is returned as is; true is passed as the second argument on every
        // call, so this method adds no logic of its own.
        return this.store.accept(flag, true);
    }
}
