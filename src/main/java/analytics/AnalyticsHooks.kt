package analytics

/** AnalyticsHooks under the name that the first commit's imports give it. */
typealias AnalyticsHooks = app.clicks.AnalyticsHooks
