/*
 * Shows a product card filled from DesignCardViewData. Identity and equality use different keys.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import cells.BaseCell
import ideabinding.ProductItemBinding
import app.display.DesignInstrumentId
import inv.design.components.card.DesignCardViewData
import inv.design.components.card.DesignProductCardView
import ru.melrano.investor.R

internal class ProductCell(val product: DesignInstrumentId, val cardData: DesignCardViewData) : BaseCell<ProductItemBinding>(0) {
    override fun getLayoutRes() = R.layout.invest_idea_vote_detail_product_card_item
    override fun createBinding(view: View): ProductItemBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val cardView = view as DesignProductCardView
        return ProductItemBinding(cardView, cardView)
    }

    override fun bind2(viewBinding: ProductItemBinding, position: Int) = with(viewBinding.cardView) {
        setData(cardData)
    }

    /**
     * isSameItem matches two cells by the text of topInfoTitle alone. For example, two cells with
     * the same title but different product count as the same item, yet they are not equal under
     * equals.
     */
    override fun isSameItem(other: BaseCell<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as ProductCell
        if (cardData.topInfoTitle.text != other.cardData.topInfoTitle.text) return false
        return true
    }

    /**
     * The new cell itself is returned as the change payload.
     */
    override fun getChangePayload(other: BaseCell<*>) =
        other

    /**
     * Equality and hashCode depend only on product, so cardData changes alone do not make two
     * cells unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProductCell
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int = product.hashCode()
}
