package networkcore

/** NetworkCoreRequestKey under the name that the first commit's imports give it. */
typealias NetworkCoreRequestKey = network.NetworkCoreRequestKey
