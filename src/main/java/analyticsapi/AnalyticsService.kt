package analyticsapi

/** AnalyticsTracker under the name that the first commit's imports give it. */
typealias AnalyticsService = tracking.AnalyticsTracker
