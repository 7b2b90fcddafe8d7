package cache

/** MemoryCache under the name that the first commit's imports give it. */
typealias MemoryCache = coil.memory.MemoryCache
