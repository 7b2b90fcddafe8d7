package data

/** DataModule under the name that the first commit's imports give it. */
typealias DataModule = app.di.modules.DataModule
