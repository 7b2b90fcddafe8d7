/*
 * Binds one gallery image into a zoomable PhotoView. URL images load through Coil, and other Image
 * kinds load through their own loadInto.
 */
package inv.media.gallery.presentation.internal

import android.view.View
import androidx.core.content.ContextCompat
import app.cells.BindableItem
import coil.load
import coil.size.Precision
import app.ui.binding8.PhotoViewBinding
import com.github.chrisbanes.photoview.PhotoView
import media.gallery.ui.ImageCellLoadListener
import inv.coreui.view.Image
import ru.melrano.investor.R

internal class ImageCell(val source: Image) : BindableItem<PhotoViewBinding>(0) {

    override fun getLayoutRes() = R.layout.media_gallery_image_cell

    override fun createBinding(view: View): PhotoViewBinding {
        // The cast fails unless the layout's root view is a PhotoView.
        return PhotoViewBinding(view as PhotoView, view)
    }

    override fun bind2(holder: PhotoViewBinding, position: Int) {
        source.let {
            if (it is Image.ImageUrl) {
                // One dark placeholder serves while loading and on failure; the listener receives
                // this cell and the holder.
                val drawable = ContextCompat.getDrawable(holder.thumbnailView.context, R.drawable.media_gallery_image_placeholder_dark)
                holder.thumbnailView.load(it.url) {
                    placeholder(drawable)
                    error(drawable)
                    precision(Precision.AUTOMATIC)
                    listener(ImageCellLoadListener(this@ImageCell, holder))
                }
            } else {
                it.loadInto(holder.thumbnailView)
                // No load listener runs on this path, so onLegacyClick is called with IMAGE_LOADED
                // right after loadInto.
                onLegacyClick(holder.thumbnailView, "IMAGE_LOADED")
            }
        }
        // Taps caught by the PhotoView attacher become performClick, so the view's normal click
        // handling still fires.
        holder.thumbnailView.attacher.setOnViewTapListener { _, _, _ ->
            holder.thumbnailView.performClick()
        }
    }
}
