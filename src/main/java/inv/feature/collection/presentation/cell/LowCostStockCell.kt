/*
 * Shows one low-cost stock as a clickable product row. A full bind fills name, ticker, formatted
 * price, price change and logo from the instrument, while a change payload refreshes only the
 * price and change. The list compares cells by their instrument, and getChangePayload hands the
 * newer instrument to bindWithPayloads. As a scroll callback, the cell runs onAction each time
 * onStart is called.
 */
package inv.feature.collection.presentation.cell

import android.view.View
import app.display.DisplayText
import app.design.holders.ProductCellViewHolder
import inv.design.components.cell.DesignProductCell
import inv.design.components.icons.BadgeType
import app.money2.Money2
import app.money2.format
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import app.cells.BindableItem
import app.melrotia.InstrumentViewObject
import androidx.viewbinding.ViewBinding

internal class LowCostStockCell(
    private val item: InstrumentViewObject.InstrumentWithPriceCollectionVO,
    private val onAction: () -> Unit,
) : BindableItem<ViewBinding>(0), ScrollCallback {

    /** The instrument that this cell shows (the market's low-cost stocks section reads it on a tap). */
    internal val instrument get() = item

    /**
     * Two cells count as the same row only when they are the same class and their instruments are
     * equal by the instrument's own equals.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as LowCostStockCell

        return item == other.item
    }

    /**
     * Yields the other cell's instrument as the payload, or null when the other cell is of another
     * class.
     */
    override fun getChangePayload(other: BindableItem<*>): Any? =
        (other as? LowCostStockCell)?.item

    private val layoutId: Int = R.layout.requkler_product_cell

    override fun getLayoutRes(): Int = layoutId

    private val isClickable: Boolean = true

    override fun isClickable(): Boolean = isClickable

    override fun createBinding(view: View): ViewBinding =
        ProductCellViewHolder.bind(view)

    /**
     * Does nothing here; the fields are set in bindWithPayloads.
     */
    override fun bind2(viewBinding: ViewBinding, position: Int) = with(viewBinding as ProductCellViewHolder) {
    }

    override fun bindWithPayloads(
        viewBinding: ViewBinding,
        position: Int,
        payloads: List<Any?>
    ): Unit = with(viewBinding as ProductCellViewHolder) {
        // No payload means a full bind. With payloads, only the first instrument among them is
        // used and other payload types are ignored, so a list holding no instrument leaves the row
        // as it was.
        if (payloads.isEmpty()) {
            secondCell.bind(item)
        } else {
            val instruments = payloads
                .filterIsInstance<InstrumentViewObject.InstrumentWithPriceCollectionVO>()
            instruments.firstOrNull()?.let {
                secondCell.bindInfo(it)
            }
        }
    }

    private fun DesignProductCell.bind(
        vo: InstrumentViewObject.InstrumentWithPriceCollectionVO,
    ) {
        setTitleText(vo.instrumentName, vo.instrumentName)
        setSubtitleText(vo.ticker, vo.ticker.toString())
        setInfoWithAppearance(Money2(vo.price, vo.currency).format())
        setActive(true)
        setNoData(false)
        setTitleVisible(true)
        setSubtitleVisible(true)
        setInfoVisible(true)
        setDividerVisible(true)
        setAdditionalInfoVisible(true)
        setAdditionalInfo(
            DisplayText.IncomeText(
                currencyType = vo.currency,
                priceValue = vo.diffValue,
                diffPercent = vo.diffPercent,
            )
        )
        setLogo(
            vo.logoUrl,
            vo.instrumentName,
            when {
                // Difficult instruments get the PRO badge on the logo; all others get the default
                // badge.
                vo.isDifficult -> BadgeType.PRO
                else -> BadgeType.DEFAULT
            },
            true,
        )
    }

    /**
     * Touches only the price and change text, so title, ticker, logo and badge keep what the last
     * full bind set.
     */
    private fun DesignProductCell.bindInfo(
        vo: InstrumentViewObject.InstrumentWithPriceCollectionVO,
    ) {
        setInfoWithAppearance(Money2(vo.price, vo.currency).format())
        setAdditionalInfo(
            DisplayText.IncomeText(
                currencyType = vo.currency,
                priceValue = vo.diffValue,
                diffPercent = vo.diffPercent,
            )
        )
    }
    override fun onStart() {
        onAction()
    }

    override fun onStop() {
    }
}
