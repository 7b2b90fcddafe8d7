/*
 * Binds one clickable thumbnail of the gallery strip, loading URL images through Coil and other
 * kinds through loadInto, and keeps an imageLoaded flag that each bind resets.
 */
package inv.media.gallery.presentation.internal

import android.view.View
import androidx.core.content.ContextCompat
import app.cells.BindableItem
import coil.load
import media.gallery.ui.IndicatorLoadListener
import inv.coreui.view.Image
import inv.media.gallery.databinding.MediaGalleryIndicatorCellBinding
import ru.melrano.investor.R

internal class IndicatorCell(val source: Image) : BindableItem<MediaGalleryIndicatorCellBinding>(0) {

    override fun getLayoutRes() = R.layout.media_gallery_indicator_cell

    override fun isClickable() = true

    override fun createBinding(view: View): MediaGalleryIndicatorCellBinding {
        return MediaGalleryIndicatorCellBinding.bind(view)
    }

    override fun getClickableView(binding: MediaGalleryIndicatorCellBinding): View {
        return binding.image
    }

    /**
     * A plain field; the URL path passes this cell to IndicatorLoadListener.
     */
    @JvmField
    var imageLoaded = false

    override fun bind2(holder: MediaGalleryIndicatorCellBinding, position: Int) {
        // Reset on every bind, because a recycled cell may still carry the flag from an earlier
        // image.
        imageLoaded = false

        val drawable = ContextCompat.getDrawable(holder.image.context, R.drawable.media_gallery_image_placeholder_dark)
        source.let {
            if (it is Image.ImageUrl) {
                holder.image.load(it.url) {
                    placeholder(drawable)
                    error(drawable)
                    listener(IndicatorLoadListener(this@IndicatorCell))
                }
            } else {
                // Non-URL images are drawn by loadInto without a Coil request, so the flag is set
                // here. URL loads leave it false in this method.
                imageLoaded = true
                it.loadInto(holder.image)
            }
        }
    }
}
