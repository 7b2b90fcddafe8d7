package commonfeature

/** MarketFeatureScope under the name that the first commit's imports give it. */
typealias CommonFeatureApi = marketscope.MarketFeatureScope
