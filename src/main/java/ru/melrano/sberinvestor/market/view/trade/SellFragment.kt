/*
 * A minimal sell screen that shows the instrument id and trade item from its SellScreen argument
 * in the title view.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseFragment
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtTradeSellBinding
import ru.melrano.sberinvestor.market.presentation.navigation.SellScreen
import app.clicks2.ViewBindingDelegate

class SellFragment : BaseFragment(R.layout.fmt_trade_sell) {

    private val binding by ViewBindingDelegate({
        FmtTradeSellBinding.bind(it)
    })

    private val screen: SellScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws on first access if the arguments hold no SellScreen under "convey_screen".
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", SellScreen::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading screen here triggers the lazy lookup, so a missing argument fails when the view
        // is created.
        binding.title.text = "ид инструмента ${screen.instrumentId} - ${screen.tradeItem}"
    }
}
