package themes

import android.content.Context
import ui.common.ThemeAttrs

/** The colour that the context's theme gives the attribute [attr]. */
fun themeAttr(attr: Int, context: Context): Int = ThemeAttrs.resolveColor(attr, context)
