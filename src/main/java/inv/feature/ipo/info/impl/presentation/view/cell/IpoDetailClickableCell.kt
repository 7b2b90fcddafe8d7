/*
 * Renders a tappable text row with a brand-tinted info icon, a title and an optional chevron.
 * Fixed styling is set when the view is created, and bind2 fills the per-item values. The click
 * listener is installed on each attach and refers to this cell, so a reused view dispatches for
 * the item it currently shows.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import app.clicks2.DispatchClickListener2
import databinding.IpoDetailClickableHolder
import payloads.PayloadHolder
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class IpoDetailClickableCell(
    val title: String,
    val subtitle: String,
    val chevronVisible: Boolean,
) : BindingCell<ViewBinding>(0) {
    override val layoutId: Int = R.layout.ipo_detail_cell_clickable_field

    /**
     * This value is the same for every instance, so its check in isSameItem never tells two cells
     * apart.
     */
    val iconResId: Int = R.drawable.ds_ic_36_info

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailClickableHolder(rootView as DesignSimpleTextField)
        rootView.apply {
            setIconTintImageColor(R.attr.ds_iconBrand)
            setDividerVisibility(4)
        }
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailClickableHolder
        viewHolder.root.apply {
            setTitleText(title)
            setIcon(iconResId)
            // GONE removes the chevron from layout instead of leaving its space empty.
            setChevronVisibility(if (chevronVisible) View.VISIBLE else View.GONE)
        }
    }

    override fun onViewAttached(viewHolder: ViewBinding, payloads: PayloadHolder?) {
        viewHolder as IpoDetailClickableHolder
        // The listener is set on attach rather than in createBinding, so it holds the cell that is
        // now bound to this view.
        viewHolder.root.setOnClickListener(DispatchClickListener2(8, viewHolder.root, this))
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailClickableCell::class) return false
        other as IpoDetailClickableCell
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (iconResId != other.iconResId) return false
        return chevronVisible == other.chevronVisible
    }
}
