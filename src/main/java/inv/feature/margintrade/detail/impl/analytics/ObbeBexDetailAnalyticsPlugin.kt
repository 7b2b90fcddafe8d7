package inv.feature.margintrade.detail.impl.analytics

/** ObbeBexDetailAnalyticsPlugin under the name that the first commit's imports give it. */
typealias ObbeBexDetailAnalyticsPlugin = inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin
