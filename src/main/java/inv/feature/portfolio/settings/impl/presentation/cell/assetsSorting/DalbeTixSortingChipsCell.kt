/*
 * A row holding a horizontal chips panel. The chips and the check listener are set once, when the
 * binding is created, so bind2 has nothing to do.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting

import android.view.View
import app.portfolio.binding.ChipsPanelBinding
import app.cells.BindableItem
import app.ui.chip.ChipData
import app.ui.chip.TextCallback
import inv.feature.portfolio.coreui.cell.chipsPanel.HorizontalChipsPanel
import ru.melrano.investor.R

internal class DalbeTixSortingChipsCell(
        private val chips: List<ChipData>,
        private val checkListener: TextCallback
) : BindableItem<ChipsPanelBinding>() {
    /**
     * The cast fails unless the layout root is a HorizontalChipsPanel. Chips are added here rather
     * than in bind2, so they are added once for each created binding.
     */
    override fun createBinding(view: View): ChipsPanelBinding {
        val panel = view as HorizontalChipsPanel
        val binding = ChipsPanelBinding(panel, panel)
        binding.chipsPanel.addChips(chips)
        binding.chipsPanel.setCheckListener(checkListener)
        return binding
    }

    override fun getLayoutRes(): Int = R.layout.assets_group_sorting_chips_cell

    override fun bind2(binding: ChipsPanelBinding, position: Int) {

    }

}
