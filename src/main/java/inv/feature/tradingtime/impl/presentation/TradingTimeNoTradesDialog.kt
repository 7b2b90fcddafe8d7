/*
 * Shows a bottom sheet with a time text taken from its arguments and closes when OK is tapped. The
 * screen object is read lazily from the "convey_dialog" argument on first use in onViewCreated.
 */
package inv.feature.tradingtime.impl.presentation

import android.os.Bundle
import android.view.View
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import inv.convey.screen.FragmentDialog
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.feature.tradingtime.api.presentation.navigation.TradingTimeNoTradesDialogScreen
import inv.feature.tradingtime.impl.databinding.TradingTimeNoTradesDialogBinding
import ru.melrano.investor.R

class TradingTimeNoTradesDialog : BaseBottomSheetDialogFragment(R.layout.trading_time_no_trades_dialog) {

    private val binding by ViewBindingDelegate { TradingTimeNoTradesDialogBinding.bind(contentView!!) }

    /**
     * Throws if the argument is absent. The lazy value has no synchronization, so it must only be
     * read from one thread.
     */
    private val dialogData: FragmentDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", TradingTimeNoTradesDialogScreen::class.java)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ok.setOnClickListener { dismiss() }

        // The cast holds because the argument was read with the TradingTimeNoTradesDialogScreen
        // class.
        binding.description.text = (dialogData as TradingTimeNoTradesDialogScreen).timeString
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
