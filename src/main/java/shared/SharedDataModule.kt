package shared

/** ScopedDefinitionsModule under the name that the first commit's imports give it. */
typealias SharedDataModule = app.di.scope.ScopedDefinitionsModule
