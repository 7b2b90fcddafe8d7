/*
 * Handles the indicator adapter's "IMAGE_LOADED" payload by refreshing the pager item at the same
 * index when gallery.cells marks that image as not yet loaded; other clicks are ignored.
 */
package media.gallery.ui

import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import inv.requkler.CellAdapter

internal class ImageLoadedListener(
    val gallery: GalleryController,
    val positions: CellAdapter,
) : ItemClickListener {

    override fun onItemClick(cell: BindableItem<*>, clickedView: View?, payload: Any?) {
        if (payload == "IMAGE_LOADED") {
            val index = positions.indexOfCell(cell)
            // The indicator index is used for both gallery.cells and pagerAdapter, so all three
            // must keep the same order.
            val imageCell = gallery.cells[index]
            if (!imageCell.imageLoaded) {
                gallery.pagerAdapter.notifyItemChanged(index)
            }
        }
    }

}
