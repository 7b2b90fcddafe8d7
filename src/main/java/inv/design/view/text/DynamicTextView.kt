/*
 * Animates a number-bearing string on each setNewTextValue call. The call parses the first number,
 * compares it with the previous call's value to choose a color, and splits the string where the
 * new number text first departs from the previous one; both parts go to a TextAnimationListener on
 * one shared 500 ms animator.
 */
package inv.design.view.text

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.animation.TextAnimationListener
import ui.common.ThemeAttrs
import java.math.BigDecimal
import ru.melrano.investor.R

class DynamicTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {

    val successColor = ThemeAttrs.resolveColor(R.attr.ds_textSuccess1, context)
    val criticalColor = ThemeAttrs.resolveColor(R.attr.ds_textCritical, context)
    val argbEvaluator = ArgbEvaluator()

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
    }
    var lastValue: BigDecimal? = null
    var lastText: String? = null
    var currentColor: Int = currentTextColor

    fun setNewTextValue(newText: String) {
        text = newText

        // First run of minus signs, digits, space-separated digit groups and an optional comma or
        // dot decimal part; a string with no digits leaves both values null.
        val numberText = numberRegex.find(newText)?.value
        val numberValue = numberText?.replace(nonNumericRegex, "")
            ?.replace(",", ".")
            ?.replace("\u2212", "-")
            ?.replace(whitespaceRegex, "")
            ?.let { BigDecimal.valueOf(it.toDouble()) }

        // A drop gives criticalColor and a rise gives successColor; with no previous value neither
        // comparison matches, so the color is unchanged.
        currentColor = when {
            numberValue == null -> currentTextColor
            lastValue?.compareTo(numberValue) == 1 -> criticalColor
            lastValue?.compareTo(numberValue) == -1 -> successColor
            else -> currentTextColor
        }

        val oldValue = numberText?.takeIf { it.isNotEmpty() }
        val oldText = lastText?.takeIf { it.isNotEmpty() }

        // Index of the first character that differs from the previously shown number
        val middle = if (oldValue != null && oldText != null) {
            // Example: previous "1 234", new "1 235" in "Sum 1 235": i = 4, first mismatch at j =
            // 4, middle = 8, giving "Sum 1 23" and "5".
            var i = newText.indexOf(oldValue)
            var d = minOf(oldValue.length, oldText.length)
            for (j in 0..minOf(oldValue.lastIndex, oldText.lastIndex)) {
                if (oldValue[j] != oldText[j]) {
                    d = j
                    break
                }
            }
            i + d
        } else {
            newText.length
        }

        val prefix = newText.substring(0, middle)
        val postfix = newText.substring(middle, newText.length)

        // Saved only after middle is found, because that step reads the previous number text.
        lastValue = numberValue
        lastText = numberText

        animator.removeAllUpdateListeners()
        animator.addUpdateListener(
            TextAnimationListener(
                this,
                prefix,
                postfix,
            )
        )
        animator.start()
    }

    companion object {
        val numberRegex = Regex("([-\\u2212]*(\\d+[\\s\u00a0]*)+[,.]?\\d*\\s*)")
        val nonNumericRegex = Regex("[^0-9,.\\-\\u2212]")
        val whitespaceRegex = Regex("\\s")
    }

}
