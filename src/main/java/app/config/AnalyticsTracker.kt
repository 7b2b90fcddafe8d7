package app.config

/** AnalyticsTracker under the name that the first commit's imports give it. */
typealias AnalyticsTracker = toggles.AnalyticsTracker
