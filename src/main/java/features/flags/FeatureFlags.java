package features.flags;

public interface FeatureFlags {
    boolean isAdaptiveAccountEnabled();

    boolean isBondMarketOrderTypeEnabled();

    boolean isDefaultFeatureEnabled();

    boolean isPriceRangeErrorEnabled();

    boolean isAmountInputEnabled();

    boolean isSanctionsCheckEnabled();
}
