package items

/** EmptyFeatureOne under the name that the first commit's imports give it. */
typealias ListTopItem = app.feature.singletons.EmptyFeatureOne
