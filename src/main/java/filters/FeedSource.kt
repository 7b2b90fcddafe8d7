package filters

/** FeedSource under the name that the first commit's imports give it. */
typealias FeedSource = inv.feature.feed.core.api.domain.model.FeedSource
