/*
 * A feed row showing a product. The binding comes from ProductCellViewHolder. Each bind explicitly
 * sets the title, subtitle, info, visibility flags, divider, additional info, logo and ratings on
 * its product cell view, so a reused view does not keep the previous item's values for these. A
 * click sends a CLICK event with an instrument click that carries the link and the isin.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.events.click.ClickEvent
import inv.design.components.icons.BadgeType
import inv.feature.feed.composite.impl.presentation.utils.RippleSurface
import inv.feature.feed.composite.impl.presentation.utils.RippleType
import app.design.holders.ProductCellViewHolder
import ru.melrano.investor.R
import app.ui.shared.ViewBindingsKt.bindClickable
import feed.vo.FeedProductCellVO

data class FeedProductCell(
    val data: FeedProductCellVO,
    val isDividerVisible: Boolean
) : BindableItem<ProductCellViewHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.requkler_product_cell

    override fun createBinding(view: View): ProductCellViewHolder {
        return ProductCellViewHolder.bind(view)
    }

    override fun bind2(binding: ProductCellViewHolder, position: Int) {
        val productCell = binding.secondCell

        productCell.setTitleText(data.title.text, data.title.desc)
        productCell.setSubtitleText(data.subtitle.text, data.subtitle.desc)
        productCell.setInfoWithAppearance(data.info.text, data.info.desc)

        // The active state, data state and the three text visibilities are the same for every
        // product row. Only the divider and the additional info vary with the data.
        productCell.setActive(true)
        productCell.setNoData(false)

        productCell.setTitleVisible(true)
        productCell.setSubtitleVisible(true)
        productCell.setInfoVisible(true)

        productCell.setDividerVisible(isDividerVisible)

        // Without additional info that part is hidden, so a recycled view that showed it for an
        // earlier item does not keep it.
        data.additionalInfo?.let {
            productCell.setAdditionalInfoVisible(true)
            productCell.setAdditionalInfo(it)
        } ?: run {
            productCell.setAdditionalInfoVisible(false)
        }

        productCell.setLogo(data.logoUrl, data.title.text, BadgeType.DEFAULT, true)

        productCell.setAdditionalSubtitleVisible(false)
        productCell.hideRatings()

        // The ripple is drawn on the foreground and is borderless. The link handed back to the
        // lambda is sent together with the item's isin.
        bindClickable(productCell, data.link, RippleSurface.FOREGROUND, RippleType.BORDERLESS) { _, link ->
            dispatchEvent("CLICK", listOf(ClickEvent.InstrumentClick(link, data.isin)))
        }
    }
}
