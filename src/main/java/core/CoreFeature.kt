package core

/** NavigationModule under the name that the first commit's imports give it. */
typealias CoreFeature = app.di.navigation.NavigationModule
