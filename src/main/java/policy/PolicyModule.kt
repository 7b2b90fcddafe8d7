package policy

/** NavigationModule under the name that the first commit's imports give it. */
typealias PolicyModule = app.di.navigation.NavigationModule
