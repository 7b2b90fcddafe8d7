package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionBondItemBinding
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryInstrumentViewState
import inv.feature.infoservice.sollevel.impl.presentation.model.InstrumentValueViewState
import ru.melrano.investor.R

/**
 * A stock of a regular selection's category: its logo and name, the value the category ranks it
 * by (dividend yield or potential growth) and that value's name. A click calls [onClick].
 */
class RegularSelectionCategoryStockCell(
    val viewState: CategoryInstrumentViewState,
    val disablePartition: Boolean,
    @JvmField val onClick: () -> Unit,
) : BindableItem<AnalyticSelectionBondItemBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_bond_item

    override fun createBinding(view: View) = AnalyticSelectionBondItemBinding.bind(view)

    override fun bind2(binding: AnalyticSelectionBondItemBinding, position: Int) {
        val isDividend = (viewState.instrumentValue as? InstrumentValueViewState.Stock)?.isDividend == true
        binding.tvOffer.setText(
            if (isDividend) R.string.analytic_selection_dividend_yield_hint else R.string.analytic_selection_potential_growth_hint
        )
        bindInstrument(binding, viewState, disablePartition)
        binding.root.setOnClickListener { onClick() }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is RegularSelectionCategoryStockCell && other.viewState.ticker == viewState.ticker &&
            other.viewState.classCode == viewState.classCode

    override fun equals(other: Any?): Boolean =
        other is RegularSelectionCategoryStockCell && other.viewState == viewState && other.disablePartition == disablePartition

    override fun hashCode(): Int = viewState.hashCode() * 31 + disablePartition.hashCode()
}

/**
 * The part both instrument rows share: logo with its badge, name, the category value in the style
 * it was formatted with, and a gap below every row but the last.
 */
internal fun bindInstrument(
    binding: AnalyticSelectionBondItemBinding,
    viewState: CategoryInstrumentViewState,
    disablePartition: Boolean,
) {
    binding.tvInstrumentName.text = viewState.name
    binding.logo.loadLogo(viewState.logoUrl.orEmpty(), viewState.name, true)
    binding.logo.badgeType = viewState.badgeType
    val value = viewState.instrumentValue.mainValue
    if (value == null) {
        binding.tvValue.setText(R.string.unknown_value_short)
        binding.tvValue.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
    } else {
        binding.tvValue.text = value.value
        binding.tvValue.setTextAppearance(value.style)
    }
    (binding.root.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = if (disablePartition) 0 else (8 * binding.root.resources.displayMetrics.density).toInt()
        binding.root.layoutParams = it
    }
}
