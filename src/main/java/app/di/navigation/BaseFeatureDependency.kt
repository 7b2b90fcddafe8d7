package app.di.navigation

/** CoreModule under the name that the first commit's imports give it. */
typealias BaseFeatureDependency = app.di.modules.CoreModule
