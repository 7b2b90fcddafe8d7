package tracking

/** ResearchAnalytics under the name that the first commit's imports give it. */
typealias ResearchAnalytics = analytics.ResearchAnalytics
