package util.persistent

import util.persistent.builder.PersistentMapBuilder

/**
 * Read-only map that can hand out a builder for deriving new maps.
 */
interface PersistentMap<K, out V> : Map<K, V> {
    /**
     * Changes go through the builder, because Map itself has no mutators.
     */
    fun builder(): PersistentMapBuilder<K, V>
}
