/*
 * Product card row showing a logo badge, a title and an optional description, with the card's
 * bottom part hidden. Clicks are wired once per view holder in onHolderCreated, through a
 * ClickHandler given the holder reference and this cell. bind2 only refreshes the card content.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.ProductCardHolder
import app.recycler.ClickHandler
import inv.design.components.card.DesignProductCardView
import app.cells.BindableItem
import app.cells.CellViewHolder
import ru.melrano.investor.R

internal class CardCell(
    val title: String,
    val description: String?,
    val logoUrl: String,
    val deeplink: String?
) : BindableItem<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        return ProductCardHolder(view as DesignProductCardView)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_card_cell

    override fun onHolderCreated(
        holderRef: BindableItem.HolderRef,
        holder: CellViewHolder<ViewBinding>,
        viewHolder: ViewBinding
    ) {
        // Set when the holder is created rather than on each bind, so rebinding never replaces
        // this listener.
        val listener = ClickHandler(
            2, holderRef, this
        )
        (viewHolder as ProductCardHolder).productCard.setOnCardClickListener(listener)
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with((viewHolder as ProductCardHolder).productCard) {
            setBottomPartVisible(false)
            // Local copies let the nullable description be smart-cast in the check below.
            val logo = logoUrl
            val title = title
            val description = description
            DesignProductCardView.bindBadge(this, logo, title)
            DesignProductCardView.setTopTitle(this, title)
            // With a null description, the top subtitle is cleared.
            if (description != null) {
                DesignProductCardView.setTopSubtitle(this, description)
            } else {
                DesignProductCardView.setTopSubtitle(this, "")
            }
        }
    }
}
