package impl

/** KeyValueStore under the name that the first commit's imports give it. */
typealias FileCache = app.cache.KeyValueStore
