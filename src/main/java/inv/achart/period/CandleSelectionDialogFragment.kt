/*
 * Bottom sheet that lists candle sizes in a single-column grid and reports the tapped one to the
 * parent fragment manager. The current size arrives as an enum name under the "size" argument. The
 * chosen size is returned under result key "candle" as its ordinal, and then the sheet closes.
 */
package inv.achart.period

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.os.bundleOf
import app.chart.ui.CandleSizeAdapter
import app.chart.ui.GridSpacingDecoration
import inv.achart.period.databinding.ChartPeriodDialogCandleBinding
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import bundle.BundleBuilder

class CandleSelectionDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.chart_period_dialog_candle) {

    companion object

    /**
     * The binding is built from contentView, so it can be used only once the content view exists.
     */
    private val binding by ViewBindingDelegate { ChartPeriodDialogCandleBinding.bind(requireNotNull(contentView)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or unknown name throws, because requireNotNull and valueOf both fail at once.
        val candleSize = ChartPeriodView.CandleSize.valueOf(requireNotNull(requireArguments().getString("size")))
        val adapter = CandleSizeAdapter(candleSize) { size ->
            parentFragmentManager.setFragmentResult(
                "candle",
                bundleOf("candle" to size.ordinal)
            )
            dismiss()
        }
        binding.recycler.layoutManager = GridLayoutManager(
            requireContext(),
            1
        )
        binding.recycler.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelOffset(R.dimen.ds_margin_xsmall)
            )
        )
        binding.recycler.adapter = adapter
    }
}
