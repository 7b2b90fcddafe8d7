package n31

/** AnalyticsLibraryModule under the name that the first commit's imports give it. */
typealias AnalyticsLibraryModule = analytics.AnalyticsLibraryModule
