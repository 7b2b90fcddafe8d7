package featureapi

/** DiModule under the name that the first commit's imports give it. */
typealias FeatureApi = app.di.module.DiModule
