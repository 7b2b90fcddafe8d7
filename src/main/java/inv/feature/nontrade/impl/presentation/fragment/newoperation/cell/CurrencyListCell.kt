/*
 * Shows the available currencies as single-choice chips in a horizontally scrolling ChipGroup and
 * reports the checked chip's currency name through onCurrencySelected. Each chip's tag and text
 * are set to the currency name, and that tag is how the listener, the payload path and renderChips
 * find chips. A full bind adds any missing chips and checks the selected one. A payload bind only
 * moves the check to the new selected currency's name.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.children
import app.cells.BindableItem
import app.cells.CellViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.bindings.ScrollChipGroupBinding
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.investor.R
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import inv.briritia.vo.CurrencyVO
import views.ViewFinder

internal class CurrencyListCell(
    val selectedCurrency: CurrencyVO,
    val currencies: List<CurrencyVO>,
    val onCurrencySelected: (currency: String) -> Unit
) : BindableItem<ScrollChipGroupBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_operation_currency

    override fun createBinding(view: View): ScrollChipGroupBinding {
        val group = ViewBindings.findChildViewById(view, R.id.cell_operation_currency_group) as ChipGroup?
        if (group == null) {
            val resourceName = view.resources.getResourceName(R.id.cell_operation_currency_group)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ScrollChipGroupBinding(view as HorizontalScrollView, group)
    }

    override fun onHolderCreated(holder: BindableItem.HolderRef, cellHolder: CellViewHolder<ScrollChipGroupBinding>, binder: ScrollChipGroupBinding) {
        // The listener reads the checked chip's tag as the currency name. When nothing is checked,
        // checkedChipId is View.NO_ID, the lookup returns null, and no callback is made.
        binder.chipGroup.setOnCheckedStateChangeListener { chipGroup, _ ->
            chipGroup.findViewById<Chip>(chipGroup.checkedChipId)
                ?.tag
                ?.let { onCurrencySelected(it as String) }
        }
    }

    override fun bind2(binder: ScrollChipGroupBinding, position: Int) {
        renderChips(binder)
    }

    /**
     * An empty payload list means a full render. Otherwise the first payload is expected to be a
     * currency name from getChangePayload, and first() throws if no chip carries that tag.
     */
    override fun bindWithPayloads(binder: ScrollChipGroupBinding, position: Int, payloads: List<Any?>) {
        if (payloads.isEmpty()) renderChips(binder)
        else (payloads.firstOrNull() as? String)?.let { currency ->
            val chipGroup = binder.chipGroup
            val chip = chipGroup.children
                .first { view -> view.tag == currency }

            chipGroup.check(chip.id)
        }
    }

    /**
     * The cast is unchecked, so this relies on being compared only with other CurrencyListCell
     * instances. Both the selection and the whole currency list must match.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        other as CurrencyListCell
        return selectedCurrency == other.selectedCurrency && currencies == other.currencies
    }

    override fun getChangePayload(other: BindableItem<*>): Any {
        other as CurrencyListCell
        return other.selectedCurrency.name
    }

    private fun renderChips(binder: ScrollChipGroupBinding) {
        // If the selected currency is not in the list, nothing is added or checked.
        val index = currencies.indexOf(selectedCurrency)
        if (index == -1) return
        binder.chipGroup.apply chip@{
            currencies.forEach {
                // A currency whose name already tags a chip is skipped. Because of this, rebinding
                // on the same group does not duplicate chips, but chips for currencies no longer
                // in the list are not removed either.
                val chip: Chip = if (children.any { chip -> chip.tag == it.name }) return@forEach else {
                    val inflater = LayoutInflater.from(context)
                    val icon = it.icon?.let { res -> AppCompatResources.getDrawable(this@CurrencyListCell.getContext2(), res) }
                    (inflater.inflate(R.layout.item_operation_currency_chips, this, false) as Chip).apply {
                        id = ViewCompat.generateViewId()
                        tag = it.name
                        text = it.name
                        chipIcon = icon
                        isChipIconVisible = icon != null
                        // A null tint keeps the icon drawable's own colors instead of tinting it
                        // with the chip's text color.
                        chipIconTint = null
                    }
                }
                this@chip.addView(chip)
            }

            // The chip is checked by child position, which matches the index into currencies only
            // while the children were added in list order. For example, with [RUB, USD] selected
            // on USD, index 1 is the USD chip.
            check(getChildAt(index).id)
        }
    }
}
