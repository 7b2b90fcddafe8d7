/*
 * Shows one portfolio instrument in a clickable design product cell: logo, title, optional
 * subtitle, value, PnL and trading state, all read from an AssetDataVO. isSameItem matches cells
 * by model equality, and getChangePayload chooses a partial or full update by comparing the
 * instruments' sortId.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.view.View
import app.portfolio.assets.AssetDataVO
import app.binding5.ProductCellBinding
import app.cells.BindableItem
import cells.BindingCell
import inv.design.components.cell.DesignProductCell
import inv.design.components.icons.BadgeType
import ru.melrano.investor.R

/**
 * Ячейка продукта, отображает различную информацию по нему.
 *
 * @property model модель продукта
 */
class AssetProductCell(
    val model: AssetDataVO
) : BindingCell<ProductCellBinding>(0) {

    override val layoutId: Int = R.layout.assets_product_cell

    override fun isClickable(): Boolean = true

    /**
     * Instrument id captured at construction; another cell's getChangePayload reads it to compare
     * sortId.
     */
    val contentState = model.instrumentId

    override fun bind2(binding: ProductCellBinding, position: Int) {
        val primaryCell = binding.secondaryCell
        val badgeType = BadgeType.DEFAULT
        primaryCell.setLogo(model.logo, model.title, badgeType)
        val contentDescription = model.contentDescription
        primaryCell.setTitleText(model.title, contentDescription.title)
        primaryCell.setSubtitleText(model.subTitle, contentDescription.subtitle)
        primaryCell.setSubtitleVisible(model.subTitle.isNotEmpty())

        // A value flagged incorrect still shows its text but switches to the secondary body style.
        val textAppearance = if (model.isValueIncorrect) {
            R.style.TextAppearance_DS_Body1_Secondary
        } else {
            R.style.TextAppearance_DS_Body1
        }
        val primaryCellBinding = primaryCell.binding
        primaryCellBinding.info.apply {
            text = model.value
            setContentDescription(contentDescription.value)
            setTextAppearance(textAppearance)
        }

        val errorsState = model.errors
        // Value and no-data state exclude each other: a visible errors state shows the value,
        // otherwise the no-data state is set.
        primaryCell.setInfoVisible(errorsState.isVisible)
        primaryCell.setNoData(!errorsState.isVisible)

        val additionalText = model.pnl
        primaryCell.setAdditionalInfo(additionalText)
        primaryCell.setActive(model.tradeIsPossible)
        // The PnL line is hidden when its plain text is empty.
        primaryCell.setAdditionalInfoVisible(additionalText.plainText().isNotEmpty())

        primaryCell.setDividerVisible(false)
    }

    /**
     * Other is cast without a check, so it must be an AssetProductCell; an equal sortId yields
     * PARTIAL_UPDATE and any other yields FULL_UPDATE.
     */
    override fun getChangePayload(other: BindableItem<*>): Any =
        if (model.instrumentId.sortId == (other as AssetProductCell).contentState.sortId) {
            "PARTIAL_UPDATE"
        } else {
            "FULL_UPDATE"
        }

    override fun isSameItem(other: BindableItem<*>) =
        if (this === other) {
            true
        } else if (javaClass != other.javaClass) {
            false
        } else {
            val that = other as AssetProductCell
            model == that.model
        }

    /**
     * The inflated view must be a DesignProductCell; it is passed as both arguments of the
     * binding.
     */
    override fun createBinding(view: View) = with(view as DesignProductCell) {
        ProductCellBinding(this, this)
    }
}
