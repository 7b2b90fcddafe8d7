package views

import android.view.View
import androidx.annotation.AttrRes
import androidx.cardview.widget.CardView
import ui.common.ThemeAttrs

/**
 * Paints each of [views] with the theme colour that [attr] names; a card keeps its corners by
 * taking it as its card colour.
 */
fun setBackgroundAttr(@AttrRes attr: Int, vararg views: View) {
    for (view in views) {
        val color = ThemeAttrs.resolveColor(attr, view.context)
        if (view is CardView) view.setCardBackgroundColor(color) else view.setBackgroundColor(color)
    }
}
