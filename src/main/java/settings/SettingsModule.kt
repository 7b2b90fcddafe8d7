package settings

/** ServiceModule under the name that the first commit's imports give it. */
typealias SettingsModule = app.di.modules3.ServiceModule
