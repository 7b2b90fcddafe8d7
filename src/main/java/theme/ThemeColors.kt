package theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/**
 * The colour that the context's theme gives the attribute; black when the theme does not set it.
 */
@ColorInt
fun getThemeColor(@AttrRes attr: Int, context: Context): Int =
    MaterialColors.getColor(context, attr, Color.BLACK)
