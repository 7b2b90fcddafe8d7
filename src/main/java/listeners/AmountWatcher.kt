package listeners

import android.text.Editable
import android.text.TextWatcher
import inv.design.components.editable.AmountTextInputField
import inv.feature.nontrade.impl.presentation.cell.InputFieldCell
import ru.pellalor.nova.components.editable.TextFieldView
import java.math.BigDecimal

/**
 * Hands every change of the amount field's text to its cell as a number: text without a digit is
 * zero; grouping spaces and the currency suffix are dropped, and a comma counts as the decimal
 * point.
 */
internal class AmountWatcher(
    private val field: AmountTextInputField,
    private val textField: TextFieldView,
    private val cell: InputFieldCell,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val text = textField.valueText.orEmpty().removeSuffix(field.getSuffix())
        val number = text.filter { it.isDigit() || it == ',' || it == '.' }.replace(',', '.')
        cell.onAmountInput(number.toBigDecimalOrNull() ?: BigDecimal.ZERO)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
