package analytics

/** AnalyticsEventHub under the name that the first commit's imports give it. */
typealias AnalyticsEventHubImpl = app.funds.analytics.AnalyticsEventHub
