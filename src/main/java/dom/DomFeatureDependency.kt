package dom

/** MelmeRoModule under the name that the first commit's imports give it. */
typealias DomFeatureDependency = app.trade.di.MelmeRoModule
