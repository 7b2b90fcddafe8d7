/*
 * Recycler cell that shows the issuer as a product card. The card has a badge from the logo URL
 * and name, the name as its title, the bond series formatted into its subtitle, and its bottom
 * part hidden.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding7.ProductCardBinding
import app.cells.BindableItem
import inv.design.components.card.DesignProductCardView
import ru.melrano.investor.R

internal class IssuerCell(
    val logoUrl: String,
    val issuerName: String,
    val bondSeries: String,
) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ibo_participation_issuer_cell

    /**
     * The layout root must be a DesignProductCardView; any other root makes the cast throw.
     */
    override fun createBinding(view: View): ViewBinding =
        ProductCardBinding(view as DesignProductCardView)

    override fun bind2(binding: ViewBinding, position: Int) {
        with((binding as ProductCardBinding).rootView) {
            DesignProductCardView.bindBadge(this, logoUrl, issuerName)
            DesignProductCardView.setTopTitle(this, issuerName)
            DesignProductCardView.setTopSubtitle(this, this@IssuerCell.getContext2().getString(R.string.ibo_order_series, bondSeries))
            setBottomPartVisible(false)
        }
    }
}
