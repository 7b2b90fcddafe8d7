package app.cells

import android.view.View

/**
 * Gets the clicks of a cells adapter's items: the item, the clicked view and what the item sent
 * with the click, if anything.
 */
fun interface ItemClickListener {
    fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?)
}
