/*
 * Iterates a persistent set kept as a map from each element to a link, starting at the given
 * initial element and reaching each next element through the current element's link. It stops
 * after map.size elements.
 */
package app.collections.persistent

import util.persistent.PersistentMap
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class PersistentSetIterator<out E>(
    private val map: PersistentMap<out E, *>, istate: Any?
) : Iterator<E> {
    private var index: Int = 0

    private var current: Any? = istate

    /**
     * The end is set by a count against map.size, not by reaching a null element, so exactly size
     * elements come out.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val result = current

        index++

        @Suppress("UNCHECKED_CAST")
        val links = map[result as E] as Link?
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added to the persistent set."
            )
        // The next call looks this element up to go one step further.
        current = links.second

        @Suppress("UNCHECKED_CAST")
        return result as E
    }
}
