package feature

/** DiModule under the name that the first commit's imports give it. */
typealias KoinModule = app.di.module.DiModule
