/*
 * Writes a money amount into the money field while it is not focused, and clears the field when
 * the amount is zero or less.
 */
package ru.melrano.sberinvestor.market.view.trade

import inv.util.format.Money
import java.math.BigDecimal

internal class BuyFragmentObserveCountFields4(
    private val fragment: BuyFragment
) : Function1<Money, Unit> {
    override fun invoke(p1: Money) {
        if (!fragment.binding.atMoney.isFocused) {
            // Detaching amountInputHelper first keeps this text from reaching it as if the user
            // had typed it.
            fragment.binding.atMoney.removeTextWatcher(fragment.amountInputHelper)
            fragment.binding.atMoney.setValueText(if (p1.value > BigDecimal.ZERO) p1.format() else "")
            fragment.binding.atMoney.addTextWatcher(fragment.amountInputHelper)
        }
    }
}
