package analyticstracker

/** AnalyticsTracker under the name that the first commit's imports give it. */
typealias AnalyticsTracker = tracking.AnalyticsTracker
