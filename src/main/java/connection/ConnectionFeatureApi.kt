package connection

/** FeatureDependencyNetwork under the name that the first commit's imports give it. */
typealias ConnectionFeatureApi = network.FeatureDependencyNetwork
