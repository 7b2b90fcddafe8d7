/*
 * Shows a gallery of images from URL strings: bind2 wraps each string in Image.ImageUrl, keeping
 * the list order, and passes the whole list to the ImageGalleryLayout root view.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import ex.binding.GalleryBinding
import cells.CompositeCell
import inv.coreui.view.Image
import inv.media.gallery.presentation.ImageGalleryLayout
import ru.melrano.investor.R

internal data class ImageGalleryCell(
    val data: List<String>
) : CompositeCell<GalleryBinding>(0) {

    override fun getLayoutRes(): Int
        = R.layout.feed_composite_image_gallery_cell

    override fun createBinding(view: View): GalleryBinding {
        val layout = view as ImageGalleryLayout
        return GalleryBinding(layout)
    }

    override fun bind2(binding: GalleryBinding, position: Int) {
        binding.gallery.setImages(data.map { Image.ImageUrl(it) })
    }
}
