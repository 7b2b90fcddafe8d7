package util.persistent

import androidx.compose.runtime.Recomposer
import util.persistent.impl.PersistentSetImpl

/**
 * Persistent collection whose removal operations yield a [PersistentSetImpl] instead of changing this one.
 */
interface PersistentSet<out E> : PersistentCollection<E> {

    /**
     * The narrowed return type keeps set-specific operations available after a removal.
     */
    override fun remove(element: @UnsafeVariance E): PersistentSetImpl<E>

    fun withObserver(observer: Recomposer.c_2): PersistentSetImpl<E>
}
