/*
 * Shows the loading placeholder for the depo hints block. Binding only inflates the layout through
 * FrameBinding and sets no data, so the cell holds no state.
 */
package inv.feature.corpactionsreports.impl.presentation.main.cell

import android.view.View
import app.cells.BindableItem
import app.ui.layout.FrameBinding
import ru.melrano.investor.R

internal class ReportDepoHintsShimmerCell : BindableItem<FrameBinding>() {
    override fun getLayoutRes(): Int = R.layout.report_depo_hints_shimmer_cell

    override fun bind2(viewBinding: FrameBinding, position: Int) = with(viewBinding) {
        // Static shimmer placeholder, nothing to bind
    }

    override fun createBinding(view: View) = FrameBinding.bind(view)
}
