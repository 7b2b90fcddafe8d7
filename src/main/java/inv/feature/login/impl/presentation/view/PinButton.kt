/*
 * Pin-pad key view whose label is built once, in init, from two styled attributes: attribute 1
 * becomes the main line and attribute 0 an optional caption under it, each wrapped in its own text
 * appearance span. The key is centered, clickable and focusable. Its accessibility node info
 * reports the content description as the node text.
 */
package inv.feature.login.impl.presentation.view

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
import ru.melrano.investor.R
import scopes.ViewModelScopes
import ui.common.ThemeAttrs

/**
 * Клавиша ввода пин-кода
 */
internal class PinButton constructor(context: Context, attrs: AttributeSet)
    : AppCompatTextView(context, attrs, 0) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true

        // The background is taken from the platform theme attribute
        // selectableItemBackgroundBorderless, resolved against this view's context.
        setBackgroundResource(ThemeAttrs.resolveIconResId(android.R.attr.selectableItemBackgroundBorderless, context))

        context.obtainStyledAttributes(attrs, R.styleable.PinButton, 0, 0).apply {
            // Атрибут 1 — основной текст клавиши, атрибут 0 — необязательная подпись под ним
            val builder = SpannableStringBuilder()
            builder.append(
                getText(1),
                TextAppearanceSpan(context, R.style.TextAppearance_Inv_Pin_NoScale),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The line break is appended even when no caption follows, so a key with main text 5
            // and no caption ends up as 5 followed by a newline.
            builder.append('\n')
            if (hasValue(0)) {
                builder.append(
                    getText(0),
                    TextAppearanceSpan(context, R.style.TextAppearance_Inv_Pin_NoScale_Caption_Secondary),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = SpannedString(builder)

            // recycle must stay after the last getText and hasValue call, since the typed array
            // may not be read once it is recycled.
            recycle()
        }
    }

    final override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
    }

    final override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Replacing the text means accessibility services read contentDescription rather than the
        // two-line spanned label.
        info.text = contentDescription
    }
}
