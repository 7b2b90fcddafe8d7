package snapshot

import app.cache5.KeyLockCache

/**
 * Lock registry of a store without child stores.
 */
class EntryCollector<K> : KeyLockCache<K>() {
    override fun getChildren(): List<KeyLockCache<K>> = emptyList()
}
