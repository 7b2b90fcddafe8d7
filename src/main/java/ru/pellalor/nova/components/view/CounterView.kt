/*
 * Displays a character count and tracks whether it has passed a limit. updateCounter chooses
 * between a bare number when no limit is set and a "length against limit" pattern with a spoken
 * description. On the step where the overflow state changes, it switches between the two theme
 * colour attributes and notifies counterOverflowedListener. It also makes the view a polite live
 * region so the overflow is announced.
 */
package ru.pellalor.nova.components.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import ui.text.CounterTextWatcher
import androidx.core.view.ViewCompat

class CounterView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {

    @JvmField
    var visible = true

    val textWatcher = CounterTextWatcher(this)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // INVISIBLE and GONE both clear the flag; only VISIBLE sets it.
        visible = visibility == VISIBLE
    }

    var counterOverflowed = false

    /**
     * Nullable, with a no-op default; it is invoked only when the overflow state changes.
     */
    var counterOverflowedListener: ((Boolean) -> Unit)? = {}

    /**
     * -1 means no limit. Any other value is compared against the length in updateCounter.
     */
    var counterMaxLength = -1

    var textColorAttr: Int = R.attr.ds_textColorSecondary

    var textColorAttrOverflowed: Int = R.attr.ds_textColorWarning

    fun updateCounter(length: Int) {
        val wasCounterOverflowed = counterOverflowed
        // In unlimited mode the counter can never overflow, so the normal colour is restored only
        // if it was overflowed before.
        if (counterMaxLength == -1) {
            text = "$length"
            contentDescription = null
            counterOverflowed = false
            if (wasCounterOverflowed) {
                setTextColor(ThemeAttrs.resolveColor(textColorAttr, context))
                counterOverflowedListener?.invoke(false)
            }
        } else {
            // The polite live region set on the overflow transition lasts for a single update.
            // With limit 10, length 11 announces the overflow, and length 12 clears the region
            // before recomputing.
            if (ViewCompat.getAccessibilityLiveRegion(this) == 1) {
                ViewCompat.setAccessibilityLiveRegion(this, 0)
            }
            counterOverflowed = length > counterMaxLength
            contentDescription = context.getString(
                if (counterOverflowed) {
                    R.string.ds_character_counter_overflowed_content_description
                } else {
                    R.string.ds_character_counter_content_description
                }, length, counterMaxLength
            )
            // Colour and listener react only to changes, so staying over or under the limit
            // repeats neither.
            if (wasCounterOverflowed != counterOverflowed) {
                if (counterOverflowed) {
                    setTextColor(ThemeAttrs.resolveColor(textColorAttrOverflowed, context))
                } else {
                    setTextColor(ThemeAttrs.resolveColor(textColorAttr, context))
                }
                counterOverflowedListener?.invoke(counterOverflowed)

                if (counterOverflowed) {
                    ViewCompat.setAccessibilityLiveRegion(this, 1)
                }
            }
            text = context.getString(R.string.ds_character_counter_pattern, length, counterMaxLength)
        }
    }
}
