package theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import ui.common.ThemeAttrs

/** The colour that this context's theme gives the attribute [attr]. */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = ThemeAttrs.resolveColor(attr, this)
