package feature

/** FeatureModule under the name that the first commit's imports give it. */
typealias FeatureModule = di.module.FeatureModule
