/*
 * A settings row with a checkable field that shows the manual-sort title and the given checked
 * state. Each bind attaches a new SortingToggleListener built from this cell. Recycling removes
 * that listener, so a reused view does not keep the callback of a cell it no longer shows.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting

import android.view.View
import app.portfolio.binding.CheckableFieldsBinding
import app.cells.BindableItem
import app.portfolio.sorting2.SortingToggleListener
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R

internal class DalbeTixSortingToggleCell(
        private val checked: Boolean,
        @JvmField
        val checkChangeListener: (Boolean) -> Unit
): BindableItem<CheckableFieldsBinding>() {
    override fun createBinding(view: View): CheckableFieldsBinding {
        val field = view as DesignCheckableField
        val binding = CheckableFieldsBinding(field, field)
        return binding
    }

    private val titleRes = R.string.assets_group_sorting_manual


    override fun getLayoutRes(): Int = R.layout.layout_toggle_settings_item

    /**
     * The title resource is the same for every instance, so sameness comes down to equal checked
     * values. A flipped toggle gives a new item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (DalbeTixSortingToggleCell::class.java != other.javaClass) return false

        other as DalbeTixSortingToggleCell

        if (titleRes != other.titleRes) return false
        if (checked != other.checked) return false

        return true
    }

    /**
     * The listener is cleared here so that a recycled view no longer holds a listener made from
     * this cell.
     */
    override fun onViewRecycled(binding: CheckableFieldsBinding) {
        binding.secondCheckable.setCheckChangeListener(null)
    }

    override fun bind2(binding: CheckableFieldsBinding, position: Int) {
        with(binding.secondCheckable) {
            setTitleText(titleRes)
            // The checked value is set before the listener is attached, so setting it cannot reach
            // the new listener.
            setCheck(checked)
            setCheckChangeListener(SortingToggleListener(this@DalbeTixSortingToggleCell))
        }
    }

}
