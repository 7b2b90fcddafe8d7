/*
 * Fills and focuses the money field with the captured amount, leaving it empty for an amount of
 * zero or less.
 */
package ru.melrano.sberinvestor.market.view.trade

import inv.util.format.Money
import java.math.BigDecimal

internal class BuyFragmentOnPageSelected1(
    private val fragment: BuyFragment,
    private val money: Money
) : Function0<Unit> {
    override fun invoke() {
        // The watcher is attached before the text is set, so amountInputHelper handles this value.
        fragment.binding.atMoney.addTextWatcher(fragment.amountInputHelper)
        fragment.binding.atMoney.setValueText(if (money.value > BigDecimal.ZERO) money.format() else "")
        fragment.binding.atMoney.requestFocus()
    }
}
