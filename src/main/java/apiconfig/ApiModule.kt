package apiconfig

/** AppModuleProvider under the name that the first commit's imports give it. */
typealias ApiModule = app.composite.di.AppModuleProvider
