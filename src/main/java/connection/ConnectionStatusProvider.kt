package connection

/** ErrorStateProvider under the name that the first commit's imports give it. */
typealias ConnectionStatusProvider = vf0.ErrorStateProvider
