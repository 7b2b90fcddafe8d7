package features.flags;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class FeatureFlagsImpl implements FeatureFlags {

    public final TextResolver featureChecker;

    public FeatureFlagsImpl(TextResolver featureChecker) {
        this.featureChecker = featureChecker;
    }

    @Override // features.flags.FeatureFlags
    public final boolean isPriceRangeErrorEnabled() {
        return this.featureChecker.accept(new FeatureFlag("priceRangeError", false, "1.26", "Operations", null), true);
    }

    @Override // features.flags.FeatureFlags
    public final boolean isDefaultFeatureEnabled() {
        return this.featureChecker.accept(new FeatureFlag("", false, "1.23", "Operations", ""), true);
    }

    @Override // features.flags.FeatureFlags
    public final boolean isAdaptiveAccountEnabled() {
        return this.featureChecker.accept(new FeatureFlag("adaptiveAccount1336", false, "2.0", "Operations", "adaptiveAccount1336"), true);
    }

    @Override // features.flags.FeatureFlags
    public final boolean isBondMarketOrderTypeEnabled() {
        return this.featureChecker.accept(new FeatureFlag("bondMarketOrderType", false, "1.25", "Operations", null), true);
    }

    /** The buy form sends the typed sum with the commission request and takes the broker's total. */
    @Override // features.flags.FeatureFlags
    public final boolean isAmountInputEnabled() {
        return this.featureChecker.accept(new FeatureFlag("amountInput", false, "1.26", "Operations", null), true);
    }

    /** A sanctions check refusal counts as a failed order, not as an error. */
    @Override // features.flags.FeatureFlags
    public final boolean isSanctionsCheckEnabled() {
        return this.featureChecker.accept(new FeatureFlag("sanctionsCheck", false, "1.26", "Operations", null), true);
    }
}
