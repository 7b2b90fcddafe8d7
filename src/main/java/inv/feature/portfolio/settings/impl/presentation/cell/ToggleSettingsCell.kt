/*
 * Binds a SwitchItem into a DesignCheckableField row with a title, an icon, a checkbox and an
 * optional divider, and reports checkbox changes to a ToggleItemListener. The listener is attached
 * in bind2 and removed in onViewRecycled, so a recycled view stops reporting for the item it last
 * showed.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.portfolio.binding.CheckableFieldsBinding
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem.SwitchItem
import app.portfolio.rename.PortfolioSettingsItemListener.ToggleItemListener
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R

/**
 * Cell элемента настроек
 * [DesignCheckableField] с одним текстовым полем и возможностью кликнуть на чекбокс
 */
class ToggleSettingsCell(
    val item: SwitchItem,
    private val listener: ToggleItemListener,
    private val dividerVisible: Boolean
) : BindableItem<CheckableFieldsBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.layout_toggle_settings_item

        override fun createBinding(view: View): CheckableFieldsBinding {
        val field = view as DesignCheckableField
        return CheckableFieldsBinding(field, field)
    }

    /**
     * Content equality compares only isChecked and state; hasSameLayout compares the item id.
     */
    override fun isSameItem(other: BindableItem<*>) =
        this === other || (this::class == other::class && item.isChecked == (other as ToggleSettingsCell).item.isChecked && item.state == other.item.state)

    override fun hasSameLayout(other: BindableItem<*>) =
        this === other || (this::class == other::class && item.id == (other as ToggleSettingsCell).item.id)

    override fun bind2(viewBinding: CheckableFieldsBinding, position: Int) {
        with(viewBinding.secondCheckable) {

            setTitleText(item.title)
            setIconImage(item.icon)

            // The checked state is set before this item's listener is attached, so restoring it is
            // not reported as a change for this item.
            setCheck(item.isChecked)
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)

            // The id from the callback is passed on together with the item.
            setCheckChangeListener { id, _ ->
                listener.onChange(id = id, item = item)
            }
        }
    }

        override fun onViewRecycled(viewBinding: CheckableFieldsBinding) {
        viewBinding.secondCheckable.setCheckChangeListener(null)
    }

}
