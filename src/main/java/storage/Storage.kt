package storage

/**
 * The permanent side of the caches: a store whose entries outlive the session
 * ([cache.timeout.ConfigStore]). Its reads and writes are those of [ConfigCache].
 */
interface Storage
