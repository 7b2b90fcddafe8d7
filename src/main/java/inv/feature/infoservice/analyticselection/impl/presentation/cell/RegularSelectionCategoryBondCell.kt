/*
 * Shows a bond row of a category list: the shared instrument part through bindInstrument, plus a
 * line describing the bond's yield date type. isSameItem matches rows by ticker and class code.
 * equals also compares the whole view state and the partition flag, so a changed value on the same
 * bond reads as a content change.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionBondItemBinding
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryInstrumentViewState
import inv.feature.infoservice.sollevel.impl.presentation.model.InstrumentValueViewState
import ru.melrano.investor.R

/**
 * A bond of a regular selection's category: its logo and name, its yield and whether the yield is
 * to the offer or to maturity. A click calls [onClick].
 */
class RegularSelectionCategoryBondCell(
    val viewState: CategoryInstrumentViewState,
    val disablePartition: Boolean,
    @JvmField val onClick: () -> Unit,
) : BindableItem<AnalyticSelectionBondItemBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_bond_item

    override fun createBinding(view: View) = AnalyticSelectionBondItemBinding.bind(view)

    override fun bind2(binding: AnalyticSelectionBondItemBinding, position: Int) {
        // Any instrument value that is not a Bond gives a null description. The offer line is then
        // set to empty text rather than keeping text from an earlier bind.
        val description = (viewState.instrumentValue as? InstrumentValueViewState.Bond)?.yieldDateTypeDescription
        binding.tvOffer.text = description?.let { binding.root.resources.getString(it) }.orEmpty()
        bindInstrument(binding, viewState, disablePartition)
        binding.root.setOnClickListener { onClick() }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is RegularSelectionCategoryBondCell && other.viewState.ticker == viewState.ticker &&
            other.viewState.classCode == viewState.classCode

    override fun equals(other: Any?): Boolean =
        other is RegularSelectionCategoryBondCell && other.viewState == viewState && other.disablePartition == disablePartition

    /**
     * Combines the same two fields that equals compares, so equal cells hash equally.
     */
    override fun hashCode(): Int = viewState.hashCode() * 31 + disablePartition.hashCode()
}
