package states

/** EmptyFeatureThree under the name that the first commit's imports give it. */
typealias IboUsefulTipsViewState = app.feature.singletons.EmptyFeatureThree
