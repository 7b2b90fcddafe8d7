package items

/** EmptyFeatureThree under the name that the first commit's imports give it. */
typealias ListBottomItem = app.feature.singletons.EmptyFeatureThree
