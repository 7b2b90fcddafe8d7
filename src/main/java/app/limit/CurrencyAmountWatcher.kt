/*
 * Formats a money amount live as it is typed into a field, showing the number part followed by a
 * non-breaking space and the currency symbol or ISO code. beforeTextChanged and onTextChanged only
 * record facts about the edit in flags: a leading zero, a deleted group separator, a digit typed
 * after the decimal separator, or a second separator to remove. afterTextChanged then normalizes,
 * parses and truncates the text, writes the formatted text back into the Editable and publishes
 * the value through the amount observable. The new cursor position goes to selectionListener. The
 * updating flag stops the watcher's own write-back and selection pushes from being handled again,
 * and applySelection keeps the cursor out of the currency suffix.
 */
package app.limit

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.activity.r_2
import app.callback2.CallbackDispatcher
import amount.AmountFormatter
import app.money.speech.Locales
import app.money.speech.SpeechSeparators
import app.util.ActionDispatcher
import selection.CellListener
import app.util.TextUtils2 as StringBuilderHelper
import strings.StringUtils2
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue
import android.util.Pair
import ru.melrano.mobile.core.models.data.base.money.Currency
import ui.field.WidgetChangeListener
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged

/**
 * With no currency given the field uses RUB, and with no maxFractionDigits it allows 2 fraction
 * digits.
 */
open class CurrencyAmountWatcher(
    @JvmField
    val inputView: CallbackDispatcher,
    val selectionListener: ActionDispatcher,
    currency: Currency?,
    decimal: BigDecimal?,
    maxFractionDigits: Int?
) : TextWatcher, CellListener {

    @JvmField
    var currency = currency ?: Currency.RUB

    /**
     * The parsed value of the field; it is set to null when the field is cleared.
     */
    val amount = ObservableValue<BigDecimal?>(decimal)

    @JvmField
    var lastText: String? = null

    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * The index of a second decimal separator that is still to be deleted; -1 means there is none.
     */
    private var pendingRemoveIndex = -1
    private var leadingZero = true

    private var updating = false
    private var removingGroupSeparator = false
    private var addingAfterDecimal = false

    private val locale = Locales.RU_LOCALE
    private val decimalSeparator =
        (NumberFormat.getInstance(locale) as DecimalFormat).decimalFormatSymbols.decimalSeparator.toString()

    private val groupingSeparator =
        (NumberFormat.getInstance(locale) as DecimalFormat).decimalFormatSymbols.groupingSeparator

    private val maxFractionDigits: Int

    init {
        @Suppress("UNCHECKED_CAST")
        amount.subscribeToAllChanges(WidgetChangeListener(this, 5) as OnValueChanged<BigDecimal?>)

        this.maxFractionDigits = maxFractionDigits ?: 2
    }

    /**
     * The cursor is clamped to the number part. For example, with lastText "1 500 ₽" the number
     * part is "1 500" (length 5), so a selection (3, 7) becomes (3, 5) and is pushed back to the
     * view. A selection inside the number part is only recorded.
     */
    override fun applySelection(k: Int, l: Int) {
        if (updating) return

        // Set before pushing the selection so that a callback from selectionListener returns at
        // the guard above.
        updating = true

        val lastText = if (StringUtils2.isNullOrEmpty(this.lastText)) "" else stripSuffix(this.lastText!!)
        if (l > lastText.length) {// если уперлись в курс
            selectionEnd = lastText.length
            selectionStart = if (k > lastText.length) selectionEnd else k
            selectionListener.applySelection(Pair.create(selectionStart, selectionEnd))
        }
        else if (k > lastText.length) {// если уперлись в курс
            selectionStart = lastText.length
            selectionEnd = selectionStart
            selectionListener.applySelection(Pair.create(selectionStart, selectionEnd))
        }
        else {
            selectionStart = k
            selectionEnd = l
        }
        updating = false
    }

    override fun afterTextChanged(editable: Editable?) {

        try {
            if (updating || editable == null) return

            updating = true

            // These are copied first because writing to the Editable runs beforeTextChanged again,
            // which has no updating guard and overwrites both flags.
            val wasRemovingGroup = removingGroupSeparator
            val wasAddingAfterDecimal = addingAfterDecimal

            var text = normalizeInput(editable)

            text = handleLeadingZeros(text)

            if (StringUtils2.isNullOrBlank(text)) {
                lastText = null
                amount.update(null)
                editable.clear()
            }
            else {
                // Text that does not parse counts as zero rather than clearing the field.
                var decimal = parseAmount(text) ?: BigDecimal.ZERO
                // drop fraction digits beyond the allowed count
                if (decimal.stripTrailingZeros().scale() > maxFractionDigits) {
                    decimal = decimal.setScale(maxFractionDigits, RoundingMode.DOWN)
                }

                // isValid is the subclass hook; a rejected value brings back the previous text.
                if (isValid(decimal)) {
                    formatAndSet(decimal, editable, text, wasRemovingGroup, wasAddingAfterDecimal)
                }
                else {
                    resetText(editable)
                }
            }

            updating = false
            leadingZero = false
        }
        catch (e: Exception) {
            resetText(editable)
            updating = false
        }
    }

    private fun normalizeInput(editable: Editable): String {
        var text = stripSuffix(editable.toString())

        // удаление несанкционирообанного символа
        if (pendingRemoveIndex >= 0) {
            // Deletes the second separator recorded by onTextChanged.
            text = StringBuilder(text).deleteCharAt(pendingRemoveIndex).toString()

            pendingRemoveIndex = -1
        }

        // collapse redundant zeros when the previous text was only a zero or a zero with a separator
        val delta = (if (StringUtils2.isNullOrEmpty(text)) 0 else text.length) -
                (if (StringUtils2.isNullOrEmpty(lastText)) 0 else lastText!!.length)

        // This cleanup runs only for edits that grow the text by at most one character, which
        // includes deletions.
        if (delta <= 1) {
            val lastAmount = lastText
            val decSep = SpeechSeparators.getDecimalSeparator(locale)

            if (lastAmount != null && lastAmount.isNotEmpty()
                && Regex("^0$|^0?[$decSep]0?$").matches(lastAmount)
            ) {

                text = fixLeadingZeros(text, decSep)
            }
        }

        // Both '.' and ',' are turned into the locale separator, so either key works.
        return text.replace("[.,]".toRegex(), this.decimalSeparator)
    }

    /**
     * When the edit started from a leading zero, text of 2 or more characters that ends in '0' and
     * has no separator loses its last character, for example "00" becomes "0".
     */
    private fun handleLeadingZeros(text: String): String {
        // the text contains an unremovable leading zero
        return if (text.length >= 2 && leadingZero
            && text[text.length - 1] == '0' && !text.contains(this.decimalSeparator)
        ) {

            // cut off the leading zero
            removeLeadingZero(text)
        }
        else text
    }

    private fun removeLeadingZero(text: String): String {
        return StringBuilder(text).deleteCharAt(text.length - 1).toString()
    }

    private fun formatAndSet(
        decimal: BigDecimal?,
        editable: Editable?,
        text: String,
        wasRemovingGroup: Boolean,
        wasAddingAfterDecimal: Boolean
    ) {
        var separator = SpeechSeparators.getDecimalSeparator(locale)
        val hasDecimalSeparator = StringUtils2.isNotNullOrEmpty(text) && text.matches(".*[.,]$".toRegex())

        if (hasDecimalSeparator) {
            // A trailing '.' or ',' is looked up as typed, since formatting drops it and it must
            // be added back.
            separator = text[text.length - 1]
        }

        val currentScale = decimal?.stripTrailingZeros()?.scale() ?: 0

        val separatorIndex = text.indexOf(separator)

        val endFractionDigitsCount =
            if (text.isNotEmpty() && separatorIndex > -1 && separatorIndex < text.length) Math.max(
                text.length - separatorIndex - 1, 0
            ) else 0

        // The scale is the larger of the value's own scale and the fraction digits typed, capped
        // at maxFractionDigits. So "12,50" has scale 1 and 2 typed digits and is shown with 2
        // digits, keeping the typed zero.
        val requiredScale =
            Math.min(Math.max(currentScale, endFractionDigitsCount), this.maxFractionDigits)

        // format the text in a locale-aware style
        var formatted = AmountFormatter.format(
            decimal ?: BigDecimal.ZERO, locale,
            AmountFormatter.FormatOptions(
                requiredScale,
                requiredScale == 0,
                false,
                true,
                AmountFormatter.DEFAULT_ROUNDING_MODE,
                -1,
                false
            )
        )

        // re-add the ending decimal separator that was removed during formatting
        if (hasDecimalSeparator) {
            formatted = StringBuilderHelper.newBuilder(formatted)
                .append(SpeechSeparators.getDecimalSeparator(locale)).toString()
        }

        // The offset is taken from the number part alone; the suffix is appended only afterwards.
        var cursorPosition = computeCursorPosition(formatted, wasRemovingGroup, wasAddingAfterDecimal)

        formatted = formatted + currencySuffix
        selectionStart = replaceText(formatted, cursorPosition, editable, text)
        selectionEnd = selectionStart

        amount.update(decimal)

        selectionListener.applySelection(Pair.create(selectionStart, selectionEnd))
    }

    /**
     * The result is an offset added to the previous selection end. It is -1 after deleting a group
     * separator and +1 after typing past the decimal separator. Otherwise it is the change in
     * length, so "999" becoming "9 999" moves the cursor by 2; a previous "0" counts as length 0
     * because it gets replaced.
     */
    private fun computeCursorPosition(
        formatted: String?,
        wasRemovingGroup: Boolean,
        wasAddingAfterDecimal: Boolean
    ): Int {
        var position = 0

        if (formatted != null) {
            position = if (wasRemovingGroup) {
                -1
            }
            else if (wasAddingAfterDecimal) {
                1
            }
            else {
                val newLength = formatted.length
                val previous = lastText
                val prevLength = if (previous != null && previous != "0") previous.length else 0
                newLength - prevLength
            }
        }
        return position
    }

    private fun fixLeadingZeros(text: String, decSep: Char): String {
        return r_2.f(
            "^0*([1-9]*)0*$",
            r_2.f(
                String.format("^0*([1-9]*)0*[%s]+(0?)0*([1-9]*)0*$", decSep), text, "$1$decSep$2$3"
            ),
            "$1"
        )

    }

    /**
     * Restoring lastText itself gives an offset of 0. An empty lastText gives "0" with offset 1,
     * and replaceText then places the cursor after that zero.
     */
    private fun resetText(editable: Editable?) {
        val text = if (StringUtils2.isNullOrEmpty(lastText)) "0" else lastText!!
        val newPosition = computeCursorPosition(text, false, false)

        val position = replaceText(
            StringBuilderHelper.newBuilder(text).append(currencySuffix).toString(), newPosition, editable, ""
        )

        selectionStart = position
        selectionEnd = position
        selectionListener.applySelection(Pair.create(selectionStart, selectionEnd))
    }

    private fun parseAmount(text: String): BigDecimal? {
        return AmountFormatter.parse(if (StringUtils2.isNullOrEmpty(text)) "0" else text, locale)
    }

    private fun replaceText(
        text: String,
        position: Int,
        editable: Editable?,
        originalText: String
    ): Int {
        // The previous selection end is read before anything changes; the returned cursor is this
        // value plus position.
        val endPosition = selectionEnd

        lastText = stripSuffix(text)
        if (editable != null) {
            val filters = editable.filters
            // The input filters are removed for the write so they cannot reject the formatted
            // text, and are then restored.
            editable.filters = arrayOf<InputFilter>()
            editable.replace(0, editable.length, text, 0, text.length)
            editable.filters = filters
        }

        // A lone "0" puts the cursor right after the zero, unless the typed text had a separator.
        if ("0" == lastText && !originalText.contains(decimalSeparator)) {
            return 1
        }

        var newPosition = endPosition + position
        newPosition = Math.max(0, newPosition)
        // The cursor is clamped to the number part, never past it into the suffix.
        newPosition = Math.min(newPosition, stripSuffix(text).length)

        return newPosition
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // A non-empty old text of at most 4 characters that starts with '0' or NUL marks a leading
        // zero; any pure deletion (after == 0) also sets it.
        leadingZero = !sequence.toString().equals("") && sequence.length <= 4
                && (sequence[0] == '0' || sequence[0] == '\u0000')

        // This is true only when exactly one character is deleted and that character is the
        // grouping separator.
        removingGroupSeparator =
            count == 1 && after == 0 && sequence[start] == this.groupingSeparator

        val separatorPos =
            sequence.toString().indexOf(decimalSeparator)

        // This is true only when one character is inserted to the right of an existing decimal
        // separator.
        addingAfterDecimal = count == 0 && after == 1 && separatorPos >= 0 && start > separatorPos

        if (after == 0) {
            leadingZero = true
        }
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        if (count == 1) {
            val newChar = sequence[start]
            // запятая вводится вместо точки
            if (newChar == ',' || newChar == '.') {
                val decSep = SpeechSeparators.getDecimalSeparator(locale)

                // если уже введна запятая/точка
                if (StringUtils2.isNotNullOrEmpty(lastText) && lastText!!.indexOf(decSep) >= 0) {
                    // The index is stored, not deleted here, because the text may not change
                    // inside this callback; normalizeInput deletes it.
                    pendingRemoveIndex = start // отложить удаление
                }
            }
        }
        else if (start != 0 || before == 1 || before == 3) {
            leadingZero = false
        }
    }

    /**
     * The number part of [text], an amount as typed or stored ("1500.5"), as this watcher shows it:
     * grouped, with the fraction digits it has (at most maxFractionDigits), without the currency:
     * "1 500,5". The money field's view seeds lastText with it for the amount it puts in the field.
     */
    fun formatInput(text: String): String {
        val typed = text.replace("[.,]".toRegex(), this.decimalSeparator)
        // Text that does not parse is returned with only its separators replaced.
        val decimal = parseAmount(typed) ?: return typed
        val separatorIndex = typed.indexOf(this.decimalSeparator)
        val typedFractionDigits = if (separatorIndex > -1) typed.length - separatorIndex - 1 else 0
        // This applies the same scale rule as formatAndSet, so seeded text matches what typing
        // would produce.
        val scale = Math.min(Math.max(decimal.stripTrailingZeros().scale(), typedFractionDigits), this.maxFractionDigits)
        return AmountFormatter.format(
            decimal, locale,
            AmountFormatter.FormatOptions(scale, scale == 0, false, true, AmountFormatter.DEFAULT_ROUNDING_MODE, -1, false)
        )
    }

    private fun stripSuffix(text: String): String {
        // The suffix is always appended at the end, so its length is cut from the end.
        return if (text.contains(currencySuffix)) text.substring(
            0, text.length - currencySuffix.length
        ) else text
    }

    /**
     * This always returns true here; subclasses override it to reject amounts, which then restores
     * the previous text.
     */
    open fun isValid(decimal: BigDecimal?): Boolean = true

    /**
     * The suffix is rebuilt on each read, so assigning currency changes it for the next format;
     * the non-breaking space keeps the symbol next to the number.
     */
    private val currencySuffix get() = "\u00A0${currency.symbolOrIsoCode}"
}
