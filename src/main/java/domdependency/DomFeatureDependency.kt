package domdependency

/** MelmeRoFeatureImpl under the name that the first commit's imports give it. */
typealias DomFeatureDependency = inv.feature.melmero.impl.di.MelmeRoFeatureImpl
