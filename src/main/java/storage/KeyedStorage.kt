package storage

/**
 * Entries that can be tested, removed and read in bulk by key.
 */
interface KeyedStorage<Key> {
    fun contains(key: Key): Boolean

    fun remove(key: Key): Boolean

    /** The entries found for [keys]; keys without a value are left out. */
    fun <T> getAll(keys: List<Key>): Map<Key, T>
}
