package app.clicks

import android.content.res.ColorStateList
import app.error.ContentSource
import app.features.FeatureToggles
import inv.feature.tutorials.core.domain.model.ErrorType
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

    /** A tutorials content response, checked before its body is read (see [ResponseChecker.check]). */
    @JvmStatic
    fun checkResponse(toggles: FeatureToggles, response: ContentSource, errorType: ErrorType) =
        ResponseChecker.check(toggles, response, errorType)
}
