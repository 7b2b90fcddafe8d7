package o31

/** AnalyticsTracker under the name that the first commit's imports give it. */
typealias AnalyticsTracker = tracking.AnalyticsTracker
