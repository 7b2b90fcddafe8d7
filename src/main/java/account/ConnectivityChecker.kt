package account

/** ConnectivityChecker under the name that the first commit's imports give it. */
typealias ConnectivityChecker = connectivity.ConnectivityChecker
