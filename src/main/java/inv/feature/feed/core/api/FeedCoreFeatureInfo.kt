package inv.feature.feed.core.api

/** FeedCoreFeatureInfo under the name that the first commit's imports give it. */
typealias FeedCoreFeatureInfo = feedcore.FeedCoreFeatureInfo
