package viewgroups

import android.view.View
import android.view.ViewGroup
import layouts.bindViewsList

/**
 * The child-list binder under the name that FeedCompositeTable calls: [parent] shows one child per
 * item from [startIndex] on, as layouts.bindViewsList does.
 */
fun <V : View, T> syncChildren(
    parent: ViewGroup,
    startIndex: Int,
    items: List<T>,
    create: (ViewGroup, Int) -> V,
    bind: (V, Int, T) -> View,
) = parent.bindViewsList(startIndex, items, create, bind)
