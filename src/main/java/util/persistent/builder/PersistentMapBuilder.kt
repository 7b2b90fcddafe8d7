package util.persistent.builder

/**
 * What PersistentMap.builder hands out for deriving a new map by edits.
 */
interface PersistentMapBuilder<K, out V> : Map<K, V>
