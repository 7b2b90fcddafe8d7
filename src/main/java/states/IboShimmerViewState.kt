package states

/** EmptyFeatureTwo under the name that the first commit's imports give it. */
typealias IboShimmerViewState = app.feature.singletons.EmptyFeatureTwo
