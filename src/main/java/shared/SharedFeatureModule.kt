package shared

/** NavigationModule under the name that the first commit's imports give it. */
typealias SharedFeatureModule = app.di.navigation.NavigationModule
