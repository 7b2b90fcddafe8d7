package app.module

/** NavigationModule under the name that the first commit's imports give it. */
typealias CoreFeatureApi = app.di.navigation.NavigationModule
