/*
 * Turns each edit of an amount field into an InputState and a string for onChange, checking the
 * value held by the given NumberInputWatcher against min..max, where both bounds count as valid.
 * Only the text after the edit matters, so the two earlier callbacks do nothing.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view

import android.text.Editable
import android.text.TextWatcher
import app.text2.NumberInputWatcher
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputState
import java.math.BigDecimal

/**
 * [TextWatcher], который отслеживает максимальное и минимальное значение для цифр в поле ввода.
 * [AmountTextWatcher] отслеживает ввод цифр в поле ввода и вызывает коллбэк [onChange].
 * В коллбэке можно будет отследить ошибку ввода.
 */
internal class AmountTextWatcher(
    private val inputWatcher: NumberInputWatcher,
    private val min: BigDecimal,
    private val max: BigDecimal,
    private val onChange: (InputState, String) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Dots are dropped as group separators and the comma becomes the decimal point, so
        // "1.234,5" becomes "1234.5".
        val text = editable.toString().replace(".", "")
            .replace(",", ".")
            .filter { it.isDigit() || it == '.' }
        val value = inputWatcher.value
        val singleState = when {
            // This case is checked first, so an empty or digit-free field gives DEFAULT whatever
            // value inputWatcher still holds.
            text.all { !it.isDigit() } -> {
                InputState.DEFAULT
            }

            value < min -> {
                InputState.MIN_ERROR
            }

            value > max -> {
                InputState.MAX_ERROR
            }

            else -> {
                InputState.NO_ERROR
            }
        }
        // On MIN_ERROR the cleaned text is sent as typed, for example "1234.5" when min is 2000.
        // Every other state sends the watcher's value.
        val updatedValue = when (singleState) {
            InputState.MIN_ERROR -> text
            else -> value.toString()
        }
        onChange(
            singleState,
            updatedValue
        )
    }

}
