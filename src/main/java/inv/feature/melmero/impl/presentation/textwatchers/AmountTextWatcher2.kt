package inv.feature.melmero.impl.presentation.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import amount.AmountFormatter
import amount.EditTextValue
import java.math.BigDecimal

class AmountTextWatcher2(
    private val suffix: String,
    prefix: String,
    maxFractionDigits: Int,
    minFractionDigits: Int,
    @JvmField
    val editText: EditText,
    private val onAmountChanged: ((BigDecimal, Int) -> Unit)?,
    private val onTrailingDecimal: (() -> Unit)?
        ) : TextWatcher {

    // non-breaking space is used as the grouping separator
    val formatter = AmountFormatter(prefix, '\u00a0', suffix, maxFractionDigits, minFractionDigits)
    private var previousText = ""
    private var updating = false
    private var cursorPosition = 0

    override fun afterTextChanged(s: Editable?) {}

    /** The field's text without its suffix. */
    val value: String
        get() = withoutSuffix(editText.text)

    fun withoutSuffix(text: CharSequence?): String = text.toString().replace(" ${suffix}", "")

    // text length without the " suffix" part, never negative
    private fun lengthWithoutSuffix(text: String): Int =
        (text.length - (if (suffix.isNotEmpty()) " ${suffix}" else "").length).coerceAtLeast(0)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (updating) return

        cursorPosition = editText.selectionStart
        previousText = withoutSuffix(s)
        if (cursorPosition > previousText.length) cursorPosition = previousText.length

        s?.length
        val text = editText.text
        for (i in text.indices) {
            text[i]
        }
    }


    override fun onTextChanged(sStart: CharSequence?, start2: Int, before: Int, count: Int) {
        if (updating) return
        sStart ?: return
        if (previousText == withoutSuffix(sStart)) {
            return
        }
        // ok, we have a change
        val previous = previousText.toString() // before edit. **NOTE** previousText has NO suffix
        val new = sStart.toString() // after edit

        val minFrDig = formatter.minFractionDigits
        val suffix = formatter.suffix
        val prefix = formatter.prefix
        val start = start2 // start of the changed range

        var tmpResult: EditTextValue? = null
        tmpResult = tmpResult ?: when {
            minFrDig > 0 -> null
            !AmountFormatter.cleanNumeric(new).contains('.') -> null
            else -> EditTextValue(previous, start.coerceAtMost(previous.replace(suffix, "").trim().length), previous)
        }

        tmpResult = tmpResult ?: run {
            val rangeIsInPast = start + before < (previous.length)
            val rangeIsForward = start + before >= 0
            val rangeIsInBounds = rangeIsInPast && rangeIsForward && (start >= 0 && start < previous.length)
            when {
                count != 0 || before != 1 || !rangeIsInBounds -> null


                AmountFormatter.normalizeDecimal(previous).substring(start, start + before) != "." -> null
                else -> {
                    val newString = "${new.substring(0, start)} ${suffix}"
                    EditTextValue(newString, start, newString)
                }
            }
        }

        tmpResult = tmpResult ?: run {
            // too many integer or fraction digits
            val testString = new.replace(suffix, "").replace(prefix, "")
            val parts = Regex("").replace(testString, "").replace(",", ".").split(".")
            val tooBig = (parts.isNotEmpty() && parts[0].length > formatter.maxFractionDigits)
            val tooSmall = parts.size > 1 && (parts[1].length > minFrDig)
            when {
                !tooBig && !tooSmall -> null
                else -> {
                    val formatted = formatter.format(previous, start, false)
                    val newString = formatted.text
                    EditTextValue(newString, start.coerceAtMost(newString.indexOf(suffix) - 1), formatted.contentDescription)
                }
            }
        }

        tmpResult = tmpResult ?: when {
            AmountFormatter.normalizeDecimal(previous).contains('.') || start != 0 -> null
            AmountFormatter.normalizeDecimal(new).substring(start, start + count) == "." -> {
                // start with decimal
                val decimal = formatter.format("$new", 0, false)
                EditTextValue(decimal.text, 1 + start + count, decimal.contentDescription)
            }
            else -> null
        }

        tmpResult = tmpResult ?: run {
            // extra decimal separator typed
            val sPrev = AmountFormatter.cleanNumeric(previous)
            val sNew = AmountFormatter.cleanNumeric(new)
            val oldDecimalCount = sPrev.count { it == '.' }
            when (oldDecimalCount) {
                1 -> {
                    val decimalCount = sNew.count { it == '.' }
                    when{
                        decimalCount > 1 -> {
                            val lastDecimalIndex = sNew.lastIndexOf('.') // the new decimal we added
                            val oldIntegralDigitCount = sPrev.indexOf('.') // the old integral part
                            when {
                                oldIntegralDigitCount == lastDecimalIndex-1 -> {
                                    // the new decimal was typed right after the existing one
                                    formatter.format(previous, sPrev.indexOf('.')+1, false) // cursor right after the decimal
                                }
                                else -> {
                                    formatter.format(previous, start, false) // keep cursor where it was
                                }
                            }

                        }
                        else -> null
                    }
                }
                else -> null
            }

        }

        tmpResult = tmpResult ?: when {
            count > 0 && before == 0 && new.substring(start, count + start) == " " -> {
                val newString = previous
                EditTextValue(newString, start.coerceAtMost(newString.replace(suffix,"").trim().length), newString)
            }
            else -> null
        }

        tmpResult = tmpResult ?: run {
            val newDouble = AmountFormatter.cleanNumeric(new)
            val prevDouble = AmountFormatter.cleanNumeric(previous)

            val zeroes = newDouble.count { it == '0' }

            val weHaveNonZeroNumbers  = zeroes < newDouble.length
            when {
                prevDouble != "0" ->  null
                newDouble.contains('.') ->  null
                newDouble.startsWith("0") && weHaveNonZeroNumbers -> {
                    // previous value was a lone zero: drop the zeros from the new input
                    val sNew = new.replace("0","")
                    val decimal = formatter.format(sNew, 0, false)
                    EditTextValue(decimal.text, 1, decimal.contentDescription)
                }
                else -> null
            }
        }

        val result = tmpResult ?: run {
            val formatted = formatter.format(new, start, false)
            val pos = formatted.cursor
            val resultStr = formatted.text
            val groupingCountBeforeStart = new.substring(0, start).count { it == formatter.groupingSeparator }

            // grouping separators in the formatted text up to the cursor
            fun groupingCountAfterStart(): Int {
                return when {
                    (pos + count > 0) -> {
                        val end = (pos + count).coerceAtLeast(0).coerceAtMost(resultStr.length)
                        val charSequence = resultStr.substring(0, end)
                        charSequence.count { it == formatter.groupingSeparator }
                    }
                    else -> 0
                }
            }

            fun prefixDelta() = (if (resultStr.contains(prefix)) prefix.length else 0) - (if (new.contains(prefix)) prefix.length else 0)

            val groupingDelta = groupingCountAfterStart() - groupingCountBeforeStart
            val cursor = (start + count + groupingDelta + prefixDelta()).coerceAtMost(resultStr.indexOf(suffix) - 1)
            EditTextValue(resultStr, cursor, resultStr)
        }


        try {
            updating = true
            editText.setText(result.text)
            if (result.text.isNotBlank()) {
                editText.setSelection(result.cursor.coerceAtLeast(0).coerceAtMost(
                    lengthWithoutSuffix(result.text)
                )) // never greater than string length, w/o suffix
            }
            editText.contentDescription = result.contentDescription
        } finally {
            updating = false
        }


        if (editText.hasFocus()) {
            onAmountChanged?.invoke(BigDecimal(AmountFormatter.cleanNumeric(result.text).ifEmpty { "0" }), result.cursor)
        }

        if (AmountFormatter.cleanNumeric(result.text).trimEnd('0').endsWith('.')) {
            onTrailingDecimal?.invoke()
        }
    }

    fun setValueAndSetCursor(value: String, cursor: Int, putCursorToEnd: Boolean) {
        val tmpResult = formatter.format(value, cursor, false)
        try {
            updating = true
            editText.setText(tmpResult.text)
            val c = cursor.coerceAtLeast(0).coerceAtMost(lengthWithoutSuffix(tmpResult.text))
            editText.setSelection(c) // cursor never greater than string length w/o suffix
            editText.contentDescription = tmpResult.contentDescription
        } finally {
            updating = false
        }
    }

}
