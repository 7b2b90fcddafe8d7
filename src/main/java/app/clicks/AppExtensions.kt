package app.clicks

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Small view helpers of the tutorial rows.
 */
object AppExtensions {

    /** Tints the image of [imageView] in [color]. */
    @JvmStatic
    fun tintImage(imageView: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }
}
