package viewgroups

import android.view.View
import android.view.ViewGroup
import layouts.bindViewsList

/**
 * The child-list binder under the name that FilterChipGroupCell calls: shows one child per item
 * from [startIndex] on, as layouts.bindViewsList does.
 */
fun <V : View, T> ViewGroup.bindItems(
    startIndex: Int,
    items: List<T>,
    create: (ViewGroup, Int) -> V,
    bind: (V, Int, T) -> View,
) = bindViewsList(startIndex, items, create, bind)
