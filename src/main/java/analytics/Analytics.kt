package analytics

/** AuthStateStore under the name that the first commit's imports give it. */
typealias Analytics = nc0.AuthStateStore
