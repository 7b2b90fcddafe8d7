package themeutils

import android.content.Context
import ui.common.ThemeAttrs

/** The colour that this theme attribute id stands for in [context]'s theme. */
fun Int.resolveColor(context: Context): Int = ThemeAttrs.resolveColor(this, context)
