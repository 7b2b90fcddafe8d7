/*
 * Reacts to each change in the trade offer state by disabling the continue button and showing a
 * warning, or by clearing the offer and showing a notice. A null value maps to -1, which matches
 * no branch, so nothing is done.
 */
package ru.melrano.sberinvestor.market.view.trade

import fragments.showNotice
import alert.showPopupAlert
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel

internal class BuyFragmentInitSimpleLiveData8(
    private val fragment: BuyFragment
) : kotlin.jvm.functions.Function1<BuyViewModel.OfferForTrade?, Unit> {
    override fun invoke(p1: BuyViewModel.OfferForTrade?): Unit {
        // Branches follow the declaration order of OfferForTrade
        when (p1?.ordinal ?: -1) {
            // Clearing the offer comes before the notice and before the action title is refreshed,
            // so the title is rebuilt without an offer.
            0 -> {
                fragment.viewModel.clearOffer()
                fragment.showNotice("no_trade_available")
                fragment.updateActionTitle()
            }

            // With a market order the offer is kept and continuing is blocked. For any other order
            // type the offer is cleared, and only a buy refreshes the title.
            1 -> {
                if (fragment.viewModel.orderType == OrderType.MARKET) {
                    fragment.binding.bContinue.isEnabled = false
                    fragment.showPopupAlert(fragment.noMarketOrderWarning)
                } else {
                    fragment.viewModel.clearOffer()
                    fragment.showNotice("no_trade_available")
                    if (fragment.viewModel.transactionType == TransactionType.BUY) fragment.updateActionTitle()
                }
            }

            // Both remaining states keep the offer and block continuing, differing only in the
            // warning shown.
            2 -> {
                fragment.binding.bContinue.isEnabled = false
                fragment.showPopupAlert(fragment.noOfferWarning)
            }

            3 -> {
                fragment.binding.bContinue.isEnabled = false
                fragment.showPopupAlert(fragment.noTradeWarning)
            }

        }
    }
}
