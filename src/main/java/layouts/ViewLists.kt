package layouts

import android.view.View
import android.view.ViewGroup

/**
 * Shows one child view per item from [startIndex] on: a view that is already there is bound again,
 * a missing one is made by [create], and children past the last item are removed. [create] and [bind]
 * get the child's position in the group (startIndex + the item's index), so a caller that keeps
 * other children before the list (a table's title row) can tell them apart; [bind] fills the view
 * for that position and item and returns the view to show.
 */
fun <V : View, T> ViewGroup.bindViewsList(
    startIndex: Int,
    items: List<T>,
    create: (ViewGroup, Int) -> V,
    bind: (V, Int, T) -> View,
) {
    while (childCount > startIndex + items.size) {
        removeViewAt(childCount - 1)
    }
    items.forEachIndexed { index, item ->
        val position = startIndex + index
        @Suppress("UNCHECKED_CAST")
        val existing = if (position < childCount) getChildAt(position) as V else null
        val shown = bind(existing ?: create(this, position), position, item)
        if (existing !== shown) {
            if (existing != null) removeViewAt(position)
            addView(shown, position)
        }
    }
}
