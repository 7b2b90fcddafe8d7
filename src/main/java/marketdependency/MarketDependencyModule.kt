package marketdependency

/** MarketFeatureScope under the name that the first commit's imports give it. */
typealias MarketDependencyModule = marketscope.MarketFeatureScope
