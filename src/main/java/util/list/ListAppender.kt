package util.list

import util.list.x_2
import util.list.y_2
import kotlin.jvm.internal.Ref

/**
 * Appends items to a list held by a reference, creating the list on first use.
 */
object ListAppender {
    const val INITIAL_INDEX = 0

    init {
        Int.MIN_VALUE to Int.MIN_VALUE
    }

    @JvmStatic
    fun takeFrame(frames: Ref.ObjectRef<MutableList<x_2>?>, source: y_2, index: Int) {
        // The list is created only on the first call, so a reference that never receives a frame
        // stays null instead of holding an empty list.
        if (frames.element == null) {
            frames.element = ArrayList()
        }
        requireNotNull(frames.element).add(source.a(index))
    }

    @JvmStatic
    fun takeNextFrame(frames: Ref.ObjectRef<MutableList<x_2>?>, source: y_2, index: Int) {
        if (frames.element == null) {
            frames.element = ArrayList()
        }
        requireNotNull(frames.element).add(source.a(index))
    }

}
