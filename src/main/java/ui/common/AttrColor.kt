package ui.common

import android.content.Context
import androidx.annotation.AttrRes

/** The colour that this theme attribute gives in the context's theme. */
fun @receiver:AttrRes Int.resolve(context: Context): Int = ThemeAttrs.resolveColor(this, context)
