package app.analytics.event

/** AnalyticsEvent under the name that the first commit's imports give it. */
typealias AnalyticsEvent = inv.library.analytics.api.domain.AnalyticsEvent
