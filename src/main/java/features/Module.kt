package features

/** DiModule under the name that the first commit's imports give it. */
typealias Module = app.di.module.DiModule
