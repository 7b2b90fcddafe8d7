/*
 * Shows a bottom sheet that displays a trading-time string taken from the fragment arguments, with
 * an OK button that closes it. The text is read and the views are bound only in onViewCreated,
 * after the base class has set the sheet up.
 */
package inv.feature.instrument.overview.presentation

import android.os.Bundle
import android.view.View
import app.clicks2.ViewBindingDelegate
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.feature.instrument.overview.databinding.InstrumentOverviewTradingTimeDialogBinding
import ru.melrano.investor.R

class InstrumentDetailOverviewTradingTimeDialog :
    BaseBottomSheetDialogFragment(R.layout.instrument_overview_trading_time_dialog) {
    // Binds against the bottom sheet's content view rather than the fragment view
    private val binding: InstrumentOverviewTradingTimeDialogBinding by ViewBindingDelegate { _: View ->
        InstrumentOverviewTradingTimeDialogBinding.bind(requireNotNull(contentView))
    }
    /**
     * Read lazily on first use, so the arguments must already be attached; a missing "timeString"
     * key gives null.
     */
    private val timeString by lazy { requireArguments().getString("timeString") }

    companion object {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // OK only dismisses the sheet and returns no result.
            ok.setOnClickListener { dismiss() }
            description.text = timeString
        }
    }
}
