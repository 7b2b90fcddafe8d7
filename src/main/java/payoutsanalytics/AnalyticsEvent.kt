package payoutsanalytics

/** AnalyticsEvent2 under the name that the first commit's imports give it. */
typealias AnalyticsEvent = analytics.events.AnalyticsEvent2
