/*
 * An amount input that draws a suffix after the typed text, checks each edit by acting as its own
 * input filter, and reformats the text after every change. filter runs first and drops any edit
 * that would leave more than 12 integer or 2 fractional digits. The watcher then turns dots into
 * commas, formats the integer part with AmountFormatter, rewrites the text and caret, and reports
 * the formatted value through onTextChanged. oldSequence carries the pre-edit text from
 * beforeTextChanged to afterTextChanged.
 */
package inv.feature.briritia.impl.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.util4.AmountFormatter
import ru.melrano.investor.R

class SuffixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs, 0), InputFilter {

    /**
     * Only drawn on the canvas, never part of the text, so neither filter nor the watcher sees it.
     */
    var suffix: String = ""

    var onTextChanged: (String) -> Unit = {}

    var oldSequence: String? = ""

    init {
        filters = arrayOf(this)
        addTextChangedListener(SuffixTextWatcher())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = text?.toString() ?: ""
        if (text.isNotEmpty()) {
            val padding = context.resources.getDimension(R.dimen.ds_padding_xxxsmall).toInt()
            val dx = paint.measureText(text).toInt() + padding
            // The suffix x is the text width plus the padding, e.g. a 100px text with 4px padding
            // puts it at 104px. Drawing at the baseline keeps it on the same line as the text.
            canvas?.drawText(suffix, dx.coerceAtLeast(padding).toFloat(), baseline.toFloat(), paint)
        }
    }

    // Rejects input whose integer part is longer than 12 digits or whose fractional part is longer than 2 digits.
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The text is rebuilt as it would be after the edit, with source in place of dest[dstart,
        // dend), so the limits apply to the result. E.g. typing "5" after "12,3" checks "12,35".
        val destStr = dest?.toString() ?: ""
        val dStartStr = destStr.substring(0, dstart)
        val destEndStr = destStr.substring(dend, destStr.length)
        val sourceStr = (dStartStr + source + destEndStr).replace(".", ",")

        val (integerPart, fractionalPart) = AmountFormatter.removeWhitespace(sourceStr).splitAmount()

        // An empty string drops the edit; null keeps source as typed.
        return when {
            integerPart?.length ?: 0 > 12 || fractionalPart?.length ?: 0 > 2 -> ""
            integerPart?.length ?: 0 <= 12 && fractionalPart?.length ?: 0 > 2 -> ""
            integerPart?.length ?: 0 > 12 && fractionalPart?.length ?: 0 > 2 -> ""
            integerPart?.length ?: 0 > 12 && fractionalPart?.length ?: 0 <= 2 -> ""
            else -> null
        }
    }

    private fun String.splitAmount(): Pair<String?, String?> {
        // Text after a second comma is ignored, and text with no comma gives a null fractional
        // part.
        return split(",").run { getOrNull(0) to getOrNull(1) }
    }

    private inner class SuffixTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            oldSequence = s?.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Detached while setText runs below so the rewrite does not call back into this
            // method; it is attached again at the end.
            removeTextChangedListener(this)
            val rawText = AmountFormatter.removeWhitespace((s?.toString() ?: "").replace(".", ","))
            val amount = rawText.splitAmount()
            val integerPart = amount.first ?: ""
            val fractionalPart: String? = amount.second
            val hasComma =
                if (rawText.contains(",") || rawText.contains(".")) "," else ""

            val fractionalPartWithZero =
                integerPart.let { it.ifEmpty { "0" } }.let {
                    AmountFormatter.amountFormat.run { format(parse(it.replace(".", ","))) }
                }
            val fractionalPartFormatted =
                if (fractionalPart != null && fractionalPart.isNotEmpty() && !rawText.endsWith(",00")) {
                    "$fractionalPartWithZero$hasComma" + (
                        if (fractionalPart.length > 1 && fractionalPart.last() == '0') {
                            fractionalPart.dropLast(1)
                        } else {
                            fractionalPart
                        }
                    )
                } else if (oldSequence == "0"
                    && fractionalPartWithZero.length == 2
                    && fractionalPartWithZero.last() == '0'
                ) {
                    fractionalPartWithZero.dropLast(1)
                } else {
                    fractionalPartWithZero
                }

            if (fractionalPartFormatted.isNotEmpty()) {

                // Text ending in "," or ",0" is still rewritten but not reported to onTextChanged.
                val needSkipTrigger = !rawText.endsWith(",")
                        && !rawText.endsWith(",0")

                // An empty fractional part, meaning text ending in a comma, keeps that comma. A
                // null fractional part adds nothing, since hasComma is empty then.
                val newValue = when (fractionalPart?.isEmpty()) {
                    false -> fractionalPartFormatted
                    else -> "$fractionalPartFormatted$hasComma"
                }

                val originalValue = s?.toString() ?: ""
                // The caret moves by the change in the number of spaces before it, because
                // formatting can add or remove spaces ahead of the caret.
                val selectionOffet = originalValue.substring(0, selectionStart).count { it.isWhitespace() }
                val newSelectionOffet = newValue.substring(0, selectionStart.coerceAtMost(newValue.lastIndex)).count { it.isWhitespace() }

                val newSelection = newSelectionOffet - selectionOffet + selectionStart

                setText(newValue)
                // Clamped so the caret never runs past the end of the new text.
                setSelection(newSelection.coerceAtMost(text?.length ?: 0))
                if (needSkipTrigger) {
                    onTextChanged.invoke(fractionalPartFormatted)
                }
            }
            addTextChangedListener(this)
        }
    }
}
