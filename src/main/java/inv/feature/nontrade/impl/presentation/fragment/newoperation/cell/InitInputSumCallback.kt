/*
 * Adapts raw input text into a parsed amount and forwards that amount to the cell's onTextChange
 * handler.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import app.util4.AmountFormatter

internal class InitInputSumCallback(
    private val cell: InputSumCell
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        cell.onTextChange.invoke(AmountFormatter.parseAmount(value))
    }
}
