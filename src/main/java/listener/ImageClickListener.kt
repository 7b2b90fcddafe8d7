package listener

import android.view.View
import android.widget.ImageView
import inv.media.gallery.presentation.ImageGalleryLayout
import inv.media.gallery.presentation.internal.GalleryScreen
import unnamed.findConveyRouter
import unnamed.navigateForward

/**
 * Opens the full-screen gallery on the images the gallery shows, at the one that was tapped.
 */
internal class ImageClickListener(
    private val imageView: ImageView,
    private val gallery: ImageGalleryLayout,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        imageView.findConveyRouter().navigateForward(GalleryScreen(gallery.images, index))
    }
}
