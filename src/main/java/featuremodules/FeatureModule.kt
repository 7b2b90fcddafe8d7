package featuremodules

/** DiModule under the name that the first commit's imports give it. */
typealias FeatureModule = app.di.module.DiModule
