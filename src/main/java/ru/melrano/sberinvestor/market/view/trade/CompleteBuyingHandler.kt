/*
 * Handles the outcome of a buy operation. It first takes the screen out of its busy state: the
 * button becomes clickable, progress is hidden and window touches are re-enabled. On ERROR it
 * shows a popup alert. The message is the server's reject text only when the price-range toggle is
 * on and that text is non-null, otherwise a generic error string. Any other status moves forward
 * to the completion screen, except an unflagged stop-loss order, which opens a dialog instead.
 */
package ru.melrano.sberinvestor.market.view.trade

import alert.showPopupAlert
import android.view.WindowManager
import androidx.core.view.isGone
import inv.network.entity.enums.OrderType
import app.resource2.DrawableResolver
import app.resource2.LiteralResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.models.presentation.trade.OperationStatus
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationInfo
import ru.melrano.sberinvestor.market.presentation.navigation.CompletionTradeScreen
import ru.melrano.sberinvestor.market.presentation.navigation.StoplossCompletionTradeDialogScreen
import unnamed.CommonUtils2

internal class CompleteBuyingHandler(private val fragment: BuyFragment) : (TradeOperationInfo) -> Unit {
	override fun invoke(operationResult: TradeOperationInfo): Unit = with(fragment) {
		binding.bContinue.isClickable = true
		binding.progress.container.isGone = true
		// Skipped when the fragment has no activity, and in that case touches stay blocked if the
		// flag was set.
		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

		if (operationResult.operationStatus == OperationStatus.ERROR) {
			val rejectReason = operationResult.rejectReasonText
			val alertConfig = PopupAlertConfig(
				title = StringResolver(R.string.purchase_error_title),
				message = if (featureToggles.isPriceRangeErrorEnabled() && rejectReason != null) {
					LiteralResolver(rejectReason)
				} else {
					StringResolver(R.string.market_error_text)
				},
				icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
				duration = 0,
				popupTheme = 2,
				tag = "purchase_error",
			)
			showPopupAlert(alertConfig)
		} else {
			// A null completionFlag value counts as false. The identity check on the enum behaves
			// like equality, so only a STOPLOSS order with no true flag reaches the dialog.
			if (viewModel.completionFlag.value == true || viewModel.orderType !== OrderType.STOPLOSS) {
				CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(this), CompletionTradeScreen(operationResult))
			} else {
				CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this), StoplossCompletionTradeDialogScreen(operationResult))
			}
		}
	}

}
