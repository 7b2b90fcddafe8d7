package inv.feature.margintrade.detail.impl.di

/** ObbeBexDetailFeatureImpl under the name that the first commit's imports give it. */
internal typealias ObbeBexDetailFeatureImpl = inv.feature.obbebex.detail.impl.di.ObbeBexDetailFeatureImpl
