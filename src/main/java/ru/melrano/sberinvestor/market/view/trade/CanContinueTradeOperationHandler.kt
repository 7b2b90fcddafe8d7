/*
 * Runs on each trade-ability update of the buy screen: it enables the continue button and chooses
 * which of the two notices is visible.
 */
package ru.melrano.sberinvestor.market.view.trade

import androidx.core.view.isVisible
import inv.network.entity.enums.TransactionType
import numbers.DecimalUtils

internal class CanContinueTradeOperationHandler (private val fragment: BuyFragment) : (Boolean) -> Unit {
	override fun invoke(canTrade: Boolean): Unit = with(fragment) {
		binding.bContinue.isEnabled = canTrade
		val quantity = viewModel.lots
		if (quantity > 0L && viewModel.transactionType == TransactionType.BUY) {
			binding.tvNotice.isVisible = canTrade && binding.vTotalContainer.isVisible
			// Shown only when trading is blocked, the total block is visible and the total sum is
			// nonzero; with a zero total and canTrade false, both notices are hidden.
			binding.tvNoticeNegative.isVisible = !canTrade
					&& binding.vTotalContainer.isVisible
					&& !DecimalUtils.isZero(viewModel.totalSum)
		} else {
			binding.tvNotice.isVisible = binding.vTotalContainer.isVisible
			binding.tvNoticeNegative.isVisible = false
		}
	}
}
