package ru.melrano.sberinvestor.market.view.trade

import androidx.core.view.isVisible
import inv.network.entity.enums.TransactionType
import numbers.DecimalUtils

internal class CanContinueTradeOperationHandler (private val fragment: BuyFragment) : (Boolean) -> Unit {
	override fun invoke(canTrade: Boolean): Unit = with(fragment) {
		binding.submitButton.isEnabled = canTrade
		val quantity = viewModel.quantity
		// The value text shows only for a BUY with positive quantity, trading blocked, footer
		// visible and a non-zero order amount. Otherwise the subtitle simply follows footer
		// visibility. footerContainer must already have its final visibility before this runs.
		if (quantity > 0L && viewModel.transactionType == TransactionType.BUY) {
			binding.subtitleText.isVisible = canTrade && binding.footerContainer.isVisible
			binding.valueText.isVisible = !canTrade
					&& binding.footerContainer.isVisible
					&& !DecimalUtils.isZeroValue(viewModel.getOrderAmount().amount)
		} else {
			binding.subtitleText.isVisible = binding.footerContainer.isVisible
			binding.valueText.isVisible = false
		}
	}
}
