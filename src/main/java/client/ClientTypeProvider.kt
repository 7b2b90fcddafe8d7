package client

/** ClientTypeProvider under the name that the first commit's imports give it. */
typealias ClientTypeProvider = ipoconfig.ClientTypeProvider
