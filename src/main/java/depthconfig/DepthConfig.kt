package depthconfig

/** FeatureToggles under the name that the first commit's imports give it. */
typealias DepthConfig = toggles.FeatureToggles
