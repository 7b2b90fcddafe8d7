package states

/** EmptyFeatureOne under the name that the first commit's imports give it. */
typealias IboBannerViewState = app.feature.singletons.EmptyFeatureOne
