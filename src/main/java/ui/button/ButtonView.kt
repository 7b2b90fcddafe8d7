package ui.button

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton
import ru.melrano.investor.R

/**
 * A design-system button made in code: the text colour and background tint come from the
 * button style [styleRes] (one of the Widget.DS.Button styles).
 */
class ButtonView(context: Context, @StyleRes styleRes: Int) : MaterialButton(context) {

    init {
        val attrs = context.obtainStyledAttributes(styleRes, STYLE_ATTRS)
        try {
            attrs.getColorStateList(0)?.let { setTextColor(it) }
            attrs.getColorStateList(1)?.let { backgroundTintList = it }
        } finally {
            attrs.recycle()
        }
    }

    private companion object {
        // Sorted by id, as obtainStyledAttributes needs: framework attributes come first.
        val STYLE_ATTRS = intArrayOf(android.R.attr.textColor, R.attr.backgroundTint)
    }
}
