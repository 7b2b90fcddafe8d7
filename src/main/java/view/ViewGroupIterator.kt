/*
 * Walks a ViewGroup's children by index. remove deletes the last returned child and steps the
 * index back, so the next child is not skipped.
 */
package view

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(
    private val group: ViewGroup
) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }

}
