package app.di.navigation

/** NavigationModule under the name that the first commit's imports give it. */
typealias FeatureDependencyEnvironment = app.di.navigation.NavigationModule
