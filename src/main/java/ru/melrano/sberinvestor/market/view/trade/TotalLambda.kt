/*
 * Writes the formatted Money into tvTotal, then asks the view model to refresh the total; only
 * values above one reveal the info and total blocks.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.view.View
import inv.util.format.Money
import java.math.BigDecimal
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel

internal class TotalLambda(private val fragment: BuyFragment) : (Any) -> Unit {

    override fun invoke(maxQuantity: Any) {
        maxQuantity as Money
        // For example, 1.50 shows both blocks, but 1.00 leaves them as they were, since nothing
        // here hides them.
        if (maxQuantity.value > BigDecimal.ONE) {
            fragment.binding.vTradeInfo.root.visibility = View.VISIBLE
            fragment.binding.vTotalContainer.visibility = View.VISIBLE
        }
        fragment.binding.tvTotal.text = maxQuantity.format()

        fragment.viewModel.refreshTotal()
    }
}
