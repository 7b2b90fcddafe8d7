package toggles

/** IpoFeatureToggles under the name that the first commit's imports give it. */
typealias FeatureToggle = ipoconfig.IpoFeatureToggles
