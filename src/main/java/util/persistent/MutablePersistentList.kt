package util.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder

/**
 * A [PersistentList] whose modifying operations return a new list instead of changing this one.
 *
 * @param T the type of elements contained in the list.
 */
interface MutablePersistentList<T> : PersistentList<T> {
    /**
     * Every operation returns the resulting list, and callers must keep that value because this
     * list stays unchanged.
     */
    fun add(element: T): MutablePersistentList<T>

    fun add(index: Int, element: T): MutablePersistentList<T>

    fun addAll(elements: Collection<T>): MutablePersistentList<T>

    /**
     * A builder batches several edits before one list is produced.
     */
    fun builder(): PersistentVectorBuilder<T>

    fun filter(predicate: (T) -> Boolean): MutablePersistentList<T>

    fun remove(element: T): MutablePersistentList<T>

    fun removeAll(elements: Collection<T>): MutablePersistentList<T>

    fun removeAt(index: Int): MutablePersistentList<T>

    fun set(index: Int, element: T): MutablePersistentList<T>
}
