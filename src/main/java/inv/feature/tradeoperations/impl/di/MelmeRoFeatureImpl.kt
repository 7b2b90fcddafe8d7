package inv.feature.tradeoperations.impl.di

/** MelmeRoFeatureImpl under the name that the first commit's imports give it. */
typealias MelmeRoFeatureImpl = inv.feature.melmero.impl.di.MelmeRoFeatureImpl
