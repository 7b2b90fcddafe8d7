package inv.text

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import androidx.appcompat.R
import ui.common.FontLoader

/**
 * Custom [TextAppearanceSpan] for setting custom font family when applying custom text appearance
 * to text span
 */
class TextAppearanceSpanCompat(
    private val context: Context,
    private val appearance: Int
) : TextAppearanceSpan(context, appearance) {

    private val typedValue = TypedValue()

    /**
     * Runs after the superclass so the loaded family replaces the typeface it set while keeping
     * that typeface's style.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        super.updateMeasureState(textPaint)

        val array = context.obtainStyledAttributes(appearance, R.styleable.TextAppearance)

        // Read the font family resource of the appearance
        array.getValue(R.styleable.TextAppearance_fontFamily, typedValue)
        // Only the resource id is kept in typedValue, so the array can be recycled before loading.
        array.recycle()

        // If no font loads, the superclass typeface stays.
        FontLoader.load(typedValue.resourceId, context)?.also {
            textPaint.typeface = Typeface.create(it, textPaint.typeface?.style ?: Typeface.NORMAL)
        }
    }
}
