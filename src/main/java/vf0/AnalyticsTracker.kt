package vf0

/** LoadingTracker under the name that the first commit's imports give it. */
typealias AnalyticsTracker = loading.LoadingTracker
