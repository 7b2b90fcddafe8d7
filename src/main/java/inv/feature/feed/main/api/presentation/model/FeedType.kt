package inv.feature.feed.main.api.presentation.model

/** FeedType under the name that the first commit's imports give it. */
typealias FeedType = app.feed.analytics2.FeedType
