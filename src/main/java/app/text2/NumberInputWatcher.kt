/*
 * Reformats a numeric EditText on every edit and stores the parsed amount in value. It strips the
 * text to digits and one dot, enforces the integer-length and decimal-place limits, and groups the
 * whole part with the ru-RU number format. It then writes the text back with an optional sign
 * prefix and currency suffix. beforeTextChanged must run before each onTextChanged, because it
 * snapshots the cursor, old text and old value that the rollbacks and cursor placement compare
 * against. onTextChanged detaches the watcher while it rewrites the field and reattaches it at the
 * end.
 */
package app.text2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import java.text.NumberFormat
import java.util.Locale

/**
 * Вспомогательный класс для текстовых полей с числовым вводом.
 * Нужен для форматирования ввода и автоматически расставляет пробелы в числе (например 1111111 -> 1 111 111)
 *
 *      val editText = (findViewById(R.id.editText))
 *      editText.addTextChangedListener(NumberInputWatcher(editText = editText))
 *
 * По умолчанию обрабатываются суммы, в которых допускается ввод двух цифр после запятой (копеек).
 * Если нужно предоставить возможность ввода суммы в целых рублях, передайте 0 или отрицательное число,
 * чтобы запретить копейки целиком.
 *
 *      val editText = (findViewById(R.id.editText))
 *      editText.addTextChangedListener(NumberInputWatcher(editText = editText, decimalPlaces = 0))
 *
 * Можно задавать максимальное количество цифр до запятой, если требуется.
 *
 *      val editText = (findViewById(R.id.editText))
 *      editText.addTextChangedListener(NumberInputWatcher(editText = editText, maxIntegerLength = 8))
 *
 * По умолчанию класс использует ',' для отделения целой и дробной части, однако, возможно, потребуется ввод без
 * дробной части. Например:
 *
 *      val positiveAmountEditText = rootView.findViewById<EditText>(R.id.positiveAmountEditText)
 *      positiveAmountEditText.addTextChangedListener(NumberInputWatcher(
 *                  editText = positiveAmountEditText,
 *                  decimalPlaces = -1,
 *                  maxIntegerLength = 9
 *              ))
 */
class NumberInputWatcher
(@JvmField var currencySymbol: String = "",
 var maxIntegerLength: Int = Int.MAX_VALUE,
 var decimalPlaces: Int = 2,
 val editText: EditText
) : TextWatcher {

    companion object {
        /**
         * A dot wins over a comma when both are present; the empty result means the string has
         * neither.
         */
        fun detectDecimalSeparator(s: String): String {
            val dot = "."
            val comma = ","
            return when {
                s.contains(dot) -> dot
                s.contains(comma) -> comma
                else -> ""
            }
        }

    }

    // Counts '.' characters, so onTextChanged can tell whether an edit added another decimal
    // separator.
    object DotCounter {
        fun countDots(s: String): Int {
            var count = 0
            for (c in s) {
                if (c == '.') ++count
            }
            return count
        }
    }

    // signPrefix is a field, so the sign chosen on one edit carries into the next call; signed and
    // plusAllowed are only read here, never set.
    var signPrefix = ""
    var signed = false
    var plusAllowed = false

    var cursorPosition: Int = 0

    // Code point 160 is the no-break space; the cursor logic counts only this character as a
    // grouping separator.
    val groupingSeparator = 160.toChar()

    @JvmField
    val numberFormat = NumberFormat.getNumberInstance(Locale("ru", "RU"))
    // Snapshots taken in beforeTextChanged, used to undo edits that break a limit and to count
    // separators around the cursor.
    var previousValue = ZERO
    var previousText = ""

    override fun afterTextChanged(editable: Editable?) {
    }

    // Turns display text into a plain number string, e.g. "1 234,5" becomes "1234.5". The minus
    // sign is dropped as well, which is why onTextChanged reads the sign before cleaning.
    fun cleanNumber(s: String): String {
        return s
            .replace(',', '.')
            .replace(Regex("\\s"), "")
            .replace(Regex("[^0-9.]"), "")
            .replace(currencySymbol, "")
            .trim()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        editText.selectionStart

        // The cursor is clamped to the text without the currency suffix, so it never points into
        // the suffix.
        cursorPosition = editText.selectionStart
        previousText =
            if (currencySymbol.isNotEmpty())
                s.toString().removeSuffix(" $currencySymbol")
            else s.toString()

        if (cursorPosition > previousText.length)
            cursorPosition = previousText.length

        previousValue = value

        s?.length

        val l = editText.text
        for (index in 0 until l.length)
            l[index]
    }

    @JvmField
    var value = ZERO

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Защита от пустого ввода
        if (s == null || s.isBlank()) {
            value = ZERO
            return
        }
        // Поле обработки введения точки в первое поле
        if(s.length == 1 && (s.toString() == "." || s.toString() == ",")) {
            // This setText runs with the watcher still attached, so it re-enters onTextChanged and
            // ends at the blank-input check above.
            editText.setText("")
            value = ZERO
            return
        }
        // Удаляем ввод одного лишь символа валюты
        if(s.length == 1 && s.toString().trim() == currencySymbol) {
            editText.setText("")
            value = ZERO
            return
        }
        // Detached so the setText calls below do not recursively trigger this method; it is
        // reattached at the very end.
        editText.removeTextChangedListener(this)

        val text_t = if (currencySymbol.isNotEmpty()) s.toString().removeSuffix(" $currencySymbol") else s.toString()

        val withOutSpacesAndDots =
            if (editText.hasFocus()) {
                if (text_t.length < previousText.length) {
                    // Backspace over a grouping separator also removes the digit before it. E.g.
                    // with previous "1 234" and the cursor at 2, the new text "1234" becomes "" +
                    // "234" = "234".
                    if (cursorPosition - 1 > 0 && previousText[cursorPosition - 1] == groupingSeparator) {
                        s.subSequence(0, cursorPosition - 2).toString() + s.subSequence(
                            cursorPosition - 1,
                            s.length
                        ).toString()
                    } else s.toString()
                } else s.toString()
            } else text_t

        // The sign must be read here, because cleanNumber strips '-'.
        val negative = withOutSpacesAndDots.trim().first() == '-'

        var result = cleanNumber(withOutSpacesAndDots)

        val previousCleanedText = cleanNumber(previousText)

        if (decimalPlaces == 0) result = result.replace(".", "")
        // A leading separator is dropped, so ".5" becomes "5".
        if (result.startsWith(".")) result = result.removePrefix(".")

        if (previousCleanedText.contains(".")) {
            val indexBeforeChanges = previousCleanedText.indexOf(".")

            // A second separator was typed, so every dot is removed and one is put back where the
            // old one was. E.g. old "12.3" and new "12.3." give "123", then "12" + "." + "3" =
            // "12.3".
            if (DotCounter.countDots(previousCleanedText) < DotCounter.countDots(result)) {
                result = result.replace(".", "")
                val whole = result.substring(0, indexBeforeChanges)
                val fraction = result.substring(indexBeforeChanges, result.length)

                result = whole + "." + fraction
            }
        }

        var separatorIndex = result.indexOf(".")

        val integerPart =
            if (separatorIndex > 0)
                result.substring(0, separatorIndex) else result

        var reverse = false
        // Too many integer digits: the text reverts to the previous value and the cursor is not
        // moved. E.g. with limit 3 and old value 123, typing "1234" yields "123".
        if (maxIntegerLength > 0 && integerPart.length > maxIntegerLength) {
            result = previousValue.abs().toString()
            reverse = true
        }

        separatorIndex = result.indexOf(".")

        if (separatorIndex > 0) {
            val fraction = result.substring(separatorIndex + 1, result.length)

            if (decimalPlaces > 0) {
                // An extra fraction digit is rejected by reusing the old value's last
                // decimalPlaces characters. E.g. old 12.34 and typed "12.345" give "12.34". When
                // the old value string is shorter, the excess digits are cut from the end, e.g.
                // "5.678" becomes "5.67".
                if (fraction.length > decimalPlaces) {
                    val previousBigDecimalStringFraction = previousValue.toString()
                    result =
                        if (previousBigDecimalStringFraction.length >= decimalPlaces)
                            result.replaceAfter(".", previousBigDecimalStringFraction
                                .substring(previousBigDecimalStringFraction.length - decimalPlaces))
                        else result.substring(0, result.length - (fraction.length - decimalPlaces))
                    reverse = true
                }
            } else { // decimalPlaces <= 0.
                // With negative decimalPlaces the first dot is removed and its digits are merged
                // into the integer, so "12.5" becomes "125". With zero, the dots were already
                // removed earlier.
                result = result.removeRange(separatorIndex, separatorIndex + 1)
            }
        }

        var parsedResult = ""

        if (result.isEmpty()) {
            value = ZERO
        }
        else {
            // The minus sign read earlier is applied only when signed is set.
            value = BigDecimal(result).multiply(if (negative && signed) BigDecimal(-1) else ONE)

            // result holds only digits and dots here. If there is no dot, the empty separator
            // matches at index 0, so the whole string becomes the whole part.
            val separator = detectDecimalSeparator(result)
            val sepIndex = result.indexOf(separator)

            val fraction =
                if (sepIndex > 0) result.subSequence(sepIndex, result.length).toString()
                else ""

            val wholePart = if (sepIndex > 0) result.subSequence(0, sepIndex).toString() else result

            // BigDecimal keeps whole parts of any length.
            val parsedWholePart = numberFormat.format(BigDecimal(wholePart))

            // The fraction keeps its leading dot, and every dot is turned into a comma. E.g.
            // "1234.5" with a currency symbol becomes the grouped whole part, then ",5", then a
            // space and the symbol.
            parsedResult =
                (parsedWholePart + fraction).replace(".", ",") +
                if (currencySymbol.isNotEmpty()) " $currencySymbol" else ""
        }

        if (signed) {
            val sign = if (negative) "-" else if (plusAllowed) "+" else ""
            signPrefix = if (s.isNotEmpty() || result.isNotEmpty()) sign else ""
        }

        // The accessibility text gets the sign without the separating space that may be added
        // below.
        val parsedResultRes3 = signPrefix + parsedResult

        // Префикс знака сохраняется вместе с пробелом-разделителем
        if (signPrefix.isNotEmpty() && (s.toString() != signPrefix || cursorPosition == 0)) {
            signPrefix += " "
        }

        editText.setText(signPrefix + parsedResult)
        editText.contentDescription = parsedResultRes3
        var position = cursorPosition

        // With the cursor at the start and a sign shown, the cursor is moved past the prefix.
        if (signPrefix.isNotEmpty() && (cursorPosition == 0)) {
            position += signPrefix.length + 1
        }

        // Upper bound for the cursor: the text length without the currency suffix.
        val positionSpacesAdjustment =
            if(currencySymbol.isEmpty()) {
                editText.text.length
            }
            else {
                editText.text.toString().removeSuffix(" $currencySymbol").length
            }

        if (!reverse) {
            // The value grew or kept its length, so the cursor advances by one plus any grouping
            // separators newly inserted before it. E.g. old "999" with the cursor at 3 and typed
            // "9" gives "9 999". The position becomes 4, then 4 + (1 − 0) = 5, the end.
            if (value.toString().length >= previousValue.toString().length) {

                position += 1

                if (position < positionSpacesAdjustment && cursorPosition > 0) {

                    val countSpacesAfterCursorAfterAddingNumbers = editText.text
                        .subSequence(0, position).toString().filter { it == groupingSeparator }.count()

                    val countSpacesPreviouslyPassedToCursorWhileEditing = previousText
                        .subSequence(0, cursorPosition).toString().filter { it == groupingSeparator }.count()

                    val spacesBeforeCursor = countSpacesAfterCursorAfterAddingNumbers - countSpacesPreviouslyPassedToCursorWhileEditing

                    position += spacesBeforeCursor
                }

                // A cursor landing just before a separator steps past it.
                if (position < positionSpacesAdjustment) {
                    if (editText.text[position] == groupingSeparator) {
                        position += 1
                    }
                }
            } else {
                // The value got shorter, so the cursor moves back one and then back over the
                // separators that vanished before it.
                if (value.toString().length < previousValue.toString().length) {

                    position -= 1

                    if (position <= positionSpacesAdjustment) {
                        if (position > 0) {

                            if (cursorPosition > 0) {

                                val countSpacesPreviouslyPassedToCursorWhileEditing = previousText
                                    .subSequence(0, cursorPosition).toString().filter { it == groupingSeparator }.count()

                                val countSpacesAfterCursorAfterAddingNumbers = editText.text
                                    .subSequence(0, position).toString().filter { it == groupingSeparator }.count()

                                val spacesBeforeCursor = countSpacesPreviouslyPassedToCursorWhileEditing - countSpacesAfterCursorAfterAddingNumbers

                                position -= spacesBeforeCursor
                            }
                        }

                        // A cursor landing just after a separator steps before it.
                        if (position > 0) {
                            if (editText.text[position - 1] == groupingSeparator) {
                                position -= 1
                            }
                        }
                    }

                }
            }
        } // Позиционирование курсора окончено

        // Clamps the cursor into 0 through the text length without the suffix, e.g. deleting the
        // last digit of "1 234" gives position 4, clamped to 3 for "123".
        if (position > positionSpacesAdjustment) {
            position = positionSpacesAdjustment
        }

        if (position < 0) {
            position = 0
        }

        // The selection is set only when the field has text.
        if (editText.text.isNotEmpty()) {
            editText.setSelection(position)
        }

        editText.addTextChangedListener(this)
    }
}
