package component

/** AnalyticsTracker under the name that the first commit's imports give it. */
typealias UnqualTestingComponent = toggles.AnalyticsTracker
