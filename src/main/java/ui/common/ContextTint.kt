package ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

/**
 * The drawable tinted with the colour that the theme attribute gives; null when there is no such
 * drawable.
 */
fun Context.tintDrawable(@DrawableRes drawableRes: Int, @AttrRes tintAttr: Int): Drawable? =
    ThemeAttrs.tintDrawable(this, drawableRes, tintAttr)
