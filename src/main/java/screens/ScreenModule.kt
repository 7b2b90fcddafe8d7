package screens

/** AuthCompatFeatureImpl under the name that the first commit's imports give it. */
internal typealias ScreenModule = inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
