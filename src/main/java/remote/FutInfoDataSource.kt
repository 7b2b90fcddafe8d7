package remote

/**
 * The futures info feature's data source: FortsFutFeatureImpl reads it as toggle 7 of
 * common.ValueHolder (the market switches, toggles.MarketFeatureToggles). No caller asks it for
 * anything yet, so it declares no members.
 */
interface FutInfoDataSource
