/*
 * Shows the offer's company as a product card. A badge is built from the logo URL and the title,
 * the title and subtitle go at the top, and the price is the top info text. The card's bottom part
 * is hidden. All four strings are fixed at construction and compared in isSameItem.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.ProductCardViewBinding
import app.cells.BindableItem
import inv.design.components.card.DesignProductCardView
import ru.melrano.investor.R

internal class IpoTradeOfertaCompanyCell(
    private val logoUrl: String,
    private val title: String,
    private val subtitle: String,
    private val price: String
) : BindableItem<ProductCardViewBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_company

    override fun createBinding(view: View): ProductCardViewBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ProductCardViewBinding(view as DesignProductCardView)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaCompanyCell

        if (logoUrl != other.logoUrl) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (price != other.price) return false

        return true
    }

    override fun bind2(viewBinding: ProductCardViewBinding, position: Int) {
        with(viewBinding.root) {
            // The title is used twice: as badge input here and as the top title below.
            DesignProductCardView.bindBadge(this, logoUrl, title)
            DesignProductCardView.setTopTitle(this, title)
            DesignProductCardView.setTopSubtitle(this, subtitle)
            setTopInfoTitleText(price, null, null)
            // Set on each bind rather than at creation, so a reused card ends in the same state.
            setBottomPartVisible(false)
        }
    }
}
