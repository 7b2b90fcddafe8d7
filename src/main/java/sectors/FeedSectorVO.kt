package sectors

/** FeedSector under the name that the first commit's imports give it. */
typealias FeedSectorVO = feed.models.FeedSector
