package network

/** NetworkCoreRequestKey under the name that the first commit's imports give it. */
typealias NetworkClientMarker = network.NetworkCoreRequestKey
