/*
 * Shows one trade instrument as a product card: the icon URL passes through the formatter's
 * resolve, the title and subtitle fill the top rows, and the last-price row is formatted from the
 * optional market data. isSameItem compares only the section data and the market data, never the
 * formatter.
 */
package inv.feature.melmero.impl.presentation.cells

import android.view.View
import app.viewbinding.ProductCardBinding
import inv.design.components.card.DesignProductCardView
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderInstrumentSection
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import app.cells.BindableItem
import app.format3.PathResolver
import pricing.formatOrderPrice
import ru.melrano.investor.R

public class OrderInstrumentCell(
    public val data: OrderInstrumentSection.Data,
    public val marketData: TradeMarketData?,
    public val formatter: PathResolver,
) : BindableItem<ProductCardBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_instrument

    override fun createBinding(rootView: View): ProductCardBinding {
        // The layout root must be a DesignProductCardView, or this cast throws ClassCastException.
        return ProductCardBinding(rootView as DesignProductCardView)
    }

    override fun getChangePayload(other: BindableItem<*>): Any {
        // Every comparison returns the same Unit object, so the payload never carries which fields
        // changed.
        return Unit
    }

    override fun bind2(binding: ProductCardBinding, position: Int) {
        with(binding.card) {
            bindBadge(
                urlSvg = formatter.resolve(data.iconUrl),
                title = data.title,
            )
            setTopTitle(data.title)
            setTopSubtitle(data.subtitle)
            setTopInfoSubtitleText(resources.getString(R.string.last_price_title), null, null)
            // With no market data the safe call yields null, and orEmpty turns that into an empty
            // price text instead of "null".
            setTopInfoTitleText(marketData?.formatOrderPrice(resources, data.bondUnitSelector).orEmpty(), null, null)
            setBottomPartVisible(false)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass == other.javaClass -> {
                val item = other as OrderInstrumentCell
                data == item.data && marketData == item.marketData
            }
            else -> false
        }
    }
}
