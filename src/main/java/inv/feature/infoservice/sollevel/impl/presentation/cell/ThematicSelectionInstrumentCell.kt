/*
 * Shows one instrument as a product card. The layout root is the card view itself, bind2 hands it
 * the prepared card data, and isSameItem compares only that data. The public ticker takes no part
 * in the comparison.
 */
package inv.feature.infoservice.sollevel.impl.presentation.cell

import android.view.View
import app.ui.binding3.ProductCardBinding
import app.cells.BindableItem
import inv.design.components.card.DesignCardViewData
import inv.design.components.card.DesignProductCardView
import ru.melrano.investor.R

internal class ThematicSelectionInstrumentCell(
    val ticker: String,
    private val cardData: DesignCardViewData
) : BindableItem<ProductCardBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_thematic_instrument_item

    override fun createBinding(itemView: View): ProductCardBinding {
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        return ProductCardBinding(itemView as DesignProductCardView)
    }

    /**
     * The payload is the whole new cell, so a partial rebind gets the other item itself and not a
     * diff of fields.
     */
    override fun getChangePayload(other: BindableItem<*>): Any = other

    override fun bind2(viewBinding: ProductCardBinding, position: Int) {
        viewBinding.rootView.setData(cardData)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as ThematicSelectionInstrumentCell
        // Two cells with equal card data count as the same item even when their tickers differ.
        return cardData == other.cardData
    }

}
