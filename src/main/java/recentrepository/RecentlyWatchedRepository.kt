package recentrepository

/** RecentlyWatchedRepository under the name that the first commit's imports give it. */
typealias RecentlyWatchedRepository = search.recent.RecentlyWatchedRepository
