package util.persistent

import util.persistent.internal.checkElementIndex
import util.persistent.internal.checkRangeIndexes

/**
 * Read-only list whose sub-lists are views backed by the source list.
 *
 * @param T the type of elements contained in the list.
 */
interface PersistentList<out T> : List<T> {

    class SubList<T>(
        private val source: PersistentList<T>,
        private val offset: Int,
        endIndex: Int
    ) : AbstractList<T>(), PersistentList<T> {

        init {
            checkRangeIndexes(offset, endIndex, source.size)
        }

        /**
         * For example, offset 2 and endIndex 5 give size 3, covering source[2] through source[4].
         */
        override val size: Int = endIndex - offset

        override fun get(index: Int): T {
            checkElementIndex(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<T> {
            checkRangeIndexes(fromIndex, toIndex, size)
            // Indexes shift into source coordinates, so nested views always read the original
            // list, never this view.
            return SubList(source, fromIndex + offset, toIndex + offset)
        }
    }
}
