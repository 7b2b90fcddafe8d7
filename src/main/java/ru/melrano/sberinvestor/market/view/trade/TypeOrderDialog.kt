/*
 * Shows a bottom sheet of order-type options, configured by a TypeOrderDialogScreen read from the
 * "convey_dialog" argument. On view creation it sets the stop option's wording, hides the stop and
 * market options according to the screen flags, and picks subtitles by transaction direction. It
 * then attaches throttled click listeners to the three options.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import dialogs.DialogMarker
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.network.entity.enums.TransactionType
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.TradeOrderTypesViewBinding
import ru.melrano.sberinvestor.market.presentation.navigation.TypeOrderDialogScreen
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import app.trade.ui.BuyOrderTypeClickListener
import app.trade.ui.TypeOrderClickListener

internal class TypeOrderDialog :
    BaseBottomSheetDialogFragment(R.layout.trade_order_types_view), DialogMarker {
    /**
     * The screen is read lazily without locking; requireNotNull throws if the argument is absent.
     */
    private val screen: TypeOrderDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", TypeOrderDialogScreen::class.java)
        )
    }

    // The bottom sheet binds against its own content view, not the view passed in
    private val binding by ViewBindingDelegate { TradeOrderTypesViewBinding.bind(requireNotNull(contentView)) }

    /**
     * Reading binding here throws if contentView is still null at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One flag chooses between stop-market and stop-loss wording for the same button.
        binding.btnStopLoss.setTitleText(
            if (screen.isStopMarketRenameEnabled) R.string.execute_on_stopmarket else R.string.execute_on_stoploss
        )
        // GONE removes the option from the sheet entirely when the screen does not accept it.
        binding.btnStopLoss.setVisibility(
            if (screen.isStoplossAccepted) View.VISIBLE else View.GONE
        )
        binding.btnMarket.setVisibility(
            if (screen.isMarketAccepted) View.VISIBLE else View.GONE
        )
        // The direction arrives as a String, and valueOf throws IllegalArgumentException unless it
        // matches a constant name exactly, case included. Any other constant leaves the subtitles
        // as the layout defines them.
        when (TransactionType.valueOf(screen.transactionType)) {
            TransactionType.SELL -> {
                binding.btnMarket.setSubtitleText(requireContext().getString(R.string.execute_on_market_sell))
                binding.btnLimit.setSubtitleText(requireContext().getString(R.string.execute_on_limit_sell))
            }
            TransactionType.BUY -> {
                binding.btnMarket.setSubtitleText(requireContext().getString(R.string.execute_on_market_buy))
                binding.btnLimit.setSubtitleText(requireContext().getString(R.string.execute_on_limit_buy))
            }
            else -> Unit
        }
        // The limit and stop-loss options hand their type back to the form (order_type); the market one only dismisses the sheet.
        setThrottledClickListener({ dismiss() }, binding.btnMarket)
        setThrottledClickListener(TypeOrderClickListener(this, 2), binding.btnLimit)
        setThrottledClickListener(BuyOrderTypeClickListener(this, 2), binding.btnStopLoss)
    }
}
