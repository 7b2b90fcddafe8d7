package u30

/** MarketFeatureToggles under the name that the first commit's imports give it. */
typealias FeatureToggles = toggles.MarketFeatureToggles
