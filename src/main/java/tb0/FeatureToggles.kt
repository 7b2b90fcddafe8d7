package tb0

/** IpoFeatureToggles under the name that the first commit's imports give it. */
typealias FeatureToggles = ipoconfig.IpoFeatureToggles
