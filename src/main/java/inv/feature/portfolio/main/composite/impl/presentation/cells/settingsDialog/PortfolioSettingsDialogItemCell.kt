/*
 * Shows one row of the portfolio settings bottom dialog, built from a single menu content value.
 * The row shows the content's text, which is also its accessibility description, and an icon
 * looked up by name. A click dispatches a "CLICK" event that carries the content. Two rows count
 * as the same item when their content values are equal.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.settingsDialog

import android.view.View
import app.binding5.SimpleTextBinding
import app.cells.BindableItem
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioExtrasMenuContent
import java.util.Locale
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.pellalor.nova.icons.iconMap
import ru.melrano.investor.R

internal class PortfolioSettingsDialogItemCell(
    private val content: PortfolioExtrasMenuContent
) : BindableItem<SimpleTextBinding>() {
    override fun getLayoutRes(): Int = R.layout.dialog_bottom_kebab_item_cell

    override fun createBinding(view: View): SimpleTextBinding =
        SimpleTextBinding(view as DesignSimpleTextField, view)

    /**
     * Matches by content equality rather than identity. A different cell class, or equal-looking
     * content held by another cell type, never matches.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = when {
        this === other -> true
        javaClass != other.javaClass -> false
        content != (other as PortfolioSettingsDialogItemCell).content -> false
        else -> true
    }

    override fun bind2(viewBinding: SimpleTextBinding, position: Int) {
        viewBinding.secondaryText.apply {
            setTitleText(content.text)
            setTitleContentDescription(content.text)
            // The icon key is lowercased with the English locale so that the result does not
            // depend on the device language. The "ds_" prefix is then removed, so "DS_Wallet"
            // becomes "wallet". If the map has no such key, setIcon is not called.
            iconMap.value[content.icon.lowercase(Locale.ENGLISH).removePrefix(prefix = "ds_")]?.let(::setIcon)
            setIconTintImageColor(R.attr.ds_iconBrand)
            setOnClickListener { dispatchEvent("CLICK", listOf(content)) }
        }
    }
}
