package chatapi

/** ScopedDiModule under the name that the first commit's imports give it. */
typealias ChatFeatureApi = app.di8.ScopedDiModule
