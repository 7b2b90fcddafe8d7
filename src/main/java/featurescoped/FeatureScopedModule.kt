package featurescoped

/** ScopedModule under the name that the first commit's imports give it. */
typealias FeatureScopedModule = app.di.scoped2.ScopedModule
