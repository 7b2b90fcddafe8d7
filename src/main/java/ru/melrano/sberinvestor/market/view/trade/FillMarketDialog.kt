/*
 * A bottom-sheet dialog that reads its FillMarketDialogScreen from the "convey_dialog" argument.
 * It wires three buttons of its layout to throttled click listeners, and each listener receives
 * this dialog and the value 1. The binding is created from the dialog's content view, so it is
 * usable only after that view exists.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import feature.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FillMarketWithCurrencyViewBinding
import ru.melrano.sberinvestor.market.presentation.navigation.FillMarketDialogScreen
import app.trade.ui.FillMarketClickListener
import app.trade.ui.TypeOrderClickListener
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import ru.melrano.sberinvestor.market.di.MarketFeatureApi

class FillMarketDialog : BaseBottomSheetDialogFragment(R.layout.fill_market_with_currency_view), DependencyProvider {

    override val dependencies = listOf(MarketFeatureApi.instance)

    /**
     * Public and lazy, so other code can read the screen, and a missing argument fails only on
     * first access.
     */
    val dialogScreen: FillMarketDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", FillMarketDialogScreen::class.java))
    }

    // The binding is built from the dialog's content view
    private val binding by ViewBindingDelegate({
        // requireNotNull throws if the binding is touched before the dialog has a content view.
        FillMarketWithCurrencyViewBinding.bind(requireNotNull(contentView))
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // TradeClickListener has no import, so it resolves from this package, while the other two
        // listeners come from app.trade.ui.
        setThrottledClickListener(FillMarketClickListener(this, 1), binding.btnWithdraw)
        setThrottledClickListener(TradeClickListener(this, 1), binding.btnExchange)
        setThrottledClickListener(TypeOrderClickListener(this, 1), binding.btnDollarExchange)

    }


}
