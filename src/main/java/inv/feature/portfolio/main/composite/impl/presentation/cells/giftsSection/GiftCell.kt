/*
 * Displays one GiftVO as a clickable product cell. Full binds and payload binds both go through
 * the companion's bindGift, so they set exactly the same fields. On a change, getChangePayload
 * hands over the other cell's GiftVO, and bindWithPayloads binds that gift in place of this cell's
 * own data.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection

import android.view.View
import app.cells.BindableItem
import ui.common.ThemeAttrs
import app.display.DisplayText
import app.design.holders.ProductCellViewHolder
import inv.design.components.cell.DesignProductCell
import inv.design.components.icons.BadgeType
import app.promotion.GiftVO
import ru.melrano.investor.R

public class GiftCell(val data: GiftVO) :
    BindableItem<ProductCellViewHolder>(0) {
    override fun isClickable(): Boolean = true

    override fun getLayoutRes(): Int = R.layout.requkler_product_cell

    /**
     * Two cells are the same item only if both are exactly GiftCell and their GiftVO values are
     * equal.
     */
    override fun isSameItem(item: BindableItem<*>): Boolean {
        if (this === item) {
            return true
        } else if (GiftCell::class.java != item.javaClass) {
            return false
        } else if (this.data != (item as GiftCell).data) {
            return false
        }
        return true
    }

    override fun bind2(binding: ProductCellViewHolder, position: Int) {
        bindGift(binding, this.data)
    }

    override fun bindWithPayloads(binding: ProductCellViewHolder, position: Int, payloads: List<Any?>) {
        // The first payload is used only when it is a GiftVO. An empty list, a null or any other
        // type falls back to this.data.
        val gift: GiftVO = payloads.firstOrNull() as? GiftVO ?: this.data
        bindGift(binding, gift)
    }

    override fun createBinding(view: View): ProductCellViewHolder = ProductCellViewHolder.bind(view)

    /**
     * The cast is unchecked, so passing an item that is not a GiftCell throws ClassCastException.
     */
    override fun getChangePayload(item: BindableItem<*>): Any? =
        (item as GiftCell).data

    public companion object {
        /**
         * Every call sets each field, including the fixed ones such as active, title visibility
         * and divider. A reused view therefore keeps no state from the previous gift.
         */
        private fun bindGift(binding: ProductCellViewHolder, gift: GiftVO) {
            val designProductCell: DesignProductCell = binding.secondCell
            designProductCell.setTitleText(gift.title, gift.titleContentDescription)
            designProductCell.setSubtitleText(gift.subtitle, gift.subtitleContentDescription)
            designProductCell.setInfoWithAppearance(gift.info, gift.infoContentDescription)
            designProductCell.setActive(true)
            designProductCell.setNoData(gift.isAdditionalInfoVisible)
            designProductCell.setTitleVisible(true)
            designProductCell.setSubtitleVisible(true)
            designProductCell.setInfoVisible(gift.isInfoVisible)
            designProductCell.setDividerVisible(false)
            val content: DisplayText? = gift.additionalInfo
            // With no additional info, the row is only hidden and its earlier content is not
            // cleared. Otherwise the row is shown and filled with the new content.
            if (content == null) {
                designProductCell.setAdditionalInfoVisible(false)
            } else {
                designProductCell.setAdditionalInfoVisible(true)
                designProductCell.setAdditionalInfo(content)
            }
            designProductCell.setLogo(
                gift.logoUrl,
                designProductCell.title,
                BadgeType.GIFT,
                true
            )
            designProductCell.setAdditionalSubtitleVisible(false)
            // The background color is resolved from the theme attribute through the view's context
            // at each bind, so it follows that context's current theme.
            designProductCell.setBackgroundColor(
                ThemeAttrs.resolveColor(R.attr.ds_backgroundSecondary0, designProductCell.getContext())
            )
        }
    }
}
