package ipodependency

/** MarketFeatureScope under the name that the first commit's imports give it. */
typealias Dependency = marketscope.MarketFeatureScope
