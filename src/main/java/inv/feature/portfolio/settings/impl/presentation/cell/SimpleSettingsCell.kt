/*
 * Binds a NavigationItem into a DesignSimpleTextField row that shows a title, an icon, a subtitle
 * and an optional divider, and sends row taps to a SwitchClickListener together with the item. The
 * root view is itself the field, so creating the binding needs no child lookup.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.portfolio.binding.SimpleTextFieldsBinding
import debounce.setOnDebounceClickListener
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import app.portfolio.rename.SwitchClickListener
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

/**
 * Cell элемента настроек
 * [DesignSimpleTextField] с двумя текстовыми полями: заголовок и подзаголовок
 */
class SimpleSettingsCell(
    val item: PortfolioSettingsItem.NavigationItem,
    private val listener: SwitchClickListener,
    private val dividerVisible: Boolean
) : BindableItem<SimpleTextFieldsBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.layout_simple_settings_item

        override fun createBinding(view: View): SimpleTextFieldsBinding {
        val field = view as DesignSimpleTextField
        // The same field fills both binding slots; bind2 uses secondText.
        return SimpleTextFieldsBinding(field, field)
    }

    override fun isSameItem(other: BindableItem<*>) =
        this === other || (this::class == other::class && item == (other as SimpleSettingsCell).item)

    override fun hasSameLayout(other: BindableItem<*>) =
        this === other || (this::class == other::class && item.id == (other as SimpleSettingsCell).item.id)

    override fun bind2(viewBinding: SimpleTextFieldsBinding, position: Int) {
        with(viewBinding.secondText) {

            setTitleText(item.title)
            setIcon(item.icon)

            // A subtitle string wins over subtitleRes because it is applied second; when both are
            // null the subtitle is cleared, so a reused view shows no stale text.
            if (item.subtitleRes != null) {
                setSubtitleText(item.subtitleRes)
            } else {
                setSubtitleText("")
            }
            if (item.subtitle != null) {
                setSubtitleText(item.subtitle)
            } else if (item.subtitleRes == null) {
                setSubtitleText("")
            }
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.GONE)


            // A tap on the whole row calls onSwitchChanged with the bound item.
            val clickListener =
                { _: View ->
                listener.onSwitchChanged(item)
            }
            setOnDebounceClickListener(clickListener = clickListener)


        }
    }

}
