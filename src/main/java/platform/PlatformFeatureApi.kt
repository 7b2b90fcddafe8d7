package platform

/** FeatureDependencyNetwork under the name that the first commit's imports give it. */
typealias PlatformFeatureApi = network.FeatureDependencyNetwork
