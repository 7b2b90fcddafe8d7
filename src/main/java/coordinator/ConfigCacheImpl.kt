package coordinator

/** ConfigCache under the name that the first commit's imports give it. */
typealias ConfigCacheImpl = app.coordinator.ConfigCache
