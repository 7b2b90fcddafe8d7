package app.feature2

/** The operations history toggle: the common (single) market, under which history has no market filter. */
interface FeatureFlags {
    val isCommonMarketEnabled: Boolean
}
