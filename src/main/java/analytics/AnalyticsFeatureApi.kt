package analytics

/** AnalyticsLibraryModule under the name that the first commit's imports give it. */
typealias AnalyticsFeatureApi = analytics.AnalyticsLibraryModule
