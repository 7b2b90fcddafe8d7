package account

/** AppModuleProvider under the name that the first commit's imports give it. */
typealias AppModuleProvider = app.composite.di.AppModuleProvider
