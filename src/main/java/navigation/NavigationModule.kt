package navigation

/** NavigationModule under the name that the first commit's imports give it. */
typealias NavigationModule = app.di.navigation.NavigationModule
