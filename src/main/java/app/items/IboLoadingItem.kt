package app.items

/** EmptyFeatureTwo under the name that the first commit's imports give it. */
typealias IboLoadingItem = app.feature.singletons.EmptyFeatureTwo
