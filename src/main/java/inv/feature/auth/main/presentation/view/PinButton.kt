/*
 * Text-based pin key: one TextView shows the digit and, when provided, a letters line below it,
 * each styled by its own text appearance span. It is centered, clickable and focusable, with a
 * background resolved from a theme attribute. It exposes its content description as the
 * accessibility node text.
 */
package inv.feature.auth.main.presentation.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView
import java.io.IOException
import ru.melrano.investor.R
import ui.common.ThemeAttrs

 class PinButton @Throws(IOException::class) @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {
    init {

        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        setBackgroundResource(
            ThemeAttrs.resolveIconResId(android.R.attr.selectableItemBackgroundBorderless, context)
        )

        context.obtainStyledAttributes(attrs, R.styleable.PinButton, 0, 0).run {
            // Index 1 of the PinButton styleable holds the digits and index 0 holds the letters.
            var digits = getText(1)
            var letters = getText(0)

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each appearance on its own segment. The result is
            // frozen into an immutable SpannedString.
            text = SpannedString(SpannableStringBuilder().apply {
                append(digits, TextAppearanceSpan(
                    context,
                    R.style.auth_main_TextAppearance_Inv_Pin_NoScale
                ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The newline is always appended, so the letters, if present, land on a second
                // line.
                append('\n')
                if (hasValue(0)) {
                    append(letters, TextAppearanceSpan(
                        context,
                        R.style.auth_main_TextAppearance_Inv_Pin_NoScale_Caption_Secondary
                    ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            })
            recycle()
        }
    }
    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The node text becomes the content description. If none is set, the node carries no text.
        info.text = contentDescription
    }

}
