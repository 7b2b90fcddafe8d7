/*
 * Renders a tappable row with a brand-tinted PDF icon and a title, using the same layout and
 * holder as IpoDetailClickableCell. The divider is made visible when the view is created, and the
 * title and icon are set on each bind. Each attach installs a ClickDispatcher2 that refers to this
 * cell.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailClickableHolder
import app.click2.ClickDispatcher2
import payloads.PayloadHolder
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class IpoDetailLinkCell(
    val title: String,
    val subtitle: String,
): BindingCell<ViewBinding>(0) {
    /**
     * This value is the same for every instance, so it never separates two link cells in
     * isSameItem.
     */
    val iconResId: Int = R.drawable.ds_ic_36_file_pdf
    override val layoutId: Int = R.layout.ipo_detail_cell_clickable_field

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailClickableHolder(rootView as DesignSimpleTextField)
        rootView.apply {
            setIconTintImageColor(R.attr.ds_iconBrand)
            setDividerVisibility(View.VISIBLE)
        }
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailClickableHolder
        viewHolder.root.apply {
            setTitleText(title)
            setIcon(iconResId)
        }
    }

    override fun onViewAttached(viewHolder: ViewBinding, payloads: PayloadHolder?) {
        viewHolder as IpoDetailClickableHolder
        // The listener is rebuilt on every attach, so a recycled view dispatches clicks for the
        // cell now bound to it.
        viewHolder.root.setOnClickListener(ClickDispatcher2(this, 6))
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailLinkCell::class) return false
        other as IpoDetailLinkCell
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return iconResId == other.iconResId
    }
}
