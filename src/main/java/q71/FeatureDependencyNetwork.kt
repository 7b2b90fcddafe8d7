package q71

/** FeatureDependencyNetwork under the name that the first commit's imports give it. */
typealias FeatureDependencyNetwork = network.FeatureDependencyNetwork
