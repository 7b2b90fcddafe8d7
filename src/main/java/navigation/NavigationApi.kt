package navigation

/** NavigationModule under the name that the first commit's imports give it. */
typealias NavigationApi = app.di.navigation.NavigationModule
