package imageviews

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.core.widget.ImageViewCompat
import ui.common.ThemeAttrs

/** Tints the image in the colour that the theme attribute [colorAttr] holds for this view's context. */
fun ImageView.applyTint(@AttrRes colorAttr: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ThemeAttrs.resolveColor(colorAttr, context)))
}
